/*
 * Backs RecipeRepository with RecipeResource calls. A single action runs one call inside flow {},
 * only when the flow is collected, and emits the unwrapped Recipe or Unit. A list screen goes
 * through pagedRecipes, which builds a Pager. Its RecipePagingSource asks a loadPage lambda for
 * one page number and size, keeps only the recipes matching the search text and filter, and works
 * out the neighbouring page numbers. Each collection of a paged flow gets a new paging source from
 * the factory, so a new search or filter means a new call to the retrieve method.
 */
package co.mirafen.morning.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import co.mirafen.morning.data.network.RecipeResource
import co.mirafen.morning.data.usecase.recipe.RECIPES_DEFAULT_FIELDS
import co.mirafen.morning.model.CoffeeRecipe
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.RecipeFilter
import co.mirafen.morning.model.RecipeType
import co.mirafen.morning.model.api.payload.FavoritePayload
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class RecipeRepositoryImpl @Inject constructor(
    private val recipeResource: RecipeResource
) : RecipeRepository {

    companion object {
        /**
         * Serves both as pageSize and initialLoadSize. With equal sizes, page n always covers
         * items 20n to 20n+19. With the Paging default initial size of 60, page 0 would hold items
         * 0-59 and page 1 would then repeat items 20-39.
         */
        private const val NETWORK_PAGE_SIZE = 20
        /**
         * Also the first page passed as from, so the server sees pages 0, 1, 2 and so on.
         */
        private const val STARTING_PAGE_INDEX = 0
    }

    /**
     * Each flow is cold: the resource call runs when collected, and failures reach the collector.
     */
    override suspend fun createCoffeeRecipe(coffeeRecipe: CoffeeRecipe): Flow<Recipe> = flow {
        // Unwraps RecipeType so collectors get the bare Recipe.
        emit(recipeResource.createCoffeeRecipe(coffeeRecipe).recipe)
    }

    /**
     * A recipe without an id is new and gets created; one with an id is updated.
     */
    override suspend fun createOrUpdateCoffeeRecipe(coffeeRecipe: CoffeeRecipe): Flow<Recipe> =
        if (coffeeRecipe.id == null) {
            createCoffeeRecipe(coffeeRecipe)
        } else {
            updateCoffeeRecipe(coffeeRecipe)
        }

    override suspend fun updateCoffeeRecipe(coffeeRecipe: CoffeeRecipe): Flow<Recipe> = flow {
        // The non-null assertion throws when the flow is collected if id is null;
        // createOrUpdateCoffeeRecipe only routes here with an id.
        emit(recipeResource.updateCoffeeRecipe(coffeeRecipe.id!!, coffeeRecipe).recipe)
    }

    override suspend fun deleteUserRecipe(recipeId: Int): Flow<Unit> = flow {
        recipeResource.deleteUserRecipe(recipeId)
        // Unit is emitted only after the call returns, so a collector never sees it for a failed
        // delete; the failure is thrown into the collector instead.
        emit(Unit)
    }

    /**
     * The machine list comes in one piece, so the first page holds all of it.
     */
    override suspend fun retrieveMachineRecipes(
        search: String?,
        filter: RecipeFilter?
    ): Flow<PagingData<Recipe>> = pagedRecipes(search, filter) { page, _ ->
        if (page == STARTING_PAGE_INDEX) recipeResource.listOfMachineRecipes() else emptyList()
    }

    /**
     * The page index is sent as from and the Pager's loadSize as pagesize, which is always 20
     * here.
     */
    override suspend fun retrieveUserRecipes(
        search: String?,
        filter: RecipeFilter?
    ): Flow<PagingData<Recipe>> = pagedRecipes(search, filter) { page, pageSize ->
        recipeResource.listOfUserRecipes(RECIPES_DEFAULT_FIELDS, pageSize, page)
    }

    override suspend fun retrieveFavoriteRecipes(
        search: String?,
        filter: RecipeFilter?
    ): Flow<PagingData<Recipe>> = pagedRecipes(search, filter) { page, pageSize ->
        recipeResource.listOfFavoriteUserRecipes(RECIPES_DEFAULT_FIELDS, pageSize, page)
    }

    /**
     * isPartner picks partner roasters when true and the other roasters when false.
     */
    override suspend fun retrieveRoasterRecipes(
        isPartner: Boolean,
        search: String?,
        filter: RecipeFilter?
    ): Flow<PagingData<Recipe>> = pagedRecipes(search, filter) { page, pageSize ->
        recipeResource.listOfRoastersRecipes(isPartner, RECIPES_DEFAULT_FIELDS, pageSize, page)
    }

    /**
     * Passes no search and no filter, so every loaded recipe is shown.
     */
    override suspend fun retrieveRoasterRecipes(roasterId: Int): Flow<PagingData<Recipe>> =
        pagedRecipes(null, null) { page, pageSize ->
            recipeResource.listOfRoasterRecipes(roasterId, RECIPES_DEFAULT_FIELDS, pageSize, page)
        }

    /**
     * hash is the encrypted recipe id of a share link, as extractTextFromUri returns it; the
     * server decrypts it.
     */
    override suspend fun getRecipeByEncryptedHashString(hash: String): Flow<Recipe> = flow {
        emit(recipeResource.getRecipeByEncryptedHashString(hash).recipe)
    }

    override suspend fun syncMachineRecipe(recipeId: Int): Flow<Unit> = flow {
        // The returned recipe is discarded; only success or failure reaches the collector.
        recipeResource.syncMachineRecipe(recipeId)
        emit(Unit)
    }

    /**
     * Favourites belong to the user whoever owns the recipe, so all three go to the same call.
     */
    override suspend fun updateMachineFavoriteRecipe(recipeId: Int, isFavourite: Boolean): Flow<Unit> =
        updateUserFavoriteRecipe(recipeId, isFavourite)

    override suspend fun updateRoasterFavoriteRecipe(recipeId: Int, isFavourite: Boolean): Flow<Unit> =
        updateUserFavoriteRecipe(recipeId, isFavourite)

    override suspend fun updateUserFavoriteRecipe(recipeId: Int, isFavourite: Boolean): Flow<Unit> = flow {
        recipeResource.updateUserFavoriteRecipeV2(recipeId, FavoritePayload(isFavourite))
        emit(Unit)
    }

    override suspend fun deleteRoasterRecipe(recipeId: Int): Flow<Unit> = flow {
        recipeResource.deleteRoasterRecipe(recipeId)
        emit(Unit)
    }

    override suspend fun deleteMachineRecipe(recipeId: Int): Flow<Unit> = flow {
        recipeResource.deleteMachineRecipe(recipeId)
        emit(Unit)
    }

    /**
     * Emits Unit only once the server has accepted the new order.
     */
    override suspend fun updateMachineOrderRecipe(recipeId: Int, order: Int): Flow<Unit> = flow {
        recipeResource.updateMachineOrderRecipe(recipeId, order)
        emit(Unit)
    }

    /**
     * Placeholders are off, so the list grows only by pages actually loaded and has no known total
     * size.
     */
    private fun pagedRecipes(
        search: String?,
        filter: RecipeFilter?,
        loadPage: suspend (page: Int, pageSize: Int) -> List<RecipeType>
    ): Flow<PagingData<Recipe>> = Pager(
        config = PagingConfig(
            pageSize = NETWORK_PAGE_SIZE,
            enablePlaceholders = false,
            initialLoadSize = NETWORK_PAGE_SIZE
        ),
        initialKey = STARTING_PAGE_INDEX,
        pagingSourceFactory = { RecipePagingSource(search, filter, loadPage) }
    ).flow

    /**
     * Pages are numbered from STARTING_PAGE_INDEX; a short page ends the list. search and filter
     * are applied to each page as it arrives, so a page may show fewer recipes than it loaded.
     */
    private class RecipePagingSource(
        private val search: String?,
        private val filter: RecipeFilter?,
        private val loadPage: suspend (page: Int, pageSize: Int) -> List<RecipeType>
    ) : PagingSource<Int, Recipe>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Recipe> {
            return try {
                // A null key, which a refresh may pass, falls back to the first page.
                val position = params.key ?: STARTING_PAGE_INDEX
                val recipes = loadPage(position, params.loadSize)
                // prevKey steps back one page, so page 3 points to 2, and page 0 has none. nextKey
                // uses the raw count before filtering: 20 loaded with 3 matching still leads to
                // the next page, while 19 loaded ends the list. For machine recipes, a list of 35
                // yields page 1, which loads empty and ends. A list of 12 ends at once.
                LoadResult.Page(
                    data = recipes.map { it.recipe }.filter { it.matches(search, filter) },
                    prevKey = if (position != STARTING_PAGE_INDEX) position - 1 else null,
                    nextKey = if (recipes.size >= NETWORK_PAGE_SIZE) position + 1 else null
                )
            } catch (exception: Exception) {
                // Any failure from loadPage, including the mapped network exceptions, becomes an
                // error result for the Pager rather than being thrown to the collector.
                LoadResult.Error(exception)
            }
        }

        /**
         * Yields the page number of the page nearest the anchor. If that page is page 2 with
         * prevKey 1, this gives 2. If it is page 0 with no prevKey but nextKey 1, this gives 0.
         * With no anchor, or no neighbour keys, it returns null and load starts again from page 0.
         */
        override fun getRefreshKey(state: PagingState<Int, Recipe>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }

        /**
         * search is a case-insensitive substring of the name, so "lat" matches "Latte", and a null
         * or empty search matches every recipe. The when has no else, so a new RecipeFilter value
         * must get a branch here before this compiles.
         */
        private fun Recipe.matches(search: String?, filter: RecipeFilter?): Boolean =
            (search.isNullOrEmpty() || name.contains(search, ignoreCase = true)) &&
                when (filter) {
                    null -> true
                    // Favourites match regardless of recipe type.
                    RecipeFilter.FAVORITE -> isFavorite
                    RecipeFilter.COFFEE -> type == Recipe.Type.COFFEE_RECIPE
                    RecipeFilter.DRIPBAG -> type == Recipe.Type.DRIP_BAG_RECIPE
                    RecipeFilter.TEA -> type == Recipe.Type.TEA_RECIPE
                }
    }
}
