/*
 * Runs the OTP check that a mutual fund cart must pass before purchase, one OTP per folio group,
 * and then either books SIPs or hands off to the payment screen. The group list, the selected
 * group, the OTP reference IDs and the buy-cart result all live in a view model scoped to the
 * investment_basket navigation graph, so they outlive this fragment's view. A second view model,
 * scoped to this fragment, holds the local cart and its ID. The flow runs from a group's send-OTP
 * tap to getUserOtp, then through the mfOtp LiveData to an OTP bottom sheet, and back through
 * verifyOtp, which stores the reference ID. Once every group has one, the proceed button calls the
 * buy-cart API, and the buyCart observer picks the success dialog or the payment activity.
 * onViewCreated must build the adapter before the observers, because several observers refresh
 * that adapter.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.fiadvisor.R
import com.elsavo.analytics.singular.SingularEventUtils
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.FragmentOtpVerificationBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFErrorInfoBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.scenes.investment.MFPGActivity
import com.elsavo.mutualfund.scenes.investment.adapter.MFInvestmentBasketOTPVerificationAdapter
import com.elsavo.mutualfund.scenes.investment.model.MFCartOTPVerificationCallback
import com.elsavo.mutualfund.scenes.investment.viewmodel.MFInvestmentBasketOTPVerificationViewModel
import com.elsavo.mutualfund.scenes.investment.viewmodel.MFInvestmentBasketViewModel
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFResponseFailureScreen
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import org.json.JSONObject

/**
 * verifyOtp from OtpVerifyListener is where a verification result comes back in; only a successful
 * one changes state.
 */
class MFInvestmentBasketOTPVerificationFragment : Fragment(), OtpVerifyListener {
    private var _binding: FragmentOtpVerificationBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView; every observer uses
     * viewLifecycleOwner, so none of them runs once _binding is cleared.
     */
    private val binding get() = _binding!!
    private var otpVerificationAdapter: MFInvestmentBasketOTPVerificationAdapter? = null
    /**
     * viewModels() ties this instance to the fragment itself, while navGraphViewModels below
     * shares one instance with every destination in the investment_basket graph for as long as
     * that graph is on the back stack.
     */
    private val viewModel by viewModels<MFInvestmentBasketViewModel>()
    private val mfOTPVerificationViewModel by navGraphViewModels<MFInvestmentBasketOTPVerificationViewModel>(
        R.id.investment_basket
    )
    private val tagName = MFInvestmentBasketOTPVerificationFragment::class.simpleName.orEmpty()
    /**
     * Set to true only in proceedToPaymentOrBuyCartAPI and never reset; the success-dialog
     * callback reads it to decide whether payment is still needed.
     */
    var isCartContainsLumSum = false
        get() = field
        private set

    /**
     * Set when a "sip" item's scheme has sipType Alert; read alongside isCartContainsLumSum in
     * showSIPSetUPSuccessDialog.
     */
    var isCartContainsAlertSip = false
        get() = field
        private set

    /**
     * Blocks a second send-OTP request while one is pending; proceedToShowOTPScreen sets it, and
     * it is cleared 100 ms after showOtpBottomSheet runs or when a GetUserOTP failure arrives.
     */
    private var isSendOTPTriggered = false

    /**
     * Created enabled, so while registered it takes every back press away from the default
     * navigation and routes it to the confirmation logic.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showConfrimationDialogForBackPress()
        }
    }

    /**
     * With no folio groups left, the pop is inclusive of MFInvestmentBasketFragment, so the basket
     * screen is removed too; otherwise only this screen is popped and the basket stays.
     */
    private fun checkIsFolioGroupIDsAreEmpty() {
        val navController = findNavController()
        if (mfOTPVerificationViewModel.checkIsFolioGroupIDsAreEmpty()) {
            navController.popBackStack(R.id.MFInvestmentBasketFragment, true)
            // In case of all OTP verification is completed and no Folio is left, we need to clear the local cart
            viewModel.clearCartItemsAndID()
        } else {
            navController.popBackStack()
        }
    }

    /**
     * Every OTP request asks for both mobile and email delivery and identifies the target by folio
     * group ID.
     */
    private fun getMFOtpRequest(groupId: String): MFOtpRequest =
        MFOtpRequest(
            FIOtpType.MobileAndEmail,
            groupId,
            FIOtpIDType.FolioGroupID,
            MFConstants.SIP_OTI
        )

