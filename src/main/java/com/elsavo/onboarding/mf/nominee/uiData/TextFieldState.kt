/*
 * Holds a text field's current text and an optional error message.
 */
package com.elsavo.onboarding.mf.nominee.uiData

data class TextFieldState(
    val text: String = "",
    val error: String? = null
)
