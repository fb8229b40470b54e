/*
 * Wraps MyRecipesNewFragment.collectViewState() so callers can run it as a suspending invocation.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

class ViewStateSubscriber(private val fragment: MyRecipesNewFragment) {
    suspend operator fun invoke() {
        fragment.collectViewState()
    }
}
