/*
 * Shows the completed mutual fund transactions as one tab inside a parent transactions screen. Its
 * main view model is scoped to the parent fragment, and a second view model is shared across the
 * activity. On view creation it starts a fetch and then registers observers: the transaction list
 * observer switches between the list and an empty state, while two loader observers drive a status
 * image and error messages. Swipe to refresh clears the stored transactions and fetches again, and
 * an investor change reported by the activity view model also triggers a fetch. Sort visibility is
 * stored here and pushed to the parent whenever the list changes or the tab resumes.
 */
package com.elsavo.mutualfund.scenes.recent_transactions.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieDrawable
import com.fiadvisor.R
import com.elsavo.databinding.MfRecentTransactionsFragmentBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.recent_transactions.adapter.MFRecentTransactionAdapter
import com.elsavo.mutualfund.scenes.recent_transactions.viewmodel.MFRecentTransactionViewModel
import com.elsavo.mutualfund.services.model.MFRecentTransaction
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFRecentTransactionsTabType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

class MFCompletedTransactionListFragment : MFBaseFragment() {
    private lateinit var binding: MfRecentTransactionsFragmentBinding
    /**
     * Scoped to the parent fragment, so sibling tab fragments under the same parent get the same
     * instance; requireParentFragment throws if this fragment has no parent fragment.
     */
    private val viewModel: MFRecentTransactionViewModel by viewModels(
            ownerProducer = { requireParentFragment() }
    )
    private val mutualFundMainViewModel: MutualFundMainViewModel by activityViewModels()
    private var mfRecentTransactionAdapter: MFRecentTransactionAdapter? = null

    /**
     * Last sort visibility sent to the parent, starting as true; onResume sends it again so the
     * shared sort control matches this tab.
     */
    private var status : Boolean = true

