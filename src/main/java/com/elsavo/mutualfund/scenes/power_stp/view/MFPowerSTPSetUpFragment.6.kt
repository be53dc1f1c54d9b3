package com.elsavo.mutualfund.scenes.power_stp.view

import android.view.View
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.MfPowerStpSetupFragmentBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.dialog.ContactBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFInfoBottomSheet
import com.elsavo.mutualfund.services.model.MFPowerSTPFromScheme
import com.elsavo.mutualfund.services.model.enumeration.FINomineeCallBacks
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.ShowHideLoader
import com.elsavo.utils.Utils

class MFPowerSTPSetUpFragment :
    MFBaseFragment(), EditTextBackEvent.EditTextImeBackListener, ShowHideLoader, OtpVerifyListener {

    private val TAG = ComponentDispatcher.getSimpleClassName(MFPowerSTPSetUpFragment::class.java)

    private lateinit var binding: MfPowerStpSetupFragmentBinding

    private fun onNewInvestmentOtherClick(
        fragment: MFPowerSTPSetUpFragment,
        v: View?
    ): Unit? =
        when (fragment.viewModel.powerStpType) {
            // For a new investment the KYC payment limit is checked against the transfer amount.
            // Any failed validation ends the click with no action.
            FIPowerStpInvestment.NewInvestment -> {
                if (fragment.isPassedAllValidation()) {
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
                        // validateWorkFlow decides between going through OTP first and navigating
                        // straight to creation. The OTP is keyed by holding profile id with the
                        // flag false. Nothing happens if no holding profile id is set.
                        if (fragment.viewModel.validateWorkFlow(fragment.getString(R.string.otp_power_stp))) {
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

            // For an existing investment the KYC limit is checked against the extra investment
            // amount instead of the transfer amount.
            FIPowerStpInvestment.ExistingInvestment -> {
                if (fragment.isPassedAllValidation()) {
                    val amount: Double =
                        fragment.getAmountValue(fragment.binding.powerStpInvestLay.investmentValueEdit)
                    // An amount of zero means no new money, so the KYC payment limit check is
                    // skipped and the flow goes straight to OTP or creation.
                    if (amount == 0.0) {
                        // With no source scheme or folio, the click does nothing.
                        fragment.viewModel.fromScheme?.folio?.let {
                            if (fragment.viewModel.validateWorkFlow(fragment.getString(R.string.otp_power_stp))) {
                                // A folio equal to the dash string is treated as having no real
                                // folio. The OTP then uses the holding profile id with the flag
                                // false, while a real folio is passed itself with the flag true.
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
                            // Same routing as the zero-amount branch, reached only after the
                            // amount passes the KYC limit.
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

    private fun onRedemptionBankClick(fragment: MFPowerSTPSetUpFragment, v: View?): Unit? =
        fragment.showRedemptionBankBottomSheet()

    private fun onInvestMoreClick(fragment: MFPowerSTPSetUpFragment, v: View?): Unit? =
        fragment.handleForInvestMore()

    private fun onInvestMoreInfoClick(fragment: MFPowerSTPSetUpFragment, v: View?): Unit? {
        // The sheet is only shown if none is already added under this TAG, so repeated taps cannot
        // stack copies.
        if (!MFUtils.isBottomSheetAdded(fragment.childFragmentManager, fragment.TAG)) {
            val title = fragment.getString(R.string.mf_invest_more_caps)
            val body = fragment.getString(R.string.mf_invest_more_info_text)
            val sheet =
                MFInfoBottomSheet.newInstance(title, body, true)
            sheet.show(fragment.childFragmentManager, fragment.TAG)
        }
        return Unit
    }

    /**
     * Other callback types are ignored.
     */
    private fun proceedBasedOnCallBack(fiNomineeCallBack_: FINomineeCallBacks) {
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

    private fun showContactInfo() {
        // The sheet is not shown once Utils.isFinished reports the context as finished. It goes on
        // parentFragmentManager, unlike the info sheet, which uses childFragmentManager.
        if (!Utils.isFinished(requireContext())) {
            val title: String = getString(R.string.mf_contact_info)
            val message: String = getString(R.string.mf_investor_mobile)
            ContactBottomSheet.newInstance(title, message, true)
                .show(parentFragmentManager, ContactBottomSheet.TAG)
        }
    }

    /**
     * Runs only for an existing investment. The target is cleared first because the chosen source
     * replaces it. The folio row is then shown and filled before its bank is fetched and the
     * layout constraints are changed.
     */
    private fun resetAfterSourceScheme(selectedFromScheme: MFPowerSTPFromScheme) {
        if (viewModel.powerStpType == FIPowerStpInvestment.ExistingInvestment) {
            clearTargetScheme()
            MFUtils.viewVisible(listOf(binding.newInvestmentFolio))
            binding.tvFolioValue.text = viewModel.fromScheme?.folio
            viewModel.fetchFolioBank()
            changeConstrains()
            changeViewForExistingInvestment(selectedFromScheme)
        }
    }

    /**
     * Runs only for a new investment. Picking a target resets the source: its container and edit
     * icon are hidden, the placeholder is shown, the source is cleared and the amount field is
     * reinitialised.
     */
    private fun resetAfterTargetScheme() {
        if (viewModel.powerStpType == FIPowerStpInvestment.NewInvestment) {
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
     * The amount field is always unblurred, whatever the investment type.
     */
    private fun setDefaultAmountValue() {
        unBlurAmountField()
        when (viewModel.powerStpType) {
            FIPowerStpInvestment.NewInvestment -> {
                viewModel.storedLookUpValue?.let {
                    // The transfer amount uses the lookup minimum truncated by toInt (e.g. 1000.7
                    // becomes 1000), while the monthly amount uses MFUtils.getRoundOffValue on the
                    // same minimum.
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
                // For an existing investment, defaults are written only when the extra investment
                // amount is zero. Otherwise the fields are left as they are.
                if (getAmountValue(binding.powerStpInvestLay.investmentValueEdit) == 0.0) {
                    // Nothing is prefilled if no lookup value has been stored.
                    viewModel.storedLookUpValue?.let {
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

}
