/*
 * Runs the confirmation step of a mutual fund investment basket. It lists the cart, requires the
 * terms to be accepted, sorts the cart items by type, and then sends the flow to one of four
 * places: a SIP cart update, OTP verification, a direct purchase or the payment gateway. A confirm
 * click sets the lump sum, SIP and alert SIP flags, and the later branches read them. The basket
 * view model does the network work, and the observers in registerObserver chain each step: a cart
 * update leads to grouping or buyCart, grouping leads to an inline OTP or the OTP screen, and
 * buyCart leads to a success sheet or the gateway. onViewCreated must create the view model before
 * initView and registerObserver run, because both read it.
 */
package com.elsavo.mutualfund.scenes.investment.view

import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.fiadvisor.R
import com.elsavo.analytics.singular.SingularEventUtils
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.dashboard.nominee.bottomsheet.StepUpSipInstallmentBottomSheet
import com.elsavo.databinding.FragmentMfInvestmentBasketBinding
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSIPFragment
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFErrorInfoBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.scenes.investment.MFPGActivity
import com.elsavo.mutualfund.scenes.investment.adapter.MFInvestmentConfirmationRVAdapter
import com.elsavo.mutualfund.scenes.investment.callback.MFInvestmentConfirmationInterface
import com.elsavo.mutualfund.scenes.investment.viewmodel.MFInvestmentBasketOTPVerificationViewModel
import com.elsavo.mutualfund.scenes.investment.viewmodel.MFInvestmentBasketViewModel
import com.elsavo.mutualfund.services.model.MFCart
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFCartOTPGrouping
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentContactInfoGroup
import com.elsavo.mutualfund.services.model.enumeration.MFResponseFailureScreen
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.network.request.MFStepupSIP
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.ShowHideLoader
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import org.json.JSONObject
import com.elsavo.equity.utils.Utils as EquityUtils

/**
 * Serves as the adapter's callback for terms ticks, row expansion and link clicks, and as the OTP
 * listener whose verifyOtp triggers the purchase.
 */
