/*
 * Draws a camera overlay: a translucent mask over the whole view with a clear frame cut out of it,
 * and a stroked border on that frame. Each onDraw recomputes the frame from the view size and
 * mode, rebuilds both paths, draws them and passes the frame rectangle to ShapeListener.
 * setDrawRectangle and setRadius do not redraw by themselves, so callers follow them with
 * turnRound().
 */
package com.torvenor.kyc_ml.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

class TorvenorRoundBorderView @JvmOverloads constructor(
    context: Context?,
    listener: ShapeListener?
) :
    View(context, null) {

    /**
     * Fraction of the view width or height that the frame spans; 0.9 while a rectangle is drawn.
     */
    private var mFrameSize: Float = 0.75f

    /**
     * Gets the frame rectangle, in view pixels, on every draw; when null, nobody is told.
     */
    private var shapeListener: ShapeListener? = listener

    // Default value is 20
    private var radius: Int = 20
    private var isDrawRectangle: Boolean = false

    /**
     * Translucent black fill for the area outside the frame; setMaskColor can replace it.
     */
    private var mMaskPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x77000000 }
    private var mFramePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private var mFramePath: Path = Path()
    private var mMaskPath: Path = Path()

    /**
     * Replaces mFramePath with four open L-shaped corner marks. Each starts 50 px along one edge,
     * runs to the corner, bends through a quadratic curve of size rx by ry, and ends 50 px along
     * the other edge; with rx and ry at 0 the bends are sharp.
     */
    private fun invalidateFramePath(l: Int, t: Int, r: Int, b: Int, rx: Float, ry: Float) {
        mFramePath.reset()
        // Add left top frame line.
        mFramePath.moveTo(l.toFloat(), t + 50f)
        mFramePath.lineTo(l.toFloat(), t + ry)
        mFramePath.rQuadTo(0f, -ry, rx, -ry)
        mFramePath.lineTo(l.toFloat() + 50f, t.toFloat())
        // Add right top frame line.
        mFramePath.moveTo(r.toFloat(), t + 50f)
        mFramePath.lineTo(r.toFloat(), t + ry)
        mFramePath.rQuadTo(0f, -ry, -rx, -ry)
        mFramePath.lineTo(r.toFloat() - 50f, t.toFloat())
        // Add right bottom frame line.
        mFramePath.moveTo(r.toFloat(), b - 50f)
        mFramePath.lineTo(r.toFloat(), b - ry)
        mFramePath.rQuadTo(0f, ry, -rx, ry)
        mFramePath.lineTo(r.toFloat() - 50f, b.toFloat())
        // Add left bottom frame line.
        mFramePath.moveTo(l.toFloat(), b - 50f)
        mFramePath.lineTo(l.toFloat(), b - ry)
        mFramePath.rQuadTo(0f, ry, rx, ry)
        mFramePath.lineTo(l.toFloat() + 50f, b.toFloat())
    }


    private fun invalidateFrameRect(canvas: Canvas) {
        val width = width
        val height = height
        var cornerRadiusX = 0f
        // Both radii stay 0, because coerceAtMost only caps a value at 25, so the default-mode
        // frame has square corners.
        cornerRadiusX = cornerRadiusX.coerceAtMost( 25f )
        var cornerRadiusY = 0f
        cornerRadiusY = cornerRadiusY.coerceAtMost( 25f )
        // Skipped until the view has a size, so nothing is drawn before layout.
        if (width > 0 && height > 0) {
            //加载边框的比例
            val frameWidth: Int
            val frameHeight: Int
            //宽高比值
            val ratio = width.toFloat() / height.toFloat()
            val standardRatio = if (isDrawRectangle) 1.0f else 1.6f
            mFrameSize =  if (isDrawRectangle) 0.9f else  0.75f
            // Example for a 1080 x 1920 view in default mode: ratio 0.5625 is at most 1.6, so
            // frameWidth = 810 and frameHeight = round(810 / 1.6) = 506.
            if (ratio <= standardRatio) {
                frameWidth = mFrameSize.let { r -> (width * r).roundToInt() }
                frameHeight = (frameWidth.div(standardRatio)).roundToInt()
            } else {
                frameHeight = mFrameSize.let { r -> (height * r).roundToInt() }
                frameWidth = (frameHeight * standardRatio).roundToInt()
            }
            mFramePath.reset()
            val l: Int
            val t: Int
            val r: Int
            val b: Int
            if (isDrawRectangle) {
                // Centred horizontally; for 1080 x 1920 the square is 972 px, giving l = 54, t =
                // 240, r = 1026, b = 1212.
                l = (width - frameWidth) / 2
                t = height / 8
                mFramePaint.strokeWidth = 17f
                r = l + frameWidth
                b = t + frameHeight
                val clipRect = RectF(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat())
                radius.toFloat().let {
                    mFramePath.addRoundRect(clipRect, it, it, Path.Direction.CW)
                    shapeListener?.onShapeCreated(clipRect)
                    invalidateMaskPath(l, t, r, b, width, height, it, it)
                }
            } else {
                // Same example: l = 270 / 6 = 45, t = 192, r = 1035, b = 890. The frame spans
                // width minus 2l and adds t twice to its height, so it is larger than frameWidth
                // by frameHeight.
                l = (width - frameWidth) / 6
                t = height / 10
                mFramePaint.strokeWidth = 8f
                r = width - l
                b = t + frameHeight + t
                val clipRect = RectF(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat())
                mFramePath.addRoundRect(
                    clipRect,
                    cornerRadiusX,
                    cornerRadiusY,
                    Path.Direction.CW
                )
                shapeListener?.onShapeCreated(clipRect)
                invalidateMaskPath(l, t, r, b, width, height, cornerRadiusX, cornerRadiusY)
                // Resets mFramePath to hold only the corner marks, so in this mode those marks are
                // what gets stroked.
                invalidateFramePath(l, t, r, b, cornerRadiusX, cornerRadiusY)
            }

            canvas.drawPath(mMaskPath, mMaskPaint)
            canvas.drawPath(mFramePath, mFramePaint)
        }
    }

    /**
     * 初始化Path
     * 用于绘制path区域的颜色和边框
     * @param l 左侧坐标
     * @param t 顶部坐标
     * @param right 右侧坐标
     * @param bottom 底部坐标
     */
    private fun invalidateMaskPath(
        l: Int,
        t: Int,
        right: Int,
        bottom: Int,
        width: Int,
        height: Int,
        rx: Float,
        ry: Float
    ) {
        // Traces the frame outline clockwise on screen, then the whole view anticlockwise. Under
        // the default non-zero winding fill, the opposite directions cancel inside the frame and
        // leave it uncovered.
        mMaskPath.reset()
        mMaskPath.moveTo(l.toFloat(), t + ry)
        mMaskPath.rQuadTo(0f, -ry, rx, -ry)
        mMaskPath.lineTo(right.toFloat() - rx, t.toFloat())
        mMaskPath.rQuadTo(rx, 0f, rx, ry)
        mMaskPath.lineTo(right.toFloat(), bottom.toFloat() - ry)
        mMaskPath.rQuadTo(0f, ry, -rx, ry)
        mMaskPath.lineTo(rx + l.toFloat(), bottom.toFloat())
        mMaskPath.rQuadTo(-rx, 0f, -rx, -ry)
        mMaskPath.lineTo(l.toFloat(), t + ry)

        /**
         *  Add external rectangle
         */
        mMaskPath.moveTo(0f, 0f)
        mMaskPath.rLineTo(0f, height.toFloat())
        mMaskPath.rLineTo(width.toFloat(), 0f)
        mMaskPath.rLineTo(0f, -height.toFloat())
        mMaskPath.rLineTo(-width.toFloat(), 0f)
    }

    @ColorInt
    fun getFrameColor(): Int {
        return mFramePaint.color
    }

    fun setFrameColor(@ColorInt color: Int) {
        mFramePaint.color = color.toInt()
        // Before layout no redraw is requested; the first onDraw uses the new colour anyway.
        if (isLaidOut) {
            invalidate()
        }
    }

    @ColorInt
    fun getMaskColor(): Int {
        return mMaskPaint.color
    }

    fun setMaskColor(@ColorInt color: Int) {
        mMaskPaint.color = color.toInt()
        if (isLaidOut) {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        invalidateFrameRect(canvas)
    }

    /**
     * Takes effect on the next draw; call turnRound() to request one.
     */
    fun setDrawRectangle(isDrawRectangle: Boolean) {
        this.isDrawRectangle = isDrawRectangle
    }

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    /**
     * Only requests a redraw, which rebuilds the frame and mask and calls the listener again from
     * the current settings.
     */
    fun turnRound() {
        invalidate()
    }

    companion object

    fun interface ShapeListener {
        fun onShapeCreated(rect: RectF)
    }
}
