/*
 * Handles a tap on one country by writing its name into the shared text-field state before calling
 * onItemSelected, so the field already shows that name when the callback runs.
 */
package com.elsavo.commonComponents

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.elsavo.network.model.request.FICommonLookupValue

internal class SelectCountryAction(
    private val selectedCountry: MutableState<TextFieldValue>,
    private val country: FICommonLookupValue,
    private val onItemSelected: (FICommonLookupValue) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        selectedCountry.value = TextFieldValue(country.name)
        onItemSelected(country)
    }
}
