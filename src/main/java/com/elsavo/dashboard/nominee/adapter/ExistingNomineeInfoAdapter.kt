/*
 * Shows a list of nominee contacts, one row each, with amcName on the first row and numbered
 * holder labels on the rest. setNomineeList stores the list and name and passes the list to
 * submitList. The row count is read from the stored list, so setNomineeList must be called before
 * any rows bind.
 */
package com.elsavo.dashboard.nominee.adapter

import androidx.recyclerview.widget.DiffUtil
import com.fiadvisor.R
import com.elsavo.AdapterX
import com.elsavo.databinding.ItemNoimeeInfoBinding
import com.elsavo.mutualfund.services.network.response.NomineeContact
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class ExistingNomineeInfoAdapter : AdapterX<NomineeContact>(
    ItemNoimeeInfoBinding::inflate,
    DiffCallback
) {

    private var list = ArrayList<NomineeContact>()
    private var amcName: String = ""

    override fun getItemCount(): Int = list.size

    fun setNomineeList(list: ArrayList<NomineeContact>, amcName:String) {
        this.list = list
        this.amcName = amcName
        submitList(list)
    }

    override fun ViewHolder.onBind(item: NomineeContact) {
        (binding as ItemNoimeeInfoBinding).apply {
            if (bindingAdapterPosition == 0) tvAmcName.text = amcName
            if (bindingAdapterPosition == 0) {
                tvHolder.gone()
            } else {
                // The label is numbered from the position plus one, so the row at position 1 shows
                // holder 2.
                tvHolder.text = itemView.context.getString(R.string.nominee_holder).format((bindingAdapterPosition + 1).toString())
                tvHolder.visible()
            }

            // A blank email or mobile, including one of only whitespace, shows the not-available
            // text instead.
            if (item.email.isBlank()) {
                tvEmailValue.text = itemView.context.getString(R.string.not_available)
            } else {
                tvEmailValue.text = item.email
            }
            if (item.mobile.isBlank()) {
                tvMobileNumberValue.text = itemView.context.getString(R.string.not_available)
            } else {
                tvMobileNumberValue.text = item.mobile
            }
        }
    }

    /**
     * Rows count as the same item only when the contacts are equal, and their contents are
     * compared by email alone.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<NomineeContact>() {
        override fun areItemsTheSame(
            oldItem: NomineeContact,
            newItem: NomineeContact
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: NomineeContact,
            newItem: NomineeContact
        ): Boolean {
            return oldItem.email == newItem.email
        }
    }

}
