/*
 * Shows the user's mutual fund trigger schemes in a RecyclerView with a sticky header, and
 * switches between the list, a loading image and an empty state as view-model LiveData changes.
 * onViewCreated builds the adapter, asks MFCurrentTriggerViewModel to fetch schemes, then
 * registers observers. The triggerSchemes observer fills the list or shows the empty state. The
 * getTriggerCount observer copies per-type counts into triggerPlan for the adapter. Both view
 * models' isLoading streams drive statusImage. Pull-to-refresh and an investor change from
 * MutualFundMainViewModel each start a new fetch, and tapping a scheme opens its detail screen.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.MfCurrentSystematicTabViewBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.current_sip.adapter.sectionedRVTriggerAdapter.TriggerSectionHeaderRVAdapter
import com.elsavo.mutualfund.scenes.current_sip.model.MFHoldingProfileChangeListener
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentTriggerViewModel
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFTriggerScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.StickyHeaderItemDecoration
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

class MFCurrentTriggerFragment : MFBaseFragment(), MFHoldingProfileChangeListener {
    /**
     * Both view models are scoped to the activity, so their state outlives this fragment's view
     * and is shared with other fragments in the same activity.
     */
    internal val viewModel: MFCurrentTriggerViewModel by activityViewModels()
    private val mutualFundMainViewModel: MutualFundMainViewModel by activityViewModels()
    private val TAG = MFCurrentTriggerFragment::class.java.simpleName

    lateinit var binding: MfCurrentSystematicTabViewBinding
    var mAdapter: TriggerSectionHeaderRVAdapter? = null
    /**
     * Header data for the adapter; its summary flag and trigger counts are rewritten by the
     * LiveData observers and pushed to the adapter with setTrigger.
     */
    var triggerPlan: TriggerPlan? = null
    private var headerDecoration: StickyHeaderItemDecoration? = null
    private fun getTitle(triggerScheme: MFTriggerScheme?): String {
        // Picks a title from the scheme's trigger type string, e.g. "redemption" gives the
        // redemption title; a null scheme, a null type or an unknown type gives "Detail".
        return when (triggerScheme?.triggerType?.value) {
            "switch" -> getString(R.string.mf_trigger_switch_detail_title)
            "redemption" -> getString(R.string.mf_trigger_redemption_detail_title)
            "new_investment" -> getString(R.string.mf_trigger_new_investment_detail_title)
            else -> "Detail"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MfCurrentSystematicTabViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Picks the empty-state factory matching the trigger empty state type
    internal fun getTriggerEmptyState(): ErrorState {
        val context = requireContext()
        // The subject is the fixed class TriggerEmptyState, so the branch taken is the one equal
        // to that class. Each factory receives this fragment's context and false, and
        // makeErrorState builds the ErrorState shown in flEmptyStateSip.
        val factory: ErrorStateFactory = when (TriggerEmptyState::class) {
            SIPEmptyState::class -> SIPEmptyStateFactory(context, false)
            STPEmptyState::class -> STPEmptyStateFactory(context, false)
            SWPEmptyState::class -> SWPEmptyStateFactory(context, false)
            TriggerEmptyState::class -> TriggerEmptyStateFactory(context, false)
            PendingPaymentEmptyState::class -> PendingPaymentEmptyStateFactory(context, false)
            PortfolioEmptyState::class -> PortfolioEmptyStateFactory(context, false)
            else -> throw IllegalArgumentException()
        }
        return factory.makeErrorState()
    }

    private fun initViews() {
        // Hands this fragment to the inherited mfHoldingProfile property before the list is set
        // up.
        mfHoldingProfile = this
        binding.rvSystematicTabList.run {
            val mTriggerList = arrayListOf<TriggerSectionHeaderRVAdapter.TriggerParentList>()
            // The adapter starts with an empty parent list; rows arrive later through
            // addTriggerParentList, and a tapped row's scheme is passed to
            // navigateToTriggerDetail.
            val triggerAdapter = TriggerSectionHeaderRVAdapter(triggerPlan, mTriggerList) { scheme ->
                navigateToTriggerDetail(scheme)
            }
            mAdapter = triggerAdapter
            // The sticky header decoration reads from the same adapter instance. It is kept in a
            // field so onResume can reattach it.
            headerDecoration = StickyHeaderItemDecoration(triggerAdapter, null, null, binding.root)
            headerDecoration?.let { addItemDecoration(it) }
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Pull-to-refresh is only enabled while the list is at its top
                    val topRowVerticalPosition =
                        if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                    // When the first visible row's top is 0 or more (e.g. 0 at the very top),
                    // refresh is enabled; after scrolling so that top is -12, it is disabled.
                    binding.swipeRefreshLayout.isEnabled = topRowVerticalPosition >= 0
                }
            })
        }

    }

    internal fun navigateToTriggerDetail(triggerScheme: MFTriggerScheme?) {
        // The entry point is recorded in the shared view model before navigating, so it is already
        // set when the detail screen opens.
        viewModel.setSelectedEntryPoint("Trigger", MFHomeEntry.MFCurrentTrigger)
        val actionMFSystematicPlanContainerFragmentToMFCurrentSipDetailFragment =
            MFSystematicPlanContainerFragmentDirections.actionMFSystematicPlanContainerFragmentToMFCurrentTriggerDetailFragment(
                title = getTitle(triggerScheme),
                currentTriggerScheme = triggerScheme
            )
        findNavController().safeNavigate(actionMFSystematicPlanContainerFragmentToMFCurrentSipDetailFragment
        )
    }

    private fun observeInvestorChange() {
        mutualFundMainViewModel.isInvestorChange.observe(viewLifecycleOwner) {
            // Only a true value triggers a refetch, so the same trigger list is reloaded for the
            // newly chosen investor.
            if (it) viewModel.fetchTriggerSchemes()
        }
    }

    private fun observeMainApisLoader() {
        mutualFundMainViewModel.isLoading.observe(viewLifecycleOwner) { networkLoadingStatus ->
            when (networkLoadingStatus) {
                FINetworkLoadingStatus.Loading -> {
                    binding.statusImage.visible()
                }

                FINetworkLoadingStatus.Done -> {
                    binding.statusImage.gone()
                }

                is FINetworkLoadingStatus.Error -> {
                    binding.statusImage.gone()
                    // After the error is shown, the main view model is asked to mark loading as
                    // done.
                    showSnackBar(networkLoadingStatus.errorMessage)
                    mutualFundMainViewModel.setLoaderStatusDone()
                }
            }
        }
    }

    private fun observerLiveData() {
        // Loading hides the whole tab content behind statusImage. Done and Error both show the
        // content again, and Error also stops any running pull-to-refresh spinner.
        viewModel.isLoading.observe(viewLifecycleOwner) { networkLoadingStatus ->
            when (networkLoadingStatus) {
                FINetworkLoadingStatus.Loading -> {
                    binding.tabContainerView.gone()
                    binding.statusImage.visible()
                }

                FINetworkLoadingStatus.Done -> {
                    binding.statusImage.gone()
                    binding.tabContainerView.visible()
                }

                is FINetworkLoadingStatus.Error -> {
                    if (binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    binding.statusImage.gone()
                    binding.tabContainerView.visible()
                    showSnackBar(networkLoadingStatus.errorMessage)
                }
            }
        }

        viewModel.getTriggerCount().observe(viewLifecycleOwner) {
            if (it) {
                // Runs only through ifNotNull with mAdapter and triggerPlan. It copies the four
                // counts from the view model into the plan and then hands the updated plan to the
                // adapter so the header can redraw.
                ifNotNull(mAdapter, triggerPlan) { mTriggerAdapter, mTrigger ->
                    mTrigger.activeTriggerCount = viewModel.getActiveTrigger()
                    mTrigger.newInvestment = viewModel.getNewInvestment()
                    mTrigger.switchCount = viewModel.getSwitchCount()
                    mTrigger.redemptionCount = viewModel.getRedemptionCount()
                    mTriggerAdapter.setTrigger(mTrigger)
                }
            }
        }

        viewModel.triggerSchemes.observe(viewLifecycleOwner) { triggerList ->
            if (binding.swipeRefreshLayout.isRefreshing) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            binding.rvSystematicTabList.visible()

            // An empty result clears the adapter's rows, swaps the list for the empty-state view
            // and sets summary to false so the header drops its summary.
            if (triggerList.isEmpty()) {
                getTriggerEmptyState().showEmptyErrorState(binding.flEmptyStateSip, callBack = {})
                mAdapter?.clearTrigger()
                binding.flEmptyStateSip.visible()
                binding.rvSystematicTabList.gone()
                triggerPlan?.summary = false
                triggerPlan?.let {
                    mAdapter?.setTrigger(it)
                }
            } else {
                // Counts are cleared before getTriggerInvestmentValue recomputes them from this
                // list, so values from an earlier fetch are not carried over.
                viewModel.clearTriggerCount()
                triggerPlan?.summary = true
                triggerPlan?.let {
                    mAdapter?.setTrigger(it)
                }
                mAdapter?.addTriggerParentList(parentList = triggerList.toMutableList())
                binding.rvSystematicTabList.visible()
                // The adapter is reassigned here as well as in initViews and onResume, so the list
                // is bound to mAdapter after new rows are added.
                binding.rvSystematicTabList.adapter = mAdapter
                binding.flEmptyStateSip.gone()
                viewModel.getTriggerInvestmentValue(triggerList)
            }
        }
    }

    private fun showSnackBar(message: String) {
        try {
            // The snackbar is anchored to the parent fragment's view; if there is no parent or it
            // has no view, nothing is shown. If showing it throws, a toast is shown instead and
            // the exception is logged.
            parentFragment?.let {
                it.view?.let {
                    MFUtils.showSnackBar(requireContext(), it, message)
                }
            }
        } catch (e: Exception) {
            activity?.let {
                Utils.showToast(it, message)
            }
            CrashlyticsUtils.logHandledException(e)
        }
    }


    private fun swipeRefreshListener() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Counts are reset before the refetch, so the header is rebuilt from the new data
            // only.
            viewModel.clearTriggerCount()
            viewModel.fetchTriggerSchemes()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the inherited hasInitializedRootView flag and drops the adapter and plan with the
        // fragment.
        hasInitializedRootView = false
        mAdapter = null
        triggerPlan = null
    }

    override fun onResume() {
        // Rebinds the adapter each time the fragment resumes.
        binding.rvSystematicTabList.adapter = mAdapter
        headerDecoration?.let {
            // Removing the decoration before adding it keeps exactly one copy attached. Adding it
            // twice would make RecyclerView draw the sticky header twice.
            binding.rvSystematicTabList.removeItemDecoration(it)
            binding.rvSystematicTabList.addItemDecoration(it)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Order matters: counts are cleared, the adapter is built, and the fetch starts before
        // observers are registered. Because LiveData delivers its latest value on observe, a
        // result that arrives early is not lost.
        viewModel.clearTriggerCount()
        initViews()
        viewModel.fetchTriggerSchemes()
        observerLiveData()
        observeInvestorChange()
        observeMainApisLoader()
        swipeRefreshListener()
        // The plan starts with summary false and all counts at 0. Observers later fill it in and
        // pass it to the adapter.
        triggerPlan = TriggerPlan(false, 0, 0, 0, 0)
    }

    override fun selectedHoldingProfile(selectedValue: MFHoldingProfile) {
        TODO("Not yet implemented")
    }
}
