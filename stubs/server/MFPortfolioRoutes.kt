// Server stand-in: the mutual fund portfolio screens' answers, computed from the user's "mf" holdings
// in StubState (item = scheme name, units, invested, price = today's NAV):
// - GET investor/dashboard (MFDashboardResponse/MFDashboard): current value, invested, gain, asset and
//   portfolio allocations of the holding profile.
// - POST investor/dashboard/portfolio (MFPortfolioDashboardRequest): with type "portfolio" the
//   portfolios and their schemes (MFPortfolioViewGlobalResponse/MFPortfolioDashboardSummaryInfo with
//   MFPortfolioTransaction contents, dashboardPortfolio); with type "scheme_info" the same groups with
//   the schemes' facts (MFPortfolioDashboardSchemeInfoResponse/MFPortfolioSchemeInfo, fetchSchemeInfo).
//   The two calls share path and body class; the body's type tells them apart (and their
//   x-api-version headers, "2.0" and "2.0.0", when a body carries no type).
// - GET investor/invested-schemes (MFInvestedSchemeResponse/MFInvestedScheme): what can be invested
//   more in, redeemed, switched.
// - GET investor/dashboard/assets/current-allocations (CurrentAssetAllocationResponse/PortfolioAllocation):
//   the deep dive's asset classes, sub-categories and schemes.
// - POST investor/dashboard/portfolio/tax (MFPortfolioCapitalGainsResponse/TaxDashboard): capital
//   gains per category and scheme, realised (from the redemptions and switches) or unrealised; for a user
//   holding funds at other platforms, MF Central's part ("mfc", MFExternalRoutes.mfCentral), whose
//   redemptions count once its capital gains statement was fetched.
// - POST investor/portfolio/ecas/summary (ECASPortfolioSummaryResponse/PortfolioECASSummary): the
//   External tab's statement, never fetched here ("yet_to_fetch").
// - GET/POST/PUT/DELETE investor/current-swps (MFCurrentSWPResponse, MFCurrentSwpCreateRequest,
//   MFCurrentSWPSchemeEditRequest): the user's systematic withdrawals, kept in StubState.mfSwps.
// - GET/POST/PUT/DELETE investor/current-stps (MFCurrentSTPResponse, CurrentSTPRequest, MFSTPEditRequest,
//   cancel by stpId): the user's STPs (StubState.mfStps, regular and power) listed, set up from a holding,
//   changed and cancelled (the plan's instalment dates: MFPlanRoutes' calculators/installment-dates).
// - investor/power-stps (source-schemes, target-schemes, list, detailed, POST/PUT/DELETE): power STPs, from a
//   liquid or debt holding into an equity fund of the same house, set up, changed and stopped.
// - POST investor/transaction-history (MFTransactionHistoryRequest -> MFTransactionHistoryBo): a scheme's
//   purchase, switches in, redemptions and switches out, from what is held and the orders kept.
// - GET investor/dashboard/portfolio/asset-allocations (PortfolioWiseAsset), POST .../portfolio/equity
//   (PortfolioEquity, "sebi" or "elsavo" style) and .../portfolio/debt (DebtPortfolioSummary): the deep
//   dive's Goal Wise, equity and debt pages, from the holdings' schemes and their categories.
// - GET core/onboarding/registration/volt/customers/credits (VoltCustomerCreditData): the lender's credit
//   line against an investor's holdings.
// Portfolios the user made (MFPlanRoutes' investor/portfolios) are listed too, empty ones with no schemes.
// Every scheme held sits in the default portfolio, "Default", unless moved to another of the user's
// portfolios (MFPlanRoutes.goalOf). The state keeps no earlier NAV, so the day's
// change is 0, and no purchase dates, so no annualised return ("N/A"). Scheme code, folio and AMC
// code are derived from the scheme name, steady from run to run.
package stubserver

import java.time.LocalDate
import java.util.Locale
import java.util.zip.CRC32

object MFPortfolioRoutes {
    fun register(s: StubServer) {
        for (root in listOf("", "core/")) {
            s.route("GET", "${root}investor/dashboard") { c -> dashboard(c.state, c.requireUser(), held(c)) }
            s.route("POST", "${root}investor/dashboard/portfolio") { c ->
                val u = c.requireUser()
                val type = c.str("type") ?: if (c.header("x-api-version") == "2.0.0") "scheme_info" else "portfolio"
                val held = held(c)
                val byGoal = held.groupBy { MFPlanRoutes.goalOf(c.state, u, it) }
                if (held.isEmpty()) emptyList<Any>()
                else if (type == "scheme_info") byGoal.map { (goal, list) -> schemeInfoGroup(c.state, list, goal) }
                else {
                    // every portfolio of the user's, those that hold nothing (yet) too
                    val goals = MFPlanRoutes.goals(c.state, u)
                    goals.filter { it in byGoal || it != goals.first() }
                        .map { goal -> portfolioGroup(c.state, u, byGoal[goal].orEmpty(), type, goal, custom = goal != goals.first()) }
                }
            }
            s.route("GET", "${root}investor/invested-schemes") { c ->
                val u = c.requireUser()
                held(c).map { investedScheme(c.state, u, it, MFPlanRoutes.goalOf(c.state, u, it)) }
            }
            s.route("GET", "${root}investor/dashboard/assets/current-allocations") { c -> currentAllocations(held(c)) }
            s.route("POST", "${root}investor/dashboard/portfolio/tax") { c -> capitalGains(c, held(c)) }
            s.route("POST", "${root}investor/transaction-history") { c -> transactionHistory(c) }
            // the deep dive's Goal Wise tab: each portfolio's asset classes
            s.route("GET", "${root}investor/dashboard/portfolio/asset-allocations") { c ->
                val u = c.requireUser()
                val total = held(c).sumOf { worth(it) }
                held(c).groupBy { MFPlanRoutes.goalOf(c.state, u, it) }.map { (goal, list) ->
                    linkedMapOf<String, Any?>("portfolioName" to goal.second, "portfolioId" to goal.first,
                        "portfolioType" to if (goal == MFPlanRoutes.goals(c.state, u).first()) "default" else "custom") +
                        figures(list, total) + mapOf("allocations" to currentAllocations(list))
                }
            }
            s.route("POST", "${root}investor/dashboard/portfolio/equity") { c -> equityDeepDive(c.state, held(c), text(c.body.get("style")) ?: "sebi") }
            s.route("POST", "${root}investor/dashboard/portfolio/debt") { c -> debtDeepDive(c.state, held(c)) }
            // systematic withdrawals (StubState.mfSwps): listed, set up from a holding, changed, cancelled
            s.route("GET", "${root}investor/current-swps") { c ->
                val u = c.requireUser()
                val swps = if (held(c).isEmpty()) emptyList() else c.state.mfSwps.filter { it.uuid == u.uuid }
                mapOf("schemes" to swps.map { swp(c.state, u, it) }, "totalPages" to 1, "page" to (c.query["page"]?.toIntOrNull() ?: 1),
                    "count" to swps.size, "next" to "", "last" to true, "first" to true)
            }
            s.route("POST", "${root}investor/current-swps") { c -> createSwp(c) }
            s.route("PUT", "${root}investor/current-swps") { c ->
                val w = swpOf(c, c.str("swpId"))
                val amount = c.body.get("change_amount")?.asDouble ?: w.amount
                checkSwp(c.state, c.requireUser(), w.item, amount, c.body.get("change_installments")?.asInt ?: w.installments)
                w.amount = amount
                w.installments = c.body.get("change_installments")?.asInt ?: w.installments
                w.day = c.body.get("change_swp_date")?.takeIf { !it.isJsonNull }?.asInt ?: w.day
                mapOf("code" to 200, "result" to true, "description" to "Your SWP from ${w.item} is changed")
            }
            s.route("DELETE", "${root}investor/current-swps") { c ->
                val w = swpOf(c, c.query["swpId"])
                c.state.mfSwps.remove(w)
                mapOf("code" to 200, "result" to true, "description" to "Your SWP from ${w.item} is cancelled")
            }
            stpRoutes(s, root)
            // the External tab: the stand-in fetches no consolidated statement (the CAS through MF Central
            // is not stood in), so the investor's external portfolio is yet to be fetched
            s.route("POST", "${root}investor/portfolio/ecas/summary") { c ->
                val u = c.requireUser()
                val id = c.str("holdingProfileId")
                if (!id.isNullOrEmpty() && id != "0" && id != profileId(u)) throw ApiError(404, "4004", "No such holding profile: $id")
                mapOf("summary" to null, "schemes" to emptyList<Any>(),
                    "ecas" to mapOf("status" to "yet_to_fetch", "generatedOn" to null, "expired" to false, "message" to null))
            }
        }
        s.route("GET", "core/onboarding/registration/volt/customers/credits") { c -> credit(c) }
    }

