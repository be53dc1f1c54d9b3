/*
 * Shows a market depth ladder in a RecyclerView. Each row pairs the bid and ask at the same index,
 * and one footer row after them shows totals, last traded quantity and time, volume and open
 * interest. getItemCount, getItemViewType and onBindViewHolder all take their bound from the
 * shorter list, so they must stay in step. The lists are fixed at construction, and only the
 * footer's snapshot can be replaced later.
 */
package com.elsavo.equity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.IncludeDepthBottomItemBinding
import com.elsavo.databinding.ViewMarketDepthItemBinding
import com.elsavo.equity.scenes.model.Asks
import com.elsavo.equity.scenes.model.Bids
import com.elsavo.equity.scenes.model.SymbolMarketDepth

class MarketDepthRvAdapter(private var symbolMarketDepth: SymbolMarketDepth, private val context: Context, private val bidList: List<Bids>, private val askList: List<Asks>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    companion object

    class MarketDepthRvAdapterViewHolder(private val binding: ViewMarketDepthItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bid: Bids, ask: Asks) {
            binding.tvBid.text = bid.priceFormatted
            binding.tvBidOrder.text = bid.orders.toString()
            binding.tvBidQty.text = bid.quantityFormatted

            binding.tvAsk.text = ask.priceFormatted
            binding.tvAskOrder.text = ask.orders.toString()
            binding.tvAskQty.text = ask.quantityFormatted
        }
    }

    class FooterViewHolder(private val binding: IncludeDepthBottomItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(symbolMarketDepth: SymbolMarketDepth) {
            binding.apply {
                tvTotallabel1.text = itemView.context.getString(R.string.str_total)
                tvTotalvalue1.text = symbolMarketDepth.totalBidQuantityFormatted

                tvTotallabel2.text = itemView.context.getString(R.string.str_total)
                tvTotalvalue2.text = symbolMarketDepth.totalAskQuantityFormatted

                tvLtqlabel1.text = itemView.context.getString(R.string.eq_ltq)
                tvLtqvalue1.text = symbolMarketDepth.lastTradedQuantityFormatted

                tvLttlabel2.text = itemView.context.getString(R.string.eq_ltt)
                tvLttvalue2.text = symbolMarketDepth.lastTradedTime

                tvVolumelabel1.text = itemView.context.getString(R.string.volume)
                tvVolumevalue1.text = symbolMarketDepth.tradedVolumeFormatted

                tvOilabel2.text = itemView.context.getString(R.string.eq_oi)
                // Long.MIN_VALUE marks open interest as absent and is shown as N/A. Any other
                // value is printed as the raw number, without formatting.
                val oValue = if (symbolMarketDepth.openInterest == Long.MIN_VALUE) "N/A" else "${symbolMarketDepth.openInterest}"
                tvOivalue2.text = oValue
            }
        }
    }
    override fun getItemCount(): Int {
        // The shorter side sets the number of paired rows, and one more is added for the footer.
        // For example, 5 bids and 3 asks give 3 rows and a count of 4, and the 2 extra bids are
        // not shown.
        return bidList.size.coerceAtMost(askList.size) + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Positions below the paired-row count are type 0. The last position (3 in the example
            // above) is type 1, the footer.
            position < bidList.size.coerceAtMost(askList.size) -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position check keeps the index inside both lists, because only positions before the
        // footer map to a bid and ask pair.
        if (holder is MarketDepthRvAdapterViewHolder && position < itemCount -1) {
            holder.bind(bidList[position], askList[position])
        } else if (holder is FooterViewHolder) {
            holder.bind(symbolMarketDepth)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // These type codes match getItemViewType: 0 inflates a bid/ask row and 1 inflates the
        // footer.
        return when (viewType) {
            0 -> {
                val binding = ViewMarketDepthItemBinding.inflate(inflater, parent, false)
                MarketDepthRvAdapterViewHolder(binding)
            }
            1 -> {
                val binding = IncludeDepthBottomItemBinding.inflate(inflater, parent, false)
                FooterViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    fun updateSymbolMarketDepth(newSymbolMarketDepth: SymbolMarketDepth) {
        symbolMarketDepth = newSymbolMarketDepth
        // Only the footer, which is always the last position, is redrawn. The bid and ask rows
        // keep the data they were built with.
        notifyItemChanged(itemCount - 1)
    }
}
