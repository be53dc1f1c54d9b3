/*
 * Shows a user's equity holdings in a RecyclerView, with a summary header at row 0 outside search
 * mode. portfolioList holds the rows currently shown. filterList holds the full holdings that the
 * Filter searches, and it is locked because Filter runs performFiltering on a worker thread.
 * updatePortfolioRVAdapter loads both lists with the same Portfolio objects, updateHeader supplies
 * the header data, and refreshDataForPosition copies live price fields into the held objects and
 * recomputes header totals. The search flag changes row count, view types and row indexing, and
 * setSearch does not notify, so the caller must refresh after toggling it.
 */
package com.elsavo.equity.scenes.portfolio

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.PortfolioHoldingItemBinding
import com.elsavo.databinding.PortfolioSummaryBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.model.EquityInvestorDashboard
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import java.util.Locale

/**
 * The constructor callbacks: redeemItemClick is wired to the header's review button,
 * portfolioItemClick receives 5 and the tapped holding, and onFilter receives the match count of
 * every filter pass, including zero.
 */
class PortfolioHoldingsAdapter(
    private val redeemItemClick: () -> Unit,
    private val portfolioItemClick: (Int, Portfolio) -> Unit,
    private val onFilter: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Header position passed to notifyItemChanged in updateHeader. It is not reassigned in this
     * class, so it stays 0.
     */
    private var NOTIFY = 0
    /**
     * Rows shown on screen. In search mode this is the filtered subset, otherwise the full
     * holdings.
     */
    private val portfolioList: MutableList<Portfolio> = mutableListOf()
    /**
     * Full holdings used as the search source. Every access here is wrapped in
     * synchronized(filterList), because performFiltering reads it off the UI thread.
     */
    private val filterList: MutableList<Portfolio> = mutableListOf()
    /**
     * Read through the search property by getItemCount, getItemViewType, getItem and
     * onCreateViewHolder.
     */
    private var isSearchShown = false
    /**
     * Summary data for the header. While it is null, the header row is created but never bound,
     * and the totals are not recomputed.
     */
    private var investorDashboard: EquityInvestorDashboard? = null
    private val TYPE_HEAD = -1
    private val TYPE_LIST = -2

    /**
     * Android's Filter runs performFiltering on a background thread and publishResults on the UI
     * thread, so only publishResults touches portfolioList and notifies.
     */
    private val filter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            var filteredList: MutableList<Portfolio> = mutableListOf()
            // Copying under the lock gives a stable snapshot, so a concurrent
            // updatePortfolioRVAdapter cannot change the list while it is iterated. The copy still
            // refers to the same Portfolio objects.
            val source = synchronized(filterList) { filterList.toMutableList() }
            if (constraint.isNullOrEmpty()) {
                // An empty query returns a snapshot of filterList. publishResults then
                // refills portfolioList from it, restoring the full holdings.
                filteredList = source
            } else {
                // Case-insensitive substring match on the trimmed symbol or company name. For
                // example, the query " inf " becomes "inf" and matches the symbol "INFY".
                val searchText = constraint.toString().trim().lowercase(Locale.getDefault())
                for (s in source) {
                    if (s.symbol.trim().lowercase(Locale.getDefault()).contains(searchText) ||
                        s.companyName.trim().lowercase(Locale.getDefault()).contains(searchText)
                    ) {
                        filteredList.add(s)
                    }
                }
            }
            val filterResults = FilterResults()
            filterResults.count = filteredList.size
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A zero count is still reported through onFilter, but the count check below leaves
            // portfolioList and the display as they were.
            if (results == null) return
            val count = results.count
            onFilter(count)
            if (count > 0) {
                portfolioList.clear()
                // The cast relies on performFiltering always storing a MutableList<Portfolio> in
                // values.
                portfolioList.addAll(results.values as MutableList<Portfolio>)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Outside search mode, row 0 is the header, so list rows are shifted by one: position 3 maps
     * to portfolioList[2].
     */
    private fun getItem(position: Int): Portfolio {
        return if (search) portfolioList[position] else portfolioList[position - 1]
    }

    private val search: Boolean
        get() = isSearchShown

    /**
     * Current value is the sum of latestValue over the given list, written into the dashboard.
     */
    private fun updateCurrentAmount(portfolios: ArrayList<Portfolio>, data: EquityInvestorDashboard) {
        var currentAmount = 0.0
        for (portfolio in portfolios) {
            currentAmount += portfolio.latestValue
        }
        data.currentAmount = currentAmount
    }

    /**
     * Order matters: profitAndLoss must be written before its percentage is derived, and
     * todayChange before todayChangePercentage. Nothing is computed when no dashboard has been
     * set.
     */
    private fun updateHoldingsSummary(list: ArrayList<Portfolio>) {
        investorDashboard?.let { dashboard ->
            updateCurrentAmount(list, dashboard)
            updateProfitAndLoss(list, dashboard)
            updateProfitAndLossPercentage(list, dashboard)
            updateTodayChange(list, dashboard)
            updateTodayChangePercentage(dashboard)
        }
    }

    /**
     * P&L is the sum of latestValue minus purchaseValue. For example, holdings (1200, 1000) and
     * (450, 500) give 200 + (-50) = 150.
     */
    private fun updateProfitAndLoss(list: ArrayList<Portfolio>, data: EquityInvestorDashboard) {
        var totalProfit = 0.0
        for (portfolio in list) {
            val profit = portfolio.latestValue - portfolio.purchaseValue
            totalProfit += profit
        }
        data.profitAndLoss = totalProfit
    }

    /**
     * Percentage is profitAndLoss divided by total purchase value times 100, e.g. 150 / 1500 * 100
     * = 10. It is only written when profitAndLoss is non-null.
     */
    private fun updateProfitAndLossPercentage(list: ArrayList<Portfolio>, data: EquityInvestorDashboard) {
        var totalInvestedAmount = 0.0
        for (portfolio in list) {
            totalInvestedAmount += portfolio.purchaseValue
        }
        val profitAndLossPercentage = data.profitAndLoss?.toDouble()?.div(totalInvestedAmount)?.times(100)
        if (profitAndLossPercentage != null) {
            data.overallProfitPercentage = profitAndLossPercentage
        }
    }

    /**
     * Today's change is the summed latestValue minus the dashboard's prevClose, e.g. 1650 - 1600 =
     * 50.
     */
    private fun updateTodayChange(list: ArrayList<Portfolio>, data: EquityInvestorDashboard) {
        var currentAmount = 0.0
        for (portfolio in list) {
            currentAmount += portfolio.latestValue
        }
        data.todayChange = currentAmount - data.prevClose
    }

    /**
     * Expressed against prevClose: 50 / 1600 * 100 = 3.125.
     */
    private fun updateTodayChangePercentage(data: EquityInvestorDashboard) {
        data.todayChangePercentage = data.todayChange / data.prevClose * 100
    }

    override fun getFilter(): Filter {
        return filter
    }

    /**
     * Search mode has no header. Otherwise one extra row is added for the header only when there
     * is at least one holding, so an empty list shows no rows at all.
     */
    override fun getItemCount(): Int {
        if (search) {
            return portfolioList.size
        }
        var itemCount = portfolioList.size
        if (itemCount > 0) itemCount++
        return itemCount
    }

    /**
     * Outside search mode only position 0 is the header. In search mode every row is a holding.
     */
    override fun getItemViewType(position: Int): Int {
        return if (search) {
            TYPE_LIST
        } else {
            if (position == 0) TYPE_HEAD else TYPE_LIST
        }
    }

    /**
     * Binding exceptions are logged to Crashlytics instead of crashing the list. The header binds
     * only once investorDashboard is set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (holder) {
                is ListViewHolder -> holder.bind(getItem(position), portfolioItemClick)
                is HeaderViewHolder -> {
                    investorDashboard?.let { data ->
                        holder.bind(data, redeemItemClick)
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * In search mode only TYPE_LIST is accepted. Any view type not handled by a branch throws
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (search) {
            if (viewType == TYPE_LIST) {
                ListViewHolder(
                    parent.context,
                    LayoutInflater.from(parent.context).inflate(R.layout.portfolio_holding_item, parent, false)
                )
            } else {
                throw ClassCastException("Unknown viewType $viewType")
            }
        } else {
            when (viewType) {
                TYPE_LIST -> {
                    ListViewHolder(
                        parent.context,
                        LayoutInflater.from(parent.context).inflate(R.layout.portfolio_holding_item, parent, false)
                    )
                }

                TYPE_HEAD -> {
                    HeaderViewHolder(
                        parent.context,
                        LayoutInflater.from(parent.context).inflate(R.layout.portfolio_summary, parent, false)
                    )
                }

                else -> {
                    throw ClassCastException("Unknown viewType $viewType")
                }
            }
        }
    }

    /**
     * Copies only last traded price, latest value, total gain and gain percentage from
     * portfolio[position] onto the held object, keeping all other fields. Because the lists share
     * Portfolio objects, a change made through either list shows in every row that holds the same
     * object.
     */
    fun refreshDataForPosition(position: Int, portfolio: ArrayList<Portfolio>) {
        // In search mode the index refers to filterList, not to the filtered rows on screen, and
        // the header totals are not recomputed.
        if (isSearchShown) {
            if (position >= 0 && position < filterList.size) {
                val sourcePortfolio = portfolio[position]
                val targetportfolio = filterList[position]

                targetportfolio.lastTradedPrice = sourcePortfolio.lastTradedPrice
                targetportfolio.latestValue = sourcePortfolio.latestValue
                targetportfolio.totalGain = sourcePortfolio.totalGain
                targetportfolio.totalGainPercentage = sourcePortfolio.totalGainPercentage

                // A full refresh is used because the filtered row for this holding can sit at a
                // different position than its filterList index.
                notifyDataSetChanged()
            }
        } else {
            // The index must fit both the incoming list and portfolioList before anything is
            // copied.
            if (position >= 0 && position < portfolio.size && position < portfolioList.size) {
                val sourcePortfolio = portfolio[position]
                val targetportfolio = portfolioList[position]
                targetportfolio.lastTradedPrice = sourcePortfolio.lastTradedPrice
                targetportfolio.latestValue = sourcePortfolio.latestValue
                targetportfolio.totalGain = sourcePortfolio.totalGain
                targetportfolio.totalGainPercentage = sourcePortfolio.totalGainPercentage
                investorDashboard?.let {
                    // Header totals are recomputed from the incoming list, not from portfolioList,
                    // so the summary reflects the caller's data.
                    updateHoldingsSummary(portfolio)
                }
                notifyDataSetChanged()
            }
        }
    }


    /**
     * Changes row count and view types without notifying; the caller must trigger a refresh
     * afterwards.
     */
    fun setSearch(data: Boolean) {
        isSearchShown = data
    }

    /**
     * Stores the summary and rebinds position NOTIFY. In search mode position 0 is a holding row,
     * so that row is rebound instead.
     */
    fun updateHeader(list: EquityInvestorDashboard) {
        investorDashboard = list
        notifyItemChanged(NOTIFY);
    }

    /**
     * Both branches do the same work. filterList is replaced on every update, so an empty update
     * clears both the shown rows and the search source. Both lists end up sharing the same
     * Portfolio objects.
     */
    fun updatePortfolioRVAdapter(holdingList: ArrayList<Portfolio>) =
        if (portfolioList.isNotEmpty()) {
            portfolioList.clear()
            // Clearing and refilling under the lock means performFiltering's snapshot sees either
            // the whole old list or the whole new one.
            synchronized(filterList) {
                filterList.clear()
                filterList.addAll(holdingList)
            }
            portfolioList.addAll(holdingList)
            notifyDataSetChanged()
        } else {
            synchronized(filterList) {
                filterList.clear()
                filterList.addAll(holdingList)
            }
            portfolioList.addAll(holdingList)
            notifyDataSetChanged()
        }

    /**
     * Binds one holding row. The constructor context is used for string and color lookups.
     */
    class ListViewHolder(private val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: PortfolioHoldingItemBinding = PortfolioHoldingItemBinding.bind(itemView)

        /**
         * Positive amounts are green, exactly 0.0 is black, and negative amounts are light red.
         */
        private fun applyColorBasedOnAmount(textView: TextView, amount: Double) {
            val colorRes = when {
                amount > 0 -> R.color.green_color
                amount == 0.0 -> R.color.black
                else -> R.color.light_red_color
            }
            val color = ContextCompat.getColor(context, colorRes)
            textView.setTextColor(color)
        }

        /**
         * Day P&L counts withheld shares too. For example, LTP 105, previous close 100 and
         * quantity 8 + 2 withheld give 5 * 10 = 50, and a percentage of 5 / 100 * 100 = 5.
         */
        private fun calculateDayPLDetails(portfolio: Portfolio): Pair<Double, String> {
            val totalQuantity = portfolio.quantity + portfolio.withheldQuantity
            val dayPLAmount = (portfolio.lastTradedPrice - portfolio.prevClosePrice) * totalQuantity
            val dayPLPercentage =
                ((portfolio.lastTradedPrice - portfolio.prevClosePrice) / portfolio.prevClosePrice) * 100

            val dayPLText = context.getString(
                R.string.eq_net_change_percent_formatter,
                Utils.getDecimalFormattedNumberStringWithZero(dayPLAmount),
                Utils.getDecimalFormattedNumberStringWithZero(dayPLPercentage)
            )

            return Pair(dayPLAmount, dayPLText)
        }

        private fun getDayPLTextAndSetColor(portfolio: Portfolio): String {
            // When either price is zero, a placeholder is shown and the color is not set on this
            // path. This also keeps the percentage from dividing by zero.
            return if (portfolio.lastTradedPrice == 0.00 || portfolio.prevClosePrice == 0.00) {
                context.getString(R.string.placeholder_no_value)
            } else {
                val (dayPLAmount, dayPLText) = calculateDayPLDetails(portfolio)
                applyColorBasedOnAmount(binding.tvDayPlValue, dayPLAmount)
                dayPLText
            }
        }

        /**
         * Fills every text field of the row and sets the click listener on each bind, so recycled
         * views always carry the latest holding.
         */
        fun bind(portfolio: Portfolio, portfolioItemClick: (Int, Portfolio) -> Unit) = binding.run {
            tvSymbol.text = portfolio.symbol
            // An empty company name is looked up from the symbol and segment, "NA" is shown as
            // blank, and any other name is shown as given.
            if (portfolio.companyName.isEmpty()) {
                tvName.text = if (portfolio.companyName.isEmpty()) {
                    Utils.getCompanyNameForNiftyStocks(
                        portfolio.symbol,
                        portfolio.segment.value
                    )
                } else portfolio.companyName
            } else tvName.text = if (portfolio.companyName != "NA") portfolio.companyName else ""
            tvLtp.text = context.getString(R.string.ltp)
            // For the CDS segment, average cost and purchase value are formatted with four digits.
            // Other segments use the preformatted strings on Portfolio.
            if (portfolio.segment == EQSegment.Cds) {
                tvLtpValue.text = String.format(
                    context.getString(R.string.eq_rupees_formatter_no_space),
                    Utils.getDecimalFormattedNumberStringWithZero(portfolio.lastTradedPrice)
                )
                tvAvgCost.text = context.getString(R.string.eq_avg_price)
                tvAvgCostValue.text = String.format(
                    context.getString(R.string.eq_rupees_formatter_no_space),
                    Utils.getFourDigitFormattedString(portfolio.averagePurchaseValue)
                )
                tvBuyDateValue.text = String.format(
                    context.getString(R.string.eq_rupees_formatter_no_space),
                    Utils.getFourDigitFormattedString(portfolio.purchaseValue)
                )
                tvLatestValue.text = String.format(
                    context.getString(R.string.eq_rupees_formatter_no_space),
                    Utils.getDecimalFormattedNumberStringWithZero(portfolio.latestValue)
                )
            } else {
                tvLtpValue.text = context.getString(
                    R.string.eq_rupees_formatter_no_space,
                    Utils.getDecimalFormattedNumberStringWithZero(portfolio.lastTradedPrice)
                )
                tvAvgCost.text = context.getString(R.string.eq_avg_price)
                tvAvgCostValue.text = context.getString(
                    R.string.eq_rupees_formatter_no_space,
                    portfolio.averagePurchaseValueFormatted
                )
                tvBuyDateValue.text = context.getString(
                    R.string.eq_rupees_formatter_no_space,
                    portfolio.purchaseValueFormatted
                )
                tvLatestValue.text = context.getString(
                    R.string.eq_rupees_formatter_no_space,
                    Utils.getDecimalFormattedNumberStringWithZero(portfolio.latestValue)
                )
            }
            tvLatest.text = context.getString(R.string.latest_value)

            tvDayPl.text = context.getString(R.string.day_p_l)
            tvDayPlValue.text = getDayPLTextAndSetColor(portfolio)

            tvPL.text = context.getString(R.string.overall_pl)
            // A zero latest or purchase value shows a dash placeholder instead of the gain.
            val plValue = if(portfolio.latestValue == 0.00 || portfolio.purchaseValue == 0.00) {
                "-       "
            } else {
                context.getString(
                    R.string.eq_net_change_percent_formatter,
                    Utils.getDecimalFormattedNumberStringWithZero(portfolio.totalGain),
                    Utils.getDecimalFormattedNumberStringWithZero(portfolio.totalGainPercentage)
                )
            }
            tvPLValue.text = plValue

            // The color depends only on the sign of totalGain, so it is applied even when the
            // placeholder is shown.
            if (portfolio.totalGain >= 0) tvPLValue.setTextColor(ContextCompat.getColor(context,R.color.green_color))
            else tvPLValue.setTextColor(ContextCompat.getColor(context,R.color.light_red_color))

            tvPL.visible();
            tvPLValue.visible();
            tvBuyDate.text = context.getString(R.string.eq_purchase_value)
            // The exchange badge is hidden when the exchange equals the NSE string resource. Its
            // text and color are still set below.
            if(context.getString(R.string.nse) == portfolio.exchange){
                tvExchange.gone()
            }else{
                tvExchange.visible()
            }
            // Total quantity includes the withheld quantity
            val totalQuantity = portfolio.quantity + portfolio.withheldQuantity
            MFUtils.viewVisible(listOf(tvQtyValue, tvQty))
            tvQtyValue.text = Utils.getDecimalFormattedNumberString(totalQuantity)
            // NFO and CDS holdings show their segment in the badge; all other holdings show the
            // exchange name.
            val exchange = if ("NFO".equals(
                    portfolio.segment.value,
                    ignoreCase = true
                ) || "CDS".equals(portfolio.segment.value, ignoreCase = true)
            ) {
                portfolio.segment.value
            } else {
                portfolio.exchange
            }
            tvExchange.text = exchange
            tvExchange.setTextColor(
                ContextCompat.getColor(
                    context,
                    Utils.getExchangeTextColor(exchange)
                )
            )

            // The tag stores the position at bind time. The click hands back the bound Portfolio
            // object, not a lookup by position.
            itemView.setTag(bindingAdapterPosition)
            itemView.setOnClickListener {
                portfolioItemClick(5, portfolio)
            }
        }
    }

    /**
     * Binds the portfolio summary header from an EquityInvestorDashboard.
     */
    class HeaderViewHolder(private val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val headerViewBinding = PortfolioSummaryBinding.bind(itemView)

        /**
         * Zero and positive values are green, and negative values are light red.
         */
        private fun setProfitLossTextColor(
            context: Context,
            value: Double,
            view: AppCompatTextView
        ) {
            if (value >= 0) {
                view.setTextColor(ContextCompat.getColor(context, R.color.green_color))
            } else {
                view.setTextColor(ContextCompat.getColor(context, R.color.light_red_color))
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(data: EquityInvestorDashboard, redeemItemClick: () -> Unit) {
            // Uses the item view's context rather than the one passed to the constructor.
            val context = this.itemView.context
            headerViewBinding.run {
                // The whole header is hidden when today's change percentage, P&L, current amount
                // and invested amount are all zero. Otherwise the root and today views are shown
                // and the review button is hidden.
                if (data.todayChangePercentage == 0.0 && data.profitAndLoss == 0.0 && data.currentAmount == 0.0 && data.investedAmount == 0.0) {
                    root.gone()
                } else {
                    if (com.elsavo.utils.Utils.isFIAFlavor()) {
                        eqToday.visible()
                        eqTodayvalue.visible()
                        root.visible()
                        btnPortfolioReview.gone()
                    } else {
                        eqToday.visible()
                        eqTodayvalue.visible()
                        root.visible()
                        btnPortfolioReview.gone()
                    }
                }
                // A strictly positive percentage uses the plus formatter, and zero or negative
                // uses the plain one. The color below follows todayChange, not the percentage.
                if (data.todayChangePercentage > 0) {
                    eqTodayvalue.text = context?.getString(R.string.eq_frequency_plusformatter)?.format(
                        Utils.getRupeeString(
                            context,
                            Utils.getDecimalFormattedNumberStringWithZero(data.todayChange)
                        ),
                        Utils.getDecimalFormattedNumberStringWithZero(data.todayChangePercentage)
                    )
                } else {
                    eqTodayvalue.text = context?.getString(R.string.eq_frequency_formatter)?.format(
                        Utils.getRupeeString(
                            context,
                            Utils.getDecimalFormattedNumberStringWithZero(data.todayChange)
                        ),
                        Utils.getDecimalFormattedNumberStringWithZero(data.todayChangePercentage)
                    )
                }
                setProfitLossTextColor(context!!, data.todayChange, eqTodayvalue)

                // P&L text is only written when profitAndLoss is non-null, while its color always
                // follows overallProfitPercentage.
                data.profitAndLoss?.let {
                    if (data.overallProfitPercentage > 0) {
                        eqPlvalue.text =
                            context.getString(R.string.eq_frequency_plusformatter)?.format(
                                Utils.getRupeeString(
                                    context,
                                    Utils.getDecimalFormattedNumberStringWithZero(
                                        it.toDouble()
                                    )
                                ),
                                Utils.getDecimalFormattedNumberStringWithZero(data.overallProfitPercentage)
                            )
                    } else {
                        eqPlvalue.text = context.getString(R.string.eq_frequency_formatter)?.format(
                            Utils.getRupeeString(
                                context,
                                Utils.getDecimalFormattedNumberStringWithZero(
                                    it.toDouble()
                                )
                            ),
                            Utils.getDecimalFormattedNumberStringWithZero(data.overallProfitPercentage)
                        )
                    }
                }
                setProfitLossTextColor(context, data.overallProfitPercentage, eqPlvalue)

                data.currentAmount?.let {
                    currentValueTxt.text = Utils.getRupeeString(
                        context,
                        Utils.getDecimalFormattedNumberStringWithZero(it.toDouble())
                    )
                }
                data.run {
                    // Current value is dark green above the invested amount, black at exactly
                    // zero, and dark red otherwise. For example, current 1000 with invested 1000
                    // is dark red.
                    ifNotNull(data.currentAmount, data.investedAmount) { currentAmt, investedAmt ->
                        val currentValueColor =
                            if (currentAmt.toDouble() > investedAmt.toDouble()) ContextCompat.getColor(
                                context,
                                R.color.dark_green
                            ) else if (currentAmt.toDouble() == 0.00) ContextCompat.getColor(
                                context,
                                R.color.black
                            ) else ContextCompat.getColor(context, R.color.dark_red)
                        setTextColor(currentValueTxt, currentValueColor)
                    }
                }
                // Invested amount text is only written when the value is non-null, so a recycled
                // header otherwise keeps its previous text.
                data.investedAmount?.let {
                    totalinvestValue.text = Utils.getRupeeString(
                        context, Utils.getDecimalFormattedNumberStringWithZero(
                            it.toDouble()
                        )
                    )
                }
                // The listener is set even while the button is hidden, so it only fires once the
                // button is made visible.
                btnPortfolioReview.setOnClickListener {
                    redeemItemClick()
                }
            }
        }

        private fun setTextColor(view: AppCompatTextView, color: Int) {
            view.setTextColor(color)
        }
    }
}
