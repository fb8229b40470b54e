/*
 * Lists the recipe menu actions. Each constant pairs a drawable with a string resource and can
 * turn itself into a BottomMenuItem that shows that icon and text. SYNC and UPDATE_ACTUAL share
 * the same drawable, so only their text tells them apart on screen.
 */
package co.mirafen.morning.ui.bottom_menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.mirafen.morning.R
import co.mirafen.morning.ui.util.TextComb

enum class BottomMenuItemType(@DrawableRes val iconRes: Int, @StringRes val nameRes: Int) {
    RENAME(R.drawable.ic_bottom_menu_item_rename, R.string.bottom_menu_item_rename),
    ADD_TO_CART(R.drawable.ic_bottom_menu_item_add_to_cart, R.string.bottom_menu_item_add_to_cart),
    ADD_TO_FAVOURITE(R.drawable.ic_recipe_favorite, R.string.bottom_menu_item_add_to_favourite),
    REMOVE_FROM_FAVOURITE(R.drawable.ic_bottom_menu_item_remove_from_favourite, R.string.unfavourite),
    SAVE_AS_COPY_TO_MY_RECIPES(R.drawable.ic_bottom_menu_item_save_as_copy_to_my_recipes, R.string.bottom_menu_item_save_as_copy_to_my_recipes),
    SYNC(R.drawable.ic_bottom_menu_item_sync, R.string.bottom_menu_item_sync),
    SAVE_TO_MACHINE(R.drawable.ic_bottom_menu_item_save_to_machine, R.string.save_to_machine),
    REMOVE_FROM_MINE_RECIPES(R.drawable.ic_bottom_menu_item_remove_from_mine_recipes, R.string.bottom_menu_item_remove_from_mine_recipes),
    REMOVE_FROM_MACHINE(R.drawable.ic_bottom_menu_item_remove_from_machine, R.string.bottom_menu_item_add_remove_from_machine),
    SHARE(R.drawable.ic_bottom_menu_item_share, R.string.bottom_menu_item_share),
    UPDATE_ACTUAL(R.drawable.ic_bottom_menu_item_sync, R.string.bottom_menu_item_update_actual);

    /**
     * The item's id is the constant's ordinal, for example RENAME gives 0 and UPDATE_ACTUAL gives
     * 10. Reordering or inserting constants therefore changes the ids that built items carry.
     */
    fun toBottomMenuItem(): BottomMenuItem {
        return BottomMenuItem(
            id = this.ordinal,
            iconRes = this.iconRes,
            text = TextComb.ResId(resId = this.nameRes)
        )
    }
}
