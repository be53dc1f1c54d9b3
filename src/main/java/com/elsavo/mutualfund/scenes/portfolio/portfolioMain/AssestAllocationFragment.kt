/*
 * Shows a portfolio's allocation breakdown for one investor goal as four swipeable pager pages
 * with dot indicators, plus a goal picker and pull-to-refresh. In onViewCreated the fragment binds
 * the view, asks the view model for the goal list and starts observing. The goal-list observer
 * picks the goal at viewModel.goalIndex and requests its allocation. The allocation observer then
 * rebuilds the pager adapter. Picking a goal in the bottom sheet, or an investor change on the
 * activity view model, changes the goal state and fetches again. The pager's height follows the
 * measured height of the current page, and the Start SIP button appears only when that page's list
 * is empty.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fiadvisor.R
import com.elsavo.databinding.AssestAllocationFragmentBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setDropDownDrawableRight
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.bottom_sheet.MFStringNumberPicker
import com.elsavo.mutualfund.scenes.dialog.MFInfoBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.AssetAllocationAdapter
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioContainerFragmentDirections
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel.AssestAllocationViewModel
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.network.response.Allocation
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import java.util.Timer
import java.util.TimerTask

class AssestAllocationFragment : Fragment(R.layout.assest_allocation_fragment) {
    /**
     * Shared with the hosting activity; only its isInvestorChange signal is read here.
     */
    private val mutualFundMainViewModel: MutualFundMainViewModel by activityViewModels()
    /**
     * Scoped to this fragment; holds goals, goalIndex, profileId and the LiveData observed in
     * observeLiveData.
     */
    private val viewModel: AssestAllocationViewModel by viewModels()

    /**
     * Assigned first thing in onViewCreated; observers, pager callbacks and the timer task all
     * read it afterwards.
     */
    private lateinit var binding: AssestAllocationFragmentBinding
    /**
     * Kept so onDestroyView can cancel the pending task.
     */
    private var timer: Timer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)

        // Binding must exist before observeLiveData registers observers that touch views.
        binding = AssestAllocationFragmentBinding.bind(view)
        // Only the goal list is requested here; the goalList observer chains the allocation fetch
        // for the selected goal.
        viewModel.fetchInvestorGoalList()
        observeLiveData()

        binding.apply {
            ivGoals.setDropDownDrawableRight()
            ivGoals.setOnClickListener {
                // Names are collected in the same order as viewModel.goals, so a position in the
                // picker maps back to the same goal.
                val goals = viewModel.goals
                val goalList = mutableListOf<String>()
                for (goal in goals) {
                    goalList.add(goal.goalName)
                }

                // Skips opening when the activity is finishing or a picker with the same tag is
                // already attached, so repeated taps don't stack sheets.
                if (!Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(
                        childFragmentManager,
                        MFStringNumberPicker.TAG
                    )
                ) {
                    // The current goalIndex is passed so the picker opens on the goal already
                    // shown.
                    val numberPicker = MFStringNumberPicker.newInstance(
                        goalList.toTypedArray(),
                        getString(R.string.mf_portfolio_selection),
                        viewModel.goalIndex,
                        102,
                    )
                    numberPicker.show(childFragmentManager, MFStringNumberPicker.TAG)
                    // indexOf returns the first goal whose name matches the picked value, so goals
                    // with duplicate names resolve to the earliest one.
                    numberPicker.setCallback { value ->
                        viewModel.goalIndex = goalList.indexOf(value)
                        // The entry named mf_al is labelled with the mf_all_portfolio text instead
                        // of its raw name, the same rule the goalList observer applies.
                        if (value == getString(R.string.mf_al)) {
                            binding.ivGoals.text = getString(R.string.mf_all_portfolio)
                        } else {
                            ivGoals.text = value.toString()
                        }
                        // Uses the index just stored, so the fetch targets the goal the user
                        // picked.
                        val goalResponse = viewModel.goals[viewModel.goalIndex]
                        viewModel.fetchAssetAllocation(
                            viewModel.profileId,
                            goalResponse.goalId.toString()
                        )
                    }
                }
            }
            // Refetching goals makes the goalList observer run while isRefreshing is true, which
            // drops the stored allocation before fetching it again.
            swipeContainer.setOnRefreshListener {
                viewModel.fetchInvestorGoalList()
            }

            btStartSip.setOnClickListener {
                findNavController().safeNavigate(
                    MFPortfolioContainerFragmentDirections.actionPortfolioToIncludeInExplore(
                        MFHomeEntry.Sip, "SIP"
                    )
                )
            }
        }
        // The timer is started after all listeners are set up.
        getTimer()
    }

    /**
     * Creates a fresh Timer, stores it for cancellation and schedules one task. After a delay of
     * 1500 ms, that task posts a click on the root view to the main thread.
     */
    private fun getTimer() {
        val timer = Timer()
        this.timer = timer
        val task = object : TimerTask() {
            override fun run() {
                // The task runs on the timer's thread, so the click is posted to the main thread.
                binding.root.post { binding.root.performClick() }
            }

        }
        timer.schedule(task, 1500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops a task that hasn't run yet from posting to a view that is gone.
        timer?.cancel()
    }

    /**
     * Observing data&Methods
     * */
    private fun observeLiveData() {
        with(binding) {
            with(viewModel) {
                // A true value hides the goal selector and a false one shows it.
                tvGoals.observe(viewLifecycleOwner) {
                    if (it) {
                        ivGoals.gone()
                    } else {
                        ivGoals.visible()
                    }
                }

                // Done and Error both hide the loader and end the swipe spinner, and Error also
                // reports its message.
                isLoading.observe(viewLifecycleOwner) {
                    when (it) {
                        FINetworkLoadingStatus.Loading -> {
                            ivLoader.visible()
                        }

                        FINetworkLoadingStatus.Done -> {
                            ivLoader.gone()
                            if (binding.swipeContainer.isRefreshing) {
                                binding.swipeContainer.isRefreshing = false
                            }
                        }

                        is FINetworkLoadingStatus.Error -> {
                            ivLoader.gone()
                            showSnackBar(it.errorMessage)
                            if (binding.swipeContainer.isRefreshing) {
                                binding.swipeContainer.isRefreshing = false
                            }
                        }
                    }
                }

                // Precondition: goalIndex must be within the new list. An investor change clears
                // the index before refetching, and an empty list is ignored.
                goalList.observe(viewLifecycleOwner) { goalList ->
                    if (goalList.isNotEmpty()) {
                        val selectedGoal = goalList[viewModel.goalIndex]
                        val isAllPortfolio = selectedGoal.goalName==(getString(R.string.mf_al))
                        if (isAllPortfolio) {
                            binding.ivGoals.text = getString(R.string.mf_all_portfolio)
                        } else {
                            binding.ivGoals.text = selectedGoal.goalName
                        }
                        if (swipeContainer.isRefreshing) {
                            // During pull-to-refresh, asks the view model to drop the allocation
                            // keyed by profile and goal, so the fetch below reloads it.
                            viewModel.removeAssetAllocation(viewModel.profileId + selectedGoal.goalId)
                        }
                        viewModel.fetchAssetAllocation(
                            viewModel.profileId,
                            selectedGoal.goalId.toString()
                        )
                    }
                }
                // The pager is rebuilt only when ifNotNull hands over all four lists. The refresh
                // spinner is stopped in every case.
                allocations.observe(viewLifecycleOwner) {
                    ifNotNull(
                        it.asset,
                        it.category,
                        it.fiStyle,
                        it.creditQuality
                    ) { asset, category, fiStyle, creditQuality ->
                        setAllocationValue(asset, category, fiStyle, creditQuality)
                    }
                    if (binding.swipeContainer.isRefreshing) {
                        binding.swipeContainer.isRefreshing = false
                    }
                }

                // On an investor switch, the picker's shared selected index is reset to 0 and the
                // goal state is cleared before the new investor's goals are fetched.
                mutualFundMainViewModel.isInvestorChange
                    .observe(viewLifecycleOwner) { isChanged ->
                        if (isChanged) {
                            MFStringNumberPicker.selectedIndex = 0
                            viewModel.clearGoalIndex()
                            viewModel.clearGoals()
                            viewModel.fetchInvestorGoalList()
                        }
                    }
            }
        }
    }

    /**
     * Called on each allocation update. It recreates the dots, installs a new adapter and
     * registers a page-change callback that resizes the pager, moves the selected dot and toggles
     * Start SIP.
     */
    private fun setAllocationValue(
        asset: List<Allocation>,
        category: List<Allocation>,
        fiStyle: List<Allocation>,
        creditQuality: List<Allocation>
    ) {
        binding.apply {
            val ilAssetAllocation = binding.ilAssetAllocation
            // One slot per page, in the order asset, category, fiStyle, creditQuality, which
            // showStartSip also uses.
            val pageIndicator: Array<ImageView?> = arrayOfNulls(4)
            setPagerIndicatorInitialization(pageIndicator, requireContext(), ilAssetAllocation.llPagerDots)

            ilAssetAllocation.vpAssetAllocation.apply {
                adapter = AssetAllocationAdapter(
                    asset,
                    category,
                    fiStyle,
                    creditQuality,
                    {
                        // The adapter reports a page position. Resizing is delayed 500 ms so the
                        // page view can be found and measured.
                        postDelayed({
                            setViewpagerChildWrapContent(it)
                        }, 500)
                    },
                    {
                        // The adapter's second callback opens the debt-schemes info sheet, unless
                        // the activity is finishing.
                        if (!Utils.isFinished(requireContext())) {
                            val infoBottomSheet = MFInfoBottomSheet.newInstance(
                                "",
                                getString(R.string.mf_debt_schemes),
                                true
                            )
                            infoBottomSheet.show(
                                parentFragmentManager,
                                MFInfoBottomSheet.TAG
                            )
                        }
                    }
                )

                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        // Resizing on every scroll step keeps the height tracking the page at the
                        // given position during a swipe.
                        setViewpagerChildWrapContent(position)
                    }

                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        setViewpagerChildWrapContent(position)
                        // For example, with position 2, dots 0, 1 and 3 get the unselected
                        // drawable and dot 2 gets the selected one.
                        for (i in 0 until 4) {
                            if (i != position) {
                                pageIndicator[i]?.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        requireContext(),
                                        R.drawable.bg_unselected_dot
                                    )
                                )
                            } else {
                                pageIndicator[position]?.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        requireContext(),
                                        R.drawable.bg_selected_dot
                                    )
                                )
                            }
                        }
                        // Keeps the dot row drawn above the pager.
                        ilAssetAllocation.llPagerDots.bringToFront()
                        showStartSip(position, asset, category, fiStyle, creditQuality)
                    }
                })
            }
        }
    }

    /**
     * Fills the array with four new dot views and adds them to llStatus. Each dot's id is its page
     * index, and the first dot starts selected.
     */
    private fun setPagerIndicatorInitialization(
        pagerIndicator: Array<ImageView?>,
        context: Context,
        llStatus: LinearLayout
    ) {
        // Clears dots from an earlier call, so a rebuild leaves exactly four.
        llStatus.removeAllViewsInLayout()
        repeat(4) { i ->
            pagerIndicator[i] = ImageView(context)
            pagerIndicator[i]?.let {
                it.id = i
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                it.apply {
                    // The padding values are raw pixels, not dp.
                    setPadding(10, 0, 10, 0)
                    // Each dot's id is its page index
                    setOnClickListener { view ->
                        binding.ilAssetAllocation.vpAssetAllocation.currentItem =
                            view.id
                    }
                    setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.bg_unselected_dot
                        )
                    )
                }
                llStatus.addView(it, params)
            }

        }
        pagerIndicator[0]?.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.bg_selected_dot
            )
        )
    }

    /**
     * Finds the page view at the position through the pager's first child, cast to RecyclerView,
     * and measures it at its current width with unbounded height. If the measured height differs
     * from the pager's height, the pager is resized to match.
     */
    fun setViewpagerChildWrapContent(position: Int) {
        val ilAssetAllocation = binding.ilAssetAllocation
        with(ilAssetAllocation.vpAssetAllocation) {
            val recyclerView = this[0] as RecyclerView
            // Null when that page has no view laid out yet, in which case nothing is resized.
            val viewHolder = recyclerView.layoutManager?.findViewByPosition(position)
            viewHolder?.let { it ->
                it.post(
                    Runnable {
                        // Resize the pager to the measured height of the current page
                        it.measure(
                            View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        if (ilAssetAllocation.vpAssetAllocation.layoutParams.height != it.measuredHeight) {
                            // A positive height is animated. For example, going from 400 to 620 px
                            // runs over 150 ms with acceleration. Zero or negative layout values
                            // such as WRAP_CONTENT (-2) are replaced at once with the measured
                            // height.
                            if (ilAssetAllocation.vpAssetAllocation.layoutParams.height > 0) {
                                val animator = ValueAnimator.ofInt(
                                    ilAssetAllocation.vpAssetAllocation.layoutParams.height,
                                    it.measuredHeight
                                )
                                animator.interpolator = AccelerateInterpolator()
                                animator.duration = 150L
                                animator.addUpdateListener { animation ->
                                    ilAssetAllocation.vpAssetAllocation.updateLayoutParams {
                                        // animatedValue comes back as a boxed Int, so it is
                                        // converted through its string form.
                                        height = animation.animatedValue.toString().toInt()
                                    }
                                }
                                animator.start()
                            } else {
                                ilAssetAllocation.vpAssetAllocation.updateLayoutParams {
                                    height = it.measuredHeight
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Maps page position 0 to 3 onto the matching list. Any other position leaves the button
     * unchanged.
     */
    fun showStartSip(
        position: Int,
        asset: List<Allocation>,
        category: List<Allocation>,
        fiStyle: List<Allocation>,
        creditQuality: List<Allocation>
    ) {
        when (position) {
            0 -> checkAllocation(asset)
            1 -> checkAllocation(category)
            2 -> checkAllocation(fiStyle)
            3 -> checkAllocation(creditQuality)
        }
    }

    /**
     * The button is shown only when the page has no allocation entries. List<Allocation> fits
     * List<Any> because Kotlin's List is covariant.
     */
    private fun checkAllocation(list: List<Any>) {
        binding.btStartSip.let {
            if (list.isEmpty()) {
                it.visible()
            } else {
                it.gone()
            }
        }
    }

    /**
     * Shows the message as a snackbar on the parent fragment's view. Without a parent view nothing
     * is shown, and if the call throws, the message falls back to a toast and the exception is
     * logged.
     */
    private fun showSnackBar(errorMessage: String) {
        try {
            parentFragment?.view
                ?.let { MFUtils.showSnackBar(requireContext(), it, errorMessage) }
        } catch (e: Exception) {
            activity?.let { com.elsavo.equity.utils.Utils.showToast(it, errorMessage) }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    companion object {
        /**
         * Computed once from the class's simple name and used as the analytics screen name.
         */
        private val TAG: String by lazy {
            AssestAllocationFragment::class.java.simpleName
        }
    }
}
