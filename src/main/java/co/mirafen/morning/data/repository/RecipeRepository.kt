/*
 * Declares the recipe data contract. Single-recipe writes and deletes return a Flow that emits the
 * saved Recipe or Unit. Queries return Flow<PagingData<Recipe>>, so callers page through results.
 * Recipes come in machine, user, favorite and roaster groups, and each group has its own
 * retrieval, favorite toggle or delete. Search and filter default to null, so callers can leave
 * them out.
 */
package co.mirafen.morning.data.repository

import androidx.paging.PagingData
import co.mirafen.morning.model.CoffeeRecipe
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.RecipeFilter
import kotlinx.coroutines.flow.Flow

interface RecipeRepository {
    suspend fun createCoffeeRecipe(coffeeRecipe: CoffeeRecipe): Flow<Recipe>

    /**
     * Unlike the separate create and update methods, a single call here covers both cases.
     */
    suspend fun createOrUpdateCoffeeRecipe(coffeeRecipe: CoffeeRecipe): Flow<Recipe>

    suspend fun updateCoffeeRecipe(coffeeRecipe: CoffeeRecipe): Flow<Recipe>

    suspend fun deleteUserRecipe(recipeId: Int): Flow<Unit>

    suspend fun retrieveMachineRecipes(
        search: String? = null,
        filter: RecipeFilter? = null
    ): Flow<PagingData<Recipe>>

    suspend fun retrieveUserRecipes(
        search: String? = null,
        filter: RecipeFilter? = null
    ): Flow<PagingData<Recipe>>

    suspend fun retrieveFavoriteRecipes(
        search: String? = null,
        filter: RecipeFilter? = null
    ): Flow<PagingData<Recipe>>

    suspend fun retrieveRoasterRecipes(
        isPartner: Boolean,
        search: String? = null,
        filter: RecipeFilter? = null
    ): Flow<PagingData<Recipe>>

    /**
     * This overload selects recipes by roaster id rather than partner status, and it takes no
     * search or filter.
     */
    suspend fun retrieveRoasterRecipes(
        roasterId: Int
    ): Flow<PagingData<Recipe>>

    suspend fun getRecipeByEncryptedHashString(hash: String): Flow<Recipe>

    suspend fun syncMachineRecipe(recipeId: Int): Flow<Unit>

    /**
     * isFavourite defaults to false, so a call that omits it passes false.
     */
    suspend fun updateMachineFavoriteRecipe(recipeId: Int, isFavourite: Boolean = false): Flow<Unit>

    suspend fun updateRoasterFavoriteRecipe(recipeId: Int, isFavourite: Boolean = false): Flow<Unit>

    suspend fun updateUserFavoriteRecipe(recipeId: Int, isFavourite: Boolean = false): Flow<Unit>

    suspend fun deleteRoasterRecipe(recipeId: Int): Flow<Unit>

    suspend fun deleteMachineRecipe(recipeId: Int): Flow<Unit>

    /**
     * Sets the recipe's order value to the given Int for the machine recipe list.
     */
    suspend fun updateMachineOrderRecipe(recipeId: Int, order: Int): Flow<Unit>
}
