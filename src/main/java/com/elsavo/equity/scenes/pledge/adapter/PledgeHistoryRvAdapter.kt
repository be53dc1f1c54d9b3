/*
 * Shows a paged history of pledge and unpledge requests from a list that the adapter owns.
 * setPledgeList replaces the whole list and redraws it; updatePledgeList appends a page and
 * reports only the inserted range. Each view holder fills one row. For unpledge rows it can show a
 * cancel button when the status is Initiated, and it makes the row tappable when the row has
 * unpledge details. Both actions go to one callback, and its boolean is true for cancel and false
 * for opening details.
 */
package com.elsavo.equity.scenes.pledge.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.ItemPledgeHistoryBinding
import com.elsavo.equity.scenes.model.Pledge
import com.elsavo.equity.service.model.enumeration.PledgeRequestType
import com.elsavo.equity.service.model.enumeration.PledgeStatus
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import java.util.Locale

class PledgeHistoryRvAdapter(
    private val callback: (pledge: Pledge, isFromListScreen: Boolean) -> Unit
) : RecyclerView.Adapter<PledgeHistoryRvAdapter.PledgeHistoryViewHolder>() {

    /**
     * Each holder gets the adapter's callback when it is created, so all rows report to the same
     * lambda.
     */
    class PledgeHistoryViewHolder(
        private val itemViewBinding: ItemPledgeHistoryBinding,
        val callback: (pledge: Pledge, isFromListScreen: Boolean) -> Unit
    ) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(item: Pledge) {
            itemViewBinding.apply {

                //=========== For creation Date =============//
                (Utils.getStringInDate((item.date)))?.let {
                    tvCreatedDateValue.text = Utils.getDateTimeIn12hoursFormat(it)
                }

                //=========== For Pledge SIN No =============//

                tvPsinNoValue.text = item.pledgeNo

                //=========== For Quantity =============//
                tvQuantityValue.text = item.quantity.toString()

                //=========== For Pledge Type =============//
                if (item.pledgeType.value.isNotEmpty()) {
                    tvPledgeTypeValue.text =
                        item.pledgeType.value.capitalize(Locale.ROOT)
                }

                //=========== For Expiry Date =============//
                if (item.expiryDate.isNullOrEmpty()) {
                    tvExpiryDateValue.text = "N/A"
                } else {
                    (Utils.getStringInDate((item.expiryDate)))?.let {
                        tvExpiryDateValue.text = Utils.getDateFormatted(it)
                    }
                }

                //=========== For Pledge Status =============//
                tvPledgeStatusValue.text = item.status.value

                //=========== For Cancel Unpledge Button =============//
                if (item.pledgeType == PledgeRequestType.Unpledge) {
                    if (item.status == PledgeStatus.Initiated) {
                        tvCancelUnpledge.visible()
                        tvCancelUnpledge.setOnClickListener {
                            // true tells the callback this is a cancel request.
                            callback.invoke(item, true)
                        }
                    } else {
                        tvCancelUnpledge.gone()
                    }
                    if (item.unpledgeDetails.isNotEmpty()) {
                        ivNext.visible()
                        root.setOnClickListener {
                            // false tells the callback to open the unpledge details.
                            callback.invoke(item, false)
                        }
                    } else {
                        ivNext.gone()
                        root.setOnClickListener(null)
                    }
                } else {
                    tvCancelUnpledge.gone()
                    ivNext.gone()
                    root.setOnClickListener(null)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return pledgeList.size
    }


    /**
     * Copies of the passed lists' elements are kept here, so later changes to a caller's list
     * object are not seen.
     */
    private var pledgeList = mutableListOf<Pledge>()
    fun setPledgeList(list: List<Pledge>) {
        pledgeList.clear()
        pledgeList.addAll(list)
        // Full refresh, because the replacement may differ from the old list anywhere.
        notifyDataSetChanged()
    }

    fun updatePledgeList(paginatedList: List<Pledge>) {
        // With 20 rows and a page of 10, positions 20 to 29 are reported as inserted and the
        // existing rows are not rebound.
        val previousIndex = pledgeList.size
        pledgeList.addAll(paginatedList)
        notifyItemRangeInserted(previousIndex, paginatedList.size)
    }

    override fun onBindViewHolder(holder: PledgeHistoryViewHolder, position: Int) {
        val pledge = pledgeList[position]
        holder.bind(pledge)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PledgeHistoryViewHolder {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding = ItemPledgeHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PledgeHistoryViewHolder(binding, callback)
    }
}
