/*
 * Decides whether the app opens to the landing flow or the main flow, and prepares data for the
 * launch screen. Each public method starts its own coroutine in viewModelScope and reports through
 * its own flow. Profile and shared-recipe results go out as StateFlows, the launch destination as
 * a replaying SharedFlow, and the country-screen signal as a non-replaying SharedFlow.
 * fetchAuthSessionAndUserProfile reads the auth session, stores its access token in
 * PreferenceStorage, and only then loads the user from UserRepository. cacheHeroBanner suspends
 * its caller until the first hero banner image has finished loading or failing, or until the
 * banners turn out to be empty or unavailable.
 */
package co.mirafen.morning.ui.vm

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.data.AmplifyAuth
import co.mirafen.morning.data.repository.RecipeRepository
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.data.usecase.banners.RetrieveBannersUseCase
import co.mirafen.morning.data.usecase.filter.FilterListInitializeUseCase
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.User
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.util.PreferenceStorage
import co.mirafen.morning.util.debugLog
import co.mirafen.morning.util.extractTextFromUri
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@HiltViewModel
class LaunchViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    private val preferenceStorage: PreferenceStorage,
    private val amplifyAuth: AmplifyAuth,
    private val userRepository: UserRepository,
    private val recipeRepository: RecipeRepository,
    private val retrieveBannersUseCase: RetrieveBannersUseCase,
    private val filterListInitializeUseCase: FilterListInitializeUseCase,
) : ViewModel() {

    /**
     * Holds NotLoading until fetchProfile runs for the first time.
     */
    private val _profileState = MutableStateFlow<UiState<User>>(UiState.NotLoading)
    val profileState: StateFlow<UiState<User>> = _profileState.asStateFlow()

    /**
     * A replay of 1 lets a screen that subscribes after the decision still receive the latest
     * destination.
     */
    private val _launcherUiState = MutableSharedFlow<UiState<LaunchDestination>>(
        1
    )
    val launcherUiState: SharedFlow<UiState<LaunchDestination>> =
        _launcherUiState.asSharedFlow()


    /**
     * With replay 0, a signal sent while nobody collects is lost. The buffer of 1 with DROP_OLDEST
     * keeps tryEmit from failing while a collector is still busy.
     */
    private val _showCountryScreen = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val showCountryScreen = _showCountryScreen.asSharedFlow()

    /**
     * Success(null) means there is no recipe to open, which observers can tell apart from Error.
     */
    private val _decryptedRecipeState = MutableStateFlow<UiState<Recipe?>>(
        UiState.NotLoading,
    )
    val decryptedRecipeState = _decryptedRecipeState.asStateFlow()


    // Resumes once the hero banners are cached, or right away when the banners can't be retrieved
    suspend fun cacheHeroBanner() = suspendCoroutine<Unit> { continuation ->
        viewModelScope.launch {
            // perform returns a Result, so getOrThrow below turns a failed retrieval into the
            // onFailure branch.
            val result = retrieveBannersUseCase.perform()
            runCatching {
                val banners = result.getOrThrow()
                val heroBanner = banners.hero.firstOrNull()

                // The continuation resumes only after the hero preload reports back. The remaining
                // banners are only queued with Glide and are not awaited.
                viewModelScope.launch {
                    heroBanner?.let {
                        preloadHeroBanner(heroBanner.image)
                    }
                    // drop(1) skips the hero image that was already preloaded. A list of zero or
                    // one banners queues nothing here.
                    banners.hero.drop(1).forEach {
                        Glide.with(appContext)
                            .load(it.image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .preload()
                    }
                    continuation.resume(Unit)
                }
            }.onFailure {
                continuation.resume(Unit)
            }
        }
    }

    /**
     * Yields true only when Glide delivers a non-null drawable. cacheHeroBanner ignores the value
     * and only waits for it.
     */
    private suspend fun preloadHeroBanner(imageUrl: String) =
        suspendCoroutine<Boolean> { continuation ->
            Glide.with(appContext)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        continuation.resume(false)
                        // Returning false leaves Glide's normal failure handling in place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        if (resource != null) {
                            continuation.resume(true)
                        } else {
                            continuation.resume(false)
                        }
                        // Returning true tells Glide the listener has handled the resource, so the
                        // preload target is not notified.
                        return true
                    }
                })
                .preload()
        }

    fun fetchProfile() {
        viewModelScope.launch {
            // onStart sets Loading each time collection begins. flowOn moves the upstream and
            // onStart onto IO, while catch and collect stay on viewModelScope's dispatcher.
            userRepository.fetchUser(true)
                .onStart {
                    _profileState.value = UiState.Loading
                }
                .flowOn(Dispatchers.IO)
                .catch {
                    _profileState.value = UiState.Error(it)
                }.collect {
                    _profileState.value = UiState.Success(it)
                }
        }
    }


    fun initializeFilters() {
        viewModelScope.launch {
            // A failed result is swallowed by runCatching, so the country screen is signalled
            // whether or not the filters were initialized.
            val result = filterListInitializeUseCase.perform()
            runCatching {
                result.getOrThrow()
            }
            _showCountryScreen.tryEmit(Unit)
        }
    }

    fun fetchAuthSessionAndUserProfile() {
        // Clearing the token first means a token from an earlier session is not left behind when
        // the user turns out to be signed out or the lookup fails.
        preferenceStorage.jwtToken = ""
        viewModelScope.launch {
            // transformLatest cancels the user fetch started for an older session as soon as a
            // newer session arrives.
            amplifyAuth.fetAuthSessionFlow()
                .transformLatest { authSession ->
                    (authSession as AWSCognitoAuthSession).let { session ->
                        val jwtAccessToken = session.userPoolTokens

                        if (!session.isSignedIn) {
                            _launcherUiState.tryEmit(UiState.Success(LaunchDestination.Landing))
                            // Completes this branch without emitting a user, so collect never
                            // sends Main.
                            emitAll(emptyFlow())
                        } else if (jwtAccessToken.error != null) {
                            // A signed-in session whose tokens carry an error is signed out and
                            // sent to Landing, the same as a signed-out session.
                            signOut()
                            _launcherUiState.tryEmit(
                                UiState.Success(LaunchDestination.Landing),
                            )
                            emitAll(emptyFlow())
                        } else {
                            // The !! throws when no access token is present. That exception, like
                            // a failed cast above, reaches the catch below and becomes Error.
                            preferenceStorage.jwtToken = jwtAccessToken.value?.accessToken!!
                            val loggedInUser = userRepository.fetchUser(false)
                            emitAll(loggedInUser)
                        }
                    }
                }
                .catch { throwable ->
                    debugLog(TAG, throwable.message, throwable)
                    // catch only sees failures from upstream, meaning the session flow, the
                    // transform, or the user flow. An expired session goes to Landing and then
                    // clears local state.
                    when (throwable) {
                        is AuthException.SessionExpiredException -> {
                            _launcherUiState.tryEmit(
                                UiState.Success(LaunchDestination.Landing)
                            )
                            signOut()
                        }
                        // Handle other exceptions cases
                        else -> {
                            _launcherUiState.tryEmit(
                                UiState.Error(throwable)
                            )
                        }
                    }
                }
                .collect {
                    // Each user the repository emits sends Main again with that user, so later
                    // updates replace the earlier destination.
                    _launcherUiState.tryEmit(
                        UiState.Success(LaunchDestination.Main(it)),
                    )
                }
        }
    }

    fun decryptRecipe(shareUrl: String, uri: Uri?) {
        viewModelScope.launch {
            // A missing uri or an unextractable hash both resolve to Success(null) rather than an
            // error.
            if (uri == null) {
                _decryptedRecipeState.value = UiState.Success(null)
                return@launch
            }
            val recipeHashString = extractTextFromUri(shareUrl, uri)
            if (recipeHashString == null) {
                _decryptedRecipeState.value = UiState.Success(null)
                return@launch
            }
            val decryptedRecipe = recipeRepository.getRecipeByEncryptedHashString(recipeHashString)

            // Repository failures become Error. Each recipe the flow emits overwrites the state as
            // Success.
            decryptedRecipe.flowOn(Dispatchers.IO)
                .catch {
                    _decryptedRecipeState.value = UiState.Error(it)
                }.collect {
                    _decryptedRecipeState.value = UiState.Success(it)
                }
        }
    }

    /**
     * Signs out through Amplify and wipes all stored preferences, which is what resets the app to
     * a logged-out state before Landing is shown.
     */
    private fun signOut() {
        amplifyAuth.signOut()
        preferenceStorage.clear()
    }

    companion object {
        /**
         * Used as the log tag for debugLog in the auth flow.
         */
        val TAG: String = LaunchViewModel::class.java.simpleName
    }
}
