package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.iot.ThingsManager
import com.amazonaws.mobile.client.AWSMobileClient

internal object ThingsManagerProvider : () -> ThingsManager {
    /**
     * Builds a new manager on every call, using the shared AWSMobileClient instance. The system
     * property morning.iot.endpoint, when set, names another IoT endpoint, in the form
     * <name>.iot.<region>.amazonaws.com that AWSIotMqttManager reads the region from.
     */
    override fun invoke() = ThingsManager(
        System.getProperty("morning.iot.endpoint", "things-endpoint.example"),
        AWSMobileClient.getInstance()
    )
}
