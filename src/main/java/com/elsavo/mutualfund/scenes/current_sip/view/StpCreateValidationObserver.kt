package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.databinding.FragmentCurrentStpEditBinding
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSTPCreateViewModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.utils.CrashlyticsUtils

class StpCreateValidationObserver(
    val model: MFCurrentSTPCreateViewModel,
    private val binding: FragmentCurrentStpEditBinding
) : (MFEvent<Boolean>?) -> Unit {
    /**
     * The Boolean picks the path. True validates only the installment count for a new STP. False
     * also validates the entered amount against the view's maximum.
     */
    override fun invoke(it: MFEvent<Boolean>?) {
        it?.contentIfNotHandled?.let { transferDate ->
            try {
                if (transferDate) {
                    model.validateStpCreate(binding.installmentEdit.editTotalInstallments.text.toString())
                } else {
                    model.validateStpEdit(binding.tvMonthlyAmountValue.getAmountValue(), binding.tvMonthlyAmountValue.maxAmount,binding.installmentEdit.editTotalInstallments.text.toString())
                }
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }
}
