/*
 * Toggles the expanded flag of one FAQ entry at a given position and keeps every other entry as it
 * is.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import kotlin.jvm.internal.Lambda

internal class NomineeExpandListUpdate(
    private val position: Int
) : Lambda<NomineeState.NomineeViewState>(1),
    Function1<NomineeState.NomineeViewState, NomineeState.NomineeViewState> {

    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        // Only the entry whose index equals position flips, e.g. position 2 turns entry 2 from
        // collapsed to expanded or back; a position outside the list matches nothing, and the list
        // comes back unchanged.
        val updatedList = currentState.faq.faqList.mapIndexed { index, faq ->
            if (position == index) faq.copy(
                isExpanded = !faq.isExpanded
            ) else faq
        }
        return currentState.copy(faq = currentState.faq.copy(faqList = updatedList))
    }
}
