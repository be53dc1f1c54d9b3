/*
 * Shows the investor's pending mutual fund payments in a sectioned list with sticky headers, and
 * lets the user pick one to either proceed with or delete. initViews builds the adapter and starts
 * the first fetch. The LiveData observers then push the list into the adapter, switch between the
 * list and the empty state, and react to the deletion result. The current pick is held in
 * viewModel.selectedPendingPayment, which is shared by the adapter callbacks, the footer buttons
 * and the delete flow. The footer padding callback gets 250 whenever the footer is shown and 10
 * whenever it is hidden.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.databinding.FragmentMfPendingPaymentAuthorisationBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.bottom_sheet.MFPendingPaymentDeleteBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFDeleteResultBottomSheet
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.pendingPaymentAdapter.PendingPaymentSectionRVAdapter
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.pendingPaymentAdapter.StickyPendingPaymentHeaderItemDecoration
import com.elsavo.mutualfund.scenes.pendingpayment.viewModel.MFPendingPaymentViewModel
import com.elsavo.mutualfund.services.model.MFPendingPaymentScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.TransactionStatus
import com.elsavo.mutualfund.utils.MFAnalytics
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
import kotlin.reflect.KClass

/**
 * Implements the adapter's listener, so row taps come back into addPendingPayment and deleteItem,
 * and the rows ask isPaymentSelected how to draw themselves.
 */
@StabilityInferred(parameters = 0)
class MFPendingPaymentFragment : Fragment(), PendingPaymentSectionRVAdapter.MFPendingPaymentListListener {

    /**
     * Assigned in onCreateView. Touching it before then throws.
     */
    lateinit var binding: FragmentMfPendingPaymentAuthorisationBinding
    /**
     * Stays null when the view model has no current holding profile, so every use goes through a
     * null-safe call.
     */
    var mAdapter: PendingPaymentSectionRVAdapter? = null
    private var stickyHeader: StickyPendingPaymentHeaderItemDecoration? = null
    /**
     * Scoped to this fragment, while mutualFundMainViewModel below is shared with the activity and
     * carries the investor-change events.
     */
    private val viewModel: MFPendingPaymentViewModel by viewModels()

    /**
     * Set in onAttach only when the host context implements the interface. Otherwise every padding
     * call is skipped.
     */
    var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null
    /**
     * Assigned each time showDeleteBottomSheet opens a new sheet.
     */
    private lateinit var mfSelectBottomSheet: MFPendingPaymentDeleteBottomSheet
    /**
     * Also sent as the screen name to analytics in onViewCreated.
     */
    private val TAG = "MFPendingPaymentFragment"

    //MainViewModelPassing
    private val mutualFundMainViewModel by activityViewModels<MutualFundMainViewModel>()

