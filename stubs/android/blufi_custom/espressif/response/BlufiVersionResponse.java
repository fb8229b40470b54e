// Stand-in for the BluFi client library's BlufiVersionResponse (blufi_custom.espressif), which no
// registry serves.
package blufi_custom.espressif.response;

/**
 * The device's firmware version as it reports it.
 */
public class BlufiVersionResponse {
    private final String versionString;

    public BlufiVersionResponse(String versionString) {
        this.versionString = versionString;
    }

    public String getVersionString() {
        return versionString;
    }
}
