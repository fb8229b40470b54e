/*
 * Runs fragment.loadRecipeEvents only while host's view lifecycle is at least minActiveState;
 * start() needs host's view to exist.
 */
package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * View ライフサイクルで各種処理を走らせるためのサービス。
 */
class ViewLifecycleRecipesLauncher(
    private val host: Fragment,
    private val minActiveState: Lifecycle.State,
    private val fragment: ScanResultFragment
) {
    /**
     * Viewのライフサイクルが[minActiveState]以上の間、購読コルーチンを起動するのみ。
     */
    suspend fun start() = host.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // Cancelled when the state falls below minActiveState and relaunched each time it returns.
        launch { fragment.loadRecipeEvents() }
    }
}
