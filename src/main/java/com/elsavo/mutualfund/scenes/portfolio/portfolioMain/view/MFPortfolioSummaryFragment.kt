/*
 * Shows a mutual fund portfolio dashboard as one RecyclerView whose rows are chosen per emission,
 * and runs create, rename, delete and sort actions through bottom sheets. onViewCreated binds the
 * view, starts fetches and registers observers on two activity-scoped view models; portfolio data
 * then arrives through observePortfolioLiveData, which builds the row-type list and either creates
 * the adapter or updates it in place. Adapter callbacks open the action, create/rename and delete
 * sheets, whose results call back into the portfolio view model. After a create, rename or delete
 * succeeds, shouldShowBottomSheetAfterRefresh and bottomSheetMessage hold a pending message across
 * a refresh, and the next portfolio data emission shows it once.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.elsavo.databinding.FragmentMfPortfolioSummaryBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.bottom_sheet.MFPendingPaymentDeleteBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFDeleteResultBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFInfoBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.PortfolioViewData
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioAdapter
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFPortfolioActionBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFPortfolioCreateRenameBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFPortfolioDashboardSortBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.AllocationViewType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.CreatePortfolioViewType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.GainSummaryViewType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.ListType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MultipleProgressViewType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.PortfolioViewHolderType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.SortListViewType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel.MFPortfolioViewModel
import com.elsavo.mutualfund.scenes.redeem.bottomsheet.RedeemInfoBottomSheet
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardSummaryInfo
import com.elsavo.mutualfund.services.model.MFPortfolioSummarySortBy
import com.elsavo.mutualfund.services.model.MFPortfolioSummaryTransactionSortElements
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioSipAction
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

/**
 * Implements PortfolioSummaryListener so the adapter's rows can ask this fragment for info sheets,
 * the sort sheet, selection state and zero-holding toggles.
 */
