/*
 * Returns a setter that writes each Boolean it receives into isDefaultSingleNominee, so
 * composables reading that state recompose.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun showNomineeCardDefaultSingleNominee(
    isDefaultSingleNominee: MutableState<Boolean>
): (Boolean) -> Unit =
    { state ->
        isDefaultSingleNominee.value = state
    }
