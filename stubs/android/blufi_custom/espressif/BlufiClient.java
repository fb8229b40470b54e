// Stand-in for the BluFi client library's BlufiClient (blufi_custom.espressif, Espressif's BluFi
// Android library as customised for this app), which no registry serves. It drives a real
// BluetoothGatt connection to the machine with this stand-in's own simple protocol:
//
// GATT: service BlufiParameter.UUID_SERVICE (or UUID_SERVICE_RAZER) with a write characteristic
// (UUID_WRITE_CHARACTERISTIC: app to device, write with response) and a notify characteristic
// (UUID_NOTIFICATION_CHARACTERISTIC: device to app, notifications turned on through its 0x2902
// descriptor).
//
// Framing: each direction is a byte stream of frames
//     [type: 1 byte][payload length: 2 bytes, big-endian][payload]
// The app cuts the stream into GATT writes of at most the post package length limit (20 bytes, or
// MTU - 3 after a successful MTU change, or what setPostPackageLengthLimit sets) and writes them
// one at a time, each after the previous write's onCharacteristicWrite. Notifications may split
// or join frames anywhere; the receiver appends them to a buffer and takes complete frames off it.
//
// Frames (type constants in BlufiParameter):
//     app to device                                           device to app
//     VERSION         (empty)                                 [status][version, UTF-8]
//     STATUS          (empty)                                 [status][connected 0/1][SSID, UTF-8]
//     WIFI_SCAN       (empty)                                 [status]{[RSSI, signed][SSID length][SSID]}*
//     CONFIGURE       [op mode][SSID len][SSID][pw len][pw]   (none)
//     CUSTOM_DATA     [data]                                  [status][data]  (sent at any time)
//     CLOSE_CONNECTION (empty): the device then drops the link
//     ERROR (device only) [error code]
// status 0 is success; any other value is passed on to the callback with a null response.
package blufi_custom.espressif;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import blufi_custom.espressif.params.BlufiConfigureParams;
import blufi_custom.espressif.params.BlufiParameter;
import blufi_custom.espressif.response.BlufiScanResult;
import blufi_custom.espressif.response.BlufiStatusResponse;
import blufi_custom.espressif.response.BlufiVersionResponse;

/**
 * BluFi link to one device. connect() opens the GATT connection; once services are discovered and
 * notifications are on, BlufiCallback.onGattPrepared runs. Requests are queued and written in
 * order; replies arrive on the BlufiCallback. GATT events are passed on to the GattCallback set
 * with setGattCallback. Callbacks run on the Bluetooth binder threads.
 */
public class BlufiClient {

    private final Context context;
    private final BluetoothDevice device;
    private BluetoothGattCallback userGattCallback;
    private BlufiCallback blufiCallback;

    private BluetoothGatt gatt;
    private BluetoothGattService service;
    private BluetoothGattCharacteristic writeChar;
    private BluetoothGattCharacteristic notifyChar;
    private boolean awaitingNotificationEnable = false;

    private int packageLengthLimit = BlufiParameter.DEFAULT_PACKAGE_LENGTH_LIMIT;
    private final ArrayDeque<Chunk> writeQueue = new ArrayDeque<>();
    private boolean writing = false;
    private final ByteArrayOutputStream receiveBuffer = new ByteArrayOutputStream();

    /** One GATT write; the last chunk of a frame carries the frame for its completion callback. */
    private static final class Chunk {
        final byte[] data;
        final int frameType;
        final byte[] framePayload;
        final boolean last;

        Chunk(byte[] data, int frameType, byte[] framePayload, boolean last) {
            this.data = data;
            this.frameType = frameType;
            this.framePayload = framePayload;
            this.last = last;
        }
    }

