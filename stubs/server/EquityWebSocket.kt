// Server stand-in: the equity price feed, the WebSocket the app opens at EquityConstant.WSS_URL
// (wss://equitytest.service.example/ws/equity, the address the app falls back to once sign-in has
// cleared its preferences, or the one AppEnvironment sets). com.sun.net.httpserver can't hand a
// connection over to another protocol, so the feed listens on a TLS socket of its own (StubServer's
// certificate, a loopback address of its own on the HTTPS port; the feed's host name resolves to
// it through the run's hosts file) and speaks the WebSocket protocol (RFC 6455) itself: the HTTP
// upgrade, then frames. The app's frames are JSON (WebSocketRequestData: task "cn" connects, "mw",
// "dp", "sfi" subscribe to channels such as "nse_cm|1594", "umw", "udp", "usfi" unsubscribe). The
// feed acknowledges the connect ([{"ak":"ok","task":"cn","msg":"connected"}]) and sends each
// subscribed scrip's price ("sf" ticks, WebSocketData; an index's, "sfi", "if" ticks) on subscribing and whenever the exchange's
// price moves (StubState.equityLtp); every frame it sends is zlib-deflated and Base64-encoded, the
// encoding the app's Utils.getDecodedString reverses.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.Deflater
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread

class EquityWebSocket(private val server: StubServer, tls: SSLContext, port: Int) : AutoCloseable {
    private val address: InetAddress = Random().let { r ->
        InetAddress.getByAddress(byteArrayOf(127, (1 + r.nextInt(254)).toByte(), r.nextInt(256).toByte(), (1 + r.nextInt(254)).toByte()))
    }
    private val listener: ServerSocket = tls.serverSocketFactory.createServerSocket(port, 50, address)
    private val sessions = CopyOnWriteArrayList<Session>()
    /** The feed's address, by its host name (in the server's certificate). */
    val url: String = "wss://$HOST" + (if (listener.localPort == 443) "" else ":${listener.localPort}") + "/ws/equity"

    /** One connected app: its socket and the channels it subscribed to, with the price last sent. */
    private inner class Session(val socket: Socket) {
        val out: OutputStream = socket.getOutputStream()
        val channels = ConcurrentHashMap<String, Double>()
        /** The channels subscribed to as indices ("sfi"), whose ticks are "if" frames. */
        val indices: MutableSet<String> = ConcurrentHashMap.newKeySet()
        fun send(json: String) = synchronized(out) {
            val deflater = Deflater()
            deflater.setInput(json.toByteArray())
            deflater.finish()
            val buffer = ByteArray(json.length + 64)
            val zipped = buffer.copyOf(deflater.deflate(buffer))
            deflater.end()
            frame(out, 0x1, Base64.getEncoder().encode(zipped))
        }
    }

    init {
        // the feed's host name (Preferences' WebSocket default) resolves to this listener
        System.getProperty("jdk.net.hosts.file")?.let { File(it) }?.takeIf { it.exists() }?.let { hosts ->
            hosts.writeText(hosts.readLines().filter { it.isNotBlank() && !it.endsWith(" $HOST") }
                .plus("${address.hostAddress} $HOST").joinToString("\n", postfix = "\n"))
        }
        thread(isDaemon = true, name = "stub-ws") {
            while (!listener.isClosed) {
                val socket = try { listener.accept() } catch (e: IOException) { break }
                thread(isDaemon = true, name = "stub-ws-session") { serve(socket) }
            }
        }
        // the exchange's ticks: each subscribed scrip whose price moved is sent again
        thread(isDaemon = true, name = "stub-ws-ticks") {
            while (!listener.isClosed) {
                Thread.sleep(200)
                for (s in sessions) for ((channel, sent) in s.channels) {
                    val tick = tick(channel, channel in s.indices)
                    if (tick.second != sent) runCatching { s.channels[channel] = tick.second; s.send(Gson().toJson(listOf(tick.first))) }
                }
            }
        }
    }

    override fun close() = listener.close()

