/*
 * Callback contract for clicks on list rows.
 */
package co.mirafen.morning.ui.util

import android.view.View

/**
 * Click on a list row: the clicked view, its adapter position and an optional payload from the
 * adapter.
 */
interface RecyclerViewItemClickListener {
    /**
     * Kotlin callers may leave out payload; Java callers pass all three arguments.
     */
    fun onClick(view: View, position: Int, payload: Any? = null)
}
