// Server stand-in: the in-memory state behind StubServer's answers (users, issued OTPs, sessions,
// holdings). Nothing is canned: users exist once they sign up, OTPs are issued per request, the
// portfolio is the sum of what was bought. The "outbox" records what a real server would have sent
// by SMS or mail (the OTPs), so a test can read an OTP the way a user reads the message.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.Base64
import java.util.UUID
import kotlin.random.Random

class StubState {
    class User(
        val uuid: String,
        val userId: Int,
        val investorId: Int,
        var email: String?,
        var mobile: String?,
        var countryCode: String = "+91",
        var password: String? = null,
        var name: String = "",
        var pan: String? = null,
        var dateOfBirth: String? = null,
        var gender: String? = null,
        /** Onboarding blocks the user has completed ("email-verification", "mobile-verification", ...). */
        val completedBlocks: MutableSet<String> = linkedSetOf(),
    ) {
        val banks = mutableListOf<JsonObject>()
        val nominees = mutableListOf<JsonObject>()
        var nomineeOptedOut = false
        var equityClientId: String? = null
        var equitySegments: JsonObject? = null
    }

    /** An OTP issued for a target (mobile number or e-mail) within a workflow; uuid is the session it was asked in. */
    class Otp(val referenceId: String, var code: String, val target: String, val idType: String,
              val workflow: String, val uuid: String?)

    /** A bought position: product "mf", "equity", "gold", "fd" or "bond", what was bought, units and cost. */
    class Holding(val uuid: String, val product: String, val item: String, var units: Double, var invested: Double, var price: Double)

    /** A message a real server would have sent: to whom and the OTP in it. */
    data class Message(val to: String, val otp: String, val workflow: String)

    val users = mutableListOf<User>()
    val otps = mutableMapOf<String, Otp>()
    val holdings = mutableListOf<Holding>()
    val outbox = mutableListOf<Message>()
    private val watchlists = mutableMapOf<String, MutableMap<String, MutableList<JsonObject>>>()
    private val accessTokens = mutableMapOf<String, String>()
    private val refreshTokens = mutableMapOf<String, String>()
    private var nextId = 1001

    fun userByEmail(email: String?) = users.find { email != null && it.email.equals(email, ignoreCase = true) }
    fun userByMobile(mobile: String?) = users.find { mobile != null && it.mobile == mobile }
    fun userForToken(token: String) = accessTokens[token]?.let { id -> users.find { it.uuid == id } }

    fun createUser(email: String?, mobile: String?): User {
        val id = nextId++
        return User(UUID.randomUUID().toString(), id, 50000 + id, email, mobile).also { users += it }
    }

    /** The last OTP sent to this mobile number or e-mail address, as the user would read it. */
    fun lastOtpSentTo(target: String): String? = outbox.lastOrNull { it.to.equals(target, ignoreCase = true) }?.otp

    fun issueOtp(target: String, idType: String, workflow: String, uuid: String?): Otp {
        val otp = Otp(UUID.randomUUID().toString(), newCode(), target, idType, workflow, uuid)
        otps[otp.referenceId] = otp
        outbox += Message(target, otp.code, workflow)
        return otp
    }

    fun resendOtp(referenceId: String): Otp? = otps[referenceId]?.also {
        it.code = newCode()
        outbox += Message(it.target, it.code, it.workflow)
    }

    private fun newCode() = Random.nextInt(100000, 1000000).toString()

    /** A new session for the user: access token (a JWT, one hour), refresh token and the access token's id (jti). */
    fun signIn(user: User): Map<String, String> {
        val jti = UUID.randomUUID().toString()
        val now = System.currentTimeMillis() / 1000
        val access = jwt(mapOf("sub" to user.uuid, "jti" to jti, "iat" to now, "exp" to now + 3600))
        val refresh = "rt-" + UUID.randomUUID()
        accessTokens[access] = user.uuid
        refreshTokens[refresh] = user.uuid
        return mapOf("accessToken" to access, "refreshToken" to refresh, "jti" to jti)
    }

    /** A JWT in the form the app decodes (its token timer reads iat and exp); the app checks no signature. */
    private fun jwt(claims: Map<String, Any>): String {
        val base64 = Base64.getUrlEncoder().withoutPadding()
        fun part(json: String) = base64.encodeToString(json.toByteArray())
        return part("""{"alg":"none","typ":"JWT"}""") + "." + part(Gson().toJson(claims)) + "." + part("stand-in")
    }

    fun userForRefreshToken(token: String?) = token?.let { refreshTokens[it] }?.let { id -> users.find { it.uuid == id } }

    fun signOut(token: String) { accessTokens.remove(token) }

    /** Watchlists of an equity client, by name, in the order they were made. */
    fun watchlistsFor(clientId: String) = watchlists.getOrPut(clientId) { linkedMapOf() }

    /** The exchange's last price for a symbol: a stand-in, steady per symbol (100.00 to 2,099.95). */
    fun price(symbol: String): Double = 100.0 + Math.floorMod(symbol.uppercase().hashCode(), 40000) * 0.05

    fun holdingsOf(user: User, product: String) = holdings.filter { it.uuid == user.uuid && it.product == product }

    /** Adds a purchase of amount at price to the user's position in item (a fund, a stock, gold). */
    fun buy(user: User, product: String, item: String, amount: Double, price: Double): Holding {
        val units = if (price > 0) amount / price else 0.0
        val held = holdings.find { it.uuid == user.uuid && it.product == product && it.item == item }
        return if (held != null) held.apply { this.units += units; invested += amount; this.price = price }
        else Holding(user.uuid, product, item, units, amount, price).also { holdings += it }
    }

    // --- the registration journey (RegistrationRoutes): what each step of a user's journey sent
    /** One user's registration answers as the app sent them: basic (KYC) info, FATCA, addresses. */
    class Registration {
        var basicInfo = JsonObject()
        var fatca: JsonObject? = null
        var addresses = com.google.gson.JsonArray()
        var residentType = "ind"
        var esigned = false
        /** The journey's events the app registered ("blockName/eventName" -> value). */
        val events = mutableMapOf<String, String>()
    }

    private val registrations = mutableMapOf<String, Registration>()

    fun registrationOf(user: User): Registration = registrations.getOrPut(user.uuid) { Registration() }
}
