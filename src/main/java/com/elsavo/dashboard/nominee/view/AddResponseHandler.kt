package com.elsavo.dashboard.nominee.view

import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.network.request.MFCapitalGainOTPGenerateWorkFlow
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.utils.MFUtils

internal class AddResponseHandler(
    private val viewModel: NomineeViewModel,
    private val fragment: AddNomineeExistingFolioFragment,
) : (AddResponse?) -> Unit {
    override fun invoke(response: AddResponse?) {
        // A null response or an empty investor list shows nothing.
        response?.apply {
            if (investors.isNotEmpty()) {
                // Skips everything when a sheet tagged MFOtpBottomSheet.TAG is already reported on
                // childFragmentManager.
                if (!MFUtils.isBottomSheetAdded(
                        fragment.childFragmentManager,
                        MFOtpBottomSheet.TAG,
                    )
                ) {
                    // With several investors, OTP starts at investor 0. totalInvestor lets the
                    // fragment step through the rest, such as 3 investors giving indices 0 to 2.
                    if (response.investors.size > 1) {
                        fragment.totalInvestor = response.investors.size
                        fragment.selectedInvestor = 0
                        MFOtpBottomSheet
                            .nomineeInstance(
                                fragment.getString(R.string.otp_authorisation),
                                response.investors[fragment.selectedInvestor].message,
                                false,
                                response.investors[fragment.selectedInvestor].otpReferenceId,
                                true,
                            )
                            .also { otpBottomSheet ->
                                otpBottomSheet.show(
                                    fragment.parentFragmentManager,
                                    MFOtpBottomSheet.TAG,
                                )
                                // The listener is attached after show, so the fragment receives
                                // the sheet's OTP result.
                                otpBottomSheet.otpListener = fragment
                            }
                    } else {
                        // Only the single-investor "MFC" provider goes to the full OTP screen;
                        // every other provider, or none, gets the bottom sheet.
                        if (response.serviceProvider?.isNotBlank() == true &&
                            (response.serviceProvider == "MFC")
                        ) {
                            fragment.findNavController().also { navController ->
                                (
                                    if (fragment.context != null) {
                                        // Without a context getString cannot run, so no navigation
                                        // happens and setListener is not called.
                                        AddNomineeExistingFolioFragmentDirections
                                            .actionCapitalGainToOtpFragmentFromNominee(
                                                fragment.getString(R.string.otp_verification),
                                                response.investors.first().message,
                                                false,
                                                FIOtpIDType.HashID,
                                                FIOtpType.Mobile,
                                                MFCapitalGainOTPGenerateWorkFlow.NomineeUpdate,
                                                "",
                                                response.requestId.orEmpty(),
                                                "nominee",
                                                response.investors.first().otpReferenceId,
                                            )
                                    } else {
                                        null
                                    }
                                    )?.also {
                                    navController.navigate(it)
                                    // Called only after navigate succeeds.
                                    fragment.setListener()
                                }
                            }
                        } else {
                            // The trailing false marks the single-investor sheet; the
                            // multi-investor branch passes true.
                            MFOtpBottomSheet
                                .nomineeInstance(
                                    fragment.getString(R.string.otp_authorisation),
                                    response.investors.first().message,
                                    false,
                                    response.investors.first().otpReferenceId,
                                    false,
                                )
                                .also { otpBottomSheet ->
                                    otpBottomSheet.show(
                                        fragment.parentFragmentManager,
                                        MFOtpBottomSheet.TAG,
                                    )
                                    otpBottomSheet.otpListener = fragment
                                }
                        }
                    }
                }
            }
        }
    }
}
