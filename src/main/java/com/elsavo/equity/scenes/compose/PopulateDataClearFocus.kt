/*
 * Returns an offset handler that ignores the offset and clears focus from whatever element holds
 * it.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

@Composable
internal fun populateDataClearFocus(focusManager: FocusManager): (Offset) -> Unit =
    { focusManager.clearFocus() }
