/*
 * Shows the mutual fund transaction sections (recent, pending authorisation, pending payment and
 * alert SIP) and moves to a section on a list tap, on entry arguments or on a deep link extra.
 * onViewCreated reads the arguments, which may redirect at once, then builds the adapter, asks the
 * view model for the lookup and transactions, and attaches observers. Each uiView event fills the
 * adapter, updates the activity-wide action count and then checks the deep link. Loading events
 * switch the loader and end the swipe refresh, and a pull to refresh clears the recent cache and
 * fetches again.
 */
package com.elsavo.mutualfund.scenes.transactions

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.databinding.FragmentTransactionsBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.service.AppLinkAction
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class MFTransactionsFragment : MFBaseFragment(){


    /**
     * Set in onCreateView. Any access before that throws, because it is lateinit.
     */
    private lateinit var binding: FragmentTransactionsBinding
    private val TAG = MFTransactionsFragment::class.java.simpleName
    private val viewModel : MFTransactionsViewModel by viewModels()
    /**
     * Scoped to the activity, so it is shared with other fragments. Here it supplies the investor
     * change flag and receives the action-needed count.
     */
    private val mutualFundMainViewModel: MutualFundMainViewModel by activityViewModels()

    /**
     * Created in initRecyclerView. That must happen before any uiView event is observed, because
     * the observer calls setData on it.
     */
    private lateinit var mAdapter: MFTransactionsAdapter


    private fun fetchLookupValue() {
        viewModel.fetchLookup(FILookUpRequest(listOf("STEPUP_SIP_DEFAULT_VALUES")))
    }

    /**
     * A null or empty bundle is ignored. The entry point is stored only when category is non-null.
     * Three entry points navigate away at once, and any other value leaves the list on screen.
     */
    private fun getBundleArguments() {
        arguments?.let {
            if (!it.isEmpty) {
                MFTransactionsFragmentArgs.fromBundle(it).let { safeArgs ->
                    if (safeArgs.category!=null) {
                        viewModel.setSelectedEntryPoint(safeArgs)
                        if (viewModel.getSelectedEntryPoint() == MFHomeEntry.MFPendingPaymentAuthorize) {
                            findNavController().safeNavigate(MFTransactionsFragmentDirections.transactionsToPendingAuthorisation("authorizations",MFHomeEntry.MFPendingPaymentAuthorize))
                        } else if (viewModel.getSelectedEntryPoint() == MFHomeEntry.MFPendingPaymentTransaction) {
                            findNavController().safeNavigate(MFTransactionsFragmentDirections.transactionsToPendingPayment())
                        } else if (viewModel.getSelectedEntryPoint() == MFHomeEntry.MFPendingPaymentAlertSip) {
                            // The alert SIP entry point opens the alert SIP screen.
                            findNavController().safeNavigate(MFTransactionsFragmentDirections.transactionsToAlertSip())
                        }
                    }

                }
            }
        }
    }

    // Opens the section named by the "mf_data" deep link extra, then consumes the extra.
    private fun getExtrasForDeepLink(transaction: Transactions) {
        // requireActivity throws when the fragment is detached, so a late uiView event returns
        // here instead.
        if (!isAdded) return
        val extras = requireActivity().intent?.extras

        if (extras !=null) {
            extras.getString("mf_data")?.let {
                val dataUrl = if(!it.startsWith("http") && it!=""){
                    "https://$it"
                }
                else it
                val uri : Uri = Uri.parse(dataUrl)

                // Each branch navigates only when its count is above zero. For example, a payments
                // link with pendingPayments of 0 keeps the list on screen, but the extra is still
                // removed below.
                if( AppLinkAction.hasSegment(uri, "completed") || AppLinkAction.hasSegment(uri, "pending")){
                    if(transaction.recentTransactions >0 )
                        findNavController().safeNavigate(MFTransactionsFragmentDirections.transactionsToRecentTransaction())
                }
                else if(AppLinkAction.hasSegment(uri, "payments")){
                    if(transaction.pendingPayments >0)
                        findNavController().safeNavigate(MFTransactionsFragmentDirections.transactionsToPendingPayment())
                }
                else if (AppLinkAction.hasSegment(uri, "alertSip")) {
                    if (transaction.alertSip > 0)
                            findNavController().safeNavigate(MFTransactionsFragmentDirections.transactionsToAlertSip()
                            )
                }
                else if(AppLinkAction.hasSegment(uri, "authorizations")){
                    if(transaction.pendingAuthorisations >0)
                        findNavController().safeNavigate(MFTransactionsFragmentDirections.transactionsToPendingAuthorisation("authorizations",MFHomeEntry.MFPendingPaymentAuthorize))
                }
                // Removing the extra makes the deep link act once. Without it, every later uiView
                // event from a refresh or an investor change would navigate again.
                requireActivity().intent?.removeExtra("mf_data")
            }
        }
    }
    private fun initRecyclerView() {
        binding.rvTransactionList.run {
            // The callback receives the tapped position. Positions 0 to 3 match the order of the
            // titles passed to setData in observeLiveData, so reordering one list means reordering
            // the other.
            mAdapter = MFTransactionsAdapter {

               when(it) {
                   0-> {
                       findNavController().safeNavigate(MFTransactionsFragmentDirections.transactionsToRecentTransaction())
                   }
                   1-> {
                       findNavController().safeNavigate(MFTransactionsFragmentDirections.transactionsToPendingAuthorisation("authorizations",MFHomeEntry.MFPendingPaymentAuthorize))
                   }
                   2 -> {
                       findNavController().safeNavigate(MFTransactionsFragmentDirections.transactionsToPendingPayment())
                   }
                   3 -> {
                       findNavController().safeNavigate(MFTransactionsFragmentDirections.transactionsToAlertSip())
                   }
               }

            }
            // Turns off item change animations when the adapter data is replaced.
            itemAnimator = null
            adapter = mAdapter
        }
    }

    private fun observeLiveData() {
        viewModel.apply {

            // Only a true value refetches, and only when the selected holding profile has an id. A
            // false value is ignored.
            mutualFundMainViewModel.isInvestorChange.observe(viewLifecycleOwner) {
                if (it) {
                    getSelectedHoldingProfile()?.holdingProfileId?.let { holdingProfileId->
                        fetchTransactions(holdingProfileId)
                    }
                }
            }

            isLoading.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    binding.apply {
                        when (it) {
                            FINetworkLoadingStatus.Loading ->  ivLoader.visible()
                            FINetworkLoadingStatus.Done ->{
                                ivLoader.gone()
                                swipeRefreshLayout.isRefreshing = false
                            }
                            is FINetworkLoadingStatus.Error -> {
                                ivLoader.gone()
                                swipeRefreshLayout.isRefreshing = false
                                MFUtils.showSnackBar(
                                    context = requireContext(),
                                    view = root,
                                    text = it.errorMessage
                                )
                            }
                        }
                    }
                }
            }
            uiView.observe(viewLifecycleOwner) { event ->
                 event?.contentIfNotHandled?.let {
                    it.apply {
                        // The action count adds only the pending counts and leaves out recent
                        // transactions. For example, 2 authorisations, 1 alert SIP and 0 payments
                        // give 3.
                        mutualFundMainViewModel.get_isActionNeeded().value = pendingAuthorisations+alertSip+pendingPayments
                    }
                     // The title order here sets the positions that the click handler in
                     // initRecyclerView maps to destinations.
                     mAdapter.setData(
                         listOf(
                         getString(R.string.mf_recent_transactions),
                         getString(R.string.mf_pending_auth),
                         getString(R.string.title_pending_payment),
                             getString(R.string.alert_sip),

                     ).toMutableList(), it)

                    // Runs after setData, so the list is filled even when the deep link navigates
                    // away.
                    getExtrasForDeepLink(it)
                }
            }
        }
    }

    private fun setPullToRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The cache is cleared before the fetch that follows.
            viewModel.clearRecentTransactionCache()
            viewModel.run {
                // With no holding profile id, nothing is fetched.
                getSelectedHoldingProfile()?.holdingProfileId?.let {
                    fetchTransactions(it)
                }
            }
        }
    }
    companion object {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTransactionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Observers are attached after the fetch requests. LiveData delivers its latest value on
     * observe, so a result that arrives earlier still reaches the observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records the screen under the class's simple name.
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Arguments are read first, so an entry-point redirect starts before the list is built.
        getBundleArguments()
        initRecyclerView()
        viewModel.apply {
            fetchLookupValue()
            getSelectedHoldingProfile()?.holdingProfileId?.let {
                fetchTransactions(it)
            }
        }
        observeLiveData()
        setPullToRefresh()
    }
}
