// Stand-in for the BluFi client library's BlufiScanResult (blufi_custom.espressif), which no
// registry serves.
package blufi_custom.espressif.response;

/**
 * A Wi-Fi network the device found: its SSID and signal strength in dBm.
 */
public class BlufiScanResult {
    private final String ssid;
    private final int rssi;

    public BlufiScanResult(String ssid, int rssi) {
        this.ssid = ssid;
        this.rssi = rssi;
    }

    public String getSsid() {
        return ssid;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        return "BlufiScanResult{ssid='" + ssid + "', rssi=" + rssi + "}";
    }
}
