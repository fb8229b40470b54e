/*
 * Runs the pairing flow for a coffee machine. It checks that location and Bluetooth are on, scans
 * over BLE for a machine and connects to it through CoffeeMachineService. It then has the machine
 * scan for and join a Wi-Fi network, and registers the machine with MachineCreateUseCase. Each
 * step reaches the UI as a ViewState sent through a buffered channel and exposed as eventsFlow.
 * The first startSetup call starts collectors on the service's state, connectionState and
 * wifiState flows. These collectors handle failures, disconnect statuses and Wi-Fi success,
 * sharing flags such as isMachineConnected and isErrorMessageShowed with the public methods.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.connection

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.data.usecase.machine.MachineCreateUseCase
import co.mirafen.morning.le.MorningMachineScanner
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.service.CoffeeMachineService
import co.mirafen.morning.service.CoffeeMachineServiceImpl
import co.mirafen.morning.service.CoffeeMachineState
import co.mirafen.morning.service.MachineConnectionState
import co.mirafen.morning.service.MachineWifiState
import co.mirafen.morning.util.debugLog
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

class ConnectionViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    private val machineCreateUseCase: MachineCreateUseCase
) : ViewModel() {

    companion object {
        private const val TAG = "ConnectionViewModel"
    }

    /**
     * Field-injected after construction. Every method except isLocationEnabled reaches it,
     * directly or through its collectors, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var coffeeMachineService: CoffeeMachineService

    /**
     * Starts as the machine given to startSetup. A BLE result replaces it, and a DeviceAddress
     * state updates its mac. The wifiState collector passes it to createCoffeeMachine, and the
     * CONNECT_WIFI branch does too when it is not null.
     */
    private var currentCoffeeMachine: CoffeeMachine? = null

    /**
     * The buffer holds events while no collector is active, and receiveAsFlow hands each event to
     * only one collector.
     */
    private val eventChannel = Channel<ViewState>(Channel.BUFFERED)
    /**
     * The cast to a non-null type throws if the system returns no Bluetooth service, so
     * construction fails on such a device.
     */
    private val bleManager = appContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    private val morningMachineScanner = MorningMachineScanner(bleManager.adapter)

    /**
     * While true, startSetup returns at once unless searchAgain is passed. It is set only when
     * Bluetooth is already enabled.
     */
    private var isMachineSearched: Boolean = false
    /**
     * Set only by createCoffeeMachine. Once true, onStop and a GATT_DISCONNECT status no longer
     * show the "turned on" popup.
     */
    private var isMachineConnected = false
    /**
     * Set when GATT_DISCONNECT shows its popup and cleared by the next GATT_ERROR status.
     */
    private var isErrorMessageShowed = false
    private var isBluetoothMessageShowed = false

    private var scanBLEJob: Job? = null
    private var scanWIFIJob: Job? = null
    private var isConnectionStateCollected = false

    val eventsFlow = eventChannel.receiveAsFlow()

    /**
     * Checks only the GPS provider, so a device with only network location enabled counts as
     * disabled.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Example with Bluetooth off: the first call sends RequestEnableBluetooth, the next sends
     * NoMachineFound and the third asks again, because isMachineSearched stays false. With
     * location off, the flags are left unchanged.
     */
    internal fun startSetup(coffeeMachine: CoffeeMachine?, searchAgain: Boolean = false) {
        if (isMachineSearched && !searchAgain) return
        isMachineConnected = false
        currentCoffeeMachine = coffeeMachine
        // The collectors on the service flows are started by the first call only. They run until
        // the ViewModel is cleared.
        if (!isConnectionStateCollected) {
            isConnectionStateCollected = true
            connectionState()
        }
        if (!isLocationEnabled()) {
            updateState(ViewState.RequestEnableLocation)
        } else {
            if (bleManager.adapter.isEnabled) {
                updateState(ViewState.CheckPermission)
                isMachineSearched = true
            } else {
                // Alternates between asking to enable Bluetooth and reporting no machine found
                if (!isBluetoothMessageShowed) {
                    updateState(ViewState.RequestEnableBluetooth)
                    isBluetoothMessageShowed = true
                } else {
                    updateState(ViewState.NoMachineFound)
                    isBluetoothMessageShowed = false
                }
                isMachineSearched = false
            }
        }
    }

    /**
     * A popup is queued before the scan stops and the service disconnects, unless registration has
     * already started.
     */
    internal fun onStop() {
        debugLog(TAG, "onStop()")
        if (!isMachineConnected) {
            updateState(ViewState.ShowMessagePopup(R.string.make_sure_that_morning_machine_is_turned_on))
        }
        scanBLEJob?.cancel()
        morningMachineScanner.stop()
        coffeeMachineService.disconnect()
    }

    /**
     * Any previous scan job and a running scanner are stopped first, so only one BLE scan runs at
     * a time.
     */
    internal fun startSearchingMachineBLE() {
        updateState(ViewState.SearchingMachine)
        scanBLEJob?.cancel()
        scanBLEJob = viewModelScope.launch {
            morningMachineScanner.stop()
            scanThenStop()
        }
    }

    /**
     * Reset by each startSearchWiFi call so that the next collected result is skipped.
     */
    private var isFirstResponse = true
    internal fun startSearchWiFi() {
        isFirstResponse = true
        updateState(ViewState.SearchingWIFI)
        // When a Wi-Fi collector is still active, the call stops after sending SearchingWIFI and
        // startScanWifi is not called again.
        if (scanWIFIJob?.isActive == true) return
        scanWIFIJob = viewModelScope.launch {
            coffeeMachineService.wifiScanResults.collectLatest { results ->
                val blufiScanResultItems = mutableListOf<BlufiScanResultItem>()

                // associateBy keeps the last result for each SSID, so two results named "Home"
                // become one item. Each item gets false and an empty string.
                results.associateBy({ it.ssid }, { it }).entries.forEach { blufiScanResultItems.add(
                    BlufiScanResultItem(false, it.value, "")
                ) }

                // The first scan result is skipped; the next one finishes the search
                if (!isFirstResponse) {
                    // Cancelling its own job ends collection after this emission. updateState runs
                    // in a separate coroutine, so the event is still sent.
                    scanWIFIJob?.cancel()
                    updateState(ViewState.SearchingWIFIFinished(blufiScanResultItems))
                } else {
                    isFirstResponse = false
                }
            }
        }
        // The job returned by launch has already started, so start() returns false and does
        // nothing.
        scanWIFIJob?.start()
        coffeeMachineService.startScanWifi()
    }

    /**
     * The outcome comes back through the CONNECT_WIFI disconnect status or a Connected Wi-Fi
     * state. Both lead to createCoffeeMachine.
     */
    internal fun connectToWiFiNetwork(item: BlufiScanResultItem) {
        updateState(ViewState.ConfigureWiFi)
        val ssid = item.blufiScan.ssid
        coffeeMachineService.connectWifi(ssid, item.password)
    }

    private suspend fun scanThenStop() {
        // The scanner calls back outside coroutine context, so each result is moved onto the main
        // dispatcher before it is handled.
        morningMachineScanner.scan(currentCoffeeMachine, object : MorningMachineScanner.OnLeScanResult {
            override fun onResult(newMachine: CoffeeMachine?) {
                viewModelScope.launch(Dispatchers.Main) {
                    handleBLESearchResult(newMachine)
                }
            }
        })
    }

    /**
     * A null machine, or one missing its name or mac, counts as not found. Otherwise it becomes
     * the current machine before linking starts.
     */
    private fun handleBLESearchResult(coffeeMachine: CoffeeMachine?) {
        val machineName = coffeeMachine?.name
        val machineAddress = coffeeMachine?.mac
        if (machineName == null || machineAddress == null) {
            updateState(ViewState.NoMachineFound)
        } else {
            currentCoffeeMachine = coffeeMachine
            updateState(ViewState.LinkingMachine(machineName))
            connectViaBLE(machineAddress)
        }
    }

    private fun connectViaBLE(deviceAddress: String?) {
        if (deviceAddress != null) {
            // getRemoteDevice throws IllegalArgumentException for a malformed MAC address.
            val device: BluetoothDevice = bleManager.adapter.getRemoteDevice(deviceAddress)
            coffeeMachineService.connect(device)
        } else {
            updateState(ViewState.ShowMessagePopup(R.string.make_sure_that_morning_machine_is_turned_on))
        }
    }

    /**
     * The three collectors run in viewModelScope until the ViewModel is cleared. A second call
     * would add duplicates, which startSetup prevents.
     */
    private fun connectionState() {
        coffeeMachineService.state
            .onEach { state ->
                if ((state is CoffeeMachineState.Failed && state.status == CoffeeMachineServiceImpl.BLUETOOTH_TURNED_OFF)) {
                    updateState(ViewState.RequestEnableBluetooth)
                }
                if (state is CoffeeMachineState.Failed || state is CoffeeMachineState.Error) {
                    coffeeMachineService.disconnect()
                } else if (state is CoffeeMachineState.DeviceAddress) {
                    // Only the mac is replaced, and nothing happens when no machine is set yet.
                    currentCoffeeMachine = currentCoffeeMachine?.copy(mac = state.deviceAddress)
                }
            }.launchIn(viewModelScope)

        viewModelScope.launch {
            coffeeMachineService
                .connectionState
                .collectLatest { state ->
                    if (state is MachineConnectionState.Connected) {
                        // When the machine reports a station Wi-Fi connection, the BLE link is
                        // dropped and LinkedMachine is not sent.
                        if (state.staConnectWifi) {
                            coffeeMachineService.disconnect()
                        } else {
                            updateState(ViewState.LinkedMachine)
                        }
                    } else if (state is MachineConnectionState.Disconnected) {
                        debugLog(TAG, "Status: ${state.status}")
                        when (state.status) {
                            CoffeeMachineServiceImpl.GATT_DISCONNECT -> {
                                debugLog(TAG, "CoffeeMachineServiceImpl.GATT_DISCONNECT")
                                // Before registration, the popup is shown and the flag is set.
                                // After registration, the status is ignored.
                                if (!isMachineConnected) {
                                    isErrorMessageShowed = true
                                    updateState(ViewState.ShowMessagePopup(R.string.make_sure_that_morning_machine_is_turned_on))
                                } else return@collectLatest
                            }
                            CoffeeMachineServiceImpl.GATT_CONN_TERMINATE_PEER_USER -> {
                                updateState(ViewState.ShowMessagePopup(R.string.make_sure_that_morning_machine_is_turned_on))
                                debugLog(TAG, "CoffeeMachineServiceImpl.GATT_CONN_TERMINATE_PEER_USER")
                            }
                            CoffeeMachineServiceImpl.GATT_ERROR -> {
                                // GATT_ERROR only clears the flag set by GATT_DISCONNECT and never
                                // shows anything itself.
                                if (isErrorMessageShowed) {
                                    isErrorMessageShowed = false
                                    return@collectLatest
                                }
                            }
                            CoffeeMachineServiceImpl.CONNECT_WIFI -> {
                                debugLog(TAG, "CoffeeMachineServiceImpl.CONNECT_WIFI")
                                currentCoffeeMachine?.let { createCoffeeMachine(it) }
                            }
                        }
                    }
                }
        }

        viewModelScope.launch {
            coffeeMachineService
                .wifiState
                .onEach { delay(3000) }
                .collectLatest { state ->
                    if (state is MachineWifiState.Connected) {
                        debugLog(TAG, "MachineWifiState.Connected")
                        createCoffeeMachine(currentCoffeeMachine)
                    } else if (state is MachineWifiState.Disconnected) {
                        updateState(
                            ViewState.ShowMessage(
                                R.string.you_have_been_disconnected_from_wifi_title,
                                R.string.you_have_been_disconnected_from_wifi
                            )
                        )
                    }
                }
        }.start()
    }

    /**
     * isMachineConnected becomes true even when the machine is null. This stops later disconnect
     * popups in either case.
     */
    private fun createCoffeeMachine(coffeeMachine: CoffeeMachine?) {
        debugLog(TAG, "createCoffeeMachine")
        isMachineConnected = true
        coffeeMachine?.let {
            viewModelScope.launch {
                val result = machineCreateUseCase.perform(coffeeMachine)
                try {
                    // getOrThrow rethrows a failed Result, and the catch turns it into the
                    // connection-failed message.
                    val machine = result.getOrThrow()
                    updateState(ViewState.SetupFinished(machine))
                } catch (e: Throwable) {
                    updateState(ViewState.ShowMessage(
                        R.string.connection_failed_title,
                        R.string.connection_failed_message
                    ))
                }
            }.start()
        } ?: run {
            updateState(
                ViewState.ShowMessage(
                    R.string.connection_failed_title,
                    R.string.connection_failed_message
                )
            )
        }
    }

    /**
     * Each event is sent from its own coroutine, so callers never suspend. Once the ViewModel is
     * cleared, viewModelScope is cancelled and no more events are sent.
     */
    private fun updateState(viewState: ViewState) {
        viewModelScope.launch {
            eventChannel.send(viewState)
        }
    }

    /**
     * Events the screen reacts to. SetupFinished carries the registered machine, and ShowMessage
     * uses the generic error title when none is given.
     */
    sealed class ViewState {
        object SearchingMachine : ViewState()
        object LinkedMachine : ViewState()
        object SearchingWIFI : ViewState()
        object ConnectToWiFi : ViewState()
        object CheckPermission : ViewState()
        object RequestEnableLocation : ViewState()
        object RequestEnableBluetooth : ViewState()
        object NoMachineFound : ViewState()
        object ConfigureWiFi : ViewState()
        data class SetupFinished(val coffeeMachine: CoffeeMachine) : ViewState()
        data class LinkingMachine(val machineName: String) : ViewState()
        data class ShowMessage(
            @StringRes val title: Int = R.string.error_title,
            @StringRes val message: Int
        ) : ViewState()
        data class ShowMessagePopup(@StringRes val message: Int) : ViewState()
        data class SearchingWIFIFinished(val wifiItems: List<BlufiScanResultItem>) : ViewState()
    }
}
