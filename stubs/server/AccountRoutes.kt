// Server stand-in: what the signed-in user adds to their account and sees listed afterwards:
// bank accounts (core/investor/banks: OBAddBank in, BanksDetailResponse/OBQRCallbackBankData out;
// the bank verification is a stand-in that accepts; a bank sent with a cheque leaf waits under verification; make primary), nominees (core/investor/nominees:
// OBNomineeRequest, or a holding profile's FINomineeRequest kept once the holder's OTP is verified, in;
// NewNominees/AddResponse and the declaration out; an existing folio's change, NomineeChangeRequest, kept
// per folio and listed as ExistingNominee), equity investors (EQUserResponse),
// re-KYC status (nothing due), a secondary bank or a mandate deleted, a bank checked through a UPI app
// (banks/qr: the rupee's request, its link also as a QR image; qr/callback: the account the UPI network
// says paid it; qr/confirm),
// equity watchlists
// (WatchlistData/WatchList, WatchListName; the exchange's price is a stand-in, StubState.price).
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

object AccountRoutes {
    fun register(s: StubServer) {
        // each bank names its investor (the screens list the selected investor's banks)
        s.route("GET", "core/investor/banks") { c ->
            val u = c.requireUser()
            u.banks.map { b -> b.deepCopy().apply {
                if (!has("investorId")) addProperty("investorId", u.investorId.toString())
                // what the holder may do with it (OBBankAction): a verified secondary bank can become primary
                if (!has("actions")) add("actions", JsonArray().apply {
                    if (get("type")?.asString != "primary" && get("status")?.asString == "active") { add("make_as_primary"); add("delete") }
                })
            } }
        }
        // the bank's features (MakePrimaryBankRequest): make_as_primary makes that bank the primary one, the others secondary
        s.route("POST", "core/investor/banks/features") { c ->
            val u = c.requireUser()
            val id = c.str("userBankId")
            val bank = u.banks.find { it.get("userBankId")?.asString == id } ?: throw ApiError(404, "1160", "No bank account $id")
            if (c.str("type") != "make_as_primary") throw ApiError(400, "1161", "Unknown bank action ${c.str("type")}")
            if (bank.get("status")?.asString?.let { it != "active" } == true) throw ApiError(400, "1162", "Verify this bank account first")
            for (b in u.banks) b.addProperty("type", if (b === bank) "primary" else "secondary")
            mapOf("code" to 200, "description" to "${bank.get("bankName")?.asString} is now your primary bank", "result" to true)
        }
        s.route("POST", "core/investor/banks") { c ->
            val u = c.requireUser()
            val bank = c.body.deepCopy()
            for (key in listOf("accountNo", "ifsc", "bankName")) if (c.str(key).isNullOrBlank()) throw ApiError(400, "1100", "Enter the $key")
            // a bank added with a cheque leaf (a joint or NRE account, which no penny drop confirms) waits for the
            // cheque's check: kept as its name and size once it decodes as the image or PDF it claims to be
            val cheque = bank.remove("cheque")?.takeIf { it.isJsonObject }?.asJsonObject
            val leaf = cheque?.get("content")?.asString?.takeIf { it.isNotBlank() }?.let {
                runCatching { java.util.Base64.getMimeDecoder().decode(it) }.getOrNull()
                    ?.takeIf { b -> b.size > 4 && (b[0] == 0xFF.toByte() && b[1] == 0xD8.toByte() || String(b, 0, 4, Charsets.ISO_8859_1) in listOf("\u0089PNG", "%PDF")) }
                    ?: throw ApiError(400, "2097", "Upload the cheque leaf as an image or a PDF")
            }
            if (leaf != null) bank.add("cheque", JsonObject().apply { addProperty("name", cheque.get("name")?.asString); addProperty("size", leaf.size) })
            bank.addProperty("bankId", "B" + (u.banks.size + 1))
            bank.addProperty("userBankId", u.investorId.toString() + "-" + (u.banks.size + 1))
            bank.addProperty("activated", leaf == null)
            bank.addProperty("status", if (leaf == null) "active" else "under verification")
            bank.addProperty("verificationStatus", if (leaf == null) "verified" else "pending")
            // the app names every bank it adds primary: the first one is, the others join as secondary
            bank.addProperty("type", if (u.banks.none { it.get("type")?.asString == "primary" }) "primary" else "secondary")
            u.banks += bank
            u.completedBlocks += "bank"
            mapOf("code" to 200, "result" to true, "description" to "Bank account added")
        }
        // the bank check (a penny drop at the bank, here a stand-in): a well-formed account number at a
        // branch the IFSC lookup knows is verified in the user's name and kept as the user's bank
        s.route("POST", "core/investor/banks/verification") { c ->
            val u = c.requireUser()
            val ifsc = c.str("ifsc").orEmpty().uppercase()
            val accountNo = c.str("accountNo").orEmpty()
            val bankName = IFSC_BANKS[ifsc.take(4)] ?: throw ApiError(400, "1140", "No bank branch has the IFSC $ifsc")
            if (!Regex("[0-9]{9,18}").matches(accountNo)) throw ApiError(400, "1150", "Enter a valid account number (9 to 18 digits)")
            if (u.banks.any { it.get("accountNo")?.asString == accountNo && it.get("ifsc")?.asString == ifsc })
                throw ApiError(400, "1151", "This bank account is already added")
            if (accountNo in namesNotFound(c.state)) throw ApiError(400, "8122", "We could not verify the account holder's name")
            // the bank's records name the account's holder (StubState.bankAccountHolders, else the user): a holder
            // other than the user asks for a cancelled cheque (DocumentRoutes), the bank waiting for it
            val holder = c.state.bankAccountHolders[accountNo] ?: u.name
            val named = holder.equals(u.name, ignoreCase = true)
            val bank = JsonObject().apply {
                addProperty("investorId", c.str("investorId") ?: u.investorId.toString())
                addProperty("accountHolderName", holder)
                addProperty("bankId", "B" + (u.banks.size + 1))
                addProperty("bankName", bankName)
                addProperty("ifsc", ifsc)
                addProperty("accountNo", accountNo)
                addProperty("accountType", if (c.str("accountType").orEmpty().contains("Joint", true)) "Joint" else "Individual")
                addProperty("bankAccountType", listOf("Savings", "Current", "NRO", "NRE").firstOrNull { c.str("bankAccountType").orEmpty().contains(it, true) } ?: "Savings")
                addProperty("userBankId", u.investorId.toString() + "-" + (u.banks.size + 1))
                addProperty("type", if (u.banks.isEmpty()) "primary" else "secondary")
                addProperty("activated", named)
                addProperty("status", if (named) "active" else "pending")
                addProperty("verificationStatus", if (named) "verified" else "pending")
                addProperty("nameMatchScore", if (named) 100 else 0)
                addProperty("chequeUploadRequired", !named)
            }
            u.banks += bank
            bank
        }
        // a bank that is not the primary one leaves the user's banks (the holder's menu offers delete for those only)
        s.route("DELETE", "core/investor/banks") { c ->
            val u = c.requireUser()
            if (c.query["investorId"] != u.investorId.toString()) throw ApiError(404, "1163", "No investor ${c.query["investorId"]}")
            val id = c.query["userBankId"]
            val bank = u.banks.find { it.get("userBankId")?.asString == id } ?: throw ApiError(404, "1160", "No bank account $id")
            if (bank.get("type")?.asString == "primary") throw ApiError(400, "1164", "The primary bank account cannot be deleted")
            if (c.state.mfMandates.any { it.uuid == u.uuid && it.bankId == bank.get("bankId")?.asString })
                throw ApiError(400, "1165", "Delete the mandates of this bank account first")
            u.banks.remove(bank)
            mapOf("code" to 200, "description" to "${bank.get("bankName")?.asString} account deleted", "result" to true)
        }
        // a mandate of the user's that no SIP pays through is deleted (the list offers delete for those only)
        s.route("DELETE", "core/investor/mandates") { c ->
            val u = c.requireUser()
            val code = c.query["consumerCode"]
            val m = c.state.mfMandates.find { it.uuid == u.uuid && it.consumerCode == code } ?: throw ApiError(404, "4004", "No such mandate")
            if (c.state.mfSips.any { it.consumerCode == code }) throw ApiError(400, "4005", "A SIP pays through this mandate")
            c.state.mfMandates.remove(m)
            mapOf("code" to 200, "description" to "Mandate $code deleted", "result" to true)
        }
        // the bank check through a UPI app: the investor pays a rupee from the account to add; the UPI
        // network (a stand-in: the UPI app reports the payment to upiPay) names the account it came from
        s.route("GET", "core/investor/banks/qr") { c ->
            val u = c.requireUser()
            val investor = c.query["investorId"]
            if (investor != u.investorId.toString()) throw ApiError(404, "1163", "No investor $investor")
            val order = StubState.BankQrOrder("BQR" + u.userId + "-" + (c.state.bankQrOrders.size + 1), u.uuid, investor, c.query["source"])
            c.state.bankQrOrders[order.id] = order
            val link = "upi://pay?pa=$QR_PAYEE&pn=ElsaVo&am=$QR_AMOUNT&cu=INR&tr=${order.id}&tn=Bank%20verification"
            mapOf("id" to order.id, "status" to "created", "upiLink" to link, "qrCode" to qrPng(link), "shortUrl" to null,
                "expiresOn" to java.time.LocalDateTime.now().plusMinutes(10).toString(), "failureCount" to 0,
                "serviceAvailable" to true, "product" to (c.query["product"] ?: "MF"))
        }
        // polled: nothing yet (no data) until the UPI network reports the rupee paid; then the account it came from
        s.route("GET", "core/investor/banks/qr/callback") { c ->
            val u = c.requireUser()
            val order = c.state.bankQrOrders[c.query["id"]]?.takeIf { it.uuid == u.uuid } ?: throw ApiError(404, "5010", "No bank check ${c.query["id"]}")
            val (accountNo, ifsc) = order.paidFrom ?: return@route null
            mapOf("investorId" to order.investorId, "accountHolderName" to u.name, "bankName" to IFSC_BANKS[ifsc.take(4)],
                "ifsc" to ifsc, "accountNo" to accountNo, "accountType" to "Individual", "bankAccountType" to "Savings",
                "type" to if (u.banks.isEmpty()) "primary" else "secondary", "activated" to false, "status" to "pending",
                "verificationId" to order.id, "id" to order.id, "verificationMode" to "rpd", "nameMatchScore" to 100,
                "verificationStatus" to "verified", "bankAddress" to mapOf("branchName" to "Branch ${ifsc.takeLast(6)}"),
                "success" to true, "chequeUploadRequired" to false, "provider" to "upi")
        }
        // the investor confirms the account the check found: it joins the user's banks, verified
        s.route("POST", "core/investor/banks/qr/confirm") { c ->
            val u = c.requireUser()
            val order = c.state.bankQrOrders[c.str("id")]?.takeIf { it.uuid == u.uuid } ?: throw ApiError(404, "5010", "No bank check ${c.str("id")}")
            if (c.str("investorId") != order.investorId) throw ApiError(404, "1163", "No investor ${c.str("investorId")}")
            val (accountNo, ifsc) = order.paidFrom ?: throw ApiError(400, "5008", "The rupee has not reached us yet")
            if (order.confirmed || u.banks.any { it.get("accountNo")?.asString == accountNo && it.get("ifsc")?.asString == ifsc })
                throw ApiError(400, "1151", "This bank account is already added")
            val type = c.str("bankAccountType") ?: "Savings"
            if (type !in listOf("Savings", "Current", "NRO", "NRE")) throw ApiError(400, "5012", "Unknown account type $type")
            u.banks += JsonObject().apply {
                addProperty("investorId", order.investorId)
                addProperty("accountHolderName", u.name)
                addProperty("bankId", "B" + (u.banks.size + 1))
                addProperty("bankName", IFSC_BANKS[ifsc.take(4)])
                addProperty("ifsc", ifsc)
                addProperty("accountNo", accountNo)
                addProperty("accountType", "Individual")
                addProperty("bankAccountType", type)
                addProperty("userBankId", u.investorId.toString() + "-" + (u.banks.size + 1))
                addProperty("type", if (u.banks.none { it.get("type")?.asString == "primary" }) "primary" else "secondary")
                addProperty("activated", true)
                addProperty("status", "active")
                addProperty("verificationStatus", "verified")
                addProperty("verificationMode", "rpd")
            }
            order.confirmed = true
            u.completedBlocks += "bank"
            mapOf("code" to 200, "result" to true, "description" to "Bank account added")
        }
        // the IFSC lookup (the tools host): a well-formed code (bank code, "0", branch code) of a bank
        // the stand-in knows names that bank and branch; any other code is not found
        s.route("POST", "tools/investor/banks/ifsc") { c ->
            c.requireUser()
            val q = c.str("q").orEmpty().trim().uppercase()
            val bank = IFSC_BANKS[q.take(4)]
            if (bank == null || !Regex("[A-Z]{4}0[A-Z0-9]{6}").matches(q)) throw ApiError(404, "1140", "No bank branch has the IFSC $q")
            listOf(mapOf("ifsc" to q, "bankName" to bank, "branchName" to "Branch ${q.takeLast(6)}", "city" to null))
        }
        s.route("GET", "core/investor/nominees") { c ->
            val u = c.requireUser()
            settleNominees(c.state, u)
            mapOf("nominees" to u.nominees, "optedOut" to u.nomineeOptedOut)
        }
        for (method in listOf("POST", "PUT")) s.route(method, "core/investor/nominees") { c ->
            val u = c.requireUser()
            val given = c.body.get("nominees")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
            val total = given.sumOf { it.asJsonObject.get("percentage")?.asInt ?: 0 }
            val optedOut = c.body.get("optedOut")?.asBoolean ?: false
            if (!optedOut && given.size() > 0 && total != 100) throw ApiError(400, "1120", "The nominees' shares must add up to 100%")
            if (!optedOut) ContentRoutes.checkIdentities(c.state, given)
            val declared = given.mapIndexed { i, n ->
                n.asJsonObject.deepCopy().apply {
                    addProperty("nomineeId", "N${u.investorId}-${i + 1}")
                    addProperty("investorId", u.investorId.toString())
                    addProperty("status", "active")
                }
            }
            // a holding profile's declaration (the MF screens' FINomineeRequest) waits for the holder's
            // OTP (AddResponse.investors); the onboarding journey's is kept at once
            val profile = c.str("holdingProfileId")
            // the existing folios' change (NomineeChangeRequest) names the folios it is for, each one the user holds
            val folios = c.body.get("folios")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject.get("folioNo")?.asString.orEmpty() }.orEmpty()
            val held = heldFolios(c.state, u).keys
            folios.firstOrNull { it !in held }?.let { throw ApiError(404, "1123", "No folio $it in your holdings") }
            if (profile != null) {
                if (profile != u.investorId.toString()) throw ApiError(404, "1121", "No holding profile $profile")
                val target = u.mobile ?: u.email ?: throw ApiError(400, "1122", "Add a mobile number to authorise the nomination")
                val otp = c.state.issueOtp(target, if (u.mobile != null) "mobile" else "email", "nominee", u.uuid)
                pending(c.state)[otp.referenceId] = PendingNominees(u.uuid, declared, optedOut, folios)
                // each nominee as AddNominee: taken in, with the remark the holder sees
                val added = declared.map { it.deepCopy().apply { addProperty("result", true); addProperty("remark", "Awaiting the holder's OTP") } }
                return@route mapOf("nominees" to added, "requestId" to otp.referenceId,
                    "investors" to listOf(mapOf("investorId" to u.investorId.toString(), "investorName" to u.name,
                        "message" to "Enter the OTP sent to $target to authorise the nomination", "otpReferenceId" to otp.referenceId)))
            }
            keepNominees(u, declared, optedOut)
            // each nominee as AddNominee: taken in
            mapOf("nominees" to u.nominees.map { it.deepCopy().apply { addProperty("result", true) } }, "investors" to emptyList<Any>())
        }
        // the folios the user holds with each fund house (ExistingNominee): the declaration kept for the folio once
        // its holder's OTP was verified, else not declared; equity folios keep none here
        s.route("GET", "core/investor/nominees/existing-declaration") { c ->
            val u = c.requireUser()
            settleNominees(c.state, u)
            // an equity declaration is EquityAccountRoutes'
            if (c.query["product"].equals("EQUITY", true)) throw StubServer.Pass
            if (!c.query["product"].equals("MF", true)) return@route emptyList<Any>()
            val kept = folioDeclarations(c.state, u)
            heldFolios(c.state, u).map { (folio, item) ->
                val d = kept[folio]
                mapOf("mf" to mapOf("folio" to folio, "amc" to item.trim().substringBefore(' ') + " Mutual Fund", "amcCode" to MFPortfolioRoutes.amcCode(item)),
                    "declarationType" to when { d == null -> "not-declared"; d.optedOut -> "opt-out"; else -> "opt-in" },
                    "status" to if (d == null) "incomplete" else "accepted", "nominees" to d?.nominees.orEmpty(),
                    "hasActiveNomination" to (d != null && !d.optedOut), "actionRequired" to (d == null),
                    "contacts" to listOf(mapOf("type" to "primary", "mobile" to u.mobile.orEmpty(), "email" to u.email.orEmpty())))
            }
        }
        // the declaration the nominee screens read (FINomineeDeclaration): nominees on record, opted out, or not yet declared
        s.route("GET", "core/investor/nominees/declaration") { c ->
            val u = c.requireUser()
            settleNominees(c.state, u)
            val type = when { u.nominees.isNotEmpty() -> "opt-in"; u.nomineeOptedOut -> "opt-out"; else -> "not-declared" }
            mapOf("nominees" to u.nominees, "declarationType" to type, "status" to if (type == "not-declared") null else "accepted")
        }
        // the user's notification channels (MFNotificationChannel) and their (un)subscription
        s.route("GET", "communication/notification/channels") { c ->
            channels(c).map { (channel, on) -> mapOf("channel" to channel, "status" to on, "available" to true) }
        }
        s.route("POST", "communication/notification/channels") { c ->
            val mine = channels(c)
            val channel = c.str("channel")?.takeIf { it in mine } ?: throw ApiError(400, "1170", "No notification channel ${c.str("channel")}")
            mine[channel] = when (c.str("type")) {
                "subscribe" -> true
                "unsubscribe" -> false
                else -> throw ApiError(400, "1171", "Subscribe or unsubscribe")
            }
            raw(mapOf("code" to 200, "result" to true, "description" to "${channel.uppercase()} notifications ${c.str("type")}d"))
        }
        s.route("GET", "onboarding/registration/equity/investors") { c ->
            val u = c.requireUser()
            val me = u.pan?.let { listOf(mapOf("id" to u.investorId.toString(), "desc" to u.name, "value" to (u.equityClientId ?: it))) }.orEmpty()
            mapOf("eqUsers" to if (u.equityClientId != null) me else emptyList(),
                "notRegInvList" to if (u.equityClientId == null) me else emptyList(),
                "isNewEquityPlatformUser" to true)
        }
        // the KYC agency (a stand-in) asks no investor to redo KYC
        s.route("GET", "core/investor/kyc/status") { c -> c.requireUser(); emptyList<Any>() }

