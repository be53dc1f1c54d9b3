// Server stand-in: a fund holding moved from one of the user's portfolios (goals) to another.
// - POST investor/transactions/move (MFMovePortfolioRequest: holding profile, the folios and schemes
//   with the goal they sit in, the destination goal): each named holding now sits in the destination
//   goal (StubState.mfHoldingGoals), its units leave the portfolio it was in, and the move is
//   recorded as an order ("Move", to the destination's name) that recent transactions list.
// - POST investor/insta-redemption/verify (InstaRedeemRequest -> InstaRedeemVerify): how much of a
//   liquid fund's holding is paid out at once (the instant redemption the invested schemes offer for
//   liquid funds): up to 90% of its worth, at most 50,000 a day; investor/redeem then redeems it
//   as an "Insta Redemption".
// - POST calculators/installment-dates (InstallmentStpRequest -> MFInstallment): a systematic
//   plan's first and last instalment dates, from its start date, its day (of the month, or of the
//   week for a weekly plan), frequency and number of instalments.
// - POST/PUT/DELETE investor/portfolios (MFPortfolioModel; portfolioId): a portfolio of the user's
//   created, renamed (its name new among theirs) and deleted (once it holds no scheme).
// - GET goals (MFGoalTemplateCategory): the goal planner's catalogue by category.
// - GET users/preferred-apps (RecommendedUPIApp): the UPI apps the server recommends (MFBuyRoutes' list)
//   for a mandate and the bank check.
// The user's portfolios are the default one (goal id = the user's id, "Default", as
// MFPortfolioRoutes and MFBuyRoutes' investor/goals name it) and those in StubState.mfGoals.
package stubserver

import java.time.LocalDate

object MFPlanRoutes {
    fun register(s: StubServer) {
        for (root in listOf("", "core/")) {
            s.route("POST", "${root}investor/transactions/move") { c -> move(c) }
            s.route("POST", "${root}investor/insta-redemption/verify") { c -> instaVerify(c) }
            s.route("POST", "${root}calculators/installment-dates") { c -> c.requireUser(); installmentDates(c) }
            s.route("POST", "${root}investor/portfolios") { c -> savePortfolio(c, null) }
            s.route("PUT", "${root}investor/portfolios") { c -> savePortfolio(c, c.body.get("id")?.takeIf { !it.isJsonNull }?.asLong) }
            s.route("DELETE", "${root}investor/portfolios") { c -> deletePortfolio(c) }
            s.route("GET", "${root}goals") { c -> goalTemplates(c.state, c.requireUser()) }
            // the UPI apps the server recommends for a mandate or a bank check (RecommendedUPIApp), in its order
            s.route("GET", "${root}users/preferred-apps") { c ->
                c.requireUser()
                MFBuyRoutes.UPI_APPS.mapIndexed { i, (name, pkg) -> mapOf("appName" to name, "packageName" to pkg, "image" to "", "order" to i + 1) }
            }
        }
    }

    const val DEFAULT_GOAL = "Default"

    /** The user's portfolios: (goal id, name), the default one first. */
    fun goals(state: StubState, u: StubState.User): List<Pair<String, String>> =
        listOf(u.userId.toString() to DEFAULT_GOAL) + state.mfGoals.filter { it.uuid == u.uuid }.map { it.id.toString() to it.name }

    /** The portfolio a holding sits in: the goal it was moved to, or the default one. */
    fun goalOf(state: StubState, u: StubState.User, h: StubState.Holding): Pair<String, String> {
        val id = state.mfHoldingGoals[h]
        return goals(state, u).find { it.first == id } ?: goals(state, u).first()
    }

