/*
 * Shows four market indices in fixed slots (Nifty 50, SENSEX, Nifty Bank and Nifty Fin Service at
 * positions 0 to 3) and keeps a cache of the last value seen for each token. setStoredValue seeds
 * that cache from Market objects, and updateVisibleData refreshes it. updateData builds a new
 * four-slot list, fills any slot the feed left empty from the cache, and diffs it against the
 * current list through IndicesDiffCallback. onBindViewHolder reads a slot, falls back to the
 * cache, hides the row unless value, change and percent change are all present, and passes click
 * and colouring decisions to the two lambdas given to the constructor.
 */
package com.elsavo.equity.scenes.common.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.EqIndicesLayoutBinding
import com.elsavo.equity.scenes.model.Exchange
import com.elsavo.equity.scenes.model.Market
import com.elsavo.mutualfund.utils.MFUtils

/**
 * The list passed in is not copied: updateData clears and refills this same list.
 */
class IndicesAdapter(

    private var exchangeList: MutableList<Exchange>,
    private val setChangePercentageColor: (Double, errorTextViewArray: Array<TextView>) -> Unit,
    private val onItemClick: (Exchange) -> Unit
) : RecyclerView.Adapter<IndicesAdapter.IndicesViewHolder>() {

    companion object{
        /**
         * Copies a Market into the cache under the given token, mapping changePercentage to
         * percentChange. A null market leaves any existing entry untouched.
         */
        private fun updateLastKnownValue(adapter: IndicesAdapter, market: Market?, scripToken: String) {
            market?.let {
                adapter.lastKnownValues[scripToken] = Exchange(
                    indexValue = it.indexValue,
                    change = it.change,
                    percentChange = it.changePercentage,
                    scripToken = scripToken
                )
            }
        }
    }private val lastKnownValues = mutableMapOf<String, Exchange>()

    /**
     * Key order is the display order. updateData and onBindViewHolder find the token for a
     * position with entries.elementAt, which works because mapOf keeps insertion order. The values
     * must stay 0 to 3 and match indexTitles.
     */
    private val scripTokenToPositionMap = mapOf(
        "Nifty 50" to 0,
        "SENSEX" to 1,
        "Nifty Bank" to 2,
        "Nifty Fin Service" to 3
    )

    /**
     * Title string for each position, in the same order as scripTokenToPositionMap.
     */
    private val indexTitles = listOf(
        R.string.nifty,
        R.string.sensex,
        R.string.bank_nifty,
        R.string.fin_nifty
    )

    /**
     * Only seeds the cache and notifies nothing, so these values reach the screen when updateData
     * fills an empty slot or a row is rebound.
     */
    fun setStoredValue(
        storedNifty: Market?,
        storedSensex: Market?,
        storedBankNifty: Market?,
        storedFinNifty: Market?
    ) {
        updateLastKnownValue(this, storedNifty, "Nifty 50")
        updateLastKnownValue(this, storedSensex, "SENSEX")
        updateLastKnownValue(this, storedBankNifty, "Nifty Bank")
        updateLastKnownValue(this, storedFinNifty, "Nifty Fin Service")
    }

    /**
     * Zero until updateData runs if the constructor list is empty; after updateData it is always
     * four.
     */
    override fun getItemCount(): Int = exchangeList.size

    fun updateData(newItems: List<Exchange>) {
        // Each slot starts as a default Exchange, so slots the feed did not send can be detected
        // below.
        val newExchangeList = MutableList(scripTokenToPositionMap.size) { Exchange() }

        newItems.forEach { exchange ->
            val currentPosition = scripTokenToPositionMap[exchange.scripToken]
            currentPosition?.let {
                newExchangeList[it] = exchange

                lastKnownValues[exchange.scripToken ?: ""] = exchange

            }
        }
        newExchangeList.indices.forEach { index ->
            val token = scripTokenToPositionMap.entries.elementAt(index).key
            // A slot still equal to a default Exchange is filled from the cache. It stays default
            // if that token has never been seen, and the bound row is then hidden.
            if (newExchangeList[index] == Exchange()) {
                newExchangeList[index] = lastKnownValues[token] ?: Exchange()
            }
        }

        // The diff is computed while exchangeList still holds the old rows. The callback keeps
        // this same list, so clearing it first would make the old list look empty.
        val diffCallback = IndicesDiffCallback(exchangeList, newExchangeList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        exchangeList.clear()
        exchangeList.addAll(newExchangeList)
        // Dispatch only after the backing list holds the new rows, since the bind calls it
        // triggers read exchangeList.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Only refreshes the cache. It neither changes exchangeList nor notifies the adapter, so the
     * new values show only after a later updateData or rebind.
     */
    fun updateVisibleData(
        newExchangeList: List<Exchange>,
        firstVisiblePosition: Int,
        lastVisiblePosition: Int
    ) {
        newExchangeList.forEach { exchange ->
            exchange.scripToken?.let { token ->
                lastKnownValues[token] = exchange
            }
        }

        for (position in firstVisiblePosition..lastVisiblePosition) {
            // Positions outside 0 to 3 map to null and are skipped.
            val exchange = when (position) {
                0 -> newExchangeList.find { it.scripToken == "Nifty 50" }
                1 -> newExchangeList.find { it.scripToken == "SENSEX" }
                2 -> newExchangeList.find { it.scripToken == "Nifty Bank" }
                3 -> newExchangeList.find { it.scripToken == "Nifty Fin Service" }
                else -> null
            }

            exchange?.let {
                lastKnownValues[it.scripToken ?: ""] = it
            }

        }
    }

    /**
     * Outer margins on the row container: slots 1 to 3 get 7sdp on both sides, and slot 0 gets no
     * start margin and a 5sdp end margin.
     */
    private fun setMargins(holder: IndicesViewHolder, position: Int) {
        val params = holder.binding.clParent.layoutParams as ViewGroup.MarginLayoutParams

        when (position) {
            in 1..3 -> {
                val margin = holder.itemView.context.resources.getDimensionPixelSize(R.dimen._7sdp)
                params.marginStart = margin
                params.marginEnd = margin
            }
            else -> {
                params.marginStart = 0
                params.marginEnd = holder.itemView.context.resources.getDimensionPixelSize(R.dimen._5sdp)
            }
        }
        holder.binding.clParent.layoutParams = params
        holder.binding.clParent.requestLayout()
    }

    /**
     * Inner margins for the title and value texts. Every branch sets all three margins, so a
     * recycled holder does not keep another position's spacing.
     */
    private fun updateMargins(holder: IndicesViewHolder, position: Int) {
        val tvIndexParams = holder.binding.tvIndex.layoutParams as ConstraintLayout.LayoutParams
        val tvIndexValueParams = holder.binding.tvIndexValue.layoutParams as ConstraintLayout.LayoutParams

        when (position) {
             0 -> {
                MFUtils.setMarginStart(holder.binding.tvIndex, holder.itemView.context.resources.getDimensionPixelSize(R.dimen._14sdp))
                tvIndexValueParams.marginStart = 0
                 MFUtils.setMarginEnd(holder.binding.tvIndexValue, holder.itemView.context.resources.getDimensionPixelSize(R.dimen._2sdp))
            }
            1 -> {
                MFUtils.setMarginStart(holder.binding.tvIndex, holder.itemView.context.resources.getDimensionPixelSize(R.dimen._7sdp))
                tvIndexValueParams.marginStart = 0
                MFUtils.setMarginEnd(holder.binding.tvIndexValue, holder.itemView.context.resources.getDimensionPixelSize(R.dimen._4sdp))
            }
            2 -> {
                tvIndexParams.marginStart = 0
                MFUtils.setMarginStart(holder.binding.tvIndexValue, holder.itemView.context.resources.getDimensionPixelSize(R.dimen._7sdp))
                tvIndexValueParams.marginEnd = 0
            }
            else -> {

                tvIndexParams.marginStart = 0
                tvIndexValueParams.marginStart = 0
                tvIndexValueParams.marginEnd = 0

            }
        }
        holder.binding.tvIndex.layoutParams = tvIndexParams
        holder.binding.tvIndexValue.layoutParams = tvIndexValueParams

        holder.binding.tvIndex.requestLayout()
        holder.binding.tvIndexValue.requestLayout()
    }

    override fun onBindViewHolder(holder: IndicesViewHolder, position: Int) {

        val exchange = exchangeList.getOrNull(position)

        // Positions beyond the four known tokens return before any binding or click listener is
        // set.
        val currentScripToken = scripTokenToPositionMap.entries.elementAtOrNull(position)?.key ?: return
        val lastKnownExchange = lastKnownValues[currentScripToken]

        // exchange is null only when position is past the end of exchangeList, in which case the
        // cached value for the slot is used.
        val displayExchange = exchange ?: lastKnownExchange

        setMargins(holder, position)

        val binding = holder.binding

        if (position in indexTitles.indices) {
            binding.tvIndex.text = holder.itemView.context.getString(indexTitles[position])

            // Each field falls back to the cache entry for the displayed item's own token when the
            // item has that field null.
            val currentIndexValue = displayExchange?.indexValue
                ?: lastKnownValues[displayExchange?.scripToken ?: ""]?.indexValue
            val currentChange = displayExchange?.change
                ?: lastKnownValues[displayExchange?.scripToken ?: ""]?.change
            val currentPercentChange = displayExchange?.percentChange
                ?: lastKnownValues[displayExchange?.scripToken ?: ""]?.percentChange

            // A row missing any of the three numbers is GONE rather than showing blanks, for
            // example a slot still holding a default Exchange with no cache entry.
            val hasAllData = currentIndexValue != null && currentChange != null && currentPercentChange != null

            holder.itemView.visibility = if (hasAllData) View.VISIBLE else View.GONE

            if (hasAllData) {
                binding.tvIndexValue.text = currentIndexValue.toString()
                val priceText = holder.itemView.context.getString(
                    R.string.exchange_change,
                    currentChange.toString(),
                    currentPercentChange.toString()
                )
                binding.tvIndexPrice.text = priceText

                // Only the displayed item's own change drives the colour, not the cached fallback
                // used for the text.
                displayExchange?.change?.let {
                    setChangePercentageColor(it, arrayOf(binding.tvIndexValue, binding.tvIndexPrice))
                }
            }
        }

        // The click resolves the same item that was bound, so a row showing cached data reports
        // that cached Exchange.
        holder.itemView.setOnClickListener {
            val clickedExchange = displayExchange ?: lastKnownExchange
            clickedExchange?.let {
                onItemClick(it)
            }
        }
        // Runs after the texts are set, and resets all three inner margins for this position.
        updateMargins(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicesViewHolder {
        val binding = EqIndicesLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IndicesViewHolder(binding)
    }

    inner class IndicesViewHolder(val binding: EqIndicesLayoutBinding) : RecyclerView.ViewHolder(binding.root)

}
