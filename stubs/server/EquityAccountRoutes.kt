// Server stand-in: the stocks account. The holdings book (what the user's filled buys hold: quantity,
// average price, worth at the exchange's price, gain) and the position book (the day's filled orders
// per symbol, which a square-off closes), pledges of held shares (the pledge request hands the app a
// form for the depository; the depository stand-in's page takes that form and confirms, and the
// pledged quantity is kept in StubState.equityPledges), withdrawals of cash (StubState.equityWithdrawals),
// the equity nominee declaration, equity/portfolio/{book}/{client} being the most general path,
// registered after EquityRoutes' fixed portfolio paths.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Base64

object EquityAccountRoutes {
    /**
     * The lookups of the equity screens (core/lookups answers them): the relations a nominee of the
     * demat account may have (value as shown, then its name).
     */
    val lookups = mapOf(
        "EQNomineeRelationship" to listOf("Spouse" to "spouse", "Son" to "son", "Daughter" to "daughter", "Father" to "father",
            "Mother" to "mother", "Brother" to "brother", "Sister" to "sister"),
    )

    fun register(s: StubServer) {
        // TPIN (a client without a power of attorney sells held shares once the depository has them
        // authorised): each held symbol's authorisation today; a TPIN sent to the client's mobile; a
        // request to authorise shares, whose form the depository's page takes with the TPIN
        s.route("GET", "equity/portfolio/authorize/status") { c ->
            val u = owner(c, c.query["clientId"])
            val demat = c.state.demats[u.equityClientId]
            c.state.holdingsOf(u, "equity").filter { it.units >= 1 && (c.query["symbol"] == null || it.item == c.query["symbol"]) }.map { h ->
                val done = demat?.authorisedToday(h.item) ?: h.units.toInt()
                val status = when {
                    done >= h.units.toInt() -> "success"
                    demat!!.pending.values.any { h.item.uppercase() in it } -> "inprogress"
                    else -> "not_initiated"
                }
                mapOf("symbol" to h.item, "exchange" to "NSE", "quantity" to h.units.toInt(), "isin" to isin(h.item), "status" to status)
            }
        }
        s.route("GET", "equity/portfolio/authorize/generate-tpin") { c ->
            val u = owner(c, c.query["clientId"])
            val demat = c.state.demats[u.equityClientId] ?: throw ApiError(400, "1220", "Your account sells without a TPIN")
            if (u.mobile.isNullOrEmpty()) throw ApiError(400, "1221", "Add a mobile number to receive your TPIN")
            demat.tpin = "%06d".format(java.util.Random().nextInt(1_000_000))
            c.state.outbox += StubState.Message(u.mobile!!, demat.tpin!!, "tpin")
            mapOf("status" to true)
        }
        s.route("POST", "equity/portfolio/authorize") { c ->
            val u = owner(c, c.str("clientId"))
            val demat = c.state.demats[u.equityClientId] ?: throw ApiError(400, "1220", "Your account sells without a TPIN")
            val symbols = c.body.getAsJsonArray("symbols")?.map { it.asJsonObject } ?: emptyList()
            if (symbols.isEmpty()) throw ApiError(400, "1222", "Choose the holdings to authorise")
            val asked = symbols.associate { sym ->
                val symbol = sym.get("symbol").asString.uppercase()
                val quantity = sym.get("quantity")?.asInt ?: 0
                val units = held(c.state, u, symbol)?.units?.toInt() ?: 0
                if (quantity <= 0 || quantity > units) throw ApiError(400, "1223", "You hold $units shares of $symbol")
                symbol to quantity
            }
            val reqid = "TP" + (6000 + c.state.demats.values.sumOf { it.pending.size + it.authorised.size })
            demat.pending[reqid] = asked
            mapOf("initiateUrl" to "equity/cdsl/tpin",
                "formData" to mapOf("reqid" to reqid, "dpid" to DP_ID, "apiVersion" to "1.0",
                    "transDtls" to Gson().toJson(asked.map { (symbol, q) -> mapOf("ISIN" to isin(symbol), "ISINName" to symbol, "Quantity" to q) })))
        }
        // the depository stand-in's TPIN page: the form with the TPIN the client typed; the right TPIN
        // authorises the request's shares for today, and the page's report for the app comes back
        s.route("POST", "equity/cdsl/tpin") { c ->
            val demat = c.state.demats.values.find { c.str("reqid") in it.pending }
            fun report(code: String, data: List<Map<String, String>>) = StubServer.Raw(Gson().toJsonTree(mapOf("code" to code,
                "date" to LocalDateTime.now().toString(), "data" to data)))
            when {
                demat == null || c.str("dpid") != DP_ID -> report("8527", emptyList())
                demat.tpin == null || c.str("tpin") != demat.tpin -> report("8555", emptyList())
                else -> {
                    val asked = demat.pending.remove(c.str("reqid"))!!
                    if (demat.authorisedOn != LocalDate.now()) { demat.authorised.clear(); demat.authorisedOn = LocalDate.now() }
                    asked.forEach { (symbol, q) -> demat.authorised[symbol] = q }
                    report("200", asked.keys.map { mapOf("isin" to isin(it), "status" to "200") })
                }
            }
        }
        // the broker's announcements (FIAnnouncementMessageHistory), which the Stocks screen asks for
        // before it shows its banners (the TPIN one among them)
        s.route("GET", "core/notification/announcements") { c ->
            c.requireUser()
            val list = c.state.announcements.map { a ->
                mapOf("messageId" to a.messageId, "type" to "plain_text", "priority" to 1, "read" to false, "sentOn" to a.sentOn,
                    "productId" to a.productId, "channel" to 11, "readReceipt" to false,
                    "push_notification" to mapOf("title" to a.title, "message" to a.message))
            }
            mapOf("unreadCount" to list.size, "notifications" to list, "count" to list.size, "page" to 0)
        }
        // DDPI: a document for the client to e-sign at the depository's page (its address and id)
        s.route("GET", "equity/investor/ddpi/activate") { c ->
            val u = owner(c, c.query["clientId"])
            val demat = c.state.demats[u.equityClientId] ?: throw ApiError(400, "1224", "Your account has a power of attorney")
            if (demat.ddpi != "INACTIVE") throw ApiError(400, "1225", "Your DDPI is ${demat.ddpi.lowercase()}")
            val document = "DDPI" + (8000 + c.state.demats.size) + u.investorId
            demat.ddpiDocument = document
            mapOf("clientId" to u.equityClientId, "documentId" to document, "activate" to true,
                "redirectionUrl" to s.baseUrl + "equity/ddpi/esign?documentId=$document",
                "expiresOn" to LocalDate.now().plusDays(1).toString())
        }
        // the e-sign page of the DDPI (the depository stand-in): what is signed, then, signed with the
        // OTP sent to the client's mobile, the DDPI is submitted and the page goes to its return
        // address, which carries the status and the document (the app's web client watches for it)
        s.route("GET", "equity/ddpi/esign") { c ->
            val demat = c.state.demats.values.find { it.ddpiDocument != null && it.ddpiDocument == c.query["documentId"] }
                ?: throw ApiError(404, "1226", "No such document")
            val u = c.state.users.first { it.equityClientId == demat.clientId }
            val otp = c.state.issueOtp(u.mobile ?: throw ApiError(400, "1221", "Add a mobile number to e-sign"), "mobile", "ddpi", u.uuid)
            mapOf("documentId" to demat.ddpiDocument, "clientId" to demat.clientId, "name" to u.name, "boId" to boId(u),
                "referenceId" to otp.referenceId, "sign" to "equity/ddpi/esign")
        }
        s.route("POST", "equity/ddpi/esign") { c ->
            val demat = c.state.demats.values.find { it.ddpiDocument != null && it.ddpiDocument == c.str("documentId") }
                ?: throw ApiError(404, "1226", "No such document")
            val u = c.state.users.first { it.equityClientId == demat.clientId }
            val otp = c.state.otps[c.str("referenceId").orEmpty()]
            // a wrong OTP leaves the page open to try again
            if (otp == null || otp.workflow != "ddpi" || otp.target != u.mobile || otp.code != c.str("otp")) throw ApiError(400, "1227", "The OTP is not right")
            demat.ddpi = "SUBMITTED"
            mapOf("redirect" to s.baseUrl + "equity/ddpi/return?ddpi=submitted&documentId=${demat.ddpiDocument}")
        }
        // the pledge facts of held symbols: pledgeable, pledged and free quantities, the haircut
        s.route("POST", "equity/portfolio/holdings-book/pledges/info") { c ->
            val u = owner(c, c.str("clientId"))
            val symbols = c.body.getAsJsonArray("symbols")?.map { it.asJsonObject } ?: emptyList()
            mapOf("message" to "Pledged shares give collateral margin after a ${(HAIRCUT * 100).toInt()}% haircut",
                "segments" to listOf("CASH"),
                "symbols" to symbols.mapNotNull { sym ->
                    val symbol = sym.get("symbol").asString
                    val held = held(c.state, u, symbol) ?: return@mapNotNull null
                    val pledged = c.state.pledgedOf(u.equityClientId!!, symbol)
                    mapOf("symbol" to symbol, "exchange" to (sym.get("exchange")?.asString ?: "NSE"), "pledgeable" to true,
                        "pledgedQuantity" to pledged, "unpledgedQuantity" to c.state.unpledgingOf(u.equityClientId!!, symbol), "haircut" to HAIRCUT * 100,
                        "lastDayClosePrice" to c.state.price(symbol), "lastDayClosePriceFormatted" to rupees(c.state.price(symbol)),
                        "isin" to isin(symbol))
                })
        }
        // a pledge request: the quantity must be free (held, not pledged); the depository's form comes back
        s.route("POST", "equity/portfolio/holdings-book/pledges") { c ->
            val items = c.body.getAsJsonArray("items")?.map { it.asJsonObject } ?: emptyList()
            if (items.isEmpty()) throw ApiError(400, "1170", "Choose a holding to pledge")
            val requests = items.map { p ->
                val u = owner(c, p.get("clientId")?.asString)
                val symbol = p.get("symbol").asString
                val quantity = p.get("quantity")?.asInt ?: 0
                val free = (held(c.state, u, symbol)?.units?.toInt() ?: 0) - c.state.pledgedOf(u.equityClientId!!, symbol)
                if (quantity <= 0 || quantity > free) throw ApiError(400, "1171", "You can pledge up to $free shares of $symbol")
                StubState.EquityPledge("PR" + (5000 + c.state.equityPledges.size), u.equityClientId!!, symbol,
                    p.get("isin")?.asString ?: isin(symbol), quantity, p.get("exchange")?.asString ?: "NSE",
                    p.get("segment")?.asString ?: "CASH").also { c.state.equityPledges += it }
            }
            val reqid = requests.first().referenceNo
            mapOf("initiateUrl" to "equity/cdsl/pledge",
                "formData" to mapOf("reqid" to reqid, "dpid" to DP_ID, "apiVersion" to "1.0",
                    "pledgedtls" to Gson().toJson(requests.map { mapOf("isin" to it.isin, "quantity" to it.quantity, "reqid" to it.referenceNo) })))
        }
        // the depository stand-in: the form the app's page sends is confirmed (each requested pledge is
        // made), and the page's report for the app's JavaScript interface comes back
        s.route("POST", "equity/cdsl/pledge") { c ->
            val reqid = c.str("reqid")
            val pending = c.state.equityPledges.filter { it.status == "REQUESTED" && it.referenceNo == reqid }
            if (pending.isEmpty() || c.str("dpid") != DP_ID) StubServer.Raw(Gson().toJsonTree(mapOf("code" to "400",
                "date" to LocalDate.now().toString(), "data" to listOf(mapOf("isin" to "", "status" to "8532")))))
            else {
                pending.forEach { it.status = "PLEDGED"; it.pledgeNo = "PL" + it.referenceNo.drop(2) }
                StubServer.Raw(Gson().toJsonTree(mapOf("code" to "200", "date" to LocalDateTime.now().toString(),
                    "data" to pending.map { mapOf("isin" to it.isin, "status" to "200") })))
            }
        }
        s.route("GET", "equity/portfolio/holdings-book/pledges") { c ->
            val u = owner(c, c.query["clientId"])
            c.state.equityPledges.filter { it.clientId == u.equityClientId && it.status == "PLEDGED" &&
                    (c.query["isin"] == null || it.isin == c.query["isin"]) }.map { p ->
                mapOf("clientId" to p.clientId, "symbol" to p.symbol, "isin" to p.isin, "quantity" to p.quantity,
                    "unpledgequantity" to 0, "segment" to p.segment, "exchange" to p.exchange, "pledgeNo" to p.pledgeNo,
                    "referenceNo" to p.referenceNo, "date" to p.date, "expiryDate" to null, "message" to "", "status" to "SUCCESS",
                    "pledgeType" to "PLEDGE")
            }
        }
        // an unpledge of pledged shares of an ISIN: up to what is pledged less what is being unpledged; it
        // stays "initiated" (cancellable) until the depository releases the shares
        s.route("DELETE", "equity/portfolio/holdings-book/pledges") { c ->
            val u = owner(c, c.str("clientId"))
            val pledges = c.state.equityPledges.filter { it.clientId == u.equityClientId && it.status == "PLEDGED" && it.isin == c.str("isin") }
            val quantity = c.str("quantity")?.toIntOrNull() ?: 0
            val free = pledges.sumOf { it.quantity } - (pledges.firstOrNull()?.let { c.state.unpledgingOf(u.equityClientId!!, it.symbol) } ?: 0)
            if (pledges.isEmpty() || quantity <= 0 || quantity > free) throw ApiError(400, "1172", "You can unpledge up to $free shares")
            val unpledge = StubState.EquityUnpledge("UR" + (7000 + c.state.equityUnpledges.size), pledges.last(), quantity)
                .also { c.state.equityUnpledges += it }
            listOf(mapOf("pledgeNo" to unpledge.pledge.pledgeNo, "referenceNo" to unpledge.referenceNo, "date" to unpledge.date,
                "message" to "Unpledge of $quantity ${unpledge.pledge.symbol} initiated", "status" to unpledge.status))
        }
        // the pledges and unpledges of an ISIN, newest first, a page of the size asked
        s.route("POST", "equity/portfolio/holdings-book/pledges/history") { c ->
            val u = owner(c, c.str("clientId"))
            val pledges = c.state.equityPledges.filter { it.clientId == u.equityClientId && it.isin == c.str("isin") }
            fun row(p: StubState.EquityPledge, quantity: Int, type: String, status: String, reference: String, date: String, details: List<Any> = emptyList()) = mapOf(
                "clientId" to p.clientId, "symbol" to p.symbol, "isin" to p.isin, "quantity" to quantity, "unpledgequantity" to 0,
                "segment" to p.segment, "exchange" to p.exchange, "pledgeNo" to p.pledgeNo, "referenceNo" to reference, "date" to date,
                "expiryDate" to null, "message" to "", "status" to status, "pledgeType" to type, "unpledgeDetails" to details)
            val rows = pledges.map { row(it, it.quantity, "pledge", if (it.status == "PLEDGED") "success" else "pending", it.referenceNo,
                    if ('T' in it.date) it.date else it.date + "T00:00:00") } +
                c.state.equityUnpledges.filter { it.pledge in pledges }.map { row(it.pledge, it.quantity, "unpledge", it.status, it.referenceNo, it.date,
                    listOf(mapOf("referenceNo" to it.referenceNo, "isin" to it.pledge.isin, "pledgeNo" to it.pledge.pledgeNo, "quantity" to it.quantity))) }
            val size = c.str("size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val page = c.str("page")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            val sorted = rows.sortedBy { it["date"] as String }.let { if (c.str("order") == "asc") it else it.reversed() }
            mapOf("size" to size, "page" to page, "sortBy" to (c.str("sortBy") ?: "date"), "order" to (c.str("order") ?: "desc"),
                "count" to rows.size, "items" to sorted.drop((page - 1) * size).take(size))
        }
        // a pending unpledge cancelled: the shares stay pledged
        s.route("DELETE", "equity/portfolio/holdings-book/unpledges/cancel") { c ->
            val u = owner(c, c.query["clientId"])
            val unpledge = c.state.equityUnpledges.find { it.referenceNo == c.query["referenceNo"] && it.pledge.clientId == u.equityClientId }
            if (unpledge?.status != "initiated") throw ApiError(400, "1173", "No pending unpledge ${c.query["referenceNo"]}")
            unpledge.status = "cancelled"
            mapOf("code" to 200, "result" to true,
                "description" to "Unpledge of ${unpledge.quantity} ${unpledge.pledge.symbol} cancelled")
        }
        // a holding's buys and sells: the client's filled orders of the symbol
        s.route("GET", "equity/transaction-history") { c ->
            val u = owner(c, c.query["clientId"])
            c.state.equityOrders[u.equityClientId].orEmpty().filter { it.get("status")?.asString == "EXECUTED" &&
                (it.get("symbol").asString == c.query["symbol"] || it.get("scripCode")?.asString == c.query["scripCode"]) }.map { o ->
                val quantity = o.get("quantity").asInt
                val price = o.get("price").asDouble
                mapOf("symbol" to o.get("symbol").asString, "scripCode" to o.get("scripCode")?.asString,
                    "transactionDate" to (o.get("exchangeTimeStamp")?.asString ?: java.time.Instant.now().toString()),
                    "transactionType" to o.get("transactionType").asString.uppercase(), "quantity" to quantity, "price" to price,
                    "amount" to quantity * price, "segment" to (o.get("segment")?.asString ?: "CASH"), "exchange" to (o.get("exchange")?.asString ?: "NSE"),
                    "orderType" to o.get("orderType")?.asString, "tradeNumber" to (o.get("exchangeTradeNo")?.asString ?: o.get("orderId")?.asString),
                    "clientId" to u.equityClientId, "quantityFormatted" to quantity.toString(), "priceFormatted" to amount(price),
                    "amountFormatted" to amount(quantity * price), "remarks" to (o.get("product")?.asString ?: ""))
            }
        }
        // the cash and what uses it: the opening balance (the cash less today's pay-ins), today's pay-ins
        // (the add-funds carts paid), the margin the day's open orders block; what the day's positions
        // realised, and what the open ones hold with the broker (an F&O position its margin, a bought
        // option its premium, an MTF buy the buyer's share)
        s.route("GET", "equity/utilized-cash-margin") { c ->
            val u = owner(c, c.query["clientId"])
            val cash = c.state.equityCash[u.equityClientId] ?: 0.0
            val payOut = c.state.equityWithdrawals.filter { it.clientId == u.equityClientId && it.status != "cancelled" }.sumOf { it.amount }
            val used = cash - payOut - EquityRoutes.availableCash(c.state, u.equityClientId!!)
            val positions = positions(c.state, u)
            val open = positions.filter { it["quantity"] != 0 }
            fun margin(p: Map<String, Any?>) = EquityRoutes.heldMargin(c.state, p["symbol"] as String, c.state.equityOrders[u.equityClientId].orEmpty()
                .filter { it.get("status")?.asString == "EXECUTED" && it.get("symbol").asString == p["symbol"] && (it.get("product")?.asString ?: "DELIVERY") == p["product"] })
            fun held(p: Map<String, Any?>) = margin(p).third
            val fno = open.filter { it["segment"] == "NFO" }
            val optionBuy = fno.filter { it["transactionType"] == "BUY" && c.state.equityFnoContracts.find { f -> f.symbol == it["symbol"] }?.optionType != null }.sumOf { held(it) }
            val mtf = open.filter { it["product"] == "MTF" && it["transactionType"] == "BUY" }
                .sumOf { it["purchaseValue"] as Double * EquityRoutes.mtfMargin(c.state, it["symbol"] as String) / 100 }
            val payIn = c.state.equityCashCarts.filter { it.clientId == u.equityClientId && it.status == "paid" && it.addedOn == LocalDate.now().toString() }.sumOf { it.amount }
            // the F&O margin rows: what the open F&O positions hold (an option bought holds none)
            val span = MFPortfolioRoutes.round2(fno.sumOf { margin(it).first })
            val exposure = MFPortfolioRoutes.round2(fno.sumOf { margin(it).second })
            fun twoDecimals(v: Double) = "%.2f".format(v)
            mapOf("utilizedSpanMargin" to span, "utilizedExposureMargin" to exposure, "utilizedTotalMargin" to MFPortfolioRoutes.round2(span + exposure),
                "utilizedTotalMarginFormatted" to rupees(span + exposure), "availableCash" to twoDecimals(cash - payOut - used),
                "openBalance" to twoDecimals(cash - payIn), "payInAmount" to twoDecimals(payIn), "payOutAmount" to twoDecimals(payOut), "additionalMargin" to twoDecimals(0.0),
                "sellCredit" to twoDecimals(0.0), "collateralMargin" to twoDecimals(c.state.pledgedValue(u.equityClientId!!, HAIRCUT)), "mtfMargin" to twoDecimals(mtf),
                "fnoMargin" to twoDecimals(fno.sumOf { held(it) } - optionBuy), "totalMtm" to twoDecimals(mtm(c.state, u, positions)), "optionBuyValue" to twoDecimals(optionBuy),
                "realisedProfitAndLoss" to twoDecimals(positions.sumOf { it["totalGainRealized"] as Double }), "marginUsed" to twoDecimals(used),
                "cashAndOptionBuyValue" to twoDecimals(used + optionBuy), "totalBalance" to twoDecimals(cash + c.state.pledgedValue(u.equityClientId!!, HAIRCUT)), "cashMargin" to twoDecimals(cash))
        }
        // IPOs: the issues the exchange lists (StubState.ipos) by whether they are open, coming or closed
        s.route("GET", "core/investor/ipo") { c ->
            c.requireUser()
            val today = LocalDate.now()
            fun list(which: (StubState.Ipo) -> Boolean) = c.state.ipos.filter(which).map { ipo(it, today) }
            mapOf("opened" to list { !today.isBefore(it.opens) && !today.isAfter(it.closes) },
                "upcoming" to list { today.isBefore(it.opens) }, "expired" to list { today.isAfter(it.closes) })
        }
        // an application: an open issue, whole lots within its maximum, a bid inside the price band
        s.route("POST", "core/investor/ipo/transactions") { c ->
            val u = c.requireUser()
            val issue = c.state.ipos.find { it.id == c.str("ipoId") } ?: throw ApiError(404, "1190", "No such IPO")
            val today = LocalDate.now()
            if (today.isBefore(issue.opens) || today.isAfter(issue.closes)) throw ApiError(400, "1191", "${issue.name} is not open for bids")
            val lots = c.str("lotSize")?.toIntOrNull() ?: 0
            val price = c.str("price")?.toDoubleOrNull() ?: 0.0
            if (lots < 1 || lots > issue.maxLots) throw ApiError(400, "1192", "Bid for 1 to ${issue.maxLots} lots")
            if (price < issue.low || price > issue.high) throw ApiError(400, "1193", "Bid within ${rupees(issue.low)} - ${rupees(issue.high)}")
            // a gold bond is paid from the account, not by a UPI mandate; its form may carry the CMR copy
            val upi = c.str("upiId").orEmpty()
            if (issue.type != "gold" && !VPA.matches(upi)) throw ApiError(400, "1194", "Enter a valid UPI id")
            val cmr = c.obj("cmrFile")?.takeIf { it.get("fileName")?.asString.orEmpty().isNotEmpty() }
            c.state.ipoApplications += StubState.IpoApplication("IPT" + (9000 + c.state.ipoApplications.size), u.uuid, issue.id, issue.name,
                lots, lots * issue.lot, price, upi, c.str("dpId").orEmpty(), c.str("series"), type = issue.type, dpName = c.str("dpName").orEmpty(),
                cmrName = cmr?.get("fileName")?.asString, cmr = cmr?.get("content")?.asString?.let { Base64.getMimeDecoder().decode(it) })
            mapOf("code" to 200, "result" to true, "description" to "Your bid for ${issue.name} is placed; approve the mandate in your UPI app")
        }
        // the bids placed: "pending" until cancelled, the UPI request by the numeric code the app names ("0" as sent)
        s.route("GET", "core/investor/ipo/transactions") { c ->
            val u = c.requireUser()
            c.state.ipoApplications.filter { it.uuid == u.uuid }.map { a ->
                mapOf("name" to a.name, "ipoId" to a.ipoId, "investorName" to u.name, "dpId" to a.dpId, "pan" to u.pan,
                    "price" to a.price, "quantity" to a.quantity.toDouble(), "type" to a.type, "status" to a.status,
                    "transactionId" to a.id, "series" to a.series, "upiId" to a.upiId, "upiStatus" to "0", "appliedOn" to a.appliedOn)
            }
        }
        s.route("DELETE", "core/investor/ipo/transactions") { c ->
            val u = c.requireUser()
            val a = c.state.ipoApplications.find { it.uuid == u.uuid && it.id == c.query["transactionId"] } ?: throw ApiError(404, "1195", "No such bid")
            a.status = "cancelled"
            mapOf("code" to 200, "result" to true, "description" to "Your bid for ${a.name} is cancelled")
        }
        // the payment stand-in's UPI id check: a well-formed id at a handle it knows is the user's
        s.route("POST", "core/upi/camspay/validate-vpa") { c ->
            val u = c.requireUser()
            val vpa = c.str("vpa").orEmpty().trim()
            val known = VPA.matches(vpa) && vpa.substringAfter('@').lowercase() in UPI_HANDLES
            mapOf("name" to if (known) u.name else null, "vpa" to vpa, "valid" to known, "provider" to "camspay")
        }
        // exiting positions: each is closed at the exchange's price by a market order the other way (a delivery
        // sell leaves the holdings and brings in cash), which the order book then lists
        s.route("POST", "equity/order/{client}/square-off") { c ->
            val u = c.state.users.find { it.equityClientId == c.params["client"] } ?: throw ApiError(404, "1160", "No such client")
            val client = u.equityClientId!!
            val open = positions(c.state, u)
            val items = c.body.get("items")?.takeIf { it.isJsonArray }?.asJsonArray ?: throw ApiError(400, "1210", "Choose a position to exit")
            items.map { it.asJsonObject }.map { p ->
                val symbol = p.get("symbol").asString
                val product = p.get("product")?.asString ?: "DELIVERY"
                // the app's quantity (signed for intraday and F&O positions only); the order goes the position's other way
                val net = p.get("quantity")?.asInt ?: 0
                val position = open.find { it["symbol"] == symbol && it["product"] == product && it["quantity"] != 0 }
                if (net == 0 || position == null) throw ApiError(400, "1211", "No open position in $symbol")
                val price = c.state.ltp(symbol)
                val quantity = Math.abs(net)
                val sell = position["transactionType"] != "SELL"
                // an F&O position is closed at the exchange as an F&O order (in its lots, its margin coming back)
                if (position["segment"] == "NFO") return@map JsonObject().apply {
                    addProperty("orderId", "ORD" + (1000 + c.state.equityOrders.values.sumOf { it.size })); addProperty("clientId", client)
                    addProperty("symbol", symbol); addProperty("companyName", EquityRoutes.companyName(c.state, symbol)); addProperty("exchange", p.get("exchange")?.asString ?: "NSE")
                    addProperty("scripCode", c.state.equityScripCode(symbol)); addProperty("segment", "NFO"); addProperty("product", product)
                    addProperty("orderType", "MARKET_ORDER"); addProperty("transactionType", if (sell) "SELL" else "BUY"); addProperty("validity", "DAY")
                    EquityRoutes.place(c.state, u, this, quantity.toString(), null)
                    c.state.equityOrders.getOrPut(client) { mutableListOf() } += this
                }.deepCopy().apply { addProperty("disclosedQuantity", 0); addProperty("limitPrice", 0.0); addProperty("portfolioId", p.get("portfolioId")?.asInt ?: 0) }
                if (!product.equals("INTRADAY", ignoreCase = true)) {
                    val held = c.state.holdingsOf(u, "equity").find { it.item == symbol }
                    if (sell && held != null) { held.invested -= held.invested * quantity / held.units; held.units -= quantity }
                    if (!sell) c.state.buy(u, "equity", symbol, quantity * price, price)
                }
                c.state.equityCash[client] = (c.state.equityCash[client] ?: 0.0) + (if (sell) 1 else -1) * quantity * price
                val order = JsonObject().apply {
                    addProperty("orderId", "ORD" + (1000 + c.state.equityOrders.values.sumOf { it.size }))
                    addProperty("clientId", client); addProperty("symbol", symbol); addProperty("companyName", EquityRoutes.companyName(c.state, symbol))
                    addProperty("exchange", p.get("exchange")?.asString ?: "NSE"); addProperty("scripCode", c.state.equityScripCode(symbol))
                    addProperty("segment", "CASH"); addProperty("product", product); addProperty("orderType", "MARKET_ORDER")
                    addProperty("transactionType", if (sell) "SELL" else "BUY"); addProperty("validity", "DAY")
                    addProperty("quantity", quantity); addProperty("price", price); addProperty("filledQuantity", quantity)
                    addProperty("unfilledQuantity", 0); addProperty("status", "EXECUTED")
                    addProperty("exchangeTimeStamp", java.time.Instant.now().toString())
                }
                c.state.equityOrders.getOrPut(client) { mutableListOf() } += order
                // ExitPosition: the order, with the position it closed
                order.deepCopy().apply {
                    addProperty("quantityFormatted", quantity.toString()); addProperty("disclosedQuantity", 0)
                    addProperty("limitPrice", 0.0); addProperty("portfolioId", p.get("portfolioId")?.asInt ?: 0)
                }
            }
        }
        // withdrawals (the legacy stocks API): the client's banks; a request to pay cash out (no more than the
        // cash free of the day's open buys and earlier requests) is recorded; the requests listed; one cancelled
        s.route("POST", "rest/fi/stocks/eqBanks/{client}") { c ->
            val u = owner(c, c.params["client"])
            val banks = u.banks.mapIndexed { i, b -> mapOf("accountNumber" to b.get("accountNo")?.asString, "bankId" to i + 1, "bankName" to b.get("bankName")?.asString) }
            if (banks.isEmpty()) throw ApiError(404, "1200", "Add a bank account to withdraw to")
            banks.first() + ("eqBanks" to banks)
        }
        s.route("GET", "rest/fi/stocks/withDraw/cash") { c ->
            val u = owner(c, c.query["clientid"])
            val client = u.equityClientId ?: throw ApiError(404, "1201", "No stocks account")
            // a refusal comes back as the legacy API sends it: a body of its own code and desc
            fun refuse(desc: String) = StubServer.Raw(Gson().toJsonTree(mapOf("code" to 400, "desc" to desc)))
            val amount = c.query["amount"]?.replace(",", "")?.toDoubleOrNull() ?: return@route refuse("Enter the amount to withdraw")
            val bank = u.banks.find { it.get("accountNo")?.asString == c.query["accountNmber"] } ?: return@route refuse("Withdraw to one of your banks")
            val free = EquityRoutes.availableCash(c.state, client)
            if (amount <= 0 || amount > free) return@route refuse("You can withdraw up to ${rupees(free)}")
            c.state.equityWithdrawals += StubState.EquityWithdrawal("WD" + (7000 + c.state.equityWithdrawals.size), client, amount,
                bank.get("bankName").asString, bank.get("accountNo").asString)
            mapOf("returnValue" to 1, "tradingAvailable" to true)
        }
        // WithdrawTransactionResponse: the requests under dataValue
        s.route("GET", "rest/fi/stocks/withDraw/transaction") { c ->
            val u = owner(c, c.query["clientId"])
            val list = c.state.equityWithdrawals.filter { it.clientId == u.equityClientId }.map {
                mapOf("withdrawalID" to it.id, "amount" to "%.2f".format(it.amount), "amountProcessed" to if (it.status == "paid") "%.2f".format(it.amount) else "0.00",
                    "transactionDate" to it.date, "remarks" to "To ${it.bankName} ${it.accountNo.takeLast(4)}", "status" to it.status, "desc" to if (it.status == "requested") "Pending" else it.status)
            }
            StubServer.Raw(Gson().toJsonTree(mapOf("code" to 200, "desc" to "Success", "details" to "",
                "dataValue" to mapOf("clientId" to u.equityClientId, "investorName" to u.name, "transList" to list))))
        }
        s.route("POST", "rest/fi/stocks/withDraw/cancel") { c ->
            val u = c.requireUser()
            val w = c.state.equityWithdrawals.find { it.clientId == u.equityClientId && it.id == c.str("withdrawalId") } ?: throw ApiError(404, "1205", "No such request")
            if (w.status != "requested") throw ApiError(400, "1206", "The request is ${w.status}")
            w.status = "cancelled"
            "Your request ${w.id} is cancelled"
        }
        // the equity nominee declaration: the user's nominees (kept by core/investor/nominees, AccountRoutes);
        // the profile's call (channel 11) reads it as declarations (ExistingNominee), the nominee screen's
        // (no channel) as the nominees with the opt-out mark (NewNominees)
        s.route("GET", "core/investor/nominees/existing-declaration") { c ->
            val u = c.requireUser()
            if (c.header("channel-id") == null) return@route mapOf("nominees" to u.nominees, "optedOut" to u.nomineeOptedOut)
            val type = when { u.nominees.isNotEmpty() -> "opt-in"; u.nomineeOptedOut -> "opt-out"; else -> "not-declared" }
            listOf(mapOf("nominees" to u.nominees, "declarationType" to type, "status" to if (type == "not-declared") "initiated" else "accepted",
                "hasActiveNomination" to u.nominees.isNotEmpty()))
        }
        // the holdings' totals: cost, worth at the exchange's price, overall and today's gain
        s.route("GET", "equity/investor-dashboard") { c ->
            val u = owner(c, c.query["clientId"])
            val held = c.state.holdingsOf(u, "equity").filter { it.units >= 1 }
            val invested = held.sumOf { it.invested }
            val current = held.sumOf { it.units.toInt() * c.state.ltp(it.item) }
            val prevClose = held.sumOf { it.units.toInt() * c.state.price(it.item) }
            val overall = if (invested > 0) (current - invested) * 100 / invested else 0.0
            val today = if (prevClose > 0) (current - prevClose) * 100 / prevClose else 0.0
            mapOf("investedAmount" to invested, "currentAmount" to current, "profitAndLoss" to current - invested,
                "todayChange" to current - prevClose, "todayChangePercentage" to today, "overallProfitPercentage" to overall,
                "prevClose" to prevClose, "investedAmountFormatted" to rupees(invested), "currentAmountFormatted" to rupees(current),
                "profitAndLossFormatted" to rupees(current - invested), "todayChangeFormatted" to rupees(current - prevClose),
                "todayChangePercentageFormatted" to "%.2f%%".format(today), "overallProfitPercentageFormatted" to "%.2f%%".format(overall),
                "prepaidBrokerageCash" to 0.0)
        }
        // the books: holdings-book (what the user holds) and position-book (the day's filled orders)
        s.route("GET", "equity/portfolio/{book}/{client}") { c ->
            val u = owner(c, c.params["client"])
            when (c.params["book"]) {
                "holdings-book" -> c.state.holdingsOf(u, "equity").filter { it.units >= 1 }.mapIndexed { i, h -> holding(c.state, u, h, i) }
                "position-book" -> positions(c.state, u)
                else -> throw ApiError(404, "1172", "No such book")
            }
        }
    }

    /**
     * Add funds: a cart for cash into the broker account (EQCartRequest, its "equity" part naming the
     * client), the amount to be given at the gateway; null for any other cart, which MFBuyRoutes keeps.
     */
    fun cashCart(c: Call): Any? {
        val equity = c.obj("equity")?.takeIf { it.get("feature") != null } ?: return null
        val u = c.requireUser()
        val clientId = equity.get("clientId")?.asString?.takeIf { it.isNotEmpty() } ?: u.equityClientId ?: throw ApiError(400, "1180", "No equity account")
        val cart = StubState.EquityCashCart("EQC" + (7000 + c.state.equityCashCarts.size), u.uuid, clientId)
        c.state.equityCashCarts += cart
        return mapOf("result" to true, "cartId" to cart.id, "addedOn" to cart.addedOn)
    }

    /**
     * The gateway stand-in's page for an add-cash cart (null for any other cart, which MFBuyRoutes'
     * gateway answers): the client paid into, and the return addresses, to which the page adds the
     * amount the investor typed there.
     */
    fun cashPage(c: Call): Any? {
        val cart = c.state.equityCashCarts.find { it.id == c.query["cartId"] } ?: return null
        return mapOf("cartId" to cart.id, "clientId" to cart.clientId, "feature" to "TransferIn",
            "success" to "payments/payment-status?cartId=${cart.id}&status=success&amount=",
            "failure" to "payments/payment-status?cartId=${cart.id}&status=failed&amount=")
    }

    /** The gateway's return address for an add-cash cart: a paid amount joins the client's cash once. */
    fun cashPaymentStatus(c: Call): Any? {
        val cart = c.state.equityCashCarts.find { it.id == c.query["cartId"] } ?: return null
        val amount = c.query["amount"]?.toDoubleOrNull() ?: 0.0
        if (c.query["status"] == "success" && cart.status == "cart") {
            if (amount <= 0) throw ApiError(400, "1181", "Enter an amount above 0")
            cart.amount = amount
            cart.status = "paid"
            c.state.equityCash[cart.clientId] = (c.state.equityCash[cart.clientId] ?: 0.0) + amount
        } else if (cart.status == "cart") cart.status = "failed"
        return mapOf("cartId" to cart.id, "status" to cart.status, "amount" to cart.amount)
    }

    const val HAIRCUT = 0.2
    private val VPA = Regex("[A-Za-z0-9._-]{2,256}@[A-Za-z]{2,64}")
    /** The UPI handles the payment stand-in resolves. */
    private val UPI_HANDLES = setOf("okaxis", "okhdfcbank", "okicici", "oksbi", "ybl", "paytm", "upi")

    /** The form of the dates of an IPO's bidding window ("d MMMM yyyy", as the IPO list reads them). */
    private val band = java.time.format.DateTimeFormatter.ofPattern("d MMMM yyyy", java.util.Locale.ENGLISH)

    /** The form of an IPO's timeline dates (the start of the day here), as the timeline and past IPOs read them. */
    private val stamp = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.ENGLISH)
    private fun stamp(d: LocalDate) = stamp.format(d.atStartOfDay(java.time.ZoneId.systemDefault()))

