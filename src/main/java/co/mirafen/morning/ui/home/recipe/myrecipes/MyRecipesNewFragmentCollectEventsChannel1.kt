/*
 * Launches the fragment's first event subscription as a child coroutine of the receiver scope and
 * returns without waiting.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.collectEventsChannel1(fragment: MyRecipesNewFragment) {
  launch {
    fragment.subscribeEventsChannel1()
  }
}
