/*
 * Runs the screen for editing an existing Power STP, where the user changes the total transfer
 * value, the monthly amount, or stops the plan. On view creation it asks the view model for lookup
 * values and reads the navigation arguments to get the plan detail. When the lookup values arrive,
 * it fills both amount views and attaches limits and live validation to them. Confirm validates
 * whichever amounts changed, then either requests an OTP or submits the edit directly; OTP
 * verification comes back through verifyOtp. The view model's loading streams then drive the
 * spinner, error snackbars and the success sheets that navigate onward.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.customviews.AmountView
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.dialog.ContactBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFInfoBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.scenes.power_stp.viewmodel.MFPowerSTPEditViewModel
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPActionType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

/**
 * verifyOtp receives the outcome of an OTP check and, only on success, submits the edit with the
 * verified reference id.
 */
class MFPowerSTPEditFragment : Fragment(), OtpVerifyListener {

    /**
     * Scoped to this fragment through viewModels(), so it lives across configuration changes of
     * this screen.
     */
    val viewModel by viewModels<MFPowerSTPEditViewModel>()
    /**
     * Set to true only when the navigation arguments say fromCurrentSTP. It decides whether a
     * Cancel-only plan disables editing and which success sheet follows an edit or stop.
     */
    var isFromCurrentSTP = false

    /**
     * Holds the last monthly amount typed above the cap. If the target later grows to at least
     * this value, the monthly error is hidden. Example: cap 10000, monthly 12000 typed; raising
     * the target to 12000 clears the monthly error.
     */
    private var monthlyAmountLimit = 0.0
    /**
     * The monthly amount may not exceed this value. It starts at detail.totalAmount and follows
     * every change to the target amount.
     */
    private var monthlyAmountMaxLimit = 0.0
    /**
     * Original monthly amount from the detail, compared with the view to tell whether the monthly
     * amount changed.
     */
    private var currentMonthlyAmount = 0.0
    /**
     * Original total amount from the detail, used the same way to detect a target change.
     */
    private var totalAmountValue = 0.0
    /**
     * Becomes true only when a monthly amount above the cap was typed, and gates hiding the
     * monthly error from the target callback.
     */
    private var checkStatus: Boolean = false
    /**
     * Minimum amount from the lookup values. It is the target minimum, and divided by 12 it is the
     * monthly minimum (12000 gives 1000).
     */
    private var transferAmountValue: Double = 0.0

    /**
     * All views are bound in initView, which must run before initSetData or any observer touches
     * them.
     */
    private lateinit var myRootView: View
    private lateinit var transferValueInfoText: TextView
    private lateinit var minimumAmount: TextView
    private lateinit var suggestedAmount: TextView
    private lateinit var monthlyValueInfoText: TextView
    private lateinit var sourceSchemeView: AppCompatTextView
    private lateinit var targetSchemeView: AppCompatTextView
    private lateinit var targetAmountView: AmountView
    private lateinit var monthlyAmountView: AmountView
    private lateinit var schemeLogo: ImageView
    private lateinit var toSchemeLogo: ImageView
    private lateinit var stopPowerStp: AppCompatButton
    private lateinit var confrimationPowerStp: AppCompatButton
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var loadingImage: ImageView
    private lateinit var footer: ConstraintLayout

    /**
     * Used as the analytics screen name and as the shared fragment tag, so isBottomSheetAdded
     * blocks a second sheet under this tag.
     */
    private val tagName: String = MFPowerSTPEditFragment::class.java.simpleName
    private var stpDetail: MFPowerSTPSchemeDetail? = null

