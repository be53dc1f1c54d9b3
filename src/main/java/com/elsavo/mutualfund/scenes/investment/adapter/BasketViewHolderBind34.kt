/*
 * Accepts a step-up amount for a basket row: an amount within the scheme's maximum reaches
 * updateAmount as a Stepup SIP with StepUpSipAmount, and any larger amount makes the adapter
 * rebind the row.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import com.elsavo.mutualfund.scenes.investment.enumeration.MFAmountType
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType

internal class BasketViewHolderBind34(
    private val mfScheme: MFScheme,
    private val mfCartItem: MFCartItem,
    private val holder: MFInvestmentBasketRVAdapter.BasketViewHolder
)  : Function1<Double, Unit>{

    override fun invoke(investment: Double) {
        if (investment <= mfScheme.maximumInvestment) {
            // The final argument is the negation of the step-up checkbox's checked state, read
            // when the amount arrives.
            holder.updateAmount(
                mfCartItem.selectedInvestmentType,
                investment,
                MFSIPType.Stepup,
                MFAmountType.StepUpSipAmount,
                !holder.binding.ilStepupSip.cbInvestmentType.isChecked
            )
        } else {
            holder.bindingAdapter?.notifyItemChanged(holder.absoluteAdapterPosition)
        }
    }

}
