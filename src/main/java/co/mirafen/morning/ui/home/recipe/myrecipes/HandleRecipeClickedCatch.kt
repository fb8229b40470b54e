package co.mirafen.morning.ui.home.recipe.myrecipes

import co.mirafen.morning.model.User

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing to the collector, so a failure produces no user value.
 */
internal class HandleRecipeClickedCatch() {
    // Errors while loading the user are ignored.
    suspend fun invoke(
        collector: FlowCollector<User>,
        e: Throwable
    ) {
    }
}
