/*
 * Supplies a new Compose state that holds a MobileState with an empty TextFieldValue, so each
 * invoke starts the mobile field blank.
 */
package com.elsavo.onboarding.mf.mobileverfication

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

import com.elsavo.onboarding.state.TextFieldStateNew

internal object MobileStateInitializer : () -> MutableState<TextFieldStateNew> {
    override fun invoke(): MutableState<TextFieldStateNew> {
        return mutableStateOf(
            MobileState(TextFieldValue())
        )
    }
}
