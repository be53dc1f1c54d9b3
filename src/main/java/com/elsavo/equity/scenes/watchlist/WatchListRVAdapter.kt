package com.elsavo.equity.scenes.watchlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ViewCardEquityWatchlistBinding
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

/**
 * Adapter for the RecyclerView used in the WatchList and search Scene.
 *
 * @param isFromSearch Indicates whether the data in the list is from search or not. If true, the
 *      item UI is customized for search.
 * @param watchList List of watchlist objects that contain the data that the UI represents.
 * @param onItemClick Called when the user clicks on any item in the RecyclerView.
 * @param onItemChecked Called when the user checks or unchecks any item from the UI in the
 *      RecyclerView.
 */
@StabilityInferred(parameters = 0)
class WatchListRVAdapter(
    private val isFromSearch: Boolean,
    private var watchList: List<WatchList>,
    private val onItemClick: (
        scripExchange: String?,
        scripSymbol: String?,
        scripSegment: EQSegment?,
        scripCode: String?,
        allowOnlyIntraday: Boolean,
        quantity: Int,
    ) -> Unit,
    private val onItemChecked: (exchange: String?,
                                symbol: String?,
                                scripCode: String?,
                                segment: EQSegment?,
                                isChecked: Boolean) -> Unit,
) : RecyclerView.Adapter<WatchListRVAdapter.WatchListViewHolder>() {

    fun getList(): List<WatchList> {
        return watchList
    }

    override fun getItemCount(): Int = watchList.size

    /**
     * Refreshes item data for the position in RecyclerView.
     *
     * @param position Position of the item data object that's needs to be updated
     * @param list List of objects with updated data
     */
    fun refreshDataForPosition(position: Int, list: List<WatchList>) {
        // The index must be valid in list, or this throws. If watchList has no item at that index,
        // nothing is updated and no refresh is sent.
        val updatedModel = list[position]
        watchList.getOrNull(position)?.apply {
            // Only the three price fields are copied into the existing object. Selection and
            // quantities stay as they were.
            lastTradedPrice = updatedModel.lastTradedPrice
            change = updatedModel.change
            changePercentage = updatedModel.changePercentage

            notifyItemChanged(position)
        }
    }

    /**
     * Sets the data for the RecyclerView.
     *
     * @param list List of objects for the RecyclerView item UI.
     */
    fun setData(list: List<WatchList>) {
        // This swaps in the whole list and rebinds every row, unlike refreshDataForPosition, which
        // updates a single item in place.
        watchList = list
        notifyDataSetChanged()
    }

    /**
     * Cleans up the RecyclerView data list and refreshes the UI.
     */
    fun clearData() {
        watchList = emptyList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WatchListViewHolder, position: Int) {
        holder.bind(isFromSearch, watchList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchListViewHolder {
        val binding = ViewCardEquityWatchlistBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return WatchListViewHolder(watchList, binding, onItemClick, onItemChecked)
    }

    /**
     * The ViewHolder for the RecyclerView.
     *
     * @property watchList List of watchlist objects that contain the data that the UI represents.
     * @property binding View binding object to be used with the adapter.
     * @property onItemClick Called when the user clicks on any item in the RecyclerView.
     * @property onItemChecked Called when the user checks or unchecks any item from the UI in the
     *      RecyclerView.
     */
    @StabilityInferred(parameters = 0)
    class WatchListViewHolder(
        private var watchList: List<WatchList>,
        private val binding: ViewCardEquityWatchlistBinding,
        val onItemClick: (
            scripExchange: String?,
            scripSymbol: String?,
            scripSegment: EQSegment?,
            scripCode: String?,
            allowOnlyIntraday: Boolean,
            quantity: Int,
        ) -> Unit,
        private val onItemChecked: (exchange: String?,
                                    symbol: String?,
                                    scripCode: String?,
                                    segment: EQSegment?,
                                    isChecked: Boolean) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds the data from the watchlist object to the UI
         *
         * @param isFromSearch True if the adapter is being used in the Search Scene.
         * @param itemObj The watchlist object that represents this view in the UI.
         */
        fun bind(isFromSearch: Boolean, itemObj: WatchList) { binding.apply {
            // Nfo and Cds rows show the segment value instead of the exchange. The text colour is
            // then chosen from that same shown value.
            val exchangeSegMent = if (itemObj.segment == EQSegment.Nfo || itemObj.segment == EQSegment.Cds)
                itemObj.segment.value
            else
                itemObj.exchange

            tvExchange.text = exchangeSegMent
            tvExchange.setColor(Utils.getExchangeTextColor(exchangeSegMent))

            // The click handler reads the item from this tag when the click happens, not from the
            // item captured at bind time, so a recycled holder reports its current item.
            itemView.tag = itemObj

            itemView.setOnClickWithDebounce {
                (it.tag as WatchList).run {
                    onItemClick(exchange, symbol, segment, scripCode, isSelected ?: false, withheldQuantity)
                }
            }

            if (isFromSearch) {
                val symbolName: String?
                if (itemObj.segment == EQSegment.Nfo) {
                    tvSymbol.text = itemObj.companyName
                    symbolName = itemObj.symbol
                } else {
                    tvSymbol.text = itemObj.symbol
                    symbolName = itemObj.companyName
                }
                tvLtp.hide()
                tvChangePercentage.hide()
                symbolName?.let {
                    tvName.text = it
                    tvName.show()
                } ?: tvName.hide()

                // For Cds this overrides the lines above, putting the company name on top and the
                // symbol below. The visibility of tvName still follows the earlier null check on
                // the company name.
                if (itemObj.segment == EQSegment.Cds) {
                    tvSymbol.text = itemObj.companyName
                    tvName.text = itemObj.symbol
                }

                cbSearchSelect.apply {
                    visibility = View.VISIBLE
                    // The listener is detached before isChecked is restored, so rebinding a
                    // recycled row does not report a check change the user never made.
                    setOnCheckedChangeListener(null)
                    isChecked = itemObj.isSelected ?: false
                    tag = itemObj
                    // The shared listener reads the row's item from the tag set just above, so it
                    // always reports the item currently bound to this row.
                    setOnCheckedChangeListener(onCheckedChangeListener)
                }

                tvHoldings.gone()
                tvPositions.gone()
            } else {
                // Anchors the symbol's bottom to the container and clears its bottom-to-top
                // constraint, so it sits alone in the row when the name line is not shown.
                tvSymbol.layoutParams = (tvSymbol.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToTop = ConstraintSet.UNSET
                    bottomToBottom = binding.container.id
                }
                tvSymbol.text = itemObj.symbol
                tvChangePercentage.show()
                cbSearchSelect.gone()
                val color = Utils.getColorBasedOnChangePercent(itemObj.change)
                tvLtp.show()
                tvLtp.setColor(color)
                // Cds prices are shown with four decimals; all other segments use the rupee
                // decimal format.
                tvLtp.text = if (itemObj.segment == EQSegment.Cds)
                    String.format(
                        tvLtp.context.getString(R.string.eq_rupees_formatter_no_space),
                        Utils.getFourDigitFormattedString(itemObj.lastTradedPrice))
                else Utils.getRupeeFormattedDecimalString(tvLtp.context, itemObj.lastTradedPrice)
                tvChangePercentage.show()
                tvChangePercentage.setColor(color)
                tvChangePercentage.text =
                    Utils.getPercentFormattedString(tvChangePercentage.context,
                        Utils.getTwoDigitDecimalNumber(
                            itemObj.changePercentage))

                // The count shown is holdings plus withheld, so 10 held and 5 withheld shows "15".
                // A total of zero or less hides the view.
                if (itemObj.holdingQuantity + itemObj.withheldQuantity > 0) {
                    tvPositions.visible()
                    tvPositions.setTextColor(ContextCompat.getColor(tvPositions.context,
                        R.color.grey_color))
                    tvPositions.text =
                        (itemObj.holdingQuantity + itemObj.withheldQuantity).toString()
                    Utils.setDrawable(tvPositions.context,
                        tvPositions, R.drawable.grey_stocks)
                } else {
                    tvPositions.gone()
                }
            }
        } }

        val onCheckedChangeListener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                val watchList = buttonView.tag as WatchList
                // The choice is stored on the item itself, so the checkbox keeps its state when
                // the row is rebound after scrolling.
                watchList.isSelected = isChecked
                onItemChecked(
                    watchList.exchange,
                    watchList.symbol,
                    watchList.scripCode,
                    watchList.segment,
                    isChecked
                )
            }
    }

}
