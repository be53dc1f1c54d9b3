package com.elsavo.equity.scenes.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.fiadvisor.R
import com.elsavo.commonComponents.CardViewWithText
import com.elsavo.commonComponents.TextView15spMediumWithDrawableStart
import com.elsavo.commonComponents.TextView17spRegular
import com.elsavo.network.model.request.OBInvestorNomineeInfo

@Composable
fun ShowEquityAddress(
    info: OBInvestorNomineeInfo?,
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    isCheckBoxClicked: () -> Unit,
    changeAddressRedirection: () -> Unit
) {
    if (info?.address != null) {
        // Seeded only on first composition; later changes to info.isSameAsFirstNomineeAddress do
        // not reset it.
        val isClicked = remember { mutableStateOf(info.isSameAsFirstNomineeAddress) }
        TextView17spRegular(text = stringResource(R.string.nominee_address))
        // Only nominees after the first get the box, and it always names Nominee 1.
        if (index != 0) {
            ShowGuardianAddressCheckBox(index = 1, isClickedValue = isClicked.value) { clicked ->
                val firstNominee = viewModel.processedData.first().nominee
                val firstNomineeAddress = firstNominee?.address

                if (clicked) {
                    updateSecondNomineeAndGuardianAddress(info, firstNomineeAddress)
                } else {
                    updateSecondNomineeAndGuardianAddress(info, firstNomineeAddress)
                }

                isClicked.value = clicked
                isCheckBoxClicked()
            }
        }
        if (isClicked.value) {
            // Written back on every recomposition so the model always mirrors the checkbox.
            info.isSameAsFirstNomineeAddress = true
            val setNomineeAddress = getFormattedAddress(info)
            CardViewWithText(txt = setNomineeAddress, showMoreOfLessIcon = false, shouldShowMoreLess = {
                changeAddressRedirection()
            })
        } else {
            info.isSameAsFirstNomineeAddress = false
            val setNomineeAddress = getFormattedAddress(info)
            CardViewWithText(txt = setNomineeAddress, showMoreOfLessIcon = true, shouldShowMoreLess = {
                changeAddressRedirection()
            })
        }

    }
}

@Composable
fun ShowEquityGuardianAddress(index: Int, info: OBInvestorNomineeInfo?, changeAddressRedirection: () -> Unit) {
    if (info?.guardian != null) {
        val isSameAddress = compareNomineeAndGuardianAddresses(
            info?.address,
            info?.guardian?.address
        ) ?: true
        var showAddressPopUp by  remember {
            // Starts checked only when the addresses match and the guardian was already marked
            // checked.
            mutableStateOf(
                isSameAddress && (info?.guardian?.isChecked == true)
            )
        }

        TextView17spRegular(text = stringResource(R.string.guardian_address))
        // The label shows the 1-based nominee number, so zero-based index 0 reads "Nominee 1".
        ShowGuardianAddressCheckBox(index = index + 1, isClickedValue = showAddressPopUp) { clicked ->
            info?.guardian?.isChecked = clicked
            showAddressPopUp = clicked
        }
        if (!showAddressPopUp) {
            info?.guardian?.sameNomineeAndGuardianAddress = false
            if(info?.guardian?.address != null){
                var  setGuardianAddress: String

                // A blank second line is dropped: lines "12 Main St", "", "Chennai", "Tamil Nadu"
                // with pincode 600001 give "12 Main St, Chennai, Tamil Nadu-600001".
                setGuardianAddress = info?.guardian?.address?.let { addressInfo ->
                    listOfNotNull(
                        addressInfo.addressLine1,
                        addressInfo.addressLine2?.takeIf { it.isNotBlank() },
                        addressInfo.city,
                        addressInfo.state
                    ).joinToString(", ") + "-" + (addressInfo.pincode ?: addressInfo.pinCode)
                }.toString()
                CardViewWithText(txt = setGuardianAddress, shouldShowMoreLess = {
                    changeAddressRedirection()
                })
            }
        }else{
            info?.guardian?.sameNomineeAndGuardianAddress = true
            // When checked, the guardian address becomes the nominee's address object.
            info?.guardian?.address = info?.address
        }

    }
}

@Composable
fun ShowGuardianAddressCheckBox(
    index: Int, isClickedValue: Boolean, showChangeAddressPopUp: (Boolean) -> Unit
) {
    val checkBoxTxt = "Same as Nominee $index Address"
    // This box keeps its own remembered state, seeded once from isClickedValue, so it toggles
    // locally and reports the new value to the caller.
    val isClicked = remember { mutableStateOf(isClickedValue) }
    val imageRes = if (isClicked.value) R.drawable.ob_ic_checkbox_selected
    else R.drawable.ob_ic_checkbox_unselected
    TextView15spMediumWithDrawableStart(text = checkBoxTxt, drawableStart = imageRes) {
        isClicked.value = !isClicked.value
        showChangeAddressPopUp(isClicked.value)
    }
}
