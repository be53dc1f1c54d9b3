/*
 * Runs the confirmation step for editing an existing systematic transfer plan (STP): it fills the
 * layout from the activity-scoped view model, blocks Proceed until the terms checkbox is ticked,
 * and then either requests an OTP or submits the edit directly. Four LiveData observers react to
 * the view model's loading, OTP, edit-result and contact-info events. Each observer reads its
 * event through getContentIfNotHandled, so an event is acted on once and not again when the view
 * is recreated. A successful edit shows a result sheet, clears the shared STP data and navigates
 * to the current-STP list, while a failure pops back. The OTP sheet reports back through
 * verifyOtp.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.FragmentStpEditConfirmBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.current_stp_edit.viewmodel.CurrentSTPEditViewModel
import com.elsavo.mutualfund.scenes.dialog.ContactBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFErrorInfoBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

class MFCurrentSTPEditConfirmFragment : Fragment(), OtpVerifyListener {

    private lateinit var binding: FragmentStpEditConfirmBinding
    /**
     * Scoped to the host activity, so values set on earlier screens of the flow, such as
     * stpEditRequest and sourceSchemeFolio, are still available here.
     */
    private val viewModel: CurrentSTPEditViewModel by activityViewModels()
    /**
     * Set only when the host context implements the callback, otherwise it stays null and the
     * lifecycle calls below are skipped.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null
    /**
     * Used both as the analytics screen name and as the childFragmentManager tag shared by the
     * failure, processing and success sheets, so the isBottomSheetAdded checks stop a second
     * result sheet while one with this tag is still added.
     */
    private val TAG = MFCurrentSTPEditConfirmFragment::class.java.simpleName

    /**
     * Builds four font-coloured HTML spans: the transfer label, the holding profile name, the
     * portfolio label and the goal name padded with spaces. Colours come from theme attributes,
     * and a null name is interpolated by the Kotlin string template.
     */
    private fun getAssociated(holdingProfileName: String?, goalName: String?): String {
        return "<font color=${
            context?.getColorFromAttr(R.attr.mfSecondaryTextColour)
        }>${
            getString(R.string.systematic_transfer_of)
        }</font>" + " <font color=${
            context?.getColorFromAttr(R.attr.mfHoldingProfile)
        }>${holdingProfileName}</font>" +
                " <font color=${
                    context?.getColorFromAttr(R.attr.mfSecondaryTextColour)
                }>${requireContext().getString(R.string.mf_portfolio_text)}</font>" +
                "<font color=${
                    context?.getColorFromAttr(R.attr.redeemSelectedTextView)
                }> $goalName </font>"
    }

    /**
     * Returns true at once when the checkbox is ticked. Otherwise it shows the terms error sheet,
     * unless one with that tag is already on parentFragmentManager, so repeated taps do not stack
     * sheets.
     */
    private fun isTermsAndConditionsAccepted(): Boolean {
        if (binding.rbChecked.isChecked) {
            return true
        }
        if (!MFUtils.isBottomSheetAdded(parentFragmentManager, MFErrorInfoBottomSheet.TAG)) {
            val msg = getString(R.string.mf_basket_tc)
            val sheet = MFErrorInfoBottomSheet.newInstance(false, msg)
            sheet.show(parentFragmentManager, MFErrorInfoBottomSheet.TAG)
        }
        return false
    }

    private fun observeContactInfoLiveData() {
        viewModel.contactInfo.observe(viewLifecycleOwner) { event ->
            if (event?.getContentIfNotHandled() != null) {
                showContactInfo()
            }
        }
    }

    private fun observeEditAPI() {
        viewModel.isEditedSuccess.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let { isSuccess ->
                if (isSuccess) {
                    showSuccessDialog()
                } else {
                    showFailureDialog()
                }
            }
        }
    }

    private fun observeLoader() {
        viewModel.isLoading().observe(viewLifecycleOwner) { result ->
            when (val status = result?.getContentIfNotHandled()) {
                is FINetworkLoadingStatus.Loading -> {
                    binding.ilLoader.statusImage.visible()
                }

                is FINetworkLoadingStatus.Done -> {
                    binding.ilLoader.statusImage.gone()
                }

                is FINetworkLoadingStatus.Error -> {
                    binding.ilLoader.statusImage.gone()
                    MFUtils.showSnackBar(requireContext(), binding.root, status.errorMessage)
                }
                else -> {}
            }
        }
    }

    private fun observeOTPLiveData() {
        viewModel.mfOtp.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.run {
                // The OTP sheet is shown only when a source folio exists. Inside this run block,
                // this is the folio string, and otpReferenceId, message and triggered come from
                // the OTP response.
                viewModel.sourceSchemeFolio?.run {
                    showOtpBottomSheet(
                        otpReferenceId,
                        message,
                        triggered,
                        this,
                        FIOtpIDType.Folio,
                        getString(R.string.stp_edit)
                    )
                }
            }
        }
    }

    private fun processRequest() {
        // Only a new transaction that passes validateWorkFlow goes through OTP, requested over
        // mobile and email for the source folio. Every other case submits the edit at once, and
        // the result arrives through isEditedSuccess.
        if (viewModel.isNewTransaction) {
            if (viewModel.validateWorkFlow(getString(R.string.stp_edit))) {
                // This loader is shown only on the OTP path, before the request is sent.
                binding.ilLoader.root.visible()
                viewModel.sourceSchemeFolio?.also {
                    val otpRequest = MFOtpRequest(
                        FIOtpType.MobileAndEmail,
                        it,
                        FIOtpIDType.Folio,
                        getString(R.string.stp_edit)
                    )
                    viewModel.getUserOtp(otpRequest)
                }
            } else {
                viewModel.doEditSTPRequest()
            }
        } else {
            viewModel.doEditSTPRequest()
        }
    }

    private fun redirectToList() {
        // Passes "stp" with the MFCurrentSTPs entry so the destination list opens on current STPs.
        findNavController().safeNavigate(
            MFCurrentSTPEditFragmentDirections.actionMFCurrentSTPEditFragmentToIncludeInCurrentSip(
                "stp",
                MFHomeEntry.MFCurrentSTPs
            )
        )
    }

    private fun redirectToTermsAndConditionsFragment() {
        findNavController().safeNavigate(
            MFCurrentSTPEditConfirmFragmentDirections.stpToTerms()
        )
    }

    private fun setGoalName(holdingProfileName: String?, goalName: String?) {
        // Legacy mode is used to render the font tags built by getAssociated.
        binding.tvAssociated.setText(
            HtmlCompat.fromHtml(
                getAssociated(holdingProfileName, goalName),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
    }

    private fun setOnClickListener() {
        binding.btnProceed.setOnClickListener {
            if (isTermsAndConditionsAccepted()) {
                processRequest()
            }
        }
    }

    private fun setReadOfferText() {
        // The link lambda opens the terms screen. The two numeric arguments are passed to
        // MFUtils.makeTextLink as they stand.
        binding.content.setText(
            MFUtils.makeTextLink(
                requireContext(),
                context?.getString(R.string.read_terms) ?: "",
                binding.content,
                false,
                10,
                112
            ) {
               redirectToTermsAndConditionsFragment()
            })
    }

    private fun setUPBindingUtil() {
        // The constructed model is used only for the holding profile and goal names, while the
        // binding takes its own UI model and the edit request from the view model.
        val model = viewModel.constructUIModelForConfirmationScreen()
        binding.mfCurrentSTPUIModel = viewModel.getMfCurrentSTPUIModel()
        binding.mfStpEditRequest = viewModel.stpEditRequest
        setGoalName(model?.holdingProfileName, model?.goalName)
    }

    private fun showContactInfo() {
        // Skips showing the sheet when Utils.isFinished reports the host context as finished.
        if (!Utils.isFinished(requireContext())) {
            val content = getString(R.string.mf_contact_info)
            val phoneNo = getString(R.string.mf_investor_mobile)
            val sheet = ContactBottomSheet.newInstance(content, phoneNo, true)
            sheet.show(parentFragmentManager, ContactBottomSheet.TAG)
        }
    }

    private fun showFailureDialog() {
        activity?.run {
            MFAnalytics.trackScreen(
                this,
                getString(R.string.MFSuccessBottomSheet_stp_create_fail)
            )
        }
        val title = getString(R.string.mf_stp_edit_failure)
        val content = getString(R.string.mf_stp_edit_failure_desc)
        showFailureDialogBottomSheet(title, content)
    }

    private fun showFailureDialogBottomSheet(title: String, content: String) {
        // The sheet's callback pops back only while this fragment is still added and visible, so a
        // callback arriving after the fragment has left does not call findNavController.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            val sheet = MFSuccessBottomSheet.newInstance(
                title, content, false, null, false, true, false
            )
            sheet.setCallback {
                if (isAdded && isVisible) {
                    findNavController().popBackStack()
                }
            }
            sheet.show(childFragmentManager, TAG)
        }
    }

    private fun showOtpBottomSheet(
        otpReferenceId: String?,
        message: String?,
        triggered: Boolean,
        sourceSchemeFolio: String,
        folio: FIOtpIDType,
        stp: String
    ) {
        if (!Utils.isFinished(requireContext())) {
            val title = getString(R.string.mf_otp_verify)
            val sheet = MFOtpBottomSheet.customInstance(
                title, "", false,
                otpReferenceId.orEmpty(), message.orEmpty(), triggered, sourceSchemeFolio, folio, stp
            )
            sheet.show(childFragmentManager, MFOtpBottomSheet.TAG)
        }
    }

    private fun showSuccessDialog() {
        activity?.run {
            MFAnalytics.trackScreen(
                this,
                getString(R.string.MFSuccessBottomSheet_stp_success)
            )
        }
        val model = viewModel.getSelectedCurrentSTPSchemes()
        // A null model counts as not a transaction day, so it gets the plain success sheet.
        if (model?.isTransactionDay == true) {
            showTransactionProcessingUpdate()
        } else {
            successBottomSheet()
        }

    }

    private fun showTransactionProcessingUpdate() {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            val title = getString(R.string.mf_stp_transaction_processing)
            val content = getString(R.string.mf_stp_transaction_processing_desc)
            val sheet = MFSuccessBottomSheet.newInstance(
                title, content, false, null, false, false, false, false, true
            )
            // Shared STP data is cleared before leaving, because the activity-scoped view model
            // outlives this screen and would otherwise still hold this edit.
            sheet.setCallback {
                if (isAdded && isVisible) {
                    viewModel.clearCurrentSTPData()
                    redirectToList()

                }
            }
            sheet.show(childFragmentManager, TAG)
        }
    }

    private fun successBottomSheet() {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            val title = getString(R.string.mf_stp_edit_success)
            val sheet = MFSuccessBottomSheet.newInstance(
                title, "", false, null, false, true, true
            )
            // Same clearing and redirect as the processing sheet, with the same guard against
            // acting after the fragment has left.
            sheet.setCallback {
                if (isAdded && isVisible) {
                    viewModel.clearCurrentSTPData()
                    redirectToList()
                }
            }
            sheet.show(childFragmentManager, TAG)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Check if the implementing class is a callback instance
        if (context is CallbackForLottieAnimationPadding) {
            // Save the callback reference to be used elsewhere in the fragment
            callbackForLottieAnimationPadding = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentStpEditConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Sets the host's animation padding to 10 while this screen is paused and to 250 while it
        // is resumed.
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        super.onPause()
    }

    override fun onResume() {
        callbackForLottieAnimationPadding?.onFragmentLoaded(250)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bindings and the click listener are set before the observers are registered. Observers
        // use viewLifecycleOwner, so they stop when the view is destroyed.
        setUPBindingUtil()
        setOnClickListener()
        MFAnalytics.trackScreen(requireActivity(), TAG)
        setReadOfferText()
        observeLoader()
        observeOTPLiveData()
        observeEditAPI()
        observeContactInfoLiveData()
    }

    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        // A failed verification is ignored here. A successful one stores the verified reference id
        // in the view model for the edit request.
        if (result)
            viewModel.updateOTPReferenceID(verifyReferenceId)
    }
}
