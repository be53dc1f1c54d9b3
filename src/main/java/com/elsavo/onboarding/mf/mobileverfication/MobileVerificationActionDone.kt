/*
 * Handles the Done action for the mobile-number field by choosing one of three view-model requests
 * from shared Compose state: an OTP trigger, a user-existence check, or an NRI verification. It
 * reads the number from mobileState and the dial code from countryCodeState. Nothing happens when
 * validation fails. While isLoading is true, no request or error is issued, so presses made during
 * a running request are dropped.
 */
package com.elsavo.onboarding.mf.mobileverfication

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fiadvisor.R
import com.elsavo.analytics.AnalyticsManager
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.network.FIConnectivityService
import com.elsavo.network.model.enumeration.FIOTPIdType
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.network.model.request.getHeadersForIsExist
import com.elsavo.network.model.request.InvestorIDBlock
import com.elsavo.network.model.request.OBUserMobileNumberExistRequest
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.MobileVerificationViewModel
import com.elsavo.onboarding.state.TextFieldStateNew

/**
 * Phone keyboard "Done" action handler: if the mobile passes validation attempt OTP trigger,
 * existence-check or NRI verification; when offline, shows the network error bottom sheet.
 */
internal class MobileVerificationActionDone(
  private val reKYCFlow: Boolean,
  private val viewModel: MobileVerificationViewModel,
  private val context: Context,
  private val mobileState: MutableState<TextFieldStateNew>,
  private val isLoading: MutableState<Boolean>,
  private val countryCodeState: MutableState<TextFieldStateNew>,
  private val isSurepassEnabled: State<Boolean>,
  private val bottomSheetErrorMessage: MutableState<String?>,
  private val isBottomSheetVisible: MutableState<Boolean>
) : (String) -> Unit {
  override fun invoke(text: String) {
    // Invalid input returns silently, and no error sheet is shown for it.
    if (mobileState.value.validation.isValid) {
      // A request is sent only when the device is online and no earlier request is still loading.
      if (FIConnectivityService.getInstance().isOnline() && !isLoading.value) {
        // The dial code is the text after the first "_", e.g. "ind_91" gives "91"; with no "_" the
        // whole text is used. Only "91" takes this branch.
        if (countryCodeState.value.text.substringAfter("_") == "91") {
          // In the re-KYC flow the OTP is requested directly with the investor ID from
          // OBDataStore; otherwise the number's existence is checked first.
          if (reKYCFlow) {
            viewModel.triggerOTP(
              FIUserOTPRequest(
                type = FIOtpType.Mobile,
                referenceId = mobileState.value.textFieldValue.text,
                idType = FIOTPIdType.Mobile,
                workflow = "MF_REKYC",
                data = InvestorIDBlock(OBDataStore.getInvestorID())
              ),
              AnalyticsManager.getInstance(context)?.cleverTapID
            )
          } else {
            // The Surepass flag is sent as true when enabled and as null when disabled.
            viewModel.isUserExist(
              getHeadersForIsExist(), OBUserMobileNumberExistRequest(
                countryCode = countryCodeState.value.text.substringAfter("_"),
                number = mobileState.value.textFieldValue.text
              ), if (isSurepassEnabled.value) true else null
            )
          }
        } else {
          // Every other dial code, e.g. "xyz_44" giving "44", goes to NRI verification with no
          // re-KYC or Surepass handling.
          viewModel.verifyMobileNumberForNRI(
            OBUserMobileNumberExistRequest(
              countryCode = countryCodeState.value.text.substringAfter("_"),
              number = mobileState.value.textFieldValue.text
            )
          )
        }
      } else if (!isLoading.value) {
        // Reached when offline and no request is loading.
        bottomSheetErrorMessage.value = context.getString(R.string.onboarding_check_network_connection)
        // The message is set before the sheet becomes visible, so the sheet opens with the network
        // error text.
        isBottomSheetVisible.value = true
      }
    }
  }
}
