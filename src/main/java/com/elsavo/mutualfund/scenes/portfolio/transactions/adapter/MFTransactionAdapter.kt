/*
 * Shows mutual fund transaction history in a RecyclerView as one summary header row followed by
 * one card per transaction. The adapter keeps a list of transactions and an optional header info
 * object. Adapter position 0 always maps to the header, and position n maps to list index n - 1.
 * setData replaces the list and redraws everything, updateTransactionHistory appends a page and
 * inserts only the new rows, and setHeaderData just stores the header info for the next header
 * bind. Each view holder formats numeric fields as rupee strings and leaves a field's text null
 * when its value is missing.
 */
package com.elsavo.mutualfund.scenes.portfolio.transactions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.IncludeTransactionHistoryHeaderBinding
import com.elsavo.databinding.MfPortfolioTransactionHistoryCardBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.MFTransactionHistory
import com.elsavo.mutualfund.services.model.MFTransactionHistoryInfo
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.visible

@StabilityInferred(parameters = 0)
class MFTransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Transactions in display order; index i is drawn at adapter position i + 1.
     */
    private var items: MutableList<MFTransactionHistory> = mutableListOf()
    /**
     * Summary for the header row; while it is null the header is still bound but left unfilled.
     */
    private var headerInfo: MFTransactionHistoryInfo? = null

    /**
     * One extra row for the header, so an empty list still gives a count of 1 that shows only the
     * header.
     */
    override fun getItemCount(): Int =  items.size + 1

    override fun getItemViewType(position: Int): Int
    {
        // -1 marks the header and -2 a transaction card; onCreateViewHolder relies on these same
        // two values.
        return if (position == 0) -1 else -2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // Header rows get headerInfo; transaction rows shift the position by one to skip the
        // header, so position 3 binds items[2].
        when(holder)
        {
            is SectionHeaderViewHolder -> holder.bind(headerInfo)
            is SectionTransactionViewHolder -> holder.bind(items[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val viewHolder: RecyclerView.ViewHolder
        // Any view type other than the two from getItemViewType ends in an exception.
        when (viewType)
        {
            -1 ->
            {
                // Inflated with attachToRoot false because RecyclerView attaches the row itself.
                val binding = IncludeTransactionHistoryHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                viewHolder = SectionHeaderViewHolder(binding)
            }
            -2 ->
            {
                val binding = MfPortfolioTransactionHistoryCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                viewHolder = SectionTransactionViewHolder(binding)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
        return viewHolder
    }

    /**
     * Replaces the whole list with list's elements and redraws every row, the header included.
     */
    fun setData(list: List<MFTransactionHistory>)
    {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Only stores info and redraws nothing, so the header shows it the next time it is bound, for
     * example after setData.
     */
    fun setHeaderData(info: MFTransactionHistoryInfo)
    {
        this.headerInfo = info
    }

    fun updateTransactionHistory(transactionsList: List<MFTransactionHistory>)
    {
        // New rows start after the header and the existing items: with 5 items loaded, the first
        // appended row lands at adapter position 6.
        val startPosition = this.items.size + 1
        this.items.addAll(transactionsList)
        this.notifyItemRangeInserted(startPosition, transactionsList.size)
    }

    inner class SectionHeaderViewHolder(
        private val binding: IncludeTransactionHistoryHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root)
    {
        private val textView: TextView = this.binding.mfTransactionHistoryInfo.tvAmountValue

        fun bind(info: MFTransactionHistoryInfo?)
        {
            // With null info the views keep whatever they showed before, and the summary block
            // keeps its existing visibility.
            info?.let {
                setHeaderValuesToUI(it)
            }
        }

        private fun setHeaderValuesToUI(info: MFTransactionHistoryInfo)
        {
            // The summary block is made visible only once real info arrives.
            this.binding.mfTransactionHistoryInfo.root.visible()

            // Each total is converted to a Double and rupee-formatted; a null total or a null
            // context sets the text to null.
            this.binding.mfTransactionHistoryInfo.tvInvestedAmountValue.text =
                info.totalInvestmentCost?.toDouble()?.let { itemView.context?.let { context ->
                    Utils.getRupeeFormattedDecimalStringWithZero(
                        context, it)
                } }
            this.binding.mfTransactionHistoryInfo.tvDividendOptionValue.text =
                info.totalDividendPayoutAmount?.toDouble()?.let { itemView.context?.let { context ->
                    Utils.getRupeeFormattedDecimalStringWithZero(
                        context, it) } }
            this.binding.mfTransactionHistoryInfo.tvDividendReinvestValue.text =
                info.totalDividendReinvestmentAmount?.toDouble()?.let { itemView.context?.let { context ->
                    Utils.getRupeeFormattedDecimalStringWithZero(
                        context, it) } }
            this.binding.mfTransactionHistoryInfo.tvAmountValue.text =
                info.totalRedemptionAmount?.toDouble()?.let { itemView.context?.let { context ->
                    Utils.getRupeeFormattedDecimalStringWithZero(
                        context, it) } }
        }
    }

    inner class SectionTransactionViewHolder(
        private val binding: MfPortfolioTransactionHistoryCardBinding
    ) : RecyclerView.ViewHolder(binding.root)
    {
        fun bind(mfRecentTransactionDetail: MFTransactionHistory)
        {
            setTransactionTextValues(mfRecentTransactionDetail)
        }

        private fun setTransactionTextValues(transactionHistoryDetail: MFTransactionHistory)
        {
            // A missing date leaves the text null; otherwise MFUtils formats it.
            this.binding.tvDateValue.text = transactionHistoryDetail.transactionDate?.let {
                MFUtils.getFormattedDateValueWithYYYYFormat(it)
            }
            this.binding.tvTypeValue.text = transactionHistoryDetail.transactionType
            // Amount, stamp duty, STT, TDS and NAV all follow the same pattern: convert to Double
            // and rupee-format, or set null when absent.
            this.binding.tvAmountValue.text =
                transactionHistoryDetail.amount?.toDouble()?.let { itemView.context?.let { context ->
                    Utils.getRupeeFormattedDecimalStringWithZero(
                        context, it) } }
            this.binding.tvStampValue.text =
                transactionHistoryDetail.stampDuty?.toDouble()?.let { itemView.context?.let { context ->
                    Utils.getRupeeFormattedDecimalStringWithZero(
                        context, it) } }
            this.binding.tvSttValue.text =
                transactionHistoryDetail.stt?.toDouble()?.let { itemView.context?.let { context ->
                    Utils.getRupeeFormattedDecimalStringWithZero(
                        context, it) } }
            this.binding.tvTdsTextValue.text = transactionHistoryDetail.tds?.toDouble()?.let { itemView.context?.let { context ->
                Utils.getRupeeFormattedDecimalStringWithZero(
                    context, it) } }
            this.binding.tvPriceValue.text =
                transactionHistoryDetail.nav?.toDouble()?.let { itemView.context?.let { context ->
                    Utils.getRupeeFormattedDecimalStringWithZero(
                        context, it) } }
            // Units come preformatted from the model and are shown as they are, unlike the rupee
            // amounts above.
            this.binding.tvUnitsValue.text = transactionHistoryDetail.unitsFormatted
            this.binding.tvBalancedUnitsValue.text = transactionHistoryDetail.balanceUnitsFormatted
        }
    }

}
