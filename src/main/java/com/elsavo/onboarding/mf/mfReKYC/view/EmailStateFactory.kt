/*
 * Each call creates a new Compose mutable state holding an EmailStateNew with a default
 * TextFieldValue, typed as TextFieldStateNew.
 */
package com.elsavo.onboarding.mf.mfReKYC.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

import com.elsavo.onboarding.state.EmailStateNew
import com.elsavo.onboarding.state.TextFieldStateNew

val EmailStateFactory: () -> MutableState<TextFieldStateNew> = {
    mutableStateOf(
        EmailStateNew(TextFieldValue())
    )
}
