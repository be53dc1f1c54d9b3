/*
 * Click handler that sets the validity flag to true; it never sets it to false.
 */
package com.elsavo.mutualfund.compose.mandate.component

import androidx.compose.runtime.MutableState

class ValidityClick(
    private val onValidityClick: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        onValidityClick.value = true
    }
}
