/*
 * Reads and clears the My Recipes drag-and-drop hint flag kept in PreferenceStorage; as a
 * singleton, every screen reads the same value.
 */
package co.mirafen.morning.data.holder

import co.mirafen.morning.util.PreferenceStorage
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The drag-and-drop hint of My Recipes, kept in preferences so that once dismissed it stays hidden
 * across launches (until the preferences are cleared at sign-out).
 */
@Singleton
class MyRecipesDataHolder @Inject constructor(
    private val preferenceStorage: PreferenceStorage
) {

    fun getMyRecipesShouldShowDragAndDropNotification(): Boolean =
        preferenceStorage.needShowDragAndDropHint

    fun hideNotification() {
        // Writes through to preferences at once; nothing in this class sets the flag back to true.
        preferenceStorage.needShowDragAndDropHint = false
    }
}
