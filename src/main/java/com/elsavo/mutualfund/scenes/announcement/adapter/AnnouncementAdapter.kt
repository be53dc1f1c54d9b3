/*
 * Shows announcement messages in a RecyclerView, one row per FIAnnouncementMessage.
 * updateAnnouncement replaces the whole backing list and redraws every row. Each row shows the
 * push notification's message, or its title when the message is empty. When a target URL is
 * present, a read-more link is appended, and tapping it passes the URL to the constructor's
 * callback. The context for the link label is captured only when the adapter is attached to a
 * RecyclerView.
 */
package com.elsavo.mutualfund.scenes.announcement.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.FIAnnouncementMessage
import com.elsavo.mutualfund.utils.MFUtils

class AnnouncementAdapter(private val callback: (String) -> Unit) :
    RecyclerView.Adapter<AnnouncementAdapter.ViewHolder>() {
    /**
     * Only updateAnnouncement changes this list, so its size is what getItemCount reports.
     */
    private var items = mutableListOf<FIAnnouncementMessage>()
    /**
     * Set in onAttachedToRecyclerView and read in appendReadMoreText; it is null until the adapter
     * is attached.
     */
    private var context: Context? = null

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds the item at the holder's absolute adapter position, not at the position argument.
        holder.bind(items[holder.absoluteAdapterPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.include_announcement_row_view, parent, false)
        return ViewHolder(itemView)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAnnouncement(listOfAnnouncement: List<FIAnnouncementMessage>?) {
        // Clearing first means a null list leaves the adapter empty instead of keeping old rows.
        items.clear()
        listOfAnnouncement?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val announcementMessage: AppCompatTextView =
            itemView.findViewById(R.id.tv_announcement_message)

        fun bind(announcement: FIAnnouncementMessage) {
            handleAnnouncementMessage(announcement)
        }

        private fun handleAnnouncementMessage(announcement: FIAnnouncementMessage) {
            var announcementData: String
            // A message of "Sale" is shown as-is; an empty message falls back to the title, even
            // if the title is empty too.
            if (announcement.pushNotification.message.isNotEmpty()) {
                announcementData = announcement.pushNotification.message
            } else announcementData = announcement.pushNotification.title
            announcementMessage.text =
                if (announcement.pushNotification.targetUrl.isNullOrEmpty().not()) {
                    appendReadMoreText(
                        announcementMessage,
                        announcement.pushNotification.targetUrl, announcementData
                    )
                } else announcementData
        }

        private fun appendReadMoreText(
            textView: TextView,
            targetUrl: String?,
            originalString: String,
        ): SpannableString {
            val linkString = context?.getString(R.string.readmore)
            // For text "Hello" (5 characters) and a 9-character label, startIndex is 5 and
            // endIndex is 14, so only the label becomes the link.
            val updatedString = "$originalString${linkString}"
            return MFUtils.makeTextLink(
                itemView.context,
                updatedString,
                textView,
                underlined = false,
                startIndex = originalString.count(),
                endIndex = updatedString.count(),
                color = R.color.color_primary
            ) {
                // Tapping the link passes the URL to the adapter's callback, and does nothing when
                // the URL is null.
                targetUrl?.let { callback.invoke(it) }
            }
        }

    }


}
