/*
 * Wraps one of two static MonthlyAmountView routines as a Runnable so it can be posted. caseIndex
 * 0 picks the keyboard variant and any other value picks the plain set-amount variant; target,
 * counter and event are passed through as given.
 */
package com.elsavo.customviews

import com.elsavo.equity.scenes.common.EditTextBackEvent
import kotlin.jvm.internal.Ref

// Runs the MonthlyAmountView post action selected by caseIndex.
class MonthlyAmountRunnable(val target: MonthlyAmountView, val counter: Ref.IntRef, val event: EditTextBackEvent, val caseIndex: Int) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> MonthlyAmountView.selectEndAfterKeyboardSetAmount(target, counter, event)
            else -> MonthlyAmountView.selectEndAfterSetAmount(target, counter, event)
        }
    }
}
