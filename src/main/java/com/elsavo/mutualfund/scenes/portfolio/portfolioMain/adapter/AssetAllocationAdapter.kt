/*
 * Fills a RecyclerView with four fixed rows. Each row draws one allocation list as a
 * multipleProgressBar chart of Slice values, plus a legend list backed by the nested
 * CategoryItemRVAdapter. Each row's bind reads its absoluteAdapterPosition to pick the list, first
 * undoes state left by a recycled holder, and shows a placeholder when the list is empty. The
 * legend starts capped at three entries. An arrow, offered only when there are more than three
 * entries, flips the holder's isExpanded flag and the legend adapter's show-all mode, redraws the
 * legend and passes the row position to callback. On the credit quality row, a tap on the header
 * calls show(true).
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.ItemAssetAllocationBinding
import com.elsavo.databinding.VItemCategoryAllocationBinding
import com.elsavo.equity.scenes.common.setColorFilters
import com.elsavo.equity.scenes.common.setCompoundDrawableRight
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.enumeration.AssetType
import com.elsavo.mutualfund.services.network.response.Allocation
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.fiCustomPieChart.Slice
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

/**
 * Holds four allocation lists, shown at positions 0 to 3 in the order of these parameters.
 * callback receives a row's position whenever that row's legend is expanded or collapsed, and show
 * is called with true when the credit quality header is tapped. The lists are read again on every
 * bind, not copied into the rows.
 */
