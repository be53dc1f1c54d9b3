package com.elsavo.mutualfund.scenes.current_sip.view

import com.fiadvisor.R
import com.elsavo.customviews.STPAmountView
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSTPCreateViewModel
import com.elsavo.utils.Utils

class AmountChangeCallbackCreate(
    val fragment: MFCurrentSTPCreateFragment,
    val model: MFCurrentSTPCreateViewModel,
    val view: STPAmountView
) : (Double) -> Unit {
    /**
     * Ignored while the fragment is not visible. Then changedAmount stays unchanged and
     * requireContext is never reached.
     */
    override fun invoke(it: Double) {
        if (fragment.isVisible) {
            model.stp.changedAmount = it
            // Both bounds are read from the view on each call, so later changes to minAmount or
            // maxAmount apply at once. Bounds are inclusive.
            if (it > view.maxAmount) {
                val message =
                    fragment.getString(R.string.mf_error_max_amount).format(
                        Utils.getRupeeFormattedString(
                            fragment.requireContext(),
                            view.maxAmount
                        )
                    )
                view.showError(message)
            } else if (it < view.minAmount) {
                val message =
                    fragment.getString(R.string.mf_error_min_amount).format(
                        Utils.getRupeeFormattedString(
                            fragment.requireContext(),
                            view.minAmount
                        )
                    )
                view.showError(message)
            } else {
                view.hideError()
            }
        }
    }
}
