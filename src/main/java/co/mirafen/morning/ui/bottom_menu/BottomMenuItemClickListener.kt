/*
 * Callback that receives the BottomMenuItem the user picked from the bottom menu.
 */
package co.mirafen.morning.ui.bottom_menu

interface BottomMenuItemClickListener {

    fun onBottomMenuItemClicked(item: BottomMenuItem)
}
