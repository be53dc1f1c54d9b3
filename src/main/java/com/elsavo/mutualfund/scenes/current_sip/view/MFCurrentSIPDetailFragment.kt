/*
 * Shows the detail card for one selected SIP and runs its edit actions. The SIP is either a single
 * scheme or a portfolio of several schemes, and both are read from the activity-scoped
 * MFCurrentSIPViewModel. onViewCreated fills the header, tags and footer, starts the limit
 * fetches, then subscribes to three LiveData streams. Each edit choice stores
 * selectedEditActionType before calling the view model, so a later Done or Error status can pick
 * the matching success sheet or failure analytics. Extending may first need an OTP, whose result
 * arrives through verifyOtp.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.dashboard.nominee.bottomsheet.StepUpSipInstallmentBottomSheet
import com.elsavo.databinding.FragmentCurrentSipDetailBinding
import com.elsavo.databinding.FragmentCurrentSipDetailFooterBinding
import com.elsavo.databinding.FragmentCurrentSipDetailHeaderBinding
import com.elsavo.databinding.FragmentCurrentsipPortfolioHeaderBinding
import com.elsavo.databinding.MfSchemeSearchRowHeaderBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setDrawableRightWithInfoIcon
import com.elsavo.equity.scenes.common.setDropDownDrawableRight
import com.elsavo.equity.scenes.common.setIconifiedText
import com.elsavo.equity.scenes.common.setVisible
import com.elsavo.mutualfund.scenes.current_sip.adapter.MFCurrentSIPPortFolioSchemeAdapter
import com.elsavo.mutualfund.scenes.current_sip.bottomsheet.MFCurrentSIPChangeAmountBottomSheet
import com.elsavo.mutualfund.scenes.current_sip.bottomsheet.MFCurrentSIPEditBottomSheet
import com.elsavo.mutualfund.scenes.current_sip.bottomsheet.MFPortfolioSIPBottomSheetFragment
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSIPViewModel
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFInfoBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.scenes.investment.view.MFDateSelectionBottomSheet
import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import com.elsavo.mutualfund.services.model.MFRedemptionBankDetail
import com.elsavo.mutualfund.services.model.MFSIPMandate
import com.elsavo.mutualfund.services.model.MFSchemeInfo
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSIPTypeUIModel
import com.elsavo.mutualfund.services.model.enumeration.MFSIPAction
import com.elsavo.mutualfund.services.model.enumeration.MFSIPAmountObject
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFStepupSIPFrequency
import com.elsavo.mutualfund.services.network.request.MFStepupSIP
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.ShowHideLoader
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import java.util.Locale

/**
 * The OtpVerifyListener contract is met by verifyOtp at the end of the class, which is the only
 * place an OTP-gated extension is sent.
 */
class MFCurrentSIPDetailFragment : Fragment(), ShowHideLoader, OtpVerifyListener {

    /**
     * Root binding, set in onCreateView and cleared in onDestroyView; the other four bindings are
     * children of it and share its lifetime.
     */
    private var _currentSIPViewBinding : FragmentCurrentSipDetailBinding? = null
    /**
     * Non-null accessor over the backing field; reading it before onCreateView or after
     * onDestroyView throws a NullPointerException through the `!!`.
     */
    private val currentSIPViewBinding : FragmentCurrentSipDetailBinding get() = _currentSIPViewBinding!!
    /**
     * Header of the portfolio layout, shown by changeUIVisibility and hidden by
     * updateUIVisibility, so only one of it and the scheme row header is visible.
     */
    private var _portfolioHeader : FragmentCurrentsipPortfolioHeaderBinding? = null
    private val portfolioHeader : FragmentCurrentsipPortfolioHeaderBinding get() = _portfolioHeader!!
    /**
     * Single-scheme header with name, category, rating, AMC logo, SIP type label and skip/extend
     * flags.
     */
    private var _schemeRowHeader : MfSchemeSearchRowHeaderBinding? = null
    private val schemeRowHeader : MfSchemeSearchRowHeaderBinding get() = _schemeRowHeader!!
    /**
     * Rows shared by both layouts: next instalment, amount, tenure, holder, folio, expiry slot and
     * the step-up rows.
     */
    private var _sipDetailRowHeader : FragmentCurrentSipDetailHeaderBinding? = null
    private val sipDetailRowHeader : FragmentCurrentSipDetailHeaderBinding get() = _sipDetailRowHeader!!
    /**
     * Footer rows for source bank, redemption bank, mandate and portfolio or URN code.
     */
    private var _sipDetailFooter : FragmentCurrentSipDetailFooterBinding? = null
    private val sipDetailFooter : FragmentCurrentSipDetailFooterBinding get() = _sipDetailFooter!!

    /**
     * Scoped to the activity, so the selected SIP, the portfolio flag and the stored edit key are
     * read from and written to an instance that outlives this fragment's view. No fragment
     * arguments are used.
     */
    private val currentSIPViewModel: MFCurrentSIPViewModel by activityViewModels()
    /**
     * Serves three roles: the analytics screen name, the tag of the skip confirmation sheet, and,
     * with ".success" appended, the tag of the success sheet.
     */
    private val tagName = MFCurrentSIPDetailFragment::class.java.simpleName

    /**
     * Switches to the portfolio layout. It is the reverse of updateUIVisibility, and exactly one
     * of the two runs, chosen in getBundleArguments.
     */
    private fun changeUIVisibility() {
        setViewGone(listOf(schemeRowHeader.root))
        setViewVisible(listOf(currentSIPViewBinding.rvPortfolioRecyclerView, portfolioHeader.root))
    }

    //region Expiry
    private fun showExtendSIPInfo(isExtendSIP: Boolean) {
        // When ExtendSIP is among the actions, both the expiry message and the extend link are
        // shown; otherwise only the message is shown. Neither branch hides a view, so anything
        // shown before stays visible.
        if(isExtendSIP) {
            setViewVisible(listOf(currentSIPViewBinding.tvNeedToExtendSip, currentSIPViewBinding.tvExtendSipAction))
        } else {
            setViewVisible(listOf(currentSIPViewBinding.tvNeedToExtendSip))
        }

        // The listener is attached even when the link stays hidden. A gone view takes no clicks,
        // so it only fires once the link is shown.
        currentSIPViewBinding.tvExtendSipAction.setOnClickListener {
            MyApplication.getInstance().analyticsManager.logEvent("EP_Extend")
            extendCurrentSIP()
        }
    }
    //endregion

