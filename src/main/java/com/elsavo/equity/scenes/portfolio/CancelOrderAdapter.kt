/*
 * Shows a selectable list of transactions in a RecyclerView, with a select-all header at position
 * 0 followed by one row per transaction. The adapter owns the selection list and the selectAll
 * flag, and hands both to the holders on each bind. The holders change them from their checkbox
 * listeners, then call back into the adapter, which sets the flag and calls notifyDataSetChanged
 * so every row re-renders its checkbox from the shared state. Only transactions whose status is
 * PENDING can be selected.
 */
package com.elsavo.equity.scenes.portfolio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ExitPositionBinding
import com.elsavo.databinding.ItemSelectExitPositionBinding
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

class CancelOrderAdapter(private var watchList: List<Transaction>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_HEAD = -1
    private val TYPE_LIST = -2
    /**
     * The current selection, shared by reference with the header and every row holder, which add
     * and remove entries directly.
     */
    private var items = mutableListOf<Transaction>()
    var selectAll = false

    val selectedList: MutableList<Transaction>
        get() {
            return items
        }

    fun clearSelectedList() {
        items.clear()
    }

    override fun getItemCount(): Int {

        return watchList.size.let {
            // One extra slot for the header, but no header at all when there are no transactions:
            // 3 transactions give 4 rows, and 0 give 0.
            if (it > 0) it + 1 else 0
        }
    }

    override fun getItemViewType(position: Int) = if (position == 0) TYPE_HEAD else TYPE_LIST


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // List rows are shifted by one for the header, so position 1 binds watchList[0].
            when (holder) {
                is ViewHolder -> holder.bind(
                    onSelectAll = { selectAll = it; notifyDataSetChanged() },
                    selectAll, watchList[position - 1], selectedList
                )
                is HeaderHolder -> holder.bind(
                    items,
                    watchList,
                    selectAll
                ) { selectAll = it; notifyDataSetChanged() }
            }
        } catch (e: Exception) {
            // An exception during binding is logged and swallowed, which can leave that row partly
            // bound.
            CrashlyticsUtils.logHandledException(e)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        // getItemViewType only returns TYPE_HEAD or TYPE_LIST, so the fallback branch throws for
        // any other value.
        return when (viewType) {
            TYPE_LIST -> {
                val binding = ExitPositionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolder(watchList, binding)
            }
            TYPE_HEAD -> {
                val binding = ItemSelectExitPositionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HeaderHolder(watchList, binding)
            }
            else -> throw ClassCastException("Unknown viewType ${viewType}")
        }
    }


    fun setData(list: List<Transaction>) {
        // Replaces the list without touching the selection in items; clearSelectedList resets that
        // separately.
        watchList = list
        notifyDataSetChanged()
    }

    class HeaderHolder(
        private var watchList: List<Transaction>,
        private val binding: ItemSelectExitPositionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // Selects all pending transactions of the watchList, or clears the selection.

        fun bind(
            myItems: MutableList<Transaction>,
            watchList: List<Transaction>,
            selectAll: Boolean,
            onSelectAll: (Boolean) -> Unit
        ) {

            // The header checkbox is only forced off here, never on, so it stays checked while
            // selectAll is true and clears once a row uncheck resets the flag.
            if (!selectAll) binding.selectAll.isChecked = false
            binding.selectAll.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setOnCheckedChangeListener
                myItems.clear()

                if (isChecked) {
                    // With statuses PENDING, EXECUTED, PENDING, checking the header leaves the two
                    // PENDING transactions selected.
                    myItems.addAll(watchList.filter { it.status == "PENDING" })
                }
                onSelectAll(isChecked)
            }
        }

    }

    class ViewHolder(
        private var watchList: List<Transaction>,
        private val binding: ExitPositionBinding
    ) : RecyclerView.ViewHolder(binding.root) {


        // If any checkbox is unchecked, selectAll will also be unchecked.

        fun bind(
            onSelectAll: (Boolean) -> Unit,
            selectAll: Boolean,
            itemObj: Transaction,
            selectedList: MutableList<Transaction>
        ) {
            // NFO and CDS rows show the segment's value as the exchange label; other segments show
            // the transaction's exchange.
            val exchangeType =
                if (itemObj.segment != EQSegment.Nfo && itemObj.segment != EQSegment.Cds) itemObj.exchange
                else itemObj.segment.value
            binding.tvExchange.text = exchangeType
            binding.tvExchange.setColor(Utils.getExchangeTextColor(exchangeType))
            itemView.tag = itemObj
            binding.tvSymbol.text = itemObj.symbol
            binding.tvCompanyName.text = itemObj.companyName
            binding.tvHoldings.run {
                if (itemObj.quantity != 0) {
                    visible()
                    Utils.setDrawable(context, this, R.drawable.ic_icon_red)
                    text = itemObj.quantity.toString()
                } else gone()
            }

            val valueColor = Utils.getColorBasedOnChangePercent(itemObj.price)
            binding.tvPriceValue.show()
            binding.tvPriceValue.setColor(valueColor)
            // CDS prices use the four-digit formatter inside the no-space rupee string; other
            // segments use the rupee decimal formatter.
            binding.tvPriceValue.text =
                if (itemObj.segment == EQSegment.Cds) binding.tvPriceValue.context.getString(R.string.eq_rupees_formatter_no_space)
                    .format(Utils.getFourDigitFormattedString(itemObj.price)) else Utils.getRupeeFormattedDecimalString(
                    binding.tvPriceValue.context, itemObj.price
                )

            // The checkbox is rebuilt from shared state on each bind. Non-PENDING rows are always
            // unchecked and disabled. PENDING rows are checked under select-all, or otherwise when
            // an entry in selectedList has the same orderId.
            if (selectAll) {
                if (itemObj.status == "PENDING") {
                    binding.itemCheckbox.isEnabled = true
                    if (!binding.itemCheckbox.isChecked) binding.itemCheckbox.isChecked = true
                } else {
                    binding.itemCheckbox.isChecked = false
                    binding.itemCheckbox.isEnabled = false
                }
            } else {
                if (itemObj.status == "PENDING") {
                    binding.itemCheckbox.isEnabled = true

                    if (selectedList.isNotEmpty()) {
                        val matchedItem = selectedList.filter { it.orderId == itemObj.orderId }
                        binding.itemCheckbox.isChecked = matchedItem.isNotEmpty()
                    } else binding.itemCheckbox.isChecked = false
                } else {
                    binding.itemCheckbox.isChecked = false
                    binding.itemCheckbox.isEnabled = false
                }
            }

            // The listener is replaced after the state above is set, and the isPressed guard keeps
            // those programmatic changes from adding or removing entries.
            binding.itemCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setOnCheckedChangeListener
                if (isChecked) selectedList.add(itemObj) else {
                    // Unchecking a row clears selectAll and rebinds every row, which unchecks the
                    // header through its bind.
                    onSelectAll(false)
                    selectedList.remove(itemObj)
                }
            }
        }
    }
}
