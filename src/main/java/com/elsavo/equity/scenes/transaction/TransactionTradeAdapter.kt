/*
 * Shows a list of trade orders in a RecyclerView, where BookViewHolder fills each row, and
 * supports text search through Filterable. updateTransactionTradeAdapter loads data into two
 * lists. transactionList holds the rows currently shown, and filterList holds the full set that
 * the filter searches. The Filter scans filterList and publishResults copies the matches into
 * transactionList. refreshTransactionDataForPosition patches the last traded price of matching
 * rows in place. Row taps reach callBack with code 4 and the row's transaction, and each filter
 * pass reports its match count through onFilter.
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
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.utils.Utils
import com.elsavo.equity.utils.Utils.getCompanyNameForNiftyStocks
import com.elsavo.equity.utils.Utils.getDecimalFormattedNumberStringWithZero
import com.elsavo.equity.utils.Utils.getExchangeTextColor
import com.elsavo.equity.utils.Utils.getTitleCaseWord
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import java.util.Locale

/**
 * Adapter to bind the trade book with Recyclerview
 * */

class TransactionTradeAdapter(
    private val callBack: (Int, Transaction) -> Unit,
    private val onFilter: (Int) -> Unit
) :
    RecyclerView.Adapter<TransactionTradeAdapter.BookViewHolder>(),
    Filterable {

    /**
     * The displayed rows, read by getItemCount and onBindViewHolder. Updates and filter results
     * replace its contents in place, and the reference is never reassigned.
     */
    private var transactionList = mutableListOf<Transaction>()

    // store actual list for filter purpose
    @Volatile
    private var filterList = mutableListOf<Transaction>()

    /**
     * To bind each row item with trade book data
     * */
    class BookViewHolder(private val binding: ViewPortfolioRvItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Caches the tag's original background state from the layout. Views are recycled, so a row
        // that earlier got a flat red colour for MODIFY_FAILED can get its original drawable back
        // when it next shows a modified order.
        private val statusTagBackground = binding.tvEquityStatusTag.background?.constantState

        // Every view that one branch shows is hidden by another branch, and tvStoploss is always
        // made visible again. A recycled row therefore never keeps a state left over from a
        // previous transaction.
        fun bind(transaction: Transaction, callBack: (Int, Transaction) -> Unit) {
            binding.apply {

                val context = itemView.context
                includeEquityDetail.tvSymbol.text = transaction.symbol
                // An empty companyName falls back to a name looked up from the symbol and the
                // segment value.
                includeEquityDetail.tvName.text =
                    if (transaction.companyName.isEmpty()) Utils.getCompanyNameForNiftyStocks(
                        transaction.symbol, transaction.segment.value
                    ) else transaction.companyName
                // Stop-loss orders show stopLossPriceFormatted in the price slot, and all other
                // order types show priceFormatted.
                val price =
                    if (transaction.orderType == "STOP_LOSS_ORDER")
                        transaction.stopLossPriceFormatted
                    else transaction.priceFormatted
                includeEquityDetail.tvPriceValue.text =
                    context.getString(R.string.eq_rupees_formatter_no_space, price)
                includeValueDetail.tvBuyDate.text = context.getString(R.string.eq_transaction_type)
                // The checks run in order: "MTF" ignoring case, then any product containing "FDT"
                // (case-sensitive), then "MSCI" ignoring case and shown as is. Any other product
                // is title-cased.
                val productValue =
                    if (transaction.product.equals("MTF", true))
                        context.getString(R.string.eq_mtf_margin)
                    else if (transaction.product.contains("FDT"))
                        context.getString(R.string.eq_margin)
                    else if (transaction.product.equals("MSCI", true))
                        "MSCI"
                    else getTitleCaseWord(transaction.product)

                // Joins the product label with the lowercased transaction type through
                // eq_space_formatter.
                includeValueDetail.tvBuyDateValue.text =
                    context.getString(
                        R.string.eq_space_formatter, productValue,
                        transaction.transactionType.lowercase(
                            Locale.getDefault()
                        )
                    )
                includeValueDetail.tvBuyPrice.text =
                    context.getString(R.string.eq_executed_qty)
                // Shows the filled quantity against the total quantity, for example 5 and 10
                // passed to eq_slash_formatter.
                includeValueDetail.tvBuyPriceValue.text =
                    context.getString(
                        R.string.eq_slash_formatter,
                        transaction.filledQuantityFormatted,
                        transaction.quantityFormatted
                    )
                includeValueDetail.tvTarget.text =
                    context.getString(R.string.eq_order_date_time)
                includeValueDetail.tvTargetValue.text =
                    (Utils.getFormattedOrderDateTime(transaction.exchangeTimeStamp))
                includeValueDetail.tvStoploss.text =
                    context.getString(R.string.ltp)

                // A last traded price of exactly 0.0 is treated as no price and shown as "-"
                // instead of a rupee amount.
                if (transaction.lastTradedPrice == 0.0) {
                    includeValueDetail.tvStoplossValue.text = "-"
                } else {
                    includeValueDetail.tvStoplossValue.text =
                        context.getString(
                            R.string.eq_rupees_formatter_no_space,
                            (getDecimalFormattedNumberStringWithZero(transaction.lastTradedPrice))
                        )
                }

                includeValueDetail.tvStoploss.visible()
                includeValueDetail.tvStoplossValue.visible()

                val pendingOrderTag: String
                val tagBgColor: String
                // Tag views are set only when status is non-empty. With an empty status they are
                // hidden.
                if (transaction.status.isNotEmpty()) {

                    // The title-cased status is compared by exact string equality with resource
                    // texts below. A match therefore depends on getTitleCaseWord producing the
                    // same spelling as those resources.
                    pendingOrderTag = getTitleCaseWord(transaction.status)


                    // Validity is compared with the GTC and AMO resource texts, ignoring case.
                    // Either match shows the extra tag with the resource text, and any other
                    // validity hides it.
                    if (transaction.validity.equals(context.getString(R.string.gtc), true)) {
                        cvAmoTagContainer.visible()
                        binding.tvAmoStatusTag.text = context.getString(R.string.gtc)
                    } else if (transaction.validity
                            .equals(context.getString(R.string.amo), true)
                    ) {
                        cvAmoTagContainer.visible()
                        binding.tvAmoStatusTag.text = context.getString(R.string.amo)
                    } else {
                        cvAmoTagContainer.gone()
                    }

                    // tagBgColor serves both as the label of tvEquityTag and as the key for its
                    // colour. Modified and MODIFY_FAILED both show the status tag and set the main
                    // label to the pending text. MODIFY_FAILED labels the status tag with the
                    // modified text on a light red background.
                    if (context.getString(R.string.eq_modified) == pendingOrderTag) {
                        cvStatusTagContainer.visible()
                        binding.tvEquityStatusTag.text = pendingOrderTag
                        binding.tvEquityStatusTag.background = statusTagBackground?.newDrawable()
                        tagBgColor = context.getString(R.string.eq_pending)
                    } else if ("MODIFY_FAILED".equals(pendingOrderTag, true)) {
                        cvStatusTagContainer.visible()
                        binding.tvEquityStatusTag.text = context.getString(R.string.eq_modified)
                        binding.tvEquityStatusTag.setBackgroundColor(
                            ContextCompat.getColor(
                                context, R.color.light_red_color
                            )
                        )

                        tagBgColor = context.getString(R.string.eq_pending)
                    } else {
                        // For any other status, the status tag is hidden and the main label shows
                        // the title-cased status itself.
                        cvStatusTagContainer.gone()
                        tagBgColor = pendingOrderTag
                    }

                    // The colour is chosen by exact match on the label: pending gives orange,
                    // cancelled gives blue, rejected gives light red, and any other text falls to
                    // green.
                    val bgColor: Int =
                        when {
                            tagBgColor == context.getString(R.string.eq_pending) -> {
                                ContextCompat.getColor(context, R.color.eq_orange_color)
                            }

                            tagBgColor == context.getString(R.string.eq_cancelled) -> {
                                ContextCompat.getColor(context, R.color.eq_blue_color)
                            }

                            tagBgColor == context.getString(R.string.eq_rejected) -> {
                                ContextCompat.getColor(context, R.color.light_red_color)
                            }

                            else -> {
                                ContextCompat.getColor(context, R.color.green_color)
                            }
                        }

                    binding.tvEquityTag.text = tagBgColor
                    binding.tvEquityTag.setBackgroundColor(bgColor)

                    cvTagContainer.visible()
                } else {
                    // An empty status hides all three tag containers together.
                    cvAmoTagContainer.gone()
                    cvStatusTagContainer.gone()
                    cvTagContainer.gone()
                }

                // For the NFO or CDS segment (case-insensitive), the row shows the segment value
                // and the lot size. Otherwise it shows transaction.exchange and hides the lot
                // size. The text colour comes from getExchangeTextColor for whichever label was
                // chosen.
                val exchange = if ("NFO".equals(
                        transaction.segment.value, true
                    )
                    || "CDS".equals(transaction.segment.value, true)
                ) {
                    binding.includeValueDetail.tvLotSize.text = context.getString(
                        R.string.eq_lot_size_specified,
                        transaction.lotSize
                    )
                    binding.includeValueDetail.tvLotSize.visible()
                    transaction.segment.value
                } else {
                    binding.includeValueDetail.tvLotSize.gone()
                    transaction.exchange
                }
                includeEquityDetail.tvExchange.text = exchange
                includeEquityDetail.tvExchange.setTextColor(
                    ContextCompat.getColor(
                        context, getExchangeTextColor(exchange)
                    )
                )

                // Records the adapter position this row had when it was bound.
                itemView.tag = bindingAdapterPosition
                // Taps are debounced to one per 1500 ms, and each tap reports code 4 with the
                // transaction bound at that time.
                itemView.setOnClickWithDebounce(intervalMillis = 1500L) { callBack(4, transaction) }
            }
        }
    }

    /**
     * Used to filter the orders on basis of transaction type and company name
     * */
    private val filter = object : Filter() {
        // Per the Filter contract this runs on a worker thread. The query is trimmed and
        // lowercased, then matched as a substring of the trimmed, lowercased transaction type or
        // company name. For example, "buy" matches a type of "BUY". A null or empty query returns
        // every entry of filterList.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val tempList: MutableList<Transaction> = ArrayList()
            if (constraint != null && constraint.isNotEmpty()) {
                val sequence = constraint.toString().trim().lowercase(Locale.getDefault())

                for (transaction in filterList) {
                    if (transaction.transactionType.trim().lowercase(Locale.getDefault())
                            .contains(sequence) ||
                        transaction.companyName.trim().lowercase(Locale.getDefault())
                            .contains(sequence)
                    ) {
                        tempList.add(transaction)
                    }
                }
            } else {
                tempList.addAll(filterList)
            }

            val filterResults = FilterResults()
            filterResults.count = tempList.size
            filterResults.values = tempList
            return filterResults
        }

        // onFilter always gets the count, even when it is zero. With zero matches, transactionList
        // is left unchanged, so the previous rows stay on screen.
        override fun publishResults(charSequence: CharSequence?, results: FilterResults?) {
            if (results != null) {
                val count = results.count
                onFilter(count)
                if (count > 0) {
                    transactionList.clear()
                    // The cast relies on performFiltering always storing a
                    // MutableList<Transaction> in values.
                    transactionList.addAll(results.values as MutableList<Transaction>)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getItemCount() = transactionList.size

    /**
     * Used for live update of transaction list
     * */
    fun refreshTransactionDataForPosition(
        position: List<Int>,
        transaction: Transaction
    ) {
        // Positions outside transactionList are skipped. A row is updated when it equals the
        // incoming transaction, or when its status is Modified or Pending (ignoring case) and its
        // scrip code matches ignoring case. Only lastTradedPrice is copied, and only that row is
        // rebound.
        if (position.isNotEmpty()) {
            for (pos in position) {
                if (transactionList.isNotEmpty() && pos in transactionList.indices) {
                    val transactionEntity = transactionList[pos]
                    if (transaction == transactionEntity ||

                        // Detected pending/modified condition and scrip code match
                        (("Modified".equals(
                            transactionEntity.status,
                            true
                        )
                                || "Pending".equals(
                            transactionEntity.status,
                            true
                        ))
                                && transaction.scripCode.equals(transactionEntity.scripCode, true))
                    ) {
                        transactionEntity.lastTradedPrice =
                            transaction.lastTradedPrice
                        notifyItemChanged(pos)
                    }
                }
            }
        }
    }

    /**
     * Used for update Adapter data
     * */
    fun updateTransactionTradeAdapter(list: ArrayList<Transaction>) {
        // The old rows are discarded, so any filter that was applied no longer holds until the
        // filter runs again.
        if (transactionList.isNotEmpty()) transactionList.clear()
        // filterList is replaced by a new copy of the list on every update, so a filter already
        // running keeps iterating its own earlier list.
        filterList = ArrayList(list)
        // Both lists hold the same Transaction objects. The in-place price updates in
        // refreshTransactionDataForPosition therefore also reach the entries that later filter
        // passes return.
        transactionList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Binds by position in transactionList, so positions refer to the filtered rows, not to
     * filterList.
     */
    override fun onBindViewHolder(holder: BookViewHolder, position: Int) =
        holder.bind(transactionList[position], callBack)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BookViewHolder(
            ViewPortfolioRvItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
}
