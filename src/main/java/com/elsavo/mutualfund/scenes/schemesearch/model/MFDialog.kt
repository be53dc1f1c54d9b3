/*
 * Holds dialog content of any type, a string resource message id, and a name.
 */
package com.elsavo.mutualfund.scenes.schemesearch.model

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MFDialog(
    val dialogContent: Any,
    @StringRes
    val dialogMessage: Int,
    val dialogName: String
)
