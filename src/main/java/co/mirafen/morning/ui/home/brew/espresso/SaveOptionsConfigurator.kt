/*
 * Builds the bottom-menu entries for saving a recipe. Save-as-copy always comes first, and
 * update-actual is appended only when buildBothOptions is true, with each type converted through
 * toBottomMenuItem.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.ui.bottom_menu.BottomMenuItem
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType

class SaveOptionsConfigurator {
    companion object {
        fun build(buildBothOptions: Boolean = false): List<BottomMenuItem> {
            return mutableListOf<BottomMenuItemType>().apply {
                add(BottomMenuItemType.SAVE_AS_COPY_TO_MY_RECIPES)
                if (buildBothOptions) add(BottomMenuItemType.UPDATE_ACTUAL)
            }.map {
                it.toBottomMenuItem()
            }
        }
    }
}
