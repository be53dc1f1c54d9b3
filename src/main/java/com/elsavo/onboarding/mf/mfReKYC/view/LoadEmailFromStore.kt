/*
 * Fills the email field from OBDataStore and places the cursor after the last character.
 */
package com.elsavo.onboarding.mf.mfReKYC.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.state.TextFieldStateNew

internal fun loadEmailFromStore(
    emailState: MutableState<TextFieldStateNew>
) {
    // With no stored email, the text is empty and the cursor sits at 0; the store is read twice.
    emailState.value.textFieldValue = TextFieldValue(
        text = OBDataStore.getMfReKycEmail() ?: "",
        selection = TextRange(OBDataStore.getMfReKycEmail()?.length ?: 0)
    )
}
