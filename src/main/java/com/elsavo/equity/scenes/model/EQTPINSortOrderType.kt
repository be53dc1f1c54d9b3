/*
 * Models a closed set of sort orders, each object carrying a string value equal to one of the
 * companion constants.
 */
package com.elsavo.equity.scenes.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class EQTPINSortOrderType(val value: String) {

    @StabilityInferred(parameters = 1)
    object A_z : EQTPINSortOrderType("A_z")

    @StabilityInferred(parameters = 1)
    object Quantity : EQTPINSortOrderType("Quantity")

    /**
     * These compile-time copies of the value strings can appear where an object reference cannot,
     * such as const contexts.
     */
    companion object {
        const val A_Z = "A_z"
        const val QUANTITY = "Quantity"
    }
}
