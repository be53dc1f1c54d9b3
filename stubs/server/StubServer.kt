// Server stand-in: a small HTTPS server on the loopback address that answers the app's own API
// paths (onboarding, MF "core", wealth, equity) under one root, from the in-memory state in
// StubState. It listens on a loopback address of its own (127.x.y.z, one per JVM, so that runs side
// by side don't clash) on the HTTPS port (443; the system property stubserver.port may name another).
// The host names that the code fixes itself (src/test/resources/hosts) resolve to that address
// through the JDK's hosts file (jdk.net.hosts.file, set in surefire's argLine), which the server
// writes, as a tester's device would be set up; they are in its certificate too.
// Its certificate is made once per JVM by the JDK's keytool; the device trusts it as a tester
// installs a certificate on a phone (trustDevice), since every client of the app is TLS-only.
// Test code only (a test source root, not part of the app). The app reaches it through its own
// QA environment setting (see src/test/java/com/elsavo/start/AppEnvironment.kt).
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Random
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** One request: its path parameters, query, headers and JSON body, and the signed-in user. */
class Call(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    private val headers: Map<String, String>,
    val body: JsonObject,
    val state: StubState,
) {
    fun header(name: String): String? = headers[name.lowercase()]

    /** The user whose access token the request carries (x-fi-access-token or Authorization). */
    val user: StubState.User?
        get() {
            val token = (header("x-fi-access-token") ?: header("authorization"))
                ?.removePrefix("Bearer ")?.trim()
            return token?.let { state.userForToken(it) }
        }

    fun str(name: String): String? =
        body.get(name)?.takeIf { it.isJsonPrimitive }?.asString

    fun obj(name: String): JsonObject? = body.get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    fun requireUser(): StubState.User = user ?: throw ApiError(401, "1001", "Session expired, please sign in again")
}

/** An answer the app reads as an error: HTTP status plus the envelope's first error entry. */
class ApiError(val status: Int, val code: String, val desc: String) : RuntimeException(desc)

class StubServer(port: Int = Integer.getInteger("stubserver.port", 443)) : AutoCloseable {
    val state = StubState()
    /** Every request answered, "METHOD path -> status", in order. */
    val log: MutableList<String> = CopyOnWriteArrayList()

    private val http = HttpsServer.create(InetSocketAddress(address, port), 0)
    private val routes = mutableListOf<Triple<String, List<String>, (Call) -> Any?>>()
    private val gson = GsonBuilder().create()

    val port: Int get() = http.address.port
    /** host:port of the server, the port left out where it is the HTTPS one. */
    val authority: String get() = address.hostAddress + if (port == 443) "" else ":$port"
    /** The root every stack of the app is pointed at, ending in "/". */
    val baseUrl: String get() = "https://$authority/"

