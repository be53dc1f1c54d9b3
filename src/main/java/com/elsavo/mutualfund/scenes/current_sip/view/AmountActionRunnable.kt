package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.customviews.AmountView
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentCreateSWPViewModel

import kotlin.jvm.internal.Ref

/**
 * amountRef is a shared Ref.DoubleRef box, so the check reads its current element.
 */
class AmountActionRunnable(
    val amountView: AmountView,
    val viewModel: MFCurrentCreateSWPViewModel,
    val amountRef: Ref.DoubleRef,
    val actionType: Int
) : Runnable {
    override fun run() {
        // Only 0 runs the initialize check. Every other value runs the observe check.
        if (actionType == 0) {
            MFSWPCreateFragmentInitializeSWPAmountCheck.runAmountCheck(amountView, viewModel, amountRef)
        } else {
            MFSWPCreateFragmentObserveLiveDataAmountCheck.runAmountCheck(amountView, viewModel, amountRef)
        }
    }
}
