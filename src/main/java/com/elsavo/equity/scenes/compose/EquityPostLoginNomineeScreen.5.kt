package com.elsavo.equity.scenes.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import com.fiadvisor.R
import com.elsavo.commonComponents.CurvedBox
import com.elsavo.commonComponents.ShowDobBottomSheet
import com.elsavo.commonComponents.blurEffect
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.request.OBInvestorAddressInfo
import com.elsavo.network.model.request.OBInvestorNomineeInfo

@Composable
fun ShowNomineeDOB(
    state: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
    onDobSelection: (String) -> Unit,
    isNomineeMinor: (Boolean) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The pair is the current flag and its setter, so the calendar is shown by calling the setter
    // from the box's callback.
    val (isShow, isShowCalendar) = remember { mutableStateOf(false) }

    CurvedBox(
        state,
        "Nominee DOB",
        painterResource(R.drawable.icon_nom_calendar),
        {
            if (!viewModel.isBottomSheetOpen) {
                isShowCalendar(it)
            }
        },
    )
    // The view-model flag allows only one bottom sheet at a time; both sheet callbacks reset it so
    // the box can open it again.
    if (isShow && !viewModel.isBottomSheetOpen) {
        viewModel.isBottomSheetOpen = true
        ShowDobBottomSheet(
            "Nominee DOB",
            110,
            state.value,
            "Select DOB",
            "SELECT",
            0,
            {
                viewModel.isBottomSheetOpen = false
                focusManager.clearFocus()
                isShowCalendar(false)
                state.setValue(it)
                onDobSelection(state.value)
                // hasError is read after setValue, so it reflects the newly picked date.
                isNomineeMinor(state.hasError)
            },
            {
                viewModel.isBottomSheetOpen = false
                focusManager.clearFocus()
                isShowCalendar(false)
            },
        )
    }
}

@Composable
fun ShowOptInView(
    nomineeInfoList: List<NomineeInfoWithState>,
    viewModel: EQPostLoginNomineeViewModel,
    loading: Boolean,
    listState: LazyListState,
    changeAddressRedirection: (boolean: Boolean, index: Int) -> Unit,
) {
    if (nomineeInfoList.isNotEmpty()) {
        LazyColumn(
            Modifier.blurEffect(),
            listState,
        ) {
            itemsIndexed(nomineeInfoList) { index, nomineeInfo ->
                ShowNomineeCard(nomineeInfo, index, nomineeInfoList, viewModel, loading, changeAddressRedirection)
            }
        }
    }
}

fun compareNomineeAndGuardianAddresses(
    nomineeAddress: OBInvestorAddressInfo?,
    guardianAddress: OBInvestorAddressInfo?,
): Boolean? {
    // Returns null when the nominee address is null, and false when only the guardian address is
    // null.
    return nomineeAddress?.let { it == guardianAddress }
}

fun getFormattedAddress(investorNominee: OBInvestorNomineeInfo?): String {
    val address = investorNominee?.address
    val addressLine1 = address?.addressLine1
    val nominatorAddress2 = address?.addressLine2
    // Only addressLine2 is dropped when blank; a blank addressLine1, city or state still adds a
    // comma-separated part.
    val addressParts = listOfNotNull(
        addressLine1,
        address?.addressLine2?.takeIf { !nominatorAddress2.isNullOrBlank() },
        address?.city,
        address?.state,
    )
    val addressText = addressParts.joinToString(", ")
    // An empty address gives an empty string with no pin suffix, e.g. "12 Main St, Chennai,
    // TN-600001" versus "".
    val pinCode = if (addressText.isNotBlank()) {
        "$addressText-${address?.pincode ?: address?.pinCode}"
    } else {
        addressText
    }
    return pinCode
}

fun handleFocusChange(
    focusState: FocusState,
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    isLoading: Boolean,
    context: Context,
    isDefaultNominee: (Boolean) -> Unit,
    isDefaultSingleNominee: Boolean,
    onError: (Boolean) -> Unit,
) {
    // Runs only when the field loses focus.
    if (!focusState.isFocused) {
        if (nomineeSliderText.value.isEmpty()) {
            if (isDefaultSingleNominee) {
                nomineeSliderText.setValue(context.getString(R.string.ob_nominee_max_share))
            } else if (isLoading || totalNomineeCount == 3) {
                // Keep existing value
                nomineeSliderText.setValue(nomineeSliderText.value)
            } else {
                nomineeSliderText.setValue(context.getString(R.string.ob_nominee_min_share))
            }
        }
        if (nomineeSliderText.value.isNotEmpty()) {
            // The text must hold only an integer here, or toInt throws.
            val textValue: Int = nomineeSliderText.value.toInt()
            // Values of 5 or less are replaced by the minimum share, while validation and the
            // stored percentage use the typed number; larger values are left unchanged.
            if (textValue <= 5) {
                nomineeSliderText.setValue(context.getString(R.string.ob_nominee_min_share))
                nomineeSliderState.setValue(nomineeSliderText.value)
                viewModel.validateNomineePercentage(totalNomineeCount, textValue) {
                    onError(it)
                }
                // getOrNull skips the update when index is outside processedData.
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = textValue
            }
        }
        // The default single-nominee state is cleared after the first blur.
        if (isDefaultSingleNominee) {
            isDefaultNominee(false)
        }
    }
}

fun handleKeyboardDone(
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    context: Context,
    keyboardController: SoftwareKeyboardController?,
    onError: (Boolean) -> Unit,
) {
    // Unlike the blur handler, an empty value always becomes the minimum share here.
    if (nomineeSliderText.value.isEmpty()) {
            nomineeSliderText.setValue(context.getString(R.string.ob_nominee_min_share))
    }
    if (nomineeSliderText.value.isNotEmpty()) {
        val textValue: Int = nomineeSliderText.value.toInt()
        if (textValue <= 5) {
            nomineeSliderText.setValue(context.getString(R.string.ob_nominee_min_share))
            nomineeSliderState.setValue(nomineeSliderText.value)
            viewModel.validateNomineePercentage(totalNomineeCount, textValue) {
                onError(it)
            }
            viewModel.processedData.getOrNull(index)?.nominee?.percentage = textValue
        }
    }
    // The keyboard is hidden whatever the value was.
    keyboardController?.hide()
}
