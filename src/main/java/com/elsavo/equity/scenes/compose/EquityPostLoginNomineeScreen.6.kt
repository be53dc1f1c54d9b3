package com.elsavo.equity.scenes.compose

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.request.OBInvestorAddressInfo
import com.elsavo.network.model.request.OBInvestorGuardianInfo
import com.elsavo.network.model.request.OBInvestorNomineeInfo
import com.elsavo.onboarding.mf.nominee.ShowNomineeGuardianNameText

// isDigitsOnly check on slider text
fun handleSliderTextChange(
    newText: String,
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    maxLength: Int,
    context: Context,
    onError: (Boolean) -> Unit,
) {
    // isDigitsOnly is true for an empty string, so clearing the field still enters this block and
    // falls to the 5% branch below.
    val isDigitsOnly = TextUtils.isDigitsOnly(newText)
    if (isDigitsOnly) {
        var filteredText = newText.replace(" ", "")
        // Cap the input at the maximum share
        if (filteredText.length >= maxLength) {
            filteredText = context.getString(R.string.ob_nominee_max_share)
        }
        nomineeSliderText.value = filteredText
        if (nomineeSliderText.value.isNotEmpty()) {
            val nomineeShareValue = nomineeSliderText.value.toInt()
            // Shares under 5 are not rejected. The state shows the minimum-share string while the
            // typed text stays, and 5 is validated and stored.
            if (nomineeShareValue >= 5) {
                nomineeSliderState.value = nomineeShareValue.toString()
                // update and validate nominee
                viewModel.validateNomineePercentage(totalNomineeCount, nomineeShareValue, onError)
                // getOrNull skips the store when index is outside processedData, so only
                // validation runs.
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = nomineeShareValue
            } else {
                //Minimum validation Code 5% validation maintain
                nomineeSliderState.value = context.getString(R.string.ob_nominee_min_share)
                viewModel.validateNomineePercentage(totalNomineeCount, 5, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
            }
        } else {
            //Minimum validation Code 5% validation maintain
            nomineeSliderState.value = context.getString(R.string.ob_nominee_min_share)
            viewModel.validateNomineePercentage(totalNomineeCount, 5, onError)
            viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
        }
    }
}

/***
 * *Nominee Guardian shown here
 * *Form Error Coding integrated here
 * *** ***/
@Composable
fun showNomineeGuardianView(
    nomineeInfo: NomineeInfoWithState,
    index: Int,
    viewModel: EQPostLoginNomineeViewModel,
    changeAddressRedirection: (Boolean) -> Unit
) {
    //Include guardian field to above
    nomineeInfo.formState.fields = viewModel.addGuardianState(nomineeInfo.formState.fields)
    val guardianNameState =
        nomineeInfo.formState.fields.firstOrNull { id -> id.name == "GuardianName" } as FormTextValidators
    val guardianRelationshipState =
        nomineeInfo.formState.fields.firstOrNull { id -> id.name == "GuardianRelationShip" } as FormTextValidators
    var isRelationGot = false
    nomineeInfo.nominee?.guardian?.firstName?.also {
        if (it.isNotEmpty()) {
            guardianNameState.value = it
        }
    }

    // A null relationship leaves isRelationGot false, so the field is cleared below. An empty one
    // shows the prompt text instead.
    nomineeInfo.nominee?.guardian?.relationship?.let { nomineeRelationShip ->
        isRelationGot = if (nomineeRelationShip.isEmpty()) {
            guardianRelationshipState.value = "For the nominee, guardian is"
            true
        } else {
            val relationshipList = viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value)
            // If the lookup list is null, the relationship counts as not found and the field is
            // cleared.
            relationshipList?.let {
                val result = viewModel.getMappingForSelectedLookUP(it, nomineeRelationShip)
                guardianRelationshipState.value = result?.value.toString()
                true
            } ?: false
        }
    }

    if (isRelationGot.not()) {
        guardianRelationshipState.value = ""
    }
    Spacer(modifier = Modifier.height(5.dp))
    ShowNomineeGuardianNameText(guardianNameState, {
        val nominee = nomineeInfo.nominee
        val guardian = nominee?.guardian
        // This keeps the existing guardian's other fields. Otherwise a guardian holding only the
        // name is created, and nothing happens when nominee is null.
        if (nominee != null && guardian != null) {
            guardian.firstName = it
        } else {
            nomineeInfo.nominee?.guardian = OBInvestorGuardianInfo(firstName = it)
        }
        viewModel.validateGuardianName(
            nomineeInfo.formState,
            nomineeInfo.nominee?.firstName ?: "",
        )
    })

    Spacer(modifier = Modifier.height(5.dp))

    ShowEQNomineeGuardianRelationShip(guardianRelationshipState, viewModel, onGuardianRelationShipSelected = {
        val nominee = nomineeInfo.nominee
        val guardian = nominee?.guardian
        if (nominee != null && guardian != null) {
            guardian.relationship = it
        } else {
            nomineeInfo.nominee?.guardian = OBInvestorGuardianInfo(relationship = it)
        }
        viewModel.validateGuardianRelationShip(nomineeInfo.formState, guardianRelationshipState.name)
    })

    // Update guardian address here for same as nominee
    if (nomineeInfo.nominee?.guardian == null) {
        val nomineeAddress = nomineeInfo.nominee?.address
        nomineeInfo.nominee?.guardian =
            OBInvestorGuardianInfo(address = nomineeAddress, sameNomineeAndGuardianAddress = true)
    } else if (nomineeInfo.nominee?.guardian?.address == null) {
        nomineeInfo.nominee?.guardian?.address = nomineeInfo.nominee?.address
    }

    /** Show some guardian address information here **/
    ShowEquityGuardianAddress(index, nomineeInfo.nominee) {
        changeAddressRedirection.invoke(true)
    }
}

// Update and validate the nominee percentage from the slider text
fun updateNomineePercentage(
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    nomineeSliderText: FormTextValidators,
    onError: (Boolean) -> Unit,
) {
    val nomineePercentage =
        nomineeSliderText.value.toIntOrNull()?: 0
    viewModel.updateNomineePercentage(index, nomineePercentage)
    viewModel.validateNomineePercentage(totalNomineeCount, nomineePercentage, onError)
}

// Nominee 2 and 3 address and guardian address update same as first address
fun updateSecondNomineeAndGuardianAddress(
    investorNominee: OBInvestorNomineeInfo?,
    firstNomineeAddress: OBInvestorAddressInfo?,
) {
    investorNominee?.address = firstNomineeAddress
    // The guardian's address follows only when it was marked as the same as the nominee's.
    if (investorNominee?.guardian?.sameNomineeAndGuardianAddress == true) {
        investorNominee.guardian?.address = firstNomineeAddress
    }
}
