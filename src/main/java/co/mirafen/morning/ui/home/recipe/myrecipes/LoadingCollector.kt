package co.mirafen.morning.ui.home.recipe.myrecipes

/**
 * Shows or hides the loading indicator as the view model's loading state changes.
 */
internal suspend fun collectLoading(recipesFragment: MyRecipesNewFragment) = LoadingStateSubscriber(recipesFragment)()
