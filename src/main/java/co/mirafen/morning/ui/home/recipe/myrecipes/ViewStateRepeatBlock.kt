/*
 * Launches ViewStateSubscriber inside the repeat scope, so it is cancelled and relaunched with
 * each lifecycle cycle.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewStateRepeatBlock(private val recipesFragment: MyRecipesNewFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { ViewStateSubscriber(recipesFragment)() }
    }
}
