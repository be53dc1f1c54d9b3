/*
 * Shows the pending tab of a recent-transactions screen that sits inside a parent fragment,
 * sharing a view model scoped to that parent so both see the same list, loader events and selected
 * tab. On the first view creation it fetches transactions and builds the adapter. Every view
 * creation re-attaches observers for the list, the cancel result, the tab loader and the
 * activity-wide loader. Tapping a cancellable row stores that transaction, asks for confirmation,
 * then calls the cancel API, and the result opens a success or failure sheet. Sort visibility is
 * pushed to the parent whenever the list changes and again on resume.
 */
package com.elsavo.mutualfund.scenes.recent_transactions.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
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
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.scenes.recent_transactions.adapter.MFRecentTransactionAdapter
import com.elsavo.mutualfund.scenes.recent_transactions.viewmodel.MFRecentTransactionViewModel
import com.elsavo.mutualfund.services.model.MFRecentTransaction
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFRecentTransactionsTabType
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

class MFPendingTransactionsFragment : MFBaseFragment() {

    /**
     * Throws if read before onCreateView or after onDestroy has nulled the backing field.
     */
    private val binding get() = _binding!!
    /**
     * Cleared only in onDestroy, not onDestroyView, so it outlives a destroyed view.
     */
    private var _binding: MfRecentTransactionsFragmentBinding? = null
    private var mfRecentTransactionAdapter: MFRecentTransactionAdapter? = null
    /**
     * Owned by the parent fragment, so requireParentFragment throws if this fragment is not
     * nested.
     */
    private val viewModel: MFRecentTransactionViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    private val mutualFundMainViewModel: MutualFundMainViewModel by activityViewModels()

    private val tagName = MFPendingTransactionsFragment::class.java.simpleName
    /**
     * Caches the last sort visibility so onResume can apply it again; starts as true.
     */
    private var status = true

    /**
     * A one-row list hides sort and any other size shows it, so 1 gives false and 3 gives true.
     * The caller handles empty lists before this is reached.
     */
    private fun checkForSortVisibility(recentTransaction: List<MFRecentTransaction>) {
        if (recentTransaction.size == 1) {
            changeSortVisibility(false)
        } else {
            changeSortVisibility(true)
        }
    }

    /**
     * The flag is cached before the type check, so status updates even when the parent is not
     * MFRecentTransactionFragment.
     */
    private fun changeSortVisibility(flag: Boolean) {
        val parentFragment = parentFragment
        status = flag
        if (parentFragment is MFRecentTransactionFragment) {
            parentFragment.changeSortVisibility(flag, 0)
        }
    }

    private fun initRecyclerView() {
        // Only events with openBottomSheet true act. The transaction is stored first so the view
        // model holds it before any cancel is confirmed.
        mfRecentTransactionAdapter = MFRecentTransactionAdapter { openBottomSheet, selectedTransactionObject ->

            if (openBottomSheet) {
                viewModel.storeSelectedTransactionsObject(selectedTransactionObject)
                showConfrimationBottomSheet(selectedTransactionObject.referenceNo)
            }
        }
        binding.rvTransactions.adapter = mfRecentTransactionAdapter
    }

    /**
     * getContentIfNotHandled delivers each cancel result once, so a recreated view does not show
     * the sheet again. Only the exact text "Failed" takes the failure branch; any other text
     * becomes the success description.
     */
    private fun observeCancelTransactions() = viewModel.isTransactionCanceled().observe(viewLifecycleOwner) {
        it?.getContentIfNotHandled()?.let {
            binding.statusImage.gone()
            if (it == "Failed") {
                activity?.let { act ->
                    MFAnalytics.trackScreen(
                        act,
                        getString(R.string.MFPendingTransactionsFragment_recent_transaction_fail),
                    )
                }
                val string = getString(R.string.mf_delete_failed)
                val string1 = getString(R.string.mf_recent_transaction_failed_desc)
                // Auto-dismissing sheet with no button that cannot be dismissed by hand, marked as
                // not a success.
                showBottomSheet(string, string1, true, false, false, false)
            } else {
                activity?.let { act ->
                    MFAnalytics.trackScreen(
                        act,
                        getString(R.string.MFPendingTransactionsFragment_recent_transaction_success),
                    )
                }
                val string = getString(R.string.mf_delete_success)
                showBottomSheet(string, it, true, false, false, true)
            }
        }
    }

