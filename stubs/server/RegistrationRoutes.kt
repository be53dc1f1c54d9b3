// Server stand-in: the mutual fund registration journey after the PAN (FIOnBoardAPIRetrofitInterface,
// "onboarding/registration/*" and "onboarding/service/*"): which KYC services are up
// (OBServiceAvailability), the journey's workflow variants (RegistrationWorkflow), the KYC agency's
// record for a PAN (a stand-in: it finds a name, date of birth and parents for any well-formed PAN), the
// investor's basic (KYC) info (OBInvestorInfo) and the reference lists the KYC form reads, the
// PAN's KYC status (PanKycStatus), the postal directory for a PIN code (a stand-in: the PIN's
// sorting prefix names the state and, for the large cities, the city), the addresses
// (OBAddressInfo, AddressInfoData), the FATCA declaration (OBInvestorFatcaInfo) and the journey's
// events (FIRegisterEventRequest: the choices the investor made, such as the address mode), the
// profile review (OBProfileReviewNew: all of the above with the bank and nominees), the registration's
// confirmation, and the e-sign service (a stand-in for the signing page OBEsignActivity opens: it
// signs the application of the investor whose session the page is given, and answers what the page
// hands to the app's JavaScript interface, ESignCallbackResponse).
// Every answer is computed from the signed-in user's state (StubState.User) and what the app sent.
package stubserver

import com.google.gson.JsonObject

object RegistrationRoutes {
    /** KYC service providers the server knows (OBServiceProvider values); each is up. */
    private val providers = listOf("cvl", "rpd", "eko", "uti", "ckyc", "nsdl", "torvenor")

    /** Variant of each journey step the server runs (RegistrationWorkflow: type -> workflow). */
    private val workflows = mapOf("pan" to "A")

    /** Reference lists of the KYC form (MFLookUpValues: value as shown, name as sent back), by lookup type. */
    val lookups = mapOf(
        "nationality" to listOf("Indian" to "indian", "Other" to "other"),
        "country" to listOf("India" to "india", "United States" to "usa", "Other" to "other"),
        "BSEnewOccupation" to listOf("Private Sector Service" to "private-sector", "Public Sector Service" to "public-sector",
            "Business" to "business", "Professional" to "professional", "Student" to "student", "Retired" to "retired",
            "Housewife" to "housewife"),
        "Occupation_Others" to listOf("Agriculturist" to "agriculturist", "Others" to "others"),
        "AnnualIncome" to listOf("Below 1 Lakh" to "below-1-lakh", "1-5 Lacs" to "1-5-lakh", "5-10 Lacs" to "5-10-lakh",
            "10-25 Lacs" to "10-25-lakh", "Above 25 Lacs" to "above-25-lakh"),
    )

    /** The postal directory's stand-in: the state of a PIN's first two digits, the city of its first three. */
    private val pinStates = mapOf("11" to "Delhi", "12" to "Haryana", "13" to "Haryana", "14" to "Punjab", "15" to "Punjab",
        "16" to "Chandigarh", "17" to "Himachal Pradesh", "18" to "Jammu and Kashmir", "19" to "Jammu and Kashmir",
        "20" to "Uttar Pradesh", "21" to "Uttar Pradesh", "22" to "Uttar Pradesh", "23" to "Uttar Pradesh", "24" to "Uttarakhand",
        "25" to "Uttar Pradesh", "26" to "Uttarakhand", "27" to "Uttar Pradesh", "28" to "Uttar Pradesh", "30" to "Rajasthan",
        "31" to "Rajasthan", "32" to "Rajasthan", "33" to "Rajasthan", "34" to "Rajasthan", "36" to "Gujarat", "37" to "Gujarat",
        "38" to "Gujarat", "39" to "Gujarat", "40" to "Maharashtra", "41" to "Maharashtra", "42" to "Maharashtra",
        "43" to "Maharashtra", "44" to "Maharashtra", "45" to "Madhya Pradesh", "46" to "Madhya Pradesh", "47" to "Madhya Pradesh",
        "48" to "Madhya Pradesh", "49" to "Chhattisgarh", "50" to "Telangana", "51" to "Andhra Pradesh", "52" to "Andhra Pradesh",
        "53" to "Andhra Pradesh", "56" to "Karnataka", "57" to "Karnataka", "58" to "Karnataka", "59" to "Karnataka",
        "60" to "Tamil Nadu", "61" to "Tamil Nadu", "62" to "Tamil Nadu", "63" to "Tamil Nadu", "64" to "Tamil Nadu",
        "67" to "Kerala", "68" to "Kerala", "69" to "Kerala", "70" to "West Bengal", "71" to "West Bengal", "72" to "West Bengal",
        "73" to "West Bengal", "74" to "West Bengal", "75" to "Odisha", "76" to "Odisha", "77" to "Odisha", "78" to "Assam",
        "79" to "North East", "80" to "Bihar", "81" to "Jharkhand", "82" to "Jharkhand", "83" to "Jharkhand", "84" to "Bihar",
        "85" to "Bihar")
    private val pinCities = mapOf("110" to "New Delhi", "400" to "Mumbai", "411" to "Pune", "560" to "Bengaluru",
        "600" to "Chennai", "700" to "Kolkata", "500" to "Hyderabad", "380" to "Ahmedabad", "302" to "Jaipur",
        "226" to "Lucknow", "682" to "Kochi", "160" to "Chandigarh")

