/*
 * Returns a setter that stores each Boolean it receives in showPercentageError, which triggers
 * recomposition of anything reading it.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun showNomineeCardPercentageErrorThree(
    showPercentageError: MutableState<Boolean>
): (Boolean) -> Unit =
    { state ->
        showPercentageError.value = state
    }
