/*
 * Shows a single-choice list whose items are one of four model types and reports choices through
 * callBack(position, text). The first selection comes from binding: the row whose title equals
 * selectedString becomes selectedPosition. A row tap replaces selectedPosition, clears
 * selectedString and rebinds every row. When the selected item's description is "Some other
 * reason", its row shows a text input. Text from that input is reported on an IME action, on focus
 * loss, or on the back key through onImeBack.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.setFontRegular
import com.elsavo.equity.scenes.common.setFontSemiBold
import com.elsavo.mutualfund.scenes.current_sip.model.MFStopSIPInstallmentType
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioSipAction
import com.elsavo.mutualfund.services.model.enumeration.MFSIPAction
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class MFInvestorGoalSelectionAdapter(
    private val list: List<Any>,
    private var selectedString: String,
    val callBack: (Int, String?) -> Unit,
) : RecyclerView.Adapter<MFInvestorGoalSelectionAdapter.ViewHolder>(),
    EditTextBackEvent.EditTextImeBackListener {
    /**
     * A value of -1 means no choice. It changes only in onBindViewHolder on a title match, or on a
     * row tap.
     */
    private var selectedPosition = -1
    private lateinit var context: Context

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Assigned only once the adapter is attached, so it is uninitialised before then.
        context = recyclerView.context
    }

    /**
     * Sends the typed text together with the currently selected position, whichever row raised the
     * event.
     */
    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        callBack(selectedPosition, text)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Kept per holder and null until an editor action or a focus loss stores the input's text.
         */
        private var skippedInstallmentReason: String? = null
        val rbSipType: AppCompatRadioButton = itemView.findViewById(R.id.rb_title_value)
        val rbInfo: AppCompatCheckBox = itemView.findViewById(R.id.rb_info_value)
        val tvNewSip: AppCompatTextView = itemView.findViewById(R.id.tv_new)
        val rbInfoText: AppCompatTextView = itemView.findViewById(R.id.tv_sip_type_info)
        val etStopReason: EditTextBackEvent = itemView.findViewById(R.id.et_stop_installment_reason)
        val vDividerLine: View = itemView.findViewById(R.id.view_horizontal)
        fun getEditTextValue() {
            visible(etStopReason)
            gone(rbInfoText)
            etStopReason.setOnEditorActionListener(
                object : TextView.OnEditorActionListener {
                    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                        // The callback below runs for every action, so other actions resend the
                        // last stored reason, which may be null. Returning false leaves the action
                        // unconsumed.
                        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                            skippedInstallmentReason = etStopReason.text.toString()
                        }
                        callBack(selectedPosition, skippedInstallmentReason)
                        return false
                    }
                },
            )
            // Requiring that this holder is still bound to the selected position stops a recycled
            // holder from reporting for another row.
            etStopReason.setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus && bindingAdapterPosition == selectedPosition) {
                    skippedInstallmentReason = etStopReason.text.toString()
                    callBack(selectedPosition, skippedInstallmentReason)
                }
            }
        }
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var title: String? = null
        var description: String? = null
        // Items of any other type leave title and description null. Only MFStopSIPInstallmentType
        // supplies a description.
        when (val item = list[holder.bindingAdapterPosition]) {
            is MFPortfolioSipAction -> title = item.displayValue
            is MFStopSIPInstallmentType -> {
                title = item.title
                description = item.desc
            }

            is MFGoal -> title = item.goalName
            is MFSIPAction -> title = item.formattedValue
        }
        // This runs on every bind of the matching row, so callBack(position, null) can fire
        // repeatedly until a tap clears selectedString.
        if (selectedString == title) {
            selectedPosition = position
            callBack(position, null)
        }
        // The input and the description appear only on the selected row, and only when it has a
        // description. Every other row hides both.
        if (selectedPosition == position && description != null) {
            if (description == "Some other reason") {
                holder.getEditTextValue()
                holder.etStopReason.setOnEditTextImeBackListener(this)
            } else {
                visible(holder.rbInfoText)
                gone(holder.etStopReason)
            }
        } else {
            gone(holder.rbInfoText)
            gone(holder.etStopReason)
        }
        gone(holder.rbInfo)
        gone(holder.tvNewSip)
        holder.rbInfoText.setText(description)
        holder.rbSipType.setText(title)
        // Removing any listener first keeps the isChecked change from triggering one.
        holder.rbSipType.setOnCheckedChangeListener(null)
        holder.rbSipType.isChecked = selectedPosition == position
        // The radio button ignores taps, so selection goes through the item view's listener
        // instead.
        holder.rbSipType.isClickable = false
        // The listener captures the bind-time position. notifyDataSetChanged rebinds all rows, so
        // the old choice loses its check mark and bold font.
        holder.itemView.setOnClickListener {
            selectedPosition = position
            selectedString = ""
            callBack(position, null)
            notifyDataSetChanged()
        }
        if (position == selectedPosition) {
            holder.rbSipType.setFontSemiBold()
            holder.rbSipType.isChecked = true
        } else {
            holder.rbSipType.setFontRegular()
            holder.rbSipType.isChecked = false
        }
        changeDividerLineVisibility(holder)
    }

    private fun changeDividerLineVisibility(holder: ViewHolder) {
        // Only the last row hides its divider. INVISIBLE keeps the line's space in the layout.
        if (holder.absoluteAdapterPosition == list.size - 1) {
            holder.vDividerLine.visibility = View.INVISIBLE
        } else {
            holder.vDividerLine.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_sip_types, parent, false),
    )
}
