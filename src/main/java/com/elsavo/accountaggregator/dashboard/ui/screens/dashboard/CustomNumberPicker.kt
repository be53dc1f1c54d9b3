package com.elsavo.accountaggregator.dashboard.ui.screens.dashboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.NumberPicker
import com.fiadvisor.R

/**
 * This class creates a custom NumberPicker with a highlighted middle item.
 */
class CustomNumberPicker constructor(context: Context, attrs: AttributeSet) : NumberPicker(context, attrs) {
    // This Paint object is used to draw the lines for the dividers.
    private val dividerPaint = Paint()

    init {
        dividerPaint.color = context.getColor(R.color.green_color_light)

        // Set the width of the lines for the dividers.
        dividerPaint.strokeWidth = 4f
    }

    /**
     * super.onDraw runs first so the dividers paint over the picker's own drawing instead of under
     * it.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Get the height of the view.
        val height = height

        // Get the width of the view.
        val width = width

        // Calculate the position of the dividers.
        val dividerYOne = height / 3f
        // Lines at one and two thirds of the height, e.g. 300px gives y = 100 and y = 200, framing
        // the middle row.
        val dividerYTwo = (2 * height) / 3f

        // Draw the dividers.
        canvas.drawLine(0f, dividerYOne, width.toFloat(), dividerYOne, dividerPaint)
        canvas.drawLine(0f, dividerYTwo, width.toFloat(), dividerYTwo, dividerPaint)
    }
}