    /**
     * The lending partner's credit line against an investor's fund holdings (VoltCustomerCreditData):
     * LOAN_TO_VALUE of each holding's worth by asset class, in whole thousands, at LOAN_RATE; the
     * investors it lends to are ProductRoutes' borrowers (none a minor or a joint holding), and the
     * personalised banner shows for a line above zero.
     */
    private fun credit(c: Call): Map<String, Any?> {
        val u = c.requireUser()
        val id = c.query["holdingProfileId"]
        val key = if (id.isNullOrEmpty() || id == profileId(u)) u.uuid
            else c.state.products.investorsOf(u).find { it.investorId.toString() == id && it.kind != "minor" && it.kind != "joint" }?.key
                ?: throw ApiError(404, "1310", "No loan account for this investor")
        val held = c.state.holdings.filter { it.uuid == key && it.product == "mf" && it.units > 0 }
        if (held.isEmpty()) throw ApiError(404, "1310", "No loan account for this investor")
        val limit = Math.floor(held.sumOf { worth(it) * (LOAN_TO_VALUE[assetClass(it.item)] ?: 0.0) } / 1000) * 1000
        return mapOf("totalAvailableCreditLimit" to limit.toLong(), "enableCustomBanner" to (limit > 0), "applicableInterestRate" to LOAN_RATE)
    }

    /** What the lender lends against each asset class's worth, and at what yearly rate (%). */
    private val LOAN_TO_VALUE = mapOf("equity" to 0.5, "debt" to 0.8, "liquid" to 0.8, "gold" to 0.5)
    private const val LOAN_RATE = 10.5

    /**
     * A scheme's transactions (MFTransactionHistoryBo) from what the user did: its purchase (what is
     * held and was sold, less what came in by switches), the switches into it, its redemptions and
     * switches out, newest first unless asked "asc"; totals bought and redeemed.
     */
    private fun transactionHistory(c: Call): Map<String, Any?> {
        val u = c.requireUser()
        val h = held(c).find { schemeCode(it.item) == c.str("schemeCode") && (c.str("folio").isNullOrEmpty() || folio(u, it.item) == c.str("folio")) }
            ?: throw ApiError(404, "4004", "No holding in scheme ${c.str("schemeCode")}")
        val orders = c.state.mfHoldingOrders.filter { it.uuid == u.uuid && it.type != "Move" }
        val out = orders.filter { it.item == h.item }
        val switchedIn = orders.filter { it.type == "Switch" && it.toItem == h.item }
        val inNav = c.state.mfFunds.find { it.name == h.item }?.nav ?: h.price
        val inUnits = switchedIn.sumOf { it.amount / inNav }
        val boughtUnits = h.units + out.sumOf { it.units } - inUnits
        val boughtCost = h.invested + out.sumOf { it.cost } - switchedIn.sumOf { it.amount }
        val first = firstSeen.getOrPut(h) { (orders.minOfOrNull { it.date } ?: java.util.Date()).let { java.util.Date(it.time - 60_000) } }
        val dates = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        fun row(type: String, units: Double, amount: Double, nav: Double, on: java.util.Date) = linkedMapOf(
            "schemeCode" to schemeCode(h.item), "schemeName" to h.item, "navAsOn" to dates.format(on), "folio" to folio(u, h.item),
            "holdingProfileId" to profileId(u), "goalId" to MFPlanRoutes.goalOf(c.state, u, h).first, "transactionDate" to dates.format(on),
            "transactionType" to type, "units" to units, "unitsFormatted" to threeDecimals(units), "nav" to nav, "amount" to amount,
            "amountFormatted" to rupees(amount, decimals = true), "redemptionBank" to bank(u, "bankName"),
            "stampDuty" to 0.0, "stampDutyFormatted" to rupees(0.0, decimals = true), "tds" to 0.0, "stt" to 0.0)
        val rows = (listOfNotNull(if (boughtUnits > 0.0005) row("Purchase", boughtUnits, boughtCost, boughtCost / boughtUnits, first) else null) +
            switchedIn.map { row("Switch In", it.amount / inNav, it.amount, inNav, it.date) } +
            out.map { row(if (it.type == "Switch") "Switch Out" else it.type, it.units, it.amount, if (it.units > 0) it.amount / it.units else h.price, it.date) })
            .sortedBy { it["transactionDate"] as String }.let { if (c.str("orderBy") == "asc") it else it.reversed() }
        val size = c.body.get("size")?.asInt?.takeIf { it > 0 } ?: 20
        val page = c.body.get("page")?.asInt?.takeIf { it > 0 } ?: 1
        val pages = maxOf(1, (rows.size + size - 1) / size)
        val redeemed = out.sumOf { it.amount }
        return mapOf(
            "info" to mapOf("totalInvestmentCost" to boughtCost + switchedIn.sumOf { it.amount },
                "totalInvestmentCostFormatted" to rupees(boughtCost + switchedIn.sumOf { it.amount }),
                "totalRedemptionAmount" to redeemed, "totalRedemptionAmountFormatted" to rupees(redeemed),
                "totalDividendPayoutAmount" to 0.0, "totalDividendPayoutAmountFormatted" to rupees(0.0),
                "totalDividendReinvestmentAmount" to 0.0, "totalDividendReinvestmentAmountFormatted" to rupees(0.0)),
            "transactions" to mapOf("content" to rows.drop((page - 1) * size).take(size), "page" to page, "totalPages" to pages,
                "size" to size, "count" to rows.size, "first" to (page == 1), "last" to (page >= pages)))
    }

    /** When a holding was first asked about: its purchase's date (the state keeps none), before any sale of this run. */
    private val firstSeen = java.util.WeakHashMap<StubState.Holding, java.util.Date>()

    /**
     * The equity deep dive (PortfolioEquity) of the equity holdings: by SEBI category ("sebi" style),
     * or by market cap ("elsavo"), each scheme's worth split by its category's market-cap exposure.
     */
    private fun equityDeepDive(state: StubState, held: List<StubState.Holding>, style: String): Map<String, Any?> {
        val total = held.sumOf { worth(it) }
        val equity = held.filter { assetClass(it.item) == "equity" }
        val equityWorth = equity.sumOf { worth(it) }
        val parts: List<Pair<String, Double>> = if (style == "sebi") equity.map { subCategory(it.item) to worth(it) }
            else equity.flatMap { h -> exposure(h.item).toList().zip(listOf("Large Cap", "Mid Cap", "Small Cap")) { p, name -> name to worth(h) * p / 100 } }
        return mapOf(
            "summary" to parts.groupBy({ it.first }, { it.second }).map { (name, list) ->
                mapOf("styleName" to name, "percentageOfPortfolio" to twoDecimals(share(list.sum(), total)),
                    "percentageOfEquity" to twoDecimals(share(list.sum(), equityWorth)), "currentValue" to list.sum())
            },
            "schemes" to equity.map { h ->
                val (large, mid, small) = exposure(h.item)
                val f = state.mfFunds.find { it.name == h.item }
                mapOf("schemeName" to h.item, "schemeCode" to schemeCode(h.item), "amcCode" to amcCode(h.item), "category" to "Equity",
                    "subcategory" to subCategory(h.item), "manager" to null, "ratings" to (f?.rating ?: 0), "aum" to f?.let { rupees(it.aum).removePrefix("₹") },
                    "exposure" to mapOf("large" to twoDecimals(large), "mid" to twoDecimals(mid), "small" to twoDecimals(small)), "age" to null, "top20Exposure" to null)
            })
    }

