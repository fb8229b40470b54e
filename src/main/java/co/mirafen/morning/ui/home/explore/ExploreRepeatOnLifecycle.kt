/*
 * Runs the explore collectors on the fragment's view lifecycle: each time it reaches
 * minActiveState a fresh scope starts them, and they are cancelled once it drops below.
 */
package co.mirafen.morning.ui.home.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ExploreRepeatOnLifecycle(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val exploreFragment: ExploreFragment,
) {
    suspend operator fun invoke(): Unit = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(
        minActiveState,
    ) {
        ExploreRepeatScopeBlock(exploreFragment)(this)
    }
}