    /**
     * Returns true only when the lookup minimum is known and the entered amount lies between
     * minimum/12 and monthlyAmountMaxLimit, both ends inclusive. With no lookup values it returns
     * false and shows no error. Example: minimum 12000 and cap 50000 give 800 → min error of 1000,
     * 60000 → max error, 5000 → true.
     */
    private fun checkValidationsForMonthlyAmount(): Boolean {
        val monthlyAmount = viewModel.lookUpValues?.minimumAmount?.toDouble()
        if (monthlyAmount != null) {
            val enterAmount = monthlyAmountView.getAmountValue()
            // The cap is tested first, so an amount above the cap shows only the max error.
            if (enterAmount > monthlyAmountMaxLimit) {
                getRupeeFormattedString(
                    monthlyAmountMaxLimit,
                    R.string.mf_error_max_amount
                )?.also { message ->
                    monthlyAmountView.showError(message)
                }
            } else if (enterAmount < (monthlyAmount / 12)) {
                getRupeeFormattedString(
                    monthlyAmount / 12,
                    R.string.mf_error_min_amount
                )?.also { message ->
                    monthlyAmountView.showError(message)
                }
            } else return true
        }
        return false
    }

    /**
     * The lookup minimum is truncated with toInt, so 6000.75 becomes 6000. Returns true when the
     * entered amount is at least that. Returns false silently when no lookup values exist.
     */
    private fun checkValidationsForTargetValue(): Boolean {
        val amountCheck = viewModel.lookUpValues?.minimumAmount?.toInt()
        val enterAmount = targetAmountView.getAmountValue()
        amountCheck?.also { amountCheck1 ->
            if (enterAmount < amountCheck1) {
                getRupeeFormattedString(
                    amountCheck1.toDouble(),
                    R.string.mf_error_min_amount
                )?.also { message ->
                    targetAmountView.showError(message)
                }
            } else if (enterAmount >= amountCheck1) {
                return true
            }
        }
        return false
    }

    private fun confirmClickListener() {
        // The click is debounced, so rapid taps do not start several validation and OTP rounds.
        confrimationPowerStp.setOnClickWithDebounce {
            validatePowerStp()
        }
    }

    /**
     * Dims the two amount views and confirm to half opacity and turns off editing. The stop button
     * is left untouched, so a plan allowing only Cancel can still be stopped.
     */
    private fun disableEditView() {
        targetAmountView.alpha = 0.5f
        monthlyAmountView.alpha = 0.5f
        targetAmountView.setEdit(false, false)
        monthlyAmountView.setEdit(false, false)
        confrimationPowerStp.disable()
        confrimationPowerStp.alpha = 0.5f
    }

    /**
     * Formats the value as rupees and inserts it into the string resource. Returns null when the
     * fragment has no context, which callers' ?.also treat as "show nothing".
     */
    private fun getRupeeFormattedString(value: Double, stringId: Int): String? {
        return context?.run {
            getString(stringId).format(Utils.getRupeeFormattedString(this@MFPowerSTPEditFragment.context, value))
        }
    }

    /**
     * supported=true requests the OTP against the folio; false requests it against the holding
     * profile id. Both target mobile and email, and the response arrives through getMfOtp.
     */
    private fun getUserOtp(id:String,message:String,supported:Boolean) {
        if(supported) {
            viewModel.getUserOtp(
                MFOtpRequest(
                    FIOtpType.MobileAndEmail,
                    id,
                    FIOtpIDType.Folio,
                    message
                )
            )
        } else {
            viewModel.getUserOtp(
                MFOtpRequest(
                    FIOtpType.MobileAndEmail,
                    id,
                    FIOtpIDType.HoldingProfileID,
                    message
                )
            )
        }
    }

    private fun initGetBundleArguments() {
        arguments?.also {
            // From current STPs the detail travels in the arguments and is also handed to the view
            // model. Otherwise fetchData(selectedPosition) supplies it. Without arguments
            // stpDetail stays null and initSetData only fills the minimum text.
            val args = MFPowerSTPEditFragmentArgs.fromBundle(it)
            stpDetail = if (args.fromCurrentSTP) {
                isFromCurrentSTP = true
                viewModel.setStpDetail(args.powerSTPDetail)
                args.powerSTPDetail
            } else {
                viewModel.fetchData(args.selectedPosition)
            }
        }
    }

