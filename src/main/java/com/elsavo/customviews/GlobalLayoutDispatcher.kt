/*
 * Routes one ViewTreeObserver global-layout callback to one of four keyboard-visibility handlers,
 * picked by the caseIndex fixed at construction. The view, the shared boolean holder and the
 * target are passed through as given. The target is cast to the type the chosen case expects, so a
 * target that does not fit its index throws ClassCastException on the first layout pass.
 */
package com.elsavo.customviews

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsavo.mutualfund.scenes.current_stp_edit.customview.STPEditAmountView
import com.elsavo.mutualfund.scenes.current_stp_edit.view.MFCurrentSTPEditFragment
import kotlin.jvm.internal.Ref

// Forwards global layout changes to the handler of the target selected by caseIndex.
class GlobalLayoutDispatcher(val view: View, val flag: Ref.BooleanRef, val target: Any, val caseIndex: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Any index other than 0, 1 or 2 goes to the fragment handler, and that case also needs
        // view to be a ConstraintLayout.
        when (caseIndex) {
            0 -> AmountView.onKeyboardVisibilityChanged(view, flag, target as AmountView)
            1 -> MonthlyAmountView.checkKeyboardVisibility(view, flag, target as MonthlyAmountView)
            2 -> STPEditAmountView.checkKeyboardVisibility(view, flag, target as STPEditAmountView)
            else -> MFCurrentSTPEditFragment.onKeyboardVisibilityChanged(view as ConstraintLayout, flag, target as MFCurrentSTPEditFragment)
        }
    }
}
