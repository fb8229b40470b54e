/*
 * Applies each view state from the fragment's view model to its bound views: visibility of the
 * out-of-list card, counters, empty views and the multiselect bar, plus their texts.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import androidx.core.view.isVisible
import co.mirafen.morning.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MyRecipesNewFragment.collectViewState() {
    // collectLatest would cancel an unfinished block when a new state arrives, but this body has
    // no suspension point, so every state is applied fully and the views show the last one.
    viewModel.viewStateFlow.collectLatest { viewState ->
        binding.outOfListCard.isVisible = viewState.isOutOfListCardVisible
        // The count is turned into a string for the format argument, so a count of 3 fills it with
        // "3".
        binding.outOfListTextView.text = getString(
            R.string.my_recipes_invisible_recipes_count,
            viewState.outOfListRecipesCount.toString()
        )
        binding.amountInList.text = viewState.amountInList.buildCharSequence(requireContext())
        binding.amountInList.isVisible = viewState.isAmountInListVisible
        binding.favoritesEmptyView.root.isVisible = viewState.isFavoritesEmptyVisible
        binding.emptyView.root.isVisible = viewState.isEmptyViewVisible
        binding.multiSelectInclude.root.isVisible = viewState.isMultiselectViewVisible
        binding.multiSelectInclude.selectedCount.text =
            viewState.multiselectCountText.buildCharSequence(requireContext())
        binding.multiSelectInclude.mainAction.text =
            viewState.multiselectActionText.buildCharSequence(requireContext())
    }
}
