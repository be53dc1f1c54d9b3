/*
 * Accepts a Flexi maximum amount for a basket row: an amount within the scheme's maximum reaches
 * updateAmount with FlexiMaxAmount, and any larger amount makes the adapter rebind the row
 * instead.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import com.elsavo.mutualfund.scenes.investment.enumeration.MFAmountType
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType

internal class BasketViewHolderBind40Max(
    private val mfScheme: MFScheme,
    private val mfCartItem: MFCartItem,
    private val holder: MFInvestmentBasketRVAdapter.BasketViewHolder
) : Function1<Double, Unit> {


    override fun invoke(investment: Double) {
        if (investment <= mfScheme.maximumInvestment) {
            holder.updateAmount(
                mfCartItem.selectedInvestmentType,
                investment,
                MFSIPType.Flexi,
                MFAmountType.FlexiMaxAmount,
                !holder.binding.ilStepupSip.cbInvestmentType.isChecked
            )
        } else {
            // A rejected amount is not stored here; the row is rebound at its current position, or
            // skipped if detached.
            holder.bindingAdapter?.notifyItemChanged(holder.absoluteAdapterPosition)
        }
    }

}