    /** An IPO as the list reads it (IPOStocks): dates, price band, lot. */
    private fun ipo(i: StubState.Ipo, today: LocalDate) = mapOf("name" to i.name, "type" to i.type, "startsOn" to stamp(i.opens),
        "endsOn" to stamp(i.closes), "dateBand" to band.format(i.opens) + "-" + band.format(i.closes),
        "priceBand" to "₹${i.low.toInt()} - ₹${i.high.toInt()}", "startingPrice" to i.low, "endingPrice" to i.high,
        "lotSize" to i.lot.toDouble(), "maximumLotSize" to i.maxLots, "issueSize" to i.issueSize, "id" to i.id,
        "enabledForSubscription" to (!today.isBefore(i.opens) && !today.isAfter(i.closes)), "preOpened" to false,
        "expired" to today.isAfter(i.closes), "discount" to 0.0,
        "timeLine" to mapOf("allotmentBeginsOn" to stamp(i.closes.plusDays(1)), "allotmentsOn" to stamp(i.closes.plusDays(1)),
            "refundInitiationOn" to stamp(i.closes.plusDays(2)), "listingOn" to stamp(i.closes.plusDays(3))))
    private const val DP_ID = "12081600"

    /**
     * What the client chose when activating the segments (StubState.User.equitySegments), as the
     * equity profile gives it (EquityRoutes names the segments): the demat type (a basic account,
     * BSDA, or regular) and each segment's agreement, accepted when activated, with the documents
     * the client gave for it (the income proof a derivatives segment asks for).
     */
    fun segments(u: StubState.User): Map<String, Any> {
        val chosen = u.equitySegments ?: return emptyMap()
        val opted = chosen.getAsJsonArray("segments")?.map { it.asJsonObject }?.filter { it.get("opted")?.asBoolean == true }
            ?.mapNotNull { SEGMENTS[it.get("segment")?.asString] }?.distinct().orEmpty()
        val documents = chosen.getAsJsonArray("documents")?.map { it.asJsonObject }.orEmpty()
            .map { mapOf("id" to it.get("id")?.asString.orEmpty(), "name" to it.get("name")?.asString.orEmpty()) }
        val terms = opted.mapIndexed { i, segment ->
            mapOf("id" to (1001 + i).toString(), "status" to "ACCEPTED", "title" to AGREEMENTS.getValue(segment),
                "description" to "Accepted when the segment was activated", "filePath" to "equity/terms/${segment.lowercase()}.pdf",
                "fileType" to "pdf", "mandatory" to true, "version" to "1.0", "segments" to segment, "exchanges" to "NSE",
                "documents" to if (segment == "CASH") emptyList() else documents)
        }
        return listOfNotNull(chosen.get("dematType")?.asString?.let { "bsdaStatus" to it },
            terms.takeIf { it.isNotEmpty() }?.let { "termsAndConditions" to it }).toMap()
    }

