/*
 * Marks the drag-and-drop notice as already shown by telling the shared recipes data holder to
 * hide it.
 */
package co.mirafen.morning.data.usecase.my_recipes

import co.mirafen.morning.data.holder.MyRecipesDataHolder
import javax.inject.Inject

class MyRecipesDragAndDropNotificationShownUseCase @Inject constructor(
    private val myRecipesDataHolder: MyRecipesDataHolder,
) {
    fun perform() {
        myRecipesDataHolder.hideNotification()
    }
}
