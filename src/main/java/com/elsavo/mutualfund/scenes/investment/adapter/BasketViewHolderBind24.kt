/*
 * Accepts an amount for a basket row: an amount within the scheme's maximum reaches updateAmount
 * as a Regular SIP with SchemeAmount, and any larger amount makes the adapter rebind the row
 * instead.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import com.elsavo.mutualfund.scenes.investment.enumeration.MFAmountType
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType

internal class BasketViewHolderBind24(
    private val mfScheme: MFScheme,
    private val holder: MFInvestmentBasketRVAdapter.BasketViewHolder,
    private val mfCartItem: MFCartItem
) : Function1<Double, Unit> {

    override fun invoke(investment: Double) {
        if (investment <= mfScheme.maximumInvestment) {
            holder.updateAmount(
                mfCartItem.selectedInvestmentType,
                investment,
                MFSIPType.Regular,
                MFAmountType.SchemeAmount,
                !holder.binding.ilStepupSip.cbInvestmentType.isChecked
            )
        } else {
            // Nothing is passed on for a rejected amount; the row is rebound at its current
            // adapter position.
            holder.bindingAdapter?.notifyItemChanged(holder.absoluteAdapterPosition)
        }
    }

}