    /** The profile's segment of each segment the activation names. */
    private val SEGMENTS = mapOf("NSE_CASH" to "CASH", "BSE_CASH" to "CASH", "NSE_NFO" to "FNO", "NSE_CDS" to "CDS")
    private val AGREEMENTS = mapOf("CASH" to "Cash segment agreement", "FNO" to "Futures & Options agreement",
        "CDS" to "Currency derivatives agreement")

    /** The client's beneficiary account at the depository: the participant's DP id and the client's 8 digits. */
    fun boId(u: StubState.User) = DP_ID + "%08d".format(u.investorId % 100_000_000)

    private fun owner(c: Call, clientId: String?): StubState.User =
        clientId?.let { id -> c.state.users.find { it.equityClientId == id } } ?: c.requireUser()

    private fun held(state: StubState, u: StubState.User, symbol: String) =
        state.holdingsOf(u, "equity").find { it.item.equals(symbol, ignoreCase = true) && it.units >= 1 }

    /** One holding as the holdings book lists it: worth at the exchange's last price, gain against its cost. */
    private fun holding(state: StubState, u: StubState.User, h: StubState.Holding, i: Int): Map<String, Any?> {
        val quantity = h.units.toInt()
        val ltp = state.ltp(h.item)
        val worth = quantity * ltp
        val gain = worth - h.invested
        val pledged = state.pledgedOf(u.equityClientId!!, h.item)
        // a client without a power of attorney or an active DDPI sells only what the TPIN authorised today
        val demat = state.demats[u.equityClientId]
        val withheld = if (demat == null || demat.ddpi == "ACTIVE") 0 else maxOf(0, quantity - demat.authorisedToday(h.item))
        return mapOf("clientId" to u.equityClientId, "portfolioId" to i + 1, "symbol" to h.item, "exchange" to "NSE",
            "positionType" to "DELIVERY", "quantity" to quantity - withheld, "quantityFormatted" to quantity.toString(),
            "purchaseValue" to h.invested, "purchaseValueFormatted" to amount(h.invested),
            "latestValue" to worth, "latestValueFormatted" to amount(worth), "companyName" to EquityRoutes.companyName(state, h.item),
            "totalGain" to gain, "totalGainFormatted" to amount(gain),
            "totalGainPercentage" to gain * 100 / h.invested, "totalGainPercentageFormatted" to "%.2f%%".format(gain * 100 / h.invested),
            "averagePurchaseValue" to h.invested / quantity, "averagePurchaseValueFormatted" to amount(h.invested / quantity),
            "scripCode" to state.equityScripCode(h.item), "transactionType" to "BUY", "product" to "DELIVERY",
            "lastTradedPrice" to ltp, "change" to ltp - state.price(h.item), "changePercentage" to (ltp - state.price(h.item)) * 100 / state.price(h.item),
            "prevClosePrice" to state.price(h.item), "segment" to "CASH", "lotSize" to 1, "isin" to isin(h.item),
            "pledgedQuantity" to pledged, "unpledgedQuantity" to state.unpledgingOf(u.equityClientId!!, h.item), "withheldQuantity" to withheld, "mtom" to false)
    }