    /** Given names the KYC agency's stand-in records for parents, picked by the PAN's digits. */
    private val fathers = listOf("Suresh", "Ramesh", "Mahesh", "Rajesh", "Dinesh", "Naresh", "Mukesh", "Prakash", "Anil", "Sunil")
    private val mothers = listOf("Sunita", "Anita", "Kavita", "Savita", "Lata", "Meena", "Geeta", "Rekha", "Asha", "Usha")

    /**
     * The KYC agency's record for a PAN (a stand-in): the name is the one the investor gave, or the
     * e-mail's local part; the date of birth is read from the PAN's digits (1970-1999), the
     * parents' names are picked by them, with the investor's surname.
     */
    fun kycAgency(c: Call, u: StubState.User, pan: String) {
        if (u.name.isEmpty()) u.name = u.email.orEmpty().substringBefore('@').split('.', '_', '-')
            .filter { it.isNotEmpty() }.joinToString(" ") { it.replaceFirstChar(Char::uppercase) }
        val d = pan.substring(5, 9).map { it - '0' }
        if (u.dateOfBirth == null)
            u.dateOfBirth = "%04d-%02d-%02d".format(1970 + (d[0] * 10 + d[1]) % 30, 1 + d[2] % 12, 1 + (d[3] * 3) % 28)
        val surname = u.name.substringAfterLast(' ', "").let { if (it.isEmpty()) "" else " $it" }
        val info = c.state.registrationOf(u).basicInfo
        if (!info.has("fatherName")) info.addProperty("fatherName", fathers[d[2]] + surname)
        if (!info.has("motherName")) info.addProperty("motherName", mothers[d[3]] + surname)
    }

    /** A non-resident (NRI) investor: one who gave an address in a country other than India (the country lookup's others). */
    fun nri(c: Call, u: StubState.User): Boolean = c.state.registrationOf(u).addresses.any { a ->
        val country = a.asJsonObject.get("country")?.takeIf { it.isJsonPrimitive }?.asString
        lookups.getValue("country").any { (name, value) -> name != "India" && (country.equals(value, true) || country.equals(name, true)) }
    }

    /** OBInvestorInfo: what the investor entered, over what the KYC agency found for the PAN. */
    private fun basicInfo(c: Call, u: StubState.User): JsonObject = c.state.registrationOf(u).basicInfo.deepCopy().apply {
        addProperty("investorId", u.investorId.toString())
        addProperty("investorName", u.name)
        addProperty("pan", u.pan)
        addProperty("dateOfBirth", u.dateOfBirth)
        u.gender?.let { addProperty("gender", it) }
        addProperty("registrationType", "EKYC")
    }

    /** AddressInfoData: the addresses the investor gave ("actual"); the KYC agency keeps none ("kyc"). */
    private fun addresses(c: Call, u: StubState.User) = mapOf("actual" to c.state.registrationOf(u).addresses, "kyc" to emptyList<Any>())

