/*
 * One pie-chart entry; arc and percentage are mutable and stay null until assigned.
 */
package com.elsavo.mutualfund.utils.fiCustomPieChart

import androidx.annotation.ColorRes

data class Slice(
    val value: Float,
    @ColorRes val color: Int,
    val name: String,
    val amount: Double? = null,
    var arc: Arc? = null,
    var percentage: Float? = null
)