        // --- equity watchlists, kept per client id (the user's equity client id or investor id)
        val root = "equity/"
        s.route("GET", root + "watchlist/{client}/names") { c ->
            watchlists(c).keys.mapIndexed { i, name -> mapOf("id" to i + 1, "name" to name) }
        }
        s.route("GET", root + "watchlist/{client}") { c ->
            val name = c.query["name"] ?: watchlists(c).keys.firstOrNull() ?: "Watchlist 1"
            // a bare list of WatchList, as EquityService.getWatchlist reads it
            raw(watchlists(c)[name].orEmpty().map { scrip(c.state, it) })
        }
        // ahead of watchlist/{client}, which would take its path
        s.route("POST", root + "watchlist/rename") { c ->
            val from = c.str("oldName") ?: c.str("name") ?: throw ApiError(400, "1130", "No watchlist named")
            val to = c.str("newName") ?: throw ApiError(400, "1130", "Enter the new name")
            val all = c.state.watchlistsFor(c.str("clientId") ?: c.requireUser().investorId.toString())
            all.remove(from)?.let { all[to] = it } ?: throw ApiError(404, "1131", "No watchlist named $from")
            mapOf("code" to 200, "result" to true, "description" to "Renamed")
        }
        s.route("POST", root + "watchlist/{client}") { c ->
            val name = c.str("name") ?: c.str("watchlistName") ?: "Watchlist 1"
            val list = watchlists(c).getOrPut(name) { mutableListOf() }
            val entry = c.body.deepCopy()
            if (list.none { it.get("symbol")?.asString == entry.get("symbol")?.asString && it.get("exchange")?.asString == entry.get("exchange")?.asString })
                list += entry
            // read as WatchlistPostResponse (envelope, data) by the interface and as WatchListPost
            // (code, result, description) by its caller: both sets of fields
            val done = mapOf("code" to 200, "result" to true, "description" to "Added to $name")
            raw(done + mapOf("success" to true, "desc" to "Added to $name", "errors" to emptyList<Any>(), "data" to done))
        }
        s.route("DELETE", root + "watchlist/{client}/symbols") { c ->
            // the body is a list of DeleteWatchListRequest; StubServer puts a JSON list under "items"
            val gone = c.body.get("items")?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
            for (g in gone) {
                val lists = g.get("name")?.asString?.let { n -> listOfNotNull(watchlists(c)[n]) } ?: watchlists(c).values.toList()
                lists.forEach { l -> l.removeAll { it.get("symbol")?.asString == g.get("symbol")?.asString && it.get("exchange")?.asString == g.get("exchange")?.asString } }
            }
            mapOf("code" to 200, "result" to true, "description" to "Removed")
        }
    }

    /** Nominees a holder declared for a holding profile, kept once the OTP under their reference is verified. */
    private class PendingNominees(val uuid: String, val nominees: List<JsonObject>, val optedOut: Boolean, val folios: List<String>)

    /** A folio's declaration: its nominees, or opted out. */
    class FolioDeclaration(val nominees: List<JsonObject>, val optedOut: Boolean)

    private val foliosByState = java.util.WeakHashMap<StubState, MutableMap<String, MutableMap<String, FolioDeclaration>>>()

    /** The declarations kept for the user's existing folios, by folio number. */
    fun folioDeclarations(state: StubState, u: StubState.User): MutableMap<String, FolioDeclaration> =
        synchronized(foliosByState) { foliosByState.getOrPut(state) { mutableMapOf() }.getOrPut(u.uuid) { linkedMapOf() } }

    /** The user's mutual fund folios (one per fund house, MFPortfolioRoutes.folio) and a fund held in each. */
    private fun heldFolios(state: StubState, u: StubState.User) =
        state.holdingsOf(u, "mf").associate { MFPortfolioRoutes.folio(u, it.item) to it.item }

    private val pendingByState = java.util.WeakHashMap<StubState, MutableMap<String, PendingNominees>>()

    private fun pending(state: StubState) = synchronized(pendingByState) { pendingByState.getOrPut(state) { linkedMapOf() } }

    /** Keeps the user's declarations whose OTP was verified (the verification takes the OTP out of the issued ones). */
    private fun settleNominees(state: StubState, u: StubState.User) {
        val mine = pending(state)
        for ((ref, p) in mine.entries.toList()) if (p.uuid == u.uuid && ref !in state.otps) {
            mine.remove(ref)
            if (p.folios.isEmpty()) keepNominees(u, p.nominees, p.optedOut)
            else for (f in p.folios) folioDeclarations(state, u)[f] = FolioDeclaration(if (p.optedOut) emptyList() else p.nominees, p.optedOut)
        }
    }

    private fun keepNominees(u: StubState.User, nominees: List<JsonObject>, optedOut: Boolean) {
        u.nominees.clear()
        if (!optedOut) u.nominees += nominees
        u.nomineeOptedOut = optedOut
        u.completedBlocks += "nominee"
    }

    private val secondFactorByState = java.util.WeakHashMap<StubState, MutableSet<String>>()

    /** The users (uuid) who sign in with a second factor, an OTP after the password; the features show 2fa on for them. */
    fun secondFactorUsers(state: StubState): MutableSet<String> = synchronized(secondFactorByState) { secondFactorByState.getOrPut(state) { mutableSetOf() } }

    fun secondFactor(state: StubState, u: StubState.User) = u.uuid in secondFactorUsers(state)

    private val namesNotFoundByState = java.util.WeakHashMap<StubState, MutableSet<String>>()

    /** Account numbers whose holder's name the bank check cannot find (8122): the app asks for the name as per bank and a cheque leaf. */
    fun namesNotFound(state: StubState): MutableSet<String> = synchronized(namesNotFoundByState) { namesNotFoundByState.getOrPut(state) { mutableSetOf() } }

    /** Each user's notification channels and whether they are subscribed (a new user gets SMS, not WhatsApp). */
    private val channelsByState = java.util.WeakHashMap<StubState, MutableMap<String, MutableMap<String, Boolean>>>()

    private fun channels(c: Call): MutableMap<String, Boolean> {
        val u = c.requireUser()
        return synchronized(channelsByState) {
            channelsByState.getOrPut(c.state) { mutableMapOf() }.getOrPut(u.uuid) { linkedMapOf("sms" to true, "whatsapp" to false) }
        }
    }

    /** Who the bank check's rupee is paid to, and how much. */
    private const val QR_PAYEE = "elsavo.verify@kaveribank"
    private const val QR_AMOUNT = "1.00"
    /** The link as the QR image the app draws (a PNG data URL). */
    private fun qrPng(link: String): String {
        val m = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(m.width, m.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until m.width) for (y in 0 until m.height) image.setRGB(x, y, if (m[x, y]) 0 else 0xFFFFFF)
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png)
    }

    /**
     * The UPI network's report of a payment made by a UPI app (the run's stand-in app pays so): the bank
     * check named by the request's tr is paid from that account when the app paid the rupee asked to the
     * payee; any other payment leaves it unpaid.
     */
    fun upiPay(state: StubState, upiLink: String, accountNo: String, ifsc: String): Boolean = synchronized(state) {
        val q = upiLink.substringAfter('?').split('&').associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val order = state.bankQrOrders[q["tr"]] ?: return false
        if (q["pa"] != QR_PAYEE || q["am"]?.toDoubleOrNull() != QR_AMOUNT.toDouble() || order.paidFrom != null) return false
        if (IFSC_BANKS[ifsc.take(4)] == null || !Regex("[0-9]{9,18}").matches(accountNo)) return false
        order.paidFrom = accountNo to ifsc
        true
    }

    /** Bank codes (the first four letters of an IFSC) of the banks the stand-in's IFSC lookup knows. */
    private val IFSC_BANKS = mapOf("SBIN" to "State Bank of India", "HDFC" to "HDFC Bank", "ICIC" to "ICICI Bank",
        "UTIB" to "Axis Bank", "KKBK" to "Kotak Mahindra Bank", "PUNB" to "Punjab National Bank",
        "BARB" to "Bank of Baroda", "CNRB" to "Canara Bank")

    private fun watchlists(c: Call) = c.state.watchlistsFor(c.params["client"].orEmpty())

    private fun scrip(state: StubState, e: JsonObject): Map<String, Any?> {
        val symbol = e.get("symbol")?.asString.orEmpty()
        val price = state.price(symbol)
        return mapOf("symbol" to symbol, "scripCode" to (e.get("scripCode")?.asString ?: symbol),
            "exchange" to (e.get("exchange")?.asString ?: "NSE"), "segment" to (e.get("segment")?.asString ?: "CASH"),
            "companyName" to (e.get("companyName")?.asString ?: symbol), "lastTradedPrice" to price,
            "prevClosePrice" to price, "change" to 0.0, "changePercentage" to 0.0)
    }

    /** A body sent as it is, without the envelope (endpoints whose response class has no envelope). */
    private fun raw(body: Any) = StubServer.Raw(com.google.gson.Gson().toJsonTree(body))
}
