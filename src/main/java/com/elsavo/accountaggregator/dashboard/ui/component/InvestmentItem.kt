/*
 * One title and value text pair, shown in black unless another textColor is given.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.ui.graphics.Color

data class InvestmentItem(
    val title: String,
    val value: String,
    val textColor: Color = Color.Black
)
