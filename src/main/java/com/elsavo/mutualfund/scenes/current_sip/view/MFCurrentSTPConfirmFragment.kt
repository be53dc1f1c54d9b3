/*
 * Shows a read-only summary of a systematic transfer plan kept in an activity-scoped view model,
 * and takes the user through confirming it: a terms checkbox, an OTP request, OTP entry in a
 * bottom sheet, and finally creation of the plan. When Proceed is tapped, validateStpEdit either
 * requests an OTP or calls createStp with no reference. The mfOtp observer opens the OTP sheet,
 * whose result returns through verifyOtp into createStp and the view model's validateCreateStp.
 * The createStp event then opens a success or failure sheet whose callback leaves the screen.
 * Proceed is disabled when a request starts and re-enabled by each observer once its event
 * arrives.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.FragmentStpConfirmBinding
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.isFragmentInBackStack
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
import com.elsavo.mutualfund.services.network.request.CurrentSTPRequest
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

class MFCurrentSTPConfirmFragment : MFBaseFragment(), OtpVerifyListener {
    private lateinit var binding: FragmentStpConfirmBinding
    /**
     * activityViewModels shares one instance with the host activity, so stp, stpArgs and
     * profileName filled by earlier screens are read here.
     */
    private val viewModel: MFCurrentSTPCreateViewModel by activityViewModels()
    /**
     * Both are only read in this file; while null or empty, setDividend hides the dividend row and
     * getFolio falls back to the request's folio.
     */
    private var dividend: String? = null
    private var folio: String? = null
    private val TAG =
        MFCurrentSTPConfirmFragment::class.java.simpleName
    /**
     * Set only when the host activity implements the interface; otherwise it stays null and the ?.
     * calls in onPause and onResume send nothing.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }

    override fun onPause() {
        // The host gets 10 when this screen leaves the foreground and 250 when it returns in
        // onResume.
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        super.onPause()
    }

    override fun onResume() {
        callbackForLottieAnimationPadding?.onFragmentLoaded(250)
        super.onResume()
    }

    /**
     * Starts creation without an OTP reference, so validateCreateStp receives an empty string.
     */
    private fun navigateCreateStp() {
        createStp(null)
    }

    private fun initializeView() {
        // Each value is written only when non-null, so any missing field keeps whatever text the
        // layout already holds; start and end dates are converted from ISO form by MFUtils.
        with(viewModel.stp) {
            this.stpRequest?.let { initializeView(it) }
            availableAmtUnt?.let {
                binding.tvAmtUntValue.text = it
            }
            startDate?.let {
                binding.tvStartDateValue.text = MFUtils.getISODateINddMMMYYYFormat(it)
            }
            endDate?.let {
                binding.tvEndDateValue.text = MFUtils.getISODateINddMMMYYYFormat(it)
            }
        }
    }

    /**
     * Both scheme cards hide their type indicator and category and take their name and AMC logo
     * from stpArgs rather than from the request.
     */
    private fun initializeView(request: CurrentSTPRequest) {
        with(binding) {
            fromSchemaLayout.apply {
                tvStpTypeIndicator.gone()
                tvTransferSipSchemeCategory.gone()
                tvSipTransferSchemeName.text = viewModel.stpArgs.fromSchemeName
                MFUtils.loadLogo(ivSipTransferLogo, "https://assets.example/amc_logo/", viewModel.stpArgs.amcCode)
            }

            toSchemaLayout.apply {
                tvStpTypeIndicator.gone()
                tvTransferSipSchemeCategory.gone()
                MFUtils.loadLogo(ivSipTransferLogo, "https://assets.example/amc_logo/", viewModel.stpArgs.toAmcCode)
                tvSipTransferSchemeName.text = viewModel.stpArgs.toSchemeName
            }
            // A null initialAmount leaves null text, and setAmount then hides that row entirely.
            tvInitalInvestmentValue.text =
                request.initialAmount?.let { Utils.getDecimalRupeeFormattedString(requireContext(), it.toDouble()) }
            setAmount(request)
            tvMonthlyAmountValue.text =
                request.monthlyAmount?.let { Utils.getDecimalRupeeFormattedString(requireContext(), it.toDouble()) }
            tvNumberInstallmentValue.text =
                request.monthlyAmount?.let { Utils.getDecimalRupeeFormattedString(requireContext(), it.toDouble()) }

            tvNumberInstallmentValue.text =
                request.regular?.noOfInstallments.toString()



            // For a value such as weekly, both the frequency value and the frequencyAmount label
            // on the periodic amount get the capitalised form Weekly.
            request.regular?.frequency?.value?.let {
                tvFrequencyValue.text = MFUtils.capitalizeFirstChar(it)
                tvMonthlyAmount.text = String.format(
                    getString(R.string.frequencyAmount),
                    MFUtils.capitalizeFirstChar(it)
                )


            }
            // getFrequency receives the raw value, so its comparisons need an exact lowercase
            // monthly or weekly.
            request.regular?.frequency?.value?.let {
                getFrequency(it)

            }
            // The HTML built by getAssociated is parsed in legacy mode, so its font colour spans
            // become styled text.
            tvAssociated.text =
                HtmlCompat.fromHtml(getAssociated(viewModel.profileName), HtmlCompat.FROM_HTML_MODE_LEGACY)

        }
    }


    /**
     * Monthly shows stpDate under the stp_date label and weekly shows stpDay under stp_day; any
     * other value hides the row together with its divider vLine6. For weekly with a null stpDay,
     * only the label is changed.
     */
    private fun getFrequency(frequency: String) {
        if (frequency == "monthly") {
            binding.tvStpDateValue.text = viewModel.stp.stpRequest?.stpDate.toString()
            binding.tvStpDate.text = getString(R.string.stp_date)

        } else if (frequency == "weekly") {
            viewModel.stp.stpRequest?.stpDay?.let {
                binding.tvStpDateValue.text = MFUtils.capitalizeFirstChar(it)
            }
            binding.tvStpDate.text = getString(R.string.stp_day)

        } else {
            binding.tvStpDateValue.gone()
            binding.tvStpDate.gone()
            binding.vLine6.gone()
        }
    }

    /**
     * Each row is set explicitly to visible or gone, so its visibility depends only on the current
     * request and not on an earlier state of the view.
     */
    private fun setAmount(request: CurrentSTPRequest) {
        if (request.initialAmount != null) {
            binding.apply {
                vLine.visible()
                tvInitalInvestment.visible()
                tvInitalInvestmentValue.visible()
            }
        } else {
            binding.apply {
                vLine.gone()
                tvInitalInvestment.gone()
                tvInitalInvestmentValue.gone()
            }
        }
        if (request.monthlyAmount != null) {
            binding.apply {
                vLine1.visible()
                tvMonthlyAmount.visible()
                tvMonthlyAmountValue.visible()
            }
        } else {
            binding.apply {
                vLine1.gone()
                tvMonthlyAmount.gone()
                tvMonthlyAmountValue.gone()
            }
        }

        // Called only from here, so the dividend row is updated only when stp holds a request.
        setDividend()
    }

    private fun setDividend() {
        if (!dividend.isNullOrEmpty()) {
            // The let gives a non-null value for capitalizeFirstChar after the emptiness check.
            dividend?.let {
                binding.apply {
                    vLine4.visible()
                    tvDividend.visible()
                    tvDividendValue.visible()
                    tvDividendValue.text = MFUtils.capitalizeFirstChar(it)
                }
            }

        } else {
            binding.apply {
                vLine4.gone()
                tvDividend.gone()
                tvDividendValue.gone()
            }
        }
    }

    /**
     * All four streams are observed with viewLifecycleOwner, so their observers are removed
     * together with this view and added again when a new view is created.
     */
    private fun observeLiveData() {
        viewModel.apply {
            isLoading.observe(viewLifecycleOwner) {
                // getContentIfNotHandled hands each event out once, so a re-created view does not
                // replay old sheets or snackbars. Every observer re-enables Proceed after the
                // disable in triggerOtpRequest, this one only once loading has ended.
                it?.getContentIfNotHandled()?.apply {
                    if (this !is FINetworkLoadingStatus.Loading) {
                        binding.btnProceed.enable()
                    }
                    // Only the loader's status image is toggled by loading state.
                    if (this is FINetworkLoadingStatus.Loading) {
                        binding.ilLoader.statusImage.visibility = View.VISIBLE
                    } else if (this is FINetworkLoadingStatus.Done) {
                        binding.ilLoader.statusImage.visibility = View.GONE
                    } else if (this is FINetworkLoadingStatus.Error) {
                        binding.ilLoader.statusImage.visibility = View.GONE
                        // The message comes from the view model's errorMessage and is anchored on
                        // cardContainer.
                        MFUtils.showSnackBar(requireContext(), binding.cardContainer, errorMessage)
                    }
                }
            }
            // The event's content is not read; its arrival alone opens the contact sheet.
            contactInfo.observe(viewLifecycleOwner) {
                it?.apply {
                    getContentIfNotHandled()?.apply {
                        binding.btnProceed.enable()
                        showContactInfo()
                    }
                }
            }
            // The sheet gets the folio from stpArgs, while the OTP request itself used the folio
            // from getFolio.
            mfOtp.observe(viewLifecycleOwner) {
                it?.apply {
                    getContentIfNotHandled()?.apply {
                        binding.btnProceed.enable()
                        val otpReferenceId = otpReferenceId
                        val token = message
                        val isTriggered = triggered
                        showOtpBottomSheet(
                            otpReferenceId,
                            token,
                            isTriggered,
                            viewModel.stpArgs.folio,
                            FIOtpIDType.Folio,
                            getString(R.string.otp_stp)
                        )
                    }
                }

            }
            // The content is a Boolean: true clears the view model's transfer plans, logs the
            // success screen and shows the success sheet, while false logs the failure screen and
            // shows the failure sheet.
            createStp.observe(viewLifecycleOwner) {
                it?.apply {
                    this.getContentIfNotHandled()?.apply {
                        binding.btnProceed.enable()
                        if (this) {
                            viewModel.clearSystematicTransferPlans()
                            activity?.let { activity ->
                                MFAnalytics.trackScreen(
                                    activity,
                                    getString(R.string.MFSuccessBottomSheet_stp_create_success)
                                )
                            }
                            showSuccessDialogBottomSheet(
                                getString(R.string.mf_stp_setup),
                                getString(R.string.mf_stp_config)
                            )

                        } else {
                            activity?.let { activity ->
                                MFAnalytics.trackScreen(
                                    activity,
                                    getString(R.string.MFSuccessBottomSheet_stp_create_fail)
                                )
                            }
                            showFailureDialogBottomSheet(
                                getString(R.string.mf_stp_setup_failure),
                                getString(R.string.mf_stp_setup_message)
                            )
                        }
                    }
                }
            }
        }
    }

    private fun showContactInfo() {
        // The sheet is opened only when Utils.isFinished reports false for the current context.
        if (!Utils.isFinished(requireContext())) {
            ContactBottomSheet.newInstance(
                getString(R.string.mf_contact_info),
                getString(R.string.mf_investor_mobile),
                true
            ).show(parentFragmentManager, ContactBottomSheet.TAG)
        }
    }

    private fun showInfo(data: String) {
        if (!Utils.isFinished(requireContext())) {
            MFErrorInfoBottomSheet.newInstance(
                canDismiss = true,
                info = data
            ).let { sheet ->
                parentFragmentManager.let { manager ->
                    sheet.show(manager, MFErrorInfoBottomSheet.TAG)
                }
            }
        }
    }

    private fun setOnClickListener() {
        // The debounce stops quick repeated taps from starting more than one validation.
        binding.btnProceed.setOnClickWithDebounce {
            validateStpEdit()
        }
    }

    private fun validateStpEdit() {
        // rbSort serves as the terms agreement; while it is unchecked, the mf_basket_tc text opens
        // in an info sheet and nothing is submitted.
        if (binding.rbSort.isChecked) {
            // If validation passes, an OTP is requested first; otherwise the plan is created
            // directly without a reference. If getFolio returns null, nothing happens.
            val isValid = viewModel.validateWorkFlow(getString(R.string.otp_stp))
            if (isValid) {
                getFolio()?.let { triggerOtpRequest(it) }
            } else {
                navigateCreateStp()
            }
        } else {
            val tc = getString(R.string.mf_basket_tc)
            showInfo(tc)
        }
    }

    private fun getFolio(): String? {
        // A non-empty folio field wins; otherwise the request's folio is used. With both missing,
        // null is returned and no OTP is requested.
        return folio.takeUnless { it.isNullOrEmpty() } ?: (viewModel.stp.stpRequest?.folio)
    }


    private fun triggerOtpRequest(folio: String) {
        binding.ilLoader.root.visible()
        // Kept disabled until the contactInfo, mfOtp or createStp observer receives an event, or a
        // loading event that is no longer Loading arrives.
        binding.btnProceed.disable()
        viewModel.getUserOtp(
            MFOtpRequest(
                FIOtpType.MobileAndEmail,
                folio,
                FIOtpIDType.Folio,
                getString(R.string.otp_stp)
            )
        )
    }

    private fun setTermsAndConditionText() {
        // Characters 10 to 112 of read_terms become the clickable link, so these offsets have to
        // follow that string's text whenever it changes.
        binding.content.text = MFUtils.makeTextLink(
            context = requireContext(),
            newString = getString(R.string.read_terms),
            textView = binding.content,
            underlined = false,
            startIndex = 10,
            endIndex = 112
        ) {
            redirectToTermsAndConditionsFragment()
        }
    }

    private fun redirectToTermsAndConditionsFragment() {
        findNavController().safeNavigate(
            MFCurrentSTPConfirmFragmentDirections.stpToTerms()
        )
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is whatever getPersistentView returns, cast back to
        // FragmentStpConfirmBinding; any other type would make the cast throw.
        binding = FragmentStpConfirmBinding.inflate(layoutInflater, container, false).let {
            getPersistentView(it) as FragmentStpConfirmBinding
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // These summary rows are forced visible each time the view is created.
        binding.seperator.visible()
        binding.tvAmtUntValue.visible()
        binding.tvAvailableAmtUt.visible()
        // Observers are attached before the fields are filled and Proceed is wired, so events from
        // any request started by a tap find an observer already in place.
        observeLiveData()
        setTermsAndConditionText()
        initializeView()
        setOnClickListener()
    }

    /**
     * idType carries the folio string and idTypeValue its kind. A null reference or token is
     * passed on as an empty string, and the sheet cannot be dismissed by the user.
     */
    private fun showOtpBottomSheet(
        referenceId: String?,
        token: String?,
        triggered: Boolean,
        idType: String,
        idTypeValue: FIOtpIDType,
        workflow: String
    ) {
        if (!Utils.isFinished(requireContext())) {
            MFOtpBottomSheet.customInstance(
                resTitle = getString(R.string.mf_otp_verify),
                resDescription = "",
                canDismiss = false,
                referenceId = referenceId.orEmpty(),
                message = token.orEmpty(),
                triggered = triggered,
                idType = idType,
                idTypeValue = idTypeValue,
                workflow = workflow
            ).show(childFragmentManager, MFOtpBottomSheet.TAG)
        }
    }

    /**
     * Called with the OTP outcome; only success moves on to creation, and a failed result changes
     * nothing here.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        if (result) {
            createStp(verifyReferenceId)
        }
    }

    private fun createStp(otpReferenceId: String?) {
        // The checkbox is checked again because this can run after OTP entry, by which time the
        // box may have been cleared; in that case a snackbar asks for agreement.
        if (binding.rbSort.isChecked) {
            viewModel.validateCreateStp(otpReferenceId.orEmpty())
        } else {
            MFUtils.showSnackBar(requireContext(), binding.root, getString(R.string.agree_conditions))
        }
    }

    /**
     * Builds four font spans: the systematic_transfer_of text and the portfolio text in the
     * secondary text colour, the holding profile name in its own colour, and the goal name padded
     * with spaces in the redeemSelectedTextView colour. Each colour is whatever getColorFromAttr
     * returns for the attribute.
     */
    private fun getAssociated(holdingProfileName: String): String {
        val text = StringBuilder()
        return text.append("<font color=")
            .append(context?.let { it.getColorFromAttr(R.attr.mfSecondaryTextColour) })
            .append(">")
            .append(getString(R.string.systematic_transfer_of))
            .append("</font> <font color=")
            .append(context?.let { it.getColorFromAttr(R.attr.mfHoldingProfile) })
            .append(">")
            .append(holdingProfileName)
            .append("</font> <font color=")
            .append(context?.let { it.getColorFromAttr(R.attr.mfSecondaryTextColour) })
            .append(
                ">"
            )
            .append(requireContext().getString(R.string.mf_portfolio_text))
            .append("</font>")
            .append("<font color=")
            .append(context?.let { it.getColorFromAttr(R.attr.redeemSelectedTextView) })
            .append(">")
            .append(" ")
            .append(viewModel.stpArgs.goalName)
            .append(" ")
            .append("</font>")
            .toString()
    }

    private fun showFailureDialogBottomSheet(title: String, description: String) {
        // The TAG check keeps a second result sheet from opening while one is already in the child
        // manager; showButton is passed false.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            val isAnalytic = false
            MFSuccessBottomSheet.newInstance(
                resTitle = title,
                resDescription = description,
                showButton = isAnalytic,
                canDismiss = true,
                isSuccess = false

            ).apply {
                setCallback {
                    // The callback may fire after this fragment has left the screen, and the check
                    // prevents navigation from a fragment that is no longer added and visible; on
                    // failure, exactly one screen is popped.
                    if (this@MFCurrentSTPConfirmFragment.isAdded && this@MFCurrentSTPConfirmFragment.isVisible) {
                        this@MFCurrentSTPConfirmFragment.findNavController().popBackStack()
                    }
                }
            }.also {
                it.show(childFragmentManager, TAG)
            }
        }
    }

    private fun showSuccessDialogBottomSheet(title: String, description: String) {
        // Uses the same TAG check as the failure sheet, so only one result sheet can be open at a
        // time.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            val isAnalytics = false
            MFSuccessBottomSheet.newInstance(
                resTitle = title,
                resDescription = description,
                showButton = isAnalytics,
                canDismiss = true

            ).apply {
                setCallback {
                    if (this@MFCurrentSTPConfirmFragment.isAdded && this@MFCurrentSTPConfirmFragment.isVisible) {
                        // Ask the earlier screens to reload their data
                        this@MFCurrentSTPConfirmFragment.requireActivity().supportFragmentManager.setFragmentResult(
                            "mf",
                            bundleOf("refresh" to true)
                        )

                        // If include_in_create_stp is on the back stack, refresh is also written
                        // to the previous entry's saved state and one screen is popped. Otherwise
                        // the stack is popped down to MFPortfolioFragment, and passing false keeps
                        // that fragment itself.
                        val navController = this@MFCurrentSTPConfirmFragment.findNavController()
                        if (navController.isFragmentInBackStack(R.id.include_in_create_stp)) {
                            navController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
                            navController.popBackStack()
                        } else {
                            navController.popBackStack(R.id.MFPortfolioFragment, false)
                        }

                    }
                }
            }.also {
                it.show(childFragmentManager, TAG)
            }
        }
    }

}
