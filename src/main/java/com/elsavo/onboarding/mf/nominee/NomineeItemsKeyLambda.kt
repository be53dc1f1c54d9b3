package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData

// Every nominee row shares the same (null) content type.
internal class NomineeItemsKeyLambda(private val items: List<NomineeData>) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        // Indexing still throws for an out-of-range position, although the result is unused.
        items[it]
        return null
    }
}
