/*
 * Stores the selected flag captured at construction into myNomineeClicked on every invocation,
 * whatever its current value.
 */
package com.elsavo.onboarding.equity.nomineee

import androidx.compose.runtime.MutableState

internal class ShowEQNomineeRelationShipToggle(
    private val selected: Boolean,
    private val myNomineeClicked: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        myNomineeClicked.value = selected
    }
}