    // region Edit Current SIP Actions
    private fun checkForEditActions(actionsList: List<MFSIPAction>, isCurrentSIPHavingSupportedActions: Boolean) {
        with(currentSIPViewBinding) {
            // The icon shows only when there is at least one action, but the click listener below
            // is attached either way.
            if(actionsList.isNotEmpty()) {
                ivEdit.visible()
            } else {
                ivEdit.gone()
            }
            ivEdit.setOnClickListener {
                // When the account is pending registration or KYC-rejected, a snackbar explains
                // why and no sheet opens.
                if (!checkISKYCRejected()) {
                    // Flexi amount and extend SIP have their own actions outside the edit sheet
                    val editActions = actionsList.toMutableList()
                    editActions.remove(MFSIPAction.ChangeFlexiAmount)
                    editActions.remove(MFSIPAction.ExtendSIP)
                    // Example: the actions [ChangeAmount, ChangeDate, StopSIP] with support true
                    // become [StopSIP, ChangeSIP], which the sheet later sorts by value. Removing
                    // an action that is not in the list does nothing.
                    if (isCurrentSIPHavingSupportedActions) {
                        editActions.add(MFSIPAction.ChangeSIP)
                        editActions.remove(MFSIPAction.ChangeAmount)
                        editActions.remove(MFSIPAction.ChangeScheme)
                        editActions.remove(MFSIPAction.ChangeEndDate)
                        editActions.remove(MFSIPAction.ChangeDate)
                        currentSIPEditBottomSheet(editActions)
                    } else {
                        currentSIPEditBottomSheet(editActions)
                    }
                }
            }
        }
    }

    /**
     * Delegates entirely to the model; a true result makes checkForEditActions fold the individual
     * change actions into one ChangeSIP entry.
     */
    private fun checkIsCurrentSIPHavingSupportedActions(currentSIPDetail: MFCurrentSIPScheme): Boolean {
        return currentSIPDetail.changeSIPAvailableOptions()
    }

    private fun currentSIPEditBottomSheet(actionsList: List<MFSIPAction>) {
        // Sorting by each action's value makes the sheet order independent of the order the
        // actions arrive in. The list is copied into an ArrayList for newInstance, and 100 is
        // passed as is.
        val bottomSheet = MFCurrentSIPEditBottomSheet.newInstance(100, actionsList.sortedBy {it.value}.toCollection(ArrayList()))
        // Nothing opens while the activity is finishing or while a sheet with this tag is still
        // attached, so quick repeated taps do not stack copies.
        if (!Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(childFragmentManager, MFCurrentSIPEditBottomSheet.TAG)) {
            bottomSheet.show(childFragmentManager, MFCurrentSIPEditBottomSheet.TAG)
            // The first callback value is the action key that currentSIPEditActions dispatches on;
            // the second value (a stop reason in the stop flow) is ignored here.
            bottomSheet.setCallback { selectedActionValue, _ ->
                currentSIPEditActions(selectedActionValue)
            }
        }
    }

    private fun currentSIPEditActions(selectedActionValue: String) {
        // Stored before dispatching because the asynchronous result is matched against this key
        // later: showBottomSheet picks the success text, updateAnalyticsFailureEvent the failure
        // event, and observeLoader ignores statuses for the flexi amount key. An unmatched key
        // dispatches nothing but stays stored.
        currentSIPViewModel.selectedEditActionType = selectedActionValue
        when (selectedActionValue) {
            "pause_sip" -> {
                // "pause_sip" runs the same confirmation as "skip_next_installment". Only the
                // stored key differs, which changes the failure analytics event.
                MFAnalytics.trackScreen(requireActivity(), getString(R.string.skip_instalment))
                MFAnalytics.sendEditOptionSelection("EP_skipinstallment")
                onSkipNextInstallmentSelection()
            }
            "change_amount" -> {
                MFAnalytics.sendEditOptionSelection("EP_changeamount")
                // The plain and flexi amount changes share one sheet; the key passed in tells it
                // which amount is being edited.
                onChangeAmountSelection("change_amount")
            }
            "skip_next_installment" -> {
                MFAnalytics.trackScreen(requireActivity(), getString(R.string.skip_instalment))
                MFAnalytics.sendEditOptionSelection("EP_skipinstallment")
                onSkipNextInstallmentSelection()
            }
            "Change SIP" -> {
                MFAnalytics.sendEditOptionSelection("EP_changescheme")
                // Change SIP is the only choice that leaves for another screen instead of opening
                // a sheet here.
                onChangeSIPSelection()
            }
            "stop_sip" -> {
                MFAnalytics.trackScreen(requireActivity(), getString(R.string.sip_stop))
                MFAnalytics.sendEditOptionSelection("EP_stop")
                // Stopping a SIP and stopping a VIP use the same stop sheet; only the title string
                // differs. The stored key still decides the success text.
                onStopCurrentSIPSelection(getString(R.string.stop_sip))
            }
            "change_flexi_amount" -> {
                MFAnalytics.sendEditOptionSelection("EP_ChangeFlexi")
                onChangeAmountSelection("change_flexi_amount")
            }
            "pause_vip" -> {
                MFAnalytics.trackScreen(requireActivity(), getString(R.string.sip_pause))
                // Pausing a VIP goes through the skip-next-instalment call on the view model,
                // behind its own confirmation wording.
                onPauseVIPSelection()
                MFAnalytics.sendEditOptionSelection("VIP_pause")
            }
            "stop_vip" -> {
                onStopCurrentSIPSelection(getString(R.string.stop_vip))
                MFAnalytics.sendEditOptionSelection("VIP_pause")
            }
        }
    }

    private fun onChangeSIPSelection() {
        // safeNavigate is an extension from the shared common scenes package; the action id comes
        // from the generated directions of this destination.
        findNavController().safeNavigate(MFCurrentSIPDetailFragmentDirections.actionMFCurrentSIPListDetailFragmentToMFCurrentSIPChangeFundFragment())
    }