    private val tagName = MFCompletedTransactionListFragment::class.java.simpleName

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The base-class result is cast back to the binding type, and the cast throws if a
        // different type comes back.
        binding = getPersistentView(MfRecentTransactionsFragmentBinding.inflate(inflater, container, false)) as MfRecentTransactionsFragmentBinding
        return binding.root
    }


    override fun onResume() {
        super.onResume()
            // Each resume marks the completed tab as selected in the shared view model before the
            // stored sort visibility is sent again.
            viewModel.setSelectedTabName(MFRecentTransactionsTabType.RecentTransactionsCompleted)
            changeSortVisibility(status)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), tagName)
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
        }
        // The fetch starts before the observers below are attached; LiveData still passes its
        // latest value to an observer that attaches later.
        viewModel.fetchRecentTransactions()
        initRecyclerView()
        observeLiveData()
        setRetryClickListener()
        setSwipeListener()
        observeInvestorChange()
    }

    /**
     * Stores the flag and forwards it to the parent together with the constant 1; nothing is
     * forwarded if the parent is not an MFRecentTransactionFragment.
     */
    private fun changeSortVisibility(flag:Boolean) {
        status = flag
        (parentFragment as? MFRecentTransactionFragment)?.changeSortVisibility(flag,1)
    }

    private fun initRecyclerView() {
        // The row callback ignores both of its arguments, so tapping a row here does nothing.
        mfRecentTransactionAdapter = MFRecentTransactionAdapter { _, _ -> }
        binding.rvTransactions.adapter = mfRecentTransactionAdapter
    }

    private fun observeInvestorChange() {
        mutualFundMainViewModel.isInvestorChange.observe(viewLifecycleOwner) {
            // Only a true value triggers a fetch; false is ignored.
            if (it) {
                viewModel.fetchRecentTransactions()
            }
        }
    }
    private fun observeLiveData() {
        observeRecentTransactions()
        observeLoader()
        observeMainApisLoader()
    }

    private fun observeLoader() {
        viewModel.getCompletedTransactionLoader().observe(viewLifecycleOwner) {
            // Only a non-null contentIfNotHandled value is handled, and each handled status first
            // stops the swipe refresh spinner.
            it?.contentIfNotHandled?.let { loaderStatus ->
                if (binding.swipeContainer.isRefreshing) {
                    binding.swipeContainer.isRefreshing = false
                }
                when (loaderStatus) {
                    FINetworkLoadingStatus.Loading -> {
                        binding.statusImage.visible()
                    }
                    FINetworkLoadingStatus.Done -> {
                        binding.statusImage.gone()
                    }
                    is FINetworkLoadingStatus.Error -> {
                        binding.statusImage.gone()
                        // The error goes to the parent's view through showSnackBar below.
                        showSnackBar(loaderStatus.errorMessage)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun observeMainApisLoader() {
        mutualFundMainViewModel.isLoading.observe(viewLifecycleOwner) { loader ->
            when (loader) {
                FINetworkLoadingStatus.Loading -> {
                    binding.statusImage.visible()
                }

                FINetworkLoadingStatus.Done -> {
                    binding.statusImage.gone()
                }

                is FINetworkLoadingStatus.Error -> {
                    binding.statusImage.gone()
                    MFUtils.showSnackBar(requireContext(), binding.root, loader.errorMessage)
                    // Once its error has been shown, the activity-wide loader is reset through
                    // setLoaderStatusDone.
                    mutualFundMainViewModel.setLoaderStatusDone()
                }

                else -> {}
            }
        }
    }

    private fun observeRecentTransactions() {
        viewModel.getCompletedTransaction().observe(viewLifecycleOwner) { recentTransactions ->
            binding.statusImage.gone()
            // A null or empty list shows the empty state; any other list is displayed.
            if (recentTransactions.isNullOrEmpty()) {
                showEmptyScreen()
            } else {
               showData(recentTransactions)
            }
        }
    }

    /**
     * Clears the stored transactions and then fetches again; the swipe listener calls this.
     */
    fun refreshRecentTransactions() {
        viewModel.clearRecentTransactions()
        viewModel.fetchRecentTransactions()
    }



    private fun setEmptyScreenValues() {
        val emptyStateSipBinding = binding.flEmptyStateSip
        emptyStateSipBinding.apply {
            // The empty state loops its animation with no limit and relabels the refresh button as
            // an explore action, and setRetryClickListener gives that button its navigation.
            ivEmptyState.setAnimation(getString(R.string.json_no_results_found))
            ivEmptyState.repeatCount = LottieDrawable.INFINITE
            ivEmptyState.playAnimation()
            tvEmptyTitle.text = getString(R.string.no_completed_recent_transaction_message)
            btRefresh.visible()
            btRefresh.text = getString(R.string.mf_explore)
            tvEmptyDescription.gone()
        }
    }

    private fun setRetryClickListener() {
        binding.flEmptyStateSip.btRefresh.setOnClickListener {
            // Uses the parent fragment's generated directions, passing an explore entry.
            findNavController().safeNavigate(
                    MFRecentTransactionFragmentDirections.actionMFRecentTransactionFragmentToIncludeInExplore("Explore ",MFHomeEntry.Explore)
            )
        }

    }

    private fun setSwipeListener() {
        binding.swipeContainer.setOnRefreshListener {
            refreshRecentTransactions()
        }

    }

    private fun showData(recentTransactionList: List<MFRecentTransaction>) {
        // With one transaction the sort control is hidden; with two or more it is shown. An empty
        // list never reaches here.
        if(recentTransactionList.size==1){
            changeSortVisibility(false)
        }else{
            changeSortVisibility(true)
        }
        binding.flEmptyStateSip.root.gone()
        binding.rvTransactions.visible()
        // The adapter is updated only when a current holding profile exists; if the profile is
        // null, the list becomes visible but keeps its previous rows.
        viewModel.getCurrentHoldingProfile()?.let { profile ->
            mfRecentTransactionAdapter?.updateList(profile,recentTransactionList.toMutableList())
        }
    }

    private fun showEmptyScreen() {
        binding.flEmptyStateSip.root.visible()
        changeSortVisibility(false)
        setEmptyScreenValues()
        // Clearing the adapter removes rows left over from an earlier fetch.
        mfRecentTransactionAdapter?.clearList()
    }

    private fun showSnackBar(errorMessage: String) {
        // The snackbar is attached to the parent's view, and nothing is shown if that view is
        // null; if showing it throws, a toast is shown instead and the exception is logged.
        try {
            parentFragment?.view?.let {
                MFUtils.showSnackBar(
                        requireContext(),
                        it,
                        errorMessage
                )
            }
        } catch (ex: Exception) {
            activity?.let { Utils.showToast(it, errorMessage) }
            CrashlyticsUtils.logHandledException(ex)
        }
    }

}
