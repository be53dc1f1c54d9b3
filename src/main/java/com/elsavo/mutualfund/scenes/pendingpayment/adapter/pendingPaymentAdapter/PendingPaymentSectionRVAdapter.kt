/*
 * Shows one section per PendingPaymentParentList entry, each with a title and a nested
 * RecyclerView. Each bind builds a new PendingPaymentChildRVAdapter for the child list and hands
 * it the listener and holding profile data unchanged. Titles are the entry's paymentType
 * upper-cased with Locale.ROOT, except "oti", which shows as LUMPSUM. getHeaderName applies the
 * same mapping for callers that have only a position.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter.pendingPaymentAdapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elsavo.databinding.ItemMfTriggerSectionHeaderBinding
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFPendingPaymentScheme

import java.util.Locale

class PendingPaymentSectionRVAdapter(
    var mfPendingPaymentParentList: List<PendingPaymentParentList>,
    val mPendingPaymentListListener: MFPendingPaymentListListener,
    var holdingProfileID: String,
    val holdingProfileList: List<MFHoldingProfile>
) :
    RecyclerView.Adapter<PendingPaymentSectionRVAdapter.PendingPaymentSectionViewHolder>() {

    interface MFPendingPaymentListListener {
        fun addPendingPayment(item: MFPendingPaymentScheme, position: Int)
        fun deleteItem(id: String, holdingProfileID: String)
        fun isPaymentSelected(paymentId: String): Boolean
    }

    /**
     * Positions outside the list return "", so a caller can pass RecyclerView's -1 for a detached
     * view without a bounds check.
     */
    fun getHeaderName(position: Int): String {
        return if (position >= 0 && position < mfPendingPaymentParentList.size) {
            if (mfPendingPaymentParentList[position].paymentType == "oti")
                "LumpSum".uppercase(Locale.ROOT)
            else
                mfPendingPaymentParentList[position].paymentType.uppercase(Locale.ROOT)
        } else {
            ""
        }
    }

    override fun getItemCount(): Int = mfPendingPaymentParentList.size
    override fun onBindViewHolder(holder: PendingPaymentSectionViewHolder, position: Int) {
        // bind reads absoluteAdapterPosition itself rather than taking the position argument.
        holder.bind()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PendingPaymentSectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = ItemMfTriggerSectionHeaderBinding.inflate(inflater, parent, false)
        return PendingPaymentSectionViewHolder(itemView)
    }

    inner class PendingPaymentSectionViewHolder(itemViewBinding: ItemMfTriggerSectionHeaderBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        private val rvPaymentChild: RecyclerView = itemViewBinding.rvTriggerChild
        private val tvPaymentType: AppCompatTextView = itemViewBinding.tvTriggerHeader
        /**
         * Holds the child adapter from the most recent bind and is replaced on every rebind.
         */
        private var mAdapter: PendingPaymentChildRVAdapter? = null

        fun bind() {
            // The ID is trimmed and parsed with toInt, so a non-numeric value such as " 12a"
            // throws NumberFormatException while binding.
            rvPaymentChild.adapter =
                PendingPaymentChildRVAdapter(
                    mfPendingPaymentParentList[absoluteAdapterPosition].paymentList,
                    holdingProfileID.trim().toString().toInt(),
                    mPendingPaymentListListener,
                    holdingProfileList
                ).also { mAdapter = it }
            // This matches getHeaderName: "oti" becomes "LUMPSUM" and "sip" becomes "SIP".
            if (mfPendingPaymentParentList[absoluteAdapterPosition].paymentType == "oti") {
                tvPaymentType.text = "LumpSum".uppercase(Locale.ROOT)
            } else {
                tvPaymentType.text =
                    mfPendingPaymentParentList[absoluteAdapterPosition].paymentType.uppercase(
                        Locale.ROOT
                    )
            }
        }
    }
}
