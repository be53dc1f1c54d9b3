/*
 * Accepts an amount entered for a basket row: an amount up to the scheme's maximum goes to the
 * holder's updateAmount tagged Flexi and FlexiAmount, and a larger one makes the adapter rebind
 * the row instead.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import com.elsavo.mutualfund.scenes.investment.enumeration.MFAmountType
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType

internal class BasketViewHolderBind15(
    private val mfScheme: MFScheme,
    private val holder: MFInvestmentBasketRVAdapter.BasketViewHolder,
    private val mfCartItem: MFCartItem
) : Function1<Double, Unit> {

    override fun invoke(investment: Double) {
        // The limit is inclusive: with a maximum of 50000, 50000 is accepted and 50000.01 triggers
        // the rebind.
        if (investment <= mfScheme.maximumInvestment) {
            holder.updateAmount(
                mfCartItem.selectedInvestmentType,
                investment,
                MFSIPType.Flexi,
                MFAmountType.FlexiAmount,
                !holder.binding.ilStepupSip.cbInvestmentType.isChecked
            )
        } else {
            holder.bindingAdapter?.notifyItemChanged(holder.absoluteAdapterPosition)
        }
    }

}
