/*
 * Shows sort options as radio-button rows and reports the row the user taps. The host supplies
 * rows through updateData and the current choice through setOnClickListener. onBindViewHolder
 * compares each row's selectedSortElement with that choice to check and bold the matching row,
 * then gives the row a click listener that passes its element to the constructor callback and
 * redraws every row. The checked state therefore follows what the host stores in the
 * MFSelectedItem, not the tap itself.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.MfSchemeFilterRowBinding
import com.elsavo.equity.scenes.common.setFontBold
import com.elsavo.equity.scenes.common.setFontSemiBold
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.services.model.MFPortfolioSummarySortBy
import com.elsavo.mutualfund.services.model.MFPortfolioSummaryTransactionSortElements

class MFPortfolioSortAdapter(
    private val callback: (MFPortfolioSummaryTransactionSortElements) -> Unit
) : RecyclerView.Adapter<MFPortfolioSortAdapter.ViewHolder>() {
    private var lastPosition: Int = 0
    private var mClickListener: MFSelectedItem? = null
    private var items: MutableList<MFPortfolioSummaryTransactionSortElements> = mutableListOf()

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val itemViewBinding: MfSchemeFilterRowBinding
    ) : RecyclerView.ViewHolder(itemViewBinding.root) {
        val dividerLine: View = itemViewBinding.dividerLine
        val mfRbSort: AppCompatRadioButton = itemViewBinding.rbSort

        /**
         * Sets the label and a click listener, but onBindViewHolder calls this first and then
         * installs its own listener on the same button, which replaces this one.
         */
        fun bind(item: MFPortfolioSummaryTransactionSortElements) {
            mfRbSort.text = item.selectedSortElement.displayValue
            mfRbSort.setOnClickListener {
                lastPosition = bindingAdapterPosition
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Empties the list held so far, then keeps sortOptions by reference without copying it.
     */
    fun updateData(sortOptions: ArrayList<MFPortfolioSummaryTransactionSortElements>) {
        items.clear()
        items = sortOptions
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[holder.absoluteAdapterPosition]
        holder.bind(data)
        // The last row hides its divider, and INVISIBLE keeps the row height unchanged; VISIBLE
        // must be set back for other positions because holders are recycled.
        if (holder.absoluteAdapterPosition == items.size - 1){
            holder.dividerLine.visibility = View.INVISIBLE
        } else {
            holder.dividerLine.visibility = View.VISIBLE
        }
        // This needs setOnClickListener to have been called with an MFPortfolioSummarySortBy
        // selectedItem; a missing listener gives null, which fails the cast to the non-null type.
        val isSelected = mClickListener?.selectedItem as MFPortfolioSummarySortBy == data.selectedSortElement
        holder.mfRbSort.isChecked = isSelected
        if (isSelected)
            holder.mfRbSort.setFontBold()
        else
            holder.mfRbSort.setFontSemiBold()
        // Redrawing after the callback makes every row re-read the selection, so the new choice
        // shows only if the host updates its MFSelectedItem inside the callback.
        holder.mfRbSort.setOnClickListener {
            callback(data)
            notifyDataSetChanged()
        }
        holder.mfRbSort.isChecked = mClickListener?.selectedItem as MFPortfolioSummarySortBy == data.selectedSortElement
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val secondBinding = MfSchemeFilterRowBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ViewHolder(secondBinding)
    }

    fun setOnClickListener(value: MFSelectedItem) {
        mClickListener = value
    }
}
