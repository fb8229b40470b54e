package co.mirafen.morning.ui.home.explore

import kotlinx.coroutines.flow.collectLatest

/**
 * Terminal `collectLatest` of the view model's multiselect view state flow. Each emission is
 * routed to [bindMultiselectState].
 */
internal suspend fun ExploreFragment.collectMultiselectState() {
    // This suspends until the flow completes or the caller is cancelled.
    viewModel.multiselectViewStateFlow.collectLatest { state -> bindMultiselectState(state) }
}