    /** The gain of the client's open positions at the exchange's price (their mark to market). */
    fun mtm(state: StubState, u: StubState.User, positions: List<Map<String, Any?>> = positions(state, u)) = positions.filter { it["mtom"] == false }.sumOf { it["totalGain"] as Double }

    /** The day's filled orders, one position a symbol and product: net quantity, what was paid, its worth now. */
    private fun positions(state: StubState, u: StubState.User): List<Map<String, Any?>> {
        val filled = state.equityOrders[u.equityClientId].orEmpty().filter { it.get("status")?.asString == "EXECUTED" }
        return filled.groupBy { it.get("symbol").asString to (it.get("product")?.asString ?: "DELIVERY") }.entries.mapIndexed { i, (key, orders) ->
            val (symbol, product) = key
            val net = orders.sumOf { EquityRoutes.side(it) * it.get("quantity").asInt }
            val bought = orders.filter { EquityRoutes.side(it) > 0 }
            val paid = bought.sumOf { it.get("quantity").asInt * it.get("price").asDouble }
            val ltp = state.ltp(symbol)
            // what the day's sells made against the average buy price
            val sells = orders.filter { EquityRoutes.side(it) < 0 }
            val closed = minOf(bought.sumOf { it.get("quantity").asInt }, sells.sumOf { it.get("quantity").asInt })
            val avgBuy = if (bought.isEmpty()) 0.0 else paid / bought.sumOf { it.get("quantity").asInt }
            val avgSell = if (sells.isEmpty()) 0.0 else sells.sumOf { it.get("quantity").asInt * it.get("price").asDouble } / sells.sumOf { it.get("quantity").asInt }
            val realized = closed * (avgSell - avgBuy)
            val realizedPct = if (closed > 0 && avgBuy > 0) (avgSell - avgBuy) * 100 / avgBuy else 0.0
            // a closed position is what its buys cost and its sells brought; a sale, what it brought against its worth now
            val worth = if (net == 0) closed * avgSell else Math.abs(net) * ltp
            val cost = if (net == 0) closed * avgBuy else if (net < 0) -net * avgSell else avgBuy * net
            val gain = if (net < 0) cost - worth else worth - cost
            // an F&O position carries its orders' segment, its contract's lot and the days to its expiry
            val segment = orders.first().get("segment")?.asString?.takeIf { it.isNotEmpty() } ?: "CASH"
            val contract = state.equityFnoContracts.find { it.symbol == symbol && segment == "NFO" }
            mapOf("clientId" to u.equityClientId, "portfolioId" to i + 1, "symbol" to symbol, "exchange" to (orders.first().get("exchange")?.asString ?: "NSE"),
                "positionType" to product, "product" to product, "quantity" to Math.abs(net), "quantityFormatted" to Math.abs(net).toString(),
                "purchaseValue" to cost, "purchaseValueFormatted" to amount(cost), "latestValue" to worth, "latestValueFormatted" to amount(worth),
                "totalGain" to gain, "totalGainFormatted" to amount(gain),
                "totalGainPercentage" to if (cost != 0.0) gain * 100 / cost else 0.0,
                "totalGainPercentageFormatted" to "%.2f%%".format(if (cost != 0.0) gain * 100 / cost else 0.0),
                "totalGainRealized" to realized, "totalGainRealizedFormatted" to amount(realized),
                "totalGainRealizedPercentage" to realizedPct, "totalGainRealizedPercentageFormatted" to "%.2f%%".format(realizedPct),
                "balanceMargin" to 0.0, "balanceMarginFormatted" to amount(0.0),
                "averagePurchaseValue" to if (net != 0) cost / Math.abs(net) else avgBuy, "averagePurchaseValueFormatted" to amount(if (net != 0) cost / Math.abs(net) else avgBuy),
                "companyName" to EquityRoutes.companyName(state, symbol),
                "scripCode" to state.equityScripCode(symbol), "transactionType" to if (net < 0) "SELL" else "BUY", "lastTradedPrice" to ltp,
                "prevClosePrice" to state.price(symbol), "segment" to segment, "lotSize" to (contract?.lotSize ?: 1),
                "dayToExpiry" to contract?.let { java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), it.expiry).toString() },
                // a sale of held shares (delivery) closes them, as a squared-off position
                "mtom" to (net == 0 || (net < 0 && product == "DELIVERY")))
        }
    }

    fun isin(symbol: String) = "INE" + symbol.take(4).uppercase().padEnd(4, '0') + "01010"

    private fun rupees(v: Double) = "₹" + amount(v)

    /** An amount as the books format it (the screens add the rupee sign). */
    private fun amount(v: Double) = "%,.2f".format(v)
}
