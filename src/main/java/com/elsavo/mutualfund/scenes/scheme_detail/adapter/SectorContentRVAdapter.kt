/*
 * Shows sector rows for whichever SectorType is current. The row count comes from built-in sample
 * lists, and every count query also tells ViewAllShowListener whether a "view all" control should
 * show. Rows are capped at five while isViewAll is true. Each row hosts a
 * SectorContentChildRVAdapter, and for TopSector it shows a chevron that expands or collapses the
 * row. setData swaps the type and redraws everything, which sends the count query and the listener
 * callback again.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.elsavo.databinding.ItemTopSectorContentBinding
import com.elsavo.mutualfund.scenes.scheme_detail.view.enumeration.SectorType
import com.elsavo.mutualfund.utils.AnimationUtils
import com.elsavo.mutualfund.utils.MFUtils

class SectorContentRVAdapter(
    private var sectorType: SectorType,
    private val viewAllShowListener: ViewAllShowListener
) : RecyclerView.Adapter<SectorContentRVAdapter.SectorContentViewHolder>() {

    /**
     * While this flag is true, visibleListSize limits the list to five rows.
     */
    private var isViewAll = true
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectorContentViewHolder {
        val itemBinding =
            ItemTopSectorContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SectorContentViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: SectorContentViewHolder, position: Int) {
        holder.bind(sectorType)
    }

    override fun getItemCount(): Int {
        // RecyclerView may ask for the count many times during layout, so the listener can receive
        // the same value repeatedly.
        return getSize()
    }

    fun getSize(): Int {
        // MarketCap is counted from the holdings list, just like TopHoldings. With the built-in
        // lists, TopSector gives 7 and holdings gives 6, so every type shows five rows with
        // "VIEW_All".
        return when (sectorType) {
            is SectorType.TopSector -> visibleListSize(getTopSectorData().size)
            is SectorType.TopHoldings -> visibleListSize(getTopHoldingsData().size)
            is SectorType.MarketCap -> visibleListSize(getTopHoldingsData().size)
        }

    }

    // Caps the list at five rows and tells the listener whether a "view all" option is needed
    fun visibleListSize(size: Int): Int {
        return if (isViewAll) {
            // For example, 7 returns 5 after sending "VIEW_All", while 3 returns 3 after sending
            // "VIEW_GONE".
            if(size > 5) {
                viewAllShowListener.showViewAll("VIEW_All")
                return 5
            }
            viewAllShowListener.showViewAll("VIEW_GONE")
           size

        } else {
            viewAllShowListener.showViewAll("VIEW_GONE")
            size
        }
    }

    fun setData(sectorType: SectorType) {
        // Redrawing everything queries the count again, so the listener gets a fresh "view all"
        // state for the new type.
        this.sectorType = sectorType
        notifyDataSetChanged()
    }



    inner class SectorContentViewHolder(itemViewBinding: ItemTopSectorContentBinding) : ViewHolder(itemViewBinding.root) {
        private val tvSectorName = itemViewBinding.tvSectorTitle
        private val ivChevron = itemViewBinding.ivChevron
        private val rvSectorContent = itemViewBinding.rvSectorContent
        private var sectorContentChildRVAdapter: SectorContentChildRVAdapter? = null

        private val clSectorContentParent = itemViewBinding.clSectorContentParent
        /**
         * Expansion state belongs to the holder and not to a position, so a recycled holder keeps
         * the state it had.
         */
        private var isExpanded = false

        fun bind(sectorType: SectorType) {
            // Only TopSector rows can expand, because the chevron is hidden for the other types.
            when (sectorType) {
                is SectorType.TopSector -> {
                    ivChevron.visibility = View.VISIBLE
                }
                else -> {
                    ivChevron.visibility = View.GONE
                }
            }


            itemView.setOnClickListener { }
            ivChevron.setOnClickListener {
                onChevronClicked(this@SectorContentViewHolder, it)
            }

            // Each bind creates a new child adapter and attaches it to the row's nested list.
            sectorContentChildRVAdapter = SectorContentChildRVAdapter()
            rvSectorContent.adapter = sectorContentChildRVAdapter
        }

        /**
         * Rotates the chevron to -180 degrees and expands the row when it is collapsed, or rotates
         * it back to 0 and collapses the row when it is expanded, then flips the flag.
         */
        fun onChevronClicked(holder: SectorContentViewHolder, view: View) {
            if (holder.isExpanded) {
                MFUtils.rotateAnim(holder.ivChevron, 0F)
                AnimationUtils.collapseViewWithAnimation(holder.clSectorContentParent)
            } else {
                MFUtils.rotateAnim(holder.ivChevron, -180f)
                AnimationUtils.expandViewWithAnimation(holder.clSectorContentParent)
            }
            holder.isExpanded = !holder.isExpanded
        }

    }

     /**
      * Builds six holdings in a fresh list on every call. The last three entries are identical.
      */
     fun getTopHoldingsData():List<DummySubSector> {
        val topHolding = ArrayList<DummySubSector>()
        topHolding.add(DummySubSector( 23,"sub Sector1"))
        topHolding.add(DummySubSector( 20,"sub Sector2"))
        topHolding.add(DummySubSector( 13,"sub Sector3"))
        topHolding.add(DummySubSector(0,"sub Sector4"))
        topHolding.add(DummySubSector(0,"sub Sector4"))
        topHolding.add(DummySubSector(0,"sub Sector4"))
        return topHolding
    }

    /**
     * Builds seven sectors in a fresh list. A sector's sub-list may be filled, empty or null.
     */
    fun getTopSectorData():List<DummyTopSector>{
        val topSector = ArrayList<DummyTopSector>()
        topSector.add(DummyTopSector(23,"Top Sector1", ArrayList(getTopHoldingsData())))
        topSector.add(DummyTopSector(23,"Top Sector2", ArrayList(getTopHoldingsData())))
        topSector.add(DummyTopSector(23,"Top Sector3", ArrayList()))
        topSector.add(DummyTopSector(23,"Top Sector4", null))
        topSector.add(DummyTopSector(23,"Top Sector5", ArrayList(getTopHoldingsData())))
        topSector.add(DummyTopSector(23,"Top Sector5", ArrayList(getTopHoldingsData())))
        topSector.add(DummyTopSector(23,"Top Sector5", ArrayList(getTopHoldingsData())))

        return topSector
    }


    data class DummyTopSector(
        val percentage: Int,
        val sectorName: String,
        val dummySubSectorList: ArrayList<DummySubSector>?
    )

    data class DummySubSector(val percentage: Int, val subSectoreName: String)

    /**
     * Receives "VIEW_All" or "VIEW_GONE", spelled exactly as shown.
     */
    interface ViewAllShowListener{
        fun showViewAll(viewAllShowType:String)
    }

}
