/*
 * Renders a list of withdrawal transactions in a RecyclerView, one bound row per entry.
 * onCreateViewHolder inflates a row binding and gives each holder the same callback, and
 * onBindViewHolder passes the entry at a position to bind. bind fills in the date and the rupee
 * amounts, then chooses either the pending or the non-pending status display. Holders are
 * recycled, so both branches reset the cancel view's visibility and listener, and a row never
 * keeps an earlier item's cancel action.
 */
package com.elsavo.equity.scenes.cash

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elsavo.databinding.ItemWithdrawTransactionHistoryBinding
import com.elsavo.equity.scenes.model.Transactions
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class WithDrawTransactionsRvAdapter(
    private val list: List<Transactions>,
    private val callback:(String)->Unit
): RecyclerView.Adapter<WithDrawTransactionsRvAdapter.HistoryViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val historyItem = list[position]
        holder.bind(historyItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = ItemWithdrawTransactionHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding, callback)
    }

    class HistoryViewHolder(private val binding: ItemWithdrawTransactionHistoryBinding,private val callback:(String)->Unit): RecyclerView.ViewHolder(binding.root) {

        private fun showNonPendingStatus(historyObj: Transactions) {
            // Removing the listener as well as hiding the view stops a recycled row from reporting
            // a previous pending item's withdrawal id.
            binding.tvCancel.setOnClickListener(null)
            binding.tvCancel.gone()
            // Remarks are appended after a slash, so desc "Rejected" with remarks "Low balance"
            // shows "Rejected/Low balance". Empty remarks leave desc alone.
            if(historyObj.remarks.isEmpty())
                binding.tvStatus.text = historyObj.desc
            else
                binding.tvStatus.text = "${historyObj.desc}/${historyObj.remarks}"
        }

        // Shows the status and a cancel action that reports the withdrawal id
        private fun showPendingStatus(historyObj: Transactions) {
            binding.tvStatus.text = historyObj.desc
            binding.tvCancel.visible()

            // The lambda captures this item, so rebinding the row replaces it with the new item's
            // withdrawal id.
            binding.tvCancel.setOnClickListener {
                callback.invoke(historyObj.withdrawalID)
            }
        }

        /**
         * Case is ignored here, so "PENDING" also counts as pending. Any other desc takes the
         * non-pending path.
         */
        private fun isPendingStatus(historyObj: Transactions) = historyObj.desc.equals("Pending",true)

        fun bind(historyObj: Transactions) {
            binding.tvTransactionDate.text = historyObj.transactionDate
            // The raw amount strings are trimmed before being formatted as rupee text.
            binding.tvAmountProceeded.text= Utils.getRupeeString(itemView.context,historyObj.amountProcessed.trim())
            binding.tvAmountRequested.text= Utils.getRupeeString(itemView.context,historyObj.amount.trim())
            if(isPendingStatus(historyObj)) {
                showPendingStatus(historyObj)
            } else {
                showNonPendingStatus(historyObj)
            }
        }
    }


}
