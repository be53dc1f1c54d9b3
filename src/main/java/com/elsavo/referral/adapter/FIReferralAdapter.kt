/*
 * Shows a list of plain strings in a RecyclerView, one per RowReferralBinding row. Callers pass
 * the strings and a terms-and-conditions flag through setData. The flag is held once for the whole
 * adapter, so every row bound after it is set gets extra top padding on clReferral.
 */
package com.elsavo.referral.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.RowReferralBinding

class FIReferralAdapter : RecyclerView.Adapter<FIReferralAdapter.ViewHolder>() {
    private var isFromTermsAndCondition = false
    private val referralList: MutableList<String> = ArrayList()
    override fun getItemCount(): Int {
        return referralList.size
    }

    /**
     * Appends the given strings after any already held instead of replacing them, then redraws
     * every row. The flag overwrites its previous value.
     */
    fun setData(referralList_: List<String>, isFromTermsAndCondition: Boolean) {
        this.isFromTermsAndCondition = isFromTermsAndCondition
        this.referralList.addAll(referralList_)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(referralList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            RowReferralBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    inner class ViewHolder(private val binding: RowReferralBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(items: String) {
            // Padding is set only when the flag is true; with false the row keeps whatever padding
            // it already has.
            if (isFromTermsAndCondition) {
                binding.clReferral.setPadding(
                    0, itemView.context.resources.getDimension(R.dimen._11sdp).toInt(), 0, 0
                )
            }
            binding.textview.text = items
        }
    }
}
