/*
 * Shows the details of one systematic transfer plan received through navigation arguments and lets
 * the user read amount info, edit the plan or cancel it. onViewCreated copies the argument into
 * the view model's stpScheme and fills the views, whose labels and values change with the plan
 * type (Power STP, VTP or the other types). It then wires clicks to the companion handlers and
 * observes the view model's loading and cancellation results. A confirmed cancel goes to the view
 * model, and its Boolean result comes back through cancelSTP to pick a success or failure sheet.
 * Bottom sheets are checked by tag in the child fragment manager, so the same tag is never added
 * twice.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.fiadvisor.R
import com.elsavo.databinding.CurrentStpDetailFragmentBinding
import com.elsavo.databinding.MfSchemeSearchRowHeaderBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setCompoundDrawableRight
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSTPDetailViewModel
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFInfoBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFSTPAction
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSTPType
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

/**
 * The fragment-scoped view model holds the displayed scheme, so click handlers and the cancel
 * observer read it from there rather than from the arguments.
 */
class MFCurrentSTPDetailFragment : Fragment() {

    companion object {
        /**
         * Each handler receives the view model and fragment explicitly; the clicked view is passed
         * in but not read, and every handler does nothing while stpScheme is null.
         */
        @JvmStatic fun onAmountInfoClicked(
            model: MFCurrentSTPDetailViewModel, fragment: MFCurrentSTPDetailFragment, view: View
        ) {
            model.stpScheme?.let {
                fragment.showAmount(it)
            }
        }

        @JvmStatic fun onEditClicked(
            model: MFCurrentSTPDetailViewModel, fragment: MFCurrentSTPDetailFragment, view: View
        ) {
            val data = model.stpScheme
            val isPendingOrRejected = model.checkIsPendingRegistrationOrKycRejected(data?.holdingProfileId)
            // The checks run in order: account status first, then pending authorization, and only
            // when both pass does an edit screen open.
            if (isPendingOrRejected.first) {
                val textMessage = MFUtils.parseTextMessageBasedOnAccStatus(isPendingOrRejected.second, fragment.requireContext())
                MFUtils.showSnackBar(fragment.requireContext(), fragment.binding.root, textMessage)
            } else if (fragment.checkISSTPUnderPendingAuthorization()) {
                fragment.showPendingApprovalDialog(
                    fragment.getString(R.string.mf_edit_not_allowed),
                    fragment.getString(R.string.mf_edit_not_allowed_desc)
                )
            } else {
                // Both the holding profile id and the scheme must be non-null; if either is null
                // the tap is ignored.
                ifNotNull(model.stpScheme?.holdingProfileId, model.stpScheme) { holdingProfileId, stpScheme ->
                    if (stpScheme.stpType == MFSTPType.PowerSTP) {
                        // Power STP opens its own edit screen with a data model the view model
                        // builds from the scheme, while Regular opens the regular edit screen with
                        // the scheme and profile id; any other type, such as VTP, matches neither
                        // branch and nothing opens.
                        fragment.findNavController().safeNavigate(MFCurrentSTPDetailFragmentDirections
                                .actionMFCurrentSTPDetailFragmentToMFPowerSTPEditFragment(
                                    0, true, model.getPowerSTPDataModel(stpScheme)
                                )
                        )
                    } else if (stpScheme.stpType == MFSTPType.Regular) {
                        fragment.findNavController().safeNavigate(MFCurrentSTPDetailFragmentDirections
                                .actionMFCurrentSTPDetailFragmentToMFCurrentSTPEditFragment(stpScheme, holdingProfileId)
                        )
                    }
                }
            }
        }

        /**
         * Same result as tapping the amount info value: both open the amount sheet for the current
         * scheme.
         */
        @JvmStatic fun onInstallmentAmountClicked(
            model: MFCurrentSTPDetailViewModel, fragment: MFCurrentSTPDetailFragment, view: View
        ) {
            model.stpScheme?.let {
                fragment.showAmount(it)
            }
        }

        /**
         * The cancel flow starts in showCancelDialog, which may show a blocking notice instead of
         * a confirmation.
         */
        @JvmStatic fun onCancelClicked(
            model: MFCurrentSTPDetailViewModel, fragment: MFCurrentSTPDetailFragment, view: View
        ) {
            model.stpScheme?.let {
                fragment.showCancelDialog(it)
            }
        }
    }

