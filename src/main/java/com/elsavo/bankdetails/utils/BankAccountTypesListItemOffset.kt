/*
 * Turns a density into a pixel offset of 4 dp down, rounded to whole pixels, with no horizontal
 * shift.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

private object BankAccountTypesListItemOffset : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = IntOffset(0, with(density) { 4.dp.roundToPx() })
}