    public BlufiClient(Context context, BluetoothDevice device) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.device = device;
    }

    public void setGattCallback(BluetoothGattCallback callback) {
        userGattCallback = callback;
    }

    public void setBlufiCallback(BlufiCallback callback) {
        blufiCallback = callback;
    }

    /**
     * Bytes per GATT write from now on.
     */
    public synchronized void setPostPackageLengthLimit(int limit) {
        packageLengthLimit = Math.max(1, limit);
    }

    public void connect() {
        gatt = device.connectGatt(context, false, new GattCallback(), BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Closes the GATT client at once and drops everything not yet written.
     */
    public void close() {
        synchronized (this) {
            writeQueue.clear();
            writing = false;
            receiveBuffer.reset();
        }
        BluetoothGatt current = gatt;
        gatt = null;
        if (current != null) {
            current.close();
        }
    }

    /**
     * Asks the device to drop the link; the disconnect arrives on the GattCallback.
     */
    public void requestCloseConnection() {
        post(BlufiParameter.TYPE_CLOSE_CONNECTION, new byte[0]);
    }

    public void requestDeviceVersion() {
        post(BlufiParameter.TYPE_VERSION, new byte[0]);
    }

    public void requestDeviceStatus() {
        post(BlufiParameter.TYPE_STATUS, new byte[0]);
    }

    public void requestDeviceWifiScan() {
        post(BlufiParameter.TYPE_WIFI_SCAN, new byte[0]);
    }

    public void configure(BlufiConfigureParams params) {
        byte[] ssid = params.getStaSSIDBytes() != null ? params.getStaSSIDBytes() : new byte[0];
        byte[] password = params.getStaPassword() != null
                ? params.getStaPassword().getBytes(StandardCharsets.UTF_8) : new byte[0];
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write(params.getOpMode());
        payload.write(ssid.length);
        payload.write(ssid, 0, ssid.length);
        payload.write(password.length);
        payload.write(password, 0, password.length);
        post(BlufiParameter.TYPE_CONFIGURE, payload.toByteArray());
    }

    public void postCustomData(byte[] data) {
        post(BlufiParameter.TYPE_CUSTOM_DATA, data != null ? data : new byte[0]);
    }

    // Sending

    private void post(int type, byte[] payload) {
        byte[] frame = new byte[BlufiParameter.FRAME_HEADER_LENGTH + payload.length];
        frame[0] = (byte) type;
        frame[1] = (byte) (payload.length >> 8);
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, BlufiParameter.FRAME_HEADER_LENGTH, payload.length);
        synchronized (this) {
            for (int offset = 0; offset < frame.length; offset += packageLengthLimit) {
                int end = Math.min(frame.length, offset + packageLengthLimit);
                writeQueue.add(new Chunk(Arrays.copyOfRange(frame, offset, end), type, payload, end == frame.length));
            }
        }
        writeNext();
    }

    private void writeNext() {
        Chunk chunk;
        synchronized (this) {
            if (writing || writeQueue.isEmpty()) {
                return;
            }
            chunk = writeQueue.peek();
            writing = true;
        }
        if (!write(chunk.data)) {
            failFrame(BlufiCallback.CODE_WRITE_DATA_FAILED);
        }
    }

    @SuppressWarnings("deprecation")
    private boolean write(byte[] data) {
        BluetoothGatt current = gatt;
        BluetoothGattCharacteristic characteristic = writeChar;
        if (current == null || characteristic == null) {
            return false;
        }
        int writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        if (Build.VERSION.SDK_INT >= 33) {
            return current.writeCharacteristic(characteristic, data, writeType) == BluetoothStatusCodes.SUCCESS;
        }
        characteristic.setWriteType(writeType);
        characteristic.setValue(data);
        return current.writeCharacteristic(characteristic);
    }

    private void chunkWritten(int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            failFrame(status);
            return;
        }
        Chunk chunk;
        synchronized (this) {
            chunk = writeQueue.poll();
            writing = false;
        }
        if (chunk != null && chunk.last) {
            framePosted(chunk.frameType, chunk.framePayload, BlufiCallback.STATUS_SUCCESS);
        }
        writeNext();
    }

    /**
     * Drops the rest of the frame at the head of the queue and reports it failed.
     */
    private void failFrame(int status) {
        Chunk chunk;
        synchronized (this) {
            chunk = writeQueue.poll();
            while (chunk != null && !chunk.last) {
                chunk = writeQueue.poll();
            }
            writing = false;
        }
        if (chunk != null) {
            framePosted(chunk.frameType, chunk.framePayload, status);
        }
        writeNext();
    }

    /**
     * A frame was written (status 0) or failed; requests that expect a reply report a failure on
     * the reply's callback.
     */
    private void framePosted(int type, byte[] payload, int status) {
        BlufiCallback callback = blufiCallback;
        if (callback == null) {
            return;
        }
        switch (type) {
            case BlufiParameter.TYPE_CONFIGURE:
                callback.onPostConfigureParams(this, status);
                break;
            case BlufiParameter.TYPE_CUSTOM_DATA:
                callback.onPostCustomDataResult(this, status, payload);
                break;
            case BlufiParameter.TYPE_VERSION:
                if (status != BlufiCallback.STATUS_SUCCESS) callback.onDeviceVersionResponse(this, status, null);
                break;
            case BlufiParameter.TYPE_STATUS:
                if (status != BlufiCallback.STATUS_SUCCESS) callback.onDeviceStatusResponse(this, status, null);
                break;
            case BlufiParameter.TYPE_WIFI_SCAN:
                if (status != BlufiCallback.STATUS_SUCCESS) callback.onDeviceScanResult(this, status, null);
                break;
            default:
                break;
        }
    }

    // Receiving

    private void received(byte[] value) {
        if (value == null) {
            return;
        }
        List<byte[]> frames = new ArrayList<>();
        synchronized (this) {
            receiveBuffer.write(value, 0, value.length);
            byte[] buffered = receiveBuffer.toByteArray();
            int offset = 0;
            while (buffered.length - offset >= BlufiParameter.FRAME_HEADER_LENGTH) {
                int length = ((buffered[offset + 1] & 0xFF) << 8) | (buffered[offset + 2] & 0xFF);
                int end = offset + BlufiParameter.FRAME_HEADER_LENGTH + length;
                if (end > buffered.length) {
                    break;
                }
                frames.add(Arrays.copyOfRange(buffered, offset, end));
                offset = end;
            }
            receiveBuffer.reset();
            receiveBuffer.write(buffered, offset, buffered.length - offset);
        }
        for (byte[] frame : frames) {
            dispatch(frame[0] & 0xFF, Arrays.copyOfRange(frame, BlufiParameter.FRAME_HEADER_LENGTH, frame.length));
        }
    }

    private void dispatch(int type, byte[] payload) {
        BlufiCallback callback = blufiCallback;
        if (callback == null) {
            return;
        }
        if (type == BlufiParameter.TYPE_ERROR) {
            callback.onError(this, payload.length > 0 ? payload[0] & 0xFF : BlufiCallback.CODE_INVALID_DATA);
            return;
        }
        int status = payload.length > 0 ? payload[0] & 0xFF : BlufiCallback.CODE_INVALID_DATA;
        boolean ok = status == BlufiCallback.STATUS_SUCCESS;
        switch (type) {
            case BlufiParameter.TYPE_VERSION:
                callback.onDeviceVersionResponse(this, status,
                        ok ? new BlufiVersionResponse(utf8(payload, 1, payload.length)) : null);
                break;
            case BlufiParameter.TYPE_STATUS:
                if (ok && payload.length < 2) {
                    status = BlufiCallback.CODE_INVALID_DATA;
                    ok = false;
                }
                callback.onDeviceStatusResponse(this, status, ok
                        ? new BlufiStatusResponse(payload[1] != 0,
                        payload.length > 2 ? utf8(payload, 2, payload.length) : null)
                        : null);
                break;
            case BlufiParameter.TYPE_WIFI_SCAN:
                List<BlufiScanResult> results = ok ? parseScanResults(payload) : null;
                if (ok && results == null) {
                    status = BlufiCallback.CODE_INVALID_DATA;
                }
                callback.onDeviceScanResult(this, status, results);
                break;
            case BlufiParameter.TYPE_CUSTOM_DATA:
                callback.onReceiveCustomData(this, status,
                        ok ? Arrays.copyOfRange(payload, 1, payload.length) : null);
                break;
            default:
                break;
        }
    }

    private static List<BlufiScanResult> parseScanResults(byte[] payload) {
        List<BlufiScanResult> results = new ArrayList<>();
        int offset = 1;
        while (offset < payload.length) {
            if (offset + 2 > payload.length) {
                return null;
            }
            int rssi = payload[offset];
            int ssidLength = payload[offset + 1] & 0xFF;
            int ssidStart = offset + 2;
            if (ssidStart + ssidLength > payload.length) {
                return null;
            }
            results.add(new BlufiScanResult(utf8(payload, ssidStart, ssidStart + ssidLength), rssi));
            offset = ssidStart + ssidLength;
        }
        return results;
    }

    private static String utf8(byte[] bytes, int from, int to) {
        return new String(bytes, from, to - from, StandardCharsets.UTF_8);
    }

    // GATT

    @SuppressWarnings("deprecation")
    private boolean enableNotifications(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BlufiParameter.UUID_CLIENT_CONFIGURATION);
        if (descriptor == null) {
            return false;
        }
        byte[] value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        if (Build.VERSION.SDK_INT >= 33) {
            return gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS;
        }
        descriptor.setValue(value);
        return gatt.writeDescriptor(descriptor);
    }

    private void gattPrepared(BluetoothGatt gatt, boolean notificationsOn) {
        BlufiCallback callback = blufiCallback;
        if (callback != null) {
            callback.onGattPrepared(this, gatt, service, writeChar, notificationsOn ? notifyChar : null);
        }
    }

    private static boolean isNotifyCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic != null
                && BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC.equals(characteristic.getUuid());
    }

    private final class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                synchronized (BlufiClient.this) {
                    writeQueue.clear();
                    writing = false;
                    receiveBuffer.reset();
                }
            }
            if (userGattCallback != null) {
                userGattCallback.onConnectionStateChange(gatt, status, newState);
            }
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (userGattCallback != null) {
                userGattCallback.onServicesDiscovered(gatt, status);
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            service = gatt.getService(BlufiParameter.UUID_SERVICE);
            if (service == null) {
                service = gatt.getService(BlufiParameter.UUID_SERVICE_RAZER);
            }
            writeChar = service != null ? service.getCharacteristic(BlufiParameter.UUID_WRITE_CHARACTERISTIC) : null;
            notifyChar = service != null ? service.getCharacteristic(BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC) : null;
            if (notifyChar == null) {
                gattPrepared(gatt, false);
                return;
            }
            awaitingNotificationEnable = true;
            if (!enableNotifications(gatt, notifyChar)) {
                awaitingNotificationEnable = false;
                gattPrepared(gatt, false);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (userGattCallback != null) {
                userGattCallback.onDescriptorWrite(gatt, descriptor, status);
            }
            if (awaitingNotificationEnable && isNotifyCharacteristic(descriptor.getCharacteristic())) {
                awaitingNotificationEnable = false;
                gattPrepared(gatt, status == BluetoothGatt.GATT_SUCCESS);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                setPostPackageLengthLimit(mtu - 3);
            }
            if (userGattCallback != null) {
                userGattCallback.onMtuChanged(gatt, mtu, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (userGattCallback != null) {
                userGattCallback.onCharacteristicWrite(gatt, characteristic, status);
            }
            if (characteristic != null
                    && BlufiParameter.UUID_WRITE_CHARACTERISTIC.equals(characteristic.getUuid())) {
                chunkWritten(status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (isNotifyCharacteristic(characteristic)) {
                received(value);
            }
            if (userGattCallback != null) {
                userGattCallback.onCharacteristicChanged(gatt, characteristic, value);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (isNotifyCharacteristic(characteristic)) {
                received(characteristic.getValue());
            }
            if (userGattCallback != null) {
                userGattCallback.onCharacteristicChanged(gatt, characteristic);
            }
        }
    }
}
