/*
 * Routes the option picked in the message actions bottom sheet to the chat fragment: edit and
 * reply open the edit/reply layout, copy puts message text on the clipboard, delete asks for
 * confirmation before removing anything, and retry resends through the fragment. Being a Function1
 * over MessageOperationData, it can be handed to the sheet as its callback. For delete, the choice
 * between local and remote removal happens only inside the dialog's positive listener, so a
 * dismissed dialog leaves the message as it was.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

/**
 * Handles actions triggered from the message action bottom sheet
 *
 * @param fragment The [ChatFragment] that initiated this action
 */
internal class MessageActionsSheetAction(
    private val fragment: ChatFragment
) : Function1<MessageActionsBottomSheet.MessageOperationData, Unit> {

    override fun invoke(messageOperationData: MessageActionsBottomSheet.MessageOperationData) {
        when (messageOperationData.messageAction) {
            MessageAction.Edit -> {
                fragment.showEditReplyLayout(messageOperationData)
            }
            MessageAction.Copy -> {
                // Content is preferred; because apply returns its receiver, the comment is copied
                // only when content is null, and nothing is copied if both are null.
                messageOperationData.message?.content?.apply {
                    LiveChatUtil.copyText(this)
                } ?: kotlin.run {
                    messageOperationData.message?.comment?.apply {
                        LiveChatUtil.copyText(this)
                    }
                }
            }
            MessageAction.Reply -> {
                fragment.showEditReplyLayout(messageOperationData)
            }
            MessageAction.Delete -> {
                // With no activity (fragment detached) no dialog is shown and nothing is deleted;
                // the dialog is kept in displayedAlertDialog, and its text differs for messages
                // with a non-empty uniqueID.
                fragment.activity?.let { activity ->
                    fragment.displayedAlertDialog = MobilistenAlertDialog.display(
                        activity = activity,
                        title = fragment.getString(R.string.mobilisten_delete_message_alert_dialog_title),
                        message = fragment.getString(
                            if (messageOperationData.message?.uniqueID.isNotNullAndEmpty())
                                R.string.mobilisten_delete_message_alert_dialog_message
                            else
                                R.string.mobilisten_delete_local_message_alert_dialog_message
                        ),
                        positiveBtn = fragment.getString(R.string.mobilisten_delete_message_alert_dialog_positive_button),
                        positiveBtnColor = ResourceUtil.getColorAttribute(fragment.activity, R.attr.siq_chillie_red),
                        positiveClickListener = DialogInterface.OnClickListener { di, i ->
                            di.dismiss()
                            // A message with no conversationId is only removed locally by chatId
                            // and id, and the early return keeps it out of the remote branch
                            // below.
                            messageOperationData.message?.conversationId ?: kotlin.run {
                                messageOperationData.message?.let { message ->
                                    fragment.chatViewModel.deleteMessage(message.chatId, message.id)
                                }
                                return@OnClickListener
                            }
                            // Failed messages are deleted locally with the extra true flag; any
                            // other status is deleted on the remote side by conversationId and
                            // uniqueID.
                            if (messageOperationData.message?.status == Message.Status.Failure) {
                                messageOperationData.message?.let { message ->
                                    fragment.chatViewModel.deleteMessage(message.chatId, message.id, true)
                                }
                            } else {
                                messageOperationData.message?.let { message ->
                                    fragment.chatViewModel.deleteMessageFromRemote(message.conversationId, message.uniqueID)
                                }
                            }
                        },
                        negativeBtn = fragment.getString(R.string.mobilisten_delete_message_alert_dialog_negative_button),
                        negativeClickListener = { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        },
                        isElegant = true
                    )
                }
            }
            MessageAction.Retry -> {
                // A null message makes retry a no-op; actions not matched above are only logged.
                messageOperationData.message?.let { message ->
                    fragment.onRetry(message)
                }
            }
            else -> LiveChatUtil.log("Unhandled message action: ${messageOperationData.messageAction}")
        }
    }
}
