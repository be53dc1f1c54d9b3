/*
 * Shows a confirmation screen for a pending edit to a current SIP, either a single scheme or a
 * portfolio SIP, by reading the selected SIP and the edit request from a view model shared across
 * the activity. onViewCreated fills the screen and sets listeners once per retained root view,
 * then attaches observers for the edit result, the OTP loader and OTP events every time a view is
 * created. Tapping confirm requires the terms checkbox. If the scheme, date or end date changed
 * and the view model enables OTP for this flow, an OTP is requested, a bottom sheet is shown, and
 * verifyOtp submits the change; otherwise the change is submitted directly. The submit result
 * opens a success or failure sheet whose callback sends a refresh result and pops back past the
 * SIP detail screen.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.MfCurrentSipEditFragmentBinding
import com.elsavo.equity.scenes.common.removeCompoundDrawable
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setBold
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.current_sip.adapter.MFCurrentSIPPortFolioSchemeAdapter
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSIPViewModel
import com.elsavo.mutualfund.scenes.dialog.MFErrorInfoBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.services.model.MFCurrentSIPChangeScheme
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

/**
 * verifyOtp is the OtpVerifyListener hook through which a verified OTP leads to the actual
 * submission.
 */
class MFCurrentSIPEditConfrimationFragment : MFBaseFragment(), OtpVerifyListener {

    /**
     * activityViewModels returns the activity-scoped instance, so the selected SIP and edit
     * request set by earlier screens in the same activity are read here.
     */
    private val currentSIPViewModel: MFCurrentSIPViewModel by activityViewModels()

    private val TAG = MFCurrentSIPEditConfrimationFragment::class.java.simpleName

    private var _binding: MfCurrentSipEditFragmentBinding? = null
    /**
     * Throws if used before onCreateView assigns _binding or after onDestroy clears it.
     */
    private val binding
        get() = _binding!!
    /**
     * Overwritten with the id type from getFolioORHPID each time getMFOtpRequest builds a request.
     */
    private var fiOTPIdType: FIOtpIDType = FIOtpIDType.FolioGroupID

    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement the interface, which is why onViewCreated
        // uses a safe call.
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The value from getPersistentView is cast back to the binding type, so it must be this
        // binding class or the cast throws.
        _binding = getPersistentView(MfCurrentSipEditFragmentBinding.inflate(inflater, container, false)) as MfCurrentSipEditFragmentBinding
        return binding.root

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy rather than onDestroyView, so the binding and its views outlive a
        // view destruction while the fragment itself lives.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)

