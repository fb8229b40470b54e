/*
 * Loads the country list together with the user's current country and saves a user's country
 * choice, publishing each as loading, success or error states. fetchCountriesList joins two
 * repository flows into one replayed list state. countryClicked sends the chosen country's id to
 * the repository and reports the outcome on a separate event flow. Both run in viewModelScope, so
 * they stop when the ViewModel is cleared.
 */
package co.mirafen.morning.ui.home.profile.choose_country

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.data.usecase.countries.CountriesListRequestUseCase
import co.mirafen.morning.model.Country
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.util.debugLog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ChooseCountryViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val countriesListRequestUseCase: CountriesListRequestUseCase
) : ViewModel() {

    /**
     * With replay = 1, a screen that subscribes late still gets the latest list state; the pair
     * holds the list and the user's current country, which may be null.
     */
    private val _countriesListState =
        MutableSharedFlow<UiState<Pair<List<Country>, Country?>>>(replay = 1)

    val countriesListState: SharedFlow<UiState<Pair<List<Country>, Country?>>> =
        _countriesListState.asSharedFlow()

    /**
     * This flow has no replay, so results emitted while nothing is collecting are dropped; it
     * carries one-off update outcomes.
     */
    private val _uiState = MutableSharedFlow<UiState<Unit>>()

    val uiState: SharedFlow<UiState<Unit>> = _uiState.asSharedFlow()


    fun countryClicked(country: Country) = updateUserCountry(country.id)

    fun fetchCountriesList() {
        viewModelScope.launch {
            // The Loading state is emitted when the combine below starts collecting this flow, not
            // when fetchUser is called.
            val user = userRepository.fetchUser(true)
                .flowOn(Dispatchers.IO)
                .onStart { _countriesListState.emit(UiState.Loading) }

            countriesListRequestUseCase.perform()
                .flowOn(Dispatchers.IO)
                .combineTransform(user) { countriesList, userInstance ->
                    emit(Pair(countriesList, userInstance.country))
                }.catch { error ->
                    debugLog(TAG, error.toString(), error)
                    _countriesListState.emit(UiState.Error(error))
                }.collectLatest {
                    _countriesListState.emit(UiState.Success(it))
                }
        }
    }

    private fun updateUserCountry(countryId: Int) {
        viewModelScope.launch {
            userRepository.updateUserCountry(countryId)
                .onStart { _uiState.emit(UiState.Loading) }
                .flowOn(Dispatchers.IO)
                .catch { error ->
                    debugLog(TAG, error.toString(), error)
                    _uiState.emit(UiState.Error(error))
                }
                .collect {
                    _uiState.emit(UiState.Success(it))
                }
        }
    }

    companion object {

        private const val TAG = "ChooseCountryViewModel"
    }
}
