package com.elsavo.mutualfund.scenes.power_stp.view

import android.view.inputmethod.EditorInfo
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.MfPowerStpSetupFragmentBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.dialog.MFInfoBottomSheet
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.ShowHideLoader
import com.elsavo.utils.Utils
import com.elsavo.equity.utils.Utils as EquityUtils

// Power STP validation, amount-field and click-handling code of the fragment.
// Members it relies on that are declared with the rest of the class:
//   private fun checkForSourceScheme(): Boolean
//   private fun checkForTargetScheme(): Boolean
//   private fun createPowerStp(otpReferenceId: String?)
//   private fun getAmountValue(editTextField: EditTextBackEvent): Double
//   private fun getViewModel(): MFPowerSTPSetUpViewModel
//   private fun hideError(errorText: AppCompatTextView)
//   private fun initAmountField()
//   private fun showError(errorText: AppCompatTextView, errorMessage: String)
class MFPowerSTPSetUpFragment : MFBaseFragment(), EditTextBackEvent.EditTextImeBackListener,
    ShowHideLoader, OtpVerifyListener {

    private lateinit var binding: MfPowerStpSetupFragmentBinding
    private val TAG = ComponentDispatcher.getSimpleClassName(MFPowerSTPSetUpFragment::class.java)
    private var additionalInvestmentAmount : Double = 0.0
    private val monthlyAmountRange = 0

    /**
     * The scheme the user has not picked themselves must be set first. A new investment needs a
     * target, otherwise a source. Only then is the other side checked. A missing scheme shows a
     * snackbar and returns false.
     */
    private fun isPassedAllValidation(): Boolean {
        var isPassed = false
        if (getViewModel().powerStpType == FIPowerStpInvestment.NewInvestment) {
            if (getViewModel().toScheme != null) {
                isPassed = checkForSourceScheme()
            } else {
                MFUtils.showSnackBar(
                    requireContext(),
                    binding.mfPowerStpContainer,
                    getString(R.string.mf_select_target_scheme_error)
                )
            }
        } else {
            if (getViewModel().fromScheme != null) {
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

    private fun loadInitialData() {
        getViewModel().lookUpPowerSTPValues()
        getViewModel().getRedemptionBankForNewInvestment()
    }

    /**
     * The data model is initialised before the amount field is set up from it.
     */
    private fun loadSelectedValue() {
        getViewModel().initDataModel()
        initAmountField()
    }

    /**
     * A value below additionalInvestmentAmount is raised to that minimum and shows an error
     * without running myCallback; the callback only gets values that passed. For example, with a
     * minimum of 1000, typing 400 puts 1000 back in the field.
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
        binding.powerStpInvestLay.investmentValueEdit.setText(
            Utils.getRupeeFormattedString(requireContext(), newValue)
        )
        // Puts the cursor after the reformatted text, because setText resets it.
        binding.powerStpInvestLay.investmentValueEdit.setSelection(
            binding.powerStpInvestLay.investmentValueEdit.text?.length ?: 0
        )

        // The transfer and suggested monthly amounts are recomputed only when the source scheme
        // has an amount. The transfer is the investment plus the rounded extra amount of the
        // source scheme.
        getViewModel().fromScheme?.amount?.let {
            val amount =
                newValue + getViewModel().getRoundOffValueOfAdditionalAmt(it)
            binding.tvTransferNonEditable.text = EquityUtils.getRupeeFormattedDecimalString(requireContext(), amount)
            binding.transferValueEdit.setText(binding.tvTransferNonEditable.text)
            val rupeeFormattedString = Utils.getRupeeFormattedString(requireContext(), MFUtils.getRoundOffValue(amount))
            binding.monthlyAmtEdit.setText(rupeeFormattedString)
            binding.tvSuggestedAmt.text = getString(R.string.mf_suggested_amount).format(rupeeFormattedString)
        }
    }

    /**
     * When monthlyAmountMinValue is null, no minimum is checked and the callback never runs. The
     * field is only reformatted.
     */
    private fun makeMonthlyAmount(value: Double, myCallback: (value: Double) -> Unit) {

        var newValue = value
        getViewModel().monthlyAmountMinValue?.let {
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
     * Below the lookup minimum, the value is clamped and the callback is skipped. The suggested
     * monthly amount is still rebuilt from the clamped value.
     */
    private fun makeTransferValue(value: Double, myCallback: (value: Double) -> Unit) {

        var newValue = value
        getViewModel().storedLookUpValue?.minimumAmount?.let {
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

        // The suggested monthly amount always follows the transfer value, overwriting any monthly
        // amount entered earlier.
        val rupeeFormattedString = Utils.getRupeeFormattedString(requireContext(), MFUtils.getRoundOffValue(newValue))
        binding.monthlyAmtEdit.setText(rupeeFormattedString)
        binding.tvSuggestedAmt.text = getString(R.string.mf_suggested_amount).format(rupeeFormattedString)
    }

    /**
     * Runs only after makeMonthlyAmount has hidden the min-amount error. A monthly amount larger
     * than the transfer value is flagged but kept in the field.
     */
    private fun monthlyAmountCallback(monthlyAmount: Double) {
        if (monthlyAmount > getAmountValue(binding.transferValueEdit)) {
            showError(
                binding.tvAmountError,
                getString(R.string.mf_monthly_amount_error)
            )
        }
    }

    private fun monthlyAmountClickListener() {
        binding.tvMonthlyAmt.setOnClickListener {
            // Skips the sheet if one with this tag is already showing, so repeated taps don't
            // stack sheets.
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
            // Returning false leaves the action unconsumed, so the keyboard still moves focus or
            // closes after validation.
            false
        }
        // Leaving the field also validates it, so a value typed without pressing Next or Done is
        // still clamped.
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
        createPowerStp(null)
    }
}
