/*
 * Shows invested mutual fund schemes for redemption in a RecyclerView, with a name filter and one
 * checked row at most. setData stores the full list and submits it; the filter searches that
 * stored list and publishes through submitKeepingSelection, which moves lastPosition to the
 * selected scheme's new index once the diff is applied. Each bind looks the scheme up in the
 * repository's selected holding profile for its logo and sub-category, and locks or offers the row
 * based on its redemption values. Info taps go through companion helpers that build strings from
 * context and pass them to onShowInfo, so the adapter must be attached before any bind or tap.
 */
package com.elsavo.mutualfund.scenes.redeem.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.RedeemRowBinding
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import java.util.Locale

class RedeemAdapter(
    private val repository: MFRepository?,
    private val onShowInfo: (String) -> Unit,
    private val onSelect: (MFInvestedScheme) -> Unit
): ListAdapter<MFInvestedScheme, RedeemAdapter.ViewHolder>(DiffCallback()),Filterable {
    /**
     * Assigned only in onAttachedToRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context:Context
    /**
     * Unfiltered source for the filter; only setData replaces it, so each query narrows from the
     * last full list, not from the subset currently shown.
     */
    private var items: List<MFInvestedScheme> = emptyList()
    /**
     * Index in currentList of the checked row, or -1 when nothing is checked.
     */
    private var lastPosition = -1
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }
    class DiffCallback : DiffUtil.ItemCallback<MFInvestedScheme>() {
        override fun areItemsTheSame(oldItem: MFInvestedScheme, newItem: MFInvestedScheme): Boolean {
            // Identity check: a fresh list of equal but distinct objects makes the diff treat
            // every row as removed and re-inserted.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: MFInvestedScheme, newItem: MFInvestedScheme): Boolean {
            return oldItem == newItem
        }
    }
    private val customFilter= object :Filter(){
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredSchemes:MutableList<MFInvestedScheme> = mutableListOf()
            // Null or empty shows everything; a query of only spaces trims to an empty string,
            // which every name contains, so it also shows everything.
            if(constraint.isNullOrEmpty()){
                filteredSchemes.addAll(items)
            }else{
                // Both sides are trimmed and lower-cased with the default locale, so the query "
                // Equity " matches the name "Large Equity Fund".
                val searchString=constraint.toString().trim().lowercase(Locale.getDefault())
                filteredSchemes.addAll(items.filter { it.schemeName.trim().lowercase(Locale.getDefault()).contains(searchString) })
             }
            return FilterResults().apply { values=filteredSchemes }
        }

        override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
            submitKeepingSelection(filterResults?.values as MutableList<MFInvestedScheme>?)
        }
    }

    override fun getFilter(): Filter {
        return customFilter
    }
     fun getInvestedSchemesByHoldingProfileID(
        schemeCode: String
    ): MFInvestedScheme? {
        // Null repository, no selected profile or a null profile id all make the result null.
        val selectedHoldingProfile = repository?.getSelectedHoldingProfile(false)
        return selectedHoldingProfile?.holdingProfileId?.let { holdingProfileId ->
            repository?.getInvestedSchemes(holdingProfileId)?.find { it.schemeCode == schemeCode }
        }
    }

    fun setData(items: List<MFInvestedScheme>) {
        this.items=items
        submitKeepingSelection(items)
    }
    private fun submitKeepingSelection(list: List<MFInvestedScheme>?) {
        // The selected object is captured before the list changes, because lastPosition indexes
        // the old list.
        val selected = currentList.getOrNull(lastPosition)
        // The commit callback runs after the new list is in place, so indexOf searches it. If the
        // scheme was at 3 and the filter leaves it first, lastPosition becomes 0; if it is
        // filtered out, it becomes -1.
        submitList(list) { lastPosition = selected?.let { currentList.indexOf(it) } ?: -1 }
    }
    inner class ViewHolder(private val binding: RedeemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MFInvestedScheme,position:Int,onSelect: (MFInvestedScheme) -> Unit,onShowInfo: (String) -> Unit) {
            val scheme=getInvestedSchemesByHoldingProfileID(item.schemeCode)
            // The logo is loaded only when the repository entry and its amcCode are non-null.
            scheme?.scheme?.amcCode ?.setSchemeImage()
            binding.apply {
                tvGoalName.text=item.goalName
                tvFolioNumberValue.text=item.folio
                // Shows redeemable units alongside held units.
                tvInvestedValue.text= context.getString(R.string.mf_units_value,item.redemption.units.toString(),item.units.toString())
                // Colour follows held units, not redeemable ones: zero or negative holdings show
                // red.
                if(item.units > 0.00){
                    tvInvestedValue.setTextColor(ContextCompat.getColor(context,R.color.mf_darkgreen))
                }
                else{
                    tvInvestedValue.setTextColor(ContextCompat.getColor(context,R.color.dark_red))
                }
                tvMinInvestmentInfo.setOnClickListener {
                    showUnitsInfo( onShowInfo,this@RedeemAdapter,item,it)
                }
                tvInvestedInfo.setOnClickListener {
                    showUnitsInfoDialog(onShowInfo,this@RedeemAdapter,item,it)
                }
            }
            binding.schemeSearchRowHeader.apply {
                 mfTvSchemeName.text = item.schemeName
                tvSchemeCategory.text=getInvestedSchemesByHoldingProfileID(item.schemeCode)?.scheme?.subCategory
                if(true == item.instantRedemption)mfRedeemTimer.visible()else mfRedeemTimer.gone()
                // Zero redeemable amount or zero redeemable units locks the row, with the lock
                // shown and the checkbox hidden, so the row cannot be selected.
                if(0.00 == item.redemption.amount || 0.00 == item.redemption.units){
                    mfLock.visible()
                    mfSelectFund.gone()
                }else{
                    mfLock.gone()
                    mfSelectFund.visible()
                }
                // Reset the listener to avoid conflicts
                 mfSelectFund.setOnCheckedChangeListener(null)
                 // The checked state is rebuilt from lastPosition on every bind, so a recycled
                 // view does not keep another row's check.
                 mfSelectFund.isChecked = position == lastPosition
                 mfSelectFund.setOnClickListener {
                     onSchemeSelected(this@RedeemAdapter,this@ViewHolder,onSelect,item,it)
                 }
                mfLock.setOnClickListener {
                    showLockInInfo(onShowInfo,this@RedeemAdapter,it)
                }
            }
        }
        private fun String.setSchemeImage() {
            MFUtils.loadLogo(
                binding.schemeSearchRowHeader.ivAmcLogo,
                "https://mobile-assets.example/amc_logo/",
                this
            )
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
          // The holder's absolute position chooses the item and is also the position compared with
          // lastPosition.
          holder.bind(getItem(holder.absoluteAdapterPosition),holder.absoluteAdapterPosition,onSelect,onShowInfo)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RedeemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    companion object{
        @JvmStatic fun showUnitsInfo(onShowInfo: (String) -> Unit,redeemAdapter: RedeemAdapter,
        item: MFInvestedScheme,
        it: View?) {
            onShowInfo.unitsInfoFromListener(redeemAdapter,item,it)
        }
        @JvmStatic fun showUnitsInfoDialog(onShowInfo: (String) -> Unit,redeemAdapter: RedeemAdapter,
                                        item: MFInvestedScheme,
                                        it: View?) {
            onShowInfo.unitsInfoFromDialog(redeemAdapter,item,it)
        }
        private fun showLockInInfo(onShowInfo: (String) -> Unit, redeemAdapter: RedeemAdapter, view: View) {
            onShowInfo.lockInMessage(redeemAdapter,view)
        }

        private fun ((String) -> Unit).unitsInfoFromDialog(redeemAdapter: RedeemAdapter,
                                                item: MFInvestedScheme,
                                                it: View?){
            // Same message as unitsInfoFromListener: redeemable units, then held units, formatted
            // by R.string.out_units.
            val infoMsg=redeemAdapter.context.getString(R.string.out_units, item.redemption.units.toString(),item.units.toString())
            invoke(infoMsg)
        }
        private fun ((String) -> Unit).unitsInfoFromListener(redeemAdapter: RedeemAdapter,
                                                item: MFInvestedScheme,
                                                it: View?){
            val infoMsg=redeemAdapter.context.getString(R.string.out_units, item.redemption.units.toString(),item.units.toString())
            invoke(infoMsg)
        }
        private fun ((String) -> Unit).lockInMessage(redeemAdapter: RedeemAdapter, it: View?){
            // The message comes from R.string.lock_in_redeem and needs the adapter's context.
            val string =redeemAdapter.context.getString(R.string.lock_in_redeem)
            invoke(string)
        }
        @JvmStatic
        fun onSchemeSelected(redeemAdapter: RedeemAdapter,holder: RedeemAdapter.ViewHolder,onSelect: (MFInvestedScheme) -> Unit,item: MFInvestedScheme,it: View?) {
            // The old row is redrawn unchecked before lastPosition changes; then the new row is
            // redrawn checked. For example, tapping row 4 while row 1 is checked rebinds row 1
            // unchecked and row 4 checked, then onSelect receives the item.
            redeemAdapter.notifyItemChanged(redeemAdapter.lastPosition)
            redeemAdapter.lastPosition = holder.bindingAdapterPosition
            redeemAdapter.notifyItemChanged(redeemAdapter.lastPosition)
            onSelect.invoke(item)
        }
    }

}
