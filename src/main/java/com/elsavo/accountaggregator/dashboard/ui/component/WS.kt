/*
 * Holds one chart slice's label, percentage text, color, formatted total and mutable sweep angle,
 * which defaults to 0.0.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.ui.graphics.Color

data class WS(val label:String ,
                      val percentage:String,
    val color: Color,val totalFormattedValue:String,var sweepAngle: Double = 0.0)
