/*
 * Draws a full ring as the track, then an arc starting at the top that covers progress percent of
 * 360 degrees. progress is written only by setProgress or by animator frames through
 * onProgressAnimationUpdate. Each write invalidates the view, so onDraw reads the new value.
 * setProgress cancels any earlier animator first, so at most one animator drives the value.
 */
package com.elsavo.mutualfund.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top to progress percent (0..100), drawn over a light track.
 * setProgress with animate set moves the ring from its current value.
 */
class FICustomCircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Stays within 0..100: setProgress clamps its target, and the animator runs between the
     * current value and that clamped target.
     */
    var progress: Float = 0f
        private set

    /**
     * 4 dp in pixels, shared by both paints and used to inset the arc.
     */
    private val strokeWidthPx = 4f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        color = Color.parseColor("#D8ECFF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#187AF9")
    }
    private val arcBounds = RectF()
    private var progressAnimator: ValueAnimator? = null

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setProgress(value: Float, animate: Boolean = false) {
        // For example, 120 becomes 100 and -5 becomes 0.
        val target = value.coerceIn(0f, 100f)
        // Cancelled first so a running animation cannot overwrite the new value on its next frame.
        // An animated call then starts from wherever the old one stopped.
        progressAnimator?.cancel()
        if (!animate) {
            progress = target
            invalidate()
            return
        }
        progressAnimator = ValueAnimator.ofFloat(progress, target).apply {
            duration = 600
            addUpdateListener { onProgressAnimationUpdate(this@FICustomCircularProgressBar, it) }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the path, so insetting by half its width keeps the ring inside
        // the padding.
        val inset = strokeWidthPx / 2
        arcBounds.set(
            paddingLeft + inset, paddingTop + inset,
            width - paddingRight - inset, height - paddingBottom - inset
        )
        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint)
        // -90 starts the arc at the top. progress 25 sweeps 90 degrees, ending at the right side.
        canvas.drawArc(arcBounds, -90f, 360f * progress / 100f, false, progressPaint)
    }

    companion object {
        /**
         * One frame of the progress animation: takes the animated value as the new progress.
         */
        @JvmStatic
        fun onProgressAnimationUpdate(bar: FICustomCircularProgressBar, animator: ValueAnimator) {
            // ofFloat animators yield Float values, so the cast holds for the animator that
            // setProgress builds.
            bar.progress = animator.animatedValue as Float
            bar.invalidate()
        }
    }
}
