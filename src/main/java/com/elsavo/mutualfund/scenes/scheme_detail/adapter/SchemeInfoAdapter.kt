/*
 * Shows each string of data as its own text row in a RecyclerView. Rows are AppCompatTextViews
 * built in code rather than inflated, and each holder keeps its view so binding only swaps the
 * text.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.adapter

import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R

/**
 * One paragraph per entry of [data], in order; setting [data] redraws the list.
 */
class SchemeInfoAdapter : RecyclerView.Adapter<SchemeInfoAdapter.InfoViewHolder>() {

    var data: Array<String> = emptyArray()
        set(value) {
            field = value
            // Every assignment rebinds all rows, even when the new array equals the old one.
            notifyDataSetChanged()
        }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val context = parent.context
        // Converts 8 dp to pixels, for example 24 px at density 3. The sides get twice this (48
        // px) and the top and bottom get it once.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
        ).toInt()
        val textView = AppCompatTextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(padding * 2, padding, padding * 2, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(ContextCompat.getColor(context, R.color.mf_black))
        }
        return InfoViewHolder(textView)
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        // position comes from getItemCount, so it stays within the current array.
        holder.textView.text = data[position]
    }

    class InfoViewHolder(val textView: AppCompatTextView) : RecyclerView.ViewHolder(textView)
}
