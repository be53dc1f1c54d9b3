/*
 * Aggregates one nominee's sub-states, each defaulting to its own default instance, so
 * NomineeData() builds a complete object without arguments; isMinor defaults to false.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

data class NomineeData(
    val name: NomineeName = NomineeName(),
    val share: NomineeShare = NomineeShare(),
    val dob: NomineeDOB = NomineeDOB(),
    val relationship: NomineeRelationship = NomineeRelationship(),
    val identity: Identity = Identity(),
    val nomineeDetail: NomineeDetail = NomineeDetail(),
    val isMinor: Boolean = false,
)
