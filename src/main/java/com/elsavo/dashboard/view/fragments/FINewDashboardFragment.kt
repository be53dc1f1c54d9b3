/*
 * Builds the dashboard screen. onCreateView inflates the binding, fills the banner and attaches
 * the dashboard and blog adapters. onViewCreated then starts a batch of view-model fetches and
 * registers the observers that push results back into those views. The view model is scoped to the
 * host activity, so this fragment shares its state with the activity and with other fragments of
 * that activity. The account aggregator card is fed by a flow collector that starts only after
 * initialAPICallsDone emits, and every later resume asks the view model to refresh that summary.
 */
package com.elsavo.dashboard.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccAggCallback
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.accountaggregator.dashboard.ui.screens.AccountAggregatorActivity
import com.elsavo.analytics.BannerEvent
import com.elsavo.analytics.NordaliaCustomEventHandler
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.dashboard.MFInvestorContactBottomSheet
import com.elsavo.dashboard.model.MFUserAccountStatus
import com.elsavo.dashboard.view.adapter.FINewDashboardAdapter
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel
import com.elsavo.databinding.FragmentNewDashboardBinding
import com.elsavo.mutualfund.scenes.acc_activation_status_module.ActionNeededBottomSheet
import com.elsavo.mutualfund.scenes.insights.adapter.DashboardBlogRvAdapter
import com.elsavo.mutualfund.scenes.insights.view.FIInsightsDetailsActivity
import com.elsavo.mutualfund.services.model.MFInvestorContact
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.push.DeepLinkAction
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FINewDashboardFragment : Hilt_FINewDashboardFragment() {
    private var _binding: FragmentNewDashboardBinding? = null
    /**
     * The getter throws between onDestroyView and the next onCreateView, so it may only be read
     * while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until a dashboard row's callback fires; the action-needed sheet's dismiss
     * listener reads it to reset the arrow on that row.
     */
    private var iconClickedPosition: Int? = null
    /**
     * Scoped to the activity, so the same instance survives when this fragment's view is
     * recreated.
     */
    internal val viewModel: FIDashboardViewModel by activityViewModels()
    private var dashboardAdapter: FINewDashboardAdapter? = null
    private var blogsRvAdapter: DashboardBlogRvAdapter? = null
    private val tagName = ComponentDispatcher.simpleNameOf(FINewDashboardFragment::class.java)

    /**
     * The flag lives on the fragment instance, not the view. Only the first onResume after
     * creation skips the summary refresh; every later resume performs it, including resumes after
     * the view has been recreated.
     */
    private var isFirstLaunch = true
    /**
     * Holds the running collector, so a repeat emission of initialAPICallsDone cancels the old
     * collector instead of adding a second one.
     */
    private var accountAggJob: Job? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager inserts the returned root into the
        // container itself.
        _binding = FragmentNewDashboardBinding.inflate(inflater, container, false)
        // Runs after _binding is assigned, because setUPBindingUtil, initBanner and
        // initRecyclerView all read binding.
        setUPBindingUtil()
        initBanner()
        initRecyclerView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no view references after its view is gone.
        _binding = null
    }
    override fun onResume() {
        // The banner is rebuilt on each resume, so an event removed by a click on another screen
        // no longer shows here.
        initBanner()
        MFAnalytics.trackScreen(requireActivity(), tagName)
        if (isFirstLaunch.not()) {
            viewModel.fetchAccountAggregatorSummary()
        } else {
            isFirstLaunch = false
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MFAnalytics.trackScreen(requireActivity(), tagName)
        // Fetches start before the observers are registered. LiveData delivers its latest value to
        // a new observer, so no result is missed.
        fetchFIDashboardAPIS()
        observeLiveData()
        fetchFeaturesAPI()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun fetchFIDashboardAPIS() {
        fetchEQUserAPI()
        fetchInitialAPIS()
        viewModel.fetchLookupForAccountAggregator()
        fetchInsightsAPI()
        fetchStockTickerAPI()
        // Only the FIA flavor requests advisor info; fetchInsightsAPI skips insights for that same
        // flavor.
        if (Utils.isFIAFlavor()) {
            fetchAdvisorInfoAPI()
        }
    }

    private fun fetchFeaturesAPI() {
        viewModel.fetchFeaturesEnableCheckAPI(false, "")
    }

    private fun fetchEQUserAPI() {
        viewModel.fetchEQUserAPI("")
    }

    private fun fetchInitialAPIS() {
        viewModel.fetchHoldingProfileAndDashboardAPI(
            Preferences.getInstance(requireContext()).investorContact
        )
        viewModel.fetchMelriNexApprovalStatus()
        viewModel.fetchElsaVoAddressLocation()
        viewModel.fetchReKycStatus()
    }

    private fun fetchInsightsAPI() {
        if (!Utils.isFIAFlavor()) {
            viewModel.fetchInsightsData()
        }
    }

    private fun fetchStockTickerAPI() {
        viewModel.fetchStockTickerAPI()
    }

    private fun fetchAdvisorInfoAPI() {
        viewModel.fetchAdvisorInfoAPI()
    }

    private fun observeLiveData() {
        observeContactInfoLiveData()
        observeErrorLiveData()
        // Each emission restarts the account aggregator collector through observeAccountAggState.
        viewModel.initialAPICallsDone.observe(viewLifecycleOwner) {
            observeAccountAggState()
        }
    }

    private fun observeAccountAggState() {
        accountAggJob?.cancel()
        accountAggJob = viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses while the view is below STARTED and begins again when it returns.
            // collectLatest abandons handling of an older state as soon as a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.accountAggregatorSummaryState.collectLatest {
                    // States whose accAggDashboardState is null are ignored, so the adapter keeps
                    // the data it last showed.
                    it.accAggDashboardState?.let { accAggDashboardState ->
                        dashboardAdapter?.updateAccountAggregatorData(
                            accAggDashboardState
                        )
                    }
                }
            }
        }

    }

    private fun observeErrorLiveData() {
        // statusImage serves as the loading indicator: it is shown for Loading and hidden for Done
        // and Error. Error also shows its message in a snackbar.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            when (it) {
                is FINetworkLoadingStatus.Error -> {
                    binding.statusImage.gone()
                    MFUtils.showSnackBar(
                        requireContext(),
                        binding.root,
                        it.errorMessage
                    )
                }

                is FINetworkLoadingStatus.Loading -> {
                    binding.statusImage.visible()
                }

                is FINetworkLoadingStatus.Done -> {
                    binding.statusImage.gone()
                }
            }
        })
    }

    private fun observeContactInfoLiveData() {
        viewModel.investorContact.observe(viewLifecycleOwner) { contacts ->
            contacts.getContentIfNotHandled()?.let {
                if (it.isNotEmpty()) {
                    showInvestorContacts(it)
                }
            }
        }
    }

    private fun showInvestorContacts(investorList: List<MFInvestorContact>) {
        MFInvestorContactBottomSheet.newInstance(false, investorList)
            .show(parentFragmentManager, MFInvestorContactBottomSheet.TAG)
    }

    private fun getScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Maps the horizontal position of the blog list to a 0–100 percentage. For
                // example, range 1000, extent 400 and offset 300 give scrollable 600, so the
                // percentage is 50. When the content fits on screen, scrollable is 0 and the
                // percentage is 0, which avoids a division by zero.
                val offset = recyclerView.computeHorizontalScrollOffset()
                val extent = recyclerView.computeHorizontalScrollExtent()
                val range = recyclerView.computeHorizontalScrollRange()
                val scrollable = range - extent
                val percentage = if (scrollable > 0) (100.0f * offset / scrollable.toFloat()) else 0f
                binding.piBlogs.setProgressPhase(percentage)
            }
        }
    }

    private fun initBanner(){
        // Skips the banner when the fragment has no live activity, because requireActivity would
        // throw if activity were null.
        if(!this.isDetached && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed){
            requireActivity().runOnUiThread {
                // The set is shared through a singleton instance, so removing an event here also
                // removes it for every other reader.
                val event = NordaliaCustomEventHandler.instance.events as MutableSet<BannerEvent>
                if(event.isEmpty()){
                    binding.bannerView.setVisibility(View.GONE)
                    binding.bannerView.setOnClickListener(null)
                }else{
                    // Only the first event from the iterator is shown; the next one appears on a
                    // later call once this one has been removed.
                    val next: BannerEvent = event.iterator().next()
                    binding.bannerView.setVisibility(View.VISIBLE)
                    binding.bannerText.setText(next.message)
                    binding.bannerView.setOnClickListener {
                        // A null type makes the click do nothing and leaves the event in the set.
                        // Otherwise the deep link runs, then the event is removed.
                        next.type?.let { type ->
                            DeepLinkAction.callAction(activity, type.toInt(), next.data, false, null)
                            event.remove(next)
                        }
                    }
                }
            }
        }
    }

    private fun setUPBindingUtil() {
        binding.apply {
            // Setting the lifecycle owner lets LiveData expressions in the layout update and stop
            // together with the view.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@FINewDashboardFragment.viewModel
        }
    }

    private fun initRecyclerView() {
        initDashboardRecyclerView()
        initBlogsAdapter()
    }

    private fun initDashboardRecyclerView() {
        dashboardAdapter = FINewDashboardAdapter(
            viewModel = viewModel,
            callback = { accountStatus, position ->
                iconClickedPosition = position
                showActionNeededBottomSheet(accountStatus)
            },
            accountAggCallback = {

                if (it.flowFrom == "wealth_investor_selection") {
                    val isSingleInvestor = viewModel.checkIsSingleInvestor()
                    val investorId = if (isSingleInvestor) it.investorID else "0"
                    val hp = if (isSingleInvestor) {
                        viewModel.getHPFromInvestorID(it.investorID)
                    } else {
                        "all"
                    }
                    triggerCleverTapEvents(
                        buttonName = "activate_aa",
                        buttonText = "activate",
                        hp, investorId
                    )
                }
                if (it.flowFrom == "wealth_dashboard") {
                    val investorId = it.investorID
                    val hp = viewModel.getHPFromInvestorID(it.investorID)
                    triggerCleverTapEvents(
                        buttonName = "explore_aa",
                        buttonText = "explore",
                        hp, investorId
                    )
                }
                redirectToWealthDashboard(it)
            },
        )
        binding.rvNewDashboard.adapter = dashboardAdapter
    }

    private fun initBlogsAdapter() {
        blogsRvAdapter = DashboardBlogRvAdapter {
            // A failure to open the detail screen is logged as a handled exception, so the click
            // does not crash the app.
            try {
                FIInsightsDetailsActivity.startActivity(requireContext(), it)
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
        binding.rvNewDashBlog.adapter = blogsRvAdapter
        getScrollListener()?.let {
            binding.rvNewDashBlog.addOnScrollListener(it)
        }
    }

    private fun redirectToWealthDashboard(acc: AccAggCallback) {
        val intent = Intent(requireContext(), AccountAggregatorActivity::class.java)
        // AccountAggregatorActivity receives the flow origin and investor id under these extra
        // keys.
        intent.putExtra("flowFrom", acc.flowFrom)
        intent.putExtra("investorId", acc.investorID)
        startActivity(intent)
    }

    private fun showActionNeededBottomSheet(accountStatus: MFUserAccountStatus) {
        // If a sheet with this tag is already added, nothing happens, so repeated taps open only
        // one sheet.
        if (!MFUtils.isBottomSheetAdded(
                childFragmentManager,
                ActionNeededBottomSheet.TAG
            )
        ) {
            val actionNeededBottomSheet =
                ActionNeededBottomSheet.newInstance(
                    accountStatus.kycRejectedUsers,
                    accountStatus.registerationPendingUsers
                )
            actionNeededBottomSheet.show(
                childFragmentManager,
                ActionNeededBottomSheet.TAG
            )
            // The listener resets the arrow on the row recorded in iconClickedPosition, if one was
            // recorded.
            actionNeededBottomSheet.onDismissListener = {
                iconClickedPosition?.let { dashboardAdapter?.resetArrowForKYCItem(it) }
            }
        }
    }

    private fun triggerCleverTapEvents(
        buttonName: String,
        buttonText: String,
        hpName: String,
        investorId: String
    ) {
        // Every event from this screen carries the page name "fi_dashboard" together with the
        // holding profile and investor id payload.
        val payload = CleverTapEventType.CommonPayloadForCleverTap(
            holdingProfileName = hpName,
            investorId = investorId
        )
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.ButtonClickedEvent(
                buttonText,
                buttonName,
                pageName = "fi_dashboard",
                commonPayloadForCleverTap = payload
            )
        )
    }
}
