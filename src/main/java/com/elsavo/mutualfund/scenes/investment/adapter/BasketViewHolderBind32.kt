/*
 * Accepts an amount for a basket row, taking the SIP type from the given investment scheme rather
 * than a fixed value. An amount within the scheme's maximum goes to updateAmount and may then set
 * mandates, and any larger amount only makes the adapter rebind the row.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import com.elsavo.mutualfund.scenes.investment.enumeration.MFAmountType
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentScheme

internal class BasketViewHolderBind32(
    private val mfScheme: MFScheme,
    private val mfCartItem: MFCartItem,
    private val sipScheme: MFSIPInvestmentScheme,
    private val holder: MFInvestmentBasketRVAdapter.BasketViewHolder
)  : Function1<Double, Unit>{

    override fun invoke(investment: Double) {
        if (investment <= mfScheme.maximumInvestment) {
            holder.updateAmount(
                mfCartItem.selectedInvestmentType,
                investment,
                sipScheme.sipType,
                MFAmountType.SchemeAmount,
                !holder.binding.ilStepupSip.cbInvestmentType.isChecked
            )
            // Mandates are set only when the cart item has a SIP date and only after updateAmount;
            // the row position, amount and date converted with toInt are passed.
            mfCartItem.sipDate?.let {
                holder.listener.setMandates(holder.absoluteAdapterPosition, investment, it.toInt())
            }
        } else {
            holder.bindingAdapter?.notifyItemChanged(holder.absoluteAdapterPosition)
        }
    }

}
