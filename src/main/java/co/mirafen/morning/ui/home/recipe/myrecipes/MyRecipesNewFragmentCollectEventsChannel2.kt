/*
 * Starts the fragment's second event subscription in a new child coroutine of the receiver scope,
 * without awaiting it.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.collectEventsChannel2(fragment: MyRecipesNewFragment) {
  launch {
    fragment.subscribeEventsChannel2()
  }
}
