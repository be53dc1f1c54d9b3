// Server stand-in: the other products' answers, computed from StubState (its ProductState block):
// referral (the user's code and invitation link, FIRewardInvitationLink; the rewards per referee,
// FIReferralRewards, unlocked once the referee invests, redeemed for a coupon), the insights blog's
// posts (FIBlogPost, by category, newest first), loan against mutual funds (the lending partner's
// customer status per investor who holds funds, MelriNexCustomerStatus, and the customer's SDK
// details, MelriNexCustomerData), the account aggregator (consent with the aggregator: a stand-in
// that approves once the user opens its page; the summary of mutual funds, equity and deposits
// from the accounts it finds, AccountAggSummaryResponse; the assets kept under "others"), the
// user's advisor (AdvisorInfoData), the fixed deposits on offer (ResponseFDShowShemes), a company's schemes and the
// buying form's holding profiles and banks (ResponseCumulatives), the deposit calculator and the market ticker
// (FIStockTickerData); the aggregator's mutual funds (AccountAggMFSummaryResponse) and bank accounts
// (AccountAggBanksDepositResponse); the CDN's files: the offices (address.json, FIReachUsResponse), the wealth
// FAQ (AccountAggFAQResponse) and the referral terms (FIReferralTermsResponse).
// The legacy (rest/fi) paths answer a revoked token with 666, as that server ends a session.
package stubserver

import java.time.LocalDate
import java.util.Locale
import java.util.UUID

object ProductRoutes {
    /** What a referrer earns once a referee invests (the referral programme's reward). */
    private const val REFERRAL_REWARD = 100.0

    /** The reference lists of the products (value, name), which core/lookups also answers: the kinds of
     *  asset a user may add by hand under the wealth summary's "others" (OT, the one the server takes). */
    val lookups = mapOf("AA_Others_Investments" to listOf("Other investments" to "OT"),
        // the referral programme's offer, as rewards() applies it
        "REFERRAL_OFFER" to listOf("Earn \u20B9${plain(REFERRAL_REWARD)} for each friend who signs up with your code and invests" to "reward",
            "Redeem an unlocked reward for a coupon, valid for a year" to "coupon"))