    /**
     * Both bindings are assigned in onCreateView and first read in onViewCreated; reading them
     * earlier throws because they are lateinit.
     */
    private lateinit var binding: CurrentStpDetailFragmentBinding
    private lateinit var schemeSearchHeader: MfSchemeSearchRowHeaderBinding
    private val viewModel: MFCurrentSTPDetailViewModel by viewModels()

    /**
     * True only when the flag is exactly true; a null scheme or null flag counts as false, and
     * checkIsSTPUnderProcessing below follows the same rule.
     */
    private fun checkISSTPUnderPendingAuthorization() = viewModel.stpScheme?.inPendingApproval == true

    private fun checkIsSTPUnderProcessing() = viewModel.stpScheme?.isNewTransaction == true

    /**
     * With no arguments or no scheme argument, stpScheme stays null, no values are drawn and every
     * click handler falls through.
     */
    private fun getArgumentsFromBundle() {
        arguments?.let {
            MFCurrentSTPDetailFragmentArgs.fromBundle(it).currentSTPScheme?.let { data ->
                viewModel.stpScheme = data
                initSetData(data)
            }
        }
    }

    /**
     * Order matters: setSTPSchemeText writes default labels into tvInstallmentAmountText and
     * tvCurrentValueText, and setSTPAmount and setSTPFrequency overwrite them for non-Power plans,
     * so Power STP keeps the defaults; moving setSTPSchemeText later would put the wrong labels on
     * the other types.
     */
    private fun initSetData(currentSTPData: MFCurrentSTPScheme) {
        setTitle(currentSTPData.stpType)
        setSTPSchemeImage(currentSTPData.amcCode)
        setSTPSchemeText(currentSTPData)
        setSTPAmount(currentSTPData)
        setSTPFrequency(currentSTPData)
        setSTPType(currentSTPData.stpType.value)
        setTotalSTPAmount(currentSTPData)
        setInitialInvestment(currentSTPData)
        setNoOfInstallment(currentSTPData)
        setDayOrDate(currentSTPData)
        setSTPAction(currentSTPData)
    }

    private fun observeLiveData() {
        with(viewModel) {
            isLoading.observe(viewLifecycleOwner) { status ->
                status?.contentIfNotHandled?.let {
                    when (it) {
                        // The loader image is shown only for Loading; Done hides it, and Error
                        // hides it and also shows the error message in a snackbar.
                        FINetworkLoadingStatus.Loading -> {
                            binding.ilLoader.statusImage.visibility = View.VISIBLE
                        }

                        FINetworkLoadingStatus.Done -> {
                            binding.ilLoader.statusImage.visibility = View.GONE
                        }

                        is FINetworkLoadingStatus.Error -> {
                            binding.ilLoader.statusImage.visibility = View.GONE
                            MFUtils.showSnackBar(requireContext(), binding.stpDetailContainer, it.errorMessage)
                        }
                    }
                }
            }

            /*
             *  STP cancellation result
             */
            cancelSTP.observe(viewLifecycleOwner) {
                // Runs only when a result and a loaded scheme are both present; the Boolean picks
                // the success or failure path.
                ifNotNull(it?.contentIfNotHandled as Boolean?, viewModel.stpScheme) { isCancelledSuccessFully, stpScheme ->
                    if (isCancelledSuccessFully) {
                        // The view model's plan list is cleared only after a successful cancel,
                        // before the result sheet opens.
                        clearSystematicTransferPlans()
                    }
                    redirectFailure(isCancelledSuccessFully, stpScheme)
                }
            }
        }
    }

