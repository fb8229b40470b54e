// Stand-in for Amazon Pinpoint's targeting API (service mobiletargeting). PinpointManager sets its client's
// endpoint to pinpoint.<region>.amazonaws.com itself (no regions override), so StandIns serves that host on
// port 443 of a loopback address that the JVM's hosts file names. The app's PushRegistrationManager puts its
// FCM token and its user on the device's endpoint (UpdateEndpoint); endpoints are kept in memory by id, as last sent.
package co.mirafen.morning.standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class PinpointStandIn {
    /** The endpoints by id: the EndpointRequest last sent for each (Address = the token, User.UserId, ...). */
    val endpoints = ConcurrentHashMap<String, JsonObject>()

    private val endpoint = Regex("/v1/apps/([^/]+)/endpoints/([^/]+)")

    fun handle(request: Request): Response? {
        val match = endpoint.matchEntire(request.path) ?: return null
        if (request.method != "PUT") return null
        // The application id in the path is ignored, whereas Pinpoint answers NotFound for an
        // application that does not exist.
        endpoints[match.groupValues[2]] = JsonParser.parseString(request.text).asJsonObject
        return Response(202, """{"Message":"Accepted","RequestID":"${UUID.randomUUID()}"}""")
    }

    /** The user id on the endpoint whose address is [token], if any endpoint has it. */
    fun userOf(token: String): String? = endpoints.values.firstOrNull { it["Address"]?.asString == token }
        ?.getAsJsonObject("User")?.get("UserId")?.takeUnless { it.isJsonNull }?.asString
}
