/*
 * Shows a mixed list of holdings transactions and MTF transaction records in a RecyclerView,
 * giving each element class its own view type and holder. getItemViewType maps each element's
 * class to EQUITY or MTF, onCreateViewHolder builds the matching holder over the same item layout,
 * and onBindViewHolder casts the element back to the class that holder expects. Holdings rows fill
 * the layout's existing fields directly. MTF rows hide some fields and relabel the rest to show
 * quantity, purchase value, purchase price, purchase date and expiry date.
 */
package com.elsavo.equity.scenes.portfolio

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemEquityTransactionHistoryBinding
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.model.EQMTFTransactionHistory
import com.elsavo.equity.scenes.model.TransactionHistory
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.invisible

/**
 * Equity Transaction History Rv Adapter is to display MTF and Holdings Transaction History
 */
class EQTransactionHistoryRvAdapter(private val list: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These negative constants are the only view types onCreateViewHolder accepts; any other
         * value makes it throw.
         */
        const val EQUITY = -1
        const val MTF = -2
    }

    override fun getItemCount(): Int = list.size

    /**
     * Any element class other than the two handled ones falls through to -1, which is the same
     * value as EQUITY.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is TransactionHistory -> EQUITY
            is EQMTFTransactionHistory -> MTF
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EQHoldingsHistoryViewHolder) holder.bind(list[position] as TransactionHistory)
        else if (holder is MTFHistoryViewHolder) holder.bind(list[position] as EQMTFTransactionHistory)
    }

    /**
     * Both holders inflate the same layout. Keeping them as separate view types stops RecyclerView
     * from recycling an MTF-relabelled row into a holdings row, because the holdings binder never
     * resets labels, visibility or gravity.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            MTF -> MTFHistoryViewHolder(
                ItemEquityTransactionHistoryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            EQUITY -> EQHoldingsHistoryViewHolder(
                ItemEquityTransactionHistoryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Mtf Transaction History Holder
     */
    class MTFHistoryViewHolder(private val binding: ItemEquityTransactionHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val mContext = itemView.context
        fun bind(mtfHistoryObj: EQMTFTransactionHistory) {
            binding.ilHistory.apply {
                // Hides the amount, trade number and transaction type label/value pairs, which
                // this row does not fill.
                MFUtils.viewGone(
                    listOf(
                        tvAmount,
                        tvAmountValue,
                        tvTradeNumber,
                        tvTradeNumberValue,
                        tvTransType,
                        tvTransTypeValue
                    )
                )
                // The transaction-date label/value pair is reused to show quantity.
                tvTransDate.text = mContext.getString(R.string.eq_qty)
                tvTransDateValue.text =
                    Utils.getDecimalFormattedNumberString(mtfHistoryObj.quantity)
                // The quantity pair is made invisible rather than gone, so it still takes up its
                // space in the layout.
                tvQty.invisible()
                tvQtyValue.invisible()
                tvPrice.text = mContext.getString(R.string.eq_purchase_value)
                tvPriceValue.text = Utils.getRupeeFormattedDecimalString(
                    mContext,
                    mtfHistoryObj.purchaseValue
                )
                tvSegment.text = mContext.getString(R.string.eq_purchase_price)
                tvSegmentValue.text =
                    Utils.getRupeeFormattedDecimalString(mContext, mtfHistoryObj.price)
                tvOrderType.text = mContext.getString(R.string.eq_purchase_date)
                tvOrderTypeValue.text = Utils.getDateFormatted(mtfHistoryObj.transactionDate)
                tvItemEmpty.text = mContext.getString(R.string.eq_expiry_date)
                // Aligns the expiry date, purchase price and hidden quantity pairs to the end
                // edge.
                tvItemEmpty.gravity = Gravity.END
                tvItemEmptyValue.gravity = Gravity.END
                tvSegment.gravity = Gravity.END
                tvSegmentValue.gravity = Gravity.END
                tvQty.gravity = Gravity.END
                tvQtyValue.gravity = Gravity.END
                tvItemEmptyValue.text = Utils.getDateFormatted(mtfHistoryObj.expiryDate)
            }
        }
    }

    /**
     * Holdings Transaction History Holder
     */
    inner class EQHoldingsHistoryViewHolder(private val binding: ItemEquityTransactionHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(historyObj: TransactionHistory) {
            val exchange = historyObj.exchange
            val transactionType = historyObj.transactionType
            binding.ilHistory.apply {
                // Holdings rows keep the layout's own labels and fill only the values. Quantity is
                // shown with a plain toString, while price and amount go through decimal
                // formatting.
                tvTransDateValue.text =
                    Utils.getDateFormatted(historyObj.transactionDate)
                tvTransTypeValue.text = transactionType
                tvQtyValue.text = historyObj.quantity.toString()
                tvPriceValue.text = Utils.getDecimalFormattedNumberString(historyObj.price)
                tvAmountValue.text = Utils.getDecimalFormattedNumberString(historyObj.amount)
                tvSegmentValue.text = exchange
                tvSegmentValue.setColor(Utils.getExchangeTextColor(exchange))
                tvOrderTypeValue.text = historyObj.orderType
                tvTradeNumberValue.text = historyObj.tradeNumber
                // The colour check compares the type with the eq_buy string, ignoring case. A
                // match is shown in green, and every other value, including any unmatched type, is
                // shown in light red.
                tvTransTypeValue.setColor(
                    if (transactionType.equals(
                            itemView.context.getString(R.string.eq_buy),
                            ignoreCase = true
                        )
                    ) R.color.green_color else R.color.light_red_color
                )
            }
        }
    }
}
