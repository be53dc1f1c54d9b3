/*
 * Handles a click by storing its string as the current value of selectedButtonState.
 */
package com.elsavo.commonComponents

import androidx.compose.runtime.MutableState

internal class StringOptionSelectClick(
    private val selectedButtonState: MutableState<String>,
    private val item: String
) : () -> Unit {
    override fun invoke() = this.invoke2()

    fun invoke2() {
        this.selectedButtonState.value = this.item
    }
}
