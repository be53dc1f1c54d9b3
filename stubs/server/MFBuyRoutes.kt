// Server stand-in: buying mutual funds, from the fund universe the state keeps (StubState.mfFunds:
// name, asset class, sub-category, fund house, NAV, returns, rating, minimums):
// - POST product-search/mf (MFSchemeSearchRequest -> MFSchemeSearchResponse): the funds whose name
//   holds the query, filtered by the form's fund houses, asset classes, sub-categories, ratings and
//   product codes (searchCode), sorted by orderBy/orderType, one page of size.
// - investor/cart (add, update, delete; one naming a pending payment is that order), investor/cart/buy
//   (checkout: an order awaiting payment, or placed at once when nothing is to be paid now: SIPs
//   whose mandate pays the instalments), and the gateway stand-in under the payment host:
//   payments/initiate (its page: amount, return addresses, the UPI request for a UPI app) and payments/payment-status (the return address: a paid order buys at the NAV and
//   registers its SIPs; a paid e-mandate registers the mandate), payments/payment-status-intent
//   (the return from a UPI app the page's UPI request was paid by); the UPI apps it recommends.
// - investor/mandates (list: a registered mandate as "approved"; create, a UPI one's request for the
//   UPI app picked (upi://mandate) in the intent flow; status, options),
//   investor/folio-bank-list, investor/goals.
// - GET product-search/mf/schemes (schemeCodes, comma-separated) and product-search/mf/scheme-details
//   (schemeCode), GET products/mf/schemes: the named funds' facts (MFScheme); the first refused
//   while StubState.mfSchemesDown.
// Scheme code and fund-house code are MFPortfolioRoutes' (derived from the name), so a fund bought
// here is the same scheme in the portfolio and recent transactions.
package stubserver

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale

