/*
 * Sets whether the FAQ section is shown by copying the given flag into showFAQ, leaving the FAQ
 * list untouched.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import kotlin.jvm.internal.Lambda

internal class NomineeFaqUIStateUpdate(
    private val show: Boolean
) : Lambda<NomineeState.NomineeViewState>(1),
    Function1<NomineeState.NomineeViewState, NomineeState.NomineeViewState> {

    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        return currentState.copy(faq = currentState.faq.copy(showFAQ = show))
    }
}
