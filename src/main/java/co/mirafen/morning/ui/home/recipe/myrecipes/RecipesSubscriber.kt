/*
 * Feeds each recipes state to RecipesStateAction, and collectLatest drops an unfinished submit
 * when a newer state arrives.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import kotlinx.coroutines.flow.collectLatest

class RecipesSubscriber(private val fragment: MyRecipesNewFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.recipesUiState.collectLatest { RecipesStateAction(fragment)(it) }
    }
}
