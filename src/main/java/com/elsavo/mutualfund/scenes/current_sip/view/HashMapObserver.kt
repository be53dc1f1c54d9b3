package com.elsavo.mutualfund.scenes.current_sip.view

import com.fiadvisor.R
import com.elsavo.databinding.FragmentCurrentStpEditBinding
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSTPCreateViewModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.enumeration.MFSTPMode
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

class HashMapObserver(
    private val binding: FragmentCurrentStpEditBinding,
    private val model: MFCurrentSTPCreateViewModel,
    private val fragment: MFCurrentSTPCreateFragment
) : (MFEvent<HashMap<Double, Double>>?) -> Unit {
    override fun invoke(it: MFEvent<HashMap<Double, Double>>?) {
        it?.contentIfNotHandled?.let {
            // The key is the maximum amount, the value the current amount
            val entry = it.entries.iterator().next()
            val units = entry.value
            val amount = entry.key
            binding.tvMonthlyAmountValue.apply {
                this.amount = units
                this.maxAmount = amount
            }
            // In Edit mode the current amount becomes the minimum. For key 5000 and value 1000,
            // amounts from 1000 to 5000 are accepted. Create mode uses the view's own bounds
            // instead.
            if (model.stpMode == MFSTPMode.Edit) {
                val insertionAmount = fragment.binding.includeInStpTransferLay
                insertionAmount.seperator.visible()
                insertionAmount.tvAvailableAmtUt.visible()
                insertionAmount.tvAmtUntValue.visible()
                model.stp.apply {
                    availableAmt = amount.toString()
                }
                // Without a current STP the available amount and units text is left unset.
                model.stpArgs.currentSTP?.let {
                    val formattedValue = fragment.requireContext()
                        .getString(R.string.mf_avaialble_amt_unt).format(
                            Utils.getRupeeFormattedString(
                                fragment.requireContext(),
                                amount
                            ), it.unitsFormatted
                        )
                    fragment.viewModel.stp.availableAmtUnt = formattedValue
                    insertionAmount.tvAmtUntValue.text = formattedValue
                }
                binding.tvMonthlyAmountValue.callback =
                    AmountChangeCallbackEdit(
                        model,
                        amount,
                        binding.tvMonthlyAmountValue,
                        fragment,
                        units
                    )
            } else {
                binding.tvMonthlyAmountValue.callback =
                    AmountChangeCallbackCreate(fragment, model, binding.tvMonthlyAmountValue)
            }
        }
    }
}