    /**
     * A portfolio created (id null) or renamed (MFPortfolioModel, answered as it): the name must be
     * new among the user's portfolios (the default one's too, ignoring case), the default one keeps its name.
     */
    private fun savePortfolio(c: Call, id: Long?): Map<String, Any?> {
        val u = c.requireUser()
        val name = c.str("name")?.trim().orEmpty()
        if (name.isEmpty()) throw ApiError(400, "4001", "Enter a name for the portfolio")
        val mine = c.state.mfGoals.filter { it.uuid == u.uuid }
        val old = id?.let { i -> mine.find { it.id == i } ?: throw ApiError(404, "4004", "No such portfolio: $i") }
        if (goals(c.state, u).any { it.second.equals(name, ignoreCase = true) && it.first != old?.id?.toString() })
            throw ApiError(409, "4009", "A portfolio named $name already exists")
        val goal = StubState.MFGoal(old?.id ?: (maxOf(FIRST_GOAL_ID, c.state.mfGoals.maxOfOrNull { it.id } ?: 0) + 1), u.uuid, name)
        if (old == null) c.state.mfGoals += goal else c.state.mfGoals[c.state.mfGoals.indexOf(old)] = goal
        return mapOf("name" to goal.name, "id" to goal.id, "description" to null, "type" to "custom", "failOnExitingPortfolio" to true)
    }

    /** A portfolio of the user's deleted: one that holds no scheme (those are moved out first). */
    private fun deletePortfolio(c: Call): Map<String, Any?> {
        val u = c.requireUser()
        val goal = c.state.mfGoals.find { it.uuid == u.uuid && it.id.toString() == c.query["portfolioId"] }
            ?: throw ApiError(404, "4004", "No such portfolio: ${c.query["portfolioId"]}")
        if (c.state.holdingsOf(u, "mf").any { it.units > 0 && goalOf(c.state, u, it).first == goal.id.toString() })
            throw ApiError(400, "4002", "Move the schemes out of ${goal.name} first")
        c.state.mfGoals.remove(goal)
        c.state.mfHoldingGoals.values.removeAll { it == goal.id.toString() }
        return mapOf("code" to 200, "result" to true, "description" to "${goal.name} is deleted")
    }

    /** Ids of the portfolios users create start after this (the default one's id is the user's id). */
    private const val FIRST_GOAL_ID = 100_000L

    /**
     * The goals the investor can plan for (MFGoalTemplateCategory with its MFGoalTemplateInfo): the
     * planner's catalogue by category; a goal the user already keeps a portfolio of says so.
     */
    private fun goalTemplates(state: StubState, u: StubState.User): List<Map<String, Any?>> {
        val kept = goals(state, u).map { it.second.lowercase() }.toSet()
        return GOAL_TEMPLATES.entries.mapIndexed { i, (category, list) ->
            mapOf("name" to category, "orderId" to i + 1, "desc" to null, "goals" to list.mapIndexed { k, (name, type, desc) ->
                mapOf("name" to name, "imageUrl" to "", "orderId" to k + 1, "type" to type,
                    "description" to if (name.lowercase() in kept) "$desc You keep a $name portfolio." else desc)
            })
        }
    }

    private val GOAL_TEMPLATES = linkedMapOf(
        "Life goals" to listOf(Triple("Retirement", "retirement", "An income for the years after work."),
            Triple("Child's Education", "education", "The fees of the school and college years."),
            Triple("Dream Home", "home", "The down payment on a home.")),
        "Wealth goals" to listOf(Triple("Wealth Creation", "wealth", "Grow savings over the long run."),
            Triple("Tax Saving", "tax", "ELSS funds that save tax under section 80C."),
            Triple("Emergency Fund", "emergency", "Six months of expenses, ready at short notice.")),
    )

