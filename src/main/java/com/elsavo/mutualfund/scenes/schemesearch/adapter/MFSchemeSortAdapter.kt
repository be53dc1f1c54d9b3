/*
 * Shows a single-choice list of mixed option types (name-value pairs, banks, holding profiles, STP
 * investment values, notification products) as radio rows. The current choice comes from the
 * MFSelectedItem passed to setOnClickListener. A click hands the item to the callback and then
 * redraws every row, so each check is recomputed against that choice. Holding-profile rows also
 * get an initials badge built from the profile name.
 */
package com.elsavo.mutualfund.scenes.schemesearch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.MfSchemeFilterRowBinding
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.services.network.request.FINotificationProduct

@StabilityInferred(parameters = 0)
class MFSchemeSortAdapter(
    private val callback: (Any) -> Unit
) : RecyclerView.Adapter<MFSchemeSortAdapter.ViewHolder>() {

    private var context: Context? = null
    private var items = mutableListOf<Any>()
    /**
     * Source of the currently chosen item; while it or its selectedItem is null, bind leaves each
     * radio button's checked state as the recycled holder had it.
     */
    private var mClickListener: MFSelectedItem? = null

    override fun getItemCount() = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    fun setOnClickListener(value: MFSelectedItem) {
        this.mClickListener = value
    }

    fun updateData(sortOptions: List<Any>?) {
        this.items.clear()
        sortOptions?.let {
            this.items.addAll(it)
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sortOption = this.items[holder.absoluteAdapterPosition]
        holder.bind(sortOption)

        // Only the last row hides its divider; both branches set visibility because holders are
        // reused at other positions.
        if (holder.absoluteAdapterPosition == this.items.size - 1)
            holder.dividerLine.visibility = View.INVISIBLE
        else
            holder.dividerLine.visibility = View.VISIBLE

        holder.mfSortRow.setOnClickListener {
            callback.invoke(sortOption)
            // A full refresh is needed because choosing one row must also uncheck whichever other
            // row was checked before.
            notifyDataSetChanged()
        }

        if (mClickListener != null && mClickListener!!.selectedItem != null) {
            // Holding profiles match by holdingProfileId, so a different instance with the same id
            // still shows as checked; this branch assumes the selected item is also an
            // MFHoldingProfile.
            if (sortOption is MFHoldingProfile) {
                holder.mfRbSort.isChecked =
                    (mClickListener!!.selectedItem as MFHoldingProfile?)!!.holdingProfileId == sortOption.holdingProfileId
            } else {
                holder.mfRbSort.isChecked = mClickListener!!.selectedItem == sortOption
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = MfSchemeFilterRowBinding.inflate(inflater, parent, false)

        return ViewHolder(binding)
    }

    inner class ViewHolder(private val itemViewBinding: MfSchemeFilterRowBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        val dividerLine: View = itemViewBinding.dividerLine
        val mfSortRow: ConstraintLayout = itemViewBinding.mfFilterRow
        val mfRbSort: AppCompatRadioButton = itemViewBinding.rbSort

        fun bind(sortOption: Any) {
            with(mfRbSort) {
                text = when (sortOption) {
                    is NameValuePair -> sortOption.name
                    is MFBank -> sortOption.bankAccountType?.value
                    is MFHoldingProfile -> sortOption.holdingProfileName
                    is FIPowerStpInvestment -> sortOption.value
                    is FINotificationProduct -> sortOption.productName
                    else -> ""
                }
            }
            // Only holding-profile rows set the initials badge and the end selector drawable here.
            if (sortOption is MFHoldingProfile) {
                setInvestorLayoutValues(sortOption.holdingProfileName, itemViewBinding)
            }

        }
    }

    private fun setInvestorLayoutValues(
        holdingProfileName: String,
        itemViewBinding: MfSchemeFilterRowBinding
    ) {
        itemViewBinding.investorNameShort.visibility = View.VISIBLE
        // Splitting on "/" separates joint holders, so each part contributes one initial.
        val nameList = holdingProfileName.trim().split("/") as MutableList<String>
        itemViewBinding.investorNameShort.text = setInitial(nameList)
        itemViewBinding.rbSort.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.bg_mf_radio_selector,0)
    }

    /**
     * With several "/" parts it takes each part's first letter: "Ab Cd / Ef Gh" gives "AE". With
     * one part of several space-separated words it takes each word's first letter: "Ab Cd" gives
     * "AC". With a single word it keeps the first two characters, "Abcd" gives "Ab", and a
     * one-letter word is kept whole.
     */
    private fun setInitial(nameList: MutableList<String>): String {
        var shortName = ""
        if (nameList.isNotEmpty()) {
            if (nameList.size > 1)
                shortName = getInitialOfWords(nameList)
            else {
                // Runs of spaces yield empty pieces here; they still count toward size, but
                // getInitialOfWords skips them, so "Ab  Cd" still gives "AC".
                val list = nameList[0].trim().split(" ") as MutableList<String>
                if (list.isNotEmpty()) {
                    if (list.size > 1) {
                        shortName = getInitialOfWords(list)
                    } else {
                        // A single word: use its first two characters
                        shortName = list[0].trim()
                        if (shortName.length >= 2) {
                            shortName = shortName.substring(0, 2)
                        }
                    }
                }
            }
        }
        return shortName
    }

    private fun getInitialOfWords(nameList: MutableList<String>): String {
        var shortName = ""
        for (name in nameList) {
            val word = name.trim()
            // Skips blank pieces, such as the empty part left by a trailing "/", so they add no
            // character.
            if (word.isNotEmpty())
                shortName += word[0]
        }
        return shortName
    }
}
