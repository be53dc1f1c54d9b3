// Stand-in for a class of the KYC camera SDK (com.torvenor.kyc_ml) that its partial copy in the
// tree lacks: expands a view to its measured height or collapses it to nothing, animated.
package com.torvenor.kyc_ml.sdk_utils

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

object TorvenorUtil {
    private const val DURATION_MS = 300L

    @JvmStatic
    fun expand(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val target = view.measuredHeight
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        view.startAnimation(object : Animation() {
            override fun applyTransformation(t: Float, tr: Transformation?) {
                view.layoutParams.height = if (t >= 1f) ViewGroup.LayoutParams.WRAP_CONTENT else maxOf(1, (target * t).toInt())
                view.requestLayout()
            }

            override fun willChangeBounds() = true
        }.apply { duration = DURATION_MS })
    }

    @JvmStatic
    fun collapse(view: View) {
        val initial = view.measuredHeight
        view.startAnimation(object : Animation() {
            override fun applyTransformation(t: Float, tr: Transformation?) {
                if (t >= 1f) {
                    view.visibility = View.GONE
                } else {
                    view.layoutParams.height = initial - (initial * t).toInt()
                    view.requestLayout()
                }
            }

            override fun willChangeBounds() = true
        }.apply { duration = DURATION_MS })
    }
}
