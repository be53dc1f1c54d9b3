/*
 * Shows a confirmation screen for redeeming a mutual fund holding and submits the redemption.
 * Navigation arguments and the activity-scoped RedeemViewModel fill the view in onViewCreated.
 * Tapping proceed disables the button and takes either the insta or the regular path; either path
 * may first request an OTP and show MFOtpBottomSheet, which reports back through verifyOtp.
 * getRedeem then builds a RedeemRequest for fetchRedeem, and the LiveData observers set up in
 * observeFolioBanks show success or failure dialogs, log analytics and re-enable the button. The
 * fields redeemValue, redeemAmount and remainingAmount steer an insta redemption that can fall
 * back to a regular one.
 */
package com.elsavo.mutualfund.scenes.redeem.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.analytics.singular.SingularEventUtils
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.FragmentRedeemConfirmBinding
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.dialog.ContactBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.redeem.viewModel.RedeemViewModel
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFRedeemMode
import com.elsavo.mutualfund.services.model.enumeration.MFRedeemOption
import com.elsavo.mutualfund.services.model.enumeration.MFRedemptionType
import com.elsavo.mutualfund.services.network.request.RedeemRequest
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import org.json.JSONObject

/**
 * Implements OtpVerifyListener so that verifyOtp can resume the redemption once OTP verification
 * reports a result.
 */
class RedeemConfirmFragment : MFBaseFragment(),OtpVerifyListener {

    /**
     * Also used as the screen name passed to trackScreen in onViewCreated.
     */
    private val TAG = RedeemConfirmFragment::class.java.simpleName

