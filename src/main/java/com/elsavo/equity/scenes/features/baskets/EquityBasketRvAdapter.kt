/*
 * Lists baskets in a RecyclerView and reports buy and remove taps to the callback as (position,
 * basket, isRemove). Each bind fills a row from arrList and picks one of two layouts by
 * isCustomBasket: custom rows show a remove icon, the others show index and minimum value. The row
 * position is stored in view tags so one shared listener can find the basket.
 */
package com.elsavo.equity.scenes.features.baskets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemRecommendedBasketsBinding
import com.elsavo.equity.scenes.model.Baskets
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible

class EquityBasketRvAdapter constructor(
    private val context: Context,
    private var arrList: List<Baskets>,
    private val isCustomBasket: Boolean,
    private val callback: (id: Int, basket: Baskets, isRemove: Boolean) -> Unit
) : RecyclerView.Adapter<EquityBasketRvAdapter.BasketViewHolder>() {


    /**
     * Replaces the list and rebinds every row, because the positions in tags and click lambdas are
     * fixed at bind time.
     */
    fun setData(list: List<Baskets>) {
        arrList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return arrList.size
    }

    override fun onBindViewHolder(holder: BasketViewHolder, position: Int) {
        val tempBasket = arrList[position]
        holder.itemView.apply {
            val itemRecommendedBasketsBinding = ItemRecommendedBasketsBinding.bind(holder.itemView)
            // Set data to the views
            itemRecommendedBasketsBinding.tvBasketName.text = tempBasket.name

            if (isCustomBasket) {
                itemRecommendedBasketsBinding.ivRemove.visible()
                itemRecommendedBasketsBinding.ivRemove.setOnClickListener(onClickListener)
                // Must be set on every bind because a recycled view moves to new positions;
                // onClickListener casts it back to Int.
                itemRecommendedBasketsBinding.ivRemove.tag = position
                itemRecommendedBasketsBinding.tvIndex.gone()
                itemRecommendedBasketsBinding.tvIndexValue.gone()
                itemRecommendedBasketsBinding.tvMinBasket.gone()
                itemRecommendedBasketsBinding.tvMinBasketValue.gone()
                itemRecommendedBasketsBinding.viewLine.gone()
            } else {
                // INVISIBLE keeps the icon's space in the layout, unlike the views hidden with
                // gone in the custom branch.
                itemRecommendedBasketsBinding.ivRemove.invisible()
                itemRecommendedBasketsBinding.tvIndex.visible()
                itemRecommendedBasketsBinding.tvIndexValue.visible()
                itemRecommendedBasketsBinding.tvIndexValue.text = tempBasket.index
                itemRecommendedBasketsBinding.tvMinBasketValue.text =
                    Utils.getRupeeFormattedDecimalString(this@EquityBasketRvAdapter.context, tempBasket.value)
            }
            // Buy taps always report isRemove as false, using the position captured at this bind.
            itemRecommendedBasketsBinding.tvBuy.setOnClickListener {
                callback(position, arrList[position], false)
            }
            // The row shares the listener and tag, but the listener only calls back when the
            // clicked view's id is iv_remove.
            setOnClickListener(onClickListener)
            tag = position
        }
    }

    /**
     * Reads the position from the clicked view's tag, so a view without an Int tag makes the cast
     * throw.
     */
    val onClickListener = View.OnClickListener {
        val position: Int = it.tag as Int
        val myData: Baskets = arrList[position]
        if (it.id == R.id.iv_remove) {
            callback(position, myData, true)
        }
    }

    class BasketViewHolder constructor(
        private val binding: ItemRecommendedBasketsBinding,
        private val callback: (id: Int, basket: Baskets, isRemove: Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Passing false lets RecyclerView attach the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketViewHolder {
        val itemRecommendedBasketsBinding: ItemRecommendedBasketsBinding =
            ItemRecommendedBasketsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BasketViewHolder(itemRecommendedBasketsBinding, callback)
    }
}
