package com.elsavo.mutualfund.scenes.power_stp.view

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.MfPowerStpSetupFragmentBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.investment.MFPGActivity
import com.elsavo.mutualfund.scenes.power_stp.model.MFPowerSTPEntry
import com.elsavo.mutualfund.scenes.power_stp.viewmodel.MFPowerSTPSetUpViewModel
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.ShowHideLoader
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

class MFPowerSTPSetUpFragment : MFBaseFragment(), OtpVerifyListener, EditTextBackEvent.EditTextImeBackListener,
    ShowHideLoader {

    private lateinit var binding: MfPowerStpSetupFragmentBinding
    private val viewModel: MFPowerSTPSetUpViewModel by viewModels()
    private var marginTop = 0
    private val investmentAmountRange: Int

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
            // The suggested amount is filled in only after the lookup value has loaded; before
            // that the label keeps its old text.
            viewModel.storedLookUpValue?.let {
                tvSuggestedAmt.text = getString(R.string.mf_suggested_amount).format(
                    Utils.getRupeeFormattedString(
                        requireContext(),
                        MFUtils.getRoundOffValue(it.minimumAmount)
                    )
                )
            }
        }
    }

    private fun investmentValueClickListener() {
        binding.apply {
            powerStpInvestLay.investmentValuePlus.setOnClickListener {
                // One step above the current field value. A non-numeric field reads as 0.0, so
                // this gives exactly investmentAmountRange.
                makeInvestmentValue(
                    getAmountValue(binding.powerStpInvestLay.investmentValueEdit) + investmentAmountRange,
                    ::investmentAmountCallback
                )
            }

            powerStpInvestLay.investmentValueMinus.setOnClickListener {
                // One step below the current field value; the result goes to makeInvestmentValue
                // unchanged.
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
                // Returning false lets the keyboard still run its own Done/Next handling after the
                // amount is applied.
                return@setOnEditorActionListener false
            }

            // Losing focus applies the typed amount too, so a value left without pressing Done or
            // Next is still checked.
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
     * Transfer and monthly controls are switched together; the investment field is not affected.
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
     * Valid when the monthly amount is no more than the transfer amount, with equal allowed. For
     * example, monthly 5000 and transfer 5000 is valid, while 5001 is not. Two empty or
     * non-numeric fields both read as 0.0, so they count as valid.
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

    private fun getUserOtp(
        folio: String,
        workflow: String,
        folioEnabled: Boolean,
    ) {
        // Both branches ask for an OTP by mobile and email with the same string. The only
        // difference is whether that string is sent as a folio or as a holding profile ID.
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
        val args: MFPowerSTPSetUpFragmentArgs by navArgs()
        viewModel.powerStpType = args.powerStpType
        // A 14dp margin converted to pixels for this device.
        marginTop = MFUtils.dpToPx(14, requireContext())

        // This must run after powerStpType is set, because the layout branches on it.
        handlePowerStpLayout()
    }

    private fun handlePowerStpLayout() {
        when (viewModel.powerStpType) {
            FIPowerStpInvestment.NewInvestment -> {
                showLayoutForNewInvestment()
            }

            FIPowerStpInvestment.ExistingInvestment -> {
                showLayoutForExistingInvestment()
            }
        }
    }

    private fun handleTargetScheme() {
        // A new investment may pick the target scheme straight away; an existing investment must
        // pick its source scheme first.
        if (viewModel.powerStpType == FIPowerStpInvestment.NewInvestment || viewModel.checkIfSourceSchemeSelected()) {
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
        // This is the reverse of the target rule: a new investment needs a target scheme before a
        // source scheme, while an existing one may pick its source at any time.
        if (viewModel.powerStpType == FIPowerStpInvestment.NewInvestment) {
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
        safeNavigate(
            findNavController(),
            MFPowerSTPSetUpFragmentDirections.actionMFPowerSTPSetUpToMFPowerSTPSelectFund(
                MFPowerSTPEntry.TargetScheme
            )
        )
    }

    private fun createPowerStp(otpReferenceId: String) {
        when (viewModel.powerStpType) {
            FIPowerStpInvestment.NewInvestment -> {
                createNewInvestment(otpReferenceId)
            }

            FIPowerStpInvestment.ExistingInvestment -> {
                createExistingInvestment(otpReferenceId)
            }
        }
    }

    private fun gotoPaymentGateway(paymentCartId: String) {
        MFAnalytics.trackScreen(
            requireActivity(),
            getString(R.string.MFPowerSTPSetUpFragment_payment)
        )
        // The cart is cleared before the payment screen starts. Finishing this activity means Back
        // does not return to the setup form. Any failure is logged and swallowed, so the user
        // stays on this screen.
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

    private fun handleForInvestMore() {
        if (binding.powerStpInvestLay.rbInvest.isChecked) {
            showInvestMore()
        } else {
            hideInvestMore()
        }
    }

    /**
     * Turning off invest-more resets the investment to zero, hides its field and error, and clears
     * the chosen target scheme.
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
        // This runs after the block and also resets the transfer and monthly amounts to zero and
        // hides their errors.
        initAmountField()
    }

    private fun handleSourceSchemeNavigation(_mfPowerSTPSchemes: List<Any>) {
        updateAnalyticsEvent(true)
        // With an empty scheme list nothing happens here, though the analytics event has already
        // been sent.
        if (_mfPowerSTPSchemes.isNotEmpty()) {
            safeNavigate(
                findNavController(),
                MFPowerSTPSetUpFragmentDirections.actionMFPowerSTPSetUpToMFPowerSTPSelectFund(
                    MFPowerSTPEntry.SourceScheme
                )
            )
        }
    }

    private fun investmentAmountCallback(investmentAmount: Double) {
        // This only shows the error. Hiding it is left to the reset paths such as initAmountField
        // and hideInvestMore.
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
}
