/*
 * Confirms a single pending authorisation item and routes the server's answer. onViewCreated
 * stores the isLast flag from the navigation args, sets up a Confirm footer, and builds a one-row
 * adapter from the view model's selected item. Confirm is blocked until the adapter reports the
 * terms accepted. It then either asks the view model for an OTP, which comes back as an mfOtp
 * event and opens MFOtpBottomSheet whose verifyOtp sends the confirmation with the verified
 * reference, or it confirms straight away with a null reference. Success, partial success,
 * STP-processing and failure events from the view model each open a result sheet through
 * showResult, which decides the navigation once that sheet calls back.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.dashboard.nominee.bottomsheet.StepUpSipInstallmentBottomSheet
import com.elsavo.databinding.FragmentMfPendingPaymentAuthorisationBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.dialog.ContactBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.AuthConfirmationAdapter
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.LastItemDecoration
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.callback.MFPendingPaymentConfirmationListener
import com.elsavo.mutualfund.scenes.pendingpayment.viewModel.MFPendingAuthConfirmationViewModel
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.network.request.MFStepupSIP
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

/**
 * Confirms the pending authorisation item selected on MFPendingAuthFragment (held by the
 * repository). A redemption or SWP is verified by an OTP on its folio first when its workflow asks
 * for one; the answer then goes to the server and the list behind is refreshed, or, when this was
 * the last item, the transactions are shown.
 */
