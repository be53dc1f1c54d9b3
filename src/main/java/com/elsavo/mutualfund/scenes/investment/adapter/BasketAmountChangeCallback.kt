/*
 * Accepts a new amount for one basket row and applies it only when it does not exceed the scheme's
 * maximum investment. An accepted amount is pushed into the row's view holder, the step-up message
 * is rewritten when step-up data is complete, and the mandate is reported with the SIP date. A
 * rejected amount only makes the adapter rebind the row. All state comes from the four constructor
 * objects.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.investment.enumeration.MFAmountType
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentScheme

class BasketAmountChangeCallback(
    private val mfScheme: MFScheme,
    private val mfCartItem: MFCartItem,
    private val sipScheme: MFSIPInvestmentScheme,
    private val viewHolder: MFInvestmentBasketRVAdapter.BasketViewHolder
) : (Double) -> Unit {
    override fun invoke(finalAmount: Double) {
        // The limit is inclusive: with a maximum of 100000, an amount of 100000 is applied, while
        // 100000.01 takes the else branch.
        if (finalAmount <= mfScheme.maximumInvestment) {
            viewHolder.updateAmount(
                mfCartItem.selectedInvestmentType,
                finalAmount,
                sipScheme.sipType,
                MFAmountType.SchemeAmount,
                viewHolder.binding.ilStepupSip.cbInvestmentType.isChecked.not(),
            )

            // The message is rewritten only when the step-up, its percentage and its frequency are
            // all non-null; toInt truncates the percentage, so 12.9 becomes 12.
            sipScheme.stepup?.let { stepUpScheme ->
                stepUpScheme.stepupPercentage?.toInt()?.let { stepupPercentage ->
                    stepUpScheme.stepupFrequency?.let {
                        val frequency = viewHolder.checkFrequency(it.value)
                        val increasedAmount = viewHolder.calculateStepSIP(
                            mfScheme, stepUpScheme, stepupPercentage
                        )
                        viewHolder.binding.ilStepupSip.tvInstallmentAmount.setText(
                            viewHolder.context.getString(
                                R.string.amount_increase_message,
                                frequency,
                                increasedAmount
                            )
                        )
                    }
                }
            }
            // The listener hears of the new amount only when a SIP date is set, and it receives
            // that date as an Int.
            mfCartItem.sipDate?.let {
                viewHolder.listener.setMandates(
                    viewHolder.absoluteAdapterPosition, finalAmount, it.toInt()
                )
            }
        } else {
            // Neither updateAmount nor setMandates runs here. If the holder has no binding
            // adapter, the safe call does nothing.
            viewHolder.bindingAdapter?.notifyItemChanged(viewHolder.absoluteAdapterPosition)
        }
    }
}
