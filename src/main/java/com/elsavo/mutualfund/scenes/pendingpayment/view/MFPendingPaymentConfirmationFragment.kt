/*
 * Shows the confirmation screen for one pending mutual fund payment, read from the "confirmItem"
 * argument, and turns the confirm tap into either an OTP request or a cart submission through the
 * activity-scoped view model. onViewCreated registers observers on the view model's one-shot
 * events. Loading status swaps the list container and the status image, a scheme-loaded event
 * builds the list, an OTP event opens the OTP sheet, a contact-info event opens the contact sheet,
 * and cart data launches the payment gateway. When the OTP sheet calls verifyOtp, the cart request
 * is rebuilt with the verify reference id and submitted. The payment activity is started through a
 * lifecycle observer registered in onCreate, and its result refreshes the caller and navigates
 * home.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.dashboard.nominee.bottomsheet.StepUpSipInstallmentBottomSheet
import com.elsavo.databinding.FragmentMfPendingPaymentAuthorisationBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.dialog.ContactBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.investment.MFPGActivity
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.LastItemDecoration
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.MFPendingPaymentconfirmationAdapter
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.callback.MFPendingPaymentConfirmationListener
import com.elsavo.mutualfund.scenes.pendingpayment.viewModel.MFPendingPaymentConfirmationViewModel
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFPendingPaymentScheme
import com.elsavo.mutualfund.services.model.MFPendingPaymentSchemeDetail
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
 * Acts as the adapter's callback for terms, regulation, bank name and amount events, and as the
 * OTP sheet's verification listener.
 */
