// Starts the stand-ins for the app's outside services once per JVM, on 127.0.0.1 and free ports, and
// points the app's libraries at them: the AWS services through the regions override file that the
// JVM names (com.amazonaws.regions.RegionUtils.fileOverride).
package co.mirafen.morning.standin

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object StandIns {
    const val POOL_ID = "ap-southeast-1_Local"
    const val REGION = "ap-southeast-1"

    /** The AWS services whose endpoints the regions file sends to [aws]. */
    private val AWS_SERVICES = listOf("cognito-idp", "cognito-identity", "execute-api", "iot", "pinpoint", "mobiletargeting", "mobileanalytics")

    lateinit var cognito: CognitoStandIn
        private set
    lateinit var aws: Http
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
        started = true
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
