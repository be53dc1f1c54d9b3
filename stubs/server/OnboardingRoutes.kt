// Server stand-in: the onboarding and account answers (FIOnBoardAPIRetrofitInterface and the
// auth/OTP/profile calls of MFAPIRetrofitInterface, which share the "core/" paths): SSO health,
// features, e-mail/mobile checks, OTP issue/resend/verify, sign-in, credentials, user profile,
// profile status, PAN (the KYC agency's answer is a stand-in that accepts), lookups (reference lists), logout.
// JSON field names are those of the app's response classes (MFLoginResponse/MFAuthLogin,
// MFOtpResponse/MFOtp, FIOTPVerifyCommonRes/FIUserOtpVerificationRes, FIUserSearchRes/UserExists,
// MFUserProfileResponse/MFUserProfile, OBProfileStatusResponse/ProfileStatusData, FeatureResponse).
package stubserver

object OnboardingRoutes {
    /** Features the server has switched on (FeaturesList.featureId), product 10 = mutual funds, 11 = equity. */
    private val features = listOf(
        Triple("onboarding_new", 10, true), Triple("otp_verification", 10, true), Triple("2fa", 10, false),
        Triple("Equity_Reg", 11, true), Triple("MFNomineeV3Enable", 10, true), Triple("EQNomineeV3Enable", 11, true),
        Triple("mobileToPanConsentEligible", 10, false), Triple("loan_against_mf", 10, true), Triple("AccountAggregator", 10, true),
    )

    /** The workflows the server lists under a feature unless StubState.featureWorkflows names others. */
    private val workflows = mapOf("loan_against_mf" to listOf("Loan_Against_MF"))

    /** The server's reference lists (MFLookUpValues: value, name), by the lookup type the app asks for. */
    private val lookups = mapOf(
        "NomineeRelationship" to listOf("spouse" to "Spouse", "son" to "Son", "daughter" to "Daughter", "father" to "Father",
            "mother" to "Mother", "brother" to "Brother", "sister" to "Sister", "others" to "Others"),
        "GuardianRelationship" to listOf("father" to "Father", "mother" to "Mother", "legal-guardian" to "Legal guardian"),
        // a minor nominee's guardian (as shown, its code) and the server's settings (value, name): nominee counts, the ages
        // the relations lists part at, the PAN fetch's polling, whether a minor's guardian is asked
        "NomineeGuardianRelationship" to listOf("Father" to "F", "Mother" to "M", "Legal Guardian" to "C"),
        "configuration" to listOf("10" to "nominee_count", "25" to "female-nominee-relationship-age", "28" to "male-nominee-relationship-age",
            "3" to "pan-callback-long-wait-after-attempts", "4" to "new_folio_nominee_count", "5" to "pan-callback-time-interval",
            "6" to "pan-callback-maximum-attempts", "8" to "all_folio_nominee_count", "true" to "nominee_guardian_name",
            "true" to "new_folio_nominee_guardian_name", "true" to "all_folio_nominee_guardian_name"),
        // the nominee relation sheet's close relations and, behind its "other" cell, the rest (value as shown)
        "NomineeAllRelationship" to listOf("Spouse" to "spouse", "Son" to "son", "Daughter" to "daughter", "Father" to "father", "Mother" to "mother"),
        "NomineeOtherRelationship" to listOf("Brother" to "brother", "Sister" to "sister", "Grandparent" to "grandparent", "Grandchild" to "grandchild"),
        "MandateValidity" to listOf("05" to "5 years", "10" to "10 years", "30" to "30 years"),
        "gender" to listOf("Male" to "M", "Female" to "F", "Other" to "O"),
        "maritalstatus" to listOf("Single" to "single", "Married" to "married"),
        // whose the e-mail or mobile being verified is (as shown, its code)
        "FamilyCode" to listOf("Self" to "SE", "Spouse" to "SP", "Son / Daughter" to "DC", "Parent" to "DP", "Sibling" to "DS", "Guardian" to "GD"),
        // the products the notification messages carry (productId: 10 mutual funds, 11 equity); the app puts its own ALL (0) first
        "FI_PRODUCTID" to listOf("Mutual Funds" to "10", "Stocks" to "11"),
    )

    /** Blocks of the MF registration, in the order the server asks for them (OBBlockName values). */
    private val blocks = listOf("email-verification", "mobile-verification", "pan-search", "kyc", "address",
        "bank", "bank-confirmation", "fatca", "nominee", "set-credential", "review", "esign", "registration-completion")

