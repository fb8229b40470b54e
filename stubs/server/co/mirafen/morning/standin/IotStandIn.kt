// Stands in for AWS IoT Core's MQTT endpoint: a Moquette broker on 127.0.0.1 behind a small TLS
// WebSocket front on the address that the endpoint's host name resolves to (the JVM's hosts file),
// port 443, which is where AWSIotMqttManager always dials (wss://<endpoint>:443/mqtt?<SigV4 query>).
// The front takes any /mqtt... path (the signature is not checked) and relays the WebSocket frames
// to the broker's TCP port. Also answers IoT's AttachPolicy (PUT /target-policies/{policy}).
package co.mirafen.morning.standin

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.netty.bootstrap.Bootstrap
import io.netty.bootstrap.ServerBootstrap
import io.netty.buffer.ByteBuf
import io.netty.channel.Channel
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.ChannelInitializer
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioServerSocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.http.HttpObjectAggregator
import io.netty.handler.codec.http.HttpServerCodec
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame
import io.netty.handler.codec.http.websocketx.ContinuationWebSocketFrame
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolConfig
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler
import io.netty.handler.ssl.SslContextBuilder
import io.netty.util.ReferenceCountUtil
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.security.KeyStore
import java.util.Properties
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ThreadFactory
import javax.net.ssl.KeyManagerFactory
import kotlin.concurrent.thread

class IotStandIn(val endpoint: String) {
    val broker = Server()
    private val brokerPort = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
    private val group = NioEventLoopGroup(2, ThreadFactory { Thread(it, "iot-standin").apply { isDaemon = true } })

    /** Whether the front listens on port 443 (another test run on this machine may hold it for a while). */
    @Volatile var listening = false
        private set

    /** The identities that AttachPolicy was called for, with the policy's name. */
    val attachedPolicies = CopyOnWriteArrayList<String>()

    private val tls by lazy {
        val password = "standin".toCharArray()
        val keys = KeyStore.getInstance("PKCS12").apply {
            File(System.getProperty("standin.keystore", "target/standin/server.p12")).inputStream().use { load(it, password) }
        }
        SslContextBuilder.forServer(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }).build()
    }

    init {
        broker.startServer(MemoryConfig(Properties().apply {
            setProperty("host", "127.0.0.1")
            setProperty("port", brokerPort.toString())
            // Any client connects here with no credentials. AWS IoT Core instead authorizes each
            // connection, and each topic it uses, by the policies attached to its identity.
            setProperty("allow_anonymous", "true")
            setProperty("persistence_enabled", "false")
            setProperty("netty.mqtt.message_size", "65536")
        }))
        listen()
    }

    /** Listens on the endpoint's address, port 443; while another test run on this machine holds it, tries again each second. */
    private fun listen() {
        ServerBootstrap().group(group).channel(NioServerSocketChannel::class.java)
            .childHandler(object : ChannelInitializer<SocketChannel>() {
                override fun initChannel(ch: SocketChannel) {
                    ch.pipeline().addLast(
                        tls.newHandler(ch.alloc()),
                        HttpServerCodec(),
                        HttpObjectAggregator(65536),
                        WebSocketServerProtocolHandler(
                            WebSocketServerProtocolConfig.newBuilder()
                                .websocketPath("/mqtt").subprotocols("mqtt,mqttv3.1").checkStartsWith(true).build()
                        ),
                        Relay()
                    )
                }
            })
            .bind(InetAddress.getByName(endpoint), 443).addListener { bound ->
                if (bound.isSuccess) return@addListener run { listening = true }
                System.err.println("IoT stand-in: cannot listen on $endpoint:443 yet (${bound.cause()})")
                thread(isDaemon = true) { Thread.sleep(1000); listen() }
            }.awaitUninterruptibly()
    }

    /** AttachPolicy: PUT /target-policies/{policy}, the identity in the body's "target". */
    fun handle(request: Request): Response? {
        if (request.method != "PUT" || !request.path.startsWith("/target-policies/")) return null
        val target = Regex("\"target\"\\s*:\\s*\"([^\"]*)\"").find(request.text)?.groupValues?.get(1)
        // Any policy name is accepted and recorded, and a body with no "target" is recorded as
        // null. AWS IoT instead rejects a policy that does not exist.
        attachedPolicies += "${request.path.substringAfterLast('/')}:$target"
        return Response(200, "{}")
    }

    /** Relays the WebSocket's binary frames to the broker's TCP port and the broker's bytes back as binary frames. */
    private inner class Relay : ChannelInboundHandlerAdapter() {
        private var broker: Channel? = null
        private val pending = mutableListOf<ByteBuf>()

        override fun userEventTriggered(ctx: ChannelHandlerContext, event: Any) {
            if (event !is WebSocketServerProtocolHandler.HandshakeComplete) return super.userEventTriggered(ctx, event)
            val client = ctx.channel()
            Bootstrap().group(client.eventLoop()).channel(NioSocketChannel::class.java)
                .handler(object : ChannelInboundHandlerAdapter() {
                    override fun channelRead(c: ChannelHandlerContext, msg: Any) {
                        client.writeAndFlush(BinaryWebSocketFrame(msg as ByteBuf))
                    }

                    override fun channelInactive(c: ChannelHandlerContext) {
                        client.close()
                    }
                })
                .connect("127.0.0.1", brokerPort).addListener { done ->
                    if (!done.isSuccess) return@addListener client.close().let { }
                    broker = (done as io.netty.channel.ChannelFuture).channel()
                    pending.forEach { broker!!.write(it) }
                    pending.clear()
                    broker!!.flush()
                }
        }

        override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
            if (msg !is BinaryWebSocketFrame && msg !is ContinuationWebSocketFrame) return ReferenceCountUtil.release(msg).let { }
            val bytes = (msg as io.netty.handler.codec.http.websocketx.WebSocketFrame).content()
            val target = broker
            if (target == null) pending += bytes else target.writeAndFlush(bytes)
        }

        override fun channelInactive(ctx: ChannelHandlerContext) {
            broker?.close()
            pending.forEach { it.release() }
            pending.clear()
        }
    }
}
