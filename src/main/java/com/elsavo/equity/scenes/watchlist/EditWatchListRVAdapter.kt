/*
 * Shows a watch list's instruments with a checkbox per row and keeps the checked items for the
 * host. The adapter owns watchList and selectedItems. Each view holder receives that same
 * selectedItems list on bind, adds or removes its item there when the user taps its checkbox, and
 * then reports the new state through onItemChecked. The selectAll flag only changes how rows are
 * drawn: it checks every box without adding items to selectedItems, and it applies from the next
 * rebind because setSelectAll does not notify.
 */
package com.elsavo.equity.scenes.watchlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.EditWatchlistBinding
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.utils.Utils

@StabilityInferred(parameters = 0)
class EditWatchListRVAdapter(
     private var watchList: List<WatchList>,
     private val onItemClick: () -> Unit,
    private val onItemChecked: (isChecked: Boolean) -> Unit
    ) :
    RecyclerView.Adapter<EditWatchListRVAdapter.WatchListViewHolder>() {
    /**
     * Shared mutable list: view holders change it in place, and getSelectedList and
     * getSelectedItems both return this same instance.
     */
    private var selectedItems: MutableList<WatchList> = mutableListOf()
    private var selectAll: Boolean = false

    fun setSelectAll(selectAll: Boolean) {
        this.selectAll = selectAll
    }

    fun setSelectedList(list: List<WatchList>){
        // Copies the given list, so later taps leave the caller's list unchanged.
        selectedItems = list.toMutableList()
        notifyDataSetChanged()
    }

    fun getList() : List<WatchList> = watchList

    fun getSelectedList() : MutableList<WatchList> = selectedItems

    fun setData(list: List<WatchList>) {
        watchList = list
        notifyDataSetChanged()
    }

    fun getSelectedItems(): MutableList<WatchList> {
        return selectedItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchListViewHolder {
        val itemBinding =
            EditWatchlistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WatchListViewHolder(itemBinding, onItemChecked)
    }

    override fun getItemCount(): Int = watchList.size

    override fun onBindViewHolder(holder: WatchListViewHolder, position: Int) {
        holder.bind(watchList[position], selectAll, selectedItems)
    }

    @StabilityInferred(parameters = 0)
    class WatchListViewHolder(
        private val binding: EditWatchlistBinding,
        private val onItemChecked: (isChecked: Boolean) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {


        /**
         * For the Cds and Nfo segments, the exchange column shows the segment value; for every
         * other segment it shows item.exchange.
         */
        private fun getExchangeName(item: WatchList): String {
            return when (item.segment) {
                EQSegment.Cds, EQSegment.Nfo -> item.segment.value
                else -> item.exchange
            }
        }

        /**
         * contains and remove rely on WatchList equality, and the contains check keeps an item
         * from being added twice.
         */
        private fun updateSelection(item: WatchList, isChecked: Boolean, selectedItems: MutableList<WatchList>) {
            if (isChecked) {
                if (!selectedItems.contains(item)) {
                    selectedItems.add(item)
                }
            } else {
                selectedItems.remove(item)

            }
        }
        fun bind(item: WatchList,selectAll: Boolean, selectedItems: MutableList<WatchList>) {
            itemView.tag = item
            binding.tvSymbol.text = item.symbol
            binding.tvExchange.text = getExchangeName(item)
            // The color is derived from the text just set, so it follows whatever getExchangeName
            // returned.
            binding.tvExchange.setColor(Utils.getExchangeTextColor(binding.tvExchange.text.toString()))
            // Set while a recycled view may still carry the previous listener; that listener's
            // isPressed check keeps this programmatic change from touching the selection.
            binding.itemCheckbox.isChecked = (selectAll || selectedItems.contains(item))
            // Only react to user taps, not to programmatic checks during binding
            binding.itemCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    updateSelection(item, isChecked, selectedItems)
                    // Unchecking a row that is checked only because of selectAll removes nothing
                    // from selectedItems, yet false is still reported.
                    onItemChecked(isChecked)
                }
            }

        }
    }
}
