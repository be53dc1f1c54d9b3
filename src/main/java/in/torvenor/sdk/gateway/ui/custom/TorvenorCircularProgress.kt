/*
 * Draws a looping ring spinner: while the view is attached, a ValueAnimator runs from 0 to 1 every
 * second. Each frame stores that value and redraws an arc starting at twelve o'clock whose sweep
 * grows with it. Attaching starts the loop and detaching cancels it, so nothing animates
 * off-screen. The measured size is always 30dp square, whatever the layout asks for.
 */
package `in`.torvenor.sdk.gateway.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import `in`.torvenor.sdk.gateway.R

class TorvenorCircularProgress(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var animator: ValueAnimator? = null
    private val paint = Paint()
    private val arcStrokeWidth = 5f
    private var animationProgress = 0f

    init {
        // Reads the optional progressColor attribute, falling back to the brand blue resource; the
        // typed array is recycled once read.
        val attrs = context.obtainStyledAttributes(attrs, R.styleable.InfiniteCircularProgressBar)

        val defaultProgressColor = ContextCompat.getColor(context, R.color.torvenor_blue)
        paint.color = attrs.getColor(
            R.styleable.InfiniteCircularProgressBar_progressColor,
            defaultProgressColor
        )
        attrs.recycle()
        // Stroke style draws only the arc outline, 5px wide, instead of a filled wedge.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = arcStrokeWidth
        paint.isAntiAlias = true
    }

    private fun startProgressAnimation() {
        // Cancels any earlier animator first, so reattaching never leaves two loops driving the
        // same view.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000).apply {
            repeatCount = ValueAnimator.INFINITE
            // RESTART makes the sweep grow from 0 to 360 degrees, then snap back to empty each
            // cycle.
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animation -> updateAnimationProgress(animation) }
            start()
        }
    }

    private fun stopProgressAnimation() {
        animator?.cancel()
    }

    fun updateAnimationProgress(animation: ValueAnimator) {
        animationProgress = animation.animatedValue as Float
        invalidate()
    }

    fun Int.dpToPx(context: Context): Float {
        return this * context.resources.displayMetrics.density
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startProgressAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopProgressAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewWidth = width
        val viewHeight = height

        val startAngle = -90f
        // For example, a progress of 0.25 gives a 90 degree sweep, drawn clockwise from the top to
        // three o'clock.
        val sweepAngle = 360f * animationProgress

        // Insets the oval so the stroke stays inside the view: for a 90px view the bounds run from
        // 5 to 82.5 on each axis.
        canvas.drawArc(
            RectF(
                arcStrokeWidth,
                arcStrokeWidth,
                viewWidth - arcStrokeWidth * 1.5f,
                viewHeight - arcStrokeWidth * 1.5f
            ),
            startAngle,
            sweepAngle,
            false,
            paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Converts 30dp to pixels, e.g. density 2 gives 60px, overriding whatever super.onMeasure
        // chose.
        val desiredWidth = 30.dpToPx(context)
        val desiredHeight = 30.dpToPx(context)

        setMeasuredDimension(desiredWidth.toInt(), desiredHeight.toInt())
    }

    companion object

}
