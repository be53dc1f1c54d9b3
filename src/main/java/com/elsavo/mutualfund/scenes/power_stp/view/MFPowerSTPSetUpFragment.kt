/*
 * Builds the setup form for a Power STP between a source scheme and a target scheme. It runs in
 * one of two modes taken from the navigation arguments. In NewInvestment the target is picked
 * first and then the source. In ExistingInvestment the source holding is picked first and may need
 * a top-up investment. Scheme picks, limits, the selected bank and OTP state all live in an
 * activity-scoped MFPowerSTPSetUpViewModel, and the fragment reacts to its one-shot LiveData
 * events. The make*Value helpers step, clamp and cross-link the amount fields. The main button
 * runs a validation chain and an optional OTP request; verifyOtp then leads either to a direct
 * creation call or to a cart request that opens the payment activity.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.MfPowerStpSetupFragmentBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.power_stp.model.MFPowerSTPEntry
import com.elsavo.mutualfund.scenes.power_stp.viewmodel.MFPowerSTPSetUpViewModel
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.MFPowerSTPFromScheme
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.ShowHideLoader
import com.elsavo.utils.Utils
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.investment.MFPGActivity
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.mutualfund.scenes.dialog.MFInfoBottomSheet
import com.elsavo.equity.utils.Utils as EquityUtils
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.scenes.dialog.ContactBottomSheet
import com.elsavo.mutualfund.services.model.enumeration.FINomineeCallBacks
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.dashboard.nominee.bottomsheet.FINomineeDeclarationMissingBottomSheet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elsavo.mutualfund.scenes.bottom_sheet.MFStringNumberPicker
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet

/**
 * Implements EditTextImeBackListener so that dismissing the keyboard on any of the three amount
 * fields runs the same clamping as losing focus, and OtpVerifyListener so that a verified OTP
 * reaches verifyOtp.
 */
