// Server stand-in: the equity account. Segment activation (onboarding/registration/equity/
// segment-activation: the exchange and depository are a stand-in that accepts and opens a client
// id), the equity profile (equity/user-profile: UserProfile/EquityInvestors, sent without the
// envelope as the app reads it) and the amount summary (equity/amount-info: AmountInfo) computed
// from the user's equity holdings.
package stubserver

import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

object EquityRoutes {
    private val webSockets = ConcurrentHashMap<StubServer, EquityWebSocket>()

    /** The address of the server's equity WebSocket (EquityWebSocket). */
    fun webSocketUrl(s: StubServer): String = webSockets.getValue(s).url

    fun register(s: StubServer) {
        webSockets[s] = EquityWebSocket(s, s.tls, Integer.getInteger("stubserver.port", 443))
        // the equity stack's own sign-in: a refresh-token grant (the user's session refresh token)
        // or e-mail and password; answered without the envelope (AuthenticationResponse)
        s.route("POST", "equity/auth/login") { c ->
            val u = if (c.str("grantType") == "refresh_token") c.state.userForRefreshToken(c.str("refreshToken"))
                else c.state.userByEmail(c.str("emailId"))?.takeIf { it.password != null && it.password == c.str("password") }
            if (u == null) throw ApiError(401, "1001", "Session expired, please sign in again")
            StubServer.Raw(Gson().toJsonTree(c.state.signIn(u) + mapOf("code" to 200, "desc" to "Signed in")))
        }
        s.route("POST", "onboarding/registration/equity/segment-activation") { c ->
            val u = c.requireUser()
            if (u.pan == null) throw ApiError(400, "1140", "Complete your PAN details first")
            u.equitySegments = c.body.deepCopy()
            if (u.equityClientId == null) u.equityClientId = "EQ" + u.investorId
            u.completedBlocks += "segment-activation"
            mapOf("code" to 200, "result" to true, "description" to "Segments activated")
        }
        s.route("GET", "onboarding/registration/equity/segment-activation") { c -> c.requireUser().equitySegments }
        s.route("GET", "equity/user-profile") { c ->
            val u = c.requireUser()
            val investors = listOfNotNull(u.equityClientId?.let { id ->
                mapOf("clientId" to id, "name" to u.name, "investorId" to u.investorId, "pan" to u.pan,
                    "emailId" to u.email, "mobile" to u.mobile, "nri" to false, "exchange" to "NSE", "product" to "equity",
                    "banks" to u.banks, "status" to "ACTIVE")
            })
            StubServer.Raw(Gson().toJsonTree(mapOf("userId" to u.userId, "emailId" to u.email, "mobile" to u.mobile,
                "name" to u.name, "plId" to 1, "equityInvestors" to investors,
                "availableExchangeAndSegments" to if (u.equityClientId != null) listOf("NSE", "BSE") else emptyList())))
        }
        s.route("GET", "equity/amount-info/{client}") { c ->
            val u = c.state.users.find { it.equityClientId == c.params["client"] } ?: c.requireUser()
            val held = c.state.holdingsOf(u, "equity")
            val invested = held.sumOf { it.invested }
            val current = held.sumOf { it.units * c.state.price(it.item) }
            mapOf("investedAmount" to invested, "currentAmount" to current, "profitAndLoss" to current - invested,
                "investedAmountFormatted" to "%.2f".format(invested), "currentAmountFormatted" to current,
                "profitAndLossFormatted" to current - invested, "pendingOrderCount" to 0.0, "executedOrderCount" to held.size.toDouble())
        }
            // the investor's sequence id, which the WebSocket's connect frame carries as its token
        s.route("GET", "equity/equity-investor") { c ->
            val u = client(c)
            mapOf("sequenceId" to "SQ" + u.investorId, "timestamp" to System.currentTimeMillis().toString())
        }
        s.route("GET", "equity/cash-margin/{client}") { c ->
            val cash = c.state.equityCash[c.params["client"]] ?: 0.0
            mapOf("availableCash" to cash, "intraDayAvailableCash" to cash, "marginAvailableCash" to cash,
                "availableCashFormatted" to rupees(cash), "intraDayAvailableCashFormatted" to rupees(cash),
                "marginAvailableCashFormatted" to rupees(cash), "mtm" to 0.0, "mtmFormatted" to rupees(0.0),
                "availableCredit" to 0.0, "availableCreditFormatted" to rupees(0.0), "collateralMargin" to 0.0,
                "collateralMarginFormatted" to rupees(0.0))
        }
        // the broker's settings asked for by key (a comma-separated list), sent as a bare list
        s.route("GET", "equity/common-config") { c ->
            val keys = c.query["keys"].orEmpty().split(',').map { it.trim() }
            StubServer.Raw(Gson().toJsonTree(c.state.equityConfig.filterKeys { it in keys }.map { (k, v) -> mapOf("key" to k, "value" to v) }))
        }
        s.route("GET", "equity/common/holiday-list") { c ->
            val month = "%s-%02d".format(c.query["year"], c.query["month"]?.toIntOrNull() ?: 0)
            c.state.marketHolidays.filterKeys { it.startsWith(month) }.map { (d, o) -> mapOf("date" to d, "occasion" to o) }
        }
}

    /** The signed-in user, or the user holding the equity client id the query names. */
    private fun client(c: Call): StubState.User =
        c.query["clientId"]?.let { id -> c.state.users.find { it.equityClientId == id } } ?: c.requireUser()

    private fun rupees(v: Double) = "₹" + "%,.2f".format(v)
}
