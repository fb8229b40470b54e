/*
 * Forwards each loading-state value to LoadingStateAction, and collectLatest cancels a
 * still-running action once a newer value arrives.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import kotlinx.coroutines.flow.collectLatest

class LoadingStateSubscriber(private val fragment: MyRecipesNewFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.loadingState.collectLatest { LoadingStateAction(fragment)(it) }
    }
}