object MFBuyRoutes {
    fun register(s: StubServer) {
        for (root in listOf("", "core/")) {
            s.route("POST", "${root}product-search/mf") { c -> c.requireUser(); search(c) }
            s.route("POST", "${root}product-search/mf/select-funds") { c -> c.requireUser(); selectFunds(search(c)) }
            s.route("GET", "${root}product-search/mf/schemes") { c ->
                c.requireUser()
                if (c.state.mfSchemesDown) throw ApiError(503, "503", "The scheme details are unavailable, please try again later")
                byCodes(c.state, c.query["schemeCodes"].orEmpty().split(','), c.query["page"], c.query["size"])
            }
            s.route("GET", "${root}products/mf/schemes") { c ->
                c.requireUser()
                byCodes(c.state, c.query["schemeCodes"].orEmpty().split(','), c.query["page"], c.query["size"])
            }
            s.route("GET", "${root}product-search/mf/scheme-details") { c ->
                c.requireUser()
                byCodes(c.state, listOf(c.query["schemeCode"].orEmpty()), null, null)
            }
        }
        val root = "core/"
        s.route("GET", root + "investor/folio-bank-list") { c -> folioBanks(c) }
        s.route("GET", root + "investor/goals") { c -> goals(c.state, c.requireUser()) }
        s.route("POST", root + "investor/cart") { c -> EquityAccountRoutes.cashCart(c) ?: saveCart(c, null) }
        s.route("PUT", root + "investor/cart") { c -> saveCart(c, c.str("id")) }
        s.route("DELETE", root + "investor/cart") { c ->
            val u = c.requireUser()
            val cart = cartOf(c.state, u, c.query["cartId"])
            c.state.mfCarts.remove(cart.id)
            mapOf("cartId" to cart.id, "result" to true)
        }
        // checkout: the cart becomes an order awaiting payment; one with nothing to pay now (SIPs
        // whose instalments the mandate pays) is placed at once
        // the cart's folio groups (one per fund house: its folio and the contacts the OTP goes to),
        // and one removed with its funds from the cart
        s.route("GET", root + "investor/cart/folio-groups") { c ->
            val u = c.requireUser()
            val cart = cartOf(c.state, u, c.query["cartId"])
            mapOf("cartId" to cart.id, "holdingProfileId" to u.investorId.toString(), "groups" to folioGroups(c.state, u, cart).map { (id, funds) ->
                mapOf("groupId" to id, "mobile" to u.mobile, "email" to u.email, "folios" to funds.map { f ->
                    mapOf("folio" to MFPortfolioRoutes.folio(u, f.name), "schemeCode" to MFPortfolioRoutes.schemeCode(f.name),
                        "schemeName" to f.name, "amcCode" to MFPortfolioRoutes.amcCode(f.name)) }) })
        }
        s.route("DELETE", root + "investor/cart/folio-groups") { c ->
            val u = c.requireUser()
            val id = c.query["folioGroupId"].orEmpty()
            val cart = c.state.mfCarts[id.substringBeforeLast('-')]?.takeIf { it.uuid == u.uuid && it.status == "cart" }
                ?: throw ApiError(404, "4004", "No folio group $id")
            val codes = folioGroups(c.state, u, cart)[id]?.map { MFPortfolioRoutes.schemeCode(it.name) } ?: throw ApiError(404, "4004", "No folio group $id")
            val mf = cart.body.getAsJsonObject("mf")
            for (kind in listOf("oti", "sip")) mf?.getAsJsonObject(kind)?.getAsJsonArray("schemes")?.let { schemes ->
                schemes.filter { it.asJsonObject.get("schemeCode")?.asString in codes }.forEach { schemes.remove(it) }
            }
            c.state.mfFolioGroupOtps.remove(id)
            mapOf("code" to 200, "result" to true, "description" to "${codes.size} fund(s) removed from the cart")
        }
        s.route("GET", root + "investor/cart/buy") { c ->
            val u = c.requireUser()
            val cart = cartOf(c.state, u, c.query["cartId"])
            // an investor whose orders are confirmed by OTP: each folio group's OTP verified first
            // (the OTP is gone from the outstanding ones once verified)
            if (u.uuid in c.state.mfOtpCheckout) folioGroups(c.state, u, cart).keys.forEach { g ->
                val ref = c.state.mfFolioGroupOtps[g]
                if (ref == null || ref in c.state.otps) throw ApiError(400, "4005", "Verify the OTP for folio group $g first")
            }
            cart.status = "ordered"
            if (payableNow(cart) == 0.0) place(c.state, u, cart)
            cartAnswer(cart)
        }
        // the gateway stand-in (paths under the payment host, URLS.getServerUrl()): its page for the
        // order, and the return address it lands on once the investor paid ("success") or gave up
        s.route("GET", "payments/initiate") { c -> EquityAccountRoutes.cashPage(c) ?: gatewayPage(c) }
        s.route("GET", "payments/payment-status") { c -> EquityAccountRoutes.cashPaymentStatus(c) ?: paymentStatus(c) }
        // paid by a UPI app on the device: the page hands the app its UPI request, the app returns
        // here with what the UPI app reported (MFUPIIntentFlowBottomSheetDialogFragment's post data)
        s.route("GET", "payments/payment-status-intent") { c -> upiPaymentStatus(c) }
        // the UPI apps the server recommends, in its order (the sheet offers those the device has)
        s.route("GET", "rest/fi/v1/utilities/preferredApps") { _ ->
            UPI_APPS.mapIndexed { i, (name, pkg) -> mapOf("displayOrder" to i + 1, "appName" to name, "packageName" to pkg) }
        }
        // mandates: the ways to register one for a bank, the user's mandates, a new one (physical or
        // UPI: pending until its status is asked for and the bank has registered it), its status
        s.route("GET", root + "investor/mandates/options") { c -> c.requireUser(); mandateOptions() }
        s.route("GET", root + "investor/mandates") { c ->
            val u = c.requireUser()
            c.state.mfMandates.filter { it.uuid == u.uuid }.map { mandate(c.state, u, it) }
        }
        s.route("POST", root + "investor/mandates") { c ->
            val u = c.requireUser()
            val bankId = c.str("bankId") ?: throw ApiError(400, "4001", "No bank chosen")
            val amount = c.body.get("maximumAmount")?.asDouble ?: 0.0
            if (u.banks.none { it.get("bankId")?.asString == bankId }) throw ApiError(400, "4001", "No such bank: $bankId")
            if (amount < MANDATE_MINIMUM) throw ApiError(400, "4002", "The mandate amount must be at least ${MFPortfolioRoutes.rupees(MANDATE_MINIMUM)}")
            val m = StubState.MFMandateRecord("MND" + u.userId + (c.state.mfMandates.size + 1), u.uuid, bankId, amount,
                c.str("type") ?: "Mandate", c.str("validTill") ?: "2040-08-25")
            c.state.mfMandates += m
            // a UPI autopay mandate: the request sent to the VPA's UPI app (web collect), or handed to the UPI app
            // the investor picked (intent flow), to approve there in time
            val intent = if (c.body.getAsJsonObject("upi")?.get("flow")?.asString == "intent") upiMandateIntent(u, m) else null
            if (m.type == "cams_upi_autopay") mandate(c.state, u, m) + ("upi" to mapOf("qr" to null, "intent" to intent,
                "expiresInMinutes" to UPI_APPROVAL_MINUTES)) else mandate(c.state, u, m)
        }
        s.route("POST", root + "investor/mandates/status") { c ->
            val u = c.requireUser()
            val m = c.state.mfMandates.find { it.uuid == u.uuid && it.consumerCode == c.str("consumerCode") }
                ?: throw ApiError(404, "4004", "No such mandate")
            // the bank registers a UPI autopay mandate once the investor approved it: by the time its status is asked
            if (m.status == "pending" && m.type != "Mandate") m.status = "active"
            mapOf("consumerCode" to m.consumerCode, "mandateReferenceNo" to "UMRN" + m.consumerCode, "status" to m.status,
                "message" to "Mandate ${m.status}")
        }
    }

