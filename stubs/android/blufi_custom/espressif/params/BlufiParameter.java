// Stand-in for the BluFi client library's BlufiParameter (blufi_custom.espressif, Espressif's BluFi
// Android library as customised for this app), which no registry serves. The GATT UUIDs and the
// frame types of this stand-in's protocol; BlufiClient describes the framing.
package blufi_custom.espressif.params;

import java.util.UUID;

public final class BlufiParameter {

    private BlufiParameter() {
    }

    /** BluFi GATT service of the machines. */
    public static final UUID UUID_SERVICE = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
    /**
     * Second BluFi GATT service, advertised by the other machine family; it carries the same two
     * characteristics. The value is this stand-in's own choice.
     */
    public static final UUID UUID_SERVICE_RAZER = UUID.fromString("0000fffe-0000-1000-8000-00805f9b34fb");
    /** Characteristic the app writes frames to (write with response). */
    public static final UUID UUID_WRITE_CHARACTERISTIC = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    /** Characteristic the device sends frames on (notifications). */
    public static final UUID UUID_NOTIFICATION_CHARACTERISTIC = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    /** Client characteristic configuration descriptor that turns notifications on. */
    public static final UUID UUID_CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Firmware version: empty request; reply [status][version, UTF-8]. */
    public static final int TYPE_VERSION = 0x01;
    /** Wi-Fi station status: empty request; reply [status][connected 0/1][SSID, UTF-8]. */
    public static final int TYPE_STATUS = 0x02;
    /**
     * Wi-Fi scan: empty request; reply [status] then per network
     * [RSSI, signed byte][SSID length][SSID bytes].
     */
    public static final int TYPE_WIFI_SCAN = 0x03;
    /**
     * Wi-Fi configuration, no reply:
     * [op mode][SSID length][SSID bytes][password length][password, UTF-8].
     */
    public static final int TYPE_CONFIGURE = 0x04;
    /** Application data, both ways: request [data]; from the device [status][data]. */
    public static final int TYPE_CUSTOM_DATA = 0x05;
    /** Asks the device to drop the BLE link: empty, no reply. */
    public static final int TYPE_CLOSE_CONNECTION = 0x06;
    /** Error report from the device: [error code]. */
    public static final int TYPE_ERROR = 0x7F;

    /** Frame header: type (1 byte) and payload length (2 bytes, big-endian). */
    public static final int FRAME_HEADER_LENGTH = 3;
    /** Bytes per GATT write before the MTU is raised (the default ATT MTU of 23 less 3). */
    public static final int DEFAULT_PACKAGE_LENGTH_LIMIT = 20;
}
