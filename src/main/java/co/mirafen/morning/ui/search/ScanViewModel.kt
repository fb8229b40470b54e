/*
 * Turns a captured photo into a paged list of recipe matches. uploadPhoto shrinks and rotates the
 * JPEG in place and uploads it through Amplify Storage. It then builds the file's S3 URL and
 * starts search, which asks RoasterRepository.scan for pages of 20. Results collect in recipes and
 * are mapped to adapter items in recipesState, with the count in viewState and failures in
 * errorState. currentPage, isLoadMoreEnd, isLoadMoreInProgress and searchJob are shared by search,
 * handleRecipesScrolled and clearData, and a fresh search resets them first. Bottom-menu actions
 * come from MenuActionsViewModel, which finds recipes here through getRecipeById.
 */
package co.mirafen.morning.ui.search

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.data.repository.RoasterRepository
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.data.usecase.recipe.RecipeMachineAddUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSetFavouriteUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSyncToMachineUseCase
import co.mirafen.morning.data.usecase.recipe.RemoveRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.SaveRecipeAsCopyUseCase
import co.mirafen.morning.data.usecase.recipe.UpdateRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.my_recipe.RemoveFromMachineUseCase
import co.mirafen.morning.model.Filter
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.bottom_menu.BottomMenuData
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator
import co.mirafen.morning.ui.home.recipe.RecipeEvent
import co.mirafen.morning.ui.home.recipe.toAdapterItem
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.buildDescription
import co.mirafen.morning.ui.util.TextComb
import co.mirafen.morning.util.buildAddToCartUrl
import co.mirafen.morning.util.debugLog
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.core.category.CategoryType
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageUploadFileResult
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

private const val LOADING_ITEM_ID = -1

