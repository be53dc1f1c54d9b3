/*
 * Receives a fetched list of guardian relationship lookups and publishes it to shared Compose
 * state, sorted ascending by each entry's order value.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.request.FICommonLookupValue

internal class GuardianRelationListHandler(
    private val guardianRelationList: MutableState<List<FICommonLookupValue>>
) : (List<FICommonLookupValue>) -> Unit {
    override fun invoke(relationshipList: List<FICommonLookupValue>) {
        guardianRelationList.value = relationshipList.sortedWith(LookupOrderComparator())
    }
}
