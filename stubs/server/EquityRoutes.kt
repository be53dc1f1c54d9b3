// Server stand-in: the equity account. Segment activation (onboarding/registration/equity/
// segment-activation: the exchange and depository are a stand-in that accepts and opens a client
// id), the equity profile (equity/user-profile: UserProfile/EquityInvestors, sent without the
// envelope as the app reads it) and the amount summary (equity/amount-info: AmountInfo) computed
// from the user's equity holdings; the equity stack's sign-in, the investor's sequence id, cash
// (StubState.equityCash), the broker's settings and market holidays; a symbol's quote and market
// depth from the exchange's price (StubState.ltp, the close StubState.price); the exchange stand-in
// taking orders (filled at its price when market orders), the order and trade books; the scrip
// master the app searches (on the scrip file host); baskets, stock SIPs and the MTF scrip list a
// client keeps; the F&O contract master (StubState.equityFnoContracts) and the margin an order needs
// with the broker (cash-margin), from the cash the client holds less what its open orders hold back.
// Also: a stock taken off a watchlist, open orders cancelled at once, a position's product converted,
// the account frozen or unfrozen, a segment's agreement answered, the client's advisor, the currency
// contract master and the broker's equity announcements file (on its own host).
// The price feed is EquityWebSocket.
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
                    "emailId" to u.email, "mobile" to u.mobile, "nri" to false, "product" to "equity",
                    "exchange" to opted(u).orEmpty().map { it.substringBefore('_') }.distinct().joinToString(",").ifEmpty { "NSE" },
                    "banks" to u.banks, "status" to "ACTIVE", "dpId" to EquityAccountRoutes.boId(u),
                    "ddpiStatus" to c.state.demats[id]?.ddpi, "poa" to ((c.state.demats[id]?.ddpi ?: "ACTIVE") == "ACTIVE"), "accountStatus" to (c.state.equityAccountStatus[id] ?: "unfreeze")) +
                    segmentsOf(u) + answered(c.state, id, EquityAccountRoutes.segments(u)) + ("brokerages" to c.state.equityBrokerage.map { (mode, b) ->
                        mapOf("id" to mode, "mode" to mode, "type" to "BUY_AND_SELL", "brokerage" to mapOf("amount" to b.first, "percentage" to b.second)) })
            })
            StubServer.Raw(Gson().toJsonTree(mapOf("userId" to u.userId, "emailId" to u.email, "mobile" to u.mobile, "charges" to levies(c.state),
                "name" to u.name, "plId" to 1, "equityInvestors" to investors,
                "availableExchangeAndSegments" to if (u.equityClientId != null) opted(u).orEmpty() else emptyList())))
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
        // the client's cash, its pledged shares' collateral and its open positions' MTM; asked with a symbol's price
        // (the order form), what a share of it needs for an intraday buy and for an MTF buy (a sell needs none)
        s.route("GET", "equity/cash-margin/{client}") { c ->
            val cash = availableCash(c.state, c.params["client"]!!)
            val price = c.query["price"]?.toDoubleOrNull()?.takeIf { c.query["symbol"] != null }
            val buy = !c.query["transType"].equals("SELL", ignoreCase = true)
            val intraday = if (price == null) cash else if (buy) price else 0.0
            val margin = if (price == null) cash else if (buy) price * mtfMargin(c.state, c.query["symbol"]!!) / 100 else 0.0
            val collateral = c.state.pledgedValue(c.params["client"]!!, EquityAccountRoutes.HAIRCUT)
            val mtm = c.state.users.find { it.equityClientId == c.params["client"] }?.let { EquityAccountRoutes.mtm(c.state, it) } ?: 0.0
            mapOf("availableCash" to cash, "intraDayAvailableCash" to intraday, "marginAvailableCash" to margin,
                "availableCashFormatted" to rupees(cash), "intraDayAvailableCashFormatted" to rupees(intraday),
                "marginAvailableCashFormatted" to rupees(margin), "mtm" to mtm, "mtmFormatted" to rupees(mtm),
                "availableCredit" to 0.0, "availableCreditFormatted" to rupees(0.0), "collateralMargin" to collateral,
                "collateralMarginFormatted" to rupees(collateral))
        }
        // what an order of the symbol asks of the cash (the F&O order sheet): an F&O order its margin, a buy its value
        s.route("POST", "equity/cash-margin/{client}") { c ->
            val cash = availableCash(c.state, c.params["client"]!!)
            val symbol = c.str("symbol") ?: throw ApiError(400, "1150", "No symbol named")
            val value = (c.str("quantity")?.toDoubleOrNull() ?: 0.0) * (c.str("price")?.toDoubleOrNull() ?: 0.0)
            val buy = !c.str("transactionType").equals("SELL", ignoreCase = true)
            val (span, exposure, total) = if (c.str("segment") == "NFO") fnoMargin(c.state, symbol, value, buy)
                else Triple(0.0, 0.0, if (buy) MFPortfolioRoutes.round2(value) else 0.0)
            mapOf("productCashAvailable" to cash, "productCashAvailableFormatted" to rupees(cash), "availableCash" to cash,
                "availableCashFormatted" to rupees(cash), "spanMargin" to span, "spanMarginFormatted" to rupees(span),
                "exposureMargin" to exposure, "exposureMarginFormatted" to rupees(exposure), "additionalMargin" to 0.0,
                "additionalMarginFormatted" to rupees(0.0), "totalMargin" to total, "totalMarginFormatted" to rupees(total),
                "collateralMargin" to 0.0, "collateralMarginFormatted" to rupees(0.0))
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
            val (volume, ltq, oi) = trading(c.state, symbol)
            q + mapOf("changeOpenInterest" to 0.0, "openInterest" to oi.toLong(), "expiryDate" to (q["expiryDate"] ?: ""), "tradedVolume" to volume.toDouble(),
                "tradedVolumeFormatted" to volume.toString(), "high52Week" to maxOf(ltp, close), "low52Week" to minOf(ltp, close),
                "hight52WeekFormatted" to rupees(maxOf(ltp, close)), "low52WeekFormatted" to rupees(minOf(ltp, close)),
                "upperCircuitLimit" to close * 1.2, "lowerCircuitLimit" to close * 0.8,
                "upperCircuitLimitFormatted" to rupees(close * 1.2), "lowerCircuitLimitFormatted" to rupees(close * 0.8),
                "strikePrice" to (q["strikePrice"] ?: 0.0), "strikePriceFormatted" to "", "fnoInstrument" to (q["fnoInstrument"] ?: ""),
                "underlyingSymbol" to (c.state.equityFnoContracts.find { it.symbol == symbol }?.underlying ?: symbol),
                "bids" to bids, "asks" to asks, "totalBidQuantity" to 1500.0, "totalBidQuantityFormatted" to "1500",
                "totalAskQuantity" to 1500.0, "totalAskQuantityFormatted" to "1500", "lastTradedPriceFormatted" to rupees(ltp),
                "lastTradedQuantity" to ltq.toDouble(), "lastTradedQuantityFormatted" to ltq.toString(), "lastTradedTime" to "", "optionType" to (q["optionType"] ?: ""),
                "segment" to (c.query["segment"] ?: "CASH"))
        }
        // scrips the broker funds under margin trading (MTF), with the margins it asks (the total the sum)
        s.route("GET", "equity/portfolio/emargin/eligible-scrips") { c ->
            c.requireUser()
            c.state.equityMtfMargins.map { (symbol, m) ->
                val total = m.first + m.second + m.third
                mapOf("symbol" to symbol, "isin" to isin(symbol), "varMargin" to m.first, "varMarginFormatted" to "%.2f%%".format(m.first),
                    "elMargin" to m.second, "elMarginFormatted" to "%.2f%%".format(m.second), "adhocMargin" to m.third,
                    "adhocMarginFormatted" to "%.2f%%".format(m.third), "totalMargin" to total, "totalMarginFormatted" to "%.2f%%".format(total))
            }
        }
        // what the broker funded of a symbol under MTF: each MTF buy filled, its cost, its worth now, the day its funding ends
        s.route("GET", "equity/portfolio/emargin/transaction-history") { c ->
            val client = client(c).equityClientId
            c.state.equityOrders[client].orEmpty().filter { it.get("product")?.asString == "MTF" && it.get("status")?.asString == "EXECUTED" &&
                it.get("symbol").asString == c.query["symbol"] && !it.get("transactionType").asString.equals("SELL", ignoreCase = true) }.map { o ->
                val quantity = o.get("quantity").asInt
                val price = o.get("price").asDouble
                val bought = java.time.Instant.parse(o.get("exchangeTimeStamp").asString)
                mapOf("clientId" to client, "symbol" to o.get("symbol").asString, "transactionDate" to bought.toString(),
                    "expiryDate" to bought.plus(java.time.Duration.ofDays(MTF_FUNDED_DAYS)).toString(), "quantity" to quantity,
                    "quantityFormatted" to quantity.toString(), "price" to price, "priceFormatted" to "%,.2f".format(price),
                    "purchaseValue" to quantity * price, "purchaseValueFormatted" to "%,.2f".format(quantity * price),
                    "currentValue" to quantity * c.state.ltp(o.get("symbol").asString),
                    "currentValueFormatted" to "%,.2f".format(quantity * c.state.ltp(o.get("symbol").asString)),
                    "pledgeStatus" to "success", "exchange" to (o.get("exchange")?.asString ?: "NSE"),
                    "tradeNumber" to o.get("exchangeTradeNo")?.asString, "remarks" to "Funded ${"%.2f".format(100 - mtfMargin(c.state, o.get("symbol").asString))}% by the broker")
            }
        }
        // stock SIPs (registered before equity/order/{client}, which would take its path): set up (a name not used yet, each stock in the scrip list), listed, cancelled
        s.route("POST", "equity/order/stock-sip") { c ->
            val clientId = c.str("clientId") ?: client(c).equityClientId!!
            val sips = c.state.equityStockSips.getOrPut(clientId) { mutableListOf() }
            val name = c.str("name").orEmpty()
            if (name.isBlank()) throw ApiError(400, "1180", "Name the SIP")
            if (sips.any { it.get("name").asString == name && it.get("status").asString == "active" }) throw ApiError(400, "1181", "A SIP named $name exists")
            val stocks = c.body.getAsJsonArray("stocks") ?: throw ApiError(400, "1182", "Add a stock")
            if (stocks.size() == 0) throw ApiError(400, "1182", "Add a stock")
            val id = 1 + c.state.equityStockSips.values.sumOf { it.size }
            val today = java.time.LocalDate.now()
            fun at(d: java.time.LocalDate) = d.atTime(9, 15).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
            sips += c.body.deepCopy().apply {
                addProperty("id", id); addProperty("clientId", clientId); addProperty("status", "active")
                addProperty("createdOn", at(today)); addProperty("expiresOn", at(today.plusYears(1)))
                addProperty("nextInstallmentOn", at(when (get("frequency")?.asString) {
                    "MONTHLY" -> today.plusMonths(1).withDayOfMonth(minOf(get("dayOfMonth")?.asInt ?: 1, 28))
                    "WEEKLY" -> today.plusDays(7)
                    else -> today.plusDays(1)
                }))
                getAsJsonArray("stocks").forEachIndexed { i, st -> st.asJsonObject.addProperty("id", id * 100 + i + 1) }
            }
            mapOf("code" to 200, "result" to true, "description" to "Stock SIP $name created")
        }
        s.route("GET", "equity/order/stock-sip/list") { c ->
            c.state.equityStockSips[c.query["clientId"] ?: client(c).equityClientId].orEmpty()
        }
        s.route("DELETE", "equity/order/stock-sip") { c ->
            val sip = c.state.equityStockSips[c.query["clientId"]].orEmpty().find { it.get("id").asInt == c.query["id"]?.toIntOrNull() }
                ?: throw ApiError(404, "1183", "No such SIP")
            sip.addProperty("status", "cancelled")
            mapOf("code" to 200, "result" to true, "description" to "Stock SIP cancelled")
        }
        // an order placed with the exchange stand-in (place)
        s.route("POST", "equity/order/{client}") { c ->
            val u = c.state.users.find { it.equityClientId == c.params["client"] } ?: throw ApiError(404, "1160", "No such client")
            val symbol = c.str("symbol") ?: throw ApiError(400, "1161", "No symbol named")
            val order = c.body.deepCopy().apply {
                addProperty("orderId", "ORD" + (1000 + c.state.equityOrders.values.sumOf { it.size }))
                addProperty("clientId", c.params["client"]); addProperty("companyName", companyName(c.state, symbol))
                addProperty("exchangeOrderNo", "X" + get("orderId").asString); addProperty("exchangeTradeNo", "")
                if (get("segment")?.asString.isNullOrEmpty()) addProperty("segment", "CASH")
            }
            place(c.state, u, order, c.str("quantity"), c.str("price"))
            c.state.equityOrders.getOrPut(c.params["client"]!!) { mutableListOf() } += order
            order
        }
        // an open order changed (quantity, price, type): checked and filled as a new one would be; one
        // still open stays pending, as the order book's sheet modifies and cancels only those
        s.route("PUT", "equity/order/{client}") { c ->
            val u = c.state.users.find { it.equityClientId == c.params["client"] } ?: throw ApiError(404, "1160", "No such client")
            val order = c.state.equityOrders[c.params["client"]].orEmpty().find { it.get("orderId").asString == c.str("orderId") }
                ?: throw ApiError(404, "1165", "No such order")
            if (order.get("status").asString != "PENDING" && order.get("status").asString != "MODIFIED")
                throw ApiError(400, "1166", "Only an open order can be modified")
            val changed = order.deepCopy().apply { listOf("orderType", "validity", "product", "limitPrice", "stopLossPrice", "triggerPrice").forEach { k -> c.body.get(k)?.let { add(k, it) } } }
            place(c.state, u, changed, c.str("quantity"), c.str("price"))
            changed.entrySet().forEach { (k, v) -> order.add(k, v) }
            order
        }
        s.route("DELETE", "equity/order/{client}/{order}") { c ->
            val order = c.state.equityOrders[c.params["client"]].orEmpty().find { it.get("orderId").asString == c.params["order"] }
                ?: throw ApiError(404, "1165", "No such order")
            if (order.get("status").asString != "PENDING" && order.get("status").asString != "MODIFIED")
                throw ApiError(400, "1167", "Only an open order can be cancelled")
            order.addProperty("status", "CANCELLED")
            mapOf("orderId" to order.get("orderId").asString)
        }
        s.route("GET", "equity/order/{order}") { c ->
            c.state.equityOrders.values.flatten().find { it.get("orderId").asString == c.params["order"] } ?: throw ApiError(404, "1165", "No such order")
        }
        // the exchanges' scrip master the app searches (SearchFileResponse), served from the scrip file
        // host; its ETag follows the content, so the app downloads it again when the list changes
        val scripFile = { c: Call ->
            fun listed(exchange: String, feed: String) = c.state.equityScrips.map { mapOf("e" to feed, "l" to "1", "s" to it.scripCode,
                "t" to it.symbol, "n" to it.companyName, "Exch" to exchange, "i" to "EQ") }
            val file = Gson().toJsonTree(mapOf("NSE" to listed("NSE", "nse_cm"), "BSE" to listed("BSE", "bse_cm")))
            StubServer.Raw(file, mapOf("ETag" to "\"%08x\"".format(file.toString().hashCode())))
        }
        s.route("GET", "CASHzipped.json", scripFile)
        s.route("HEAD", "CASHzipped.json", scripFile)
        // the F&O contract master (a list of SearchFile), with its ETag the same way
        val fnoFile = { c: Call ->
            val file = Gson().toJsonTree(c.state.equityFnoContracts.map { mapOf("e" to "nse_fo", "l" to it.lotSize.toString(),
                "s" to it.scripCode, "t" to it.symbol, "n" to it.companyName, "Exch" to "NFO", "i" to it.instrument) })
            StubServer.Raw(file, mapOf("ETag" to "\"%08x\"".format(file.toString().hashCode())))
        }
        s.route("GET", "FNOzipped.json", fnoFile)
        s.route("HEAD", "FNOzipped.json", fnoFile)
        // the currency segment's contract master (SearchFileResponse, its CDS list), with its ETag the same way
        val cdsFile = { c: Call ->
            val file = Gson().toJsonTree(mapOf("CDS" to c.state.equityCdsContracts.map { mapOf("e" to "cde_fo", "l" to it.lotSize.toString(),
                "s" to it.scripCode, "t" to it.symbol, "n" to it.companyName, "Exch" to "CDS", "i" to it.instrument) }))
            StubServer.Raw(file, mapOf("ETag" to "\"%08x\"".format(file.toString().hashCode())))
        }
        s.route("GET", "CDSzipped.json", cdsFile)
        s.route("HEAD", "CDSzipped.json", cdsFile)
        // the broker's equity announcements file (on its own host): the announcements posted to Stocks (product 11), newest first
        s.route("GET", "announcements-equity.json") { c ->
            val posted = c.state.announcements.withIndex().filter { it.value.productId == 11 }.reversed()
            StubServer.Raw(Gson().toJsonTree(mapOf(
                "homepage" to mapOf("available" to posted.isNotEmpty(), "content" to posted.firstOrNull()?.value?.title.orEmpty(),
                    "announcementId" to (posted.firstOrNull()?.index?.plus(1) ?: 0)),
                "announcements" to posted.map { (i, a) ->
                    mapOf("announcementId" to i + 1, "dateString" to java.time.LocalDateTime.parse(a.sentOn).toLocalDate()
                        .format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH)),
                        "title" to a.title, "exchanges" to listOf("NSE", "BSE"), "contentLink" to "<p>${a.message}</p>",
                        "internalAnnouncement" to true)
                })))
        }
        // the exchange's quote of one symbol on one exchange (SymbolInfo)
        s.route("GET", "equity/symbol/info/{exchange}/{symbol}/{client}") { c ->
            val u = c.state.users.find { it.equityClientId == c.params["client"] } ?: c.requireUser()
            if (c.state.equityScrips.none { it.symbol == c.params["symbol"] } && c.state.equityFnoContracts.none { it.symbol == c.params["symbol"] })
                throw ApiError(404, "1151", "${c.params["symbol"]} is not listed")
            quote(c.state, u, c.params["symbol"]!!, c.params["exchange"]!!)
        }
        // quotes of the symbols asked for (the stock SIP screens), each on its exchange
        s.route("POST", "equity/symbol/info/list/{client}") { c ->
            val u = c.state.users.find { it.equityClientId == c.params["client"] } ?: c.requireUser()
            (c.body.get("symbols")?.asJsonArray?.toList() ?: emptyList()).map { it.asJsonObject }
                .map { quote(c.state, u, it.get("symbol").asString, it.get("exchange")?.asString ?: "NSE") }
        }
        // baskets: the client's own (USER_DEFINED) as saved; the broker's recommended ones (RECOMMENDED)
        s.route("GET", "equity/baskets") { c ->
            (c.state.equityBaskets[client(c).equityClientId].orEmpty() + recommended(c.state, client(c).equityClientId))
                .filter { it.get("type")?.asString == c.query["type"] }
        }
        s.route("POST", "equity/baskets") { c ->
            val clientId = client(c).equityClientId!!
            val name = c.str("name").orEmpty()
            val baskets = c.state.equityBaskets.getOrPut(clientId) { mutableListOf() }
            if (baskets.any { it.get("name").asString == name }) throw ApiError(400, "1170", "A basket named $name exists")
            c.body.deepCopy().apply {
                addProperty("id", "BK" + (1 + c.state.equityBaskets.values.sumOf { it.size }))
                addProperty("clientId", clientId)
            }.also { baskets += it }
        }
        s.route("PUT", "equity/baskets") { c ->
            val baskets = c.state.equityBaskets[client(c).equityClientId].orEmpty().toMutableList()
            val i = baskets.indexOfFirst { it.get("id").asString == c.str("id") }
            if (i < 0) throw ApiError(404, "1171", "No such basket")
            c.state.equityBaskets[client(c).equityClientId!!]!![i] = c.body.deepCopy()
            c.body
        }
        s.route("DELETE", "equity/baskets") { c ->
            val clientId = c.str("clientId") ?: client(c).equityClientId
            if (c.state.equityBaskets[clientId]?.removeIf { it.get("id").asString == c.str("id") } != true)
                throw ApiError(404, "1171", "No such basket")
            mapOf("code" to 200, "result" to true, "description" to "Basket deleted")
        }
        // a basket bought: each of its stocks, times the baskets asked for, as a market order (delivery
        // unless named); the cash all of them need is checked first
        s.route("POST", "equity/baskets/buy") { c ->
            val u = client(c)
            val clientId = u.equityClientId!!
            (c.body.get("items")?.asJsonArray?.toList() ?: emptyList()).map { it.asJsonObject }.flatMap { r ->
                val basket = (c.state.equityBaskets[clientId].orEmpty() + recommended(c.state, clientId)).find { it.get("id").asString == r.get("id").asString }
                    ?: throw ApiError(404, "1171", "No such basket")
                val times = r.get("quantity")?.asInt ?: 1
                val stocks = basket.getAsJsonArray("stocks").map { it.asJsonObject }
                val cost = stocks.sumOf { it.get("quantity").asInt * times * c.state.ltp(it.get("symbol").asString) }
                val cash = c.state.equityCash[clientId] ?: 0.0
                if (cost > cash) throw ApiError(400, "1164", "Insufficient funds: ${rupees(cash)} available, ${rupees(cost)} needed")
                stocks.map { st ->
                    val order = com.google.gson.JsonObject().apply {
                        addProperty("orderId", "ORD" + (1000 + c.state.equityOrders.values.sumOf { it.size }))
                        addProperty("clientId", clientId); addProperty("symbol", st.get("symbol").asString)
                        addProperty("companyName", companyName(c.state, st.get("symbol").asString))
                        addProperty("scripCode", st.get("scripCode")?.asString ?: c.state.equityScripCode(st.get("symbol").asString))
                        addProperty("exchange", st.get("exchange")?.asString ?: "NSE"); addProperty("segment", "CASH")
                        addProperty("orderType", "MARKET_ORDER"); addProperty("transactionType", "BUY"); addProperty("validity", "DAY")
                        addProperty("product", r.get("product")?.asString ?: "DELIVERY"); addProperty("portfolioId", 0)
                        addProperty("exchangeOrderNo", "X" + get("orderId").asString)
                    }
                    place(c.state, u, order, (st.get("quantity").asInt * times).toString(), null)
                    c.state.equityOrders.getOrPut(clientId) { mutableListOf() } += order
                    mapOf("id" to order.get("orderId").asString, "flag" to true, "remarks" to "${order.get("symbol").asString}: ${order.get("status").asString}")
                }
            }
        }
        // the scrips the broker takes stock SIPs in (ScripInfo: code, symbol, name, ISIN, exchange), a bare list
        s.route("GET", "equity/symbol/sipscrip.json") { c ->
            StubServer.Raw(Gson().toJsonTree(c.state.equityScrips.flatMap { sc -> listOf("NSE", "BSE").map { x ->
                mapOf("s" to sc.scripCode, "t" to sc.symbol, "n" to sc.companyName, "i" to isin(sc.symbol), "x" to x) } }))
        }
        // the client's advisor (the one who serves the user, StubState.products.advisors), for the product asked for
        s.route("GET", "core/investor/advisors") { c ->
            val u = client(c)
            listOfNotNull(c.state.products.advisors[u.uuid]?.let { a ->
                mapOf("advisorName" to a.name, "product" to if (c.query["productId"] == "11") "equity" else "mf", "email" to a.email,
                    "mobile" to a.phone, "callback" to false)
            })
        }
        // the client freezes its account (no trading) or unfreezes it
        s.route("POST", "equity/investor/account/status") { c ->
            val u = client(c)
            val id = c.str("clientId") ?: u.equityClientId ?: throw ApiError(404, "1160", "No such client")
            val action = c.str("action")?.lowercase()
            if (action != "freeze" && action != "unfreeze") throw ApiError(400, "1190", "Freeze or unfreeze the account")
            if ((c.state.equityAccountStatus[id] ?: "unfreeze") == action) throw ApiError(400, "1191", "Your account is already ${action}d")
            c.state.equityAccountStatus[id] = action
            mapOf("code" to 200, "result" to true, "description" to "Your account is ${action}d")
        }
        // a segment's agreement accepted or rejected by the client (the father's name the screen asks for, when given, of 3 letters or more)
        s.route("POST", "equity/terms-and-conditions") { c ->
            val u = client(c)
            val id = c.str("clientId") ?: u.equityClientId ?: throw ApiError(404, "1160", "No such client")
            val owner = c.state.users.find { it.equityClientId == id } ?: throw ApiError(404, "1160", "No such client")
            val agreement = c.str("id")
            @Suppress("UNCHECKED_CAST")
            val terms = EquityAccountRoutes.segments(owner)["termsAndConditions"] as List<Map<String, Any?>>?
            if (terms.orEmpty().none { it["id"] == agreement }) throw ApiError(404, "1192", "No such agreement")
            val status = c.str("status")
            if (status != "ACCEPTED" && status != "REJECTED") throw ApiError(400, "1193", "Accept or reject the agreement")
            val father = c.str("fatherName").orEmpty()
            if (father.isNotEmpty() && father.trim().length < 3) throw ApiError(400, "1194", "Enter your father's full name")
            c.state.equityAgreements.getOrPut(id) { mutableMapOf() }[agreement!!] = status
            mapOf("id" to agreement, "clientId" to id, "status" to status, "result" to true)
        }
        // several open orders cancelled at once (a list of order ids): each must be open, else none is cancelled
        s.route("DELETE", "equity/order/{client}") { c ->
            val orders = c.state.equityOrders[c.params["client"]].orEmpty()
            val asked = c.body.get("items")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject.get("orderId").asString }.orEmpty()
            if (asked.isEmpty()) throw ApiError(400, "1165", "Choose an order to cancel")
            val found = asked.map { id -> orders.find { it.get("orderId").asString == id } ?: throw ApiError(404, "1165", "No such order $id") }
            found.find { it.get("status").asString != "PENDING" && it.get("status").asString != "MODIFIED" }?.let {
                throw ApiError(400, "1167", "Order ${it.get("orderId").asString} is not open")
            }
            found.forEach { it.addProperty("status", "CANCELLED") }
            mapOf("code" to 200, "result" to true, "description" to "${found.size} orders cancelled")
        }
        // a position's product changed (intraday to delivery, delivery to margin): up to the day's filled quantity of the
        // product; the shares of an intraday buy made delivery join the holdings
        s.route("POST", "equity/position-conversion/{client}") { c ->
            val u = c.state.users.find { it.equityClientId == c.params["client"] } ?: throw ApiError(404, "1160", "No such client")
            val symbol = c.str("symbol") ?: throw ApiError(400, "1161", "No symbol named")
            val from = c.str("fromProduct").orEmpty().uppercase()
            val to = c.str("toProduct").orEmpty().uppercase()
            if (from == to || to !in setOf("DELIVERY", "INTRADAY", "MARGIN")) throw ApiError(400, "1195", "Choose another product")
            val orders = c.state.equityOrders[u.equityClientId].orEmpty().filter { it.get("status").asString == "EXECUTED" &&
                it.get("symbol").asString == symbol && it.get("product")?.asString.equals(from, ignoreCase = true) &&
                !it.get("transactionType").asString.equals("SELL", ignoreCase = true) }
            var left = c.str("quantity")?.toDoubleOrNull()?.toInt() ?: 0
            val held = orders.sumOf { it.get("quantity").asInt }
            if (left <= 0 || left > held) throw ApiError(400, "1196", "You can convert up to $held shares of $symbol")
            for (o in orders) {
                if (left == 0) break
                val q = o.get("quantity").asInt
                val part = if (q <= left) o else o.deepCopy().also { rest ->
                    // the part not converted stays an order of its own
                    rest.addProperty("quantity", q - left); rest.addProperty("quantityFormatted", (q - left).toString())
                    rest.addProperty("filledQuantity", q - left); rest.addProperty("filledQuantityFormatted", (q - left).toString())
                    rest.addProperty("orderId", o.get("orderId").asString + "-R")
                    c.state.equityOrders[u.equityClientId!!]!! += rest
                    o.addProperty("quantity", left); o.addProperty("quantityFormatted", left.toString())
                    o.addProperty("filledQuantity", left); o.addProperty("filledQuantityFormatted", left.toString())
                }
                val n = part.get("quantity").asInt
                part.addProperty("product", to)
                if (to == "DELIVERY") c.state.buy(u, "equity", symbol, n * part.get("price").asDouble, part.get("price").asDouble)
                left -= n
            }
            mapOf("code" to 200, "result" to true, "description" to "$symbol converted to ${to.lowercase()}")
        }
        // a stock taken off a watchlist (a swipe, or unticked in search): the one named, else every list holding it
        s.route("DELETE", "equity/watchlist/{client}") { c ->
            val symbol = c.str("symbol") ?: throw ApiError(400, "1132", "No symbol named")
            val all = c.state.watchlistsFor(c.params["client"]!!)
            val lists = c.str("name")?.let { listOfNotNull(all[it]) } ?: all.values.toList()
            if (!lists.map { l -> l.removeAll { it.get("symbol")?.asString == symbol && it.get("exchange")?.asString == c.str("exchange") } }.any { it })
                throw ApiError(404, "1133", "$symbol is not in your watchlist")
            mapOf("code" to 200, "result" to true, "description" to "$symbol removed from ${c.str("name") ?: "your watchlists"}")
        }
        // the order book (every order, newest first by the app) and the trade book (the filled ones)
        s.route("GET", "equity/transaction/{book}/{client}") { c ->
            val orders = c.state.equityOrders[c.params["client"]].orEmpty()
            if (c.params["book"] == "trade-book") orders.filter { it.get("status").asString == "EXECUTED" } else orders
        }
    }

    /**
     * The exchange stand-in takes an order: a quantity above 0 (an F&O one in whole lots of its
     * contract), a limit price inside the day's band (20% either side of the close), the cash a buy
     * (an F&O order: its margin) needs out of what open orders leave, the shares a delivery sell
     * needs. A market order fills at once at the exchange's price: a delivery buy joins the holdings
     * and its cost leaves the cash, a delivery sell leaves the holdings and brings in cash, an F&O
     * order's margin stays with the broker (leaves the cash) until an order the other way closes the position. A limit
     * order stays open.
     */
    fun place(state: StubState, u: StubState.User, order: com.google.gson.JsonObject, quantityText: String?, priceText: String?) {
        val symbol = order.get("symbol").asString
        val client = u.equityClientId!!
        val quantity = quantityText?.toDoubleOrNull()?.toInt() ?: 0
        if (quantity <= 0) throw ApiError(400, "1162", "Enter a quantity above 0")
        val fno = order.get("segment")?.asString == "NFO"
        val lot = if (fno) state.equityFnoContracts.find { it.symbol == symbol }?.lotSize ?: 1 else 1
        if (quantity % lot != 0) throw ApiError(400, "1169", "Quantity must be in lots of $lot")
        val close = state.price(symbol)
        val market = order.get("orderType")?.asString.orEmpty().startsWith("MARKET", ignoreCase = true)
        // a limit order's price is its limit (a stop-loss order's, its stop-loss price); the app sends the last price as "price"
        val price = if (market) state.ltp(symbol) else listOf("limitPrice", "stopLossPrice").mapNotNull { order.get(it)?.asDouble }
            .firstOrNull { it > 0 } ?: priceText?.toDoubleOrNull() ?: 0.0
        if (!market && (price < close * 0.8 || price > close * 1.2))
            throw ApiError(400, "1163", "Price is outside the day's range ${rupees(close * 0.8)} - ${rupees(close * 1.2)}")
        val buy = !order.get("transactionType")?.asString.equals("SELL", ignoreCase = true)
        // the broker funds only the scrips it lists under MTF, and the buyer pays their margin (the rest is funded)
        val mtf = order.get("product")?.asString == "MTF"
        if (mtf && symbol !in state.equityMtfMargins) throw ApiError(400, "1170", "$symbol is not funded under MTF")
        val share = if (mtf && buy) mtfMargin(state, symbol) / 100 else 1.0
        val delivery = !fno && !order.get("product")?.asString.equals("INTRADAY", ignoreCase = true)
        val cash = state.equityCash[client] ?: 0.0
        val available = availableCash(state, client, order.get("orderId")?.asString)
        // an F&O order the other way of the open position closes it (as far as it goes): no margin for that part, and the
        // margin the position held comes back (less what its open rest still holds, to the paisa) with what it made; only the rest needs margin
        val filled = if (fno) state.equityOrders[client].orEmpty().filter { it.get("status")?.asString == "EXECUTED" && it.get("symbol").asString == symbol } else emptyList()
        val net = filled.sumOf { side(it) * it.get("quantity").asInt }
        val closing = if (net != 0 && (net > 0) != buy) minOf(quantity, Math.abs(net)) else 0
        val opened = filled.filter { side(it) * net > 0 }
        val entry = if (closing > 0) opened.sumOf { it.get("quantity").asInt * it.get("price").asDouble } / opened.sumOf { it.get("quantity").asInt } else 0.0
        val rest = filled + com.google.gson.JsonObject().apply { addProperty("transactionType", if (buy) "BUY" else "SELL"); addProperty("quantity", closing) }
        val released = if (closing > 0) MFPortfolioRoutes.round2(heldMargin(state, symbol, filled).third - heldMargin(state, symbol, rest).third) + closing * (price - entry) * Integer.signum(net) else 0.0
        val margin = if (fno) fnoMargin(state, symbol, (quantity - closing) * price, buy).third else 0.0
        if ((fno && margin > available) || (!fno && buy && quantity * price * share > available))
            throw ApiError(400, "1164", "Insufficient funds: ${rupees(available)} available")
        val held = state.holdingsOf(u, "equity").find { it.item == symbol }
        if (!buy && delivery && (held?.units ?: 0.0) < quantity)
            throw ApiError(400, "1168", "You hold ${held?.units?.toInt() ?: 0} shares of $symbol")
        order.addProperty("quantity", quantity); order.addProperty("price", price)
        order.addProperty("quantityFormatted", quantity.toString()); order.addProperty("priceFormatted", "%,.2f".format(price))
        order.get("stopLossPrice")?.takeIf { !it.isJsonNull }?.let { order.addProperty("stopLossPriceFormatted", "%,.2f".format(it.asDouble)) }
        order.addProperty("filledQuantity", if (market) quantity else 0); order.addProperty("filledQuantityFormatted", (if (market) quantity else 0).toString())
        order.addProperty("unfilledQuantity", if (market) 0 else quantity); order.addProperty("unfilledQuantityFormatted", (if (market) 0 else quantity).toString())
        order.addProperty("exchangeTimeStamp", java.time.Instant.now().toString())
        order.addProperty("status", if (market) "EXECUTED" else "PENDING")
        order.addProperty("rejectedReason", "") // the exchange gives a reason for a rejected order only
        order.addProperty("lotSize", lot)
        if (!market) return
        order.addProperty("exchangeTradeNo", "T" + order.get("orderId").asString)
        if (fno) {
            state.equityCash[client] = cash - margin + released
        } else if (buy) {
            if (delivery) state.buy(u, "equity", symbol, quantity * price, price)
            state.equityCash[client] = cash - quantity * price * share
        } else {
            if (delivery && held != null) {
                held.invested -= held.invested * quantity / held.units
                held.units -= quantity
            }
            state.equityCash[client] = cash + quantity * price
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
            "companyName" to companyName(state, symbol), "lastTradedPrice" to ltp, "prevClosePrice" to close, "prevClosePriceFormatted" to rupees(close),
            "openPrice" to close, "openPriceFormatted" to rupees(close), "highPrice" to maxOf(ltp, close), "highPriceFormatted" to rupees(maxOf(ltp, close)),
            "lowPrice" to minOf(ltp, close), "lowPriceFormatted" to rupees(minOf(ltp, close)), "change" to ltp - close,
            "changePercentage" to (ltp - close) * 100 / close, "lotSize" to 1, "tickSize" to 0.05, "holdingsCount" to held.toInt(),
            "positionsCount" to 0, "quantityFormatted" to held.toInt().toString(), "isin" to isin(symbol)) +
            (state.equityFnoContracts.find { it.symbol == symbol }?.let { f -> mapOf("segment" to "NFO", "lotSize" to f.lotSize,
                "expiryDate" to f.expiry.toString(), "strikePrice" to (f.strike ?: 0.0), "optionType" to f.optionType.orEmpty(),
                "fnoInstrument" to f.instrument) } ?: emptyMap())
    }

    /** The segments' agreements (EquityAccountRoutes.segments) with what the client answered to each since. */
    private fun answered(state: StubState, client: String, segments: Map<String, Any>): Map<String, Any> {
        val answers = state.equityAgreements[client] ?: return segments
        @Suppress("UNCHECKED_CAST")
        val terms = (segments["termsAndConditions"] as List<Map<String, Any?>>?)?.map { t -> answers[t["id"]]?.let { t + ("status" to it) } ?: t }
        return if (terms == null) segments else segments + ("termsAndConditions" to terms)
    }

    /** The segments the user activated, as the equity profile names them ("CASH,FNO"); none where the user activated none. */
    private fun segmentsOf(u: StubState.User): Map<String, String> {
        val opted = opted(u) ?: return emptyMap()
        return mapOf("segment" to opted.map { when (it) { "NSE_NFO" -> "FNO"; "NSE_CDS" -> "CDS"; else -> "CASH" } }.distinct().joinToString(","))
    }

    /** The segments the user activated, as the activation names them ("NSE_CASH", "NSE_NFO"); null where the user activated none. */
    private fun opted(u: StubState.User): List<String>? = u.equitySegments?.getAsJsonArray("segments")?.map { it.asJsonObject }
        ?.filter { it.get("opted")?.asBoolean == true }?.map { it.get("segment").asString }

    /** The cash a client can still use: what it holds less its pending withdrawals and what its open orders hold back (a buy its value, an F&O order its margin). */
    fun availableCash(state: StubState, client: String, except: String? = null): Double =
        (state.equityCash[client] ?: 0.0) - state.equityWithdrawals.filter { it.clientId == client && it.status == "requested" }.sumOf { it.amount } - state.equityOrders[client].orEmpty()
            .filter { it.get("status")?.asString in setOf("PENDING", "MODIFIED") && it.get("orderId")?.asString != except }
            .sumOf { o ->
                val value = o.get("quantity").asDouble * o.get("price").asDouble
                val buy = !o.get("transactionType")?.asString.equals("SELL", ignoreCase = true)
                if (o.get("segment")?.asString == "NFO") fnoMargin(state, o.get("symbol").asString, value, buy).third
                else if (buy && o.get("product")?.asString == "MTF") value * mtfMargin(state, o.get("symbol").asString) / 100 else if (buy) value else 0.0
            }

    /** The levies of the broker's schedule (StubState.equityLevies) on each exchange, as the equity profile sends them (charges). */
    private fun levies(state: StubState) = listOf("NSE", "BSE").flatMap { x -> state.equityLevies.map { (mode, rates) ->
        mapOf("exchange" to x, "mode" to mode) + listOf("stt", "stampDuty", "exchangeTransaction", "sebi", "clearing", "gst")
            .zip(rates) { levy, (buy, sell) -> levy to mapOf("buy" to buy, "sell" to sell) } } }

    /** The broker's recommended baskets (StubState.equityRecommendedBaskets) as a client's Baskets: one basket's value at the exchange's prices,
     *  each stock's price and weight in it (in hundredths of a per cent, rounded up so that the page's shares come out whole). */
    private fun recommended(state: StubState, clientId: String?) = state.equityRecommendedBaskets.map { b ->
        val value = b.shares.entries.sumOf { (symbol, q) -> q * state.ltp(symbol) }
        Gson().toJsonTree(mapOf("clientId" to clientId, "id" to b.id, "name" to b.name, "index" to b.index, "quantity" to 1, "value" to value,
            "type" to "RECOMMENDED", "stocks" to b.shares.map { (symbol, q) -> mapOf("symbol" to symbol, "exchange" to "NSE",
                "companyName" to companyName(state, symbol), "segment" to "CASH", "weightage" to Math.ceil(q * state.ltp(symbol) * 10000 / value) / 100,
                "lastTradedPrice" to state.ltp(symbol), "quantity" to q, "scripCode" to state.equityScripCode(symbol)) })).asJsonObject
    }

    /** A symbol's trading today from the clients' fills: its volume, the last fill's quantity, its open interest (an F&O contract's lots held open). */
    fun trading(state: StubState, symbol: String): Triple<Int, Int, Int> {
        val filled = state.equityOrders.values.flatten().filter { it.get("symbol")?.asString == symbol && it.get("status")?.asString == "EXECUTED" }
        val open = filled.sumOf { (if (it.get("transactionType").asString.equals("SELL", true)) -1 else 1) * it.get("quantity").asInt }
        val lot = state.equityFnoContracts.find { it.symbol == symbol }?.lotSize
        return Triple(filled.sumOf { it.get("quantity").asInt }, filled.lastOrNull()?.get("quantity")?.asInt ?: 0, if (lot != null) open / lot else 0)
    }

    /** What an F&O order of this value needs with the broker (SPAN, exposure, total), each to the paisa: an option bought its premium, a future or an option sold 12% and 3% of its value. */
    fun fnoMargin(state: StubState, symbol: String, value: Double, buy: Boolean): Triple<Double, Double, Double> =
        if (buy && state.equityFnoContracts.find { it.symbol == symbol }?.optionType != null) Triple(0.0, 0.0, MFPortfolioRoutes.round2(value))
        else MFPortfolioRoutes.round2(value * 0.12).let { span -> MFPortfolioRoutes.round2(value * 0.15).let { Triple(span, MFPortfolioRoutes.round2(it - span), it) } }

    /** +1 for a buy order, -1 for a sell. */
    fun side(o: com.google.gson.JsonObject) = if (o.get("transactionType")?.asString.equals("SELL", ignoreCase = true)) -1 else 1

    /** What an F&O position's filled orders hold with the broker (SPAN, exposure, total), each to the paisa: the margin each order that opened it held, for the part still open. */
    fun heldMargin(state: StubState, symbol: String, filled: List<com.google.gson.JsonObject>): Triple<Double, Double, Double> {
        val net = filled.sumOf { side(it) * it.get("quantity").asInt }
        val opened = filled.filter { side(it) * net > 0 }
        if (opened.isEmpty()) return Triple(0.0, 0.0, 0.0)
        val open = Math.abs(net).toDouble() / opened.sumOf { it.get("quantity").asInt }
        val each = opened.map { fnoMargin(state, symbol, it.get("quantity").asInt * open * it.get("price").asDouble, net > 0) }
        return Triple(MFPortfolioRoutes.round2(each.sumOf { it.first }), MFPortfolioRoutes.round2(each.sumOf { it.second }), MFPortfolioRoutes.round2(each.sumOf { it.third }))
    }

    /** How long the broker funds an MTF buy. */
    private const val MTF_FUNDED_DAYS = 365L

    /** The margin (in %) the buyer pays of an MTF scrip: VaR, extreme-loss and ad hoc margins together. */
    fun mtfMargin(state: StubState, symbol: String) = state.equityMtfMargins[symbol]?.let { it.first + it.second + it.third } ?: 100.0

    private fun isin(symbol: String) = "INE" + symbol.take(4).uppercase().padEnd(4, '0') + "01010"

    fun companyName(state: StubState, symbol: String) = state.equityScrips.find { it.symbol == symbol }?.companyName
        ?: state.equityFnoContracts.find { it.symbol == symbol }?.companyName ?: symbol

    private fun rupees(v: Double) = "₹" + "%,.2f".format(v)
}
