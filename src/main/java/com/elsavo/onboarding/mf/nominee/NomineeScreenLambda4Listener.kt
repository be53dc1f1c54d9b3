/*
 * Function object that passes each pressed flag it receives to NomineeScreenLambda4.setPressed,
 * together with the state it was built with.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.compose.runtime.MutableState

internal class NomineeScreenLambda4Listener(private val isPressedDelegate: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(pressed: Boolean) {
        NomineeScreenLambda4.setPressed(isPressedDelegate, pressed)
    }
}
