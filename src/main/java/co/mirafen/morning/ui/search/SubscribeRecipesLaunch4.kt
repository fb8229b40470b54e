package co.mirafen.morning.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the fourth recipe subscription of [scanResultFragment] in this scope.
 *
 * @param scanResultFragment Fragment that owns the subscription.
 */
suspend inline fun CoroutineScope.subscribeRecipesLaunch4(
    scanResultFragment: ScanResultFragment
) =
    launch {scanResultFragment.subscribeRecipes4()}