    fun register(s: StubServer) {
        s.route("GET", "onboarding/service/availability") { c ->
            c.requireUser()
            c.query["service"].orEmpty().split(',').map { it.trim() }.filter { it in providers }
                .map { mapOf("provider" to it, "enabled" to true) }
        }
        s.route("GET", "onboarding/registration/workflow") { c ->
            c.requireUser()
            val asked = c.query["types"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
            workflows.filterKeys { asked == null || it in asked }.map { (type, workflow) -> mapOf("workflow" to workflow, "type" to type) }
        }

        // --- the KYC step: basic info (the date of birth is the KYC agency's, the rest the investor's)
        s.route("GET", "onboarding/registration/mutual-fund/basic-info") { c -> basicInfo(c, c.requireUser()) }
        for ((method, path) in listOf("POST" to "onboarding/registration/mutual-fund/basic-info", "PUT" to "registration/mutual-fund/basic-info")) {
            s.route(method, path) { c ->
                val u = c.requireUser()
                for (key in listOf("gender", "maritalStatus", "annualIncome", "fatherName", "motherName", "occupation", "countryOfBirth", "nationality"))
                    if (c.str(key).isNullOrBlank()) throw ApiError(400, "1121", "Enter the $key")
                val info = c.state.registrationOf(u).basicInfo
                c.body.entrySet().filter { it.key !in listOf("investorRefNo", "investorId", "pan", "investorName") }.forEach { info.add(it.key, it.value) }
                c.str("dateOfBirth")?.let { u.dateOfBirth = it }
                u.gender = c.str("gender")
                u.completedBlocks += "kyc"
                mapOf("code" to 200, "result" to true, "description" to "Basic information saved")
            }
        }

        // --- the PAN's KYC status: the KYC agency knows the PAN; the Aadhaar (DigiLocker) route is open
        s.route("GET", "onboarding/registration/pan/kyc") { c ->
            val u = c.requireUser()
            mapOf("kycRequired" to (u.pan == null || c.state.verifiesWithAadhaar(u) && "torvenor" !in u.completedBlocks), "torvenorAvailability" to true, "registrationType" to "EKYC")
        }

        // --- the journey's events: each choice is kept, the latest per block and event
        s.route("POST", "onboarding/registration/events") { c ->
            val u = c.requireUser()
            val events = c.body.get("items")?.takeIf { it.isJsonArray }?.asJsonArray ?: throw ApiError(400, "1150", "No event sent")
            for (e in events) {
                val o = e.asJsonObject
                val key = listOf("blockName", "eventName").joinToString("/") { o.get(it)?.asString.orEmpty() }
                c.state.registrationOf(u).events[key] = o.get("value")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            }
            mapOf("code" to 200, "result" to true, "description" to "Events registered")
        }

        // --- address: the postal directory and the investor's addresses
        s.route("POST", "onboarding/registration/pincode/search") { c ->
            c.requireUser()
            val pin = c.str("pincode").orEmpty().trim()
            val state = pinStates[pin.take(2)]?.takeIf { Regex("[1-9][0-9]{5}").matches(pin) } ?: return@route emptyList<Any>()
            val city = pinCities[pin.take(3)] ?: state
            listOf(mapOf("stateId" to state.lowercase().replace(' ', '-'), "state" to state,
                "cityId" to city.lowercase().replace(' ', '-'), "city" to city, "area" to city, "district" to city))
        }
        s.route("GET", "onboarding/registration/mutual-fund/address-info") { c -> addresses(c, c.requireUser()) }
        s.route("POST", "onboarding/registration/mutual-fund/address-info") { c ->
            val u = c.requireUser()
            val given = c.body.get("items")?.takeIf { it.isJsonArray }?.asJsonArray ?: throw ApiError(400, "1130", "Enter your address")
            for (a in given) {
                val o = a.asJsonObject
                if (o.get("addressLine1")?.asString.isNullOrBlank() || o.get("pinCode")?.asString.isNullOrBlank())
                    throw ApiError(400, "1130", "Enter your address and PIN code")
            }
            val kept = c.state.registrationOf(u).addresses
            for (a in given) {
                val o = a.asJsonObject.deepCopy().apply { addProperty("investorId", u.investorId.toString()) }
                val type = o.get("addressType")?.asString
                kept.removeAll { it.asJsonObject.get("addressType")?.asString == type }
                kept.add(o)
            }
            u.completedBlocks += "address"
            mapOf("code" to 200, "result" to true, "description" to "Address saved")
        }

        // --- FATCA: the declaration as the investor made it
        s.route("GET", "onboarding/registration/mutual-fund/fatca-info") { c ->
            val u = c.requireUser()
            (c.state.registrationOf(u).fatca?.deepCopy() ?: JsonObject()).apply { addProperty("investorId", u.investorId.toString()) }
        }
        for ((method, path) in listOf("POST" to "onboarding/registration/mutual-fund/fatca-info", "PUT" to "registration/mutual-fund/fatca-info")) {
            s.route(method, path) { c ->
                val u = c.requireUser()
                for (key in listOf("politicallyExposed", "citizenOfUSA", "payingTaxOutsideIndia"))
                    if (c.body.get(key)?.isJsonNull != false) throw ApiError(400, "1140", "Answer the $key question")
                c.state.registrationOf(u).fatca = c.body.deepCopy()
                u.completedBlocks += "fatca"
                mapOf("code" to 200, "result" to true, "description" to "FATCA declaration saved")
            }
        }

        // --- review: everything the investor gave, as the review screen shows it
        s.route("GET", "onboarding/registration/profile-review") { c ->
            val u = c.requireUser()
            val reg = c.state.registrationOf(u)
            mapOf("pan" to mapOf("investorName" to u.name, "pan" to u.pan, "residentType" to reg.residentType,
                    "investorId" to u.investorId.toString(), "registrationType" to "EKYC"),
                "kyc" to basicInfo(c, u), "fatca" to reg.fatca,
                // each nominee under the name the review reads (NomineeInfo.name)
                "nominees" to u.nominees.map { n -> n.deepCopy().apply { addProperty("name", listOfNotNull(n.get("firstName"), n.get("lastName")).filter { it.isJsonPrimitive }.joinToString(" ") { it.asString }) } },
                "nomineeOptedOut" to u.nomineeOptedOut,
                "bank" to u.banks.firstOrNull()?.deepCopy()?.apply { addProperty("investorId", u.investorId.toString()) },
                "addresses" to reg.addresses)
        }
        // --- the investor confirms the review: every step before it must be done
        s.route("POST", "onboarding/registration/confirmation") { c ->
            val u = c.requireUser()
            val done = OnboardingRoutes.done(u)
            val missing = listOf("pan-search", "kyc", "address", "bank", "fatca", "set-credential").filter { it !in done }
                .plus(listOf("nominee").filter { it !in u.completedBlocks && u.nominees.isEmpty() && !u.nomineeOptedOut })
            if (missing.isNotEmpty()) throw ApiError(400, "1160", "Complete these steps first: ${missing.joinToString()}")
            u.completedBlocks += "review"
            mapOf("code" to 200, "result" to true, "description" to "Registration confirmed")
        }

        // --- the e-sign service's page (stand-in): the investor signs the confirmed application; the
        // page hands the app the result (eSignResponse, as its script passes it to HTMLOUT.eSignResponse)
        s.route("GET", "content/jsp/eq-investor/esign.do") { c ->
            val u = c.state.userForJti(c.query["jat"].orEmpty())?.takeIf { it.investorId.toString() == c.query["investorId"] }
            val result = when {
                u == null -> mapOf("status" to "failed", "retryAllowed" to "false")
                "review" !in u.completedBlocks -> mapOf("status" to "failed", "retryAllowed" to "true")
                else -> {
                    c.state.registrationOf(u).esigned = true
                    // the signed application completes the registration: the investor is active
                    u.completedBlocks += listOf("esign", "registration-completion")
                    mapOf("status" to "success")
                }
            }
            mapOf("eSignResponse" to com.google.gson.Gson().toJson(result))
        }
    }
}