    /**
     * Called from the lookup observer after transferAmountValue is set, because every minimum here
     * is derived from it.
     */
    private fun initSetData() {
        if (isFromCurrentSTP) {
            // Editing is disabled only when the single allowed action is Cancel.
            if (stpDetail?.actions?.size == 1) {
                stpDetail?.actions?.let { action ->
                    if (action.contains(MFPowerSTPActionType.Cancel))
                        disableEditView()
                }

            }
        }
        // Both logos load from the same detail.amcCode.
        stpDetail?.also { detail ->
            MFUtils.loadLogo(
                schemeLogo,
                "https://assets.example/amc_logo/",
                detail.amcCode
            )
            MFUtils.loadLogo(
                toSchemeLogo,
                "https://assets.example/amc_logo/",
                detail.amcCode
            )
            sourceSchemeView.text = detail.fromSchemeName
            targetSchemeView.text = detail.toSchemeName

            // The suggestion starts from the minimum transfer value rounded by getRoundOffValue
            // and is recomputed from each new target amount.
            var suggestedAmountValue = MFUtils.getRoundOffValue(transferAmountValue)
            suggestedAmount.text =
                getRupeeFormattedString(suggestedAmountValue, R.string.mf_suggested_amount)

            targetAmountView.apply {
                setAmount(detail.totalAmount)
                minAmount = transferAmountValue
                // The monthly cap starts at the full transfer value, so the monthly amount cannot
                // exceed it.
                monthlyAmountMaxLimit = detail.totalAmount
                totalAmountValue = detail.totalAmount
                amountRange = 5000
                // On every target change: the monthly cap follows the new amount, a below-minimum
                // error is shown, and the suggestion refreshes. A pending monthly over-cap error
                // is cleared once the new target covers the typed monthly amount.
                setCallback { newAmount ->
                    if (checkStatus && newAmount >= monthlyAmountLimit) {
                        monthlyAmountView.hideError()
                    }
                    monthlyAmountMaxLimit = newAmount
                    if (newAmount < transferAmountValue) {
                        getRupeeFormattedString(
                            transferAmountValue,
                            R.string.mf_error_min_amount
                        )?.also { message ->
                            showError(message)
                        }
                    }
                    suggestedAmountValue = MFUtils.getRoundOffValue(newAmount)
                    suggestedAmount.text = getRupeeFormattedString(
                        suggestedAmountValue,
                        R.string.mf_suggested_amount
                    )
                }
            }
            monthlyAmountView.apply {
                setAmount(detail.monthlyAmount)
                // The monthly minimum is one twelfth of the transfer minimum, for example 12000 /
                // 12 = 1000.
                minAmount = transferAmountValue / 12
                amountRange = 1000
                currentMonthlyAmount = detail.monthlyAmount
                setCallback { amount ->

                    if (amount > monthlyAmountMaxLimit) {
                        // Remembers the offending amount so a later target increase can clear this
                        // error.
                        monthlyAmountLimit = amount
                        checkStatus = true
                        getRupeeFormattedString(
                            monthlyAmountMaxLimit,
                            R.string.mf_error_max_amount
                        )?.also { message ->
                            showError(message)
                        }
                    }

                    // This check is independent of the cap check above, so each error appears on
                    // its own condition.
                    if (amount < (transferAmountValue / 12)) {
                        getRupeeFormattedString(
                            transferAmountValue / 12,
                            R.string.mf_error_min_amount
                        )?.also { message ->
                            showError(message)
                        }
                    }
                }
            }
        }

        // Shown even when stpDetail is null. Content and footer are then revealed and the loader
        // hidden.
        minimumAmount.text =
            getRupeeFormattedString(transferAmountValue, R.string.mf_transfer_min_value )
        constraintLayout.visible()
        loadingImage.gone()
        footer.visible()
    }

