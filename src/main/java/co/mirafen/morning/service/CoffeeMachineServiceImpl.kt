/*
 * Manages a BLE link to a device through a BluFi client and turns the GATT and BluFi callbacks
 * into flows of connection state, machine events, Wi-Fi join results and Wi-Fi scan lists. connect
 * builds the client, and a timed check closes it if GATT never reports a connection. Once the link
 * is ready, an MTU request leads to a version request, then a MAC address request sent as custom
 * data, then a status request whose answer emits Connected. connectWifi sends station parameters,
 * and the later status answer goes to wifiState instead. Flags shared between the public calls and
 * the callbacks decide which flow each answer reaches.
 */
package co.mirafen.morning.service

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import blufi_custom.espressif.BlufiCallback
import blufi_custom.espressif.BlufiClient
import blufi_custom.espressif.params.BlufiConfigureParams
import blufi_custom.espressif.response.BlufiScanResult
import blufi_custom.espressif.response.BlufiStatusResponse
import blufi_custom.espressif.response.BlufiVersionResponse
import co.mirafen.morning.util.getSSIDRawData
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@Singleton
class CoffeeMachineServiceImpl @Inject constructor(
  @ApplicationContext private val context: Context,
) : CoffeeMachineService, CoroutineScope {

  /**
   * The getter builds a new Job on every read, so each launch in this class gets its own parent
   * and no single job cancels them all.
   */
  override val coroutineContext: CoroutineContext
    get() = Job() + Dispatchers.Main

  /**
   * Rendezvous channel: send suspends until a collector takes the value, and receiveAsFlow hands
   * each value to only one collector.
   */
  private val _connectionState = Channel<MachineConnectionState>()
  override val connectionState: Flow<MachineConnectionState>
    get() = _connectionState.receiveAsFlow()

  private val _state = Channel<CoffeeMachineState>()
  override val state: Flow<CoffeeMachineState>
    get() = _state.receiveAsFlow()

  /**
   * Holds the latest scan list for late collectors; tryEmit on a MutableStateFlow cannot fail.
   */
  private val _wifiScanResults = MutableStateFlow<List<BlufiScanResult>>(emptyList())
  override val wifiScanResults: StateFlow<List<BlufiScanResult>>
    get() = _wifiScanResults.asStateFlow()

  private val _wifiState = Channel<MachineWifiState>()
  override val wifiState: Flow<MachineWifiState>
    get() = _wifiState.receiveAsFlow()


  /**
   * The adapter-state callback passed in connect reports a switched-off adapter unless the user
   * asked to close the link.
   */
  private val bluetoothReceiver = BluetoothReceiver(context)

  private var blufiClient: BlufiClient? = null

  /**
   * connectJob is the timeout coroutine of the latest connect; the flags below are written by the
   * public calls and read in the callbacks.
   */
  private var connectJob: Job? = null
  private var scanningWifi: Boolean = false
  private var connectingWifi: Boolean = false
  private var connected: Boolean = false
  private var requestCloseConnection = false
  private var requestMacAddress = false

  override fun connect(device: BluetoothDevice) {

    bluetoothReceiver.registerReceiver { adapterState ->
      if (adapterState == BluetoothAdapter.STATE_OFF && !requestCloseConnection) {
        trySend(CoffeeMachineState.Failed(BLUETOOTH_TURNED_OFF))
      }
    }

    // The old job is cancelled so its timeout cannot close the client that this call creates.
    connectJob?.cancel()
    connectJob = launch {
      requestCloseConnection = false
      if (blufiClient != null) {
        close()
      }
      blufiClient = BlufiClient(context, device).apply {
        setGattCallback(GattCallback())
        setBlufiCallback(BluetoothWifiCallback())
        connect()
      }

      // After SCAN_PERIOD (5000 ms), connected is still false unless onGattConnected ran, so the
      // client is closed and Disconnected(GATT_ERROR) is sent.
      delay(SCAN_PERIOD)

      if (!connected) {
        close()
        _connectionState.send(MachineConnectionState.Disconnected(GATT_ERROR))
      }
    }
  }

  private fun close() {
    blufiClient?.close()
    blufiClient = null
  }

  /**
   * requestCloseConnection is set before the close request so that the resulting GATT disconnect
   * is not reported as a Disconnected state.
   */
  override fun disconnect() {
    //A BroadcastReceiver needs to be registered before a call to connect and unregistered after disconnect
    bluetoothReceiver.unregisterReceiver()
    connectJob?.cancel()
    requestCloseConnection = true
    blufiClient?.requestCloseConnection()
  }

  override fun startScanWifi() {
    // A second scan is ignored until onDeviceScanResult or a GATT state change clears the flag.
    if (scanningWifi) {
      return
    }
    scanningWifi = true
    requestDeviceWifiScan()
  }

  override fun connectWifi(ssid: String, password: String) {
    // While this is true, the next status answer goes to wifiState, and a GATT drop is reported
    // with CONNECT_WIFI instead of the GATT status.
    connectingWifi = true

    val params = BlufiConfigureParams().apply {
      opMode = 1 // station mode
      staSSIDBytes = getSSIDRawData(ssid)
      staPassword = password
    }

    configure(params)
  }

  private fun configure(params: BlufiConfigureParams) {
    blufiClient?.configure(params)
  }

  private fun requestDeviceStatus() {
    blufiClient?.requestDeviceStatus()
  }

  private fun requestDeviceVersion() {
    blufiClient?.requestDeviceVersion()
  }

  private fun requestDeviceWifiScan() {
    blufiClient?.requestDeviceWifiScan()
  }

  private fun requestDeviceMacAddress() {
    // The flag makes the next custom data reply be emitted as DeviceAddress rather than
    // CustomData.
    requestMacAddress = true
    postCustomData("aaa")
  }

  private fun postCustomData(customData: String) {
    blufiClient?.postCustomData(customData.toByteArray())
  }

  private fun onGattConnected() {
    scanningWifi = false
    connected = true
  }

  /**
   * Example: with connectingWifi true and a drop with status 8, Disconnected(1000) is sent.
   * Nothing is sent after a requested close.
   */
  private fun onGattDisconnected(status: Int) {
    scanningWifi = false
    connected = false
    if (!requestCloseConnection) {
      requestCloseConnection = false

      launch {
        _connectionState.send(MachineConnectionState.Disconnected(if (connectingWifi) CONNECT_WIFI else status))
        connectingWifi = false
      }
    }
  }

  /**
   * send suspends on the rendezvous channel, so each event gets its own coroutine and callers are
   * never blocked.
   */
  private fun trySend(state: CoffeeMachineState) {
    launch {
      _state.send(state)
    }
  }

  // Hook for when the Blufi characteristics are ready; nothing to do yet
  private fun onGattServiceCharacteristicDiscovered() {
  }

  inner class GattCallback : BluetoothGattCallback() {
    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {

      // Any status other than GATT_SUCCESS counts as a disconnect, whatever newState says, and the
      // GATT object is closed.
      if (status == BluetoothGatt.GATT_SUCCESS) {
        when (newState) {
          BluetoothProfile.STATE_CONNECTED -> {
            onGattConnected()
          }

          BluetoothProfile.STATE_DISCONNECTED -> {
            gatt?.close()
            onGattDisconnected(status)
          }
        }
      } else {
        gatt?.close()
        onGattDisconnected(status)
      }
    }


    override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
      // On success the handshake goes on with the version request. On failure the client keeps
      // 20-byte packets and only a failure is sent.
      if (status == BluetoothGatt.GATT_SUCCESS) {
        requestDeviceVersion()
      } else {
        // fall back to the default BLE packet length
        blufiClient?.setPostPackageLengthLimit(20)

        trySend(CoffeeMachineState.Failed(status))
      }
      onGattServiceCharacteristicDiscovered()
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
      // A failed discovery or a failed write drops the link, and the Failed state carries the GATT
      // status.
      if (status != BluetoothGatt.GATT_SUCCESS) {
        gatt?.disconnect()
        trySend(CoffeeMachineState.Failed(status))
      }
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
      if (status != BluetoothGatt.GATT_SUCCESS) {
        gatt?.disconnect()
        trySend(CoffeeMachineState.Failed(status))
      }
    }
  }

  inner class BluetoothWifiCallback : BlufiCallback() {
    override fun onGattPrepared(
      client: BlufiClient?,
      gatt: BluetoothGatt?,
      service: BluetoothGattService?,
      writeChar: BluetoothGattCharacteristic?,
      notifyChar: BluetoothGattCharacteristic?
    ) {
      // Without the service or both characteristics the BluFi exchange cannot run, so the link is
      // dropped.
      if (service == null) {
        gatt?.disconnect()
        return
      } else if (writeChar == null) {
        gatt?.disconnect()
        return
      } else if (notifyChar == null) {
        gatt?.disconnect()
        return
      }

      // Asks for a 128-byte MTU, but 23 on Samsung devices at API level Q.
      var mtu = 128

      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
        val manufacturer = Build.MANUFACTURER
        if (manufacturer.lowercase(Locale.ROOT).startsWith("samsung")) {
          mtu = 23
        }
      }

      // If requestMtu returns false, onMtuChanged never fires, so the handshake is started here
      // with the default BLE packet length.
      if (gatt?.requestMtu(mtu) != true) {
        blufiClient?.setPostPackageLengthLimit(20)
        requestDeviceVersion()
        onGattServiceCharacteristicDiscovered()
      }
    }

    override fun onDeviceVersionResponse(client: BlufiClient?, status: Int, response: BlufiVersionResponse?) {
      // A null response gives an empty version string. A successful version reply leads straight
      // to the MAC address request.
      if (status == STATUS_SUCCESS) {
        val version = response?.versionString ?: ""

        trySend(CoffeeMachineState.DeviceVersion(version))
        requestDeviceMacAddress()
      } else {
        trySend(CoffeeMachineState.Failed(status))
      }
    }

    override fun onDeviceStatusResponse(client: BlufiClient?, status: Int, response: BlufiStatusResponse?) {
      // Status is acted on only while connected. A failed status, a null response or a closed link
      // all send Failed(status).
      if (status == STATUS_SUCCESS && response != null && connected) {

        // Only report the status while the GATT connection is up
        launch {
          // A status answered during a Wi-Fi join is read as the join result and ends the join.
          // Otherwise it is the first Connected report with the current SSID.
          if (connectingWifi) {
            connectingWifi = false
            if (response.isStaConnectWifi) {
              _wifiState.send(MachineWifiState.Connected)
            } else {
              _wifiState.send(MachineWifiState.Disconnected)
            }
          } else {
            _connectionState.send(MachineConnectionState.Connected(response.isStaConnectWifi, response.staSSID))
          }
        }
      } else {
        trySend(CoffeeMachineState.Failed(status))
      }
    }

    override fun onDeviceScanResult(client: BlufiClient?, status: Int, results: List<BlufiScanResult>?) {
      // Each result, good or bad, clears the scan guard. A failure publishes an empty list so
      // stale networks vanish.
      scanningWifi = false
      if (status == STATUS_SUCCESS) {
        _wifiScanResults.tryEmit(results ?: emptyList())
      } else {
        _wifiScanResults.tryEmit(emptyList())

        trySend(CoffeeMachineState.Failed(status))
      }
    }

    override fun onReceiveCustomData(client: BlufiClient?, status: Int, data: ByteArray?) {
      if (status == STATUS_SUCCESS) {
        if (data != null) {
          // Bytes are decoded with the platform default charset.
          val customStr = String(data)

          if (requestMacAddress) {
            requestMacAddress = false
            trySend(CoffeeMachineState.DeviceAddress(customStr))
          } else {
            trySend(CoffeeMachineState.CustomData(customStr))
          }
        }
      } else {
        trySend(CoffeeMachineState.Failed(status))
      }
    }

    override fun onPostConfigureParams(client: BlufiClient?, status: Int) {
      if (status == STATUS_SUCCESS) {
        // During a Wi-Fi join the status is polled after 5 seconds so the device has time to join;
        // other configurations are checked at once.
        if (connectingWifi) {
          launch {
            // give the device time to join the network before polling its status
            delay(5000)
            requestDeviceStatus()
          }
        } else {
          requestDeviceStatus()
        }
      } else {
        trySend(CoffeeMachineState.Failed(status))
      }
    }

    override fun onPostCustomDataResult(client: BlufiClient?, status: Int, data: ByteArray?) {
      // The MAC request's post result leads here, so its success triggers the status request that
      // ends the connect handshake.
      if (status == STATUS_SUCCESS) {
        launch {
          requestDeviceStatus()
        }
      } else {
        trySend(CoffeeMachineState.Failed(status))
      }
    }

    /**
     * BluFi client errors are sent as Error, not Failed, so collectors can tell them apart.
     */
    override fun onError(client: BlufiClient?, errCode: Int) {
      trySend(CoffeeMachineState.Error(errCode))
    }
  }

  companion object {
    /**
     * CONNECT_WIFI and BLUETOOTH_TURNED_OFF are codes this class itself puts into Disconnected and
     * Failed. STATUS_SUCCESS is compared with BluFi callback statuses.
     */
    const val CONNECT_WIFI = 1000
    const val BLUETOOTH_TURNED_OFF = 143
    const val GATT_DISCONNECT = 0
    const val GATT_ERROR = 133
    const val GATT_CONN_TERMINATE_PEER_USER = 19
    private const val SCAN_PERIOD: Long = 5000
    private const val STATUS_SUCCESS = 0
  }
}
