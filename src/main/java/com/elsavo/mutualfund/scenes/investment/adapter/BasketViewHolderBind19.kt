/*
 * Accepts an amount for a basket row: an amount within the scheme's maximum reaches updateAmount
 * as an Alert SIP with SchemeAmount, and any larger amount only makes the adapter rebind the row.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import com.elsavo.mutualfund.scenes.investment.enumeration.MFAmountType
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType

internal class BasketViewHolderBind19(
    private val mfScheme: MFScheme,
    private val holder: MFInvestmentBasketRVAdapter.BasketViewHolder,
    private val mfCartItem: MFCartItem
) : Function1<Double, Unit> {

    override fun invoke(investment: Double) {
        if (investment <= mfScheme.maximumInvestment) {
            // The final argument is true exactly when the step-up checkbox is unchecked, and it is
            // read at the moment the amount arrives.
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
