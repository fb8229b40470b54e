package co.mirafen.morning.util.ui

import androidx.viewpager2.widget.ViewPager2

/**
 * Shows the page at position, scrolling to it unless smoothScroll is false.
 */
fun ViewPager2.setPage(position: Int, smoothScroll: Boolean = true) {
    setCurrentItem(position, smoothScroll)
}
