/*
 * Holds the state of one nominee form entry: the Nominee data plus mutable validation flags for
 * each field. Pair-typed errors hold a flag and an optional message, Boolean ones hold only the
 * flag, and null is the default. Every constructor property, private ones included, takes part in
 * equals and hashCode.
 */
package com.elsavo.dashboard.nominee.view

import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.mutualfund.services.network.response.Nominee

@StabilityInferred(parameters = 0)
data class NomineeUIState(
    val nominee: Nominee,
    var firstNameError: Pair<Boolean, String?>? = null,
    var relationError: Boolean? = null,
    var dobError: Boolean? = null,
    var percentageError: Pair<Boolean, String?>? = null,
    var guardianNameError: Pair<Boolean, String?>? = null,
    var guardianRelationError: Boolean? = null,
    var guardianDobError: Pair<Boolean, String?>? = null,
    var nomineeIdentificationError: Pair<Boolean, String?>? = null,
    var nomineeDetailError: Pair<Boolean, String?>? = null,
    private var firstNameNotify: Boolean? = null,
    private var guardianNameNotify: Boolean? = null,
    var guardianPanError: Pair<Boolean, String?>? = null,
    var selectedNomineeName: String? = null,
    private var isGuardianOptional: Boolean = false
)
