// Server stand-in: the in-memory state behind StubServer's answers (users, issued OTPs, sessions,
// holdings). Nothing is canned: users exist once they sign up, OTPs are issued per request, the
// portfolio is the sum of what was bought. The "outbox" records what a real server would have sent
// by SMS or mail (the OTPs), so a test can read an OTP the way a user reads the message.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.Base64
import java.util.Date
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
    /** The token's user while the token is in force (its JWT exp not passed). */
    fun userForToken(token: String) = accessTokens[token]?.takeIf { expiryOf(token) > System.currentTimeMillis() / 1000 }
        ?.let { id -> users.find { it.uuid == id } }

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

    /** A new session for the user: access token (a JWT, accessTokenSeconds), refresh token and the access token's id (jti). */
    fun signIn(user: User): Map<String, String> {
        val jti = UUID.randomUUID().toString()
        val now = System.currentTimeMillis() / 1000
        val access = jwt(mapOf("sub" to user.uuid, "jti" to jti, "iat" to now, "exp" to now + accessTokenSeconds))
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

    // --- Session (SessionRoutes): password-reset links mailed and their one-time tokens, enforced changes, token lifetime
    /** Password-reset mails sent (a Message whose otp is the link in the mail). */
    val resetMails = mutableListOf<Message>()
    /** Reset tokens not used yet, to the uuid of the user each resets. */
    val resetTokens = mutableMapOf<String, String>()
    /** Users (uuid) whom sign-in tells to change their password before going on (enforceChangeCredentials). */
    val mustChangePassword = mutableSetOf<String>()
    /** How long an access token is in force (the JWT's exp); after it the server refuses it (401). */
    var accessTokenSeconds = 3600L
    /** The oldest app the server takes (its version code, the appVersionCode header); the e-mail check tells an older one to update (1056). */
    var minAppVersionCode = 0
    /** Access tokens the server revoked before their time (revokeSessions); the legacy server answers them with 666. */
    val revokedTokens = mutableSetOf<String>()

    /** Ends every session of the user on the server's side: its access tokens are revoked, its refresh tokens dropped. */
    fun revokeSessions(user: User) {
        accessTokens.filterValues { it == user.uuid }.keys.forEach { revokedTokens += it; accessTokens.remove(it) }
        refreshTokens.values.removeAll { it == user.uuid }
    }

    /** The claims of a token this server issued (jwt). */
    private fun claimsOf(token: String): JsonObject =
        Gson().fromJson(String(Base64.getUrlDecoder().decode(token.split('.')[1])), JsonObject::class.java)

    /** The exp claim of an access token this server issued. */
    private fun expiryOf(token: String): Long = claimsOf(token)["exp"].asLong

    /** The last reset link mailed to this address, as the user would read it. */
    fun lastResetLinkSentTo(email: String): String? = resetMails.lastOrNull { it.to.equals(email, ignoreCase = true) }?.otp

    // ---- MF buying (MFBuyRoutes) ----

    /** A fund the server offers: asset class ("equity", "hybrid", "debt", "liquid"), sub-category, fund house, NAV, returns (%), rating, minimums, size (₹ crore). */
    class MFFund(val name: String, val category: String, val subCategory: String, val amc: String, var nav: Double,
                 val returns1: Double, val returns3: Double, val returns5: Double, val rating: Int, val minimum: Double,
                 val sipMinimum: Double, val risk: String, val expenseRatio: Double, val exitLoad: String, val benchmark: String, val aum: Double)

    /** The fund universe the search, the fund details and the orders work on. */
    val mfFunds = mutableListOf(
        MFFund("Aravali Flexi Cap Fund", "equity", "Flexi Cap", "Aravali Mutual Fund", 48.72, 14.2, 16.8, 15.1, 5, 1000.0, 500.0, "Very High", 0.72, "1% before 1 year", "NIFTY 500 TRI", 18640.0),
        MFFund("Aravali ELSS Tax Saver Fund", "equity", "ELSS", "Aravali Mutual Fund", 91.35, 12.9, 17.4, 16.2, 4, 500.0, 500.0, "Very High", 0.81, "Nil (3 year lock-in)", "NIFTY 500 TRI", 9215.0),
        MFFund("Nilgiri Large Cap Fund", "equity", "Large Cap", "Nilgiri Mutual Fund", 62.10, 10.4, 13.1, 12.6, 4, 1000.0, 1000.0, "High", 0.65, "1% before 1 year", "NIFTY 100 TRI", 32480.0),
        MFFund("Kaveri Mid Cap Fund", "equity", "Mid Cap", "Kaveri Mutual Fund", 112.48, 21.6, 24.3, 19.8, 3, 5000.0, 1000.0, "Very High", 0.88, "1% before 1 year", "NIFTY Midcap 150 TRI", 14975.0),
        MFFund("Kaveri Small Cap Fund", "equity", "Small Cap", "Kaveri Mutual Fund", 38.05, 25.1, 28.7, 22.4, 3, 5000.0, 1000.0, "Very High", 0.94, "1% before 1 year", "NIFTY Smallcap 250 TRI", 11320.0),
        MFFund("Godavari Balanced Hybrid Fund", "hybrid", "Hybrid", "Godavari Mutual Fund", 27.66, 9.8, 11.2, 10.5, 4, 1000.0, 500.0, "Moderately High", 0.69, "1% before 1 year", "CRISIL Hybrid 35+65 Index", 6840.0),
        MFFund("Narmada Corporate Bond Fund", "debt", "Corporate Bond", "Narmada Mutual Fund", 15.43, 7.4, 6.9, 7.1, 4, 1000.0, 1000.0, "Moderate", 0.35, "Nil", "CRISIL Corporate Bond Index", 21560.0),
        MFFund("Nilgiri Liquid Fund", "liquid", "Liquid", "Nilgiri Mutual Fund", 2456.30, 7.1, 6.3, 5.6, 5, 500.0, 0.0, "Low to Moderate", 0.20, "Graded, up to 7 days", "CRISIL Liquid Debt Index", 48270.0),
    )

    /** A cart (the app's MFCartRequest body as last sent): "cart", then "ordered" at checkout, "paid" once the gateway reports payment. */
    class MFCartOrder(val id: String, val uuid: String, var body: JsonObject, val addedOn: String, var status: String = "cart")

    /** A registered SIP: fund, instalment, day of the month, the mandate (consumer code) that pays it, its type (MFSIPType's value). */
    class MFSip(val uuid: String, val schemeCode: String, val amount: Double, val day: Int, val consumerCode: String?, val type: String = "regular")

    /** A mandate on one of the user's banks: type ("Mandate", "eMandate", "cams_upi_autopay"), maximum, status ("pending", "active"). */
    class MFMandateRecord(val consumerCode: String, val uuid: String, val bankId: String, val maxAmount: Double, val type: String,
                          val validTill: String, var status: String = "pending", val createdOn: String = java.time.LocalDate.now().toString())

    val mfCarts = linkedMapOf<String, MFCartOrder>()
    val mfMandates = mutableListOf<MFMandateRecord>()
    val mfSips = mutableListOf<MFSip>()
    /** The user's SIPs the server lists apart, as extended ones (MFCurrentSIP.extendedSips). */
    val mfSipsExtended = mutableListOf<MFSip>()

    fun mfFund(schemeCode: String?) = mfFunds.find { MFPortfolioRoutes.schemeCode(it.name) == schemeCode }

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

    // ---- an investor's documents (DocumentRoutes): uploaded, listed, deleted, downloaded ----
    /** A document kept for an investor: its type (OBInvestorDocumentType/FIDocumentUploadType value), file name, content type, bytes, the bank it belongs to. */
    class Document(val investorId: String, val type: String, val fileName: String, val mimeType: String, val bytes: ByteArray, val userBankId: String?)

    val documents = mutableListOf<Document>()
    /** The holders' names the banks have for accounts (account number -> name); the bank check asks for a cheque where it isn't the user's. */
    val bankAccountHolders = mutableMapOf<String, String>()
    /** The relationship of its e-mail and mobile (InvestorContact.relationshipCode) an investor confirmed, by investor id (PortfolioRoutes). */
    val contactRelations = mutableMapOf<String, JsonObject>()

    // --- mutual fund holdings (MFPortfolioRoutes, MFActivityRoutes): orders placed from a holding ---
    /** A redemption or switch out of a fund: units and their worth at the day's NAV, the cost of those units, the fund switched into. */
    class MFHoldingOrder(val uuid: String, val type: String, val item: String, val units: Double, val amount: Double,
                         val cost: Double, val toItem: String?, val date: java.util.Date = java.util.Date())

    val mfHoldingOrders = mutableListOf<MFHoldingOrder>()

    /** Reference ids of the SIPs (mfSips) the systematic plans screens named, and the SIPs whose next instalment is skipped. */
    val mfSipRefs = mutableMapOf<MFSip, String>()
    val mfSipsSkipped = mutableSetOf<MFSip>()

    fun mfSipRef(sip: MFSip): String = mfSipRefs.getOrPut(sip) { "SIP" + (mfSipRefs.size + 1) + "-" + sip.schemeCode }

    /** A systematic withdrawal from a holding: the scheme, the amount each month on its day, how many instalments. */
    class MFSwp(val id: String, val uuid: String, val item: String, var amount: Double, var day: Int, var installments: Int,
                val startDate: java.time.LocalDate)

    val mfSwps = mutableListOf<MFSwp>()

    /** Takes units out of a holding at its price (the cost goes down in proportion); the order is recorded. */
    fun sellUnits(holding: Holding, units: Double, type: String, toItem: String? = null): MFHoldingOrder {
        val cost = if (holding.units > 0) holding.invested * units / holding.units else 0.0
        holding.units -= units
        holding.invested -= cost
        return MFHoldingOrder(holding.uuid, type, holding.item, units, units * holding.price, cost, toItem).also { mfHoldingOrders += it }
    }

    // --- equity trading (EquityRoutes): cash, orders, config of the broker stand-in
    /** Cash an equity client holds with the broker, by client id (what was added less what orders use). */
    val equityCash = mutableMapOf<String, Double>()
    /** Orders an equity client placed, in the order placed (OrderBook entries as JSON). */
    val equityOrders = mutableMapOf<String, MutableList<JsonObject>>()
    /** The broker's settings the app reads through common-config (key to value). */
    val equityConfig = linkedMapOf("charting.enabled.clients.android" to "-1", "stock.sip.enabled.clients.android" to "-1",
        "mtf.interest.rate" to "18.0", "available.emargin.product" to "MTF", "ddpi.charge" to "0")
    /** Exchange holidays: date (yyyy-MM-dd) to occasion. */
    val marketHolidays = linkedMapOf<String, String>()
    /** The exchange's last traded price where it moved from its close (price(symbol)), by symbol. */
    val equityLtp = mutableMapOf<String, Double>()

    fun ltp(symbol: String): Double = Math.round((equityLtp[symbol.uppercase()] ?: price(symbol)) * 100) / 100.0

    /** A scrip the exchanges list: its symbol, the exchange's code for it, the company. */
    class Scrip(val symbol: String, val scripCode: String, val companyName: String)
    /** The exchanges' scrip master (the search file the app downloads), listed on both NSE and BSE. */
    val equityScrips = mutableListOf(Scrip("INFY", "1594", "Infosys Ltd"), Scrip("TCS", "11536", "Tata Consultancy Services Ltd"),
        Scrip("RELIANCE", "2885", "Reliance Industries Ltd"), Scrip("HDFCBANK", "1333", "HDFC Bank Ltd"),
        Scrip("ITC", "1660", "ITC Ltd"), Scrip("SBIN", "3045", "State Bank of India"), Scrip("WIPRO", "3787", "Wipro Ltd"))
    /** Scrips the broker funds under margin trading (MTF): VaR, extreme-loss and ad hoc margins, in %. */
    val equityMtfMargins = linkedMapOf("TCS" to Triple(12.5, 3.5, 4.0), "RELIANCE" to Triple(14.0, 3.5, 2.5),
        "HDFCBANK" to Triple(11.0, 3.5, 5.5), "SBIN" to Triple(16.0, 3.5, 0.5))
    /** The broker's brokerage by mode: at least the amount (₹), else the rate (billionths of the value traded); options and currency the amount a lot. */
    val equityBrokerage = linkedMapOf("DELIVERY" to (20.0 to 3_000_000.0), "INTRADAY" to (20.0 to 300_000.0), "FUTURES" to (0.0 to 300_000.0),
        "OPTIONS" to (20.0 to 0.0), "CURRENCY" to (20.0 to 0.0))
    /**
     * The levies on a trade by mode (the same on NSE and BSE), in billionths of its value, buy to sell: STT, stamp duty,
     * exchange transaction, SEBI and clearing charges, and GST (on the brokerage and the last three).
     */
    val equityLevies = linkedMapOf(
        "DELIVERY" to listOf(1_000_000 to 1_000_000, 150_000 to 0, 29_700 to 29_700, 1_000 to 1_000, 0 to 0, 180_000_000 to 180_000_000),
        "INTRADAY" to listOf(0 to 250_000, 30_000 to 0, 29_700 to 29_700, 1_000 to 1_000, 0 to 0, 180_000_000 to 180_000_000),
        "FUTURES" to listOf(0 to 200_000, 20_000 to 0, 17_300 to 17_300, 1_000 to 1_000, 0 to 0, 180_000_000 to 180_000_000),
        "OPTIONS" to listOf(0 to 1_000_000, 30_000 to 0, 350_300 to 350_300, 1_000 to 1_000, 0 to 0, 180_000_000 to 180_000_000),
        "CURRENCY" to listOf(0 to 0, 1_000 to 0, 3_500 to 3_500, 1_000 to 1_000, 0 to 0, 180_000_000 to 180_000_000))
    /** A basket the broker recommends: its name, the index it follows, each symbol's shares in one basket. */
    class EquityRecommendedBasket(val id: String, val name: String, val index: String, val shares: Map<String, Int>)
    val equityRecommendedBaskets = listOf(EquityRecommendedBasket("RB1", "IT leaders", "NIFTY IT", linkedMapOf("INFY" to 2, "TCS" to 1, "WIPRO" to 3)),
        EquityRecommendedBasket("RB2", "Banking majors", "NIFTY BANK", linkedMapOf("HDFCBANK" to 2, "SBIN" to 4)))
    /** Baskets equity clients made (Baskets as JSON), by client id. */
    val equityBaskets = mutableMapOf<String, MutableList<JsonObject>>()
    /** Stock SIPs equity clients set up (EQStockSIPCreateRequest as JSON, with its id), by client id. */
    val equityStockSips = mutableMapOf<String, MutableList<JsonObject>>()

    /** The symbol of a scrip code, as the users' watchlists and orders name it (the code itself where none does). */
    fun equitySymbol(scripCode: String): String =
        (users.mapNotNull { it.equityClientId }.flatMap { watchlistsFor(it).values.flatten() + equityOrders[it].orEmpty() })
            .firstOrNull { it.get("scripCode")?.asString == scripCode }?.get("symbol")?.asString
            ?: equityScrips.find { it.scripCode == scripCode }?.symbol ?: equityFnoContracts.find { it.scripCode == scripCode }?.symbol ?: scripCode

    /** The scrip code of a symbol, as the users' watchlists and orders name it (the symbol itself where none does). */
    fun equityScripCode(symbol: String): String =
        (users.mapNotNull { it.equityClientId }.flatMap { watchlistsFor(it).values.flatten() + equityOrders[it].orEmpty() })
            .firstOrNull { it.get("symbol")?.asString == symbol }?.get("scripCode")?.asString
            ?: equityScrips.find { it.symbol == symbol }?.scripCode ?: equityFnoContracts.find { it.symbol == symbol }?.scripCode ?: symbol

    // --- push messages (NotificationRoutes): what the server sent each user, and whether it was read
    class Notification(val messageId: String, val uuid: String, val title: String, val message: String,
                       val productId: Int, val sentOn: Date, var read: Boolean = false)
    val notifications = mutableListOf<Notification>()

    /** Sends a push to the user: kept in the history, and the data an FCM data message carries to the device. */
    fun sendPush(user: User, title: String, message: String, productId: Int): Map<String, String> {
        val n = Notification("M" + (notifications.size + 1), user.uuid, title, message, productId, Date())
        notifications += n
        return mapOf("messageId" to n.messageId, "title" to title, "message" to message)
    }

    // --- KYC with the Aadhaar at the KYC gateway (NotificationRoutes): PANs the KYC agency holds no
    // record of; their investors verify with their Aadhaar and a selfie at the gateway (block "torvenor")
    val pansWithoutKyc = mutableSetOf<String>()
    /** A gateway request the server opened for a user (kid): its token, and the selfie the gateway got for it. */
    class GatewayRequest(val kid: String, val uuid: String, val token: String, val email: String?, val product: String) {
        var selfie: ByteArray? = null
        val events = mutableListOf<String>()
    }
    val gatewayRequests = mutableListOf<GatewayRequest>()

    /** Whether the user's PAN is one the KYC agency doesn't know, so the journey verifies the Aadhaar after the PAN. */
    fun verifiesWithAadhaar(u: User) = u.pan != null && u.pan in pansWithoutKyc

    // --- equity account opening and re-KYC (EquityRegistrationRoutes)
    /** Users (uuid) who started an equity registration, with the blocks of it they completed. */
    val equityRegistration = mutableMapOf<String, MutableSet<String>>()
    /** Users (uuid) whose KYC is due again: "yet_to_start", "in_progress", "complete" (MFReKYCCurrentStatus values). */
    val reKyc = mutableMapOf<String, String>()
    /** The re-KYC blocks each user (uuid) completed. */
    val reKycDone = mutableMapOf<String, MutableSet<String>>()
    /** Questions and answers of the re-KYC page (the CDN's FAQ file). */
    val reKycFaqs = mutableListOf<Pair<String, String>>()

    // --- onboarding (RegistrationRoutes): the e-sign page is given the session's token id (jti) ---
    /** The user whose live session has this access token id. */
    fun userForJti(jti: String?): User? = accessTokens.keys.firstOrNull { token ->
        !jti.isNullOrEmpty() && claimsOf(token)["jti"]?.asString == jti
    }?.let { userForToken(it) }

    // --- the stocks account (EquityAccountRoutes): pledges of held shares
    /** A pledge of held shares: "REQUESTED" until the depository confirms it, then "PLEDGED" with its pledge number. */
    class EquityPledge(val referenceNo: String, val clientId: String, val symbol: String, val isin: String, val quantity: Int,
                       val exchange: String, val segment: String, var status: String = "REQUESTED", var pledgeNo: String = "",
                       val date: String = java.time.LocalDate.now().toString())

    val equityPledges = mutableListOf<EquityPledge>()

    // --- the stocks account (EquityAccountRoutes): unpledges of pledged shares
    /** An unpledge of pledged shares: "initiated" until the depository releases them, or "cancelled" before. */
    class EquityUnpledge(val referenceNo: String, val pledge: EquityPledge, val quantity: Int, var status: String = "initiated",
                         val date: String = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")))

    val equityUnpledges = mutableListOf<EquityUnpledge>()

    /** The pledged shares of a symbol a client is unpledging. */
    fun unpledgingOf(clientId: String, symbol: String) = equityUnpledges.filter { it.status == "initiated" &&
        it.pledge.clientId == clientId && it.pledge.symbol.equals(symbol, ignoreCase = true) }.sumOf { it.quantity }

    // --- the Stocks features (EquityFeatureRoutes): the research desk's recommendations
    /** A call of the research desk, made on a day at that day's close: buy or sell, its target and stop loss (% from that price). */
    class EquityRecommendation(val symbol: String, val transactionType: String, val targetPercent: Double, val stopLossPercent: Double,
                               val termType: String, val date: java.time.LocalDate)

    val equityRecommendations = mutableListOf(
        EquityRecommendation("TCS", "BUY", 12.0, 5.0, "LONG_TERM", java.time.LocalDate.now().minusDays(20)),
        EquityRecommendation("SBIN", "BUY", 6.0, 3.0, "SHORT_TERM", java.time.LocalDate.now().minusDays(3)),
        EquityRecommendation("WIPRO", "SELL", 8.0, 4.0, "SHORT_TERM", java.time.LocalDate.now().minusDays(1)))

    /** A cart for cash into the broker account; the amount is what the gateway reports paid. */
    class EquityCashCart(val id: String, val uuid: String, val clientId: String, var amount: Double = 0.0, var status: String = "cart",
                         val addedOn: String = java.time.LocalDate.now().toString())

    val equityCashCarts = mutableListOf<EquityCashCart>()

    /**
     * An IPO the exchange lists: bidding from opens to closes, a price band, shares a lot, most lots a bid; its type is
     * "stocks", or "gold" for a sovereign gold bond (grams a lot).
     */
    class Ipo(val id: String, val name: String, val opens: java.time.LocalDate, val closes: java.time.LocalDate, val low: Double,
              val high: Double, val lot: Int, val maxLots: Int, val issueSize: String, val type: String = "stocks")

    val ipos = java.time.LocalDate.now().let { today ->
        mutableListOf(Ipo("IPO101", "Sahyadri Renewables Ltd", today.minusDays(1), today.plusDays(2), 285.0, 300.0, 50, 13, "₹1,200 Cr"),
            Ipo("IPO102", "Konkan Logistics Ltd", today.plusDays(5), today.plusDays(8), 140.0, 148.0, 100, 13, "₹640 Cr"),
            Ipo("IPO099", "Malabar Foods Ltd", today.minusDays(12), today.minusDays(9), 410.0, 432.0, 34, 14, "₹980 Cr"),
            Ipo("SGB201", "Sovereign Gold Bond 2026-27 Series I", today.minusDays(1), today.plusDays(3), 6263.0, 6263.0, 1, 4000, "₹8,000 Cr", "gold"))
    }

    /**
     * A bid for an IPO: lots and shares, the bid price, the UPI id whose mandate pays it (none for a gold bond), the
     * demat account (DP id, participant) and, for a gold bond, the CMR copy given (its name and bytes).
     */
    class IpoApplication(val id: String, val uuid: String, val ipoId: String, val name: String, val lots: Int, val quantity: Int,
                         val price: Double, val upiId: String, val dpId: String, val series: String?, var status: String = "pending",
                         val appliedOn: String = java.time.LocalDate.now().toString(), val type: String = "stocks",
                         val dpName: String = "", val cmrName: String? = null, val cmr: ByteArray? = null)

    val ipoApplications = mutableListOf<IpoApplication>()

    /** A request to pay cash out of the broker account to the user's bank. */
    class EquityWithdrawal(val id: String, val clientId: String, val amount: Double, val bankName: String, val accountNo: String,
                           var status: String = "requested", val date: String = java.time.LocalDate.now().toString())

    val equityWithdrawals = mutableListOf<EquityWithdrawal>()

    /** What a client's pledged shares give as collateral: their worth at the close less the haircut. */
    fun pledgedValue(clientId: String, haircut: Double) =
        equityPledges.filter { it.clientId == clientId && it.status == "PLEDGED" }.sumOf { it.quantity * price(it.symbol) * (1 - haircut) }

    /** The shares of a symbol a client has pledged (confirmed by the depository). */
    fun pledgedOf(clientId: String, symbol: String) =
        equityPledges.filter { it.clientId == clientId && it.symbol.equals(symbol, ignoreCase = true) && it.status == "PLEDGED" }.sumOf { it.quantity }

    /**
     * A client's demat account as the depository stand-in keeps it, for a client who gave the broker
     * no power of attorney: the DDPI ("INACTIVE", "SUBMITTED" once e-signed, "ACTIVE"; the document
     * being signed), the TPIN last sent to the client's mobile, and the shares authorised for sale
     * with it (symbol to quantity, good for the day given; a request waits under its reqid until the
     * depository's page confirms it). Held shares not authorised are withheld from sale.
     */
    class Demat(val clientId: String, var ddpi: String = "INACTIVE") {
        var ddpiDocument: String? = null
        var tpin: String? = null
        val authorised = mutableMapOf<String, Int>()
        var authorisedOn: java.time.LocalDate? = null
        val pending = mutableMapOf<String, Map<String, Int>>()

        /** The shares of a symbol authorised for sale today. */
        fun authorisedToday(symbol: String) =
            if (authorisedOn == java.time.LocalDate.now()) authorised[symbol.uppercase()] ?: 0 else 0
    }

    /** Demat accounts without a power of attorney, by client id (a client not here sells without authorising). */
    val demats = mutableMapOf<String, Demat>()

    /** A message the broker posts to every investor's Stocks and dashboard screens (the announcements). */
    class Announcement(val messageId: String, val title: String, val message: String, val productId: Int,
                       val sentOn: String = java.time.LocalDateTime.now().toString())

    val announcements = mutableListOf<Announcement>()

    // --- the stocks account's own settings (EquityRoutes): an account frozen by its client ("freeze";
    // none: "unfreeze"), and what the client answered to a segment's agreement, by agreement id
    // ("ACCEPTED", "REJECTED"; "NEW" for one not answered yet), both by equity client id
    val equityAccountStatus = mutableMapOf<String, String>()
    val equityAgreements = mutableMapOf<String, MutableMap<String, String>>()

    // --- MF portfolios (MFPlanRoutes): the portfolios (goals) a user keeps besides the default one,
    // and the goal id each fund holding was moved to (one not named sits in the default portfolio)
    class MFGoal(val id: Long, val uuid: String, val name: String)

    val mfGoals = mutableListOf<MFGoal>()
    val mfHoldingGoals = mutableMapOf<Holding, String>()

    // --- mutual fund STPs (MFPortfolioRoutes): transfers from a holding to another fund, regular and power ---
    /**
     * An STP of the user's holding fromItem into toItem: "regular" (amount each instalment by frequency, on a
     * date of the month or a weekday, so many instalments) or "powerstp" (up to totalAmount in all, amount a month).
     */
    class MFStp(val id: String, val uuid: String, val type: String, val fromItem: String, var toItem: String, var amount: Double,
                var frequency: String, var date: Int?, var day: String?, var installments: Int, val startDate: java.time.LocalDate,
                var totalAmount: Double = amount * installments)

    val mfStps = mutableListOf<MFStp>()

    // --- MF Central (MFExternalRoutes): the funds the user holds through other platforms (a distributor's
    // ARN), as MF Central's consolidated statement lists them, and the statement each user fetched
    /** A fund held at another platform: its NAV today and its transactions (type "Purchase", "SIP" or "Redemption"). */
    class MFExternalHolding(val uuid: String, val item: String, val arn: String, var nav: Double) {
        class Txn(val date: java.time.LocalDate, val type: String, val amount: Double, val nav: Double) {
            val units get() = amount / nav
        }
        val transactions = mutableListOf<Txn>()
    }

    val mfExternalHoldings = mutableListOf<MFExternalHolding>()

    /** A statement MF Central gave once its OTP was verified: its reference id and when it was generated. */
    class MFCStatement(val referenceId: String, val generatedOn: java.time.LocalDateTime)

    /** The statement last fetched, by the user's uuid (none: the External tab offers to fetch one). */
    val mfcStatements = mutableMapOf<String, MFCStatement>()

    // --- MF Central's capital gains statement (MFExternalRoutes, OTP workflow "cgs"), by the user's uuid: once
    // fetched, the capital gains tab and its report count the redemptions at other platforms too
    val mfcGainStatements = mutableMapOf<String, MFCStatement>()

    // --- the CDN's content files (ContentRoutes): the mail providers the e-mail step suggests besides
    // the domains of the addresses the server knows, the help FAQ, and the identity documents a nominee
    // may give (the type as the lookup names it and the app shows it, its code, digits only or not, the
    // pattern a number must match, whether a minor may give it, the message a number that doesn't gets)
    val emailProviders = mutableListOf("gmail.com", "yahoo.com", "yahoo.co.in", "hotmail.com", "outlook.com", "rediffmail.com")

    class Faq(val category: String, val title: String, val question: String, val answer: String)

    val faqs = mutableListOf(
        Faq("email", "E-mail", "Why do you need my e-mail address?", "Your statements and the OTPs for your account are sent to it."),
        Faq("pan", "PAN", "Why is my PAN needed?", "SEBI requires a PAN of every investor; the KYC agency finds your record by it."),
        Faq("kyc", "KYC details", "What are KYC details?", "The details the KYC agency keeps for your PAN: date of birth, parents' names, occupation and income."),
        Faq("kyc", "KYC details", "Can I change my occupation later?", "Yes, from your profile once your account is active."),
        Faq("nominee", "Nominee", "Can I change my nominee later?", "Yes, from Nominee in the menu, with the OTP sent to your mobile."),
    )

    class IdentityDocument(val type: String, val code: String, val numeric: Boolean, val regex: String, val forMinor: Boolean, val error: String)

    val identityDocuments = mutableListOf(
        IdentityDocument("PAN", "pan", false, "^[A-Z]{5}[0-9]{4}[A-Z]$", true, "Enter a valid PAN, e.g. ABCDE1234F"),
        IdentityDocument("Aadhaar", "aadhaar", true, "^\\d{4}$", true, "Enter the last 4 digits of the Aadhaar number"),
        IdentityDocument("Driving License", "driving-license", false, "^[A-Z]{2}[0-9]{2}[0-9A-Z]{11,13}$", false, "Enter a valid driving licence number"),
        IdentityDocument("Passport", "passport", false, "^[A-PR-WY][0-9]{7}$", true, "Enter a valid passport number"),
    )

    // --- mutual fund triggers (MFActivityRoutes): orders set on a holding to run when a condition
    // is met, as the advisor's platform sets them up for the investor (the app lists and cancels them)
    /**
     * A trigger on the user's holding item: type "switch" (into toItem), "redemption" or "new_investment",
     * amount, when parameter ("return_value", "nav", "total_investment") compared by expression
     * ("greater_than", ...) reaches value, from startDate to endDate.
     */
    class MFTrigger(val id: String, val uuid: String, val type: String, val item: String, val amount: Double,
                    val parameter: String, val expression: String, val value: Double, val startDate: java.time.LocalDate,
                    val endDate: java.time.LocalDate, val toItem: String? = null, val executionMode: String = "execute_automatically")

    val mfTriggers = mutableListOf<MFTrigger>()

    // --- mutual fund orders awaiting their NAV (MFActivityRoutes): once the day's cut-off for
    // redemptions has passed, a redemption placed waits for the next business day's NAV, pending
    // (and cancellable: its units go back to the holding) until then
    var mfAfterCutOff = false
    val mfOrdersAwaitingNav = mutableSetOf<MFHoldingOrder>()

    // --- mutual fund orders awaiting the investor's authorisation (MFActivityRoutes): a trigger set
    // to run "execute_upon_my_authorisation" whose condition is met becomes its redemption (or switch), listed
    // for the investor to authorise (the units are sold) or reject (dropped)
    class MFAuthorization(val id: String, val uuid: String, val type: String, val item: String, val amount: Double,
                          val date: java.time.LocalDate = java.time.LocalDate.now(), val toItem: String? = null)

    val mfAuthorizations = mutableListOf<MFAuthorization>()

    // --- SIP alerts awaiting their instalment's payment (MFActivityRoutes: the pending payments'
    // alertSips), each as the app reads it (MFPendingAlertSipScheme), under its holdingProfileId
    val mfAlertSips = mutableListOf<JsonObject>()

    /** While set, the funds asked for by their codes (MFBuyRoutes: product-search/mf/schemes) are refused (503). */
    var mfSchemesDown = false

    /** While set, the folio banks (MFBuyRoutes: investor/folio-bank-list) list the held funds of the fund houses asked for by code too. */
    var mfFolioBanksByHouse = false

    // --- mutual fund checkout confirmed by OTP (MFBuyRoutes): the users whose orders the server has
    // confirmed by an OTP to the contacts of each folio group of the cart (the features list
    // otp_verification's "sip_oti_2fa" workflow for them), and the OTP reference issued per group
    val mfOtpCheckout = mutableSetOf<String>()
    val mfFolioGroupOtps = mutableMapOf<String, String>()

    // --- bank checks through a UPI app (AccountRoutes): a rupee asked of the investor's UPI app, the account
    // the UPI network reports it paid from (the payer's account number and IFSC), confirmed as the user's bank
    class BankQrOrder(val id: String, val uuid: String, val investorId: String, val source: String?,
                      var paidFrom: Pair<String, String>? = null, var confirmed: Boolean = false)

    val bankQrOrders = linkedMapOf<String, BankQrOrder>()

    // The workflows the server lists under a feature (FeaturesList.workflows), by featureId: e.g.
    // "MFNomineeV3Enable" to listOf("MF_NOMINEE_V3_ENABLE") opens the dashboard's nominee screen with identity documents.
    val featureWorkflows = mutableMapOf<String, List<String>>()

}

// --- other products (ProductRoutes): referrals, the blog's posts, what the account aggregator
// finds at other institutions once the user consents, the "others" assets the user keeps by hand.
class ProductState {
    /** A user who signed up with another's referral code, and when. */
    class Referral(val referrerUuid: String, val refereeUuid: String, val createdOn: String)
    /** A post of the insights blog, under one of its category ids (FIBlogPostCategory.category). */
    class BlogPost(val id: Int, val title: String, val excerpt: String, val category: String, val date: String)
    /** An account the aggregator finds for the user: type MUTUAL_FUNDS, EQUITIES or DEPOSIT, its value now. */
    class LinkedAccount(val uuid: String, val type: String, val institution: String, val value: Double,
                        /** a fund's scheme, units and what was paid for them; a deposit's account number and type */
                        val scheme: String? = null, val units: Double = 0.0, val invested: Double = value,
                        val accountNo: String? = null, val accountType: String = "SAVINGS")
    /** An asset the user adds by hand under "others" (AccountAggregatorOthersDataRequest). */
    class OtherAsset(val id: Int, val uuid: String, var name: String, var units: Double, var pricePerUnit: Double,
                     var date: String, var productId: String)

    val referrals = mutableListOf<Referral>()
    /** Referees whose reward the referrer redeemed. */
    val redeemed = mutableSetOf<String>()
    val blogPosts = mutableListOf<BlogPost>()
    val linkedAccounts = mutableListOf<LinkedAccount>()
    /** Consent requests with the aggregator, by reference id: the user's uuid, and whether approved. */
    val consents = linkedMapOf<String, Pair<String, Boolean>>()
    val otherAssets = mutableListOf<OtherAsset>()
    var nextOtherId = 1
    /** An appointment asked of the advisory desk: the topic, the user's own query, the campaign. */
    class Appointment(val id: Int, val uuid: String, val topic: String, val query: String?, val campaign: String?)
    val appointments = mutableListOf<Appointment>()
    /** The advisor (partner firm) who serves a user, by the user's uuid: what Reach us offers to call or mail. */
    class Advisor(val name: String, val firm: String, val email: String, val phone: String, val addressLine1: String,
                  val city: String, val state: String, val arn: String)
    val advisors = mutableMapOf<String, Advisor>()
    /** A company's fixed deposit on offer: whether it is paid online, its yearly rates (%) for 1, 2 and 3 years, its rating. */
    class FdScheme(val companyId: Int, val company: String, val online: Boolean, val rate1: Double, val rate2: Double,
                   val rate3: Double, val ratingCrisil: String, val minimum: Double)
    val fdSchemes = mutableListOf(
        FdScheme(11, "Kaveri Housing Finance", true, 7.25, 7.40, 7.60, "AAA", 10_000.0),
        FdScheme(12, "Aravali Capital", false, 7.00, 7.10, 7.35, "AA+", 25_000.0),
    )
    /** The banks whose net banking pays an online deposit (id, name). */
    val fdNetBanks = listOf(1 to "State Bank", 2 to "Kaveri Bank")
    /** Companies (ids) whose scheme form the server answers without the deposit form, holding no form of theirs for the user. */
    val fdWithoutForm = mutableSetOf<Int>()
    /**
     * A further investor under a user's login (kind "minor", "joint" or "huf"); their funds are
     * holdings kept under [key] instead of the user's uuid.
     */
    class Investor(val uuid: String, val investorId: Int, val name: String, val pan: String, val kind: String) {
        val key get() = "$uuid/$investorId"
    }
    val investors = mutableListOf<Investor>()
    fun investorsOf(u: StubState.User) = investors.filter { it.uuid == u.uuid }

    fun consented(uuid: String) = consents.values.any { it.first == uuid && it.second }

    // --- the CDN's files: the offices Reach us lists (address.json), the wealth FAQ (afc_faq_mobileapp.json)
    /** An office of the house: its name, address lines, city and position on the map. */
    class Office(val name: String, val address: String, val city: String, val latitude: Double, val longitude: Double)
    val offices = mutableListOf(
        Office("Northwind Registered Office", "4th Floor, Harbour Towers, 12 Rajaji Salai", "Chennai", 13.0921, 80.2883),
        Office("Northwind Mumbai Branch", "Unit 501, Lotus Plaza, Andheri East", "Mumbai", 19.1136, 72.8697),
    )
    /** A question of the wealth (account aggregator) FAQ, its answer (HTML) and its category. */
    class Faq(val question: String, val answer: String, val category: String)
    val aaFaqs = mutableListOf(
        Faq("What is an account aggregator?", "<p>A regulated service that fetches your accounts at other institutions with your consent.</p>", "General"),
        Faq("Which accounts can I link?", "<p>Accounts of these kinds:</p><li>Mutual funds</li><li>Bank deposits</li><li>Stocks</li>", "General"),
        Faq("Can I revoke my consent?", "<p>Yes, at any time from the aggregator's page; nothing more is fetched after that.</p>", "Consent"),
    )
}

private val productStates = java.util.WeakHashMap<StubState, ProductState>()

/** Other products' state (ProductRoutes), one per StubState. */
val StubState.products: ProductState get() = synchronized(productStates) { productStates.getOrPut(this) { ProductState() } }

// --- F&O contracts (EquityRoutes): the derivatives exchange's contract master, one per StubState
/**
 * A contract the exchange lists in its F&O segment: a future (no strike) or an option (strike, CE/PE)
 * on an underlying, its expiry and the lot it trades in (a quantity is a whole number of lots).
 */
class FnoContract(val symbol: String, val scripCode: String, val underlying: String, val instrument: String,
                  val expiry: java.time.LocalDate, val strike: Double?, val optionType: String?, val lotSize: Int) {
    /** As the exchange names it: "NIFTY 31DEC2026 24000.00 CE", "INFY 31DEC2026 FUT". */
    val companyName: String get() = listOfNotNull(underlying,
        expiry.format(java.time.format.DateTimeFormatter.ofPattern("ddMMMyyyy", java.util.Locale.ENGLISH)).uppercase(),
        strike?.let { "%.2f".format(it) }, optionType ?: "FUT").joinToString(" ")
}

/** The month's expiry: its last Thursday (the next month's once that has passed). */
private fun fnoExpiry(today: java.time.LocalDate = java.time.LocalDate.now()): java.time.LocalDate {
    fun lastThursday(d: java.time.LocalDate) = d.with(java.time.temporal.TemporalAdjusters.lastInMonth(java.time.DayOfWeek.THURSDAY))
    return lastThursday(today).let { if (it.isBefore(today)) lastThursday(today.plusMonths(1)) else it }
}

private val fnoContractLists = java.util.WeakHashMap<StubState, MutableList<FnoContract>>()

/** The F&O contracts the exchange lists this month. */
val StubState.equityFnoContracts: MutableList<FnoContract> get() = synchronized(fnoContractLists) {
    fnoContractLists.getOrPut(this) {
        val e = fnoExpiry()
        val month = e.format(java.time.format.DateTimeFormatter.ofPattern("yyMMM", java.util.Locale.ENGLISH)).uppercase()
        mutableListOf(FnoContract("NIFTY${month}FUT", "35001", "NIFTY", "FUTIDX", e, null, null, 75),
            FnoContract("NIFTY${month}24000CE", "35002", "NIFTY", "OPTIDX", e, 24000.0, "CE", 75),
            FnoContract("NIFTY${month}24000PE", "35003", "NIFTY", "OPTIDX", e, 24000.0, "PE", 75),
            FnoContract("INFY${month}FUT", "35004", "INFY", "FUTSTK", e, null, null, 400))
    }
}

// --- currency derivatives contracts (EquityRoutes): the currency segment's contract master (CDSzipped.json), one per StubState
private val cdsContractLists = java.util.WeakHashMap<StubState, MutableList<FnoContract>>()

/** The currency futures and options the exchange lists this month (a lot of 1,000 units of the currency). */
val StubState.equityCdsContracts: MutableList<FnoContract> get() = synchronized(cdsContractLists) {
    cdsContractLists.getOrPut(this) {
        val e = fnoExpiry()
        val month = e.format(java.time.format.DateTimeFormatter.ofPattern("yyMMM", java.util.Locale.ENGLISH)).uppercase()
        mutableListOf(FnoContract("USDINR${month}FUT", "36001", "USDINR", "FUTCUR", e, null, null, 1000),
            FnoContract("EURINR${month}FUT", "36002", "EURINR", "FUTCUR", e, null, null, 1000),
            FnoContract("USDINR${month}84CE", "36003", "USDINR", "OPTCUR", e, 84.0, "CE", 1000))
    }
}
