/*
 * Shows one current systematic withdrawal plan taken from the navigation arguments, and lets the
 * user cancel it or open the edit screen. onViewCreated fixes the order of work: the plan is read
 * from the arguments into the view model first, so setSwpScheme finds currentSwp already set when
 * it fills the header views, and then click listeners and LiveData observers are attached.
 * Cancelling goes through a confirmation sheet, then a view model call, then a result sheet.
 * Closing the result sheet navigates back to the plan list.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.databinding.FragmentCurrentSwpDetailBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSWPViewModel
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSWPAction
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPSchemeEditRequest
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

class MFCurrentSWPDetailFragment : Fragment() {

    companion object {
        private val TAG = MFCurrentSWPDetailFragment::class.java.simpleName
    }

    private lateinit var binding: FragmentCurrentSwpDetailBinding
    /**
     * Scoped to this fragment by viewModels(), so currentSwp and the LiveData last only as long as
     * this fragment's view model.
     */
    val viewModel: MFCurrentSWPViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCurrentSwpDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        getArgumentsFromBundle()
        setSwpScheme()
        setOnclickListener()
        observeLiveData()

    }

    /**
     * When there are no arguments or no currentSWP, the view model keeps whatever currentSwp it
     * had. setSwpScheme then shows null texts and no action controls are revealed.
     */
    private fun getArgumentsFromBundle() {
        arguments?.let { arg ->
            val safeArgs = MFCurrentSWPDetailFragmentArgs.fromBundle(arg)
            safeArgs.currentSWP?.let {
                viewModel.currentSwp = it
                // binding is already inflated here because onCreateView runs before onViewCreated.
                setSWPAction(it)
            }
        }
    }

    private fun observeLiveData() {
        // The loader image shows only while a request is Loading. An Error hides it and passes its
        // message to a snackbar.
        viewModel.swpLoader.observe(viewLifecycleOwner) { state ->
            when (state) {
                FINetworkLoadingStatus.Loading -> binding.ilLoader.statusImage.visible()
                FINetworkLoadingStatus.Done -> binding.ilLoader.statusImage.gone()
                is FINetworkLoadingStatus.Error -> {
                    binding.ilLoader.statusImage.gone()
                    showSnackBar(state.errorMessage)
                }
            }
        }

        // true means the cancel succeeded. Closing that sheet clears the cached plans before going
        // to the list. On false the sheet goes to the list without clearing anything.
        viewModel.cancelSWP.observe(viewLifecycleOwner) {
            if (it) {
                updateAnalytics(getString(R.string.MFCurrentSWPFragment_cancel_success))
                showSuccessDialogBottomSheet(
                    getString(R.string.mf_SWP_cancel_success_title),
                    getString(R.string.mf_SWP_cancel_success_description),
                    callBack = {
                        viewModel.clearSystematicWithDrawablePlans()
                        redirectToListScreen()
                    },
                    isSuccess = true
                )
            } else {
                updateAnalytics(getString(R.string.MFCurrentSWPFragment_cancel_failed))
                showSuccessDialogBottomSheet(
                    getString(R.string.mf_swp_cancel_failure_title),
                    getString(R.string.mf_swp_cancel_failure_description),
                    callBack = {
                        redirectToListScreen()
                    },
                    isSuccess = false,
                )
            }
        }
    }

    private fun redirectToListScreen() {
        try {
            // Navigates only while the fragment is visible, so a callback that fires after the
            // fragment has left the screen does nothing. Navigation exceptions are logged rather
            // than thrown.
            if (isVisible) {
                findNavController().safeNavigate(MFCurrentSWPDetailFragmentDirections.actionSwpToSystematicPlan(
                        "swp",
                        MFHomeEntry.MFCurrentSWPs
                    )
                )
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun setOnclickListener() {
        // Cancelling is not sent right away; the request goes out only from the AGREE branch of
        // the confirmation sheet.
        binding.tvCancelAction.setOnClickListener {
            showConfirmationDialog(
                R.string.mf_SWP_cancel_description,
                R.string.mf_proceed,
                R.string.mf_cancel
            )
        }

        binding.ivEdit.setOnClickListener {
            findNavController().safeNavigate(MFCurrentSWPDetailFragmentDirections.actionMFCurrentSWPDetailFragmentToMFCurrentSWPEditFragment(
                    viewModel.currentSwp
                )
            )
        }
    }

    private fun setSWPAction(currentSwp: MFCurrentSWPScheme) {
        // map is used only for its side effect. Each listed action reveals its control, and a
        // control whose action is absent keeps the visibility set by the layout.
        currentSwp.swpAction.map {
            when (it) {
                MFCurrentSWPAction.Cancel -> {
                    binding.tvCancelAction.visible()
                }

                MFCurrentSWPAction.Edit -> {
                    binding.ivEdit.visible()
                }
            }
        }
    }

    /**
     * Every field reads viewModel.currentSwp through a safe call, so a missing plan leaves the
     * texts null instead of failing.
     */
    private fun setSwpScheme() {
        with(binding.layoutSchemeRowHeader) {
            tvSchemeCategory.text = viewModel.currentSwp?.subCategory
            viewModel.currentSwp?.amcCode?.let {
                MFUtils.loadLogo(
                    ivAmcLogo,
                    "https://app-assets.example/amc_logo/",
                    it
                )
            }
            this.mfTvSchemeName.text = viewModel.currentSwp?.schemeName
        }
        with(binding.layoutSipHeader) {
            // Each count is padded to width two. For example, 3 paid of 12 gives " 3 / 12". A null
            // count is printed as the text null.
            tvPaidNoOfInstallmentValue.text = String.format(
                "%1$2d / %2$2d",
                viewModel.currentSwp?.paidInstallments,
                viewModel.currentSwp?.numberOfInstallments
            )
            tvSwpAmountValue.text = getString(
                R.string.mf_rupee_amount,
                viewModel.currentSwp?.amountFormatted
            )
            tvFolioValue.text = viewModel.currentSwp?.folio
            // The next installment date is converted only when present; otherwise the view keeps
            // the text from its layout.
            viewModel.currentSwp?.nextInstallmentOn?.let {
                tvNextInstallmentValue.text = MFUtils.getISODateINddMMMYYYFormat(it)
            }
            tvHolderNameValue.text = viewModel.currentSwp?.holdingProfileName
        }
    }

    fun showConfirmationDialog(
        mfDialogDescription: Int,
        mfAgreeText: Int,
        mfDisAgreeText: Int
    ) {
        // The sheet is offered only while the activity window has focus and the MFUtils check for
        // TAG in the child fragment manager returns false. This is meant to keep repeated taps
        // from stacking confirmation sheets.
        if (requireActivity().hasWindowFocus() && !MFUtils.isBottomSheetAdded(
                childFragmentManager,
                TAG
            )
        ) {
            val buySuccessFragment =
                MFConfirmationBottomSheet.newInstance(
                    R.string.cancel_SWP,
                    mfDialogDescription,
                    mfAgreeText,
                    mfDisAgreeText
                )
            buySuccessFragment.setCallback {
                when (it) {
                    DialogConfirmationStatus.AGREE -> {
                        // With no current plan, agreeing sends no request and no result sheet
                        // appears. Other statuses from the sheet are ignored.
                        viewModel.currentSwp?.let { currentSwpScheme ->
                            ifNotNull(
                                currentSwpScheme.holdingProfileId,
                                currentSwpScheme.swpId
                            ) { profileId, swpId ->
                                updateAnalytics(getString(R.string.MFSchemeSearchFragment_scheme_list_Liquid))
                                // The outcome comes back through the cancelSWP and swpLoader
                                // observers, not from this call.
                                viewModel.cancelSWPPlan(
                                    MFCurrentSWPSchemeEditRequest(
                                        profileId, swpId, 0, 0, 0
                                    )
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }

            buySuccessFragment.show(childFragmentManager, TAG)

        }
    }

    private fun showSnackBar(errorMessage: String?) {
        try {
            // The snackbar is attached to the parent fragment's view. When there is no parent
            // fragment or it has no view, nothing is shown and no toast is used.
            parentFragment?.view?.let {
                MFUtils.showSnackBar(requireContext(), it, errorMessage.orEmpty())
            }
        } catch (e: Exception) {
            // Falls back to a toast only when showing the snackbar throws, and only if the
            // fragment still has an activity.
            activity?.let { Utils.showToast(it, errorMessage.orEmpty()) }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun showSuccessDialogBottomSheet(
        title: String,
        description: String,
        canDismiss: Boolean = false,
        callBack: () -> Unit,
        isSuccess: Boolean,
    ) {
        // A tag of its own: the answer may come while the confirmation sheet is still attached
        // (its callback runs before it is dismissed). A second success sheet is not stacked.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, "$TAG.success")) {
            val buySuccessFragment =
                MFSuccessBottomSheet.newInstance(
                    title, description, false, null, canDismiss,
                    true, isSuccess
                )
            // The sheet's callback only forwards to callBack, so navigation and clearing stay with
            // the caller in observeLiveData.
            buySuccessFragment.setCallback { callBack() }
            buySuccessFragment.show(childFragmentManager, "$TAG.success")
        }
    }

    private fun updateAnalytics(tag: String) {
        // Skipped when the fragment is detached, because activity is then null.
        activity?.let { MFAnalytics.trackScreen(it, tag) }
    }
}
