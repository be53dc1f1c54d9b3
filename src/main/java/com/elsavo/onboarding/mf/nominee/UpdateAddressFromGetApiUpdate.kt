/*
 * Reducer that applies an address fetched from the API to nominees' guardian addresses and stores
 * it on the primary UI state. Guardian addresses are filled only when guardian fields are needed.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import com.elsavo.onboarding.mf.nominee.nomineeState.toGuardianAddress

internal class UpdateAddressFromGetApiUpdate(private val addressInfo: AddressInfoData) : (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState {
    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        val modifiedState = if (currentState.nomineePrimaryUIState.isGuardianAdditionalFieldNeeded ){
            currentState.nomineePrimaryUIState.nomineeList.map { filter ->
                if (filter.nomineeDetail.guardianAddress.address.text.isBlank()) {
                    filter.copy(
                        nomineeDetail = filter.nomineeDetail.copy(
                            guardianAddress = addressInfo.toGuardianAddress()
                        )
                    )
                } else {
                    filter

                }
            }
        } else {
           currentState.nomineePrimaryUIState.nomineeList

        }
        // The fetched address is stored in addressFromGetApi even when no guardian fields are
        // needed.
        return currentState.copy(
            nomineePrimaryUIState = currentState.nomineePrimaryUIState.copy(
                nomineeList = modifiedState,
                addressFromGetApi = addressInfo
            )
        )
    }
}
