/*
 * Clears isButtonEnabled before running onclick, so further taps do nothing until something
 * re-enables it.
 */
package com.elsavo.commonComponents

import androidx.compose.runtime.MutableState

internal class PrimaryCTABtnClick(private val onclick: () -> Unit, private val isButtonEnabled: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (isButtonEnabled.value) {
            isButtonEnabled.value = false
            onclick()
        }
    }
}
