/*
 * Placement callback that puts a measured element at fractions of the layout's maximum size.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

import kotlin.math.roundToInt

internal class PlaceOffsetPercentage(
    private val placeable: Placeable,
    private val constraints: Constraints,
    private val x: Float,
    private val y: Float
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(
        placementScope: Placeable.PlacementScope
    ) =
        with(receiver = placementScope) {
            // x and y are fractions of the max constraints, rounded to whole pixels. With maxWidth
            // 400 and x 0.25, the element lands at 100, and placeRelative mirrors x in
            // right-to-left layouts.
            placeable.placeRelative(
                x = (constraints.maxWidth * x).roundToInt(),
                y = (constraints.maxHeight * y).roundToInt()
            )
        }
}
