/*
 * Only the end of the animation does anything: it sets the confirmed flag, dismisses the fragment,
 * logs, and shows the success dialog.
 */
package com.elsavo.equity.scenes.order

import android.animation.Animator
import com.elsavo.equity.utils.EquityLogger

public class OrderConfirmedAnimatorListener(private val fragment: OrderFragment) : Animator.AnimatorListener {
  public override fun onAnimationStart(animation: Animator): Unit {
  }

  public override fun onAnimationEnd(animation: Animator) {
    // The flag is set through OrderFragment itself, not this instance, and before dismiss runs.
    OrderFragment.isNewOrderConfirmed = true
    fragment.dismiss()
    EquityLogger.d(
      OrderFragment.TAG,
      "onH isNewOrderConfirmed",
    )
    fragment.showOrderConfirmedSuccessDialog()
  }

  public override fun onAnimationCancel(animation: Animator): Unit {
  }

  public override fun onAnimationRepeat(animation: Animator): Unit {
  }
}
