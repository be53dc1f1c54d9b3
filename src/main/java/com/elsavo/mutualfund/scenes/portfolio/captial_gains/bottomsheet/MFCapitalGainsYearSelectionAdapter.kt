/*
 * A RecyclerView adapter that shows one row per financial year. Rows are bound through data
 * binding and wired to the shared view model. updateData replaces the whole list. Checking a row's
 * radio button reports that year to the view model and redraws every row.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.MfCapitalGainYearSelectionLayoutBinding
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainFYModel
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel

class MFCapitalGainsYearSelectionAdapter(val viewModel: MFCapitalGainsViewModel): RecyclerView.Adapter<MFCapitalGainsYearSelectionAdapter.ViewHolder>() {

    private val items = mutableListOf<MFCapitalGainFYModel>()


    override fun getItemCount(): Int {
          return items.size
    }

    fun updateData(myList: List<MFCapitalGainFYModel>) {
        items.clear()
        items.addAll(myList)
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[holder.absoluteAdapterPosition]
        holder.bind(item)
        holder.itemViewBinding.let {
            it.mfFinancialYr = item
            // bindingAdapterPosition is the row's index within this adapter.
            it.position = holder.bindingAdapterPosition
            // Only the last row shows the button; the divider goes on all the others. With 3
            // items, row 2 shows the button and rows 0 and 1 show dividers.
            it.buttonVisibility = position == itemCount - 1
            it.dividerLineVisibility = position != itemCount - 1
            // Removed before executePendingBindings, so any checked-state change made while
            // binding does not fire a listener left over from a recycled row.
            it.rbFinancialYr.setOnCheckedChangeListener(null)
            it.executePendingBindings()

            holder.itemViewBinding.rbFinancialYr.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked){
                    viewModel.onFinancialYrChange(item)
                    // A full redraw rebinds every row, so the other rows can pick up the changed
                    // selection.
                    notifyDataSetChanged()
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MfCapitalGainYearSelectionLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val itemViewBinding: MfCapitalGainYearSelectionLayoutBinding): RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(item: MFCapitalGainFYModel) {
            itemViewBinding.mfFinancialYr = item
            // Gives the row layout direct access to the shared view model.
            itemViewBinding.viewModel = viewModel
        }
    }
}
