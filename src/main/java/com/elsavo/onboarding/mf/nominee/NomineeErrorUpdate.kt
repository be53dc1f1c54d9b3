/*
 * Puts the screen into an error state carrying the given description and turns the loading flag
 * off in the same copy.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import com.elsavo.onboarding.signin.ErrorMessage
import kotlin.jvm.internal.Lambda

internal class NomineeErrorUpdate(
    private val errorDesc: String
) : Lambda<NomineeState.NomineeViewState>(1),
    Function1<NomineeState.NomineeViewState, NomineeState.NomineeViewState> {

    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        // Clearing isLoading together with the error means a failed request does not leave the
        // state marked as loading.
        return currentState.copy(errorMessage = ErrorMessage(true, errorDesc), isLoading = false)
    }
}
