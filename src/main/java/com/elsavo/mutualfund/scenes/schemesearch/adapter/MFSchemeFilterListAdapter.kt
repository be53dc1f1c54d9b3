/*
 * Shows NameValuePair filter values as checkable rows, where the checked state is read from the
 * selectedArray of a listener given to setOnClickListener rather than kept in the adapter.
 * updateData replaces the whole list, and refreshData rebinds the current rows so they pick up
 * selection changes made elsewhere. A tap passes the value to callback and then rebinds only that
 * row, which reads selectedArray again to set its check and font. While no listener is set, every
 * row shows unchecked.
 */
package com.elsavo.mutualfund.scenes.schemesearch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.MfSchemeFilterRowBinding
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedListOfItem
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.utils.CrashlyticsUtils

@Suppress("NotifyDataSetChanged")
class MFSchemeFilterListAdapter(
    private val callback: (NameValuePair) -> Unit
) : RecyclerView.Adapter<MFSchemeFilterListAdapter.ViewHolder>() {

    private lateinit var context: Context
    private var items: MutableList<NameValuePair> = mutableListOf()

    /**
     * Source of the selected values; when it is null, no row is shown as checked.
     */
    private var mClickListener: MFSelectedListOfItem? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    fun setOnClickListener(value: MFSelectedListOfItem) {
        mClickListener = value
    }


    /**
     * Passing null leaves the list empty, and the adapter still refreshes so the old rows
     * disappear.
     */
    fun updateData(filterOptions : List<NameValuePair>?){
        items.clear()
        filterOptions?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }
    fun refreshData(){
        // Rebinds every row in place without replacing the list, for example rows 0 to 4 when
        // there are 5 items.
        notifyItemRangeChanged(0,items.size)
    }

    class ViewHolder(itemViewBinding: MfSchemeFilterRowBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        val mfRbSort: AppCompatRadioButton = itemViewBinding.rbSort
        val mfFilterRow: ConstraintLayout = itemViewBinding.mfFilterRow
        val dividerLine: View = itemViewBinding.dividerLine
        fun bind(filterOption: NameValuePair) {
            mfRbSort.text = filterOption.name
            // The checkbox drawable sits at the start of the text and is set again on each bind.
            mfRbSort.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.bg_mf_checkbox_selector,
                0,
                0,
                0
            )
        }
    }

    /**
     * Loads the given font into the row's radio button and sets its checked state.
     */
    private fun highlightText(
        holder: ViewHolder,
        isCheckedValue: Boolean,
        color: Int,
        fontFamily: Int
    ) {
        holder.mfRbSort.let {
            try {
                val typeface = ResourcesCompat.getFont(it.context, fontFamily)
                it.typeface = typeface
            } catch (e: Exception) {
                // A font that fails to load is logged, and the row keeps its current typeface.
                CrashlyticsUtils.logHandledException(e)
            }
            // Runs outside the try block, so the checked state is applied even when the font fails
            // to load.
            it.isChecked = isCheckedValue
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[holder.absoluteAdapterPosition]
        val selectedArray = mClickListener?.selectedArray
        holder.bind(item)
        // Only the last row hides its divider; INVISIBLE keeps the space, so that row stays the
        // same height as the others.
        if (holder.absoluteAdapterPosition == items.size - 1) {
            holder.dividerLine.visibility = View.INVISIBLE
        } else {
            holder.dividerLine.visibility = View.VISIBLE
        }
        holder.mfFilterRow.setOnClickListener {
            // The callback runs before the rebind, so any change it makes to selectedArray shows
            // when the row is bound again.
            callback(item)
            notifyItemChanged(holder.absoluteAdapterPosition)
        }
        // A row counts as selected when selectedArray contains an element equal to this
        // NameValuePair.
        if (selectedArray != null && selectedArray.contains(item)) {
            highlightText(holder, true, R.color.mf_white, R.font.open_sans_semibold)
        } else
            highlightText(holder, false, R.color.spanish_gray, R.font.open_sans)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            MfSchemeFilterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

}