    private const val MANDATE_MINIMUM = 500.0
    /** How long the investor has to approve a UPI autopay mandate in the UPI app. */
    private const val UPI_APPROVAL_MINUTES = 5

    private fun mandateOptions(): Map<String, Any?> {
        fun option(type: String) = mapOf("type" to type, "provider" to null, "healthy" to true, "message" to null,
            "amounts" to mapOf("minimum" to MANDATE_MINIMUM.toInt(), "maximum" to 1_000_000))
        return mapOf("options" to listOf(option("eMandate"), option("cams_upi_autopay"), option("Mandate")),
            "defaultAmount" to 25_000.0, "preferences" to emptyList<Any>())
    }

    /** A mandate as MFMandate reads it: what of its maximum the user's SIPs leave available. */
    private fun mandate(state: StubState, u: StubState.User, m: StubState.MFMandateRecord): Map<String, Any?> {
        val used = state.mfSips.filter { it.consumerCode == m.consumerCode }.sumOf { it.amount }
        val bank = u.banks.find { it.get("bankId")?.asString == m.bankId } ?: u.banks.first()
        return mapOf("consumerCode" to m.consumerCode, "investorId" to u.investorId.toString(),
            "holdingProfileId" to u.investorId.toString(), "name" to u.name, "expiresOn" to m.validTill,
            "availableAmount" to m.maxAmount - used, "maxAmount" to Math.round(m.maxAmount), // whole rupees (the bank details read an Int)
            // the list names a mandate the bank registered "approved" (the basket offers only those)
            "status" to if (m.status == "active") "approved" else m.status,
            "remarks" to "", "activated" to (m.status == "active"), "bank" to bank(u, bank), "generatedOn" to m.createdOn,
            "mandateType" to m.type, "startDate" to m.createdOn,
            // one no SIP pays through may be deleted (AccountRoutes)
            "actions" to if (used == 0.0) listOf("delete") else emptyList())
    }

    private fun cartOf(state: StubState, u: StubState.User, id: String?): StubState.MFCartOrder =
        state.mfCarts[id]?.takeIf { it.uuid == u.uuid } ?: throw ApiError(404, "4004", "No such cart: $id")

