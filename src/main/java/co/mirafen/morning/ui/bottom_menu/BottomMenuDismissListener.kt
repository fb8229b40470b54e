/*
 * A host implements this callback to learn that BottomMenuDialog was dismissed.
 */
package co.mirafen.morning.ui.bottom_menu

interface BottomMenuDismissListener {

    fun onBottomMenuDismissed()
}
