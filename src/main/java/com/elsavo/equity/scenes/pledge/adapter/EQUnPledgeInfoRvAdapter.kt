/*
 * Binds each unpledge detail into a reused pledge-history card, so a list of rows renders as one
 * flat table. The created date and status come from the constructor and are the same on every row;
 * only the pledge number and quantity come from each item. The diff callback treats rows as the
 * same item only when they are the same object instance, and compares their contents with equals.
 * The last row's bottom divider is hidden.
 */
package com.elsavo.equity.scenes.pledge.adapter

import androidx.recyclerview.widget.DiffUtil
import com.fiadvisor.R
import com.elsavo.AdapterX
import com.elsavo.databinding.ItemUnpledgeDetailsBinding
import com.elsavo.equity.scenes.model.EQUnPledgeDetails
import com.elsavo.equity.service.model.enumeration.PledgeStatus
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class EQUnPledgeInfoRvAdapter(
    private val unPledgeCreatedDate: String,
    private val unPledgeStatus: PledgeStatus
) : AdapterX<EQUnPledgeDetails>(ItemUnpledgeDetailsBinding::inflate, DiffCallback) {

    /**
     * Identity check means a refreshed list with new but equal objects is diffed as removals plus
     * insertions, not as unchanged rows.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<EQUnPledgeDetails>() {
        override fun areItemsTheSame(
            oldItem: EQUnPledgeDetails,
            newItem: EQUnPledgeDetails
        ): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: EQUnPledgeDetails,
            newItem: EQUnPledgeDetails
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun ViewHolder.onBind(item: EQUnPledgeDetails) {
        val itemViewBinding = binding as ItemUnpledgeDetailsBinding
        val ctx = itemView.context

        (binding as ItemUnpledgeDetailsBinding).ilUnpledgeHistory.cardView.apply {
            // Removes the card's padding, rounded corners and shadow so that adjacent rows join
            // without gaps.
            useCompatPadding = false
            radius = 0f
            cardElevation = 0f
        }
        (binding as ItemUnpledgeDetailsBinding).ilUnpledgeHistory.apply {
            tvCreatedDate.text = ctx.getString(R.string.eq_pledge_created_date)
            (Utils.getStringInDate((unPledgeCreatedDate)))?.let { tvCreatedDateValue.text = Utils.getDateTimeIn12hoursFormat(it) }
            tvExpiryDateValue.text = ctx.getString(R.string.n_a)
            tvPsinNoValue.text = item.pledgeNo
            tvPledgeType.text = ctx.getString(R.string.eq_pledge_type).uppercase()
            tvPledgeTypeValue.text = ctx.getString(R.string.eq_unpledge)
            tvQuantityValue.text = item.quantity.toString()
            // Status is the single constructor value, so every row shows the same status.
            tvPledgeStatusValue.text = unPledgeStatus.value

            MFUtils.viewGone(listOf(viewHorizontal, viewHorizontal1))
            // Divider is shown for every row except the last one
            (absoluteAdapterPosition != itemCount - 1).let {
                if (it) {
                    viewHorizontal3.visible()
                } else {
                    viewHorizontal3.gone()
                }
            }
        }

    }
}
