/*
 * Swaps in a new FAQ list while keeping the other FAQ fields, such as showFAQ, and the rest of the
 * view state.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.mutualfund.services.network.response.FAQ
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import kotlin.jvm.internal.Lambda

internal class NomineeFaqListUpdate(
    private val faqList: List<FAQ>
) : Lambda<NomineeState.NomineeViewState>(1),
    Function1<NomineeState.NomineeViewState, NomineeState.NomineeViewState> {

    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        // Expanded flags come from the supplied items, so any toggles made earlier on the old list
        // are lost.
        return currentState.copy(faq = currentState.faq.copy(faqList = faqList))
    }
}
