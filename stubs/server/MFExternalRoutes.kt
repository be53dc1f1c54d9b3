// Server stand-in: the mutual fund external portfolio (the funds the user holds through other
// platforms, as MF Central's consolidated account statement gives them) and the capital gains report.
// - POST investor/mfc/statement/otp (MFCentralGenerateOTPRequest, MFCapitalGainGenerateOTPRequest):
//   MF Central sends an OTP to the mobile (or e-mail) of the holding profile named (StubState.outbox).
// - POST investor/mfc/statement/otp/verify (MFCentralVerifyOTPRequest): a wrong OTP is refused (1121,
//   shown under the OTP field); the right one fetches the statement: MF Central's reference id. With the
//   capital gains tab's workflow ("cgs") it is the capital gains statement (StubState.mfcGainStatements).
// - POST investor/portfolio/ecas/summary (ECASPortfolioSummaryRequest): once a statement was fetched,
//   its summary and one entry per external holding ("fetch_completed"); before that the call is left
//   to MFPortfolioRoutes ("yet_to_fetch"), so this file is registered first.
// - POST investor/portfolio/ecas/transactions (ECASPortfolioTransactionRequest): an external scheme's
//   transactions from the statement, newest first, with the balance of units after each, paged.
// - POST investor/dashboard/portfolio/tax/download (MFPortfolioCapitalGainsRequest): the realised
//   gains of the financial year asked (the redemptions and switches out, StubState.mfHoldingOrders)
//   as a CSV file (Content-Disposition names it), which the app writes to its downloads; once MF Central's
//   capital gains statement was fetched, the redemptions at other platforms too.
// State: StubState.mfExternalHoldings (what MF Central holds for the user at other platforms) and
// StubState.mfcStatements (the statement fetched, per user).
package stubserver

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

object MFExternalRoutes {
    fun register(s: StubServer) {
        for (root in listOf("", "core/")) {
            s.route("POST", "${root}investor/mfc/statement/otp") { c ->
                val u = c.requireUser()
                val profile = c.str("referenceId")
                if (profile != u.investorId.toString()) throw ApiError(404, "4004", "No such holding profile: $profile")
                val email = c.str("type") == "email"
                val target = (if (email) u.email else u.mobile) ?: throw ApiError(400, "1120", "No ${c.str("type")} on the folio")
                val otp = c.state.issueOtp(target, if (email) "email" else "mobile", "mfc_" + c.str("workflow"), u.uuid)
                val masked = if (email) target.replaceBefore('@', target.take(2) + "****") else "XXXXXX" + target.takeLast(4)
                mapOf("triggered" to "true", "otpReferenceId" to otp.referenceId,
                    "message" to "MF Central has sent an OTP to <span class=\"otpbold\">$masked</span>",
                    "expiresOn" to LocalDateTime.now().plusMinutes(5).withNano(0).toString())
            }
            s.route("POST", "${root}investor/mfc/statement/otp/verify") { c ->
                val u = c.requireUser()
                val otp = c.state.otps[c.str("otpReferenceId")]?.takeIf { it.uuid == u.uuid && it.workflow.startsWith("mfc_") }
                    ?: throw ApiError(400, "1124", "This OTP has expired, please resend it")
                if (otp.code != c.str("otp")) throw ApiError(400, "1121", "Incorrect OTP, please try again")
                c.state.otps.remove(otp.referenceId)
                val statement = StubState.MFCStatement("MFC" + UUID.randomUUID().toString().take(8).uppercase(), LocalDateTime.now().withNano(0))
                if (otp.workflow == "mfc_cgs") c.state.mfcGainStatements[u.uuid] = statement else c.state.mfcStatements[u.uuid] = statement
                mapOf("result" to true, "remarks" to "Statement fetched", "mfcReferenceId" to statement.referenceId)
            }
            s.route("POST", "${root}investor/portfolio/ecas/summary") { c ->
                val u = c.requireUser()
                val statement = c.state.mfcStatements[u.uuid] ?: throw StubServer.Pass
                if (c.str("holdingProfileId") != u.investorId.toString()) throw StubServer.Pass
                val held = external(c.state, u).filter { c.body.get("includeZeroHoldings")?.asBoolean != false || units(it) > 0.0005 }
                val invested = held.sumOf { cost(it) }
                val worth = held.sumOf { units(it) * it.nav }
                mapOf("summary" to mapOf("investorName" to u.name.ifEmpty { u.email }, "investedAmount" to invested, "currentValue" to worth,
                    "profitOrLoss" to MFPortfolioRoutes.twoDecimals(worth - invested), "profitOrLossPercentage" to MFPortfolioRoutes.twoDecimals(percent(worth - invested, invested))),
                    "schemes" to held.map { scheme(u, it, statement) },
                    "ecas" to mapOf("status" to "fetch_completed", "generatedOn" to statement.generatedOn.toString(), "expired" to false, "message" to null))
            }
            s.route("POST", "${root}investor/portfolio/ecas/transactions") { c ->
                val u = c.requireUser()
                val h = external(c.state, u).find { MFPortfolioRoutes.schemeCode(it.item) == c.str("schemeCode") && MFPortfolioRoutes.folio(u, it.item) == c.str("folio") }
                    ?: throw ApiError(404, "4004", "No external holding of ${c.str("schemeCode")} in folio ${c.str("folio")}")
                var balance = 0.0
                val rows = h.transactions.sortedBy { it.date }.map { t ->
                    balance += if (t.type == "Redemption") -t.units else t.units
                    mapOf("investedOn" to t.date.atStartOfDay().toString() + ":00", "type" to t.type, "amount" to t.amount,
                        "stampDuty" to if (t.type == "Redemption") 0.0 else MFPortfolioRoutes.round2(t.amount * 0.00005), "stt" to 0.0, "tds" to 0.0,
                        "nav" to t.nav, "units" to MFPortfolioRoutes.round3(t.units), "balanceUnits" to MFPortfolioRoutes.round3(balance))
                }.reversed()
                val size = c.body.get("size")?.asInt?.takeIf { it > 0 } ?: 20
                val page = maxOf(1, c.body.get("page")?.asInt ?: 1)
                val pages = maxOf(1, (rows.size + size - 1) / size)
                mapOf("count" to rows.size, "size" to size, "page" to page, "first" to (page == 1), "last" to (page >= pages),
                    "totalPages" to pages, "schemes" to rows.drop((page - 1) * size).take(size))
            }
            s.route("POST", "${root}investor/dashboard/portfolio/tax/download") { c -> taxReport(c) }
        }
    }

