// Starts the stand-ins for the app's outside services once per JVM, on 127.0.0.1 and free ports, and
// points the app's libraries at them: the AWS services through the regions override file that the
// JVM names (com.amazonaws.regions.RegionUtils.fileOverride).
package co.mirafen.morning.standin

import java.io.File
import java.net.BindException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Unlike AWS, where each service has its own host, every service in AWS_SERVICES goes to the one
 * aws server. That server tells Cognito's calls apart by their x-amz-target header and hands every
 * other call to awsRoutes in order. start() is synchronized, and after the first run the started
 * flag turns later calls into no-ops.
 */
object StandIns {
    const val POOL_ID = "ap-southeast-1_Local"
    const val REGION = "ap-southeast-1"
    /** The IoT endpoint's host, which the JVM's hosts file (stubs/hosts) maps to 127.0.0.2. */
    const val IOT_ENDPOINT = "local-ats.iot.ap-southeast-1.amazonaws.com"

    /** The AWS services whose endpoints the regions file sends to [aws]. */
    private val AWS_SERVICES = listOf("cognito-idp", "cognito-identity", "execute-api", "iot", "pinpoint", "mobiletargeting", "mobileanalytics")

    lateinit var cognito: CognitoStandIn
        private set
    lateinit var aws: Http
        private set
    lateinit var api: ApiStandIn
        private set
    /** The user pool's hosted UI domain (raw/amplifyconfiguration.json's WebDomain), served by [hostedUi]. */
    const val HOSTED_UI_DOMAIN = "auth.coffee-service.example"
    lateinit var hostedUi: Http
        private set
    /** AWS IoT's MQTT endpoint (broker behind a TLS WebSocket front) and the machine that answers on it. */
    lateinit var iot: IotStandIn
        private set
    lateinit var machine: MachineStandIn
        private set
    /** Pinpoint's endpoints, where the app registers its push token; PinpointManager names the host itself. */
    const val PINPOINT_HOST = "pinpoint.ap-southeast-1.amazonaws.com"
    lateinit var pinpoint: PinpointStandIn
        private set

    /** Handlers of the AWS calls other than Cognito's (REST paths); the first that answers wins. */
    val awsRoutes = CopyOnWriteArrayList<(Request) -> Response?>()
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        cognito = CognitoStandIn(POOL_ID)
        aws = Http(https = true) { request ->
            if (request.header("x-amz-target") != null) cognito.handle(request)
            else awsRoutes.firstNotNullOfOrNull { it(request) } ?: Response(404, "{}")
        }
        writeRegions(File(System.getProperty("com.amazonaws.regions.RegionUtils.fileOverride", "target/standin/regions.xml")))
        hostedUi = on443(HOSTED_UI_DOMAIN, cognito::hostedUi)
        api = ApiStandIn(File(System.getProperty("standin.seed", "stubs/seed.json")))
        System.setProperty("morning.api.url", api.apiUrl)
        System.setProperty("morning.shop.url", api.shopUrl)
        System.setProperty("morning.storage.url", api.storageUrl)
        iot = IotStandIn(IOT_ENDPOINT)
        awsRoutes += iot::handle
        machine = MachineStandIn(iot.broker)
        pinpoint = PinpointStandIn()
        on443(PINPOINT_HOST) { pinpoint.handle(it) ?: Response(404, "{}") }
        System.setProperty("morning.iot.endpoint", IOT_ENDPOINT)
        started = true
    }

    /**
     * Serves [host] over HTTPS on port 443, the port its client dials, at a loopback address of its own:
     * the first of 127.0.0.3 on that is free (another test JVM may hold one), which the JVM's hosts file
     * (read at each look-up) then names.
     */
    private fun on443(host: String, handler: (Request) -> Response): Http {
        for (last in 3..254) {
            val server = try {
                Http(https = true, address = "127.0.0.$last", port = 443, handler = handler)
            } catch (e: BindException) {
                continue
            }
            val hosts = File(System.getProperty("jdk.net.hosts.file", "target/standin/hosts"))
            val lines = if (hosts.exists()) hosts.readLines().filter { it.isNotBlank() && host !in it.split(Regex("\\s+")).drop(1) } else emptyList()
            hosts.writeText((lines + "127.0.0.$last $host").joinToString("\n", postfix = "\n"))
            return server
        }
        error("No loopback address is free for $host:443")
    }

    private fun writeRegions(file: File) {
        file.parentFile.mkdirs()
        val endpoints = AWS_SERVICES.joinToString("") {
            "<Endpoint><ServiceName>$it</ServiceName><Http>false</Http><Https>true</Https>" +
                "<Hostname>127.0.0.1:${aws.port}</Hostname></Endpoint>"
        }
        file.writeText("<XML><Regions><Region><Name>$REGION</Name><Domain>amazonaws.com</Domain>$endpoints</Region></Regions></XML>\n")
    }
}