    private fun serve(socket: Socket) = socket.use {
        val input = DataInputStream(socket.getInputStream().buffered())
        val request = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
        val key = request.firstOrNull { it.startsWith("sec-websocket-key:", ignoreCase = true) }?.substringAfter(':')?.trim()
        val path = request.firstOrNull()?.split(' ')?.getOrNull(1).orEmpty()
        val out = socket.getOutputStream()
        if (key == null || path != "/ws/equity") {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            server.log += "GET $path -> 404"
            return
        }
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        out.flush()
        server.log += "GET $path -> 101"
        val session = Session(socket).also { sessions += it }
        try {
            while (true) {
                val b0 = input.readUnsignedByte()
                val b1 = input.readUnsignedByte()
                var length = (b1 and 0x7f).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
                val mask = if (b1 and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (b0 and 0x0f) {
                    0x1 -> synchronized(server.state) { answer(session, String(payload)) }
                    0x8 -> { synchronized(session.out) { frame(session.out, 0x8, payload) }; break }
                    0x9 -> synchronized(session.out) { frame(session.out, 0xA, payload) }
                }
            }
        } catch (e: IOException) {
            // the app went away
        } finally {
            sessions -= session
        }
    }

    /** A frame from the app: connect, subscribe or unsubscribe. */
    private fun answer(session: Session, text: String) {
        val request = JsonParser.parseString(text).asJsonObject
        val task = request.get("task")?.asString.orEmpty()
        val channels = request.get("channel")?.asString.orEmpty().split('&').filter { it.contains('|') }
        when (task) {
            "cn" -> {
                val known = server.state.users.any { it.equityClientId != null && it.equityClientId == request.get("acctid")?.asString }
                session.send(Gson().toJson(listOf(mapOf("ak" to if (known) "ok" else "nk", "task" to "cn",
                    "msg" to if (known) "connected" else "unknown account"))))
            }
            "mw", "dp" -> for (channel in channels) {
                val tick = tick(channel)
                session.channels[channel] = tick.second
                session.send(Gson().toJson(listOf(tick.first)))
            }
            // the indices asked for together come in one frame
            "sfi" -> session.send(Gson().toJson(channels.map { channel ->
                session.indices += channel
                tick(channel, true).also { session.channels[channel] = it.second }.first
            }))
            "umw", "udp", "usfi" -> channels.forEach { session.channels.remove(it); session.indices.remove(it) }
        }
    }

    /** The "sf" tick of a channel ("nse_cm|1594"; an index's "if") and its price: the scrip's symbol is found in the users' watchlists and orders. */
    private fun tick(channel: String, index: Boolean = false): Pair<Map<String, Any>, Double> = synchronized(server.state) {
        val exchange = channel.substringBefore('|')
        val token = channel.substringAfter('|')
        val symbol = server.state.equitySymbol(token)
        val ltp = server.state.ltp(symbol)
        val close = server.state.price(symbol)
        val change = ltp - close
        val (volume, ltq, oi) = EquityRoutes.trading(server.state, symbol)
        mapOf("name" to if (index) "if" else "sf", "e" to exchange, "tk" to token, "ts" to symbol, "ltp" to ltp, "c" to close,
            "cng" to Math.round(change * 100) / 100.0, "nc" to Math.round(change * 10000 / close) / 100.0, "iv" to ltp, "ltt" to java.time.LocalTime.now().withNano(0).toString(),
            "v" to volume.toString(), "ltq" to ltq.toString(), "oi" to oi.toString()) to ltp
    }

    companion object {
        /** The host of the app's default WebSocket address. */
        const val HOST = "equitytest.service.example"

        private fun readLine(input: DataInputStream): String {
            val line = StringBuilder()
            while (true) {
                val c = input.read()
                if (c < 0 || c == '\n'.code) return line.toString().trimEnd('\r')
                line.append(c.toChar())
            }
        }

        /** Writes one unmasked frame (the server's frames are never masked). */
        private fun frame(out: OutputStream, opcode: Int, payload: ByteArray) {
            out.write(0x80 or opcode)
            when {
                payload.size < 126 -> out.write(payload.size)
                payload.size < 65536 -> { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xff) }
                else -> { out.write(127); for (i in 7 downTo 0) out.write(((payload.size.toLong() shr (8 * i)) and 0xff).toInt()) }
            }
            out.write(payload)
            out.flush()
        }
    }
}
