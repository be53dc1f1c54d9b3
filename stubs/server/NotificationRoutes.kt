// Server stand-in: the notification centre of the mutual fund screens, from the pushes the server
// sent each user (StubState.notifications): the history and the recent ones
// (FINotificationMessageResponse/FINotificationMessageHistory, FINotificationMessage), marking read
// (FINotificationReadStatusUpdateRequest) and the device's push registration.
package stubserver

import java.text.SimpleDateFormat
import java.util.Locale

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
    }
}