        // One-time setup: a reused root view keeps its filled data and listeners, while the
        // observers below are re-attached because they are bound to the new viewLifecycleOwner.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            doUIViewChanges()
            loadData()
            setOnClickListeners()
            setTextAndConditionsText()

        }

        callbackForLottieAnimationPadding?.onFragmentLoaded(250)
        observeLiveData()
    }

    private fun doUIViewChanges() {
        // Switches the shared edit layout into confirm mode by restyling the fund box, relabelling
        // the button and hiding the edit-scheme and amount-edit views.
        binding.clChangeFund.setBackgroundResource(R.drawable.bg_corner_invest_in_border)
        binding.tvProceed.text = getString(R.string.confirm)

        MFUtils.viewGone(listOf(binding.tvEditScheme, binding.viewSipAmount))
        binding.layFundDetails.tvChangedScheme.removeCompoundDrawable()
    }

    private fun loadData() {
        // Only one branch runs; if the selected SIP for that branch is null, no data is filled in.
        if (currentSIPViewModel.isPortfolioScheme) {
            currentSIPViewModel.selectedPortFolioCurrentSIP?.let { loadInitialDataForPortfolioSip(it) }
        } else {
            currentSIPViewModel.selectedCurrentSIP?.let { loadInitialDataForCurrentSip(it) }
        }
    }

    private fun setOnClickListeners() {
        binding.tvProceed.setOnClickListener {
            validateIsTCAccepted()
        }
    }

    private fun loadInitialDataForCurrentSip(mfCurrentSIPScheme: MFCurrentSIPScheme) {
        binding.run {
            visible(includeSipHeader.root)
            includeSipHeader.mfTvSchemeName.text = mfCurrentSIPScheme.schemeName
            invisible(includeSipHeader.tvSchemeCategory)

            tvHolderNameValue.text = mfCurrentSIPScheme.holdingProfileName

            loadLogo(includeSipHeader.ivAmcLogo, mfCurrentSIPScheme.amcCode)

            // Alert SIPs hide the bank group entirely; other SIPs show the mandate bank, or the
            // hyphen string when there is no mandate.
            if (mfCurrentSIPScheme.sipType != MFSIPType.Alert) {
                bankValue.text = mfCurrentSIPScheme.mandate?.bankName ?: requireContext().getString(R.string.single_hypen)
            } else {
                gone(grpBank)
            }

            // For single Alert SIPs this call rewrites tvInstallmentValue as the start date, and
            // the branch below leaves it unless a scheme change is available.
            loadToSchemeDataAndAmountValue()
            loadDateChangeForSIP(mfCurrentSIPScheme.sipDate)

            if(mfCurrentSIPScheme.isChangeSchemeAvailable){
                tvInstallmentValue.text = mfCurrentSIPScheme.changeSIPInstallmentFormatted
            } else if(mfCurrentSIPScheme.sipType != MFSIPType.Alert) {
                tvInstallmentValue.text = mfCurrentSIPScheme.installmentValueDisplayFormat.first
            }
        }
    }

    private fun loadDateChangeForSIP(sipDate: Int) {
        // When the edit request carries a changeDate, the warning and SEBI link are shown and the
        // new date is displayed; otherwise the original day is shown as a plain number, e.g.
        // sipDate 5 gives "5".
        binding.tvSipDateValue.text = currentSIPViewModel.getMfCurrentSIPEditRequest()?.changeDate?.let { changeDate ->
            showWarningMessageForNewSIPStepUp(getString(R.string.change_date_info_message))
            changeDate
        } ?: run {
            sipDate.toString()
        }
    }

    private fun loadLogo(amcLogo: AppCompatImageView, amcCode: String) {
        // The logo is looked up from the fixed base path combined with the AMC code.
        MFUtils.loadLogo(amcLogo, "https://assets.example/amc_logo/", amcCode)
    }

    private fun loadInitialDataForPortfolioSip(selectedPortfolioSIPScheme: MFPortfolioSIP) {
        setPortfolioSIPSchemeHeader(selectedPortfolioSIPScheme)
        loadInitialDataForPortfolioSIPScheme(selectedPortfolioSIPScheme)
    }

    private fun setPortfolioSIPSchemeHeader(selectedPortfolioSIPScheme: MFPortfolioSIP) {
        binding.run {
            visible(grpPortfolioSip)
            tvPortfolioHeader.text = selectedPortfolioSIPScheme.portfolioName
            loadPortfolioSIPsSchemes(selectedPortfolioSIPScheme)
        }
    }

    private fun loadPortfolioSIPsSchemes(portfolioCurrentSIP: MFPortfolioSIP) {
        // The item click lambda is empty, so tapping a scheme row does nothing on this screen.
        binding.rvPortfolioRecyclerView.adapter = MFCurrentSIPPortFolioSchemeAdapter(portfolioCurrentSIP.schemes) {
        }
    }

    private fun loadInitialDataForPortfolioSIPScheme(selectedCurrentSIP: MFPortfolioSIP) {
        binding.run {
            tvHolderNameValue.text = selectedCurrentSIP.holdingProfileName
            bankValue.text = selectedCurrentSIP.mandate?.bankName
            // Same precedence as loadDateChangeForSIP, a changed date before the original day, but
            // without showing the warning message.
            tvSipDateValue.text = currentSIPViewModel.getMfCurrentSIPEditRequest()?.changeDate ?: selectedCurrentSIP.sipDate.toString()

            tvInstallmentValue.text = selectedCurrentSIP.installmentValueDisplayFormat.first

            setSelectedAmount()
        }
    }

    private fun observeLiveData() {
        observeLoader()
        observeOTPLoader()
        observeOTP()
    }

    private fun observeOTP() {
        currentSIPViewModel.mfOtp.observe(viewLifecycleOwner) { eventMFOtp ->

            eventMFOtp.getContentIfNotHandled()?.let { (MFOtp, MFOTPIDType) ->

                MFOtp.let { otpRequestID ->

                    if (Utils.isFinished(requireContext()).not() && MFUtils.isBottomSheetAdded(childFragmentManager, MFOtpBottomSheet.TAG).not()) {

                        if (MFUtils.isBottomSheetAdded(childFragmentManager, MFOtpBottomSheet.TAG).not()) {

                            // The !! throws if the event arrives with a null id type.
                            showOtpBottomSheet(otpRequestID.otpReferenceId, otpRequestID.message, otpRequestID.triggered, MFOTPIDType!!)

                        }
                    }

                }

            }
        }
    }

    private fun showOtpBottomSheet(otpReferenceId: String, message: String, triggered: Boolean, idTypeValue: FIOtpIDType) {

        if (com.elsavo.utils.Utils.isFinished(requireContext()).not()) {
            // The single SIP's holding profile is preferred; if both selections are null, no sheet
            // is shown.
            val holdingProfileId = currentSIPViewModel.selectedCurrentSIP?.holdingProfileId
                ?: currentSIPViewModel.selectedPortFolioCurrentSIP?.holdingProfileId

            holdingProfileId?.let { holderID ->

                val title = getString(R.string.mf_otp_verify)

                // Shown under MFOtpBottomSheet.TAG, the tag the observer checks so that a second
                // sheet is not stacked on an open one.
                MFOtpBottomSheet.customInstance(title, "", false, otpReferenceId, message, triggered, holderID, idTypeValue, MFConstants.SIP_OTI).show(
                    childFragmentManager, MFOtpBottomSheet.TAG
                )
            }


        }


    }

    private fun observeLoader() {
        // Loading only shows the status image; Done and Error each track a screen, open the result
        // sheet and hide the image.
        currentSIPViewModel.isSIPEdited().observe(viewLifecycleOwner) { networkLoadingStatusEvent ->

            networkLoadingStatusEvent.getContentIfNotHandled()?.let { networkLoadingStatus ->

                if (networkLoadingStatus is FINetworkLoadingStatus.Loading) {
                    visible(binding.statusImage)
                    return@let
                }

                if (networkLoadingStatus is FINetworkLoadingStatus.Done) {
                    activity?.let {
                        MFAnalytics.trackScreen(it, getString(R.string.MFSuccessBottomSheet_sip_edit_success))
                    }
                    val title = getString(R.string.change_scheme_title)
                    val description = getString(R.string.change_scheme_description)

                    // The success text is fixed, while the failure path below shows the server's
                    // errorMessage as the description.
                    showSuccessorFailureDialogBottomSheet(title, description, true)
                    gone(binding.statusImage)
                    return@observe
                }

                if (networkLoadingStatus is FINetworkLoadingStatus.Error) {
                    activity?.let {
                        MFAnalytics.trackScreen(it, getString(R.string.MFSuccessBottomSheet_sip_edit_fail))
                    }
                    val title = getString(R.string.change_scheme_title_failure)
                    val description = networkLoadingStatus.errorMessage
                    showSuccessorFailureDialogBottomSheet(title, description, false)
                    gone(binding.statusImage)
                    return@observe
                }
            }
        }

    }

    private fun observeOTPLoader() {
        // Unlike the edit result, this status is observed directly, so a newly attached observer
        // receives the latest stored value again, as LiveData does.
        currentSIPViewModel.otpLoader.observe(viewLifecycleOwner) { networkLoadingStatus ->
            when (networkLoadingStatus) {
                is FINetworkLoadingStatus.Loading -> visible(binding.statusImage)
                is FINetworkLoadingStatus.Done -> gone(binding.statusImage)
                is FINetworkLoadingStatus.Error -> {
                    gone(binding.statusImage)
                    MFUtils.showSnackBar(
                        requireContext(), binding.clView, networkLoadingStatus.errorMessage
                    )
                }
                else -> {}
            }
        }
    }

    private fun redirectToListScreen() {
        try {
            // Only acts while the fragment is visible; any exception from navigation is logged
            // instead of crashing.
            if (isVisible) {
                // The result is set on the activity's fragment manager under key "mf", so a
                // listener registered there for that key sees refresh true.
                requireActivity().supportFragmentManager.setFragmentResult(
                    "mf", bundleOf(
                        "refresh" to true
                    )
                )
                // Inclusive pop removes the SIP detail fragment and everything above it, returning
                // the user to the screen below it.
                findNavController().popBackStack(R.id.MFCurrentSIPDetailFragment, true)
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }

    }

    private fun setTextAndConditionsText() {
        binding.run {

            visible(mfAgree)

            // A null context yields an empty source string; tapping the linked text opens the
            // terms and conditions screen.
            content.text = MFUtils.makeTextLink(requireContext(), this@MFCurrentSIPEditConfrimationFragment.context?.getString(R.string.read_terms) ?: "", this.content, false, 10, 112) {
                redirectToTermsAndConditionsFragment()
            }
        }
    }

    private fun redirectToTermsAndConditionsFragment() {
        val action = MFCurrentSIPEditConfrimationFragmentDirections.MFCurrentSIPEditConfrimationFragmentToTermsAndConditionFragment()
        findNavController().safeNavigate(action)
    }

    private fun loadToSchemeDataAndAmountValue() {

        // The target scheme block and its warning appear only when the edit request contains a
        // changeScheme.
        currentSIPViewModel.changeCurrentSIPEditRequest?.changeScheme?.let { toChangeScheme ->

            showWarningMessageForNewSIPStepUp(getString(R.string.change_scheme_info_message))

            setToChangeSchemeValue(toChangeScheme)

        }

        // The amount row is filled in every case, whether or not the scheme changed.
        setSelectedAmount()

        // The Alert SIP date handling applies only to single SIPs.
        if(currentSIPViewModel.isPortfolioScheme.not()) {
            checkForISAlertSIP()
        }
    }

    private fun showWarningMessageForNewSIPStepUp(infoMessage: String) {
        binding.tvNewSipWarningMessage.run {
            /* 1. set warning message
            * 2. show warning text view
            * 3. show SEBI link */
            text = infoMessage
            // Can run more than once per screen, for a scheme change and then a date change, in
            // which case the later message replaces the earlier text.
            visible(this)
            showSEBIOTPLink()
        }
    }

    private fun showSEBIOTPLink() {

        binding.run {
            visible(this.tvSebiText)
            // Navigation uses the controller found from the text view itself, leading to the SEBI
            // screen.
            tvSebiText.text = MFUtils.makeTextLink(tvSebiText.context, tvSebiText.context.getString(R.string.sebi_info_message), this.tvSebiText, false, 12, 27, R.color.color_primary) {
                val action = MFCurrentSIPEditConfrimationFragmentDirections.MFCurrentSIPEditConfrimationFragmentToSebiFragment()
                tvSebiText.findNavController().safeNavigate(action)
            }
        }
    }

    private fun checkForISAlertSIP() {

        currentSIPViewModel.run {

            // For Alert SIPs the end date shows either the changed value with a warning or the
            // original end date, and the installment row is relabelled to show the alert start
            // date.
            if (selectedCurrentSIP?.sipType == MFSIPType.Alert) {

                changeCurrentSIPEditRequest?.changeEndDate?.let {
                    showWarningMessageForNewSIPStepUp(getString(R.string.change_date_info_message))
                    this@MFCurrentSIPEditConfrimationFragment.setDateValue(it, binding.tvAlertEndDateValue)
                } ?: run {
                    setUnchangedEndDateValue()
                }

                visible(binding.tvInstallmentValue)

                // Falls back to "-" when the SIP has no alert or no start date.
                val startDateValue = selectedCurrentSIP?.alert?.startDate ?: "-"

                setDateValue(startDateValue, binding.tvInstallmentValue)

                binding.tvInstallment.text = requireContext().getString(R.string.mf_start_date)


            }
        }
    }

    private fun setUnchangedEndDateValue() {
        val endDate = currentSIPViewModel.selectedCurrentSIP?.alert?.endDate ?: ""
        setDateValue(endDate, binding.tvAlertEndDateValue)
    }

    private fun setDateValue(
        changeDate: String,
        view: AppCompatTextView
    ) {
        // Each date written by this method also reveals the alert group that holds these rows.
        visible(binding.grpAlertSipAmount)
        view.text = MFUtils.getISODateINddMMMYYYFormat(changeDate)
        view.setColor(R.color.mf_black)
        view.setBold()
    }

    private fun setToChangeSchemeValue(toChangeScheme: MFCurrentSIPChangeScheme) {
        visible(binding.grpChangeScheme)
        binding.layFundDetails.run {
            visible(this.root)
            tvChangedScheme.setColor(R.color.mf_black)
            tvChangedScheme.text = toChangeScheme.schemeName
            // A null AMC code is passed on as an empty string.
            loadLogo(this.ivToSchemeAmcLogo, toChangeScheme.amcCode ?: "")
        }

        // The dividend row is shown only when the target scheme has a dividend option.
        toChangeScheme.dividendOption?.let {
            visible(binding.grpDividend)
            binding.tvDividendTypeValue.run {
                text = it.value
                this.setBold()
                this.setColor(R.color.mf_black)
            }
        }

        toChangeScheme.folio?.let { updateFolio(it) }
    }

    private fun updateFolio(folio: String) {
        binding.run {
            visible(grpFolio)
            tvFolioValue.run {
                // A folio equal to the hyphen string is displayed as the new-folio label, while
                // any other value is shown unchanged.
                text =
                    if (folio == tvFolioValue.context.getString(R.string.single_hypen)) getString(
                        R.string.mf_new_folio
                    ) else folio
                this.setBold()
                this.setColor(R.color.mf_black)
            }
        }
    }

    private fun setAmountValue(changeAmount: Double) {
        binding.tvSipAmountValue.run {
            visible(this)
            // Formats the amount as a rupee string for display.
            text = com.elsavo.utils.Utils.getRupeeFormattedString(requireContext(), changeAmount)
        }
    }

    private fun setSelectedAmount() {
        currentSIPViewModel.run {
            // The amount from the edit request takes priority; without it, the view model's
            // current SIP amount is shown.
            changeCurrentSIPEditRequest?.changeAmount?.let {
                setAmountValue(it.toDouble())
            } ?: run {
                setAmountValue(this.getSIPAmount())
            }

        }
    }

    /**
     * rbSort must be checked to proceed. If the scheme, date or end date changed and OTP is
     * enabled for SIP_OTI, an OTP is requested first; any other case, including an amount-only
     * change, submits immediately.
     */
    fun validateIsTCAccepted() {
        if (binding.rbSort.isChecked) {
            if (checkISSchemeORDateChanged()) {
                if (currentSIPViewModel.checkISOTPFlowEnabledForSIPEdit(MFConstants.SIP_OTI)) {
                    proceedForOTPEnabledFlow()
                } else {
                    currentSIPViewModel.changeCurrentSIPScheme()
                }
            } else {
                currentSIPViewModel.changeCurrentSIPScheme()
            }
            return
        }

        // When the box is unchecked, an info sheet is shown on the parent fragment manager, at
        // most one at a time.
        if (MFUtils.isBottomSheetAdded(this.parentFragmentManager, MFErrorInfoBottomSheet.TAG).not()) {
            val description = getString(R.string.mf_basket_tc)
            MFErrorInfoBottomSheet.newInstance(false, description).show(this.parentFragmentManager, MFErrorInfoBottomSheet.TAG)
        }
    }

    /**
     * Short-circuits in order, so later checks are skipped once an earlier one reports a change.
     */
    private fun checkISSchemeORDateChanged(): Boolean = currentSIPViewModel.checkISSchemeChanged() ||
            currentSIPViewModel.checkIsSIPDateValuesAreChanged() || currentSIPViewModel.checkIfIsEndDateValueChange()

    private fun getMFOtpRequest(): MFOtpRequest? {

        // getFolioORHPID is called twice; the first value is the id and the second the id type.
        val folioORHPID = currentSIPViewModel.getFolioORHPID().first

        // Both values must be non-null to build the request; otherwise null is returned and
        // proceedForOTPEnabledFlow requests nothing.
        folioORHPID?.run {
            val holdingFolioType = currentSIPViewModel.getFolioORHPID().second
            holdingFolioType?.let {
                fiOTPIdType = it

                return MFOtpRequest(
                    FIOtpType.MobileAndEmail,
                    folioORHPID,
                    it,
                    MFConstants.SIP_OTI
                )
            }
        }
        return null


    }

    private fun proceedForOTPEnabledFlow() {
        val mfOtpRequest = getMFOtpRequest()
        mfOtpRequest?.run {
            currentSIPViewModel.getUserOtp(this)
        }
    }

    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        // A false result leaves the edit unsent; on success the verified reference is stored
        // before submitting, so the submission can carry it.
        if(result) {
            currentSIPViewModel.updateOTPReferenceID(verifyReferenceId)
            currentSIPViewModel.changeCurrentSIPScheme()
        }
    }

    private fun showSuccessorFailureDialogBottomSheet(title: String, description: String, isSuccess: Boolean) {
        // The loader is hidden before the sheet is shown, and a sheet already under this tag
        // prevents a duplicate.
        hideLoader()
        if (MFUtils.isBottomSheetAdded(
                childFragmentManager, MFSuccessBottomSheet.TAG
            ).not()
        ) {
            MFSuccessBottomSheet.newInstance(
                title, description, false, autoDismiss = true, isSuccess = isSuccess
            ).apply {
                // Whether the result was success or failure, the sheet's callback sends the
                // refresh result and leaves this flow.
                setCallback {
                    redirectToListScreen()
                }
            }.show(
                childFragmentManager, MFSuccessBottomSheet.TAG
            )
        }
    }


}
