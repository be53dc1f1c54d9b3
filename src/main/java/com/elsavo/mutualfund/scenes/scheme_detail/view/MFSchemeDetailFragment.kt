/*
 * Shows the detail screen for one mutual fund scheme, read as an MFScheme from the fragment
 * arguments under the key "mfScheme". onViewCreated runs the setup chain once: item titles and
 * icons, click handlers, scheme values, the asset-allocation tabs, a two-series line chart and the
 * returns pager, then asks the activity-scoped view model for details by scheme code. Both pager
 * adapters are kept in fields so onStop can detach them and onResume can attach the same instances
 * again. Taps on marked rows open bottom sheets, and picker results are written straight back into
 * the returns row they came from.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.fiadvisor.R
import com.elsavo.databinding.SchemeDetailFragmentBinding
import com.elsavo.equity.scenes.common.setDropDownDrawableRight
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.bottom_sheet.DateSelectionBottomSheet
import com.elsavo.mutualfund.scenes.bottom_sheet.FundManagerBottomSheet
import com.elsavo.mutualfund.scenes.bottom_sheet.MFStringNumberPicker
import com.elsavo.mutualfund.scenes.scheme_detail.view_model.SchemeDetailViewModel
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.utils.CustomMarkerView
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MFSchemeDetailFragment : MFBaseFragment(),
    TabLayout.OnTabSelectedListener {

    private val TAG = MFSchemeDetailFragment::class.java.simpleName
    /**
     * Scoped to the hosting activity, so this fragment shares one SchemeDetailViewModel instance
     * with anything else in that activity that asks for it.
     */
    private val viewModel: SchemeDetailViewModel by activityViewModels()

    private var _binding: SchemeDetailFragmentBinding? = null
    /**
     * _binding is private and is assigned only in onCreateView, so this getter throws if it is
     * read before the first onCreateView.
     */
    private val binding get() = _binding!!
    /**
     * Kept in a field so onResume can attach this same adapter again after onStop has cleared it
     * from the pager.
     */
    private var assetAllocationVPAdapter: MFSchemeAssetAllocationAdapter? = null
    private var returnsViewPager: ViewPager2? = null
    private var returnsViewPageradapter: SchemeReturnsAdapter? = null
    /**
     * Reads the arguments bundle on every access, so it gives null when there are no arguments or
     * no "mfScheme" entry.
     */
    private val mfScheme get() = arguments?.getParcelable<MFScheme>("mfScheme")

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result is cast back to the binding type, so getPersistentView must return a
        // SchemeDetailFragmentBinding or the cast throws ClassCastException.
        _binding = getPersistentView(
            SchemeDetailFragmentBinding.inflate(inflater, container, false)
        ) as SchemeDetailFragmentBinding
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Works with onStop: a safe call is used because returnsViewPager stays null until
        // initTabsForReturnsInfo has run.
        returnsViewPager?.adapter = returnsViewPageradapter
        binding.ilSchemeAssetAllocation.vpAssetAllocation.adapter = assetAllocationVPAdapter

    }

    override fun onStop() {
        super.onStop()
        // Both pagers have no adapter while the fragment is stopped; onResume sets the stored
        // instances back.
        returnsViewPager?.adapter = null
        binding.ilSchemeAssetAllocation.vpAssetAllocation.adapter = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The setup below runs only while hasInitializedRootView is false and sets it to true
        // first. setViewNames runs before setData so titles and icons are in place before values,
        // and initTabLayout must run before anything calls selectPage.
        if (!this.hasInitializedRootView) {
            this.hasInitializedRootView = true
            setViewVisibility()
            setViewNames()
            setOnClickListener()
            setData()
            initTabLayout()
            initChart()
            initTabsForReturnsInfo()
            // If there is no scheme argument, or its code is null, the request is made with an
            // empty string.
            viewModel.getSchemeDetails(mfScheme?.schemeCode.orEmpty())
        }
        // Outside the guard, since an observer bound to viewLifecycleOwner goes with each view.
        viewModel.snackBarError.observe(viewLifecycleOwner) {
            // Each error value the view model emits is shown as a snackbar anchored on this
            // fragment's root view.
            MFUtils.showSnackBar(requireContext(), binding.root, it)
        }
    }

    private fun initChart() {
        // Uses safe calls, so every chart call is skipped when the binding or the chart view is
        // missing. The marker is still created in that case.
        val chart = _binding?.vpSchemeDetails?.ilChart?.chartSchemeDetail
        // enable touch gestures
        chart?.setTouchEnabled(true)
        // enable scaling and dragging
        chart?.setPinchZoom(true)
        val mv: MarkerView = CustomMarkerView(requireContext(), R.layout.custom_marker_view)
        // Linking the marker to the chart lets the marker place itself against the chart's bounds
        // when a value is highlighted.
        mv.chartView = chart
        chart?.marker = mv
        // renderData configures the axes and then loads the data, so the marker and gestures are
        // set before any data is shown.
        renderData()
    }

    private fun initTabLayout() {
        binding.ilSchemeAssetAllocation.tabAssetAllocation.visible()
        // Uses childFragmentManager, so the allocation pages are child fragments of this fragment.
        assetAllocationVPAdapter =
            MFSchemeAssetAllocationAdapter(childFragmentManager)
        binding.ilSchemeAssetAllocation.vpAssetAllocation.apply {
            this.adapter = assetAllocationVPAdapter
        }
        // Registered before the mediator attaches, so the selected and unselected backgrounds are
        // applied as the mediator creates and selects tabs.
        binding.ilSchemeAssetAllocation.tabAssetAllocation.addOnTabSelectedListener(this)
        // The mediator creates one tab per adapter page (three) and gives each a custom view
        // inflated against binding.root without attaching it. The tab listeners below restyle that
        // custom view.
        TabLayoutMediator(
            binding.ilSchemeAssetAllocation.tabAssetAllocation,
            binding.ilSchemeAssetAllocation.vpAssetAllocation
        ) { tab, position ->
            val view = LayoutInflater.from(requireActivity()).inflate(
                R.layout.tab_custom_scheme_detail,
                binding.root, false
            )

            view.findViewById<TextView>(R.id.tv_mf_tab_title).text = "Tab $position"
            tab.customView = view
        }.attach()
        // Moves both the tab indicator and the pager to the first page.
        selectPage(0)
    }


    private fun initTabsForReturnsInfo() {
        binding.vpSchemeDetails.llIncludeInvestmentType.tvSchemeDetailTitle.text =
            getString(R.string.invest)
        binding.vpSchemeDetails.llIncludeInvestmentAmount.tvSchemeDetailTitle.text =
            getString(R.string.value_of)
        binding.vpSchemeDetails.llIncludeInvestmentYears.tvSchemeDetailTitle.text =
            getString(R.string.years)
        // These rows start with fixed texts and a drop-down drawable. The amount and years rows
        // also get click handlers in setOnClickListener.
        binding.vpSchemeDetails.llIncludeInvestmentYears.tvSchemeDetailValue.apply {
            this.text = "1000"
            this.setDropDownDrawableRight()
        }
        binding.vpSchemeDetails.llIncludeInvestmentAmount.tvSchemeDetailValue.apply {
            this.text = getString(R.string.str_fifty_thousand)
            this.setDropDownDrawableRight()
        }

        binding.vpSchemeDetails.llIncludeInvestmentType.tvSchemeDetailValue.apply {
            this.text = getString(R.string.sip)
            this.setDropDownDrawableRight()
        }
        returnsViewPager = binding.vpSchemeDetails.viewPagerSchemeReturns
        returnsViewPageradapter = SchemeReturnsAdapter(childFragmentManager)
        returnsViewPager?.adapter = returnsViewPageradapter
        // With clipping off, neighbouring pages can draw into the padding. A limit of 3 keeps all
        // three returns pages attached, so the side pages stay visible.
        returnsViewPager!!.clipToPadding = false
        returnsViewPager!!.clipChildren = false
        returnsViewPager!!.offscreenPageLimit = 3

        val pageMarginPx = resources.getDimensionPixelOffset(R.dimen.pageMargin)
        val offsetPx = resources.getDimensionPixelOffset(R.dimen.offset)
        // Moves each page against its scroll position so its neighbours peek in. For example, with
        // offsetPx 20 and pageMarginPx 16, the next page (position 1) gets offset 1 * -(40 + 16) =
        // -56 and shifts 56px toward the current page. In RTL layouts the sign is flipped, and
        // vertical orientation gets no translation.
        returnsViewPager?.setPageTransformer { page, position ->
            val viewPager = page.parent.parent as ViewPager2
            val offset = position * -(2 * offsetPx + pageMarginPx)
            if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -offset
                } else {
                    page.translationX = offset
                }
            }
        }
        // The empty configuration still creates one tab per page, so the circle indicator follows
        // the pager position.
        TabLayoutMediator(
            binding.vpSchemeDetails.circlePagerIndicator,
            binding.vpSchemeDetails.viewPagerSchemeReturns
        ) { _, _ ->
            // nothing required here
        }.attach()
    }

    /**
     * Checks by tag first, so a fast second tap cannot stack a second picker on top of the first.
     */
    private fun onReturnsAmountSelection() {
        if (!MFUtils.isBottomSheetAdded(
                childFragmentManager,
                MFStringNumberPicker.TAG
            )
        ) {
            val options = arrayOf("1000", "2000", "3000", "4000")
            val title = getString(R.string.value_of)
            val picker = MFStringNumberPicker.newInstance(
                options, title, 1,
                102, true
            )
            picker.show(childFragmentManager, MFStringNumberPicker.TAG)
            // The callback is set after show(). The picked value replaces the amount row's text
            // through toString().
            picker.setCallback { value ->
                binding.vpSchemeDetails.llIncludeInvestmentAmount.tvSchemeDetailValue.text =
                    value.toString()
            }
        }
    }

    private fun onReturnsDateSelection() {
        // Checks childFragmentManager by tag like the amount picker, so only one date sheet is
        // added at a time.
        if (!MFUtils.isBottomSheetAdded(
                childFragmentManager,
                DateSelectionBottomSheet.TAG
            )
        ) {
            val picker = DateSelectionBottomSheet.newInstance(
                0,
                0
            )
            picker.show(childFragmentManager, DateSelectionBottomSheet.TAG)
            picker.setCallback { }
        }
    }

    /**
     * Both cards reuse the same included item layouts under fixed ids. In the detail card those
     * ids mean other things: ilSchemeDetailAum holds exit load and ilSchemeDetailDayChange holds
     * expense ratio, and setData writes values using the same mapping.
     */
    private fun setViewNames() {
        binding.ilSchemeInfoCard.let { schemeInfoCard ->
            schemeInfoCard.ilSchemeDetailRiskMeter.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_riskmeter)
                this.tvSchemeDetailTitle.text = getString(R.string.riskometer)
            }

            schemeInfoCard.ilSchemeDetailAum.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_aum)
                this.tvSchemeDetailTitle.text = getString(R.string.aum)
            }

            schemeInfoCard.ilSchemeDetailNav.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_nav)
                this.tvSchemeDetailTitle.text = getString(R.string.nav)
            }

            schemeInfoCard.ilSchemeDetailDayChange.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_nav)
                this.tvSchemeDetailTitle.text = getString(R.string.day_change)
            }

            schemeInfoCard.ilSchemeDetailSipChange.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_sip)
                this.tvSchemeDetailTitle.text = getString(R.string.min_sip)
            }

            schemeInfoCard.ilSchemeDetailMinLumpsum.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_lumpsum)
                this.tvSchemeDetailTitle.text = getString(R.string.lump_sum)
            }
            // Hides the info card's own detail container, while the detail card below shows its
            // container and hides its divider.
            schemeInfoCard.clSchemeDetail.gone()
        }
        binding.ilSchemeDetailCard.let { schemeDetailCard ->
            schemeDetailCard.clSchemeDetail.visible()
            schemeDetailCard.viewDivider.gone()
            schemeDetailCard.ilSchemeDetailRiskMeter.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_fundsize)
                this.tvSchemeDetailTitle.text = getString(R.string.fund_size)
            }
            schemeDetailCard.ilSchemeDetailAum.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_exitload)
                this.tvSchemeDetailTitle.text = getString(R.string.exit_load)
                // The drop-down drawable marks the exit-load value as tappable. setOnClickListener
                // opens a SchemeInfoBottomSheet for it.
                this.tvSchemeDetailValue.setDropDownDrawableRight()
            }

            schemeDetailCard.ilSchemeDetailNav.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_antiage)
                this.tvSchemeDetailTitle.text = getString(R.string.age)
            }

            schemeDetailCard.ilSchemeDetailDayChange.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_expense_ratio)
                this.tvSchemeDetailTitle.text = getString(R.string.expense_ratio)
            }

            schemeDetailCard.ilSchemeDetailSipChange.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_individual)
                this.tvSchemeDetailTitle.text = getString(R.string.who_is_eligible)
                // Marked with a drop-down like exit load, and it opens the eligibility sheet in
                // setOnClickListener.
                this.tvSchemeDetailValue.setDropDownDrawableRight()
            }

            schemeDetailCard.ilSchemeDetailMinLumpsum.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_lockin_period)
                this.tvSchemeDetailTitle.text = getString(R.string.lock_in_period)
            }

            schemeDetailCard.ilSchemeDetailLastDoubled.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_ytm)
                this.tvSchemeDetailTitle.text = getString(R.string.last_doubled_in)
            }

            schemeDetailCard.ilSchemeDetailYtm.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_ytm)
                this.tvSchemeDetailTitle.text = getString(R.string.ytm)
            }

            schemeDetailCard.ilSchemeDetailPortfolioTurnover.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_portfolio)
                this.tvSchemeDetailTitle.text = getString(R.string.portfolio_turnover)
            }

            schemeDetailCard.ilSchemeDetailAverageMaturity.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_avg_maturity)
                this.tvSchemeDetailTitle.text = getString(R.string.avg_maturity)
            }

            schemeDetailCard.ilSchemeDetailModifiedDuration.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_modified_duration)
                this.tvSchemeDetailTitle.text = getString(R.string.modified_duration)
            }

            schemeDetailCard.ilSchemeDetailBenchMark.apply {
                this.ivSchemeInfo.setBackgroundResource(R.drawable.ic_scheme_detail_riskmeter)
                this.tvSchemeDetailTitle.text = getString(R.string.bench_mark)
            }
        }

    }

    private fun setViewVisibility() {
        binding.ilSchemeInfo.apply {
            ivAddSchemeIndicator.setImageResource(R.drawable.ic_add_to_basket)
            // Makes the rating, both indicators and the category visible together through MFUtils.
            MFUtils.viewVisible(
                listOf(
                    ilRatings.root,
                    ivAddSchemeIndicator,
                    ivRecommendedSchemeIndicator,
                    tvSchemeCategory
                )
            )
        }

    }

    private fun setData() {
        // With no scheme argument, nothing below runs and the rows keep only the titles from
        // setViewNames.
        val scheme = mfScheme ?: return
        binding.ilSchemeInfo.apply {
            mfTvSchemeName.text = scheme.name
            tvSchemeCategory.text = scheme.subCategory
            // For a floating-point rating, toInt() truncates toward zero, so 4.7 shows as "4".
            ilRatings.tvRating.text = scheme.rating.toInt().toString()
            MFUtils.loadLogo(ivAmcLogo, "https://mobile-assets.example/amc_logo/", scheme.amcCode)
        }
        binding.ilSchemeInfoCard.apply {
            ilSchemeDetailRiskMeter.tvSchemeDetailValue.text = scheme.risk
            ilSchemeDetailNav.tvSchemeDetailValue.text = scheme.navFormatted
            ilSchemeDetailSipChange.tvSchemeDetailValue.text = scheme.sipMinimumInvestmentFormatted
            ilSchemeDetailMinLumpsum.tvSchemeDetailValue.text = scheme.minimumInvestmentFormatted
        }
        binding.ilSchemeDetailCard.apply {
            ilSchemeDetailAum.tvSchemeDetailValue.text = scheme.exitLoad
            // A null expense ratio sets null text, which a TextView shows as empty. Otherwise the
            // value is formatted with the percentage_formatter string.
            ilSchemeDetailDayChange.tvSchemeDetailValue.text =
                scheme.expenseRation?.let { getString(R.string.percentage_formatter, it) }
            ilSchemeDetailBenchMark.tvSchemeDetailValue.text = scheme.benchmark
        }
    }

    private fun renderData() {
        // Returns without doing anything if the view binding or chart is gone.
        val chart = _binding?.vpSchemeDetails?.ilChart?.chartSchemeDetail ?: return
        val xAxis: XAxis = chart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // A fixed x range of 0–10 leaves space around the entries, whose x values run from 1 to 9.
        xAxis.axisMaximum = 10f
        xAxis.axisMinimum = 0f

        val yAxis: AxisBase = chart.axisLeft;
        yAxis.setDrawLabels(false)
        // The fixed 0–350 range sits above the largest y value in either series (300). Disabling
        // the left axis below only hides it; its range still bounds the plot.
        yAxis.axisMaximum = 350f
        yAxis.axisMinimum = 0f
        yAxis.enableGridDashedLine(10f, 10f, 0f);

        chart.axisLeft.setEnabled(false)
        chart.axisRight.isEnabled = false

        chart.description.isEnabled = false
        setChartData()
    }

    private fun setChartData() {
        val chart = _binding?.vpSchemeDetails?.ilChart?.chartSchemeDetail
        // Fixed entries with no x = 6 point, so each curve runs straight from x = 5 to x = 7.
        val values1 = ArrayList<Entry>()

        values1.add(Entry(1f, 50f))
        values1.add(Entry(2f, 100f))
        values1.add(Entry(3f, 80f))
        values1.add(Entry(4f, 120f))
        values1.add(Entry(5f, 110f))
        values1.add(Entry(7f, 150f))
        values1.add(Entry(8f, 250f))
        values1.add(Entry(9f, 190f))

        // Returns only after the entry list is built, so a missing chart just drops the list.
        if (chart == null) return
        // When the chart already has data, only the entries of data set 0 are replaced, and both
        // the data and the chart are notified so the chart recomputes and redraws. The benchmark
        // set keeps its old entries.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            // The cast relies on set1 being added first in the else branch below.
            val set1 = chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values1
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a label
            val set1 = LineDataSet(values1, "This Scheme")
            set1.setDrawIcons(false)
            set1.lineWidth = 3f
            set1.circleRadius = 5f
            set1.setDrawCircleHole(false)
            set1.valueTextSize = 9f
            set1.setDrawFilled(true)
            // Cubic Bézier mode draws smoothed curves through the points instead of straight
            // segments.
            set1.mode = LineDataSet.Mode.CUBIC_BEZIER
            // The SDK level decides between the gradient drawable fill and a flat dark-gray fill.
            if (Utils.getSDKInt() >= 18) {
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.fade_blue)
                set1.fillDrawable = drawable
            } else {
                set1.fillColor = Color.DKGRAY
            }

            val benchValues = ArrayList<Entry>()

            benchValues.add(Entry(1f, 0f))
            benchValues.add(Entry(2f, 100f))
            benchValues.add(Entry(3f, 150f))
            benchValues.add(Entry(4f, 180f))
            benchValues.add(Entry(5f, 80f))
            benchValues.add(Entry(7f, 200f))
            benchValues.add(Entry(8f, 300f))
            benchValues.add(Entry(9f, 250f))
            val set2 = LineDataSet(benchValues, "S&P BSE India Infrastructure Index - TRI")
            // dashed gray benchmark line without points
            set2.setDrawIcons(false)
            // Draws dashes 5 long with gaps of 10, starting at phase 2.
            set2.enableDashedLine(5f, 10f, 2f)
            set2.color = Color.GRAY

            set2.setDrawCircleHole(false)
            set2.lineWidth = 2f
            set2.setDrawCircles(false)
            set2.mode = LineDataSet.Mode.CUBIC_BEZIER

            val dataSets = ArrayList<ILineDataSet>()
            // The order matters: the update branch above finds the scheme series at index 0.
            dataSets.add(set1) // add the data sets
            dataSets.add(set2) // add the data sets

            // create a data object with the data sets
            val data = LineData(dataSets)

            // set data
            chart.data = data
        }

    }

    private fun setOnClickListener() {
        // These sheets are shown on parentFragmentManager. The returns pickers use
        // childFragmentManager and check for an existing instance first; these sheets do not.
        binding.ilFundManager.root.setOnClickListener {
            if (!com.elsavo.utils.Utils.isFinished(requireContext())) {
                val title = getString(R.string.mf_fund_manager)
                val sheet = FundManagerBottomSheet.newInstance(true, title)
                sheet.show(
                    parentFragmentManager,
                    FundManagerBottomSheet.TAG
                )
            }
        }
        binding.ilSchemeDetailCard.let { schemeDetailView ->
            schemeDetailView.ilSchemeDetailAum.tvSchemeDetailValue.setOnClickListener {
                if (!com.elsavo.utils.Utils.isFinished(requireContext())) {
                    // The exit-load and eligibility sheets share one class and differ only in the
                    // string array and title passed in.
                    val options = resources.getStringArray(R.array.array_scheme_exit)
                    val title = getString(R.string.exit_load)
                    val sheet = SchemeInfoBottomSheet.newInstance(
                        true,
                        title, options
                    )
                    sheet.show(
                        parentFragmentManager,
                        SchemeInfoBottomSheet.TAG
                    )
                }
            }
            schemeDetailView.ilSchemeDetailSipChange.tvSchemeDetailValue.setOnClickListener {
                if (!com.elsavo.utils.Utils.isFinished(requireContext())) {
                    val options = resources.getStringArray(R.array.array_scheme_eligible)
                    val title = getString(R.string.who_is_eligible)
                    val sheet = SchemeInfoBottomSheet.newInstance(
                        true,
                        title, options
                    )
                    sheet.show(
                        parentFragmentManager,
                        SchemeInfoBottomSheet.TAG
                    )
                }
            }
        }
        binding.tvDisclaimer.setOnClickListener {
            if (!com.elsavo.utils.Utils.isFinished(requireContext())) {
                val title = getString(R.string.mf_disclaimer)
                val message = getString(R.string.disclaimer_info)
                val sheet = SchemeDisclaimerBottomSheet.newInstance(true, title, message)
                sheet.show(
                    parentFragmentManager,
                    SchemeInfoBottomSheet.TAG
                )
            }
        }
        binding.tvShowMore.setOnClickListener { }
        // Only the amount and years rows open pickers. The investment-type row has a drop-down
        // drawable but no click handler here.
        binding.vpSchemeDetails.llIncludeInvestmentAmount.tvSchemeDetailValue.setOnClickListener {
            onReturnsAmountSelection()
        }
        binding.vpSchemeDetails.llIncludeInvestmentYears.tvSchemeDetailValue.setOnClickListener {
            onReturnsDateSelection()
        }


    }

    /**
     * Public. Call it only after initTabLayout, because it moves the tab indicator (also updating
     * the selected tab text) and then the pager to pageIndex.
     */
    fun selectPage(pageIndex: Int) {
        binding.ilSchemeAssetAllocation.tabAssetAllocation.setScrollPosition(pageIndex, 0f, true)
        binding.ilSchemeAssetAllocation.vpAssetAllocation.setCurrentItem(pageIndex)
    }

    /**
     * Reselecting gives the tab the selected background again. If the fragment has no context, the
     * background is set to null.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.customView?.let {
            tab.customView?.background = context?.let {
                AppCompatResources.getDrawable(
                    it,
                    R.drawable.bg_assest_allocation_tab_selected
                )
            }
        }
    }

    /**
     * The inner let shadows the outer one, so `it` here is the Context, not the custom view.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView?.let {
            tab.customView?.background = context?.let {
                AppCompatResources.getDrawable(
                    it,
                    R.drawable.bg_assest_allocation_tab_selected
                )
            }
        }
    }

    /**
     * Swaps in the unselected background. Together with onTabSelected, exactly one custom tab view
     * shows the selected drawable after each change.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.let {
            tab.customView?.background = context?.let {
                AppCompatResources.getDrawable(
                    it,
                    R.drawable.bg_asset_allocation_tab_un_selected
                )
            }
        }
    }

    /**
     * Inner so it can use this fragment's lifecycle (not the view lifecycle), which
     * FragmentStateAdapter uses to manage its page fragments.
     */
    inner class MFSchemeAssetAllocationAdapter(fragmentManager: FragmentManager) :
        FragmentStateAdapter(
            fragmentManager,
            this@MFSchemeDetailFragment.lifecycle
        ) {
        /**
         * The position is ignored, so all three pages are separate, identical
         * MFSchemeAssetAllocationFragment instances.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            return MFSchemeAssetAllocationFragment()
        }
    }

    inner class SchemeReturnsAdapter(fragmentManager: FragmentManager) :
        FragmentStateAdapter(
            fragmentManager,
            this@MFSchemeDetailFragment.lifecycle
        ) {
        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            // Position 0 is compare, 1 is category, and any other position (here only 2, given the
            // count of 3) is rolling returns.
            return when (position) {
                0 -> {
                    SchemeReturnsCompareFragment()
                }
                1 -> {
                    SchemeDetailCategoryFragment()
                }
                else -> {
                    SchemeRollingReturnsFragment()
                }
            }
        }

    }
}
