/*
 * Shows a single-choice list of either payment mandates or bank accounts, chosen by showMandate,
 * and reports the tapped row's index through callback. The selected row is tracked in
 * selectedPosition, which starts at -1. It is first set during binding when a row's consumer code
 * (mandate mode) or bank id (bank mode) equals defaultSelection. Every bind recomputes colors,
 * fonts and the radio state from that index, and a row click moves the index and rebinds the whole
 * list.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemBankListBinding
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setFontRegular
import com.elsavo.equity.scenes.common.setFontSemiBold
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.visible

class MFBankSelectionRVAdapter(
    private val context: Context,
    private val mandateList: List<MFMandate>?,
    private val bankList: List<MFBank>?,
    private val showMandate: Boolean,
    private var defaultSelection: String,
    private val callback: (Int) -> Unit,
) :
    RecyclerView.Adapter<MFBankSelectionRVAdapter.BankViewHolder>() {

    /**
     * A value of -1 means no row is selected, and it stays that way if no bound row matches
     * defaultSelection.
     */
    private var selectedPosition = -1

    override fun getItemCount(): Int {
        return when {
            // Only the list that matches showMandate is counted. A null or empty list gives 0
            // rows, so onBindViewHolder never indexes into it.
            mandateList?.isNotEmpty() == true && showMandate -> mandateList.size
            bankList?.isNotEmpty() == true && !showMandate -> bankList.size
            else -> 0
        }
    }

    private fun isSelected(position: Int): Boolean {
        return selectedPosition == position
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        var bankName = ""

        if (showMandate && mandateList?.isNotEmpty() == true) {
            val mandate = mandateList[position]
            bankName = mandate.bank.bankName
            holder.tvAccountNumber.text =
                context.getString(R.string.account_no_) + " " + MFUtils.getAccountMaskStringForDigit(
                    mandate.bank.accountNo
                )
            holder.tvConsumerCode.text =
                context.getString(R.string.consumer_no_) + mandate.consumerCode
            holder.tvAvailableAmount.visible()
            holder.tvConsumerCode.visible()

            val mandateStatus = mandate.status

            // Approved mandates (compared ignoring case) show only the formatted available amount
            // in a theme gray. Any other status is prefixed: a status of Pending gives "Pending -
            // " followed by the same text, and the line is colored red.
            val amount = Utils.getRupeeString(context, mandate.availableAmount.toString())
            holder.tvAvailableAmount.text =
                if (mandateStatus.equals("Approved", ignoreCase = true)) {
                    String.format(context.getString(R.string.mf_available), amount)
                } else {
                    mandateStatus + " - " + String.format(
                        context.getString(R.string.mf_available),
                        amount
                    )
                }
            holder.tvAvailableAmount.setColor(
                if (mandateStatus.equals("Approved", ignoreCase = true)
                ) if (MFUtils.isDarkTheme()) R.color.spanish_gray else R.color.bermuda_grey
                else R.color.red_error_indicator
            )
            // The default is matched here, while binding, so a matching row marks itself selected
            // before the styling below reads isSelected for it.
            if (defaultSelection == mandate.consumerCode) selectedPosition = position
        } else if (bankList?.isNotEmpty() == true) {
            val bank = bankList[position]
            bankName = bank.bankName
            holder.tvAccountNumber.text = bank.accountNo
            if (defaultSelection == bank.bankId) selectedPosition = position
        }

        // Selected rows use white or black depending on dark theme, and other rows use
        // spanish_gray or bermuda_grey; the consumer code line below follows the same rule.
        holder.tvAccountNumber.setColor(if (isSelected(position))
            if (MFUtils.isDarkTheme()) R.color.mf_white else R.color.mf_black else
            if (MFUtils.isDarkTheme()) R.color.spanish_gray else R.color.bermuda_grey)

        holder.tvConsumerCode.setColor(if (isSelected(position))
            if (MFUtils.isDarkTheme()) R.color.mf_white else R.color.mf_black else
            if (MFUtils.isDarkTheme()) R.color.spanish_gray else R.color.bermuda_grey)

        if (isSelected(position)) {
            holder.tvAvailableAmount.setFontSemiBold()
            holder.tvAccountNumber.setFontSemiBold()
            holder.tvConsumerCode.setFontSemiBold()
        } else {
            holder.tvAvailableAmount.setFontRegular()
            holder.tvAccountNumber.setFontRegular()
            holder.tvConsumerCode.setFontRegular()
        }
        holder.rbBank.setText(bankName)
        // The radio's checked state is set from selectedPosition on every bind, so it follows the
        // row click handler below rather than keeping its own state.
        holder.rbBank.setOnCheckedChangeListener(null)
        holder.rbBank.isChecked = isSelected(position)
        if (selectedPosition == position) holder.rbBank.setFontSemiBold() else holder.rbBank.setFontRegular()

        // The position is captured at bind time. defaultSelection is cleared so the default match
        // above stops competing with the clicked row during the rebind that notifyDataSetChanged
        // starts.
        holder.itemView.setOnClickListener {
            selectedPosition = position
            defaultSelection = ""
            callback(position)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        val itemViewBinding =
            ItemBankListBinding.inflate(LayoutInflater.from(context), parent, false)
        return BankViewHolder(itemViewBinding)
    }

    /**
     * Holds a row's views. The consumer code and available amount are filled only in mandate mode.
     */
    class BankViewHolder(itemViewBinding: ItemBankListBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        val tvAccountNumber: AppCompatTextView = itemViewBinding.tvAccountNumberValue
        val tvAvailableAmount: AppCompatTextView = itemViewBinding.tvLimitValue
        val tvConsumerCode: AppCompatTextView = itemViewBinding.tvConsumerCodeValue
        val rbBank: RadioButton = itemViewBinding.rbBankValue
    }
}