    private fun initView() {
        constraintLayout = myRootView.findViewById(R.id.edit_stp_investment)
        sourceSchemeView = myRootView.findViewById(R.id.mf_tv_scheme_name)
        targetSchemeView = myRootView.findViewById(R.id.tv_sip_transfer_scheme_name)
        targetAmountView = myRootView.findViewById(R.id.transfer_value_amount)
        monthlyAmountView = myRootView.findViewById(R.id.view_scheme_amount)
        schemeLogo = myRootView.findViewById(R.id.iv_amc_logo)
        toSchemeLogo = myRootView.findViewById(R.id.iv_sip_transfer_logo)
        // The stop and confirm buttons reuse the footer buttons btn_reset_sort and btn_apply_sort
        // and are relabelled and recoloured here.
        stopPowerStp = myRootView.findViewById(R.id.btn_reset_sort)
        minimumAmount = myRootView.findViewById(R.id.tv_recommended_amt)
        loadingImage = myRootView.findViewById(R.id.status_image)
        suggestedAmount = myRootView.findViewById(R.id.tv_suggested_amt)
        footer = myRootView.findViewById(R.id.btn_footer)
        stopPowerStp.text = getString(R.string.stop_stp)
        stopPowerStp.setColor(R.color.orange)
        confrimationPowerStp = myRootView.findViewById(R.id.btn_apply_sort)
        confrimationPowerStp.text = getString(R.string.confirm)
        stopPowerStp.setBackgroundResource(R.drawable.bg_round_orange_selector)
        transferValueInfoText = myRootView.findViewById(R.id.tv_transfer_value)
        monthlyValueInfoText = myRootView.findViewById(R.id.tv_monthly_amt)
        // Adds the info icon to both labels, which setClickListeners turns into info-sheet
        // triggers.
        com.elsavo.equity.utils.Utils.setCompoundDrawableRight(requireContext(), transferValueInfoText, R.drawable.ic_mf_info_active)
        com.elsavo.equity.utils.Utils.setCompoundDrawableRight(requireContext(), monthlyValueInfoText, R.drawable.ic_mf_info_active)
    }

    fun navigateToCurrentSTP() {
        // Passes "stp" and the MFCurrentSTPs entry to the current-plans destination.
        findNavController().safeNavigate(MFPowerSTPEditFragmentDirections.actionMFPowerSTPEditFragmentToIncludeInCurrentSip(
                "stp",
                MFHomeEntry.MFCurrentSTPs
            )
        )
    }

    fun navigateToExistingInvestment() {
        findNavController().safeNavigate(MFPowerSTPEditFragmentDirections.actionMFPowerSTPEditFragmentToMFPowerSTPExistingInvestment()
        )
    }