    private fun move(c: Call): Map<String, Any?> {
        val u = c.requireUser()
        val to = goals(c.state, u).find { it.first == c.str("destinationGoalId") }
            ?: throw ApiError(400, "4001", "No such portfolio: ${c.str("destinationGoalId")}")
        val schemes = c.body.getAsJsonArray("schemes")?.map { it.asJsonObject }.orEmpty()
        if (schemes.isEmpty()) throw ApiError(400, "4001", "No scheme to move")
        for (s in schemes) {
            val h = c.state.holdingsOf(u, "mf").find {
                MFPortfolioRoutes.schemeCode(it.item) == s.get("schemeCode")?.asString && MFPortfolioRoutes.folio(u, it.item) == s.get("folio")?.asString
            } ?: throw ApiError(400, "4001", "No holding in folio ${s.get("folio")} of ${s.get("schemeCode")}")
            val from = goalOf(c.state, u, h)
            if (from.first != s.get("goalId")?.asString) throw ApiError(400, "4001", "${h.item} is not in portfolio ${s.get("goalId")}")
            if (from == to) throw ApiError(400, "4002", "${h.item} is already in ${to.second}")
            c.state.mfHoldingGoals[h] = to.first
            c.state.mfHoldingOrders += StubState.MFHoldingOrder(u.uuid, "Move", h.item, h.units, h.units * h.price, h.invested, to.second)
        }
        return mapOf("code" to 200, "result" to true, "description" to "Moved to ${to.second}")
    }

    /** The first instalment on or after the start date (tomorrow if none) on the plan's day, and the last one after its instalments (MFPortfolioRoutes' rule). */
    private fun installmentDates(c: Call): Map<String, Any?> {
        val installments = c.body.get("installments")?.asInt ?: throw ApiError(400, "4001", "installments is required")
        if (installments < 1) throw ApiError(400, "4002", "At least one instalment")
        val frequency = c.str("frequency") ?: "monthly"
        val start = c.str("startDate")?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } ?: LocalDate.now().plusDays(1)
        val ecsDate = c.body.get("ecsDate")?.takeIf { !it.isJsonNull }?.asInt
        val ecsDay = c.str("ecsDay")
        val first = MFPortfolioRoutes.firstInstalment(frequency, ecsDate, ecsDay, start)
        val last = MFPortfolioRoutes.instalmentOn(first, frequency, installments - 1)
        return mapOf("ecsDay" to ecsDay, "frequency" to frequency, "feature" to (c.str("feature") ?: ""),
            "startDate" to "${first}T00:00:00", "endDate" to "${last}T00:00:00", "ecsDate" to (ecsDate ?: first.dayOfMonth),
            "installments" to installments)
    }

    private const val INSTANT_LIMIT = 50_000.0
    private const val INSTANT_SHARE = 0.9

    /** Instant redemption is offered for liquid funds. */
    fun instantRedemption(item: String) = MFPortfolioRoutes.assetClass(item) == "liquid"

    /** The order type of a redemption (RedeemRequest's redemptionType). */
    fun redemptionType(c: Call) = if (c.str("redemptionType") == "insta-redemption") "Insta Redemption" else "Redemption"

    private fun instaVerify(c: Call): Map<String, Any?> {
        val u = c.requireUser()
        val h = c.state.holdingsOf(u, "mf").find { MFPortfolioRoutes.schemeCode(it.item) == c.str("schemeCode") }
            ?: throw ApiError(400, "4001", "No holding in scheme ${c.str("schemeCode")}")
        val max = if (instantRedemption(h.item)) Math.floor(minOf(INSTANT_LIMIT, h.units * h.price * INSTANT_SHARE)) else 0.0
        val amount = c.body.get("amount")?.asDouble ?: 0.0
        val ok = amount > 0 && amount <= max
        return mapOf("responseCode" to if (ok) 200.0 else 400.0, "description" to if (ok) null else "At most ${MFPortfolioRoutes.rupees(max)} is paid instantly",
            "errorCode" to if (ok) null else 4002.0, "serviceProvider" to MFPortfolioRoutes.amcCode(h.item), "redeemable" to ok,
            "maxRedeemableAmount" to String.format(java.util.Locale.ROOT, "%.0f", max), "serviceEnabled" to instantRedemption(h.item),
            "redemptionSuccess" to false, "error" to !ok, "referenceId" to "IR${u.userId}-${c.state.mfHoldingOrders.size + 1}")
    }
}