class MFPortfolioSummaryFragment :
    Fragment(com.fiadvisor.R.layout.fragment_mf_portfolio_summary), PortfolioSummaryListener {

    /**
     * Non-null only between onViewCreated and onDestroyView; reading binding outside that window
     * throws through the !! below.
     */
    private var _binding: FragmentMfPortfolioSummaryBinding? = null
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to the activity, so their state and LiveData outlive this
     * fragment's view and are shared with other screens.
     */
    private val viewModel by activityViewModels<MFPortfolioViewModel>()
    private val mutualFundMainViewModel by activityViewModels<MutualFundMainViewModel>()

    /**
     * Held by the fragment rather than the view, so it outlives a destroyed view and is reattached
     * when the view is recreated.
     */
    private var mAdapter: MFPortfolioAdapter? = null

    /**
     * Set by the create, rename and delete observers and consumed by the next portfolio data
     * emission, so the result sheet appears only after refreshed data is shown.
     */
    private var shouldShowBottomSheetAfterRefresh = false
    private var bottomSheetMessage = ""

    companion object {
        val TAG: String = MFPortfolioSummaryFragment::class.java.simpleName
    }

    /**
     * binding is assigned before anything that reads it; the observers all touch binding inside
     * their callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        _binding = FragmentMfPortfolioSummaryBinding.bind(view)
        doApiCalls()
        initObservers()
        observeMainApisLoader()
        observeInvestorChange()
        setSwipeRefreshListener()
        refreshPortfolio()
        // On the first creation mAdapter is still null here and the real adapter is attached later
        // in initializeAdapter; on a recreated view this reattaches the retained adapter so
        // earlier rows show again at once.
        if (binding.rvPortfolioList.adapter == null) {
            binding.rvPortfolioList.adapter = mAdapter
        }
    }

    override fun onDestroyView() {
        binding.rvPortfolioList.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Clears any selected scheme first, then requests the redemption questionnaire keyed by a
     * string resource, then the portfolio data.
     */
    private fun doApiCalls() {
        viewModel.clearSelectedScheme()
        viewModel.fetchQuestionnaire(getString(com.fiadvisor.R.string.mf_pre_redem))
        fetchPortFolioData()
    }

    /**
     * Nothing is fetched when no holding profile or profile id is available.
     */
    private fun fetchPortFolioData() {
        mutualFundMainViewModel.getSelectedHoldingProfile(true)?.holdingProfileId?.let {
            viewModel.fetchPortFolioData(it)
        }
    }

    private fun initObservers() {
        observeFailureResponse()
        observeLoader()
        observeQuestionsForRedeemption()
        observePortfolioLiveData()
        observePortfolioCreate()
        observePortfolioRename()
        observePortfolioDelete()
    }

    /**
     * Runs only when mAdapter is null, so the callbacks and the scroll listener below are set up
     * once per adapter instance.
     */
    private fun initializeAdapter(
        portfolioViewData: PortfolioViewData,
        viewHolderList: List<PortfolioViewHolderType>
    ) {

        // Only dashBoardData and portFolioList are copied into a new PortfolioViewData for the
        // adapter.
        mAdapter = MFPortfolioAdapter(
            PortfolioViewData(
                dashBoardData = portfolioViewData.dashBoardData,
                portFolioList = portfolioViewData.portFolioList,
            ),
            viewHolderList, portfolioSummaryListener = this,
            callBack = { portfolio ->
                val mfMainViewModelLoading =
                    (mutualFundMainViewModel.isLoading.value as? FINetworkLoadingStatus)
                val portfolioVMLoading =
                    (viewModel.isLoading.value as? MFEvent<*>)?.content as? FINetworkLoadingStatus

                if (mfMainViewModelLoading != FINetworkLoadingStatus.Loading &&
                    portfolioVMLoading != FINetworkLoadingStatus.Loading
                ) {
                    // Reached only when neither view model reports Loading; the portfolio view
                    // model wraps its status in MFEvent and it is read through content rather than
                    // getContentIfNotHandled, so a tap during any fetch is dropped rather than
                    // opening the list.
                    viewModel.initPortfolioListViewModel(portfolio.schemes)
                    redirectToPortfolioList(portfolio)
                }

            },
            createPortfolio = {
                mAdapter?.portfolioData?.portFolioList?.let { portFolios ->
                    showCreateFragment(isCreate = true, portFolioList = portFolios.filterNotNull())
                }
            }, actionsCallback = {
                actions, portfolioId_, portfolioName_ ->
                val portfolioId = portfolioId_.orEmpty()
                val portfolioName = portfolioName_.orEmpty()
                val portfolioBottomSheet =
                    MFPortfolioActionBottomSheet.newInstance(actions, portfolioName)

                if (!Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(
                        childFragmentManager,
                        MFPortfolioActionBottomSheet.TAG
                    )
                ) {
                    // Shown only when the activity is not finishing and no sheet with this tag is
                    // already added; the callback below is still attached to the new instance
                    // either way.
                    portfolioBottomSheet.show(
                        childFragmentManager, MFPortfolioActionBottomSheet.TAG
                    )
                }
                portfolioBottomSheet.setCallback { action ->
                    when (action) {
                        is MFPortfolioSipAction.Companion.Delete -> {
                            // Delete goes through a confirmation sheet first; the portfolio is
                            // deleted only if that sheet confirms.
                            showDeleteBottomSheet(portfolioId = portfolioId)
                        }

                        is MFPortfolioSipAction.Companion.Rename -> {
                            // Rename reuses the create sheet with isCreate false and passes the
                            // current portfolios so their names can be listed.
                            mAdapter?.portfolioData?.portFolioList?.let { portFolios ->
                                showCreateFragment(
                                    isCreate = false, portfolioName = portfolioName,
                                    portfolioId = portfolioId.toInt(), portFolioList = portFolios.filterNotNull()
                                )
                            }
                        }

                        else -> {
                        }
                    }
                }

            }
        )
        with(binding.rvPortfolioList) {
            adapter = mAdapter
            // Pull-to-refresh is only enabled while the list is scrolled to its top.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // With no children the list counts as being at its top; otherwise a first
                    // child whose top is above the padding edge, say -40, disables refresh, while
                    // 0 or more enables it.
                    val topRowVerticalPosition =
                        if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                            0
                        ).top

                    binding.swipeContainer.isEnabled = topRowVerticalPosition >= 0
                }
            })
        }
        mAdapter?.notifyDataSetChanged()
    }


    /**
     * The chosen portfolio is stored in the shared view model before navigating, so the list
     * screen reads it there; only the name travels as a navigation argument.
     */
    private fun redirectToPortfolioList(portfolio: MFPortfolioDashboardSummaryInfo) {
        viewModel.setPortfolio(portfolio)
        val direction =
            MFPortfolioContainerFragmentDirections.actionPortfolioToList(portfolio.name)
        findNavController().safeNavigate(direction)
    }

    private fun setonClickListenerForStartSIP() {
        binding.mfStartSip.setOnClickListener {
            navigateToExploreScreen()
        }
    }

    /**
     * Opens the explore screen with the SIP entry, the label "SIP" and false as its arguments.
     */
    fun navigateToExploreScreen() {
        val directions = MFPortfolioContainerFragmentDirections.actionPortfolioToIncludeInExplore(MFHomeEntry.Sip, "SIP", false)
        findNavController().safeNavigate(directions)
    }

    /**
     * Refetches only for a true change; when no holding profile is selected an empty string is
     * passed as the id.
     */
    private fun observeInvestorChange() {
        mutualFundMainViewModel.isInvestorChangeForPortfolioSummary.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { isChanged ->
                if (isChanged) {
                    viewModel.fetchPortFolioData(
                        holdingProfileId = mutualFundMainViewModel.getSelectedHoldingProfile(true)?.holdingProfileId
                            ?: ""
                    )
                }
            }
        }
    }

    /**
     * The main view model's isLoading carries a bare FINetworkLoadingStatus rather than an event,
     * so every value delivered here is acted on.
     */
    private fun observeMainApisLoader() {
        mutualFundMainViewModel.isLoading.observe(viewLifecycleOwner) {
            when (it) {

                is FINetworkLoadingStatus.Loading -> {
                    binding.statusImage.visible()
                }

                is FINetworkLoadingStatus.Done -> {
                    binding.statusImage.gone()
                }

                is FINetworkLoadingStatus.Error -> {
                    binding.statusImage.gone()
                    showSnackBar(it.errorMessage)
                }
            }
        }
    }

    /**
     * Any emission, including one whose event was already handled, stops the pull-to-refresh
     * spinner first.
     */
    private fun observeLoader() {
        viewModel.isLoading.observe(viewLifecycleOwner) { event ->
            with(binding) {
                if (swipeContainer.isRefreshing) {
                    swipeContainer.isRefreshing = false
                }
                // A handled or null event yields null and falls into the else branch, which hides
                // both loaders; Done leaves them visible until observePortfolioLiveData hides
                // statusImage1 and statusImage.
                when (val loadingStatus = event.getContentIfNotHandled()) {
                    is FINetworkLoadingStatus.Loading -> {
                        // The start-SIP button and its overlay are hidden while loading and are
                        // shown again by the data observer only when doShowStartSIPCTA is true.
                        MFUtils.viewGone(listOf(binding.viewTransparent, mfStartSip))
                        statusImage.visible()
                        statusImage1.visible()
                    }

                    is FINetworkLoadingStatus.Done -> {
                    }

                    is FINetworkLoadingStatus.Error -> {
                        if (swipeContainer.isRefreshing) {
                            swipeContainer.isRefreshing = false
                        }
                        statusImage.gone()
                        statusImage1.gone()
                        showSnackBar(loadingStatus.errorMessage)
                    }

                    else -> {
                        if (swipeContainer.isRefreshing) {
                            swipeContainer.isRefreshing = false
                        }
                        statusImage.gone()
                        statusImage1.gone()
                    }
                }
            }
        }
    }

    /**
     * For snackBarError only the presence of unhandled content matters; the shown text is always
     * the fixed limit-error resource.
     */
    private fun observeFailureResponse() {
        viewModel.snackBarError.observe(viewLifecycleOwner) {
            if (it?.getContentIfNotHandled() != null) {
                showSnackBar(requireContext().getString(com.fiadvisor.R.string.mf_add_to_cart_limit_error))
            }
        }

        viewModel.failureResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                it.getContentIfNotHandled()?.let { errorMessage ->
                    showSnackBar(errorMessage)
                }
            }
        }
    }

    /**
     * Despite the name, the message appears in a RedeemInfoBottomSheet on the parent fragment's
     * manager, and only when the parent has a view and the context is not finishing.
     */
    private fun showSnackBar(errorMessage: String) {
        try {
            if (parentFragment?.view != null &&
                !com.elsavo.equity.utils.Utils.isFinished(requireContext())
            ) {
                RedeemInfoBottomSheet.newInstance(canDismiss = true, info = errorMessage).show(
                    parentFragmentManager, RedeemInfoBottomSheet.TAG
                )
            }
        } catch (e: Exception) {
            // If showing the sheet throws, the message falls back to a toast when an activity is
            // still attached, and the exception is logged as handled.
            activity?.let {
                com.elsavo.equity.utils.Utils.showToast(it, errorMessage)
            }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Empty question lists are ignored, so a questionnaire already stored in the view model is
     * kept.
     */
    private fun observeQuestionsForRedeemption() {
        viewModel.getQuestions.observe(viewLifecycleOwner) {
            if (it != null) {
                it.getContentIfNotHandled()?.let { questions ->
                    if (questions.isNotEmpty()) {
                        viewModel.setQuestionnaire(questions)
                    }
                }
            }
        }
    }

    /**
     * The row-type list is rebuilt from scratch for each unhandled emission, so the adapter always
     * receives a complete, ordered list.
     */
    private fun observePortfolioLiveData() {
        viewModel.getMfPortfolioViewData().observe(viewLifecycleOwner) {
            val portfolioViewHolderList: ArrayList<PortfolioViewHolderType> =
                arrayListOf()
            it?.getContentIfNotHandled()?.let { portfolioData ->
                with(binding) {
                    if (swipeContainer.isRefreshing) {
                        swipeContainer.isRefreshing = false
                    }
                    statusImage1.gone()
                    MFUtils.viewVisible(listOf(rvPortfolioList))
                    // Row order is GainSummary, MultipleProgress if enabled, Allocation, then
                    // SortList and List only when portfolios exist, and CreatePortfolio last; with
                    // no portfolios and no monthly SIP that gives three rows, with both it gives
                    // six.
                    portfolioViewHolderList.add(GainSummaryViewType)
                    if (doShowMonthlySIPComponent())
                        portfolioViewHolderList.add(MultipleProgressViewType)
                    portfolioViewHolderList.add(AllocationViewType)
                    if (!portfolioData.portFolioList.isNullOrEmpty()) {
                        portfolioViewHolderList.add(SortListViewType)
                        portfolioViewHolderList.add(ListType)
                    }
                    portfolioViewHolderList.add(CreatePortfolioViewType)

                    // The first emission builds the adapter; later ones replace its data and row
                    // list in place and redraw everything.
                    if (mAdapter == null)
                        initializeAdapter(portfolioData, portfolioViewHolderList)
                    else {
                        mAdapter?.portfolioData = portfolioData
                        mAdapter?.viewHolderList = portfolioViewHolderList
                        mAdapter?.notifyDataSetChanged()
                    }
                    // Also triggers the invested-schemes fetch, so every data emission requests it
                    // again.
                    showDataLayout()
                    if (doShowStartSIPCTA()) {
                        MFUtils.viewVisible(listOf(viewTransparent, mfStartSip))
                        setonClickListenerForStartSIP()
                    }
                    statusImage.gone()
                    // The flag is cleared before showing so the message appears once; isDelete is
                    // passed as true for create and rename results as well.
                    if (shouldShowBottomSheetAfterRefresh) {
                        shouldShowBottomSheetAfterRefresh = false
                        showDeleteBottomSheetMessage(isDelete = true, bottomSheetMessage)
                    }
                }
            }
        }

    }

    /**
     * Builds the list of existing portfolio names and opens the create/rename sheet; an empty
     * portFolioList passes an empty name list.
     */
    private fun showCreateFragment(
        isCreate: Boolean, portfolioName: String = "",
        portfolioId: Int = 0,
        portFolioList: List<MFPortfolioDashboardSummaryInfo> = emptyList()
    ) {
        val names: ArrayList<String> = arrayListOf()
        val portfolioCreateRenameBottomSheet: MFPortfolioCreateRenameBottomSheet
        if (portFolioList.isNotEmpty()) {
            // The filter is used for its side effect: each name is appended to names in list
            // order, duplicates included.
            val duplicateList = portFolioList.filter {
                names.add(it.name)
            }

            portfolioCreateRenameBottomSheet =
                MFPortfolioCreateRenameBottomSheet.newInstance(
                    isCreate,
                    portfolioName,
                    names
                )

        } else {
            portfolioCreateRenameBottomSheet =
                MFPortfolioCreateRenameBottomSheet.newInstance(
                    isCreate,
                    portfolioName,
                    arrayListOf()
                )
        }

        if (!Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(
                childFragmentManager,
                MFPortfolioCreateRenameBottomSheet.TAG
            )
        ) {
            // The sheet is shown and its callback attached only when the activity is not finishing
            // and no sheet with this tag is already added.
            portfolioCreateRenameBottomSheet.show(
                childFragmentManager, MFPortfolioCreateRenameBottomSheet.TAG
            )
            // The lambda's portfolioName and isCreate shadow this method's parameters, so the mode
            // and name come from the sheet's result, while portfolioId still comes from the
            // caller.
            portfolioCreateRenameBottomSheet.setCallback { portfolioName, isCreate ->
                if (isCreate) {
                    viewModel.createPortfolio(portfolioName)
                } else {
                    viewModel.renamePortfolio(
                        portfolioName,
                        portfolioId
                    )
                }
            }
        }
    }

    /**
     * Skipped when a delete sheet is already added; canDismiss is false, so the sheet closes only
     * through its buttons.
     */
    private fun showDeleteBottomSheet(portfolioId: String) {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFPendingPaymentDeleteBottomSheet.TAG)) {
            val deleteBottomSheet =
                MFPendingPaymentDeleteBottomSheet.newInstance(
                    getString(com.fiadvisor.R.string.mf_delete),
                    getString(com.fiadvisor.R.string.portfolio_delete_confirmation),
                    getString(com.fiadvisor.R.string.mf_delete),
                    getString(com.fiadvisor.R.string.mf_cancel),
                    canDismiss = false
                )

            // Only a true result deletes; cancelling leaves the portfolio untouched.
            deleteBottomSheet.setCallback { isCallback ->
                if (isCallback) {
                    viewModel.deletePortfolio(portfolioId)
                }
            }

            deleteBottomSheet.show(childFragmentManager, MFPendingPaymentDeleteBottomSheet.TAG)
        }
    }

    /**
     * On success the create message is queued and a full refresh started; it is shown when the
     * refreshed data reaches observePortfolioLiveData.
     */
    private fun observePortfolioCreate() {
        viewModel.getCreatePortfolio().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                shouldShowBottomSheetAfterRefresh = true
                bottomSheetMessage =
                    getString(com.fiadvisor.R.string.mf_portfolio_create_des)
                refreshPortfolioData()
            }
        }
    }

    private fun observePortfolioRename() {
        viewModel.getRenamePortfolio().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                shouldShowBottomSheetAfterRefresh = true
                bottomSheetMessage =
                    getString(com.fiadvisor.R.string.mf_portfolio_rename_des)
                refreshPortfolioData()
            }
        }
    }

    /**
     * The event's boolean becomes the flag directly, so a false result refreshes the data without
     * showing any message.
     */
    private fun observePortfolioDelete() {
        viewModel.getDeletePortfolio().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { it ->
                shouldShowBottomSheetAfterRefresh = it
                bottomSheetMessage = "Deleted Successfully"
                refreshPortfolioData()
            }
        }
    }

    /**
     * Runs only when a selected holding profile id exists; both view models' portfolio caches are
     * cleared before the refresh calls for all holding profiles and the fetch for the selected
     * one.
     */
    fun refreshPortfolioData() {
        mutualFundMainViewModel.getSelectedHoldingProfile(true)?.holdingProfileId?.let {
            mutualFundMainViewModel.clearPortfolioCache()
            viewModel.clearPortfolioCacheForSelectedHpId()
            mutualFundMainViewModel.dataCallsForPortfolioInRefresh(viewModel.getAllHoldingProfileID())
            viewModel.fetchPortFolioData(it)
        }
    }

    /**
     * A pull-to-refresh goes through the same cache-clearing path as a create, rename or delete.
     */
    private fun setSwipeRefreshListener() {
        binding.swipeContainer.setOnRefreshListener {
            refreshPortfolioData()
        }
    }

    /**
     * Listens on the activity's fragment manager under the key "mf"; a missing "refresh" entry
     * reads as false and is ignored, and the listener is removed with this view's lifecycle.
     */
    private fun refreshPortfolio() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "mf",
            viewLifecycleOwner
        ) { _, result ->
            if (result.getBoolean("refresh")) {
                // Clears the selected scheme before the refresh and the recent transactions after
                // it has been started.
                viewModel.clearSelectedScheme()
                refreshPortfolioData()
                viewModel.clearRecentTransaction()
            }
        }
    }

    /**
     * Skipped when the context is finishing; the sheet is shown on the parent fragment's manager
     * under the tag "monthlySIP".
     */
    override fun showInfo(message: String) {
        if (!Utils.isFinished(requireContext())) {
            MFInfoBottomSheet.newInstance("", message, true).show(
                parentFragmentManager, "monthlySIP"
            )
        }
    }

    /**
     * Each of these helpers only forwards to the portfolio view model, which owns the decision.
     */
    private fun doShowMonthlySIPComponent(): Boolean = viewModel.doShowMonthlySIPComponent()

    override fun isAllSelected(): Boolean = viewModel.isAllSelected

    override fun isSingleInvestor(): Boolean = viewModel.isSingleInvestor

    private fun doShowStartSIPCTA() = viewModel.doShowStartSIPCTA()
    /**
     * Sets the list's top and bottom padding from dimension resources each time data is shown.
     */
    private fun showDataLayout() {
        binding.rvPortfolioList.setPadding(
            0, resources.getDimensionPixelOffset(com.fiadvisor.R.dimen.margin_12),
            0, resources.getDimensionPixelOffset(com.fiadvisor.R.dimen._80sdp)
        )
        viewModel.fetchInvestedSchemes()
    }

    /**
     * Opens the sort sheet pre-set to the current sort option, unless one is already added; the
     * chosen option is passed to the view model.
     */
    override fun showSortingBottomSheet() {
        if (!MFUtils.isBottomSheetAdded(
                childFragmentManager,
                MFPortfolioDashboardSortBottomSheet.TAG
            )
        ) {
            val sortBottomSheet = MFPortfolioDashboardSortBottomSheet.newInstance(
                title = "Summary",
                sortOption = getSelectedSortOption()
            )
            sortBottomSheet.show(childFragmentManager, MFPortfolioDashboardSortBottomSheet.TAG)
            sortBottomSheet.setCallback {
                viewModel.updateSelectedSortOption(it)
            }
        }
    }

    /**
     * Skipped when a result sheet is already added, so a second pending message is dropped rather
     * than stacked.
     */
    private fun showDeleteBottomSheetMessage(isDelete: Boolean, message: String) {
        if (!MFUtils.isBottomSheetAdded(
                childFragmentManager,
                MFDeleteResultBottomSheet.TAG
            )
        ) {
            MFDeleteResultBottomSheet.newInstance(
                _isDelete = isDelete,
                message = message
            ).show(childFragmentManager, MFDeleteResultBottomSheet.TAG)

        }
    }

    /**
     * Forwards the zero-holdings toggle from the adapter straight to the view model.
     */
    override fun updateZeroHoldings(isChecked: Boolean) {
        viewModel.updateZeroHoldings(isChecked)
    }

    /**
     * When the view model has no selection, sorting defaults to invested amount in descending
     * order.
     */
    private fun getSelectedSortOption(): MFPortfolioSummaryTransactionSortElements {
        return viewModel.getSelectedSortOption() ?: MFPortfolioSummaryTransactionSortElements(
            MFPortfolioSummarySortBy.InvestAmount,
            MFOrderType.Descending
        )
    }
}
