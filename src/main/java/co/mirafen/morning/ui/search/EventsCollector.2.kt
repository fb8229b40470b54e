package co.mirafen.morning.ui.search

import kotlinx.coroutines.flow.collectLatest

class EventsCollector(private val fragment: SearchFragment) {
    suspend fun collect() {
        // collectLatest cancels a handler still running when a newer event arrives.
        fragment.viewModel.eventsFlow
            .collectLatest(SubscribeRecipesEventHandler(fragment))
    }
}
