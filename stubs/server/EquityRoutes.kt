// Server stand-in: the equity account. Segment activation (onboarding/registration/equity/
// segment-activation: the exchange and depository are a stand-in that accepts and opens a client
// id), the equity profile (equity/user-profile: UserProfile/EquityInvestors, sent without the
// envelope as the app reads it) and the amount summary (equity/amount-info: AmountInfo) computed
// from the user's equity holdings; the equity stack's sign-in, the investor's sequence id, cash
// (StubState.equityCash), the broker's settings and market holidays; a symbol's quote and market
// depth from the exchange's price (StubState.ltp, the close StubState.price). The price feed is
// EquityWebSocket.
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
        // the exchange's quote of a symbol on each exchange asked for (ExchangeResponse)
        s.route("POST", "equity/symbol/info") { c ->
            val u = c.requireUser()
            (c.body.get("items")?.asJsonArray?.toList() ?: emptyList()).map { it.asJsonObject }.flatMap { r ->
                val symbol = r.get("symbol").asString
                r.get("exchanges").asJsonArray.map { quote(c.state, u, symbol, it.asString) }
            }
        }
        // the order book's best five bids and asks around the last price, and the day's circuit band (20% of the close)
        s.route("GET", "equity/market-depth") { c ->
            val u = c.requireUser()
            val symbol = c.query["symbol"] ?: throw ApiError(400, "1150", "No symbol named")
            val q = quote(c.state, u, symbol, c.query["exchange"] ?: "NSE")
            val ltp = c.state.ltp(symbol)
            val close = c.state.price(symbol)
            fun level(i: Int, side: String, price: Double) = mapOf("id" to i.toDouble(), "orders" to i + 1, "price" to price,
                "type" to side, "quantity" to (i + 1) * 100.0, "quantityFormatted" to ((i + 1) * 100).toString(), "priceFormatted" to rupees(price))
            val bids = (0 until 5).map { level(it, "BUY", ltp - 0.05 * (it + 1)) }
            val asks = (0 until 5).map { level(it, "SELL", ltp + 0.05 * (it + 1)) }
            q + mapOf("changeOpenInterest" to 0.0, "openInterest" to 0L, "expiryDate" to "", "tradedVolume" to 0.0,
                "tradedVolumeFormatted" to "0", "high52Week" to maxOf(ltp, close), "low52Week" to minOf(ltp, close),
                "hight52WeekFormatted" to rupees(maxOf(ltp, close)), "low52WeekFormatted" to rupees(minOf(ltp, close)),
                "upperCircuitLimit" to close * 1.2, "lowerCircuitLimit" to close * 0.8,
                "upperCircuitLimitFormatted" to rupees(close * 1.2), "lowerCircuitLimitFormatted" to rupees(close * 0.8),
                "strikePrice" to 0.0, "strikePriceFormatted" to "", "fnoInstrument" to "", "underlyingSymbol" to symbol,
                "bids" to bids, "asks" to asks, "totalBidQuantity" to 1500.0, "totalBidQuantityFormatted" to "1500",
                "totalAskQuantity" to 1500.0, "totalAskQuantityFormatted" to "1500", "lastTradedPriceFormatted" to rupees(ltp),
                "lastTradedQuantity" to 0.0, "lastTradedQuantityFormatted" to "0", "lastTradedTime" to "", "optionType" to "",
                "segment" to (c.query["segment"] ?: "CASH"))
        }
        // scrips the broker funds under margin trading (MTF): none are kept
        s.route("GET", "equity/portfolio/emargin/eligible-scrips") { c -> c.requireUser(); emptyList<Any>() }
        // the exchange stand-in takes an order: a quantity above 0, a limit price inside the day's band,
        // the cash a buy needs; a market order fills at once at the exchange's price (the buy joins the
        // holdings, its cost leaves the cash), a limit order stays open.
        s.route("POST", "equity/order/{client}") { c ->
            val u = c.state.users.find { it.equityClientId == c.params["client"] } ?: throw ApiError(404, "1160", "No such client")
            val symbol = c.str("symbol") ?: throw ApiError(400, "1161", "No symbol named")
            val quantity = c.str("quantity")?.toDoubleOrNull()?.toInt() ?: 0
            if (quantity <= 0) throw ApiError(400, "1162", "Enter a quantity above 0")
            val close = c.state.price(symbol)
            val market = c.str("orderType").equals("MARKET", ignoreCase = true)
            val price = if (market) c.state.ltp(symbol) else c.str("price")?.toDoubleOrNull() ?: 0.0
            if (!market && (price < close * 0.8 || price > close * 1.2))
                throw ApiError(400, "1163", "Price is outside the day's range ${rupees(close * 0.8)} - ${rupees(close * 1.2)}")
            val buy = !c.str("transactionType").equals("SELL", ignoreCase = true)
            val cash = c.state.equityCash[c.params["client"]!!] ?: 0.0
            if (buy && quantity * price > cash) throw ApiError(400, "1164", "Insufficient funds: ${rupees(cash)} available")
            val order = c.body.deepCopy().apply {
                addProperty("orderId", "ORD" + (1000 + c.state.equityOrders.values.sumOf { it.size }))
                addProperty("clientId", c.params["client"]); addProperty("quantity", quantity); addProperty("price", price)
                addProperty("quantityFormatted", quantity.toString()); addProperty("priceFormatted", rupees(price))
                addProperty("status", if (market) "EXECUTED" else "OPEN")
                if (!has("segment")) addProperty("segment", "CASH")
            }
            c.state.equityOrders.getOrPut(c.params["client"]!!) { mutableListOf() } += order
            if (market && buy) {
                c.state.buy(u, "equity", symbol, quantity * price, price)
                c.state.equityCash[c.params["client"]!!] = cash - quantity * price
            }
            order
        }
    }

    /** The signed-in user, or the user holding the equity client id the query names. */
    private fun client(c: Call): StubState.User =
        c.query["clientId"]?.let { id -> c.state.users.find { it.equityClientId == id } } ?: c.requireUser()

    /** The exchange's quote of a symbol: its last price, the close it moved from, what the user holds of it. */
    fun quote(state: StubState, u: StubState.User, symbol: String, exchange: String): Map<String, Any?> {
        val ltp = state.ltp(symbol)
        val close = state.price(symbol)
        val held = state.holdingsOf(u, "equity").filter { it.item == symbol }.sumOf { it.units }
        return mapOf("symbol" to symbol, "exchange" to exchange, "segment" to "CASH", "scripCode" to state.equityScripCode(symbol),
            "companyName" to symbol, "lastTradedPrice" to ltp, "prevClosePrice" to close, "prevClosePriceFormatted" to rupees(close),
            "openPrice" to close, "openPriceFormatted" to rupees(close), "highPrice" to maxOf(ltp, close), "highPriceFormatted" to rupees(maxOf(ltp, close)),
            "lowPrice" to minOf(ltp, close), "lowPriceFormatted" to rupees(minOf(ltp, close)), "change" to ltp - close,
            "changePercentage" to (ltp - close) * 100 / close, "lotSize" to 1, "tickSize" to 0.05, "holdingsCount" to held.toInt(),
            "positionsCount" to 0, "quantityFormatted" to held.toInt().toString(), "isin" to "INE" + symbol.take(4).uppercase().padEnd(4, '0') + "01010")
    }

    private fun rupees(v: Double) = "₹" + "%,.2f".format(v)
}