    /** A category's market-cap exposure (large, mid, small, %). */
    private fun exposure(item: String): Triple<Double, Double, Double> = when (subCategory(item)) {
        "Large Cap", "Index" -> Triple(90.0, 8.0, 2.0)
        "Mid Cap" -> Triple(10.0, 75.0, 15.0)
        "Small Cap" -> Triple(5.0, 15.0, 80.0)
        "Large & Mid Cap" -> Triple(50.0, 40.0, 10.0)
        else -> Triple(60.0, 25.0, 15.0)
    }


    /**
     * The debt deep dive (DebtPortfolioSummary) of the debt and liquid holdings: each scheme's worth by
     * the credit quality its category holds, their yield to maturity and modified duration weighted by worth.
     */
    private fun debtDeepDive(state: StubState, held: List<StubState.Holding>): Map<String, Any?> {
        val total = held.sumOf { worth(it) }
        val debt = held.filter { assetClass(it.item) in setOf("debt", "liquid") }
        val debtWorth = debt.sumOf { worth(it) }
        fun weighted(pick: (DebtFacts) -> Double) = if (debtWorth > 0) debt.sumOf { pick(debtFacts(it.item)) * worth(it) } / debtWorth else 0.0
        val ratings = debt.flatMap { h -> debtFacts(h.item).quality.map { (rating, p) -> rating to worth(h) * p / 100 } }
        return mapOf("count" to debt.size, "percentageOfPortfolio" to twoDecimals(share(debtWorth, total)),
            "equivalentOfAAA" to twoDecimals(weighted { it.aaa }), "ytm" to twoDecimals(weighted { it.ytm }), "mod" to twoDecimals(weighted { it.mod }),
            "allocations" to ratings.groupBy({ it.first }, { it.second }).map { (rating, list) ->
                mapOf("creditRating" to rating, "percentageOfPortfolio" to twoDecimals(share(list.sum(), total)),
                    "percentageOfDebt" to twoDecimals(share(list.sum(), debtWorth)), "currentValue" to list.sum())
            },
            "schemes" to debt.map { h ->
                val d = debtFacts(h.item)
                mapOf("schemeName" to h.item, "schemeCode" to schemeCode(h.item), "amcCode" to amcCode(h.item),
                    "category" to assetClass(h.item).replaceFirstChar { it.uppercase() }, "subcategory" to subCategory(h.item),
                    "ratings" to (state.mfFunds.find { it.name == h.item }?.rating ?: 0), "percentageOfPortfolio" to twoDecimals(share(worth(h), total)),
                    "equivalentOfAAA" to twoDecimals(d.aaa), "ytm" to twoDecimals(d.ytm), "mod" to twoDecimals(d.mod))
            })
    }

    /** A debt category's credit quality (rating to %), share rated AAA or sovereign, yield to maturity (%), modified duration (years). */
    private class DebtFacts(val quality: List<Pair<String, Double>>, val aaa: Double, val ytm: Double, val mod: Double)

    private fun debtFacts(item: String) = when (subCategory(item)) {
        "Liquid", "Overnight" -> DebtFacts(listOf("Sovereign" to 30.0, "A1+" to 70.0), 100.0, 6.9, 0.1)
        "Gilt" -> DebtFacts(listOf("Sovereign" to 100.0), 100.0, 7.1, 6.5)
        "Corporate Bond" -> DebtFacts(listOf("AAA" to 85.0, "Sovereign" to 10.0, "AA" to 5.0), 95.0, 7.6, 2.8)
        else -> DebtFacts(listOf("AAA" to 60.0, "AA" to 30.0, "A" to 10.0), 60.0, 7.8, 2.2)
    }

    /** The user's fund holdings when the request names their holding profile, or all ("0" or none). */
    private fun held(c: Call): List<StubState.Holding> {
        val u = c.requireUser()
        val id = c.query["holdingProfileId"] ?: c.str("holdingProfileId")
        if (!id.isNullOrEmpty() && id != "0" && id != profileId(u)) return emptyList()
        return c.state.holdingsOf(u, "mf").filter { it.units > 0 || it.invested > 0 }
    }

    /** A field of the user's first bank, where redemptions are paid. */
    private fun bank(u: StubState.User, key: String) = u.banks.firstOrNull()?.get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun profileId(u: StubState.User) = u.investorId.toString()

    /** The one portfolio every scheme sits in: a number, as the app's rename reads it. */
    private fun portfolioId(u: StubState.User) = u.userId.toString()

    private const val PORTFOLIO_NAME = "Default"

    fun worth(h: StubState.Holding) = h.units * h.price
    private fun percent(gain: Double, invested: Double) = if (invested > 0) round2(gain * 100 / invested) else 0.0
    fun round2(x: Double) = Math.round(x * 100) / 100.0
    fun round3(x: Double) = Math.round(x * 1000) / 1000.0
    fun twoDecimals(x: Double) = String.format(Locale.ROOT, "%.2f", x)
    fun threeDecimals(x: Double) = String.format(Locale.ROOT, "%.3f", x)

    private fun dashboard(state: StubState, u: StubState.User, held: List<StubState.Holding>): Map<String, Any?> {
        val worth = held.sumOf { worth(it) }
        val invested = held.sumOf { it.invested }
        val gain = worth - invested
        val byAsset = held.groupBy { assetClass(it.item) }
        return linkedMapOf(
            "currentValueOfInvestment" to worth, "investedAmount" to invested,
            "currentValueOfInvestmentFormatted" to rupees(worth), "investedAmountFormatted" to rupees(invested),
            "gainAmount" to gain, "gainAmountFormatted" to rupees(gain, decimals = true),
            "gainPercentage" to twoDecimals(percent(gain, invested)),
            "changeAmount" to 0.0, "changeAmountFormatted" to rupees(0.0, decimals = true), "changePercentage" to "0.00",
            "annualReturns" to "N/A",
            "assetAllocations" to byAsset.map { (asset, list) ->
                val amount = list.sumOf { worth(it) }
                mapOf("asset" to asset, "percentage" to share(amount, worth), "totalAmount" to amount,
                    "totalAmountFormatted" to rupees(amount))
            },
            "portfolioAllocations" to held.groupBy { MFPlanRoutes.goalOf(state, u, it) }.map { (goal, list) -> mapOf(
                "id" to goal.first, "name" to goal.second, "amount" to list.sumOf { worth(it) },
                "count" to list.size.toDouble(), "percentage" to share(list.sumOf { worth(it) }, worth)) },
            "summary" to mapOf("sips" to monthlySips(state, u)),
        )
    }

