/*
 * Wraps an AWS IoT MQTT connection for coffee brewing requests and responses, exposing connect,
 * publish and subscribe as callback-based Kotlin Flows. Construction starts an IO coroutine that
 * attaches an IoT policy to the current identity. connect has to bring thingsConnectionState to
 * Connected, because publishing, disconnecting and subscription teardown all check that state
 * before acting. The state field is updated by the connection status callback and by disconnect.
 * Requests are serialized to JSON with the shared Gson instance, and each incoming message is
 * parsed first as an error, then as a response.
 */
@file:Suppress("DEPRECATION_ERROR")

package co.mirafen.morning.iot

import co.mirafen.morning.util.debugLog

import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.iot.AWSIotClient
import com.amazonaws.services.iot.model.AttachPolicyRequest
import com.google.gson.Gson
import com.google.gson.JsonParseException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import org.eclipse.paho.client.mqttv3.MqttClient

class ThingsManager(
    private val brokerEndpoint: String,
    private val awsCredentials: AWSCredentialsProvider
) : CoroutineScope {

    companion object {
        val TAG: String = ThingsManager::class.java.simpleName
    }

    private val job: CompletableJob = Job()

    /**
     * Coroutines launched from this scope run on the main dispatcher by default; init overrides
     * this with IO for the blocking attachPolicy call.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    internal val gson by lazy { Gson() }

    /**
     * Built on first use, which happens inside the init coroutine on the IO dispatcher. Its
     * credentials come from the AWSMobileClient singleton, not the constructor's provider, and its
     * region is fixed.
     */
    private val iotClient by lazy {
        AWSIotClient(AWSMobileClient.getInstance() as AWSCredentialsProvider).apply {
            setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1))
        }

    }

    /**
     * Each manager gets a newly generated client ID. Auto-reconnect is off, so a lost connection
     * arrives in connect's callback as a status that maps to Disconnected.
     */
    internal val iotMqttManager by lazy {
        AWSIotMqttManager(MqttClient.generateClientId(), brokerEndpoint).apply {
            isAutoReconnect = false
        }
    }

    var thingsConnectionState: ThingsConnectionState = ThingsConnectionState.Disconnected

    /**
     * Any exception from the policy attach is only logged and does not stop construction.
     */
    init {
        // Attach the IoT policy to the current identity
        launch(Dispatchers.IO) {
            try {
                debugLog(TAG, AWSMobileClient.getInstance().identityId)
                iotClient.attachPolicy(
                    AttachPolicyRequest()
                        .withPolicyName("PRODUserIotPolicy")
                        .withTarget(AWSMobileClient.getInstance().identityId)
                )
            } catch (e: Exception) {
                debugLog(TAG, e.message.toString())
            }
        }
    }

    fun isConnected(): Boolean {
        return thingsConnectionState == ThingsConnectionState.Connected
    }

    /**
     * If the state is already Connected, this emits Connected once and then only waits for
     * cancellation. Otherwise it emits on every status change: Reconnecting maps to Connecting,
     * and unlisted statuses map to Disconnected. When the callback carries a throwable, the state
     * field is still updated, but Error is emitted instead of the state.
     */
    fun connect(): Flow<ThingsConnectionState> = callbackFlow {
        if (thingsConnectionState == ThingsConnectionState.Connected) {
            offer(ThingsConnectionState.Connected)
        } else {
            iotMqttManager.connect(awsCredentials) { status, throwable ->
                debugLog(TAG, "MQTT connection status changed to: ${status.name}")
                thingsConnectionState = when (status) {
                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected -> ThingsConnectionState.Connected
                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting -> ThingsConnectionState.Connecting
                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Reconnecting -> ThingsConnectionState.Connecting

                    else -> ThingsConnectionState.Disconnected
                }
                if (throwable != null) {
                    offer(ThingsConnectionState.Error(throwable))
                } else {
                    offer(thingsConnectionState)
                }
            }
        }
        // Ending collection disconnects the shared MQTT connection, in the already-connected
        // branch as well.
        awaitClose { this@ThingsManager.disconnect() }
    }

    /**
     * Does nothing unless the state is Connected, and any exception from the client is only
     * logged.
     */
    fun disconnect() {
        try {
            if (thingsConnectionState == ThingsConnectionState.Connected) {
                iotMqttManager.disconnect()
                thingsConnectionState = ThingsConnectionState.Disconnected
            }
        } catch (e: Exception) {
            debugLog(TAG, "${e.message} MQTT disconnect error")
        }
    }

    /**
     * Serializes the request with Gson and hands the JSON string to the private overload.
     */
    fun publishTo(
        topic: String,
        qoS: AWSIotMqttQos = AWSIotMqttQos.QOS1,
        request: BrewCoffee.Request
    ): Flow<ThingsPublishingState> {
        val json = gson.toJson(request)
        return publishTo(topic, qoS, json)
    }

    private fun publishTo(
        topic: String,
        qoS: AWSIotMqttQos = AWSIotMqttQos.QOS1,
        msg: String
    ): Flow<ThingsPublishingState> = callbackFlow {
        debugLog(TAG, "Publish to topic $topic")
        debugLog(TAG, "Payload: $msg")
        // When not connected, nothing is emitted and the flow stays open until the collector
        // cancels.
        if (thingsConnectionState != ThingsConnectionState.Connected) {
            debugLog(TAG, "Cannot publish message to IoT because MQTT connection state is not connected.")
        } else {
            iotMqttManager.publishData(msg.toByteArray(), topic, qoS,
                { status, _ ->
                    debugLog(TAG, "Publish msg delivery status: ${status.name}")
                    // Success is reported only for QOS1. With QOS0, even a Success delivery status
                    // emits Fail.
                    if (status == AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus.Success && qoS == AWSIotMqttQos.QOS1) {
                        offer(ThingsPublishingState.Success)
                    } else {
                        offer(ThingsPublishingState.Fail)
                    }
                }, null)
        }
        awaitClose { }
    }

    fun subscribeTo(
        topic: String,
        qoS: AWSIotMqttQos = AWSIotMqttQos.QOS1
    ): Flow<ThingsSubscriptionState<BrewCoffee.Response>> = callbackFlow {
        debugLog(TAG, "Subscribe to topic $topic")

        // The status callback emits Success or Failure once. The message callback then runs for
        // each arrival on the topic.
        iotMqttManager.subscribeToTopic(topic, qoS, object : AWSIotMqttSubscriptionStatusCallback {
            override fun onSuccess() {
                offer(ThingsSubscriptionState.Success)
            }

            override fun onFailure(throwable: Throwable?) {
                offer(ThingsSubscriptionState.Failure(exception = throwable))
            }
        }) { topic, data ->
            val msg = String(data, charset("UTF-8"))
            debugLog(TAG, "Message  arrived: $msg")
            // A normal response usually parses as an Error with a null message, so it falls
            // through to the Response parse below. A parse exception here yields null.
            val error = try {
                gson.fromJson(
                    msg,
                    BrewCoffee.Error::class.java
                )
            } catch (e: JsonParseException) {
                null
            }
            if (error?.message != null) {
                offer(ThingsSubscriptionState.Error(error))
            } else {
                // A JsonParseException here is caught and the message is only logged.
                try {
                    offer(
                        ThingsSubscriptionState.MessageArrived(
                            topic,
                            gson.fromJson(msg, BrewCoffee.Response::class.java)
                        )
                    )
                } catch (e: JsonParseException) {
                    debugLog(TAG, "${e.message} Message parse error.")
                }
            }

        }
        // Unsubscribes only while connected, so tearing down after a disconnect makes no client
        // call.
        awaitClose {
            if (thingsConnectionState == ThingsConnectionState.Connected) {
                iotMqttManager.unsubscribeTopic(topic)
            }

        }
    }

    /**
     * Reified form of gson.fromJson that takes the target class from the type argument.
     */
    private inline fun <reified T : Any> convertFrom(json: String): T = gson.fromJson(json, T::class.java)

    /**
     * Any exception from the client is only logged.
     */
    fun unsubscribeTopic(topic: String) {
        try {
            iotMqttManager.unsubscribeTopic(topic)
        } catch (e: Exception) {
            debugLog(TAG, "${e.message} Publish error.")
        }
    }
}
