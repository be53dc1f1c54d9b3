/*
 * Shows a list of stock SIPs as cards in a RecyclerView, with the card layout depending on the tab
 * set through setTabName. submitList replaces the whole list and redraws every row. setTabName
 * does not trigger a redraw, so it should be called before submitList. Tapping a card sends that
 * SIP to the callback, with the taps debounced. Until a tab is set, bind fills in nothing.
 */
package com.elsavo.equity.scenes.stocksip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.EqStocksipListCardBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.common.titleCaseFirstCharIfItIsUppercase
import com.elsavo.equity.scenes.stocksip.model.EQStockSIPTab
import com.elsavo.equity.service.model.EQStockSIPOrder
import com.elsavo.equity.service.model.enumeration.EQStockSIP
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import java.util.ArrayList

class EQStockSIPAdapter(
    val callback: (EQStockSIP) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setTabName is called; while it is null, rows keep whatever the inflated or
     * recycled view already shows.
     */
    private var selectedTabName: EQStockSIPTab? = null

    private var stockSIPList: List<EQStockSIP> = ArrayList()

    /**
     * Does not notify the adapter; the new tab only affects rows bound after this call.
     */
    fun setTabName(selectedTabName: EQStockSIPTab) {
        this.selectedTabName = selectedTabName
    }

    fun submitList(list: List<EQStockSIP>) {
        stockSIPList = list
        notifyDataSetChanged()
    }

    inner class EQStockSIPViewHolder(
        private val binding: EqStocksipListCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val context = itemView.context

        /**
         * Captures the layout's original label at holder creation, so the active tab can restore
         * it on a recycled view that the expired tab relabelled.
         */
        private val nextSipDateLabel = binding.tvNextSipDate.text

        fun bind(item: EQStockSIP) {
            // Any tab other than these two returns before the shared fields and click listener are
            // set.
            when (selectedTabName) {
                is EQStockSIPTab.StockSIPActive -> {
                    // Resets both text and visibility, because a recycled holder may still carry
                    // the expired tab's state.
                    binding.tvNextSipDate.text = nextSipDateLabel
                    binding.tvNoOfInstalmentValue.visibility = View.VISIBLE
                    binding.tvNoOfInstalment.visibility = View.VISIBLE
                    // Cleared first so a row with no next instalment date does not show a recycled
                    // row's date.
                    binding.tvNextSipDateValue.text = ""
                    item.nextInstallmentOn?.let { nextInstallOn ->
                        binding.tvNextSipDateValue.text = Utils.getDate(nextInstallOn)
                    }
                }
                is EQStockSIPTab.StockSIPExpired -> {
                    MFUtils.viewGone(
                        listOf(binding.tvNoOfInstalmentValue, binding.tvNoOfInstalment)
                    )
                    // On the expired tab, the next-SIP-date label and value are reused to show the
                    // instalment count: the most instalments any of the SIP's stocks completed.
                    binding.tvNextSipDate.text = itemView.context.getString(R.string.eq_no_of_installment)
                    // For example, orders with 3 and 5 completed instalments show "5"; a null
                    // count counts as 0; an empty order list shows an empty string.
                    binding.tvNextSipDateValue.text = item.orderType.maxOfOrNull {
                        when (it) {
                            is EQStockSIPOrder.Quantity -> it.order.completedInstallments ?: 0
                            is EQStockSIPOrder.Amount -> it.order.completedInstallments ?: 0
                        }
                    }?.toString().orEmpty()
                }
                else -> return
            }
            binding.apply {
                tvSipNameValue.text = item.name
                tvFrequencyValue.text = item.frequency.value.titleCaseFirstCharIfItIsUppercase()
                tvStartDateValue.text = Utils.getDate(item.createdOn)
                // Cleared and then set only when expiresOn is non-empty, so an empty expiry shows
                // blank instead of a stale date.
                tvEndDateValue.text = ""
                if (item.expiresOn.isNotEmpty()) {
                    tvEndDateValue.text = Utils.getDate(item.expiresOn)
                }
                // The listener is reassigned on each bind so it always reports the item currently
                // shown; repeat taps within 1200 ms are debounced.
                cardView.setOnClickWithDebounce(1200L) {
                    callback(item)
                }
                val backgroundColor = ContextCompat.getColor(context, R.color.light_background)
                cardView.setBackgroundColor(backgroundColor)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            EqStocksipListCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EQStockSIPViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so this check only guards the cast.
        if (holder is EQStockSIPViewHolder) {
            holder.bind(stockSIPList[position])
        }
    }

    override fun getItemCount(): Int = stockSIPList.size
}
