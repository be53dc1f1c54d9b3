/*
 * Backs a dropdown of symbol strings and narrows it as the user types. A filter does the
 * narrowing. With no SearchFile data it matches each string by prefix. With SearchFile data it
 * splits the query into symbol, date and strike words, matches records and shows their company
 * names. publishResults swaps in the new list and rebuilds the map from each shown row back to its
 * source position. getView uses that map to find the exchange code and the SearchFile tag.
 */
package com.elsavo.equity.scenes.features

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.model.SearchFile
import com.elsavo.equity.utils.Utils
import java.util.Locale
import kotlin.comparisons.compareBy

class EquitySymbolSearchAdapter(
    private val ctx: Context,
    @LayoutRes private val layoutResource: Int,
    private val allItemList: List<String>,
    private val exchangeList: List<String>? = null,
    private val allData: List<SearchFile> = emptyList(),
    private val isFromStockSIP: Boolean = false,
) : ArrayAdapter<String>(ctx, layoutResource, allItemList),
    Filterable {

    /**
     * Rows currently shown. It starts as the full list and is replaced only in publishResults.
     */
    private var filteredList: List<String> = allItemList
    /**
     * For each shown row, its index in allItemList, or -1 if the string is not found there.
     */
    private var filteredIndices: List<Int> = allItemList.indices.toList()

    private fun getOriginalPosition(filteredPosition: Int): Int {
        // A position past the end of filteredIndices yields -1 rather than throwing.
        return filteredIndices.getOrElse(filteredPosition) { -1 }
    }

    override fun getCount(): Int = filteredList.size

    override fun getItem(position: Int): String = filteredList[position]

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            // The query is lowercased here for the prefix matches, and performSearchFilter
            // uppercases it again.
            val query = charSequence?.toString()?.lowercase(Locale.getDefault())
            val filterResults = FilterResults()

            val resultList = if (!query.isNullOrEmpty()) {
                if (allData.isEmpty()) {
                    if (isFromStockSIP){
                        // The last three characters of each entry are left out of the match, so
                        // typed text only has to prefix the rest.
                        allItemList.filter { it.dropLast(3).lowercase(Locale.getDefault()).startsWith(query) }.toList()
                    }else{
                        allItemList.filter { it.lowercase(Locale.getDefault()).startsWith(query) }.toList()
                    }
                } else {
                    performSearchFilter(query).map { it.companyName }.toList()
                }
            } else {
                // A null or empty query restores the whole list.
                allItemList
            }

            filterResults.values = resultList
            return filterResults
        }

        /**
         * Custom filtering logic for equities.
         */
        private fun performSearchFilter(searchText: String): List<SearchFile> {
            // Reads only the first entry, so allItemList must be non-empty and is assumed to hold
            // a single kind of instrument.
            val isNumericType = !allItemList[0].endsWith("FUT")
            // Highest word index taken from the input; the strike price is only read for non-futures
            val maxIndex = if (isNumericType) 2 else 1

            val trimmedText = searchText.trimStart()
            val searchWords = trimmedText.uppercase(Locale.getDefault()).split(Regex("\\s+"))

            val inputWordCount = searchWords.size
            // For example, "nifty 25jan 18000" on a non-future list gives
            // ["NIFTY","25JAN","18000"]. On a FUT list the third slot stays "". An empty slot
            // matches every record, since startsWith("") and contains("") are true.
            val searchInputs = Array(3) { index ->
                if (index < inputWordCount && index <= maxIndex) searchWords[index] else ""
            }

            // The strike word must be numeric. Otherwise a toast is shown and no rows are
            // returned.
            if (isNumericType && inputWordCount > 2 && searchInputs[2].isNotEmpty()) {
                if (!Utils.isNumber(searchInputs[2])) {
                    Utils.showToast(ctx, ctx.getString(R.string.eq_strike_to_numeric_message))
                    return emptyList()
                }
            }

            return searchFNO(allData, searchInputs, inputWordCount)
        }

        private fun searchFNO(
            allEquityList: List<SearchFile>,
            searchInputs: Array<String>,
            inputWordCount: Int,
        ): List<SearchFile> {
            // With up to three words the strike only needs to contain the typed digits. From four
            // words on it must equal them exactly.
            val filteredResults = if (inputWordCount < 4) {
                allEquityList.filter {
                    it.parsedSymbol?.startsWith(searchInputs[0]) == true &&
                            it.parsedDateString?.startsWith(searchInputs[1]) == true &&
                            it.parsedStrikePrice?.contains(searchInputs[2]) == true
                }
            } else {
                allEquityList.filter {
                    it.parsedSymbol?.startsWith(searchInputs[0]) == true &&
                            it.parsedDateString?.startsWith(searchInputs[1]) == true &&
                            it.parsedStrikePrice == searchInputs[2]
                }
            }
            // Sort with items whose company name does not contain the first word pushed to the end
            return filteredResults.sortedWith(
                compareBy(
                    { !it.companyName.contains(searchInputs[0]) },
                    { it.parsedSymbol },
                    { it.parsedDate }
                )
            )
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
            // Entries that are not strings are dropped.
            filteredList = (filterResults.values as List<*>).mapNotNull { it as? String }
            filteredIndices =
                filteredList.map { allItemList.indexOf(it) } // Track mapping
            notifyDataSetChanged()
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutResource, parent, false)
        val idList = view.findViewById<AppCompatTextView>(R.id.tv_list_item)

        //handled for	StockSIP

        if (isFromStockSIP){
            // An entry is split at its last space into display name and exchange.
            idList.text = filteredList[position].substringBeforeLast(" ")
            val exchangeText = filteredList[position].substringAfterLast(" ")

            view.findViewById<AppCompatTextView>(R.id.tv_list_exchange).apply {
                text = exchangeText
                setColor(Utils.getExchangeTextColor(exchangeText))
            }
        } else {
            exchangeList?.let { list ->
                val exchange =
                    if (list[getOriginalPosition(position)] == "nse_cm") "NSE" else "BSE"

                idList.text = filteredList[position]
                view.findViewById<AppCompatTextView>(R.id.tv_list_exchange).apply {
                    text = exchange
                    setColor(Utils.getExchangeTextColor(exchange))
                }
            } ?: run {
                idList.text = filteredList[position]
            }
        }

        if (allData.isNotEmpty()) {
            // The tag carries the SearchFile symbolName at the row's source position.
            view.tag = allData[getOriginalPosition(position)].symbolName
        }

        return view
    }
}
