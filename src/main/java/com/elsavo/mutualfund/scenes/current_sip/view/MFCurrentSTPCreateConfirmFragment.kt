/*
 * Shows the confirmation step for a systematic transfer (STP) request and submits it. Screen
 * values come from the activity-scoped view model: stp supplies amounts, frequency and dates,
 * stpArgs supplies schemes, goal and folio. The proceed button runs validateStp. When rbSort is
 * checked, validateStpEdit either requests an OTP (the mfOtp observer then opens the OTP sheet,
 * and verifyOtp submits with the verified reference id) or submits at once with a null reference.
 * Results come back as one-shot events handled in observeLiveData, and a true updatedSTP event
 * shows a success sheet that navigates to the STP list.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.FragmentStpConfirmBinding
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSTPCreateViewModel
import com.elsavo.mutualfund.scenes.dialog.ContactBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFErrorInfoBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.network.request.MFEditCurrentSTPRequest
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils
import com.elsavo.utils.margin

/**
 * verifyOtp, from OtpVerifyListener, is the only way a verified OTP reference reaches
 * validateEditRequest from this screen.
 */
class MFCurrentSTPCreateConfirmFragment : MFBaseFragment(), OtpVerifyListener {
    /**
     * Serves both as the analytics screen name and as the fragment tag of the success sheet, so
     * the isBottomSheetAdded check in successBottomSheet looks up this same tag.
     */
    private val TAG = MFCurrentSTPCreateConfirmFragment::class.java.simpleName
    private lateinit var binding: FragmentStpConfirmBinding
    /**
     * Scoped to the host activity, so stp and stpArgs outlive this fragment's view and are shared
     * with any other fragment of the same activity that asks for this view model.
     */
    private val viewModel by activityViewModels<MFCurrentSTPCreateViewModel>()
    /**
     * Set only when the host activity implements the interface; otherwise it stays null and the
     * calls in onResume and onPause are skipped.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fresh binding is passed through getPersistentView from MFBaseFragment, and binding
        // is whatever that call returns, cast back to FragmentStpConfirmBinding.
        binding = getPersistentView(
            FragmentStpConfirmBinding.inflate(
                inflater,
                container,
                false
            )
        ) as FragmentStpConfirmBinding
        return binding.root
    }

    override fun onResume() {
        // The host receives 250 each time this screen resumes and 10 each time it pauses; what
        // those values do is up to the host's onFragmentLoaded.
        callbackForLottieAnimationPadding?.onFragmentLoaded(250)
        super.onResume()
    }

    override fun onPause() {
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // These three views are always shown; the calls below then hide the initial-investment
        // rows, and for a daily frequency they also hide the date rows.
        binding.seperator.visible()
        binding.tvAmtUntValue.visible()
        binding.tvAvailableAmtUt.visible()
        // Observers are registered before the views are filled. Each one unwraps its event with
        // getContentIfNotHandled and acts only when that gives a non-null value.
        observeLiveData()
        setReadOfferText()
        hideInitialInvestment()
        initializeView()
        setMargin()
        // Clicks go through setOnClickWithDebounce with 900, and each accepted click runs
        // validateStp.
        binding.btnProceed.setOnClickWithDebounce(900) {
            validateStp()
        }
    }

    /**
     * Builds an HTML string of four font-coloured segments: the transfer label, the holding
     * profile name, the portfolio text and the goal name. Each lambda resolves a theme colour from
     * the current context and is invoked on the spot. For profile "Joint" and goal "Retire" the
     * result reads "<font color=A>label</font> <font color=B>Joint</font> <font
     * color=A>portfolio</font><font color=C> Retire </font>".
     */
    private fun getAssociated(holdingProfileName: String) = "<font color=" + {
        val context = this@MFCurrentSTPCreateConfirmFragment.context
        context?.getColorFromAttr(R.attr.mfSecondaryTextColour)
    }.invoke() + ">" + getString(R.string.systematic_transfer_of) + "</font>" + " " +
            "<font color=" + {
        val context = this@MFCurrentSTPCreateConfirmFragment.context
        context?.getColorFromAttr(R.attr.mfHoldingProfile)
    }.invoke() + ">" + holdingProfileName + "</font>" + " " + "<font color=" + {
        val context = this@MFCurrentSTPCreateConfirmFragment.context
        context?.getColorFromAttr(R.attr.mfSecondaryTextColour)
    }.invoke() + ">" + requireContext().getString(R.string.mf_portfolio_text) + "</font>" +
            "<font color=" + {
        val context = this@MFCurrentSTPCreateConfirmFragment.context
        context?.getColorFromAttr(R.attr.redeemSelectedTextView)
    }.invoke() + ">" + " " + viewModel.stpArgs.goalName + " " + "</font>"

