/*
 * Feeds a RecyclerView for the mutual-fund portfolio screen from two inputs: a layout list of
 * PortfolioViewHolderType sections and a PortfolioViewData holding dashboard totals and the
 * portfolio list. The single ListType entry in the layout list expands into one row per portfolio.
 * Item count, view-type lookup and the portfolio row's own index all shift by that list length.
 * Each holder's bind reads shared adapter state (portfolioData, viewHolderList,
 * isIncludeZeroHoldings) rather than per-item data. User actions leave through the listener and
 * the lambdas given to the constructor. The asset allocation section hosts a two-page ViewPager2
 * whose height follows the measured page and whose dots follow the selected page.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.fiadvisor.R
import com.elsavo.databinding.IncludePortfolioMultipleProgressLayoutBinding
import com.elsavo.databinding.ItemAssetAllocationLayoutBinding
import com.elsavo.databinding.ItemGainLayoutBinding
import com.elsavo.databinding.ItemPortfolioParentBinding
import com.elsavo.databinding.MfHomeGainLayoutBinding
import com.elsavo.databinding.VCreatePortfolioBinding
import com.elsavo.databinding.VErrorStateItemBinding
import com.elsavo.databinding.VSortTypeBinding
import com.elsavo.equity.scenes.common.setBold
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.PortfolioViewData
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.AllocationViewType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.CreatePortfolioViewType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.GainSummaryViewType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.ListType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MultipleProgressViewType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.PortfolioViewHolderType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.SortListViewType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.PortfolioSummaryListener
import com.elsavo.mutualfund.services.model.MFDashboard
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardSummaryInfo
import com.elsavo.mutualfund.services.model.MFPortfolioViewDataType
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioSipAction
import com.elsavo.mutualfund.utils.AnimationUtils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.emptyStateUtil.ErrorState
import com.elsavo.mutualfund.utils.emptyStateUtil.ErrorStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.PendingPaymentEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.PendingPaymentEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.PortfolioEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.PortfolioEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.SIPEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.SIPEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.STPEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.STPEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.SWPEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.SWPEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.TriggerEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.TriggerEmptyStateFactory
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

/**
 * portfolioData and viewHolderList are mutable and are read again on every count, type and bind
 * call, so replacing them takes effect the next time RecyclerView asks. callBack receives a tapped
 * portfolio, createPortfolio fires on the create card, and actionsCallback receives a portfolio's
 * actions with its id and name.
 */
