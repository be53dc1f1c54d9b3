/*
 * Feeds a RecyclerView with nominee rows: submitList replaces the whole list, each holder binds
 * one NomineeDetails into the inflated item layout, and a divider is drawn under every row except
 * the last.
 */
package com.elsavo.accountaggregator.dashboard.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elsavo.databinding.ItemNomineeListBinding
import com.elsavo.mutualfund.utils.MFUtils

class NomineeDetailsAdapter : RecyclerView.Adapter<NomineeDetailsAdapter.NomineeViewHolder>() {

    private var nominees: List<NomineeDetails> = emptyList()

    fun submitList(list: List<NomineeDetails>) {
        nominees = list
        // A full refresh rather than item diffs, which also rebinds the former last row so its
        // divider reappears when rows are added.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = nominees.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NomineeViewHolder {
        val binding = ItemNomineeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NomineeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NomineeViewHolder, position: Int) {
        holder.bind(nominees[position], nominees.size)
    }

    inner class NomineeViewHolder(
        private val binding: ItemNomineeListBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(nominee: NomineeDetails, totalSize: Int) {
            binding.tvNomineeTitle.text = "Nominee ${nominee.nomineeNumber}"
            binding.tvNomineeName.text = nominee.name
            binding.tvRelationship.text = nominee.relationship
            // A blank or whitespace-only date shows "-" instead of being passed to the formatter.
            binding.tvDob.text = nominee.dob.takeIf { it.isNotBlank() }?.let { MFUtils.getISODateINddMMMYYYFormat(it) } ?: "-"
            binding.tvAllocation.text = "${nominee.allocation}%"

            // With three nominees, only the row at position 2 hides its divider.
            binding.viewDivider.visibility = if (adapterPosition == nominees.size - 1) View.GONE else View.VISIBLE
        }
    }
}
