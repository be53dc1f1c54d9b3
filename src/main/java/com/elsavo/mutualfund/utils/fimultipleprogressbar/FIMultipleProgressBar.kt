/*
 * Draws a horizontal white track with coloured segments laid end to end along it, each as long as
 * its share of a total. setPercentage stores the segments and total, and onSizeChanged fixes the
 * track ends and vertical centre. Both then call constructPercentageArray, which turns each
 * segment's coordinates into pixel start and stop positions and requests a redraw. onDraw paints
 * the track and then the segments, so positions must be built after the size is known;
 * isViewAlreadySet records that.
 */
package com.elsavo.mutualfund.utils.fimultipleprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.fiadvisor.R
import com.elsavo.utils.CrashlyticsUtils

import java.util.ArrayList

class FIMultipleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var mWidth = 0.0f
    private var mHeight = 0.0f
    private var positionY = 0.0f
    private var startX: Float = 0f
    private var stopX: Float = 0f
    /**
     * Stays false until onSizeChanged runs, so setPercentage does not lay out segments against
     * zero track ends.
     */
    private var isViewAlreadySet = false

    /*Padding*/
    private val padding: Float = 50F

    /**
     * List array for percentage
     */
    var percentageListArray: MutableList<CustomVerticalIndicator> = ArrayList()
    private var count = 0
    var percentageAmount = 0F

    /* Paints */

    private var parentArcPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = context.resources.getColor(R.color.mf_white_color)
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 60f
    }

    /**
     * Shared by every segment; its colour is overwritten before each segment line is drawn.
     */
    private var arcPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = context.resources.getColor(R.color.mf_white_color)
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 60f
    }

    /**
     * Lays segments end to end from startX, each spanning coordinates times pixels-per-unit. For
     * example, a 600 px width gives startX 50 and stopX 500, so 450 px over a total of 100 is 4.5
     * px per unit. A segment of 20 then spans 50 to 140, and the next, of 30, spans 140 to 275.
     */
    private fun constructPercentageArray() {
        try {
            val totalLineWeight = stopX - startX
            var initialStartPointX = startX
            // Pixels per unit of the total. Segments whose coordinates sum to percentageAmount end
            // exactly at stopX.
            val totalWeight = totalLineWeight / percentageAmount
            if (percentageListArray.isNotEmpty()) {
                for (i in percentageListArray.indices) {
                    percentageListArray[i].startPosition = initialStartPointX
                    percentageListArray[i].stopPosition =
                        (percentageListArray[i].coordinates * totalWeight) + initialStartPointX
                    percentageListArray[i].stopX = 50F
                    percentageListArray[i].startX = 50F
                    // Each segment starts where the previous one stopped, so their order in the
                    // list is their left-to-right order.
                    initialStartPointX += percentageListArray[i].coordinates * totalWeight
                }
            }
            // Redraws even with no segments, so an emptied list clears the old ones.
            invalidate()
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Draw line percentage indicator line
     *
     * @param canvas
     */
    private fun drawInnerLine(
        canvas: Canvas,
        startPosition: Float,
        stopPositiion: Float,
        colour: Int
    ) {
        arcPaint.color = colour
        canvas.drawLine(startPosition, positionY, stopPositiion, positionY, arcPaint)
    }


    private fun drawLine(canvas: Canvas) {
        canvas.drawLine(startX, positionY, stopX, positionY, parentArcPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Segments are drawn from last to first. With round caps each line reaches 30 px past its
        // ends, so an earlier segment's cap lands on top of the next one's start.
        try {
            drawLine(canvas)
            /**
             * draw the line percentage using percentage array list
             */
            for (i in 0 until percentageListArray.size) {
                val progressModel = percentageListArray[percentageListArray.size - 1 - i]
                drawInnerLine(
                    canvas,
                    progressModel.startPosition,
                    progressModel.stopPosition,
                    progressModel.color
                )

            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        mWidth = w.toFloat()
        mHeight = h.toFloat()
        positionY = mHeight / 2
        startX = 0F + padding
        // Right end of the track, inset by twice the padding; the left end is inset by the padding
        // once.
        stopX = mWidth - (2 * padding)
        isViewAlreadySet = true
        /**
         * construct the percentage display
         */
        constructPercentageArray()

    }

    /**
     * Sets the total amount and the corresponding percentage indicator values
     *
     * @param totalAmount
     * @param values
     */
    fun setPercentage(
        totalAmount: Float,
        values: List<CustomVerticalIndicator>
    ) {
        // Copies the given list into this view's own list, so later changes to the caller's list
        // do not move the segments.
        percentageListArray.clear()
        percentageListArray.addAll(values)
        percentageAmount = totalAmount
        count = 0
        // Before the first size change the positions are built by onSizeChanged instead.
        if (isViewAlreadySet)
            constructPercentageArray()
    }

    /**
     * Marks whether the view size is already known
     */

    fun setViewAlreadySet(isViewAlreadySet: Boolean) {
        this.isViewAlreadySet = isViewAlreadySet
    }
}
