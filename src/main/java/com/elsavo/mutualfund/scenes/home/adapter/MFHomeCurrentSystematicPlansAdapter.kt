/*
 * A RecyclerView adapter shows current systematic plans as grid cells, each with an image and a
 * formatted label. updateData replaces the whole list and rebinds every cell. Tapping a cell
 * passes that entry's MFHomeEntry value to the callback given in the constructor. Labels are
 * normalised in bind: "stp" and "swp" are upper-cased, "switch_create" becomes "Switch", and any
 * other name goes through MFUtils.capitalizeWord.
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
import com.elsavo.mutualfund.utils.MFUtils
import java.util.ArrayList
import java.util.Locale

@StabilityInferred(parameters = 0)
class MFHomeCurrentSystematicPlansAdapter(
    private val callback: (MFHomeEntry) -> Unit
) : RecyclerView.Adapter<MFHomeCurrentSystematicPlansAdapter.InvestGridViewHolder>() {
    /**
     * The adapter's own list: updateData copies into it, so later changes to the caller's list are
     * not shown until updateData is called again.
     */
    private var items: MutableList<MFHomeEntryModel> = ArrayList()

    override fun getItemCount(): Int = items.size

    /**
     * Rebinds every item with no diffing, which is why the lint warning is suppressed.
     */
    @Suppress("NotifyDataSetChanged")
    fun reloadAdapter() = notifyDataSetChanged()

    fun updateData(currentSystematicPlans: List<MFHomeEntryModel>) {
        // Clearing first means the new list fully replaces the old one, and an empty input leaves
        // an empty grid.
        items.clear()
        items.addAll(currentSystematicPlans)
        reloadAdapter()
    }

    override fun onBindViewHolder(holder: InvestGridViewHolder, position: Int) {
        // The index comes from the holder's absolute adapter position, which equals position while
        // this adapter is not nested inside another adapter.
        val currentPosition = holder.absoluteAdapterPosition
        val item = items[currentPosition]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvestGridViewHolder {
        return InvestGridViewHolder(parent)
    }

    inner class InvestGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Inflates the row without attaching it, because RecyclerView attaches the view itself.
         */
        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(
                R.layout.mf_home_grid_row, parent, false
            )
        )

        fun bind(mfGridImageModel: MFHomeEntryModel) {
            val binding = MfHomeGridRowBinding.bind(itemView)
            with(binding) {
                ivGridItem.setImageResource(mfGridImageModel.gridImage)
                // Matching ignores case. For example "Swp" becomes "SWP", "SWITCH_CREATE" becomes
                // "Switch", and any other name is capitalised by MFUtils.
                tvGridName.text = mfGridImageModel.gridStringName.let { gridName ->
                    when {
                        gridName.equals(other = "stp", ignoreCase = true)
                                || gridName.equals(other = "swp", ignoreCase = true) -> {
                            gridName.uppercase(Locale.getDefault())
                        }
                        gridName.equals(other = "switch_create", ignoreCase = true) -> {
                            "Switch"
                        }
                        else -> MFUtils.capitalizeWord(gridName)
                    }
                }
                // The listener is replaced on each bind, so a recycled cell reports its current
                // item and not an earlier one.
                itemView.setOnClickListener {
                    callback(mfGridImageModel.value)
                }
            }
        }
    }
}