    fun register(s: StubServer) {
        registerCdn(s)
        // --- referral
        s.route("GET", "core/user/referral/invitation-link") { c ->
            val u = c.requireUser()
            val code = referralCode(u)
            mapOf("userId" to u.userId, "link" to "https://www.wealthapp.example/refer?code=$code",
                "redeemCode" to code, "amount" to REFERRAL_REWARD)
        }
        s.route("GET", "core/user/referral/rewards") { c -> rewards(c.state, c.requireUser()) }
        s.route("POST", "core/user/referral/redeem") { c ->
            val u = c.requireUser()
            val referee = c.body.get("refereeUserId")?.asInt ?: throw ApiError(400, "1300", "Choose a reward")
            val entry = rewards(c.state, u)["referees"].let { it as List<*> }.map { it as Map<*, *> }
                .find { it["userId"] == referee } ?: throw ApiError(404, "1301", "No such referral")
            if (entry["status"] != "UNLOCK") throw ApiError(400, "1302", "This reward is not unlocked yet")
            c.state.products.redeemed += c.state.users.first { it.userId == referee }.uuid
            rewards(c.state, u)
        }

        // --- insights: the blog's posts, newest first, of one category or all
        s.route("GET", "blog/wp-json/wp/v2/posts") { c ->
            val category = c.query["categories"]
            val page = c.query["page"]?.toIntOrNull() ?: 1
            val perPage = c.query["per_page"]?.toIntOrNull() ?: 10
            val posts = c.state.products.blogPosts.filter { category.isNullOrEmpty() || it.category == category }
                .sortedByDescending { it.date }.drop((page - 1) * perPage).take(perPage)
            StubServer.Raw(com.google.gson.Gson().toJsonTree(posts.map { p ->
                mapOf("id" to p.id, "type" to "post", "slug" to slug(p.title), "status" to "publish",
                    "link" to "https://www.mfplatform.example/blog/${slug(p.title)}/",
                    "title" to mapOf("rendered" to p.title), "date" to p.date + "T09:00:00",
                    "excerpt" to mapOf("rendered" to "<p>${p.excerpt}</p>"))
            }))
        }

        // --- loan against mutual funds: the lending partner knows each investor who holds funds (the
        // user, and a further investor under the login whose funds are kept under its key), but lends
        // to no minor and no joint holding
        fun borrowers(c: Call): List<Triple<String, String?, String>> {
            val u = c.requireUser()
            val own = Triple(u.investorId.toString(), u.pan, u.uuid).takeIf { c.state.holdingsOf(u, "mf").isNotEmpty() }
            return listOfNotNull(own) + c.state.products.investorsOf(u).filter { i ->
                i.kind != "minor" && i.kind != "joint" && c.state.holdings.any { it.uuid == i.key && it.product == "mf" }
            }.map { Triple(it.investorId.toString(), it.pan, it.key) }
        }
        s.route("GET", "core/onboarding/registration/volt/customers/status") { c ->
            borrowers(c).map { mapOf("investorId" to it.first, "status" to "eligible") }
        }
        s.route("GET", "core/onboarding/registration/volt/customers") { c ->
            val investorId = c.query["investorId"]
            val (_, pan, key) = borrowers(c).firstOrNull { it.first == investorId }
                ?: throw ApiError(404, "1310", "No loan account for this investor")
            mapOf("investorId" to investorId, "customerCode" to "FIA${pan ?: investorId}",
                "customerToken" to UUID.nameUUIDFromBytes("$key:sso".toByteArray()).toString(),
                "authToken" to UUID.nameUUIDFromBytes("$key:auth".toByteArray()).toString(),
                "platformCode" to "FIADVISOR", "partnerCode" to "FIA-$investorId")
        }

        // --- tools (legacy URLS.BASE_URL paths): the funds explorer's filters (the fund houses whose
        // schemes are held, the risk grades, option types, categories and plan types funds carry) and
        // the SIP designer's choices
        s.route("GET", "rest/fi/info/schemes/form") { c ->
            legacyUser(c)
            fun ref(vararg names: String) = names.mapIndexed { i, n -> mapOf("c" to i + 1, "n" to n, "v" to n.lowercase().replace(' ', '-')) }
            val houses = c.state.holdings.filter { it.product == "mf" }.map { it.item }.distinctBy { MFPortfolioRoutes.amcCode(it) }
            StubServer.Raw(com.google.gson.Gson().toJsonTree(mapOf(
                "amcs" to houses.map { mapOf("amcName" to it.trim().substringBefore(' '), "fund" to it,
                    "amcCode" to Math.floorMod(MFPortfolioRoutes.amcCode(it).hashCode(), 100000).toLong()) },
                "risk" to ref("Low", "Moderately Low", "Moderate", "Moderately High", "High", "Very High"),
                "otype" to ref("Growth", "IDCW"), "category" to ref("Equity", "Debt", "Hybrid", "Solution Oriented", "Other"),
                "type" to ref("Direct", "Regular"))))
        }
        s.route("GET", "rest/fi/sipdesigner/form") { c ->
            legacyUser(c)
            fun idv(values: List<String>) = values.mapIndexed { i, v -> mapOf("id" to (i + 1).toString(), "desc" to v, "value" to v) }
            mapOf("age" to idv((18..60).map { it.toString() }), "riskProfile" to idv(listOf("Conservative", "Moderate", "Aggressive")),
                "investmentYears" to idv((1..30).map { it.toString() }))
        }

        // --- the legacy dashboard (URLS.DASHBOARD): the user's fixed deposits, from the "fd" holdings
        s.route("POST", "rest/fi/dashboard/v1/user") { c ->
            val u = legacyUser(c)
            val deposits = c.state.holdingsOf(u, "fd").mapIndexed { i, h ->
                mapOf("companyID" to Math.floorMod(h.item.hashCode(), 1000), "companyName" to h.item,
                    "fixedDepositId" to "FD${u.investorId}-${i + 1}", "holdingProfileName" to u.name, "schemeName" to h.item,
                    "status" to "Active", "strAmount" to rupees(h.invested), "durationType" to "Years",
                    "fdActivatedDate" to LocalDate.now().toString(), "transactionDate" to LocalDate.now().toString())
            }
            mapOf("fixedDepositList" to deposits, "PendingfixedDepositList" to emptyList<Any>(),
                "hpList" to fdHoldingProfiles(u), "isIAS" to false, "showEkyc" to false)
        }

        // --- the market ticker of the dashboard's drawer (legacy path): each exchange's index at the
        // exchange's last price, and its change from the close
        s.route("GET", "rest/fi/market/nsebse") { c ->
            legacyUser(c)
            listOf("NSE" to "NIFTY 50", "BSE" to "SENSEX").map { (exchange, index) ->
                val close = c.state.price(index)
                val now = c.state.ltp(index)
                mapOf("Exchange" to exchange, "Current_Value" to MFPortfolioRoutes.round2(now), "Change_Value" to MFPortfolioRoutes.round2(now - close),
                    "Change_Percentage" to MFPortfolioRoutes.round2((now - close) * 100 / close), "Active" to "Y", "Remarks" to index)
            }
        }

        // --- fixed deposits on offer (URLS.FD_show_get) and the deposit calculator (URLS.FD_calc): the
        // maturity of a cumulative deposit compounded frequencyYearly times a year over period years
        // (or months, periodUnit 12), or the interest a non-cumulative one pays interestPayOut times a year
        s.route("GET", "rest/fi/fd/show") { c ->
            legacyUser(c)
            val p = c.state.products
            mapOf("fdList" to p.fdSchemes.map { f ->
                fun twoDecimals(v: Double) = "%.2f".format(Locale.ENGLISH, v)
                mapOf("fixedDepositID" to f.companyId, "schemeName" to f.company, "active" to "Y", "onLineEnable" to if (f.online) "Y" else "N",
                    "oneYrPercentage" to twoDecimals(f.rate1), "twoYrPercentage" to twoDecimals(f.rate2), "threeYrPercentage" to twoDecimals(f.rate3),
                    "oneYearPercentage" to f.rate1, "twoYearPercentage" to f.rate2, "threeYearPercentage" to f.rate3,
                    "ratingCRSIL" to f.ratingCrisil, "minimumAmount" to f.minimum, "companyBo" to mapOf("id" to f.companyId, "desc" to f.company))
            }, "netBankList" to p.fdNetBanks.map { (id, name) -> mapOf("id" to id, "desc" to name) })
        }
        // buying a company's deposit (URLS.FD_buy_get): its schemes, each period a row of its own (the
        // years' rates of the offer; a senior citizen gets half a percent more); cumulative ("c") pays
        // at maturity, the other pays its interest every year
        s.route("GET", "rest/fi/fd/buy") { c ->
            legacyUser(c)
            val f = fdScheme(c, c.query["companyID"])
            mapOf("fixedDepositSchemeList" to fdRows(f))
        }
        // the form for a company's scheme (URLS.FD_companyscheme_post): the holding profiles that may
        // buy it and, for the profile named, the bank accounts the deposit is paid from
        s.route("POST", "rest/fi/fd/companyScheme") { c ->
            val u = legacyUser(c)
            val f = fdScheme(c, c.str("companyID"))
            val row = fdRows(f).find { it["id"].toString() == c.str("schemeAutoID") }
                ?: throw ApiError(404, "1354", "No such scheme of ${f.company}")
            val profiles = fdHoldingProfiles(u)
            val profile = c.str("holdingProfile")?.takeIf { it.isNotEmpty() }?.let { v -> profiles.find { it["value"] == v }
                ?: throw ApiError(404, "1355", "No such holding profile") }
            val banks = if (profile == null) emptyList() else u.banks.map { b ->
                fun str(key: String) = b.get(key)?.takeIf { it.isJsonPrimitive }?.asString
                mapOf("bankLookupId" to str("bankId"), "bankName" to str("bankName"), "bankAccountNo" to str("accountNo"),
                    "ifcsCode" to str("ifsc"), "bankCity" to (str("city") ?: ""), "holdingProfileId" to u.investorId,
                    "investorName" to u.name, "userBankId" to str("bankId"))
            }
            if (f.companyId in c.state.products.fdWithoutForm) return@route mapOf("existingBankList" to banks)
            mapOf("fixedDepositForm" to mapOf("companyID" to f.companyId, "schemeAutoID" to row["id"],
                    "interestSelection" to row["interestPayOutType"], "durationType" to row["durationType"],
                    "minimumAmount" to row["strminimumDepositAmount"], "holdingProfiles" to profiles,
                    "holdingProfile" to profile?.get("value")),
                "existingBankList" to banks)
        }
        s.route("POST", "content/jsp/fixedDeposit/doFDCalculation.do") { c ->
            legacyUser(c)
            val principal = c.str("principalAmt")?.toBigDecimalOrNull() ?: throw ApiError(400, "1350", "Enter the principal amount")
            val rate = c.str("interestRate")?.toBigDecimalOrNull() ?: throw ApiError(400, "1351", "Enter the rate of interest")
            val period = c.str("period")?.toBigDecimalOrNull()
            val result = if (period != null) {
                val perYear = c.str("frequencyYearly")?.toIntOrNull() ?: 1
                val years = period.divide(java.math.BigDecimal(c.str("periodUnit")?.toIntOrNull() ?: 1), 10, java.math.RoundingMode.HALF_UP)
                val growth = Math.pow(1 + rate.toDouble() / 100 / perYear, perYear * years.toDouble())
                principal.multiply(java.math.BigDecimal(growth))
            } else {
                val payouts = c.str("interestPayOut")?.toIntOrNull() ?: throw ApiError(400, "1352", "Choose how often the interest is paid")
                principal.multiply(rate).divide(java.math.BigDecimal(100 * payouts), 10, java.math.RoundingMode.HALF_UP)
            }
            // the legacy server answers the figure alone
            StubServer.Raw(com.google.gson.JsonPrimitive(result.setScale(2, java.math.RoundingMode.HALF_UP)))
        }

        // --- talk to an advisor (legacy URLS.BASE_URL paths): the topics the advisory desk takes
        // (a portfolio review only for a user who holds something), and the appointments asked for
        s.route("GET", "rest/fi/advisor/newcontent") { c ->
            val u = legacyUser(c)
            val held = c.state.holdings.filter { it.uuid == u.uuid }.map { it.product }.toSet()
            val options = linkedMapOf<String, List<Map<String, String>>>()
            options["Advice on Mutual Funds"] = ADVISOR_TOPICS.filter { it.first in 1..3 && (it.first != 2 || "mf" in held) }.map(::topic)
            options["Stocks"] = ADVISOR_TOPICS.filter { it.first in 4..5 && (it.first != 5 || "equity" in held) }.map(::topic)
            options["Others"] = ADVISOR_TOPICS.filter { it.first >= 6 }.map(::topic)
            mapOf("options" to options, "Status" to "open")
        }
        s.route("POST", "rest/fi/advisor/newappointment") { c ->
            val u = legacyUser(c)
            val review = c.str("review")?.toIntOrNull() ?: throw ApiError(400, "1340", "Choose a topic or write your query")
            val topic = ADVISOR_TOPICS.find { it.first == review } ?: throw ApiError(400, "1341", "No such topic")
            // the custom query comes URL-encoded by the app, inside the form
            val query = c.str("accSupport")?.let { java.net.URLDecoder.decode(it, "UTF-8") }
            if (topic.second == "Custom query" && query.isNullOrBlank()) throw ApiError(400, "1342", "Write your query")
            val p = c.state.products
            val appointment = ProductState.Appointment(p.appointments.size + 1, u.uuid, topic.second, query, c.str("campid"))
            p.appointments += appointment
            mapOf("id" to appointment.id.toString(), "value" to "An advisor will call ${u.name.ifEmpty { "you" }} on ${u.mobile ?: u.email} about: ${query ?: topic.second}")
        }

        // --- the user's advisor (legacy URLS.BASE_URL path), whom Reach us offers to call or mail; none: no data
        s.route("GET", "rest/fi/advisor/info") { c ->
            val u = legacyUser(c)
            c.state.products.advisors[u.uuid]?.let { a ->
                mapOf("advisorDetails" to mapOf("advisorName" to a.name, "advisorFirmName" to a.firm, "eMail" to a.email,
                    "phone" to a.phone, "addressLine1" to a.addressLine1, "city" to a.city, "state" to a.state, "arnNo" to a.arn))
            }
        }

        // --- account aggregator
        for (root in listOf("", "core/")) {
            val aa = "${root}onboarding/registration/account-aggregator"
            s.route("GET", aa) { c ->
                val u = c.requireUser()
                investor(u, c.query["investorId"])
                val ref = UUID.randomUUID().toString()
                c.state.products.consents[ref] = u.uuid to false
                mapOf("referenceId" to ref, "redirectUrl" to "${s.baseUrl}${aa}/consent/$ref")
            }
            // the aggregator's consent page (a stand-in): opening it approves the consent and sends
            // the user back to the app's form loader with status 1
            s.route("GET", "$aa/consent/{ref}") { c ->
                val p = c.state.products
                val (uuid, _) = p.consents[c.params["ref"]] ?: throw ApiError(404, "1320", "No such consent request")
                p.consents[c.params["ref"]!!] = uuid to true
                mapOf("redirectUrl" to "${s.baseUrl}${aa}/form-loader?status=1&ref=${c.params["ref"]}")
            }
            s.route("GET", "$aa/summary") { c ->
                val u = c.requireUser()
                mapOf("status" to status(c.state, u), "investors" to listOf(summary(c.state, u)))
            }
            // the mutual funds the aggregator found: per scheme its units, average price and worth, per folio
            s.route("GET", "$aa/summary/mutual-funds") { c ->
                val u = c.requireUser()
                investor(u, c.query["investorId"])
                val funds = linked(c.state, u, "MUTUAL_FUNDS")
                val invested = funds.sumOf { it.invested }
                val worth = funds.sumOf { it.value }
                mapOf("investedValue" to invested, "investedValueFormatted" to rupees(invested),
                    "currentValue" to worth, "currentValueFormatted" to rupees(worth),
                    "profitLoss" to worth - invested, "profitLossFormatted" to rupees(Math.abs(worth - invested)),
                    "profitLossPercentage" to if (invested > 0) Math.round((worth - invested) * 10000 / invested) / 100.0 else 0.0,
                    "fetchedOn" to fetchedNow(), "nextUpdateMessage" to nextUpdateMessage(),
                    "schemes" to funds.groupBy { it.scheme ?: it.institution }.map { (scheme, lots) ->
                        val units = lots.sumOf { it.units }
                        mapOf("amcCode" to lots.first().institution, "schemeCode" to slug(scheme), "schemeName" to scheme,
                            "currentValue" to lots.sumOf { it.value }, "currentValueFormatted" to rupees(lots.sumOf { it.value }),
                            "units" to units, "avgNav" to if (units > 0) Math.round(lots.sumOf { it.invested } * 100 / units) / 100.0 else 0.0,
                            "folios" to lots.mapIndexed { i, l -> mapOf("folioNo" to folio(u, scheme, i), "units" to l.units,
                                "nav" to if (l.units > 0) Math.round(l.value * 10000 / l.units) / 10000.0 else 0.0,
                                "currentValue" to l.value, "currentValueFormatted" to rupees(l.value)) })
                    })
            }
            // the bank accounts it found: each account's balance, and their total
            s.route("GET", "$aa/summary/deposit") { c ->
                val u = c.requireUser()
                investor(u, c.query["investorId"])
                val accounts = linked(c.state, u, "DEPOSIT")
                val total = accounts.sumOf { it.value }
                mapOf("totalBalance" to total, "totalBalanceFormatted" to rupees(total), "fetchedOn" to fetchedNow(),
                    "nextUpdateMessage" to nextUpdateMessage(),
                    "accounts" to accounts.mapIndexed { i, a ->
                        val number = a.accountNo ?: folio(u, a.institution, i)
                        mapOf("bankId" to i + 1, "bankName" to a.institution, "accountType" to a.accountType,
                            "accountNumber" to "XXXX" + number.takeLast(4), "currentBalance" to a.value,
                            "currentBalanceFormatted" to rupees(a.value), "refresh" to false)
                    })
            }
            s.route("GET", "$aa/summary/others") { c ->
                val u = c.requireUser()
                investor(u, c.query["investorId"])
                val assets = c.state.products.otherAssets.filter { it.uuid == u.uuid }
                val total = assets.sumOf { it.units * it.pricePerUnit }
                mapOf("totalValue" to "%.2f".format(Locale.ENGLISH, total), "totalValueFormatted" to rupees(total),
                    "investorId" to u.investorId.toString(), "fetchedOn" to LocalDate.now().toString(),
                    "investments" to assets.map { a ->
                        val value = a.units * a.pricePerUnit
                        mapOf("id" to a.id, "investmentName" to a.name, "units" to plain(a.units),
                            "unitsFormatted" to plain(a.units), "investedValuePerUnit" to plain(a.pricePerUnit),
                            "investedValuePerUnitFormatted" to rupees(a.pricePerUnit), "dateOfInvestment" to a.date,
                            "totalValue" to plain(value), "totalValueFormatted" to rupees(value), "currentValue" to value,
                            "productId" to a.productId, "actions" to listOf("edit", "delete"))
                    })
            }
            for (method in listOf("POST", "PUT")) s.route(method, "$aa/others") { c ->
                val u = c.requireUser()
                investor(u, c.str("investorId"))
                val name = c.str("investmentName")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "1330", "Enter the investment's name")
                val units = c.str("units")?.toDoubleOrNull()?.takeIf { it > 0 } ?: throw ApiError(400, "1331", "Enter the units held")
                val price = c.str("investedValuePerUnit")?.toDoubleOrNull()?.takeIf { it > 0 } ?: throw ApiError(400, "1332", "Enter the value per unit")
                val p = c.state.products
                val asset = if (method == "PUT") p.otherAssets.find { it.uuid == u.uuid && it.id == c.body.get("id")?.asInt }
                    ?: throw ApiError(404, "1333", "No such investment")
                else ProductState.OtherAsset(p.nextOtherId++, u.uuid, name, units, price, "", "").also { p.otherAssets += it }
                asset.name = name; asset.units = units; asset.pricePerUnit = price
                asset.date = c.str("dateOfInvestment").orEmpty(); asset.productId = c.str("productId").orEmpty()
                mapOf("code" to 200, "result" to true, "description" to "Saved $name")
            }
            s.route("DELETE", "$aa/others") { c ->
                val u = c.requireUser()
                investor(u, c.query["investorId"])
                val id = c.query["id"]?.toIntOrNull()
                if (!c.state.products.otherAssets.removeIf { it.uuid == u.uuid && it.id == id })
                    throw ApiError(404, "1333", "No such investment")
                mapOf("code" to 200, "result" to true, "description" to "Deleted")
            }
        }
    }

    /** The CDN's files (cdn.mfplatform.example and cdn.app-host.example share the paths): the offices, the wealth FAQ, the referral terms. */
    fun registerCdn(s: StubServer) {
        // the offices of the house, the first its registered office (Reach us, the equity screens' address)
        s.route("GET", "address.json") { c ->
            StubServer.Raw(com.google.gson.Gson().toJsonTree(c.state.products.offices.map { o ->
                mapOf("name" to o.name, "address" to "${o.address}, ${o.city}", "addressFormatted" to "", "addressFormatted2" to o.city,
                    "branch" to o.city, "latitude" to o.latitude.toString(), "longitude" to o.longitude.toString())
            }))
        }
        s.route("GET", "postlogin/account_aggregator/assets/afc_faq_mobileapp.json") { c ->
            StubServer.Raw(com.google.gson.Gson().toJsonTree(c.state.products.aaFaqs.mapIndexed { i, f ->
                mapOf("id" to i + 1, "title" to f.category, "question" to f.question, "format" to "html", "answer" to f.answer,
                    "category" to f.category, "code" to i + 1)
            }))
        }
        // the programme's terms, as rewards() applies them
        s.route("GET", "mobile/referral/referral.json") { _ ->
            val reward = "\u20B9" + plain(REFERRAL_REWARD)
            StubServer.Raw(com.google.gson.Gson().toJsonTree(mapOf("referralTerms" to mapOf("content" to listOf(
                "Share your referral code; a friend signs up with it.",
                "You earn $reward for each friend who signs up with your code, once they invest.",
                "An unlocked reward is redeemed for a coupon, valid for a year from the day your friend signed up.")))))
        }
    }

    /** What the ⓘ beside a summary's "as on" tells: the aggregator fetches the linked accounts anew each time a summary is asked for. */
    fun nextUpdateMessage() = "Fetched from your linked accounts on ${today()}; they are fetched again each time you open this page."

    /** Today as the wealth pages show a date (17 Dec 2026). */
    private fun today() = LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH))

    /** When the aggregator fetched (now), as its summaries of funds and deposits give it: UTC, to the millisecond. */
    fun fetchedNow() = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .format(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC))

    private fun linked(state: StubState, u: StubState.User, type: String) =
        if (state.products.consented(u.uuid)) state.products.linkedAccounts.filter { it.uuid == u.uuid && it.type == type } else emptyList()

    /** A folio (or account) number at another institution, derived from the user and the name. */
    private fun folio(u: StubState.User, name: String, i: Int) = "%010d".format(Math.floorMod("${u.uuid}/$name/$i".hashCode(), 1_000_000_000))

    /** The company's deposit on offer, by its id. */
    private fun fdScheme(c: Call, companyId: String?) = c.state.products.fdSchemes.find { it.companyId.toString() == companyId }
        ?: throw ApiError(404, "1353", "No such company")

    /** A company's schemes on offer, one row a period: 12, 24 and 36 months at its rates for 1, 2 and 3 years. */
    private fun fdRows(f: ProductState.FdScheme): List<Map<String, Any?>> =
        listOf(Triple(1, "Cumulative", "c"), Triple(2, "Non-cumulative, annual interest", "nc")).flatMap { (code, name, type) ->
            listOf(f.rate1, f.rate2, f.rate3).mapIndexed { i, rate ->
                val months = 12 * (i + 1)
                mapOf("id" to f.companyId * 100 + code * 10 + i + 1, "companyid" to f.companyId, "companyName" to f.company,
                    "schemeName" to name, "templateName" to name, "fdSchemeType" to type, "schemecode" to code,
                    "period" to months.toString(), "startPeriod" to months, "endPeriod" to 0, "durationType" to "Months",
                    "interestPayOutType" to if (type == "c") "On maturity" else "Annually", "onlineSupported" to if (f.online) "Y" else "N",
                    "interestRateInd" to rate, "intrestRateSeniorCitizen" to rate + 0.5, "minimumDepositAmount" to f.minimum,
                    "strminimumDepositAmount" to rupees(f.minimum), "maxDepositIndAmount" to 5_000_000.0,
                    "strmaxDepositIndAmount" to rupees(5_000_000.0), "compoundPayType" to if (type == "c") "Monthly" else "")
            }
        }

    /** The user's holding profile as the legacy server lists it (DashboardGson.HoldingProfileGson, HoldingProfileBO). */
    private fun fdHoldingProfiles(u: StubState.User): List<Map<String, Any?>> = if (u.pan == null) emptyList() else listOf(mapOf(
        "holdingProfileId" to u.investorId, "id" to u.investorId.toString(), "value" to "HP${u.investorId}",
        "investorId" to u.investorId, "investorName" to u.name, "pan" to u.pan, "allowTransact" to "Y", "desc" to u.name))

    /**
     * The user of a legacy (rest/fi) call: that server ends a session whose token it revoked with
     * its own status 666, which the app's legacy clients take as a forced sign-out.
     */
    private fun legacyUser(c: Call): StubState.User {
        val token = (c.header("x-fi-access-token") ?: c.header("authorization"))?.removePrefix("Bearer ")?.trim()
        if (token in c.state.revokedTokens) throw ApiError(666, "1666", "Your session has ended, please sign in again")
        return c.requireUser()
    }

    /** The advisory desk's topics: id and label ("Custom query" takes the user's own text). */
    private val ADVISOR_TOPICS = listOf(1 to "Which fund should I invest in?", 2 to "Review my mutual fund portfolio",
        3 to "Start a SIP", 4 to "Open a trading account", 5 to "Review my stocks", 6 to "Tax planning", 15 to "Custom query")

    private fun topic(t: Pair<Int, String>) = mapOf("id" to t.first.toString(), "value" to t.second)

    /** The user's referral code: the first letters of the name and the user id. */
    private fun referralCode(u: StubState.User) =
        u.name.filter { it.isLetter() }.take(4).uppercase().ifEmpty { "FIA" } + u.userId

    /** Per referee: pending until they invest (INCOMPLETE), then unlocked, then redeemed with a coupon. */
    private fun rewards(state: StubState, u: StubState.User): Map<String, Any?> {
        val p = state.products
        val referees = p.referrals.filter { it.referrerUuid == u.uuid }.mapNotNull { r ->
            val referee = state.users.find { it.uuid == r.refereeUuid } ?: return@mapNotNull null
            val invested = state.holdings.any { it.uuid == referee.uuid }
            val status = when { referee.uuid in p.redeemed -> "REDEEMED"; invested -> "UNLOCK"; else -> "INCOMPLETE" }
            val coupon = if (status == "REDEEMED") mapOf("pin" to referralCode(u) + "-" + referee.userId,
                "expiresOn" to LocalDate.parse(r.createdOn.take(10)).plusYears(1).toString() + "T23:59:59") else null
            mapOf("userId" to referee.userId, "name" to referee.name.ifEmpty { referee.email.orEmpty() },
                "createdOn" to r.createdOn, "amount" to if (invested) REFERRAL_REWARD else 0.0, "status" to status,
                "coupon" to coupon, "coupons" to listOfNotNull(coupon))
        }
        return mapOf("userId" to u.userId, "referees" to referees)
    }

    private fun investor(u: StubState.User, investorId: String?) {
        if (investorId != null && investorId != u.investorId.toString()) throw ApiError(404, "1321", "No such investor")
    }

    /** Before the user consents, the aggregator has nothing; after, what it found at other institutions. */
    private fun summary(state: StubState, u: StubState.User): Map<String, Any?> {
        val p = state.products
        if (!p.consented(u.uuid)) return mapOf("investorId" to u.investorId.toString(), "dataStatus" to "NO_DATA",
            "totalWealth" to 0.0, "products" to emptyList<Any>(), "assets" to emptyList<Any>())
        val linked = p.linkedAccounts.filter { it.uuid == u.uuid }
        val others = p.otherAssets.filter { it.uuid == u.uuid }.sumOf { it.units * it.pricePerUnit }
        val values = listOf("MUTUAL_FUNDS", "EQUITIES", "DEPOSIT").associateWith { t -> linked.filter { it.type == t }.sumOf { it.value } } +
            mapOf("OTHERS" to others)
        val total = values.values.sum()
        val products = values.map { (name, value) ->
            val accounts = linked.count { it.type == name }
            mapOf("name" to name, "balance" to value, "balanceFormatted" to rupees(value),
                "percentage" to if (total > 0) "%.2f".format(Locale.ENGLISH, value * 100 / total) else "0.00",
                "pending" to false, "totalConsents" to accounts, "yetToFetch" to 0,
                "state" to when { name == "OTHERS" -> if (value > 0) "completed" else "no_data"; accounts == 0 -> "no_data"
                    value > 0 -> "completed"; else -> "zero_holdings" })
        }
        // the holdings by asset class: a fund's by its scheme, stocks equity, bank deposits debt, the assets added by hand others
        val assets = (linked.map { a -> when (a.type) { "EQUITIES" -> "EQUITY"; "DEPOSIT" -> "DEBT"
            else -> when (MFPortfolioRoutes.assetClass(a.scheme ?: a.institution)) { "equity" -> "EQUITY"; "gold" -> "OTHERS"; else -> "DEBT" } } to a.value } +
            ("OTHERS" to others)).groupBy({ it.first }, { it.second }).mapValues { it.value.sum() }.filterValues { it > 0 }.map { (name, value) ->
            mapOf("name" to name, "balance" to value, "balanceFormatted" to rupees(value),
                "percentage" to if (total > 0) "%.2f".format(Locale.ENGLISH, value * 100 / total) else "0.00")
        }
        return mapOf("investorId" to u.investorId.toString(), "totalWealth" to total, "totalWealthFormatted" to rupees(total),
            "products" to products, "assets" to assets, "fetchedOn" to LocalDate.now().toString(), "dataStatus" to "COMPLETED")
    }

    private fun status(state: StubState, u: StubState.User): Map<String, Any?> {
        val s = summary(state, u)
        val total = s["totalWealth"] as Double
        val accounts = if (state.products.consented(u.uuid)) state.products.linkedAccounts.count { it.uuid == u.uuid } else 0
        return mapOf("isDataAvailable" to (s["dataStatus"] == "COMPLETED"), "overallWealth" to total,
            "overallWealthFormatted" to rupees(total), "fetchedOn" to java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(java.time.LocalDateTime.now()),
            "message" to "My Wealth is \u20B9${rupees(total)}: the $accounts accounts the account aggregator fetched on ${today()} and the assets you added by hand.",
            "dataStatus" to s["dataStatus"], "selectedInvestorID" to u.investorId.toString())
    }

    private fun slug(title: String) = title.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

    private fun plain(v: Double) = if (v == Math.floor(v)) v.toLong().toString() else "%.2f".format(Locale.ENGLISH, v)

    /** Rupees in the Indian grouping (1,23,456.00; the app puts the ₹ before it). */
    private fun rupees(v: Double): String {
        val whole = "%.2f".format(Locale.ENGLISH, v).substringBefore('.')
        val paise = "%.2f".format(Locale.ENGLISH, v).substringAfter('.')
        val grouped = if (whole.length <= 3) whole else
            whole.dropLast(3).reversed().chunked(2).joinToString(",").reversed() + "," + whole.takeLast(3)
        return "$grouped.$paise"
    }
}
