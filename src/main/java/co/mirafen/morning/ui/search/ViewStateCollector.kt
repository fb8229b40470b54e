/*
 * Switches the fragment between its recipe list and a no-results layout by each view state's
 * recipe count.
 */
package co.mirafen.morning.ui.search

import android.view.View
import kotlinx.coroutines.flow.collectLatest

/**
 * ViewModelのviewStateFlowを購読する。
 */
internal class ViewStateCollector(private val fragment: ScanResultFragment) {
    /**
     * レシピ件数に応じて表示を切り替える。
     */
    suspend fun collect() =
        fragment.viewModel.viewStateFlow.collectLatest { state ->
            fragment.binding.apply {
                // レシピ取得件数が0の場合は、リストを空にして検索結果なしの表示に切り替える。
                val isEmpty = state.recipeCount == 0
                // A non-zero count leaves the adapter's list as it is.
                if (isEmpty) fragment.adapter.submitList(null)

                // This is always the opposite of the next line: count 0 gives GONE here and
                // VISIBLE below.
                dataLayout.visibility = if (isEmpty) View.GONE else View.VISIBLE

                noSearchResultLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
            }
        }
}