    /**
     * The blocks a user has done: a finished registration was e-signed; a bank account the bank check
     * verified (or one added) completes the bank step and its confirmation.
     */
    fun done(u: StubState.User): Set<String> = u.completedBlocks +
        (if ("registration-completion" in u.completedBlocks) setOf("esign") else emptySet()) +
        (if ("bank" in u.completedBlocks || u.banks.any { it.get("verificationStatus")?.asString == "verified" }) setOf("bank", "bank-confirmation") else emptySet())

    fun register(s: StubServer) {
        s.route("GET", "core/oauth/health") { listOf(mapOf("provider" to "google", "status" to "UP")) }
        s.route("GET", "core/features") { c ->
            mapOf("features" to features.map { (id, product, on) ->
                // the second factor (an OTP after the password) is on for a signed-in user who keeps it on
                val enabled = on || id == "2fa" && c.user?.let { AccountRoutes.secondFactor(c.state, it) } == true
                mapOf("enabled" to enabled, "featureId" to id, "featureName" to id, "productId" to product,
                    "workflows" to if (id == "otp_verification") MFBuyRoutes.otpWorkflows(c) else c.state.featureWorkflows[id] ?: workflows[id].orEmpty(), "channels" to listOf(11))
            })
        }
        s.route("GET", "core/lookups") { c ->
            c.query["types"].orEmpty().split(',').map { it.trim() }.filter { it.isNotBlank() }.map { type ->
                mapOf("key" to type, "values" to (lookups[type] ?: RegistrationRoutes.lookups[type] ?: ProductRoutes.lookups[type] ?: EquityAccountRoutes.lookups[type] ?: MFPortfolioRoutes.lookups[type] ?: ContentRoutes.lookups(c.state)[type]).orEmpty().mapIndexed { i, (value, name) ->
                    mapOf("value" to value, "name" to name, "order" to i + 1)
                })
            }
        }

        // --- does an account exist (UserExists: allowedAuthType "password" | "otp", changeAllowed)
        s.route("POST", "onboarding/registration/user/email/exists") { c ->
            val email = c.str("email") ?: throw ApiError(400, "1051", "Enter a valid e-mail address")
            if ((c.header("appVersionCode")?.toIntOrNull() ?: 0) < c.state.minAppVersionCode)
                throw ApiError(400, "1056", "A new version of the app is available: update it to go on")
            val user = c.state.userByEmail(email)
            mapOf("allowedAuthType" to if (user?.password != null) "password" else "otp", "changeAllowed" to (user == null))
        }
        s.route("POST", "onboarding/registration/user/mobile/exists") { c ->
            val number = c.str("number") ?: throw ApiError(400, "1061", "Enter a valid mobile number")
            val owner = c.state.userByMobile(number)
            if (owner != null && owner.uuid != c.user?.uuid)
                throw ApiError(400, "1059", "This mobile number is already registered with another account")
            mapOf("allowedAuthType" to "otp", "changeAllowed" to true)
        }
        s.route("POST", "onboarding/registration/user/mobile") { c ->
            val user = c.requireUser()
            val number = c.str("number") ?: throw ApiError(400, "1061", "Enter a valid mobile number")
            if (c.state.userByMobile(number)?.let { it.uuid != user.uuid } == true)
                throw ApiError(400, "1059", "This mobile number is already registered with another account")
            user.mobile = number
            c.str("countryCode")?.let { user.countryCode = it }
            user.completedBlocks += "mobile-verification"
            mapOf("code" to 200, "result" to true, "description" to "Mobile number saved")
        }

        // --- OTPs: the code goes to the outbox (what the SMS/mail would carry), the app gets a reference
        for (who in listOf("user", "investor")) {
            s.route("POST", "core/$who/common/otp") { c -> issue(c) }
            s.route("POST", "core/$who/common/otp/resend") { c ->
                val otp = c.state.resendOtp(c.str("otpReferenceId").orEmpty())
                    ?: throw ApiError(400, "1070", "The OTP has expired, please ask for a new one")
                mapOf("otpReferenceId" to otp.referenceId, "triggered" to true, "message" to "OTP sent again to ${otp.target}")
            }
            s.route("POST", "core/$who/common/otp/verify") { c -> verify(c) }
        }

        // --- sign-in with e-mail and password, or a refresh token (MFAuthLogin)
        s.route("POST", "core/auth/sign-in") { c ->
            val user = when (c.str("grantType")) {
                "refresh_token" -> c.state.userForRefreshToken(c.str("refreshToken"))
                    ?: throw ApiError(401, "1112", "Your session has expired, please sign in again")
                else -> c.state.userByEmail(c.str("emailId"))?.takeIf { it.password != null && it.password == c.str("password") }
                    ?: throw ApiError(400, "1110", "The e-mail address or password is not correct")
            }
            c.state.signIn(user) + mapOf("enforceChangeCredentials" to (user.uuid in c.state.mustChangePassword), "uuid" to user.uuid)
        }
        s.route("POST", "core/user/credential-reset") { c ->
            val user = c.requireUser()
            val current = c.str("current_cred")
            if (user.password != null && current != null && current != user.password)
                throw ApiError(400, "1111", "The current password is not correct")
            user.password = c.str("new_cred") ?: throw ApiError(400, "1111", "Enter a password")
            c.state.mustChangePassword -= user.uuid
            user.completedBlocks += "set-credential"
            mapOf("result" to true)
        }
        s.route("GET", "core/user/logout") { c -> c.user?.let { signOut(c) }; null }
        s.route("GET", "user/logout") { c -> c.user?.let { signOut(c) }; null }

        // --- who is signed in
        s.route("GET", "core/user-profile") { c -> profile(c.requireUser(), c.state.products.investorsOf(c.requireUser())) }
        s.route("GET", "onboarding/registration/profile-status") { c ->
            val u = c.requireUser()
            // an NRI investor uploads the NRI documents after the nominee step; it is done once none of them is pending
            val done = done(u) + listOf("document-upload").filter { DocumentRoutes.pending(c.state, u.investorId.toString(), "NRI_DOCUMENTS").isEmpty() }
            // a PAN the KYC agency doesn't know: the Aadhaar is verified at the KYC gateway after the PAN (NotificationRoutes)
            val blocks = (if (c.state.verifiesWithAadhaar(u)) blocks.flatMap { if (it == "pan-search") listOf(it, "torvenor") else listOf(it) } else blocks)
                .flatMap { if (it == "nominee" && RegistrationRoutes.nri(c, u)) listOf(it, "document-upload") else listOf(it) }
            val next = blocks.firstOrNull { it !in done }
            mapOf("uuid" to u.uuid, "activated" to (next == null), "investorId" to u.investorId.toString(),
                "investorName" to u.name.ifEmpty { null }, "email" to u.email, "mobile" to u.mobile,
                "dateOfBirth" to u.dateOfBirth, "gender" to u.gender, "residentType" to "ind",
                // online, existing KYC (OE): the KYC agency knows the investor's PAN from the PAN step on
                "registrationType" to if ("pan-search" in done && u.pan != null && !c.state.verifiesWithAadhaar(u)) "OE" else null,
                "status" to blocks.mapIndexed { i, b ->
                    mapOf("sequenceId" to i + 1, "blockName" to b, "product" to "mutual-funds",
                        "status" to if (b in done) "completed" else "incomplete")
                })
        }

        // --- PAN: the KYC agency's check is a stand-in that accepts a well-formed PAN
        val pan = Regex("[A-Z]{5}[0-9]{4}[A-Z]")
        for (path in listOf("onboarding/registration/pan/search", "onboarding/registration/pan", "onboarding/registration/pan/verify")) {
            s.route("POST", path) { c ->
                val u = c.requireUser()
                val p = c.str("pan")?.uppercase()?.takeIf { pan.matches(it) }
                    ?: throw ApiError(400, "1080", "Enter a valid PAN")
                u.pan = p
                c.str("investorName")?.let { u.name = it }
                RegistrationRoutes.kycAgency(c, u, p)
                u.completedBlocks += "pan-search"
                // the PAN's fourth letter is its holder's category: a Hindu undivided family (H) or a company (C)
                mapOf("pan" to p, "investorId" to u.investorId.toString(), "investorName" to u.name, "kycStatus" to "verified",
                    "residentType" to mapOf('H' to "huf", 'C' to "cor")[p[3]])
            }
        }
    }

