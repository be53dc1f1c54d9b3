/*
 * Shows a read-only confirmation of a mutual-fund switch whose source scheme and target request
 * are already held in a shared view model, and submits it once the terms box is ticked. After
 * onViewCreated fills the views, the proceed button either asks the view model for an OTP or goes
 * straight to triggerSwitch. In the OTP path the mfOtp event opens the OTP sheet, and a true
 * verifyOtp result then calls triggerSwitch with the reference id. The outcome arrives as a status
 * string on isSwitchCreatedSuccessfully and opens a success or failure sheet. The
 * isSwitchSuccessFully flag lets a later onResume return to the portfolio screen.
 */
package com.elsavo.mutualfund.scenes.portfolio.switch_.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.MfSwitchFragmentBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.dialog.ContactBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.switch_.viewmodel.MFSwitchViewModel
import com.elsavo.mutualfund.services.model.MFFromSwitchScheme
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFSwitchSchemeRequest
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchMode
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchOption
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils
import com.elsavo.equity.utils.Utils as EquityUtils

class MFSwitchSetUpConfirmationFragment : MFBaseFragment(), OtpVerifyListener {
    /**
     * Scoped to the include_in_switch navigation graph, so this screen reads the scheme, holding
     * and request state that other screens in that graph store on the same instance.
     */
    private val viewModel: MFSwitchViewModel by navGraphViewModels(R.id.include_in_switch)
    private var _binding: MfSwitchFragmentBinding? = null
    /**
     * Valid only between onCreateView and the end of the view; the non-null assertion throws if
     * binding is read outside that window.
     */
    private val binding get() = _binding!!
    /**
     * Stays null unless the host activity implements the interface, which is why every call goes
     * through a safe call.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null
    /**
     * Set to true when the success sheet is shown and consumed by onResume, so the return to the
     * portfolio there happens at most once per success.
     */
    private var isSwitchSuccessFully = false
    /**
     * Used as the analytics screen name and as the tag for the success sheet.
     */
    private val TAG =
        MFSwitchSetUpConfirmationFragment::class.java.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallbackForLottieAnimationPadding)
            callbackForLottieAnimationPadding = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The returned view is cast back to the binding type, so anything other than an
        // MfSwitchFragmentBinding would throw ClassCastException here.
        _binding = getPersistentView(
            MfSwitchFragmentBinding
                .inflate(inflater, container, false)
        ) as MfSwitchFragmentBinding
        return binding.root
    }
    override fun onPause() {
        // The host is told about each pause and resume, with a different value for each.
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        // The flag is cleared before redirecting, so a later resume does not pop the back stack
        // again or repeat the refresh result.
        if (isSwitchSuccessFully) {
            isSwitchSuccessFully = false
            redirectToPortfolioDashboard(true)
        }
        callbackForLottieAnimationPadding?.onFragmentLoaded(250)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().apply {
            MFAnalytics.trackScreen(this, TAG)
        }
        // Static styling comes first, then data, and the observers are registered last, so events
        // are handled only once the views have been filled.
        initViews()
        setData()
        observeLiveData()
        observeLoader()
    }

    private fun initViews() {
        changeBackGround()
    }

    private fun changeBackGround() {
        binding.switchEdit.setBackgroundResource(R.drawable.bg_corner_invest_in_border)
        // The shared switch layout is restyled and its proceed label is set to the confirm text.
        binding.tvProceed.text = getString(R.string.confirm)
        binding.llSwitchDetailView.vLine1.setBackgroundResource(R.color.bottom_view_background)
        binding.llSwitchDetailView.vLine2.setBackgroundResource(R.color.bottom_view_background)
        binding.llSwitchDetailView.vLine3.setBackgroundResource(R.color.bottom_view_background)
        binding.vLine2.setBackgroundResource(R.color.bottom_view_background)
    }

    private fun setData() {
        // If either source object is uninitialised, nothing is filled in and no click listener is
        // attached, so the proceed button does nothing.
        if (viewModel.isFromSwitchSchemeInitialized() && viewModel.isFromSwitchInvestedSchemeInitialized()) {
            doUIChanges()
            setGoalName()
            doFolioUnitsTextChanges()
            disableSchemeSearch()
            setFromSchemeInfo(viewModel.fromSwitchScheme)
            // When the view model has no set-up request, the target-scheme section keeps whatever
            // the layout shows by default.
            viewModel.getSetUpSwitchSchemeRequest()?.let { setToSchemeInfo(it) }
            setOnClickListener()
            setTermsAndConditionText()
        }
    }

    private fun doUIChanges() {
        binding.tvSourceSchemeTitle.gone()
        binding.llSwitchDetailView.tvToSchemeName.setColor(R.color.black_shade)
        binding.llSwitchDetailView.ilDividendTypeValue.tvValueHolder.setColor(R.color.black_shade)
        binding.llSwitchDetailView.ilSwitchTypeValue.tvValueHolder.setColor(R.color.black_shade)
        binding.cbMfTc.visible()
        binding.tvTermsConditions.visible()
    }

    private fun setGoalName() {
        val portfolioName = viewModel.selectedHoldingProfileName
        // Resolved color ints are concatenated as decimal numbers into two font tags. A portfolio
        // named Growth therefore renders Growth in mf_black, followed by the portfolio label in
        // bermuda_grey.
        val goalNameHtml =
            "<font color=" + ContextCompat.getColor(
                requireContext(),
                R.color.mf_black
            ) + ">" + portfolioName + "</font>" +
                    " <font color=" + ContextCompat.getColor(
                requireContext(),
                R.color.bermuda_grey
            ) + ">" + requireContext().getString(R.string.mf_portfolio_text) + "</font>"
        binding.tvInvestor.text = HtmlCompat.fromHtml(
            goalNameHtml, HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.tvInvestor.visible()
        binding.tvGoalName.visible()
        // The goal line takes the portfolio name from fromSwitchScheme, while the investor line
        // above uses selectedHoldingProfileName.
        binding.tvGoalName.text = viewModel.fromSwitchScheme.portfolioName
    }

    private fun doFolioUnitsTextChanges() {
        binding.ilFolioValue.gone()
        binding.tvFolio.gone()
        binding.vLine3.gone()
        // The total line is written only when currentAmount is non-null; otherwise it keeps its
        // previous text. Both lines put the rupee-formatted amount first and the formatted units
        // second.
        viewModel.fromSwitchInvestedScheme.currentAmount?.let {
            binding.tvTtlAmountUnitsValue.text = String.format(
                requireContext().getString(R.string.mf_avaialble_amt_unt),
                Utils.getRupeeFormattedString(
                    requireContext(),
                    it.toDouble()
                ),
                viewModel.fromSwitchInvestedScheme.unitsFormatted
            )
        }
        binding.tvAvlAmountUnitsValue.text = String.format(
            requireContext().getString(R.string.mf_avaialble_amt_unt),
            Utils.getRupeeFormattedString(
                requireContext(),
                viewModel.fromSwitchInvestedScheme.switchOut.amount
            ),
            viewModel.fromSwitchInvestedScheme.switchOut.unitsFormatted
        )
    }

    private fun disableSchemeSearch() {
        binding.ilSwitchSearchScheme.root.gone()
        binding.llSwitchDetailView.root.visible()
    }

    private fun redirectToPortfolioDashboard(shouldRefresh: Boolean) {
        if (shouldRefresh)
            // The result is posted on the activity's fragment manager under the key mf with
            // refresh set to true. It is posted even when the navigation below is skipped.
            requireActivity().supportFragmentManager.setFragmentResult(
                "mf", bundleOf("refresh" to true)
            )
        // Pops back to MFPortfolioFragment and keeps it, but only while this fragment is added and
        // visible.
        if (isAdded && isVisible)
            findNavController().popBackStack(R.id.MFPortfolioFragment, false)
    }

    private fun setFromSchemeInfo(mfFromSwitchSchemeObject: MFFromSwitchScheme) {
        binding.llSourceScheme.mfTvSchemeName.text =
            mfFromSwitchSchemeObject.investedScheme.schemeName
        setSchemeImage(mfFromSwitchSchemeObject.fromAmcCode, binding.llSourceScheme.ivAmcLogo)
    }

    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        // A false result is ignored, so the user stays on this screen without any message.
        if (result) {
            triggerSwitch(verifyReferenceId)
        }
    }

    private fun setOnClickListener() {
        // Taps within 3000 ms of an accepted tap are dropped, which limits duplicate OTP requests
        // or submissions.
        binding.tvProceed.setOnClickWithDebounce(3000L) {
            if (binding.cbMfTc.isChecked) {
                // When validateWorkFlow approves the switch workflow, an OTP is sent to mobile and
                // email for the source folio; otherwise the switch is submitted without one.
                if (viewModel.validateWorkFlow(getString(R.string.otp_switch)))
                    viewModel.getUserOtp(
                        MFOtpRequest(
                            FIOtpType.MobileAndEmail,
                            viewModel.fromSwitchInvestedScheme.folio,
                            FIOtpIDType.Folio,
                            getString(R.string.otp_switch)
                        )
                    )
                else doCreateSwitchAPICall()
            } else MFUtils.showSnackBar(
                requireContext(),
                binding.root,
                getString(R.string.mf_basket_tc)
            )
        }
        binding.cbMfTc.setOnCheckedChangeListener { _, isChecked ->
            binding.cbMfTc.isChecked = isChecked
        }

    }

    private fun doCreateSwitchAPICall() {
        triggerSwitch(null)
    }

    private fun triggerSwitch(otpReferenceId: String?) {
        // The terms box is checked again because verifyOtp reaches here after the OTP sheet, when
        // the box may have changed. A null reference id means no OTP step took place.
        if (binding.cbMfTc.isChecked)
            viewModel.updateSetUPSwitchRequestWithOTPReferenceId(otpReferenceId)
        else
            MFUtils.showSnackBar(
                requireContext(),
                binding.root,
                getString(R.string.mf_basket_tc)
            )
    }

    private fun setToSchemeInfo(mfSwitchSchemeRequest: MFSwitchSchemeRequest) {
        binding.llSwitchDetailView.tvToSchemeName.text = mfSwitchSchemeRequest.toSchemeName
        // The edit icon is hidden so the target scheme cannot be changed from the confirmation
        // screen.
        binding.llSwitchDetailView.ivToSchemeEdit.gone()
        setSchemeImage(
            mfSwitchSchemeRequest.toSchemeAmcCode ?: "", binding.llSwitchDetailView.ivToSchemeLogo
        )
        setToSchemeDividendAndSwitchOption(mfSwitchSchemeRequest)
        setUnitsOrAmount(mfSwitchSchemeRequest)

    }

    private fun setToSchemeDividendAndSwitchOption(mfSwitchSchemeRequest: MFSwitchSchemeRequest) {
        // The dividend row is filled only for a dividend target option; for any other option the
        // whole dividend group is hidden.
        if (mfSwitchSchemeRequest.toOption == MFSchemeOption.Dividend) {
            binding.llSwitchDetailView.ilDividendTypeValue.tvValueHolder.text =
                mfSwitchSchemeRequest.toDividendOption?.value
        } else {
            binding.llSwitchDetailView.grpDividend.gone()
        }
        // A null switch mode leaves the switch-type value empty.
        binding.llSwitchDetailView.ilSwitchTypeValue.tvValueHolder.text =
            mfSwitchSchemeRequest.switchMode?.value
    }

    private fun setUnitsOrAmount(mfSwitchSchemeRequest: MFSwitchSchemeRequest) {
        binding.llSwitchDetailView.ilInvestmentType.root.gone()
        // A null mode shows no quantity row. A full switch and a partial unit switch both show
        // units, while a partial amount switch shows a rupee amount.
        when (val switchMode = mfSwitchSchemeRequest.switchMode) {
            null -> {}
            is MFSwitchMode.Full -> {
                setFullSwitchModeView(mfSwitchSchemeRequest.units)
            }

            is MFSwitchMode.Partial -> {
                when (switchMode.switchOption) {
                    is MFSwitchOption.Unit -> {
                        setPartialUnitModeView(mfSwitchSchemeRequest.units)
                    }

                    is MFSwitchOption.Amount -> {
                        // With a null amount the confirmation row is never made visible.
                        mfSwitchSchemeRequest.amount?.let {
                            setPartialAmountModeView(MFUtils.getDecimalFormattedNumber(it.toDouble()))
                        }

                    }

                }
            }
        }

    }

    private fun setFullSwitchModeView(units: Double?) {
        val labelLayout = binding.llSwitchDetailView.ilSwitchConfrimationView
        labelLayout.root.visible()
        labelLayout.tvLabel.text = getString(R.string.mf_units)
        // Units are shown as the plain Double string, so 12.5 appears as 12.5 with no grouping or
        // fixed decimals.
        labelLayout.tvLabelValue.text = units.toString()
    }

    private fun setPartialUnitModeView(units: Double?) {
        val labelLayout = binding.llSwitchDetailView.ilSwitchConfrimationView
        labelLayout.root.visible()
        labelLayout.tvLabel.text = getString(R.string.mf_units)
        labelLayout.tvLabelValue.text = units.toString()
    }

    private fun setPartialAmountModeView(amount: Double) {
        val labelLayout = binding.llSwitchDetailView.ilSwitchConfrimationView
        labelLayout.root.visible()
        labelLayout.tvLabel.text = getString(R.string.mf_amount)
        // The amount, already decimal-formatted by the caller, is rupee-formatted here with zeros
        // kept.
        labelLayout.tvLabelValue.text = EquityUtils.getRupeeFormattedDecimalStringWithZero(context, amount)
    }

    private fun setSchemeImage(amcCode: String, imageView: AppCompatImageView) {
        // The logo address is a fixed base path with the AMC code appended.
        MFUtils.loadLogo(
            imageView,
            "https://assets.example/amc_logo/",
            amcCode
        )
    }

    private fun setTermsAndConditionText() {
        // If the fragment has no context, the link is built over an empty string.
        val termsText = context?.getString(R.string.mf_terms_conditions) ?: ""
        // makeTextLink makes part of the terms text clickable, and a tap opens the terms screen.
        binding.tvTermsConditions.text = MFUtils.makeTextLink(
            requireContext(),
            termsText,
            binding.tvTermsConditions,
            false,
            11,
            28
        ) {
            redirectToTermsAndConditionsFragment()
        }

    }

    private fun redirectToTermsAndConditionsFragment() {
        // safeNavigate is used for this navigation, while the back-stack pop above calls the
        // controller directly.
        findNavController().safeNavigate(
            MFSwitchSetUpConfirmationFragmentDirections.actionMFSwitchConfrimationFragmentToMFTermsAndConditionsFragment()
        )
    }

    private fun observeLiveData() {
        // Each observer reads its event through getContentIfNotHandled and skips a null result, so
        // content already handled is not acted on again.
        viewModel.apply {
            contactinfo.observe(viewLifecycleOwner) { event ->
                if (event?.getContentIfNotHandled() != null) {
                    showContactInfo()
                }
            }
            mfOtp.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let {
                    // The folio goes into the idType parameter and FIOtpIDType.Folio into
                    // idTypedValue, matching the OTP request built on proceed.
                    showOtpBottomSheet(
                        it.otpReferenceId,it.message,it.triggered,fromSwitchInvestedScheme.folio,
                        FIOtpIDType.Folio, getString(R.string.otp_switch)
                    )
                }
            }
            isSwitchCreatedSuccessfully.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let {
                    // Only the exact string 200 counts as success; any other status, including an
                    // empty one, opens the failure sheet.
                    when (it) {
                        "200" -> {
                            // The success sheet opens only when no sheet with this fragment's tag
                            // is already in the child fragment manager.
                            if (!MFUtils.isBottomSheetAdded(
                                    childFragmentManager,
                                    TAG
                                )
                            )
                                showSuccessBottomSheet()
                        }
                        else -> {
                            // The failure sheet opens only when no sheet with the
                            // MFSuccessBottomSheet tag is already in the child fragment manager.
                            if (!MFUtils.isBottomSheetAdded(
                                    childFragmentManager,
                                    MFSuccessBottomSheet.TAG
                                )
                            )
                                showFailureBottomSheet()
                        }
                    }
                }
            }
        }
    }

    private fun observeLoader() {
        viewModel.apply {
            isLoading.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let {
                    when (it) {
                        // The loader overlay is visible only between Loading and the next Done or
                        // Error.
                        FINetworkLoadingStatus.Loading -> {
                            binding.ilLoader.root.visible()
                        }

                        FINetworkLoadingStatus.Done -> {
                            binding.ilLoader.root.gone()
                        }

                        is FINetworkLoadingStatus.Error -> {
                            binding.ilLoader.root.gone()
                            // The error message is shown in a snackbar anchored on binding.tv.
                            MFUtils.showSnackBar(requireContext(), binding.tv, it.errorMessage)
                        }
                    }
                }
            }
        }
    }

    private fun showContactInfo() {
        // The contact sheet is shown only while Utils.isFinished returns false. It goes on the
        // parent fragment manager, while the OTP and result sheets use the child manager.
        if (!Utils.isFinished(requireContext())) {
            val bottomSheet: ContactBottomSheet = ContactBottomSheet.newInstance(
                getString(R.string.mf_contact_info), getString(R.string.mf_investor_mobile), true
            )
            bottomSheet.show(parentFragmentManager, ContactBottomSheet.TAG)
        }
    }

    private fun showOtpBottomSheet(
        referenceId: String,
        message: String,
        triggered: Boolean,
        idType: String,
        idTypedValue: FIOtpIDType,
        workflow: String
    ) {
        // The sheet cannot be dismissed. The switch continues only through verifyOtp, which this
        // fragment provides as an OtpVerifyListener.
        if (!Utils.isFinished(requireContext())) {
            val bottomSheet: MFOtpBottomSheet =
                MFOtpBottomSheet.customInstance(
                    resTitle = getString(R.string.mf_otp_verify),
                    resDescription = "",
                    canDismiss = false,
                    referenceId = referenceId,
                    message = message,
                    triggered = triggered,
                    idType = idType,
                    idTypeValue = idTypedValue,
                    workflow = workflow
                )
            bottomSheet.show(childFragmentManager, MFOtpBottomSheet.TAG)
        }
    }
    private fun showSuccessBottomSheet() {
        activity?.let {
            MFAnalytics.trackScreen(it, getString(R.string.MFSuccessBottomSheet_switch_success))
        }
        // The flag is set before the sheet opens, so if a resume follows the success, onResume
        // also returns to the portfolio screen even without a button tap.
        isSwitchSuccessFully = true
        val bottomSheet: MFSuccessBottomSheet =
            MFSuccessBottomSheet.newInstance(
                resTitle = getString(R.string.mf_switch_success),
                resDescription = getString(R.string.mf_switch_success_desc),
                showButtonText = getString(R.string.mf_go_to_dashboard),
                canDismiss = false,
                showButton = true
            )
        // The dashboard button returns to the portfolio and asks it to refresh.
        bottomSheet.setCallback {
            redirectToPortfolioDashboard(true)
        }
        bottomSheet.show(childFragmentManager, TAG)
    }

    private fun showFailureBottomSheet() {
        // Unlike the success sheet, this one can be dismissed, and its button returns to the
        // portfolio without requesting a refresh.
        val bottomSheet: MFSuccessBottomSheet =
            MFSuccessBottomSheet.newInstance(
                resTitle = getString(R.string.mf_switch_failed),
                resDescription = getString(R.string.mf_switch_failure_desc),
                canDismiss = true,
                showButton = true,
                isSuccess = false
            )
        bottomSheet.setCallback {
            redirectToPortfolioDashboard(false)
        }
        bottomSheet.show(childFragmentManager, MFSuccessBottomSheet.TAG)
        // The failure screen is tracked only after the sheet has been shown, whereas the success
        // screen is tracked before its sheet is built.
        activity?.let {
            MFAnalytics.trackScreen(it, getString(R.string.MFSuccessBottomSheet_switch_failed))
        }
    }

}