    /**
     * The month's SIPs (MFSystematicPlanSummary): their total and, by state, those whose next
     * instalment is skipped ("paused") and the others yet to execute (the state keeps no instalment
     * paid, failed or in process).
     */
    private fun monthlySips(state: StubState, u: StubState.User): Map<String, Any?> {
        val sips = state.mfSips.filter { it.uuid == u.uuid }
        fun info(list: List<StubState.MFSip>) = mapOf("count" to list.size, "amount" to list.sumOf { it.amount },
            "amountFormatted" to rupees(list.sumOf { it.amount }))
        val (paused, due) = sips.partition { it in state.mfSipsSkipped }
        return linkedMapOf("totalAmount" to sips.sumOf { it.amount }, "totalAmountFormatted" to rupees(sips.sumOf { it.amount }),
            "totalCount" to sips.size, "executed" to info(emptyList()), "yetToExecute" to info(due), "failed" to info(emptyList()),
            "paused" to info(paused), "inProcess" to info(emptyList()))
    }

    private fun share(part: Double, whole: Double) = if (whole > 0) round2(part * 100 / whole) else 0.0

    /** A portfolio (goal id, name) with its totals and one MFPortfolioTransaction per scheme held in it. */
    private fun portfolioGroup(state: StubState, u: StubState.User, held: List<StubState.Holding>, type: String, goal: Pair<String, String>, custom: Boolean): Map<String, Any?> {
        val worth = held.sumOf { worth(it) }
        val invested = held.sumOf { it.invested }
        val gain = worth - invested
        return linkedMapOf(
            "id" to goal.first, "name" to goal.second, "type" to type, "orderId" to 1,
            "actions" to if (custom) listOf("rename", "delete") else emptyList(),
            "contents" to held.map { scheme(state, u, it, worth) },
            "currentValueOfInvestment" to worth, "investedAmount" to invested,
            "currentValueOfInvestmentFormatted" to rupees(worth), "investedAmountFormatted" to rupees(invested),
            "gainAmount" to gain, "gainAmountFormatted" to rupees(gain, decimals = true),
            "gainPercentage" to percent(gain, invested), "gainPercentageFormatted" to twoDecimals(percent(gain, invested)) + "%",
            "changeAmount" to 0.0, "changeAmountFormatted" to rupees(0.0, decimals = true), "changePercentage" to 0.0,
            "annualReturns" to "N/A",
        )
    }

    private fun scheme(state: StubState, u: StubState.User, h: StubState.Holding, total: Double): Map<String, Any?> {
        val worth = worth(h)
        val gain = worth - h.invested
        return linkedMapOf(
            "amcCode" to amcCode(h.item), "online" to true, "sip" to state.mfSips.any { it.uuid == u.uuid && it.schemeCode == schemeCode(h.item) },
            "schemeCode" to schemeCode(h.item), "schemeName" to h.item,
            "navAsOn" to LocalDate.now().toString(), "folio" to folio(u, h.item), "holdingProfileId" to profileId(u),
            "holdingProfileName" to u.name, "mobile" to u.mobile, "email" to u.email,
            "redemptionBank" to bank(u, "accountNo"), "redemptionBankName" to bank(u, "bankName"),
            "units" to h.units, "unitsFormatted" to threeDecimals(h.units),
            "amount" to worth, "amountFormatted" to rupees(worth),
            "nav" to h.price, "navFormatted" to rupees(h.price, decimals = true), "navChange" to 0.0, "navChangePercentage" to 0.0,
            "investmentCost" to h.invested, "investmentCostFormatted" to rupees(h.invested),
            "gains" to gain, "gainsFormatted" to rupees(gain, decimals = true),
            "gainPercentage" to percent(gain, h.invested), "gainPercentageFormatted" to twoDecimals(percent(gain, h.invested)) + "%",
            "category" to assetClass(h.item).replaceFirstChar { it.uppercase() }, "subCategory" to subCategory(state, h.item),
            "percentage" to share(worth, total),
            "actions" to listOf("invest", "redeem", "switch", "stp", "swp", "move"),
            "tags" to emptyList<String>(),
        )
    }

    /** A portfolio (goal id, name) again, with what the scheme-info tab shows of each scheme: the fund's rating and returns. */
    private fun schemeInfoGroup(state: StubState, held: List<StubState.Holding>, goal: Pair<String, String>): Map<String, Any?> = linkedMapOf(
        "id" to goal.first, "name" to goal.second, "type" to "scheme_info", "orderId" to 1,
        "contents" to held.map {
            val fund = state.mfFunds.find { f -> f.name == it.item }
            mapOf("schemeCode" to schemeCode(it.item), "schemeName" to it.item, "amcCode" to amcCode(it.item),
                "subCategory" to subCategory(it.item), "rating" to fund?.rating, "oneYearReturns" to fund?.returns1,
                "threeYearReturns" to fund?.returns3, "fiveYearReturns" to fund?.returns5)
        },
    )

    private fun investedScheme(state: StubState, u: StubState.User, h: StubState.Holding, goal: Pair<String, String>): Map<String, Any?> {
        val worth = worth(h)
        // an ELSS fund's units are locked in for 3 years from their purchase: all of them, as every order is of this run
        val lockIn = subCategory(state, h.item) == "ELSS"
        val free = if (lockIn) 0.0 else 1.0
        fun option(enabled: Boolean) = mapOf(
            "enabled" to enabled, "amount" to worth * free, "amountFormatted" to rupees(worth * free), "units" to h.units * free,
            "unitsFormatted" to threeDecimals(h.units * free), "multiples" to 1, "minimumAmount" to 500.0,
            "minimumUnits" to 0.001, "minimumAmountFormatted" to rupees(500.0), "minimumUnitsFormatted" to "0.001")
        return linkedMapOf(
            "holdingProfileId" to profileId(u), "schemeCode" to schemeCode(h.item), "schemeName" to h.item,
            "folio" to folio(u, h.item), "goalId" to goal.first, "goalName" to goal.second, "bankId" to bank(u, "bankId"),
            "units" to h.units, "unitsFormatted" to threeDecimals(h.units),
            "currentAmount" to worth, "currentAmountFormatted" to rupees(worth),
            "investedAmount" to h.invested, "investedAmountFormatted" to rupees(h.invested),
            "amount" to worth, "amountFormatted" to rupees(worth),
            "invest" to true,
            "switchOut" to mapOf("enabled" to true, "amount" to worth * free, "amountFormatted" to rupees(worth * free),
                "units" to h.units * free, "unitsFormatted" to threeDecimals(h.units * free), "multiples" to 1.0,
                "minimumAmount" to 500.0, "minimumUnits" to 0.001, "minimumUnitsFormatted" to 0.001,
                "minimumAmountFormatted" to rupees(500.0)),
            "redemption" to option(true), "stp" to option(true), "swp" to option(true),
            "instantRedemption" to MFPlanRoutes.instantRedemption(h.item), "isLockIn" to lockIn,
        )
    }