    private fun onChangeAmountSelection(editActionType: String) {
        // The sheet is created before the checks. A true value from its callback means the flow
        // finished, so the detail screen is popped back to the list.
        val bottomSheet = MFCurrentSIPChangeAmountBottomSheet.newInstance(editActionType)
        if (!Utils.isFinished(requireActivity())) {
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFCurrentSIPChangeAmountBottomSheet.TAG)) {
                bottomSheet.show(childFragmentManager, MFCurrentSIPChangeAmountBottomSheet.TAG)
            }
            bottomSheet.setCallback { isFlow ->
                if (isFlow) { redirectToListScreen() }
            }
        }
    }

    private fun onPauseVIPSelection() {
        // Tagged "pause_vip", so a pause confirmation already on screen blocks a second one.
        if(!MFUtils.isBottomSheetAdded(childFragmentManager, "pause_vip")) {
            val bottomSheet = MFConfirmationBottomSheet.newInstance(
                R.string.pause_vip,
                R.string.pause_vip_info,
                R.string.pause_vip,
                R.string.cancel,
                true
            )
            // The callback is set before show. Only AGREE sends the request; any other result just
            // lets the sheet close. The Loading, Done and Error statuses come back through
            // observeLoader.
            bottomSheet.setCallback { result ->
                if (result == DialogConfirmationStatus.AGREE) {
                    currentSIPViewModel.skipNextInstallment()
                }
            }
            bottomSheet.show(childFragmentManager, "pause_vip")
        }
    }

    /**
     * The sheet is tagged with tagName; the success sheet has a tag of its own.
     */
    private fun onSkipNextInstallmentSelection() {
        // Also reached from the stop sheet when the user picks skip instead of stop; by then the
        // key has been switched to "skip_next_installment".
        if(!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
            val bottomSheet = MFConfirmationBottomSheet.newInstance(
                R.string.skip_next_instalment,
                R.string.skip_installment_info,
                R.string.proceed,
                R.string.cancel,
                true
            )
            bottomSheet.setCallback { result ->
                if (result == DialogConfirmationStatus.AGREE) {
                    // Progress, the success sheet and errors for this request arrive through
                    // isSIPEdited, observed in observeLoader.
                    currentSIPViewModel.skipNextInstallment()
                }
            }
            bottomSheet.show(childFragmentManager, tagName)
        }
    }

    private fun onStopCurrentSIPSelection(title: String) {
        if (!Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(childFragmentManager, "MFCurrentSIPStopBottomSheet")) {
            // The boolean is true only when the stored key contains the value of
            // MFSIPAction.SkipNextInstallment; a null key gives false. 101 is passed as is.
            val bottomSheet = MFCurrentSIPEditBottomSheet.newInstance(101, (currentSIPViewModel.selectedEditActionType?.contains(MFSIPAction.SkipNextInstallment.value) == true), title)
            bottomSheet.show(childFragmentManager, "MFCurrentSIPStopBottomSheet")
            // Three outcomes. Choosing skip switches the stored key to skip before opening the
            // skip confirmation, so its success and failure follow the skip path. Otherwise the
            // selected reason is sent when there is one, and failing that the action value itself
            // is sent.
            bottomSheet.setCallback { selectedActionValue, selectedStopReason ->
                if (selectedActionValue == "skip_next_installment") {
                    currentSIPViewModel.selectedEditActionType = "skip_next_installment"
                    onSkipNextInstallmentSelection()
                } else if(selectedStopReason != null) {
                    currentSIPViewModel.stopCurrentSIP(selectedStopReason)
                } else {
                    currentSIPViewModel.stopCurrentSIP(selectedActionValue)
                }
            }
        }
    }
    //endregion

    //region flexi SIP
    private fun checkForFlexiSchemeAction(currentSIPDetail: MFCurrentSIPScheme) {
        // The flexi group is only ever made visible here, never hidden, so it keeps its layout
        // visibility for non-flexi SIPs.
        if(currentSIPDetail.isFlexiSIP) {
            currentSIPViewBinding.grpFlexiAction.visible()
            currentSIPViewBinding.tvFlexiAmountAction.setOnClickListener {
                if (!checkISKYCRejected()) {
                    // Routed through the same dispatcher as the edit sheet, so the key is stored
                    // and the analytics event is sent as for any other edit.
                    currentSIPEditActions("change_flexi_amount")
                }
            }
        }
    }
    //endregion

    //region Mandate Status
    private fun checkForMandateStatus(currentSIPDetail: MFCurrentSIPScheme) {
        // The mandate group is filled for every SIP type except those whose raw value is "isip" or
        // "alert"; those keep the footer's default mandate views.
        if(currentSIPDetail.sipType.value != "isip" && currentSIPDetail.sipType.value != "alert") {
            setMandateStatus(currentSIPDetail.mandate)
        }
    }
    //endregion

    //region Extend Future/Current SIP
    fun extendCurrentSIP() {
        // The key is set before the date sheet opens, so a Done status later shows the extend
        // success text.
        currentSIPViewModel.selectedEditActionType = "extend_sip"
        if (!Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(childFragmentManager, MFDateSelectionBottomSheet.TAG)) {
            val dateSelectionBottomSheet =
                MFDateSelectionBottomSheet.newInstance(6, 256, 103, 999, intArrayOf(), true)
            dateSelectionBottomSheet.show(childFragmentManager, MFDateSelectionBottomSheet.TAG)
            // The chosen months are stored in the view model before either request. Without OTP
            // the extension is sent at once with a null reference; with OTP only an OTP is
            // requested here, and the extension is sent from verifyOtp.
            dateSelectionBottomSheet.setCallback { selectedNumberOfMonths ->

                currentSIPViewModel.setSelectedExtendMonthValue(selectedNumberOfMonths)
                if (checkISOTPFlowEnabled()) {
                    proceedForOTPEnabledFlow()
                } else {
                    currentSIPViewModel.extendCurrentSIP(null)
                }
            }
        }
    }
    //endregion

    //region step up
    private fun stepUPSIPValidations(currentSipDetails: MFCurrentSIPScheme) {
        with(sipDetailRowHeader) {
            // The increase and frequency rows are shown for every step-up SIP, even when stepup is
            // null, in which case they keep their layout text.
            setViewVisible(listOf(tvSipIncreaseBy, tvSipIncreaseByValue, tvSipFrequency, tvSipFrequencyValue))
            currentSipDetails.stepup?.let { stepup ->
                stepup.stepupPercentage?.toInt()?.let { percentageValue ->
                    if (percentageValue != 0) {
                        tvPercentageValue.text = "$percentageValue%"
                        setViewVisible(listOf(tvPercentage, tvPercentageValue))
                        tvSipIncreaseByValue.setDrawableRightWithInfoIcon()
                        tvSipIncreaseByValue.setOnClickListener { showInstallmentInfo(stepup) }
                    } else {
                        setViewGone(listOf(tvPercentage, tvPercentageValue))
                        tvSipIncreaseByValue.setOnClickListener(null)
                    }
                }
                // The step-up amount is formatted as rupees by Utils.getRupeeFormattedString.
                tvSipIncreaseByValue.text = Utils.getRupeeFormattedString(requireContext(), stepup.stepupAmount)
                setFrequencyText(stepup.stepupFrequency)
            }
            tvFolioNumValue.text = currentSipDetails.folio
        }
    }

    private fun setFrequencyText(frequency: MFStepupSIPFrequency?) {
        // Each frequency has two spellings that map to the same label. Anything else, including
        // null, shows a hyphen; if the fragment is detached, context is null and the text becomes
        // null.
        sipDetailRowHeader.tvSipFrequencyValue.text = when (frequency) {
            MFStepupSIPFrequency.Annually, MFStepupSIPFrequency.Y -> context?.getString(R.string.mf_frequency_annually)
            MFStepupSIPFrequency.HalfEarly, MFStepupSIPFrequency.HY -> context?.getString(R.string.mf_frequency_half_year)
            else -> context?.getString(R.string.single_hypen)
        }
    }

    private fun showInstallmentInfo(stepUpSip: MFStepupSIP) {
        // The attached-sheet check prevents a second breakdown sheet; the sheet's callback opens
        // the step-up explanation document in the terms screen under the "how it works" title.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, StepUpSipInstallmentBottomSheet.TAG)) {
            val installmentBottomSheet = StepUpSipInstallmentBottomSheet.newInstance(true, stepUpSip)
            installmentBottomSheet.show(childFragmentManager, StepUpSipInstallmentBottomSheet.TAG)
            installmentBottomSheet.setCallBack {
                findNavController().safeNavigate(
                    MFCurrentSIPDetailFragmentDirections.sipDetailsToTerms(
                        "https://cdn.sipapp.example/postlogin/images/howitsworks_stepup_percentage.pdf",
                        getString(R.string.how_it_works),
                    )
                )
            }
        }
    }

    //endregion

    //region Info Clicks
    private fun showInfo(content: String, tag: String) {
        // The info sheet has an empty title, the content is the message, and the caller's
        // localized label is used as the fragment tag.
        if (!Utils.isFinished(requireContext())) {
            val mfInfoBottomSheet = MFInfoBottomSheet.newInstance("", content, true, true)
            mfInfoBottomSheet.show(childFragmentManager, tag)
        }
    }
    //endregion

    //region UI Update for View
    private fun setCurrentSIPDetailCardHeader(currentSipDetails: MFCurrentSIPScheme) {
        // Header fields in order: next instalment, amount, scheme info, tenure, folio. Each row
        // setter below is shared with the portfolio path except the scheme info.
        setSIPDate(currentSipDetails.isShowNextinstallmentInfoIcon, currentSipDetails.nextinstallmentInfoIconMessage, currentSipDetails.nextInstalmentOnDisplayFormatted)
        setCurrentSIPAmount(currentSipDetails.sipAmountDisplayValue, currentSipDetails.isShowSIPAmountInfoIcon, currentSipDetails.amountInfoIconMessage)
        setCurrentSIPSchemeInfo(currentSipDetails)
        setTenureValue(currentSipDetails.installmentValueDisplayFormat, currentSipDetails.instalmentInfoIconMessage)
        setFolioNumber(currentSipDetails.folio)
    }

    private fun setFolioNumber(folio: String?) {
        sipDetailRowHeader.tvFolioNumValue.text = folio
    }

    /**
     * Layout visibility goes first, then content, then the parts that depend on actions (tags,
     * skip/expiry, edit icon, mandate, flexi), so each step works on views that are already in
     * their final layout.
     */
    private fun setCurrentSIPSchemeDetails(currentSipDetail: MFCurrentSIPScheme) {
        updateUIVisibility()
        loadLogoChanges(currentSipDetail.amcCode)
        updateUIChanges(currentSipDetail.updateUISForSpecificSIPS(), currentSipDetail.holdingProfileName)
        setCurrentSIPDetailCardHeader(currentSipDetail)
        setCurrentSIPCardFooter(currentSipDetail)
        setSIPTypeTags(currentSipDetail)
        setForSkipAndExpiry(currentSipDetail)
        checkForEditActions(currentSipDetail.actions, checkIsCurrentSIPHavingSupportedActions(currentSipDetail))
        checkForMandateStatus(currentSipDetail)
        checkForFlexiSchemeAction(currentSipDetail)
    }

    /**
     * Single-scheme layout: the scheme row header is shown and the portfolio header hidden; the
     * portfolio list is left at its layout visibility.
     */
    private fun updateUIVisibility() {
        schemeRowHeader.root.visible()
        portfolioHeader.root.gone()
    }

    /**
     * The expiry slot shows whatever title and value the model supplies: updateUISForSpecificSIPS
     * for a single scheme, endDate for a portfolio. A null model still makes both views visible,
     * with null text. The hint, the holder name, appears only while the value text is empty.
     */
    private fun updateUIChanges(sipTypeUIModel: MFCurrentSIPTypeUIModel?, holdingProfileName: String?) {
        with(sipDetailRowHeader) {
            tvSipExpiryDate.visible()
            tvSipExpiryDate.text = sipTypeUIModel?.textTitle
            tvSipExpiryDateValue.visible()
            tvSipExpiryDateValue.text = sipTypeUIModel?.textValue
            tvSipExpiryDateValue.hint = holdingProfileName
        }
    }

    private fun setForSkipAndExpiry(currentSipDetail: MFCurrentSIPScheme) {
        // The extend link is offered only when ExtendSIP is among the actions; the message and
        // link appear only if the SIP is marked expired.
        checkForCurrentSIPExpiry(
            currentSipDetail.expired,
            currentSipDetail.expireMessage,
            currentSipDetail.actions.contains(MFSIPAction.ExtendSIP)
        )
        checkForSkipExtendInstallmentMessage(currentSipDetail.skipped,currentSipDetail.installmentSkippedMessage, currentSipDetail.extended, currentSipDetail.extendedMessage)

        // Runs after the message texts are set, and only changes the flag in the scheme header.
        checkForSkipInstallmentAndExpiry(currentSipDetail.extended, currentSipDetail.skipped)
    }

    private fun setCurrentSIPSchemeInfo(currentSipDetail: MFCurrentSIPScheme) {
        schemeRowHeader.apply {
            mfTvSchemeName.text = currentSipDetail.schemeName
            tvSchemeCategory.visible()
            tvSchemeCategory.text = currentSipDetail.subCategory
            // The rating block is made visible whatever the rating value is.
            setSchemeRatings(currentSipDetail.ratings)
        }
        sipDetailRowHeader.tvHolderNameValue.text = currentSipDetail.holdingProfileName
    }

    /**
     * The Pair holds the date value first and its label second. With the icon, a space and the
     * info drawable follow the date, and a tap opens the message only when it is not empty.
     * Without the icon, plain text is set and any listener set earlier is left in place.
     */
    private fun setSIPDate(showIcon: Boolean, message: String, dateDisplayFormat: Pair<String?, String>) {
        with(sipDetailRowHeader) {
            tvNextInstallment.text = dateDisplayFormat.second
            tvNextInstallmentValue.apply {
                if (showIcon) {
                    setIconifiedText(dateDisplayFormat.first + " ", R.drawable.ic_mf_info_active)
                    this.setOnClickListener {
                        if (message.isNotEmpty()) {
                            showInfo(message, this.context.getString(R.string.next_installment))
                        }
                    }
                } else {
                    tvNextInstallmentValue.text = dateDisplayFormat.first
                }
            }
        }
    }

    private fun setCurrentSIPAmount(sipDisplayFormat: MFSIPAmountObject, showIcon: Boolean, message: String) {
        with(sipDetailRowHeader) {
            // Both branches set the same title; only the value differs. With the icon it gets a
            // trailing space and info drawable, and a tap opens the message when it is not empty.
            if (showIcon) {
                tvSipAmountValue.setIconifiedText(sipDisplayFormat.sipAmountValue + " ", R.drawable.ic_mf_info_active)
                tvSipAmountValue.setOnClickListener {
                    if (message.isNotEmpty()) {
                        showInfo(message, requireContext().getString(R.string.current_amount))
                    }
                }
                tvSipAmount.text = sipDisplayFormat.sipAmountTitleText
            } else {
                tvSipAmountValue.text = sipDisplayFormat.sipAmountValue
                tvSipAmount.text = sipDisplayFormat.sipAmountTitleText
            }
        }
    }

    /**
     * The Pair holds the tenure text and whether the info icon applies. The listener is attached
     * only when the flag is true, and it opens the sheet even for an empty message.
     */
    private fun setTenureValue(tenureInstallment: Pair<String, Boolean>, message: String) {
        sipDetailRowHeader.tvInstallmentTextValue.apply {
            text = tenureInstallment.first
            if (tenureInstallment.second) {
                setDrawableRightWithInfoIcon()
                this.setOnClickListener {
                    showInfo(message, this.context.getString(R.string.tenure))
                }
            }
        }
    }

    /**
     * Thin wrapper so layout code can pass several views to MFUtils in one call.
     */
    private fun setViewGone(listOfViews: List<View>) {
        MFUtils.viewGone(listOfViews)
    }

    private fun setViewVisible(listOfViews: List<View>) {
        MFUtils.viewVisible(listOfViews)
    }

    private fun setSIPTypeTags(currentSipDetail: MFCurrentSIPScheme) {
        with(schemeRowHeader) {
            // Made visible first; currentSIPTypeValidation then hides it again for Regular and
            // Vip.
            tvSipTypeIndicator.visible()
            currentSIPTypeValidation(currentSipDetail)
        }
    }

    private fun setSchemeRatings(ratingCount: Int?) {
        schemeRowHeader.ilRatings.apply {
            root.visible()
            tvRating.text = ratingCount.toString()
        }
    }

    /**
     * Each known type gets its own label. Stepup also fills the step-up rows, which is the only
     * path that calls stepUPSIPValidations. Any other type's raw value is turned into a label by
     * MFUtils.snakeToCapitalizeWords.
     */
    private fun currentSIPTypeValidation(currentSipDetails: MFCurrentSIPScheme) {
        when (currentSipDetails.sipType) {
            MFSIPType.Regular -> schemeRowHeader.tvSipTypeIndicator.gone()
            MFSIPType.FtSmart -> schemeRowHeader.tvSipTypeIndicator.text = context?.getString(R.string.smart)
            MFSIPType.PowerSIP, MFSIPType.PowerSIPActive, MFSIPType.PowerSIPPassive -> {
                schemeRowHeader.tvSipTypeIndicator.text = context?.getString(R.string.power_sip)
            }
            MFSIPType.Stepup -> {
                schemeRowHeader.tvSipTypeIndicator.text = context?.getString(R.string.step_up)
                stepUPSIPValidations(currentSipDetails)
            }
            MFSIPType.Vip -> schemeRowHeader.tvSipTypeIndicator.gone()
            MFSIPType.ISip -> schemeRowHeader.tvSipTypeIndicator.text = context?.getString(R.string.isip)
            else -> schemeRowHeader.tvSipTypeIndicator.text = MFUtils.snakeToCapitalizeWords(currentSipDetails.sipType.value)
        }
    }

    /**
     * In a portfolio the folio row shows the "multiple" label in the primary colour with a
     * drop-down arrow; tapping it lists each scheme with its folio.
     */
    private fun setFolioAndFundInfo(folioAndFundsInfo: List<MFSchemeInfo>) {
        sipDetailRowHeader.tvFolioNumValue.apply {
            text = this.context.getString(R.string.multiple)
            setColor(R.color.color_primary)
            setDropDownDrawableRight()
            this.setOnClickListener { showSchemeFolioBottomSheets(folioAndFundsInfo) }
        }
    }

    private fun setRedemptionBankDetail(redemptionBankDetail: MFRedemptionBankDetail?) {
        // The text is the bank name followed directly by the account number masked by MFUtils.
        // With no account number only the name is shown, and with no bank name (or no detail) a
        // hyphen is shown.
        sipDetailFooter.tvRedemptionBankValue.text =
            redemptionBankDetail?.bankName?.let {
                "$it${redemptionBankDetail.bankAccountNumber?.let { details ->
                    MFUtils.getAccountMaskStringForDigit(details)
                } ?: ""}"
            } ?: context?.getString(R.string.single_hypen)
    }

    /**
     * Same rule as the redemption bank, applied to the mandate's bank: name plus masked number,
     * name alone, or a hyphen.
     */
    private fun setSourceBankDetail(mandateDetail: MFSIPMandate?) {
        sipDetailFooter.tvSourceBankValue.text =
            mandateDetail?.bankName?.let {
                "$it${mandateDetail.bankAccountNumber?.let { details ->
                    MFUtils.getAccountMaskStringForDigit(
                        details
                    )
                } ?: ""}"
            } ?: context?.getString(R.string.single_hypen)
    }

    private fun showSchemeFolioBottomSheets(mfSchemeInfo: List<MFSchemeInfo>) {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFPortfolioSIPBottomSheetFragment.TAG)) {
            // The cast needs the list to be an ArrayList at runtime; any other List type makes it
            // throw a ClassCastException.
            val bottomSheet = MFPortfolioSIPBottomSheetFragment.newInstance(mfSchemeInfo as ArrayList<MFSchemeInfo>)
            bottomSheet.show(childFragmentManager, MFPortfolioSIPBottomSheetFragment.TAG)
        }
    }

    private fun loadLogo(amcLogo: AppCompatImageView, amcCode: String?) {
        // A null AMC code is passed as an empty string, so the logo request is still made with
        // just the base path.
        MFUtils.loadLogo(amcLogo, "https://assets.sipapp.example/amc_logo/", amcCode.orEmpty())
    }

    private fun loadLogoChanges(amcCode: String?) = loadLogo(schemeRowHeader.ivAmcLogo, amcCode)

    private fun setMandateStatus(mandateDetail: MFSIPMandate?) {
        sipDetailFooter.apply {
            grpMandate.visible()
            // A mandate counts as expired when it is null, has no expiry date, or has a status
            // other than exactly "Enabled" (the match is case-sensitive). For example, "Disabled"
            // with a date gives orange text built from "DISABLED"; "Enabled" with a date gives the
            // "valid until" text with the date reformatted.
            val mandateExpired = mandateDetail?.expiresOn.isNullOrEmpty() || mandateDetail?.status != "Enabled"
            tvMandateEndDate.text = when {
                mandateExpired -> {
                    tvMandateEndDate.setColor(R.color.fi_orange_color)
                    String.format(tvMandateEndDate.context.getString(R.string.mf_today_change_formatted), mandateDetail?.status?.uppercase(
                        Locale.getDefault()
                    ))
                }
                else -> {
                    String.format(
                        tvMandateEndDate.context.getString(R.string.valid_until),
                        MFUtils.getISODateINddMMMYYYFormat(mandateDetail?.expiresOn ?: ""))
                }
            }
        }
        // Runs after the status line, and sets the limit text, reference and type; the type uses
        // displayValue and falls back to an empty string.
        setMandateLimitUnit(mandateDetail)
        sipDetailFooter.tvMandateTextValue.text = mandateDetail?.type?.displayValue ?: ""
    }

    // region Mandate Limit extension UI
    private fun setMandateLimitUnit(mandateDetail: MFSIPMandate?) {
        with(sipDetailFooter.tvMandateRefLimitText) {
            // The per-day-limit template is filled with the limit unit's value and the limit
            // formatted as rupees after conversion to Int.
            text = String.format(
                this.context.getString(R.string.per_day_limit),
                mandateDetail?.limitUnit?.value,
                mandateDetail?.limit?.let { Utils.getRupeeFormattedString(this.context, it.toInt()) }
            )
        }
        sipDetailFooter.tvMandateRefTextValue.text = mandateDetail?.consumerCode
    }
    //endregion
    //endregion

    //region Portfolio SIP UI
    private fun loadPortfolioSIPsHeader(portfolioCurrentSIP : MFPortfolioSIP) {
        // Scheme list first, then names, tenure, next instalment and amount; the same row setters
        // are used as for a single scheme.
        loadPortfolioSIPsSchemes(portfolioCurrentSIP)
        setPortFolioSchemeValue(portfolioCurrentSIP)
        setTenureValue(portfolioCurrentSIP.installmentValueDisplayFormat, portfolioCurrentSIP.instalmentInfoIconMessage)
        setSIPDate(portfolioCurrentSIP.isShowNextinstallmentInfoIcon, portfolioCurrentSIP.nextinstallmentInfoIconMessage, portfolioCurrentSIP.nextInstalmentOnDisplayFormatted)
        setPortfolioAmount(portfolioCurrentSIP.amount)
    }

    private fun loadPortfolioSIPsSchemes(portfolioCurrentSIP: MFPortfolioSIP) {
        // A new adapter is created on every call, and its item click lambda is empty, so tapping a
        // row does nothing.
        currentSIPViewBinding.rvPortfolioRecyclerView.adapter = MFCurrentSIPPortFolioSchemeAdapter(portfolioCurrentSIP.schemes) { }
    }

    private fun setPortFolioSchemeValue(portfolioCurrentSIP: MFPortfolioSIP) {
        sipDetailRowHeader.apply {
            tvHolderNameValue.text = portfolioCurrentSIP.holdingProfileName
            // The receiver is named here, so the portfolio name goes into the portfolio header,
            // not into the SIP row header.
            portfolioHeader.tvPortfolioHeader.text = portfolioCurrentSIP.portfolioName
        }
    }

    private fun setPortfolioAmount(portfolioAmount: Double?) {
        // A null amount leaves the value text null. Otherwise the Double overload of the rupee
        // formatter is used with a nullable context.
        sipDetailRowHeader.tvSipAmountValue.text = portfolioAmount?.let { Utils.getRupeeFormattedString(context, it) }
    }

    private fun loadPortfolioFooter(portfolioSIP: MFPortfolioSIP) {
        setSourceBankDetail(portfolioSIP.mandate)
        setRedemptionBankDetail(portfolioSIP.redemptionBank)
        sipDetailFooter.tvMandateTextValue.text = portfolioSIP.mandate?.type?.value
        sipDetailFooter.tvMandateRefTextValue.text = portfolioSIP.mandate?.consumerCode
        sipDetailFooter.tvPortfolioTextValue.text = portfolioSIP.portfolioName
        // Runs last in the footer, so its type and reference texts are the ones finally shown.
        setMandateStatus(portfolioSIP.mandate)
    }

    private fun checkForSkipExtendInstallmentMessage(isSkipped: Boolean, skippedMessage: String?, isExtended: Boolean, extendedMessage: String?) {
        // A null message becomes empty text; the flags alone decide whether each line is visible.
        currentSIPViewBinding.tvExtendedSip.text = extendedMessage ?: ""
        currentSIPViewBinding.skipInstallment.text = skippedMessage ?: ""
        currentSIPViewBinding.tvExtendedSip.setVisible(isExtended)
        currentSIPViewBinding.skipInstallment.setVisible(isSkipped)
    }

    private fun checkForCurrentSIPExpiry(isExpired: Boolean?, expireMessage: String?, isExtendSIP: Boolean) {
        // Only an explicit true counts as expired; null and false skip everything. A blank message
        // keeps the layout's default text.
        if(isExpired == true) {
            if(!expireMessage.isNullOrBlank()){ currentSIPViewBinding.tvNeedToExtendSip.text = expireMessage }
            showExtendSIPInfo(isExtendSIP)
        }
    }

    private fun checkForPortfolioActions(portfolioSIP: MFPortfolioSIP) {
        // The portfolio path has no separate skip/extend tag step, so expiry and edit actions are
        // the only action checks here.
        val isExtendSIP = portfolioSIP.actions.contains(MFSIPAction.ExtendSIP)
        checkForCurrentSIPExpiry(portfolioSIP.expired, portfolioSIP.expireMessage,isExtendSIP)
        checkForEditActions(portfolioSIP.actions, checkIsPortfolioSIPHavingSupportedActions(portfolioSIP))
    }

    private fun checkIsPortfolioSIPHavingSupportedActions(portfolioSIP: MFPortfolioSIP): Boolean {
        // For a portfolio, either the change amount or the change date option is enough to fold
        // the edit actions into one ChangeSIP entry.
        return portfolioSIP.isChangeAmountOptionAvailable || portfolioSIP.isChangeDateAvailable
    }
    //endregion

    //region Card Footer UI
    private fun setCurrentSIPCardFooter(currentSipDetails: MFCurrentSIPScheme) {
        with(currentSipDetails) {
            setSourceBankDetail(mandate)
            setRedemptionBankDetail(redemptionBank)
            // Leading whitespace is trimmed from the goal name; a null goal shows a hyphen. For an
            // iSIP the row is relabelled and shows the URN code instead, which is null when there
            // is no isip data.
            sipDetailFooter.tvPortfolioTextValue.text = goalName?.trimStart()?.toString() ?: getString(R.string.single_hypen)
            if(sipType == MFSIPType.ISip) {
                sipDetailFooter.tvPortfolioText.text = getString(R.string.urn_code)
                sipDetailFooter.tvPortfolioTextValue.text = isip?.urnCode
            }
        }
    }
    //endregion

    //region Skip and Extend UI
    private fun checkForSkipInstallmentAndExpiry(isExtended: Boolean, isSkipped: Boolean) {
        // Cases: both extended and skipped show the passed icon; extended only shows the extend
        // icon; skipped only shows the passed icon; neither leaves the flag untouched.
        when {
            isExtended && isSkipped -> {
                currentSIPViewBinding.layoutSchemeRowHeader.skippedExtendedTag.flagContainer.setBackgroundResource(R.drawable.bg_white_capsule)
                setViewsForExpiredAndSkipped()
            }
            isExtended -> setViewsForExtend()
            isSkipped -> {
                currentSIPViewBinding.layoutSchemeRowHeader.skippedExtendedTag.flagContainer.setBackgroundResource(R.drawable.bg_white_capsule)
                setViewsForSkipped()
            }
        }
    }

    private fun setViewsForExtend() {
        val layoutSkippedExtended = currentSIPViewBinding.layoutSchemeRowHeader.skippedExtendedTag
        with(layoutSkippedExtended) {
            this.flagContainer.setBackgroundResource(R.drawable.bg_white_capsule)
            setViewVisible(listOf(this.flagContainer, ivExtend))
            ivPassed.gone()
        }
    }

    private fun setViewsForExpiredAndSkipped() {
        val layoutSkippedExtended = currentSIPViewBinding.layoutSchemeRowHeader.skippedExtendedTag
        with(layoutSkippedExtended) {
            this.flagContainer.setBackgroundResource(R.drawable.bg_white_capsule)
            setViewVisible(listOf(this.flagContainer, ivPassed))
            ivExtend.gone()
            // 7 dp is converted to pixels for the current screen density before it is set as the
            // extend icon's end margin.
            MFUtils.setMarginEnd(ivExtend, MFUtils.dpToPx(7, currentSIPViewBinding.root.context))
        }
    }
    private fun setViewsForSkipped() {
        val layoutSkippedExtended = currentSIPViewBinding.layoutSchemeRowHeader.skippedExtendedTag
        with(layoutSkippedExtended) {
            this.flagContainer.setBackgroundResource(R.drawable.bg_white_capsule)
            setViewVisible(listOf(this.flagContainer, ivPassed))
            ivExtend.gone()
        }
    }
    //endregion

    //region Loader management
    private fun observeLoader() {
        // The status is read through contentIfNotHandled; a null there means nothing is done for
        // this emission.
        currentSIPViewModel.isSIPEdited().observe(viewLifecycleOwner) {
            it?.contentIfNotHandled?.let { status ->
                if(currentSIPViewModel.selectedEditActionType != MFSIPAction.ChangeFlexiAmount.value) {
                    when (status) {
                        FINetworkLoadingStatus.Loading -> showProgress()
                        FINetworkLoadingStatus.Done -> showBottomSheet()
                        is FINetworkLoadingStatus.Error -> {
                            hideProgress()
                            MFUtils.showSnackBar(
                                requireContext(),
                                currentSIPViewBinding.clDetailFragment,
                                status.errorMessage
                            )
                            // The failure event is chosen from the stored key, so it has to be the
                            // key of the edit that just failed.
                            updateAnalyticsFailureEvent()
                        }
                    }
                }
            }
        }
    }


    private fun observeLiveData() {
        // All three observers are bound to viewLifecycleOwner, so they stop at onDestroyView. They
        // are registered in onViewCreated after the UI is filled.
        observeLoader()
        observeOTP()
        observeGetOTPLoader()
    }

    private fun observeGetOTPLoader() {
        // The OTP request shows statusImage while loading and hides it when done or failed; a
        // failure also shows its message as a snackbar.
        currentSIPViewModel.otpLoader
            .observe(viewLifecycleOwner) {
                when (it) {
                    is FINetworkLoadingStatus.Loading -> currentSIPViewBinding.statusImage.visible()
                    is FINetworkLoadingStatus.Error -> {
                        currentSIPViewBinding.statusImage.gone()
                        MFUtils.showSnackBar(requireContext(), currentSIPViewBinding.root, it.errorMessage)
                    }
                    is FINetworkLoadingStatus.Done -> currentSIPViewBinding.statusImage.gone()
                }
            }
    }


    private fun showBottomSheet() {
        // Picks the success text by the stored key, and every sheet's callback pops back to the
        // list. The two VIP keys have no description. Any key not listed, such as "change_amount"
        // or "Change SIP", opens no sheet.
        when (currentSIPViewModel.selectedEditActionType) {
            "pause_sip" -> {
                MFAnalytics.trackScreen(requireActivity(), getString(R.string.skip_instalment_success))
                showSuccessDialogBottomSheet(
                    title = getString(R.string.skip_installment_title),
                    description = getString(R.string.skipped_installment_description),
                    callBack = { redirectToListScreen() }
                )
            }
            "stop_sip" -> {
                activity?.let {
                    MFAnalytics.trackScreen(
                        it,
                        getString(R.string.MFSuccessBottomSheet_sip_cancel_success)
                    )
                }
                showSuccessDialogBottomSheet(
                    title = getString(R.string.stop_sip_title),
                    description = getString(R.string.stop_sip_description),
                    callBack = { redirectToListScreen() }
                )
            }
            "skip_next_installment" -> {
                MFAnalytics.trackScreen(requireActivity(), getString(R.string.skip_instalment_success))
                showSuccessDialogBottomSheet(
                    title = getString(R.string.skip_installment_title),
                    description = getString(R.string.skipped_installment_description),
                    callBack = { redirectToListScreen() }
                )
            }
            "change_flexi_amount" -> {
                showSuccessDialogBottomSheet(
                    title = getString(R.string.flexi_amount_change_title),
                    description = getString(R.string.change_flexi_amount_description),
                    callBack = { redirectToListScreen() }
                )
            }
            "extend_sip" -> {
                showSuccessDialogBottomSheet(
                    title = getString(R.string.extend_sip_title),
                    description = getString(R.string.extend_sip_description),
                    callBack = { redirectToListScreen() }
                )
            }
            "pause_vip" -> {
                showSuccessDialogBottomSheet(
                    title = getString(R.string.pause_vip_title),
                    description = "",
                    callBack = { redirectToListScreen() }
                )
            }
            "stop_vip" -> {
                showSuccessDialogBottomSheet(
                    title = getString(R.string.vip_stop_title),
                    description = "",
                    callBack = { redirectToListScreen() }
                )
            }
        }
    }

    /**
     * Progress is hidden before the sheet opens. canDismiss defaults to false, so callers here get
     * a sheet that closes only through its callback.
     */
    private fun showSuccessDialogBottomSheet(title: String, description: String, canDismiss: Boolean = false, callBack: () -> Unit) {
        hideProgress()
        // A tag of its own: the answer may come while the skip confirmation sheet is still
        // attached (its callback runs before it is dismissed).
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, "$tagName.success")) {
            // The sheet is created with the given title and description, the third argument false
            // and isSuccess true; the callback is set before show.
            val successFlowBottomSheet = MFSuccessBottomSheet.newInstance(title, description, false, canDismiss = canDismiss, isSuccess = true)
            successFlowBottomSheet.setCallback { callBack() }
            successFlowBottomSheet.show(childFragmentManager, "$tagName.success")
        }
    }

    private fun updateAnalyticsFailureEvent() {
        // Only the pause, skip and stop keys log a failure screen; other edits log nothing here.
        when(currentSIPViewModel.selectedEditActionType) {
            "pause_sip" -> MFAnalytics.trackScreen(requireActivity(), getString(R.string.sip_pause_fail))
            "skip_next_installment" -> MFAnalytics.trackScreen(requireActivity(), getString(R.string.skip_instalment_failure))
            "stop_sip" -> MFAnalytics.trackScreen(requireActivity(), getString(R.string.sip_stop_failure))
        }

    }
    //endregion

    //region Setup BottomSheet
    private fun checkISKYCRejected(): Boolean {
        // The view model returns a Pair: first is whether registration is pending or KYC was
        // rejected, second is the account status that picks the snackbar text.
        with(currentSIPViewModel.checkIsPendingRegistrationOrKycRejected()) {
            return if (this.first) {
                MFUtils.showSnackBar(
                    requireContext(),
                    currentSIPViewBinding.root,
                    MFUtils.parseTextMessageBasedOnAccStatus(this.second, requireContext())
                )
                true
            } else {
                false
            }
        }
    }

    private fun setPortFolioSchemeDetails(portfolioCurrentSIP: MFPortfolioSIP) {
        // For a portfolio, the expiry slot gets the endDate model, and the layout switch runs
        // before the header so the list and portfolio header are visible when filled.
        updateUIChanges(portfolioCurrentSIP.endDate, portfolioCurrentSIP.holdingProfileName)
        changeUIVisibility()
        loadPortfolioSIPsHeader(portfolioCurrentSIP)
        checkForSkipExtendInstallmentMessage(portfolioCurrentSIP.skipped,portfolioCurrentSIP.installmentSkippedMessage, portfolioCurrentSIP.extended, portfolioCurrentSIP.extendedMessage)
        checkForPortfolioActions(portfolioCurrentSIP)
        // Runs after the header, so the folio row ends up as the "multiple" drop-down.
        setFolioAndFundInfo(portfolioCurrentSIP.schemes)
        loadPortfolioFooter(portfolioCurrentSIP)
    }

    private fun getBundleArguments() {
            // The portfolio flag decides which selection is read. If that selection is null,
            // nothing is filled and the layout keeps its defaults.
            if (currentSIPViewModel.isPortfolioScheme) {
                currentSIPViewModel.selectedPortFolioCurrentSIP?.let {
                    setPortFolioSchemeDetails(it)
                }
            } else {
                currentSIPViewModel.selectedCurrentSIP?.let { currentSIP ->
                    setCurrentSIPSchemeDetails(currentSIP)
                }
            }
    }

    private fun loadChangeAmountAPI() {
        // Traced: for a portfolio the condition is true, so mandate limits are fetched with the
        // portfolio's holding profile id. A single Alert SIP gives false and skips the fetch. Any
        // other single SIP fetches with its own id, and a null selection skips it through let.
        if (!(currentSIPViewModel.selectedCurrentSIP?.sipType == MFSIPType.Alert) || currentSIPViewModel.isPortfolioScheme) {
            if (currentSIPViewModel.isPortfolioScheme) {
                currentSIPViewModel.selectedPortFolioCurrentSIP?.holdingProfileId?.let {
                    currentSIPViewModel.fetchMandatesForMaximumInvestmentLimit(it)
                }
            } else {
                currentSIPViewModel.selectedCurrentSIP?.let {
                    currentSIPViewModel.fetchMandatesForMaximumInvestmentLimit(it.holdingProfileId)
                }
            }
        }
        // The scheme minimum-amount check is fetched only for a single scheme, while the portfolio
        // scheme limit is fetched in both cases.
        if (!currentSIPViewModel.isPortfolioScheme) {
            currentSIPViewModel.fetchSchemeDetailForMinAmountValidation()
        }
        currentSIPViewModel.fetchPortfolioSchemeMinAmountLimit()
    }

    /**
     * Whether SIP edits need an OTP is decided by the view model for the SIP_OTI purpose.
     */
    private fun checkISOTPFlowEnabled() =
        currentSIPViewModel.checkISOTPFlowEnabledForSIPEdit(MFConstants.SIP_OTI)

    /**
     * A request is built only when both the folio/holding id and its id type are present. A null
     * result makes proceedForOTPEnabledFlow do nothing.
     */
    private fun getMFOtpRequest(): MFOtpRequest? {
        // The view model is queried twice, once for the id and once for its type; both halves must
        // be non-null for a request to be built.
        return currentSIPViewModel.getFromSchemeFolioIdOrHPID().first?.let { folioIdOrHPID ->
            currentSIPViewModel.getFromSchemeFolioIdOrHPID().second?.let { idType ->
                MFOtpRequest(
                    FIOtpType.MobileAndEmail, folioIdOrHPID, idType, MFConstants.SIP_OTI
                )
            }
        }
    }

    private fun proceedForOTPEnabledFlow() {
        val otpRequest = getMFOtpRequest()
        if(otpRequest != null) {
            // The OTP reply arrives through mfOtp, and observeOTP then opens the OTP sheet.
            currentSIPViewModel.getUserOtp(otpRequest)
        }
    }

    private fun observeOTP() {
        // Each OTP event is read once through contentIfNotHandled. The Pair holds the OTP data and
        // the id type, which must be non-null because of the `!!`.
        currentSIPViewModel.mfOtp.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { dataPair ->
                val mfOtpData = dataPair.first
                // No sheet opens while the activity is finishing or while an OTP sheet is already
                // attached.
                if (!com.elsavo.equity.utils.Utils.isFinished(requireContext()) && !MFUtils.isBottomSheetAdded(childFragmentManager, MFOtpBottomSheet.TAG)) {
                    if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFOtpBottomSheet.TAG)) {
                        showOtpBottomSheet(mfOtpData.otpReferenceId, mfOtpData.message, mfOtpData.triggered, dataPair.second!!)
                    }
                }
            }
        }
    }

    private fun showOtpBottomSheet(
        otpReferenceID: String,
        message: String,
        triggered: Boolean,
        fiOtpIDType: FIOtpIDType
    ) {
        if (!Utils.isFinished(requireContext())) {
            // The sheet opens only when a holding profile id is present. Its verification result
            // comes back through verifyOtp.
            currentSIPViewModel.getSelectedSIPHoldingProfileId()?.let { holdingProfileId ->
                val otpBottomSheet = MFOtpBottomSheet.customInstance(
                    getString(R.string.mf_otp_verify),
                    "",
                    false,
                    otpReferenceID,
                    message,
                    triggered,
                    holdingProfileId,
                    fiOtpIDType,
                    MFConstants.SIP_OTI
                )
                otpBottomSheet.show(childFragmentManager, MFOtpBottomSheet.TAG)
            }
        }
    }

    private fun redirectToListScreen() {
        try {
            // The pop is inclusive, so this detail destination is removed too. It runs only while
            // the fragment is added and visible, and any navigation exception is logged to
            // Crashlytics instead of crashing.
            if (this@MFCurrentSIPDetailFragment.isVisible && isAdded) {
                findNavController().popBackStack(R.id.MFCurrentSIPDetailFragment, true)
            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }
    //endregion

    //region Overrides
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _currentSIPViewBinding = FragmentCurrentSipDetailBinding.inflate(inflater, container, false)
        // The child bindings come from the include layouts of the root binding, so they are valid
        // exactly as long as the root.
        _schemeRowHeader = currentSIPViewBinding.layoutSchemeRowHeader
        _portfolioHeader = currentSIPViewBinding.includePortfolioHeader
        _sipDetailRowHeader = currentSIPViewBinding.layoutSipHeader
        _sipDetailRowHeader = currentSIPViewBinding.layoutSipHeader
        _sipDetailFooter = currentSIPViewBinding.layoutSipFooter
        return currentSIPViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // All five references are cleared after super, so any call that reads a binding after this
        // point throws.
        _currentSIPViewBinding = null
        _portfolioHeader = null
        _schemeRowHeader = null
        _sipDetailRowHeader = null
        _sipDetailFooter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's own class name is sent as the screen name before the UI is filled.
        MFAnalytics.trackScreen(requireActivity(), tagName)
        // Fills the UI from the view-model selection before observers are attached, so edit
        // listeners exist before any status arrives.
        getBundleArguments()
        loadChangeAmountAPI()
        observeLiveData()
    }

    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        // Only a successful verification sends the extension, with the verified reference id; a
        // failed one does nothing here.
        if (result) {
            currentSIPViewModel.extendCurrentSIP(verifyReferenceId)
        }
    }

    //endregion
}
