/*
 * Launches RecipesSubscriber as a child of the repeat scope, so it is cancelled with that scope
 * and invoke returns without waiting.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RecipesRepeatBlock(private val recipesFragment: MyRecipesNewFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { RecipesSubscriber(recipesFragment)() }
    }
}
