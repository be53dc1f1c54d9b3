/*
 * Accepts an amount for a basket row: up to the scheme's maximum it is sent to updateAmount as a
 * Regular SIP with SchemeAmount, and above it the adapter rebinds the row instead.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import com.elsavo.mutualfund.scenes.investment.enumeration.MFAmountType
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType

internal class BasketViewHolderBind28(
    private val mfScheme: MFScheme,
    private val mfCartItem: MFCartItem,
    private val holder: MFInvestmentBasketRVAdapter.BasketViewHolder
)  : Function1<Double, Unit> {

    override fun invoke(investment: Double) {
        // Equal to the maximum still passes: with a maximum of 100000, 100000 is sent and 100001
        // is not.
        if (investment <= mfScheme.maximumInvestment) {
            holder.updateAmount(
                mfCartItem.selectedInvestmentType,
                investment,
                MFSIPType.Regular,
                MFAmountType.SchemeAmount,
                !holder.binding.ilStepupSip.cbInvestmentType.isChecked
            )
        } else {
            holder.bindingAdapter?.notifyItemChanged(holder.absoluteAdapterPosition)
        }
    }

}