class ScanViewModel
@Inject
constructor(
    @ApplicationContext private val appContext: Context,
    recipeMachineAddUseCase: RecipeMachineAddUseCase,
    recipeSetFavouriteUseCase: RecipeSetFavouriteUseCase,
    recipeSyncToMachineUseCase: RecipeSyncToMachineUseCase,
    saveRecipeAsCopyUseCase: SaveRecipeAsCopyUseCase,
    removeFromMachineUseCase: RemoveFromMachineUseCase,
    removeRecipeUseCase: RemoveRecipeUseCase,
    updateRecipeUseCase: UpdateRecipeUseCase,
    private val roasterRepository: RoasterRepository,
    userRepository: UserRepository
) : MenuActionsViewModel(
    appContext = appContext,
    saveRecipeAsCopyUseCase = saveRecipeAsCopyUseCase,
    removeRecipeUseCase = removeRecipeUseCase,
    recipeSetFavouriteUseCase = recipeSetFavouriteUseCase,
    updateRecipeUseCase = updateRecipeUseCase,
    recipeSyncToMachineUseCase = recipeSyncToMachineUseCase,
    recipeMachineAddUseCase = recipeMachineAddUseCase,
    removeFromMachineUseCase = removeFromMachineUseCase,
    userRepository = userRepository
) {

    companion object {
        private val TAG: String = ScanViewModel::class.java.simpleName
    }

    // One snapshot of the list for the adapter, whose items may end with a Loading placeholder
    // while the next page is fetched.
    data class ItemsViewState(val isNewData: Boolean = false, val items: List<RecentRecipeItem>)

    // Zero-based page index sent to scan. It is reset to 0 by each fresh search and by clearData,
    // and raised by one before each follow-up page.
    private var currentPage = 0
    // Set when a page returns fewer than 20 recipes or a search fails, which stops
    // handleRecipesScrolled from asking for more.
    private var isLoadMoreEnd = false
    // True from a scroll-triggered page request until its search ends. It blocks duplicate
    // requests and adds the Loading item to the list.
    private var isLoadMoreInProgress = false
    // Only the latest search runs, because search cancels this job before launching a new one.
    private var searchJob: Job? = null

    private val recipesState = MutableStateFlow(ItemsViewState(false, listOf()))
    // Backed by a StateFlow, so a new collector gets the current list at once.
    val recipesStateFlow: SharedFlow<ItemsViewState> = recipesState.asSharedFlow()

    internal val emptyListState = MutableSharedFlow<UiState.Success<Boolean>>()
    val emptyListFlow = emptyListState.asSharedFlow()
    internal val errorState = MutableSharedFlow<UiState.Error>()
    val errorFlow = errorState.asSharedFlow()

    data class ViewState(val recipeCount: Int)

    private val viewState = MutableStateFlow(ViewState(0))
    val viewStateFlow: StateFlow<ViewState> = viewState.asStateFlow()

    private val _loadingState = MutableStateFlow(false)
    val loadingState = _loadingState.asStateFlow()

    sealed class Events {
        data class OpenBottomMenu(val data: BottomMenuData, val recipeId: Int) : Events()
        data class ShowToast(val text: TextComb) : Events()
        object ShowMachineListIsFullDialog : Events()
        data class PostRecipeEvent(val recipeEvent: RecipeEvent) : Events()
        data class OpenBrowser(val url: String) : Events()
        data class HandleError(val throwable: Throwable) : Events()
        data class OpenBottomFilterMenu(val filterList: List<Filter>) : Events()
        data class UpdateActiveFilters(val filterList: List<Filter>) : Events()
    }

    // Set in the upload success callback and reused by handleRecipesScrolled to fetch later pages
    // for the same photo.
    private lateinit var fileUrl: String

    // All recipes loaded so far for the current photo, in page order.
    override var recipes: List<Recipe> = emptyList()
    var isRecipeSearch = true

    private val eventChannel = Channel<SearchViewModel.Events>(Channel.BUFFERED)
    val eventsFlow = eventChannel.receiveAsFlow()

    // Reads the bucket and region of the awsS3StoragePlugin from the Amplify config file. It
    // builds the S3 URL of the uploaded key under the search folder, and scan receives that URL.
    private fun getFileUrl(key: String): String {
        val config = AmplifyConfiguration.fromConfigFile(appContext).forCategoryType(CategoryType.STORAGE)
        val bucket = config.getPluginConfig("awsS3StoragePlugin").get("bucket")
        val region = config.getPluginConfig("awsS3StoragePlugin").get("region")
        return "https://$bucket.s3.$region.amazonaws.com/search/$key"
    }

    // The file is shrunk synchronously on the caller's thread before the upload, so Amplify sends
    // the smaller image. The search starts only from the success callback, once the key is known.
    fun uploadPhoto(photoFile: File, filename: String) {
        debugLog(TAG, "Upload started: " + photoFile.path)

        shrinkBitmap(photoFile.path, 600, 800)

        val onUploadSuccess = { result: StorageUploadFileResult ->
            debugLog(TAG, "Upload finished: ")
            fileUrl = getFileUrl(result.key)
            search(fileUrl, true)
        }
        val onUploadError: (StorageException) -> Unit = { exception: StorageException ->
            viewModelScope.launch {
                errorState.emit(UiState.Error(exception))
            }
        }

        Amplify.Storage.uploadFile(
            filename,
            photoFile,
            onUploadSuccess,
            onUploadError
        )
    }

    // Overwrites the file at the same path with an upright JPEG at quality 93, scaled to fit width
    // x height. Any exception is only logged, and the caller goes on with the file as it is on
    // disk.
    fun shrinkBitmap(file: String?, width: Int, height: Int) {
        try {
            val bmpOriginal = BitmapFactory.decodeFile(file)

            val ei = ExifInterface(file!!)
            // A missing orientation tag falls back to 1, which exifToDegrees maps to 0 degrees.
            val rotation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
            debugLog(TAG, "rotation: $rotation")
            val dRotation = exifToDegrees(rotation)
            debugLog(TAG, "dRotation: $dRotation")
            val matrix = Matrix()
            if (rotation != 0) {
                matrix.preRotate(dRotation.toFloat())
            }

            // Rotates the pixels to match the EXIF tag, so a 4032x3024 image tagged ROTATE_90
            // becomes 3024x4032.
            val rotatedBitmap = Bitmap.createBitmap(
                bmpOriginal,
                0,
                0,
                bmpOriginal.width,
                bmpOriginal.height,
                matrix,
                true
            )

            val currentWidth = rotatedBitmap.width
            val currentHeight = rotatedBitmap.height

            val scaleWidth = width.toFloat() / currentWidth
            // Both axes use the smaller scale, so the shape is kept and the result fits within
            // width x height. For example, 3024x4032 gives scales of 600/3024 ≈ 0.198
            // and 800/4032 ≈ 0.198.
            val scaleHeight = height.toFloat() / currentHeight
            // Small images are scaled up too: 300x400 gives a scale of 2.0 and a 600x800 result.
            val scale = minOf(scaleWidth, scaleHeight)

            val matrix2 = Matrix()

            // RESIZE THE BIT MAP
            matrix2.postScale(scale, scale)

            // "RECREATE" THE NEW BITMAP
            val resizedBitmap = Bitmap.createBitmap(
                rotatedBitmap,
                0,
                0,
                rotatedBitmap.width,
                rotatedBitmap.height,
                matrix2,
                true
            )

            // Writing back to the input path replaces the full-size photo with the shrunk one.
            val out = FileOutputStream(File(file))
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 93, out)
            out.flush()
            out.close()
        } catch (e: Exception) {
            debugLog(TAG, e.message ?: "", e)
        }
    }

    // Only the three plain rotation tags map to degrees. Every other value, mirrored ones
    // included, yields 0 and no rotation.
    private fun exifToDegrees(exifOrientation: Int): Int {
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                90
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                180
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                270
            }
            else -> {
                0
            }
        }
    }

    // Loads the next page when the user reaches the last two rows: with 40 recipes, positions 38
    // and 39 trigger it, and 40 passes the full-page check.
    fun handleRecipesScrolled(lastVisibleItemPosition: Int) {
        // recipes are filled only by search, which first runs after fileUrl is set, so past this
        // check fileUrl is initialized.
        if (recipes.isEmpty()) return
        if (lastVisibleItemPosition >= 0 && lastVisibleItemPosition >= recipes.size - 2) {
            // only full pages of 20 items may have more to load
            if (recipes.size % 20 != 0) return
            if (isLoadMoreEnd) return
            if (isLoadMoreInProgress) return

            isLoadMoreInProgress = true
            // isLoadMoreInProgress is already true here, so the list gains a trailing Loading item
            // before the request starts.
            refreshRecipesUi()
            currentPage++
            search(fileUrl, false)
        }
    }

    // abortPagination true means a new photo: page 0, with the result replacing recipes. false
    // appends the next page to what is already loaded.
    private fun search(fileUrl: String, abortPagination: Boolean = false) {
        debugLog(TAG, "Search started : ")
        if (abortPagination) abortPagination()
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val scanResult =
                roasterRepository.scan(fileUrl, currentPage, if (isRecipeSearch) null else true)
            // Exits here if clearData or a newer search cancelled this job while scan ran, so
            // stale results never reach recipes.
            ensureActive()
            try {
                val responseRecipes = scanResult.getOrThrow()
                recipes = if (abortPagination) responseRecipes else {
                    val oldList = recipes.toMutableList()
                    oldList.addAll(responseRecipes)
                    oldList
                }
                // Only a fresh search emits Success(true) to emptyListState, and it does so
                // whether or not the result is empty.
                if (abortPagination)
                    viewModelScope.launch {
                        emptyListState.emit(UiState.Success(true))
                    }
                // A short page ends paging: 20 results keep it open, while 13 close it.
                if (responseRecipes.size < 20) isLoadMoreEnd = true
            } catch (exception: Throwable) {
                viewModelScope.launch { errorState.emit(UiState.Error(exception)) }
                // A cancellation still reports an error but leaves the list and paging flags
                // alone. Other failures clear the list of a fresh search and stop further paging.
                if (exception !is CancellationException) {
                    if (abortPagination) recipes = emptyList()
                    isLoadMoreEnd = true
                }
            }
            debugLog(TAG, "Search finished : ")
            // Runs after both success and failure, which removes the Loading item and updates
            // recipeCount.
            isLoadMoreInProgress = false
            refreshRecipesUi()
            refreshViewState()
        }
    }

    // Resets only the paging state; the list is replaced later, when the fresh result arrives.
    private fun abortPagination() {
        currentPage = 0
        isLoadMoreInProgress = false
        isLoadMoreEnd = false
    }

    private fun refreshRecipesUi(isNewData: Boolean = false) {
        recipesState.value = ItemsViewState(isNewData, makeAdapterList(recipes))
    }

    // Maps each recipe in order and adds one Loading placeholder at the end while a next page is
    // pending.
    private fun makeAdapterList(recipes: List<Recipe>): List<RecentRecipeItem> {
        val itemsToShow = mutableListOf<RecentRecipeItem>().apply {
            addAll(recipes.map { recipe -> mapRecipeToRecent(recipe) })
            if (isLoadMoreInProgress)
                add(RecentRecipeItem.Loading(-1))
        }
        return itemsToShow
    }

    // Search results never show a recent time or a selected icon. The notification icon appears
    // only when syncedToMachine is exactly false, not when it is null.
    private fun mapRecipeToRecent(recipe: Recipe) = recipe.toAdapterItem(
        recentTime = null,
        isNotificationIconVisible = recipe.syncedToMachine == false,
        isSelectedIconVisible = false,
        rightActionType = RecipeActionConfigurator.provideRightAction(
            recipe = recipe,
            activationType = RecipeActionConfigurator.ActivationType.ROASTER_DETAILS
        ),
        elevation = 0f,
        descriptionExtended = buildDescription(resources, recipe)
    )

    private fun refreshViewState() {
        viewState.value = viewState.value.copy(recipeCount = recipes.size)
    }

    // Cancels any running search and empties the list and paging state. fileUrl, viewState and the
    // loading flag keep their values.
    fun clearData() {
        searchJob?.cancel()
        recipesState.value = ItemsViewState(false, listOf())
        currentPage = 0
        isLoadMoreInProgress = false
        isLoadMoreEnd = false
        recipes = listOf()
    }

    fun itemMoreClicked(item: RecentRecipeItem) {
        if (item is RecentRecipeItem.Recipe)
            handleRecipeMoreClicked(item)
    }

    // ADD_TO_CARD opens the cart URL built from productStore. SYNC_ACTION shows the sync approval
    // dialog only if the id is still in recipes. Other action types do nothing.
    fun rightAdditionalIconClicked(item: RecentRecipeItem) {
        if (item is RecentRecipeItem.Recipe) {
            if (item.rightActionType == RecipeActionConfigurator.RightActionType.ADD_TO_CARD)
                viewModelScope.launch {
                    menuChannel.send(MenuActionsViewModel.Events.OpenBrowser(buildAddToCartUrl(item.productStore)))
                }
            else if (item.rightActionType ==
                RecipeActionConfigurator.RightActionType.SYNC_ACTION
            ) viewModelScope.launch {
                val recipe = getRecipeById(item.id)
                recipe?.let { menuChannel.send(MenuActionsViewModel.Events.ShowSyncApproveDialog(item.id)) }
            }
        }
    }

    override fun onSuccess(bottomMenuItemType: BottomMenuItemType) {}

    // Only these five item types redraw the list from recipes; all others are ignored here.
    override fun onCompleted(bottomMenuItemType: BottomMenuItemType) {
        when (bottomMenuItemType) {
            BottomMenuItemType.ADD_TO_FAVOURITE,
            BottomMenuItemType.REMOVE_FROM_FAVOURITE,
            BottomMenuItemType.SAVE_TO_MACHINE,
            BottomMenuItemType.SYNC,
            BottomMenuItemType.SAVE_AS_COPY_TO_MY_RECIPES -> {
                refreshRecipesUi()
            }
            else -> {}
        }
    }

    // Searches only the loaded results and returns the first recipe with the id, or null if none
    // matches.
    override fun getRecipeById(recipeId: Int): Recipe? {
        return recipes.firstOrNull { recipe -> recipe.id == recipeId }
    }

    override fun getRecipeByLocalId(localId: String): Recipe? {
        TODO("Not yet implemented")
    }

    // One flag covers all menu actions, and type is ignored.
    override fun setLoading(isLoading: Boolean, type: BottomMenuItemType?) {
        _loadingState.value = isLoading
    }

    override fun setRecipe(recipe: Recipe) {}

    // Hands the id confirmed in the dialog to handleRecipeSync from MenuActionsViewModel.
    fun recipeSyncApproveDialogPositiveClicked(recipeId: Int) {
        handleRecipeSync(recipeId)
    }

    fun recipeSyncApproveDialogNegativeClicked() {}
}
