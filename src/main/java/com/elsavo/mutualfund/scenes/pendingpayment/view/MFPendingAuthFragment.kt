/*
 * Lists the pending payment authorisations for the selected holding profile and lets the user pick
 * them to proceed to a confirmation screen or to delete them. The fetch starts in onCreate on the
 * fragment-scoped view model. Observers set up in onViewCreated then turn loading status, the
 * authorisation list and delete results into adapter updates, an empty state and footer
 * visibility. The adapter reports picks back through the MFAuthListListener methods, which store
 * them in the view model. Showing the footer is paired with a padding value of 250 sent to the
 * host, and hiding it with 10.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.databinding.FragmentMfPendingPaymentAuthorisationBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.bottom_sheet.MFPendingPaymentDeleteBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFDeleteResultBottomSheet
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.MFAuthorizationHeaderAdapter
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.callback.MFAuthListListener
import com.elsavo.mutualfund.scenes.pendingpayment.viewModel.MFPendingPaymentAuthViewModel
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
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
import kotlin.reflect.KClass

/* MFPendingAuthFragment.kt */
class MFPendingAuthFragment : Fragment(), MFAuthListListener {
    /**
     * Assigned in onCreateView, so it must not be read before the view is inflated.
     */
    private lateinit var binding: FragmentMfPendingPaymentAuthorisationBinding
    /**
     * Activity-scoped, so investor changes made elsewhere in the host reach this screen through
     * isInvestorChange.
     */
    private val mutualFundMainViewModel: MutualFundMainViewModel by activityViewModels()
    /**
     * Fragment-scoped holder of the fetched authorisations, the picked items and the
     * selectedPayment flag.
     */
    private val viewModel: MFPendingPaymentAuthViewModel by viewModels()
    private val TAG by lazy { MFPendingAuthFragment::class.java.simpleName }
    /**
     * Stays null when initViews finds no current holding profile, and every later mAdapter?. call
     * then does nothing.
     */
    private var mAdapter: MFAuthorizationHeaderAdapter? = null
    /**
     * Set only when the host context implements the callback; otherwise every padding update is
     * skipped.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null
    private var stickyHeaderItemDecoration: StickyHeaderItemDecoration? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentMfPendingPaymentAuthorisationBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Clears the view model's picked items when the fragment itself is destroyed, not just its
     * view.
     */
    override fun onDestroy() {
        viewModel.clearConfirmList()
        super.onDestroy()
    }

    /**
     * The fetch starts before any view exists; its result arrives through the authorizations
     * LiveData that onViewCreated observes. Nothing is fetched when no holding profile id is
     * selected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.selectedHoldingProfileId?.let {
            viewModel.fetchAuthorization(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(
            requireActivity(), TAG
        )

        initViews()
        setClickListener()
        // Runs after setClickListener, so this capitalised label replaces the plain one set there.
        binding.btnFooter.btnApplySort.text = MFUtils.capitalizeWord(getString(R.string.mf_proceed))
        binding.btnFooter.btnResetSort.text = getString(R.string.pending_delete)
        observeLiveData()
        observeInvestorSelection()

        // A true "refresh" in this entry's saved state resets the selection, refetches and hides
        // the footer. The proceed click writes false before navigating, so only a true written
        // while the next screen is on top triggers this block.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean?>("refresh")
            ?.observe(viewLifecycleOwner) {
                if (it == true) {
                    viewModel.selectedPayment = false
                    viewModel.clearConfirmList()
                    refreshData()
                    binding.btnFooter.root.gone()
                    callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                }
            }

        // Bound to viewLifecycleOwner, so the callback is removed with the view. It resets the
        // host padding to 10 before popping.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                    findNavController().popBackStack()
                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }

    /**
     * True only when there is exactly one group and it holds exactly one authorisation. For
     * example, [[a]] gives true, while [[a, b]], [[a], [b]] and a null adapter give false. The
     * confirmation route and the delete-result callback both read this flag.
     */
    private fun checkIsLast(): Boolean {
        return (mAdapter?.authorizationParentList?.firstOrNull()
            ?: null) != null && mAdapter?.authorizationParentList?.size == 1 && (mAdapter?.authorizationParentList
            ?.first()?.authorizationList?.size == 1)
    }

