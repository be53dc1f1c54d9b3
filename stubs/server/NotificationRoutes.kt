// Server stand-in: the notification centre of the mutual fund screens, from the pushes the server
// sent each user (StubState.notifications): the history and the recent ones
// (FINotificationMessageResponse/FINotificationMessageHistory, FINotificationMessage), marking read
// (FINotificationReadStatusUpdateRequest) and the device's push registration.
// And the KYC with the Aadhaar for a PAN the KYC agency doesn't know (StubState.pansWithoutKyc): the
// request the server opens at the KYC gateway (TorvenorInitate: its kid and token), the gateway's
// events the app forwards, and the completion check (KycComplete: verified once the gateway got the
// investor's selfie for the request); and the gateway's stand-in (app.gateway.example), which takes
// the selfie its page uploads for a request, given the request's token and a picture.
package stubserver

import java.io.ByteArrayInputStream
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale
import java.util.UUID
import javax.imageio.ImageIO

object NotificationRoutes {
    /** Messages sent within this many days are the recent ones. */
    private const val RECENT_DAYS = 7

    fun register(s: StubServer) {
        s.route("GET", "core/notification/history") { c ->
            val u = c.requireUser()
            val mine = c.state.notifications.filter { it.uuid == u.uuid }.sortedByDescending { it.sentOn }
            val since = System.currentTimeMillis() - RECENT_DAYS * 86_400_000L
            val listed = if (c.query["recent"] == "true") mine.filter { it.sentOn.time >= since } else mine
            val size = c.query["size"]?.toIntOrNull() ?: 250
            val page = c.query["page"]?.toIntOrNull() ?: 1
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            mapOf("unreadCount" to mine.count { !it.read }, "count" to listed.size, "page" to page,
                "notifications" to listed.drop((page - 1) * size).take(size).map {
                    mapOf("messageId" to it.messageId, "type" to "plain_text", "priority" to 1, "read" to it.read,
                        "sentOn" to format.format(it.sentOn), "productId" to it.productId, "eventType" to "system_event",
                        "channel" to 11, "push_notification" to mapOf("title" to it.title, "message" to it.message))
                })
        }
        s.route("POST", "core/notification/read-status") { c ->
            val u = c.requireUser()
            val ids = c.body.getAsJsonArray("messageIds")?.map { it.asString }.orEmpty()
            val readAll = c.body.get("readAll")?.takeIf { it.isJsonPrimitive }?.asBoolean == true
            val marked = c.state.notifications.filter { it.uuid == u.uuid && (readAll || it.messageId in ids) }
            marked.forEach { it.read = true }
            mapOf("code" to 200, "result" to marked.isNotEmpty(), "description" to "${marked.size} marked read")
        }

        // --- KYC with the Aadhaar: a request at the gateway for the investor, its events, its outcome
        s.route("GET", "onboarding/registration/torvenor/kyc/initiate") { c ->
            val u = c.requireUser()
            if (!c.state.verifiesWithAadhaar(u) || "torvenor" in u.completedBlocks)
                throw ApiError(400, "1170", "Your KYC needs no Aadhaar verification")
            val r = StubState.GatewayRequest("KID" + (c.state.gatewayRequests.size + 1), u.uuid, UUID.randomUUID().toString(),
                u.email, c.query["product"] ?: "mutual-funds")
            c.state.gatewayRequests += r
            mapOf("investorId" to u.investorId.toString(), "kid" to r.kid, "token" to r.token, "email" to r.email, "workflow" to "face")
        }
        s.route("POST", "onboarding/registration/torvenor/kyc/events") { c ->
            val u = c.requireUser()
            val r = c.state.gatewayRequests.lastOrNull { it.uuid == u.uuid } ?: throw ApiError(400, "1171", "No KYC request was started")
            r.events += c.body.toString()
            mapOf("code" to 200, "result" to true, "description" to "${r.events.size} events kept")
        }
        s.route("GET", "onboarding/registration/torvenor/kyc/complete") { c ->
            val u = c.requireUser()
            val r = c.state.gatewayRequests.lastOrNull { it.uuid == u.uuid } ?: throw ApiError(400, "1171", "No KYC request was started")
            val verified = r.selfie != null
            if (verified) u.completedBlocks += "torvenor"
            mapOf("investorId" to u.investorId.toString(), "workflow" to "face", "success" to verified,
                "name1" to u.name, "name2" to u.name, "referenceNo" to r.kid,
                "error" to if (verified) null else "Your selfie did not reach the KYC gateway.")
        }

        // --- the KYC gateway's stand-in: its page uploads the selfie the camera took for a request
        s.route("POST", "gateway/kyc/{kid}/selfie") { c ->
            val r = c.state.gatewayRequests.find { it.kid == c.params["kid"] } ?: throw ApiError(404, "404", "No such request")
            if (c.str("token") != r.token) throw ApiError(401, "401", "The request's token is wrong")
            val image = runCatching { Base64.getDecoder().decode(c.str("image").orEmpty()) }.getOrNull()
            if (image == null || ImageIO.read(ByteArrayInputStream(image)) == null) throw ApiError(400, "400", "The selfie is no picture")
            r.selfie = image
            mapOf("kid" to r.kid, "status" to "approved")
        }
    }
}
