/*
 * Copies the Boolean it receives straight into the isDefaultSingleNominee state, with no check or
 * change.
 */
package com.elsavo.onboarding.equity.nomineee

import androidx.compose.runtime.MutableState

internal class ShowNomineeCardDefaultSingleNomineeToggle(
    private val isDefaultSingleNominee: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        isDefaultSingleNominee.value = value
    }
}
