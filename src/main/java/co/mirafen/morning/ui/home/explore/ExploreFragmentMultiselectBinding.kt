package co.mirafen.morning.ui.home.explore

import android.view.View

/**
 * Applies a multiselect view state to the multi-select bar: shows it only when a chip other than
 * the first one is selected and the state asks for it, and binds the count and main-action texts.
 */
internal fun ExploreFragment.bindMultiselectState(state: ExploreViewModel.MultiselectViewState) {
    // Position 0 always hides the bar, whatever the state says; both conditions must hold for
    // VISIBLE.
    binding.multiSelectInclude.root.visibility =
        if (
            chipsAdapter.getSelectedPosition() != 0 && state.isMultiselectViewVisible
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    // The texts are rebuilt on every emission, even while the bar is GONE.
    binding.multiSelectInclude.selectedCount.text =
        state.multiselectCountText.buildCharSequence(requireContext())
    binding.multiSelectInclude.mainAction.text =
        state.multiselectActionText.buildCharSequence(requireContext())
}