    /**
     * Handles both outcomes despite the name: VTP plans get VTP texts and no analytics, other
     * types also track a screen event with the success or failure string; in every case the
     * sheet's callback returns to the plan list.
     */
    private fun redirectFailure(status: Boolean, data: MFCurrentSTPScheme) {
        if (data.stpType == MFSTPType.Vtp) {
            if (status) {
                showSuccessDialog(
                    getString(R.string.mf_vtp_cancel_title), getString(R.string.mf_vtp_cancel_success)
                )
            } else {
                showFailureDialog(
                    getString(R.string.mf_vtp_cancel_failure_title),
                    getString(R.string.mf_vtp_cancel_failure_description)
                )
            }
        } else {
            if (status) {
                activity?.let {
                    val message = getString(R.string.systematic_plans_stp_cancel_success)
                    MFAnalytics.trackScreen(it, message)
                }
                showSuccessDialog(
                    getString(R.string.mf_stp_cancel_title), getString(R.string.mf_stp_cancel_success)
                )
            } else {
                activity?.let {
                    val message = getString(R.string.systematic_plans_stp_cancel_failed)
                    MFAnalytics.trackScreen(it, message)
                }
                showFailureDialog(
                    getString(R.string.mf_stp_cancel_failure_title), getString(R.string.mf_stp_cancel_failure_description)
                )
            }
        }
    }

    private fun redirectToList() {
        // Goes to the current plans list with "stp" and the MFCurrentSTPs entry.
        findNavController().safeNavigate(MFCurrentSTPDetailFragmentDirections.actionMFCurrentSTPDetailFragmentToIncludeInCurrentSip(
                "stp", MFHomeEntry.MFCurrentSTPs
            )
        )
    }

    /**
     * For Power STP the label reads day when the frequency is Weekly and date otherwise; every
     * other type shows installment progress instead.
     */
    private fun setDayOrDate(currentSTPData: MFCurrentSTPScheme) {
        if (currentSTPData.stpType == MFSTPType.PowerSTP) {
            if (currentSTPData.frequency == MFSTPFrequency.Weekly) {
                binding.tvSipFolioNumber.text = getString(R.string.mf_stp_day)
            } else {
                binding.tvSipFolioNumber.text = getString(R.string.mf_stp_date)
            }
            // An empty dayOrDate shows the not-applicable text rather than trying to parse it.
            if (currentSTPData.dayOrDate.isEmpty()) {
                binding.tvFolioNumberValue.text = context?.getString(R.string.mf_not_applicable)
            } else {
                if (currentSTPData.frequency == MFSTPFrequency.Weekly) {
                    binding.tvFolioNumberValue.text = MFUtils.capitalizeFirstChar(currentSTPData.dayOrDate)
                } else {
                    // A non-weekly value is parsed as a day number, e.g. "15" becomes
                    // getSipDateText(15); a non-numeric value throws NumberFormatException, which
                    // is logged, and the value text is left as it was.
                    try {
                        binding.tvFolioNumberValue.text = MFUtils.getSipDateText(currentSTPData.dayOrDate.toInt())
                    } catch (e: Exception) {
                        CrashlyticsUtils.logHandledException(e)
                    }
                }
            }
        } else {
            binding.tvSipFolioNumber.text = getString(R.string.installment)
            // Fills the format string with completed then total installments, e.g. 3 and 12.
            binding.tvFolioNumberValue.text = context?.getString(R.string.mf_format_installment)?.format(currentSTPData.completedInstallments, currentSTPData.noOfInstallments)
        }
    }

