/*
 * Receives the map of lookup values for the nominee screen and checks that every requested lookup
 * type is present as a key; only then does it rebuild the primary nominee UI state. The
 * identification list, the relationship list, the previous state and the address info feed
 * mapNomineeResponseToUIState. The result is then amended with the guardian rule for the product
 * and with whether any nominee passes validation, and pushed back to the view model.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.response.newNominee.NomineeNewData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineePrimaryUIState

class LookupMapHandler(private val lookupTypes: List<String>, private val viewModel: NomineeViewModelNew,
                       private val nomineeData: NomineeNewData, private val fiProductNew: FIProductNew
) :
    (Map<String, List<FICommonLookupValue>>) -> Unit {

    override fun invoke(lookupMap: Map<String, List<FICommonLookupValue>>) {
        //check if succcess from the map
        var missingValues = ArrayList<String>()

        // Only the presence of the key counts, so a key mapped to an empty list still passes this
        // check.
        for (value in lookupTypes) {
            if (!lookupMap.keys.contains(value)) {
                missingValues.add(value)
            }
        }

        //TODO add error scenario
        if (missingValues.isEmpty()) {
            val nomineeIdentification =
                lookupMap[FILookupType.NomineeIdentificationType.value] ?: listOf()
            val nomineeRelationship =
                lookupMap[FILookupType.EQNomineeRelation.value] ?: listOf()
            val prevNomineeUIState = viewModel.nomineeUIState.value.nomineePrimaryUIState

            val nomineeUIState: NomineePrimaryUIState =
                viewModel.mapNomineeResponseToUIState(
                    nomineeData,
                    nomineeIdentification,
                    nomineeRelationship,
                    prevNomineeUIState,
                    viewModel.addressInfo
                )
            // This is true as soon as one nominee is valid: with two nominees where only the
            // second passes, it gives true. An empty nominee list gives false, which hides the
            // contact details view.
            val dataValid = nomineeUIState.nomineeList.firstOrNull {
                viewModel.isNomineeDataValid(it, viewModel.showDOB(it.relationship.relationship))
            }!=null

            var newNominee = nomineeUIState.copy(isGuardianMandatory = viewModel.isGuardianMandatory(fiProductNew),
                showContactDetailsView = dataValid
            )

            viewModel.updateNomineeUiState(newNominee)
        }
    }
}
