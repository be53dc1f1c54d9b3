// Server stand-in: what the mutual fund screens ask for besides the portfolio, computed from the
// user's holdings in StubState: SIPs (MFCurrentSIPResponse/MFCurrentSIP) and their changes
// (MFCurrentSIPEditRequest: amount, date, skip, stop), recent transactions
// (MFRecentTransactionResponse/MFInvestorRecentTransaction, MFRecentTransaction), pending payments
// (MFPendingPaymentResponse/MFAllPendingPaymentScheme), transactions awaiting the investor's
// authorization (MFSystematicPlanConfirmationResponse/MFSystematicPlanConfirmation), the advisor
// call-back (MFLetsTalkResponse/MFLetsTalk); and the server's reference data: the fund search form
// (MFSchemeSearchFormResponse/MFSchemeSearchForm) and the questionnaire asked before a redemption
// (QuestionarieResponse/Questionarie, Questions, Answers); redemptions (investor/redeem, RedeemRequest)
// and switches (investor/switch, MFSwitchSchemeRequest) out of a holding, kept as StubState orders.
package stubserver

import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

object MFActivityRoutes {
    /** The fund categories the app names (its product filters, its equity allocation card): asset class to sub-category. */
    private val CATEGORIES = listOf(
        "equity" to "Large Cap", "equity" to "Mid Cap", "equity" to "Small Cap", "equity" to "Flexi Cap",
        "equity" to "ELSS", "hybrid" to "Hybrid", "debt" to "Debt", "liquid" to "Liquid",
    )
    private val ASSET_CLASSES = mapOf("equity" to "Equity", "hybrid" to "Hybrid", "debt" to "Debt", "liquid" to "Liquid")

    /** When the server first reported each holding's purchase (the state keeps no order dates). */
    private val bought = WeakHashMap<StubState.Holding, Date>()