    private fun cartAnswer(cart: StubState.MFCartOrder) = mapOf("cartId" to cart.id, "addedOn" to cart.addedOn, "result" to true)

    /** The cart's funds by folio group: one group per fund house, its id the cart's and the house's code. */
    private fun folioGroups(state: StubState, u: StubState.User, cart: StubState.MFCartOrder): Map<String, List<StubState.MFFund>> =
        items(cart.body).mapNotNull { state.mfFund(it.second) }.distinct().groupBy { cart.id + "-" + MFPortfolioRoutes.amcCode(it.name) }

    /** The features' otp_verification workflows for the user: an SWP's change ("Swp edit", the app's name for it), and the cart's checkout ("sip_oti_2fa") for those confirmed by OTP. */
    fun otpWorkflows(c: Call): List<String> = listOf("Swp edit") + if (c.user?.uuid in c.state.mfOtpCheckout) listOf("sip_oti_2fa") else emptyList()

    /** The user whose cart holds the folio group an OTP is asked for (idType folio_group_id), its OTP then kept for the group. */
    fun folioGroupOwner(c: Call, groupId: String): StubState.User {
        val u = c.requireUser()
        val cart = c.state.mfCarts[groupId.substringBeforeLast('-')]?.takeIf { it.uuid == u.uuid }
        if (cart == null || groupId !in folioGroups(c.state, u, cart)) throw ApiError(404, "4004", "No folio group $groupId")
        return u
    }

    /** The lump sums ("oti") and SIPs ("sip") of a cart body: scheme code and amount each. */
    private fun items(body: JsonObject): List<Triple<String, String, JsonObject>> {
        val mf = body.getAsJsonObject("mf") ?: return emptyList()
        return listOf("oti", "sip").flatMap { kind ->
            mf.getAsJsonObject(kind)?.getAsJsonArray("schemes")?.map { Triple(kind, it.asJsonObject.get("schemeCode").asString, it.asJsonObject) }.orEmpty()
        }
    }

    fun amountOf(kind: String, scheme: JsonObject): Double =
        if (kind == "oti") scheme.get("amount").asDouble
        else listOf("regular", "flexi", "stepup", "alert").firstNotNullOfOrNull { scheme.getAsJsonObject(it)?.get("amount")?.asDouble } ?: 0.0

    /** Adds (id null) or replaces a cart after checking each fund and its minimum. */
    private fun saveCart(c: Call, id: String?): Map<String, Any?> {
        val u = c.requireUser()
        // a pending payment paid (its payment id is the order's cart): the order goes to the gateway again
        c.str("paymentId")?.let { return cartAnswer(cartOf(c.state, u, it).takeIf { o -> o.status == "ordered" } ?: throw ApiError(400, "4003", "Order $it is not awaiting payment")) }
        for ((kind, code, scheme) in items(c.body)) {
            val fund = c.state.mfFund(code) ?: throw ApiError(400, "4001", "Unknown scheme $code")
            val minimum = if (kind == "oti") fund.minimum else fund.sipMinimum
            if (amountOf(kind, scheme) < minimum)
                throw ApiError(400, "4002", "The minimum for ${fund.name} is ${MFPortfolioRoutes.rupees(minimum)}")
        }
        val cart = if (id.isNullOrEmpty()) StubState.MFCartOrder("C" + (c.state.mfCarts.size + 1001) + u.userId, u.uuid, c.body, LocalDateTime.now().toString()).also { c.state.mfCarts[it.id] = it }
        else cartOf(c.state, u, id).also { it.body = c.body }
        return cartAnswer(cart)
    }

    /** The gateway's page for an order (or a cart paid at once): what is to be paid, and where it returns. */
    private fun payable(state: StubState, id: String?) = state.mfCarts[id] ?: throw ApiError(404, "4004", "No order to pay")

