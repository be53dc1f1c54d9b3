/*
 * Callback that stores each reported progress percentage in Compose state as given, without
 * clamping.
 */
package com.elsavo.onboarding.equity

import androidx.compose.runtime.MutableState

internal class ProgressPercentSetter(private val showProgressPercent: MutableState<Float>) : Function1<Float, Unit> {
    override fun invoke(progressPercent: Float) {
        showProgressPercent.value = progressPercent
    }
}
