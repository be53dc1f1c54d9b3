/*
 * Groups a nominee's form state: contact and address fields as TextFieldState values, plus
 * guardian name, relationship and address sub-states, all with defaults.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

import com.elsavo.onboarding.mf.nominee.uiData.TextFieldState

/**
 * Both address flags default to true. Only email and mobile are var, so every other field changes
 * only through copy.
 */
data class NomineeDetail(
    val sameInvestorAndNomineeAddress: Boolean = true,
    val isGuardianAddressSameAsInvestorAddress: Boolean = true,
    var email: TextFieldState = TextFieldState(),
    var mobile: TextFieldState = TextFieldState(),
    val address: TextFieldState = TextFieldState(),
    val guardianName: NomineeGuardianName = NomineeGuardianName(),
    val guardianRelationShip: GuardianRelationShip = GuardianRelationShip(),
    val guardianAddress: GuardianAddress = GuardianAddress(),
    val city: TextFieldState = TextFieldState(),
    val state: TextFieldState = TextFieldState(),
    val country: TextFieldState = TextFieldState(),
    val countryID: TextFieldState = TextFieldState(),
    val pinCode: TextFieldState = TextFieldState()
)
