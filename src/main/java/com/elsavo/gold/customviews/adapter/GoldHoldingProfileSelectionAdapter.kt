/*
 * Shows MFHoldingProfile entries as single-choice radio rows. It uses the same scheme as the folio
 * adapter: one lastPosition index, shared by all holders, marks the checked row. A tap moves that
 * index and rebinds both affected rows. Callers preset or read the choice through selected and get
 * the profile with getSelectedHoldingProfile.
 */
package com.elsavo.gold.customviews.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.HoldingProfileItemBinding
import com.elsavo.gold.ui.viewmodel.GoldViewModel
import com.elsavo.mutualfund.services.model.MFHoldingProfile

class GoldHoldingProfileSelectionAdapter(private val viewModel: GoldViewModel) :
    RecyclerView.Adapter<GoldHoldingProfileSelectionAdapter.TransactionViewHolder>() {

    var dataList: ArrayList<MFHoldingProfile> = arrayListOf()
        private set
    /**
     * Holds only the most recently inflated row binding; each view holder keeps its own binding,
     * and bind uses that one.
     */
    private lateinit var  binding: HoldingProfileItemBinding
    var selected: Int
        get() = lastPosition
        set(value) {
            lastPosition = value
        }
    /**
     * Checked row index shared by every holder; 0 checks the first profile until a caller sets
     * selected or a row is tapped.
     */
    private var lastPosition =0

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Indexes the list directly, so position must be within dataList's bounds.
     */
    fun getSelectedHoldingProfile(position: Int):MFHoldingProfile{
        return dataList[position]
    }

    fun setList(holdingProfile: List<MFHoldingProfile>) {
        dataList = holdingProfile as ArrayList<MFHoldingProfile>
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        holder.bind(dataList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        binding = HoldingProfileItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TransactionViewHolder(binding)
    }

    inner class TransactionViewHolder(private val binding: HoldingProfileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(holdingProfile: MFHoldingProfile, position: Int) {

            binding.holdingprofile = holdingProfile

            // Recomputed on every bind so a recycled row shows the state of its new position.
            binding.rbHoldingProfile.isChecked = lastPosition == position

           // Rebinds the previously checked row and the tapped one, e.g. tapping row 1 while row 0
           // is checked redraws row 0 unchecked and row 1 checked.
           binding.rbHoldingProfile.setOnClickListener {
                notifyItemChanged(lastPosition)
                lastPosition = position
                notifyItemChanged(lastPosition)

            }
        }
    }
}
