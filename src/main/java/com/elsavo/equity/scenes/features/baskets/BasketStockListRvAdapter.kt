/*
 * Shows a basket's stocks in a RecyclerView using one of three row layouts, chosen by
 * isCustomBasketStock and screenType, and reports user actions through one callback. The adapter
 * keeps the list it was given and changes it in place, and each add, delete or refresh notifies
 * the affected rows so they rebind. When a row is bound, its Symbol is stored in the clickable
 * view's tag. The shared click listener reads that tag and invokes the callback with remove set to
 * true for the remove button and false otherwise. In the custom layout, a quantity change rewrites
 * stockValue and quantity on the Symbol itself before reporting the previous value.
 */
package com.elsavo.equity.scenes.features.baskets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemBasketStockBinding
import com.elsavo.databinding.ItemCustomBasketAddStockBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.model.Symbol
import com.elsavo.equity.utils.Utils

/**
 * layoutResId must inflate a layout with the views that bind() expects: the custom add-stock
 * binding when isCustomBasketStock is true, otherwise the basket stock binding.
 */
class BasketStockListRvAdapter(
    private val context: Context,
    private var arrList: ArrayList<Symbol>,
    private val layoutResId: Int,
    private val isCustomBasketStock: Boolean,
    private val screenType: String,
    private val callBack: (symbol: Symbol, remove: Boolean, oldStockValue: Double) -> Unit
) : RecyclerView.Adapter<BasketStockListRvAdapter.BasketViewHolder>(),
    EditTextBackEvent.EditTextImeBackListener {
    /**
     * Used only by the non-custom, non-USER_DEFINED row, where it multiplies adjustedShares. The
     * setter rebinds every row so the totals follow the new count.
     */
    var noOfBasket: Int = 1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {

    }

    /**
     * New stocks go to the top, and notifyItemInserted(0) shifts the existing rows down by one.
     */
    fun addStockToBasket(symbol: Symbol) {
        arrList.add(0, symbol)
        notifyItemInserted(0)
    }

    /**
     * indexOf compares with equals, so only the first equal entry is removed. A symbol that is not
     * in the list is ignored.
     */
    fun deleteStockFromBasket(symbol: Symbol) {
        val index = arrList.indexOf(symbol)
        if (index != -1) {
            arrList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so the caller sees later changes to it.
     */
    fun getBasketStocks(): List<Symbol> = arrList


    /**
     * position must be valid in both lists. Only the price and the stock value are copied, and the
     * stored Symbol instance is kept.
     */
    fun refreshDataForPosition(position: Int, list: List<Symbol>) {
        arrList[position].lastTradedPrice = list[position].lastTradedPrice
        arrList[position].stockValue = list[position].stockValue
        notifyItemChanged(position)
    }

    /**
     * Drops the first equal entry and appends the given instance at the end. No notify is called,
     * so the rows keep showing the old order until they are next rebound.
     */
    fun updateStockQuantity(symbol: Symbol) {
        if (arrList.contains(symbol)) {
            arrList.remove(symbol)
            arrList.add(symbol)
        }
    }


    override fun onBindViewHolder(holder: BasketViewHolder, position: Int) =
        holder.bind(arrList[position], screenType, isCustomBasketStock, noOfBasket)

    /**
     * viewType is ignored, because every row inflates the same layoutResId.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketViewHolder {
        val view = LayoutInflater.from(context).inflate(layoutResId, parent, false)
        return BasketViewHolder(view, callBack)
    }

    override fun getItemCount() = arrList.size


    class BasketViewHolder(
        itemView: View,
        val callBack: (symbol: Symbol, remove: Boolean, oldStockValue: Double) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private fun setStockNameAndExchange(
            binding: ItemBasketStockBinding,
            symbol: String,
            exchange: String
        ) {
            binding.tvStockName.text = symbol
            binding.tvExchange.text = exchange
            binding.tvExchange.setColor(Utils.getExchangeTextColor(exchange))
        }

        fun bind(
            stock: Symbol,
            screenType: String,
            isCustomBasketStock: Boolean,
            noOfBasket: Int
        ) {
            // The custom flag takes precedence, and screenType is consulted only when it is false.
            if (isCustomBasketStock) {
                val binding = ItemCustomBasketAddStockBinding.bind(itemView)
                binding.apply {
                    tvStockName.text = stock.symbol
                    tvExchange.text = stock.exchange
                    tvExchange.setColor(Utils.getExchangeTextColor(stock.exchange))
                    tvRemove.tag = stock
                    tvRemove.setOnClickListener(onClickListener)
                    // The quantity callback is replaced on every bind, so a recycled row updates
                    // the stock it currently shows rather than an earlier one.
                    viewNoOfBaskets.setQuantity(stock.quantity)
                    tvStockLtpValue.text = stock.lastTradedPrice.toString()

                    // Recalculate the stock value for the new quantity and report the previous value
                    viewNoOfBaskets.setCallback { quantity ->
                        val oldStockValue = stock.stockValue
                        // The old value is read before it is overwritten, so the callback receives
                        // the value from before this change.
                        stock.stockValue = Utils.calculateStockValue(stock.lastTradedPrice, quantity)
                        stock.quantity = quantity
                        callBack.invoke(stock, false, oldStockValue)
                    }
                }
            } else {
                // USER_DEFINED rows reuse the weightage and adjusted-shares views to show the
                // quantity and the stock value, with their labels changed to match.
                if (screenType == "USER_DEFINED") {
                    val binding = ItemBasketStockBinding.bind(itemView)
                    binding.apply {
                        setStockNameAndExchange(this, stock.symbol ?: "", stock.exchange ?: "")

                        // The tag is set on every bind so the click listener reports the stock
                        // currently shown in this recycled row.
                        itemView.tag = stock
                        itemView.setOnClickListener(onClickListener)

                        tvWeightage.text = itemView.context.getString(R.string.eq_no_of_stocks)
                        tvWeightageValue.text = stock.quantity.toString()

                        tvAdjustedShares.text = itemView.context.getString(R.string.stock_value)
                        tvAdjustedSharesValue.text = stock.stockValue.toString()

                        tvLtpValue.text = stock.lastTradedPrice.toString()
                    }
                } else {
                    val binding = ItemBasketStockBinding.bind(itemView)
                    binding.apply {
                        setStockNameAndExchange(this, stock.symbol ?: "", stock.exchange ?: "")

                        itemView.tag = stock
                        itemView.setOnClickListener(onClickListener)

                        tvWeightageValue.text = stock.weightage.toString()
                        // With adjustedShares 3 and noOfBasket 4, this row shows 12.
                        tvAdjustedSharesValue.text =
                            (stock.adjustedShares * noOfBasket).toString()
                        tvLtpValue.text = stock.lastTradedPrice.toString()
                    }
                }
            }
        }

        // The remove button reports a removal; any other click reports a selection
        val onClickListener =
            View.OnClickListener { view ->
                val stock = view.tag as Symbol
                // Only the custom layout wires tv_remove, so clicks on whole rows in the other
                // layouts always take the else branch. In both branches the third argument is 0.0.
                when (view.id) {
                    R.id.tv_remove ->
                        callBack.invoke(stock, true, 0.0)

                    else -> {
                        callBack.invoke(stock, false, 0.0)
                    }
                }
            }
    }
}
