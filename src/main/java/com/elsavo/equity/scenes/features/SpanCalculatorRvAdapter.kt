/*
 * Shows a list of Spans as rows in a RecyclerView and reports row taps to the caller as the row's
 * position. setData swaps the whole list, and onBindViewHolder hands each holder its Spans, its
 * position and whether it is the final row. The holder saves that position in the item view's tag,
 * which its click listener reads before calling onItemClick. The last row hides its divider.
 */
package com.elsavo.equity.scenes.features

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.ItemSpanCalculatorBinding
import com.elsavo.equity.scenes.model.Spans
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

@StabilityInferred(parameters = 0)
class SpanCalculatorRvAdapter(private val context: Context,
                              private var arrList: List<Spans>,
                              private val onItemClick: (Int) -> Unit
) :
    RecyclerView.Adapter<SpanCalculatorRvAdapter.SpanCalculatorViewHolder>() {


    /**
     * Only the list reference is replaced. Since no diff is computed, notifyDataSetChanged rebinds
     * every visible row.
     */
    fun setData(spanList: List<Spans>){
        arrList=spanList
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return arrList.size
    }
    override fun onBindViewHolder(holder: SpanCalculatorViewHolder, position: Int) {
        // With 3 items, only position 2 gets true, so only that row hides its divider.
        val isLastItem = position == itemCount - 1
        holder.bind(arrList[position], position, isLastItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpanCalculatorViewHolder {
        val binding =
            ItemSpanCalculatorBinding.inflate(LayoutInflater.from(context), parent, false)
        return SpanCalculatorViewHolder(binding, onItemClick)
    }
    @StabilityInferred(parameters = 0)
    class SpanCalculatorViewHolder(private val binding: ItemSpanCalculatorBinding,
                                   private val onItemClick: (Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {
        // The clicked item's position is stored as the view's tag in bind()
        private val onClickListener = View.OnClickListener { view ->
            onItemClick.invoke(view.tag as Int)
        }
        fun bind(span: Spans, position: Int, isLastItem: Boolean) {
            // The listener casts this tag to Int, so the tag must be set here before any click can
            // reach it.
            itemView.tag = position
            binding.apply {
                tvItemExchangeValue.text = span.exchange
                tvItemProductValue.text=  span.type
                tvItemSymbolValue.text = span.symbol
                tvItemExpiryValue.text =  span.expiryDate
                tvItemQuantityValue.text = span.quantity.toString()
                tvItemPriceValue.text =  Utils.getDecimalFormattedNumberString(span.price)
                // An empty option type or a strike price of exactly 0.0 is treated as absent and
                // shown as "N/A".
                val optionType = if (Utils.isStringEmpty(span.optionType))"N/A" else span.optionType
                val strikePrice = if (span.strikePrice != 0.0) Utils.getRupeeFormattedDecimalString(itemView.context,span.strikePrice) else "N/A"
                binding.tvItemOptionTypeValue.text = optionType
                binding.tvItemStrikeValue.text = strikePrice
            }

            itemView.setOnClickListener(onClickListener)
            // Both branches are needed because holders are recycled: a reused holder that was once
            // last would otherwise keep its divider hidden.
            if (isLastItem) {
                binding.divider.gone()
            } else binding.divider.visible()

        }



    }



}