    private fun issue(c: Call): Map<String, Any?> {
        val target = c.str("referenceId")?.trim().orEmpty()
        val idType = c.str("idType") ?: "mobile"
        if (target.isEmpty()) throw ApiError(400, "1070", "Enter your ${if (idType == "email") "e-mail address" else "mobile number"}")
        val workflow = c.str("workflow").orEmpty()
        // a user's second factor (idType user, the user id): one code to the user's mobile and e-mail
        // or the contacts of a folio group of the user's cart (MFBuyRoutes), its OTP kept for the group,
        // or those of a folio the user holds (idType folio: an SWP's change)
        if (idType == "user" || idType == "folio_group_id" || idType == "folio") {
            val u = if (idType == "folio_group_id") MFBuyRoutes.folioGroupOwner(c, target)
                else if (idType == "folio") c.requireUser().takeIf { u -> c.state.holdingsOf(u, "mf").any { MFPortfolioRoutes.folio(u, it.item) == target } }
                    ?: throw ApiError(404, "4004", "No folio $target")
                else c.state.users.find { it.userId.toString() == target } ?: throw ApiError(404, "1071", "No user $target")
            val to = listOfNotNull(u.mobile, u.email)
            val otp = c.state.issueOtp(to.first(), if (u.mobile != null) "mobile" else "email", workflow, u.uuid)
            if (idType == "folio_group_id") c.state.mfFolioGroupOtps[target] = otp.referenceId
            to.drop(1).forEach { c.state.outbox += StubState.Message(it, otp.code, workflow) }
            return mapOf("otpReferenceId" to otp.referenceId, "triggered" to true, "message" to "OTP sent to ${to.joinToString(" and ")}")
        }
        val otp = c.state.issueOtp(target, idType, workflow, c.user?.uuid)
        return mapOf("otpReferenceId" to otp.referenceId, "triggered" to true, "message" to "OTP sent to $target")
    }

