/*
 * Lists holding profiles as single-choice radio rows and tracks which position is checked.
 * setHoldingProfile stores the list and submits it. The item count and getSelectedHoldingProfile
 * both read that stored list, while lastPosition marks the checked row and starts at 0.
 */
package com.elsavo.dashboard.nominee.adapter

import androidx.recyclerview.widget.DiffUtil
import com.elsavo.AdapterX
import com.elsavo.databinding.MfSchemeFilterRowBinding
import com.elsavo.mutualfund.services.model.MFHoldingProfile

class HoldingProfileAdapter : AdapterX<MFHoldingProfile>(
    MfSchemeFilterRowBinding::inflate,
    DiffCallback
) {

    private var list = ArrayList<MFHoldingProfile>()
    /**
     * Position of the checked row. setSelected changes it without redrawing any rows.
     */
    private var lastPosition = 0

    fun getList(): ArrayList<MFHoldingProfile> {
        return list
    }

    fun setSelected(lastPosition: Int) {
        this.lastPosition = lastPosition
    }

    fun getSelected(): Int {
        return lastPosition
    }


    override fun getItemCount(): Int = list.size

    /**
     * Returns null when the position is outside the stored list, such as -1.
     */
    fun getSelectedHoldingProfile(position: Int): MFHoldingProfile? {
        return list.getOrNull(position)
    }

    fun setHoldingProfile(list: ArrayList<MFHoldingProfile>) {
        this.list = list
        submitList(list)
    }

    override fun ViewHolder.onBind(item: MFHoldingProfile) {
        (binding as MfSchemeFilterRowBinding).apply {
            rbSort.text = item.holdingProfileName
            rbSort.isChecked = bindingAdapterPosition == lastPosition
            // Redraws the old row to uncheck it, then the tapped row to check it.
            rbSort.setOnClickListener {
                notifyItemChanged(lastPosition)
                lastPosition = bindingAdapterPosition
                notifyItemChanged(lastPosition)
            }
        }
    }


    /**
     * Equal profiles count as the same item, and their contents are compared by holdingProfileId.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<MFHoldingProfile>() {
        override fun areItemsTheSame(
            oldItem: MFHoldingProfile,
            newItem: MFHoldingProfile
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: MFHoldingProfile,
            newItem: MFHoldingProfile
        ): Boolean {
            return oldItem.holdingProfileId == newItem.holdingProfileId
        }
    }

}