    fun register(s: StubServer) {
        val root = "core/"
        // the SIPs registered when their orders were paid (StubState.mfSips), and their changes:
        // a new amount or date, the next instalment skipped, the SIP stopped
        s.route("GET", root + "investor/systematic-plan/sips") { c ->
            val u = c.requireUser()
            mapOf("sips" to c.state.mfSips.filter { it.uuid == u.uuid }.map { sip(c.state, u, it) },
                "portfolioSips" to emptyList<Any>(), "extendedSips" to c.state.mfSipsExtended.filter { it.uuid == u.uuid }.map { sip(c.state, u, it) })
        }
        s.route("PUT", root + "investor/systematic-plan/sips") { c -> editSip(c) }
        // the orders placed and left unpaid at the gateway (MFBuyRoutes: carts "ordered"), and one
        // of them deleted; the SIP alerts awaiting their instalment (StubState.mfAlertSips) of the profile
        s.route("GET", root + "investor/pending-payments") { c ->
            val u = c.requireUser()
            val profile = c.query["holdingProfileId"]
            val mine = profile.isNullOrEmpty() || profile == "0" || profile == u.investorId.toString()
            val alerts = if (!mine) emptyList() else c.state.mfAlertSips.filter { it.get("holdingProfileId").asString == u.investorId.toString() }
            mapOf("transactions" to pendingPayments(c.state, u, profile), "alertSips" to alerts)
        }
        s.route("DELETE", root + "investor/pending-payments") { c ->
            val u = c.requireUser()
            val id = c.query["paymentId"]
            val order = c.state.mfCarts[id]?.takeIf { it.uuid == u.uuid && it.status == "ordered" }
                ?: throw ApiError(404, "4004", "No pending payment $id")
            c.state.mfCarts.remove(order.id)
            mapOf("code" to 200, "result" to true, "description" to "Pending payment $id deleted")
        }
        // the redemptions and switches awaiting the investor's authorisation: those of the triggers to run upon
        // it whose condition is met now (the trigger is then spent); none for another profile id
        s.route("GET", root + "investor/transactions/authorization") { c ->
            val u = c.requireUser()
            val profile = c.query["holdingProfileId"]
            val mine = profile.isNullOrEmpty() || profile == "0" || profile == u.investorId.toString()
            c.state.mfTriggers.filter { it.uuid == u.uuid && it.executionMode == "execute_upon_my_authorisation" && it.type in listOf("redemption", "switch") && met(c.state, u, it) }
                .forEach { t -> c.state.mfTriggers -= t; c.state.mfAuthorizations += StubState.MFAuthorization("AUTH-" + t.id, u.uuid, t.type, t.item, t.amount, toItem = t.toItem) }
            val waiting = if (!mine) emptyList() else c.state.mfAuthorizations.filter { it.uuid == u.uuid }
            mapOf("sips" to emptyList<Any>(), "portfolioSips" to emptyList<Any>(), "swps" to emptyList<Any>(),
                "stps" to emptyList<Any>(), "switches" to waiting.filter { it.type == "switch" }.map { switchAuthorization(c.state, u, it) },
                "redemptions" to waiting.filter { it.type != "switch" }.map { authorization(c.state, u, it) })
        }
        // the investor's answer to each item (MFAuthorizationConfirm, a top-level array): "confirm"
        // redeems the units, "reject" drops it
        s.route("POST", root + "investor/transactions/authorization") { c ->
            val u = c.requireUser()
            val items = c.body.getAsJsonArray("items")?.map { it.asJsonObject } ?: throw ApiError(400, "1400", "No items")
            val done = items.map { item ->
                val id = item.get("id")?.asString
                val a = c.state.mfAuthorizations.find { it.uuid == u.uuid && it.id == id } ?: throw ApiError(404, "4004", "No authorisation $id")
                when (item.get("action")?.asString) {
                    "confirm" -> {
                        val h = c.state.holdingsOf(u, "mf").find { it.item == a.item } ?: throw ApiError(400, "1400", "No holding in ${a.item}")
                        val units = a.amount / h.price
                        if (units > h.units + 1e-6) throw ApiError(400, "1400", "The folio holds ${"%.3f".format(Locale.US, h.units)} units")
                        c.state.sellUnits(h, units, if (a.toItem != null) "Switch" else "Redemption", a.toItem)
                        // a switch buys the target fund with what the units fetched
                        a.toItem?.let { to -> c.state.buy(u, "mf", to, a.amount, c.state.mfFunds.find { it.name == to }?.nav ?: h.price) }
                    }
                    "reject" -> Unit
                    else -> throw ApiError(400, "1400", "Unknown action for $id")
                }
                a
            }
            c.state.mfAuthorizations -= done.toSet()
            mapOf("code" to 200, "result" to true, "description" to "${done.size} authorisation(s) answered")
        }
        // the triggers set on the user's holdings (StubState.mfTriggers), each with where its
        // condition stands today; one cancelled by its id
        s.route("GET", root + "investor/current-triggers") { c ->
            val u = c.requireUser()
            val mine = u.investorId.toString()
            val profile = c.query["holdingProfileId"]
            if (!profile.isNullOrEmpty() && profile != "0" && profile != mine) emptyList()
            else c.state.mfTriggers.filter { it.uuid == u.uuid }.map { trigger(c.state, u, it) }
        }
        s.route("DELETE", root + "investor/current-triggers") { c ->
            val u = c.requireUser()
            val id = c.query["triggerId"]
            val t = c.state.mfTriggers.find { it.uuid == u.uuid && it.id == id } ?: throw ApiError(404, "4004", "No trigger $id")
            c.state.mfTriggers.remove(t)
            mapOf("code" to 200, "result" to true, "description" to "The ${t.type.replace('_', ' ')} trigger on ${t.item} is cancelled")
        }
        // a redemption still awaiting its NAV cancelled by its reference: its units back in the holding
        s.route("POST", root + "investor/recent-transactions") { c ->
            val u = c.requireUser()
            val ref = c.str("referenceNo")
            if (c.str("action") != "cancel") throw ApiError(400, "1400", "Unknown action ${c.str("action")}")
            val i = ref?.substringAfter("MF${u.investorId}R", "")?.toIntOrNull()
            val order = i?.let { c.state.mfHoldingOrders.filter { it.uuid == u.uuid }.getOrNull(it - 1) }
                ?: throw ApiError(404, "4004", "No transaction $ref")
            if (order !in c.state.mfOrdersAwaitingNav) throw ApiError(400, "4002", "Transaction $ref is already processed")
            val h = c.state.holdingsOf(u, "mf").find { it.item == order.item } ?: c.state.buy(u, "mf", order.item, 0.0, order.amount / order.units)
            h.units += order.units
            h.invested += order.cost
            c.state.mfOrdersAwaitingNav -= order
            c.state.mfHoldingOrders -= order
            mapOf("code" to 200, "result" to true, "description" to "Transaction $ref cancelled")
        }
        s.route("GET", root + "investor/recent-transactions") { c -> recentTransactions(c.state, c.requireUser(), c.query["holdingProfileId"]) }
        // the user's advisor (StubState.products.advisors, as Reach us has it), whom the user may call; none: no call
        s.route("GET", root + "investor/advisors/callback") { c ->
            val a = c.state.products.advisors[c.requireUser().uuid]
            // the funds the advisor's investors hold, at today's price
            val clients = c.state.products.advisors.filterValues { it == a }.keys
            val aum = c.state.holdings.filter { it.uuid in clients && it.product == "mf" }.sumOf(MFPortfolioRoutes::worth)
            mapOf("product" to "MF", "callback" to (a != null), "advisorName" to a?.name, "designation" to a?.firm, "email" to a?.email, "mobile" to a?.phone,
                "aum" to a?.let { MFPortfolioRoutes.rupees(aum) + " AUM" }, "areaOfExpertise" to a?.let { "Mutual Funds" },
                "whatsappUrl" to "https://wa.me/" + a?.phone?.filter { it.isDigit() }.orEmpty()) // none: WhatsApp asks whom to send to
        }
        s.route("GET", root + "product-search/mf/form") { c -> c.requireUser(); searchForm(c.state, c.query["selectFunds"] == "true") }
        s.route("GET", root + "questionnaire") { c -> c.requireUser(); questionnaire(c.query["type"].orEmpty()) }
        // the answers before a redemption: the reference the redemption then names
        s.route("POST", root + "questionnaire") { c ->
            val u = c.requireUser()
            val answers = c.body.getAsJsonArray("answers")?.map { it.asJsonObject.get("answerId")?.asString.orEmpty() }.orEmpty()
            val type = c.str("type").orEmpty()
            mapOf("type" to type, "referenceId" to "QR${u.investorId}-" + answers.joinToString("-"),
                "questions" to (questionnaire(type)["questions"] ?: emptyList<Any>()))
        }
        // the cut-off times the order screens tell of (the CDN's cutoff-time-updated.json), with the
        // day whose NAV an order placed now gets
        s.route("GET", "mobile/cutoff-time-updated.json") { StubServer.Raw(com.google.gson.Gson().toJsonTree(cutOffs())) }
        s.route("POST", root + "investor/redeem") { c ->
            val order = sellFromHolding(c, c.str("schemeCode"), MFPlanRoutes.redemptionType(c), null)
            if (c.state.mfAfterCutOff) c.state.mfOrdersAwaitingNav += order
            mapOf("code" to 200, "result" to true,
                "description" to "Redemption of ${"%.3f".format(Locale.US, order.units)} units of ${order.item} placed")
        }
        s.route("POST", root + "investor/switch") { c ->
            val to = c.str("toSchemeName") ?: throw ApiError(400, "1400", "No scheme to switch into")
            // the target fund's units at its NAV (the server's fund universe, or the holding's own price)
            val nav = c.state.mfFund(c.str("toSchemeCode"))?.nav ?: c.state.holdingsOf(c.requireUser(), "mf").find { it.item == to }?.price
                ?: throw ApiError(400, "1400", "No NAV for $to")
            val order = sellFromHolding(c, c.str("fromSchemeCode"), "Switch", to)
            c.state.buy(c.requireUser(), "mf", to, order.amount, nav)
            mapOf("code" to 200, "result" to true, "description" to "Switch from ${order.item} to $to placed")
        }
    }

