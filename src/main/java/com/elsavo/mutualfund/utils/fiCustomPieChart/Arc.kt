/*
 * Start and sweep angles of the arc drawn for one pie-chart slice.
 */
package com.elsavo.mutualfund.utils.fiCustomPieChart

data class Arc(
    val startAngle: Float,
    val sweepAngle: Float
)
