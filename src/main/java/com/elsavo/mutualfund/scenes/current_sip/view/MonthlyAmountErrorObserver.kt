/*
 * Shows an event's monthly-amount error message on the bound monthly amount view. A null event, or
 * null contentIfNotHandled, leaves the view unchanged.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.databinding.FragmentCurrentStpEditBinding
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent

class MonthlyAmountErrorObserver(
    private val binding: FragmentCurrentStpEditBinding
) : (MFEvent<String>?) -> Unit {
    override fun invoke(it: MFEvent<String>?) {
        it?.contentIfNotHandled?.let {
            binding.tvMonthlyAmountValue.showError(it)
        }
    }
}
