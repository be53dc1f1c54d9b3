package com.elsavo.onboarding.mf.nominee.bottomSheets

import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.response.validation.IdentityValidationRule

fun List<FICommonLookupValue>.filterByMinorFlag(
    validationList: List<IdentityValidationRule>,
    isMinor: Boolean
): List<FICommonLookupValue> =
    filterIdentityListForMinor(
        identityList = this,
        identityValidationList = validationList,
        isMinor = isMinor
    )

fun filterIdentityListForMinor(
    identityList: List<FICommonLookupValue>,
    identityValidationList: List<IdentityValidationRule>,
    isMinor: Boolean
): List<FICommonLookupValue> {

    // Non-minors get the full list unchanged.
    if (!isMinor) return identityList

    // For minors, only types flagged for minors remain, matched by value. An empty rule list
    // leaves no options. The original order is kept.
    val allowedIdentityValues = identityValidationList
        .filter { it.isApplicableForMinor }
        .map { it.identityType }
        .toSet()

    return identityList.filter { identity ->
        allowedIdentityValues.contains(identity.value)
    }
}
