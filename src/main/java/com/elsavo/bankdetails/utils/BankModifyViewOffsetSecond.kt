/*
 * Offset that moves content up by one dp, in whole pixels.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

internal object BankModifyViewOffsetSecond : (Density) -> IntOffset {
    /**
     * At density 1.5, -1.5 px rounds to -2, giving IntOffset(0, -2).
     */
    override fun invoke(density: Density): IntOffset = IntOffset(0, with(density) { (-1).dp.roundToPx() })
}
