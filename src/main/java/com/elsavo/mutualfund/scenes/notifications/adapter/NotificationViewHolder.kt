/*
 * Fills one notification row from a FINotificationMessage and turns its send time into a relative
 * label. bind sets the title, product name and message text. It then chooses which of the image,
 * play button, divider and check-now link to show from the message type and its image and target
 * URLs, and applies read or unread styling and a priority icon. convertAsAgoDateString parses the
 * sentOn text and passes both dates to parseDate, which buckets the gap into minutes, hours, days,
 * months, a year or a plain date. The card, check-now and play views are public so the adapter can
 * attach click listeners.
 */
package com.elsavo.mutualfund.scenes.notifications.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.FINotificationMessage
import com.elsavo.mutualfund.services.model.enumeration.FINotificationMessageType
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val notificationCard = itemView.findViewById<CardView>(R.id.cv_notification_card)
    private val notificationTitle = itemView.findViewById<TextView>(R.id.tv_notification_title)
    private val notificationPriority = itemView.findViewById<ImageView>(R.id.notification_priority)
    private val notificationDescription =
        itemView.findViewById<TextView>(R.id.tv_notification_content)
    val checkNow = itemView.findViewById<TextView>(R.id.tv_check_now)
    private val notificationImage = itemView.findViewById<ImageView>(R.id.iv_notification_image)
    val notificationPlayButton =
        itemView.findViewById<ImageView>(R.id.iv_notification_play_button)
    private val notificationCategory =
        itemView.findViewById<TextView>(R.id.tv_notification_category)
    private val notificationTime = itemView.findViewById<TextView>(R.id.tv_notification_time)
    private val dividerLine = itemView.findViewById<View>(R.id.v_divider)

    /**
     * Parses sentOn as a date-time with no zone, so it is read in the device's default time zone.
     * A parse failure is logged and yields the same "Just Now " text as a null parse result.
     */
    private fun convertAsAgoDateString(dateString: String): String {
        try {
            val cal = Calendar.getInstance()
            val dateNow = cal.time
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            val date: Date? = sdf.parse(dateString)
            if (date != null) {
                val timeAtMiliseconds = date.time
                return parseDate(timeAtMiliseconds, dateNow, date)
            }
            return "Just Now "
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
            return "Just Now "
        }
    }


    /**
     * The two dates are compared as an absolute difference, so a send time in the future gets the
     * same label as one equally far in the past. timeAtMiliseconds is used only for the zero check
     * and the date fallback.
     */
    private fun parseDate(timeAtMiliseconds: Long, fromDate: Date, toDate: Date): String {
        if (0L == timeAtMiliseconds) {
            return ""
        }
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeAtMiliseconds)
        try {
            // Splits the difference into whole days, then the leftover hours, minutes and seconds.
            // For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, and the
            // result is "1day ago".
            var diff = Math.abs(fromDate.getTime() - toDate.getTime())
            val oneMin = 60 * 1000L
            val oneHour = 60 * oneMin
            val oneDay = 24 * oneHour
            val days = diff / oneDay
            var diffForLimits = diff % oneDay
            val hours = diffForLimits / oneHour
            diffForLimits %= oneHour
            val minutes = diffForLimits / oneMin
            diffForLimits %= oneMin
            val seconds = diffForLimits / 1000L

            return when {
                // Within a day the largest nonzero unit wins: 2 h 30 min gives "2hour ago", and 0
                // h 5 min gives "5minutes ago". With no hours or minutes, 1 to 58 seconds gives
                // "now", while 0 or 59 seconds gives "Just Now ".
                days == 0L -> {
                    when {
                        hours != 0L -> {
                            hours.toString() + "hour ago"
                        }
                        minutes != 0L -> {
                            minutes.toString() + "minutes ago"
                        }
                        seconds < 0L -> {
                            "0 s"
                        }
                        seconds in 1..58 -> {
                            "now"
                        }
                        else -> "Just Now "
                    }
                }
                days <= 29 -> {
                    days.toString() + "day ago"
                }
                // Months are fixed 29-day bands starting at day 30. For example, 45 days falls in
                // 30..58 and gives "1Month ago", and 100 days gives "3Month ago".
                days in 30..58 -> {
                    "1Month ago"
                }
                days in 59..87 -> {
                    "2Month ago"
                }
                days in 88..116 -> {
                    "3Month ago"
                }
                days in 117..145 -> {
                    "4Month ago"
                }
                days in 146..174 -> {
                    "5Month ago"
                }
                days in 175..203 -> {
                    "6Month ago"
                }
                days in 204..232 -> {
                    "7Month ago"
                }
                days in 233..261 -> {
                    "8Month ago"
                }
                days in 262..290 -> {
                    "9Month ago"
                }
                days in 291..319 -> {
                    "10Month ago"
                }
                days in 320..348 -> {
                    "11Month ago"
                }
                // Days 349 to 360 form the last month band; every gap from 361 through 720 days
                // reads "1 year ago".
                days in 349..360 -> {
                    "12Month ago"
                }
                days in 361..720 -> {
                    "1 year ago"
                }
                // Past 720 days the label is the send date itself, formatted month/day/year in the
                // device locale.
                days > 720 -> {
                    calendar.setTimeInMillis(timeAtMiliseconds)
                    "" + SimpleDateFormat(
                        "MM/dd/yyyy",
                        Locale.getDefault()
                    ).format(
                        calendar.getTime()
                    )
                }
                else -> {
                    "Just Now "
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return "Just Now "
    }

    /**
     * A row that shows an image hides the divider; a null URL is passed on as an empty string.
     */
    private fun setImageURL(imageUrl: String?) {
        MFUtils.loadImage(notificationImage, imageUrl.orEmpty())
        visible(notificationImage)
        gone(dividerLine)
    }

    private fun setVisibility() {
        gone(notificationImage)
        visible(dividerLine)
    }

    /**
     * Visibility is set in both directions in these branches because RecyclerView reuses holders,
     * so a view shown for one message stays shown for the next unless it is hidden here.
     */
    fun bind(cardDetails: FINotificationMessage) {
        notificationTitle.text = cardDetails.pushNotification.title
        notificationCategory.text = cardDetails.productName
        // A non-empty message also shows the divider; setting an image below hides it again.
        if (cardDetails.pushNotification.message.isNotEmpty()) {
            visible(notificationDescription)
            visible(dividerLine)
            notificationDescription.text = cardDetails.pushNotification.message
        } else {
            gone(notificationDescription)
        }
        when {
            // Image and default types show only the image, never the play button; a Video with an
            // image URL adds the play button over the image.
            cardDetails.type == FINotificationMessageType.Image -> {
                if (!cardDetails.pushNotification.imageUrl.isNullOrEmpty()) {
                    setImageURL(cardDetails.pushNotification.imageUrl)
                    gone(notificationPlayButton)
                } else {
                    // Hides the image and the play button, and shows the divider.
                    setVisibility()
                    gone(notificationPlayButton)
                }
            }
            cardDetails.type == FINotificationMessageType.Video -> {
                if (!cardDetails.pushNotification.imageUrl.isNullOrEmpty()) {
                    setImageURL(cardDetails.pushNotification.imageUrl)
                    visible(notificationPlayButton)
                } else {
                    // Without an image URL, only the image and divider change here.
                    setVisibility()
                }
            }
            else -> {
                if (!cardDetails.pushNotification.imageUrl.isNullOrEmpty()) {
                    setImageURL(cardDetails.pushNotification.imageUrl)
                    gone(notificationPlayButton)
                } else {
                    // Other types with no image URL hide the image but leave the divider as it
                    // was.
                    gone(notificationImage)
                    gone(notificationPlayButton)
                }
            }
        }

        // The check-now link shows only for non-video messages with a non-empty target URL; videos
        // reach their URL through the play button instead.
        if (cardDetails.type != FINotificationMessageType.Video) {
            if (!cardDetails.pushNotification.targetUrl.isNullOrEmpty()) {
                visible(checkNow)
            } else {
                gone(checkNow)
            }
        } else {
            gone(checkNow)
        }

        // Read messages get the read background and lose the title's end drawable; the unread
        // branch below sets both back, so a reused row shows the right state either way.
        if (cardDetails.read) {
            notificationCard.setCardBackgroundColor(Color.parseColor("#F3F4F5"))
            notificationTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // Only priorities 1 to 3 set an icon. Other values hide the view.
        when (cardDetails.priority) {
            1 -> {
                visible(notificationPriority)
                notificationPriority.setImageResource(R.drawable.ic_notification_priority_one)
            }
            2 -> {
                visible(notificationPriority)
                notificationPriority.setImageResource(R.drawable.ic_notification_priority_two)
            }
            3 -> {
                visible(notificationPriority)
                notificationPriority.setImageResource(R.drawable.ic_notification_priority_three)
            }
            else -> gone(notificationPriority)
        }
        if (!cardDetails.read) {
            notificationCard.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            notificationTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_ellipse_,
                0
            )
        }
        // The label is computed at bind time, so it changes only when the row is rebound.
        notificationTime.text = convertAsAgoDateString(cardDetails.sentOn)
    }
}
