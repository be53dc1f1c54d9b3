/*
 * Binds a bot message that offers a file upload, showing formatted text, an optional card image
 * and an upload button. The init block looks up the views once and wires their clicks. Those
 * listeners read the holder's mutable message field, so a click forwards whichever message render
 * last stored. Before any render the button click does nothing and the image click passes null. On
 * each bind, render stores the message, lets the base class bind the shared parts, and then
 * toggles whether the image and the button are visible.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.zoho.livechat.android.R
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.setRippleDrawable
import com.zoho.salesiqembed.ktx.show

internal class MessageWidgetBotFileUploadViewHolder(itemView: View, currentMessageLayout: ViewGroup, itemClickListener: MessagesItemClickListener?) : MessagesBaseViewHolder(itemView, itemClickListener) {

    private var parentLayout: ConstraintLayout? = null
    private var imageView: ImageView? = null
    private var uploadText: TextView? = null
    private var uploadFileButtonGroup: Group? = null
    private var uploadFileButton: View? = null
    init {
        innerViewGroup = currentMessageLayout
        uploadFileButton = itemView.findViewById<View>(R.id.siq_bot_file_upload_button_view).apply {
            setRippleDrawable(context.getColorAttribute(R.attr.siq_backgroundcolor), floatArrayOf(
                0f, 0f, 0f, 0f, get_10DpInPixelsFloat(), get_10DpInPixelsFloat(), get_10DpInPixelsFloat(), get_10DpInPixelsFloat()
            ))
            setOnClickListener {
                message?.let {
                    itemClickListener?.onBotFileUploadCardClick(it)
                }
            }
        }
        parentLayout = itemView.findViewById(R.id.siq_bot_file_upload_layout_parent)
        imageView = itemView.findViewById(R.id.siq_bot_file_upload_background_image)
        imageView?.setOnClickListener {
            itemClickListener?.onBotCardImageClick(message)
        }
        uploadText = itemView.findViewById(R.id.siq_bot_file_upload_button_text);
        uploadFileButtonGroup = itemView.findViewById(R.id.siq_bot_file_upload_button_group);
    }

    override fun render(chat: SalesIQChat?, message: Message) {
        // Set here because the click listeners created in init read this field when tapped.
        this.message = message
        super.render(chat, message)
        MessagesAdapter.setFormattedTextToTextView(textMessageView!!, message.content, message, isLeft)

        var imgUrl: String?  = message.meta?.displayCard?.image
        // A card without an image hides the view, so a recycled holder never keeps showing the
        // previous message's image.
        if(imgUrl != null) {
            imageView?.show()
            MobilistenImageUtil.loadImage(imageView!!, imgUrl, 10f)
        } else {
            imageView?.hide()
        }

        // The upload button shows only when the chat status equals 2 and this message is the last
        // one. Every other case, including a null chat, hides it, so a reused holder drops any
        // earlier button.
        if(chat != null && chat.getStatus() == 2 && message.isLastMessage) {
            uploadFileButtonGroup?.show()
        } else {
            uploadFileButtonGroup?.hide()
        }
    }
}
