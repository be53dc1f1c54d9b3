/*
 * Lists plain string options as single-choice radio rows and reports the chosen index through
 * callBack. mSelectedPosition is the only selection state. onBindViewHolder derives each row's
 * checked state and font from it. A row click checks that row's radio, and the resulting
 * checked-change runs onRadioChecked, which stores the new index, calls callBack and rebinds every
 * row so the old choice is cleared.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.ItemSipTypesBinding
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.setFontSemiBold
import com.elsavo.scenes.gone

class FIThemeSelectionRvAdapter(
    private val context: Context,
    private val list: List<String>,
    private var mSelectedPosition: Int,
    private val callBack: (Int) -> Unit,
) :
    RecyclerView.Adapter<FIThemeSelectionRvAdapter.BottomSheetViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {
        holder.tvNewSip.gone()
        holder.rbTitle.text = list[position]
        // A recycled holder still carries the listener bound to its previous position, so it is
        // detached first; otherwise setting isChecked below would fire it and report that stale
        // index.
        holder.rbTitle.setOnCheckedChangeListener(null)
        holder.rbInfoCheckBox.hide()
        holder.rbTitle.isChecked = mSelectedPosition == position
        // Unselected rows get the typeface captured when the holder was created, which undoes a
        // semibold font left over from an earlier bind of the same holder.
        if (mSelectedPosition == position) holder.rbTitle.setFontSemiBold()
        else holder.rbTitle.typeface = holder.regularTypeface
        holder.itemView.setOnClickListener {
            checkRadioOnClick(holder, it)
        }
        holder.rbTitle.setOnCheckedChangeListener { compoundButton, isChecked ->
            onRadioChecked(position, compoundButton, isChecked)
        }
    }

    companion object {
        /**
         * This only checks the radio; the selection work happens in the checked-change listener
         * set in onBindViewHolder. Clicking a row that is already checked changes nothing, so no
         * callback fires.
         */
        fun checkRadioOnClick(holder: BottomSheetViewHolder, view: View) {
            holder.rbTitle.isChecked = true
        }
    }

    fun onRadioChecked(
        position: Int,
        compoundButton: CompoundButton,
        isChecked: Boolean,
    ) {
        // The position is stored and callBack is called on every change event. Only a check
        // triggers the full rebind, which moves the checked state and semibold font to this row.
        mSelectedPosition = position
        callBack(mSelectedPosition)
        if (isChecked) {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetViewHolder {
        val itemViewBinding =
            ItemSipTypesBinding.inflate(LayoutInflater.from(context), parent, false)
        return BottomSheetViewHolder(itemViewBinding)
    }

    class BottomSheetViewHolder(itemViewBinding: ItemSipTypesBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        val rbTitle: RadioButton = itemViewBinding.rbTitleValue
        /**
         * This is read from the freshly inflated radio, before any bind has set semibold, so it
         * holds the layout's own typeface.
         */
        val regularTypeface: Typeface? = rbTitle.typeface
        val tvNewSip: AppCompatTextView = itemViewBinding.tvNew
        private val tvInfo: AppCompatTextView = itemViewBinding.tvSipTypeInfo
        val rbInfoCheckBox: AppCompatCheckBox = itemViewBinding.rbInfoValue
    }
}
