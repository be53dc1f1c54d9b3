/*
 * Groups a guardian's address as eight separate TextFieldState values, each defaulting to a new
 * TextFieldState; city, state and country each pair a display field with a matching ID field.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

import com.elsavo.onboarding.mf.nominee.uiData.TextFieldState

data class GuardianAddress(
    val address: TextFieldState = TextFieldState(),
    val city: TextFieldState = TextFieldState(),
    val cityID: TextFieldState = TextFieldState(),
    val state: TextFieldState = TextFieldState(),
    val stateID: TextFieldState = TextFieldState(),
    val country: TextFieldState = TextFieldState(),
    val countryID: TextFieldState = TextFieldState(),
    val pinCode: TextFieldState = TextFieldState(),
)