class MFPendingPaymentAuthConfirmationFragment : MFBaseFragment(),
    MFPendingPaymentConfirmationListener, OtpVerifyListener {
    private lateinit var binding: FragmentMfPendingPaymentAuthorisationBinding
    /**
     * Kept across view recreation: initRecyclerView builds it only when it is still null and
     * reattaches it otherwise.
     */
    private var mAdapter: AuthConfirmationAdapter? = null
    private val args: MFPendingPaymentAuthConfirmationFragmentArgs by navArgs()
    private val viewModel: MFPendingAuthConfirmationViewModel by viewModels()

    private val TAG = "MFPendingPaymentAuthConfirmationFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getPersistentView(
            FragmentMfPendingPaymentAuthorisationBinding.inflate(inflater, container, false)
        ) as FragmentMfPendingPaymentAuthorisationBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Read again in showResult to choose between going to the transactions screen and popping
        // back to the list.
        viewModel.setIsLast(args.checkIsLast)

        binding.btnFooter.btnApplySort.text = getString(R.string.confirm)
        binding.btnFooter.root.visible()
        binding.btnFooter.btnResetSort.gone()
        binding.btnFooter.btnApplySort.visible()
        binding.btnFooter.btnApplySort.setOnClickWithDebounce {
            // A null adapter counts as not accepted.
            if (mAdapter?.isTermsConditionsAccepted == true) {
                authItemConfirm()
            } else {
                showSnackBar(getString(R.string.mf_basket_tc))
                // Jumps to the last row, for example position 2 in a three-row list, or 0 when
                // there is no adapter.
                binding.rvPendingPaymentList.scrollToPosition(mAdapter?.itemCount?.minus(1) ?: 0)
            }
        }
        initRecyclerView()
        observeLoader()
        observeResult()
        observeOtp()
    }

    private fun initRecyclerView() {
        val rvPendingPaymentList = binding.rvPendingPaymentList
        // The decoration is added in the same branch, so it is attached only together with the
        // first adapter and is not stacked on reuse.
        if (mAdapter == null) {
            // The list holds at most this one item, and is empty when the view model has none.
            val item = viewModel.getAuthConfirmationItem()
            mAdapter = AuthConfirmationAdapter(
                listOfNotNull(item),
                viewModel.getSelectedHoldingProfileName().orEmpty(),
                this,
                isOTPEnabled(item)
            ) { stepUp ->
                stepUp?.let { showInstallmentInfo(it) }
            }
            // The _50sdp dimension is converted to whole pixels by toInt, which truncates, and
            // leaves that much space under the last row.
            rvPendingPaymentList.addItemDecoration(
                LastItemDecoration(rvPendingPaymentList.resources.getDimension(R.dimen._50sdp).toInt())
            )
        }
        rvPendingPaymentList.adapter = mAdapter
    }

    /** An OTP on the folio is asked only for a redemption or SWP whose workflow needs it. */
    private fun isOTPEnabled(item: Any?): Boolean =
        viewModel.isSWPRedeemItemsExist() && viewModel.getFolio(item) != null &&
            viewModel.validateWorkFlow(getString(R.string.redemption))

    private fun authItemConfirm() {
        val item = viewModel.getAuthConfirmationItem()
        val folio = viewModel.getFolio(item)
        // The folio is checked here as well so that a non-null value can go into the request. Any
        // other case confirms with no OTP reference.
        if (folio != null && isOTPEnabled(item)) {
            val workflow = getString(R.string.redemption)
            // The folio, id type and workflow are passed again beside the request. They come back
            // on the mfOtp event as referenceId, fiOtpIDType and workFlow for the OTP sheet.
            viewModel.getUserOtp(
                MFOtpRequest(FIOtpType.MobileAndEmail, folio, FIOtpIDType.Folio, workflow),
                folio, FIOtpIDType.Folio, workflow
            )
        } else {
            viewModel.confirmAuthItems(null)
        }
    }

    private fun observeLoader() {
        viewModel.isLoading.observe(viewLifecycleOwner) {
            // A null status falls to the empty else branch and changes nothing.
            when (val status = it.contentIfNotHandled) {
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
                    // An error restores the content, hidden while loading, and also shows the
                    // message.
                    showSnackBar(status.errorMessage)
                }
                else -> {}
            }
        }
    }

    private fun observeResult() {
        viewModel.isAuthConfirmed.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { confirmed ->
                if (confirmed) {
                    showResult(getString(R.string.mf_auth_confirm_success), getString(R.string.mf_auth_confirm_success_desc), true)
                } else {
                    // Failure passes isSuccess false, so the sheet's callback returns early and
                    // the user stays on this screen.
                    showResult(getString(R.string.mf_auth_confirm_failure), getString(R.string.mf_auth_confirm_failure_desc), false)
                }
            }
        }
        viewModel.isSTPAuthConfirmTransaction.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let {
                // Both STP processing and partial success are shown with isSuccess true, so they
                // clear caches and navigate like a full success.
                showResult(getString(R.string.mf_stp_transaction_processing), getString(R.string.mf_stp_transaction_processing_desc), true,
                    isTransactionProcessing = true)
            }
        }
        viewModel.isPartialSuccess.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let {
                showResult(getString(R.string.mf_partial), getString(R.string.mf_auth_confirm_partial_desc), true, isPartialSuccess = true)
            }
        }
    }

    private fun observeOtp() {
        viewModel.mfOtp.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { data ->
                showOtpBottomSheet(data.mfOtp.otpReferenceId, data.mfOtp.message, data.mfOtp.triggered, data.referenceId,
                    data.fiOtpIDType, data.workFlow)
            }
        }
        viewModel.contactinfo.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { showContactInfo() }
        }
    }

    /**
     * The answer's sheet; once it closes, the cached plans are dropped so their screens fetch
     * again, and the pending list behind refreshes (or, after the last item, the transactions show).
     */
    private fun showResult(title: String, description: String, isSuccess: Boolean, isPartialSuccess: Boolean = false,
                           isTransactionProcessing: Boolean = false) {
        // Stops a second result sheet from stacking when two result events arrive close together.
        if (MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) return
        val sheet = MFSuccessBottomSheet.newInstance(title, description, false, null, false, true, isSuccess,
            isPartialSuccess, isTransactionProcessing)
        sheet.setCallback {
            // The callback can run after this fragment has left its host, where requireActivity
            // and findNavController would fail.
            if (isAdded) {
                if (!isSuccess) return@setCallback
                viewModel.clearSystemPlansCache()
                viewModel.clearSystematicWithDrawablePlans()
                viewModel.clearStp()
                viewModel.clearAuthList()
                viewModel.clearAuthData()
                // The "mf" result carrying refresh=true is posted on the activity's fragment
                // manager, so listeners outside this navigation graph can receive it.
                requireActivity().supportFragmentManager.setFragmentResult("mf", bundleOf("refresh" to true))
                if (viewModel.getIsLast()) {
                    findNavController().safeNavigate(MFPendingPaymentAuthConfirmationFragmentDirections.authConfirmToTransaction())
                } else {
                    // Sets a flag in the previous screen's saved state before popping, so that
                    // screen knows to reload its list.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("refresh", true)
                    findNavController().popBackStack()
                }
            }
        }
        sheet.show(childFragmentManager, TAG)
    }

    private fun showInstallmentInfo(stepUp: MFStepupSIP) {
        // Tapping the step-up info again while its sheet is already showing does nothing.
        if (MFUtils.isBottomSheetAdded(childFragmentManager, StepUpSipInstallmentBottomSheet.TAG)) return
        val sheet = StepUpSipInstallmentBottomSheet.newInstance(true, stepUp)
        sheet.show(childFragmentManager, StepUpSipInstallmentBottomSheet.TAG)
        // The callback is attached after show and opens the how-it-works document in the terms
        // screen.
        sheet.setCallBack {
            findNavController().safeNavigate(
                MFPendingPaymentAuthConfirmationFragmentDirections.actionMFPendingAuthConfirmToMFTermsAndConditionsFragment(
                    "https://cdn.mfapp.example/postlogin/images/howitsworks_stepup_percentage.pdf",
                    getString(R.string.how_it_works)
                )
            )
        }
    }

    private fun showOtpBottomSheet(referenceId: String, message: String, triggered: Boolean, idType: String,
                                   idTypeValue: FIOtpIDType, workflow: String) {
        // Returns early while Utils.isFinished reports the context as finished, so no sheet is
        // shown on a dying host.
        if (Utils.isFinished(requireContext())) return
        MFOtpBottomSheet.customInstance(
            getString(R.string.mf_otp_verify), "", false, referenceId, message, triggered, idType, idTypeValue, workflow
        ).show(childFragmentManager, MFOtpBottomSheet.TAG)
    }

    private fun showContactInfo() {
        if (Utils.isFinished(requireContext())) return
        // This sheet uses the parent's fragment manager, while the other sheets here use the child
        // manager.
        ContactBottomSheet.newInstance(getString(R.string.mf_contact_info), getString(R.string.mf_investor_mobile), true)
            .show(parentFragmentManager, ContactBottomSheet.TAG)
    }

    private fun showSnackBar(errorMessage: String) {
        try {
            // The snackbar is anchored to the parent fragment's view. Without a parent or its
            // view, nothing is shown.
            parentFragment?.view?.let { MFUtils.showSnackBar(requireContext(), it, errorMessage) }
        } catch (e: Exception) {
            // If the snackbar throws, a toast shows the same message and the exception is logged.
            activity?.let { com.elsavo.equity.utils.Utils.showToast(it, errorMessage) }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * An unknown bank id yields an empty string.
     */
    override fun getBankName(bankId: String): String = viewModel.getBankName(bankId).orEmpty()

    /**
     * Does nothing on this screen.
     */
    override fun updateAmount(position: Int, amount: Double) {}

    override fun onTermsAndConditionsSelection() {
        findNavController().safeNavigate(
            MFPendingPaymentAuthConfirmationFragmentDirections.actionMFPendingPaymentAuthConfirmationFragmentToMFTermsAndConditionsFragment()
        )
    }

    override fun onSEBIRegulationClickSelection() {
        findNavController().safeNavigate(
            MFPendingPaymentAuthConfirmationFragmentDirections.actionMFPendingAuthConfirmToMFTermsAndConditionsFragment(
                "https://www.sebi.gov.in/legal/circulars/sep-2022/two-factor-authentication-for-transactions-in-units-of-mutual-funds_63557.html",
                context?.getString(R.string.sebi_regulation) ?: "SEBI Regulation"
            )
        )
    }

    /** The answer goes with the verified OTP's reference. */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        // Only the reference id is used. The result flag is not read.
        viewModel.confirmAuthItems(verifyReferenceId)
    }
}
