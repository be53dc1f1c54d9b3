/*
 * Shows two fixed rows on a mutual fund portfolio screen, each with a segmented progress bar and a
 * colour legend. Row 0 is built from assetAllocations and row 1 from portfolioAllocations. The
 * outer adapter always reports two items and one view type. Each row's holder picks its data by
 * its absolute adapter position when bound. bind turns every allocation into a Slice for the bar
 * and a CategoryLegend for a nested CategoryItemRVAdapter, and the bar slice and legend dot of one
 * entry share a colour. The legend shows three entries until the arrow is tapped; the tap shows
 * all entries, refreshes the nested adapter and reports the row position through callback.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.ItemCategoryAllocationBinding
import com.elsavo.databinding.VItemCategoryAllocationBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.MFAssetAllocation
import com.elsavo.mutualfund.services.model.MFPortfolioAllocation
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.fiCustomPieChart.Slice
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

/**
 * callback receives the absolute position of the row whose arrow was tapped, after that row's
 * legend has been refreshed.
 */
@Suppress("SENSELESS_COMPARISON")
class VpAssetAllocationAdapter(
    val assetAllocations: List<MFAssetAllocation>,
    val portfolioAllocations: List<MFPortfolioAllocation>,
    val callback: (adapterPosition: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only tested for null in onBindViewHolder. It starts empty and non-null, so binding runs for
     * every holder created here. The locals named arrayList inside bind shadow it.
     */
    private var arrayList: ArrayList<String>? = ArrayList()

    companion object {
        private const val VIEWTYPE_ASSET_ALLOCATION = 1
        private const val VIEWTYPE_CAGTEGORY_ALLOCATION = 2
        private const val TAG = "VpAssetAllocationAdapt"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both branches build the same holder from VItemCategoryAllocationBinding, so the view
        // type does not change what is shown.
        when (viewType) {
            VIEWTYPE_ASSET_ALLOCATION -> {
                val binding = VItemCategoryAllocationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return VpCategoryAllocationViewHolder(
                    binding
                )
            }

        }
        val binding =
            VItemCategoryAllocationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return VpCategoryAllocationViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (arrayList != null && holder is VpCategoryAllocationViewHolder) {
            holder.bind()
            return
        }
    }

    override fun getItemCount(): Int {
        // Fixed at two rows: position 0 is asset allocation and position 1 is portfolio
        // allocation, even when a list is empty.
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports this type, so onCreateViewHolder always takes its fallback path.
        return VIEWTYPE_CAGTEGORY_ALLOCATION
    }

    inner class VpCategoryAllocationViewHolder(
        private val rowSipConfirmationBinding: VItemCategoryAllocationBinding) : RecyclerView.ViewHolder(rowSipConfirmationBinding.root) {
        private val context = rowSipConfirmationBinding.clSectorContentParent.context
        /**
         * Expansion state belongs to the holder, not the row data. bind does not reset it, and
         * each tap flips it after the nested adapter is updated.
         */
        private var isExpanded = false
        fun bind() {
            // The palette is indexed by each entry's position, so the bar slice and the legend dot
            // of one entry share a colour.
            val list = MFUtils.getColorList()
            if (absoluteAdapterPosition == 1) {
                rowSipConfirmationBinding.tvCategoryAllocationHeader.text =
                    context.getString(R.string.portfolio_allocation)

                val slices = ArrayList<Slice>()
                val arrayList = java.util.ArrayList<CategoryLegend>()
                portfolioAllocations.forEachIndexed { index, item ->
                    val colorIdPosition = index % list.size
                    context?.resources?.apply {
                        val colorCode = getColor(R.color.orange_color)
                        val percentage = item.percentage.toFloat()
                        val amount = item.amount
                        // A null amount is formatted as 0.0 for the slice label.
                        val formattedAmount = Utils.getRupeeFormattedDecimalStringWithZero(context, amount ?: 0.0)
                        slices.add(Slice(percentage, list[colorIdPosition], formattedAmount, amount))
                    }
                    // A missing name falls back to an empty label.
                    arrayList.add(CategoryLegend(item.name ?: "", item.percentage,
                        list[colorIdPosition]))
                }

                rowSipConfirmationBinding.multipleProgressBar.setData(slices)
                rowSipConfirmationBinding.multipleProgressBar.setAnimEnable(true)
                val categoryItemRVAdapter =
                    CategoryItemRVAdapter(arrayList, false)
                rowSipConfirmationBinding.rvCategoryAllocation.adapter = categoryItemRVAdapter
                // Consume touches so the legend list does not scroll on its own
                rowSipConfirmationBinding.rvCategoryAllocation.setOnTouchListener { _, _ -> true }

                // When expanding, the tap rotates the arrow to -180 degrees; when collapsing, it
                // rotates back to 0. It then toggles isShowAll and reloads the legend with
                // notifyDataSetChanged so the item count is re-read. Finally it tells the host
                // which row changed.
                rowSipConfirmationBinding.ivArrowCircle.setOnClickListener {
                    if (isExpanded) {
                        MFUtils.rotateAnim(rowSipConfirmationBinding.ivArrowCircle, 0.0f)
                        categoryItemRVAdapter.isShowAll = false
                    } else {
                        MFUtils.rotateAnim(rowSipConfirmationBinding.ivArrowCircle, -180.0f)
                        categoryItemRVAdapter.isShowAll = true
                    }
                    categoryItemRVAdapter.notifyDataSetChanged()
                    callback.invoke(absoluteAdapterPosition)
                    isExpanded = !isExpanded
                }
                rowSipConfirmationBinding.ivArrowCircle.run {
                    // The arrow only appears when there are more than three entries, which matches
                    // the three-row cap of the collapsed legend: 3 entries hide it and 4 show it.
                    if (portfolioAllocations.size > 3) visible(this) else gone(this)
                }
                rowSipConfirmationBinding.rvCategoryAllocation.run {
                    visible(this)

                }

            } else if (absoluteAdapterPosition == 0) {
                rowSipConfirmationBinding.tvCategoryAllocationHeader.text =
                    context.getString(R.string.asset_allocations)

                val slices = ArrayList<Slice>()
                val arrayList = java.util.ArrayList<CategoryLegend>()
                var colorIdPosition = 0
                assetAllocations.forEachIndexed { index, item ->
                    colorIdPosition = index
                    context?.resources?.apply {
                        val colorCode = getColor(R.color.orange_color)
                        val percentage = item.percentage.toFloat()
                        // Formatted with a different helper than the portfolio row; the raw
                        // totalAmount goes to the slice unchanged.
                        val amount = com.elsavo.utils.Utils.getDecimalRupeeFormattedString(context, item.totalAmount)
                        slices.add(Slice(percentage, list[colorIdPosition], amount, item.totalAmount))
                    }
                    // The label is the asset's value with its words capitalised by
                    // MFUtils.capitalizeWord.
                    arrayList.add(CategoryLegend(MFUtils.capitalizeWord(item.asset.value), item.percentage,
                        list[colorIdPosition]))
                }
                rowSipConfirmationBinding.multipleProgressBar.setData(slices)
                rowSipConfirmationBinding.multipleProgressBar.setAnimEnable(true)

                val categoryItemRVAdapter =
                    CategoryItemRVAdapter(arrayList, false)
                rowSipConfirmationBinding.rvCategoryAllocation.adapter = categoryItemRVAdapter
                // Consume touches so the legend list does not scroll on its own
                rowSipConfirmationBinding.rvCategoryAllocation.setOnTouchListener { _, _ -> true }

                rowSipConfirmationBinding.ivArrowCircle.setOnClickListener {
                    if (isExpanded) {
                        MFUtils.rotateAnim(rowSipConfirmationBinding.ivArrowCircle, 0.0f)
                        categoryItemRVAdapter.isShowAll = false
                    } else {
                        MFUtils.rotateAnim(rowSipConfirmationBinding.ivArrowCircle, -180.0f)
                        categoryItemRVAdapter.isShowAll = true
                    }
                    categoryItemRVAdapter.notifyDataSetChanged()
                    callback.invoke(absoluteAdapterPosition)
                    isExpanded = !isExpanded
                }
                rowSipConfirmationBinding.ivArrowCircle.run {
                    // Counts legend entries, which equals assetAllocations.size because each asset
                    // adds exactly one.
                    if (arrayList.size > 3) visible(this) else gone(this)
                }
            }

        }
    }


    /**
     * The legend list for one row shows the first three entries while collapsed, or all of them
     * when isShowAll is true. The owning row changes isShowAll and must call notifyDataSetChanged
     * for the new count to take effect.
     */
    class CategoryItemRVAdapter(
        val legendList: List<CategoryLegend>,
        var isShowAll: Boolean,
    ) : RecyclerView.Adapter<CategoryItemRVAdapter.CategoryAssetItemViewHolder>() {

        override fun getItemCount(): Int {
            // Five entries give 3 collapsed and 5 expanded; two entries give 2 either way.
            return if (isShowAll) legendList.size else {
                if (legendList.size >= 3) {
                    3
                } else legendList.size
            }
        }

        override fun onBindViewHolder(holder: CategoryAssetItemViewHolder, position: Int) {
            holder.bind()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CategoryAssetItemViewHolder {
            val binding =
                ItemCategoryAllocationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return CategoryAssetItemViewHolder(binding)
        }

        inner class CategoryAssetItemViewHolder(private val rowSipConfirmationBinding: ItemCategoryAllocationBinding) :
            RecyclerView.ViewHolder(rowSipConfirmationBinding.root) {
            private val context = rowSipConfirmationBinding.vColorDot.context
            fun bind() {
                // absoluteAdapterPosition indexes legendList directly. While collapsed, only
                // positions 0 to 2 are bound, so the first three entries are the ones shown.
                rowSipConfirmationBinding.tvFundCategory.text = legendList[absoluteAdapterPosition].categoryName
                rowSipConfirmationBinding.tvFundPercentage.text =
                    "${legendList[absoluteAdapterPosition].percentage}%"
                val colour = legendList[absoluteAdapterPosition].colour
                context.let {
                    // Tints the dot's background drawable with the entry's colour. SRC_ATOP keeps
                    // the drawable's shape and replaces its colour.
                    rowSipConfirmationBinding.vColorDot.background.setColorFilter(
                        it.resources.getColor(
                            colour
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
        }
    }

    /**
     * One legend entry. colour is a colour resource id, resolved through resources.getColor when
     * bound, not a raw ARGB value.
     */
    data class CategoryLegend(val categoryName: String, val percentage: Double, val colour: Int)
}