    private fun gatewayPage(c: Call): Map<String, Any?> {
        val cart = payable(c.state, c.query["cartId"])
        // a cart paid at once (lump sums only) is ordered when its payment starts
        if (cart.status == "cart" && !cart.body.has("emandate")) cart.status = "ordered"
        val total = cart.body.getAsJsonObject("emandate")?.get("maximumAmount")?.asDouble ?: payableNow(cart)
        return mapOf("cartId" to cart.id, "amount" to total, "amountFormatted" to MFPortfolioRoutes.rupees(total, decimals = true),
            "success" to "payments/payment-status?cartId=${cart.id}&status=success",
            "failure" to "payments/payment-status?cartId=${cart.id}&status=failed",
            "upi" to if (cart.body.has("emandate")) null else upiRequest(c.state, cart, total))
    }

    /** The UPI apps the server recommends: name and package. */
    val UPI_APPS = listOf("BHIM" to "in.org.npci.upiapp", "Google Pay" to "com.google.android.apps.nbu.paisa.user",
        "PhonePe" to "com.phonepe.app", "Paytm" to "net.one97.paytm")

    /** The payee a UPI payment to the gateway goes to. */
    private const val UPI_PAYEE = "elsavo.mf@kaveribank"

    /** A UPI autopay mandate's request for a UPI app (upi://mandate): the payee, its reference, the maximum, till when. */
    private fun upiMandateIntent(u: StubState.User, m: StubState.MFMandateRecord): String =
        "upi://mandate?pa=$UPI_PAYEE&pn=ElsaVo%20Mutual%20Funds&tr=${m.consumerCode}&am=${"%.2f".format(Locale.US, m.maxAmount)}" +
            "&amrule=MAX&recur=ASPRESENTED&validityend=${java.net.URLEncoder.encode(m.validTill, "UTF-8")}&cu=INR&tn=SIP%20mandate%20${u.userId}"

    /**
     * What the page hands the app's JavaScript interface (HTMLOUT.UPIPaymentRequest) to pay by a UPI
     * app: UPIPaymentRequestBo as JSON, URL-encoded as the sheet decodes it; the whole rupees to pay,
     * the payer's bank account.
     */
    private fun upiRequest(state: StubState, cart: StubState.MFCartOrder, total: Double): String {
        val u = state.users.first { it.uuid == cart.uuid }
        val bank = u.banks.firstOrNull()
        fun field(key: String) = bank?.get(key)?.takeIf { it.isJsonPrimitive }?.asString
        val request = mapOf("paymentID" to cart.id, "amount" to Math.round(total).toString(), "fiUPIId" to UPI_PAYEE,
            "payeeName" to "ElsaVo Mutual Funds", "desc" to "Mutual fund order ${cart.id}", "payerAccountNo" to field("accountNo"),
            "payerIfsc" to field("ifsc"), "uid" to u.userId.toString(), "hpid" to u.investorId.toString(), "mno" to u.mobile,
            "merchantTxnID" to "MT" + cart.id, "frm" to "MF")
        return java.net.URLEncoder.encode(com.google.gson.Gson().toJson(request), "UTF-8")
    }

    /**
     * The return from a UPI app: the order named by transactionId is paid when the app reported
     * SUCCESS for the amount asked; otherwise it stays pending.
     */
    private fun upiPaymentStatus(c: Call): Map<String, Any?> {
        val cart = payable(c.state, c.query["transactionId"])
        val u = c.state.users.first { it.uuid == cart.uuid }
        val paid = c.query["paidStatus"].equals("SUCCESS", ignoreCase = true) &&
            c.query["amount"]?.toDoubleOrNull()?.let { Math.round(it) == Math.round(payableNow(cart)) } == true
        if (paid && cart.status == "ordered") place(c.state, u, cart)
        return mapOf("cartId" to cart.id, "status" to cart.status)
    }

