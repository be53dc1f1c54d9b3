/*
 * Groups identity lookup values, their validation rules and editable nominee data.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.response.validation.IdentityValidationRule
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData

/**
 * The private nomineeIndex still counts in equals, hashCode and copy.
 */
data class IdentityBottomSheetData(
    private val nomineeIndex: Int,
    val identityList: List<FICommonLookupValue>,
    val identityValidationList: List<IdentityValidationRule>,
    var nomineeData: NomineeData,
)
