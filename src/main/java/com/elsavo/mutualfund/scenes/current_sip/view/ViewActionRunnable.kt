package com.elsavo.mutualfund.scenes.current_sip.view

import android.net.Uri

import com.elsavo.customviews.AmountView
import com.elsavo.databinding.ViewTablyoutViewpagerPendingpaymentBinding
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSWPViewModel

import kotlin.jvm.internal.Ref

/**
 * The types of target, source and holder depend on actionType. A mismatch throws
 * ClassCastException when run() executes, not at construction.
 */
class ViewActionRunnable(
    val target: Any,
    val actionType: Int,
    val source: Any,
    val holder: Any
) : Runnable {
    override fun run() {
        when (actionType) {
            // 0 and 1 run different max-amount checks. Every other value opens the deep link.
            0 -> MFCurrentSWPEditFragmentInitializeSWPAmountCheck.showMaxAmountError(
                target as AmountView,
                source as MFCurrentSWPViewModel,
                holder as Ref.DoubleRef
            )
            1 -> MFCurrentSWPEditFragmentSetFrequencyAmountCheck.showMaxAmountError(
                target as AmountView,
                source as MFCurrentSWPViewModel,
                holder as Ref.DoubleRef
            )
            else -> MFSystematicPlanContainerFragment.handleDeepLinkUri(
                (target as Uri),
                (source as ViewTablyoutViewpagerPendingpaymentBinding),
                (holder as MFSystematicPlanContainerFragment)
            )
        }
    }
}