    /**
     * stateClass is fixed to PendingPaymentEmptyState, so the when picks
     * PendingPaymentEmptyStateFactory. The other branches and the throw are reached only if
     * stateClass is changed.
     */
    private fun getPendingPaymentEmptyState(): ErrorState {
        val context = requireContext()
        val stateClass: KClass<*> = PendingPaymentEmptyState::class
        // Pick the factory that matches the requested empty state type
        val factory: ErrorStateFactory = when (stateClass) {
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

    /**
     * The adapter starts with an empty list and is created only when a current holding profile
     * exists. Its rows call back into this fragment as the listener.
     */
    private fun initViews() {
        binding.apply {
            mAdapter = viewModel.getCurrentHoldingProfile()?.let {
                MFAuthorizationHeaderAdapter(
                    arrayListOf(),
                    viewModel.allHoldingProfiles,
                    it.toInt(),
                    this@MFPendingAuthFragment
                )
            }
            // Built even when mAdapter is null, and added to the list before the adapter is
            // attached.
            stickyHeaderItemDecoration = StickyHeaderItemDecoration(
                null,
                mAdapter,
                null,
                binding.root
            )
            this@MFPendingAuthFragment.stickyHeaderItemDecoration?.let { decoration ->
                rvPendingPaymentList.addItemDecoration(
                    decoration
                )
            }
            rvPendingPaymentList.adapter = mAdapter
        }
    }

    /**
     * When the investor changes, this applies the same reset as the "refresh" path and refetches.
     * It does not call clearAuthData or post the "mf" fragment result.
     */
    private fun observeInvestorSelection() {
        mutualFundMainViewModel.isInvestorChange.observe(viewLifecycleOwner) {
            if (it) {
                with(viewModel) {
                    clearConfirmList()
                    selectedPayment = false
                    binding.btnFooter.root.gone()
                    callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                    selectedHoldingProfileId?.let {
                        fetchAuthorization(it)
                    }
                }
            }

        }
    }


    private fun observeLiveData() {
        // Captures the current binding once so every observer below uses the same instance.
        val binding = binding
        with(viewModel) {

            // Loading swaps the list container for the status image, and Done swaps them back.
            isLoading.observe(viewLifecycleOwner) { holder ->
                when (holder) {
                    is FINetworkLoadingStatus.Loading -> {
                        binding.tabContainerView.gone()
                        binding.statusImage.visible()
                    }

                    is FINetworkLoadingStatus.Done -> {
                        binding.statusImage.gone()
                        binding.tabContainerView.visible()
                    }

                    is FINetworkLoadingStatus.Error -> {
                        // On error the adapter's data is cleared. The footer is hidden only when
                        // the adapter's list exists and is empty after clearing, and the error
                        // message is shown either way.
                        binding.apply {
                            statusImage.gone()
                            tabContainerView.visible()
                            mAdapter?.clearAuthorizeParentList()

                            val isItemExist = mAdapter?.authorizationParentList != null
                            if (isItemExist && mAdapter?.authorizationParentList?.size == 0) {
                                btnFooter.root.gone()
                                callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                            }
                            showSnackBar(holder.errorMessage)
                        }
                    }

                    else -> {}
                }
            }

            // A non-empty result auto-picks the first item of the first group, but only when
            // nothing has been picked yet. That pick can still be refused by the account check in
            // addItemConfirmationList.
            authorizations.observe(viewLifecycleOwner) {
                if (it.isEmpty().not()) {
                    // Select the first pending item by default
                    if (confirmItems == null && it.first().authorizationList
                            .isEmpty()
                            .not()
                    ) addItemConfirmationList(it.first().authorizationList.first())
                    // The groups reach the adapter only when a current holding profile id exists.
                    getCurrentHoldingProfile()?.let { holdingProfileId ->
                        mAdapter?.addAuthorizationParentList(
                            holdingProfileId.toInt(), it
                        )
                    }
                    binding.rvPendingPaymentList.visible()
                    binding.flEmptyState.gone()
                    // The footer comes back after a reload only if a pick was already recorded.
                    if (viewModel.selectedPayment) {
                        binding.btnFooter.root.visible()
                        callbackForLottieAnimationPadding?.onFragmentLoaded(250)
                    }
                } else {
                    // With an empty result, the empty state is shown and the adapter, the
                    // selection flag and the picked items are all reset.
                    getPendingPaymentEmptyState().showEmptyErrorState(
                        binding.flEmptyState, {})
                    mAdapter?.clearAuthorizeParentList()
                    viewModel.selectedPayment = false
                    viewModel.clearConfirmList()
                    binding.flEmptyState.visible()
                }
            }
            // The block runs only when getContentIfNotHandled returns a value. It hides the
            // footer, logs success or failure and opens the result sheet.
            deleting.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    viewModel.selectedPayment = false
                    binding.btnFooter.root.gone()
                    callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                    updateAnalyticsEvent(it)
                    showDeleteBottomSheetMessage(event.content)
                }
            }
        }
    }

    /**
     * Posts refresh=true under the "mf" key on the activity's fragment manager for listeners
     * there. It then drops the cached authorisations and refetches for the selected profile.
     */
    private fun refreshData() {
        requireActivity().supportFragmentManager.setFragmentResult(
            "mf", bundleOf(("refresh" to true))
        )
        viewModel.clearAuthData()

        viewModel.selectedHoldingProfileId?.let {
            viewModel.fetchAuthorization(it)
        }
    }