    /**
     * Capital gains by category (equity, non_equity) and scheme: "realized" from the units the user
     * redeemed or switched out (worth then against their cost), "unrealized" from what is held now.
     * The state keeps no purchase dates and every order is of this run, so all gains are short term.
     */
    private fun capitalGains(c: Call, held: List<StubState.Holding>): Map<String, Any?> {
        val u = c.requireUser()
        val realized = c.str("gainType") == "realized"
        // (scheme, cost, worth) of each sale or holding
        val rows = if (realized) c.state.mfHoldingOrders.filter { it.uuid == u.uuid && it.type != "Move" }.map { Triple(it.item, it.cost, it.amount) } +
                MFExternalRoutes.financialYear(c.str("financialYear")).let { (start, end) -> MFExternalRoutes.externalSales(c.state, u, start, end) }
                    .map { Triple(it.item, it.cost, it.amount) }
            else held.map { Triple(it.item, it.invested, worth(it)) }
        fun category(item: String) = if (assetClass(item) == "equity") "equity" else "non_equity"
        val wanted = c.body.getAsJsonArray("categories")?.map { it.asString }.orEmpty()
        return mapOf("mfc" to MFExternalRoutes.mfCentral(c.state, u), "dashboard" to rows.groupBy { category(it.first) }.filterKeys { wanted.isEmpty() || it in wanted }.map { (cat, list) ->
            val schemes = list.groupBy { it.first }.map { (item, sales) ->
                val cost = sales.sumOf { it.second }; val worth = sales.sumOf { it.third }
                mapOf("assetType" to cat, "folio" to folio(u, item), "schemeCode" to schemeCode(item), "schemeName" to item,
                    "investmentCost" to cost, "redemptionCost" to worth, "shortTermGain" to worth - cost, "longTermGain" to 0.0,
                    "subCategory" to subCategory(item), "transactions" to if (realized) sales(c, item) else emptyList())
            }
            mapOf("categoryTax" to mapOf("asset" to cat, "investmentCost" to schemes.sumOf { it["investmentCost"] as Double },
                "redemptionCost" to schemes.sumOf { it["redemptionCost"] as Double },
                "shortTermGain" to schemes.sumOf { it["shortTermGain"] as Double }, "longTermGain" to 0.0),
                "schemes" to schemes)
        })
    }

    /**
     * The calculation of a scheme's realised gains (MFCapitalGainsTransactions): each of the user's sales
     * of it, bought when the holding was first seen (as its transaction history has it), all short term.
     */
    private fun sales(c: Call, item: String): List<Map<String, Any?>> {
        val u = c.requireUser()
        val orders = c.state.mfHoldingOrders.filter { it.uuid == u.uuid && it.type != "Move" }
        val first = java.util.Date((orders.minOfOrNull { it.date } ?: java.util.Date()).time - 60_000)
        val bought = c.state.holdingsOf(u, "mf").find { it.item == item }?.let { h -> firstSeen.getOrPut(h) { first } } ?: first
        val dates = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        return orders.filter { it.item == item }.map { o ->
            mapOf("investedOn" to dates.format(bought), "redeemedOn" to dates.format(o.date), "amount" to o.amount,
                "investmentCost" to o.cost, "costForTax" to o.cost, "stt" to 0.0, "tds" to 0.0, "stampDuty" to 0.0,
                "stcg" to o.amount - o.cost, "ltcg" to 0.0, "noOfUnits" to o.units,
                "profitPerUnit" to if (o.units > 0) (o.amount - o.cost) / o.units else 0.0)
        }
    }

    /** Worth, cost, gain, share of the total and return of some holdings, as the deep dive's rows read them. */
    private fun figures(list: List<StubState.Holding>, total: Double): Map<String, Any?> {
        val worth = list.sumOf { worth(it) }
        val invested = list.sumOf { it.invested }
        return mapOf("current" to worth, "invested" to invested, "profit" to worth - invested,
            "holdings" to twoDecimals(share(worth, total)), "absoluteReturn" to percent(worth - invested, invested), "xirr" to "N/A")
    }

    /** The deep dive's asset classes: worth, cost, gain and share of the whole, with each sub-category and its schemes. */
    private fun currentAllocations(held: List<StubState.Holding>): List<Map<String, Any?>> {
        val total = held.sumOf { worth(it) }
        fun figures(list: List<StubState.Holding>) = figures(list, total)
        return held.groupBy { assetClass(it.item) }.map { (asset, list) ->
            linkedMapOf<String, Any?>("assetType" to asset.replaceFirstChar { it.uppercase() }) + figures(list) + mapOf(
                "subTypes" to list.groupBy { subCategory(it.item) }.map { (sub, schemes) ->
                    linkedMapOf<String, Any?>("subAssetType" to sub) + figures(schemes) + mapOf("details" to schemes.map { h ->
                        linkedMapOf<String, Any?>("scheme" to h.item, "code" to schemeCode(h.item), "amcCode" to amcCode(h.item)) + figures(listOf(h))
                    })
                })
        }
    }

    const val SWP_MINIMUM = 500.0
    const val SWP_MINIMUM_INSTALMENTS = 6

    private fun swpOf(c: Call, id: String?): StubState.MFSwp {
        val u = c.requireUser()
        return c.state.mfSwps.find { it.uuid == u.uuid && it.id == id } ?: throw ApiError(404, "4004", "No such SWP: $id")
    }

    /** An SWP's amount and instalments against its holding: at least the minimum, each at most what is held. */
    private fun checkSwp(state: StubState, u: StubState.User, item: String, amount: Double, installments: Int) {
        val h = state.holdingsOf(u, "mf").find { it.item == item } ?: throw ApiError(400, "4001", "No holding in $item")
        if (amount < SWP_MINIMUM) throw ApiError(400, "4002", "The minimum SWP is ${rupees(SWP_MINIMUM)}")
        if (amount > worth(h)) throw ApiError(400, "4002", "The folio holds ${rupees(worth(h))}")
        if (installments < SWP_MINIMUM_INSTALMENTS) throw ApiError(400, "4002", "An SWP needs at least $SWP_MINIMUM_INSTALMENTS instalments")
    }

