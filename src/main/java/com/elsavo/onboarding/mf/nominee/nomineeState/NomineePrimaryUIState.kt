/*
 * Holds everything the primary nominee screen renders: the nominee list, guardian flags, the
 * address loaded from the API, load state and which bottom sheet is open. The defaults describe a
 * first visit with no nominees, Add Nominee disabled and the identity sheet closed with index -1.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

import com.elsavo.network.model.response.AddressInfoData

data class NomineePrimaryUIState(
    val nomineeList: List<NomineeData> = emptyList(),
    val isGuardianMandatory: Boolean = false,
    val isGuardianAdditionalFieldNeeded: Boolean = false,
    val addressFromGetApi: AddressInfoData? = null,
    val dataState: DataState = DataState.Empty,
    val showDiscardBottomSheet: Boolean = false,
    val showSkipBottomSheet: Boolean = false,
    val showAddNomineeBottomSheet: Boolean = false,
    val showDetailsBottomSheet: Boolean = false,
    val invalidIndexForNomineeDetails: Int = 0,
    val disableAddNominee: Boolean = true,
    val showPercentageBottomSheet: Boolean = false,
    val showGuardianRelationBottomSheet: GuardianRelationBottomSheetData = GuardianRelationBottomSheetData(),
    val showContactDetailsView: Boolean=false,
    val showIdentityBottomSheet: IdentityBottomSheetData = IdentityBottomSheetData(
        false,-1),
    val isInitialState: Boolean = true,
    val isInvalid: Boolean = false,
    val unDefinedError: Boolean = false

)
