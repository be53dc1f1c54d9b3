/*
 * Shows a fixed list of MFOption rows as a single-choice radio list, tracking the chosen row by
 * its position in selectedItem. onAttachedToRecyclerView stores the list's context, which
 * onBindViewHolder needs to load fonts, so rows can only be bound after attachment. Tapping a row
 * reports its option through callback, records its position and rebinds all rows so that only the
 * chosen row is checked and bold.
 */
package com.elsavo.mutualfund.scenes.schemesearch.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.elsavo.customviews.spinner.setBoldNew
import com.elsavo.customviews.spinner.setSemiBold
import com.elsavo.databinding.MfItemContentSelectionBinding
import com.elsavo.mutualfund.scenes.schemesearch.model.MFOption
import com.elsavo.mutualfund.utils.MFUtils

@SuppressLint("NotifyDataSetChanged")
class MFOptionSelectionAdapter(
    private val callback: (MFOption) -> Unit, private val items: List<MFOption>
) : RecyclerView.Adapter<MFOptionSelectionAdapter.OptionContentViewHolder>() {

    /**
     * -1 means no row is chosen, since adapter positions start at 0 and so none can match until a
     * tap.
     */
    private var selectedItem: Int = -1
    private lateinit var context: Context

    inner class OptionContentViewHolder(itemViewBinding: MfItemContentSelectionBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        private val tvContent: AppCompatTextView = itemViewBinding.tvOptionContent
        val mfSortRow: ConstraintLayout = itemViewBinding.mfFilterRow
        val mfRbSort: AppCompatRadioButton = itemViewBinding.rbSort

        fun bind(sortOption: MFOption) {
            mfRbSort.text = sortOption.title
            tvContent.text = sortOption.content
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: OptionContentViewHolder, position: Int) {
        with(items[holder.absoluteAdapterPosition]) {
            holder.bind(this)
            // The checked state is written on every bind, not only for the chosen row, because a
            // recycled holder keeps the state of the row it showed before.
            holder.mfRbSort.isChecked = (selectedItem == holder.absoluteAdapterPosition)
            if (selectedItem == holder.absoluteAdapterPosition) {
                // When the font lookup returns null, the typeface call is skipped and the row
                // keeps its current font.
                setBoldNew(context).let { font ->
                    font?.let { MFUtils.setTextTypeface(holder.mfRbSort, it) }
                }
            } else {
                setSemiBold(context).let { font ->
                    font?.let { MFUtils.setTextTypeface(holder.mfRbSort, it) }
                }
            }

            holder.mfSortRow.setOnClickListener {
                callback(this)
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays correct if rows have moved since.
                selectedItem = holder.absoluteAdapterPosition
                // A full rebind is needed so the previously chosen row loses its check and bold
                // font.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionContentViewHolder {
        val view =
            MfItemContentSelectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return OptionContentViewHolder(view)
    }
}