    /**
     * Checks the code against the one issued for the reference (any of sms, email, email_or_sms).
     * An e-mail or mobile OTP for nobody yet signs that person up; one asked within a session adds
     * the verified mobile/e-mail to that user; otherwise it signs the owner in.
     */
    private fun verify(c: Call): Map<String, Any?> {
        val otp = c.state.otps[c.str("otpReferenceId").orEmpty()]
            ?: throw ApiError(400, "1090", "The OTP has expired, please ask for a new one")
        val given = c.obj("otp")?.entrySet()?.mapNotNull { it.value?.takeIf { v -> v.isJsonPrimitive }?.asString }.orEmpty()
        if (otp.code !in given) throw ApiError(400, "1091", "The OTP you entered is not correct")
        c.state.otps.remove(otp.referenceId)
        val byEmail = otp.idType == "email" || otp.target.contains('@')
        val session = otp.uuid?.let { id -> c.state.users.find { it.uuid == id } }
        val owner = if (byEmail) c.state.userByEmail(otp.target) else c.state.userByMobile(otp.target)
        val user = when {
            session != null -> session.also { if (byEmail) it.email = otp.target else it.mobile = otp.target }
            owner != null -> owner
            else -> c.state.createUser(if (byEmail) otp.target else null, if (byEmail) null else otp.target)
        }
        user.completedBlocks += if (byEmail) "email-verification" else "mobile-verification"
        return mapOf("uuid" to user.uuid, "remarks" to "OTP verified", "result" to true, "tokens" to c.state.signIn(user))
    }

    private fun signOut(c: Call) {
        (c.header("x-fi-access-token") ?: c.header("authorization"))?.removePrefix("Bearer ")?.trim()?.let { c.state.signOut(it) }
    }

    /** MFUserProfile: the user (its token is the user code the web pages know the user by: the user id) with their investor (MFInvestor) once a PAN is on record, and the further investors under the login. */
    fun profile(u: StubState.User, others: List<ProductState.Investor> = emptyList()): Map<String, Any?> = mapOf(
        "userId" to u.userId, "uuid" to u.uuid, "emailId" to (u.email ?: ""), "mobile" to u.mobile,
        "name" to u.name, "plId" to 1, "token" to u.userId.toString(), "segment" to "retail", "managementUserId" to u.userId,
        "managementUserRoles" to "user", "countryCode" to u.countryCode,
        "investors" to listOfNotNull(u.pan?.let {
            mapOf("name" to u.name, "investorId" to u.investorId, "pan" to it, "email" to (u.email ?: ""),
                "mobile" to (u.mobile ?: ""), "type" to "EKYC", "activated" to ("registration-completion" in u.completedBlocks),
                "minor" to false, "dateOfBirth" to (u.dateOfBirth ?: ""), "gender" to (u.gender ?: ""), "nri" to false,
                "banks" to emptyList<Any>())
        }) + others.map {
            mapOf("name" to it.name, "investorId" to it.investorId, "pan" to it.pan, "email" to (u.email ?: ""),
                "mobile" to (u.mobile ?: ""), "type" to "EKYC", "activated" to true, "minor" to (it.kind == "minor"),
                "dateOfBirth" to "", "gender" to "", "nri" to false, "banks" to emptyList<Any>())
        },
    )
}
