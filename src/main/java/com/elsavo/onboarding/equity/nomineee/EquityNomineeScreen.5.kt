package com.elsavo.onboarding.equity.nomineee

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
    investorNominee: OBInvestorNomineeInfo?,
    viewModel: EquityNomineeViewModel,
    index: Int,
    isCheckBoxClicked: () -> Unit,
    changeAddressRedirection: () -> Unit
) {
    // Renders nothing when the nominee or its address is null.
    investorNominee?.address ?: return
    // Seeded from the model only on first composition; later changes to the flag are not picked up
    // here.
    var itemChecked by remember { mutableStateOf(investorNominee.isSameAsFirstNomineeAddress) }

    TextView17spRegular(stringResource(R.string.nominee_address))
    // Only nominees after the first one can reuse the first nominee's address
    if (index != 0) {
        // Label always refers to nominee 1, since only the first nominee's address can be reused.
        ShowGuardianAddressCheckBox(1, itemChecked) {
            val firstNomineeData = viewModel.processedData.first().nominee
            val firstNomineeAddress = firstNomineeData?.address
            if (it) {
                updateSecondNomineeAndGuardianAddress(investorNominee, firstNomineeAddress)
            } else {
                updateSecondNomineeAndGuardianAddress(investorNominee, firstNomineeAddress)
            }
            itemChecked = it
            isCheckBoxClicked.invoke()
        }
    }
    // The flag is written back on every composition, so the model always mirrors the checkbox
    // state.
    if (itemChecked) {
        investorNominee.isSameAsFirstNomineeAddress = true
        CardViewWithText(getFormattedAddress(investorNominee), showImage = false) {
            changeAddressRedirection()
        }
    } else {
        investorNominee.isSameAsFirstNomineeAddress = false
        CardViewWithText(getFormattedAddress(investorNominee), showImage = true) {
            changeAddressRedirection()
        }
    }
}

@Composable
fun ShowEquityGuardianAddress(
    index: Int,
    nomineeInfo: OBInvestorNomineeInfo?,
    viewModel: EquityNomineeViewModel,
    changeAddressRedirection: () -> Unit
) {
    val guardianInstance = nomineeInfo?.guardian
    if (nomineeInfo == null || guardianInstance == null) return
    // A null comparison result counts as the same address.
    val isAdressSame = compareNomineeAndGuardianAddresses(
        nomineeAddress = nomineeInfo.address,
        guardianAddress = nomineeInfo.guardian?.address
    ) ?: true

    // Starts checked only when the addresses match and the guardian was already marked checked.
    var itemChecked by remember { mutableStateOf(isAdressSame && guardianInstance.isChecked) }

    TextView17spRegular(stringResource(R.string.guardian_address))

    // Index is 0-based, so nominee at index 0 is labelled "Same as Nominee 1 Address".
    ShowGuardianAddressCheckBox(index + 1, itemChecked) {
        guardianInstance.isChecked = it
        itemChecked = it
    }

    if (itemChecked.not()) {
        guardianInstance.sameNomineeAndGuardianAddress = false
        // Example: "Line1, City, State-600001"; a blank second line is dropped, and pincode falls
        // back to pinCode.
        val addressText = guardianInstance.address?.run {
            listOfNotNull(
                addressLine1,
                addressLine2.takeIf { !it.isNullOrBlank() },
                city,
                state
            ).joinToString(", ")
                .plus("-")
                .plus(pincode ?: pinCode)

        }
        addressText?.let {
            CardViewWithText(addressText) {
                changeAddressRedirection()
            }
        }
    } else {
        // Guardian shares the nominee's address
        guardianInstance.sameNomineeAndGuardianAddress = true
        // Guardian takes the nominee's address object itself.
        guardianInstance.address = nomineeInfo.address
    }
}


@Composable
fun ShowGuardianAddressCheckBox(
    index: Int,
    isClickedValue: Boolean,
    showChangeAddressPopUp: (Boolean) -> Unit
) {
    // Holds its own toggle state and reports each new value to the caller.
    var itemChecked by remember { mutableStateOf(isClickedValue) }
    TextView15spMediumWithDrawableStart(
        text = "Same as Nominee $index Address", if (itemChecked)
            R.drawable.ob_ic_checkbox_selected else R.drawable.ob_ic_checkbox_unselected,
        onCheckBoxClick = {
            itemChecked = !itemChecked
            showChangeAddressPopUp.invoke(itemChecked)
        }
    )
}
