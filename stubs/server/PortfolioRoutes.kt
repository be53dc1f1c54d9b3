// Server stand-in: the dashboard's first answers, computed from the user's holdings in StubState:
// holding profiles (MFHoldingProfileResponse/MFHoldingProfile, with the user's bank accounts as MFBank), the dashboard summary per product
// (FIDashboardResponse/UserDashboard: mf, equity, gold, fd, bond with grandTotal, investedAmount,
// gain...), gold transactions (GoldResponse/GoldTransaction).
package stubserver

import com.google.gson.JsonObject

object PortfolioRoutes {
    fun register(s: StubServer) {
        for (root in listOf("", "core/")) {
            s.route("GET", "${root}investor/holding-profiles") { c -> holdingProfiles(c.requireUser(), c.query["holdingProfileId"]) }
            s.route("GET", "${root}user/dashboard") { c -> dashboard(c.state, c.requireUser()) }
            // the contacts of the user's investor (MFInvestorContact) still to confirm, which the dashboard's sheet
            // asks to confirm (InvestorContact: the relationship of the e-mail and the mobile); none once confirmed
            s.route("GET", "${root}investor/contacts") { c ->
                val u = c.requireUser()
                val relation = c.state.contactRelations[u.investorId.toString()]
                if (relation != null) emptyList() else listOf(mapOf("investorId" to u.investorId.toString(), "investorName" to u.name,
                    "email" to mapOf("value" to u.email, "valid" to !u.email.isNullOrEmpty()),
                    "mobile" to mapOf("value" to u.mobile, "valid" to !u.mobile.isNullOrEmpty()),
                    "confirmed" to (relation != null), "relationshipCode" to relation, "selected" to (relation == null)))
            }
            s.route("POST", "${root}investor/contacts/confirm") { c ->
                val u = c.requireUser()
                c.body.getAsJsonArray("items").map { it.asJsonObject }.forEach {
                    if (it.get("investorId")?.asString != u.investorId.toString()) throw ApiError(404, "1321", "No such investor")
                    c.state.contactRelations[u.investorId.toString()] = it.getAsJsonObject("relationshipCode")
                }
                mapOf("code" to 200, "result" to true, "description" to "Contacts confirmed")
            }
            s.route("POST", "${root}investor/gold/transactions") { c ->
                val u = c.requireUser()
                // per gold holding (GoldTransaction: folio, transactions): its purchase at the average price paid
                c.state.holdingsOf(u, "gold").mapIndexed { i, h ->
                    val folio = "G${u.investorId}-${i + 1}"
                    mapOf("folio" to folio, "transactions" to listOf(mapOf("type" to "Purchase", "scheme" to h.item,
                        "folio" to folio, "amount" to h.invested, "price" to if (h.units > 0) h.invested / h.units else 0.0,
                        "units" to h.units, "balanceUnits" to h.units, "stt" to 0.0, "tds" to 0.0)))
                }
            }
        }
    }

    /** The user's one holding profile (individual, primary investor), once a PAN is on record. */
    private fun holdingProfiles(u: StubState.User, id: String?): List<Map<String, Any?>> {
        val pan = u.pan ?: return emptyList()
        val profileId = u.investorId.toString()
        if (!id.isNullOrEmpty() && id != profileId) return emptyList()
        val activated = "registration-completion" in u.completedBlocks
        return listOf(mapOf(
            "holdingProfileId" to profileId, "holdingProfileName" to u.name, "holdingProfilePan" to pan,
            "kyc" to if ("kyc" in u.completedBlocks) 1 else 0, "activated" to activated, "joint" to false,
            "nri" to false, "minor" to false, "country" to "India", "transactionLimit" to if (activated) 0 else -1,
            "fatca" to ("fatca" in u.completedBlocks), "type" to "EKYC", "banks" to u.banks.map { bank(u, it) }, "individual" to true,
            "investors" to listOf(mapOf("investorId" to profileId, "holdingProfileId" to profileId,
                "investorName" to u.name, "type" to "primary", "minor" to false)),
        ))
    }

    /** A bank account the user added (AccountRoutes), as the holding profile lists it (MFBank), with the mandate types its bank registers. */
    private fun bank(u: StubState.User, b: JsonObject): Map<String, Any?> {
        fun str(key: String) = b.get(key)?.takeIf { it.isJsonPrimitive }?.asString
        return mapOf("investorId" to u.investorId.toString(), "accountHolderName" to (str("accountHolderName") ?: u.name),
            "bankId" to str("bankId"), "bankName" to str("bankName"), "type" to (str("type") ?: "primary"),
            "ifsc" to str("ifsc"), "accountNo" to str("accountNo"), "activated" to true, "mandateType" to listOf("eMandate", "cams_upi_autopay", "Mandate"))
    }

    /**
     * Per product: what was paid (investedAmount), what it is worth now (grandTotal; gold's in grams, as its card
     * reads it), the gain, the day's change (stocks from the exchange's close to its last price; the state keeps
     * no earlier NAV than a fund's price, so funds none) and the Stocks account's available cash.
     */
    private fun dashboard(state: StubState, u: StubState.User): Map<String, Any?> =
        listOf("mf", "equity", "gold", "fd", "bond").associateWith { product ->
            val held = state.holdingsOf(u, product)
            val invested = held.sumOf { it.invested }
            val worth = held.sumOf { it.units * if (product == "equity") state.ltp(it.item) else it.price }
            val gain = worth - invested
            val percent = if (invested > 0) gain * 100 / invested else 0.0
            val previous = held.sumOf { it.units * if (product == "equity") state.price(it.item) else it.price }
            val change = worth - previous
            mapOf("grandTotal" to if (product == "gold") Math.round(held.sumOf { it.units } * 10000) / 10000.0 else worth,
                "investedAmount" to invested, "previous" to previous, "change" to change,
                "changePercentage" to if (previous > 0) Math.round(change * 10000 / previous) / 100.0 else 0.0, "gain" to gain,
                "availableCash" to if (product == "equity") u.equityClientId?.let { EquityRoutes.availableCash(state, it) } ?: 0.0 else 0.0,
                "gainPercentage" to if (product == "mf") "%.2f".format(percent) else percent)
        }
}
