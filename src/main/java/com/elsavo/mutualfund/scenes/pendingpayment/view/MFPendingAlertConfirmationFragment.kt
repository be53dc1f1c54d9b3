/*
 * Confirms one pending alert SIP item, read from the fragment arguments, and takes it through to
 * payment. The item appears in the adapter once the shared view model reports its min/max amounts
 * loaded. On confirm, it either asks for an OTP or goes straight to the cart. A verified OTP then
 * adds it to the cart with a reference id. The cart event launches MFPGActivity, and its result
 * navigates home and posts a "mf" refresh fragment result.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.databinding.FragmentMfPendingPaymentAuthorisationBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.dialog.ContactBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.investment.MFPGActivity
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.MFPendingAlertConfirmationAdapter
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.MFPendingAlertConfirmationAdapter.AlertAmount
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.MFPendingAlertConfirmationAdapter.AlertConfirmationAdapterListener
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.callback.MFPendingPaymentConfirmationListener
import com.elsavo.mutualfund.scenes.pendingpayment.viewModel.MFPendingAlertConfirmationViewModel
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFPendingAlertSipScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.elsavo.utils.margin

/**
 * Acts as listener for the adapter (amount bounds, amount edits, terms links) and for the OTP
 * sheet (verifyOtp), so every screen callback lands here.
 */
class MFPendingAlertConfirmationFragment : MFBaseFragment(),
    MFPendingPaymentConfirmationListener,
    AlertConfirmationAdapterListener,
