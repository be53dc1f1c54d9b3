/*
 * Accepts a Flexi maximum amount for a basket row: an amount within the scheme's maximum is passed
 * to updateAmount with FlexiMaxAmount, and one above it only asks the adapter to rebind the row.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import com.elsavo.mutualfund.scenes.investment.enumeration.MFAmountType
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType

internal class BasketViewHolderBind16Max(
    private val mfScheme: MFScheme,
    private val holder: MFInvestmentBasketRVAdapter.BasketViewHolder,
    private val mfCartItem: MFCartItem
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
            // The safe call skips the rebind when the holder is detached; otherwise the adapter's
            // bind code redraws the row.
            holder.bindingAdapter?.notifyItemChanged(holder.absoluteAdapterPosition)
        }
    }

}
