/*
 * Click callback that hides a preview by writing false into the shared showPreview state.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.runtime.MutableState

internal class CurrentlyOpenScreenClosePreview(
    private val showPreview: MutableState<Boolean>
) :
    kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        showPreview.value = false

    }
}
