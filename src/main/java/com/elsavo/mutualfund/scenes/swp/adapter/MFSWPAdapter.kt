/*
 * Shows a searchable list of invested mutual fund schemes in which the user picks one scheme
 * through a checkbox on each row. Checking a row moves the selection flag from the item at
 * lastPosition to the tapped item and reports both positions through onSelect. The row count comes
 * from list, which setInvestedScheme stores by reference and the filter later overwrites in place
 * with matches from the filterList snapshot. Both lists hold the same item objects, so a
 * schemeSelection change made through one is seen through the other.
 */
package com.elsavo.mutualfund.scenes.swp.adapter

import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import com.fiadvisor.R
import com.elsavo.AdapterX
import com.elsavo.databinding.RedeemRowBinding
import com.elsavo.databinding.RedeemRowHeaderBinding
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils
import java.util.Locale

class MFSWPAdapter(
    private val onSelect: (previousPosition: Int, currentPosition: Int) -> Unit,
    private val onFilter: (Int) -> Unit
) : AdapterX<MFInvestedScheme>(
    RedeemRowBinding::inflate,
    DiffCallback
), Filterable {
    /**
     * Only used to detect when a filtered result holds exactly this many selected items.
     */
    private val maxSelection = 2
    /**
     * Index in list of the selected row, or -1 when none is selected.
     */
    private var lastPosition = -1
    /**
     * When true, the next published filter result restores the selection at lastPosition instead
     * of working it out from the items.
     */
    private var refreshSearch = false
    private var list: MutableList<MFInvestedScheme> = mutableListOf()
    /**
     * Snapshot that every search filters from, so narrowing a query never loses schemes that list
     * no longer holds.
     */
    private val filterList: MutableList<MFInvestedScheme> = mutableListOf()

    override fun AdapterX.ViewHolder.onBind(item: MFInvestedScheme) {
        val rowBinding = binding as RedeemRowBinding
        val context = itemView.context
        // The logo is only loaded when the scheme has an AMC code.
        item.scheme?.amcCode?.let {
            MFUtils.loadLogo(
                rowBinding.schemeSearchRowHeader.ivAmcLogo,
                "https://cdn.example/amc_logo/",
                it
            )
        }
        with(rowBinding) {
            tvGoalName.text = item.goalName
            tvFolioNumberValue.text = item.folio
            tvAvailableUnitValue.text = item.unitsFormatted

            tvInvestedLabel.text = context.getString(R.string.mf_invested_value)
            item.investedAmount?.let { tvInvestedValue.text = Utils.getDecimalRupeeFormattedString(context, it.toDouble()) }
            item.currentAmount?.let { tvAvailableAmountValue.text = Utils.getDecimalRupeeFormattedString(context, it.toDouble()) }
            with(schemeSearchRowHeader) {
                mfTvSchemeName.text = item.schemeName

                tvSchemeCategory.text = item.scheme?.subCategory
                val rating = item.scheme?.rating
                // A rating of null, zero or below shows the n_a text and hides the rating icon,
                // while the text view is shown in both cases.
                if (rating != null && rating > 0) {
                    tvRating.text = rating.toString()
                    ivRatings.visible()
                } else {
                    tvRating.text = context.getString(R.string.n_a)
                    ivRatings.gone()
                }
                tvRating.visible()

                // Removes the recycled row's listener first, so setting isChecked below does not
                // fire the selection logic for this row.
                mfSelectFund.setOnCheckedChangeListener(null)
                // A null or false selection unchecks the box and also writes false back into the
                // item.
                item.schemeSelection?.let {
                    if (it) {
                        mfSelectFund.isChecked = true
                    } else {
                        disableScheme(item, schemeSearchRowHeader)
                    }
                } ?: disableScheme(item, schemeSearchRowHeader)

                mfSelectFund.setOnCheckedChangeListener { button, isChecked ->
                    if (isChecked) {
                        val previousPosition = lastPosition
                        if (lastPosition != -1) {
                            // getOrNull guards against a stale lastPosition after the list has
                            // shrunk.
                            if (list.getOrNull(lastPosition) != null) list[lastPosition].schemeSelection =
                                false
                        }
                        lastPosition = bindingAdapterPosition
                        list[lastPosition].schemeSelection = true
                        onSelect.invoke(previousPosition, lastPosition)
                    }
                }
            }
        }
    }

    /**
     * An empty list replaces list but leaves filterList as it was, so later searches still run
     * over the last non-empty set.
     */
    fun setInvestedScheme(list: MutableList<MFInvestedScheme>) {
        if (list.size > 0) {
            filterList.clear()
            filterList.addAll(list)
        }
        this.list = list
        submitList(list)
    }

    companion object DiffCallback : DiffUtil.ItemCallback<MFInvestedScheme>() {
        override fun areItemsTheSame(
            oldItem: MFInvestedScheme,
            newItem: MFInvestedScheme
        ): Boolean {
            // Both checks compare only schemeName, so items with equal names count as the same,
            // with the same content, even if other fields differ.
            return oldItem.schemeName == newItem.schemeName
        }

        override fun areContentsTheSame(
            oldItem: MFInvestedScheme,
            newItem: MFInvestedScheme
        ): Boolean {
            return oldItem.schemeName == newItem.schemeName
        }
    }

    fun disableScheme(item: MFInvestedScheme,view: RedeemRowHeaderBinding){
        view.mfSelectFund.isChecked = false
        item.schemeSelection = false
    }
    fun getItem(): MutableList<MFInvestedScheme> {
        return list
    }

    override fun getItemCount(): Int =
        list.size

    fun getInvestedScheme(position: Int): MFInvestedScheme? =
        list[position]

    fun setLastPosition(lastPosition: Int) {
        this.lastPosition = lastPosition
    }

    override fun getFilter(): android.widget.Filter {
        return filter
    }

    private val filter: android.widget.Filter = object : android.widget.Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredList = mutableListOf<MFInvestedScheme>()
            if (constraint.isNullOrEmpty()) {
                filteredList.addAll(filterList)
            } else {
                // For example, a query of "  Equity " becomes "equity" and matches a scheme named
                // "Axis Equity Fund".
                val filterPattern = constraint.toString().trim().lowercase(Locale.getDefault())
                filteredList.addAll(filterList.filter {
                    it.schemeName.trim().lowercase(Locale.getDefault()).contains(filterPattern)
                })
            }
            // When the maximum number of selected schemes is reached, clear the first one
            if (checkSchemeSelection(filteredList)) {
                // For example, if the filtered items at indices 1 and 4 are both selected, the one
                // at index 1 is cleared.
                updateSchemeSelection(filteredList)
            }
            return FilterResults().apply {
                values = filteredList
                count = filteredList.size
            }
        }

        private fun updateSchemeSelection(filteredList: MutableList<MFInvestedScheme>) {
            val previousSelection = filteredList.find { it.schemeSelection == true }
            previousSelection?.let { it.schemeSelection = false }
        }

        private fun checkSchemeSelection(filteredList: MutableList<MFInvestedScheme>) =
            filteredList.filter { it.schemeSelection == true }.size == maxSelection

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            results?.let {
                val count = it.count
                onFilter.invoke(count)
                // A search with no matches still reports 0 through onFilter but leaves list and
                // the shown rows unchanged.
                if (count > 0) {
                    list.clear()
                    list.addAll(results.values as MutableList<MFInvestedScheme>)
                    checkSchemeSelection()
                    // After a successful restore, refreshSearch is already false, so lastPosition
                    // is recomputed from the first selected item; it is only kept as given when
                    // the restore index was out of range.
                    if (!refreshSearch) lastPosition = list.indexOfFirst { it.schemeSelection == true }
                    notifyDataSetChanged()
                }
            }
        }
    }

    // Restores the selection at lastPosition after a search refresh
    private fun checkSchemeSelection() {
        if (refreshSearch)
            // If lastPosition is outside the new list, nothing is selected and refreshSearch stays
            // true for the next result.
            getItem().getOrNull(lastPosition)?.let {
                it.schemeSelection = true
                refreshSearch = false
            }
    }

    fun setRefreshSearch(refreshSearch: Boolean) {
        this.refreshSearch = refreshSearch
    }
}
