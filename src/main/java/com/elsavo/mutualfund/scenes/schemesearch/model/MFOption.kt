/*
 * Option with a fixed type and an editable title and content.
 */
package com.elsavo.mutualfund.scenes.schemesearch.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MFOption(
    val type: String,
    var title: String,
    var content: String
) {
    /**
     * Known values for type; the constructor does not enforce them.
     */
    companion object {
        const val INSTANT_REGULAR_REDEMPTION = "InstantRegularRedemption"
        const val REGULAR_REDEMPTION = "RegularRedemption"
    }
}
