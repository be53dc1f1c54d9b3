// Server stand-in: the journeys a signed-in mutual fund investor starts from the dashboard. Equity
// account opening (onboarding/registration/equity/investors: EquityInvestorBo, the investor's
// equity registration status; onboarding/registration/investor: OBProductInvestorInfoRequest, a
// registration started for a product; the profile status of the equity product, whose blocks the
// equity journey runs in order; the KYC details, declarations and nominee it shares with the MF
// registration, sent while it is open, count as its blocks; its e-sign begun for the review
// confirmed) and the mutual fund re-KYC (core/investor/kyc/status: MFReKycStatus,
// the investors whose KYC is due again; the profile status of a re-KYC, whose blocks the re-KYC
// journey runs). Every answer is computed from the user's state (StubState.equityRegistration,
// StubState.reKyc) and what the app sent; calls of other users and products go on to the routes
// registered after this one (StubServer.Pass).
package stubserver

object EquityRegistrationRoutes {
    /** Blocks of the equity registration, in the order the server asks for them (OBBlockName values). */
    val equityBlocks = listOf("segment-activation", "kyc", "fatca", "nominee", "review", "esign",
        "equity-registration-completion")

    /** Blocks of a re-KYC: e-mail and mobile verified anew, the KYC documents e-signed, done. */
    val reKycBlocks = listOf("email-verification", "mobile-verification", "esign", "registration-completion")