    /**
     * Hides the scheme titles, the initial-investment row and its divider; this screen shows
     * neither.
     */
    private fun hideInitialInvestment() {
        binding.tvSourceSchemeTitle.gone()
        binding.tvTargetSchemeTitle.gone()
        binding.tvInitalInvestment.gone()
        binding.tvInitalInvestmentValue.gone()
        binding.vLine1.gone()
    }

    /**
     * The available amount is written only when non-null, so the layout's text stays otherwise.
     * Frequency, dates and amounts are filled only when stp has an editRequest. The source scheme
     * logo uses amcCode and the target logo uses toAmcCode.
     */
    private fun initializeView() {
        viewModel.apply {
            stp.availableAmtUnt?.let { binding.tvAmtUntValue.text = it }
            stp.editRequest?.let {
                setDates(it)
            }
            binding.fromSchemaLayout.tvSipTransferSchemeName.text = viewModel.stpArgs.fromSchemeName
            MFUtils.loadLogo(
                binding.fromSchemaLayout.ivSipTransferLogo,
                "https://cdn.example/amc_logo/",
                viewModel.stpArgs.amcCode,
            )
            MFUtils.loadLogo(
                binding.toSchemaLayout.ivSipTransferLogo,
                "https://cdn.example/amc_logo/",
                viewModel.stpArgs.toAmcCode,
            )
            binding.toSchemaLayout.tvSipTransferSchemeName.text = viewModel.stpArgs.toSchemeName
            // Legacy mode turns the font colour tags from getAssociated into coloured spans.
            binding.tvAssociated.text = HtmlCompat.fromHtml(
                getAssociated(viewModel.profileName),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
    }

    private fun observeLiveData() {
        viewModel.apply {
            // On an error message: re-enable proceed, show the message on the root view and log
            // the failed-STP screen.
            snackBarError.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let {
                    binding.btnProceed.enable()
                    MFUtils.showSnackBar(requireContext(), binding.root, it)
                    activity?.let { currentActivity ->
                        MFAnalytics.trackScreen(
                            currentActivity,
                            getString(R.string.MFSuccessBottomSheet_stp_failed)
                        )
                    }
                }
            }

            // Any contact event re-enables proceed and opens the contact sheet.
            contactInfo.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let {
                    binding.btnProceed.enable()
                    showContactInfo()
                }
            }

            // The button's enabled state is set straight from the event's boolean.
            viewProceed.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let {
                    binding.btnProceed.isEnabled = it
                }
            }

            // Only a true value shows the success sheet; a false event is consumed and does
            // nothing.
            updatedSTP.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let {
                    if (it) {
                        binding.btnProceed.enable()
                        showSuccessDialog()
                    }
                }
            }

