/*
 * Draws a horizontal progress track as two round-capped lines: a full-width background line and a
 * shorter segment that slides along it. The constructor builds both paints and, when XML
 * attributes are present, rebuilds them with the styled stroke thickness. onSizeChanged then
 * derives every line coordinate from the view size, and setProgressPhase and setTotalPhase move or
 * resize the segment and trigger a redraw. Because the segment width depends on the measured
 * width, both setters give meaningful coordinates only after the view has been laid out.
 */
package com.elsavo.mutualfund.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.fiadvisor.R
import com.elsavo.R.styleable

@StabilityInferred(parameters = 0)
class FICustomProgressingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {
    private lateinit var parentArcPaint: Paint
    private lateinit var fillArcPaint: Paint

    /**
     * Segment width in whole pixels, computed alongside innerLineWidth but not read when drawing.
     */
    private var proportion: Int = 0
    private var lineWithSize: Int = 0
    private var outerLineEndPosition: Float = 0.toFloat()
    private var outerLineStartPosition: Float = 0.toFloat()
    private var innerLineEndPosition: Float = 0.toFloat()
    /**
     * Vertical centre shared by both lines, reset to half the view height in onSizeChanged.
     */
    private var lineMiddlePosition: Float = 30f
    private var innerLineStartPosition: Float = 0.toFloat()
    private var startPadding: Float = 30f
    private var endPadding: Float = 30f
    /**
     * Width of the sliding segment, which is the track length divided by totalPhase.
     */
    private var innerLineWidth: Float = 20f
    /**
     * Number of equal parts the track is split into, with the segment covering one part.
     */
    private var totalPhase: Int = 8

    private var progressStrokeThickness: Int = 20
    val TAG = "FICustomProgressing"

    private var mWidth: Float = 0.toFloat()
    private var mHeight: Float = 0.toFloat()


    init {
        parentArcPaint = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            // resetParentArc and resetProgressArc swap these initial colours, and they only run
            // when attributes exist.
            color = context.resources.getColor(R.color.mf_text_color)
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 50f
        }


        fillArcPaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            color = context.resources.getColor(R.color.iron_color)
            strokeWidth = 40f
        }
        setUpAttributes(context, attrs)
    }

    private fun drawBackgroundArc(canvas: Canvas) {
        return canvas.drawLine(
            outerLineStartPosition,
            lineMiddlePosition,
            outerLineEndPosition,
            lineMiddlePosition,
            parentArcPaint
        )
    }

    private fun drawInnerArc(canvas: Canvas) {
        return canvas.drawLine(
            innerLineStartPosition,
            lineMiddlePosition,
            innerLineEndPosition,
            lineMiddlePosition,
            fillArcPaint
        )
    }

    private fun resetParentArc() {
        parentArcPaint = Paint().apply {
            isAntiAlias = true
            color = context.resources.getColor(R.color.iron_color)
            strokeCap = Paint.Cap.ROUND
            strokeWidth = progressStrokeThickness.toFloat()
        }
    }

    private fun resetProgressArc() {
        fillArcPaint = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = context.resources.getColor(R.color.mf_text_color)
            strokeCap = Paint.Cap.ROUND
            strokeWidth = progressStrokeThickness.toFloat()
        }
    }

    private fun setUpAttributes(context: Context, attrs: AttributeSet?) {
        if(attrs != null) {
            val typedArray =
                context.theme.obtainStyledAttributes(
                    attrs,
                    styleable.FICustomProgressingIndicator,
                    0,
                    0
                )
            try {
                // Reads index 0 of the styleable array as a pixel dimension, falls back to 20, and
                // truncates it to an Int stroke width.
                progressStrokeThickness =
                    typedArray.getDimension(0, 20f).toInt()
                resetParentArc()
                resetProgressArc()
                invalidate()
            }
            finally {
                // Recycling in finally returns the TypedArray even if reading throws.
                typedArray.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackgroundArc(canvas)
        drawInnerArc(canvas)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = h.toFloat()

        lineMiddlePosition = mHeight/2

        outerLineStartPosition = 0 + startPadding
        innerLineStartPosition = outerLineStartPosition
        outerLineEndPosition = width - endPadding

        // Track length is truncated to an Int. For example, width 400 with 30px paddings gives
        // 340, and innerLineWidth is then 340/8 = 42 because the division is on Ints.
        lineWithSize = (width - (startPadding + endPadding)).toInt()
        innerLineWidth = (lineWithSize/totalPhase).toFloat()
        innerLineEndPosition = innerLineStartPosition + innerLineWidth

        proportion  = lineWithSize/totalPhase
    }

    fun setProgressPhase(percentage : Float) {
         // Maps 0–100 percent onto the range the segment's start can take so its end never passes
         // the track end. For example, with a 30..370 track and width 42 at 50 percent the start
         // is (370 - 72) * 0.5 + 30 = 179 and the end is 221, and at 100 percent the end lands
         // exactly on 370.
         innerLineStartPosition = (outerLineEndPosition - (outerLineStartPosition + innerLineWidth)) * percentage/100f + outerLineStartPosition
        innerLineEndPosition = innerLineStartPosition + innerLineWidth

        invalidate()
    }

    fun setTotalPhase(_totalPhase : Int) {
        totalPhase = _totalPhase
        // A totalPhase of zero makes this integer division throw ArithmeticException. The segment
        // keeps its current start and only its width changes.
        innerLineWidth = (lineWithSize/totalPhase).toFloat()
        proportion  = lineWithSize/totalPhase
        innerLineEndPosition = innerLineStartPosition + innerLineWidth

        invalidate()
    }
}
