/*
 * Accepts an amount for a basket row: an amount within the scheme's maximum reaches updateAmount
 * as an Alert SIP with SchemeAmount, and any larger amount only makes the adapter rebind the row.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import com.elsavo.mutualfund.scenes.investment.enumeration.MFAmountType
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType

internal class BasketViewHolderBind43(
    private val mfScheme: MFScheme,
    private val mfCartItem: MFCartItem,
    private val holder: MFInvestmentBasketRVAdapter.BasketViewHolder
) : Function1<Double, Unit> {


    override fun invoke(investment: Double) {
        // The limit is inclusive: with a maximum of 10000, 10000 is sent on and 10000.01 rebinds
        // the row.
        if (investment <= mfScheme.maximumInvestment) {
            holder.updateAmount(
                mfCartItem.selectedInvestmentType,
                investment,
                MFSIPType.Alert,
                MFAmountType.SchemeAmount,
                !holder.binding.ilStepupSip.cbInvestmentType.isChecked
            )
        } else {
            holder.bindingAdapter?.notifyItemChanged(holder.absoluteAdapterPosition)
        }
    }

}
