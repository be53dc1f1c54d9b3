/*
 * On a successful nominee response, requests the identification-type and relationship lookups
 * through the view model. It gives LookupMapHandler the same type list, the response and the
 * product, so the handler checks exactly the requested keys when it builds the UI state from the
 * lookup map.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.newNominee.NomineeNewData

/**
 * Function to process a valid Nominee Response
 * Fetches the look up
 * */
class NomineeDataHandler(
    private val viewModel: NomineeViewModelNew,
    private val fiProductNew: FIProductNew,
) :
    (NomineeNewData) -> Unit {
    //on Success Actions //fetch look up
    override fun invoke(nomineeData: NomineeNewData) {
        val lookupTypes = listOf(
            FILookupType.NomineeIdentificationType.value,
            FILookupType.EQNomineeRelation.value
        )
        viewModel.getOrFetchLookupMultiple(
            FILookUpRequest(lookupTypes),
            LookupMapHandler(lookupTypes, viewModel, nomineeData, fiProductNew)
        )
        viewModel.updateLoading(false)
    }
}
