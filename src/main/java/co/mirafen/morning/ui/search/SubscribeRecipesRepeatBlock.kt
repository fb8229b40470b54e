/*
 * Starts a child coroutine running subscribeRecipesBlock1, so it is cancelled together with the
 * scope it was launched in.
 */
package co.mirafen.morning.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.subscribeRecipesRepeatBlock(searchFragment: SearchFragment): Unit {
    launch {
        subscribeRecipesBlock1(searchFragment)
    }
}
