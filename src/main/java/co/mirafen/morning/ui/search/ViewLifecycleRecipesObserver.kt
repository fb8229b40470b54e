/*
 * Reruns fragment.observeRecipes each time host's view lifecycle reaches minActiveState; observe()
 * suspends until that lifecycle is destroyed.
 */
package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Viewのライフサイクルが[minActiveState]以上の間だけ、レシピの購読処理を実行する。
 */
class ViewLifecycleRecipesObserver(
    private val host: Fragment,
    private val minActiveState: Lifecycle.State,
    private val fragment: ScanResultFragment
) {
    /**
     * Viewのライフサイクルに合わせて購読処理を繰り返し起動する。
     */
    suspend fun observe() = host.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // Cancelled when the state falls below minActiveState.
        fragment.observeRecipes()
    }
}
