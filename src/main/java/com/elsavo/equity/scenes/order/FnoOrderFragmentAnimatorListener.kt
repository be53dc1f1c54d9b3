/*
 * Reacts only to an animation's end: it sets the shared OrderFragment.isNewOrderConfirmed flag,
 * dismisses the given fragment, logs, then has that fragment show its confirmation dialog; start,
 * cancel and repeat do nothing.
 */
package com.elsavo.equity.scenes.order

import android.animation.Animator
import com.elsavo.equity.utils.EquityLogger

class FnoOrderFragmentAnimatorListener(private val fragment: FnoOrderFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        OrderFragment.isNewOrderConfirmed = true
        fragment.dismiss()
        EquityLogger.d(FnoOrderFragment.TAG, "onH isNewOrderConfirmed")
        fragment.showOrderConfirmedSuccessDialog()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
