/*
 * Sets showPercentageError to exactly the Boolean passed in, without any check or transformation.
 */
package com.elsavo.onboarding.equity.nomineee

import androidx.compose.runtime.MutableState

internal class ShowNomineeCardErrorToggle3(
    private val showPercentageError: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        showPercentageError.value = value
    }
}
