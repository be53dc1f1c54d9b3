/*
 * Shows a list of orders as RecyclerView rows and lets the user filter them by transaction type or
 * company name. updateTransactionOrderAdapter fills two lists: transactionList holds the rows on
 * screen, and filterList is the snapshot the filter searches. The filter rebuilds transactionList
 * from filterList, then reports the match count through onFilter.
 * refreshTransactionDataForPosition patches the last traded price of single rows in place. Each
 * row's ViewHolder sets labels, tags and colours from one Transaction and sends clicks back
 * through callBack.
 */
package com.elsavo.equity.scenes.transaction

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ViewPortfolioRvItemBinding
import com.elsavo.equity.scenes.common.getColorCode
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import java.util.Locale

/**
 * callBack gets a numeric action code and the clicked Transaction, and onFilter gets the number of
 * matches after each filter pass.
 */
class TransactionOrderAdapter(
    private val callBack : (type:Int, item: Transaction) -> Unit,
    private val onFilter : (size:Int) -> Unit
) :
    RecyclerView.Adapter<TransactionOrderAdapter.ViewHolder>(),Filterable{

    /**
     * Rows are drawn from transactionList, while filterList is only read by the filter and is the
     * full set it restores on an empty query.
     */
    private var transactionList = mutableListOf<Transaction>()
    private var filterList = mutableListOf<Transaction>()

    override fun getItemCount(): Int = transactionList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            ViewPortfolioRvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(transactionList[position],callBack)
    }

    /**
     * A non-empty list replaces both lists. An empty list clears the visible rows but leaves
     * filterList as it was, so a later empty query brings back the previous rows.
     */
    fun updateTransactionOrderAdapter(list: ArrayList<Transaction>){
        if (transactionList.isNotEmpty()){
            transactionList.clear()
        }
        if (list.size>0){
            // toMutableList makes a separate list, so clearing or refilling transactionList does
            // not change filterList. The Transaction objects themselves are shared by both lists.
            filterList = list.toMutableList()
        }
        transactionList.addAll(list)
        // The whole list is redrawn, because the row count and contents may all have changed.
        notifyDataSetChanged()
    }

    class ViewHolder(private val binding: ViewPortfolioRvItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Transaction,callBack: (type:Int, item: Transaction) -> Unit){
            val context = itemView.context
            binding.includeEquityDetail.tvSymbol.text = item.symbol
            // A blank companyName falls back to a name lookup by symbol and segment value.
            binding.includeEquityDetail.tvName.text = item.companyName.ifEmpty {
                Utils.getCompanyNameForNiftyStocks(
                    item.symbol,
                    item.segment.value
                )
            }
            // Orders of type STOP_LOSS_ORDER show their stop-loss price instead of the order
            // price.
            binding.includeEquityDetail.tvPriceValue.text =
                context.getString(R.string.eq_rupees_formatter_no_space, if (item.orderType == "STOP_LOSS_ORDER") {
                    item.stopLossPriceFormatted
                } else {
                    item.priceFormatted
                })
            binding.includeValueDetail.tvBuyDate.text =
                context.getString(R.string.eq_transaction_type)
            // A product containing FDT is labelled with the margin string, and MSCI in any case is
            // shown as uppercase MSCI. Any other product is title-cased.
            val product =
                if (item.product.contains("FDT")) context.getString(R.string.eq_margin)
                else if (item.product.equals(
                        "MSCI",
                        ignoreCase = true
                    )
                ) "MSCI"
                else Utils.getTitleCaseWord(item.product)
            binding.includeValueDetail.tvBuyDateValue.text = context.getString(
                R.string.eq_space_formatter,
                product,
                item.transactionType.lowercase(Locale.getDefault())
            )

            binding.includeValueDetail.tvBuyPrice.text = context.getString(R.string.eq_pending_qty)
            // Pending quantity is shown as unfilled quantity then total quantity, joined by the
            // eq_slash_formatter resource.
            binding.includeValueDetail.tvBuyPriceValue.text = context.getString(
                R.string.eq_slash_formatter,
                item.unfilledQuantityFormatted,
                item.quantityFormatted
            )

            binding.includeValueDetail.tvTarget.text = context.getString(R.string.eq_order_date_time)
            binding.includeValueDetail.tvTargetValue.text =
                Utils.getFormattedOrderDateTime(item.exchangeTimeStamp)

            // The LTP row appears only for Modified or Pending orders, in any letter case. A price
            // of exactly 0.0 shows "-", the Cds segment gets four-digit formatting, and other
            // segments use the plain Double string.
            if("Modified".equals(item.status, ignoreCase = true) || "Pending".equals(item.status, ignoreCase = true))
            {
                binding.includeValueDetail.tvStoploss.text = context.getString(R.string.ltp)
                if(item.lastTradedPrice == 0.0)
                {
                    binding.includeValueDetail.tvStoplossValue.text = "-"
                }
                else if (item.segment == EQSegment.Cds) {
                    binding.includeValueDetail.tvStoplossValue.text = String.format(
                        context.getString(R.string.eq_rupees_formatter_no_space),
                        Utils.getFourDigitFormattedString(item.lastTradedPrice)
                    )
                }
                else {
                    binding.includeValueDetail.tvStoplossValue.text =
                        context.getString(
                            R.string.eq_rupees_formatter_no_space,
                            item.lastTradedPrice.toString()
                        )
                }
                binding.includeValueDetail.tvStoploss.visible()
                binding.includeValueDetail.tvStoplossValue.visible()
            }
            else{
                // The LTP row is hidden explicitly because recycled views may still be visible
                // from an earlier item.
                binding.includeValueDetail.tvStoploss.gone()
                binding.includeValueDetail.tvStoplossValue.gone()
            }

            if (item.status.isNotEmpty()) {
                var status = Utils.getTitleCaseWord(item.status)

                // The validity is compared, ignoring case, with the localized gtc and amo strings
                // to decide which tag, if any, to show.
                if(item.validity.equals(context.getString(R.string.gtc),ignoreCase = true)){
                    binding.cvAmoTagContainer.visible()
                    binding.tvAmoStatusTag.text = context.getString(R.string.gtc)
                }else if(item.validity.equals(context.getString(R.string.amo), ignoreCase = true)){
                    binding.cvAmoTagContainer.visible()
                    binding.tvAmoStatusTag.text = context.getString(R.string.amo)
                }else{
                    binding.cvAmoTagContainer.gone()
                }
                // A Modified status gets a grey secondary tag reading Modified, and its main tag
                // is changed to the pending string. MODIFY_FAILED gets a light red Modified tag
                // and is also shown as pending.
                if (context.getString(R.string.eq_modified) == status) {
                    binding.cvStatusTagContainer.visible()
                    binding.tvEquityStatusTag.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.grey_color
                        )
                    )
                    binding.tvEquityStatusTag.text = status
                    status = context.getString(R.string.eq_pending)
                }else if("MODIFY_FAILED".equals(status,ignoreCase = true)){
                    binding.cvStatusTagContainer.visible()
                    binding.tvEquityStatusTag.text = context.getString(R.string.eq_modified)
                    binding.tvEquityStatusTag.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.light_red_color
                        )
                    )
                    status = context.getString(R.string.eq_pending)
                }else{
                    binding.cvStatusTagContainer.gone()
                }
                // The colour is picked by comparing the status with localized strings: pending is
                // orange, cancelled blue, rejected light red, and any other status green.
                val color: Int = when (status) {
                    context.getString(R.string.eq_pending) -> {
                        ContextCompat.getColor(context, R.color.eq_orange_color)
                    }

                    context.getString(R.string.eq_cancelled) -> {
                        context.getColorCode(R.color.eq_blue_color)
                    }

                    context.getString(R.string.eq_rejected) -> {
                        context.getColorCode(R.color.light_red_color)
                    }

                    else -> {
                        context.getColorCode(R.color.green_color)
                    }
                }
                binding.tvEquityTag.text = status
                binding.tvEquityTag.setBackgroundColor(color)
                binding.cvTagContainer.visible()
            } else {
                // With no status, all three tag containers are hidden so that no tags carry over
                // from a recycled row.
                binding.cvTagContainer.gone()
                binding.cvStatusTagContainer.gone()
                binding.cvAmoTagContainer.gone()
            }

            var exchange = ""
            // For NFO or CDS segments, the segment value stands in for the exchange and the lot
            // size is shown. Other segments use item.exchange and hide the lot size.
            if ("NFO".equals(item.segment.value, ignoreCase = true) || "CDS".equals(item.segment.value, ignoreCase = true)) {
                exchange = item.segment.value
                binding.includeValueDetail.tvLotSize.text =
                    context.getString(R.string.eq_lot_size_specified, item.lotSize)
                binding.includeValueDetail.tvLotSize.visible()
            } else {
                binding.includeValueDetail.tvLotSize.gone()
                exchange = item.exchange
            }
            binding.includeEquityDetail.tvExchange.text = exchange
            binding.includeEquityDetail.tvExchange.setTextColor(ContextCompat.getColor(
                context, Utils.getExchangeTextColor(exchange)))
            // The tag stores the position at bind time and is not updated if the rows move later.
            itemView.tag = absoluteAdapterPosition
            // Clicks within 1500 ms of each other are debounced, and each accepted click reports
            // action code 3 with this row's item.
            itemView.setOnClickWithDebounce(1500) {
                callBack.invoke(3,item)
            }
        }

    }

    override fun getFilter(): Filter {
        return filter
    }
    private val filter: Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val filteredList = ArrayList<Transaction>()
            // A null or empty query copies every item from filterList.
            if (charSequence == null || charSequence.isEmpty()) {
                filteredList.addAll(filterList)
            } else {
                // The query is trimmed and lowercased with the default locale and matched as a
                // substring. For example, "buy" matches a transactionType of "BUY " after that
                // value is trimmed and lowercased.
                val filterPattern = charSequence.toString().trim().lowercase(Locale.getDefault())
                filteredList.addAll(filterList.filter { item ->
                    item.transactionType.trim().lowercase(Locale.getDefault()).contains(filterPattern) ||
                            item.companyName.trim().lowercase(Locale.getDefault()).contains(filterPattern)
                })
            }
            // The filtered list and its size go to publishResults, which reads them back.
            return FilterResults().apply {
                count = filteredList.size
                values = filteredList
            }
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            filterResults?.let { results ->
                val resultsCount = results.count
                // onFilter is called with every count, zero included, but the rows are replaced
                // only when the count is above zero. A query with no matches therefore leaves the
                // previous rows on screen.
                onFilter.invoke(resultsCount)
                if( resultsCount > 0) {
                    transactionList.clear()
                    // The cast holds because performFiltering always stores an ArrayList of
                    // Transaction in values.
                    transactionList.addAll(results.values as MutableList<Transaction>)
                    notifyDataSetChanged() // Call once after update
                }
            }
        }
    }

    /**
     * Each position outside the current list bounds is skipped. A row is updated when it equals
     * the incoming transaction, or when it is Modified or Pending and has the same scripCode,
     * ignoring case.
     */
    fun refreshTransactionDataForPosition(position: List<Int>, transaction: Transaction) {
        if (position.isEmpty()) return
        for (i in position) {
            if (transactionList.isNotEmpty() && i >= 0 && i < transactionList.size) {
                val existingTransaction = transactionList[i]
                if (transaction == existingTransaction || (("Modified".equals(existingTransaction.status, ignoreCase = true) || "Pending".equals(existingTransaction.status, ignoreCase = true)) && transaction.scripCode.equals(existingTransaction.scripCode, ignoreCase = true)))
                {
                    // Only the price field of the existing object is changed and only that row is
                    // redrawn. The object is shared, so the change also appears in filterList.
                    existingTransaction.lastTradedPrice = transaction.lastTradedPrice
                    notifyItemChanged(i)
                }
            }
        }
    }


}