    /**
     * The return address: a paid order buys each lump sum (and a SIP's first instalment when it is
     * paid now) at the fund's NAV; its SIPs are registered. An unpaid order stays pending.
     */
    private fun paymentStatus(c: Call): Map<String, Any?> {
        val cart = payable(c.state, c.query["cartId"])
        val u = c.state.users.first { it.uuid == cart.uuid }
        val emandate = cart.body.getAsJsonObject("emandate")
        if (c.query["status"] == "success" && emandate != null && cart.status == "cart") {
            // the bank registered the mandate the investor authorised on its page
            c.state.mfMandates += StubState.MFMandateRecord("MND" + u.userId + (c.state.mfMandates.size + 1), u.uuid,
                emandate.get("bankId").asString, emandate.get("maximumAmount").asDouble, "eMandate",
                emandate.get("validTill")?.asString ?: "2040-08-25", "active")
            cart.status = "paid"
        }
        if (c.query["status"] == "success" && cart.status == "ordered") place(c.state, u, cart)
        return mapOf("cartId" to cart.id, "status" to cart.status)
    }

    /** What an order asks to be paid now: its lump sums and the SIPs' first instalments paid at once. */
    private fun payableNow(cart: StubState.MFCartOrder): Double =
        items(cart.body).sumOf { (kind, _, scheme) -> if (kind == "oti" || scheme.get("payment")?.asBoolean == true) amountOf(kind, scheme) else 0.0 }

    /** A paid (or nothing to pay) order: what is paid now buys at the NAV, and its SIPs are registered on their mandates. */
    private fun place(state: StubState, u: StubState.User, cart: StubState.MFCartOrder) {
        for ((kind, code, scheme) in items(cart.body)) {
            val fund = state.mfFund(code) ?: continue
            if (kind == "oti" || scheme.get("payment")?.asBoolean == true) state.buy(u, "mf", fund.name, amountOf(kind, scheme), fund.nav)
            if (kind == "sip") state.mfSips += StubState.MFSip(u.uuid, code, amountOf(kind, scheme), scheme.get("sipDate")?.asInt ?: 1,
                listOf("regular", "flexi", "stepup").firstNotNullOfOrNull { scheme.getAsJsonObject(it)?.get("consumerCode")?.asString })
        }
        cart.status = "paid"
    }

    /** The folio and bank of each fund asked for that the user already holds (a new folio otherwise); by its house's code too while StubState.mfFolioBanksByHouse is set. */
    private fun folioBanks(c: Call): List<Map<String, Any?>> {
        val u = c.requireUser()
        val codes = c.query["schemeCodes"].orEmpty().split(',').map { it.trim() }
        val amcs = c.query["amcCodes"].orEmpty().split(',').map { it.trim() }
        val bank = u.banks.firstOrNull() ?: return emptyList()
        return c.state.holdingsOf(u, "mf").filter { MFPortfolioRoutes.schemeCode(it.item) in codes || c.state.mfFolioBanksByHouse && MFPortfolioRoutes.amcCode(it.item) in amcs }.map {
            mapOf("folio" to MFPortfolioRoutes.folio(u, it.item), "amcCode" to MFPortfolioRoutes.amcCode(it.item),
                "schemeCode" to MFPortfolioRoutes.schemeCode(it.item), "bank" to bank(u, bank))
        }
    }

    private fun bank(u: StubState.User, b: JsonObject): Map<String, Any?> {
        fun str(key: String) = b.get(key)?.takeIf { it.isJsonPrimitive }?.asString
        return mapOf("investorId" to u.investorId.toString(), "accountHolderName" to (str("accountHolderName") ?: u.name),
            "bankId" to str("bankId"), "bankName" to str("bankName"), "type" to (str("type") ?: "primary"),
            "ifsc" to str("ifsc"), "accountNo" to str("accountNo"), "activated" to true, "mandateType" to emptyList<Any>())
    }

    /** The investor's one goal: the portfolio every scheme sits in (MFPortfolioRoutes: id = user id, "Default"). */
    /** The user's portfolios (MFPlanRoutes.goals): the default one and those they keep besides. */
    private fun goals(state: StubState, u: StubState.User) = MFPlanRoutes.goals(state, u).mapIndexed { i, (id, name) -> mapOf(
        "holdingProfileId" to u.investorId.toString(), "goalId" to id.toLong(), "goalName" to name, "goalType" to if (i == 0) "default" else "custom",
        "amount" to 0.0, "target" to "", "portfolioType" to null, "riskType" to "moderate", "questionnaire" to false,
        "additionalInvestment" to true) }

