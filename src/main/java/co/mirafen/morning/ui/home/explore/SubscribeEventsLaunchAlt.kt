/*
 * Launches subscribeEvents2Handler as a child of the given scope; cancelling that scope also
 * cancels the handler.
 */
package co.mirafen.morning.ui.home.explore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscribeEventsLaunchAlt(private val f: ExploreFragment) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch { subscribeEvents2Handler(f) }
    }
}
