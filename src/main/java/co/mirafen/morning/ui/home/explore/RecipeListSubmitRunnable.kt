/*
 * After a recipe list commits, launches the scroll-reset step in the view's lifecycle scope, and
 * does nothing when no view lifecycle owner currently exists.
 */
package co.mirafen.morning.ui.home.explore

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class RecipeListSubmitRunnable(
    private val exploreFragment: ExploreFragment,
) : Runnable {
    override fun run() {
        val owner = exploreFragment.viewLifecycleOwnerLiveData.value ?: return
        owner.lifecycleScope.launch {
            ScrollResetPostBlock(exploreFragment)()
        }
    }
}