    /**
     * Runs on every onViewCreated. The observers are bound to viewLifecycleOwner, so the ones from
     * an earlier view are removed with it.
     */
    private fun observeLiveData() {
        observeRecentTransactions()
        observeCancelTransactions()
        observeLoader()
        observeMainApisLoader()
    }

    private fun observeLoader() {
        // Any status, including Loading, stops the swipe-refresh spinner before the status image
        // is updated.
        viewModel.getPendingTransactionLoader().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { status ->
                if (binding.swipeContainer.isRefreshing) binding.swipeContainer.isRefreshing = false
                when (status) {
                    FINetworkLoadingStatus.Loading -> {
                        binding.statusImage.visible()
                    }

                    FINetworkLoadingStatus.Done -> {
                        binding.statusImage.gone()
                    }

                    is FINetworkLoadingStatus.Error -> {
                        binding.statusImage.gone()
                        showSnackBar(status.errorMessage)
                    }
                }
            }
        }
    }

    /**
     * Not event-wrapped, so the latest value is delivered again when observed anew. After an error
     * is shown the loader is set to done through the main view model.
     */
    private fun observeMainApisLoader() = mutualFundMainViewModel.isLoading.observe(viewLifecycleOwner) { status ->
        when (status) {
            FINetworkLoadingStatus.Loading -> {
                binding.statusImage.visible()
            }

            FINetworkLoadingStatus.Done -> {
                binding.statusImage.gone()
            }

            is FINetworkLoadingStatus.Error -> {
                binding.statusImage.gone()
                showSnackBar(status.errorMessage)
                mutualFundMainViewModel.setLoaderStatusDone()
            }
        }
    }

    /**
     * A non-empty list checks sort, swaps the empty state for the list and updates the adapter,
     * but only when a current holding profile exists. A null or empty list shows the empty state,
     * clears the adapter and hides sort.
     */
    private fun observeRecentTransactions() = viewModel.getPendingTransaction().observe(
        viewLifecycleOwner,
    ) { profiles ->
        if (binding.swipeContainer.isRefreshing) binding.swipeContainer.isRefreshing = false

        binding.statusImage.gone()
        if (profiles != null && profiles.isNotEmpty()) {
            checkForSortVisibility(profiles)
            binding.flEmptyStateSip.root.gone()
            binding.rvTransactions.visible()
            viewModel.getCurrentHoldingProfile()?.let {
                mfRecentTransactionAdapter?.updateList(it, profiles.toMutableList())
            }
        } else {
            binding.flEmptyStateSip.root.visible()
            setEmptyScreenValues()
            mfRecentTransactionAdapter?.clearList()
            changeSortVisibility(false)
        }
    }

    /**
     * Also used by the swipe listener. Clearing comes before fetching, so observers see the old
     * list dropped before new data arrives.
     */
    fun refreshRecentTransactions() {
        viewModel.clearRecentTransactions()
        viewModel.fetchRecentTransactions()
    }

    /**
     * The Lottie animation loops without end, and the refresh button is relabelled and reused to
     * open Explore.
     */
    private fun setEmptyScreenValues() {
        binding.flEmptyStateSip.ivEmptyState.setAnimation(getString(R.string.json_no_results_found))
        binding.flEmptyStateSip.ivEmptyState.repeatCount = LottieDrawable.INFINITE
        binding.flEmptyStateSip.ivEmptyState.playAnimation()
        binding.flEmptyStateSip.tvEmptyTitle.text = getString(R.string.no_pending_recent_transaction_message)
        binding.flEmptyStateSip.btRefresh.visible()
        binding.flEmptyStateSip.btRefresh.text = getString(R.string.mf_explore)
        binding.flEmptyStateSip.tvEmptyDescription.gone()
    }

    private fun setOnClickListener() {
        binding.flEmptyStateSip.btRefresh.setOnClickListener {
            // Navigates with the parent's directions, passing the label exactly as written,
            // trailing space included.
            findNavController().safeNavigate(
                MFRecentTransactionFragmentDirections.actionMFRecentTransactionFragmentToIncludeInExplore(
                    "Explore ",
                    MFHomeEntry.Explore,
                ),
            )
        }
    }

    private fun setSwipeListener() {
        binding.swipeContainer.setOnRefreshListener {
            refreshRecentTransactions()
        }
    }

    /**
     * Skips showing if a sheet with the same tag is already in the child fragment manager. The
     * "mf" result with refresh true is set on the activity's fragment manager when the sheet is
     * built, before it shows, for both success and failure.
     */
    private fun showBottomSheet(
        resTitle: String,
        resDescription: String,
        autoDismiss: Boolean,
        showButton: Boolean,
        canDismiss: Boolean,
        isSuccess: Boolean,
    ) {
        val fragmentManager = childFragmentManager
        if (!MFUtils.isBottomSheetAdded(fragmentManager, MFSuccessBottomSheet.TAG)) {
            MFSuccessBottomSheet.newInstance(resTitle, resDescription, showButton, canDismiss = canDismiss, autoDismiss = autoDismiss, isSuccess = isSuccess).apply {
                setCallback {
                }
                this@MFPendingTransactionsFragment.requireActivity().supportFragmentManager.setFragmentResult("mf", bundleOf("refresh" to true))
            }.show(fragmentManager, MFSuccessBottomSheet.TAG)
        }
    }

    /**
     * Deduplicated by this fragment's tag. Only AGREE shows the loader and cancels by reference
     * number; any other answer does nothing.
     */
    private fun showConfrimationBottomSheet(referenceId: String) {
        val fragmentManager = childFragmentManager
        if (!MFUtils.isBottomSheetAdded(fragmentManager, tagName)) {
            MFConfirmationBottomSheet.newInstance(
                R.string.mf_recent_transaction_cancel_title,
                R.string.mf_recent_transaction_cancel_desc,
                R.string.proceed,
                R.string.cancel,
                true,
            ).apply {
                setCallback { status ->
                    if (status == DialogConfirmationStatus.AGREE) {
                        binding.statusImage.visible()
                        viewModel.doCancelAPICall(referenceId)
                    }
                }
            }.show(fragmentManager, tagName)
        }
    }

    /**
     * Anchored to the parent's view, so nothing is shown when that view is null. If showing
     * throws, a toast is shown instead and the exception is logged.
     */
    private fun showSnackBar(errorMessage: String) {
        try {
            parentFragment?.view?.let { view -> MFUtils.showSnackBar(requireContext(), view, errorMessage) }
        } catch (e: Exception) {
            activity?.let { act ->
                Utils.showToast(act, errorMessage)
            }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflated binding passes through the base class's getPersistentView and is cast back;
        // the cast throws if another type is returned.
        _binding = getPersistentView(
            MfRecentTransactionsFragmentBinding.inflate(inflater, container, false),
        ) as MfRecentTransactionsFragmentBinding

        return binding.root
    }

    /**
     * Binding and adapter are released here rather than in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        mfRecentTransactionAdapter = null
    }

    /**
     * Marks the pending tab as selected in the shared view model and re-applies the cached sort
     * visibility to the parent each time this tab resumes.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setSelectedTabName(MFRecentTransactionsTabType.RecentTransactionsPending)
        changeSortVisibility(status)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), tagName)
        // Fetching and building the adapter happen once per fragment instance. Observers and
        // listeners below are attached again on every view creation.
        if (hasInitializedRootView.not()) {
            hasInitializedRootView = true
            viewModel.fetchRecentTransactions()
            initRecyclerView()
        }
        observeLiveData()
        setOnClickListener()
        setSwipeListener()
    }
}