    /**
     * Reports non-SIP cart items to SingularEventUtils, opens MFPGActivity with the cart ID and
     * token, then clears the local cart and recent transaction and finishes the host activity. The
     * clearing and finish run whether or not the activity was started. Any exception, including
     * one from requireActivity when detached, is logged to Crashlytics and otherwise ignored.
     */
    private fun gotoPaymentGateway() {
        try {
            // updateCartItems gets the whole cart list once per item whose type is not "sip"; with
            // two lumpsum items and one SIP it is called twice, and with only SIPs it is not
            // called.
            viewModel.getMfCartObject()?.cartItems?.forEach {
                if (it.investmentType?.value != "sip") {
                    SingularEventUtils.updateCartItems(viewModel.getMfCartObject()?.cartItems?.toMutableList())
                }
            }
            val cartID = viewModel.getCartId()
            if (isAdded && cartID != null) MFPGActivity.startActivity(
                requireActivity(),
                cartID,
                105,
                mfOTPVerificationViewModel.getToken(),
                20
            )
            viewModel.clearCart()
            viewModel.clearRecentTransaction()
            requireActivity().finish()
        }catch (ex:Exception){
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    private fun handleBackPressEvent() =
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

    /**
     * The lambda stores the tapped group as selected before anything else, so the OTP sheet and
     * the removal dialog read the right group. The remove and send-OTP flags are checked
     * separately, so a single callback setting both would run both.
     */
    private fun initRecyclerView() {
        otpVerificationAdapter = MFInvestmentBasketOTPVerificationAdapter(
            mfOTPVerificationViewModel.mfCartGroupingObj?.groups.orEmpty(),
            { callbackDataObj ->
                mfOTPVerificationViewModel.setSelectedFolioGrp(callbackDataObj.selectedContactAndFolio)
                if (callbackDataObj.isRemoveClicked) {
                    showConfrimationDialogBeforeRemoval(callbackDataObj)
                }
                if (callbackDataObj.isSendOTPClicked) {
                    proceedToShowOTPScreen(callbackDataObj)
                }
            })
        binding.rvBasketFolioGrping.adapter = otpVerificationAdapter
    }

    /**
     * Order matters: the adapter must exist before the observers start, since the deletion and
     * OTP-update observers call notifyDataSetChanged on it.
     */
    private fun initViews() {
        initRecyclerView()
        observeLiveData()
        setOnClickListener()
    }

    /**
     * The emitted value is ignored; the view model's flags choose the path. sipWithInitialPayment
     * shows sip_success, sipWithOutInitialPayment logs booking events and shows
     * sip_set_up_success, and any other case goes straight to the payment gateway.
     */
    private fun observeBuyCartAPI() {
        mfOTPVerificationViewModel.buyCart.observe(viewLifecycleOwner, {
            if (mfOTPVerificationViewModel.sipWithInitialPayment) {
                val msg = getString(R.string.sip_success)
                showSIPSetUPSuccessDialog(msg)
            } else if (mfOTPVerificationViewModel.sipWithOutInitialPayment) {
                // let runs even when cartItems is null; sendEventToSingular then does nothing.
                mfOTPVerificationViewModel.mfCartObject?.cartItems.let { sendEventToSingular(it) }
                val msg = getString(R.string.sip_set_up_success)
                showSIPSetUPSuccessDialog(msg)
            } else {
                gotoPaymentGateway()
            }
        })
    }

    /**
     * Sends one analytics event per cart item, named first_investment_booked or investment_booked
     * according to checkIsFirstInvestment, with Payment Status fixed to "Later".
     */
    fun sendEventToSingular(cartItemList: List<MFCartItem>?) {
        cartItemList?.forEach {
            val singularJsonObject = JSONObject()
            if (SingularEventUtils.checkIsFirstInvestment()) {
                singularJsonObject.put(
                    "First Investment amount",
                    SingularEventUtils.getTransactionAmount(it.investmentAmount)
                )
            } else {
                singularJsonObject.put(
                    "Subsequent Transaction Amount",
                    SingularEventUtils.getTransactionAmount(it.investmentAmount)
                )
            }
            // JSONObject.put replaces an existing key, so every payload ends with "Subsequent
            // Transaction Amount", and a first investment also carries "First Investment amount".
            singularJsonObject.put(
                "Subsequent Transaction Amount",
                SingularEventUtils.getTransactionAmount(
                    it.investmentAmount
                )
            )
            singularJsonObject.put("Scheme code", it.scheme.schemeCode)
            singularJsonObject.put("Investment Type", it.investmentType?.value)
            singularJsonObject.put("Payment Status", "Later")

            val eventName = if (SingularEventUtils.checkIsFirstInvestment()) {
                "first_investment_booked"
            } else {
                "investment_booked"
            }
            MFAnalytics.logEventsForSingularEventAnalytics(eventName, singularJsonObject)
        }
    }

    /**
     * contentIfNotHandled makes each deletion run once even if the observer re-attaches. When the
     * last group is gone, the cart is cleared and navigation pops inclusive of the basket screen;
     * otherwise the list is redrawn.
     */
    private fun observeDeleteGroupId() {
        mfOTPVerificationViewModel.isGroupIdDeleted.observe(viewLifecycleOwner, { event ->
            event.contentIfNotHandled?.let { deletedGroupId ->
                removeFromLocalFolioList(deletedGroupId)
                if (mfOTPVerificationViewModel.checkIsFolioGroupIDsAreEmpty()) {
                    viewModel.clearCartItemsAndID()
                    val navController = findNavController()
                    navController.popBackStack(R.id.MFInvestmentBasketFragment, true)
                } else otpVerificationAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * A failure from GetUserOTP clears isSendOTPTriggered so the user can request an OTP again; a
     * failure from any other screen only shows the snackbar, falling back to "failed" when there
     * is no message.
     */
    private fun observeFailureResponse() {
        mfOTPVerificationViewModel.responseFailure.observe(viewLifecycleOwner, {
            it.contentIfNotHandled?.let {
                if (it.screenName is MFResponseFailureScreen.GetUserOTP) {
                    isSendOTPTriggered = false
                }
                Utils.showSnackBar(
                    requireContext(),
                    binding.clParent,
                    it.error?.errorMessage() ?: "failed"
                )
            }
        })
    }

    private fun observeLiveData() {
        observeLoader()
        observeOTPData()
        observeBuyCartAPI()
        observeOTPUpdateForFolioGrp()
        observeFailureResponse()
        observeDeleteGroupId()
    }

    /**
     * Both view models drive the same loader view, so whichever emits last sets its visibility; a
     * Done from one can hide the loader while the other is still Loading.
     */
    private fun observeLoader() {
        mfOTPVerificationViewModel.isLoading.observe(viewLifecycleOwner, { status ->
            when (status) {
                is FINetworkLoadingStatus.Loading -> {
                    binding.ilLoader.root.visibility = View.VISIBLE
                }
                is FINetworkLoadingStatus.Done -> {
                    binding.ilLoader.root.visibility = View.GONE
                }
                is FINetworkLoadingStatus.Error -> {
                    binding.ilLoader.root.visibility = View.GONE
                    MFUtils.showSnackBar(requireContext(), binding.clParent, status.errorMessage)
                }
            }
        })
        viewModel.isLoading().observe(viewLifecycleOwner, { status ->
            when (status) {
                is FINetworkLoadingStatus.Loading -> {
                    binding.ilLoader.root.visibility = View.VISIBLE
                }
                is FINetworkLoadingStatus.Done -> {
                    binding.ilLoader.root.visibility = View.GONE
                }
                is FINetworkLoadingStatus.Error -> {
                    binding.ilLoader.root.visibility = View.GONE
                    MFUtils.showSnackBar(requireContext(), binding.clParent, status.errorMessage)
                }
            }
        })
    }

    /**
     * Drops the OTP event if the context is finishing or an MFOtpBottomSheet is already attached,
     * so repeated emissions never stack sheets; the event is still consumed.
     */
    private fun observeOTPData() {
        mfOTPVerificationViewModel.mfOtp.observe(
            viewLifecycleOwner,
            { event ->
                event?.contentIfNotHandled?.let { mfOtp ->
                    if (Utils.isFinished(requireContext())) return@let
                    if (MFUtils.isBottomSheetAdded(childFragmentManager, MFOtpBottomSheet.TAG)) {
                        return@let
                    }
                    showOtpBottomSheet(
                        mfOtp.otpReferenceId,
                        mfOtp.message,
                        mfOtp.triggered
                    )
                }
            })
    }

    /**
     * Only a true value redraws the list, so the adapter can show the group's verified state;
     * false is consumed and ignored.
     */
    private fun observeOTPUpdateForFolioGrp() {
        mfOTPVerificationViewModel.isOTPUpdatedForFolioGrp.observe(
            viewLifecycleOwner,
            { event ->
                event.contentIfNotHandled?.let { isOTPUpdated ->
                    if (isOTPUpdated) {
                        otpVerificationAdapter?.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * Scans the items to set the lumpsum and alert-SIP flags, then logs a confirmation event per
     * item with an empty SIP type. Types other than the three listed set no flag but are still
     * logged. The buy-cart call comes last, so the flags are ready when buyCart emits.
     */
    private fun proceedToPaymentOrBuyCartAPI() {
        val cartItems = mfOTPVerificationViewModel.mfCartObject?.cartItems
        val selectedInvestorGoal = mfOTPVerificationViewModel.getSelectedInvestorGoal()
        val goalName = selectedInvestorGoal?.goalName.orEmpty()
        cartItems?.forEach {
            when (it.selectedInvestmentType.value) {
                "sip" -> {
                    val sipScheme = it.investmentScheme?.sipScheme?.sipType
                    if (sipScheme == MFSIPType.Alert) {
                        isCartContainsAlertSip = true
                    }
                }
                "oti" -> {
                    isCartContainsLumSum = true
                }
                "additional investment" -> {
                    isCartContainsLumSum = true
                }
            }
            sendConfirmationEvent(
                "",
                it.selectedInvestmentType.value,
                goalName
            )
        }
        mfOTPVerificationViewModel.makeBuyCartAPICall()

    }

    /**
     * A second tap while a request is pending returns here without calling getUserOtp.
     */
    private fun proceedToShowOTPScreen(mfCartOTPCallback: MFCartOTPVerificationCallback) {
        if (isSendOTPTriggered) return
        isSendOTPTriggered = true
        mfOTPVerificationViewModel.getUserOtp(getMFOtpRequest(mfCartOTPCallback.selectedContactAndFolio.groupId))
    }

    private fun removeFromLocalFolioList(deletedGrpId: String) {
        //In case Any folio removed, remove that folio data from local list
        mfOTPVerificationViewModel.removeFromLocalFolioList(deletedGrpId)
    }

    private fun removeSelectedItemFromCartAndFolioGrp(mfCartOTPCallback: MFCartOTPVerificationCallback) {
        mfOTPVerificationViewModel.removeSelectedFolioGrpFromCart(mfCartOTPCallback.selectedContactAndFolio)
    }

    private fun sendConfirmationEvent(
        sipType: String,
        investmentType: String,
        goalName: String
    ) {
        MFAnalytics.sendInvestmentConfirmationEvent(
            sipType = sipType,
            investmentType = investmentType,
            goalName = goalName
        )
    }

    /**
     * The proceed button's tap passes through setOnClickWithDebounce with 900. Until every group
     * has an OTP reference ID, it shows an error sheet instead. That sheet lives in
     * parentFragmentManager, unlike the other sheets, and the tag check stops it from being shown
     * twice.
     */
    private fun setOnClickListener() = with(binding) {
        tvProceedToVerify.setOnClickWithDebounce(900) {
            if (mfOTPVerificationViewModel.isAllFolioGrpsHavingOTPReferenceID()) {
                proceedToPaymentOrBuyCartAPI()
            } else {
                if (MFUtils.isBottomSheetAdded(
                        parentFragmentManager,
                        MFErrorInfoBottomSheet.TAG
                    )
                ) {
                    return@setOnClickWithDebounce
                }
                val message = getString(R.string.otp_grp_folio_restriction_error)
                MFErrorInfoBottomSheet.newInstance(false, message)
                    .show(parentFragmentManager, MFErrorInfoBottomSheet.TAG)
            }
        }
    }

    /**
     * All three sheets here share tagName in childFragmentManager, so while any one is attached,
     * the others are not shown. Removal runs only on DialogConfirmationStatus.DISAGREE, and the
     * sheet is dismissed in both cases.
     */
    private fun showConfrimationDialogBeforeRemoval(mfCartOTPCallback: MFCartOTPVerificationCallback) {
        if (MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
            return
        }
        val confirmationBottomSheet = MFConfirmationBottomSheet.newInstance(
            R.string.mf_are_you_sure,
            R.string.remove_fund_confrimation_message,
            R.string.cancel,
            R.string.mf_delete
        )
        confirmationBottomSheet.setCallback {
            if (it == DialogConfirmationStatus.DISAGREE) {
                removeSelectedItemFromCartAndFolioGrp(mfCartOTPCallback)
            }
            confirmationBottomSheet.dismiss()
        }
        confirmationBottomSheet.show(childFragmentManager, tagName)
    }

    /**
     * With no group verified yet there is nothing to lose, so back pops directly; once any group
     * has isOTPUpdated true, the user must confirm first.
     */
    private fun showConfrimationDialogForBackPress() {
        val isOTPVerifiedForAnyFolioGrp=
            mfOTPVerificationViewModel.mfCartGroupingObj?.groups?.any { it.isOTPUpdated==true } == true
        if (isOTPVerifiedForAnyFolioGrp) {
            showWarningDialogOnBackpress()
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * The sheet is built only when a selected group ID exists, because the OTP is tied to that
     * group.
     */
    private fun showOtpBottomSheet(
        otpReferenceId: String,
        message: String,
        triggered: Boolean,
    ) {
        // This uses com.elsavo.utils.Utils, not the equity Utils imported above.
        if (com.elsavo.utils.Utils.isFinished(requireContext())) return
        val mfInvestmentContactInfoGroup =
            mfOTPVerificationViewModel.selectedContactAndFolio?.groupId
        if (mfInvestmentContactInfoGroup != null) {
            val verifyOTPTitle = getString(R.string.mf_otp_verify)
            val mfOtpSheet = MFOtpBottomSheet.customInstance(
                verifyOTPTitle,
                "",
                false,
                otpReferenceId,
                message,
                triggered,
                mfInvestmentContactInfoGroup,
                FIOtpIDType.FolioGroupID,
                MFConstants.SIP_OTI
            )
            // The delayed reset runs whether or not a sheet was shown, so a missing selected group
            // does not leave send-OTP blocked.
            mfOtpSheet.show(childFragmentManager, MFOtpBottomSheet.TAG)
        }
        // Allow another OTP request shortly after the sheet has been shown
        Handler().postDelayed(
            { isSendOTPTriggered = false },
            100
        )
    }

    /**
     * The sheet auto-dismisses, and the callback decides what follows. With no initial payment, an
     * alert SIP or lumpsum item still needs payment; otherwise the cart is cleared and the
     * activity finished if the fragment is still attached. Every other case goes to the payment
     * gateway.
     */
    private fun showSIPSetUPSuccessDialog(message: String) {
        if (MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
            return
        }
        val confirmationBottomSheet = MFSuccessBottomSheet.newInstance(
            resTitle = "",
            resDescription = message,
            showButton = false,
            autoDismiss = true
        )

        confirmationBottomSheet.setCallback {
            if (mfOTPVerificationViewModel.sipWithOutInitialPayment) {
                if (isCartContainsAlertSip || isCartContainsLumSum) {
                    gotoPaymentGateway()
                } else {
                    /**
                     * @note This is after successful complition of Cart Process
                     * clear local data of cart
                     */
                    viewModel.clearCart()
                    if (Utils.isFragmentAdded(this@MFInvestmentBasketOTPVerificationFragment).not() ||
                        com.elsavo.utils.Utils.isFinished(requireActivity())
                    ) return@setCallback
                    requireActivity().finish()
                }
            } else {
                gotoPaymentGateway()
            }
        }
        confirmationBottomSheet.show(childFragmentManager, tagName)
    }

    /**
     * DISAGREE leaves through checkIsFolioGroupIDsAreEmpty; any other status dismisses the sheet
     * and stays on this screen.
     */
    private fun showWarningDialogOnBackpress() {
        if (MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
            return
        }
        val confirmationBottomSheet = MFConfirmationBottomSheet.newInstance(
            R.string.mf_are_you_sure,
            R.string.otp_backpress_warning_message,
            R.string.mf_no,
            R.string.mf_yes
        )
        confirmationBottomSheet.setCallback {
            if (it == DialogConfirmationStatus.DISAGREE) {
                checkIsFolioGroupIDsAreEmpty()
            } else {
                confirmationBottomSheet.dismiss()
            }
        }
        confirmationBottomSheet.show(childFragmentManager, tagName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the fragment framework adds the root view to container itself.
        _binding = FragmentOtpVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references after the view is destroyed, since this fragment instance can
        // outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views and observers are set up before the back-press callback, which is registered with
        // viewLifecycleOwner so that it is removed when the view is destroyed.
        initViews()
        handleBackPressEvent()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * A false result leaves the group unchanged, so the proceed check keeps failing until a later
     * verification succeeds.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        if (result) mfOTPVerificationViewModel.updateOTPReferenceIDInFolioGrpObject(
            verifyReferenceId
        )
    }
}
