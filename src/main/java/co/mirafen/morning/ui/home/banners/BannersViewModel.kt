/*
 * Publishes the banner loading state for the home screen as a StateFlow, reusing banners already
 * held by BannersRepository before falling back to a fetch. Each retrieveBanners call cancels the
 * previous load and reads the first value of bannersState. With a value, it publishes Success and
 * clears the repository. Without one, it publishes Loading and runs fetch, which turns the use
 * case's Result into Success or Error.
 */
package co.mirafen.morning.ui.home.banners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.data.repository.BannersRepository
import co.mirafen.morning.data.usecase.banners.CreateBannerLinkUseCase
import co.mirafen.morning.data.usecase.banners.RetrieveBannersUseCase
import co.mirafen.morning.model.Banners
import co.mirafen.morning.ui.state.UiState
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class BannersViewModel @Inject constructor(
    private val createBannerLinkUseCase: CreateBannerLinkUseCase,
    private val retrieveBannersUseCase: RetrieveBannersUseCase,
    private val bannersRepository: BannersRepository,
) : ViewModel() {
    /**
     * Kept so that a repeated retrieveBanners call can cancel a load still in flight instead of
     * running two side by side.
     */
    private var bannersJob: Job? = null

    private val _viewState = MutableStateFlow<UiState<Banners>>(UiState.NotLoading)
    val viewState: StateFlow<UiState<Banners>> = _viewState.asStateFlow()

    fun createLink(id: Int): String = createBannerLinkUseCase.perform(id)
    fun retrieveBanners() {
        bannersJob?.cancel()
        bannersJob = viewModelScope.launch {
            // Only the first emission is read; a null result sends control to the Loading and
            // fetch path.
            val banners = bannersRepository.bannersState.firstOrNull()

            if (banners != null) {
                _viewState.value = UiState.Success(banners)
                bannersRepository.clear()
            } else {
                _viewState.value = UiState.Loading
                fetch()
            }
        }
    }

    private suspend fun fetch() {
        retrieveBannersUseCase
            .perform(force = true)
            .onFailure {
                // Cancellation leaves the current state untouched
                if (it !is CancellationException) _viewState.value = UiState.Error(it)
            }.onSuccess {
                _viewState.value = UiState.Success(it)
            }
    }
}
