/*
 * Gives a fixed downward offset of 4 dp, rounded to whole pixels; at density 2 that is 8 px.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

private object InvestorListItemOffset : (Density) -> IntOffset {
    override fun invoke(density: Density) = with(density) {
        IntOffset(0, 4.dp.roundToPx())
    }
}
