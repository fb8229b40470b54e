// Stand-in for the BluFi client library's BlufiStatusResponse (blufi_custom.espressif), which no
// registry serves.
package blufi_custom.espressif.response;

/**
 * The device's Wi-Fi station state: whether it is connected and to which network.
 */
public class BlufiStatusResponse {
    private final boolean staConnectWifi;
    private final String staSSID;

    public BlufiStatusResponse(boolean staConnectWifi, String staSSID) {
        this.staConnectWifi = staConnectWifi;
        this.staSSID = staSSID;
    }

    public boolean isStaConnectWifi() {
        return staConnectWifi;
    }

    /**
     * SSID of the network the station uses, or null when the device reported none.
     */
    public String getStaSSID() {
        return staSSID;
    }
}
