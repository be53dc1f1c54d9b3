/*
 * Shows one row per pending-action entry in a RecyclerView. Each row has a heading, a user-name
 * line and a description that ends in a tappable contact email. The adapter passes each item to
 * the holder's bind, along with whether it sits at the final position. bind fills the two text
 * fields and then calls setSpanText. setSpanText chooses the contact address and the message from
 * the flavor and the title, then links the closing characters of the message. Any exception while
 * building that span is logged to Crashlytics instead of being thrown.
 */
package com.elsavo.mutualfund.scenes.acc_activation_status_module

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.databinding.IncludeActionNeededBottomsheetBinding
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

class ActionNeededAdapter(
    private val items: List<ActionNeededBottomSheetValues>,
    private val context: Context
) : RecyclerView.Adapter<ActionNeededAdapter.ActionNeededViewHolder>() {

    inner class ActionNeededViewHolder(private val binding: IncludeActionNeededBottomsheetBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun setSpanText(title: String) {
            try {
                val customTypeface = binding.tvDescription
                // The flavor decides which stored address is read, fipEmail or fiEmail, and which
                // string resource stands in for it. A null or empty stored value falls back to
                // that resource.
                val contactDetail = if (Utils.isFIAFlavor()) {
                    if (MyApplication.getInstance().fipEmail.isNullOrEmpty()) {
                        customTypeface.context.getString(R.string.fip_email)
                    } else {
                        MyApplication.getInstance().fipEmail
                    }
                } else {
                    if (MyApplication.getInstance().fiEmail.isNullOrEmpty()) {
                        customTypeface.context.getString(R.string.contact_elsavo)
                    } else {
                        MyApplication.getInstance().fiEmail
                    }
                }

                // Only an exact match with the registration-pending string gets the registration
                // message. Any other title, including the KYC-failed one, gets the KYC rejection
                // text, and the email subject below follows the same test.
                val spanFullText =
                    if (title == customTypeface.context.getString(R.string.mf_registration_pending)) {
                        customTypeface.context.getString(
                            R.string.registeration_pending_message,
                            contactDetail
                        )
                    } else {
                        customTypeface.context.getString(
                            R.string.kyc_rejection_message,
                            contactDetail
                        )
                    }
                // The link range is counted back from the end of the message, so it is only right
                // when the formatted message ends with the contact detail. For example, a
                // 60-character message ending in a 20-character address links indices 40 to 60.
                val context = customTypeface.context
                // The trailing contact detail becomes a link that opens an e-mail composer
                val spanableText = MFUtils.makeTextLink(
                    context,
                    spanFullText,
                    textView = customTypeface,
                    underlined = false,
                    startIndex = spanFullText.length - contactDetail!!.length,
                    endIndex = spanFullText.length,
                    color = R.color.mf_dark_blue,
                    action = {
                        com.elsavo.scenes.mf.MFUtils.openEmailIntent(
                            context.getString(R.string.mailto),
                            contactDetail,
                            context = customTypeface.context,
                            subject =
                            if (title == customTypeface.context.getString(R.string.mf_registration_pending))
                                customTypeface.context.getString(R.string.registration_pending_subject) else
                                customTypeface.context.getString(R.string.kyc_subject)
                        )
                    }
                )
                customTypeface.text = spanableText
                customTypeface.visible()
            } catch (e: Exception) {
                // Because the exception is swallowed, the description keeps whatever text and
                // visibility it had before the failure.
                CrashlyticsUtils.logHandledException(e)
            }
        }

        fun bind(item: ActionNeededBottomSheetValues, isLastItem: Boolean) {
            binding.tvHeaderText.text = item.title
            binding.tvContentText.text = item.userName
            setSpanText(item.title)
            // Removes the divider under the final row only.
            if (isLastItem) binding.viewLine.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ActionNeededViewHolder, position: Int) {
        // With 2 items, only position 1 counts as last.
        val isLastItem = position == items.size - 1
        holder.bind(items[position], isLastItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionNeededViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = IncludeActionNeededBottomsheetBinding.inflate(inflater, parent, false)
        return ActionNeededViewHolder(binding)
    }
}