class MFPowerSTPSetUpFragment : MFBaseFragment(), EditTextBackEvent.EditTextImeBackListener,
    ShowHideLoader,
    OtpVerifyListener {
    /**
     * Also used as the fragment-manager tag for the info sheets, the success sheet and the bank
     * picker, so while any one of them is showing, isBottomSheetAdded stops the others from
     * opening.
     */
    private val TAG = MFPowerSTPSetUpFragment::class.java.simpleName
    /**
     * activityViewModels hands the same instance to every fragment of the host activity that asks
     * for it, so a scheme chosen on the select-fund screen comes back here through the
     * selected*SchemeFund LiveData.
     */
    private val viewModel by activityViewModels<MFPowerSTPSetUpViewModel>()
    private lateinit var binding: MfPowerStpSetupFragmentBinding
    /**
     * Lower bound that makeInvestmentValue enforces on the investment field. It stays 0.0 until
     * showInvestMore or showCurrentSchemeMinErrorView sets it, so until then only negative values
     * are clamped, and they are clamped up to zero.
     */
    private var additionalInvestmentAmount = 0.0
    /**
     * 14dp converted to pixels in getBundleArguments. It is 0 before that call, so every
     * ConstraintSet connect that uses it must run after getBundleArguments.
     */
    private var marginTop = 0
    /**
     * Step sizes for the plus and minus buttons of the transfer, monthly and investment fields;
     * for example, plus on a transfer of 10000 asks makeTransferValue for 15000.
     */
    private val transferAmountRange = 5000
    private val monthlyAmountRange = 1000
    private val investmentAmountRange = 500
    /**
     * Filled by observeRedemptionBank. The first entry becomes the selected bank, and the picker
     * opens only when the list holds more than one bank.
     */
    private var listOfRedemptionBanks: List<MFBank> = listOf()

    /**
     * The entry name set here is read back by observePowerStpSetUpSchemes when
     * powerSTPSetUpSchemes emits, to decide which select-fund direction to open.
     */
    private fun callToSourceSchemeView() {
        viewModel.setEntryName(MFPowerSTPEntry.SourceScheme)
    }

    private fun callToTargetSchemeView() {
        viewModel.setEntryName(MFPowerSTPEntry.TargetScheme)
    }

    /**
     * Hides the chosen target card, shows the placeholder again and clears toScheme in the view
     * model, so the validation chain asks for a new target before anything can be created.
     */
    private fun clearTargetScheme() {
        MFUtils.viewGone(
            listOf(
                binding.powerStpTarget.toSchemeContainer,
                binding.powerStpTarget.ivToSchemeEdit
            )
        )
        MFUtils.viewVisible(listOf(binding.powerStpTarget.tvTargetScheme))
        viewModel.clearToScheme()
    }

    /**
     * Does nothing until both the stored lookup config and the holding amount are present. With a
     * minimum of 10000 and a holding of 8000, the forced top-up view is shown; with 12000, the
     * invest-more box is unchecked and handleForInvestMore hides the investment fields.
     */
    private fun changeViewForExistingInvestment(fromScheme: MFPowerSTPFromScheme) {
        viewModel.getStoredLookUpValue()?.let { lookUpValue ->
            fromScheme.amount?.let { amount ->
                if (amount < lookUpValue.minimumAmount) {
                    showCurrentSchemeMinErrorView(amount, lookUpValue.minimumAmount)
                } else {
                    binding.powerStpInvestLay.tvCurrentSchemeMinError.visibility = View.GONE
                    binding.powerStpInvestLay.rbInvest.isChecked = false
                    handleForInvestMore()
                }
            }
        }
    }

    private fun changeConstrains() {
        val set = ConstraintSet()
        set.clone(binding.setUpInvestment)
        set.connect(
            R.id.v_line_2,
            ConstraintSet.TOP,
            R.id.power_stp_source,
            ConstraintSet.BOTTOM,
            marginTop
        )
        set.connect(
            R.id.power_stp_invest_lay,
            ConstraintSet.TOP,
            R.id.v_line_2,
            ConstraintSet.BOTTOM,
            0
        )
        set.connect(
            R.id.power_stp_target,
            ConstraintSet.TOP,
            R.id.power_stp_invest_lay,
            ConstraintSet.BOTTOM,
            0
        )
        set.connect(
            R.id.v_line_3,
            ConstraintSet.TOP,
            R.id.power_stp_target,
            ConstraintSet.BOTTOM,
            marginTop
        )
        set.applyTo(binding.setUpInvestment)
    }

    /**
     * Together with unBlurAmountField this is the only switch for the transfer and monthly
     * controls: disabled and dimmed here, enabled and fully opaque there.
     */
    private fun blurAmountField() {
        handleAmountFieldEdit(false);

        // Apply transparency
        binding.transferValueContainer.alpha = 0.3f
        binding.monthlyAmountContainer.alpha = 0.3f
    }

    /**
     * Repeats the whole validation chain because it is reached after OTP verification, when fields
     * may have changed. The cart always carries 0.0 additional investment; the cart id returns
     * through stpCartResponse and opens the payment gateway.
     */
    private fun createNewInvestment(otpReferenceId: String?) {
        if (isPassedAllValidation()) {
            if (!viewModel.checkForKYCPaymentLimit(getAmountValue(binding.transferValueEdit))) {
                MFUtils.showSnackBar(
                    requireContext(),
                    binding.mfPowerStpContainer,
                    getString(R.string.mf_transition_limit_error)
                )
                return
            }
            viewModel.createSTPCartRequest(
                transferValue = getAmountValue(binding.transferValueEdit),
                additionalInvestment = 0.0,
                monthlyAmount = getAmountValue(binding.monthlyAmtEdit),
                otpReferenceId
            )
        }
    }

    /**
     * With a zero investment no cart is made: createPowerStp is called directly and its result
     * arrives through isPowerSTPCreated. Otherwise the KYC payment limit is checked against the
     * investment amount only, and a cart request follows.
     */
    private fun createExistingInvestment(otpReferenceId: String?) {
        if (isPassedAllValidation()) {
            if (getAmountValue(binding.powerStpInvestLay.investmentValueEdit) == 0.0) {

                viewModel.createPowerSTP(
                    otpReferenceId,
                    getAmountValue(binding.transferValueEdit),
                    getAmountValue(binding.monthlyAmtEdit)
                )

            } else {

                if (!viewModel.checkForKYCPaymentLimit(getAmountValue(binding.powerStpInvestLay.investmentValueEdit))) {
                    MFUtils.showSnackBar(
                        requireContext(),
                        binding.mfPowerStpContainer,
                        getString(R.string.mf_transition_limit_error)
                    )
                    return
                }
                // The transfer value here comes from tvTransferNonEditable, which the investment
                // helpers fill with the investment plus the rounded holding amount, rather than
                // from the editable transfer field.
                viewModel.createSTPCartRequest(
                    transferValue = Utils.checkForRupeeSymbol(
                        requireContext(),
                        binding.tvTransferNonEditable.text.toString()
                    ).toDouble(),
                    additionalInvestment = getAmountValue(binding.powerStpInvestLay.investmentValueEdit),
                    monthlyAmount = getAmountValue(binding.monthlyAmtEdit),
                    otpReferenceId
                )
            }
        }
    }

    /**
     * Second step of the NewInvestment chain: once the target is known, the source must be set
     * before the amounts are checked.
     */
    private fun checkForSourceScheme(): Boolean {
        return if (viewModel.fromScheme != null) {
            checkForTransferValue()
        } else {
            MFUtils.showSnackBar(
                requireContext(),
                binding.mfPowerStpContainer,
                getString(R.string.mf_select_source_scheme_error)
            )
            false
        }
    }

    /**
     * Second step of the ExistingInvestment chain, where the source is checked first and the
     * target second.
     */
    private fun checkForTargetScheme(): Boolean {
        return if (viewModel.toScheme != null) {
            checkForTransferValue()
        } else {
            MFUtils.showSnackBar(
                requireContext(),
                binding.mfPowerStpContainer,
                getString(R.string.mf_select_target_scheme_error)
            )
            false
        }
    }

    /**
     * Zero also covers text that does not parse, since getAmountValue returns 0.0 then. The view
     * model judges the upper rule using both the transfer and the investment amounts, and only a
     * value that passes both checks reaches the monthly check.
     */
    private fun checkForTransferValue(): Boolean {
        return if (getAmountValue(binding.transferValueEdit) == 0.0) {
            MFUtils.showSnackBar(
                requireContext(),
                binding.mfPowerStpContainer,
                getString(R.string.mf_no_transfer_value_error)
            )
            false
        } else if (viewModel.getIfNotValidTransferValue(
                getAmountValue(binding.transferValueEdit),
                getAmountValue(binding.powerStpInvestLay.investmentValueEdit)
            )
        ) {
            MFUtils.showSnackBar(
                requireContext(),
                binding.mfPowerStpContainer,
                getString(R.string.mf_transfer_value_max_error)
            )
            false
        } else {
            checkForMonthlyAmount()
        }
    }

    /**
     * Final link of the chain and the only place it returns true; each earlier failure shows
     * exactly one snackbar and stops the chain.
     */
    private fun checkForMonthlyAmount(): Boolean {
        return if (getAmountValue(binding.monthlyAmtEdit) == 0.0) {
            MFUtils.showSnackBar(
                requireContext(),
                binding.mfPowerStpContainer,
                getString(R.string.mf_no_monthly_amount)
            )
            false
        } else if (!isMonthlyAmtValid()) {
            MFUtils.showSnackBar(
                requireContext(),
                binding.mfPowerStpContainer,
                getString(R.string.mf_monthly_amount_error)
            )
            false
        } else {
            true
        }
    }

    /**
     * Puts all three fields at a formatted zero, disabled and dimmed, with errors hidden. The
     * suggested amount is set only when a lookup config is already stored; otherwise
     * observeLookUpStpValues fills it when the config arrives.
     */
    private fun initAmountField() {
        blurAmountField()
        binding.apply {
            transferValueEdit.setText(
                com.elsavo.equity.utils.Utils.getRupeeFormattedDecimalString(
                    requireContext(),
                    0
                )
            )
            monthlyAmtEdit.setText(
                com.elsavo.equity.utils.Utils.getRupeeFormattedDecimalString(
                    requireContext(),
                    0
                )
            )
            powerStpInvestLay.investmentValueEdit.setText(
                com.elsavo.equity.utils.Utils.getRupeeFormattedDecimalString(
                    requireContext(),
                    0
                )
            )
            MFUtils.viewGone(
                listOf(
                    tvTransferValueError,
                    tvAmountError,
                    powerStpInvestLay.tvInvestAmtError,
                )
            )
            viewModel.getStoredLookUpValue()?.let {
                tvSuggestedAmt.text = getString(R.string.mf_suggested_amount).format(
                    Utils.getRupeeFormattedString(
                        requireContext(),
                        MFUtils.getRoundOffValue(it.minimumAmount)
                    )
                )
            }
        }
    }

    /**
     * Plus and minus step by 500 from the parsed value. Editor actions DONE or NEXT and losing
     * focus re-validate the typed value. All of these go through makeInvestmentValue, so the floor
     * and the dependent transfer and monthly fields stay consistent.
     */
    private fun investmentValueClickListener() {
        binding.apply {
            powerStpInvestLay.investmentValuePlus.setOnClickListener {
                makeInvestmentValue(
                    getAmountValue(binding.powerStpInvestLay.investmentValueEdit) + investmentAmountRange,
                    ::investmentAmountCallback
                )
            }

            powerStpInvestLay.investmentValueMinus.setOnClickListener {
                makeInvestmentValue(
                    getAmountValue(binding.powerStpInvestLay.investmentValueEdit) - investmentAmountRange,
                    ::investmentAmountCallback
                )
            }

            powerStpInvestLay.investmentValueEdit.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    makeInvestmentValue(
                        getAmountValue(binding.powerStpInvestLay.investmentValueEdit),
                        ::investmentAmountCallback
                    )
                }
                // Returning false marks the action as not consumed, so the keyboard still performs
                // its default DONE or NEXT behaviour after the value is normalised.
                return@setOnEditorActionListener false
            }

            powerStpInvestLay.investmentValueEdit.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    makeInvestmentValue(
                        getAmountValue(binding.powerStpInvestLay.investmentValueEdit),
                        ::investmentAmountCallback
                    )
                }
            }
        }
    }

    /**
     * Covers the transfer and monthly controls only; the investment field is not touched here and
     * stays editable.
     */
    private fun handleAmountFieldEdit(isEnabled: Boolean) {
        binding.apply {
            transferValuePlus.isEnabled = isEnabled
            transferValueMinus.isEnabled = isEnabled
            transferValueEdit.isEnabled = isEnabled
            monthlyAmtEdit.isEnabled = isEnabled
            monthlyAmtMinus.isEnabled = isEnabled
            monthlyAmountPlus.isEnabled = isEnabled
        }
    }

    /**
     * Equal amounts pass; a monthly amount of 6000 against a transfer of 5000 fails.
     */
    private fun isMonthlyAmtValid(): Boolean {
        val monthlyAmt = getAmountValue(binding.monthlyAmtEdit)
        val transferAmt = getAmountValue(binding.transferValueEdit)

        return monthlyAmt <= transferAmt
    }

    // Parses the field's text without the rupee symbol; 0.0 when it is not a number.
    private fun getAmountValue(editTextField: EditTextBackEvent): Double {
        val value = Utils.checkForRupeeSymbol(requireContext(), editTextField.text.toString())
        return value!!.toDoubleOrNull() ?: 0.0
    }

    private fun hideError(errorText: AppCompatTextView) {
        errorText.visibility = View.GONE
    }

    /**
     * The folio argument carries either a real folio or a holding profile id, and folioEnabled
     * picks the matching FIOtpIDType. The response comes back through mfOtp, which opens the OTP
     * sheet.
     */
    private fun getUserOtp(
        folio: String,
        workflow: String,
        folioEnabled: Boolean,
    ) {
        if (folioEnabled) {
            viewModel.getUserOtp(
                MFOtpRequest(
                    FIOtpType.MobileAndEmail,
                    folio,
                    FIOtpIDType.Folio,
                    workflow
                )
            )
        } else {
            viewModel.getUserOtp(
                MFOtpRequest(
                    FIOtpType.MobileAndEmail,
                    folio,
                    FIOtpIDType.HoldingProfileID,
                    workflow
                )
            )
        }
    }

    private fun getBundleArguments() {
        // The navArgs delegate reads the fragment's arguments on first access. setPowerStpType
        // must run before anything calls getPowerStpType, which is why this runs first in the
        // one-time setup.
        val args: MFPowerSTPSetUpFragmentArgs by navArgs()
        viewModel.setPowerStpType(args)
        marginTop = MFUtils.dpToPx(14, requireContext())

        // Placed after marginTop is set, because both layout methods pass marginTop to
        // ConstraintSet.connect.
        handlePowerStpLayout()
    }

    private fun handlePowerStpLayout() {
        // Any other type leaves the layout exactly as inflated.
        when (viewModel.getPowerStpType()) {
            FIPowerStpInvestment.NewInvestment -> {
                showLayoutForNewInvestment()
            }

            FIPowerStpInvestment.ExistingInvestment -> {
                showLayoutForExistingInvestment()
            }
            else -> {}
        }
    }

    private fun handleTargetScheme() {
        // NewInvestment can always pick a target. ExistingInvestment needs a source first, because
        // selecting a source clears the target anyway.
        if (viewModel.getPowerStpType() == FIPowerStpInvestment.NewInvestment || viewModel.checkIfSourceSchemeSelected()) {
            callToTargetSchemeView()
        } else {
            MFUtils.showSnackBar(
                requireContext(),
                binding.mfPowerStpContainer,
                getString(R.string.mf_select_source_scheme_error)
            )
        }
    }

    private fun handleSourceScheme() {
        // The mirror rule of handleTargetScheme: in NewInvestment the target must exist before the
        // source, because picking a target clears the source.
        if (viewModel.getPowerStpType() == FIPowerStpInvestment.NewInvestment) {
            if (viewModel.checkIfTargetSchemeSelected()) {
                callToSourceSchemeView()
            } else {
                MFUtils.showSnackBar(
                    requireContext(),
                    binding.mfPowerStpContainer,
                    getString(R.string.mf_select_target_scheme_error)
                )
            }
        } else {
            callToSourceSchemeView()
        }
    }

    private fun handleTargetSchemeNavigation() {
        updateAnalyticsEvent(false)
        // Unlike source navigation, this opens the picker whatever the scheme list holds.
        findNavController().safeNavigate(MFPowerSTPSetUpFragmentDirections.actionMFPowerSTPSetUpToMFPowerSTPSelectFund(
                MFPowerSTPEntry.TargetScheme
            )
        )
    }

    /**
     * Reached with a verified reference from verifyOtp, or with null from navigateCreatePowerStp
     * when validateWorkFlow reports that no OTP is needed.
     */
    private fun createPowerStp(otpReferenceId: String?) {
        when (viewModel.getPowerStpType()) {
            FIPowerStpInvestment.NewInvestment -> {
                createNewInvestment(otpReferenceId)
            }

            FIPowerStpInvestment.ExistingInvestment -> {
                createExistingInvestment(otpReferenceId)
            }
            else -> {}
        }
    }

    /**
     * Clears the view model's cart before handing the cart id and token (empty when null) to
     * MFPGActivity, then finishes the host activity, so the form is not returned to. If anything
     * throws, the exception is logged and the screen stays as it is.
     */
    private fun gotoPaymentGateway(paymentCartId: String) {
        MFAnalytics.trackScreen(
            requireActivity(),
            getString(R.string.MFPowerSTPSetUpFragment_payment)
        )
        try {
            viewModel.clearCartItems()
            MFPGActivity.startActivity(
                requireActivity(),
                paymentCartId,
                107,
                viewModel.getToken().orEmpty(),
                1101
            )
            requireActivity().finish()
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Follows the checkbox state at call time; changeViewForExistingInvestment unchecks the box
     * first, so there it always hides.
     */
    private fun handleForInvestMore() {
        if (binding.powerStpInvestLay.rbInvest.isChecked) {
            showInvestMore()
        } else {
            hideInvestMore()
        }
    }

    /**
     * Turning invest-more off discards more than the investment: the target is cleared and
     * initAmountField resets and dims the amounts, so the user re-picks a target and starts again
     * from zero.
     */
    private fun hideInvestMore() {
        binding.apply {
            powerStpInvestLay.investmentValueEdit.setText(
                com.elsavo.equity.utils.Utils.getRupeeFormattedDecimalString(
                    requireContext(),
                    0
                )
            )
            MFUtils.viewGone(
                listOf(
                    powerStpInvestLay.tvInvestmentAmt,
                    powerStpInvestLay.investmentValueContainer,
                    powerStpInvestLay.tvInvestAmtError,
                    tvTransferNonEditable
                )
            )
            MFUtils.viewVisible(
                listOf(
                    powerStpInvestLay.root,
                    powerStpInvestLay.rbInvest,
                    powerStpInvestLay.investMoreInfoIcon,
                    transferValueContainer,
                    tvRecommendedAmt
                )
            )

            btnPowerStp.text = getString(R.string.set_up_power_stp)
            clearTargetScheme()
        }
        initAmountField()
    }

    /**
     * When the scheme list is empty, only the analytics screen is tracked and no navigation
     * happens.
     */
    private fun handleSourceSchemeNavigation(_mfPowerSTPSchemes: List<Any>) {
        updateAnalyticsEvent(true)
        if (_mfPowerSTPSchemes.isNotEmpty()) {
            findNavController().safeNavigate(MFPowerSTPSetUpFragmentDirections.actionMFPowerSTPSetUpToMFPowerSTPSelectFund(
                    MFPowerSTPEntry.SourceScheme
                )
            )
        }
    }

    /**
     * Only ever shows the error. Hiding happens in makeInvestmentValue before the callback runs,
     * so a valid value clears an earlier message.
     */
    fun investmentAmountCallback(investmentAmount: Double) {
        if (viewModel.getIfNotValidInvestmentAmount(
                investmentAmount
            )
        ) {
            showError(
                binding.powerStpInvestLay.tvInvestAmtError,
                getString(R.string.mf_max_investment_error)
            )
        }
    }
    /**
     * Order depends on the mode. NewInvestment checks the target, then the source.
     * ExistingInvestment checks the source, then the target. Both then share the transfer and
     * monthly checks, and the first failure decides the single snackbar shown.
     */
    private fun isPassedAllValidation(): Boolean {
        var isPassed = false
        if (viewModel.getPowerStpType() == FIPowerStpInvestment.NewInvestment) {
            if (viewModel.toScheme != null) {
                isPassed = checkForSourceScheme()
            } else {
                MFUtils.showSnackBar(
                    requireContext(),
                    binding.mfPowerStpContainer,
                    getString(R.string.mf_select_target_scheme_error)
                )
            }
        } else {
            if (viewModel.fromScheme != null) {
                isPassed = checkForTargetScheme()
            } else {
                MFUtils.showSnackBar(
                    requireContext(),
                    binding.mfPowerStpContainer,
                    getString(R.string.mf_select_source_scheme_error)
                )
            }
        }
        return isPassed
    }

    /**
     * Results arrive asynchronously through lookUpPowerSTPValues and the redemption bank LiveData,
     * which observeLiveData registers in the same onViewCreated call.
     */
    private fun loadInitialData() {
        viewModel.lookUpPowerSTPValues()
        viewModel.getRedemptionBankForNewInvestment()
    }

    private fun loadSelectedValue() {
        // initDataModel runs before the fields are reset so that initAmountField reads whatever
        // lookup state the view model now holds.
        viewModel.initDataModel()
        initAmountField()
    }

    /**
     * With a floor of 3000, a field at 3000 and minus pressed, 2500 is clamped to 3000, the
     * minimum error is shown and the callback is skipped; only unclamped values reach the
     * callback.
     */
    private fun makeInvestmentValue(value: Double, myCallback: (value: Double) -> Unit) {
        var newValue = value

        if (newValue < additionalInvestmentAmount) {
            newValue = additionalInvestmentAmount
            showError(
                binding.powerStpInvestLay.tvInvestAmtError,
                getString(R.string.mf_investment_min_value)
                    .format(EquityUtils.getRupeeFormattedDecimalString(context, additionalInvestmentAmount))
            )
        } else {
            hideError(binding.powerStpInvestLay.tvInvestAmtError)
            binding.powerStpInvestLay.investmentValueEdit.clearFocus()
            myCallback(newValue)
        }
        // The clamped or accepted value is written back formatted in either case, so text that did
        // not parse becomes the floor.
        binding.powerStpInvestLay.investmentValueEdit.setText(
            Utils.getRupeeFormattedString(requireContext(), newValue)
        )
        // Moves the cursor to the end of the reformatted text; a null text gives position 0.
        binding.powerStpInvestLay.investmentValueEdit.setSelection(
            binding.powerStpInvestLay.investmentValueEdit.text?.length ?: 0
        )

        // If the investment becomes 3500 and the rounded holding is 7000, the transfer shown
        // becomes 10500 and the monthly field gets the rounded value of 10500. Nothing is
        // recalculated when there is no source scheme or it has no amount.
        viewModel.fromScheme?.amount?.let {
            val amount =
                newValue + viewModel.getRoundOffValueOfAdditionalAmt(it)
            binding.tvTransferNonEditable.text = EquityUtils.getRupeeFormattedDecimalString(requireContext(), amount)
            // The editable transfer field mirrors the read-only text, so validation and KYC checks
            // that parse transferValueEdit see the combined amount.
            binding.transferValueEdit.setText(binding.tvTransferNonEditable.text)
            val rupeeFormattedString = Utils.getRupeeFormattedString(requireContext(), MFUtils.getRoundOffValue(amount))
            binding.monthlyAmtEdit.setText(rupeeFormattedString)
            binding.tvSuggestedAmt.text = getString(R.string.mf_suggested_amount).format(rupeeFormattedString)
        }
    }

    /**
     * The clamp and the callback both depend on monthlyAmountMinValue. When it is null, the value
     * is only reformatted: no minimum is applied and the transfer comparison in
     * monthlyAmountCallback does not run.
     */
    private fun makeMonthlyAmount(value: Double, myCallback: (value: Double) -> Unit) {

        var newValue = value
        viewModel.monthlyAmountMinValue?.let {
            val minValue = it.toDouble()
            if (newValue < minValue) {
                newValue = minValue
                showError(
                    binding.tvAmountError,
                    getString(R.string.mf_error_min_amount).format(EquityUtils.getRupeeFormattedDecimalString(context, it))
                )
            } else {
                hideError(binding.tvAmountError)
                binding.monthlyAmtEdit.clearFocus()
                myCallback(newValue)
            }
        }
        binding.monthlyAmtEdit.setText(Utils.getRupeeFormattedString(requireContext(), newValue))
        binding.monthlyAmtEdit.setSelection(binding.monthlyAmtEdit.text?.length ?: 0)
    }

    /**
     * If the stored minimum is 10000 and minus is pressed at 12000, 7000 is raised to 10000 with
     * the minimum error and no callback. When no lookup config is stored, any value is accepted
     * without a callback.
     */
    private fun makeTransferValue(value: Double, myCallback: (value: Double) -> Unit) {

        var newValue = value
        viewModel.getStoredLookUpValue()?.minimumAmount?.let {
            val minValue = it.toDouble()
            if (newValue < minValue) {
                newValue = minValue
                showError(
                    binding.tvTransferValueError,
                    getString(R.string.mf_error_min_amount).format(EquityUtils.getRupeeFormattedDecimalString(context, it))
                )
            } else {
                hideError(binding.tvTransferValueError)
                binding.transferValueEdit.clearFocus()
                myCallback(newValue)
            }
        }
        binding.transferValueEdit.setText(Utils.getRupeeFormattedString(requireContext(), newValue))
        binding.transferValueEdit.setSelection(binding.transferValueEdit.text?.length ?: 0)

        // Every transfer change overwrites the monthly field with the rounded transfer, so a
        // monthly amount typed earlier is replaced whenever the transfer moves.
        val rupeeFormattedString = Utils.getRupeeFormattedString(requireContext(), MFUtils.getRoundOffValue(newValue))
        binding.monthlyAmtEdit.setText(rupeeFormattedString)
        binding.tvSuggestedAmt.text = getString(R.string.mf_suggested_amount).format(rupeeFormattedString)
    }

    /**
     * Shows the error only; makeMonthlyAmount hides it before calling here with a value above the
     * minimum.
     */
    fun monthlyAmountCallback(monthlyAmount: Double) {
        if (monthlyAmount > getAmountValue(binding.transferValueEdit)) {
            showError(
                binding.tvAmountError,
                getString(R.string.mf_monthly_amount_error)
            )
        }
    }

    /**
     * The label opens an info sheet under the shared TAG. The stepper and edit events all funnel
     * through makeMonthlyAmount with monthlyAmountCallback.
     */
    private fun monthlyAmountClickListener() {
        binding.tvMonthlyAmt.setOnClickListener {
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
                MFInfoBottomSheet.newInstance(
                    getString(R.string.mf_monthly_amount),
                    getString(R.string.mf_monthly_amt_info_text),
                    true
                )
                    .show(childFragmentManager, TAG)
            }
        }
        binding.monthlyAmountPlus.setOnClickListener {
            makeMonthlyAmount(
                value = getAmountValue(binding.monthlyAmtEdit)
                        + monthlyAmountRange,
                ::monthlyAmountCallback
            )
        }
        binding.monthlyAmtMinus.setOnClickListener {
            makeMonthlyAmount(
                value = getAmountValue(binding.monthlyAmtEdit)
                        - monthlyAmountRange,
                ::monthlyAmountCallback
            )
        }
        binding.monthlyAmtEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                makeMonthlyAmount(
                    value = getAmountValue(binding.monthlyAmtEdit),
                    ::monthlyAmountCallback
                )
            }
            false
        }
        binding.monthlyAmtEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                makeMonthlyAmount(
                    value = getAmountValue(binding.monthlyAmtEdit),
                    ::monthlyAmountCallback
                )
            }
        }
    }

    private fun navigateCreatePowerStp() {
        // Null reference, because this path is taken only when validateWorkFlow says no OTP step
        // is needed.
        createPowerStp(null)
    }
	/**
	 * Observes the blocking loader status, contact info requests and OTP responses.
	 * Shows or hides the progress, shows the contact info and opens the OTP bottom sheet
	 * for either the holding profile or the folio of the source scheme.
	 */
	private fun observeBlockingLoader() {
		viewModel.apply {
			isBlockingLoader.observe(viewLifecycleOwner) { networkLoadingStatusEvent ->
				networkLoadingStatusEvent?.contentIfNotHandled?.let { state ->
					when (state) {
						FINetworkLoadingStatus.Loading -> showProgress()
						FINetworkLoadingStatus.Done -> hideProgress()
						is FINetworkLoadingStatus.Error -> {
							hideProgress()
							MFUtils.showSnackBar(
								requireContext(),
								binding.mfPowerStpContainer,
								state.errorMessage
							)
						}
					}
				}
			}
			contactinfo.observe(viewLifecycleOwner) { event ->
				event?.contentIfNotHandled?.let {
					showContactInfo()
				}
			}
			// NewInvestment always verifies against the holding profile. ExistingInvestment uses
			// the source folio unless it equals the dash string, in which case it uses the holding
			// profile. Both branches of the investment-amount check pick the id in the same way,
			// and a missing id shows no sheet.
			mfOtp.observe(viewLifecycleOwner) { otp ->
				otp?.contentIfNotHandled?.let {
					if (viewModel.getPowerStpType() == FIPowerStpInvestment.NewInvestment) {
						viewModel.selectedHoldingProfile?.holdingProfileId?.let { id ->
							showOtpBottomSheet(
								it.otpReferenceId,
								it.message,
								it.triggered,
								id,
								FIOtpIDType.HoldingProfileID,
								getString(R.string.otp_power_stp)
							)
						}
					} else if (viewModel.getPowerStpType() == FIPowerStpInvestment.ExistingInvestment) {
						if (getAmountValue(binding.powerStpInvestLay.investmentValueEdit) == 0.0) {
							viewModel.fromScheme?.folio?.let { toFoliO ->
								if (toFoliO == getString(R.string.dash)) {
									viewModel.selectedHoldingProfile?.holdingProfileId?.let { id ->
										showOtpBottomSheet(
											it.otpReferenceId,
											it.message,
											it.triggered,
											id,
											FIOtpIDType.HoldingProfileID,
											getString(R.string.otp_power_stp)
										)
									}
								} else {
									showOtpBottomSheet(
										it.otpReferenceId,
										it.message,
										it.triggered,
										toFoliO,
										FIOtpIDType.Folio,
										getString(R.string.otp_power_stp)
									)
								}
							}
						} else {
							viewModel.fromScheme?.folio?.let { toFoliO ->
								if (toFoliO == getString(R.string.dash)) {
									viewModel.selectedHoldingProfile?.holdingProfileId?.let { id ->
										showOtpBottomSheet(
											it.otpReferenceId,
											it.message,
											it.triggered,
											id,
											FIOtpIDType.HoldingProfileID,
											getString(R.string.otp_power_stp)
										)
									}
								} else {
									showOtpBottomSheet(
										it.otpReferenceId,
										it.message,
										it.triggered,
										toFoliO,
										FIOtpIDType.Folio,
										getString(R.string.otp_power_stp)
									)
								}
							}
						}

					}
				}
			}
		}
	}

	/**
	 * Shows the nominee missing bottom sheet when the view model reports a nominee error.
	 */
	private fun observeBottomSheetError() {
		viewModel.nomineeError.observe(viewLifecycleOwner) { isError ->
			isError?.contentIfNotHandled?.let {
				// A false value is consumed without any visible effect.
				if (it) {
					showNomineeMissingBottomSheet(requireContext().getString(R.string.power_stps))
				}
			}
		}
	}

	/**
	 * Observes the cart response and opens the payment gateway with its cart id.
	 */
	private fun observeCartId() {
		viewModel.stpCartResponse.observe(viewLifecycleOwner) { stpCartResponse ->
			stpCartResponse?.contentIfNotHandled?.let {
				// The cart id comes only from createSTPCartRequest, so only paths with a non-zero
				// investment, or any NewInvestment, reach the payment gateway.
				gotoPaymentGateway(it.cartId)
			}
		}
	}

	/**
	 * Registers all live data observers of this fragment.
	 */
	private fun observeLiveData() {
		// Called on every onViewCreated, unlike the one-time setup, because each observer is bound
		// to viewLifecycleOwner and must be attached to the current view.
		observeLookUpStpValues()
		observePowerStpSchemes()
		observeLoader()
		observeBottomSheetError()
		observeBlockingLoader()
		observeSelectedFromFund()
		observeSelectedToScheme()
		observePowerStpSetUpCreation()
		observeRedemptionBank()
		observeCartId()
	}

	/**
	 * Observes the non-blocking loader status and toggles the status image.
	 */
	private fun observeLoader() {
		// Separate from the blocking loader: this one only toggles statusImage and never calls
		// showProgress.
		viewModel.isLoading.observe(viewLifecycleOwner) { event ->
			event?.contentIfNotHandled?.let { networkLoadingStatus ->
				when (networkLoadingStatus) {
					FINetworkLoadingStatus.Loading -> {
						binding.statusImage.visibility = View.VISIBLE
					}
					FINetworkLoadingStatus.Done -> {
						binding.statusImage.visibility = View.GONE
					}
					is FINetworkLoadingStatus.Error -> {
						binding.statusImage.visibility = View.GONE
						MFUtils.showSnackBar(
							requireContext(),
							binding.mfPowerStpContainer,
							networkLoadingStatus.errorMessage
						)
					}
				}
			}
		}
	}

	/**
	 * Observe Live Data from View Model for LookUpValues
	 */
	private fun observeLookUpStpValues() {
		viewModel.lookUpPowerSTPValues.observe(viewLifecycleOwner) { mfPowerStpConfig ->
			mfPowerStpConfig?.contentIfNotHandled?.let { stpConfig ->
				binding.tvRecommendedAmt.text =
					if (viewModel.getPowerStpType() == FIPowerStpInvestment.NewInvestment) {
						getString(R.string.mf_investment_min_value).format(
							com.elsavo.equity.utils.Utils.getRupeeFormattedDecimalString(
								requireContext(),
								stpConfig.minimumAmount
							)
						)
					} else {
						getString(R.string.mf_transfer_min_value).format(
							com.elsavo.equity.utils.Utils.getRupeeFormattedDecimalString(
								requireContext(),
								stpConfig.minimumAmount
							)
						)
					}
				// The ordinal of stpDate and the frequency are formatted into the mf_of_every
				// string, and the last two characters of the result are then removed.
				binding.tvPowerStpDateValue.text =
					getString(R.string.mf_of_every).format(
						MFUtils.ordinalOf(stpConfig.stpDate),
						stpConfig.frequency
					).dropLast(2)
				binding.tvSuggestedAmt.text =
					getString(R.string.mf_suggested_amount).format(
						Utils.getRupeeFormattedString(
							requireContext(),
							MFUtils.getRoundOffValue(stpConfig.minimumAmount)
						)
					)
				// Must run for getStoredLookUpValue to return anything. Until then
				// initAmountField, makeTransferValue, setDefaultAmountValue and
				// changeViewForExistingInvestment skip the parts that need the minimum.
				viewModel.storeLookUpValue(stpConfig)
			}
		}
	}
    private fun observePowerStpSchemes() {
        viewModel.powerSTPSetUpSchemes.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let {
                // Uses the entry name last set by callToSourceSchemeView or
                // callToTargetSchemeView; any other value ignores the emitted list.
                when (viewModel.entryName) {
                    MFPowerSTPEntry.SourceScheme -> {
                        handleSourceSchemeNavigation(it)
                    }

                    MFPowerSTPEntry.TargetScheme -> {
                        handleTargetSchemeNavigation()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observePowerStpSetUpCreation() {
        viewModel.isPowerSTPCreated.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let {
                // A false result shows nothing, and the success sheet is skipped while another
                // sheet holds TAG.
                if (it.result) {
                    if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
                        val successBottomSheet = MFSuccessBottomSheet.newInstance(
                            getString(R.string.congratulations),
                            getString(R.string.mf_power_stp_success),
                            true,
                            getString(R.string.mf_go_to_dashboard)
                        )
                        successBottomSheet.setCallback(HomeNavigationCallback(this))
                        successBottomSheet.show(childFragmentManager, TAG)
                    }
                }
            }
        }
    }

    private fun observeRedemptionBank() {
        viewModel.getListOfRedemptionBank().observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let {
                listOfRedemptionBanks = it
                if (listOfRedemptionBanks.isNotEmpty()) {
                    val size = listOfRedemptionBanks.size

                    // The drop-down arrow appears only when there is a choice, matching the size
                    // check in showRedemptionBankBottomSheet.
                    if (size > 1) {
                        binding.tvRedemptionBankValue.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0,
                            R.drawable.ic_drop_down_blue, 0
                        )
                    } else {
                        binding.tvRedemptionBankValue.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0,
                            0, 0
                        )
                    }

                    // The first bank becomes the default every time a new list arrives, replacing
                    // any earlier pick.
                    val first = listOfRedemptionBanks.first()
                    viewModel.setSelectedBank(first)

                    // set default bank
                    val selBank = viewModel.getFormattedBankName()
                    selBank?.let {
                        binding.tvRedemptionBankValue.text = it
                    }
                }
            }
        }
    }

    private fun observeSelectedFromFund() {
        viewModel.selectedFromSchemeFund.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let {
                MFUtils.viewVisible(
                    listOf(
                        binding.powerStpSource.fromSchemeContainer,
                        binding.powerStpSource.ivFromSchemeEdit
                    )
                )
                MFUtils.viewGone(listOf(binding.powerStpSource.tvSourceScheme))

                binding.powerStpSource.tvFromSchemeName.text = it.schemeName

                MFUtils.loadLogo(
                    binding.powerStpSource.ivFromSchemeLogo,
                    "https://assets.example/amc_logo/", it.amcCode
                )

                // In NewInvestment the source is the second pick, so this is the point where the
                // amount fields first become editable and get their defaults.
                if (viewModel.getPowerStpType() == FIPowerStpInvestment.NewInvestment) {
                    // default value
                    setDefaultAmountValue()
                }

                // For ExistingInvestment this clears the target and checks the holding against the
                // minimum; in NewInvestment it does nothing.
                resetAfterSourceScheme(it)
            }
        }
    }

    private fun observeSelectedToScheme() {
        viewModel.selectedToSchemeFund.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let {
                MFUtils.viewVisible(
                    listOf(
                        binding.powerStpTarget.toSchemeContainer,
                        binding.powerStpTarget.ivToSchemeEdit
                    )
                )
                MFUtils.viewGone(listOf(binding.powerStpTarget.tvTargetScheme))

                binding.powerStpTarget.tvToSchemeName.text = it.schemeName

                MFUtils.loadLogo(
                    binding.powerStpTarget.ivToSchemeLogo,
                    "https://assets.example/amc_logo/", it.amcCode
                )

                // In ExistingInvestment the target is the second pick, so the defaults are applied
                // here instead.
                if (viewModel.getPowerStpType() == FIPowerStpInvestment.ExistingInvestment) {
                    // default value
                    setDefaultAmountValue()
                }

                // For NewInvestment, picking a new target clears the source and the amounts, which
                // is why the source must always be chosen after the target.
                resetAfterTargetScheme()
            }
        }
    }

    /**
     * Runs once per view inside the hasInitializedRootView guard.
     */
    private fun onClickListener() {
        sourceSchemeClickListener()
        targetSchemeClickListener()
        transferAmountClickListener()
        monthlyAmountClickListener()
        investmentValueClickListener()
        otherClickListener()
    }

    private fun otherClickListener() {
        // Each view gets its own PowerSTPSetUpClickListener carrying this fragment and a distinct
        // number.
        binding.btnPowerStp.setOnClickListener(PowerSTPSetUpClickListener(this, 10))
        binding.tvRedemptionBankValue.setOnClickListener(PowerSTPSetUpClickListener(this, 11))
        binding.powerStpInvestLay.rbInvest.setOnClickListener(PowerSTPSetUpClickListener(this, 12))
        binding.powerStpInvestLay.investMoreInfoIcon.setOnClickListener(
            PowerSTPSetUpClickListener(
                this, 13
            )
        )
        // Registers this fragment for keyboard-back on the three amount fields; onImeBack tells
        // them apart.
        binding.transferValueEdit.setOnEditTextImeBackListener(this)
        binding.monthlyAmtEdit.setOnEditTextImeBackListener(this)
        binding.powerStpInvestLay.investmentValueEdit.setOnEditTextImeBackListener(this)
    }

    /**
     * Main button flow for both modes. It runs the validation chain, applies the KYC payment limit
     * and asks validateWorkFlow whether an OTP is needed. It then either requests an OTP, which
     * leads on to the mfOtp observer and verifyOtp, or creates directly with a null reference.
     */
    fun onNewInvestmentOtherClick(
        fragment: MFPowerSTPSetUpFragment,
        v: View?
    ): Unit? =
        when (fragment.viewModel.getPowerStpType()) {
            FIPowerStpInvestment.NewInvestment -> {
                if (fragment.isPassedAllValidation()) {
                    // In NewInvestment the whole transfer value is checked against the KYC payment
                    // limit.
                    if (fragment.viewModel.checkForKYCPaymentLimit(
                            fragment.getAmountValue(
                                fragment.binding.transferValueEdit
                            )
                        ).not()
                    ) {
                        MFUtils.showSnackBar(
                            fragment.requireContext(),
                            fragment.binding.mfPowerStpContainer,
                            fragment.getString(R.string.mf_transition_limit_error)
                        )
                    } else {
                        if (fragment.viewModel.validateWorkFlow(fragment.getString(R.string.otp_power_stp))) {
                            // With no holding profile id, no OTP is requested and the click has no
                            // visible effect.
                            fragment.viewModel.selectedHoldingProfile?.holdingProfileId?.let {
                                fragment.getUserOtp(
                                    it,
                                    fragment.getString(R.string.otp_power_stp),
                                    false
                                )
                            }
                        } else {
                            fragment.navigateCreatePowerStp()
                        }
                    }
                } else Unit
            }

            FIPowerStpInvestment.ExistingInvestment -> {
                if (fragment.isPassedAllValidation()) {
                    val amount: Double =
                        fragment.getAmountValue(fragment.binding.powerStpInvestLay.investmentValueEdit)
                    // A zero investment skips the KYC limit check here, matching
                    // createExistingInvestment, which makes no cart in that case.
                    if (amount == 0.0) {
                        // A null folio stops the flow silently; the dash string routes the OTP to
                        // the holding profile instead of the folio.
                        fragment.viewModel.fromScheme?.folio?.let {
                            if (fragment.viewModel.validateWorkFlow(fragment.getString(R.string.otp_power_stp))) {
                                if (it == fragment.getString(R.string.dash)) {
                                    fragment.viewModel.selectedHoldingProfile?.holdingProfileId?.let { holdingId ->
                                        fragment.getUserOtp(
                                            holdingId,
                                            fragment.getString(R.string.otp_power_stp),
                                            false
                                        )
                                    }

                                } else {
                                    fragment.getUserOtp(
                                        it,
                                        fragment.getString(R.string.otp_power_stp),
                                        true
                                    )
                                }
                            } else {
                                fragment.navigateCreatePowerStp()
                            }
                        }
                    } else {
                        // Only the top-up investment amount is compared with the KYC limit, not
                        // the transfer value.
                        if (fragment.viewModel.checkForKYCPaymentLimit(
                                fragment.getAmountValue(
                                    fragment.binding.powerStpInvestLay.investmentValueEdit
                                )
                            ).not()
                        ) {
                            MFUtils.showSnackBar(
                                fragment.requireContext(),
                                fragment.binding.mfPowerStpContainer,
                                fragment.getString(R.string.mf_transition_limit_error)
                            )
                        } else {
                            fragment.viewModel.fromScheme?.folio?.let {
                                if (fragment.viewModel.validateWorkFlow(fragment.getString(R.string.otp_power_stp))) {
                                    if (it == fragment.getString(R.string.dash)) {
                                        fragment.viewModel.selectedHoldingProfile?.holdingProfileId?.let { holdingId ->
                                            fragment.getUserOtp(
                                                holdingId,
                                                fragment.getString(R.string.otp_power_stp),
                                                false
                                            )
                                        }

                                    } else {
                                        fragment.getUserOtp(
                                            it,
                                            fragment.getString(R.string.otp_power_stp),
                                            true
                                        )
                                    }
                                } else {
                                    fragment.navigateCreatePowerStp()
                                }
                            }
                        }
                    }
                } else Unit
            }

            else -> Unit
        }

    /**
     * Opens the picker only when more than one bank is loaded.
     */
    fun onRedemptionBankClick(fragment: MFPowerSTPSetUpFragment, v: View?): Unit? =
        fragment.showRedemptionBankBottomSheet()

    fun onInvestMoreClick(fragment: MFPowerSTPSetUpFragment, v: View?): Unit? =
        fragment.handleForInvestMore()

    /**
     * Shares TAG with the other sheets, so it is skipped while any of them is showing.
     */
    fun onInvestMoreInfoClick(fragment: MFPowerSTPSetUpFragment, v: View?): Unit? {
        if (!MFUtils.isBottomSheetAdded(fragment.childFragmentManager, fragment.TAG)) {
            val title = fragment.getString(R.string.mf_invest_more_caps)
            val body = fragment.getString(R.string.mf_invest_more_info_text)
            val sheet =
                MFInfoBottomSheet.newInstance(title, body, true)
            sheet.show(fragment.childFragmentManager, fragment.TAG)
        }
        return Unit
    }

    private fun proceedBasedOnCallBack(fiNomineeCallBack_: FINomineeCallBacks) {
        // Proceed opens the nominee screen with the investment-flow constant and the holding
        // profile id, which is empty when absent. The IsSEBILinkClicked case opens the regulation
        // web view, and other callbacks are ignored.
        when (fiNomineeCallBack_) {
            is FINomineeCallBacks.IsProceedClicked ->
                findNavController().safeNavigate(
                    MFPowerSTPSetUpFragmentDirections.actionMFPowerSTPSetUpToNominee(
                        MFConstants.MFINVESTMENT_FLOW,
                        viewModel.selectedHoldingProfile?.holdingProfileId.orEmpty()
                    )
                )

            is FINomineeCallBacks.IsSEBILinkClicked ->
                findNavController().safeNavigate(
                    MFPowerSTPSetUpFragmentDirections.actionPowerSTPToMFSebiRegulationWebViewContainerFragment()
                )

            else -> {}
        }
    }

    /**
     * Skipped when Utils.isFinished is true for the context; unlike the other sheets, it is shown
     * on parentFragmentManager.
     */
    private fun showContactInfo() {
        if (!Utils.isFinished(requireContext())) {
            val title: String = getString(R.string.mf_contact_info)
            val message: String = getString(R.string.mf_investor_mobile)
            ContactBottomSheet.newInstance(title, message, true)
                .show(parentFragmentManager, ContactBottomSheet.TAG)
        }
    }

    private fun resetAfterSourceScheme(selectedFromScheme: MFPowerSTPFromScheme) {
        // Changing the source in ExistingInvestment clears the target and fetches the folio bank.
        // It then reflows the layout to show the investment block and re-checks the new holding
        // against the minimum.
        if (viewModel.getPowerStpType() == FIPowerStpInvestment.ExistingInvestment) {
            clearTargetScheme()
            MFUtils.viewVisible(listOf(binding.newInvestmentFolio))
            binding.tvFolioValue.text = viewModel.fromScheme?.folio
            viewModel.fetchFolioBank()
            changeConstrains()
            changeViewForExistingInvestment(selectedFromScheme)
        }
    }

    private fun resetAfterTargetScheme() {
        // Clears the source and resets the amounts to dimmed zeros until a new source is picked.
        if (viewModel.getPowerStpType() == FIPowerStpInvestment.NewInvestment) {
            MFUtils.viewGone(
                listOf(
                    binding.powerStpSource.fromSchemeContainer,
                    binding.powerStpSource.ivFromSchemeEdit
                )
            )
            MFUtils.viewVisible(listOf(binding.powerStpSource.tvSourceScheme))
            viewModel.clearFromScheme()
            initAmountField()
        }
    }

    /**
     * Always re-enables the amount fields first. The transfer gets the minimum truncated to an
     * Int, and the monthly field gets the rounded minimum.
     */
    private fun setDefaultAmountValue() {
        unBlurAmountField()
        when (viewModel.getPowerStpType()) {
            FIPowerStpInvestment.NewInvestment -> {
                viewModel.getStoredLookUpValue()?.let {
                    binding.transferValueEdit.setText(
                        com.elsavo.equity.utils.Utils.getRupeeFormattedDecimalString(
                            requireContext(), it.minimumAmount.toInt()
                        )
                    )
                    binding.monthlyAmtEdit.setText(
                        com.elsavo.equity.utils.Utils.getRupeeFormattedDecimalString(
                            requireContext(), MFUtils.getRoundOffValue(it.minimumAmount)
                        )
                    )
                }
            }

            FIPowerStpInvestment.ExistingInvestment -> {
                // Only when no top-up is entered; otherwise the investment-derived transfer and
                // monthly values already set stay in place.
                if (getAmountValue(binding.powerStpInvestLay.investmentValueEdit) == 0.0) {
                    viewModel.getStoredLookUpValue()?.let {
                        binding.transferValueEdit.setText(
                            com.elsavo.equity.utils.Utils.getRupeeFormattedDecimalString(
                                requireContext(), it.minimumAmount.toInt()
                            )
                        )
                        binding.monthlyAmtEdit.setText(
                            com.elsavo.equity.utils.Utils.getRupeeFormattedDecimalString(
                                requireContext(), MFUtils.getRoundOffValue(it.minimumAmount)
                            )
                        )
                    }

                }
            }

            else -> {}
        }
    }

    /**
     * Example: with a minimum of 10000 and getRoundOffValueOfAdditionalAmt giving 7000 for the
     * holding, the required top-up is 3000. The investment field shows 3000 and becomes the floor,
     * and the locked transfer shows 3000 + 7000 = 10000.
     */
    private fun showCurrentSchemeMinErrorView(transferValue: Double, investmentValue: Double) {
        val actualAmountToInvestInNewScheme =viewModel.getRoundOffValueOfAdditionalAmt(transferValue)
        additionalInvestmentAmount = investmentValue - actualAmountToInvestInNewScheme
        binding.powerStpInvestLay.apply {
            tvCurrentSchemeMinError.text = String.format(getString(R.string.mf_invest_more_error), Utils.getRupeeFormattedString(requireContext(), additionalInvestmentAmount))
            investmentValueEdit.setText(EquityUtils.getRupeeFormattedDecimalString(requireContext(), additionalInvestmentAmount))
            MFUtils.viewVisible(listOf(root, tvCurrentSchemeMinError, tvInvestmentAmt, investmentValueContainer, binding.tvTransferNonEditable))
            // The invest-more checkbox is hidden because the top-up is mandatory here, and the
            // editable transfer is replaced by the read-only total.
            MFUtils.viewGone(listOf(rbInvest, investMoreInfoIcon, binding.transferValueContainer, binding.tvRecommendedAmt, binding.tvTransferValueError))
            binding.apply {
                blurAmountField()
                // Re-reads the investment field after it was written, so the total is built from
                // the formatted value that validation will later parse.
                val transferValue = getAmountValue(powerStpInvestLay.investmentValueEdit) + actualAmountToInvestInNewScheme
                tvTransferNonEditable.text =
                    EquityUtils.getRupeeFormattedDecimalString(requireContext(), transferValue)
                transferValueEdit.setText(tvTransferNonEditable.text)
                val suggestedAmt = Utils.getRupeeFormattedString(requireContext(), MFUtils.getRoundOffValue(transferValue))
                binding.monthlyAmtEdit.setText(suggestedAmt)
                binding.tvSuggestedAmt.text = String.format(getString(R.string.mf_suggested_amount), suggestedAmt)
                btnPowerStp.text = getString(R.string.mf_proceed_to_payment)
            }
        }
    }

    private fun showError(errorText: AppCompatTextView, errorMessage: String) {
        errorText.run {
            text = errorMessage
            visibility = View.VISIBLE
        }
    }

    /**
     * Uses the scheme's additionalInvestmentMinimum as both the starting value and the floor. It
     * then derives the locked transfer as investment plus the rounded holding, with the same
     * monthly and suggested-amount updates as makeInvestmentValue.
     */
    private fun showInvestMore() {
        binding.apply {
            powerStpInvestLay.apply {
                MFUtils.viewVisible(listOf(tvInvestmentAmt, investmentValueContainer, binding.tvTransferNonEditable))
                MFUtils.viewGone(listOf(binding.transferValueContainer, binding.tvTransferValueError, binding.tvRecommendedAmt))
            }
        }
        binding.btnPowerStp.text = getString(R.string.mf_proceed_to_payment)
        viewModel.fromScheme?.run {
            scheme?.run {
                additionalInvestmentAmount = additionalInvestmentMinimum
                binding.powerStpInvestLay.investmentValueEdit.setText(EquityUtils.getRupeeFormattedDecimalString(requireContext(), additionalInvestmentMinimum))
            }
            amount?.run {
                val actualAmountToInvestInNewScheme = getAmountValue(binding.powerStpInvestLay.investmentValueEdit) + viewModel.getRoundOffValueOfAdditionalAmt(this)
                binding.tvTransferNonEditable.text =
                    EquityUtils.getRupeeFormattedDecimalString(requireContext(), actualAmountToInvestInNewScheme)
                binding.transferValueEdit.setText(binding.tvTransferNonEditable.text)
                binding.monthlyAmtEdit.setText(Utils.getRupeeFormattedString(requireContext(), MFUtils.getRoundOffValue(actualAmountToInvestInNewScheme)))
                binding.tvSuggestedAmt.text = String.format(getString(R.string.mf_suggested_amount), Utils.getRupeeFormattedString(requireContext(), MFUtils.getRoundOffValue(actualAmountToInvestInNewScheme)))
            }
        }
    }


    /**
     * Also sets the transfer label with its info icon. The folio row is hidden until a source
     * holding is chosen and resetAfterSourceScheme shows it.
     */
    private fun showLayoutForExistingInvestment() {
        val contraintLayout = binding.setUpInvestment
        val constraint = ConstraintSet()
        // Source scheme on top, target scheme below it
        constraint.apply {
            clone(contraintLayout)
            connect(R.id.power_stp_source, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, MFUtils.dpToPx(8, requireContext()))
            connect(R.id.v_line_2, ConstraintSet.TOP, R.id.power_stp_source, ConstraintSet.BOTTOM, marginTop)
            connect(R.id.power_stp_target, ConstraintSet.TOP, R.id.v_line_2, ConstraintSet.BOTTOM, 0)
            connect(R.id.v_line_3, ConstraintSet.TOP, R.id.power_stp_target, ConstraintSet.BOTTOM, marginTop)
            applyTo(contraintLayout)
        }
        binding.tvTransferValue.run {
            text = getString(R.string.mf_transfer_value)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mf_info_active, 0)
            compoundDrawablePadding = MFUtils.dpToPx(5, requireContext())
        }

        binding.btnPowerStp.text = getString(R.string.set_up_power_stp)
        binding.newInvestmentFolio.visibility = View.GONE
    }

    /**
     * The folio row is shown at once with the new-folio text, since this mode has no existing
     * holding.
     */
    private fun showLayoutForNewInvestment() {
        val contraintLayout = binding.setUpInvestment
        val constraint = ConstraintSet()
        // Target scheme on top, source scheme below it
        constraint.apply {
            clone(contraintLayout)
            connect(R.id.power_stp_target, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, MFUtils.dpToPx(8, requireContext()))
            connect(R.id.v_line_2, ConstraintSet.TOP, R.id.power_stp_target, ConstraintSet.BOTTOM, marginTop)
            connect(R.id.power_stp_source, ConstraintSet.TOP, R.id.v_line_2, ConstraintSet.BOTTOM, 0)
            connect(R.id.v_line_3, ConstraintSet.TOP, R.id.power_stp_source, ConstraintSet.BOTTOM, marginTop)
            applyTo(contraintLayout)
        }
        binding.tvTransferValue.run {
            text = getString(R.string.mf_investment_value)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mf_info_active, 0)
            compoundDrawablePadding = MFUtils.dpToPx(5, requireContext())
        }
        binding.btnPowerStp.text = getString(R.string.mf_proceed_to_payment)
        binding.btnPowerStp.text = getString(R.string.mf_proceed_to_payment)
        binding.newInvestmentFolio.visibility = View.VISIBLE
        binding.tvFolioValue.text = getString(R.string.mf_new_folio)
    }

    /**
     * Keyed by the sheet's own TAG rather than the shared one. Its callback is routed to
     * proceedBasedOnCallBack.
     */
    private fun showNomineeMissingBottomSheet(title: String) {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, FINomineeDeclarationMissingBottomSheet.TAG)) {
            FINomineeDeclarationMissingBottomSheet.newInstance(getString(R.string.nominee_sebi_regulation_note), true).apply {
                show(this@MFPowerSTPSetUpFragment.childFragmentManager, FINomineeDeclarationMissingBottomSheet.TAG)
                setCallback {
                    proceedBasedOnCallBack(it)
                }
            }
        }
    }

    /**
     * The view model judges the transfer together with the current investment amount; this only
     * shows the error, which makeTransferValue hides beforehand.
     */
    fun transferValueCallback(transferValueAmount: Double) {
        viewModel.apply {
            if (
                getIfNotValidTransferValue(
                    transferValueAmount,
                    getAmountValue(binding.powerStpInvestLay.investmentValueEdit)
                )
            ) {
                showError(
                    binding.tvTransferValueError,
                    getString(R.string.mf_transfer_value_max_error)
                )
            }
        }
    }

    /**
     * idType carries the id string itself (folio or holding profile id) and idTypeValue says which
     * kind it is. Nothing is shown when Utils.isFinished is true for the context.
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
        val eSignOrOtpLabel = getString(R.string.mf_otp_verify)
        MFOtpBottomSheet.customInstance(
            eSignOrOtpLabel, "", false, referenceId, message,
            triggered, idType, idTypeValue, workflow
        ).show(childFragmentManager, MFOtpBottomSheet.TAG)
    }

    /**
     * A failed verification does nothing, leaving the form as it was; a success re-enters
     * createPowerStp, which validates again before creating.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        if (result) {
            createPowerStp(verifyReferenceId)
        }
    }

    /**
     * With a single bank nothing opens. The picker preselects the current bank, and its callback
     * casts the choice to MFBank, stores it and refreshes the label with the formatted name when
     * one is returned.
     */
    private fun showRedemptionBankBottomSheet() =
        if (listOfRedemptionBanks.size > 1) {
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
                MFStringNumberPicker.newInstance(
                    ArrayList(listOfRedemptionBanks),
                    getString(R.string.mf_redemption_bank_caps),
                    viewModel.getSelectedBank()
                ).apply {
                    setCallback {
                        viewModel.setSelectedBank(it as MFBank)
                        viewModel.getFormattedBankName()?.let { binding.tvRedemptionBankValue.text = it }
                    }
                }.show(childFragmentManager, TAG)
            } else Unit
        } else Unit

    /**
     * region handle Source Scheme
     */
    private fun sourceSchemeClickListener() {
        // Both the placeholder text and the edit icon apply the same ordering rule through
        // handleSourceScheme.
        binding.powerStpSource.tvSourceScheme.setOnClickListener {
            handleSourceScheme()
        }
        binding.powerStpSource.ivFromSchemeEdit.setOnClickListener {
            handleSourceScheme()
        }
    }

    /**
     * region handle Target Scheme
     */
    private fun targetSchemeClickListener() {
        // Both the placeholder text and the edit icon apply the same ordering rule through
        // handleTargetScheme.
        binding.powerStpTarget.tvTargetScheme.setOnClickListener {
            handleTargetScheme()
        }
        binding.powerStpTarget.ivToSchemeEdit.setOnClickListener {
            handleTargetScheme()
        }
    }

    /**
     * region Transfer Amount
     */
    private fun transferAmountClickListener() {
        // The label opens an info sheet. The steppers move by 5000, and focus loss and editor
        // actions re-validate the typed value, all through makeTransferValue with
        // transferValueCallback.
        binding.tvTransferValue.setOnClickListener {
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
                MFInfoBottomSheet.newInstance(
                    getString(R.string.mf_transfer_value),
                    getString(R.string.mf_transfer_info_icon_text),
                    true
                ).show(childFragmentManager, TAG)
            }
        }
        binding.transferValuePlus.setOnClickListener {
            makeTransferValue(getAmountValue(binding.transferValueEdit) + transferAmountRange) {
                transferValueCallback(it)
            }
        }
        binding.transferValueMinus.setOnClickListener {
            makeTransferValue(getAmountValue(binding.transferValueEdit) - transferAmountRange) {
                transferValueCallback(it)
            }
        }
        binding.transferValueEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                makeTransferValue(getAmountValue(binding.transferValueEdit)) {
                    transferValueCallback(it)
                }
            }
        }
        binding.transferValueEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                makeTransferValue(getAmountValue(binding.transferValueEdit)) {
                    transferValueCallback(it)
                }
            }
            // Not consuming the action lets the keyboard move on or close as usual.
            false
        }
    }

    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        // The control is compared with each bound field, so a back event from any other view is
        // ignored.
        when (ctrl) {
            binding.transferValueEdit -> {

                makeTransferValue(getAmountValue(binding.transferValueEdit)) {
                    transferValueCallback(it)
                }
            }
            binding.monthlyAmtEdit -> {
                makeMonthlyAmount(getAmountValue(binding.monthlyAmtEdit)) {
                    monthlyAmountCallback(it)
                }
            }
            binding.powerStpInvestLay.investmentValueEdit -> {
                makeInvestmentValue(getAmountValue(binding.powerStpInvestLay.investmentValueEdit)) {
                    investmentAmountCallback(
                        it
                    )
                }
            }
        }
    }

    ///Screen Support Methods & Functions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The returned view is cast back to the layout's binding type, so getPersistentView must
        // return the binding it was given.
        binding = getPersistentView(
            MfPowerStpSetupFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        ) as MfPowerStpSetupFragmentBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Clearing values, reading arguments, wiring listeners and loading data happen once per
        // fragment instance; later view creations skip them and keep the current form state.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            viewModel.clearSTPValues()
            getBundleArguments()
            onClickListener()
            loadSelectedValue()
            loadInitialData()
        }

        // Observers are attached on every view creation, after the one-time setup has set the mode
        // that several observers read.
        observeLiveData()
    }

    private fun unBlurAmountField() {
        handleAmountFieldEdit(true)
        binding.apply {
            transferValueContainer.alpha = 1.0f
            monthlyAmountContainer.alpha = 1.0f
        }
    }

    /**
     * Tracks one of four screen names, chosen by mode and by whether the source or the target
     * picker is opening; other modes track nothing.
     */
    private fun updateAnalyticsEvent(isSourceFragment: Boolean) {
        when (viewModel.getPowerStpType()) {
            FIPowerStpInvestment.NewInvestment -> {
                when (isSourceFragment) {
                    true -> MFAnalytics.trackScreen(
                        requireActivity(),
                        getString(R.string.MFPowerSTPSelectFundFragment_new_stp_source)
                    )
                    false -> MFAnalytics.trackScreen(
                        requireActivity(),
                        getString(R.string.MFPowerSTPSelectFundFragment_new_stp_target)
                    )
                }
            }
            FIPowerStpInvestment.ExistingInvestment -> {
                when (isSourceFragment) {
                    true -> MFAnalytics.trackScreen(
                        requireActivity(),
                        getString(R.string.MFPowerSTPSelectFundFragment_existing_stp_source)
                    )
                    false -> MFAnalytics.trackScreen(
                        requireActivity(),
                        getString(R.string.MFPowerSTPSelectFundFragment_existing_stp_target)
                    )
                }
            }
            else -> {}
        }
    }
}
