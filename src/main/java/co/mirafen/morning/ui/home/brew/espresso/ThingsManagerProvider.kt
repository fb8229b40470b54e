package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.iot.ThingsManager
import com.amazonaws.mobile.client.AWSMobileClient

internal object ThingsManagerProvider : () -> ThingsManager {
    /**
     * Builds a new manager on every call, using the shared AWSMobileClient instance.
     */
    override fun invoke() = ThingsManager(
        "things-endpoint.example",
        AWSMobileClient.getInstance()
    )
}
