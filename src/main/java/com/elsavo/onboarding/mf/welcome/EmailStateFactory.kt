/*
 * Builds a new observable Compose state holding an email field state whose text starts empty. Each
 * call returns a separate holder, so anything that must share one state has to keep the returned
 * value.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

import com.elsavo.onboarding.state.EmailStateNew
import com.elsavo.onboarding.state.TextFieldStateNew

internal object EmailStateFactory : () -> MutableState<TextFieldStateNew> {
    override fun invoke(): MutableState<TextFieldStateNew> {
        return mutableStateOf(
            EmailStateNew(
                TextFieldValue(
                    text = ""
                )
            )
        )
    }
}
