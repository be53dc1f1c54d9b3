package com.elsavo.mutualfund.scenes.power_stp.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.dashboard.nominee.bottomsheet.FINomineeDeclarationMissingBottomSheet
import com.elsavo.databinding.MfPowerStpSetupFragmentBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.utils.Utils as EquityUtils
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.ShowHideLoader
import com.elsavo.utils.Utils

class MFPowerSTPSetUpFragment : MFBaseFragment(), EditTextBackEvent.EditTextImeBackListener, ShowHideLoader, OtpVerifyListener {

    private lateinit var binding: MfPowerStpSetupFragmentBinding
    private var additionalInvestmentAmount: Double = 0.0
    private var marginTop = 0

    private fun showCurrentSchemeMinErrorView(transferValue: Double, investmentValue: Double) {
        val actualAmountToInvestInNewScheme =getViewModel().getRoundOffValueOfAdditionalAmt(transferValue)
        // The extra amount to invest fills the gap to investmentValue. For example, if
        // investmentValue is 5000 and the rounded amount for transferValue is 3000, then 2000 is
        // asked for, and 5000 is shown as the transfer.
        additionalInvestmentAmount = investmentValue - actualAmountToInvestInNewScheme
        binding.powerStpInvestLay.apply {
            tvCurrentSchemeMinError.text = String.format(getString(R.string.mf_invest_more_error), Utils.getRupeeFormattedString(requireContext(), additionalInvestmentAmount))
            investmentValueEdit.setText(EquityUtils.getRupeeFormattedDecimalString(requireContext(), additionalInvestmentAmount))
            MFUtils.viewVisible(listOf(root, tvCurrentSchemeMinError, tvInvestmentAmt, investmentValueContainer, binding.tvTransferNonEditable))
            MFUtils.viewGone(listOf(rbInvest, investMoreInfoIcon, binding.transferValueContainer, binding.tvRecommendedAmt, binding.tvTransferValueError))
            binding.apply {
                blurAmountField()
                // Reads the amount back from the field set above, so it must run after that
                // setText. It also shadows the transferValue parameter.
                val transferValue = getAmountValue(powerStpInvestLay.investmentValueEdit) + actualAmountToInvestInNewScheme
                tvTransferNonEditable.text =
                    EquityUtils.getRupeeFormattedDecimalString(requireContext(), transferValue)
                // The hidden editable field mirrors the fixed text, so both hold the same transfer
                // amount.
                transferValueEdit.setText(tvTransferNonEditable.text)
                val suggestedAmt = Utils.getRupeeFormattedString(requireContext(), MFUtils.getRoundOffValue(transferValue))
                // The monthly amount defaults to the rounded transfer, and the same string is
                // shown as the suggestion.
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

    private fun showInvestMore() {
        binding.apply {
            powerStpInvestLay.apply {
                MFUtils.viewVisible(listOf(tvInvestmentAmt, investmentValueContainer, binding.tvTransferNonEditable))
                MFUtils.viewGone(listOf(binding.transferValueContainer, binding.tvTransferValueError, binding.tvRecommendedAmt))
            }
        }
        binding.btnPowerStp.text = getString(R.string.mf_proceed_to_payment)
        // With no source scheme, the fields keep whatever they held before.
        getViewModel().getFromScheme()?.run {
            scheme?.run {
                // Invest-more starts from the scheme's additional-investment minimum.
                additionalInvestmentAmount = additionalInvestmentMinimum
                binding.powerStpInvestLay.investmentValueEdit.setText(EquityUtils.getRupeeFormattedDecimalString(requireContext(), additionalInvestmentMinimum))
            }
            amount?.run {
                // Depends on the setText just above. If scheme is null, this adds to the field's
                // previous value instead.
                val actualAmountToInvestInNewScheme = getAmountValue(binding.powerStpInvestLay.investmentValueEdit) + getViewModel().getRoundOffValueOfAdditionalAmt(this)
                binding.tvTransferNonEditable.text =
                    EquityUtils.getRupeeFormattedDecimalString(requireContext(), actualAmountToInvestInNewScheme)
                binding.transferValueEdit.setText(binding.tvTransferNonEditable.text)
                binding.monthlyAmtEdit.setText(Utils.getRupeeFormattedString(requireContext(), MFUtils.getRoundOffValue(actualAmountToInvestInNewScheme)))
                binding.tvSuggestedAmt.text = String.format(getString(R.string.mf_suggested_amount), Utils.getRupeeFormattedString(requireContext(), MFUtils.getRoundOffValue(actualAmountToInvestInNewScheme)))
            }
        }
    }


    /**
     * Puts the source above the target, with v_line_2 and v_line_3 spaced by marginTop between and
     * after them.
     */
    private fun showLayoutForExistingInvestment() {
        val contraintLayout = binding.setUpInvestment
        val constraint = ConstraintSet()
        // Source scheme on top, target scheme below it
        constraint.apply {
            // Cloning first keeps every other constraint in the layout. Only the four TOP links
            // below change.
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
     * Same chain as for existing investment, with target and source swapped. A new investment also
     * shows the new-folio row.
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

    private fun showNomineeMissingBottomSheet(title: String) {
        // Skips showing it if a sheet with this tag is already attached, so repeated calls do not
        // stack sheets.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, FINomineeDeclarationMissingBottomSheet.TAG)) {
            FINomineeDeclarationMissingBottomSheet.newInstance(getString(R.string.nominee_sebi_regulation_note), true).apply {
                show(childFragmentManager, FINomineeDeclarationMissingBottomSheet.TAG)
                // The callback is set after show() and sends the sheet's result to
                // proceedBasedOnCallBack.
                setCallback {
                    proceedBasedOnCallBack(it)
                }
            }
        }
    }

}