    /**
     * Reloads the list when the activity-level view model reports an investor change. Only a true
     * value acts; false or null content does nothing.
     */
    private fun observeInvestorSelection(){
        //Observe the Investor Selection
        mutualFundMainViewModel.isInvestorChangeForPendingPayment.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                if (it) {
                    // Clears the pick before refetching, so the list observer's
                    // selectedPendingPayment check keeps the footer hidden when the new list
                    // arrives.
                    viewModel.selectedPendingPayment = null
                    binding.btnFooter.root.gone()
                    callbackForLottieAnimationPadding?.onFragmentLoaded(10)

                    // The fetch runs only when a holding profile id comes back.
                    viewModel.getSelectedHoldingProfileId(isAllNeeded = true)?.let { holdingId ->
                        viewModel.fetchPendingPaymentSchemes(holdingId)
                    }

                }
            }
        }
    }

    private fun observeLiveData() {
        viewModel.apply {
            // A non-empty list replaces the adapter's data and rebinds every row with
            // notifyDataSetChanged. An empty list swaps the RecyclerView for the empty-state
            // layout.
            getPendingPaymentParentList().observe(viewLifecycleOwner) { it ->
                if (it.isNotEmpty()) {
                    binding.rvPendingPaymentList.visible()
                    mAdapter?.mfPendingPaymentParentList = it
                    mAdapter?.holdingProfileID = viewModel.getCurrentHoldingProfile().toString()
                    mAdapter?.notifyDataSetChanged()
                    binding.flEmptyState.gone()
                    // The footer comes back only if a pick survived, for example after a reload
                    // that did not clear selectedPendingPayment.
                    if (viewModel.selectedPendingPayment != null) {
                        binding.btnFooter.root.visible()
                        callbackForLottieAnimationPadding?.onFragmentLoaded(250)
                    }
                } else {
                    // The pendingPaymentEmptyState getter builds a new state object on every empty
                    // result. The callback passed to it does nothing.
                    pendingPaymentEmptyState.showEmptyErrorState(
                        errorLayout = binding.flEmptyState, callBack = {}
                    )
                    binding.flEmptyState.visible()
                    binding.btnFooter.root.gone()
                    callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                    mAdapter?.mfPendingPaymentParentList = ArrayList()
                    binding.rvPendingPaymentList.gone()
                }
            }
            // Loading hides the tab container and shows the status image. Done and Error reverse
            // this, and Error also shows its message in a snackbar. Any other status leaves the
            // views as they are.
            isLoading().observe(viewLifecycleOwner) {
                when (it) {
                    FINetworkLoadingStatus.Loading -> {
                        binding.tabContainerView.gone()
                        binding.statusImage.visible()
                    }

                    FINetworkLoadingStatus.Done -> {
                        binding.statusImage.gone()
                        binding.tabContainerView.visible()
                    }

                    is FINetworkLoadingStatus.Error -> {
                        binding.statusImage.gone()
                        binding.tabContainerView.visible()
                        showSnackBar(it.errorMessage)
                    }

                    else -> {}
                }
            }


            // A true result clears the pending payment and hides the footer. Both outcomes are
            // logged to analytics and shown in the result sheet.
            getDeleting().observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { isDelete ->
                    if (isDelete) {
                        viewModel.clearPendingPayment()
                        binding.btnFooter.root.gone()
                        callbackForLottieAnimationPadding?.onFragmentLoaded(10)

                    }
                    updateAnalyticsEvent(isDelete)
                    showDeleteBottomSheetMessage(isDelete)

                }
            }


        }
    }

    /**
     * Runs the same steps as an investor change, plus clearPendingPaymentData, so the old rows and
     * the old pick are dropped before the refetch.
     */
    private fun refreshData() {
        viewModel.apply {
            clearPendingPaymentData()
            selectedPendingPayment = null
            binding.btnFooter.root.gone()
            callbackForLottieAnimationPadding?.onFragmentLoaded(10)

            viewModel.getSelectedHoldingProfileId(isAllNeeded = true)?.let { holdingId ->
                viewModel.fetchPendingPaymentSchemes(holdingId)
            }
        }
    }

    /**
     * Listens on the activity's fragment manager for results under the key "mf". It refreshes only
     * when the bundle's "refresh" flag is true. Because the listener is tied to
     * viewLifecycleOwner, it is removed when the view is destroyed.
     */
    private fun refreshPendingPayment() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "mf", viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean("refresh")) refreshData()
            bundle.clear()
        }
    }


    /**
     * Proceed sends the picked scheme to the NEFT update screen when its status is PaymentWaiting,
     * and to the confirmation screen for any other status. With no pick, the tap does nothing.
     */
    private fun setOnclickListener() {
        binding.btnFooter.btnApplySort.setOnClickListener {
            viewModel.selectedPendingPayment?.let {
                if (it.transactionStatus is TransactionStatus.PaymentWaiting) {
                    findNavController().safeNavigate(
                        MFPendingPaymentFragmentDirections.actionPendingPaymentToNeftUpdate(
                            it
                        )
                    )
                } else {
                    findNavController().safeNavigate(
                        MFPendingPaymentFragmentDirections.actionPendingPaymentToConfirmation(
                            it
                        )
                    )
                }
            }
        }

        // Delete opens the confirmation sheet with the picked payment's holding profile id.
        binding.btnFooter.btnResetSort.setOnClickListener {
            viewModel.selectedPendingPayment?.let {
                showDeleteBottomSheet(it.holdingProfileId)
            }
        }
    }

    /**
     * The tag check stops a second sheet from opening while one is already added. On confirm
     * (true), the selection is read again at that moment, and its paymentId is deleted under the
     * holding id passed in here.
     */
    private fun showDeleteBottomSheet(holdingProfileID: String) {
        if (!MFUtils.isBottomSheetAdded(
                childFragmentManager, MFPendingPaymentDeleteBottomSheet.TAG
            )
        ) {
            mfSelectBottomSheet =
                MFPendingPaymentDeleteBottomSheet.newInstance(getString(R.string.mf_delete),
                    getString(R.string.portfolio_delete_confirmation),
                    getString(R.string.mf_delete),
                    getString(R.string.mf_cancel),
                    false)

            mfSelectBottomSheet.setCallback {
                if (it) {
                    activity?.let {
                        MFAnalytics.trackScreen(
                            it,
                            getString(R.string.MFPendingPaymentConfirmationFragment_delete)
                        )
                    }
                    viewModel.selectedPendingPayment?.let {
                        viewModel.deleteAuthItem(
                            it.paymentId, holdingProfileID
                        )
                    }
                }
            }
            mfSelectBottomSheet.show(childFragmentManager, MFPendingPaymentDeleteBottomSheet.TAG)
        }
    }

    /**
     * The tag check keeps the result sheet from opening twice. When the sheet calls back, the
     * adapter's list is read as it stands then. With exactly one section holding exactly one
     * payment, for example a single section whose paymentList size is 1, the deleted item was the
     * only one, so the fragment pops back before refreshing.
     */
    private fun showDeleteBottomSheetMessage(isDelete: Boolean) {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFDeleteResultBottomSheet.TAG)) {


            MFDeleteResultBottomSheet.newInstance(isDelete).apply {
                setCallback {
                    if (mAdapter?.mfPendingPaymentParentList?.firstOrNull() != null &&
                        mAdapter?.mfPendingPaymentParentList?.size == 1 &&
                        mAdapter?.mfPendingPaymentParentList?.firstOrNull()?.paymentList?.size == 1
                    ) {
                        findNavController().popBackStack()
                    }
                    refreshData()
                }
            }.show(childFragmentManager, MFDeleteResultBottomSheet.TAG)
        }
    }


    /**
     * Keeps the host as the padding callback only if it implements
     * CallbackForLottieAnimationPadding.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallbackForLottieAnimationPadding)
            callbackForLottieAnimationPadding = context
    }

    /**
     * Inflates the binding without attaching it to the container; the fragment framework attaches
     * the returned root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentMfPendingPaymentAuthorisationBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * initViews starts a fetch before the observers are registered. This works because LiveData
     * hands its latest value to each new observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        initViews()
        setOnclickListener()
        observeLiveData()
        observeInvestorSelection()

        refreshPendingPayment()

        // The footer buttons get their proceed and delete labels in code.
        binding.btnFooter.btnApplySort.text =
            MFUtils.capitalizeWord(getString(R.string.mf_proceed))
        binding.btnFooter.btnResetSort.text =
            getString(R.string.pending_delete)

        //Handled Back
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                // Resets the footer padding to 10 before popping, because the footer may be
                // showing when the user leaves. The callback is tied to viewLifecycleOwner.
                override fun handleOnBackPressed() {
                    callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                    findNavController().popBackStack()
                }
            })


    }


    /**
     * Tracks a success screen or a failure screen, depending on the delete result. It is skipped
     * when the fragment has no activity.
     */
    private fun updateAnalyticsEvent(isDeleted: Boolean) {
        if (isDeleted) {
            activity?.let {
                MFAnalytics.trackScreen(
                    it,
                    getString(R.string.MFSuccessBottomSheet_Pending_Payment_delete_success)
                )
            }
        } else {
            activity?.let {
                MFAnalytics.trackScreen(
                    it,
                    getString(R.string.MFSuccessBottomSheet_Pending_Payment_delete_failed)
                )
            }
        }

    }

    /**
     * The snackbar is anchored to the parent fragment's view, so nothing shows when there is no
     * parent fragment or view. If showing it throws, a toast is used instead and the exception is
     * logged.
     */
    internal fun showSnackBar(errorMessage: String) {
        try {
            parentFragment?.view?.let {
                MFUtils.showSnackBar(
                    requireContext(), it, errorMessage
                )
            }
        } catch (e: Exception) {
            activity?.let { Utils.showToast(it, errorMessage) }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Builds a fresh adapter only when a current holding profile exists, so mAdapter can end up
     * null and the list gets no adapter. Each call also adds a new sticky header decoration, then
     * starts a fetch.
     */
    fun initViews() {
        mAdapter = null

        viewModel.getCurrentHoldingProfile()?.let { holdingProfile ->
            mAdapter =
                PendingPaymentSectionRVAdapter(
                    ArrayList(), this, holdingProfile, viewModel.getHoldingProfileList() ?: emptyList()
                )
        }


        binding.apply {
            mAdapter?.let { adapter ->
                stickyHeader = StickyPendingPaymentHeaderItemDecoration(adapter, root)
                // stickyHeader was assigned on the line above, so the non-null assertion holds
                // here.
                binding.rvPendingPaymentList.addItemDecoration(stickyHeader!!)
            }
            rvPendingPaymentList.apply {
                adapter = mAdapter
            }
        }
        viewModel.getSelectedHoldingProfileId(isAllNeeded = true)?.let {
            viewModel.fetchPendingPaymentSchemes(it)
        }
    }

    /**
     *Get State For PendingPayment
     * **/
    private val pendingPaymentEmptyState: ErrorState
        get() {
            // stateClass is fixed to PendingPaymentEmptyState, so the when always picks
            // PendingPaymentEmptyStateFactory and never reaches the throwing else.
            val context = requireContext()
            val stateClass: KClass<*> = PendingPaymentEmptyState::class
            val factory: ErrorStateFactory = when (stateClass) {
                SIPEmptyState::class -> SIPEmptyStateFactory(context, false)
                STPEmptyState::class -> STPEmptyStateFactory(context, false)
                SWPEmptyState::class -> SWPEmptyStateFactory(context, false)
                TriggerEmptyState::class -> TriggerEmptyStateFactory(context, false)
                PendingPaymentEmptyState::class -> PendingPaymentEmptyStateFactory(context, false)
                PortfolioEmptyState::class -> PortfolioEmptyStateFactory(context, false)
                else -> {
                    throw IllegalArgumentException()
                }
            }
            // Each access builds and returns a new ErrorState from the chosen factory.
            return factory.makeErrorState()
        }

    /**
     * When the account check's first value is true, the user gets a message built from its second
     * value and the pick does not change. Otherwise the item becomes the pick, the footer and its
     * delete button appear, and every row is rebound so isPaymentSelected redraws the marks.
     */
    override fun addPendingPayment(item: MFPendingPaymentScheme, position: Int) {
        val accountCheck = viewModel.checkIsPendingRegistrationOrKycRejected(item.holdingProfileId)
        if (accountCheck.first) {
            showSnackBar(MFUtils.parseTextMessageBasedOnAccStatus(accountCheck.second, requireContext()))
        } else {
            viewModel.selectedPendingPayment = item
            binding.btnFooter.root.visible()
            callbackForLottieAnimationPadding?.onFragmentLoaded(250)
            binding.btnFooter.btnResetSort.visible()
            mAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Opens the delete sheet for the current pick using its own holding profile id. The id and
     * holdingProfileID arguments are not read, and nothing happens when no payment is picked.
     */
    override fun deleteItem(id: String, holdingProfileID: String) {
        viewModel.selectedPendingPayment?.let { showDeleteBottomSheet(it.holdingProfileId) }
    }

    /**
     * The view model answers, so the adapter's selection marks follow selectedPendingPayment.
     */
    override fun isPaymentSelected(paymentId: String): Boolean {
        return viewModel.isPaymentSelected(paymentId)
    }

    companion object
}
