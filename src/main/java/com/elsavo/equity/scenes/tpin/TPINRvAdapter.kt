/*
 * Shows portfolio holdings as checkbox rows and reports each tick or untick to the callback given
 * at construction. setData replaces the adapter's own copy of the list. Each bound row then finds
 * its holding again through the position stored in the checkbox tag, and the callback receives
 * that holding's symbol, exchange and new checked state.
 */
package com.elsavo.equity.scenes.tpin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.TpinItemBinding
import com.elsavo.equity.scenes.common.setCompoundDrawableStart
import com.elsavo.equity.scenes.model.EQTPINPortfolioBook

class TPINRvAdapter(private val callback: (String, String, Boolean) -> Unit) :
    RecyclerView.Adapter<TPINRvAdapter.TPINViewHolder>() {

    private val holdings = ArrayList<EQTPINPortfolioBook>()

    fun setData(holdings: List<EQTPINPortfolioBook>) {
        this.holdings.clear()
        this.holdings.addAll(holdings)
        notifyDataSetChanged()
    }

    inner class TPINViewHolder(
        private val binding: TpinItemBinding,
        private val callback: (String, String, Boolean) -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Uses the tag set in bind as an index into holdings. It only reports the change and does
         * not update the holding's selected flag.
         */
        val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { it, isChecked ->
            val index = it.tag as Int
            holdings[index].run {
                callback.invoke(portfolio.symbol, portfolio.exchange, isChecked)
            }
        }

        fun bind(item: EQTPINPortfolioBook) {
            binding.apply {
                cbSymbol.apply {
                    text = item.portfolio.symbol
                    // The tag must be set before the listener is attached, because the listener
                    // casts it to Int to look up the row.
                    tag = absoluteAdapterPosition
                    // Detach the listener so restoring the checked state does not fire the callback
                    setOnCheckedChangeListener(null)
                    isChecked = item.selected
                    setOnCheckedChangeListener(onCheckedChangeListener)
                }
                tvQuantity.run {
                    setCompoundDrawableStart(R.drawable.ic_icon_green)
                    // Shows free and withheld shares together; for example, quantity 10 and
                    // withheldQuantity 5 display as 15.
                    text = (item.portfolio.quantity + item.portfolio.withheldQuantity).toString()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TPINViewHolder {
        val binding =
            TpinItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TPINViewHolder(binding, callback)
    }

    override fun getItemCount(): Int {
        return holdings.size
    }

    override fun onBindViewHolder(holder: TPINViewHolder, position: Int) {
        holder.bind(holdings[position])
    }

    /**
     * Returns the adapter's internal list itself, so it reflects later setData calls.
     */
    fun getHoldings(): List<EQTPINPortfolioBook> {
        return holdings
    }
}