    /** The realised gains of the financial year asked ("current" or "previous"), one row per redemption, as CSV. */
    private fun taxReport(c: Call): StubServer.Text {
        val u = c.requireUser()
        val profile = c.str("holdingProfileId")
        if (!profile.isNullOrEmpty() && profile != "0" && profile != u.investorId.toString()) throw ApiError(404, "4004", "No such holding profile: $profile")
        if (c.str("gainType") != "realized") throw ApiError(400, "4002", "Only realised gains can be downloaded")
        val (start, end) = financialYear(c.str("financialYear"))
        val sales = c.state.mfHoldingOrders.filter { o ->
            val on = o.date.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate()
            o.uuid == u.uuid && o.type != "Move" && !on.isBefore(start) && !on.isAfter(end)
        }.map { o -> Sale(o.item, o.date.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate(), o.type, o.units, o.amount, o.cost) } +
            externalSales(c.state, u, start, end)
        if (sales.isEmpty()) throw ApiError(400, "1122", "No redemptions in FY ${start.year}-${(end.year % 100)}")
        val fy = "${start.year}-${end.year % 100}"
        val day = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ROOT)
        val lines = mutableListOf("Capital gains statement FY $fy", "Investor,${csv(u.name.ifEmpty { u.email ?: "" })},PAN,${u.pan ?: ""}",
            "Scheme,Folio,Type,Date,Units,Sale value,Cost,Short term gain,Long term gain")
        sales.forEach { o ->
            lines += listOf(csv(o.item), MFPortfolioRoutes.folio(u, o.item), o.type, o.date.format(day), MFPortfolioRoutes.threeDecimals(o.units), MFPortfolioRoutes.twoDecimals(o.amount), MFPortfolioRoutes.twoDecimals(o.cost),
                MFPortfolioRoutes.twoDecimals(o.amount - o.cost), MFPortfolioRoutes.twoDecimals(0.0)).joinToString(",")
        }
        lines += listOf("Total", "", "", "", "", MFPortfolioRoutes.twoDecimals(sales.sumOf { it.amount }), MFPortfolioRoutes.twoDecimals(sales.sumOf { it.cost }),
            MFPortfolioRoutes.twoDecimals(sales.sumOf { it.amount - it.cost }), MFPortfolioRoutes.twoDecimals(0.0)).joinToString(",")
        return StubServer.Text(lines.joinToString("\n", postfix = "\n"), "text/csv",
            mapOf("Content-Disposition" to "attachment; filename=capital_gains_FY$fy.csv"))
    }

    /** A sale of units: the scheme, when, its type, units, sale value and their cost. */
    class Sale(val item: String, val date: LocalDate, val type: String, val units: Double, val amount: Double, val cost: Double)

    /** The financial year (1 April to 31 March) asked: "previous", or the current one. */
    fun financialYear(asked: String?): Pair<LocalDate, LocalDate> {
        val today = LocalDate.now()
        val start = LocalDate.of(if (today.monthValue >= 4) today.year else today.year - 1, 4, 1).minusYears(if (asked == "previous") 1 else 0)
        return start to start.plusYears(1).minusDays(1)
    }

    /**
     * The user's redemptions at other platforms between start and end (each at the average cost of
     * the units held then), as MF Central's capital gains statement lists them: none before it was fetched.
     */
    fun externalSales(state: StubState, u: StubState.User, start: LocalDate, end: LocalDate): List<Sale> {
        if (state.mfcGainStatements[u.uuid] == null) return emptyList()
        return external(state, u).flatMap { h ->
            var units = 0.0; var cost = 0.0
            h.transactions.sortedBy { it.date }.mapNotNull { t ->
                if (t.type != "Redemption") { units += t.units; cost += t.amount; return@mapNotNull null }
                val sold = if (units > 0) cost * t.units / units else 0.0
                units -= t.units; cost -= sold
                Sale(h.item, t.date, t.type, t.units, t.amount, sold).takeIf { !t.date.isBefore(start) && !t.date.isAfter(end) }
            }
        }
    }

    /**
     * What the capital gains tab reads of MF Central (MFCentralData) for a user holding funds at other
     * platforms (null for others): whether its capital gains statement was fetched, and when.
     */
    fun mfCentral(state: StubState, u: StubState.User): Map<String, Any?>? {
        if (external(state, u).isEmpty()) return null
        val s = state.mfcGainStatements[u.uuid]
        return mapOf("provider" to "mfc", "statement" to (s != null), "service" to true,
            "capturedOn" to s?.generatedOn?.toString(), "expiresOn" to s?.generatedOn?.plusDays(1)?.toString())
    }

    private fun external(state: StubState, u: StubState.User) = state.mfExternalHoldings.filter { it.uuid == u.uuid }

    /** Units held after the statement's purchases and redemptions. */
    private fun units(h: StubState.MFExternalHolding) =
        h.transactions.sumOf { if (it.type == "Redemption") -it.units else it.units }

    /** The cost of the units held: each redemption takes out its share of the cost (average cost). */
    private fun cost(h: StubState.MFExternalHolding): Double {
        var units = 0.0; var cost = 0.0
        for (t in h.transactions.sortedBy { it.date }) {
            if (t.type == "Redemption") { if (units > 0) cost -= cost * t.units / units; units -= t.units }
            else { units += t.units; cost += t.amount }
        }
        return cost
    }

    private fun scheme(u: StubState.User, h: StubState.MFExternalHolding, statement: StubState.MFCStatement): Map<String, Any?> {
        val units = units(h); val cost = cost(h); val worth = units * h.nav
        val code = MFPortfolioRoutes.schemeCode(h.item)
        return mapOf("pan" to u.pan, "referenceId" to statement.referenceId, "mfcSchemeCode" to code, "schemeCode" to code,
            "schemeName" to h.item, "folio" to MFPortfolioRoutes.folio(u, h.item), "amcCode" to MFPortfolioRoutes.amcCode(h.item),
            "regularSchemeCode" to code, "investedAmount" to cost, "currentValue" to worth, "arn" to h.arn,
            "availableUnits" to MFPortfolioRoutes.round3(units), "nav" to h.nav, "navAsOn" to LocalDate.now().atStartOfDay().toString() + ":00",
            "mobile" to u.mobile, "email" to u.email, "profitOrLoss" to MFPortfolioRoutes.twoDecimals(worth - cost), "profitOrLossPercentage" to MFPortfolioRoutes.twoDecimals(percent(worth - cost, cost)),
            "holdingProfileName" to null, "actions" to if (units > 0) listOf("invest") else emptyList())
    }

    private fun percent(gain: Double, cost: Double) = if (cost > 0) gain * 100 / cost else 0.0
    private fun csv(s: String) = if (',' in s || '"' in s) "\"" + s.replace("\"", "\"\"") + "\"" else s
}
