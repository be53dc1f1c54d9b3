/*
 * Resizes a view's real layout height on each animation frame instead of scaling it, so
 * neighbouring views move along. Each frame sets layoutParams.height from interpolatedTime and
 * then requests layout. Both functions use the same duration, and startAnimation replaces any
 * animation already running on the view.
 */
package com.elsavo.mutualfund.utils

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Height animations for collapsible sections: expand grows a GONE view from zero to its measured
 * height, collapse shrinks it to zero and then sets it GONE.
 */
object AnimationUtils {

    private const val DURATION_MS = 300L

    fun expandViewWithAnimation(view: View) {
        // If the parent is missing or not laid out yet, width is 0 and the view is measured with
        // unbounded width. Wrapping text can then measure shorter than it will show.
        val parentWidth = (view.parent as? View)?.width ?: 0
        val widthSpec = if (parentWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        // An unspecified height spec makes measuredHeight the full content height, for example 240
        // px.
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = view.measuredHeight
        // Height is set to 0 before the view becomes visible, so no frame shows it at full size.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // At 0.5 with a target of 240 the height is 120. The last frame switches to
                // WRAP_CONTENT so later content changes still resize the view.
                view.layoutParams.height = if (interpolatedTime == 1f) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (targetHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = DURATION_MS
        view.startAnimation(animation)
    }

    fun collapseViewWithAnimation(view: View) {
        // Uses the last measured height. For a view never measured this is 0, and the view only
        // turns GONE at the end.
        val initialHeight = view.measuredHeight
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                    // Restores WRAP_CONTENT once the view is GONE. expand sets its own height
                    // anyway.
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    // For example, 240 at 0.25 gives 240 - 60 = 180.
                    view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = DURATION_MS
        view.startAnimation(animation)
    }
}
