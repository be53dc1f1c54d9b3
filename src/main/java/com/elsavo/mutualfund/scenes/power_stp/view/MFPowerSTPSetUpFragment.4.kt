package com.elsavo.mutualfund.scenes.power_stp.view

import android.view.View
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.MfPowerStpSetupFragmentBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.ShowHideLoader
import com.elsavo.utils.Utils

/**
 * Fragment for setting up a Power STP.
 * Inherits MFBaseFragment for common functionality.
 */
class MFPowerSTPSetUpFragment : MFBaseFragment(), EditTextBackEvent.EditTextImeBackListener, ShowHideLoader,
	OtpVerifyListener {

	private lateinit var binding: MfPowerStpSetupFragmentBinding

	/**
	 * Observes the blocking loader status, contact info requests and OTP responses.
	 * Shows or hides the progress, shows the contact info and opens the OTP bottom sheet
	 * for either the holding profile or the folio of the source scheme.
	 */
	private fun observeBlockingLoader() {
		viewModel.apply {
			// Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
			// and do not update a stale binding.
			isBlockingLoader.observe(viewLifecycleOwner) { networkLoadingStatusEvent ->
				networkLoadingStatusEvent?.contentIfNotHandled?.let { state ->
					when (state) {
						FINetworkLoadingStatus.Loading -> showProgress()
						FINetworkLoadingStatus.Done -> hideProgress()
						is FINetworkLoadingStatus.Error -> {
							// On error the progress is hidden before the snackbar is shown, so the
							// blocking loader does not stay on screen.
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
			mfOtp.observe(viewLifecycleOwner) { otp ->
				otp?.contentIfNotHandled?.let {
					// Power STP types other than NewInvestment and ExistingInvestment open no OTP
					// sheet, and a null holding profile id also leaves it closed.
					if (viewModel.powerStpType == FIPowerStpInvestment.NewInvestment) {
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
					} else if (viewModel.powerStpType == FIPowerStpInvestment.ExistingInvestment) {
						if (binding.powerStpInvestLay.investmentValueEdit.getAmountValue() == 0.0) {
							// A folio equal to the dash string is treated as no folio, so the OTP
							// is raised against the holding profile instead; any other value is
							// sent as a Folio id.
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
				// A false value is consumed without showing anything.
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
				gotoPaymentGateway(it.cartId)
			}
		}
	}

	/**
	 * Registers all live data observers of this fragment.
	 */
	private fun observeLiveData() {
		// Every observer here reads binding, so this must run after binding is initialised.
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
						// Errors hide the status image just as Done does, then report the message.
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
					if (viewModel.powerStpType == FIPowerStpInvestment.NewInvestment) {
						// Only NewInvestment gets the investment wording; every other type gets
						// the transfer wording.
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
				binding.tvPowerStpDateValue.text =
					getString(R.string.mf_of_every).format(
						MFUtils.ordinalOf(stpConfig.stpDate),
						stpConfig.frequency
					).dropLast(2)
				// The suggested amount shows the rounded minimum amount, while the recommended
				// label above shows it with decimals.
				binding.tvSuggestedAmt.text =
					getString(R.string.mf_suggested_amount).format(
						Utils.getRupeeFormattedString(
							requireContext(),
							MFUtils.getRoundOffValue(stpConfig.minimumAmount)
						)
					)
				// The config is stored only after the labels are filled, so a null event leaves
				// both the labels and the stored value unchanged.
				viewModel.storeLookUpValue(stpConfig)
			}
		}
	}
}
