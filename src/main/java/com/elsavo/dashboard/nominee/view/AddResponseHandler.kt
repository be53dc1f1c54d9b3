/*
 * Turns the response of a nominee-add request into the start of OTP authorisation, with one
 * handler per fragment variant following the same branching. Nothing happens for a null response,
 * an empty investors list, or while a sheet tagged MFOtpBottomSheet.TAG is on the parent fragment
 * manager. Several investors reset the fragment's totalInvestor and selectedInvestor and open a
 * sheet for investors[0]. One investor navigates to the OTP screen when serviceProvider is exactly
 * "MFC" and otherwise opens a sheet, with the fragment as the listener.
 */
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

/**
 * Holds no state of its own; investor progress is written to the fragment's totalInvestor and
 * selectedInvestor fields.
 */
internal class AddResponseHandler(
    private val viewModel: NomineeViewModel,
    private val fragment: AddNomineeExistingFolioFragment,
) : (AddResponse?) -> Unit {
    override fun invoke(response: AddResponse?) {
        // A null response falls through apply's safe call and does nothing.
        response?.apply {
            if (investors.isNotEmpty()) {
                // Skips everything when a sheet tagged MFOtpBottomSheet.TAG is already reported on
                // parentFragmentManager.
                if (!MFUtils.isBottomSheetAdded(
                        fragment.parentFragmentManager,
                        MFOtpBottomSheet.TAG,
                    )
                ) {
                    // With two or more investors the sheet gets a true final flag; the
                    // single-investor sheet below gets false, the only argument in which the two
                    // sheet calls differ.
                    if (response.investors.size > 1) {
                        // Three investors, for example, give totalInvestor 3 and selectedInvestor
                        // 0, so the sheet shows investors[0]'s message and otpReferenceId.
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
                                // show only commits a fragment transaction, so attaching the
                                // listener right after it still precedes any input in the sheet.
                                otpBottomSheet.setOtpListener(fragment)
                            }
                    } else {
                        // Exactly one investor: only the exact string "MFC" routes to the OTP
                        // screen; null, blank or other values such as "mfc" fall through to the
                        // sheet.
                        if (response.serviceProvider?.isNotBlank() == true &&
                            (response.serviceProvider == "MFC")
                        ) {
                            fragment.findNavController().also { navController ->
                                (
                                    if (fragment.context != null) {
                                        // Passes hash-ID and mobile OTP types, the NomineeUpdate
                                        // workflow, the requestId or an empty string when it is
                                        // null, and the first investor's otpReferenceId.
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
                                    // setListener follows navigate, so it is only registered once
                                    // the OTP screen has been requested.
                                    fragment.setListener()
                                }
                            }
                        } else {
                            // Single investor with a non-"MFC" provider: the same sheet as above
                            // with final flag false, leaving totalInvestor and selectedInvestor
                            // untouched.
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
                                    otpBottomSheet.setOtpListener(fragment)
                                }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Same branching as AddResponseHandler, driving AddNomineeExistingFolioV2Fragment; its directions
 * also come from AddNomineeExistingFolioFragmentDirections.
 */
internal class AddResponseHandlerV2(
    private val model: NomineeViewModel,
    private val fragment: AddNomineeExistingFolioV2Fragment
) : (AddResponse?) -> Unit {

    override fun invoke(response: AddResponse?) {
        if (response != null) {
            if (response.investors.isNotEmpty()) {
                // If a sheet with this tag is already there, the whole response is ignored rather
                // than stacking a second sheet.
                val isOtpDialogShowing = MFUtils.isBottomSheetAdded(
                    fragment.parentFragmentManager,
                    MFOtpBottomSheet.TAG
                )
                if (!isOtpDialogShowing) {
                    if (response.investors.size > 1) {
                        fragment.totalInvestor = response.investors.size
                        // Always restarts at index 0, discarding any selection the fragment held.
                        fragment.selectedInvestor = 0

                        val otpSheet = MFOtpBottomSheet.nomineeInstance(
                            fragment.getString(R.string.otp_authorisation),
                            response.investors[fragment.selectedInvestor].message,
                            false,
                            response.investors[fragment.selectedInvestor].otpReferenceId,
                            true
                        )
                        // Showing under MFOtpBottomSheet.TAG is what lets the isBottomSheetAdded
                        // check above detect this sheet on a later response.
                        otpSheet.show(fragment.parentFragmentManager, MFOtpBottomSheet.TAG)
                        otpSheet.setOtpListener(fragment)

                    } else {
                        // Exact match only; " MFC" with a leading space or "mfc" is false and
                        // opens the sheet instead.
                        val checkMFCOrNot = !response.serviceProvider.isNullOrBlank()
                                && response.serviceProvider == "MFC"
                        if (checkMFCOrNot) {
                            val navController = fragment.findNavController()
                            // Null when detached, since getString needs a context; a null action
                            // skips both navigate and setListener.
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
                                fragment.setListener()
                            }
                        } else {
                            // Non-"MFC" single investor: final flag false, and the fragment's
                            // counters stay as they were.
                            val otpSheet = MFOtpBottomSheet.nomineeInstance(
                                fragment.getString(R.string.otp_authorisation),
                                response.investors.first().message,
                                false,
                                response.investors.first().otpReferenceId,
                                false
                            )
                            otpSheet.show(fragment.parentFragmentManager, MFOtpBottomSheet.TAG)
                            otpSheet.setOtpListener(fragment)
                        }
                    }
                }
            }
        }
    }

}