    private fun values(c: Call, name: String): List<String> =
        c.body.get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { e ->
            when {
                e.isJsonObject -> e.asJsonObject.get("value")?.takeIf { !it.isJsonNull }?.asString
                e.isJsonPrimitive -> e.asString
                else -> null
            }
        }.orEmpty()

    /** Whether a fund is of a product code the app filters by (MFProductCode values). */
    private fun ofProduct(f: StubState.MFFund, code: String): Boolean = when (code) {
        "elss" -> f.subCategory == "ELSS"
        "recommended" -> f.rating >= 4
        "super_savings" -> f.category == "liquid" || f.category == "debt"
        "nfo", "daaf", "global", "gold" -> false
        else -> f.category == code
    }

    private fun search(c: Call): Map<String, Any?> {
        val query = c.str("query")?.trim().orEmpty()
        val amcs = values(c, "amcs")
        val categories = values(c, "categories")
        val subCategories = values(c, "subCategories")
        val ratings = values(c, "ratings").mapNotNull { it.toIntOrNull() }
        val products = values(c, "searchCode")
        var funds = c.state.mfFunds.filter { f ->
            (query.isEmpty() || f.name.contains(query, ignoreCase = true)) &&
                (amcs.isEmpty() || MFPortfolioRoutes.amcCode(f.name) in amcs) &&
                (categories.isEmpty() || f.category in categories) &&
                (subCategories.isEmpty() || subCategories.any { it.equals(f.subCategory, ignoreCase = true) }) &&
                (ratings.isEmpty() || f.rating in ratings) &&
                (products.isEmpty() || products.any { ofProduct(f, it) }) &&
                (c.body.get("sip")?.asBoolean != true || f.sipMinimum > 0)
        }
        val order: Comparator<StubState.MFFund> = when (c.str("orderBy")) {
            "name" -> compareBy { it.name }
            "nav" -> compareBy { it.nav }
            "oneYearReturns", "returns" -> compareBy { it.returns1 }
            "threeYearReturns" -> compareBy { it.returns3 }
            "fiveYearReturns" -> compareBy { it.returns5 }
            else -> compareBy<StubState.MFFund> { it.rating }.thenBy { it.returns3 }
        }
        funds = if (c.str("orderType") == "ASC") funds.sortedWith(order) else funds.sortedWith(order.reversed())
        return page(funds, c.body.get("page")?.asInt, c.body.get("size")?.asInt)
    }

    /** The select funds' answer (MFRecommendedSchemeSearchContentResponse): the page's funds in groups by sub-category, in their order. */
    @Suppress("UNCHECKED_CAST")
    private fun selectFunds(page: Map<String, Any?>): Map<String, Any?> = page - "content" + ("selectFunds" to
        (page["content"] as List<Map<String, Any?>>).groupBy { it["subCategory"] as String }.entries.mapIndexed { i, (name, schemes) ->
            mapOf("name" to name, "id" to name.lowercase().replace(' ', '-'), "position" to i + 1, "schemes" to schemes) })

    private fun byCodes(state: StubState, codes: List<String>, page: String?, size: String?): Map<String, Any?> {
        val wanted = codes.map { it.trim() }.filter { it.isNotEmpty() }
        return page(state.mfFunds.filter { MFPortfolioRoutes.schemeCode(it.name) in wanted }, page?.toIntOrNull(), size?.toIntOrNull())
    }

    /** One page (from 1) of the funds as MFSchemeSearchContentResponse. */
    private fun page(funds: List<StubState.MFFund>, page: Int?, size: Int?): Map<String, Any?> {
        val n = (size ?: 20).coerceAtLeast(1)
        val p = (page ?: 1).coerceAtLeast(1)
        val pages = (funds.size + n - 1) / n
        return mapOf("content" to funds.drop((p - 1) * n).take(n).map { scheme(it) }, "totalPages" to pages, "last" to (p >= pages))
    }