OtpVerifyListener{
    private val TAG = MFPendingAlertConfirmationFragment::class.java.simpleName
    private lateinit var binding: FragmentMfPendingPaymentAuthorisationBinding
    private var confirmAlertItem: MFPendingAlertSipScheme? = null
    private var mAdapter: MFPendingAlertConfirmationAdapter? = null
    /**
     * Scoped to the activity, so this view model and its LiveData are shared with other fragments
     * of the same activity and outlive this fragment's view.
     */
    private val mfPendingAlertConfirmationViewModel by activityViewModels<MFPendingAlertConfirmationViewModel>()


    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val startPGActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            try {
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    // Only a successful result that carries data navigates home and records the
                    // success screen.
                    findNavController().safeNavigate(MFPendingAlertConfirmationFragmentDirections.actionMFPendingAlertConfirmationFragmentToMFHomeFragment())
                    activity?.let { MFAnalytics.trackScreen(it, getString(R.string.MFSuccessBottomSheet_alert_sip_success)) }
                }
                // Set regardless of the result code, so a cancelled or empty payment result still
                // asks listeners of "mf" to refresh.
                requireActivity().supportFragmentManager.setFragmentResult(
                    "mf",
                    bundleOf("refresh" to true)
                )
            } catch (e: Exception) {
                // Any failure here, such as navigating from a detached fragment, is logged and
                // swallowed instead of crashing the result callback.
                CrashlyticsUtils.logHandledException(e)
            }

        }

    override fun onSEBIRegulationClickSelection() {
        // Opens the terms screen with the SEBI circular link; the title falls back to a literal
        // when context is null.
        findNavController().safeNavigate(
            MFPendingAlertConfirmationFragmentDirections.actionMFAlertConfirmToMFTermsAndConditionsFragment(
                "https://www.sebi.gov.in/legal/circulars/sep-2022/two-factor-authentication-for-transactions-in-units-of-mutual-funds_63557.html",
                context?.getString(R.string.sebi_regulation) ?: "SEBI Regulation",
            )
        )
    }

    override fun onTermsAndConditionsSelection() {
        findNavController().safeNavigate(MFPendingAlertConfirmationFragmentDirections.actionMFPendingAlertConfirmationFragmentToMFTermsAndConditionsFragment())
    }

    private fun getBundleArguments() {
        // Stays null when the argument is absent, and then every later step guarded by
        // confirmAlertItem?.let quietly does nothing.
        confirmAlertItem = arguments?.getParcelable<MFPendingAlertSipScheme>(ALERT_CONFIRM_ITEM)
    }

    private fun getToken(): String {
        // An empty string replaces a missing token, so the TOKEN extra is always a non-null
        // String.
        return mfPendingAlertConfirmationViewModel.getToken() ?: EMPTY_STRING
    }

    private fun gotoPaymentGateway(cartId: String) {
        activity?.let {
            MFAnalytics.trackScreen(
                it,
                getString(R.string.MFPendingAlertConfirmationFragment_payment)
            )
        }
        try {
            val intent = Intent(activity, MFPGActivity::class.java).also {
                it.putExtra(CART_ID, cartId)
                it.putExtra(PAYMENT_FOR, 108)
                it.putExtra(TOKEN, getToken())
                it.putExtra(PAYMENT_SUCCESS, true)
            }
            // The gateway's outcome comes back through the startPGActivity callback above, not to
            // this method.
            startPGActivity.launch(intent)
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun observeCartData() {
        mfPendingAlertConfirmationViewModel.getCartData().observe(viewLifecycleOwner) {
            // Only non-null contentIfNotHandled content opens the gateway, and its cartId becomes
            // the CART_ID extra.
            it.contentIfNotHandled?.let { cartsUi ->
                gotoPaymentGateway(cartsUi.cartId)
            }
        }
    }

    private fun observeLoader() {
        // Loading hides the list container and shows statusImage; Done and Error reverse that, and
        // Error also reports event.errorMessage. Any other status leaves the views unchanged.
        mfPendingAlertConfirmationViewModel.isLoading().observe(viewLifecycleOwner) { events ->
            events.contentIfNotHandled?.let { event ->
                when (event) {
                    is FINetworkLoadingStatus.Loading -> {
                        binding.tabContainerView.gone()
                        binding.statusImage.visible()
                    }

                    is FINetworkLoadingStatus.Done -> {
                        binding.statusImage.gone()
                        binding.tabContainerView.visible()
                    }

                    is FINetworkLoadingStatus.Error -> {
                        binding.statusImage.gone()
                        binding.tabContainerView.visible()
                        showSnackBar(event.errorMessage)
                    }

                    else -> {}
                }
            }
        }
    }
    
    private fun observeOtp() {
        mfPendingAlertConfirmationViewModel.getMfOtp().observe(viewLifecycleOwner) {
            // Unpacks the OTP response for the sheet; note that data.referenceId is passed as the
            // sheet's type argument.
            it?.contentIfNotHandled?.let { data ->
                showOtpBottomSheet(
                    data.mfOtp.otpReferenceId,
                    data.mfOtp.message,
                    data.mfOtp.triggered,
                    data.referenceId,
                    data.fiOtpIDType,
                    data.workFlow
                )
            }
        }
        mfPendingAlertConfirmationViewModel.getContactinfo().observe(viewLifecycleOwner){
            it?.contentIfNotHandled?.let { showContactInfo() }
        }
    }

    private fun showContactInfo(){
        // The sheet is shown only when Utils.isFinished reports false for the current context.
        if (!Utils.isFinished(requireContext())) {
            ContactBottomSheet.newInstance(
                getString(R.string.mf_contact_info),
                getString(R.string.mf_investor_mobile),
                true
            ).show(
                parentFragmentManager, ContactBottomSheet.TAG
            )
        }
    }
    
    private fun showOtpBottomSheet(refId: String, message: String, otpTriggered: Boolean, type: String, idType: FIOtpIDType,workFlow: String) {
        if (!Utils.isFinished(requireContext())) {
            // Hosted in childFragmentManager, unlike the contact sheet, which uses
            // parentFragmentManager.
            MFOtpBottomSheet
                .customInstance(
                    getString(R.string.mf_otp_verify),
                    EMPTY_STRING,
                    false,
                    refId,
                    message,
                    otpTriggered,
                    type,
                    idType,
                    workFlow
                ).show(childFragmentManager, MFOtpBottomSheet.TAG)
        }
    }

    private fun showSnackBar(message: String) {
        try {
            // The snackbar is anchored to the parent fragment's view, so with no parent fragment
            // or no view nothing is shown. Only a thrown exception falls back to a toast.
            parentFragment?.view?.let {
                MFUtils.showSnackBar(requireContext(), it, message)
            }
        } catch (e: Exception) {
            activity?.let {
                com.elsavo.equity.utils.Utils.showToast(it, message)
            }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun getAlertMinMaxAmount(schemeCode: String): AlertAmount? {
        // Bounds come from the map the view model built in setMinMaxAmounts, looked up by scheme
        // code.
        return mfPendingAlertConfirmationViewModel.getMinMaxAmountBySchemeCode(schemeCode)
    }

    override fun getBankName(bankId: String): String {
        TODO("Not yet implemented")
    }

    fun initRecyclerView() {
        binding.rvPendingPaymentList.also {
            val pendingAlertItem = confirmAlertItem
            // The adapter exists only when an item was passed; otherwise mAdapter stays null, and
            // onApplyClick then always shows the terms snackbar.
            mAdapter = pendingAlertItem?.let { item ->
                val isOTPAllow = mfPendingAlertConfirmationViewModel.validateWorkFlow("alert_sip_2fa") && item.folio != null
                MFPendingAlertConfirmationAdapter(
                    listOf(),
                    this,
                    this,
                    holdingProfileName = mfPendingAlertConfirmationViewModel.getProfileName(item.holdingProfileId),
                    isOTPFlowEnabled = isOTPAllow
                )
            }
            it.adapter = mAdapter
        }
    }

    fun onApplyClick(view: View) {
        // Null-safe check: a missing adapter or unaccepted terms both lead to the snackbar.
        if (mAdapter?.isTermsConditionsAccepted == true) {
            confirmAlertItem?.let {
                val folio = it.folio
                val isOTPAllow =
                    mfPendingAlertConfirmationViewModel.validateWorkFlow("alert_sip_2fa") && folio != null
                if (isOTPAllow) {
                    val idType = FIOtpIDType.Folio
                    // Requests OTP over both mobile and email, keyed by folio. Its response
                    // reaches observeOtp, which opens the sheet whose verification calls
                    // verifyOtp.
                    mfPendingAlertConfirmationViewModel.getUserOtp(
                        MFOtpRequest(FIOtpType.MobileAndEmail, folio, idType, "alert_sip_2fa"),
                        folio, idType, "alert_sip_2fa"
                    )
                } else {
                        mfPendingAlertConfirmationViewModel.addToCart(listOf(it),null)
                }
            }
        } else {
            showSnackBar(getString(R.string.mf_basket_tc))
        }
    }

    fun observeAlertAmountData() {
            mfPendingAlertConfirmationViewModel.getMfalertAmountLoaded().observe(viewLifecycleOwner) { events ->
                events.contentIfNotHandled?.takeIf { it }?.let {
                    confirmAlertItem?.let { pendingPaymentAlertDTOItem ->
                        mAdapter?.alertSchemeList = listOf(pendingPaymentAlertDTOItem)
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = getPersistentView(FragmentMfPendingPaymentAuthorisationBinding.inflate(inflater, container, false)) as FragmentMfPendingPaymentAuthorisationBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        binding.tabContainerView.margin(0F, top = 0F)
        binding.btnFooter.apply {
            btnApplySort.text = getString(R.string.confirm)
            root.visible()
            btnResetSort.gone()
            btnApplySort.visible()
            btnApplySort.setOnClickListener {
                onApplyClick(it)
            }
        }
        // Must run before initRecyclerView and setMinMaxAmounts, which both read confirmAlertItem
        // and would otherwise see null and do nothing.
        getBundleArguments()
        initRecyclerView()
        observeLoader()
        observeCartData()
        // Registered before setMinMaxAmounts starts loading, so the loaded event has an observer
        // to fill the list.
        observeAlertAmountData()
        confirmAlertItem?.let {
            mfPendingAlertConfirmationViewModel.setMinMaxAmounts(it)
        }
        observeOtp()
    }

    override fun updateAmount(position: Int, amount: Double) {
        // Position is ignored because the screen holds a single item; the amount is written onto
        // it in place.
        confirmAlertItem?.amount = amount
    }

    companion object {
        /**
         * Argument key under which the caller supplies the MFPendingAlertSipScheme.
         */
        private const val ALERT_CONFIRM_ITEM = "confirmAlertItem"
        /**
         * Extra keys read by MFPGActivity, along with the paymentFor, token and paymentSuccess
         * keys below.
         */
        private const val CART_ID = "cartId"
        private const val PAYMENT_FOR = "paymentFor"
        private const val TOKEN = "token"
        private const val PAYMENT_SUCCESS = "paymentSuccess"
        private const val EMPTY_STRING = ""
    }
    
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        // Completes the OTP branch of onApplyClick by sending the same single item to addToCart,
        // now with verifyReferenceId in place of null. The result flag is not read here.
        confirmAlertItem?.let {pendingPaymentAlertDTOItem->
            mfPendingAlertConfirmationViewModel.addToCart(listOf(pendingPaymentAlertDTOItem),verifyReferenceId)
        }
    }
}
