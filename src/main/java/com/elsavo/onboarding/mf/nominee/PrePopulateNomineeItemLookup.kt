/*
 * Returns null for every index after reading items[i], so an out-of-range index throws.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.enumeration.NomineeInfoWithState

class PrePopulateNomineeItemLookup(
    private val items: List<NomineeInfoWithState>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        val item = items[i]
        return null
    }
}
