/*
 * Draws a horizontal bar filled from the left to a fraction of its width, over an optional track.
 * setProgress jumps straight to a percentage and redraws. startProgressAnimation animates the
 * stored value from its current level to a target over a given duration, redrawing on every frame.
 */
package `in`.torvenor.sdk.gateway.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import `in`.torvenor.sdk.gateway.R

class TorvenorLinearProgress(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint = Paint()
    /**
     * Stored fraction of the width to fill; onDraw multiplies it by the current width.
     */
    private var progress = 0f
    private var animator: ValueAnimator? = null
    private var progressColor: Int = Color.BLUE
    private var trackColor: Int = Color.GRAY

    init {
        val attrs = context.obtainStyledAttributes(attrs, R.styleable.LinearProgressBar)
        progressColor = attrs.getColor(
            R.styleable.LinearProgressBar_linearProgressColor,
            ContextCompat.getColor(context, R.color.torvenor_blue)
        )
        trackColor = attrs.getColor(R.styleable.LinearProgressBar_trackColor, Color.GRAY)
        attrs.recycle()
        paint.style = Paint.Style.FILL
        paint.color = progressColor
        paint.alpha = 255
    }

    // Override onDraw method to draw the progress bar
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // Skips the track when both colours match, since a full-width rectangle in the progress
        // colour would make the bar look complete.
        if (trackColor != progressColor) {
            paint.color = trackColor
            canvas.drawRect(rect, paint)
        }
        val progressWidth = width * progress
        paint.color = progressColor
        val progressRect = RectF(0f, 0f, progressWidth, height.toFloat())

        canvas.drawRect(progressRect, paint)
    }

    fun setProgress(newProgress: Float) {
        // Converts a percentage to that fraction, e.g. 40 becomes 0.4, so a 200px bar fills 80px.
        progress = newProgress / 100
        invalidate()
    }

    fun startProgressAnimation(duration: Long, progress: Float) {
        // Cancels any running animator so two animations never write progress at once.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(this.progress, progress).setDuration(duration)
        animator?.addUpdateListener { animation -> updateAnimationProgress(animation) }
        animator?.start()
    }

    fun updateAnimationProgress(animation: ValueAnimator) {
        // Each frame stores the animator's value directly as the fill fraction, then requests a
        // redraw.
        this.progress = (animation.animatedValue) as Float
        invalidate()
    }
}