    fun register(s: StubServer) {
        // --- equity: the investor's equity registration, one entry an investor with a PAN
        s.route("GET", "onboarding/registration/equity/investors") { c ->
            val u = c.requireUser()
            listOfNotNull(u.pan?.let { pan ->
                val done = c.state.equityRegistration[u.uuid]
                val status = when {
                    // a client whose account was opened before (not through this journey) has it activated
                    done == null -> if (u.equityClientId != null) "activated" else "yet_to_start"
                    "equity-registration-completion" in done -> "activated"
                    else -> "incomplete"
                }
                mapOf("investorId" to u.investorId.toString(), "investorName" to u.name, "pan" to pan,
                    "clientId" to u.equityClientId?.takeIf { status == "activated" }, "status" to status,
                    "partnerEqAccepted" to false)
            })
        }
        // a registration started: for equity the journey's blocks begin, for a re-KYC the re-KYC's
        s.route("POST", "onboarding/registration/investor") { c ->
            val u = c.requireUser()
            if (c.str("investorId") != u.investorId.toString() || u.pan == null)
                throw ApiError(400, "1160", "Select an investor with a PAN on record")
            when (c.str("product")) {
                "EQUITY" -> c.state.equityRegistration.getOrPut(u.uuid) { linkedSetOf() }
                "MF" -> if (c.body.get("rekyc")?.asBoolean == true) {
                    if (c.state.reKyc[u.uuid] == null) throw ApiError(400, "1161", "No re-KYC is due for this investor")
                    c.state.reKyc[u.uuid] = "in_progress"
                    // the e-mail and mobile are verified anew (OnboardingRoutes' OTP verification records them)
                    u.completedBlocks -= setOf("email-verification", "mobile-verification")
                    c.state.reKycDone.getOrPut(u.uuid) { linkedSetOf() }
                }
                else -> throw ApiError(400, "1162", "Registration for this product is not offered")
            }
            mapOf("investorId" to u.investorId.toString())
        }
        // the steps the equity journey shares with the MF registration (KYC details, FATCA declarations,
        // nominee or its opt-out): one the investor sends while the equity registration is open counts
        // as that block of the equity journey too; the MF routes registered after this one keep it
        for ((path, block) in listOf("onboarding/registration/mutual-fund/basic-info" to "kyc",
                "onboarding/registration/mutual-fund/fatca-info" to "fatca", "core/investor/nominees" to "nominee"))
            s.route("POST", path) { c ->
                c.state.equityRegistration[c.requireUser().uuid]?.takeIf { "equity-registration-completion" !in it }?.add(block)
                throw StubServer.Pass
            }
        s.route("GET", "onboarding/registration/profile-status") { c ->
            val u = c.requireUser()
            val (blocks, done, product) = when {
                c.query["product"] == "EQUITY" ->
                    Triple(equityBlocks, c.state.equityRegistration[u.uuid] ?: throw StubServer.Pass, "EQUITY")
                c.state.reKyc[u.uuid] == "in_progress" -> Triple(reKycBlocks, c.state.reKycDone.getValue(u.uuid) +
                    u.completedBlocks.filter { it == "email-verification" || it == "mobile-verification" }, "MF")
                else -> throw StubServer.Pass
            }
            // segment activation is kept by the equity routes
            val completed = done + if ("segment-activation" in u.completedBlocks) setOf("segment-activation") else emptySet()
            mapOf("uuid" to u.uuid, "activated" to blocks.all { it in completed }, "investorId" to u.investorId.toString(),
                "investorName" to u.name, "email" to u.email, "mobile" to u.mobile, "dateOfBirth" to u.dateOfBirth,
                "gender" to u.gender, "residentType" to "ind", "registrationType" to "EKYC",
                "rekyc" to (product == "MF"),
                "status" to blocks.mapIndexed { i, b ->
                    mapOf("sequenceId" to i + 1, "blockName" to b, "product" to product,
                        "status" to if (b in completed) "completed" else "incomplete")
                })
        }

        // the equities the account aggregator found at other brokers (after consent), whose page offers
        // an equity account of the user's own
        // (the wealth page's client asks under the core/ root as well, as ProductRoutes answers it)
        for (root in listOf("", "core/")) s.route("GET", "${root}onboarding/registration/account-aggregator/summary/equity") { c ->
            val u = c.requireUser()
            val held = c.state.products.linkedAccounts.filter { it.uuid == u.uuid && it.type == "EQUITIES" }
                .takeIf { c.state.products.consented(u.uuid) }.orEmpty()
            val total = held.sumOf { it.value }
            mapOf("totalCurrentValue" to total, "totalCurrentValueFormatted" to "%,.2f".format(total),
                "fetchedOn" to ProductRoutes.fetchedNow(), "nextUpdateMessage" to ProductRoutes.nextUpdateMessage(), "stocks" to held.map { a ->
                    // the holding's quantity and the price its worth is at (without a quantity, the exchange's)
                    val price = if (a.units > 0) a.value / a.units else c.state.price(a.institution)
                    mapOf("name" to a.institution, "units" to Math.round(a.value / price), "price" to price,
                        "currentValue" to a.value, "currentValueFormatted" to "%,.2f".format(a.value),
                        "percentage" to if (total > 0) a.value * 100 / total else 0.0,
                        "allocationPercentage" to if (total > 0) a.value * 100 / total else 0.0)
                })
        }

        // the equity journey's review: what the investor gave, with the segments activated
        // (OBProfileReview); the confirmation of it (OBRegistrationConfirm)
        s.route("GET", "onboarding/registration/profile-review") { c ->
            val u = c.requireUser()
            if (c.query["product"] != "EQUITY" || c.state.equityRegistration[u.uuid] == null) throw StubServer.Pass
            val r = c.state.registrationOf(u)
            mapOf("pan" to mapOf("investorName" to u.name, "pan" to u.pan, "investorId" to u.investorId.toString(),
                    "residentType" to "ind", "registrationType" to "EKYC"),
                "kyc" to r.basicInfo.deepCopy().apply { addProperty("investorId", u.investorId.toString()); addProperty("dateOfBirth", u.dateOfBirth) },
                "fatca" to r.fatca, "nominees" to u.nominees, "nomineeOptedOut" to u.nomineeOptedOut,
                "bank" to u.banks.firstOrNull()?.deepCopy()?.apply { addProperty("investorId", u.investorId.toString()); addProperty("verified", true) },
                "segmentActivation" to u.equitySegments?.deepCopy()?.apply { addProperty("investorId", u.investorId.toString()) })
        }
        s.route("POST", "onboarding/registration/confirmation") { c ->
            val u = c.requireUser()
            val done = c.state.equityRegistration[u.uuid]
            if (c.query["product"] != "EQUITY" || done == null) throw StubServer.Pass
            if (u.equityClientId == null) throw ApiError(400, "1163", "Choose the segments to activate first")
            done += "review"
            mapOf("code" to 200, "result" to true, "description" to "Equity registration confirmed")
        }

        // --- the e-sign provider's page (a stand-in), which OBEsignActivity opens with the session's
        // token (jat), the investor and what is signed (esignFor); for the re-KYC and the equity
        // account (the MF registration's is RegistrationRoutes'), opened by the investor of that
        // session, it signs, records the signature and answers what its script hands the app
        // (eSignResponse: ESignCallbackResponse as JSON)
        s.route("GET", "content/jsp/eq-investor/esign.do") { c ->
            if (c.query["esignFor"] !in listOf("Mf_ReKyc", "Equity_AND_KYC")) throw StubServer.Pass
            val u = c.state.userForJti(c.query["jat"])?.takeIf { it.investorId.toString() == c.query["investorId"] }
                ?: return@route eSignResponse("failed", "true")
            when (c.query["esignFor"]) {
                // the re-KYC is complete once signed after the e-mail and mobile were verified anew
                "Mf_ReKyc" -> c.state.reKycDone[u.uuid]?.add("esign")?.also {
                    if (u.completedBlocks.containsAll(listOf("email-verification", "mobile-verification"))) {
                        c.state.reKycDone[u.uuid]!! += "registration-completion"
                        c.state.reKyc[u.uuid] = "complete"
                    }
                }
                // signed after the segments were activated (the client id opened), the account is open
                "Equity_AND_KYC" -> c.state.equityRegistration[u.uuid]?.add("esign")?.also {
                    if (u.equityClientId != null) c.state.equityRegistration[u.uuid]!! += "equity-registration-completion"
                }
                else -> null
            } ?: return@route eSignResponse("failed", "false")
            eSignResponse("success", null)
        }

        // the equity journey's e-sign begins (OBESignInitiateResponse: ESignInitiate) for the session's
        // investor once the review is confirmed; it names the provider's page above, which signs
        s.route("GET", "onboarding/registration/torvenor/esign/initiate") { c ->
            val u = c.requireUser()
            val done = c.state.equityRegistration[u.uuid]
            if (c.query["product"] != "EQUITY" || done == null || c.query["investorId"] != u.investorId.toString())
                throw ApiError(400, "1164", "No registration of this investor awaits a signature")
            if ("review" !in done) throw ApiError(400, "1165", "Confirm your details before signing")
            mapOf("investorId" to u.investorId.toString(), "initiateUrl" to
                "https://${c.header("host")}/content/jsp/eq-investor/esign.do?esignFor=Equity_AND_KYC&investorId=${u.investorId}")
        }

        // --- re-KYC: the questions and answers the re-KYC screen lists (the CDN's plain JSON file)
        for (file in listOf("postlogin/faq-rekyc.json", "postlogin/faq-rekyc-partner.json")) s.route("GET", file) { c ->
            StubServer.Raw(com.google.gson.Gson().toJsonTree(c.state.reKycFaqs.mapIndexed { i, (q, a) ->
                mapOf("id" to i + 1, "question" to q, "answer" to a) }))
        }

        // --- re-KYC: the investors whose KYC is due again, and how far each got
        s.route("GET", "core/investor/kyc/status") { c ->
            val u = c.requireUser()
            val status = c.state.reKyc[u.uuid]?.takeIf { it != "complete" } ?: throw StubServer.Pass
            listOf(mapOf("investorId" to u.investorId.toString(), "investorName" to u.name, "pan" to u.pan,
                "status" to status, "existingStatus" to "RE-KYC Required ", "email" to u.email, "mobile" to u.mobile))
        }
    }

    private fun eSignResponse(status: String, retryAllowed: String?) = mapOf("eSignResponse" to
        com.google.gson.Gson().toJson(mapOf("status" to status, "retryAllowed" to retryAllowed).filterValues { it != null }))
}
