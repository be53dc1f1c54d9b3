/*
 * Shows a checklist of portfolio positions to exit. A header row with a select-all checkbox sits
 * at position 0, and each Portfolio gets its own row below it. The selection is one mutable list
 * that the header fills or clears and that each row adds to or removes from when its checkbox is
 * pressed. Either holder can change isSelectAll through a callback, and the adapter then rebinds
 * every row so the checkboxes agree.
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
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

class ExitPositionAdapter(
    private var watchList: List<Portfolio>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_HEAD = -1
    private val TYPE_LIST = -2
    /**
     * The selection list is shared by reference with every bound holder, and getSelectedList
     * returns this same instance, so changes made by a caller show up in the rows.
     */
    private var myItem: MutableList<Portfolio> = arrayListOf()
    /**
     * Becomes true only when the header box is pressed on, and unchecking any single row resets it
     * to false.
     */
    var isSelectAll: Boolean = false

    override fun getItemCount(): Int {

        // The header is counted only when there is data, for example 3 positions give 4 rows and
        // no positions give 0 rows, so an empty list shows no header at all.
        val size = watchList.size
        return if (size > 0) {
            size + 1 // For Header
        } else {
            size // For no data view
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the header, so row data is offset by one everywhere else.
        return if (position == 0) { // Header View for position 0
            TYPE_HEAD
        } else {
            TYPE_LIST // List Item for all other positions
        }
    }

    fun getSelectedList(): MutableList<Portfolio> {
        return myItem
    }

    fun clearSelectedList(){
        myItem.clear()
    }

    /**
     * Exceptions raised while binding are logged rather than thrown, which leaves that row showing
     * whatever it held before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (holder) {
                is ViewHolder -> holder.bind({
                    isSelectAll = it
                    // Rebinding every row makes each checkbox reflect the new select-all state.
                    notifyDataSetChanged()
                }, isSelectAll, watchList[position - 1], getSelectedList())

                is HeaderHolder -> holder.bind(isSelectAll, myItem, watchList) {
                    isSelectAll = it
                    notifyDataSetChanged()
                }
            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {

            TYPE_HEAD -> {
                val headerBinding = ItemSelectExitPositionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                HeaderHolder(watchList, headerBinding)
            }

            TYPE_LIST -> {
                val itemViewBinding =
                    ExitPositionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(watchList, itemViewBinding)
            }

            else -> {
                // Only the two constants returned by getItemViewType can reach this method.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }

    fun setData(watchList: List<Portfolio>) {
        // Only the positions are replaced here, and the selection list is left as it was.
        this.watchList = watchList
        notifyDataSetChanged()
    }

    class ViewHolder(
        private var watchList: List<Portfolio>,
        private val binding: ExitPositionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            result: (Boolean) -> Unit,
            isSelectAll: Boolean,
            snapshot: Portfolio,
            duplicate: MutableList<Portfolio>,
        ) {
            // NFO and CDS positions show the segment value in the exchange slot, while all others
            // show the exchange. The text colour is then chosen from whichever string is shown.
            val exchange = when (snapshot.segment) {
                EQSegment.Nfo -> snapshot.segment.value
                EQSegment.Cds -> snapshot.segment.value
                else -> snapshot.exchange
            }
            binding.tvExchange.text = exchange

            val color = Utils.getExchangeTextColor(exchange)
            binding.tvExchange.setColor(color)
            itemView.tag = snapshot

            binding.tvSymbol.text = snapshot.symbol
            binding.tvCompanyName.text = snapshot.companyName

            // With select-all on, the box is forced checked. Otherwise it is checked only when the
            // selection holds an element equal to this snapshot by equals.
            if (isSelectAll) {
                if (binding.itemCheckbox.isChecked.not()) binding.itemCheckbox.isChecked = true
            } else {
                if (duplicate.isNotEmpty()) {
                    val res = ArrayList<Portfolio>()
                    for (item in duplicate) {
                        if (item == snapshot) {
                            res.add(item)
                        }
                    }
                    binding.itemCheckbox.isChecked = res.isNotEmpty()
                } else {
                    binding.itemCheckbox.isChecked = false
                }
            }


            // Pressing the box adds to or removes from the shared selection. Setting isChecked
            // from code, as above, does not count as a press and is ignored by the isPressed
            // guard.
            binding.itemCheckbox.setOnCheckedChangeListener { p0, p1 ->
                if (p0.isPressed.not()) return@setOnCheckedChangeListener
                if (p1)
                    duplicate.add(snapshot)
                else {
                    // Unchecking one row clears select-all through the adapter's callback, which
                    // also rebinds all rows.
                    result.invoke(false)
                    duplicate.remove(snapshot)
                }
            }

            binding.tvHoldings.apply {
                // A zero quantity hides the holdings label.
                if (snapshot.quantity != 0) {
                    visible()
                    Utils.setDrawable(context, this, R.drawable.ic_icon_red)
                    text = snapshot.quantity.toString()
                } else {
                    gone()
                }
            }

            // The colour comes from lastTradedPrice. CDS prices use the four-digit format inside
            // the rupee string, and other segments use the rupee decimal formatter.
            Utils.getColorBasedOnChangePercent(snapshot.lastTradedPrice).run {
                binding.tvPriceValue.apply {
                    show()
                    setColor(this@run)
                    text =
                        if (snapshot.segment == EQSegment.Cds) {
                            String.format(
                                context.getString(R.string.eq_rupees_formatter_no_space),
                                Utils.getFourDigitFormattedString(snapshot.lastTradedPrice)
                            )
                        } else {
                            Utils.getRupeeFormattedDecimalString(
                                context,
                                snapshot.lastTradedPrice
                            )
                        }
                }
            }
        }
    }

    class HeaderHolder(
        private var watchList: List<Portfolio>,
        private val binding: ItemSelectExitPositionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            isSelectAll: Boolean,
            myItems: MutableList<Portfolio>,
            watchList: List<Portfolio>,
            onSelectAll: (Boolean) -> Unit,
        ) {
            // This only ever unchecks the box. When select-all is on, the checked state set by the
            // user's press is kept.
            if (isSelectAll.not()) binding.selectAll.isChecked = false
            binding.selectAll.setOnCheckedChangeListener { p0, p1 ->
                if (p0.isPressed.not()) return@setOnCheckedChangeListener
                // Each press rebuilds the selection: it is cleared first, then refilled with every
                // position when checked, for example a press on with 5 positions gives 5 items and
                // a press off gives 0.
                myItems.clear()
                if (p1) myItems.addAll(watchList)
                onSelectAll.invoke(p1)
            }
        }
    }
}
