package com.elsavo.mutualfund.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/**
 * A flat horizontal bar with round ends: a track in one colour and, from the left, a fill in
 * another covering [progress] percent (0 to 100) of the width.
 */
class FIRoundCornerProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    var progress: Float = 0f
        private set

    fun setProgressBackgroundColor1(@ColorInt color: Int) {
        trackPaint.color = color
        invalidate()
    }

    fun setProgressColor1(@ColorInt color: Int) {
        progressPaint.color = color
        invalidate()
    }

    /** Values outside 0..100 are clamped. */
    fun setProgress(value: Float) {
        progress = value.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val radius = h / 2
        rect.set(0f, 0f, width.toFloat(), h)
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (progress > 0f) {
            rect.set(0f, 0f, width * progress / 100f, h)
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
    }
}
