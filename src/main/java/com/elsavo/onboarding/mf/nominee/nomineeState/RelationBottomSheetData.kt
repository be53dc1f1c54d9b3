/*
 * Bundles the nominee index, two lookup-value relation lists and the currently selected value for
 * a relation bottom sheet.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

import com.elsavo.network.model.request.FICommonLookupValue

data class RelationBottomSheetData(
    val nomineeIndex: Int,
    val relationsList: List<FICommonLookupValue>,
    val otherRelations: List<FICommonLookupValue>
    ,val selectedValue: String
)
