/*
 * Compares two Exchange lists for DiffUtil during IndicesAdapter.updateData. Rows count as the
 * same item when their scripToken matches, and as unchanged when index value, change and percent
 * change all match.
 */
package com.elsavo.equity.scenes.common.dialog

import androidx.recyclerview.widget.DiffUtil
import com.elsavo.equity.scenes.model.Exchange

class IndicesDiffCallback(

    private val oldList: List<Exchange>,
    private val newList: List<Exchange>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].scripToken == newList[newItemPosition].scripToken
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // The exchange field is compared too, so a row whose numbers are unchanged is still
        // rebound if that field differs.
        return oldItem.indexValue == newItem.indexValue &&
                oldItem.change == newItem.change &&
                oldItem.percentChange == newItem.percentChange &&
                oldItem.exchange == newItem.exchange
    }
}
