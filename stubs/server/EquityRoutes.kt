// Server stand-in: the equity account. Segment activation (onboarding/registration/equity/
// segment-activation: the exchange and depository are a stand-in that accepts and opens a client
// id), the equity profile (equity/user-profile: UserProfile/EquityInvestors, sent without the
// envelope as the app reads it) and the amount summary (equity/amount-info: AmountInfo) computed
// from the user's equity holdings.
package stubserver

import com.google.gson.Gson

object EquityRoutes {
    fun register(s: StubServer) {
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
                    "banks" to u.banks)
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
    }
}