    /** Business days (Monday to Friday): an order placed before the cut-off gets the day's NAV, a later one the next business day's. */
    private fun navDay(now: LocalDateTime, cutOffHour: Int): LocalDate {
        var day = now.toLocalDate()
        if (now.hour >= cutOffHour) day = day.plusDays(1)
        while (day.dayOfWeek == DayOfWeek.SATURDAY || day.dayOfWeek == DayOfWeek.SUNDAY) day = day.plusDays(1)
        return day
    }

    private fun cutOffs(): Map<String, Any?> {
        val now = LocalDateTime.now()
        val dates = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US)
        fun msg(text: String, hour: Int) = mapOf("content" to "$text before ${hour - 12}:00 PM on a business day get that day's NAV; " +
            "placed now, the NAV of ${dates.format(navDay(now, hour))}.")
        return mapOf("cutoff_netbanking_time_msg" to msg("Net banking payments made", 14),
            "cutoff_neft_time_msg" to msg("NEFT transfers received", 13),
            "redemption_success_msg" to msg("Redemptions placed", 15),
            "cutoff_redemption_time_msg" to msg("Redemptions placed", 15),
            "instaredemption_success_msg" to mapOf("content" to "Insta redemptions reach your bank account within 30 minutes."),
            "cutoff_investment_basket_time_msg" to msg("Investments paid", 14))
    }

    /** The SIP's next instalment date: its day this month, or next month once passed (or skipped). */
    private fun nextInstallment(day: Int, skipped: Boolean): LocalDate {
        val today = LocalDate.now()
        var next = today.withDayOfMonth(minOf(day, today.lengthOfMonth()))
        if (next.isBefore(today)) next = next.plusMonths(1)
        return if (skipped) next.plusMonths(1) else next
    }

    /** A SIP as MFCurrentSIPScheme reads it: the fund, what of it is held, the instalment, the actions it allows. */
    private fun sip(state: StubState, u: StubState.User, s: StubState.MFSip): Map<String, Any?> {
        val fund = state.mfFund(s.schemeCode)
        val name = fund?.name ?: s.schemeCode
        val held = state.holdingsOf(u, "mf").find { it.item == name }
        val worth = held?.let { it.units * it.price } ?: 0.0
        val skipped = s in state.mfSipsSkipped
        val mandate = state.mfMandates.find { it.consumerCode == s.consumerCode }
        val bank = mandate?.let { m -> u.banks.find { it.get("bankId")?.asString == m.bankId } } ?: u.banks.firstOrNull()
        fun bankField(key: String) = bank?.get(key)?.takeIf { it.isJsonPrimitive }?.asString
        return linkedMapOf(
            "holdingProfileId" to u.investorId.toString(), "holdingProfileName" to u.name, "payment" to false,
            "amcCode" to MFPortfolioRoutes.amcCode(name), "schemeName" to name, "schemeCode" to s.schemeCode,
            "folio" to MFPortfolioRoutes.folio(u, name), "units" to (held?.units ?: 0.0), "unitsFormatted" to "%.3f".format(Locale.US, held?.units ?: 0.0),
            "goalId" to u.userId.toString(), "goalName" to "Default", "sipDate" to s.day, "referenceId" to state.mfSipRef(s),
            "bankId" to bank?.get("bankId")?.asString, "option" to "Growth", "sipType" to s.type, "sipGroupType" to "regular",
            "regular" to mapOf("amount" to s.amount, "frequency" to "monthly", "tenure" to 120,
                "expiresOn" to nextInstallment(s.day, false).plusMonths(119).toString() + "T00:00:00", "consumerCode" to s.consumerCode.orEmpty()),
            "tenure" to 120, "completedInstallments" to 0, "nextInstallmentOn" to nextInstallment(s.day, skipped).toString() + "T00:00:00",
            "nextInstallmentAmount" to s.amount, "nextInstallmentAmountFormatted" to MFPortfolioRoutes.rupees(s.amount),
            "category" to (fund?.category ?: MFPortfolioRoutes.assetClass(name)), "subCategory" to (fund?.subCategory ?: MFPortfolioRoutes.subCategory(name)),
            "rated" to ((fund?.rating ?: 0) > 0), "ratings" to fund?.rating,
            "currentValue" to worth, "currentValueFormatted" to MFPortfolioRoutes.rupees(worth),
            "totalGain" to (held?.let { worth - it.invested } ?: 0.0),
            "redemptionBank" to mapOf("bankName" to bankField("bankName"), "bankAccountNumber" to bankField("accountNo")),
            "bankName" to bankField("bankName"), "bankAccountNumber" to bankField("accountNo"),
            "mandate" to mandate?.let { m -> mapOf("bankName" to bankField("bankName"), "bankAccountNumber" to bankField("accountNo"),
                "consumerCode" to m.consumerCode, "referenceId" to "UMRN" + m.consumerCode, "limit" to m.maxAmount.toInt(),
                "expiresOn" to m.validTill + "T00:00:00", "status" to if (m.status == "active") "Enabled" else m.status,
                // the type as MFSIPMandateType names it (a physical mandate is a NACH one); a monthly SIP's limit is per month
                "type" to (mapOf("eMandate" to "enach", "Mandate" to "nach")[m.type] ?: m.type), "limitUnit" to "month") },
            "stepUpFlag" to false, "skipped" to skipped, "expired" to false,
            "installmentSkippedMessage" to if (skipped) "The next instalment is skipped" else null,
            "actions" to listOf("change_amount", "change_date", "skip_next_installment", "stop_sip").filter { !(skipped && it == "skip_next_installment") },
            "extended" to false, "perpetual" to false,
        )
    }

    /** A change to one of the user's SIPs (MFCurrentSIPEditRequest), named by its reference id. */
    private fun editSip(c: Call): Map<String, Any?> {
        val u = c.requireUser()
        val ref = c.str("referenceId")
        val i = c.state.mfSips.indexOfFirst { it.uuid == u.uuid && c.state.mfSipRef(it) == ref }
        if (i < 0) throw ApiError(404, "4004", "No such SIP: $ref")
        val s = c.state.mfSips[i]
        val fund = c.state.mfFund(s.schemeCode)
        val what = when {
            c.body.get("isStop")?.asBoolean == true -> { c.state.mfSips.removeAt(i); "stopped" }
            (c.body.get("pauseMonths")?.asInt ?: 0) > 0 -> { c.state.mfSipsSkipped += s; "skipped for its next instalment" }
            c.body.get("changeAmount")?.takeIf { !it.isJsonNull } != null || c.str("changeDate") != null -> {
                val amount = c.body.get("changeAmount")?.takeIf { !it.isJsonNull }?.asDouble ?: s.amount
                if (fund != null && amount < fund.sipMinimum)
                    throw ApiError(400, "4002", "The minimum SIP for ${fund.name} is ${MFPortfolioRoutes.rupees(fund.sipMinimum)}")
                val day = c.str("changeDate")?.let { it.substringAfterLast('-').toIntOrNull() ?: it.toIntOrNull() } ?: s.day
                val changed = StubState.MFSip(s.uuid, s.schemeCode, amount, day, s.consumerCode, s.type)
                c.state.mfSips[i] = changed
                c.state.mfSipRefs[changed] = c.state.mfSipRef(s)
                if (s in c.state.mfSipsSkipped) c.state.mfSipsSkipped += changed
                "changed"
            }
            else -> throw ApiError(400, "4001", "Nothing to change")
        }
        return mapOf("code" to 200, "result" to true, "description" to "Your SIP in ${fund?.name ?: s.schemeCode} is $what")
    }

    /** Whether the trigger's condition holds today (its parameter's current value against its value). */
    private fun met(state: StubState, u: StubState.User, t: StubState.MFTrigger): Boolean {
        val now = conditionNow(state, u, t)
        return when (t.expression) {
            "greater_than" -> now > t.value
            "greater_than_or_equal" -> now >= t.value
            "less_than" -> now < t.value
            "less_than_or_equal" -> now <= t.value
            else -> Math.abs(now - t.value) < 0.005
        }
    }

    private fun conditionNow(state: StubState, u: StubState.User, t: StubState.MFTrigger): Double {
        val held = state.holdingsOf(u, "mf").find { it.item == t.item }
        return when (t.parameter) {
            "nav" -> held?.price ?: 0.0
            "total_investment" -> held?.invested ?: 0.0
            else -> held?.takeIf { it.invested > 0 }?.let { (it.units * it.price - it.invested) * 100 / it.invested } ?: 0.0
        }
    }

    /** A redemption awaiting authorisation as MFRedemptionScheme reads it. */
    private fun authorization(state: StubState, u: StubState.User, a: StubState.MFAuthorization): Map<String, Any?> {
        val held = state.holdingsOf(u, "mf").find { it.item == a.item }
        val units = held?.takeIf { it.price > 0 }?.let { Math.round(a.amount * 1000 / it.price) / 1000.0 } // fund units have three decimals
        return linkedMapOf("id" to a.id, "holdingProfileId" to u.investorId.toString(), "folio" to MFPortfolioRoutes.folio(u, a.item),
            "goalId" to u.userId.toString(), "goalName" to "Default", "amcCode" to MFPortfolioRoutes.amcCode(a.item),
            "schemeCode" to MFPortfolioRoutes.schemeCode(a.item), "schemeName" to a.item, "date" to a.date.toString() + "T00:00:00",
            "amount" to a.amount, "units" to units, "amountFormatted" to MFPortfolioRoutes.rupees(a.amount),
            "unitsFormatted" to units?.let { "%.3f".format(Locale.US, it) }, "redemptionMode" to "partial", "dividendOption" to "Reinvestment",
            "option" to "Growth", "bankId" to u.banks.firstOrNull()?.get("bankId")?.asString, "redemptionType" to "regular",
            "actions" to listOf("confirm", "reject"))
    }

    /** A switch awaiting authorisation as MFCurrentSwitchScheme reads it: from the holding into the trigger's target fund. */
    private fun switchAuthorization(state: StubState, u: StubState.User, a: StubState.MFAuthorization): Map<String, Any?> {
        val from = authorization(state, u, a)
        return linkedMapOf("id" to a.id, "holdingProfileId" to from["holdingProfileId"], "folio" to from["folio"], "goalId" to from["goalId"],
            "goalName" to from["goalName"], "fromSchemeCode" to from["schemeCode"], "toSchemeCode" to MFPortfolioRoutes.schemeCode(a.toItem!!),
            "toSchemeName" to a.toItem, "fromSchemeName" to a.item, "amount" to a.amount, "units" to from["units"], "unitsFormatted" to from["unitsFormatted"],
            "monthlyAmountFormatted" to from["amountFormatted"], "fromDividendOption" to "Reinvestment", "fromOption" to "Growth",
            "toDividendOption" to "Reinvestment", "toOption" to "Growth", "switchDate" to from["date"], "switchType" to "regular",
            "switchMode" to "partial", "bankId" to from["bankId"], "actions" to from["actions"],
            "toAmcCode" to MFPortfolioRoutes.amcCode(a.toItem), "fromAmcCode" to from["amcCode"])
    }

    /**
     * A trigger as MFTriggerScheme reads it: the scheme it acts on (a switch's target, with the
     * holding as its source scheme), and the condition's value today from the holding: its return
     * in percent, the fund's NAV or the amount invested. The category and amcCode are the holding's,
     * a switch's source scheme's the target's: the list and the details show them under sourceScheme
     * .name and schemeName.
     */
    private fun trigger(state: StubState, u: StubState.User, t: StubState.MFTrigger): Map<String, Any?> {
        val held = state.holdingsOf(u, "mf").find { it.item == t.item }
        val nav = held?.price ?: 0.0
        val current = conditionNow(state, u, t)
        val unit = when (t.parameter) { "nav", "total_investment" -> "amount"; else -> "percentage" }
        val scheme = t.toItem ?: t.item
        fun code(item: String) = MFPortfolioRoutes.schemeCode(item)
        val dates = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)
        return linkedMapOf(
            "holdingProfileId" to u.investorId.toString(), "triggerId" to t.id, "schemeName" to scheme, "schemeCode" to code(scheme),
            "amcCode" to MFPortfolioRoutes.amcCode(t.item), "category" to MFPortfolioRoutes.subCategory(state, t.item),
            "startDate" to dates.format(t.startDate), "endDate" to dates.format(t.endDate),
            "triggerType" to t.type, "triggerExecutionMode" to t.executionMode, "triggerMode" to "amount", "triggerModeUnit" to "amount",
            "amount" to t.amount, "amountFormatted" to MFPortfolioRoutes.rupees(t.amount).removePrefix("₹"),
            "triggerAction" to listOf("cancel"), "goalId" to u.userId.toString(), "goalName" to "Default",
            "folio" to MFPortfolioRoutes.folio(u, t.item),
            "conditionalParameter" to t.parameter, "conditionExpression" to t.expression,
            "conditionValue" to "%.2f".format(Locale.US, t.value), "conditionValueUnit" to unit,
            "currentConditionValue" to "%.2f".format(Locale.US, current),
            "sourceScheme" to t.toItem?.let { mapOf("schemeCode" to code(t.item), "amcCode" to MFPortfolioRoutes.amcCode(it),
                "category" to MFPortfolioRoutes.subCategory(state, it), "amc" to fundHouse(t.item), "name" to t.item) },
            "currentNav" to nav, "currentNavFormatted" to MFPortfolioRoutes.rupees(nav, decimals = true).removePrefix("₹"),
            "navAsOn" to dates.format(LocalDate.now()),
        )
    }

    /**
     * Units out of the user's holding of the scheme named by code: the body's units, or its amount at
     * the day's NAV; refused when the holding has fewer units.
     */
    private fun sellFromHolding(c: Call, schemeCode: String?, type: String, toItem: String?): StubState.MFHoldingOrder {
        val u = c.requireUser()
        val h = c.state.holdingsOf(u, "mf").find { MFPortfolioRoutes.schemeCode(it.item) == schemeCode }
            ?: throw ApiError(400, "1400", "No holding in scheme $schemeCode")
        val units = c.body.get("units")?.asDouble ?: c.body.get("amount")?.asDouble?.let { if (h.price > 0) it / h.price else null }
            ?: throw ApiError(400, "1400", "Neither units nor amount given")
        if (units <= 0 || units > h.units + 1e-6) throw ApiError(400, "1400", "The folio holds ${"%.3f".format(Locale.US, h.units)} units")
        return c.state.sellUnits(h, minOf(units, h.units), type, toItem)
    }

    /**
     * The user's orders awaiting payment (carts checked out whose gateway payment did not complete),
     * each as its lump sums (MFPendingPaymentScheme "oti": the schemes as the cart sent them, their
     * total), or its SIPs ("sip") when it holds no lump sum, to be confirmed and paid again ("payment_awaiting" is a NEFT transfer awaited, which
     * the app leads to its NEFT details); none for another profile id ("0" is all profiles).
     */
    private fun pendingPayments(state: StubState, u: StubState.User, profileId: String?): List<Map<String, Any?>> {
        val mine = u.investorId.toString()
        if (!profileId.isNullOrEmpty() && profileId != "0" && profileId != mine) return emptyList()
        return state.mfCarts.values.filter { it.uuid == u.uuid && it.status == "ordered" }.mapNotNull { order ->
            // its lump sums, or (a cart of SIPs only) its SIPs (PendingPaymentSIPInvestmentForm)
            val (kind, schemes) = listOf("oti", "sip").firstNotNullOfOrNull { kind ->
                order.body.getAsJsonObject("mf")?.getAsJsonObject(kind)?.getAsJsonArray("schemes")?.map { it.asJsonObject.deepCopy() }
                    ?.takeIf { it.isNotEmpty() }?.let { kind to it } } ?: return@mapNotNull null
            schemes.forEach { sc -> if (!sc.has("schemeName")) state.mfFund(sc.get("schemeCode")?.asString)?.let { sc.addProperty("schemeName", it.name) } }
            mapOf("paymentId" to order.id, "holdingProfileId" to mine, "transactionStatus" to "confirm",
                kind to mapOf("totalAmount" to schemes.sumOf { MFBuyRoutes.amountOf(kind, it) }, "investmentType" to kind,
                    "paymentId" to order.id, "holdingProfileId" to mine, "schemes" to schemes))
        }
    }

    /**
     * One completed purchase per MF holding of the user (scheme, amount and units bought: the holding
     * with what its redemptions and switches out took from it; NAV price;
     * scheme code, fund house, folio and category as the portfolio answers give them),
     * under the user's holding profile; none for another profile id ("0" is all profiles).
     */
    private fun recentTransactions(state: StubState, u: StubState.User, profileId: String?): List<Map<String, Any?>> {
        val mine = u.investorId.toString()
        if (u.pan == null || (!profileId.isNullOrEmpty() && profileId != "0" && profileId != mine)) return emptyList()
        val dates = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        val purchases = state.holdingsOf(u, "mf").mapIndexed { i, h ->
            val out = state.mfHoldingOrders.filter { it.uuid == u.uuid && it.item == h.item && it.type != "Move" }
            val amount = h.invested + out.sumOf { it.cost }
            val units = h.units + out.sumOf { it.units }
            mapOf("folio" to MFPortfolioRoutes.folio(u, h.item), "amcCode" to MFPortfolioRoutes.amcCode(h.item),
                "schemeCode" to MFPortfolioRoutes.schemeCode(h.item), "schemeName" to h.item,
                "category" to MFPortfolioRoutes.assetClass(h.item), "subCategory" to MFPortfolioRoutes.subCategory(state, h.item),
                "referenceNo" to "MF$mine${i + 1}", "type" to "Purchase", "subTransType" to "Lumpsum",
                "date" to dates.format(bought.getOrPut(h) { Date() }), "status" to "Transaction completed",
                "amount" to amount, "amountFormatted" to MFPortfolioRoutes.rupees(amount, decimals = true),
                "units" to units, "unitsFormatted" to "%.3f".format(Locale.US, units))
        }
        val sold = state.mfHoldingOrders.filter { it.uuid == u.uuid }.mapIndexed { i, o ->
            mapOf("folio" to MFPortfolioRoutes.folio(u, o.item), "amcCode" to MFPortfolioRoutes.amcCode(o.item),
                "schemeCode" to MFPortfolioRoutes.schemeCode(o.item), "schemeName" to o.item,
                "category" to MFPortfolioRoutes.assetClass(o.item), "subCategory" to MFPortfolioRoutes.subCategory(state, o.item),
                "referenceNo" to "MF${mine}R${i + 1}", "type" to o.type, "subTransType" to (o.toItem?.let { "To $it" } ?: o.type),
                "date" to dates.format(o.date), "status" to if (o in state.mfOrdersAwaitingNav) "Awaiting NAV allotment" else "Transaction completed",
                "amount" to o.amount, "amountFormatted" to MFPortfolioRoutes.rupees(o.amount, decimals = true),
                "units" to o.units, "unitsFormatted" to "%.3f".format(Locale.US, o.units),
                "actions" to if (o in state.mfOrdersAwaitingNav) listOf("cancel") else emptyList())
        }
        if (purchases.isEmpty() && sold.isEmpty()) return emptyList()
        return listOf(mapOf("holdingProfileId" to mine, "holdingProfileName" to u.name, "product" to "MF", "mf" to sold.reversed() + purchases))
    }

    /**
     * The search screen's filters: asset classes and sub-categories from CATEGORIES, the fund houses
     * of the funds on offer, star ratings, and the sort orders (the FI select
     * funds form adds the house ranking the app sorts those by).
     */
    private fun searchForm(state: StubState, selectFunds: Boolean): Map<String, Any?> {
        fun pair(value: String, name: String) = mapOf("value" to value, "name" to name)
        val houses = state.mfFunds.map { MFPortfolioRoutes.amcCode(it.name) to it.amc }.distinct()
        return mapOf(
            "amcs" to houses.map { (code, name) -> pair(code, name) },
            "categories" to ASSET_CLASSES.map { (value, name) -> pair(value, name) },
            "subCategories" to CATEGORIES.map { pair(it.second, it.second) },
            "ratings" to (5 downTo 1).map { pair("$it", "$it Star") },
            "searchCodes" to ASSET_CLASSES.map { (value, name) -> pair(value, name) },
            "orderBy" to listOfNotNull(pair("rating", "Rating"), if (selectFunds) pair("fiRank", "ElsaVo Ranking") else null),
        )
    }

    /**
     * The questionnaire before a redemption (the app asks it as "Pre redem" and answers it as
     * "Pre-Redemption"): the reasons to redeem, each asking whether an advisor should call first
     * ("Yes" leads to the call back).
     */
    private fun questionnaire(type: String): Map<String, Any?> {
        if (!type.lowercase().filter(Char::isLetter).startsWith("preredem")) throw ApiError(404, "1404", "No questionnaire of type $type")
        fun question(id: Int, question: String, message: String, answers: List<String>) = mapOf(
            "id" to "$id", "question" to question, "message" to message, "orderId" to id,
            "answers" to answers.mapIndexed { i, a -> mapOf("answerId" to "$id${i + 1}", "description" to a, "type" to "option", "orderId" to i + 1) })
        return mapOf("type" to type, "questions" to listOf("I need the money", "The fund is not performing", "I want to invest elsewhere")
            .mapIndexed { i, reason -> question(i + 1, reason, "Would you like an advisor to call you <b>before you redeem</b>?",
                listOf("Yes, call me back", "No, continue to redeem")) })
    }

    /** The fund house: the scheme name before its category (or before "Fund"). */
    private fun fundHouse(scheme: String): String {
        val cut = CATEGORIES.map { scheme.indexOf(it.second, ignoreCase = true) }.filter { it > 0 }.minOrNull()
            ?: scheme.indexOf(" Fund").takeIf { it > 0 } ?: scheme.length
        return scheme.substring(0, cut).trim()
    }
}
