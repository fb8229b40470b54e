/*
 * Vertical, non-reversed list layout manager that, after a layout pass completes, applies any
 * roaster list state saved in ExploreFragment's shared state.
 */
package co.mirafen.morning.ui.home.explore

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExploreLayoutManager(private val f: ExploreFragment, activity: FragmentActivity) :
    LinearLayoutManager(activity, VERTICAL, false) {
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        // Restore the saved roaster list position once, then clear it
        ExploreFragment.exploreFragmentState.roasterListState?.let {
            // The state goes to the roaster RecyclerView's current layout manager, which need not
            // be this instance.
            f.binding.reasterRecyclerView.layoutManager?.onRestoreInstanceState(it)
            // Otherwise every later layout pass would jump back to the old position.
            ExploreFragment.exploreFragmentState.roasterListState = null
        }
    }
}
