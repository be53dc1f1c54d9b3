/*
 * Shows EQEligibleScripData rows in a RecyclerView and filters them by symbol prefix. Two lists
 * work together. eqScripFilteredList gathers every batch passed to setEQScripList and is the
 * search source. eqScrip is what the rows display, and publishResults overwrites it with the
 * matches. Each filter pass reports its match count to the listener. Rows reuse the pledge-history
 * item binding, filling label/value pairs with the symbol, the ISIN and four margin figures.
 */
package com.elsavo.equity.scenes.mtf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemPledgeHistoryBinding
import com.elsavo.equity.scenes.mtf.view.EQEligibleFilterInterface
import com.elsavo.equity.service.model.EQEligibleScripData
import com.elsavo.equity.utils.Utils
import java.util.Locale

class MTFStockAdapter(private var listener: EQEligibleFilterInterface) :
    RecyclerView.Adapter<MTFStockAdapter.ViewHolder>(), Filterable {
    private lateinit var context: Context
    private var eqScrip: ArrayList<EQEligibleScripData> = ArrayList()
    @Volatile
    private var eqScripFilteredList: ArrayList<EQEligibleScripData> = ArrayList()

    private val filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val filteredList: MutableList<EQEligibleScripData> = mutableListOf()
            // Holding a single reference keeps the pass stable, because setEQScripList and clear
            // swap in new lists rather than changing this one.
            val source = eqScripFilteredList
            if (charSequence != null && charSequence.isNotEmpty()) {
                // Example: the query " INF " becomes "inf", which keeps "INFY" but not "BINF". A
                // null or empty query returns a copy of the whole source.
                val filterPattern =
                    charSequence.toString().trim().lowercase(Locale.getDefault())
                source.filter {
                    it.symbol.trim().toString()
                        .lowercase(Locale.getDefault()).startsWith(filterPattern)
                }.map {
                    filteredList.add(it)
                }
            } else {
                filteredList.addAll(source)
            }
            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            // mutableListOf yields an ArrayList on the JVM, so results from performFiltering pass
            // this check. publishResults runs on the main thread.
            if (filterResults != null && filterResults.values is ArrayList<*>) {
                // eqScrip can be the very list a caller passed to setEQScrip or setEQScripList, so
                // clearing and refilling it also changes that caller's list.
                eqScrip.clear()
                eqScrip.addAll(filterResults.values as ArrayList<EQEligibleScripData>)
                notifyDataSetChanged()
                listener.onFilter(eqScrip.size)
            }
        }
    }

    private fun checkRem(decimal: Double): Boolean {
        // 25.0 rem 1 is 0.0, so it shows as "25". 12.5 leaves 0.5, so it goes through roundOff
        // instead.
        return decimal.rem(1) == 0.0
    }

    private fun roundOff(decimal: Double): String {
        return Utils.getTwoDigitDecimalNumber(decimal).toString()
    }

    fun clear() {
        eqScrip.clear()
        // Assigning a fresh list instead of calling clear() leaves any filter pass already running
        // with its own snapshot.
        eqScripFilteredList = ArrayList()
    }

    override fun getFilter(): Filter =
        filter

    override fun getItemCount(): Int = eqScrip.size

    fun geteqScripList(): ArrayList<EQEligibleScripData> = eqScrip

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // onBindViewHolder reads this lateinit field, so binding a row before the adapter is
        // attached would throw.
        context = recyclerView.context
    }

    fun setEQScrip(eqScrip: ArrayList<EQEligibleScripData>) {
        // An empty list leaves the current rows in place, but the adapter is still notified.
        if (eqScrip.size > 0) {
            this.eqScrip = eqScrip
        }
        notifyDataSetChanged()
    }

    fun setEQScripList(eqScrip: ArrayList<EQEligibleScripData>) {
        if (eqScrip.size > 0) {
            // Batches add up: after two batches of 20, searches cover 40 scrips while only the
            // latest 20 are shown.
            eqScripFilteredList = ArrayList(eqScripFilteredList).apply { addAll(eqScrip) }
        }
        this.eqScrip = eqScrip
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemViewBinding.apply {
            val eqScripData: EQEligibleScripData = eqScrip[position]
            tvCreatedDate.text = context.resources.getString(R.string.eq_mtf_name)
            tvCreatedDateValue.text = eqScripData.symbol

            tvExpiryDate.text = context.resources.getString(R.string.eq_mtf_isin)
            tvExpiryDateValue.text = eqScripData.isin

            tvPsinNo.text = context.resources.getString(R.string.eq_mtf_var)
            if (checkRem(eqScripData.varMargin)) {
                // toInt drops the ".0". Double.toInt clamps values outside the Int range.
                tvPsinNoValue.text = eqScripData.varMargin.toInt().toString()
            } else {
                tvPsinNoValue.text = roundOff(eqScripData.varMargin)
            }

            tvPledgeType.text = context.resources.getString(R.string.eq_mtf_el)
            if (checkRem(eqScripData.elMargin)) {
                tvPledgeTypeValue.text = eqScripData.elMargin.toInt().toString()
            } else {
                tvPledgeTypeValue.text = roundOff(eqScripData.elMargin)
            }

            tvQuantity.text = context.resources.getString(R.string.eq_mtf_fi)
            if (checkRem(eqScripData.adhocMargin)) {
                tvQuantityValue.text = eqScripData.adhocMargin.toInt().toString()
            } else {
                tvQuantityValue.text = roundOff(eqScripData.adhocMargin)
            }

            tvPledgeStatus.text = context.resources.getString(R.string.eq_mtf_total)
            if (checkRem(eqScripData.totalMargin)) {
                tvPledgeStatusValue.text = eqScripData.totalMargin.toInt().toString()
            } else {
                tvPledgeStatusValue.text = roundOff(eqScripData.totalMargin)
            }

            Utils.setTextStyle(tvCreatedDateValue, R.style.open_sans_semibold_12sp_black)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemPledgeHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val itemViewBinding: ItemPledgeHistoryBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root)
}
