/*
 * Returns a setter that writes each Boolean it receives into showPercentageError, so composables
 * reading that state recompose.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun showNomineeCardPercentageErrorOne(
    showPercentageError: MutableState<Boolean>
): (Boolean) -> Unit =
    { state ->
        showPercentageError.value = state
    }
