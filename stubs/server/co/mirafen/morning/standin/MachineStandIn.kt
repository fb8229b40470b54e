// Stands in for the coffee machine behind AWS IoT: it takes the app's BREW and CANCEL requests on the
// request topic (morning/<identityId>/<appId>/brew/request) and answers on the response topic
// (.../brew/response) with the progress of the recipe it was sent: heating up to the recipe's
// temperature, blooming for its bloom seconds, coffee and water rising to the recipe's outputs, done;
// or the state it is in calls for: water low or no cup (it waits until that clears), a failing
// status (BLOCK, TIMEOUT, HARDWARE_FAULT) or an error with its code.
package co.mirafen.morning.standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.moquette.broker.Server
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import io.netty.buffer.Unpooled
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlin.math.roundToInt

class MachineStandIn(private val broker: Server) : AbstractInterceptHandler() {
    /** Milliseconds between two progress messages. */
    @Volatile var stepMillis = 100L
    /** The tank is low: the machine says so and waits. */
    @Volatile var waterLow = false
    /** No cup is under the spout: the machine says so and waits. */
    @Volatile var noCup = false
    /** A status the brew ends in halfway (BLOCK, TIMEOUT, HARDWARE_FAULT), or null. */
    @Volatile var failure: String? = null
    /** An error code the brew ends in after heating, with [errorMessage], or null. */
    @Volatile var errorCode: Int? = null
    @Volatile var errorMessage = "Machine error"

    /** The requests received, as JSON text, oldest first. */
    val requests = CopyOnWriteArrayList<String>()

    @Volatile private var brew: Brew? = null

    init {
        broker.addInterceptHandler(this)
    }

    /** Back to a ready machine, with no requests seen. */
    fun reset() {
        brew?.cancelled = true
        waterLow = false; noCup = false; failure = null; errorCode = null; errorMessage = "Machine error"
        requests.clear()
    }

    override fun getID() = "machine"

    override fun onSessionLoopError(error: Throwable) = error.printStackTrace()

    override fun onPublish(msg: InterceptPublishMessage) {
        val topic = msg.topicName
        val text = msg.payload.toString(Charsets.UTF_8)
        msg.payload.release()
        if (!topic.matches(Regex("morning/[^/]+/[^/]+/brew/request"))) return
        requests += text
        val request = JsonParser.parseString(text).asJsonObject
        when (request.get("action")?.asString) {
            "BREW" -> {
                brew?.cancelled = true
                brew = Brew(topic.removeSuffix("request") + "response", request).also { thread(isDaemon = true, name = "machine-brew") { it.run() } }
            }
            "CANCEL" -> brew?.cancelled = true
        }
    }

    private inner class Brew(val topic: String, val request: JsonObject) {
        @Volatile var cancelled = false
        private var sequenceNo = 0
        private val data = request.getAsJsonObject("data")
        private val recipe = data.getAsJsonObject("recipe")
        private val temperature = recipe.get("temperature").asInt
        private val mass = recipe.get("massOutput").asFloat
        private val water = recipe.get("waterOutput")?.asFloat ?: 0f
        private val bloom = recipe.get("bloomDuration")?.takeIf { !it.isJsonNull }?.asInt ?: 0

        fun run() {
            for (t in listOf(temperature - 6, temperature - 3, temperature)) if (!step("HEATING", t)) return
            while (waterLow) if (!step("WATER_LOW", temperature)) return
            while (noCup) if (!step("NO_CUP", temperature)) return
            errorCode?.let { code -> return send(error(code)) }
            for (s in 1..bloom) if (!step("BREWING", temperature, bloomLapse = s)) return
            val steps = 5
            for (i in 1 until steps) {
                if (i == steps / 2) failure?.let { return send(progress(it, temperature, mass * i / steps, water * i / steps)) }
                if (!step("BREWING", temperature, mass * i / steps, water * i / steps, bloom)) return
            }
            send(progress("DONE", temperature, mass, water, bloom))
        }

        /** Sends one progress message after a pause; false when the brew was cancelled meanwhile (then CANCEL is sent). */
        private fun step(status: String, temperature: Int, mass: Float = 0f, water: Float = 0f, bloomLapse: Int = 0): Boolean {
            Thread.sleep(stepMillis)
            if (cancelled) {
                if (brew === this) send(progress("CANCEL", temperature, mass, water, bloomLapse, action = "CANCEL"))
                return false
            }
            send(progress(status, temperature, mass, water, bloomLapse))
            return true
        }

        private fun progress(status: String, temperature: Int, mass: Float, water: Float, bloomLapse: Int = 0, action: String = "BREW") =
            JsonObject().apply {
                addProperty("sequenceNo", ++sequenceNo)
                addProperty("action", action)
                add("data", JsonObject().apply {
                    add("recipeType", data.get("type"))
                    add("progress", JsonObject().apply {
                        addProperty("status", status)
                        addProperty("temperature", temperature)
                        addProperty("waterOutput", (water * 10).roundToInt() / 10f)
                        addProperty("massOutput", (mass * 10).roundToInt() / 10f)
                        addProperty("bloomLapse", bloomLapse)
                    })
                })
                listOf("userId", "appUserId", "machineId", "appId").forEach { add(it, request.get(it)) }
            }

        private fun error(code: Int) = JsonObject().apply {
            addProperty("timestamp", java.time.Instant.now().toString())
            addProperty("status", 409)
            addProperty("domain", "machine")
            addProperty("code", code)
            addProperty("message", errorMessage)
            add("errors", com.google.gson.JsonArray())
        }

        private fun send(message: JsonObject) {
            broker.internalPublish(
                MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE).retained(false)
                    .payload(Unpooled.copiedBuffer(message.toString(), Charsets.UTF_8)).build(),
                "machine"
            )
        }
    }
}
