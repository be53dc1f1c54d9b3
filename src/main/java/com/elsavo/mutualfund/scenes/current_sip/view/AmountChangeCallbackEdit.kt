/*
 * Validates each amount typed into an STP amount view. The value is first stored as the model's
 * stp.changedAmount, whether or not it is in range. It is then checked against maxAmount as the
 * upper bound and amount as the lower bound. For example, with bounds 500 and 10000, 20000 shows
 * the max error, 100 shows the min error, and 500 or 10000 clears the error.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import com.fiadvisor.R
import com.elsavo.customviews.STPAmountView
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSTPCreateViewModel
import com.elsavo.utils.Utils

class AmountChangeCallbackEdit(
    val model: MFCurrentSTPCreateViewModel,
    val maxAmount: Double,
    val view: STPAmountView,
    val fragment: MFCurrentSTPCreateFragment,
    val amount: Double
) : (Double) -> Unit {
    override fun invoke(it: Double) {
        model.stp.changedAmount = it
        if (it > maxAmount) {
            val message = fragment.requireContext().getString(R.string.mf_error_max_amount).format(
                Utils.getRupeeFormattedString(
                    fragment.requireContext(),
                    maxAmount
                )
            )
            view.showError(message)
        } else if (it < amount) {
            val message = fragment.getString(R.string.mf_error_min_amount).format(
                Utils.getRupeeFormattedString(
                    fragment.requireContext(),
                    amount
                )
            )
            view.showError(message)
        } else {
            view.hideError()
        }
    }
}
