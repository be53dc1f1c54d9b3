/*
 * Generic mutable holder that pairs an index of any type with an optional object and an optional
 * validation status, both null by default.
 */
package com.elsavo.mutualfund.scenes.investment.model

import androidx.compose.runtime.internal.StabilityInferred

import com.elsavo.mutualfund.services.model.enumeration.MFValidationStatus

@StabilityInferred(parameters = 0)
data class MFCallback<I, T>(
    var index: I,
    var obj: T? = null,
    var itemValidationStatus: MFValidationStatus? = null
)
