/*
 * A RecyclerView adapter shows a list of stock ticker entries, one data-bound row per item.
 * updateList replaces the whole held list and asks for a full rebind. Each ViewHolder hands its
 * item to the binding's stockTickerData variable, and the row layout renders that value.
 */
package com.elsavo.dashboard.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.dashboard.model.response.FIStockTickerData
import com.elsavo.databinding.ViewNavStockTickerItemBinding

class StockTickerAdapter : RecyclerView.Adapter<StockTickerAdapter.ViewHolder>() {

    private var stockTickerList: MutableList<FIStockTickerData> = mutableListOf()

    override fun getItemCount(): Int {
        return stockTickerList.size
    }

    fun updateList(list: List<FIStockTickerData>) {
        // Items are copied into the adapter's own list, so later changes to the caller's list are
        // not seen until the next updateList.
        stockTickerList.clear()
        stockTickerList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(stockTickerList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = ViewNavStockTickerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(viewBinding)
    }

    inner class ViewHolder(private val viewBinding: ViewNavStockTickerItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(fiStockTickerData: FIStockTickerData) {
            viewBinding.apply {
                // Setting the binding variable is the whole bind, and the layout expressions
                // display the ticker fields.
                stockTickerData = fiStockTickerData
            }
        }
    }
}
