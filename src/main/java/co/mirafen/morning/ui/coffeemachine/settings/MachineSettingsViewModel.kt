/*
 * Drives the coffee machine settings screen by running repository flows to reset the machine,
 * change its energy-saving timeout or name, and reload its details. Each action launches in
 * viewModelScope, runs the repository flow on the IO dispatcher, and turns start, failure and
 * result into UiState values. Reset and update outcomes go out as one-off events on shared flows,
 * while machine details are held in a state flow that keeps the latest value. Name validation is
 * separate and writes its error into the form state.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.data.repository.MachineRepository
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.ui.FormValidation
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.validate
import co.mirafen.morning.util.debugLog
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.valiktor.constraints.NotEmpty
import org.valiktor.constraints.Valid
import org.valiktor.functions.isNotEmpty
import org.valiktor.functions.matches

@HiltViewModel
class MachineSettingsViewModel @Inject constructor(
    private val machineRepository: MachineRepository
) : ViewModel() {

    companion object {
        /**
         * Log tag passed to debugLog when a repository flow fails.
         */
        private val TAG: String = MachineSettingsViewModel::class.java.simpleName
    }

    // set to true once a machine reset request has succeeded
    var machineResetTriggered = false

    /**
     * Replaced by copy on every name validation, never mutated in place.
     */
    private val _settingsFormState = MutableStateFlow(EditMachineProfileFormState())
    val settingsFormState: StateFlow<EditMachineProfileFormState> = _settingsFormState.asStateFlow()

    /**
     * Has no replay, so a collector that subscribes after an emit misses that Loading, Error or
     * Success event.
     */
    private val _resetMachineState: MutableSharedFlow<UiState<Unit>> = MutableSharedFlow()
    val resetMachineState: SharedFlow<UiState<Unit>> = _resetMachineState.asSharedFlow()

    /**
     * Shared by energy-saving and name updates, so a collector cannot tell which request an event
     * belongs to.
     */
    private val _updateMachineUiState: MutableSharedFlow<UiState<Unit>> = MutableSharedFlow()
    val updateMachineUiState: SharedFlow<UiState<Unit>> = _updateMachineUiState.asSharedFlow()

    /**
     * Stays NotLoading until fetchLatestMachineInfo is first called; new collectors get the latest
     * value at once.
     */
    private val _machineInfoUiState: MutableStateFlow<UiState<CoffeeMachine>> =
        MutableStateFlow(UiState.NotLoading)
    val machineInfoUiState: StateFlow<UiState<CoffeeMachine>> = _machineInfoUiState.asStateFlow()

    fun resetMachine() {

        viewModelScope.launch {

            machineRepository.resetMachine()
                .onStart {
                    // onStart sits above flowOn, so this Loading emit also runs on the IO
                    // dispatcher, before the repository flow starts.
                    _resetMachineState.emit(UiState.Loading)
                }
                .flowOn(Dispatchers.IO)
                .catch { e ->

                    debugLog(TAG, e.message ?: "")
                    // catch handles failures from the repository flow and onStart only, not from
                    // the collectLatest block below.
                    _resetMachineState.emit(UiState.Error(e))
                }
                .collectLatest {
                    // Plain field, not a flow, so the UI only sees it when it reads it.
                    machineResetTriggered = true
                    _resetMachineState.emit(UiState.Success(Unit))
                }
        }
    }

    /**
     * The machine id must be non-null; the !! fails inside the coroutine, before catch is
     * attached. The timeout defaults to 0.
     */
    fun updateMachineEnergySaving(
        coffeeMachine: CoffeeMachine,
        energySaveTimeout: Int = 0
    ) {

        viewModelScope.launch {

            // Loading, then Error or Success, all go to the shared update flow.
            machineRepository.updateMachineEnergySaving(
                coffeeMachine.id!!,
                energySaveTimeout
            )
                .onStart {
                    _updateMachineUiState.emit(UiState.Loading)
                }
                .flowOn(Dispatchers.IO)
                .catch { e ->

                    debugLog(TAG, e.message ?: "", e)
                    _updateMachineUiState.emit(UiState.Error(e))
                }
                .collectLatest {
                    _updateMachineUiState.emit(UiState.Success(Unit))
                }
        }
    }

    fun updateMachineName(
        coffeeMachine: CoffeeMachine,
        name: String
    ) {

        viewModelScope.launch {

            // The name is sent as given; callers are expected to run validateMachineName first.
            machineRepository.updateMachineName(
                coffeeMachine.id!!,
                name,
            )
                .onStart {
                    _updateMachineUiState.emit(UiState.Loading)
                }
                .flowOn(Dispatchers.IO)
                .catch { e ->

                    debugLog(TAG, e.message ?: "", e)
                    _updateMachineUiState.emit(UiState.Error(e))
                }
                .collectLatest {
                    _updateMachineUiState.emit(UiState.Success(Unit))
                }
        }
    }

    fun fetchLatestMachineInfo(coffeeMachine: CoffeeMachine) {

        viewModelScope.launch {

            // Unlike the update events, each step here overwrites the state value, so only the
            // latest state is kept.
            machineRepository.fetchMachine(coffeeMachine.id!!)
                .onStart {
                    _machineInfoUiState.value = UiState.Loading
                }
                .flowOn(Dispatchers.IO)
                .catch { e ->

                    debugLog(TAG, e.message ?: "", e)
                    _machineInfoUiState.value = UiState.Error(e)
                }
                .collectLatest { machine ->
                    _machineInfoUiState.value = UiState.Success(machine)
                }
        }
    }

    fun validateMachineName(name: String): Boolean {

        // The callback copies the form state with a new random UUID as its first field. Each call
        // then gives an unequal value, so the StateFlow re-emits even when the error is unchanged.
        return validate(
            FormValidation(
                machineName = name
            ),
            {

                // isNotEmpty is checked before the pattern, which allows 1 to 65 letters, digits,
                // backslashes, slashes, dots, spaces or hyphens. "Kitchen-2" passes, while "Café"
                // fails on the é.
                validate(FormValidation::machineName)
                    .isNotEmpty()
                    .matches("^([A-Za-z0-9\\\\/. -]){1,65}$".toRegex())

            }
        ) { constraint ->

            // update the form state with errors
            _settingsFormState.value = _settingsFormState.value.copy(
                UUID.randomUUID(),
                nameError = when (constraint) {

                    Valid -> {

                        // no error for a valid name
                        null
                    }
                    // An empty name fails the NotEmpty constraint and shows the mandatory message.
                    NotEmpty -> {

                        R.string.mandatory
                    }
                    else -> {

                        // Any other failed constraint, such as the pattern, shows the invalid-name
                        // message.
                        R.string.invalid_name
                    }
                }
            )
        }
    }
}
