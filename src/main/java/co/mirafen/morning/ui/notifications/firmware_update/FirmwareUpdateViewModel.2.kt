/*
 * Drives a coffee machine's firmware update screen. checkStatus fetches update info from
 * MachineRepository, provideState turns it into a FirmwareState subclass with localised texts, and
 * the result is published as UiState.Success on stateFlow. Loading and error signals go out as
 * separate one-off events on their own shared flows. initiateUpdate reads the OTA version from the
 * current state, so a checkStatus that returned an OTA must have completed first; once the update
 * starts, status is re-checked without a progress event.
 */
package co.mirafen.morning.ui.notifications.firmware_update

import android.content.Context
import android.content.res.Resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.mirafen.morning.R
import co.mirafen.morning.data.repository.MachineRepository
import co.mirafen.morning.model.CheckUpdates
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.FirmwareStatus
import co.mirafen.morning.model.UpdateParams
import co.mirafen.morning.ui.state.UiState

import co.mirafen.morning.util.debugLog

import com.lokalise.sdk.LokaliseResources

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class FirmwareUpdateViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    private val machineRepository: MachineRepository,
) :
    ViewModel() {

    companion object {
        val TAG: String = FirmwareUpdateViewModel::class.java.simpleName
    }

    /**
     * A MutableSharedFlow with no replay or buffer drops events when nothing is collecting, so
     * Loading and Error signals sent before the screen subscribes are lost.
     */
    private val progressChannel = MutableSharedFlow<UiState.Loading>()
    val progressFlow: SharedFlow<UiState.Loading> = progressChannel.asSharedFlow()

    private val errorChannel = MutableSharedFlow<UiState.Error>()
    val errorFlow: SharedFlow<UiState.Error> = errorChannel.asSharedFlow()

    /**
     * Starts with an EmptyState success, so observers get a value before the first check; as a
     * StateFlow it keeps and replays only the latest state.
     */
    private val stateChannel = MutableStateFlow<UiState<FirmwareState>>(UiState.Success(EmptyState()))
    val stateFlow: StateFlow<UiState<FirmwareState>> = stateChannel.asStateFlow()

    /**
     * This object is passed to provideState as the Resources and is also used for key-based
     * lookups in getLocalisedString.
     */
    val res = LokaliseResources(appContext)

    /**
     * withProgress is false only for the silent refresh after an update starts; machine follows a
     * defaulted parameter, so callers usually name it.
     */
    fun checkStatus(withProgress: Boolean = true, machine: CoffeeMachine) {
        viewModelScope.launch {
            val data =
                machineRepository.fetchCheckUpdate(
                    machineType = machine.type
                )

            // flowOn moves upstream work, including onStart's Loading emit, onto IO. catch only
            // handles upstream failures, so an exception inside the collect block propagates to
            // viewModelScope.
            data
                .onStart {
                    if (withProgress) {
                        progressChannel.emit(UiState.Loading)
                    }
                }
                .flowOn(Dispatchers.IO)
                .catch { errorChannel.emit(UiState.Error(it)) }
                .collect { checkUpdates ->
                    val state = provideState(res, checkUpdates)

                    debugLog(TAG, "Check status: $checkUpdates")
                    debugLog(TAG, "Provide state: $state")

                    stateChannel.value = UiState.Success(state)
                }
        }

    }

    fun initiateUpdate(machine: CoffeeMachine) {
        // With no OTA in the current state, the call returns quietly, with no progress or error
        // event.
        if (stateFlow.value.data?.checkUpdates?.ota != null) {

            val updateParams = UpdateParams(
                command = "UPDATE_OTA",
                ota = stateFlow.value.data?.checkUpdates?.ota!!.version,
                type = machine.type
            )

            viewModelScope.launch {
                val data =
                    machineRepository.initializeUpdate(
                        updateParams = updateParams
                    )

                // Each value emitted by initializeUpdate launches another checkStatus, so several
                // emissions mean several status refreshes.
                data
                    .onStart { progressChannel.emit(UiState.Loading) }
                    .flowOn(Dispatchers.IO)
                    .catch { errorChannel.emit(UiState.Error(it)) }
                    .collect {
                        // Refresh the status once the update has been started
                        checkStatus(withProgress = false, machine = machine)
                    }
            }
        }

    }

    /**
     * Maps status and allowOtaFromApp to a screen state; the branches are tested in order and the
     * first match wins.
     */
    private fun provideState(
        resources: Resources,
        checkUpdatesParam: CheckUpdates,
    ): FirmwareState {
        // This stays the result when no branch matches.
        var state: FirmwareState = EmptyState()

        when {
            // Example: status updateAvailable with allowOtaFromApp false selects the machine-side
            // state, with the top advice and an OK button; true selects the next branch.
            checkUpdatesParam.status == FirmwareStatus.updateAvailable && !checkUpdatesParam.allowOtaFromApp -> {
                state = FirmwareAvailableFromMachineState()

                state.checkUpdates = checkUpdatesParam

                // The title tolerates a null OTA by formatting an empty version, but the subtitle
                // below dereferences ota with !!, so a null OTA throws here.
                state.titleText = resources.getString(
                    R.string.firmware_update_ready,
                    checkUpdatesParam.ota?.version ?: ""
                )
                state.subtitleText = getLocalisedString(
                    localisedStringKey = state.checkUpdates.ota?.localisationKeys?.comments,
                    nonLocalizedMessage = checkUpdatesParam.ota!!.comments
                )

                state.adviceTopText = resources.getString(R.string.advice_top)
                state.buttonText = resources.getString(R.string.ok)
            }

            checkUpdatesParam.status == FirmwareStatus.updateAvailable && checkUpdatesParam.allowOtaFromApp -> {
                state = FirmwareAvailableFromApplicationState()

                state.checkUpdates = checkUpdatesParam

                state.titleText = resources.getString(
                    R.string.firmware_update_ready,
                    checkUpdatesParam.ota?.version ?: ""
                )
                state.subtitleText = getLocalisedString(
                    localisedStringKey = state.checkUpdates.ota?.localisationKeys?.comments,
                    nonLocalizedMessage = checkUpdatesParam.ota!!.comments
                )

                // Only the app-side branch sets the bottom advice and the update_now button text.
                state.adviceBottomText = resources.getString(R.string.advice_bottom)
                state.buttonText = resources.getString(R.string.update_now)
            }

            // The texts are fixed resources; the fetched data is only kept in checkUpdates.
            checkUpdatesParam.status == FirmwareStatus.updating -> {
                state = UpdateInProgressState()

                state.checkUpdates = checkUpdatesParam

                state.titleText =
                    resources.getString(R.string.firmware_update_progress)
                state.subtitleText =
                    resources.getString(R.string.firmware_update_hint)
                state.buttonText = resources.getString(R.string.ok)
            }

            checkUpdatesParam.status == FirmwareStatus.updated -> {
                state = UpdateFinishedState()

                state.checkUpdates = checkUpdatesParam

                // Formats the machine's current firmware version, not the OTA version.
                state.titleText = resources.getString(
                    R.string.firmware_update_success,
                    checkUpdatesParam.currentFirmwareVersion
                )
                state.buttonText = resources.getString(R.string.ok)
            }
        }

        return state
    }


    /**
     * Localise string with a fallback
     */
    private fun getLocalisedString(
        localisedStringKey: String? = null,
        nonLocalizedMessage: String,
    ): String {
        // Example: with a non-null key whose lookup returns null or "", the raw comments text from
        // the server is returned instead.
        if (localisedStringKey == null) return nonLocalizedMessage
        val localized = res.getString(localisedStringKey)
        return if (!localized.isNullOrEmpty()) localized else nonLocalizedMessage
    }
}
