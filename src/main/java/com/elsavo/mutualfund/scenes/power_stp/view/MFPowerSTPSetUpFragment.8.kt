package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.MfPowerStpSetupFragmentBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.bottom_sheet.MFStringNumberPicker
import com.elsavo.mutualfund.scenes.dialog.MFInfoBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.ShowHideLoader
import com.elsavo.utils.Utils

// This file is an excerpt of a larger fragment class. It wires the click, focus and
// editor listeners of the source, target and amount fields, shows the OTP, bank and
// info bottom sheets, and tracks analytics screens.
// Members used here and declared in other parts of the class:
//   private fun createPowerStp(otpReferenceId: String)
//   private fun getAmountValue(editTextField: EditTextBackEvent): Double
//   private fun getBundleArguments()
//   private fun getViewModel(): MFPowerSTPSetUpViewModel
//   private fun handleAmountFieldEdit(value: Boolean)
//   private fun handleSourceScheme()
//   private fun handleTargetScheme()
//   fun investmentAmountCallback(investmentAmount: Double)
//   private fun loadInitialData()
//   private fun loadSelectedValue()
//   private fun makeInvestmentValue(amount: Double, myCallback: (Double) -> Unit)
//   private fun makeMonthlyAmount(amount: Double, myCallback: (Double) -> Unit)
//   private fun makeTransferValue(amount: Double, myCallback: (Double) -> Unit)
//   fun monthlyAmountCallback(monthlyAmount: Double)
//   private fun observeLiveData()
//   private fun onClickListener()
//   private fun showError(errorText: AppCompatTextView, errorMessage: String)
class MFPowerSTPSetUpFragment : MFBaseFragment(), EditTextBackEvent.EditTextImeBackListener, ShowHideLoader,
    OtpVerifyListener {

    private val transferAmountRange: Int
    private var listOfRedemptionBanks: MutableList<MFBank>

    private lateinit var binding: MfPowerStpSetupFragmentBinding

    /**
     * The max-value error is shown when the transfer value is invalid against the current
     * investment amount. This method never clears the error.
     */
    fun transferValueCallback(transferValueAmount: Double) {
        getViewModel().apply {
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
     * A failed verification does nothing. On success, the verified reference id is what
     * createPowerStp receives.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        if (result) {
            createPowerStp(verifyReferenceId)
        }
    }

    /**
     * The picker opens only when there is more than one bank to choose from. With zero or one
     * bank, nothing happens. Both branches yield Unit.
     */
    private fun showRedemptionBankBottomSheet() =
        if (listOfRedemptionBanks.size > 1) {
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
                MFStringNumberPicker.newInstance(
                    ArrayList(listOfRedemptionBanks),
                    getString(R.string.mf_redemption_bank_caps),
                    getViewModel().selectedBank
                ).apply {
                    setCallback {
                        // The picker is built from listOfRedemptionBanks, so the picked item is an
                        // MFBank. A null formattedBankName leaves the label unchanged.
                        getViewModel().selectedBank = it as MFBank
                        getViewModel().formattedBankName?.let { binding.tvRedemptionBankValue.text = it }
                    }
                }.show(childFragmentManager, TAG)
            }
        } else Unit

    /**
     * region handle Source Scheme
     */
    private fun sourceSchemeClickListener() {
        // The scheme label and its edit icon open the same source picker.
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
        // The scheme label and its edit icon open the same target picker.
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
        binding.tvTransferValue.setOnClickListener {
            // The same TAG is used for the bank picker and this info sheet, so while either is
            // showing, the other is not added.
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
                MFInfoBottomSheet.newInstance(
                    getString(R.string.mf_transfer_value),
                    getString(R.string.mf_transfer_info_icon_text),
                    true
                ).show(childFragmentManager, TAG)
            }
        }
        // Each tap moves the current value by transferAmountRange. For example, 5000 with a range
        // of 1000 becomes 6000 here or 4000 on minus.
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
        // Leaving the field commits whatever was typed and runs the same validation as the
        // buttons.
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
            // Returning false keeps the default IME action. On NEXT, focus moves on and the focus
            // listener above fires too, so validation can run twice for one edit.
            false
        }
    }

    /**
     * Closing the keyboard with back does not remove focus, so no focus listener fires. Each
     * amount field is re-evaluated here instead.
     */
    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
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

    private val TAG: String =
        ComponentDispatcher.getSimpleClassName(MFPowerSTPSetUpFragment::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // getPersistentView can return an earlier view, so binding is reassigned on every call.
        // The cast restores the binding type.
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
        // The root view survives returning to this fragment. This guard keeps values from being
        // cleared and listeners and data from being loaded again.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            // Values are cleared before the bundle arguments are read, so this clear does not wipe
            // the values the arguments set.
            getViewModel().clearSTPValues()
            getBundleArguments()
            onClickListener()
            loadSelectedValue()
            loadInitialData()
        }

        // This sits outside the guard, so observers are attached on every view creation.
        observeLiveData()
    }

    /**
     * handleAmountFieldEdit(true) is paired with full opacity on both amount containers.
     */
    private fun unBlurAmountField() {
        handleAmountFieldEdit(true)
        binding.apply {
            transferValueContainer.alpha = 1.0f
            monthlyAmountContainer.alpha = 1.0f
        }
    }

    private fun updateAnalyticsEvent(isSourceFragment: Boolean) {
        // One screen name is tracked for each combination of investment type and side, source or
        // target.
        when (getViewModel().powerStpType) {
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
        }
    }
}
