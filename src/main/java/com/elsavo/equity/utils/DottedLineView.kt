/*
 * Custom View that draws one dashed horizontal line across its full width, centred vertically. It
 * uses a fixed light grey colour and a 2 px stroke.
 */
package com.elsavo.equity.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class DottedLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#EAEAEA")
        strokeWidth = 2f
        // Dashes are 10 px drawn followed by 10 px gaps, starting at phase 0.
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        // Half the height puts the line in the vertical middle of the view, for example y = 10 in
        // a 20 px tall view.
        val centerY = height / 2f

        canvas.drawLine(
            0f,
            centerY,
            width,
            centerY,
            paint
        )
    }
}
