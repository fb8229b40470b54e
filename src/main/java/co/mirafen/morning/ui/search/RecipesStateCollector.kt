package co.mirafen.morning.ui.search

import kotlinx.coroutines.flow.collectLatest

/**
 * 取得したレシピリストをViewに反映させる。
 */
internal class RecipesStateCollector(private val fragment: ScanResultFragment) {
    /**
     * データ取得通知を反映させる。
     */
    suspend fun collect() =
        fragment.viewModel.recipesStateFlow.collectLatest { state ->
            if (state.isNewData) {
                // 新しいデータの場合は、表示中のリストを一度クリアする。
                fragment.adapter.submitList(null)
            }

            // ViewModelから取得した一連のレシピ情報を、Viewに反映する。
            fragment.adapter.submitList(state.items)
        }
}