    /**
     * Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    private fun observeLiveData() {

        viewModel.isLoading().observe(viewLifecycleOwner) { status ->
            if (status == FINetworkLoadingStatus.Loading) {
                loadingImage.visible()
            } else if (status == FINetworkLoadingStatus.Done) {
                loadingImage.gone()
            } else if (status is FINetworkLoadingStatus.Error) {
                loadingImage.gone()
                MFUtils.showSnackBar(
                    requireContext(),
                    myRootView,
                    status.errorMessage
                )
            }
        }

        // contentIfNotHandled consumes the event once, so re-observing does not rerun initSetData.
        // transferAmountValue must be set before initSetData, and the values are then stored in
        // the view model.
        viewModel.getLookUpPowerSTPValues().observe(viewLifecycleOwner) { response ->
            response?.contentIfNotHandled?.also { stpValues ->
                transferAmountValue = stpValues.minimumAmount
                initSetData()
                viewModel.storeLookUpValue(stpValues)
            }
        }

        viewModel.isLoadingEdit().observe(viewLifecycleOwner) { status ->
            if (status == FINetworkLoadingStatus.Loading) {
                loadingImage.visible()
            } else if (status == FINetworkLoadingStatus.Done) {
                loadingImage.gone()
                // A success sheet appears only if none with tagName is showing. From current STPs
                // it returns to the current plans; otherwise its button clears cached schemes and
                // goes to the dashboard.
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
                    if (isFromCurrentSTP) {
                        val message = requireContext().getString(R.string.mf_power_edit_success)
                        showCurrentSTPSuccessBottomSheet(message).show(childFragmentManager, tagName)
                    } else
                        showPowerSTPEditBottomSheet().show(childFragmentManager, tagName)
                }
            } else if (status is FINetworkLoadingStatus.Error) {
                loadingImage.gone()
                MFUtils.showSnackBar(
                    requireContext(),
                    myRootView,
                    status.errorMessage
                )
            }
        }

        viewModel.isLoadingStop().observe(viewLifecycleOwner) { status ->
            if (status == FINetworkLoadingStatus.Loading) {
                loadingImage.visible()
            } else if (status == FINetworkLoadingStatus.Done) {
                // From current STPs the success sheet navigates back on its callback. Otherwise
                // the sheet is shown, cached schemes are cleared and navigation to existing
                // investments follows at once.
                if (isFromCurrentSTP) {
                    if (!MFUtils.isBottomSheetAdded(childFragmentManager, "StopSTP")) {
                        val message = requireContext().getString(R.string.power_stp_stop_success)
                        showCurrentSTPSuccessBottomSheet(message).show(childFragmentManager, "StopSTP")
                    }
                } else {
                    if (!MFUtils.isBottomSheetAdded(childFragmentManager, "StopSTP")) {
                        val message = requireContext().getString(R.string.power_stp_stop_success)
                        showPowerSTPSTOPBottomSheet(message).show(
                            childFragmentManager,
                            "StopSTP"
                        )
                    }
                    viewModel.clearExistingSTPSchemes()
                    navigateToExistingInvestment()
                }
                loadingImage.gone()
            } else if (status is FINetworkLoadingStatus.Error) {
                loadingImage.gone()
                MFUtils.showSnackBar(
                    requireContext(),
                    myRootView,
                    status.errorMessage
                )
            }
        }

        viewModel.getContactinfo().observe(viewLifecycleOwner) { response ->
            response?.contentIfNotHandled?.also {
                showContactInfo()
            }
        }

        // Uses the same rule as validatePowerStp: a folio equal to the dash string means the OTP
        // sheet uses the holding profile id. Nothing is shown if the chosen id is null.
        viewModel.getMfOtp().observe(viewLifecycleOwner) { response ->
            response?.contentIfNotHandled?.let { otpResponse ->
                if (stpDetail?.folio == getString(R.string.dash)) {
                    stpDetail?.holdingProfileId?.also { pfId ->
                        showOtpBottomSheet(
                            otpResponse.otpReferenceId,
                            otpResponse.message,
                            otpResponse.triggered,
                            pfId,
                            FIOtpIDType.HoldingProfileID,
                            getString(R.string.otp_power_stp_edit),
                        )
                    }
                } else stpDetail?.folio?.also {
                    showOtpBottomSheet(
                        otpResponse.otpReferenceId,
                        otpResponse.message,
                        otpResponse.triggered,
                        it,
                        FIOtpIDType.Folio,
                        getString(R.string.otp_power_stp_edit),
                    )
                }
            }
        }
    }

    /**
     * Runs after OTP success and rechecks the current view values against the originals with the
     * same three cases as validatePowerStp. If neither amount differs, nothing is sent. Example:
     * total 100000 → 120000 with the monthly amount unchanged sends (120000, 0.0, ref).
     */
    private fun proceedPowerStp(otpReferenceId: String) {
        if (targetAmountView.getAmountValue() != totalAmountValue && monthlyAmountView.getAmountValue() != currentMonthlyAmount)
            viewModel.editPowerSTP(
                targetAmountView.getAmountValue(),
                monthlyAmountView.getAmountValue(),
                otpReferenceId
            )
        else if (targetAmountView.getAmountValue() != totalAmountValue && monthlyAmountView.getAmountValue() == currentMonthlyAmount)
            viewModel.editPowerSTP(
                targetAmountView.getAmountValue(), 0.0,
                otpReferenceId
            )
        else if (monthlyAmountView.getAmountValue() != currentMonthlyAmount && targetAmountView.getAmountValue() == totalAmountValue)
            viewModel.editPowerSTP(
                0.0,
                monthlyAmountView.getAmountValue(),
                otpReferenceId
            )
    }

