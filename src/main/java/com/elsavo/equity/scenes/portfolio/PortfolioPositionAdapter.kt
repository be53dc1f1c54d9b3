/*
 * Shows an equity portfolio in a RecyclerView as a summary header followed by one card per
 * position, and supports text search that drops the header. The host pushes data in through
 * updatePortfolioRVAdapter and updateHeader or refreshDataForPosition, and sets the open and
 * closed section indexes that ListViewHolder uses to place section titles. portfolioList holds the
 * rows currently shown, while filterList keeps the full set that portfolioFilter searches. The
 * search flag decides whether adapter position 0 is the header, so item count, view type, item
 * lookup and holder creation all branch on it. Row clicks and the header button are passed back to
 * the host through the constructor callbacks.
 */
package com.elsavo.equity.scenes.portfolio

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.PortfolioSummaryBinding
import com.elsavo.databinding.ViewPortfolioRvItemBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * redeemItemClick is wired to the header button, portfolioItemClick receives an action code plus a
 * Portfolio from row clicks, and onFilter receives the match count after each search.
 */
class PortfolioPositionAdapter(private val redeemItemClick: () -> Unit,
                               private val portfolioItemClick: (Int, Portfolio) -> Unit,
                               private val onFilter: (itemCount: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * The rows currently displayed; publishResults replaces its contents with search matches, so
     * it can be a subset of filterList.
     */
    private var portfolioList = mutableListOf<Portfolio>()
    /**
     * Negative values keep these view types apart from any non-negative type; getItemViewType
     * returns only these two.
     */
    private val TYPE_HEAD = -1
    private val TYPE_LIST = -2
    /**
     * Adapter position of the header row; updateHeader refreshes only this position.
     */
    private var NOTIFY = 0

    /**
     * Header texts, all null until updateHeader or updatePortfolioPosition sets them;
     * investedAmount is set only by updateHeader.
     */
    private var eqProfitLoss: String? = null
    private var currentAmount: String? = null
    private var investedAmount: String? = null
    /**
     * Text colour for the header's current value and P/L, chosen by the sign of the total gain in
     * updatePortfolioPosition or passed in through updateHeader.
     */
    internal var currentValueColor: Int = 0
    /**
     * Adapter position where the closed-positions section starts; rows at or after it are disabled
     * when their mtom is set, and with the default 0 that is every such row.
     */
    private var closePosIndex: Int = 0
    /**
     * Number of open positions, -1 until setOpenPositionIndex is called; only a value above 0
     * makes row 1 show the open-positions title.
     */
    private var openPositionsCount: Int = -1

    /**
     * Written on the UI thread by updatePortfolioRVAdapter and read by performFiltering on the
     * filter's worker thread, hence the volatile reference.
     */
    @Volatile
    private var filterList: MutableList<Portfolio> = ArrayList()

    /**
     * When true there is no header row: getItemCount, getItemViewType, getItem and
     * onCreateViewHolder all read this flag, so row indexes shift by one when it changes.
     */
    var search = false

    /**
     * Total P/L text and colour for the closed-positions title row; either may be null, in which
     * case that row's total text is not set.
     */
    private var closedProfitLoss: String ?= null
    private var closedValueColor: Int ?= null

    fun setClosePositionIndex(closePos: Int){
        closePosIndex = closePos
    }

    fun setOpenPositionIndex(openPos: Int){
        openPositionsCount = openPos
    }

    /**
     * Stores all header values and rebinds only the header position, leaving position rows
     * untouched.
     */
    fun updateHeader(
        currentAmount: String,
        investedAmount: String,
        eqProfitLoss: String,
        currentValueColor: Int,
        closedProfitLoss : String?,
        closedValueColor : Int?
    ) {
        this.eqProfitLoss = eqProfitLoss
        this.currentAmount = currentAmount
        this.investedAmount = investedAmount
        this.currentValueColor = currentValueColor
        this.closedProfitLoss = closedProfitLoss
        this.closedValueColor = closedValueColor
        this.notifyItemChanged(NOTIFY)
    }

    /**
     * Loads a new position list: portfolioList is cleared and refilled, and filterList gets its
     * own copy, so later search results written into portfolioList never shrink the set that
     * searches run against.
     */
    fun updatePortfolioRVAdapter(list: ArrayList<Portfolio>) {
        if (this.portfolioList.isNotEmpty()) {
            this.portfolioList.clear()
        }
        // filterList is replaced with a fresh copy, so a filter running on a worker thread keeps
        // iterating the list it started with.
        this.filterList = ArrayList(list)
        this.portfolioList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Recomputes the header totals from the whole passed list and then redraws every row; an empty
     * list or a position outside 0 until list.size leaves the adapter unchanged.
     */
    fun refreshDataForPosition(context: Context, position: Int, list: ArrayList<Portfolio>) {
        if (list.isNotEmpty() && position >= 0 && position < list.size) {
            val portfolio = list[position]
            val target = list[position]
            target.lastTradedPrice = portfolio.lastTradedPrice
            target.latestValue = portfolio.latestValue
            target.totalGain = portfolio.totalGain
            target.totalGainPercentage = portfolio.totalGainPercentage
            updatePortfolioPosition(context, list)
            notifyDataSetChanged()
        }
    }

    /**
     * Maps an adapter position to a list index: outside search, position 0 is the header, so
     * position 1 reads portfolioList[0]; in search mode the index equals the position.
     */
    private fun getItem(position: Int): Portfolio {
        return if (search) {
            portfolioList[position]
        } else {
            portfolioList[position - 1]
        }
    }

    /**
     * Returns the eq_zero string for exactly 0.0 and otherwise the value passed through
     * Utils.getTwoDigitDecimalNumber.
     */
    private fun roundOffGainPer(context: Context, gainPercentage: Double): String {
        return if (gainPercentage == 0.0) context.getString(R.string.eq_zero) else Utils.getTwoDigitDecimalNumber(
            gainPercentage
        ).toString()
    }

    /**
     * Builds the header's current value and P/L text from the passed list, setting eqProfitLoss,
     * currentValueColor and currentAmount; it does not notify, so the caller must refresh the
     * views.
     */
    private fun updatePortfolioPosition(context: Context, portfolioList : ArrayList<Portfolio>) {
        // Rows whose mtom is null fall into neither group and are left out of all three totals.
        val normalPortfolio = portfolioList.filter { it.mtom == false }
        val mtomPortfolio = portfolioList.filter { it.mtom == true && it.transactionType.equals(context.getString(R.string.sell), ignoreCase = true) && it.positionType == context.getString(
            R.string.eq_delivery
        ).uppercase(Locale.ROOT) }

        // The totals count every non-mtom row plus mtom rows that are delivery sells; other mtom
        // rows are excluded.
        val incMtomPosition = normalPortfolio + mtomPortfolio

        val eqTotalPortfolioValue = incMtomPosition.sumOf { it.latestValue}
        val totalGain = incMtomPosition.sumOf { it.totalGain }
        val totalPFValue = incMtomPosition.sumOf { it.purchaseValue }
        // Gain percentage is total gain over total purchase value, e.g. a gain of 500 on purchases
        // of 10000 gives 5.0; with no positive purchase value it stays 0.0.
        var totalGainPercentage = 0.0
        if (totalPFValue > 0) {
            totalGainPercentage = ((totalGain * 100) / totalPFValue)
        }

        // Currency formatter whose locale comes from two string resources, used for both the gain
        // and the total value.
        val formatter = NumberFormat.getCurrencyInstance(Locale(context.getString(R.string.en), context.getString(R.string.`in`)))

        // The sign of totalGain picks both the text colour and the format: gain and zero use
        // eq_gain_plus_percent_formatter, while a loss goes through the no-space rupee and
        // gain-percent formatters.
        eqProfitLoss = when {
            totalGain > 0.0 -> {
                currentValueColor = ContextCompat.getColor(context, R.color.dark_green)
                context.getString(R.string.eq_gain_plus_percent_formatter, formatter.format(BigDecimal(totalGain)), roundOffGainPer(context, totalGainPercentage))
            }

            totalGain == 0.0 -> {
                currentValueColor = ContextCompat.getColor(context, R.color.black)
                context.getString(R.string.eq_gain_plus_percent_formatter, formatter.format(BigDecimal(totalGain)), roundOffGainPer(context, totalGainPercentage))
            }

            else -> {
                currentValueColor = ContextCompat.getColor(context, R.color.dark_red)
                // The rupee string resource is stripped from the formatted loss before it is
                // wrapped again by eq_rupees_formatter_no_space.
                String.format(context.getString(R.string.eq_rupees_formatter_no_space), String.format(context.getString(R.string.eq_gain_percent_formatter), "${formatter.format(BigDecimal(totalGain)).replace(context.getString(R.string.rupee), "")}","${roundOffGainPer(context, totalGainPercentage)}"))
            }
        }
        val formattedPFValue = formatter.format(BigDecimal(eqTotalPortfolioValue))
        if(formattedPFValue != null)
            this.currentAmount = formattedPFValue
    }

    /**
     * Returns the same Filter instance every time, so all searches share the one portfolioFilter.
     */
    override fun getFilter(): Filter = portfolioFilter

    private val portfolioFilter = object : Filter() {
        // Runs off the UI thread and reads only filterList, building a new list so portfolioList
        // is not touched until publishResults.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredList: ArrayList<Portfolio> = ArrayList()
            // A null or empty query returns every stored position; this is how a cleared search
            // restores the full list.
            if (constraint == null || constraint.isEmpty()) {
                filteredList.addAll(filterList)
            } else {
                // Matching is case-insensitive substring search on the trimmed symbol or company
                // name, e.g. "rel" matches a symbol "RELIANCE"; the query is trimmed too, so
                // surrounding spaces do not block a match.
                val filterPattern = constraint.toString().trim().lowercase(Locale.getDefault())
                filterList.filter {
                    it.symbol.trim().lowercase(Locale.getDefault()).contains(filterPattern) || it.companyName.trim().lowercase(Locale.getDefault()).contains(filterPattern)
                }.forEach { filteredList.add(it) }
            }

            val filterResult = FilterResults()
            filterResult.count = filteredList.size
            filterResult.values = filteredList
            return filterResult
        }

        // Runs on the UI thread; onFilter always gets the count, but the rows are replaced only
        // when at least one position matched.
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            results?.let {
                onFilter.invoke(it.count)
                // With zero matches portfolioList keeps its previous rows, and the host learns of
                // the empty result only through onFilter.
                if (it.count > 0) {
                    portfolioList.clear()
                    portfolioList.addAll(it.values as MutableList<Portfolio>)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Outside search the count includes the header, so 3 positions give 4 rows; an empty list
     * gives 0, so no header is shown on its own.
     */
    override fun getItemCount(): Int {
        return if (search) {
            portfolioList.size
        } else {
            if (portfolioList.size > 0) portfolioList.size + 1 else 0
        }
    }

    /**
     * In search mode every row is a position row; otherwise only position 0 is the header.
     */
    override fun getItemViewType(position: Int): Int {
        return if(search) {
            TYPE_LIST
        }else{
            if (position == 0) TYPE_HEAD else TYPE_LIST
        }
    }

    /**
     * Any exception during binding is logged through CrashlyticsUtils and the row is left as it
     * was, so a bad item does not stop the list from drawing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (holder) {
                is ListViewHolder -> {
                    val item = getItem(position)
                    holder.bind(item, portfolioItemClick, closePosIndex, closedProfitLoss, closedValueColor, openPositionsCount)
                }
                is HeaderViewHolder -> {
                    // ifNotNull receives the three nullable header strings and passes them on as
                    // the lambda's parameters to the header bind.
                    ifNotNull(
                        currentAmount,
                        investedAmount,
                        eqProfitLoss
                    ) { currentAmount, investedAmount, eqProfitLoss ->
                        holder.bind(
                            redeemItemClick,
                            currentAmount,
                            investedAmount,
                            eqProfitLoss,
                            currentValueColor
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }


    /**
     * In search mode only TYPE_LIST is accepted; any other view type, including TYPE_HEAD, throws
     * ClassCastException with the unknown type in the message.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (search) {
            when (viewType) {
                TYPE_LIST -> {
                    ListViewHolder(
                        parent.context,
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_portfolio_rv_item, parent, false)
                    )
                }
                else -> throw ClassCastException("Unknown viewType $viewType")
            }
        } else {
            when (viewType) {
                TYPE_LIST -> {
                    ListViewHolder(
                        parent.context,
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_portfolio_rv_item, parent, false)
                    )
                }
                TYPE_HEAD -> {
                    HeaderViewHolder(
                        parent.context,
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.portfolio_summary, parent, false)
                    )
                }
                else -> throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    /**
     * Binds the summary card at the top of the list with the current value, invested value and P/L
     * texts.
     */
    class HeaderViewHolder(private val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val headerViewBinding: PortfolioSummaryBinding = PortfolioSummaryBinding.bind(itemView)

        fun bind(
            redeemItemClick: () -> Unit,
            currentValue: String,
            investedValue: String,
            eqPlValue: String,
            currentValueColor: Int
        ) {
            // Gives the summary container a top margin of -15, in pixels since layout params take
            // raw pixels, so it is pulled upward.
            val layoutParams = headerViewBinding.clSummary.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = -15
            headerViewBinding.clSummary.layoutParams = layoutParams

            with(headerViewBinding) {
                currentValueTxt.text = currentValue
                totalinvestValue.text = investedValue
                eqPlvalue.text = eqPlValue
                eqPlvalue.setTextColor(currentValueColor)
                currentValueTxt.setTextColor(currentValueColor)
                eqToday.gone()
                eqTodayvalue.gone()

                if (com.elsavo.utils.Utils.isFIAFlavor()) {
                    root.visible()
                    btnPortfolioReview.gone()
                } else{
                    root.visible()
                    btnPortfolioReview.gone()
                }
                btnPortfolioReview.setOnClickListener { redeemItemClick.invoke() }
            }
        }
    }

    /**
     * Binds one position card: section titles, name and quantity, value rows, position-type tag,
     * exchange and lot size, click handling and the mtom styling.
     */
    class ListViewHolder(
        private val context: Context,
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: ViewPortfolioRvItemBinding =
            ViewPortfolioRvItemBinding.bind(itemView)

        /**
         * The container click passes action code 6 with item.copy() instead of the bound item
         * itself.
         */
        private fun setContainerClickListener(item: Portfolio, portfolioItemClick: (Int, Portfolio) -> Unit) {
            binding.container.setOnClickListener { portfolioItemClick.invoke(6, item.copy()) }
        }

        /**
         * Every branch sets the visibility of both title and totalPl, so a recycled holder does
         * not keep the previous row's section header.
         */
        fun bind(item: Portfolio, portfolioItemClick: (Int, Portfolio) -> Unit, closePosIndex: Int, closedProfitLoss: String?, closedValueColor: Int?, openPositionsCount : Int) {
            // With open positions, row 1 (the first row after the header) carries the
            // open-positions title and the row at closePosIndex carries the closed-positions title
            // with its total P/L.
            if (openPositionsCount > 0 ) {
                if (bindingAdapterPosition == 1) {
                    binding.title.text = itemView.context.getString(R.string.open_pos)
                    binding.title.visible()
                    binding.totalPl.gone()
                } else {
                    binding.title.gone()
                    binding.totalPl.gone()
                    if (closePosIndex == bindingAdapterPosition) {
                        binding.title.text = itemView.context.getString(R.string.close_pos)
                        binding.title.visible()
                        binding.totalPl.visible()
                        // The total P/L is rendered as legacy-mode HTML: the label in a fixed grey
                        // font tag, then the amount in a font tag built from closedValueColor.
                        ifNotNull(closedProfitLoss, closedValueColor) { profitLoss, color->
                            binding.totalPl.text = HtmlCompat.fromHtml(
                                ("<font color=#BABABA>"+ itemView.context.getString(R.string.total_p_l) + "</font>"+ "<font color=" +  color+ ">" + profitLoss + "</font>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
                        }
                    } else {
                        binding.title.gone()
                        binding.totalPl.gone()
                    }
                }
            } else {
                // With no open positions, the first row after the header starts the closed
                // section, so it gets the closed title but no total P/L.
                if (bindingAdapterPosition == 1) {
                    binding.title.text = itemView.context.getString(R.string.close_pos)
                    binding.title.visible()
                    binding.totalPl.gone()
                }else{
                    binding.title.gone()
                    binding.totalPl.gone()
                }

            }
            binding.includeEquityDetail.tvSymbol.text = item.symbol
            // An empty company name is looked up from the symbol and segment through
            // Utils.getCompanyNameForNiftyStocks, the literal "NA" shows as blank, and any other
            // name is shown as given.
            binding.includeEquityDetail.tvName.text =
                if (item.companyName.isEmpty()) Utils.getCompanyNameForNiftyStocks(
                    item.symbol, item.segment.value
                ) else if (item.companyName != "NA")item.companyName else ""
            binding.includeEquityDetail.tvPrice.text = context.getString(R.string.eq_qty)
            binding.includeEquityDetail.tvPriceValue.text =
                item.quantity.toString()

            // The five value views are passed to MFUtils.viewVisible on every bind, before the
            // labels below are set.
            MFUtils.viewVisible(
                listOf(
                    binding.includeValueDetail.viewSeparator3,
                    binding.includeValueDetail.tvPlValue,
                    binding.includeValueDetail.tvPl,
                    binding.includeValueDetail.tvStoploss,
                    binding.includeValueDetail.tvStoplossValue
                )
            )

            // The stop-loss, buy-date and target views are reused here to show latest value,
            // average price and purchase value.
            binding.includeValueDetail.tvStoploss.text = context.getString(R.string.latest_value)
            binding.includeValueDetail.tvBuyDate.text = context.getString(R.string.eq_avg_price)
            binding.includeValueDetail.tvTarget.text = context.getString(R.string.eq_purchase)

            // CDS rows format the average price with Utils.getFourDigitFormattedString, while
            // other segments use the item's preformatted average and purchase strings.
            if (item.segment == EQSegment.Cds) {
                binding.includeValueDetail.tvStoplossValue.text = String.format(
                    context.getString(R.string.eq_rupees_formatter_no_space),
                    Utils.getDecimalFormattedNumberStringWithZero(item.latestValue)
                )
                binding.includeValueDetail.tvBuyDateValue.text = String.format(
                    context.getString(R.string.eq_rupees_formatter_no_space),
                    Utils.getFourDigitFormattedString(item.averagePurchaseValue)
                )
                binding.includeValueDetail.tvBuyPriceValue.text = String.format(
                    context.getString(R.string.eq_rupees_formatter_no_space),
                    Utils.getDecimalFormattedNumberStringWithZero(item.lastTradedPrice)
                )
                binding.includeValueDetail.tvTargetValue.text = String.format(
                    context.getString(R.string.eq_rupees_formatter_no_space),
                    Utils.getDecimalFormattedNumberStringWithZero(item.purchaseValue)
                )
            } else {
                binding.includeValueDetail.tvStoplossValue.text = context.getString(
                    R.string.eq_rupees_formatter_no_space,
                    Utils.getDecimalFormattedNumberStringWithZero(item.latestValue)
                )
                binding.includeValueDetail.tvBuyDateValue.text = context.getString(
                    R.string.eq_rupees_formatter_no_space,
                    item.averagePurchaseValueFormatted
                )
                binding.includeValueDetail.tvBuyPriceValue.text = context.getString(
                    R.string.eq_rupees_formatter_no_space,
                    Utils.getDecimalFormattedNumberStringWithZero(item.lastTradedPrice)
                )
                binding.includeValueDetail.tvTargetValue.text = context.getString(
                    R.string.eq_rupees_formatter_no_space,
                    item.purchaseValueFormatted
                )
            }
            // The P/L line shows a placeholder when either latest value or purchase value is
            // exactly 0.0; otherwise it shows the gain and its percentage.
            binding.includeValueDetail.tvPlValue.text =
                if (item.latestValue != 0.0 && item.purchaseValue != 0.0) {
                    context.getString(
                        R.string.eq_net_change_percent_formatter,
                        Utils.getDecimalFormattedNumberStringWithZero(item.totalGain),
                        Utils.getDecimalFormattedNumberStringWithZero(item.totalGainPercentage)
                    )
                } else context.getString(R.string.placeholder_no_value)

            // The P/L colour follows the sign of totalGain: green above zero, the sub colour at
            // exactly zero, light red below.
            if (item.totalGain > 0) {
                binding.includeValueDetail.tvPlValue.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.green_color
                    )
                )
            } else if (item.totalGain == 0.0) {
                binding.includeValueDetail.tvPlValue.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dark_sub_color
                    )
                )
            } else binding.includeValueDetail.tvPlValue.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.light_red_color
                )
            )

            // Rows with an empty positionType hide the tag and skip the separator block.
            if (item.positionType.isNotEmpty()) {
                // tag stays -1 when no branch names a string resource, and then the tag shows the
                // raw positionType text.
                var tag = -1
                var color: Int
                binding.includeEquityDetail.tvSell.gone()
                MFUtils.viewGone(
                    listOf(
                        binding.includeEquityDetail.tvAvgPrice,
                        binding.includeEquityDetail.tvAvgPriceValue,
                        binding.includeEquityDetail.viewSeparator2
                    )
                )
                // Branches are checked in order and the first match wins; FDT matches anywhere in
                // positionType, MTF and T1 ignore case, and the rest compare lowercased against
                // string resources.
                when {
                    // FDT rows reuse the tvSell view to show the days left to expiry in the tag
                    // colour.
                    item.positionType.contains("FDT") -> {
                        color = ContextCompat.getColor(context, R.color.eq_blue_color)
                        binding.viewSeparator.visible()
                        binding.includeValueDetail.root.visible()
                        binding.includeEquityDetail.tvSell.apply {
                            text = context.getString(R.string.eq_days_left, item.dayToExpiry)
                            setTextColor(color)
                            visible()
                        }
                        binding.includeValueDetail.tvMtfHistory.gone()
                        tag = R.string.eq_margin
                    }

                    item.positionType.equals("MTF", ignoreCase = true) -> {
                        color = ContextCompat.getColor(context, R.color.eq_blue_color)
                        binding.viewSeparator.visible()
                        binding.includeValueDetail.root.visible()
                        binding.includeValueDetail.tvMtfHistory.visible()
                        tag = R.string.eq_mtf_margin
                    }

                    item.positionType.equals(
                        context.getString(R.string.eq_t1),
                        ignoreCase = true
                    ) -> {
                        color = ContextCompat.getColor(context, R.color.grey_color)
                        binding.includeValueDetail.tvMtfHistory.gone()
                        tag = R.string.eq_t1
                    }

                    // Intraday and normal rows show the tvSell label only when transactionType
                    // equals the eq_sell string ignoring case; intraday also relabels the purchase
                    // column.
                    item.positionType.lowercase(Locale.getDefault()) == context.getString(
                        R.string.eq_intraday
                    ).lowercase(Locale.getDefault()) -> {
                        binding.includeValueDetail.tvTarget.text =
                            context.getString(R.string.eq_purchase_sell)
                        color = ContextCompat.getColor(context, R.color.eq_orange_color)
                        if (context.getString(R.string.eq_sell).equals(
                                item.transactionType,
                                ignoreCase = true
                            )
                        ) {
                            binding.includeEquityDetail.tvSell.visible()
                        } else {
                            binding.includeEquityDetail.tvSell.gone()
                        }
                        tag = R.string.eq_intraday
                        binding.viewSeparator.visible()
                        binding.includeValueDetail.root.visible()
                        binding.includeValueDetail.tvMtfHistory.gone()
                    }

                    item.positionType.lowercase(Locale.getDefault()) == context.getString(
                        R.string.eq_delivery
                    ).lowercase(Locale.getDefault()) -> {
                        color = ContextCompat.getColor(context, R.color.green_color)
                        tag = R.string.eq_delivery
                        binding.viewSeparator.visible()
                        binding.includeValueDetail.root.visible()
                        binding.includeValueDetail.tvMtfHistory.gone()
                    }

                    item.positionType.lowercase(Locale.getDefault()) == context.getString(
                        R.string.eq_btst
                    ).lowercase(Locale.getDefault()) -> {
                        color = ContextCompat.getColor(context, R.color.purple)
                        tag = R.string.eq_btst
                        binding.viewSeparator.visible()
                        binding.includeValueDetail.root.visible()
                        binding.includeValueDetail.tvMtfHistory.gone()
                    }

                    item.positionType.lowercase(Locale.getDefault()) == context.getString(
                        R.string.normal
                    ).lowercase(Locale.getDefault()) -> {
                        color = ContextCompat.getColor(context, R.color.violet_color)
                        if (context.getString(R.string.eq_sell).equals(
                                item.transactionType,
                                ignoreCase = true
                            )
                        ) {
                            binding.includeEquityDetail.tvSell.visible()
                        } else {
                            binding.includeEquityDetail.tvSell.gone()
                        }
                        tag = R.string.normal
                        binding.viewSeparator.visible()
                        binding.includeValueDetail.root.visible()
                        binding.includeValueDetail.tvMtfHistory.gone()
                    }

                    else -> {
                        color = ContextCompat.getColor(context, R.color.black_color)
                        binding.viewSeparator.visible()
                        binding.includeValueDetail.root.visible()
                        binding.includeValueDetail.tvMtfHistory.gone()
                    }
                }
                // The tag text and background colour are applied after the when, so every branch
                // must assign color.
                binding.tvEquityTag.text =
                    if (tag != -1) context.getString(tag) else item.positionType
                binding.tvEquityTag.setBackgroundColor(color)
                binding.cvTagContainer.visible()
            } else {
                binding.cvTagContainer.gone()
            }

            // For NFO and CDS segments the segment value is shown as the exchange and the lot size
            // line is shown; other rows show item.exchange and hide the lot size.
            val exchange: String
            if ("NFO".equals(item.segment.value, ignoreCase = true) ||
                "CDS".equals(item.segment.value, ignoreCase = true)
            ) {
                exchange = item.segment.value
                binding.includeValueDetail.tvLotSize.text =
                    context.getString(R.string.eq_lot_size_specified, item.lotSize)
                binding.includeValueDetail.tvLotSize.visible()
            } else {
                exchange = item.exchange
                binding.includeValueDetail.tvLotSize.gone()
            }


            binding.includeEquityDetail.tvExchange.text = exchange
            binding.includeEquityDetail.tvExchange.setTextColor(
                ContextCompat.getColor(
                    context, Utils.getExchangeTextColor(exchange)
                )
            )

            // The holder's position is stored on the item view's tag.
            itemView.tag = bindingAdapterPosition
            // Only rows whose mtom is false or null open the position on click; for mtom true the
            // container listener is cleared.
            item.mtom?.let {
                if (!it)
                    setContainerClickListener(item, portfolioItemClick)
                else {
                    // disable the click of container.
                    binding.container.setOnClickListener(null)
                }
            } ?: run {
                setContainerClickListener(item, portfolioItemClick)
            }

            // The MTF history view reports action code 14 with the bound item; that view is shown
            // only by the MTF branch.
            binding.includeValueDetail.tvMtfHistory.setOnClickListener {
                portfolioItemClick.invoke(14, item)
            }

            // Set Visibility, Color changes on behalf of mto value change.
            item.mtom?.let {
                // An mtom delivery sell is faded and marked with the sold badge; any other mtom
                // row is faded without the badge, and a non-mtom row gets full opacity on white.
                var isMTOMDeleverySell = false
                if (it && item.transactionType.equals(context.getString(R.string.sell), ignoreCase = true) && item.positionType == context.getString(R.string.eq_delivery).uppercase(Locale.ROOT)){
                    isMTOMDeleverySell = true
                    binding.container.setCardBackgroundColor(ContextCompat.getColor(context, R.color.semiTransparentColor))
                    binding.includeEquityDetail.tvSold.visible()
                    binding.includeEquityDetail.tvSold.setBackgroundColor(ContextCompat.getColor(context, R.color.separator_color))
                    binding.container.alpha = 0.5f
                }
                if (!isMTOMDeleverySell) {
                    if (it) {
                        binding.includeEquityDetail.tvSold.gone()
                        binding.container.setCardBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.semiTransparentColor
                            )
                        )
                        binding.includeEquityDetail.tvSold.setBackgroundColor(Color.WHITE)
                        binding.container.alpha = 0.5f
                    } else {
                        binding.includeEquityDetail.tvSold.gone()
                        binding.container.setCardBackgroundColor(Color.WHITE)
                        binding.includeEquityDetail.tvSold.setBackgroundColor(Color.WHITE)
                        binding.container.alpha = 1f
                    }
                }
                // Disable items from the closed positions onwards
                if (closePosIndex <= bindingAdapterPosition){
                    // Disables this row when its position is at or after closePosIndex; rows with
                    // mtom null skip this check and are always enabled.
                    itemView.isEnabled = false
                }else itemView.isEnabled = true
            } ?: run {
                // With mtom null the row is reset to the normal look and enabled, matching the
                // mtom false styling.
                binding.includeEquityDetail.tvSold.gone()
                binding.container.setCardBackgroundColor(Color.WHITE)
                binding.includeEquityDetail.tvSold.setBackgroundColor(Color.WHITE)
                binding.container.alpha = 1f
                itemView.isEnabled = true
            }

        }
    }

}