class MFPortfolioAdapter constructor(
    var portfolioData: PortfolioViewData,
    var viewHolderList: List<PortfolioViewHolderType>,
    val portfolioSummaryListener: PortfolioSummaryListener,
    val callBack: (portfolioSummary: MFPortfolioDashboardSummaryInfo) -> Unit,
    val createPortfolio: () -> Unit,
    val actionsCallback: (actions: ArrayList<MFPortfolioSipAction>, portfolioId: String?, folioName: String?) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-level copy of the zero-holdings choice, starting false. The sort row reads it on
     * every bind, so a recycled or rebound checkbox shows the last choice rather than the layout
     * default.
     */
    var isIncludeZeroHoldings: Boolean = false

    /**
     * Counts every layout entry except the ListType placeholder, which is replaced by one row per
     * portfolio. Example: layout [gain, progress, sort, ListType, create] with 3 portfolios gives
     * (5 - 1) + 3 = 7 rows. With a null or empty portfolio list, the layout size 5 is returned
     * unchanged.
     */
    override fun getItemCount(): Int {
        val list = portfolioData.portFolioList?.size ?: 0
        return if (list == 0) {
            viewHolderList.size
        } else {
            (viewHolderList.size - 1) + list
        }
    }

    /**
     * Linear scan that returns the index of the first ListType entry, or -1 when the layout has
     * none. It is called several times per type lookup and per portfolio-row bind.
     */
    private fun getListTypePosition(list: List<PortfolioViewHolderType>): Int {
        list.forEachIndexed { index, item ->
            if (item is ListType) {
                return index
            }
        }
        return -1
    }

    /**
     * True for positions above the expanded portfolio rows, where adapter position and layout
     * index are equal. It is also true for every position when the layout has no ListType, since
     * nothing is expanded then.
     */
    fun isBeforePortfolioTypeList(
        position: Int,
        list: List<PortfolioViewHolderType>
    ): Boolean {
        val listTypePosition = getListTypePosition(list)
        return listTypePosition == -1 || position < listTypePosition
    }

    // View types: 0 portfolio row, 1 create portfolio, 2 gain summary,
    // 3 multiple progress, 4 sort list, 5 allocation, 6 empty/error state
    override fun getItemViewType(position: Int): Int {
        // An empty layout list reports type 1 for every position, so only create-portfolio cards
        // appear.
        if (viewHolderList.size > 0) {
            val list = portfolioData.portFolioList?.size ?: 0
            val type =
                if (isBeforePortfolioTypeList(position, viewHolderList)) {
                    viewHolderList.getOrNull(position)
                } else {
                    // This branch covers positions at or after the ListType index. Positions
                    // inside the portfolio block resolve to the ListType entry itself. Positions
                    // past the block shift back by (list - 1) to reach the layout entries after
                    // the placeholder. Example: ListType at index 3 and 3 portfolios, so positions
                    // 3 to 5 map to index 3, and position 6 maps to 6 - 3 + 1 = 4.
                    val listTypePosition = getListTypePosition(viewHolderList)
                    if (position < getListTypePosition(viewHolderList) || position >= (listTypePosition + list)
                        || listTypePosition == -1
                    ) {
                        viewHolderList.getOrNull(position - list + 1)
                    } else {
                        viewHolderList.getOrNull(listTypePosition)
                    }
                }
            // These codes must match the cases in onCreateViewHolder. A null lookup, such as an
            // index past the end of the layout list, is shown as a create-portfolio card.
            return when (type) {
                is ListType -> 0
                is GainSummaryViewType -> 2
                is MultipleProgressViewType -> 3
                is SortListViewType -> 4
                is AllocationViewType -> 5
                is CreatePortfolioViewType -> 1
                null -> 1
            }
        } else {
            return 1
        }
    }

    /**
     * Dispatches on holder class alone. Each bind pulls from the adapter's current data, and the
     * portfolio row works out its item from its own absoluteAdapterPosition.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PortfolioSummaryViewHolder -> {
                holder.bind()
            }

            is PortfolioHeaderSchemeViewHolder -> {
                holder.bind()
            }

            is PortfolioProgressViewHolder -> {
                holder.bind()
            }

            is AssetAllocationViewHolder -> {
                holder.bind()
            }

            is PortfolioSortViewHolder -> {
                holder.bind()
            }

            is PortfolioCreateViewHolder -> {
                holder.bind()
            }
            is EmptyErrorViewHolder -> {
                holder.bind()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each code inflates its binding with attachToParent false, as RecyclerView attaches item
        // views itself. Any code not listed falls back to the create-portfolio card, the same as
        // code 1.
        return when (viewType) {
            0 -> {
                val binding = ItemPortfolioParentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PortfolioHeaderSchemeViewHolder(binding)
            }

            1 -> {
                val binding = VCreatePortfolioBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PortfolioCreateViewHolder(binding)
            }

            2 -> {
                val binding = ItemGainLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PortfolioSummaryViewHolder(binding)
            }

            3 -> {
                val binding = IncludePortfolioMultipleProgressLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PortfolioProgressViewHolder(binding)
            }

            4 -> {
                val binding = VSortTypeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PortfolioSortViewHolder(binding)
            }

            5 -> {
                val binding = ItemAssetAllocationLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AssetAllocationViewHolder(binding)
            }

            6 -> {
                val binding = VErrorStateItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EmptyErrorViewHolder(binding)
            }

            else -> {
                val binding = VCreatePortfolioBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PortfolioCreateViewHolder(binding)
            }
        }
    }


    /**
     * Resizes the ViewPager2 to the wrap-content height of the page at position. ViewPager2 keeps
     * its pages in an inner RecyclerView as its first child, which is why child 0 is cast and
     * asked for the page view. If that page is not laid out, findViewByPosition returns null and
     * nothing happens.
     */
    fun setViewpagerChildWrapContent(
        itemAssetAllocationLayoutBinding: ItemAssetAllocationLayoutBinding,
        position: Int
    ) {
        val recyclerView = itemAssetAllocationLayoutBinding.vpAssetAllocation[0] as RecyclerView
        val viewAtPosition = recyclerView.layoutManager?.findViewByPosition(position)
        // Posting defers measuring until after the current layout pass, when the page has a real
        // width.
        viewAtPosition?.post {
            itemAssetAllocationLayoutBinding.apply {
                // Measure the page at its current width with unbounded height to get its wrap-content height
                viewAtPosition.measure(
                    View.MeasureSpec.makeMeasureSpec(viewAtPosition.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // Skips all work when the pager already has the measured height, so repeated calls
                // from onPageScrolled do nothing once the heights agree.
                if (vpAssetAllocation.layoutParams.height != viewAtPosition.measuredHeight) {
                    // A positive current height is animated to the new one over 150 ms, for
                    // example 200 px to 320 px. Zero or a negative value, such as the MATCH_PARENT
                    // or WRAP_CONTENT constants, has no pixel starting point, so the measured
                    // height is applied at once.
                    if (vpAssetAllocation.layoutParams.height > 0) {
                        val animator = ValueAnimator.ofInt(
                            vpAssetAllocation.layoutParams.height,
                            viewAtPosition.measuredHeight
                        )
                        animator.interpolator = AccelerateInterpolator()
                        animator.setDuration(150L)
                        animator.addUpdateListener { animation ->
                            vpAssetAllocation.updateLayoutParams<ViewGroup.LayoutParams> {
                                // animatedValue is typed Any; going through its string form turns
                                // the boxed Int produced by ofInt back into an Int.
                                height = animation.animatedValue.toString().toInt()
                            }
                        }
                        animator.start()
                    } else {
                        vpAssetAllocation.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = viewAtPosition.measuredHeight
                        }
                    }
                }
            }
        }
    }

    /**
     * Hosts the state built by getPortfolioEmptyState inside flEmptyState, passing an empty
     * callback so the state's action does nothing from this row.
     */
    inner class EmptyErrorViewHolder(
        private val vErrorStateBinding: VErrorStateItemBinding,
    ) : RecyclerView.ViewHolder(vErrorStateBinding.root) {
        private val context = vErrorStateBinding.getRoot().context

        fun bind() {
            val emptyState = getPortfolioEmptyState(context)
            emptyState.showEmptyErrorState(vErrorStateBinding.flEmptyState) {}
        }
    }

    /**
     * Chooses a factory by matching a class reference. The reference given is
     * PortfolioEmptyState::class, so the PortfolioEmptyStateFactory branch is the one taken here.
     * Each factory receives the context and true, and makeErrorState then builds the returned
     * state.
     */
    private fun getPortfolioEmptyState(context: Context): ErrorState {
        return PortfolioEmptyState::class.let { errorState ->
            val factory: ErrorStateFactory = when (errorState) {
                SIPEmptyState::class -> SIPEmptyStateFactory(context, true)
                STPEmptyState::class -> STPEmptyStateFactory(context, true)
                SWPEmptyState::class -> SWPEmptyStateFactory(context, true)
                TriggerEmptyState::class -> TriggerEmptyStateFactory(context, true)
                PendingPaymentEmptyState::class -> PendingPaymentEmptyStateFactory(context, true)
                PortfolioEmptyState::class -> PortfolioEmptyStateFactory(context, true)
                else -> throw IllegalArgumentException()
            }
            factory.makeErrorState()
        }
    }

    /**
     * Rebuilds the SIP progress section from the current dashboard data on every bind.
     */
    inner class PortfolioProgressViewHolder(
        private val inPortfolioMultiProgressBinding: IncludePortfolioMultipleProgressLayoutBinding
    ) : RecyclerView.ViewHolder(inPortfolioMultiProgressBinding.root) {
        private val context = inPortfolioMultiProgressBinding.getRoot().context

        fun bind() {
            setSummaryComponent(portfolioData.dashBoardData, inPortfolioMultiProgressBinding)
        }
    }

    /**
     * Row holding the zero-holdings checkbox and the sort button. Both only report to
     * portfolioSummaryListener, which handles the resulting data change.
     */
    inner class PortfolioSortViewHolder(private val vSortTypeBinding: VSortTypeBinding) :
        RecyclerView.ViewHolder(vSortTypeBinding.root) {
        fun bind() {
            vSortTypeBinding.run {
                zeroHolding.setChecked(isIncludeZeroHoldings)
                // The listener runs after the checkbox has toggled, so isChecked already holds the
                // new value. That value is stored on the adapter, then passed to the listener.
                zeroHolding.setOnClickListener {
                    isIncludeZeroHoldings = zeroHolding.isChecked
                    portfolioSummaryListener.updateZeroHoldings(isIncludeZeroHoldings)

                }
                sort.setOnClickListener {
                    portfolioSummaryListener.showSortingBottomSheet()
                }
            }
        }
    }

    /**
     * Fills the overall gain card through setGainLayoutData.
     */
    inner class PortfolioSummaryViewHolder(private val ilGainLayoutBinding: ItemGainLayoutBinding) :
        RecyclerView.ViewHolder(ilGainLayoutBinding.root) {
        private val context = ilGainLayoutBinding.getRoot().context

        fun bind() {
            setGainLayoutData(portfolioData.dashBoardData, ilGainLayoutBinding)
        }
    }

    /**
     * The whole card is the tap target and calls the createPortfolio lambda.
     */
    inner class PortfolioCreateViewHolder(private val createPortfolioBinding: VCreatePortfolioBinding) :
        RecyclerView.ViewHolder(createPortfolioBinding.root) {
        fun bind() {
            createPortfolioBinding.root.setOnClickListener {
                createPortfolio()
            }
        }
    }

    /**
     * One row of the expanded portfolio block.
     */
    inner class PortfolioHeaderSchemeViewHolder(private val itemPortfolioParentBinding: ItemPortfolioParentBinding) :
        RecyclerView.ViewHolder(itemPortfolioParentBinding.root) {
        private val context = itemPortfolioParentBinding.clCurrentSip.context

        fun bind() {

            val portfolioPosition = getListTypePosition(viewHolderList)
            // Portfolio index = the row's absolute adapter position minus the ListType index.
            // Example: ListType at 3 and a row at position 5 shows portFolioList[2].
            val portFolio = portfolioData.portFolioList?.get(absoluteAdapterPosition - portfolioPosition)

            itemPortfolioParentBinding.apply {
                tvPortfolioName.text = portFolio?.name
                val schemes = portFolio?.schemes
                // Three cases. Schemes with any non-zero units show the value summary. Schemes
                // that all have zero units show the zero-holding message with the scheme count. A
                // missing portfolio or no schemes shows the no-schemes message and hides the
                // overflow menu.
                when {
                    portFolio != null && !schemes.isNullOrEmpty() -> {
                        ivOverflowMenu.visible()
                        if (schemes.any { it.units != 0.0 }) {
                            grpPortfolio.visible()
                            tvEmptyPortfolioText.gone()
                            setPortfolioSummaryView(
                                portFolio,
                                itemPortfolioParentBinding,
                                context
                            )
                        } else {
                            // The string resource is used as a format pattern and filled with the
                            // scheme count; for example, 4 zero-unit schemes put 4 into the
                            // message.
                            val format =
                                itemView.context.getString(R.string.portfolio_zero_holding_message)
                                    .format(schemes.size)

                            setPortfolioSummaryEmptyView(
                                format,
                                itemPortfolioParentBinding
                            )

                        }
                    }
                    else -> {
                        ivOverflowMenu.gone()
                        setPortfolioSummaryEmptyView(
                            itemView.context.getString(R.string.no_schemes_added_in_portfolio),
                            itemPortfolioParentBinding
                        )
                    }
                }

                // The action group is shown when the portfolio has actions and hidden when its
                // action list is empty.
                portFolio?.actions?.let {
                    if (it.isEmpty()) {
                        itemPortfolioParentBinding.grpActions.gone()
                    } else {
                        itemPortfolioParentBinding.grpActions.visible()
                    }
                }

                // Sends a new ArrayList built from the actions, together with the portfolio id and
                // name. Nothing happens when the portfolio or its action list is null.
                ivEditActions.setOnClickListener {
                    val actions = portFolio?.actions
                    if (portFolio != null && actions != null) {
                        actionsCallback(
                            ArrayList(actions),
                            portFolio.id,
                            portFolio.name
                        )
                    }
                }

                // A tap on the summary area passes the whole portfolio to callBack, but only when
                // it has schemes.
                clCurrentSip.setOnClickListener {
                    if (portFolio != null && portFolio.schemes.isNotEmpty())
                        callBack(portFolio)
                }
            }
        }
    }

    /**
     * Switches a portfolio row to its text-only state: the summary group is hidden and the message
     * is shown in its place.
     */
    private fun setPortfolioSummaryEmptyView(
        string: String,
        binding: ItemPortfolioParentBinding
    ) {
        binding.grpPortfolio.gone()
        binding.tvEmptyPortfolioText.visible()
        binding.tvEmptyPortfolioText.text = string
    }

    /**
     * Uses three footer layouts as label/value pairs. The SIP footer shows current and invested
     * value. The first SWP footer shows scheme count and gains. The second shows previous-day
     * change and annualised returns. Labels and values are both written on every bind.
     */
    private fun setPortfolioSummaryView(
        portfolio: MFPortfolioDashboardSummaryInfo,
        itemPortfolioParentBinding: ItemPortfolioParentBinding,
        context: Context
    ) {
        itemPortfolioParentBinding.apply {

            includeSipFooter.apply {
                tvSipAmount.text = context.getString(R.string.mf_current)
                tvSipDate.text = context.getString(R.string.mf_invested)
                // Zero and null both show a single hyphen instead of an amount. For example, a
                // current value of 0.0 reads as the hyphen, while 1500.5 reads as its
                // rupee-formatted string.
                tvSipAmountInRupee.text =
                    if (portfolio.currentValueOfInvestment != 0.0 && portfolio.currentValueOfInvestment != null)
                        Utils.getRupeeFormattedDecimalStringWithZero(
                            context,
                            (portfolio.currentValueOfInvestment!!).toDouble()
                        )
                    else
                        context.getString(R.string.single_hypen)

                // Text colour follows the current value, with no arrow icon. Colouring is skipped
                // when the value is null.
                portfolio.currentValueOfInvestment?.let { gainAmount ->
                    MFUtils.setGainLayoutTextColor(
                        tvSipAmountInRupee,
                        gainAmount.toDouble(),
                        false
                    )
                }
                tvSipMonth.text =
                    if (portfolio.investedAmount != 0.0 && portfolio.investedAmount != null)
                        Utils.getRupeeFormattedDecimalStringWithZero(
                            context,
                            (portfolio.investedAmount!!).toDouble()
                        )
                    else
                        context.getString(R.string.single_hypen)
            }

            includeSwpFooter.apply {
                tvSwpDate.text = context.getString(R.string.mf_total_schemes)
                tvFolio.text = context.getString(R.string.mf_gains)

                // The gain text fills mf_total_change_format with the rupee amount and the
                // unformatted gainPercentage, or shows a hyphen for a zero or null gain. Colour is
                // then set from gainAmount when it is present.
                tvFolioValue.text = if (portfolio.gainAmount != 0.0 && portfolio.gainAmount != null)
                    tvSwpDateValue.context.getString(R.string.mf_total_change_format).format(
                        Utils.getRupeeFormattedDecimalStringWithZero(
                            context,
                            (portfolio.gainAmount!!).toDouble()
                        ), portfolio.gainPercentage,
                    )
                else
                    context.getString(R.string.single_hypen)

                portfolio.gainAmount?.let { gainAmount ->
                    MFUtils.setGainLayoutTextColor(
                        tvFolioValue,
                        gainAmount.toDouble(),
                        false
                    )
                }

                // Scheme count, or a hyphen when the portfolio has no schemes.
                tvSwpDateValue.text = if (portfolio.schemes.isEmpty()) {
                    context.getString(R.string.single_hypen)
                } else {
                    portfolio.schemes.size.toString()
                }
            }

            includeSwpFooter1.apply {
                tvSwpDate.text = context.getString(R.string.mf_prev_day_change_short)
                tvFolio.text = context.getString(R.string.annualised_returns)

                tvSwpDateValue.text = if (portfolio.gainAmount == 0.0) {
                    context.getString(R.string.single_hypen)
                } else {
                    tvSwpDateValue.context.getString(R.string.mf_total_change_format).format(
                        portfolio.changeAmount?.let {
                            Utils.getRupeeFormattedDecimalStringWithZero(
                                context,
                                (it).toDouble()
                            )
                        },
                        portfolio.changePercentage
                    )
                }
                // Colour comes from changeAmount, with an arrow icon, and a null amount is treated
                // as 0.0.
                MFUtils.setGainLayoutTextColor(
                    tvSwpDateValue,
                    portfolio.changeAmount?.toDouble() ?: 0.0,
                    true
                )

                // annualReturns is a string parsed to Double. Text that does not parse shows N/A
                // in black with compound drawables cleared, which removes any arrow left from an
                // earlier bind of this recycled row.
                val annualReturn = portfolio.annualReturns?.toDoubleOrNull()
                tvFolioValue.text = if (annualReturn == null) {
                    tvFolioValue.setCompoundDrawables(null, null, null, null)
                    tvFolioValue.setColor(R.color.mf_black)
                    context.getString(R.string.n_a)
                } else {
                    // A failure while colouring is logged as a handled exception, and the
                    // percentage text is still set; for example, 12.5 becomes 12.5 followed by the
                    // percentage string.
                    try {
                        MFUtils.setGainLayoutTextColor(
                            tvFolioValue,
                            annualReturn,
                            true
                        )
                    } catch (e: Exception) {
                        CrashlyticsUtils.logHandledException(e)
                    }
                    "$annualReturn${context.getString(R.string.percentage)}"
                }
            }
        }
    }

    /**
     * Fills the asset allocation pager from the current dashboard data.
     */
    inner class AssetAllocationViewHolder(private val itemAssetBinding: ItemAssetAllocationLayoutBinding) :
        RecyclerView.ViewHolder(itemAssetBinding.root) {
        private val context = itemAssetBinding.getRoot().context

        fun bind() {
            setAllocationValue(portfolioData.dashBoardData, itemAssetBinding)
        }
    }

    /**
     * Fills the dashboard-wide gain card inside ilGainLayout. Values are set first, then colours,
     * then the collapse toggle.
     */
    private fun setGainLayoutData(
        dashBoardData: MFDashboard?,
        ilGainLayoutBinding: ItemGainLayoutBinding
    ) {
        ilGainLayoutBinding.ilGainLayout.apply {
            mfCardCollapse.setBackgroundResource(R.drawable.card_view_corner_bottom)

            // Current and invested totals are cut to whole rupees by toInt before formatting; for
            // example, 10234.9 becomes 10234. A null total sets the text to null.
            tvCurrentValue.text =
                dashBoardData?.currentValueOfInvestment?.toInt()?.let {
                    Utils.getRupeeFormattedIntegerString(
                        tvCurrentValue.context,
                        it
                    )
                }
            tvInvestedValue.text =
                dashBoardData?.investedAmount?.toInt()?.let {
                    Utils.getRupeeFormattedIntegerString(
                        tvInvestedValue.context,
                        it
                    )
                }

            // Gain and today's change share the mf_total_change_format pattern. A null amount is
            // passed to format as null rather than as a formatted string.
            mfGainValue.text = mfGainValue.context.getString(R.string.mf_total_change_format)
                .format(
                    dashBoardData?.gainAmount?.let {
                        Utils.getRupeeFormattedDecimalStringWithZero(
                            mfGainValue.context,
                            it
                        )
                    },
                    dashBoardData?.gainPercentage,
                )

            tvTodayChangeValue.text =
                tvTodayChangeValue.context.getString(R.string.mf_total_change_format)
                    .format(
                        dashBoardData?.changeAmount?.let {
                            Utils.getRupeeFormattedDecimalStringWithZero(
                                mfGainValue.context,
                                it
                            )
                        },
                        dashBoardData?.changePercentage,
                    )

            portfolioSummaryListener.let {
                // Annualised return is shown only when the listener reports all selected or a
                // single investor. Otherwise its label and value are both hidden.
                if (it.isAllSelected() || it.isSingleInvestor()) {
                    tvAnnualisedValue.visible()
                    tvAnnualised.visible()
                    tvAnnualisedValue.setBold()
                    val annualReturn =
                        dashBoardData?.annualReturns?.toDoubleOrNull()
                    tvAnnualisedValue.text =
                        if (annualReturn == null) {
                            tvAnnualisedValue.context.getString(R.string.n_a)
                        } else {
                            MFUtils.setGainLayoutTextColor(
                                tvAnnualisedValue,
                                annualReturn,
                                showArrowIcon = true
                            )
                            "$annualReturn${tvAnnualisedValue.context.getString(R.string.percentage)}"
                        }
                } else {
                    tvAnnualisedValue.gone()
                    tvAnnualised.gone()
                }
            }

            // Colours are applied after the texts are set: the gain without an arrow, today's
            // change with one.
            dashBoardData?.let {
                MFUtils.setGainLayoutTextColor(
                    mfGainValue,
                    it.gainAmount,
                    showArrowIcon = false
                )
            }
            dashBoardData?.let {
                MFUtils.setGainLayoutTextColor(
                    tvTodayChangeValue,
                    it.changeAmount,
                    showArrowIcon = true
                )
            }

            setHomeUpArrowClick(this)
        }
    }

    /**
     * Toggles the card body. A tap while expanded rotates the arrow to -180 degrees and collapses
     * mfCardCollapse; the next tap rotates it back to 0 and expands. The state is a local captured
     * by the listener, so it restarts as expanded each time this runs and is not shared between
     * rows.
     */
    private fun setHomeUpArrowClick(mfHomeGainLayoutBinding: MfHomeGainLayoutBinding) {
        var isExpanded = true
        mfHomeGainLayoutBinding.mfHomeUpArrowCircle.setOnClickListener {
            if (isExpanded) {
                MFUtils.rotateAnim(mfHomeGainLayoutBinding.mfHomeUpArrow, -180F)
                AnimationUtils.collapseViewWithAnimation(mfHomeGainLayoutBinding.mfCardCollapse)
            } else {
                MFUtils.rotateAnim(mfHomeGainLayoutBinding.mfHomeUpArrow, 0F)
                AnimationUtils.expandViewWithAnimation(mfHomeGainLayoutBinding.mfCardCollapse)
            }
            isExpanded = !isExpanded
        }
    }

    /**
     * Builds the dot indicators first, then the pager adapter and its page-change handling.
     */
    private fun setAllocationValue(
        dashBoardData: MFDashboard?,
        itemAssetAllocationLayoutBinding: ItemAssetAllocationLayoutBinding
    ) {
        val context = itemAssetAllocationLayoutBinding.root.context

        // Fixed page count shared by the dot array, the indicator row and the selection loop.
        val vpSize = 2

        val pagerIndicators = arrayOfNulls<ImageView>(vpSize)
        setPagerIndicatorInitialization(
            pagerIndicators,
            context,
            itemAssetAllocationLayoutBinding.llPagerDots,
            vpSize,
            itemAssetAllocationLayoutBinding
        )

        // No adapter is set when assetAllocations is null. The adapter's callback supplies a page
        // position, and resizing the pager to that page is posted 500 ms later.
        itemAssetAllocationLayoutBinding.vpAssetAllocation.adapter =
            dashBoardData?.assetAllocations?.let { assetAllocations ->
                VpAssetAllocationAdapter(
                    assetAllocations,
                    dashBoardData.portfolioAllocations, callback = {
                        itemAssetAllocationLayoutBinding.vpAssetAllocation.postDelayed({
                            setViewpagerChildWrapContent(itemAssetAllocationLayoutBinding, it)
                        }, 500)
                    })
            }

        itemAssetAllocationLayoutBinding.vpAssetAllocation.apply {
            // Keeps the pager height matched to the visible page while scrolling and after
            // selection, and moves the selected dot.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // During a drag, position is the page at the leading edge, so the height
                    // follows that page rather than the one being scrolled toward.
                    setViewpagerChildWrapContent(itemAssetAllocationLayoutBinding, position)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                        setViewpagerChildWrapContent(itemAssetAllocationLayoutBinding, position)

                    // Every dot except the selected page gets the unselected drawable. Example:
                    // selecting page 1 of 2 sets dot 0 unselected and dot 1 selected.
                    for (i in 0 until vpSize) {
                        if (i != position) {
                            pagerIndicators[i]?.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.bg_unselected_dot
                                )
                            )
                        } else {
                            pagerIndicators[position]?.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.bg_selected_dot
                                )
                            )
                        }
                    }
                    // Raises the dot row above its siblings in the parent's drawing order.
                    itemAssetAllocationLayoutBinding.llPagerDots.bringToFront()
                }
            })
        }
    }

    /**
     * Rebuilds the dot row. Earlier dots are removed, then pageSize new ImageViews are stored in
     * pagerIndicator and added at wrap-content size. pagerIndicator needs at least pageSize slots,
     * and pageSize must be at least 1 for index 0 to exist.
     */
    private fun setPagerIndicatorInitialization(
        pagerIndicator: Array<ImageView?>,
        context: Context,
        llStatus: LinearLayout,
        pageSize: Int,
        itemAssetAllocationLayoutBinding: ItemAssetAllocationLayoutBinding
    ) {
        llStatus.removeAllViewsInLayout()
        for (i in 0 until pageSize) {
            pagerIndicator[i] = ImageView(context).apply {
                // The view id carries the page index, which the click listener reads back to move
                // the pager to that page.
                this.id = i
            }
            // Padding is in raw pixels: 10 on the left and 10 on the right.
            pagerIndicator[i]?.setPadding(10, 0, 10, 0)
            pagerIndicator[i]?.setOnClickListener {
                val position = it.id

                itemAssetAllocationLayoutBinding.vpAssetAllocation.setCurrentItem(position)
            }
            pagerIndicator[i]?.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.bg_unselected_dot
                )
            )
            llStatus.addView(
                pagerIndicator[i],
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
        // Page 0 starts selected, matching the pager's first page.
        pagerIndicator[0]?.setImageDrawable(
            AppCompatResources.getDrawable(context, R.drawable.bg_selected_dot)
        )
    }

    /**
     * Fills the SIP progress section. The monthly line and the bar depend on a positive total,
     * while the legend list is always rebuilt.
     */
    private fun setSummaryComponent(
        dashBoardData: MFDashboard?,
        inPortMultiProgressBinding: IncludePortfolioMultipleProgressLayoutBinding
    ) {
        // Total SIP amount as a Float, or 0 when any step of the chain is null.
        val trailingAmount =
            dashBoardData?.summary?.sips?.totalAmount?.toFloat() ?: 0.0f
        val context = inPortMultiProgressBinding.root.context

        val portfolioViewDataType = MFPortfolioViewDataType()
        val customVerticalIndicatorList =
            portfolioViewDataType.initModel(
                dashBoardData?.summary?.sips,
                context
            )

        // A positive total shows the monthly SIP line and the progress bar. Zero or a negative
        // total only hides the bar.
        if (trailingAmount > 0) {
            // The amount, cut to whole rupees, and the SIP count fill the mf_monthly_sip pattern.
            inPortMultiProgressBinding.tvMonthlySip.text =
                context.getString(R.string.mf_monthly_sip)?.format(
                    Utils.getRupeeFormattedIntegerString(
                        context,
                        trailingAmount.toInt()
                    ),
                    dashBoardData?.summary?.sips?.totalCount
                )
            // Tapping the line passes an info message from resources to the listener's showInfo.
            inPortMultiProgressBinding.tvMonthlySip.setOnClickListener {
                context?.getString(R.string.vip_isip_excluded_message)?.let {
                    portfolioSummaryListener.showInfo(it)
                }
            }

            inPortMultiProgressBinding.fiMultipleProgressBar.visible()
            try {
                // Errors from setPercentage are logged, and the bar stays visible.
                inPortMultiProgressBinding.fiMultipleProgressBar.setPercentage(
                    trailingAmount,
                    customVerticalIndicatorList
                )
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        } else {
            inPortMultiProgressBinding.fiMultipleProgressBar.gone()
        }

        // A new legend adapter is created on every bind and given the same indicator list as the
        // bar, whether or not the bar is shown.
        val adapter = MFMultipleProgressBarAdapter()
        inPortMultiProgressBinding.multipleProgressBar.adapter = adapter

        adapter.setData(customVerticalIndicatorList)
    }

    companion object {
        /**
         * Holds the adapter's simple class name.
         */
        val TAG = MFPortfolioAdapter::class.simpleName
    }

}
