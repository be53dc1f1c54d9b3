/*
 * Wraps a callback as a function object that passes each selected lookup value straight to it.
 */
package com.elsavo.onboarding.mf.kycdetails

import com.elsavo.network.model.request.FICommonLookupValue

class OccupationSelectionHandler(
    private val onSelected: (FICommonLookupValue) -> Unit
) : (FICommonLookupValue) -> Unit {
    override fun invoke(it: FICommonLookupValue) {
        onSelected(it)
    }
}