    private fun setInitialInvestment(currentSTPData: MFCurrentSTPScheme) {
        // Power STP shows the initial investment as rupees, and a null amount leaves null text;
        // other types show the folio number with a semi-bold style.
        if (currentSTPData.stpType == MFSTPType.PowerSTP) {
            binding.tvTotalGain.text = getString(R.string.intial_investment)
            binding.tvTotalGainValue.text = currentSTPData.initialInvestment?.let { amount ->
                Utils.getRupeeFormattedString(binding.tvTotalGainValue.context, amount.toDouble())
            }
        } else {
            binding.tvTotalGain.text = getString(R.string.folio_number_text)
            binding.tvTotalGainValue.text = currentSTPData.folio
            TextViewCompat.setTextAppearance(binding.tvTotalGainValue, R.style.open_sans_semi_bold_15sp_very_light_black)
        }
    }

    private fun setNoOfInstallment(currentSTPData: MFCurrentSTPScheme) {
        if (currentSTPData.stpType == MFSTPType.PowerSTP) {
            binding.tvUnits.text = getString(R.string.no_of_instalment)
            binding.tvUnitsValue.text = context?.getString(R.string.mf_format_installment)?.format(currentSTPData.completedInstallments, currentSTPData.noOfInstallments)
        } else {
            binding.tvUnits.text = getString(R.string.investor_name)
            // The investor name is looked up by the view model from holdingProfileId; a null id
            // leaves the value empty.
            binding.tvUnitsValue.text = currentSTPData.holdingProfileId?.let(viewModel::getSelectedSTPHoldingProfileName)
        }
    }

    private fun setOnClickListener() {
        // Inside with(viewModel), this is the view model, so it becomes each handler's first
        // argument while the fragment is passed by its labelled this.
        with(viewModel) {
            binding.ivEdit.setOnClickListener { onEditClicked(this, this@MFCurrentSTPDetailFragment, it) }
            binding.tvInstallmentAmountValue.setOnClickListener { onInstallmentAmountClicked(this, this@MFCurrentSTPDetailFragment, it) }
            binding.tvStpInfoValue.setOnClickListener { onAmountInfoClicked(this, this@MFCurrentSTPDetailFragment, it) }
            binding.tvCancelAction.setOnClickListener { onCancelClicked(this, this@MFCurrentSTPDetailFragment, it) }
        }
    }

    /**
     * Power STP shows the edit icon when any action exists and hides it otherwise, without
     * touching the cancel view; other types make the matching view visible for each Cancel or Edit
     * action, ignore other actions and never hide anything.
     */
    private fun setSTPAction(currentSTPData: MFCurrentSTPScheme) {
        if (currentSTPData.stpType == MFSTPType.PowerSTP) {
            if (currentSTPData.action.isNotEmpty()) {
                binding.ivEdit.visible()
            } else {
                binding.ivEdit.gone()
            }
        } else {
            currentSTPData.action.map {
                when (it) {
                    MFSTPAction.Cancel -> {
                        binding.tvCancelAction.visible()
                    }

                    MFSTPAction.Edit -> {
                        binding.ivEdit.visible()
                    }

                    else -> null
                }
            }
        }
    }

    private fun setSTPAmount(currentSTPValue: MFCurrentSTPScheme) {
        // Power STP puts the installment amount under the default installment amount label; other
        // types relabel the row as next installment and show the reformatted date, or a single
        // hyphen when none is set.
        if (currentSTPValue.stpType == MFSTPType.PowerSTP) {
            binding.tvSipCurrentValue.text = Utils.getRupeeFormattedString(context, currentSTPValue.amount)
        } else {
            binding.tvCurrentValueText.text = getString(R.string.next_installment)
            binding.tvSipCurrentValue.text = currentSTPValue.nextInstallmentOn?.let { MFUtils.getISODateINddMMMYYYFormat(it) }
                ?: getString(R.string.single_hypen)
        }
    }

