package com.elsavo.dashboard.nominee.view

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.network.request.MFCapitalGainOTPGenerateWorkFlow
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.utils.MFUtils

internal class AddResponseHandler(
    private val model: NomineeViewModel,
    private val fragment: AddNomineeExistingFolioV2Fragment
) : (AddResponse?) -> Unit {

    /**
     * A null response or an empty investor list does nothing.
     */
    override fun invoke(response: AddResponse?) {
        if (response != null) {
            if (response.investors.isNotEmpty()) {
                val isOtpDialogShowing = MFUtils.isBottomSheetAdded(
                    fragment.childFragmentManager,
                    MFOtpBottomSheet.TAG
                )
                // The sheet is not shown again if one with the same TAG is already added.
                if (!isOtpDialogShowing) {
                    // With several investors, the OTP flow starts at index 0, and totalInvestor
                    // records how many remain to verify.
                    if (response.investors.size > 1) {
                        fragment.totalInvestor = response.investors.size
                        fragment.selectedInvestor = 0

                        val otpSheet = MFOtpBottomSheet.nomineeInstance(
                            fragment.getString(R.string.otp_authorisation),
                            response.investors[fragment.selectedInvestor].message,
                            false,
                            response.investors[fragment.selectedInvestor].otpReferenceId,
                            true
                        )
                        otpSheet.show(fragment.parentFragmentManager, MFOtpBottomSheet.TAG)
                        // The fragment receives the OTP result for this sheet.
                        otpSheet.otpListener = fragment

                    } else {
                        // An "MFC" provider moves to the OTP screen. Any other provider, including
                        // null, uses the bottom sheet.
                        val checkMFCOrNot = !response.serviceProvider.isNullOrBlank()
                                && response.serviceProvider == "MFC"
                        if (checkMFCOrNot) {
                            val navController = fragment.findNavController()
                            // getString needs an attached context. Without one, no action is built
                            // and nothing navigates.
                            val action: NavDirections? = if (fragment.context != null) {
                                AddNomineeExistingFolioFragmentDirections
                                    .actionCapitalGainToOtpFragmentFromNominee(
                                        fragment.getString(R.string.otp_verification),
                                        response.investors.first().message,
                                        false, FIOtpIDType.HashID, FIOtpType.Mobile,
                                        MFCapitalGainOTPGenerateWorkFlow.NomineeUpdate,
                                        "", response.requestId ?: "",
                                        "nominee",
                                        response.investors.first().otpReferenceId
                                    )
                            } else {
                                null
                            }
                            if (action != null) {
                                navController.navigate(action)
                                // The listener is set only after navigation has actually happened.
                                fragment.setListener()
                            }
                        } else {
                            // With one investor and no "MFC" provider, the sheet is shown with a
                            // final flag of false, unlike the multi-investor case.
                            val otpSheet = MFOtpBottomSheet.nomineeInstance(
                                fragment.getString(R.string.otp_authorisation),
                                response.investors.first().message,
                                false,
                                response.investors.first().otpReferenceId,
                                false
                            )
                            otpSheet.show(fragment.parentFragmentManager, MFOtpBottomSheet.TAG)
                            otpSheet.otpListener = fragment
                        }
                    }
                }
            }
        }
    }

}
