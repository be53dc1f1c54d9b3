/*
 * A RecyclerView adapter shows invest-in options as full-width bordered grid cells with an image
 * and a label. updateData replaces the items, stores a type flag and rebinds everything. Each bind
 * restyles the cell and shows the exclusive tag only for MFHomeEntry.PowerSTP. A tap passes the
 * item's MFHomeEntry value to the constructor callback.
 */
package com.elsavo.mutualfund.scenes.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.MfHomeGridRowBinding
import com.elsavo.mutualfund.scenes.home.model.MFHomeEntryModel
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class MFHomeInvestGridAdapter(
    private val callback: (MFHomeEntry) -> Unit
) : RecyclerView.Adapter<MFHomeInvestGridAdapter.InvestGridViewHolder>() {

    private var items: MutableList<MFHomeEntryModel> = ArrayList()
    /**
     * lateinit: reading it before the first updateData call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flag: String

    /**
     * Restyles the shared grid row layout for this list. It changes the existing layout params in
     * place to fill the width, and it sets the text size in sp.
     */
    private fun setLayoutParameters(itemView: MfHomeGridRowBinding) {
        itemView.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        itemView.tvGridName.setTextSize(13f)
        itemView.mfHomeInvestInItem.setBackgroundResource(R.drawable.bg_corner_invest_in_border)
    }

    override fun getItemCount(): Int = items.size

    @Suppress("NotifyDataSetChanged")
    fun reloadAdapter() = notifyDataSetChanged()

    /**
     * Clears and refills the list so that it matches gridItem exactly; an empty list empties the
     * grid.
     */
    fun updateData(gridItem: List<MFHomeEntryModel>, typeFlag: String) {
        items.clear()
        items.addAll(gridItem)
        flag = typeFlag
        reloadAdapter()
    }

    override fun onBindViewHolder(holder: InvestGridViewHolder, position: Int) {
        // Uses the position RecyclerView passes in to index the adapter's own list.
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvestGridViewHolder {
        return InvestGridViewHolder(parent)
    }

    inner class InvestGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(
                R.layout.mf_home_grid_row, parent, false
            )
        )

        fun bind(mfGridImageModel: MFHomeEntryModel) {
            val binding = MfHomeGridRowBinding.bind(itemView)
            with(binding) {
                ivGridItem.setImageResource(mfGridImageModel.gridImage)
                tvGridName.text = mfGridImageModel.gridStringName
                // Both branches set the visibility because holders are recycled. Without the gone
                // branch, a tag shown for PowerSTP would stay on whatever item reuses that cell.
                if (mfGridImageModel.value == MFHomeEntry.PowerSTP) {
                    tagExclusive.visible()
                } else {
                    tagExclusive.gone()
                }
                // Runs on every bind, so each reused cell is restyled again.
                setLayoutParameters(binding)
                // Set again on each bind so the click reports the item now bound.
                itemView.setOnClickListener {
                    callback(mfGridImageModel.value)
                }
            }
        }
    }
}
