/*
 * Reads from the shared recipes data holder whether the drag-and-drop notice should still be
 * shown.
 */
package co.mirafen.morning.data.usecase.my_recipes

import co.mirafen.morning.data.holder.MyRecipesDataHolder
import javax.inject.Inject

class MyRecipesShouldShowDragAndDropNotificationUseCase @Inject constructor(
    private val myRecipesDataHolder: MyRecipesDataHolder
) {

    /**
     * This use case adds no logic of its own.
     */
    fun perform(): Boolean =
        myRecipesDataHolder.getMyRecipesShouldShowDragAndDropNotification()
}