    /** A fund's facts as MFScheme reads them. */
    fun scheme(f: StubState.MFFund): Map<String, Any?> {
        val rupees = { x: Double -> MFPortfolioRoutes.rupees(x) }
        return linkedMapOf(
            "name" to f.name, "schemeCode" to MFPortfolioRoutes.schemeCode(f.name),
            "category" to f.category, "subCategory" to f.subCategory, "amc" to f.amc,
            "amcCode" to MFPortfolioRoutes.amcCode(f.name), "rating" to f.rating.toDouble(),
            "nav" to f.nav, "navFormatted" to MFPortfolioRoutes.rupees(f.nav, decimals = true),
            "navAsOn" to LocalDate.now().toString(), "expenseRation" to MFPortfolioRoutes.twoDecimals(f.expenseRatio),
            "maximumInvestment" to 10_000_000.0, "maximumInvestmentFormatted" to rupees(10_000_000.0),
            "minimumInvestment" to f.minimum, "minimumInvestmentFormatted" to rupees(f.minimum),
            "multiplesOfInvestment" to 1.0, "multiplesOfInvestmentFormatted" to rupees(1.0),
            "additionalInvestmentMinimum" to f.minimum / 5, "additionalInvestmentMultiples" to 1.0,
            "additionalInvestmentMinimumFormatted" to rupees(f.minimum / 5),
            "rated" to (f.rating > 0), "sip" to (f.sipMinimum > 0), "oti" to true,
            "sipMinimumInvestment" to f.sipMinimum, "sipMinimumInvestmentFormatted" to rupees(f.sipMinimum),
            "alertSipMinimumInvestment" to f.sipMinimum, "alertSipMinimumInvestmentFormatted" to rupees(f.sipMinimum),
            "sipMultiplesOfInvestment" to 1.0, "sipMultiplesOfInvestmentFormatted" to rupees(1.0),
            "oneYearReturns" to f.returns1, "threeYearReturns" to f.returns3, "fiveYearReturns" to f.returns5,
            "risk" to f.risk, "watchlist" to false, "exitLoad" to f.exitLoad, "benchmark" to f.benchmark,
            "fundType" to "Open-ended", "schemeType" to "Open-ended", "option" to "Growth",
            "dividendOptions" to emptyList<String>(), "id" to MFPortfolioRoutes.schemeCode(f.name),
            "sipDates" to SIP_DATES, "stpDates" to SIP_DATES, "stp" to true, "swpDates" to SIP_DATES,
            "systematicDays" to emptyList<String>(), "minimumSipTenure" to 6, "minimumSipTenureUnit" to "months",
            "minimumRedemptionAmount" to 500.0, "multiplesOfRedemption" to 1.0,
            "sipTypes" to if (f.sipMinimum > 0) listOf("regular") else emptyList(),
            "swpFrequencies" to swpFrequencies(),
        ) + MFPortfolioRoutes.stpFacts(f)
    }

    // ---- systematic withdrawals offered (an SWP from a holding): monthly, on the SIP dates,
    // at least MFPortfolioRoutes' minimum amount and instalments, which its SWP routes check
    private fun swpFrequencies() = listOf(mapOf(
        "frequency" to "monthly", "days" to SIP_DATES.map { it.toString() }, "minimum" to MFPortfolioRoutes.SWP_MINIMUM_INSTALMENTS,
        "amounts" to mapOf("amount" to MFPortfolioRoutes.SWP_MINIMUM, "amountFormatted" to MFPortfolioRoutes.rupees(MFPortfolioRoutes.SWP_MINIMUM),
            "units" to 0.0, "multiples" to 1, "minimumAmount" to MFPortfolioRoutes.SWP_MINIMUM, "minimumUnits" to 0.001,
            "minimumAmountFormatted" to MFPortfolioRoutes.rupees(MFPortfolioRoutes.SWP_MINIMUM), "minimumUnitsFormatted" to "0.001")))

    private val SIP_DATES = listOf(1, 5, 10, 15, 20, 25)
}