    private fun setClickListeners() {
        transferValueInfoText.setOnClickListener {
            // Both info sheets share tagName with the other sheets, so only one of them can be
            // open at a time.
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
                MFInfoBottomSheet.newInstance(
                    getString(R.string.mf_transfer_value),
                    getString(R.string.mf_transfer_info_icon_text),
                    true
                ).show(childFragmentManager, tagName)
            }
        }
        monthlyValueInfoText.setOnClickListener {
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
                MFInfoBottomSheet.newInstance(
                    getString(R.string.mf_monthly_amount),
                    getString(R.string.mf_monthly_value_icon_text),
                    true
                ).show(childFragmentManager, tagName)
            }
        }
    }

    private fun showContactInfo() {
        // Shown on the parent fragment manager unless Utils.isFinished reports the context as
        // finished.
        if (!Utils.isFinished(requireContext())) {
            ContactBottomSheet.newInstance(
                getString(R.string.mf_contact_info),
                getString(R.string.mf_investor_mobile),
                true
            ).show(parentFragmentManager, ContactBottomSheet.TAG)
        }
    }

    /**
     * Builds a success sheet whose callback returns to the current STP list.
     */
    private fun showCurrentSTPSuccessBottomSheet(message: String): MFSuccessBottomSheet {
        val sheet :MFSuccessBottomSheet =
            MFSuccessBottomSheet.newInstance(
                getString(R.string.congratulations),message,false
            )
        sheet.setCallback {
            navigateToCurrentSTP()
        }
        return sheet
    }

    private fun showOtpBottomSheet(
        referenceId: String,
        message: String,
        triggered: Boolean,
        idType: String,
        idTypeValue: FIOtpIDType,
        workflow: String
    ) {
        // idType carries the folio or holding profile id string, and idTypeValue carries its
        // FIOtpIDType.
        if (!Utils.isFinished(requireContext())) {
            val sheet = MFOtpBottomSheet.customInstance(
                getString(R.string.mf_otp_verify),
                "",
                false,
                referenceId,
                message,
                triggered,
                idType,
                idTypeValue,
                workflow
            )
            sheet.show(childFragmentManager, MFOtpBottomSheet.TAG)
        }
    }

    /**
     * Success sheet for an edit not started from current STPs. Its button clears the view model's
     * cached schemes before navigating home.
     */
    private fun showPowerSTPEditBottomSheet(): MFSuccessBottomSheet {
        val sheet = MFSuccessBottomSheet.newInstance(
            getString(R.string.congratulations),
            getString(R.string.mf_power_stp_success),
            true,
            getString(R.string.mf_go_to_dashboard)
        )
        sheet.setCallback {
            viewModel.clearExistingSTPSchemes()
            findNavController().safeNavigate(MFPowerSTPEditFragmentDirections.actionMFPowerSTPEditFragmentToMFHomeFragment()
            )
        }
        return sheet
    }

    /**
     * Stop-success sheet whose callback also returns to the current STP list.
     */
    private fun showPowerSTPSTOPBottomSheet(message: String): MFSuccessBottomSheet {
        val sheet :MFSuccessBottomSheet =
            MFSuccessBottomSheet.newInstance(
                getString(R.string.congratulations),message,false
            )
        sheet.setCallback {
            navigateToCurrentSTP()
        }
        return sheet
    }

    private fun stopPowerStpClickListener() {
        // The view model's stopSTP runs only from the confirmation sheet's proceed callback, and
        // its result arrives through isLoadingStop.
        stopPowerStp.setOnClickListener {
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
                val sheet = MFConfirmationBottomSheet.newInstance(
                    R.string.stop_stp,
                    R.string.do_you_want_to_stop,
                    R.string.proceed,
                    R.string.cancel,
                    true
                )
                sheet.setCallback {
                    viewModel.stopSTP()
                }
                sheet.show(childFragmentManager, tagName)
            }
        }
    }

    private fun validatePowerStp() {
        // Only the changed amount is sent; an unchanged one goes as 0.0
        val totalAmount: Double
        val monthlyAmount: Double
        // If neither amount changed, the final else returns with no message.
        if (targetAmountView.getAmountValue() != totalAmountValue && monthlyAmountView.getAmountValue() != currentMonthlyAmount) {
            // && short-circuits, so when the target fails the monthly check is skipped and only
            // the target error appears.
            if (!(checkValidationsForTargetValue() && checkValidationsForMonthlyAmount())) return
            totalAmount = targetAmountView.getAmountValue()
            monthlyAmount = monthlyAmountView.getAmountValue()
        } else if (targetAmountView.getAmountValue() != totalAmountValue && monthlyAmountView.getAmountValue() == currentMonthlyAmount) {
            if (!(checkValidationsForTargetValue() && checkValidationsForMonthlyAmount())) return
            totalAmount = targetAmountView.getAmountValue()
            monthlyAmount = 0.0
        } else if (monthlyAmountView.getAmountValue() != currentMonthlyAmount && targetAmountView.getAmountValue() == totalAmountValue) {
            // The order is swapped here so the monthly error, the one the user changed, is
            // reported first.
            if (!(checkValidationsForMonthlyAmount() && checkValidationsForTargetValue())) return
            totalAmount = 0.0
            monthlyAmount = monthlyAmountView.getAmountValue()
        } else return

        val requestData = getString(R.string.otp_power_stp_edit)
        // The view model decides from this workflow key whether an OTP is required before
        // submitting.
        val status = viewModel.validateWorkFlow(requestData)
        if(status) {
            // A dash folio means the OTP is requested against the holding profile id
            // (supported=false); otherwise it goes against the folio.
            if (stpDetail?.folio == getString(R.string.dash)) {
                stpDetail?.also {
                    it.holdingProfileId?.let { pfId ->
                        getUserOtp(pfId,getString(R.string.otp_power_stp_edit),false)
                    }
                }
            } else stpDetail?.also {
                it.folio?.let { folio ->
                    getUserOtp(folio,getString(R.string.otp_power_stp_edit),true)
                }
            }
        } else {
            // No OTP is required, so the edit goes out at once with a null reference id.
            viewModel.editPowerSTP(
                totalAmount,
                monthlyAmount,
                null
            )
        }
    }


    // ----- Override Functions Start -------//-=============

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_mf_power_stp_edit, container, false)
        // Kept for initView lookups and as the snackbar anchor.
        myRootView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), tagName)
        // Requested before observers attach. The result is read through LiveData, which hands the
        // latest value to an observer once it attaches.
        viewModel.lookUpPowerSTPValues()
        initView()
        // Must come before observeLiveData so stpDetail is set when the lookup observer calls
        // initSetData.
        initGetBundleArguments()
        observeLiveData()
        setClickListeners()
        confirmClickListener()
        stopPowerStpClickListener()
    }


    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        // A failed verification does nothing; the edit is sent only with a verified reference id.
        if (result) proceedPowerStp(verifyReferenceId)
    }


}
