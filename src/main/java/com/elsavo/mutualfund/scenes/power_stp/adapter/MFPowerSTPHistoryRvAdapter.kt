/*
 * Shows a list of Power STP transaction history entries as cards, one per item of the supplied
 * list. onBindViewHolder first resets the package-level srlNo counter from the adapter position
 * and then calls bind on the holder. bind reuses a generic card layout and sets each label and
 * value pair from string resources and the entry's fields. Rupee amounts are formatted through
 * Utils, and a zero NAV or units value is shown as a dash.
 */
package com.elsavo.mutualfund.scenes.power_stp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.MfPowerStpTransactionHistoryBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.MFPowerSTPTransactionHistory
import com.elsavo.scenes.visible

class MFPowerSTPHistoryRvAdapter(
    private val historyList: List<MFPowerSTPTransactionHistory>
) : RecyclerView.Adapter<MFPowerSTPHistoryRvAdapter.TransactionsViewHolder>() {
    override fun onBindViewHolder(holder: TransactionsViewHolder, position: Int) {
        // srlNo is one top-level counter shared by every row, so it is reset from the position on
        // each bind; the order in which rows are bound while scrolling therefore does not change
        // what a row gets.
        srlNo = position+1
        holder.bind(historyList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionsViewHolder {
        val itemView = MfPowerStpTransactionHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransactionsViewHolder(itemView)
    }

    override fun getItemCount(): Int = historyList.size

    class TransactionsViewHolder(private val itemViewBinding: MfPowerStpTransactionHistoryBinding) : RecyclerView.ViewHolder(itemViewBinding.root){

        fun bind(data: MFPowerSTPTransactionHistory){
            val context = itemView.context
            setVisibility()
            with(itemViewBinding.ilCardView){
                tvSipAmount.text = context.getString(R.string.serial_no)
                // The post-increment shows the value set just before bind and then advances the
                // counter; position 0 shows 1 and leaves srlNo at 2.
                tvSipAmountValue.text = srlNo++.toString()

                tvNextInstallment.text = context.getString(R.string.mf_power_stp_source_value)
                // The pre-formatted text is used when it is present; a null or empty string falls
                // back to formatting the raw sourceSchemeValue as rupees.
                tvNextInstallmentValue.text = data.sourceSchemeValueFormatted.takeUnless { it.isNullOrEmpty() } ?: rupeeString(data.sourceSchemeValue)

                tvSipExpiryDate.text = context.getString(R.string.base_stp_value)
                tvSipExpiryDateValue.text = rupeeString(data.baseStpAmount)

                tvSipAmount.text = context.getString(R.string.allocation_multiplier)
                tvSipAmountValue.text = "${data.allocationMultiplier}X"

                tvFolioNumber.text = context.getString(R.string.actual_transfer_value)
                tvFolioNumValue.text = rupeeString(data.actualStpAmount)

                tvInstallmentText.text = context.getString(R.string.nav)
                // A NAV of exactly 0.0 is shown as "-"; any other value uses Double.toString, so
                // 12.5 shows as "12.5".
                tvInstallmentTextValue.text = data.nav.takeIf { it != 0.0 }?.toString() ?: "-"

                tvSipIncreaseBy.text = context.getString(R.string.mf_units)
                tvSipIncreaseByValue.text = data.units.takeIf { it !=0.0 }?.toString() ?: "-"

                tvSipFrequency.text = context.getString(R.string.withdraw_transaction_date)
                tvSipFrequencyValue.text = data.transactionDate

            }
        }

        /**
         * This runs at the start of every bind, so the NAV, units and date rows are visible even
         * if a recycled view held them in another state.
         */
        private fun setVisibility() = with(itemViewBinding.ilCardView) {
            tvInstallmentText.visible()
            tvInstallmentTextValue.visible()

            tvSipIncreaseBy.visible()
            tvSipIncreaseByValue.visible()

            tvSipFrequency.visible()
            tvSipFrequencyValue.visible()
        }

        private fun rupeeString(value: Double): String = Utils.getRupeeFormattedDecimalString(itemView.context, value)
    }
}