class MFInvestmentConfirmationFragment : Fragment(),
    MFInvestmentConfirmationInterface,
    OtpVerifyListener, ShowHideLoader {
    /**
     * Used as the analytics screen name and as the tag for both the initial-investment sheet and
     * the success sheet, so the isBottomSheetAdded check lets only one of those two show at a
     * time.
     */
    private val tagName = MFInvestmentConfirmationFragment::class.java.simpleName
    private var isAlertSip: Boolean = false // Alert SIP Flag
    /**
     * Changed only through onAgreeOrDisAgreeTC and read on each confirm click; its starting value
     * is also passed to the adapter.
     */
    private var isTermsNConditionsChecked: Boolean = false

    /**
     * Set by the initial-investment sheet; the buy-cart observer reads it to choose the success
     * message. Nothing in this fragment sets it back to false.
     */
    var sipWithInitialPayment: Boolean = false
    var sipWithOutInitialPayment: Boolean = false
    /**
     * Filled by the item scan in the confirm click handler, which only ever sets these flags to
     * true.
     */
    var isCartContainsSip: Boolean = false
    var isCartContainsAlertSip: Boolean = false
    private var sipHasInitialInvestment: Boolean = false
    var isCartContainsLumSum: Boolean = false
    /**
     * Snapshot of the cart taken in onViewCreated; expand/collapse and onDestroy work on this
     * object, not on a fresh copy.
     */
    private var mfCartObject: MFCart? = null
    private var mfConformationAdapter: MFInvestmentConfirmationRVAdapter? = null
    private lateinit var viewModel: MFInvestmentBasketViewModel
    /**
     * Scoped to the investment_basket navigation graph, so the OTP verification screen reads the
     * same grouping response and SIP payment choice stored here.
     */
    private val mfOTPVerificationViewModel by navGraphViewModels<MFInvestmentBasketOTPVerificationViewModel>(R.id.investment_basket)

    private var _confirmationViewBinding: FragmentMfInvestmentBasketBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val confirmationViewBinding: FragmentMfInvestmentBasketBinding
        get() = _confirmationViewBinding!!

    /**
     * Called first in onViewCreated, before any code reads viewModel.isOTPEnabled.
     */
    private fun checkISOTPFlowEnabled() {
        viewModel.validateWorkFlow(MFConstants.SIP_OTI)
    }

    /**
     * Returns false only when both mobile and email are null or blank, so one contact detail is
     * enough. For example, mobile "" and email null give false plus an error sheet; mobile "" and
     * an email give true.
     */
    private fun checkUserHavingEmailAndMobile(mfFolioGrp: MFInvestmentContactInfoGroup): Boolean {
        if (mfFolioGrp.mobile.isNullOrBlank() && mfFolioGrp.email.isNullOrBlank()) {
            // Keeps repeated calls from stacking several error sheets.
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFErrorInfoBottomSheet.TAG)) {
                val message =
                    if (Utils.isFIAFlavor()) {
                        getString(R.string.mf_grp_folio_restrcition_error_fip)
                    } else {
                        getString(R.string.mf_grp_folio_restrcition_error_fi)
                    }
                MFErrorInfoBottomSheet.newInstance(
                    false,
                    message,
                ).show(childFragmentManager, MFErrorInfoBottomSheet.TAG)
            }
            // The click handler disabled the button, so it is re-enabled here to let the user
            // retry.
            confirmationViewBinding.tvProceedToInvest.enable()
            return false
        }
        return true
    }

    /**
     * Runs at the end of onViewCreated and replaces the "confirm" label that initView set.
     */
    private fun doButtonNameChanges() {
        confirmationViewBinding.tvProceedToInvest.text = if (viewModel.isOTPEnabled) {
            getString(R.string.proceed_to_verify)
        } else {
            getString(R.string.proceed_to_invest)
        }
    }

    /**
     * The button stays disabled until a failure, the contact check or the OTP sheet re-enables it.
     */
    private fun doGroupingAPICall() {
        confirmationViewBinding.tvProceedToInvest.disable()
        viewModel.doGroupingAPICall()
    }

    /**
     * OTP path without a regular SIP. Alert SIP payments are written to the cart first, and
     * grouping then follows from the cart-data observer; otherwise grouping starts at once.
     */
    private fun doNewFlowValidations() {
        if (isCartContainsAlertSip) {
            sipHasInitialInvestment = true
            isAlertSip = true
            updateCartForAlertSip()
        } else {
            doGroupingAPICall()
        }
    }

    /**
     * Non-OTP path without a regular SIP. An empty or missing cart matches no branch and does
     * nothing.
     */
    private fun doOldFlowValidations() {
        if (viewModel.getMfCartObject()?.cartItems?.isNotEmpty() == true) {
            if (!isCartContainsLumSum && !isCartContainsSip && isCartContainsAlertSip) {
                sipHasInitialInvestment = true
                isAlertSip = true
                updateCartForAlertSip()
                return
            }

            // This check runs before the next one, so a cart holding lump sum and alert SIP but no
            // regular SIP goes straight to the gateway here.
            if (!isCartContainsSip && isCartContainsLumSum) {
                gotoPaymentGateway()
                return
            }

            // If Cart Contains Both lum sum and Alert SIP, updating the cart with the alert SIP payment.
            if (isCartContainsLumSum && isCartContainsAlertSip) {
                isAlertSip = true
                sipHasInitialInvestment = true
                updateCartForAlertSip()
                return
            }
        }
    }

    /**
     * Requests an OTP on both mobile and email, keyed by the folio group id, for the SIP_OTI
     * workflow.
     */
    private fun getMFOtpRequest(groupId: String): MFOtpRequest {
        return MFOtpRequest(
            FIOtpType.MobileAndEmail,
            groupId,
            FIOtpIDType.FolioGroupID,
            MFConstants.SIP_OTI,
        )
    }

    /**
     * Falls back to an empty string when the view model has no token.
     */
    private val token: String
        get() = viewModel.getToken() ?: ""

    /**
     * Records the gateway screen, sends the cart to Singular, opens the payment activity with the
     * cart id, then clears the cart and finishes the host activity.
     */
    private fun gotoPaymentGateway() {
        activity?.let {
            MFAnalytics.trackScreen(
                it,
                getString(R.string.investment_payment_gateway),
            )
        }
        try {
            SingularEventUtils.updateCartItems(viewModel.getMfCartObject()?.cartItems?.toMutableList())
            val cartId = viewModel.getCartId()
            // The gateway opens only when a cart id exists and the fragment is attached. The cart
            // is cleared and the activity finished either way.
            if (cartId != null && isAdded) {
                MFPGActivity.startActivity(
                    requireActivity(),
                    cartId,
                    105,
                    token,
                    20,
                )
            }
            viewModel.clearCart()
            requireActivity().finish()
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun initView() {
        confirmationViewBinding.tvProceedToInvest.text =
            getString(R.string.confirm)
        // A debounce of 1000 ms ignores repeated taps. Each accepted tap disables the button until
        // a later step enables it again.
        confirmationViewBinding.tvProceedToInvest.setOnClickWithDebounce(1000L) {
            confirmationViewBinding.tvProceedToInvest.disable()

            if (isTermsNConditionsChecked) {
                // Reset on every attempt; later branches set it true when they add alert SIP
                // payments to the cart.
                isAlertSip = false
                val goalName = viewModel.getSelectedInvestorGoal()?.goalName ?: ""
                // The map both sets the flags and sends one confirmation event per item. For a
                // cart of [oti, alert sip], the lump sum and alert SIP flags are set, the oti
                // event carries "" as its type, and the SIP event carries the SIP type value.
                val investmentType = viewModel.getMfCartObject()?.cartItems?.map { mfCartItem ->
                    when (mfCartItem.selectedInvestmentType.value) {
                        "additional investment" -> {
                            isCartContainsLumSum = true
                            ""
                        }

                        "oti" -> {
                            isCartContainsLumSum = true
                            ""
                        }

                        "sip" -> {
                            val sipType =
                                mfCartItem.investmentScheme?.sipScheme?.sipType
                            if (sipType == MFSIPType.Alert) {
                                isCartContainsAlertSip = true
                            } else {
                                isCartContainsSip = true
                            }
                            sipType?.value ?: ""
                        }

                        else -> {
                            ""
                        }
                    }.run {
                        sendConfirmationEvent(
                            this,
                            mfCartItem.selectedInvestmentType.value,
                            goalName,
                        )
                        mfCartItem.selectedInvestmentType.value
                    }
                }

                // A null or empty cart does nothing. A regular SIP asks about a first instalment;
                // any other mix goes straight to proceedForOtherFlows.
                if (!investmentType.isNullOrEmpty()) {
                    if (isCartContainsSip) {
                        showInitialInvestmentDialog()
                    } else {
                        proceedForOtherFlows()
                    }
                }
            } else {
                // it is the clicked button, re-enabled because the terms are not ticked.
                it.enable()
                EquityUtils.showToast(requireContext(), getString(R.string.mf_basket_tc))
            }
        }
    }

    /**
     * Used when grouping returns more than one folio group; the OTP screen reads the groups from
     * the shared view model.
     */
    private fun navigateToOTPVerificationScreen() {
        findNavController().navigate(
            MFInvestmentConfirmationFragmentDirections.actionMFInvestmentConfirmationFragmentToMFInvestmentBasketOTPVerificationFragment(),
        )
    }

    /**
     * Reached when the user declines the first instalment. Alert SIP payments are written to the
     * cart first; otherwise the flow starts grouping when OTP is on, or buys directly when it is
     * off.
     */
    private fun proceedForAlertOTIFlow() {
        if (isCartContainsAlertSip) {
            sipHasInitialInvestment = true
            isAlertSip = true
            updateCartForAlertSip()
        } else {
            sipHasInitialInvestment = false
            when {
                isCartContainsLumSum -> {
                    if (viewModel.isOTPEnabled) {
                        doGroupingAPICall()
                    } else {
                        viewModel.buyCart()
                    }
                }

                else -> {
                    if (viewModel.isOTPEnabled) {
                        doGroupingAPICall()
                    } else {
                        viewModel.buyCart()
                    }
                }
            }
        }
    }

    /**
     * Used only when the cart has no regular SIP.
     */
    private fun proceedForOtherFlows() {
        if (viewModel.isOTPEnabled) {
            doNewFlowValidations()
        } else {
            doOldFlowValidations()
        }
    }

    /**
     * Reached when the user agrees to pay the first instalment now.
     */
    private fun proceedForSIPFlow() {
        updateCart()
    }

    private fun processOTPGroupingResponse(groupingResponseData: MFCartOTPGrouping) {
        // Stored before branching so the OTP screen has the groups if navigation happens.
        mfOTPVerificationViewModel.setCartGroupingResponse(groupingResponseData)
        // Exactly one group gets its OTP inline; zero groups or several groups navigate to the OTP
        // screen.
        if (groupingResponseData.groups.size == 1) {
            if (checkUserHavingEmailAndMobile(groupingResponseData.groups.first())) {
                viewModel.setSelectedGrpID(groupingResponseData.groups.first().groupId)
                viewModel.getUserOtp(getMFOtpRequest(groupingResponseData.groups.first().groupId))
            }
        } else {
            navigateToOTPVerificationScreen()
        }
    }

    private fun registerObserver() {
        try {
            // The try wraps only this observer; viewLifecycleOwner throws IllegalStateException
            // when no view exists.
            viewModel.getBuyCart().observe(viewLifecycleOwner) {
                confirmationViewBinding.tvProceedToInvest.enable()
                // sipWithInitialPayment is checked first. When neither SIP flag is set, as with a
                // lump-sum-only cart, the result goes to the gateway.
                when {
                    sipWithInitialPayment -> showSIPSetUPSuccessDialog(
                        getString(R.string.sip_success),
                    )

                    sipWithOutInitialPayment -> {
                        // Singular events go out here only for SIPs without an initial payment,
                        // because those never reach the gateway, where updateCartItems is called.
                        sendEventToSingular(viewModel.getMfCartObject()?.cartItems)
                        showSIPSetUPSuccessDialog(
                            getString(R.string.sip_set_up_success),
                        )
                    }

                    else -> gotoPaymentGateway()
                }
            }
        } catch (e: IllegalStateException) {
            CrashlyticsUtils.logHandledException(e)
        }
        viewModel.getCartData().observe(
            viewLifecycleOwner,
        ) {
            // Acts only when getContentIfNotHandled yields content, so a repeated delivery of the
            // same cart update does not start a second purchase.
            if (it?.getContentIfNotHandled() != null) {
                if (viewModel.isOTPEnabled) {
                    doGroupingAPICall()
                } else {
                    viewModel.buyCart()
                }
            }
        }

        viewModel.getResponseFailure().observe(viewLifecycleOwner) {
            // The failure screen is tracked on every delivery, even when the content was already
            // handled.
            MFAnalytics.trackScreen(
                requireActivity(),
                getString(R.string.MFSuccessBottomSheet_investment_basket_failed),
            )
            it.getContentIfNotHandled()?.let { failureResponse ->
                confirmationViewBinding.tvProceedToInvest.enable()
                // Grouping and buy-cart failures show the server message, or "failed" if there is
                // none; any other failure shows a generic text.
                when (failureResponse.screenName) {
                    is MFResponseFailureScreen.CartOTPGrouping,
                    is MFResponseFailureScreen.BuyCart,
                    -> EquityUtils.showSnackBar(
                        requireContext(),
                        confirmationViewBinding.clParent,
                        failureResponse.error?.errorMessage() ?: "failed",
                    )

                    else -> EquityUtils.showSnackBar(
                        requireContext(),
                        confirmationViewBinding.clParent,
                        "Failure",
                    )
                }
            }
        }

        viewModel.isLoading().observe(viewLifecycleOwner) {
            // Loading shows the overlay, while Done and Error hide it; Error also shows its
            // message, and any other status is ignored.
            if (it == FINetworkLoadingStatus.Loading) {
                confirmationViewBinding.ilLoader.root.visible()
            } else if (it == FINetworkLoadingStatus.Done) {
                confirmationViewBinding.ilLoader.root.gone()
            } else if (it is FINetworkLoadingStatus.Error) {
                confirmationViewBinding.ilLoader.root.gone()
                EquityUtils.showSnackBar(
                    requireContext(),
                    confirmationViewBinding.clParent,
                    it.errorMessage,
                )
            }
        }

        viewModel.getMfCartOTPGrouping().observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { groupingResponse ->
                processOTPGroupingResponse(groupingResponse)
            }
        }

        viewModel.getMfOtp().observe(viewLifecycleOwner) {
            // The OTP sheet is shown only when the context is not finishing and no OTP sheet is
            // already attached.
            it?.getContentIfNotHandled()?.let { otp ->
                if (!EquityUtils.isFinished(requireContext())) {
                    if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFOtpBottomSheet.TAG)) {
                        if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFOtpBottomSheet.TAG)) {
                            showOtpBottomSheet(
                                otp.otpReferenceId,
                                otp.message,
                                otp.triggered,
                            )
                        }
                    }
                }
            }
        }
    }

    private fun sendConfirmationEvent(
        type: String,
        investmentType: String,
        goalName: String,
    ) {
        MFAnalytics.sendInvestmentConfirmationEvent(
            type,
            investmentType,
            goalName,
        )
    }

    /**
     * Tagged with tagName, so no second copy appears while one is open. AGREE means SIP with
     * initial payment; any other status counts as declining.
     */
    private fun showInitialInvestmentDialog() {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
            MFConfirmationBottomSheet.newInstance(
                R.string.mf_basket_contains_sip,
                R.string.mf_add_first_installment,
                R.string.mf_yes,
                R.string.mf_no,
            ).apply {
                setCallback {
                    when (it) {
                        DialogConfirmationStatus.AGREE -> {
                            MFAnalytics.sendInitialInvestmentEvent(this@MFInvestmentConfirmationFragment.getString(R.string.mf_yes))
                            sipHasInitialInvestment = true
                            // Also recorded in the shared view model so the OTP screen knows which
                            // choice was made.
                            mfOTPVerificationViewModel.SIPWithIntialPayment(true)
                            sipWithInitialPayment = true
                            proceedForSIPFlow()
                        }

                        else -> {
                            MFAnalytics.sendInitialInvestmentEvent(this@MFInvestmentConfirmationFragment.getString(R.string.mf_no))
                            sipWithOutInitialPayment = true
                            mfOTPVerificationViewModel.SIPWithoutIntialPayment(true)
                            proceedForAlertOTIFlow()
                        }
                    }
                }
            }.show(childFragmentManager, tagName)
        }
    }

    /**
     * Opens the step-up instalment sheet; its callback opens the how-it-works document in the
     * terms fragment.
     */
    private fun showInstallmentInfo(stepUp: MFStepupSIP) {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, StepUpSipInstallmentBottomSheet.TAG)) {
            StepUpSipInstallmentBottomSheet.newInstance(
                true,
                stepUp,
            ).apply {
                show(this@MFInvestmentConfirmationFragment.childFragmentManager, StepUpSipInstallmentBottomSheet.TAG)
                setCallBack {
                    this@MFInvestmentConfirmationFragment.findNavController().navigate(
                        MFInvestmentConfirmationFragmentDirections.actionMFInvestmentConfirmationFragmentToMFTermsAndConditionsFragment(
                            "https://cdn.mfapp.example/postlogin/images/howitsworks_stepup_percentage.pdf",
                            this@MFInvestmentConfirmationFragment.getString(R.string.how_it_works),
                        ),
                    )
                }
            }
        }
    }

    private fun showOtpBottomSheet(
        otpReferenceId: String,
        otpMessage: String,
        triggered: Boolean,
    ) {
        // With no selected group id, no sheet appears, but the button is still re-enabled.
        if (!Utils.isFinished(requireContext())) {
            viewModel.getSelectedGrpID()?.let { grpId ->
                MFOtpBottomSheet.customInstance(
                    getString(R.string.mf_otp_verify),
                    "",
                    false,
                    otpReferenceId,
                    otpMessage,
                    triggered,
                    grpId,
                    FIOtpIDType.FolioGroupID,
                    MFConstants.SIP_OTI,
                ).show(childFragmentManager, MFOtpBottomSheet.TAG)
            }
            // Handler() binds to the looper of the calling thread; the button comes back 200 ms
            // after the sheet is requested.
            Handler().postDelayed({
                confirmationViewBinding.tvProceedToInvest.enable()
            }, 200L)
        }
    }

    /**
     * The sheet dismisses itself; its callback decides what happens after a successful buy.
     */
    private fun showSIPSetUPSuccessDialog(message: String) {
        MFAnalytics.trackScreen(
            requireActivity(),
            getString(R.string.MFSuccessBottomSheet_investment_basket_success),
        )
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
            MFSuccessBottomSheet.newInstance(
                "",
                message,
                false,
                autoDismiss = true,
            ).apply {
                setCallback {
                    // Reads the flag from the shared view model, not the fragment field. A SIP
                    // without initial payment and with no alert SIP or lump sum ends here;
                    // anything else still has to be paid through the gateway.
                    if (mfOTPVerificationViewModel.sipWithOutInitialPayment) {
                        if (!isCartContainsAlertSip && !isCartContainsLumSum) {
                            this@MFInvestmentConfirmationFragment.viewModel.clearCart()
                            // Finishes the activity only when the fragment is still added and the
                            // activity is not already finishing.
                            if (EquityUtils.isFragmentAdded(this@MFInvestmentConfirmationFragment) &&
                                !Utils.isFinished(this@MFInvestmentConfirmationFragment.requireActivity())
                            ) {
                                this@MFInvestmentConfirmationFragment.requireActivity().finish()
                            }
                        } else {
                            gotoPaymentGateway()
                        }
                    } else {
                        gotoPaymentGateway()
                    }
                }
            }.show(childFragmentManager, tagName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _confirmationViewBinding = FragmentMfInvestmentBasketBinding.inflate(inflater, container, false)
        return confirmationViewBinding.root
    }

    private fun updateCart() {
        // The payment is written first; the cart update, and so the cart-data observer, runs only
        // when the nominee check passes.
        viewModel.updateSIPPayment()
        if (viewModel.isNomineeValid()) {
            viewModel.updateCart()
        }
    }

    private fun updateCartForAlertSip() {
        // Same as updateCart, but writes the alert SIP payment.
        viewModel.updateAlertSipPayment()
        if (viewModel.isNomineeValid()) {
            viewModel.updateCart()
        }
    }

    override fun onAgreeOrDisAgreeTC(agreeOrDisagree: Boolean) {
        isTermsNConditionsChecked = agreeOrDisagree
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets isExpanded to false on every scheme in the onViewCreated snapshot; a null snapshot
        // is skipped.
        mfCartObject?.let {
            it.cartItems.forEach { cartItem ->
                // collapse every scheme in the cart
                cartItem.scheme.isExpanded = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no destroyed view is held; the getter throws after this.
        _confirmationViewBinding = null
    }

    override fun onExpandOrCollapse(position: Int, isExpanded: Boolean) {
        mfCartObject?.let {
            // position indexes cartItems directly, so it must match the adapter's order; only that
            // row is refreshed.
            it.cartItems[position].scheme.let { scheme ->
                scheme.isExpanded = isExpanded
                mfConformationAdapter?.refreshItemChanged(position, scheme)
            }
        }
    }

    override fun onSEBIRegulationClickSelection() {
        findNavController().safeNavigate(
            MFInvestmentConfirmationFragmentDirections.actionMFInvestmentConfirmationFragmentToMFTermsAndConditionsFragment(
                "https://www.sebi.gov.in/legal/circulars/sep-2022/two-factor-authentication-for-transactions-in-units-of-mutual-funds_63557.html",
                context?.getString(R.string.sebi_regulation) ?: "SEBI Regulation",
            ),
        )
    }

    override fun onTermsAndConditionsSelection() {
        findNavController().safeNavigate(
            MFInvestmentConfirmationFragmentDirections.actionMFInvestmentConfirmationFragmentToMFTermsAndConditionsFragment(
                "https://cdn.mfapp.example/documents/terms-condition.pdf",
                context?.getString(R.string.terms_conditions) ?: "Terms And Condition",
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before anything else here, because initView, registerObserver and the adapter
        // all read it.
        viewModel = ViewModelProvider(this).get(MFInvestmentBasketViewModel::class.java)
        MFAnalytics.trackScreen(requireActivity(), tagName)

        checkISOTPFlowEnabled()

        initView()
        registerObserver()
        mfCartObject = viewModel.getMfCartObject()
        // With no cart object, no adapter is set and the list stays empty.
        mfCartObject?.let {
            mfConformationAdapter = MFInvestmentConfirmationRVAdapter(
                it,
                isTermsNConditionsChecked,
                viewModel.isOTPEnabled,
                callBack = this@MFInvestmentConfirmationFragment,
            ) { stepUp ->
                showInstallmentInfo(stepUp)
            }
            confirmationViewBinding.rvBasket.adapter = mfConformationAdapter
        }
        // Runs last so the OTP-dependent label replaces the one initView set.
        doButtonNameChanges()
    }

    /**
     * Sends one Singular event per item with payment status "Later". checkIsFirstInvestment picks
     * both the amount key and the event name for each item; a null list sends nothing.
     */
    fun sendEventToSingular(mfCartItem: List<MFCartItem>?) {
        mfCartItem?.forEach { it ->
            val map = JSONObject()
            if (SingularEventUtils.checkIsFirstInvestment()) {
                map.put("First Investment amount", SingularEventUtils.getTransactionAmount(it.investmentAmount))
            } else {
                map.put(
                    "Subsequent Transaction Amount",
                    SingularEventUtils.getTransactionAmount(it.investmentAmount),
                )
            }

            map.apply {
                put(
                    "Scheme code",
                    it.scheme.schemeCode,
                )
                put(
                    "Investment Type",
                    it.investmentType?.value,
                )
                put(
                    "Payment Status",
                    "Later",
                )
            }

            MFAnalytics.logEventsForSingularEventAnalytics(
                if (SingularEventUtils.checkIsFirstInvestment()) "first_investment_booked" else "investment_booked",
                map,
            )
        }
    }

    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        // Only a successful verification buys the cart; a failed one is ignored here.
        if (result) {
            viewModel.buyCart()
        }
    }
}
