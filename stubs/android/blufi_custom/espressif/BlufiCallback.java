// Stand-in for the BluFi client library's BlufiCallback (blufi_custom.espressif), which no registry
// serves. BlufiClient describes when each callback runs.
package blufi_custom.espressif;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;

import blufi_custom.espressif.response.BlufiScanResult;
import blufi_custom.espressif.response.BlufiStatusResponse;
import blufi_custom.espressif.response.BlufiVersionResponse;

/**
 * Results of a BlufiClient. status is STATUS_SUCCESS (0), a status byte the device sent, a GATT
 * status of a failed write, or one of the CODE_ values of this class; the response is null
 * unless status is STATUS_SUCCESS.
 */
public abstract class BlufiCallback {
    public static final int STATUS_SUCCESS = 0;
    /** A frame could not be written: no connection, no write characteristic or a refused write. */
    public static final int CODE_WRITE_DATA_FAILED = -3000;
    /** The device sent a frame whose payload does not have the documented layout. */
    public static final int CODE_INVALID_DATA = -4000;

    /**
     * Services are discovered and notifications are on. A null service or characteristic means
     * the device lacks it (or notifications could not be enabled); the link is then unusable.
     */
    public void onGattPrepared(BlufiClient client, BluetoothGatt gatt, BluetoothGattService service,
                               BluetoothGattCharacteristic writeChar, BluetoothGattCharacteristic notifyChar) {
    }

    public void onDeviceVersionResponse(BlufiClient client, int status, BlufiVersionResponse response) {
    }

    public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
    }

    public void onDeviceScanResult(BlufiClient client, int status, List<BlufiScanResult> results) {
    }

    public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
    }

    /** The configuration frame was written (or failed to be). */
    public void onPostConfigureParams(BlufiClient client, int status) {
    }

    /** The custom data frame was written (or failed to be). */
    public void onPostCustomDataResult(BlufiClient client, int status, byte[] data) {
    }

    /** The device reported an error. */
    public void onError(BlufiClient client, int errCode) {
    }
}
