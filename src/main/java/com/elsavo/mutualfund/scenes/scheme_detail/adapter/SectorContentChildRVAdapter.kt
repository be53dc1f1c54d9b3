/*
 * Fills a nested list with a fixed five rows of the sector child layout. No data reaches the rows,
 * because onBindViewHolder is empty, so each row shows only what its layout holds.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.elsavo.databinding.ItemSectorContentChildBinding

class SectorContentChildRVAdapter :
    RecyclerView.Adapter<SectorContentChildRVAdapter.SectorContentChildViewHolder>() {
    /**
     * The count is fixed and does not depend on any data.
     */
    override fun getItemCount() = 5

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectorContentChildViewHolder {
        val itemBinding = ItemSectorContentChildBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SectorContentChildViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: SectorContentChildViewHolder, position: Int) {}

    inner class SectorContentChildViewHolder(itemViewBinding: ItemSectorContentChildBinding) : ViewHolder(itemViewBinding.root) {
        /**
         * This reference is kept but never written to by this adapter.
         */
        private val tvSectorName = itemViewBinding.tvSectorTitleChild
    }
}
