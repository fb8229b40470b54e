/*
 * Shows the recipes fragment's loading indicator when the flag is true and hides it when false.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

class LoadingStateAction(private val fragment: MyRecipesNewFragment) {
    suspend operator fun invoke(isLoading: Boolean) {
        if (isLoading) {
            fragment.showLoadingIndicator()
        } else {
            fragment.hideLoadingIndicator()
        }
    }
}
