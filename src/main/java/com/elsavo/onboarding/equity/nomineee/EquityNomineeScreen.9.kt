package com.elsavo.onboarding.equity.nomineee

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.request.OBInvestorAddressInfo
import com.elsavo.network.model.request.OBInvestorGuardianInfo
import com.elsavo.network.model.request.OBInvestorNomineeInfo
import com.elsavo.onboarding.mf.nominee.ShowNomineeGuardianNameText

@Composable
fun showNomineeGuardianView(
    nomineeInfo: NomineeInfoWithState,
    index: Int,
    viewModel: EquityNomineeViewModel,
    changeAddressRedirection: (Boolean) -> Unit,
) {
    // Guardian fields must be added to the form state before the lookups below, because casting a
    // missing field to FormTextValidators throws.
    nomineeInfo.formState.fields = viewModel.addGuardianState(nomineeInfo.formState.fields)

    val guardianNameState =
        nomineeInfo.formState.fields.find { c -> c.name == "GuardianName" } as FormTextValidators
    val guardianRelationShipState =
        nomineeInfo.formState.fields.find { c -> c.name == "GuardianRelationShip" } as FormTextValidators

    nomineeInfo.nominee?.let { nominee ->
        nominee.guardian?.let { guardian ->
            guardian.firstName?.let {
                // A null or empty stored first name leaves the field's current value as it is.
                if (it.isNotEmpty())
                    guardianNameState.value = it
            }
        }
    }

    // A null relationship clears the field, an empty one shows the placeholder, and any other
    // value is mapped to its lookup label.
    nomineeInfo.nominee?.guardian?.relationship?.let { relationship ->
        if (relationship.isEmpty()) {
            guardianRelationShipState.value =
                EquityNomineeViewModel.GUARDIAN_PLACE_HOLDER
        } else {
            viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value)?.let {
                val selectedRelationship =
                    viewModel.getMappingForSelectedLookUP(it, relationship)
                val relationShip = selectedRelationship?.value.toString()
                guardianRelationShipState.value= relationShip

            } ?: run {
                // Without a relationship lookup list the field is cleared instead of showing the
                // raw key.
                guardianRelationShipState.value= ""
            }
        }
    } ?: run {
        guardianRelationShipState.value = ""
    }

    Spacer(modifier = Modifier.height(5.dp))

    ShowNomineeGuardianNameText(guardianNameState, onTextChanged = { text ->
        if (nomineeInfo.nominee?.guardian != null) {
            nomineeInfo.nominee?.guardian?.firstName = text
        } else {
            // The guardian is created on the first edit. When the nominee is null, the edit is not
            // stored.
            nomineeInfo.nominee?.guardian = OBInvestorGuardianInfo(
                firstName = text
            )
        }
        viewModel.validateGuardianName(
            nomineeInfo.formState,
            nomineeInfo.nominee?.firstName.orEmpty()
        )
    })
    Spacer(modifier = Modifier.height(5.dp))

    ShowEQNomineeGuardianRelationShip(
        guardianRelationShipState = guardianRelationShipState,
        viewModel = viewModel,
        onGuardianRelationShipSelected = { selectedGuardianRelationShip ->
            if (nomineeInfo.nominee?.guardian != null) {
                nomineeInfo.nominee?.guardian?.relationship = selectedGuardianRelationShip
            } else {
                nomineeInfo.nominee?.guardian = OBInvestorGuardianInfo(
                    relationship = selectedGuardianRelationShip
                )
            }
            viewModel.validateGuardianRelationShip(
                nomineeInfo.formState,
                guardianRelationShipState.name
            )
        }
    )

    // The guardian's address defaults to the nominee's address
    if (nomineeInfo.nominee?.guardian == null) {
        val nomineeAddress = nomineeInfo.nominee?.address
        nomineeInfo.nominee?.guardian =
            OBInvestorGuardianInfo(
                address = nomineeAddress,
                sameNomineeAndGuardianAddress = true
            )
    } else {
        // An existing guardian keeps its own address and flag. Only a missing address is filled
        // in.
        if (nomineeInfo.nominee?.guardian?.address == null) {
            nomineeInfo.nominee?.guardian?.address =
                nomineeInfo.nominee?.address
        }
    }
    ShowEquityGuardianAddress(index, nomineeInfo.nominee, viewModel, {
        changeAddressRedirection(true)
    })
}

fun updateNomineePercentage(
    viewModel: EquityNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    nomineeSliderText: FormTextValidators,
    onError: (Boolean) -> Unit
) {
    // Empty or non-numeric slider text counts as 0%.
    val updatedPercentage = nomineeSliderText.value.toIntOrNull() ?: 0
    viewModel.updateNomineePercentage(
        index = index,
        updatedPercentage = updatedPercentage,
    )

    viewModel.validateNomineePercentage(
        totalNomineeCount,
        updatedPercentage,
        onError,
    )
}

/**
 * The nominee takes the first nominee's address. The guardian follows only when marked as sharing
 * the nominee's address.
 */
fun updateSecondNomineeAndGuardianAddress(
    investorNominee: OBInvestorNomineeInfo?,
    firstNomineeAddress: OBInvestorAddressInfo?
) {
    investorNominee?.address = firstNomineeAddress

    val isGuardianAddressEqual =
        investorNominee?.guardian?.sameNomineeAndGuardianAddress ?: false
    if (isGuardianAddressEqual) {
        investorNominee?.guardian?.address =
            firstNomineeAddress
    }
}