    /**
     * Proceed resets the "refresh" flag and passes checkIsLast() so the confirmation screen knows
     * whether this is the only pending item.
     */
    private fun setClickListener() {
        binding.btnFooter.apply {
            btnApplySort.text = getString(R.string.mf_proceed)
            btnApplySort.setOnClickWithDebounce {
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "refresh", false
                )
                findNavController().safeNavigate(
                    MFPendingAuthFragmentDirections.actionAuthToConfirmation(
                        checkIsLast()
                    ))
            }

            // Delete opens the sheet only when the view model has a confirm list.
            btnResetSort.setOnClickWithDebounce {
                if (viewModel.getConfirmAuthList() != null) {
                    showDeleteBottomSheet()
                }
            }
        }
    }

    /**
     * If a sheet with this tag is already added, bottomSheetFragment stays null, so no callback is
     * set and nothing is shown.
     */
    private fun showDeleteBottomSheet() {
        var bottomSheetFragment: MFPendingPaymentDeleteBottomSheet? = null
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFPendingPaymentDeleteBottomSheet.TAG)) {
            bottomSheetFragment = MFPendingPaymentDeleteBottomSheet.newInstance(getString(R.string.mf_delete),
                getString(R.string.mf_delete_pending_payment_msg),
                getString(R.string.mf_delete),
                getString(R.string.mf_cancel),
                false)
        }
        bottomSheetFragment?.setCallback { isClicked ->
            if (isClicked) {
                // Wraps the confirm list in a one-element list for confirmAuthItems. The outcome
                // returns through the deleting LiveData observed above.
                ArrayList<Any>().also { item ->
                    viewModel.getConfirmAuthList()?.let {
                        item.add(it)
                        viewModel.confirmAuthItems(item)
                    }
                }
                activity?.let {
                    MFAnalytics.trackScreen(
                        it, getString(R.string.MFPendingPaymentAuthConfirmationFragment_delete)
                    )
                }
            }
        }
        bottomSheetFragment?.show(
            childFragmentManager, MFPendingPaymentDeleteBottomSheet.TAG
        )
    }

    /**
     * Shows the delete outcome and, once the sheet's callback fires, refreshes the list.
     */
    private fun showDeleteBottomSheetMessage(isDeleted: Boolean) {

        var bottomSheetFragment: MFDeleteResultBottomSheet? = null
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFDeleteResultBottomSheet.TAG)) {
            bottomSheetFragment = MFDeleteResultBottomSheet.newInstance(isDeleted)
        }
        bottomSheetFragment?.setCallback {
            // checkIsLast is read before refreshData, while the adapter still holds the deleted
            // item. When that item was the only one, this screen is popped.
            if (checkIsLast()) findNavController().popBackStack()
            refreshData()
        }
        bottomSheetFragment?.show(
            childFragmentManager, MFDeleteResultBottomSheet.TAG
        )
    }

    /**
     * The snackbar is anchored to the parent fragment's view, so nothing shows without a parent or
     * a parent view. A thrown exception falls back to a toast and is logged.
     */
    private fun showSnackBar(errorMessage: String) {
        try {
            parentFragment?.view?.let {
                MFUtils.showSnackBar(requireContext(), it, errorMessage)
            }

        } catch (e: Exception) {
            if (activity != null) Utils.showToast(requireActivity(), errorMessage)
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Records a screen event naming a delete success or failure, and only while attached to an
     * activity.
     */
    private fun updateAnalyticsEvent(isDeleted: Boolean) {
        if (isDeleted) {
            activity?.let {
                MFAnalytics.trackScreen(
                    it, getString(R.string.MFPendingAuthFragment_delete_success)
                )
            }
        } else {
            activity?.let {
                MFAnalytics.trackScreen(
                    it, getString(R.string.MFPendingAuthFragment_delete_failed)
                )
            }
        }
    }

    /**
     * The adapter calls this on a pick, and the authorizations observer calls it for the default
     * pick. A true first value from the account check blocks the pick and shows the message built
     * from its second value. Otherwise the item is stored, the footer appears and the padding
     * becomes 250.
     */
    override fun addItemConfirmationList(item: Any) {
        val holdingProfileId = MFUtils.getCorrespondingHoldingProfileID(item)
        val checkAccountStatus = viewModel.checkAccountActivationStatus(holdingProfileId)
        if (checkAccountStatus.first) {
            showSnackBar(
                MFUtils.parseTextMessageBasedOnAccStatus(
                    checkAccountStatus.second, requireContext()
                )
            )
        } else {
            viewModel.addConfirmItem(item)
            viewModel.updateAuthConfirmList()
            viewModel.selectedPayment = true
            binding.btnFooter.root.visible()
            callbackForLottieAnimationPadding?.onFragmentLoaded(250)
        }

        // Runs in both branches so rows re-query isExist and redraw their selection.
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * The adapter asks this to know whether a row's id is already among the picked items.
     */
    override fun isExist(id: String): Boolean {
        return viewModel.isAuthItemAdded(id)
    }

    companion object

}