class AssetAllocationAdapter(
    val assetAllocations: List<Allocation>,
    val categoryAllocations: List<Allocation>,
    val fiStyleAllocations: List<Allocation>,
    val creditQualityAllocations: List<Allocation>,
    val callback: (position: Int) -> Unit,
    val show: (Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var arrayList: ArrayList<String>? = ArrayList()

    // One row each for asset, category, FI style and credit quality allocation
    override fun getItemCount(): Int {
        return 4
    }

    /**
     * Every holder comes from onCreateViewHolder below, so the type check passes for them. All row
     * content is decided inside bind from the holder's own adapter position rather than from the
     * position argument.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (arrayList != null && holder is VpCategoryAllocationViewHolder) {
            holder.bind()
        }
    }

    /**
     * There is a single view type: all four rows inflate the same category allocation layout and
     * differ only in what bind writes into it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            VItemCategoryAllocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VpCategoryAllocationViewHolder(binding)
    }

    /**
     * Holder for one allocation row. It builds a fresh legend adapter on each bind and keeps the
     * expand state that the toggle methods flip.
     */
    inner class VpCategoryAllocationViewHolder(private val rowSipConfirmationBinding: VItemCategoryAllocationBinding) :
        RecyclerView.ViewHolder(rowSipConfirmationBinding.root) {
        /**
         * True while the legend shows every entry and the arrow is turned to -180 degrees. It
         * starts false, matching a legend adapter created with isShowAll false.
         */
        private var isExpanded = false
        fun bind() {
            // Colour resource ids picked by allocation index, so the n-th slice and the n-th
            // legend dot share one colour. An allocation index past the end of this list throws
            // when it is read.
            val colorNames = MFUtils.getColorList()
            rowSipConfirmationBinding.apply {
                // A recycled holder may still be expanded from an earlier row. So its arrow is
                // turned back and the flag cleared before the new legend adapter, which starts
                // collapsed, is attached.
                if (isExpanded) {
                    MFUtils.rotateAnim(ivArrowCircle, 0.0f)
                    isExpanded = false
                }
                // Only the credit quality row sets a header drawable and click listener, so both
                // are cleared here to keep them off other rows that reuse this holder. The chart
                // and list stay hidden until a non-empty branch shows them again.
                tvCategoryAllocationHeader.setCompoundDrawables(null, null, null, null)
                tvCategoryAllocationHeader.setOnClickListener(null)
                multipleProgressBar.gone()
                rvCategoryAllocation.gone()
                // absoluteAdapterPosition picks the list: 0 asset, 1 category, 2 FI style, 3
                // credit quality. Any other value matches no branch and leaves the row in the
                // reset state above.
                when (absoluteAdapterPosition) {
                    0 -> {
                        if (assetAllocations.isNotEmpty()) {
                            // Unlike the other rows, this header comes from the type field of the
                            // first asset allocation rather than from AssetType.getTitle.
                            tvCategoryAllocationHeader.text =
                                MFUtils.capitalizeWord(assetAllocations.first().type)
                            val slices = ArrayList<Slice>()
                            val categoryChartItemList = ArrayList<CategoryLegend>()
                            // Each allocation yields one chart Slice and one legend entry from the
                            // same index, so slice and legend colours line up. Slice gets the
                            // percent as a Float, the colour id, the amount as a rupee string and
                            // the raw amount. The !! throws if that formatter returns null.
                            for ((index, allocation) in assetAllocations.withIndex()) {
                                ContextCompat.getColor(itemView.context, R.color.orange_color)
                                slices.add(
                                    Slice(
                                        allocation.percent.toFloat(),
                                        colorNames[index],
                                        com.elsavo.utils.Utils.getDecimalRupeeFormattedString(
                                            itemView.context,
                                            allocation.amount,
                                        )!!,
                                        allocation.amount,
                                    ),
                                )
                                categoryChartItemList
                                    .add(
                                        CategoryLegend(
                                            MFUtils.capitalizeWord(allocation.name),
                                            allocation.percent,
                                            allocation.amount,
                                            colorNames[index],
                                        ),
                                    )
                            }
                            // Chart data is set and animation switched on before the bar is made
                            // visible.
                            multipleProgressBar.setData(slices)
                            multipleProgressBar.setAnimEnable(true)
                            // A new legend adapter is created on every bind with isShowAll false,
                            // so the list starts with at most three entries. The arrow listener
                            // below captures this exact adapter and list.
                            val categoryItemRvAdapter =
                                CategoryItemRVAdapter(categoryChartItemList, false)
                            rvCategoryAllocation.adapter = categoryItemRvAdapter
                            noInvestment.gone()
                            multipleProgressBar.visible()
                            rvCategoryAllocation.visible()
                            // Rebinding replaces this listener, so a tap always acts on the legend
                            // adapter and list built in the current bind.
                            ivArrowCircle
                                .setOnClickListener {
                                    toggleCategoryList(
                                        this@VpCategoryAllocationViewHolder,
                                        rowSipConfirmationBinding,
                                        categoryItemRvAdapter,
                                        categoryChartItemList,
                                        this@AssetAllocationAdapter,
                                        it,
                                    )
                                }
                            // The arrow is offered only when expanding changes something. A
                            // collapsed legend caps at three entries, so with three or fewer
                            // allocations both modes show the same rows. For example, 5
                            // allocations show 3 rows collapsed and 5 expanded.
                            if (assetAllocations.size > 3) {
                                ivArrowCircle.visible()
                            } else {
                                ivArrowCircle.gone()
                            }
                        } else {
                            noInvestment.visible()
                            // With no allocations, only the placeholder, the title from
                            // AssetType.getTitle for this row and a hidden arrow are set. The
                            // chart and legend list stay hidden.
                            tvCategoryAllocationHeader.text =
                                MFUtils.capitalizeWord(AssetType.getTitle(absoluteAdapterPosition))
                            ivArrowCircle.gone()
                        }
                    }

                    1 -> {
                        if (categoryAllocations.isNotEmpty()) {
                            // Same build as row 0, except that the header comes from
                            // AssetType.getTitle for position 1 and the arrow calls
                            // toggleCategoryListFromRowFour.
                            tvCategoryAllocationHeader.text =
                                MFUtils.capitalizeWord(AssetType.getTitle(absoluteAdapterPosition))
                            val slices = ArrayList<Slice>()
                            val categoryChartItemList = ArrayList<CategoryLegend>()
                            for ((index, allocation) in categoryAllocations.withIndex()) {
                                ContextCompat.getColor(itemView.context, R.color.orange_color)
                                slices.add(
                                    Slice(
                                        allocation.percent.toFloat(),
                                        colorNames[index],
                                        com.elsavo.utils.Utils.getDecimalRupeeFormattedString(
                                            itemView.context,
                                            allocation.amount,
                                        )!!,
                                        allocation.amount,
                                    ),
                                )
                                categoryChartItemList
                                    .add(
                                        CategoryLegend(
                                            MFUtils.capitalizeWord(allocation.name),
                                            allocation.percent,
                                            allocation.amount,
                                            colorNames[index],
                                        ),
                                    )
                            }
                            multipleProgressBar.setData(slices)
                            multipleProgressBar.setAnimEnable(true)
                            val categoryItemRvAdapter =
                                CategoryItemRVAdapter(categoryChartItemList, false)
                            rvCategoryAllocation.adapter = categoryItemRvAdapter
                            noInvestment.gone()
                            multipleProgressBar.visible()
                            rvCategoryAllocation.visible()
                            ivArrowCircle
                                .setOnClickListener {
                                    toggleCategoryListFromRowFour(
                                        this@VpCategoryAllocationViewHolder,
                                        rowSipConfirmationBinding,
                                        categoryItemRvAdapter,
                                        categoryChartItemList,
                                        this@AssetAllocationAdapter,
                                        it,
                                    )
                                }
                            if (categoryAllocations.size > 3) {
                                ivArrowCircle.visible()
                            } else {
                                ivArrowCircle.gone()
                            }
                        } else {
                            noInvestment.visible()
                            tvCategoryAllocationHeader.text =
                                MFUtils.capitalizeWord(AssetType.getTitle(absoluteAdapterPosition))
                            ivArrowCircle.gone()
                        }
                    }

                    2 -> {
                        // Same build as row 0 using the FI style list, with the title from
                        // AssetType.getTitle for position 2 and the arrow wired to
                        // toggleCategoryListFromRowSeventeen. Setting the arrow's visibility
                        // before its listener gives the same result as the other rows.
                        if (fiStyleAllocations.isNotEmpty()) {
                            tvCategoryAllocationHeader.text =
                                MFUtils.capitalizeWord(AssetType.getTitle(absoluteAdapterPosition))
                            val slices = ArrayList<Slice>()
                            val categoryChartItemList = ArrayList<CategoryLegend>()
                            for ((index, allocation) in fiStyleAllocations.withIndex()) {
                                ContextCompat.getColor(itemView.context, R.color.orange_color)
                                slices.add(
                                    Slice(
                                        allocation.percent.toFloat(),
                                        colorNames[index],
                                        com.elsavo.utils.Utils.getDecimalRupeeFormattedString(
                                            itemView.context,
                                            allocation.amount,
                                        )!!,
                                        allocation.amount,
                                    ),
                                )
                                categoryChartItemList
                                    .add(
                                        CategoryLegend(
                                            MFUtils.capitalizeWord(allocation.name),
                                            allocation.percent,
                                            allocation.amount,
                                            colorNames[index],
                                        ),
                                    )
                            }
                            multipleProgressBar.setData(slices)
                            multipleProgressBar.setAnimEnable(true)
                            val categoryItemRvAdapter =
                                CategoryItemRVAdapter(categoryChartItemList, false)
                            rvCategoryAllocation.adapter = categoryItemRvAdapter
                            if (fiStyleAllocations.size > 3) {
                                ivArrowCircle.visible()
                            } else {
                                ivArrowCircle.gone()
                            }
                            noInvestment.gone()
                            multipleProgressBar.visible()
                            rvCategoryAllocation.visible()
                            ivArrowCircle
                                .setOnClickListener {
                                    toggleCategoryListFromRowSeventeen(
                                        this@VpCategoryAllocationViewHolder,
                                        rowSipConfirmationBinding,
                                        categoryItemRvAdapter,
                                        categoryChartItemList,
                                        this@AssetAllocationAdapter,
                                        it,
                                    )
                                }
                        } else {
                            noInvestment.visible()
                            tvCategoryAllocationHeader.text =
                                MFUtils.capitalizeWord(AssetType.getTitle(absoluteAdapterPosition))
                            ivArrowCircle.gone()
                        }
                    }

                    3 -> {
                        // In the credit quality row, the header also gets an info icon on its
                        // right, and a tap on the header calls show(true), besides the usual chart
                        // and legend.
                        if (creditQualityAllocations.isNotEmpty()) {
                            tvCategoryAllocationHeader.text =
                                MFUtils.capitalizeWord(AssetType.getTitle(absoluteAdapterPosition))
                            tvCategoryAllocationHeader
                                .setCompoundDrawableRight(
                                    R.drawable.ic_mf_info_active,
                                )
                            // This listener stays only while the bound row has data; the reset at
                            // the top of bind removes it when the holder is bound again.
                            tvCategoryAllocationHeader
                                .setOnClickListener {
                                    showInfo(this@AssetAllocationAdapter, it)
                                }
                            val slices = ArrayList<Slice>()
                            val categoryChartItemList = ArrayList<CategoryLegend>()
                            for ((index, allocation) in creditQualityAllocations.withIndex()) {
                                ContextCompat.getColor(itemView.context, R.color.orange_color)
                                slices.add(
                                    Slice(
                                        allocation.percent.toFloat(),
                                        colorNames[index],
                                        com.elsavo.utils.Utils.getDecimalRupeeFormattedString(
                                            itemView.context,
                                            allocation.amount,
                                        )!!,
                                        allocation.amount,
                                    ),
                                )
                                categoryChartItemList
                                    .add(
                                        CategoryLegend(
                                            MFUtils.capitalizeWord(allocation.name),
                                            allocation.percent,
                                            allocation.amount,
                                            colorNames[index],
                                        ),
                                    )
                            }
                            multipleProgressBar.setData(slices)
                            multipleProgressBar.setAnimEnable(true)
                            val categoryItemRvAdapter =
                                CategoryItemRVAdapter(categoryChartItemList, false)
                            rvCategoryAllocation.adapter = categoryItemRvAdapter
                            noInvestment.gone()
                            multipleProgressBar.visible()
                            rvCategoryAllocation.visible()
                            if (creditQualityAllocations.size > 3) {
                                ivArrowCircle.visible()
                            } else {
                                ivArrowCircle.gone()
                            }
                            ivArrowCircle
                                .setOnClickListener {
                                    // Arrow taps here go to toggleCategoryListFromRowTwentyFour,
                                    // which runs the same steps as the other toggle methods.
                                    toggleCategoryListFromRowTwentyFour(
                                        this@VpCategoryAllocationViewHolder,
                                        rowSipConfirmationBinding,
                                        categoryItemRvAdapter,
                                        categoryChartItemList,
                                        this@AssetAllocationAdapter,
                                        it,
                                    )
                                }
                        } else {
                            noInvestment.visible()
                            tvCategoryAllocationHeader.text =
                                MFUtils.capitalizeWord(AssetType.getTitle(absoluteAdapterPosition))
                            ivArrowCircle.gone()
                        }
                    }
                }
            }
        }

        /**
         * Flips the legend between its first three entries and all of them. The arrow turns to
         * -180 degrees when expanding and back to 0 when collapsing, and the legend adapter is
         * told the new mode and redrawn. callback then gets this row's position, and only after
         * that is isExpanded flipped, so every check in this method reads the state from before
         * the tap.
         */
        fun toggleCategoryList(
            holder: VpCategoryAllocationViewHolder,
            binding: VItemCategoryAllocationBinding,
            categoryItemRvAdapter: CategoryItemRVAdapter,
            categoryChartList: List<CategoryLegend>,
            adapter: AssetAllocationAdapter,
            view: View,
        ) {
            if (holder.isExpanded) {
                MFUtils.rotateAnim(binding.ivArrowCircle, 0.0f)
                categoryItemRvAdapter.setShowAll(false)
            } else {
                MFUtils.rotateAnim(binding.ivArrowCircle, -180.0f)
                categoryItemRvAdapter.setShowAll(true)
            }
            // setShowAll does not refresh the list itself, so this notify is what redraws it. With
            // three or fewer entries both modes show the same rows, so no redraw is made.
            if (categoryChartList.size > 3) {
                categoryItemRvAdapter.notifyDataSetChanged()
            }
            // The position is read from the holder at tap time, so it reports the row's current
            // place in the outer list.
            adapter.callback(holder.absoluteAdapterPosition)
            // Flipped last so the next tap takes the other branch. bind also clears it, so the
            // flag never outlives the legend adapter it describes.
            holder.isExpanded = !holder.isExpanded
        }

        /**
         * Same steps as toggleCategoryList, used by the category row. Any change to the expand
         * behaviour has to be repeated in all four toggle methods.
         */
        fun toggleCategoryListFromRowFour(
            holder: VpCategoryAllocationViewHolder,
            binding: VItemCategoryAllocationBinding,
            categoryItemRvAdapter: CategoryItemRVAdapter,
            categoryChartList: List<CategoryLegend>,
            adapter: AssetAllocationAdapter,
            view: View,
        ) {
            if (holder.isExpanded) {
                MFUtils.rotateAnim(binding.ivArrowCircle, 0.0f)
                categoryItemRvAdapter.setShowAll(false)
            } else {
                MFUtils.rotateAnim(binding.ivArrowCircle, -180.0f)
                categoryItemRvAdapter.setShowAll(true)
            }
            if (categoryChartList.size > 3) {
                categoryItemRvAdapter.notifyDataSetChanged()
            }
            adapter.callback(holder.absoluteAdapterPosition)
            holder.isExpanded = !holder.isExpanded
        }

        /**
         * Same steps as toggleCategoryList, used by the FI style row.
         */
        fun toggleCategoryListFromRowSeventeen(
            holder: VpCategoryAllocationViewHolder,
            binding: VItemCategoryAllocationBinding,
            categoryItemRvAdapter: CategoryItemRVAdapter,
            categoryChartList: List<CategoryLegend>,
            adapter: AssetAllocationAdapter,
            view: View,
        ) {
            if (holder.isExpanded) {
                MFUtils.rotateAnim(binding.ivArrowCircle, 0.0f)
                categoryItemRvAdapter.setShowAll(false)
            } else {
                MFUtils.rotateAnim(binding.ivArrowCircle, -180.0f)
                categoryItemRvAdapter.setShowAll(true)
            }
            if (categoryChartList.size > 3) {
                categoryItemRvAdapter.notifyDataSetChanged()
            }
            adapter.callback(holder.absoluteAdapterPosition)
            holder.isExpanded = !holder.isExpanded
        }

        /**
         * Same steps as toggleCategoryList, used by the credit quality row.
         */
        fun toggleCategoryListFromRowTwentyFour(
            holder: VpCategoryAllocationViewHolder,
            binding: VItemCategoryAllocationBinding,
            categoryItemRvAdapter: CategoryItemRVAdapter,
            categoryChartList: List<CategoryLegend>,
            adapter: AssetAllocationAdapter,
            view: View,
        ) {
            if (holder.isExpanded) {
                MFUtils.rotateAnim(binding.ivArrowCircle, 0.0f)
                categoryItemRvAdapter.setShowAll(false)
            } else {
                MFUtils.rotateAnim(binding.ivArrowCircle, -180.0f)
                categoryItemRvAdapter.setShowAll(true)
            }
            if (categoryChartList.size > 3) {
                categoryItemRvAdapter.notifyDataSetChanged()
            }
            adapter.callback(holder.absoluteAdapterPosition)
            holder.isExpanded = !holder.isExpanded
        }

        /**
         * Passes true to the show function given to the adapter. Nothing in this class passes
         * false.
         */
        private fun showInfo(
            adapter: AssetAllocationAdapter,
            view: View,
        ) {
            adapter.show(true)
        }
    }

    /**
     * One legend line. colour is a colour resource id, which is later resolved with
     * ContextCompat.getColor to tint the dot.
     */
    data class CategoryLegend(
        val categoryName: String,
        val percentage: Double,
        val amount: Double,
        val colour: Int,
    )

    /**
     * Nested legend adapter. isShowAll decides whether getItemCount caps the list at three, and a
     * caller that changes it through setShowAll must then call notifyDataSetChanged itself.
     */
    class CategoryItemRVAdapter(
        val legendList: List<CategoryLegend>,
        private var isShowAll: Boolean,
    ) : RecyclerView.Adapter<CategoryItemRVAdapter.CategoryAssetItemViewHolder>() {
        /**
         * When collapsed with three or more entries the count is 3; otherwise it is the whole
         * list. With 7 entries, collapsed shows 3 and expanded shows 7. With 2 entries both modes
         * show 2, and an empty list gives 0.
         */
        override fun getItemCount(): Int {
            return if (!isShowAll && legendList.size >= 3) {
                3
            } else {
                legendList.size
            }
        }

        /**
         * Only stores the flag; getItemCount reads it on the next refresh.
         */
        fun setShowAll(isShowAll: Boolean) {
            this.isShowAll = isShowAll
        }

        override fun onBindViewHolder(
            holder: CategoryAssetItemViewHolder,
            position: Int,
        ) {
            // The holder reads its own absoluteAdapterPosition, so the position argument is not
            // passed on.
            holder.bind()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): CategoryAssetItemViewHolder {
            val binding =
                ItemAssetAllocationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            return CategoryAssetItemViewHolder(binding)
        }

        inner class CategoryAssetItemViewHolder(
            private val rowSipConfirmationBinding: ItemAssetAllocationBinding,
        ) : RecyclerView.ViewHolder(rowSipConfirmationBinding.root) {
            /**
             * Context taken from the dot view, used for amount formatting.
             */
            private val context: Context = rowSipConfirmationBinding.vColorDot.context

            fun bind() {
                rowSipConfirmationBinding.apply {
                    // Every field reads legendList at the holder's absoluteAdapterPosition, which
                    // getItemCount keeps below the list size.
                    tvFundCategory.text = legendList[absoluteAdapterPosition].categoryName
                    // Built from Double.toString plus a percent sign, with no rounding, so 12.5
                    // shows as 12.5% and 40.0 as 40.0%.
                    tvFundPercentage.text =
                        legendList[absoluteAdapterPosition].percentage.toString() + "%"
                    // Uses the equity Utils formatter, a different function from the one that
                    // builds the slice labels in the outer adapter.
                    tvAmount.text =
                        Utils.getRupeeFormattedDecimalStringWithZero(
                            context,
                            legendList[absoluteAdapterPosition].amount,
                        )
                    val color = legendList[absoluteAdapterPosition].colour
                    // colour is a resource id, so it is resolved to a colour value before being
                    // applied as a filter on the dot's background.
                    vColorDot.background.apply {
                        setColorFilters(
                            ContextCompat.getColor(itemView.context, color),
                        )
                    }
                }
            }
        }
    }
}