    private fun setSTPFrequency(currentSTPData: MFCurrentSTPScheme) {
        if (currentSTPData.stpType == MFSTPType.PowerSTP) {
            // E.g. frequency weekly with dayOrDate "monday" takes "mon" from substring(0, 3) and
            // appends it after " - " to the capitalized frequency.
            var frequencyText = MFUtils.capitalizeFirstChar(currentSTPData.frequency.value)
            if (frequencyText.equals("weekly", true)) {
                // A dayOrDate of three characters or fewer, such as "tue", adds no suffix, and
                // substring would not run on a shorter value.
                if (currentSTPData.dayOrDate.length > 3) {
                    frequencyText += " - " + MFUtils.capitalizeFirstChar(currentSTPData.dayOrDate.substring(0, 3))
                }
            }
            binding.tvInstallmentAmountValue.text = frequencyText
        } else if (currentSTPData.stpType == MFSTPType.Vtp) {
            binding.tvInstallmentAmountText.text = getString(R.string.mf_vtp_amount)
            ifNotNull(currentSTPData.minimumAmount, currentSTPData.maximumAmount) { minAmount, maxAmount ->
                binding.tvInstallmentAmountValue.text = requireContext().getString(R.string.max_to_min).format(
                    Utils.getRupeeFormattedString(context, minAmount.toDouble()), Utils.getRupeeFormattedString(context, maxAmount.toDouble())
                )
            }
            binding.tvStpInfoValue.visible()
        } else {
            // Other types show the amount with an info icon on the right; tapping the value opens
            // the same amount sheet through onInstallmentAmountClicked.
            binding.tvInstallmentAmountText.text = getString(R.string.mf_stp_amount)
            binding.tvInstallmentAmountValue.text = Utils.getRupeeFormattedString(context, currentSTPData.amount)
            binding.tvInstallmentAmountValue.setCompoundDrawableRight(R.drawable.ic_mf_info_active)
        }
    }

    /**
     * The same AMC logo is drawn in the header and in the transfer row.
     */
    private fun setSTPSchemeImage(amcCode: String) {
        with(schemeSearchHeader) {
            setSchemeImage(amcCode, ivAmcLogo)
        }
        with(binding.includeInStpTransferLay.currentStpLayoutContainer) {
            setSchemeImage(amcCode, ivSipTransferLogo)
        }
    }

    /**
     * Source scheme fields go to the header and the to-scheme fields to the transfer row; the two
     * labels set here are defaults that later setters may replace.
     */
    private fun setSTPSchemeText(currentSTPValue: MFCurrentSTPScheme) {
        with(binding.includeInStpTransferLay.currentStpLayoutContainer) {
            tvSipTransferSchemeName.text = currentSTPValue.toSchemeName
            tvTransferSipSchemeCategory.text = currentSTPValue.toSubCategory
        }
        schemeSearchHeader.mfTvSchemeName.text = currentSTPValue.schemeName
        schemeSearchHeader.tvSchemeCategory.text = currentSTPValue.subCategory
        binding.tvInstallmentAmountText.text = getString(R.string.mf_stp_frequency)
        binding.tvCurrentValueText.text = getString(R.string.installment_amount)
    }

    private fun setSTPType(stpType: String) {
        // Compares the raw enum value string; the Power indicator is only ever shown here, never
        // hidden.
        if (stpType == "POWER_STP") {
            schemeSearchHeader.tvSipTypeIndicator.visible()
            schemeSearchHeader.tvSipTypeIndicator.text = context?.getString(R.string.power_stp)
        }
    }

    private fun setSchemeImage(amcCode: String, amcLogo: ImageView) {
        // The logo is loaded by MFUtils from a base path plus the AMC code.
        MFUtils.loadLogo(amcLogo, "https://logos.example/amc_logo/", amcCode)
    }

