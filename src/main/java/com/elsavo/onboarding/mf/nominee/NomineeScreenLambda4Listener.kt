package com.elsavo.onboarding.mf.nominee

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Sends press changes from ListenOnPressed into the remembered state, so the thumb sees each
 * press.
 */
internal class NomineeScreenLambda4Listener(private val isPressedDelegate: MutableState<Boolean>) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(pressed: Boolean) {
        NomineeScreenLambda4.setPressed(isPressedDelegate, pressed)
    }
}
