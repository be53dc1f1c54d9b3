/*
 * Shows notification messages in a RecyclerView and routes taps on each row. The adapter keeps its
 * own copy of the messages, which updateData replaces and clearList empties. onBindViewHolder
 * hands each row to NotificationViewHolder and wires the card, check-now and play views to the
 * handle methods. Those handlers report unread messages through the constructor callback with the
 * message id and row position, and pass target URLs to the shared checkNow receiver.
 * updateSelectedPosition marks a row read and redraws it.
 */
package com.elsavo.mutualfund.scenes.notifications.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.notifications.model.NotificationUrlCallBack
import com.elsavo.mutualfund.services.model.FINotificationMessage

/**
 * Top-level, so every adapter instance shares this one receiver; while it is null, URL taps do
 * nothing.
 */
var checkNow: NotificationUrlCallBack? = null

class NotificationListAdapter(private val callback: (String, Int) -> Unit) :
    RecyclerView.Adapter<NotificationViewHolder>() {

    private var context: Context? = null

    private var notificationList: MutableList<FINotificationMessage> = mutableListOf()

    fun clearList() {
        notificationList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.context = recyclerView.context
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show here; a null argument leaves the list empty.
     */
    fun updateData(formData: MutableList<FINotificationMessage>?) {
        notificationList.clear()
        formData?.let { notificationList.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Ignores -1 and positions past the end; otherwise it flags the item read so the next bind
     * draws the read styling.
     */
    fun updateSelectedPosition(position: Int) {
        if (position != -1) {
            if (position < notificationList.size) {
                notificationList[position].read = true
                notifyItemChanged(position)
            }
        }
    }

    /**
     * The click lambdas capture the position given here; notifyItemChanged rebinds the row, which
     * replaces them.
     */
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(notificationList[position])
        holder.notificationCard.setOnClickListener { handleCardClick(position, it) }
        holder.checkNow.setOnClickListener { handleCheckNowClick(position, it) }
        holder.notificationPlayButton.setOnClickListener { handlePlayButtonClick(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_notification_row, parent, false)
        return NotificationViewHolder(view)
    }

    /**
     * Tapping a card that is already read does nothing.
     */
    fun handleCardClick(adapterPosition: Int, view: View) {
        if (!notificationList[adapterPosition].read) {
            callback(notificationList[adapterPosition].messageId, adapterPosition)
        }
    }

    /**
     * The read callback fires first; then any non-null target URL, even an empty one, goes to
     * checkNow.
     */
    fun handleCheckNowClick(adapterPosition: Int, view: View) {
        if (!notificationList[adapterPosition].read) {
            callback(notificationList[adapterPosition].messageId, adapterPosition)
        }
        notificationList[adapterPosition].run {
            pushNotification.targetUrl?.let {
                checkNow?.onCheckNowClicked(it)
            }
        }
    }

    /**
     * Unlike the check-now tap, nothing happens here when the target URL is null or empty, not
     * even the read callback.
     */
    fun handlePlayButtonClick(adapterPosition: Int, view: View) {
        if (!notificationList[adapterPosition].pushNotification.targetUrl.isNullOrEmpty()) {
            if (!notificationList[adapterPosition].read) {
                callback(notificationList[adapterPosition].messageId, adapterPosition)
            }
            notificationList[adapterPosition].run {
                pushNotification.targetUrl?.let {
                    checkNow?.onCheckNowClicked(it)
                }
            }
        }
    }
}