    /** A new SWP (MFCurrentSwpCreateRequest) from the holding of the scheme named by code; answered as MFCurrentSWP. */
    private fun createSwp(c: Call): Map<String, Any?> {
        val u = c.requireUser()
        val code = c.str("schemeCode")
        val h = c.state.holdingsOf(u, "mf").find { schemeCode(it.item) == code } ?: throw ApiError(400, "4001", "No holding in scheme $code")
        val amount = c.body.get("amount")?.asDouble ?: 0.0
        val installments = c.body.get("numberOfInstallments")?.asInt ?: 0
        checkSwp(c.state, u, h.item, amount, installments)
        val day = c.str("dayOrDate")?.toIntOrNull() ?: LocalDate.now().dayOfMonth
        val w = StubState.MFSwp("SWP${u.userId}-${c.state.mfSwps.size + 1}", u.uuid, h.item, amount, day, installments,
            c.str("startDate")?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } ?: nextOn(day))
        c.state.mfSwps += w
        return swp(c.state, u, w)
    }

    /** The next date with this day of the month (today's or later). */
    private fun nextOn(day: Int): LocalDate {
        val today = LocalDate.now()
        val d = today.withDayOfMonth(minOf(day, today.lengthOfMonth()))
        return if (d.isBefore(today)) d.plusMonths(1) else d
    }

    /** An SWP as MFCurrentSWPScheme reads it. */
    private fun swp(state: StubState, u: StubState.User, w: StubState.MFSwp): Map<String, Any?> = linkedMapOf(
        "swpId" to w.id, "folio" to folio(u, w.item), "schemeName" to w.item, "schemeCode" to schemeCode(w.item),
        "category" to assetClass(w.item), "subCategory" to subCategory(state, w.item), "amcCode" to amcCode(w.item),
        "dayOrDate" to w.day.toString(), "holdingProfileId" to profileId(u), "holdingProfileName" to u.name,
        "paidInstallments" to 0, "numberOfInstallments" to w.installments, "amount" to w.amount.toInt(),
        "amountFormatted" to rupees(w.amount).removePrefix("₹"), "frequency" to "monthly", "goalId" to portfolioId(u), "goalName" to PORTFOLIO_NAME,
        "swpAction" to listOf("edit", "cancel"), "startDate" to w.startDate.toString(),
        "endDate" to w.startDate.plusMonths(w.installments - 1L).toString(), "nextInstallmentOn" to maxOf(w.startDate, nextOn(w.day)).toString() + "T00:00:00",
    )

    // ---- STPs (StubState.mfStps): regular ones set up from a holding, and power STPs ----

    private const val STP_MINIMUM = 500.0

    private fun stpRoutes(s: StubServer, root: String) {
        s.route("GET", "${root}investor/current-stps") { c ->
            val u = c.requireUser()
            val id = c.query["holdingProfileId"]
            val stps = if (!id.isNullOrEmpty() && id != "0" && id != profileId(u)) emptyList() else c.state.mfStps.filter { it.uuid == u.uuid }
            mapOf("schemes" to stps.map { currentStp(c.state, u, it) }, "totalPages" to 1, "page" to (c.query["page"]?.toIntOrNull() ?: 1),
                "count" to stps.size, "size" to stps.size, "next" to "", "last" to true, "first" to true)
        }
        s.route("POST", "${root}investor/current-stps") { c -> createStp(c) }
        s.route("PUT", "${root}investor/current-stps") { c -> editStp(c) }
        s.route("DELETE", "${root}investor/current-stps") { c ->
            val t = stpOf(c, c.query["stpId"])
            c.state.mfStps.remove(t)
            mapOf("code" to 200, "result" to true, "description" to "Your STP from ${t.fromItem} is cancelled")
        }
        s.route("POST", "${root}investor/power-stps/source-schemes") { c ->
            val u = c.requireUser()
            if (c.body.get("newInvestment")?.asBoolean == true) emptyList()
            else c.state.holdingsOf(u, "mf").filter { it.units > 0 && assetClass(it.item) in POWER_STP_SOURCES }.map { h ->
                val f = c.state.mfFunds.find { it.name == h.item }
                linkedMapOf("schemeName" to h.item, "schemeCode" to schemeCode(h.item), "amcCode" to amcCode(h.item),
                    "category" to assetClass(h.item), "subCategory" to subCategory(h.item), "ratings" to (f?.rating ?: 0),
                    "oneYearReturns" to f?.returns1, "threeYearReturns" to f?.returns3, "fiveYearReturns" to f?.returns5,
                    "minimumInvestment" to (f?.minimum ?: STP_MINIMUM), "maximumInvestment" to worth(h),
                    "folio" to folio(u, h.item), "goalId" to portfolioId(u), "goalName" to PORTFOLIO_NAME,
                    "amount" to worth(h), "units" to h.units)
            }
        }
        s.route("POST", "${root}investor/power-stps/target-schemes") { c ->
            c.requireUser()
            val from = c.str("schemeCode")?.let { code -> c.state.mfFunds.find { schemeCode(it.name) == code } }
            c.state.mfFunds.filter { it.category == "equity" && (from == null || amcCode(it.name) == amcCode(from.name)) }.map { f ->
                linkedMapOf("schemeName" to f.name, "schemeCode" to schemeCode(f.name), "ratings" to f.rating,
                    "currentNav" to f.nav, "currentNavFormatted" to rupees(f.nav, decimals = true), "navAsOn" to LocalDate.now().toString(),
                    "category" to f.category, "expenseRatio" to twoDecimals(f.expenseRatio), "maximumInvestment" to 10_000_000.0,
                    "maximumInvestmentFormatted" to rupees(10_000_000.0), "minimumInvestment" to f.minimum,
                    "minimumInvestmentFormatted" to rupees(f.minimum), "launchDate" to "2013-01-01",
                    "oneYearReturns" to f.returns1, "threeYearReturns" to f.returns3, "fiveYearReturns" to f.returns5,
                    "oneYearReturnsFormatted" to twoDecimals(f.returns1) + "%", "threeYearReturnsFormatted" to twoDecimals(f.returns3) + "%",
                    "fiveYearReturnsFormatted" to twoDecimals(f.returns5) + "%", "amcCode" to amcCode(f.name), "subCategory" to f.subCategory)
            }
        }
        s.route("GET", "${root}investor/power-stps") { c ->
            val u = c.requireUser()
            powerStps(c.state, u).map { t -> powerStp(u, t) }
        }
        s.route("GET", "${root}investor/power-stps/detailed") { c ->
            val u = c.requireUser()
            val id = c.query["stpId"]
            powerStps(c.state, u).filter { id.isNullOrEmpty() || it.id == id }.map { t -> powerStpDetail(c.state, u, t) }
        }
        s.route("POST", "${root}investor/power-stps") { c -> createPowerStp(c) }
        s.route("PUT", "${root}investor/power-stps") { c ->
            val u = c.requireUser()
            val t = stpOf(c, c.str("stpId")).takeIf { it.type == "powerstp" } ?: throw ApiError(404, "4004", "No such power STP")
            val total = c.body.get("totalAmount")?.asDouble ?: t.totalAmount
            val monthly = c.body.get("monthlyAmount")?.asDouble ?: t.amount
            val to = c.str("toSchemeCode")?.let { code -> c.state.mfFunds.find { schemeCode(it.name) == code }?.name } ?: t.toItem
            checkPowerStp(c.state, u, t.fromItem, total, monthly)
            t.totalAmount = total; t.amount = monthly; t.toItem = to
            t.installments = Math.ceil(total / monthly).toInt()
            mapOf("code" to 200, "result" to true, "description" to "Your power STP into ${t.toItem} is changed")
        }
        s.route("DELETE", "${root}investor/power-stps") { c ->
            val t = stpOf(c, c.query["stpId"]).takeIf { it.type == "powerstp" } ?: throw ApiError(404, "4004", "No such power STP")
            c.state.mfStps.remove(t)
            mapOf("code" to 200, "result" to true, "description" to "Your power STP into ${t.toItem} is stopped")
        }
    }

    /**
     * What a fund takes for STPs (MFScheme's stpFrequencies, minSwitchOut*): monthly and weekly on any
     * working day or the SIP dates, an instalment of at least STP_MINIMUM in whole rupees, 6 at least.
     */
    fun stpFacts(f: StubState.MFFund): Map<String, Any?> {
        fun side(frequency: String, days: List<String>) = mapOf("frequency" to frequency, "days" to days, "minimum" to 6,
            "amounts" to mapOf("amount" to STP_MINIMUM, "amountFormatted" to rupees(STP_MINIMUM), "units" to 0.001,
                "multiples" to 1, "minimumAmount" to STP_MINIMUM, "minimumUnits" to 0.001, "minimumUnitsFormatted" to "0.001",
                "minimumAmountFormatted" to rupees(STP_MINIMUM)))
        val sides = listOf(side("monthly", listOf("1", "5", "10", "15", "20", "25")), side("weekly", WEEKDAYS))
        return mapOf("stpFrequencies" to mapOf("in" to sides, "out" to sides),
            "minSwitchOutAmount" to STP_MINIMUM, "minSwitchOutAmountFormatted" to rupees(STP_MINIMUM), "minSwitchOutMultiplesAmount" to 1.0)
    }

    /**
     * The power STP's terms, which core/lookups also answers (value, name): the day of the month it
     * transfers on, the least total and monthly amounts, its frequency.
     */
    val lookups = mapOf(
        "POWERSTP_DATE" to listOf("10" to "10"),
        "POWERSTP_MIN_TOT_AMT" to listOf("5000" to "5000"),
        "POWERSTP_MIN_MONTHLY_AMT" to listOf(STP_MINIMUM.toInt().toString() to STP_MINIMUM.toInt().toString()),
        "POWERSTP_FREQUENCY" to listOf("monthly" to "Monthly"),
    )

    /** Power STPs move money out of these asset classes (into equity). */
    private val POWER_STP_SOURCES = setOf("liquid", "debt")

    /** A string field, or an object's "value" (an enumeration sent as an object). */
    private fun text(e: com.google.gson.JsonElement?): String? = when {
        e == null || e.isJsonNull -> null
        e.isJsonPrimitive -> e.asString
        e.isJsonObject -> e.asJsonObject.get("value")?.takeIf { it.isJsonPrimitive }?.asString
        else -> null
    }

    private fun powerStps(state: StubState, u: StubState.User) = state.mfStps.filter { it.uuid == u.uuid && it.type == "powerstp" }

    private fun stpOf(c: Call, id: String?): StubState.MFStp {
        val u = c.requireUser()
        return c.state.mfStps.find { it.uuid == u.uuid && it.id == id } ?: throw ApiError(404, "4004", "No such STP: $id")
    }

    private val WEEKDAYS = listOf("monday", "tuesday", "wednesday", "thursday", "friday")

    /**
     * A systematic plan's first instalment, on or after [from] (tomorrow unless told): the next
     * working day (daily), the next such weekday (weekly, by [day]), the next such date of the month
     * ([date]; a shorter month's last day), else [from] itself. One rule for every plan: the STPs
     * here and MFPlanRoutes' calculators/installment-dates.
     */
    fun firstInstalment(frequency: String, date: Int?, day: String?, from: LocalDate = LocalDate.now().plusDays(1)): LocalDate = when {
        frequency == "daily" -> if (from.dayOfWeek.value > 5) from.with(java.time.temporal.TemporalAdjusters.next(java.time.DayOfWeek.MONDAY)) else from
        frequency == "weekly" && day != null ->
            from.with(java.time.temporal.TemporalAdjusters.nextOrSame(java.time.DayOfWeek.valueOf(day.uppercase())))
        date != null -> {
            val m = from.withDayOfMonth(minOf(date, from.lengthOfMonth()))
            if (m.isBefore(from)) m.plusMonths(1).let { it.withDayOfMonth(minOf(date, it.lengthOfMonth())) } else m
        }
        else -> from
    }

    /** A date as the STP screens read it (yyyy-MM-ddTHH:mm:ss, midnight). */
    private fun iso(d: LocalDate) = d.atStartOfDay().format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    /** The date of instalment k (from 0) of a plan whose first instalment is on start (daily: working days only). */
    fun instalmentOn(start: LocalDate, frequency: String, k: Int): LocalDate = when (frequency) {
        "daily" -> generateSequence(start) { it.plusDays(1) }.filter { it.dayOfWeek.value <= 5 }.elementAt(k)
        "weekly" -> start.plusWeeks(k.toLong())
        "quarterly" -> start.plusMonths(3L * k)
        "half-yearly" -> start.plusMonths(6L * k)
        "yearly" -> start.plusYears(k.toLong())
        else -> start.plusMonths(k.toLong())
    }

    /** What an STP moves out of its holding in all, against what the holding is worth and what its other STPs take. */
    private fun checkStp(state: StubState, u: StubState.User, from: String, to: String, amount: Double, installments: Int, except: StubState.MFStp?) {
        val h = state.holdingsOf(u, "mf").find { it.item == from && it.units > 0 } ?: throw ApiError(400, "4001", "No holding in $from")
        if (from == to) throw ApiError(400, "4002", "Choose another fund to transfer into")
        if (amount < STP_MINIMUM) throw ApiError(400, "4002", "The minimum STP instalment is ${rupees(STP_MINIMUM)}")
        if (installments < 1) throw ApiError(400, "4002", "Enter the number of instalments")
        if (amount > worth(h)) throw ApiError(400, "4002", "The folio holds ${rupees(worth(h))}")
    }

    /** A new regular STP (CurrentSTPRequest) from the holding of fromSchemeCode into toSchemeCode. */
    private fun createStp(c: Call): Map<String, Any?> {
        val u = c.requireUser()
        val from = c.state.holdingsOf(u, "mf").find { schemeCode(it.item) == c.str("fromSchemeCode") }
            ?: throw ApiError(400, "4001", "No holding in scheme ${c.str("fromSchemeCode")}")
        val to = c.state.mfFunds.find { schemeCode(it.name) == c.str("toSchemeCode") } ?: throw ApiError(400, "4001", "No such scheme: ${c.str("toSchemeCode")}")
        val regular = c.obj("regular")
        val installments = regular?.get("noOfInstallments")?.asInt ?: 0
        val frequency = text(regular?.get("frequency")) ?: "monthly"
        val amount = c.body.get("monthlyAmount")?.asDouble ?: 0.0
        checkStp(c.state, u, from.item, to.name, amount, installments, null)
        val date = c.body.get("stpDate")?.takeIf { !it.isJsonNull }?.asInt?.takeIf { it > 0 }
        val day = text(c.body.get("stpDay"))
        val start = c.str("startDate")?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } ?: firstInstalment(frequency, date, day)
        c.state.mfStps += StubState.MFStp("STP${u.userId}-${c.state.mfStps.size + 1}", u.uuid, "regular", from.item, to.name, amount,
            frequency, date, day, installments, start)
        return mapOf("result" to true)
    }

    /** Changes to a regular STP (MFSTPEditRequest): amount, instalments, frequency, date or day, target. */
    private fun editStp(c: Call): Map<String, Any?> {
        val u = c.requireUser()
        val t = stpOf(c, c.str("stpId"))
        val to = c.str("change_destination_scheme")?.let { code -> c.state.mfFunds.find { schemeCode(it.name) == code }?.name } ?: t.toItem
        val amount = c.body.get("change_amount")?.asDouble ?: t.amount
        val installments = c.body.get("change_installments")?.asInt ?: t.installments
        checkStp(c.state, u, t.fromItem, to, amount, installments, t)
        t.toItem = to; t.amount = amount; t.installments = installments
        t.frequency = text(c.body.get("change_frequency")) ?: t.frequency
        t.date = c.body.get("change_date")?.takeIf { !it.isJsonNull }?.asInt ?: t.date
        t.day = text(c.body.get("change_day")) ?: t.day
        t.totalAmount = amount * installments
        return mapOf("code" to 200, "result" to true, "description" to "Your STP from ${t.fromItem} is changed")
    }

    /** Instalments of an STP already paid: those due on or before today. */
    private fun paid(t: StubState.MFStp) =
        (0 until t.installments).count { !instalmentOn(t.startDate, t.frequency, it).isAfter(LocalDate.now()) }

    /** An STP as MFCurrentSTPScheme reads it. */
    private fun currentStp(state: StubState, u: StubState.User, t: StubState.MFStp): Map<String, Any?> {
        val h = state.holdingsOf(u, "mf").find { it.item == t.fromItem }
        val done = paid(t)
        val next = if (done < t.installments) iso(instalmentOn(t.startDate, t.frequency, done)) else null
        return linkedMapOf(
            "holdingProfileId" to profileId(u), "holdingProfileName" to u.name,
            "schemeCode" to schemeCode(t.fromItem), "schemeName" to t.fromItem, "folio" to folio(u, t.fromItem),
            "goalId" to portfolioId(u), "goalName" to PORTFOLIO_NAME,
            "units" to (h?.units ?: 0.0), "unitsFormatted" to threeDecimals(h?.units ?: 0.0),
            "amount" to t.amount, "amountFormatted" to rupees(t.amount), "frequency" to t.frequency,
            "initialInvestment" to (h?.invested ?: 0.0), "initialInvestmentFormatted" to rupees(h?.invested ?: 0.0),
            "dividendOption" to null, "dayOrDate" to (t.day ?: (t.date ?: t.startDate.dayOfMonth).toString()),
            "completedInstallments" to done, "noOfInstallments" to t.installments,
            "toSchemeCode" to schemeCode(t.toItem), "toSchemeName" to t.toItem, "toCategory" to assetClass(t.toItem),
            "toAmcCode" to amcCode(t.toItem), "category" to assetClass(t.fromItem), "subCategory" to subCategory(state, t.fromItem),
            "toSubCategory" to subCategory(state, t.toItem), "amcCode" to amcCode(t.fromItem),
            "totalStpAmount" to t.totalAmount, "totalStpAmountFormatted" to rupees(t.totalAmount),
            "stpType" to t.type, "stpId" to t.id,
            "action" to if (t.type == "powerstp") listOf("change_monthly_amount", "change_total_amount") else listOf("edit", "cancel"),
            "nextInstallmentOn" to next, "minimumAmount" to STP_MINIMUM, "maximumAmount" to (h?.let { worth(it) } ?: 0.0),
            "inPendingApproval" to false, "isTransactionDay" to false, "isNewTransaction" to false,
        )
    }

    /** A power STP's total and monthly amount against the holding it draws on. */
    private fun checkPowerStp(state: StubState, u: StubState.User, from: String, total: Double, monthly: Double) {
        val h = state.holdingsOf(u, "mf").find { it.item == from && it.units > 0 } ?: throw ApiError(400, "4001", "No holding in $from")
        val leastTotal = lookups.getValue("POWERSTP_MIN_TOT_AMT").first().first.toDouble()
        if (monthly < STP_MINIMUM) throw ApiError(400, "4002", "The minimum monthly amount is ${rupees(STP_MINIMUM)}")
        if (total < leastTotal) throw ApiError(400, "4002", "The minimum total amount is ${rupees(leastTotal)}")
        if (total < monthly) throw ApiError(400, "4002", "The total amount is less than the monthly amount")
        if (total > worth(h)) throw ApiError(400, "4002", "The folio holds ${rupees(worth(h))}")
    }

    /** A new power STP (MFPowerSTPSchemeCreateRequest) from an existing holding. */
    private fun createPowerStp(c: Call): Map<String, Any?> {
        val u = c.requireUser()
        val from = c.state.holdingsOf(u, "mf").find { schemeCode(it.item) == c.str("fromSchemeCode") }
            ?: throw ApiError(400, "4001", "No holding in scheme ${c.str("fromSchemeCode")}")
        val to = c.state.mfFunds.find { schemeCode(it.name) == c.str("toSchemeCode") } ?: throw ApiError(400, "4001", "No such scheme: ${c.str("toSchemeCode")}")
        val total = c.body.get("totalAmount")?.asDouble ?: 0.0
        val monthly = c.body.get("monthlyAmount")?.asDouble ?: 0.0
        checkPowerStp(c.state, u, from.item, total, monthly)
        val date = c.body.get("stpDate")?.asInt ?: lookups.getValue("POWERSTP_DATE").first().first.toInt()
        val frequency = text(c.body.get("frequency")) ?: "monthly"
        c.state.mfStps += StubState.MFStp("PSTP${u.userId}-${c.state.mfStps.size + 1}", u.uuid, "powerstp", from.item, to.name, monthly,
            frequency, date, null, Math.ceil(total / monthly).toInt(), firstInstalment(frequency, date, null), total)
        return mapOf("code" to 200, "result" to true, "description" to "Your power STP into ${to.name} is set up")
    }

    private fun powerStp(u: StubState.User, t: StubState.MFStp): Map<String, Any?> = linkedMapOf(
        "holdingProfileId" to profileId(u), "holdingProfileName" to u.name, "folio" to folio(u, t.fromItem),
        "goalId" to portfolioId(u), "goalName" to PORTFOLIO_NAME, "fromSchemeCode" to schemeCode(t.fromItem),
        "toSchemeCode" to schemeCode(t.toItem), "totalAmount" to t.totalAmount, "monthlyAmount" to t.amount,
        "frequency" to t.frequency, "dividendOption" to null, "stpDate" to (t.date ?: t.startDate.dayOfMonth), "stpId" to t.id,
        "toSchemeName" to t.toItem, "fromSchemeName" to t.fromItem,
        "actions" to listOf("change_monthly_amount", "change_total_amount", "cancel"),
    )

    /** A power STP with what it has moved so far (its instalments due by today) and their worth now. */
    private fun powerStpDetail(state: StubState, u: StubState.User, t: StubState.MFStp): Map<String, Any?> {
        val done = paid(t)
        val moved = minOf(t.totalAmount, done * t.amount)
        val nav = state.mfFunds.find { it.name == t.toItem }?.nav ?: 1.0
        return powerStp(u, t) + linkedMapOf(
            "trasferredAmount" to moved, "transferredAmountFormatted" to rupees(moved),
            "currentValue" to moved, "currentValueFormatted" to rupees(moved),
            "history" to (0 until done).map { k ->
                val on = instalmentOn(t.startDate, t.frequency, k)
                mapOf("sourceSchemeValue" to t.totalAmount - k * t.amount, "sourceSchemeValueFormatted" to rupees(t.totalAmount - k * t.amount),
                    "baseStpAmount" to t.amount, "baseStpAmountFormatted" to rupees(t.amount), "allocationMultiplier" to "1",
                    "actualStpAmount" to t.amount, "actualStpAmountFormatted" to rupees(t.amount), "nav" to nav,
                    "navFormatted" to rupees(nav, decimals = true), "navAsOn" to iso(on), "units" to round3(t.amount / nav),
                    "unitsFormatted" to threeDecimals(t.amount / nav), "transactionDate" to on.format(java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)))
            },
            "amcCode" to amcCode(t.toItem), "option" to "Growth", "stopped" to false,
        )
    }

    /** The fund's asset class as MFAssetType names it, read from its name (equity unless it says otherwise). */
    fun assetClass(item: String): String {
        val name = item.lowercase()
        return when {
            "liquid" in name || "overnight" in name || "money market" in name -> "liquid"
            "gold" in name -> "gold"
            listOf("debt", "bond", "gilt", "income", "duration", "credit", "corporate").any { it in name } -> "debt"
            else -> "equity"
        }
    }

    fun subCategory(item: String): String {
        val known = listOf("Flexi Cap", "Large Cap", "Mid Cap", "Small Cap", "Multi Cap", "Large & Mid Cap", "ELSS",
            "Index", "Liquid", "Overnight", "Gilt", "Gold", "Corporate Bond", "Short Duration", "Hybrid", "Value")
        return known.firstOrNull { item.contains(it, ignoreCase = true) } ?: "Other"
    }

    /** A fund's own sub-category from the stand-in's fund list; read from its name for a fund not on it. */
    fun subCategory(state: StubState, item: String) = state.mfFunds.find { it.name == item }?.subCategory ?: subCategory(item)

    private fun crc(text: String) = CRC32().apply { update(text.toByteArray()) }.value

    /** A scheme code steady per scheme name. */
    fun schemeCode(item: String) = String.format(Locale.ROOT, "SC%08X", crc(item.trim().lowercase()))

    /** The fund house: the letters of the scheme name's first word. */
    fun amcCode(item: String) =
        item.trim().substringBefore(' ').filter { it.isLetter() }.uppercase().ifEmpty { "AMC" }

    /** The user's folio with the fund house, steady per user and fund house. */
    fun folio(u: StubState.User, item: String) = String.format(Locale.ROOT, "%010d", crc(u.uuid + "/" + amcCode(item)))

    /** Rupees as the app shows them: Indian digit grouping (1,23,456), whole or with paise. */
    fun rupees(amount: Double, decimals: Boolean = false): String {
        val negative = amount < 0
        val abs = Math.abs(amount)
        val text = String.format(Locale.ROOT, if (decimals) "%.2f" else "%.0f", abs)
        val whole = text.substringBefore('.')
        val grouped = if (whole.length <= 3) whole else {
            val head = whole.dropLast(3)
            head.reversed().chunked(2).joinToString(",").reversed() + "," + whole.takeLast(3)
        }
        val fraction = if (decimals) "." + text.substringAfter('.') else ""
        return (if (negative) "-" else "") + "₹" + grouped + fraction
    }
}
