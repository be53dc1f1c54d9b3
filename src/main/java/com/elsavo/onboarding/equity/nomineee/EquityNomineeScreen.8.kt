package com.elsavo.onboarding.equity.nomineee

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.request.OBInvestorAddressInfo
import com.elsavo.network.model.request.OBInvestorNomineeInfo
import com.elsavo.onboarding.mf.nominee.NomineeIntroName
import com.elsavo.theme.darkSilver
import com.elsavo.theme.outlineFewMoreTextStyle

@Composable
fun ShowOptOutView(
    isOptOutClicked: (Boolean) -> Unit
) {
    Column (
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 20.dp)
    ) {
        NomineeIntroName()

        NomineeOptInAndOutViews(
            isOptIn = false,
            nomineeButtonClicked = { value ->
                isOptOutClicked(false)
            }
        )

        Text(
            text = stringResource(R.string.ob_equity_opt_out_msg),
            modifier = Modifier
                .padding(start = 4.dp, top = 20.dp, end = 5.dp, bottom = 0.dp)
                .fillMaxWidth(),
            color = darkSilver,
            fontSize = 15.sp,
            style = outlineFewMoreTextStyle,
        )
    }
}

fun compareNomineeAndGuardianAddresses(
    nomineeAddress: OBInvestorAddressInfo?,
    guardianAddress: OBInvestorAddressInfo?
): Boolean? = nomineeAddress?.equals(guardianAddress)

fun getFormattedAddress(
    investorNominee: OBInvestorNomineeInfo?
): String? {
    val address = investorNominee?.address
    val address1 = address?.addressLine1
    // A blank second line is dropped so no empty segment appears between commas.
    val address2 =
        if (address?.addressLine2.isNullOrBlank())
            null
        else
            address?.addressLine2
    val city = address?.city
    val state = address?.state
    val formattedDetails = listOfNotNull(
        address1,
        address2,
        city,
        state
    ).joinToString(", ")

    // The first non-null of the two pin fields is used.
    val pinCode = address?.pincode ?: address?.pinCode

    // With lines A and B, city C, state D and pin P this gives "A, B, C, D-P". Blank output skips
    // the pin.
    return if (formattedDetails.isNotBlank())
        "$formattedDetails-$pinCode"
    else
        formattedDetails
}

fun handleFocusChange(
    focusState: FocusState,
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: EquityNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    isLoading: Boolean,
    context: Context,
    isDefaultNominee: (Boolean) -> Unit,
    isDefaultSingleNominee: Boolean,
    onError: (Boolean) -> Unit
) {
    if(!focusState.isFocused) {
        if (nomineeSliderText.value.isEmpty()) {
            nomineeSliderText.value = if (isDefaultSingleNominee)
                context.getString(R.string.ob_nominee_max_share)
            else {
                // While loading or with three nominees, an empty field stays empty, so the parsing
                // block below is skipped.
                if(isLoading || (totalNomineeCount == 3))
                    nomineeSliderText.value
                else
                    context.getString(R.string.ob_nominee_min_share)
            }
        }
        if (nomineeSliderText.value.isNotEmpty()) {
            val currValue = nomineeSliderText.value.toInt()
            // Values up to 5 reset the field to the minimum share, but validation and the stored
            // percentage get the value as typed, read before the reset.
            if (currValue <= 5) {
                nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
                nomineeSliderState.value = nomineeSliderText.value
                viewModel.validateNomineePercentage(totalNomineeCount, currValue, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = currValue
            }
        }
        // The single-nominee default applies only to the first blur. Later blurs fall back to the
        // minimum share.
        if (isDefaultSingleNominee)
            isDefaultNominee(false)
    }
}

fun handleKeyboardDone(
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: EquityNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    context: Context,
    keyboardController: SoftwareKeyboardController?,
    onError: (Boolean) -> Unit
) {
    // Unlike blur, Done fills an empty field with the minimum share whatever the nominee count or
    // loading state.
    if (nomineeSliderText.value.isEmpty())
        nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
    if (nomineeSliderText.value.isNotEmpty()) {
        val currValue = nomineeSliderText.value.toInt()
        if (currValue <= 5) {
            nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
            nomineeSliderState.value = nomineeSliderText.value
            viewModel.validateNomineePercentage(totalNomineeCount, currValue, onError)
            viewModel.processedData.getOrNull(index)?.nominee?.percentage = currValue
        }
    }
    keyboardController?.hide()
}

fun handleSliderTextChange(
    newText: String,
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: EquityNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    maxLength: Int,
    context: Context,
    onError: (Boolean) -> Unit
) {
    // Input with other characters is ignored and the field keeps its text. Empty text counts as
    // digits and falls through to the empty branch.
    if (TextUtils.isDigitsOnly(newText)) {
        // Spaces are removed before the length check. With maxLength 3, "150" becomes the maximum
        // share text.
        if (newText.replace(" ", "").length >= maxLength) {
            nomineeSliderText.value = context.getString(R.string.ob_nominee_max_share)
        } else {
            nomineeSliderText.value = newText.replace(" ", "")
        }
        if (nomineeSliderText.value.isNotEmpty()) {
            val currValue = nomineeSliderText.value.toInt()
            // Here 5 is kept as typed, whereas the blur and Done handlers reset 5 too. Below 5 the
            // field keeps the typed text while the state and stored percentage use 5.
            if (currValue >= 5) {
                nomineeSliderState.value = currValue.toString()
                viewModel.validateNomineePercentage(totalNomineeCount, currValue, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = currValue
            } else {
                nomineeSliderState.value = context.getString(R.string.ob_nominee_min_share)
                viewModel.validateNomineePercentage(totalNomineeCount, 5, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
            }
        } else {
            nomineeSliderState.value = context.getString(R.string.ob_nominee_min_share)
            viewModel.validateNomineePercentage(totalNomineeCount, 5, onError)
            viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
        }
    }
}
