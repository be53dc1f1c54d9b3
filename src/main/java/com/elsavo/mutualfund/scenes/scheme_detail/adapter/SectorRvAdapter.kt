/*
 * Shows three fixed sector tabs: Top Sector, Top Holdings and Market Cap. The first tab starts
 * selected. Tapping a tab stores its position, passes that tab's SectorType to
 * SectorSelectionListener, and redraws every tab, so that bind gives only the selected one the
 * selected background.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fiadvisor.R
import com.elsavo.databinding.ItemSectorTitleBinding
import com.elsavo.mutualfund.scenes.scheme_detail.view.enumeration.SectorType

class SectorRvAdapter(selectorSelectionListener: SectorSelectionListener) :
    RecyclerView.Adapter<SectorRvAdapter.SectorTitleViewHolder>() {

    /**
     * The tab list is built once, at construction, and never replaced.
     */
    private var items = getSectorCategoryList()
    /**
     * Starts at 0, which is the "Top Sector" tab.
     */
    private var selectedPosition = 0
    private var context: Context? = null
    val _selectorSelectionListener = selectorSelectionListener
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SectorTitleViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectorTitleViewHolder {
        // Keeps the parent's context from the most recent view-holder creation.
        context = parent.context
        val itemBinding =
            ItemSectorTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SectorTitleViewHolder(itemBinding)
    }

    inner class SectorTitleViewHolder(itemViewBinding: ItemSectorTitleBinding) :
        ViewHolder(itemViewBinding.root) {
        private val tvSectorName = itemViewBinding.tvSectorTitle
        private val root = itemViewBinding.root

        fun bind(position: Int) {
            tvSectorName.text = items[position].name

            // The click handler captures the position given at bind time. A full refresh rebinds
            // every row, so the captured position stays current.
            itemView.setOnClickListener {
                onSectorClicked(this@SectorRvAdapter, position, it)
            }

            if (position == selectedPosition) {
                itemView.setBackgroundResource(R.drawable.bg_top_sector_selected)
            } else {
                itemView.setBackgroundResource(R.drawable.bg_top_sector_unselected)
            }
        }

        private fun onSectorClicked(
            adapter: SectorRvAdapter,
            position: Int,
            view: View?
        ) {
            // For example, tapping index 2 stores 2, sends MarketCap to the listener, and rebinds
            // all three rows, so only index 2 gets bg_top_sector_selected.
            this@SectorRvAdapter.selectedPosition = position
            selectedPosition
            _selectorSelectionListener.selectedSectors(items[position].sectorType)
            adapter.notifyDataSetChanged()
        }

    }

    data class SectorModel(var name: String, val sectorType:SectorType)

    /**
     * Each call builds new SectorType instances for the three tabs, in display order.
     */
    private fun getSectorCategoryList() : List<SectorModel>{
        val sectorsList = mutableListOf<SectorModel>()
        sectorsList.add(SectorModel("Top Sector", SectorType.TopSector()))
        sectorsList.add(SectorModel("Top Holdings", SectorType.TopHoldings()))
        sectorsList.add(SectorModel("Market Cap", SectorType.MarketCap()))

        return sectorsList
    }

    interface SectorSelectionListener{
        fun selectedSectors(sectorType: SectorType)
    }
}
