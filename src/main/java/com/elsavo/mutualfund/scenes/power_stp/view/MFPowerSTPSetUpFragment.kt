package com.elsavo.mutualfund.scenes.power_stp.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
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

class MFPowerSTPSetUpFragment : MFBaseFragment(), EditTextBackEvent.EditTextImeBackListener,
    ShowHideLoader,
    OtpVerifyListener {
    private val TAG = ComponentDispatcher.getSimpleClassName(MFPowerSTPSetUpFragment::class.java)
    /**
     * The view model is scoped to the activity, so the selected schemes and entry state are shared
     * with the other screens of this flow.
     */
    private val viewModel by activityViewModels<MFPowerSTPSetUpViewModel>()
    private lateinit var binding: MfPowerStpSetupFragmentBinding
    private var additionalInvestmentAmount = 0.0
    private var marginTop = 0
    private val transferAmountRange = 5000
    private val monthlyAmountRange = 1000
    private val investmentAmountRange = 500
    private var listOfRedemptionBanks: List<MFBank> = listOf()

    private fun callToSourceSchemeView() {
        viewModel.setEntryName(MFPowerSTPEntry.SourceScheme)
    }

    private fun callToTargetSchemeView() {
        viewModel.setEntryName(MFPowerSTPEntry.TargetScheme)
    }

    private fun clearTargetScheme() {
        MFUtils.viewGone(
            listOf(
                binding.powerStpTarget.toSchemeContainer,
                binding.powerStpTarget.ivToSchemeEdit
            )
        )
        // The placeholder is shown again before the view model drops the target scheme.
        MFUtils.viewVisible(listOf(binding.powerStpTarget.tvTargetScheme))
        viewModel.clearToScheme()
    }

    private fun changeViewForExistingInvestment(fromScheme: MFPowerSTPFromScheme) {
        // Nothing changes unless both the stored lookup values and the scheme amount are present.
        // An amount below the lookup minimum only shows the error.
        viewModel.storedLookUpValue?.let { lookUpValue ->
            fromScheme.amount?.let { amount ->
                if (amount < lookUpValue.minimumAmount) {
                    showCurrentSchemeMinErrorView(amount, lookUpValue.minimumAmount)
                } else {
                    binding.powerStpInvestLay.tvCurrentSchemeMinError.visibility = View.GONE
                    // The invest option starts unchecked once the scheme meets the minimum.
                    binding.powerStpInvestLay.rbInvest.isChecked = false
                    handleForInvestMore()
                }
            }
        }
    }

    private fun changeConstrains() {
        // Cloning keeps the layout's other constraints. Only these four links are replaced: the
        // separator sits below the source by marginTop, and the invest block and target follow
        // with no gap.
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
        // Nothing takes effect until applyTo.
        set.applyTo(binding.setUpInvestment)
    }

    private fun blurAmountField() {
        // Editing is turned off before the fields are dimmed to 0.3 alpha.
        handleAmountFieldEdit(false);

        // Apply transparency
        binding.transferValueContainer.alpha = 0.3f
        binding.monthlyAmountContainer.alpha = 0.3f
    }

    private fun createNewInvestment(otpReferenceId: String) {
        // Only the first failing check shows a snackbar. The validation chain stops there and
        // nothing is sent.
        if (isPassedAllValidation()) {
            // For a new investment the KYC limit is checked against the transfer value, and the
            // investment amount is sent as 0.0.
            if (!viewModel.checkForKYCPaymentLimit(getAmountValue(binding.transferValueEdit))) {
                MFUtils.showSnackBar(
                    requireContext(),
                    binding.mfPowerStpContainer,
                    getString(R.string.mf_transition_limit_error)
                )
                return
            }
            viewModel.createSTPCartRequest(
                transferAmount = getAmountValue(binding.transferValueEdit),
                investmentAmount = 0.0,
                monthlyAmount = getAmountValue(binding.monthlyAmtEdit),
                otpReferenceId
            )
        }
    }

    private fun createExistingInvestment(otpReferenceId: String) {
        if (isPassedAllValidation()) {
            // An investment amount of zero goes straight to createPowerSTP with no cart. Any other
            // amount adds that extra investment through a cart request.
            if (getAmountValue(binding.powerStpInvestLay.investmentValueEdit) == 0.0) {

                viewModel.createPowerSTP(
                    otpReferenceId,
                    getAmountValue(binding.transferValueEdit),
                    getAmountValue(binding.monthlyAmtEdit)
                )

            } else {

                // For an existing investment the KYC payment limit is checked against the extra
                // investment only, not the transfer value.
                if (!viewModel.checkForKYCPaymentLimit(getAmountValue(binding.powerStpInvestLay.investmentValueEdit))) {
                    MFUtils.showSnackBar(
                        requireContext(),
                        binding.mfPowerStpContainer,
                        getString(R.string.mf_transition_limit_error)
                    )
                    return
                }
                viewModel.createSTPCartRequest(
                    transferAmount = Utils.checkForRupeeSymbol(
                        requireContext(),
                        binding.tvTransferNonEditable.text.toString()
                    ).toDouble(),
                    investmentAmount = getAmountValue(binding.powerStpInvestLay.investmentValueEdit),
                    monthlyAmount = getAmountValue(binding.monthlyAmtEdit),
                    otpReferenceId
                )
            }
        }
    }

    private fun checkForSourceScheme(): Boolean {
        // Both scheme checks continue into the same transfer value check, so the transfer and
        // monthly rules apply whichever scheme is checked.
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

    private fun checkForTransferValue(): Boolean {
        // A zero amount counts as not entered. The upper limit is judged by the view model against
        // both the transfer value and the investment amount.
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

}
