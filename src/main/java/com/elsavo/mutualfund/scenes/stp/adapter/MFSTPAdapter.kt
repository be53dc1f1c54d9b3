/*
 * Shows invested mutual fund schemes as selectable rows and lets a name search narrow them.
 * setInvestedScheme stores the list behind display and item count, and keeps a copy in filterList
 * as the search source. The Filter builds a subset from that copy, and publishResults refills the
 * backing list with it in place. Selection lives both in each scheme's schemeSelection flag and in
 * lastPosition, which the checkbox listener, the refresh flag and publishResults all update.
 * Changes are reported through onSelect and onFilter.
 */
package com.elsavo.mutualfund.scenes.stp.adapter

import android.widget.Filter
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

class MFSTPAdapter(
    private val onSelect: (oldPosition: Int, newPosition: Int) -> Unit,
    private val onFilter: (Int) -> Unit
) : AdapterX<MFInvestedScheme>(RedeemRowBinding::inflate, DiffCallback), Filterable {
    /**
     * Backs getItemCount, item and getInvestedScheme. publishResults clears and refills it in
     * place, so its contents follow the current search rather than the full set.
     */
    private var list: MutableList<MFInvestedScheme> = arrayListOf()
    /**
     * When set through setRefreshSearch, the next non-empty filter result re-marks the scheme at
     * lastPosition as selected and keeps lastPosition instead of recomputing it.
     */
    private var refreshSearch: Boolean = false
    /**
     * checkSchemeSelection(filteredList) compares against this with exact equality, so only
     * exactly two flagged schemes trigger a deselection.
     */
    private val maxSelection: Int = 2
    /**
     * Replaced only when setInvestedScheme gets a non-empty list, so an empty list leaves the
     * previous search source in place.
     */
    private var filterList = mutableListOf<MFInvestedScheme>()
    /**
     * -1 means no selected row. Positions index into list, not filterList.
     */
    private var lastPosition = -1

    /**
     * Both checks compare only schemeName, so a change in other fields such as schemeSelection is
     * not seen as a change by this callback.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<MFInvestedScheme>() {
        override fun areItemsTheSame(
            oldItem: MFInvestedScheme, newItem: MFInvestedScheme
        ): Boolean {
            return oldItem.schemeName == newItem.schemeName
        }

        override fun areContentsTheSame(
            oldItem: MFInvestedScheme, newItem: MFInvestedScheme
        ): Boolean {
            return oldItem.schemeName == newItem.schemeName
        }
    }

    /**
     * Runs after list is refilled, so lastPosition indexes the filtered rows. If it is out of
     * range, refreshSearch stays true for a later pass.
     */
    private fun checkSchemeSelection() {
        if (refreshSearch) {
            val tempList = item
                .getOrNull(lastPosition)
            if (tempList != null) {
                tempList.schemeSelection = true
                refreshSearch = false
            }
        }

    }

    fun disableScheme(
        item: MFInvestedScheme,
        view: RedeemRowHeaderBinding
    ) {
        view.mfSelectFund.isChecked = false
        item.schemeSelection = false
    }

    override fun AdapterX.ViewHolder.onBind(item: MFInvestedScheme) {
        val binder = binding as RedeemRowBinding
        val context = itemView.context

        item.scheme?.amcCode?.let {
            MFUtils.loadLogo(binder.schemeSearchRowHeader.ivAmcLogo, "https://cdn.example/amc_logo/", it)
        }
        binder.run {
            tvGoalName.text = item.goalName
            tvFolioNumberValue.text = item.folio
            tvAvailableUnitValue.text = item.unitsFormatted
            tvInvestedLabel.text = context.getString(R.string.mf_invested_value)
            item.investedAmount?.toDouble()
                ?.let { tvInvestedValue.text = Utils.getDecimalRupeeFormattedString(context, it) }
            item.currentAmount?.toDouble()?.let {
                tvAvailableAmountValue.text = Utils.getDecimalRupeeFormattedString(context, it)
            }
        }

        binder.schemeSearchRowHeader.run {
            mfTvSchemeName.text = item.schemeName
            tvSchemeCategory.text = item.scheme?.subCategory
            val rating = item.scheme?.rating?.toInt()
            // The rating is truncated to an Int first. A null, zero or negative rating shows the
            // n_a text and hides the rating icon.
            if (rating != null && rating > 0) {
                tvRating.text = rating.toString()
                ivRatings.visible()
            } else {
                tvRating.text = context.getString(R.string.n_a)
                ivRatings.gone()
            }
            tvRating.visible()
            // Detaching the listener before setting isChecked keeps the state set during binding
            // from running the selection logic on a recycled row.
            mfSelectFund.setOnCheckedChangeListener(null)
            // schemeSelection is nullable here. Null and false both uncheck the box and write
            // false back into the item.
            when (item.schemeSelection) {
                true -> {
                    mfSelectFund.isChecked = true
                }

                false -> {
                    disableScheme(item, binder.schemeSearchRowHeader)
                }

                else -> {
                    disableScheme(item, binder.schemeSearchRowHeader)
                }
            }
            // Unchecking does nothing here. Example: with row 1 flagged, checking row 3 sets row 1
            // false, sets lastPosition to 3, flags row 3 and calls onSelect(1, 3).
            mfSelectFund.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Only one scheme stays selected: clear the previous one first
                    val oldPosition = lastPosition
                    if (oldPosition != -1 && list.getOrNull(oldPosition) != null) {
                        list[oldPosition].schemeSelection = false
                    }
                    // The position is read when the box is checked, not at bind time, so it
                    // reflects where the row sits now.
                    lastPosition = this@onBind.bindingAdapterPosition
                    list[lastPosition].schemeSelection = true
                    onSelect(oldPosition, lastPosition)
                }
            }
        }
    }

    /**
     * The caller's list is stored by reference and also passed to submitList, so filtering later
     * changes that same list.
     */
    fun setInvestedScheme(list: MutableList<MFInvestedScheme>) {
        if (list.isNotEmpty()) {
            filterList.clear()
            filterList.addAll(list)
        }
        this.list = list
        submitList(list)
    }

    fun setLastPosition(lastPosition: Int) {
        this.lastPosition = lastPosition
    }

    fun setRefreshSearch(refresh: Boolean) {
        refreshSearch = refresh
    }

    override fun getItemCount(): Int {
        return list.size
    }

    val item: List<MFInvestedScheme>
        get() = list

    fun getInvestedScheme(position: Int): MFInvestedScheme {
        return list[position]
    }

    private val filter: Filter = object : Filter() {

        // Matching is a case-insensitive substring test on trimmed names. Schemes with null names
        // never match a non-empty query, and an empty or null query returns all of filterList.
        override fun performFiltering(charString: CharSequence?): FilterResults {
            val filteredList = ArrayList<MFInvestedScheme>()
            if (charString == null || charString.isEmpty()) {
                filteredList.addAll(filterList)
            } else {
                val filterPattern =
                    charString.toString().trim().lowercase(Locale.getDefault())
                filteredList.addAll(filterList.filter { model ->
                    (model.schemeName?.trim()?.lowercase(Locale.getDefault())
                        ?.contains(filterPattern) == true)
                })
            }
            // Example: if two matched schemes are flagged, the first one found is set false,
            // leaving one. The items are shared objects, so the flag also changes in filterList
            // and list.
            if (checkSchemeSelection(filteredList)) {
                updateSchemeSelection(filteredList)
            }
            return FilterResults().apply {
                count = filteredList.size
                values = filteredList
            }
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            if (filterResults != null) {
                onFilter(filterResults.count)
                // A result with zero matches only reports the count. The rows shown before stay in
                // place.
                if (filterResults.count > 0) {
                    list.clear()
                    list.addAll(filterResults.values as MutableList<MFInvestedScheme>)
                    checkSchemeSelection()
                    // Otherwise lastPosition becomes the first flagged row in the new list, or -1
                    // if none is flagged.
                    if (!refreshSearch) lastPosition = list.indexOfFirst { it.schemeSelection == true }
                    // A full refresh is used because list was changed in place rather than
                    // submitted.
                    notifyDataSetChanged()
                }
            }
        }
    }

    // True when the filtered list already holds the maximum number of selected schemes
    private fun checkSchemeSelection(filteredList: List<MFInvestedScheme>): Boolean {
        return filteredList.filter { scheme ->
            scheme.schemeSelection == true
        }.size == maxSelection
    }

    private fun updateSchemeSelection(filteredList: List<MFInvestedScheme>) {
        filteredList.find { it.schemeSelection == true }?.schemeSelection = false
    }

    override fun getFilter(): Filter {
        return filter
    }
}
