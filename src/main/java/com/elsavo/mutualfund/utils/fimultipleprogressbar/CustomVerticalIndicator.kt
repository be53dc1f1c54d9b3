/*
 * Holds one segment of the multi-colour bar: its share of the total, its colour, and the pixel
 * start and stop positions the bar fills in before drawing.
 */
package com.elsavo.mutualfund.utils.fimultipleprogressbar

data class CustomVerticalIndicator(
    var startPosition : Float = 0F,
    var stopPosition : Float = 0F,
    val color : Int,
    var startX : Float = 50F,
    var stopX : Float = 50F,
    val coordinates : Float = 0F,
    val count : Int?= 0,
    val summaryName : String?
)
