/*
 * Supplies a new Compose state that holds a CountryCodeState preset to the key "ind_91". Each call
 * to invoke returns its own independent state.
 */
package com.elsavo.onboarding.mf.mobileverfication

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.elsavo.onboarding.state.TextFieldStateNew

internal object CountryCodeStateInitializer : () -> MutableState<TextFieldStateNew> {
    override fun invoke(): MutableState<TextFieldStateNew> {
        return mutableStateOf(
            CountryCodeState("ind_91")
        )
    }
}
