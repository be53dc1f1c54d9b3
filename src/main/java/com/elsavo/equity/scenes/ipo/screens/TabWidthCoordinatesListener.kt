/*
 * Layout callback that stores one tab's measured width, in pixels as a Float, into a list shared
 * across tabs.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates

internal class TabWidthCoordinatesListener(private val tabWidths: SnapshotStateList<Float>, private val index: Int) :
    Function1<LayoutCoordinates, Unit> {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val tabWidth = layoutCoordinates.size.width.toFloat()
        // An existing slot is overwritten on remeasure; otherwise the width is appended.
        if (tabWidths.size > index) {
            tabWidths[index] = tabWidth
        } else {
            tabWidths.add(tabWidth)
        }
    }
}