class MFPendingPaymentConfirmationFragment : MFBaseFragment(),
    MFPendingPaymentConfirmationListener, OtpVerifyListener {
    /**
     * Assigned in onCreateView, so nothing may touch it earlier.
     */
    private lateinit var binding: FragmentMfPendingPaymentAuthorisationBinding
    /**
     * Built once by initRecyclerView and stays null when the scheme or its detail is missing. The
     * confirm button then falls through to the terms snackbar.
     */
    private var mAdapter: MFPendingPaymentconfirmationAdapter? = null
    /**
     * Filled in onViewCreated; every flow below does nothing when it is null.
     */
    private var mfPendingPaymentScheme: MFPendingPaymentScheme? = null
    /**
     * Created in onCreate, before any view exists, so gotoPaymentGateway can always reach it.
     */
    lateinit var observer: MyLifecycleObserver
    /**
     * Scoped to the hosting activity; observers read contentIfNotHandled so each posted event acts
     * once.
     */
    private val viewModel: MFPendingPaymentConfirmationViewModel by activityViewModels()

    /**
     * Also used as the screen name sent to analytics.
     */
    private val TAG = "MFPendingPaymentConfirmationFragment"

    private fun getBundleArguments(){
        mfPendingPaymentScheme = arguments?.getParcelable("confirmItem")
    }

    /**
     * Falls back to an empty string when the view model has no token.
     */
    private fun getToken(): String {
        return viewModel.getToken() ?: ""
    }

    /**
     * Tracks the screen, builds the gateway intent with the cart id, token and fixed payment
     * flags, and launches it. It then pops this fragment; any exception is logged and swallowed.
     */
    private fun gotoPaymentGateway(cartId: String) {
        try {
            MFAnalytics.trackScreen(requireActivity(), getString(R.string.MFPendingPaymentConfirmationFragment_payment))
            val intent = Intent(requireActivity(), MFPGActivity::class.java)
            intent.putExtra("cartId", cartId)
            intent.putExtra("paymentFor", 108)
            intent.putExtra("token", getToken())
            intent.putExtra("paymentSuccess", true)
            // The launch happens before the back press, and the result is handled by the observer
            // using the activity and nav controller captured in onCreate.
            observer.openPaymentGatway(intent)
            requireActivity().onBackPressed()
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * True only when the detail type matches an enabled workflow. PortfolioSip needs "power_sip",
     * while Sip and Oti need "sip_oti_2fa". For example, a Sip with only "power_sip" enabled gives
     * false, and a null scheme gives false. The result is handed to the adapter.
     */
    private fun isOTPEnabled() : Boolean{
        return  ((mfPendingPaymentScheme?.schemeDetail is MFPendingPaymentSchemeDetail.PortfolioSip && viewModel.validateWorkFlow("power_sip")) ||
                    (mfPendingPaymentScheme?.schemeDetail is MFPendingPaymentSchemeDetail.Sip && viewModel.validateWorkFlow("sip_oti_2fa")) ||
                    (mfPendingPaymentScheme?.schemeDetail is MFPendingPaymentSchemeDetail.Oti && viewModel.validateWorkFlow("sip_oti_2fa")))
    }

    /**
     * Sip schemes go to the view model first, and the list is built when observeMfSchemeData sees
     * the loaded event. Other types build the list at once.
     */
    private fun loadMFSchemeData() {
        val schemeDetail = mfPendingPaymentScheme?.schemeDetail
        if (schemeDetail is MFPendingPaymentSchemeDetail.Sip) {
            viewModel.setMFSchemesData(schemeDetail.pendingPaymentSIPInvestmentForm.schemes)
        } else {
            initRecyclerView()
        }
    }

    /**
     * Each unhandled cart response opens the payment gateway with its cart id.
     */
    private fun observeCartData(){
        viewModel.getCartData().observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { cartDataResponse->
                gotoPaymentGateway(cartDataResponse.cartId)
            }
        }
    }

    /**
     * Loading hides the list container and shows the status image. Done and Error reverse this,
     * and Error also shows its message. An already-handled event or any other status changes
     * nothing.
     */
    private fun observeLoader() {
        viewModel.isLoading().observe(viewLifecycleOwner) {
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
                    showSnackBar(status.errorMessage)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Only an unhandled true value builds the list.
     */
    private fun observeMfSchemeData() {
        viewModel.getMfSchemeDataLoaded().observe(viewLifecycleOwner) {
            if (it.contentIfNotHandled == true) {
                initRecyclerView()
            }
        }
    }

    /**
     * Forwards the OTP reference id, message and triggered flag, plus the reference id, id type
     * and workflow echoed back from the request, to the sheet.
     */
    private fun observeOtp() {
        viewModel.getMfOtp().observe(viewLifecycleOwner) { mfOtpEvent ->
            mfOtpEvent?.let {
                mfOtpEvent.contentIfNotHandled?.let {
                    showOtpBottomSheet(
                        it.mfOtp.otpReferenceId,
                        it.mfOtp.message,
                        it.mfOtp.triggered,
                        it.referenceId,
                        it.fiOtpIDType,
                        it.workFlow
                    )
                }
            }
        }

        // Any unhandled contact-info event opens the contact sheet; its content is not used.
        viewModel.getContactinfo().observe(viewLifecycleOwner) {
            it?.let {
                if (it.contentIfNotHandled != null) {
                    showContactInfo()
                }
            }
        }
    }

    /**
     * Decides between OTP and a direct cart submission. With "sip_oti_2fa" disabled, every type
     * goes straight to the cart. Otherwise an id value and type are chosen from the first scheme
     * or the holding profile, and an OTP is requested when both are set.
     */
    private fun pendingPaymentItemConfirm() {
        mfPendingPaymentScheme?.let {
            var idType: FIOtpIDType? = null
            var idValue: String? = null
            // Starts as "sip_oti_2fa" and is replaced by "vip" or "power_sip". Because it only
            // ever receives literals, it is never null below.
            var workflow: String? = "sip_oti_2fa"
            if (viewModel.validateWorkFlow("sip_oti_2fa")){
                if (it.schemeDetail is MFPendingPaymentSchemeDetail.Oti && viewModel.validateWorkFlow("sip_oti_2fa")) {
                    // Only the first scheme is checked. A VIP investment uses its folio, or the
                    // holding profile id when the folio is empty or "-". For example, folio "-"
                    // yields HoldingProfileID.
                    if ((it.schemeDetail as MFPendingPaymentSchemeDetail.Oti).pendingPaymentOneTimeInvestmentForm.schemes[0].investmentSubType == "VIP") {
                        idValue = (it.schemeDetail as MFPendingPaymentSchemeDetail.Oti).pendingPaymentOneTimeInvestmentForm.schemes[0].folio
                        workflow = "vip"
                        if (idValue.isNullOrEmpty() || idValue == "-") {
                            idValue = it.holdingProfileId
                            idType = FIOtpIDType.HoldingProfileID
                        }else{
                            idType = FIOtpIDType.Folio
                        }
                    } else {
                        // A non-VIP one-time investment is identified by the first scheme's folio
                        // group id.
                        idValue =
                            (it.schemeDetail as MFPendingPaymentSchemeDetail.Oti).pendingPaymentOneTimeInvestmentForm.schemes[0].folioGroupId
                        idType = FIOtpIDType.FolioGroupID
                    }
                } else if (it.schemeDetail is MFPendingPaymentSchemeDetail.Sip &&
                    viewModel.validateWorkFlow("sip_oti_2fa")
                ) {
                    idValue = (it.schemeDetail as MFPendingPaymentSchemeDetail.Sip).pendingPaymentSIPInvestmentForm.schemes[0].folioGroupId
                    idType = FIOtpIDType.FolioGroupID
                } else if (it.schemeDetail is MFPendingPaymentSchemeDetail.PortfolioSip) {
                    if (viewModel.validateWorkFlow("power_sip")) {
                        workflow = "power_sip"
                        when ((it.schemeDetail as MFPendingPaymentSchemeDetail.PortfolioSip).mfPortfolio.portfolioSipType.value) {
                            "powersip_passive", "powersip_active" -> {
                                idValue = it.holdingProfileId
                                idType = FIOtpIDType.HoldingProfileID
                            }

                            else -> CrashlyticsUtils.logHandledException(Throwable("${(it.schemeDetail as MFPendingPaymentSchemeDetail.PortfolioSip).mfPortfolio.portfolioSipType.value} not supported in pending payment "))
                        }
                    }
                }
                // A Sip or Oti with a blank id value is blocked with the folio group error. Any
                // other type always passes this check.
                if ((it.schemeDetail !is MFPendingPaymentSchemeDetail.Sip &&
                            it.schemeDetail !is MFPendingPaymentSchemeDetail.Oti)
                    || !(idValue.isNullOrBlank())
                ) {
                    // The request asks for MobileAndEmail delivery. The id value, type and
                    // workflow are also passed separately so they return in the OTP event.
                    if (idValue != null && idType != null && workflow!=null) {
                        viewModel.getUserOtp(
                            MFOtpRequest(
                                FIOtpType.MobileAndEmail,
                                idValue,
                                idType,
                                workflow
                            ), idValue, idType, workflow
                        )
                    } else {
                        val cartRequest = viewModel.getMFCartRequest(it)
                        viewModel.addToCart(cartRequest)
                    }
                }
                else{
                    showSnackBar(getString(R.string.mf_pending_payment_folio_grp_id_errormsg_fi))
                }
            }else{
                val cartRequest = viewModel.getMFCartRequest(it)
                cartRequest?.let { cartRequest ->
                    viewModel.addToCart(cartRequest)
                }
            }
        }

    }

    /**
     * Skips when the context is finished; the sheet goes on the parent fragment manager.
     */
    private fun showContactInfo() {
        if (Utils.isFinished(requireContext())) return
        val title = getString(R.string.mf_contact_info)
        val description = getString(R.string.mf_investor_mobile)
        ContactBottomSheet.newInstance(title, description, true)
            .show(
                parentFragmentManager,
                ContactBottomSheet.TAG
            )
    }

    /**
     * Returns early when a sheet with this tag is already attached, so repeated taps do not stack
     * sheets. The sheet's callback opens the terms screen with the step-up explanation document.
     */
    fun showInstallmentInfo(stepUp: MFStepupSIP) {
        if(MFUtils.isBottomSheetAdded(childFragmentManager,StepUpSipInstallmentBottomSheet.TAG)) return
        val titleEnabled = true
        val stepUpSipInstallmentBottomSheet =
            StepUpSipInstallmentBottomSheet.newInstance(titleEnabled, stepUp)
        stepUpSipInstallmentBottomSheet.show(
            childFragmentManager,
            StepUpSipInstallmentBottomSheet.TAG
        )
        stepUpSipInstallmentBottomSheet.setCallBack {
            findNavController().safeNavigate(MFPendingPaymentConfirmationFragmentDirections.actionMFPendingConfirmToMFTermsAndConditionsFragment(
                    "https://cdn.mfapp.example/postlogin/images/howitsworks_stepup_percentage.pdf",
                    getString(R.string.how_it_works)
                ))
        }
    }

    /**
     * Skips when the context is finished. The sheet cannot be dismissed and has an empty
     * description.
     */
    private fun showOtpBottomSheet(
        referenceId: String,
        message: String,
        triggered: Boolean,
        idType: String,
        idTypeValue: FIOtpIDType,
        workflow: String
    ) {
        if (Utils.isFinished(requireContext())) return
        MFOtpBottomSheet.customInstance(
            getString(R.string.mf_otp_verify),
            resDescription = "",
            canDismiss = false,
            referenceId,
            message,
            triggered,
            idType,
            idTypeValue,
            workflow
        )
            .show(
                childFragmentManager,
                MFOtpBottomSheet.TAG
            )
    }

    /**
     * Anchors the snackbar to the parent fragment's view, so nothing shows when there is no parent
     * or it has no view. A thrown exception falls back to a toast and is logged.
     */
    private fun showSnackBar(errorMessage: String) {
        try {
            parentFragment?.view?.let { MFUtils.showSnackBar(requireContext(), it, errorMessage) }
        } catch (e: Exception) {
            activity?.let { com.elsavo.equity.utils.Utils.showToast(it, errorMessage) }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Returns an empty string when the view model has no name for the bank.
     */
    override fun getBankName(bankId: String): String {
        return viewModel.getBankName(bankId).orEmpty()
    }

    /**
     * Can be called from both loading paths. The adapter is built only once and reattached on each
     * call, with an empty profile name when none is known.
     */
    fun initRecyclerView() {
        val rvPendingPaymentList = binding.rvPendingPaymentList
        if (mAdapter == null) {
            ifNotNull(
                mfPendingPaymentScheme?.schemeDetail,
                mfPendingPaymentScheme
            ) { schemeDetail__, scheme__ ->
                val otpEnabled = isOTPEnabled()
                mAdapter = MFPendingPaymentconfirmationAdapter(
                    schemeDetail__,
                    viewModel.getProfileName(scheme__.holdingProfileId).orEmpty(),
                    scheme__.paymentId,
                    this,
                    otpEnabled
                ) { stepUp ->
                    showInstallmentInfo(stepUp)
                }
            }
        }
        rvPendingPaymentList.adapter = mAdapter
        // Adds the bottom spacing decoration only when none exists yet, so repeated calls do not
        // stack padding.
        if ((0 until rvPendingPaymentList.itemDecorationCount).none { rvPendingPaymentList.getItemDecorationAt(it) is LastItemDecoration }) {
            rvPendingPaymentList.addItemDecoration(
                LastItemDecoration(
                    rvPendingPaymentList.resources.getDimension(
                        R.dimen._50sdp
                    ).toInt()
                )
            )
        }
    }

    /**
     * Adding the observer here lets its onCreate register the payment launcher while the fragment
     * is being created, before any launch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityResultRegistry =
            requireActivity().activityResultRegistry

        observer = MyLifecycleObserver(
            activityResultRegistry,
            requireActivity(),
            findNavController()
        )
        lifecycle.addObserver(observer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is whatever getPersistentView returns for the fresh inflation, cast back to
        // this binding type.
        binding =
            getPersistentView(
                FragmentMfPendingPaymentAuthorisationBinding.inflate(
                    inflater,
                    container,
                    false
                )
            ) as FragmentMfPendingPaymentAuthorisationBinding

        return binding.root
    }

    /**
     * Opens the terms screen with the regulator's two-factor authentication circular. The title
     * falls back to a literal when the context is null.
     */
    override fun onSEBIRegulationClickSelection() {
        findNavController().safeNavigate(MFPendingPaymentConfirmationFragmentDirections.actionMFPendingConfirmToMFTermsAndConditionsFragment(
                "https://www.sebi.gov.in/legal/circulars/sep-2022/two-factor-authentication-for-transactions-in-units-of-mutual-funds_63557.html",
                context?.getString(R.string.sebi_regulation) ?: "SEBI Regulation"
            )
        )
    }

    override fun onTermsAndConditionsSelection() {
        findNavController().safeNavigate(MFPendingPaymentConfirmationFragmentDirections.actionMFPendingPaymentConfirmationFragmentToMFTermsAndConditionsFragment()
        )
    }

    /**
     * Arguments are read before loadMFSchemeData, and observeMfSchemeData is registered before it,
     * so the loaded event is observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)

        binding.btnFooter.btnApplySort.text = getString(R.string.confirm)
        binding.btnFooter.root.visible()
        binding.btnFooter.btnResetSort.gone()
        binding.btnFooter.btnApplySort.visible()
        binding.btnFooter.btnApplySort.setOnClickWithDebounce {
            // Confirming needs a built adapter with terms accepted. Otherwise the user sees the
            // terms message and the list scrolls to its last row, or position 0 when there is no
            // adapter.
            if ((mAdapter != null) && (mAdapter!!.isTermsConditionsAccepted)) {
                pendingPaymentItemConfirm()
            } else {
                showSnackBar(getString(R.string.mf_basket_tc))
                binding.rvPendingPaymentList.scrollToPosition(
                    mAdapter?.itemCount?.minus(1) ?: 0
                )
            }
        }
        getBundleArguments()
        observeLoader()
        observeCartData()
        observeMfSchemeData()
        loadMFSchemeData()
        observeOtp()
    }

    /**
     * Amount changes from the adapter are ignored.
     */
    override fun updateAmount(position: Int, amount: Double) {

    }

    /**
     * The result flag is not checked. Each call rebuilds the cart request with the verify
     * reference id and submits it when it is not null.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        mfPendingPaymentScheme?.let { pendingPaymentItem ->
            val cartRequest =
                viewModel.getMFCartRequest(pendingPaymentItem,verifyReferenceId)
            cartRequest?.let { cartRequest ->
                viewModel.addToCart(cartRequest)
            }
        }

    }

    /**
     * Holds the payment launcher on the activity's result registry, with the activity and nav
     * controller needed to act on the result.
     */
    class MyLifecycleObserver(
        private val registry: ActivityResultRegistry,
        private var activity: FragmentActivity,
        private val navController: NavController
    ) : DefaultLifecycleObserver {
        /**
         * Set in onCreate; calling openPaymentGatway before that throws an uninitialized-property
         * exception.
         */
        lateinit var paymentActivityResult: ActivityResultLauncher<Intent>

        /**
         * Registers under the fixed key "key" with the start-for-result contract.
         */
        override fun onCreate(owner: LifecycleOwner) {
            this.paymentActivityResult =
                registry.register(
                    "key", ActivityResultContracts.StartActivityForResult()
                ) {
                    // Acts on any result that carries intent data, whatever its result code. It
                    // posts a "refresh" flag under "mf" on the activity's fragment manager and
                    // then navigates home, logging any exception.
                    if(it.data!=null){
                        try {
                            activity.supportFragmentManager.setFragmentResult(
                                "mf",
                                bundleOf("refresh" to true)
                            )
                            navController.safeNavigate(MFPendingPaymentConfirmationFragmentDirections.actionMFPendingPaymentConfirmationFragmentToMFHomeFragment())
                        }catch (e: Exception) {
                            CrashlyticsUtils.logHandledException(e)
                        }
                    }

                }
        }

        fun openPaymentGatway(intent: Intent) {
            paymentActivityResult.launch(intent)
        }

    }

}
