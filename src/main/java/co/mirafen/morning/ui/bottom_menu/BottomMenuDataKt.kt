/*
 * Maps each menu item type to its menu item, keeping list order.
 */
package co.mirafen.morning.ui.bottom_menu

fun List<BottomMenuItemType>.toBottomMenuItem(): List<BottomMenuItem> {
    return this.map {
        it.toBottomMenuItem()
    }
}