    /**
     * Stays empty unless the navigation arguments carry a holding profile id. It is used for the
     * scheme lookup, the profile name and every RedeemRequest built here.
     */
    private var holdingProfileId = ""
    /**
     * Assigned in onCreateView. Every observer and click handler reads it, so none of them may run
     * before the view exists.
     */
    lateinit var binding: FragmentRedeemConfirmBinding
    /**
     * Scoped to the activity, so instaRedeem, folio, workFlow and the other values it holds are
     * shared with other screens until clearData runs in onDestroyView.
     */
    private val viewModel: RedeemViewModel by activityViewModels()
    /**
     * Set only when the navigation arguments contain a scheme. getOtp and both request builders
     * read it, so it must be set before proceed is tapped.
     */
    private lateinit var investScheme: MFInvestedScheme
    /**
     * Copied from viewModel.redeemMode in onViewCreated. It drives the amount label in setRedeemBy
     * and is sent as redeemMode in every request.
     */
    private var redeemMode: MFRedeemMode? = null
    var redeemValue: String? = null
    var redeemAmount: String? = null
    var remainingAmount: String? = null
    // Re-enables the proceed button after a short delay
    fun enableProceed() {
        // The 1800 ms delay matches the debounce window set on the proceed button in
        // onViewCreated.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                binding.btnProceed.enable()
            }, 1800L
        )
    }
    /**
     * Stores folio and workflow on the view model before requesting the OTP. The mfOtp observer
     * passes both to the OTP sheet and ignores the response if either is null.
     */
    private fun getOtp(folioNo: String, workflow: String) {
        viewModel.apply {
            folio=folioNo
            this.workFlow=workflow
            getUserOTP(
                MFOtpRequest(
                    FIOtpType.MobileAndEmail, folioNo, FIOtpIDType.Folio, workflow
                )
            )
        }
    }
    /**
     * Called with a null reference from navigateRedeem and from the insta-failure retry callback,
     * and with the verify reference id from verifyOtp.
     */
    fun getRedeem(instaRedeem: Boolean,otpReferenceId: String?){
        if (instaRedeem) {
            validateInstaRedemption(otpReferenceId)
        } else {
            validateRedemption(otpReferenceId)
        }
    }
    /**
     * For insta redemption the redeem-mode rows are hidden and the amount label is filled from the
     * arguments. If both values are present, redeemAmount is written last and wins: redeemValue
     * "500" with redeemAmount "300" shows 300. A non-numeric value throws, and the try in
     * initializeView catches it.
     */
    private fun initalizeRedeemValue(navArgs: RedeemConfirmFragmentArgs, investedScheme: MFInvestedScheme) {
        if (viewModel.instaRedeem) {
            gone(binding.vLine8)
            gone(binding.tvRedem)
            gone(binding.ilRedemValue)
            gone(binding.tvRedem)
            navArgs.redeemValue?.let {
                redeemValue = it
                binding.tvAmt.text = getString(R.string.mf_redeem_amount, Utils.getRupeeFormattedString(requireContext(), it.toDouble()))
            }
            navArgs.redeemAmount?.let {
                redeemAmount = it
                binding.tvAmt.text = getString(R.string.mf_redeem_amount, Utils.getRupeeFormattedString(requireContext(), it.toDouble()))
            }

        } else {
            // Regular redemption labels the amount from redeemMode instead of from the arguments.
            setRedeemBy(investedScheme)
        }
    }
    private fun initializeView() {
        // With no arguments, navArgs is null and the screen stays unfilled.
        val navArgs: RedeemConfirmFragmentArgs? = arguments?.let { RedeemConfirmFragmentArgs.fromBundle(it) }
        navArgs?.holdingProfileId?.let { holdingProfileId = (it) }
        navArgs?.investScheme?.let {
            investScheme = it
            // The bank text and the balance are set before the try, so they survive an exception
            // thrown later in this block.
            navArgs.redemptionBank?.let {
                binding.ilRedemptionBankValue.text=it
            }
            navArgs.balanceAmount?.let {
                remainingAmount=it
            }
            try {
                // The logo loads only when the scheme lookup for this holding profile finds an AMC
                // code.
                viewModel.getInvestedSchemesByHoldingProfileID(it.schemeCode, holdingProfileId)?.scheme?.amcCode?.let { amcCode ->
                    MFUtils.loadLogo(binding.ivSchemeLogo, "https://cdn.example/amc_logo/", amcCode)
                }
                binding.tvSchemeName.text = investScheme.schemeName
                // The shared template takes a rupee-formatted amount and a units string, here the
                // redeemable portion of the holding.
                binding.tvAvailAmtUntValue.text = String.format(requireContext().getString(R.string.mf_avaialble_amt_unt), Utils.getRupeeFormattedString(requireContext(), it.redemption.amount), it.redemption.unitsFormatted)
                // The total row is filled only when currentAmount is present.
                it.currentAmount?.let { currentAmount ->
                    binding.tvTtlAmountUnitsValue.text = String.format(requireContext().getString(R.string.mf_avaialble_amt_unt),
                        Utils.getRupeeFormattedString(requireContext(), currentAmount.toDouble()), it.unitsFormatted)
                }
                binding.ilFolioValue.text = it.folio
                binding.ilRedemValue.text = redeemMode?.value
                initalizeRedeemValue(navArgs, it)
                // Builds three coloured segments: the profile name, the portfolio label and the
                // goal name. The colour set depends on whether the dark theme is active.
                val formattedText = if (MFUtils.isDarkTheme()) {
                    "<font color=${ContextCompat.getColor(requireContext(), R.color.light_gray_bg)}>${viewModel.repo.getProfileNameById(holdingProfileId)}</font> <font color=${ContextCompat.getColor(requireContext(), R.color.spanish_gray)}>${requireContext().getString(
                        R.string.mf_portfolio_text)}</font><font color=${ContextCompat.getColor(requireContext(), R.color.color_primary)}> ${it.goalName} </font>"
                } else {
                    "<font color=${ContextCompat.getColor(requireContext(), R.color.black_shade)}>${viewModel.repo.getProfileNameById(holdingProfileId)}</font> <font color=${ContextCompat.getColor(requireContext(), R.color.bermuda_grey)}>${requireContext().getString(
                        R.string.mf_portfolio_text)}</font><font color=${ContextCompat.getColor(requireContext(), R.color.black_shade)}> ${it.goalName} </font>"
                }
                binding.tvInvested.text = HtmlCompat.fromHtml(formattedText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } catch (exception: Exception) {
                CrashlyticsUtils.logHandledException(exception)
            }
        }
    }

    /**
     * Skips the OTP step, so the request carries no OTP reference.
     */
    private fun navigateRedeem() = getRedeem(viewModel.instaRedeem, null)

    private fun observeFolioBanks() {
        // Each observer below acts only when contentIfNotHandled returns a non-null value.
        viewModel.contactinfo.observe(viewLifecycleOwner) {
            it?.contentIfNotHandled?.let {
                binding.btnProceed.enable()
                showContactInfo()
            }
        }
        viewModel.mfOtp.observe(viewLifecycleOwner) {
            it?.contentIfNotHandled?.let {
                viewModel.apply {
                    // folio and workFlow are set by getOtp just before the OTP request. The button
                    // is re-enabled only when both are present.
                    if (folio != null && workFlow!=null) {
                        showOtpBottomSheet(
                            it.otpReferenceId,
                            it.message,
                            it.triggered,
                            folio!!,
                            FIOtpIDType.Folio,
                            workFlow!!)
                        binding.btnProceed.enable()
                    }
                }
            }
        }
        // Handles the redemption response. On success with instaRedeem set, a null remainingAmount
        // means a plain insta success. A non-null remainingAmount with a null redeemValue also
        // counts as success. When both are set, a failure dialog offers a retry that switches
        // instaRedeem to false and resends as a regular redemption. Example: remainingAmount
        // "2000" and redeemValue "5000" show the insta failure, and the retry's response then goes
        // through the non-insta branch.
        viewModel.redeem.observe(viewLifecycleOwner) {
            it?.contentIfNotHandled?.let { response ->
                viewModel.also {
                    if (response.result) {
                        // redeemAmount is cleared after any successful insta response, whichever
                        // sub-branch follows.
                        if (viewModel.instaRedeem) {
                            if (redeemAmount != null) {
                                redeemAmount=null
                            }
                            if (remainingAmount == null) {
                                binding.btnProceed.enable()
                                redeemValue=null
                                val currentTime = it.getRedeemCutOff()
                                // The success dialog and the analytics event need a non-null
                                // cut-off time from getRedeemCutOff.
                                if (currentTime != null && !Utils.isFinished(requireContext())) {
                                    sendEventToSingular(it.redeemRequests)
                                    val instaRedeem = it.instaRedeem
                                    MFRedeemSuccess.newInstance(instaRedeem, getString(R.string.mf_redeem_success), currentTime,false).show(parentFragmentManager,
                                        MFRedeemSuccess.TAG)
                                }
                            }
                                else{
                                if (redeemValue == null) {
                                    remainingAmount=null
                                    binding.btnProceed.enable()
                                    val currentTime = it.getRedeemCutOff()
                                    if (currentTime != null && !Utils.isFinished(requireContext())) {
                                        sendEventToSingular(it.redeemRequests)
                                        val instaRedeem = it.instaRedeem
                                        MFRedeemSuccess.newInstance(instaRedeem, getString(R.string.mf_redeem_success), currentTime,false).show(parentFragmentManager,
                                            MFRedeemSuccess.TAG)
                                    }
                                } else {
                                    redeemValue=null
                                    if(!Utils.isFinished(requireContext()))
                                        MFRedeemFailure.newInstance(getString(R.string.mf_redeem_failure),getString(R.string.mf_insta_redemption_failure),false,true).apply {
                                            setCallback {
                                                // Here it refers to the view model, so the retry
                                                // permanently switches the shared state to a regular
                                                // redemption before resending.
                                                it.instaRedeem=false
                                                getRedeem(it.instaRedeem, null)
                                            }
                                        }.show(parentFragmentManager,MFRedeemFailure.TAG)
                                    binding.btnProceed.enable()
                                }
                            }
                        } else {
                            // The delayed enableProceed runs when the cut-off is null, or when it
                            // is present and Utils.isFinished reports false.
                            redeemValue=null
                            it.getRedeemCutOff()?.let { cutOff ->
                                if (!Utils.isFinished(requireContext())) {
                                    sendEventToSingular(it.redeemRequests)
                                    val instaRedeem = it.instaRedeem
                                    MFRedeemSuccess.newInstance(instaRedeem, getString(R.string.mf_redeem_success), cutOff,false).show(parentFragmentManager,
                                        MFRedeemSuccess.TAG)
                                    enableProceed()
                                }
                            } ?: run { enableProceed() }

                        }
                    } else {
                        // A failed result shows the generic redemption failure, passing the
                        // current instaRedeem flag to the dialog.
                        if (!Utils.isFinished(requireContext())) {
                            MFRedeemFailure.newInstance(getString(R.string.mf_redeem_failure),getString(R.string.redemption_failure),it.instaRedeem,true).show(parentFragmentManager,MFRedeemFailure.TAG)
                        }
                        binding.btnProceed.enable()
                    }
                }
            }
        }
        viewModel.snackBarError.observe(viewLifecycleOwner) {
            // A null error is ignored. Otherwise the button is re-enabled and the message is
            // shown.
            it?.let {
                binding.btnProceed.enable()
                MFUtils.showSnackBar(requireContext(), binding.root, it)
            } ?: return@observe
        }
        // Loading shows the loader. Done hides it. Error hides it and shows the error message. Any
        // other status leaves the loader unchanged.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            it?.let { finIetNetworkLoadingStatus ->
                val isLoading: Boolean = finIetNetworkLoadingStatus == FINetworkLoadingStatus.Loading
                if (isLoading) {
                    visible(binding.ilLoader.root)
                } else if (finIetNetworkLoadingStatus == FINetworkLoadingStatus.Done) {
                    gone(binding.ilLoader.root)
                } else if (finIetNetworkLoadingStatus is FINetworkLoadingStatus.Error) {
                    gone(binding.ilLoader.root)
                    context?.let {
                        MFUtils.showSnackBar(it, binding.root, finIetNetworkLoadingStatus.errorMessage)
                    }
                }
            } ?: return@observe
        }
    }
    /**
     * Logs one redemption_booked event per request. Amount is sent when the request has an amount;
     * otherwise Quantity is sent with its units, and Mode records which of the two was used.
     */
    fun sendEventToSingular(response: List<RedeemRequest>) {
        response.forEach { request ->
            val eventData = JSONObject()
            request.amount?.let {
                eventData.put("Amount",
                SingularEventUtils.getTransactionAmount(it)) } ?: run {
                eventData.put("Quantity",request.units)
            }
            eventData.put("Scheme code", request.schemeCode)
            eventData.put("Type",request.redeemMode?.value)
            eventData.put("Mode", if(request.amount != null) "Amount" else
                "Unit")
            MFAnalytics.logEventsForSingularEventAnalytics("redemption_booked", eventData)
        }
    }
    /**
     * Full shows the redeemable units. Partial shows either a rupee-formatted amount or a unit
     * count, depending on its option. A null mode leaves the label unchanged.
     */
    private fun setRedeemBy(investedScheme: MFInvestedScheme) {
        when (redeemMode) {
            is MFRedeemMode.Full -> binding.tvAmt.text = getString(R.string.mf_redeem_unit, investedScheme.redemption.unitsFormatted)
            is MFRedeemMode.Partial -> {
                val redeemOption = (redeemMode as MFRedeemMode.Partial).redeemOption
                when (redeemOption) {
                    is MFRedeemOption.Amount -> binding.tvAmt.text = getString(R.string.mf_redeem_amount, Utils.getRupeeFormattedString(requireContext(), redeemOption.value))
                    is MFRedeemOption.Unit -> binding.tvAmt.text = requireContext().getString(R.string.mf_redeem_unit).format(redeemOption.value)
                }
            }
            else -> {
            }
        }
    }
    private fun showContactInfo() {
        // The sheet is shown only when Utils.isFinished reports false for the context.
        if (!Utils.isFinished(requireContext()))
            ContactBottomSheet.newInstance(getString(R.string.mf_contact_info),getString(
                R.string.mf_investor_mobile), true).show(parentFragmentManager, ContactBottomSheet.TAG)
    }
    /**
     * The idType parameter receives the folio number, and idTypeValue receives FIOtpIDType.Folio.
     */
    private fun showOtpBottomSheet(
        referenceId: String?,
        message: String?,
        triggered: Boolean,
        idType: String,
        idTypeValue:FIOtpIDType,
        workflow: String
    ) {
        // Uses childFragmentManager, unlike the other dialogs here, which use
        // parentFragmentManager.
        if (!Utils.isFinished(requireContext()))
            MFOtpBottomSheet.customInstance(
                getString(R.string.mf_otp_verify), "",false,
                referenceId.orEmpty(), message.orEmpty(), triggered, idType , idTypeValue,workflow
            ).show(childFragmentManager, MFOtpBottomSheet.TAG)
    }
    /**
     * The technical-issue failure appears only when both redeemable and serviceEnabled are false.
     * Otherwise an OTP is requested when validateWorkFlow accepts the insta workflow. The one
     * exception is when both remainingAmount and redeemValue are set: then the request goes
     * straight out with no OTP.
     */
    private fun validateInstaRedeem() {
        if (!viewModel.redeemable && !viewModel.serviceEnabled) {
            if (!Utils.isFinished(requireContext())) {
                MFRedeemFailure.newInstance(getString(R.string.mf_redeem_failure),getString(R.string.redemption_technical_issue),viewModel.instaRedeem,true).show(parentFragmentManager,MFRedeemFailure.TAG)
                binding.btnProceed.enable()
            } else binding.btnProceed.enable()
        } else {
            if (remainingAmount == null) {
                if (viewModel.validateWorkFlow(getString(R.string.insta_redemption)))
                    getOtp(investScheme.folio,getString(R.string.insta_redemption))
                else
                    navigateRedeem()
            } else {
                if (redeemValue == null) {
                    if (viewModel.validateWorkFlow(getString(R.string.insta_redemption)))
                        getOtp(investScheme.folio,getString(R.string.insta_redemption))
                    else
                        navigateRedeem()
                } else {
                    navigateRedeem()
                }
            }
        }

    }
    private fun validateInstaRedemption(otpReferenceId: String?) {
        // Starts as an insta redemption. A non-null remainingAmount switches it to regular below.
        var redeemType: MFRedemptionType = MFRedemptionType.invoke("insta-redemption")
        // The three blocks run in order and each overwrites viewModel.redeemMode, so redeemValue
        // beats remainingAmount, which beats redeemAmount. Example: redeemAmount "300" with
        // remainingAmount "200" leaves a Partial Amount of 200 with the type set to regular.
        redeemAmount?.let {
            viewModel.redeemMode = MFRedeemMode.Partial(redeemOption = MFRedeemOption.Amount(it.toDouble()))
        }
        remainingAmount?.let {
            redeemType = MFRedemptionType.invoke("regular")
            viewModel.redeemMode = MFRedeemMode.Partial(redeemOption = MFRedeemOption.Amount(it.toDouble()))
        }
        redeemValue?.let {
            viewModel.redeemMode = MFRedeemMode.Partial(redeemOption = MFRedeemOption.Amount(it.toDouble()))
        }
        // The request is sent only when both bankId and questionnaireId are present. A null bankId
        // re-enables the button instead.
        investScheme.bankId?.let { bankId ->
            viewModel.questionnaireId?.let { questionnaireId ->
                viewModel.fetchRedeem(
                    RedeemRequest(
                        holdingProfileId, investScheme.folio, investScheme.goalId, investScheme.goalName, investScheme.scheme?.amcCode, investScheme.schemeCode,
                        investScheme.schemeName, redeemMode = redeemMode, dividendOption = investScheme.dividendOption, option = investScheme.option,
                        bankId = bankId, redemptionType = redeemType,
                        otpReferenceId = otpReferenceId, questionnaireReferenceId = questionnaireId, verifyReferenceId = viewModel.verifyReferenceId
                       )
                )
            }
        } ?: run {
            binding.btnProceed.enable()
        }
    }
    /**
     * For a regular redemption, an OTP is requested only when validateWorkFlow accepts the
     * redemption workflow. Otherwise the request is sent directly.
     */
    private fun validateOtp() {
        if (viewModel.validateWorkFlow(getString(R.string.redemption)))
            getOtp(investScheme.folio, getString(R.string.redemption))
        else
            navigateRedeem()
    }
    /**
     * The instaRedeem flag on the shared view model decides which validation path a tap takes.
     */
    private fun validateRedeem() {
        if (viewModel.instaRedeem) {
            validateInstaRedeem()
        } else {
            validateOtp()
        }
    }
    /**
     * Same request shape as the insta path, but the type is always regular and redeemMode is taken
     * as it stands.
     */
    private fun validateRedemption(otpReferenceId: String?) {
        investScheme.bankId?.let { bankId ->
            viewModel.questionnaireId?.let {
                viewModel.fetchRedeem(
                    RedeemRequest(holdingProfileId,
                        investScheme.folio,
                        investScheme.goalId,
                        investScheme.goalName,
                        investScheme.scheme?.amcCode,
                        investScheme.schemeCode,
                        investScheme.schemeName,
                        redeemMode = redeemMode,
                        dividendOption = investScheme.dividendOption,
                        option = investScheme.option,
                        bankId = bankId,
                        redemptionType = MFRedemptionType.invoke("regular"),
                        otpReferenceId = otpReferenceId,
                        questionnaireReferenceId = it,
                        verifyReferenceId = viewModel.verifyReferenceId)
                )
            }
        } ?: run {
            // As in the insta path, only a missing bankId re-enables the button.
            binding.btnProceed.enable()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The result of getPersistentView is cast to the binding type, so it must return the
        // binding it is given.
        binding = getPersistentView(FragmentRedeemConfirmBinding.inflate(inflater, container, false)) as FragmentRedeemConfirmBinding
        return binding.root
    }
    override fun onDestroyView() {
        // Clears the shared view model before the view is torn down, because the activity scope
        // would otherwise keep this redemption's state.
        viewModel.clearData()
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MyApplication.getInstance().analyticsManager.trackScreen(requireActivity(), TAG)
        observeFolioBanks()
        // Must run before initializeView, because setRedeemBy and the redeem-mode label read
        // redeemMode.
        viewModel.redeemMode?.let { redeemMode = it }
        initializeView()
        // The button is disabled at once, and each outcome path re-enables it through an observer
        // or a missing-bank branch.
        binding.btnProceed.setOnClickWithDebounce(1800L) {
            binding.btnProceed.disable()
            validateRedeem()
        }
    }
    /**
     * Continues only when the internet is connected and verification succeeded. Otherwise the
     * button is left as it is. The verify reference id is passed as getRedeem's otpReferenceId.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        if (Utils.internetConnected(requireActivity())) {
            if (result) {
                binding.btnProceed.disable()
                getRedeem(viewModel.instaRedeem, verifyReferenceId)
            }
        }
    }
}
