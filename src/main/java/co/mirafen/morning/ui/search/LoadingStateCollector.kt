/*
 * Mirrors the view model's boolean loading flow onto the fragment's loading indicator, showing it
 * for each true and hiding it for each false.
 */
package co.mirafen.morning.ui.search

import kotlinx.coroutines.flow.collectLatest

internal class LoadingStateCollector(private val fragment: ScanResultFragment) {
    /**
     * 読み込み状態に応じてローディング表示を切り替える。
     */
    suspend fun collect() =
        fragment.viewModel.loadingState.collectLatest {
            if (it) fragment.showLoadingIndicator() else fragment.hideLoadingIndicator()
        }
}
