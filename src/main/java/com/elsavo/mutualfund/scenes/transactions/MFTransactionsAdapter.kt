/*
 * Shows a set of transaction summary rows: each row's title comes from a list of strings, and its
 * icon, description, arrow and warning icon depend on its adapter position and on a counter in a
 * shared Transactions object. setData fills both the titles and the counters; until it runs the
 * list is empty and transactions is null. Position 0 maps to recentTransactions, 1 to
 * pendingAuthorisations, 2 to pendingPayments and 3 to alertSip, both when binding and when
 * handling a tap. A tap forwards the position to onSelect only when that row's counter is above
 * zero; otherwise it shows a toast with the matching "no items" message.
 */
package com.elsavo.mutualfund.scenes.transactions

import androidx.recyclerview.widget.DiffUtil
import com.fiadvisor.R
import com.elsavo.AdapterX
import com.elsavo.databinding.TransactionsRowBinding
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

/**
 * onSelect receives the tapped row's adapter position (0 to 3), not the title string, so the
 * caller must follow the same position order as the binding code.
 */
class MFTransactionsAdapter(private val onSelect: (Int) -> Unit) :
    AdapterX<String>(TransactionsRowBinding::inflate, DiffCallback) {

    /**
     * Holds the counters for every row; while it is null, taps do nothing and rows get only their
     * title and icon, keeping any description, arrow or warning state from an earlier bind of that
     * view.
     */
    private var transactions: Transactions? = null
    /**
     * Backs getItemCount; setData stores the caller's list reference here.
     */
    private var list: MutableList<String> = ArrayList()

    fun setData(list: MutableList<String>, transactions: Transactions) {
        this.list = list
        this.transactions = transactions
        submitList(list)
        // The diff callback compares only titles, so when titles stay the same but counters
        // change, this explicit range change makes the visible rows bind again with the new
        // counts.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun ViewHolder.onBind(item: String) {
        (binding as TransactionsRowBinding).run {
            itemView.setOnClickListener {
                // The position is read when the tap happens, not when the row was bound, so it
                // reflects the row's current place in the adapter.
                when (bindingAdapterPosition) {
                    0 -> {
                        // With no Transactions set yet, a tap on this row does nothing.
                        transactions?.let {
                            // Example: recentTransactions = 3 calls onSelect(0), while
                            // recentTransactions = 0 shows the no_recent_tran toast instead.
                            if (it.recentTransactions > 0)
                                onSelect(bindingAdapterPosition)
                            else {
                                MFUtils.showSuccessToast(
                                    itemView.context,
                                    itemView.context.getString(R.string.no_recent_tran)
                                )
                            }
                        }
                    }

                    1 -> {
                        transactions?.let {
                            if (it.pendingAuthorisations > 0)
                                onSelect(bindingAdapterPosition)
                            else {
                                MFUtils.showSuccessToast(
                                    itemView.context,
                                    itemView.context.getString(R.string.no_pending_auth)
                                )
                            }
                        }
                    }

                    2 -> {
                        transactions?.let {
                            if (it.pendingPayments > 0)
                                onSelect(bindingAdapterPosition)
                            else {
                                MFUtils.showSuccessToast(
                                    itemView.context,
                                    itemView.context.getString(R.string.no_pending_payment)
                                )
                            }
                        }
                    }

                    // Positions above 3 match no branch, so such rows ignore taps.
                    3 -> {
                        transactions?.let {
                            if (it.alertSip > 0)
                                onSelect(bindingAdapterPosition)
                            else {
                                MFUtils.showSuccessToast(
                                    itemView.context,
                                    itemView.context.getString(R.string.no_alert_sip)
                                )
                            }
                        }
                    }
                }
            }
        }
        (binding as TransactionsRowBinding).run {
            // The title always comes from the list item; everything else in the row is chosen by
            // position.
            tvTitle.text = item
            when (bindingAdapterPosition) {
                0 -> {
                    // The recent-transactions row never shows the warning icon, whatever its
                    // count.
                    ivWarning.gone()
                    ivTransaction.setImageResource(R.drawable.recent_transactions)
                    transactions?.let {
                        if (it.recentTransactions > 0) {
                            ivArrow.visible()
                            // The count is passed as the format argument of the string resource,
                            // and the arrow appears only when the count is above zero, matching
                            // the rule that decides whether a tap calls onSelect.
                            tvDesc.text = String.format(
                                itemView.context.getString(
                                    R.string.recent_transactions,
                                    transactions?.recentTransactions
                                )
                            )
                        } else {
                            ivArrow.gone()
                            tvDesc.text = itemView.context.getString(R.string.no_recent_tran)
                        }
                    }
                }

                1 -> {
                    ivTransaction.setImageResource(R.drawable.pending_authorisations)
                    transactions?.let {
                        if (it.pendingAuthorisations > 0) {
                            ivArrow.visible()
                            ivWarning.visible()
                            tvDesc.text = String.format(
                                itemView.context.getString(
                                    R.string.pending_auth,
                                    transactions?.pendingAuthorisations
                                )
                            )
                        } else {
                            ivWarning.gone()
                            ivArrow.gone()
                            tvDesc.text = itemView.context.getString(R.string.no_pending_auth)
                        }
                    }
                }

                2 -> {
                    ivTransaction.setImageResource(R.drawable.pending_payment)
                    transactions?.let {
                        if (it.pendingPayments > 0) {
                            ivArrow.visible()
                            ivWarning.visible()
                            tvDesc.text = String.format(
                                itemView.context.getString(
                                    R.string.pending_payment,
                                    transactions?.pendingPayments
                                )
                            )
                        } else {
                            ivWarning.gone()
                            ivArrow.gone()
                            tvDesc.text = itemView.context.getString(R.string.no_pending_payment)
                        }
                    }
                }

                3 -> {
                    // Positions above 3 match no branch here either and keep whatever icon and
                    // description the recycled view last had.
                    ivTransaction.setImageResource(R.drawable.ic_alert_sip)
                    transactions?.let {
                        if (it.alertSip > 0) {
                            ivArrow.visible()
                            ivWarning.visible()
                            tvDesc.text = String.format(
                                itemView.context.getString(
                                    R.string.pending_payment,
                                    transactions?.alertSip
                                )
                            )
                        } else {
                            ivWarning.gone()
                            ivArrow.gone()
                            tvDesc.text = itemView.context.getString(R.string.no_alert_sip)
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the list stored by setData, so the count changes as soon as setData runs.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    companion object DiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Identity and content are both plain string equality, so two rows with equal titles are
         * treated as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

}