    /**
     * The title is set only when the host is an AppCompatActivity with a support action bar.
     */
    private fun setTitle(stpType: MFSTPType) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = if (stpType == MFSTPType.PowerSTP) {
            getString(R.string.power_stp_details)
        } else if (stpType == MFSTPType.Vtp) {
            getString(R.string.mf_current_vtp_details)
        } else {
            getString(R.string.mf_current_stp_details)
        }
    }

    /**
     * Power STP shows the total STP amount; other types show the frequency with the same weekly
     * day suffix built in setSTPFrequency.
     */
    private fun setTotalSTPAmount(currentSTPData: MFCurrentSTPScheme) {
        if (currentSTPData.stpType == MFSTPType.PowerSTP) {
            binding.tvReferenceId.text = getString(R.string.mf_total_stp_amount)
            binding.tvReferenceIdValue.text = Utils.getRupeeFormattedString(context, currentSTPData.totalStpAmount)
        } else {
            binding.tvReferenceId.text = getString(R.string.mf_frequency)
            binding.tvReferenceIdValue.text = MFUtils.capitalizeFirstChar(currentSTPData.frequency.value)
            var frequencyText = MFUtils.capitalizeFirstChar(currentSTPData.frequency.value)
            if (frequencyText.equals("weekly", true)) {
                if (currentSTPData.dayOrDate.length > 3) {
                    frequencyText += " - " + MFUtils.capitalizeFirstChar(currentSTPData.dayOrDate.substring(0, 3))
                }
            }
            binding.tvReferenceIdValue.text = frequencyText
        }
    }

    private fun setViewVisibility() {
        // These three text views are passed to MFUtils.viewVisible together.
        val views = listOf(
            schemeSearchHeader.mfTvSchemeName, schemeSearchHeader.tvSchemeCategory, binding.includeInStpTransferLay.currentStpLayoutContainer.tvTransferSipSchemeCategory
        )
        MFUtils.viewVisible(views)
    }

    private fun showAmount(item: MFCurrentSTPScheme) {
        // VTP needs all four values non-null or no sheet opens; each is cut to Int, so 12.5
        // becomes 12, and "%." is appended after the formatted text.
        if (item.stpType == MFSTPType.Vtp) {
            ifNotNull(
                item.minimumAmount, item.maximumAmount, item.nominalAmount, item.expectedReturn
            ) { minimumAmount, maximumAmount, targetPrice, hurdleRate ->
                showStpAmount(
                    getString(
                        R.string.vtp_desc, minimumAmount.toInt(), maximumAmount.toInt(), targetPrice.toInt(), hurdleRate.toInt()
                    ).format() + "%."
                )
            }
        } else {
            // Other types show the total STP amount turned into a string.
            showStpAmount(
                getString(R.string.mf_total_stp, viewModel.stpScheme?.totalStpAmount.toString())
            )
        }
    }

    private fun showCancelDialog(data: MFCurrentSTPScheme) {
        // VTP goes straight to confirmation without the pending checks; other types are blocked by
        // pending approval, get a processing-specific text with confirm and back while a new
        // transaction is being processed, and otherwise get the standard text with proceed and
        // back.
        if (data.stpType == MFSTPType.Vtp) {
            showConfirmationDialog(R.string.mf_VTP_cancel_description, R.string.mf_proceed, R.string.mf_cancel, R.string.cancel_VTP)
        } else {
            if (checkISSTPUnderPendingAuthorization()) {
                showPendingApprovalDialog(
                    getString(R.string.mf_cancel_not_allowed), getString(R.string.mf_cancel_not_allowed_desc)
                )
            } else if (checkIsSTPUnderProcessing()) {
                showConfirmationDialog(
                    R.string.mf_STP_cancel_under_processing_desc_, R.string.mf_confirm, R.string.mf_back, R.string.cancel_STP
                )
            } else {
                showConfirmationDialog(
                    R.string.mf_STP_cancel_desc_, R.string.mf_proceed, R.string.mf_back, R.string.cancel_STP_new
                )
            }
        }
    }

    /**
     * One tag is shared by every sheet but the success sheet ("$TAG.success") and by screen
     * tracking. The isBottomSheetAdded checks therefore allow only one of those sheets at a time.
     */
    private val TAG = MFCurrentSTPDetailFragment::class.java.simpleName

    private fun showConfirmationDialog(
        @StringRes mfDialogDescription: Int, @StringRes mfAgreeText: Int, @StringRes mfDisAgreeText: Int, @StringRes title: Int
    ) {
        // The sheet is only shown while the activity window has focus
        if (requireActivity().hasWindowFocus()) {
            val fragmentTransaction = childFragmentManager
            // Returns early if any sheet with the shared tag is attached, so quick repeated taps
            // open one sheet only.
            val isFragmentOpenAtOnce = MFUtils.isBottomSheetAdded(fragmentTransaction, TAG)
            if (isFragmentOpenAtOnce) {
                return
            }
            val sipCancelSheet = MFConfirmationBottomSheet.newInstance(
                title, mfDialogDescription, mfAgreeText, mfDisAgreeText
            )
            // Only AGREE cancels, using the scheme's id and type value; any other answer does
            // nothing, and the result arrives later through the cancelSTP observer.
            sipCancelSheet.setCallback { confirmationStatus ->
                with(viewModel) {
                    stpScheme?.let {
                        when (confirmationStatus) {
                            DialogConfirmationStatus.AGREE -> {
                                cancelSTP(it.stpId, it.stpType.value)
                            }

                            else -> {}
                        }
                    }
                }
            }
            sipCancelSheet.show(childFragmentManager, TAG)
        }
    }

    private fun showFailureDialog(title: String, desc: String) {
        // Failure and success sheets navigate back to the list when their callback runs.
        showSuccessDialogBottomSheet(title, desc, isSuccess = false) { redirectToList() }
    }

    private fun showPendingApprovalDialog(title: String, desc: String) {
        // The empty callback keeps the user on this screen after a pending-approval notice.
        showSuccessDialogBottomSheet(title, desc, isSuccess = false) {}
    }

    private fun showStpAmount(value: String) {
        val fragmentTransaction = childFragmentManager
        // Shares the confirmation sheet's tag, so the amount sheet and the confirmation sheet
        // cannot be open together.
        val isFragmentOpenAtOnce = MFUtils.isBottomSheetAdded(fragmentTransaction, TAG)
        if (isFragmentOpenAtOnce) {
            return
        }
        val mfInfoBottomSheet = MFInfoBottomSheet.newInstance("", value, true)
        mfInfoBottomSheet.show(childFragmentManager, TAG)
    }

    private fun showSuccessDialog(title: String, desc: String) {
        showSuccessDialogBottomSheet(title, desc, isSuccess = true) { redirectToList() }
    }

    private fun showSuccessDialogBottomSheet(
        title: String, description: String, canDismiss: Boolean = false, isSuccess: Boolean, callBack: () -> Unit
    ) {
        // A tag of its own: the answer may come while the confirmation sheet is still attached
        // (its callback runs before it is dismissed).
        val fragmentTransaction = childFragmentManager
        // Returns early while a result sheet is already attached, so one cancel result shows one
        // sheet.
        val isFragmentOpenAtOnce = MFUtils.isBottomSheetAdded(fragmentTransaction, "$TAG.success")
        if (isFragmentOpenAtOnce) {
            return
        }
        // canDismiss keeps its false default at every call in this class; isSuccess and the
        // callback come from the caller.
        MFSuccessBottomSheet.newInstance(
            title, description, false, null, canDismiss, true, isSuccess
        ).apply {
            setCallback { callBack() }
            show(this@MFCurrentSTPDetailFragment.childFragmentManager, "$TAG.success")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CurrentStpDetailFragmentBinding.inflate(inflater, container, false)
        // The header binding comes from the included layout and must be set here, because the
        // setters called from onViewCreated write through it.
        schemeSearchHeader = binding.includeInStpTransferLay.layoutStpHeader
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the steps in order: tracks the screen, shows the text views, loads the scheme and
        // fills the views, wires clicks, and then observes the view model bound to the view
        // lifecycle.
        MFAnalytics.trackScreen(requireActivity(), TAG)
        setViewVisibility()
        getArgumentsFromBundle()
        setOnClickListener()
        observeLiveData()
    }
}
