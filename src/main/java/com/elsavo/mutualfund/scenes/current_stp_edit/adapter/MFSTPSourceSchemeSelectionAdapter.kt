/*
 * Shows a searchable list of invested schemes where the user ticks one scheme as the source, each
 * row showing goal, folio, units, amount and an AMC logo. setInvestedScheme fills both the
 * displayed list and filterList, which holds the same item objects and serves as the search
 * backup. The Filter searches that backup by scheme name and copies matches into the displayed
 * list. Selection is kept in each item's schemeSelection flag. onSelect gets the old and new
 * selected positions, and onFilter gets each search's result count.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.adapter

import android.content.Context
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import com.elsavo.AdapterX
import com.elsavo.databinding.RedeemRowHeaderBinding
import com.elsavo.databinding.SourceSchemeSelectionBinding
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import java.util.Locale

class MFSTPSourceSchemeSelectionAdapter(
    private val onSelect: (Int, Int) -> Unit,
    private val onFilter: (Int) -> Unit
) : AdapterX<MFInvestedScheme>(
    SourceSchemeSelectionBinding::inflate,
    DiffCallback
), Filterable {
    /**
     * Used only by the filter: when exactly this many results are flagged as selected, the first
     * of them is cleared.
     */
    private val maxSelection = 2
    private var refreshSearch = false
    /**
     * Index into the displayed list of the most recently ticked row.
     */
    private var lastPosition = -1
    private var list = mutableListOf<MFInvestedScheme>()
    private var filterList = mutableListOf<MFInvestedScheme>()

    /**
     * The count follows `list`, which publishResults empties and refills in place, so the count
     * reflects each search without another submitList call.
     */
    override fun getItemCount() = list.size

    /**
     * Items are matched and compared only by scheme name, so two holdings with the same name look
     * identical to the diff.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<MFInvestedScheme>() {
        override fun areItemsTheSame(
            oldItem: MFInvestedScheme,
            newItem: MFInvestedScheme
        ) = oldItem.schemeName == newItem.schemeName

        override fun areContentsTheSame(
            oldItem: MFInvestedScheme,
            newItem: MFInvestedScheme
        ) = oldItem.schemeName == newItem.schemeName
    }

    override fun AdapterX.ViewHolder.onBind(item: MFInvestedScheme) {
        (binding as SourceSchemeSelectionBinding).apply {
            val context = itemView.context
            loadLogo(item.scheme?.amcCode, schemeSearchRowHeader.ivAmcLogo)
            setUIFields(item, this, context)
            // The listener is removed before the checked state is restored, so restoring a
            // recycled row's checkbox does not run the selection code below.
            schemeSearchRowHeader.mfSelectFund.setOnCheckedChangeListener(null)
            setSchemeSearchData(this, item)
            schemeSearchRowHeader.mfSelectFund.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The old selection is looked up before any flags are cleared. filterList is
                    // cleared as well because it can hold items the current search hides.
                    val previousPosition = list.indexOfFirst { it.schemeSelection == true }
                    filterList.forEach { it.schemeSelection = false }
                    if (previousPosition != -1) {
                        list.getOrNull(previousPosition)?.schemeSelection = false
                    }
                    // bindingAdapterPosition indexes the displayed list, not the full backup.
                    lastPosition = bindingAdapterPosition
                    list[lastPosition].schemeSelection = true
                    // Unticking a box reaches no callback, because only the checked branch acts.
                    onSelect(previousPosition, lastPosition)
                }
            }
        }
    }

    private fun loadLogo(amcCode: String?, ivAmcLogo: AppCompatImageView) {
        if (amcCode != null) {
            MFUtils.loadLogo(ivAmcLogo, "https://assets.example/amc_logo/", amcCode)
        }
    }

    private fun setSchemeSearchData(binding: SourceSchemeSelectionBinding, item: MFInvestedScheme) {
        binding.schemeSearchRowHeader.apply {
            mfTvSchemeName.text = item.schemeName
            tvSchemeCategory.text = item.scheme?.subCategory
            tvRating.gone()
            ivRatings.gone()
            // A null flag and a false flag both go to disableScheme, which unticks the box and
            // writes false back, so null becomes false after the first bind.
            item.schemeSelection?.let {
                if (it) {
                    mfSelectFund.isChecked = it
                } else {
                    disableScheme(item,binding.schemeSearchRowHeader)
                }
            } ?: disableScheme(item,binding.schemeSearchRowHeader)
        }
    }

    fun disableScheme(item: MFInvestedScheme, view: RedeemRowHeaderBinding) {
        view.mfSelectFund.isChecked = false
        item.schemeSelection = false
    }

    private fun setUIFields(
        item: MFInvestedScheme,
        binding: SourceSchemeSelectionBinding,
        context: Context
    ) {
        binding.apply {
            tvGoalName.text = item.goalName
            tvFolioNumberValue.text = item.folio
            tvAvailableUnitValue.text = item.unitsFormatted
            // The amount text is set only when currentAmount is present.
            item.currentAmount?.toDouble()?.let { amount ->
                tvAvailableAmountValue.text =
                    MFUtils.getDecimalRupeeFormatString(context, amount)
            }
        }
    }

    fun setInvestedScheme(list: MutableList<MFInvestedScheme>) {
        // filterList is appended to, not replaced, so a second call adds more entries to the
        // search backup.
        if (list.size > 0){
            filterList.addAll(list)
        }
        // The caller's list object is kept, so publishResults later clears and refills that same
        // object.
        this.list = list
        submitList(this.list)
    }

    fun setLastPosition(lastPosition: Int) {
        this.lastPosition = lastPosition
    }

    fun getItem():List<MFInvestedScheme>{
        return this.list
    }

    /**
     * When refreshSearch is set, this marks the item at lastPosition as selected again and then
     * resets the flag.
     */
    private fun checkSchemeSelection() {
        if (refreshSearch) {
            getItem().getOrNull(lastPosition)?.let {
                it.schemeSelection = true
                refreshSearch = false
            }
        }
    }

    fun getInvestedScheme(position: Int) = list[position]

    override fun getFilter(): Filter {
        return filter
    }

    private val filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults? {
            val filteredList: MutableList<MFInvestedScheme> = ArrayList()
            // An empty or null query returns the whole backup. For example, the query " SBI "
            // becomes "sbi" and matches "SBI Bluechip".
            if (charSequence.isNullOrEmpty().not()) {
                val filterPattern  = charSequence.toString().trim().lowercase(Locale.getDefault())
                filterList.filter {
                    it.schemeName.trim().lowercase(Locale.getDefault()).contains(filterPattern)
                }.forEach {
                         filteredList.add(it)
                    }
            } else {
                filteredList.addAll(filterList)
            }
            // When the maximum number of schemes is selected, clear the first selection
            if (checkSchemeSelection(filteredList)){
                updateSchemeSelection(filteredList)
            }
            val filterResults = FilterResults()
            filterResults.count = filteredList.size
            filterResults.values = filteredList
            return filterResults
        }

        // This is true only when exactly maxSelection results are flagged.
        private fun checkSchemeSelection(filteredList: MutableList<MFInvestedScheme>): Boolean {
            return filteredList.filter { it.schemeSelection == true }.size == maxSelection
        }

        private fun updateSchemeSelection(filteredList: MutableList<MFInvestedScheme>) {
            filteredList.firstOrNull { it.schemeSelection == true }?.let {
                it.schemeSelection = false
            }
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            filterResults?.let {
                val size = it.count
                onFilter(size)
                // A search with no matches leaves the displayed rows unchanged, although onFilter
                // still receives 0.
                if(size > 0){
                    list.clear()
                    list.addAll(it.values as MutableList<MFInvestedScheme> )
                    checkSchemeSelection()
                    notifyDataSetChanged()
                }
            }
        }
    }

}
