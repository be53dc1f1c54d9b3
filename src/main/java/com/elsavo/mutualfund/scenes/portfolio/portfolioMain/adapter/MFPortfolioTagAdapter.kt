/*
 * Shows portfolio tag strings, one uppercase label per inflated row. updateData copies the given
 * tags into the adapter's own list and redraws every row through reloadAdapter, which the host can
 * also call directly.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemPortfolioActionTagBinding
import java.util.Locale

class MFPortfolioTagAdapter : RecyclerView.Adapter<MFPortfolioTagAdapter.MFPortfolioTagAdapterViewHolder>() {

    private var items = mutableListOf<String>()

    override fun getItemCount(): Int = items.size

    fun reloadAdapter() {
        notifyDataSetChanged()
    }

    fun updateData(portfolioTagsList: List<String>) {
        items.clear()
        items.addAll(portfolioTagsList)
        reloadAdapter()
    }

    override fun onBindViewHolder(holder: MFPortfolioTagAdapterViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MFPortfolioTagAdapterViewHolder {
        return MFPortfolioTagAdapterViewHolder(parent)
    }

    inner class MFPortfolioTagAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(mfPortfolioTag: String) {
            ItemPortfolioActionTagBinding.bind(itemView).tvPortfolioActionType.text =
                mfPortfolioTag.uppercase(Locale.ROOT) }

        /**
         * Inflates the row without attaching it, because RecyclerView attaches rows itself.
         */
        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_portfolio_action_tag,
                parent,
                false
            )
        )
    }
}
