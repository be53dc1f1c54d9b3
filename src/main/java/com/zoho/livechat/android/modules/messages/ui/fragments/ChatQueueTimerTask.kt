/*
 * Timer task that posts a ChatTaskRunnable to the UI thread, but only while the fragment still has
 * an activity and a chat; the companion helper drives the queue timer.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import java.util.TimerTask

class ChatQueueTimerTask(private val fragment: ChatFragment) : TimerTask() {
    override fun run() {
        if (fragment.activity.isNotNull() && fragment.salesIQChat.isNotNull()) {
            fragment.activity?.runOnUiThread(ChatTaskRunnable(fragment, 3))
        }
    }

    companion object {
        fun runQueueTimerOnUiThread(fragment: ChatFragment) {
            // The duration passed is queuePosition times queueEndTime, and salesIQChat must be
            // non-null here.
            fragment.handleQueueTimer(
                fragment.salesIQChat!!.queueStartTime,
                LiveChatUtil.getInteger(fragment.salesIQChat!!.queuePosition * fragment.salesIQChat!!.queueEndTime).toInt()
            )
        }
    }
}
