/*
 * Launches the multiselect state collector as a coroutine in scope.
 */
package co.mirafen.morning.ui.home.explore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ExploreFragment.launchMultiselectCollector(scope: CoroutineScope) {
    scope.launch { collectMultiselectState() }
}
