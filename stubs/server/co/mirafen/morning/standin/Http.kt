// Small HTTP(S) server for the stand-ins, over the JDK's com.sun.net.httpserver, on 127.0.0.1 and a
// free port. HTTPS uses the self-signed key that stubs/make-certs.sh writes, which the test JVM trusts.
package co.mirafen.morning.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class Request(
    val method: String,
    val path: String,
    val query: Map<String, List<String>>,
    val headers: Map<String, String>,
    val body: ByteArray
) {
    fun param(name: String): String? = query[name]?.firstOrNull()
    fun header(name: String): String? = headers[name.lowercase()]
    val text: String get() = String(body)
}

class Response(val status: Int, val body: ByteArray = ByteArray(0), val type: String = "application/json",
               val headers: Map<String, String> = emptyMap()) {
    constructor(status: Int, text: String, type: String = "application/json") : this(status, text.toByteArray(), type)
}

class Http(https: Boolean, address: String = "127.0.0.1", port: Int = 0, private val handler: (Request) -> Response) {
    private val server: HttpServer = if (https) {
        HttpsServer.create(InetSocketAddress(address, port), 0).apply { httpsConfigurator = HttpsConfigurator(sslContext()) }
    } else {
        HttpServer.create(InetSocketAddress(address, port), 0)
    }
    val port: Int get() = server.address.port

    init {
        server.createContext("/") { exchange -> exchange.use { respond(it) } }
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server.start()
    }

    private fun respond(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val query = (uri.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.map {
            val (k, v) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }.groupBy({ it.first }, { it.second })
        // Only the first value of each request header is kept, under a lowercased name, whereas
        // the JDK's Headers keeps every value sent for a name; Request.header lowercases its
        // argument, so lookups match in any case.
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val request = Request(exchange.requestMethod, uri.rawPath, query, headers, exchange.requestBody.readBytes())
        val response = try {
            handler(request)
        } catch (e: Exception) {
            e.printStackTrace()
            Response(500, """{"message":"${e.javaClass.simpleName}"}""")
        }
        exchange.responseHeaders.add("Content-Type", response.type)
        response.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        val length = if (response.body.isEmpty()) -1L else response.body.size.toLong()
        exchange.sendResponseHeaders(response.status, length)
        if (response.body.isNotEmpty()) exchange.responseBody.write(response.body)
    }

    fun stop() = server.stop(0)

    companion object {
        fun sslContext(): SSLContext {
            val file = File(System.getProperty("standin.keystore", "target/standin/server.p12"))
            val password = "standin".toCharArray()
            val keys = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, password) } }
            val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }
            return SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
        }
    }
}
