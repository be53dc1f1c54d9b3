/*
 * Empties the shared token state whenever this action is invoked.
 */
package com.elsavo.bottomsheet

import androidx.compose.runtime.MutableState

class ClearAccessTokenAction(
    private val token: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        token.value = ""
    }
}