            // The OTP sheet opens only when the current STP has a folio. That folio is passed with
            // FIOtpIDType.Folio and the stp_edit workflow, which is the same pair validateStpEdit
            // used to request the OTP.
            mfOtp.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let {
                    viewModel.stpArgs.currentSTP?.folio?.let { folio ->
                        binding.btnProceed.enable()
                        showOtpBottomSheet(
                            it.otpReferenceId, it.message, it.triggered, folio,
                            FIOtpIDType.Folio, getString(R.string.stp_edit)
                        )
                    }
                }
            }
            // Every status re-enables proceed. Loading shows the loader and Done hides it. Error,
            // matched by type because it carries errorMessage, hides the loader and shows the
            // message anchored on cardContainer. Any other status only re-enables the button.
            isLoading.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let {
                    binding.btnProceed.enable()
                    if (it == FINetworkLoadingStatus.Loading) {
                        binding.ilLoader.root.visible()
                    } else if (it == FINetworkLoadingStatus.Done) {
                        binding.ilLoader.root.gone()
                    } else if (it is FINetworkLoadingStatus.Error) {
                        binding.ilLoader.root.gone()
                        MFUtils.showSnackBar(
                            requireContext(),
                            binding.cardContainer,
                            it.errorMessage
                        )
                    }
                }
            }
        }
    }

    /**
     * Goes to the current SIP list with "stp" and the MFCurrentSTPs entry; showSuccessDialog calls
     * it from the success sheet's callback.
     */
    private fun redirectToList() {
        findNavController().safeNavigate(
            MFCurrentSTPCreateConfirmFragmentDirections.actionMFCurrentSTPEditFragmentToIncludeInCurrentSip(
                "stp", MFHomeEntry.MFCurrentSTPs
            )
        )
    }

    private fun redirectToTermsAndConditionsFragment() {
        findNavController().safeNavigate(MFCurrentSTPCreateConfirmFragmentDirections.stpToTerms())
    }

    /**
     * Inside the nested lets, it means change_day and then change_date, not the request. Frequency
     * labels and the day or date are set only when stp.selectedFreq is non-null. If both
     * change_day and change_date are present, both are applied and change_date is written last. A
     * null installments or amount sets the TextView text to null.
     */
    private fun setDates(it: MFEditCurrentSTPRequest) {
        viewModel.apply {
            stp.selectedFreq?.let { freq ->
                setFrequency(freq.value)
                it.change_day?.let {
                    setDayOrDate(freq.value, it.value)
                }
                it.change_date?.let {
                    // The date goes through toInt() before being turned back into text for
                    // setDayOrDate.
                    setDayOrDate(freq.value, it.toInt().toString())
                }
            }
            // Dividend rows are made visible only when a dividend option was chosen; otherwise
            // they keep the layout's visibility.
            stp.selectedDividendOption?.let {
                binding.tvDividend.visible()
                binding.tvDividendValue.visible()
                binding.vLine4.visible()
                binding.tvDividendValue.text = MFUtils.capitalizeFirstChar(it.value)
            }
            binding.tvNumberInstallmentValue.text = it.change_installments?.toString()
            binding.tvMonthlyAmountValue.text = it.change_amount?.let {
                Utils.getDecimalRupeeFormattedString(
                    requireContext(),
                    it.toDouble()
                )
            }
            stp.startDate?.let {
                binding.tvStartDateValue.text = MFUtils.getISODateINddMMMYYYFormat(it)
            }
            stp.endDate?.let { binding.tvEndDateValue.text = MFUtils.getISODateINddMMMYYYFormat(it) }
        }
    }

    /**
     * For "weekly" the value is a day name shown with its first letter capitalised. For "monthly"
     * the value is parsed as an integer for getSipDateText, so "5" gives getSipDateText(5). For
     * "daily" the date row is hidden, and any other frequency leaves the row unchanged.
     */
    private fun setDayOrDate(freq: String, value: String) {
        when (freq) {
            "weekly" -> {
                binding.tvStpDateValue.text = MFUtils.capitalizeFirstChar(value)
            }

            "monthly" -> {
                binding.tvStpDateValue.text = MFUtils.getSipDateText(value.toInt())
            }

            "daily" -> {
                binding.tvStpDate.gone()
                binding.tvStpDateValue.gone()
                binding.vLine6.gone()
            }
        }
    }

    /**
     * Picks the amount and date labels for the frequency, and hides the date row for "daily" after
     * setting its label. The frequency text is written for any value, including ones that match no
     * branch.
     */
    private fun setFrequency(value: String) {
        when (value) {
            "weekly" -> {
                binding.tvMonthlyAmount.text = getString(R.string.mf_weekly_amount)
                binding.tvStpDate.text = getString(R.string.mf_stp_day)
            }

            "monthly" -> {
                binding.tvMonthlyAmount.text = getString(R.string.mf_monthly_amount)
                binding.tvStpDate.text = getString(R.string.mf_stp_date)
            }

            "daily" -> {
                binding.tvMonthlyAmount.text = getString(R.string.mf_daily_amount)
                binding.tvStpDate.text = getString(R.string.mf_stp_date)
                binding.tvStpDate.gone()
                binding.tvStpDateValue.gone()
                binding.vLine6.gone()
            }
        }
        binding.tvFrequencyValue.text = MFUtils.capitalizeFirstChar(value)
    }


    private fun setMargin() {
        // Zeroes the outer margins between the two scheme rows so they sit together.
        binding.fromSchemaLayout.root.margin(top = 0F, bottom = 0F)
        binding.toSchemaLayout.root.margin(
            left = 0F,
            top = 0F
        )
    }

    private fun setReadOfferText() {
        // Turns part of the read_terms text into a link, using the bounds 10 and 112 as passed;
        // tapping it opens the terms screen.
        binding.content.text = MFUtils.makeTextLink(
            requireContext(),
            context?.getString(R.string.read_terms) ?: "", binding.content,
            false, 10, 112
        ) {
            redirectToTermsAndConditionsFragment()
        }
    }

    private fun showContactInfo() {
        // Sheets are shown only while Utils.isFinished reports false for the context. The contact
        // sheet is attached to the parent fragment manager.
        if (!Utils.isFinished(requireContext())) {
            ContactBottomSheet.newInstance(
                getString(R.string.mf_contact_info),
                getString(R.string.mf_investor_mobile), true
            )
                .show(parentFragmentManager, ContactBottomSheet.TAG)
        }
    }

    private fun showOtpBottomSheet(
        referenceId: String, message: String, triggered: Boolean, idType: String,
        idTypeValue: FIOtpIDType, workflow: String
    ) {
        if (!Utils.isFinished(requireContext())) {
            // The OTP sheet is attached to this fragment's childFragmentManager, with an empty
            // second argument and false for the third.
            MFOtpBottomSheet.customInstance(
                getString(R.string.mf_otp_verify), "", false,
                referenceId, message,
                triggered, idType, idTypeValue, workflow
            )
                .show(childFragmentManager, MFOtpBottomSheet.TAG)
        }
    }

    /**
     * A failed verification is ignored, so the user stays on this screen and can retry with
     * proceed.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        if (result) {
            viewModel.validateEditRequest(verifyReferenceId)
        }
    }

    private fun showSuccessDialog() {
        // The success screen is logged before the sheet opens, and the sheet's callback navigates
        // back to the list.
        activity?.let {
            MFAnalytics.trackScreen(it, getString(R.string.MFSuccessBottomSheet_stp_success))
        }
        successBottomSheet(
            title = getString(R.string.mf_SWP_edit_success_title),
            description = getString(R.string.mf_stp_create_success),
            isSuccess = true,
            callBack = {
                redirectToList()
            }
        )
    }

    /**
     * canDismiss defaults to false and autoDismiss is always true. The tag check means that while
     * a sheet tagged TAG is attached to childFragmentManager, no second one is added.
     */
    private fun successBottomSheet(
        title: String,
        description: String,
        canDismiss: Boolean = false,
        isSuccess: Boolean,
        callBack: () -> Unit
    ) {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            MFSuccessBottomSheet.newInstance(
                title,
                description,
                false,
                canDismiss = canDismiss,
                autoDismiss = true,
                isSuccess = isSuccess
            ).apply {
                // Checking isAdded and isVisible stops redirectToList from calling
                // findNavController after this fragment has been removed.
                setCallback(callBack = {
                    // Only run the callback while this fragment is still shown
                    if (this@MFCurrentSTPCreateConfirmFragment.isAdded &&
                        this@MFCurrentSTPCreateConfirmFragment.isVisible
                    ) {
                        callBack.invoke()
                    }
                })
            }.show(childFragmentManager, TAG)
        }
    }

    private fun validateStp() {
        // Submission needs rbSort to be checked. Otherwise an error sheet with the mf_basket_tc
        // text is shown on the parent manager, and only when one is not already attached under its
        // tag.
        if (binding.rbSort.isChecked) {
            validateStpEdit()
        } else {
            if (!MFUtils.isBottomSheetAdded(parentFragmentManager, MFErrorInfoBottomSheet.TAG)) {
                MFErrorInfoBottomSheet.newInstance(
                    false,
                    getString(R.string.mf_basket_tc)
                )
                    .show(parentFragmentManager, MFErrorInfoBottomSheet.TAG)
            }
        }
    }

    private fun validateStpEdit() {
        viewModel.apply {
            // validateWorkFlow decides, for the stp_edit workflow, whether an OTP is needed first.
            val result = validateWorkFlow(getString(R.string.stp_edit))
            if (result) {
                // With no folio nothing happens: the loader stays hidden and the button stays
                // enabled.
                viewModel.stpArgs.currentSTP?.folio?.let { folio ->
                    binding.ilLoader.root.visible()
                    // The button stays disabled until an observer re-enables it, for example on
                    // the mfOtp or isLoading event.
                    binding.btnProceed.disable()
                    getUserOtp(
                        MFOtpRequest(
                            FIOtpType.MobileAndEmail,
                            folio,
                            FIOtpIDType.Folio,
                            getString(R.string.stp_edit)
                        )
                    )
                }
            } else {
                // No OTP needed: submit straight away with a null reference id.
                validateEditRequest(null)
            }
        }
    }

    companion object
}
