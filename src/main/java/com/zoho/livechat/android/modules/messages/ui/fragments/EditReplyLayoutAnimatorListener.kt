/*
 * Listens to the expand animation of the edit-or-reply layout and acts only when it ends. It then
 * frees the fixed height, loads the message's image into the holder, and scrolls the chat down if
 * position 0 was passed in. Start, cancel and repeat do nothing, so a cancelled animation keeps
 * its last height.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.animation.Animator
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.ChatViewHolder

class EditReplyLayoutAnimatorListener(
    private val layoutEditOrReply: ConstraintLayout, private val firstVisibleItemPosition: Int,
    private val fragment: ChatFragment,
    private val message: Message, private val holder: ChatViewHolder,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // WRAP_CONTENT replaces the height the animation set, and requestLayout makes the new
        // height take effect.
        layoutEditOrReply.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        layoutEditOrReply.requestLayout()
        ChatFragment.loadImageIfAvailable(message, holder)
        if (firstVisibleItemPosition == 0) {
            fragment.scrollToBottom()
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