    /** The server's TLS context (its certificate); the equity WebSocket listens with it too. */
    val tls: SSLContext = SSLContext.getInstance("TLS").apply {
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keys.init(KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, PASSWORD) } }, PASSWORD)
        init(keys.keyManagers, null, null)
    }

    init {
        EquityRegistrationRoutes.register(this)
        OnboardingRoutes.register(this)
        PortfolioRoutes.register(this)
        MFExternalRoutes.register(this) // before MFPortfolioRoutes: a fetched statement's summary
        MFPortfolioRoutes.register(this)
        MFActivityRoutes.register(this)
        MFBuyRoutes.register(this)
        AccountRoutes.register(this)
        EquityRoutes.register(this)
        EquityAccountRoutes.register(this)
        EquityFeatureRoutes.register(this)
        SessionRoutes.register(this)
        ProductRoutes.register(this)
        RegistrationRoutes.register(this)
        NotificationRoutes.register(this)
        MFPlanRoutes.register(this)
        ContentRoutes.register(this)
        DocumentRoutes.register(this)
        http.httpsConfigurator = HttpsConfigurator(tls)
        http.createContext("/") { ex -> handle(ex) }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
    }

    /** Adds an answer for METHOD and a path such as "core/investor/banks/{id}" (no leading slash). */
    fun route(method: String, path: String, answer: (Call) -> Any?) {
        routes += Triple(method, path.trim('/').split('/'), answer)
    }

    fun start(): StubServer = apply { http.start() }

    /** The JVM's default trust store becomes this server's certificate, so the app's clients trust it. */
    fun trustDevice() {
        System.setProperty("javax.net.ssl.trustStore", keyStore.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", String(PASSWORD))
        // Conscrypt (the device's TLS provider, behind a plain SSLContext.getInstance("TLS") such as the
        // legacy HttpClient's) keeps the default trust manager it made first, from the store before this one
        runCatching {
            Class.forName("org.conscrypt.SSLParametersImpl").getDeclaredField("defaultX509TrustManager")
                .apply { isAccessible = true }.set(null, null)
        }
    }

    override fun close() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.trim('/')
        val segments = path.split('/').map { URLDecoder.decode(it, "UTF-8") }
        var status = 200
        var extraHeaders = emptyMap<String, String>()
        val reply: Any? = try {
            val matches = match(ex.requestMethod, segments)
            if (matches.isEmpty()) throw ApiError(404, "404", "No such endpoint: ${ex.requestMethod} /$path")
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            // a JSON list body (e.g. symbols to delete) is handed on under "items"
            val json = text.takeIf { it.isNotBlank() }?.let { runCatching { JsonParser.parseString(it) }.getOrNull() }
            val body = when {
                // a form body (the legacy calls' key=value pairs) is handed on as its fields
                json == null -> JsonObject().apply { query(text.trim().takeIf { '=' in it }).forEach { (k, v) -> addProperty(k, v) } }
                json.isJsonObject -> json.asJsonObject
                else -> JsonObject().apply { add("items", json) }
            }
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            // the first route of the path that answers: one that throws Pass leaves the call to the next
            val data = synchronized(state) {
                matches.firstNotNullOf { (params, answer) ->
                    val call = Call(ex.requestMethod, path, params, query(ex.requestURI.rawQuery), headers, body, state)
                    try { Answer(answer(call)) } catch (e: Pass) { null }
                }.data
            }
            if (data is Raw) { extraHeaders = data.headers; data.json }
            else if (data is Bytes) { extraHeaders = data.headers + ("Content-Type" to data.contentType); data }
            else if (data is Text) { extraHeaders = data.headers + ("Content-Type" to data.contentType); data.text }
            else envelope(200, data)
        } catch (e: ApiError) {
            status = e.status
            errorEnvelope(e)
        } catch (e: Exception) {
            status = 500
            errorEnvelope(ApiError(500, "500", e.toString()))
        }
        log += "${ex.requestMethod} /$path -> $status"
        val bytes = if (reply is Bytes) reply.bytes else (if (reply is String) reply else gson.toJson(reply)).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        extraHeaders.forEach { (k, v) -> if (k == "Content-Type") ex.responseHeaders.set(k, v) else ex.responseHeaders.add(k, v) }
        // a HEAD request gets the headers of what a GET would send, no body
        if (ex.requestMethod == "HEAD") return ex.sendResponseHeaders(status, -1).also { ex.close() }
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun match(method: String, segments: List<String>): List<Pair<Map<String, String>, (Call) -> Any?>> {
        val found = mutableListOf<Pair<Map<String, String>, (Call) -> Any?>>()
        for ((m, pattern, answer) in routes) {
            if (m != method || pattern.size != segments.size) continue
            val params = mutableMapOf<String, String>()
            val ok = pattern.indices.all { i ->
                val p = pattern[i]
                if (p.startsWith("{")) { params[p.trim('{', '}')] = segments[i]; true } else p == segments[i]
            }
            if (ok) found += params to answer
        }
        return found
    }

    private fun query(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val k = it.substringBefore('='); val v = it.substringAfter('=', "")
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        } ?: emptyMap()

    /** The envelope every response class of the app extends (MFNetworkResponse): code, success, desc, errors, data. */
    private fun envelope(code: Int, data: Any?): Map<String, Any?> = linkedMapOf(
        "code" to code, "success" to true, "name" to "OK", "type" to "SUCCESS",
        "desc" to "Success", "errors" to emptyList<Any>(), "data" to data,
    )

    private fun errorEnvelope(e: ApiError): Map<String, Any?> = linkedMapOf(
        "code" to e.status, "success" to false, "name" to "ERROR", "type" to "CLIENT_ERROR",
        "desc" to e.desc, "errors" to listOf(mapOf("code" to e.code, "desc" to e.desc)),
    )

    /** Thrown by an answer that leaves the call to the next route of the same method and path. */
    object Pass : RuntimeException()

    private class Answer(val data: Any?)

    /** A body sent as it is, without the envelope (the CDN's plain JSON files), with headers of its own (an ETag). */
    class Raw(val json: JsonElement, val headers: Map<String, String> = emptyMap())

    /** A file sent as it is (a report to download): its text, content type and headers (Content-Disposition). */
    class Text(val text: String, val contentType: String, val headers: Map<String, String> = emptyMap())

    /** A file sent as its bytes (a document to download): its content type and headers (Content-Disposition). */
    class Bytes(val bytes: ByteArray, val contentType: String, val headers: Map<String, String> = emptyMap())

    private companion object {
        val PASSWORD = "stubserver".toCharArray()
        val address: InetAddress = Random().let { r ->
            InetAddress.getByAddress(byteArrayOf(127, (1 + r.nextInt(254)).toByte(), r.nextInt(256).toByte(), (1 + r.nextInt(254)).toByte()))
        }
        /** The host names the code fixes itself, one a line. */
        val hostNames: List<String> = StubServer::class.java.getResource("/hosts")!!.readText().lines()
            .map { it.substringBefore('#').trim() }.filter { it.isNotEmpty() }

        init {
            System.getProperty("jdk.net.hosts.file")?.let { hosts ->
                val machine = File("/proc/sys/kernel/hostname").takeIf { it.exists() }?.readText()?.trim()
                File(hosts).writeText((listOf("127.0.0.1 localhost" + (machine?.let { " $it" } ?: "")) +
                    hostNames.map { "${address.hostAddress} $it" }).joinToString("\n", postfix = "\n"))
            }
        }

        /** The server's key and certificate, for its address and the fixed host names. */
        val keyStore: File = File.createTempFile("stubserver", ".p12").apply {
            delete(); deleteOnExit()
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val san = (listOf("ip:${address.hostAddress}", "ip:127.0.0.1", "dns:localhost") + hostNames.map { "dns:$it" }).joinToString(",")
            val p = ProcessBuilder(keytool, "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=${address.hostAddress}", "-ext", "san=$san", "-validity", "3650",
                "-storetype", "PKCS12", "-keystore", path, "-storepass", String(PASSWORD))
                .redirectErrorStream(true).start()
            val output = p.inputStream.readBytes().toString(Charsets.UTF_8)
            check(p.waitFor() == 0) { "keytool failed: $output" }
        }
    }
}
