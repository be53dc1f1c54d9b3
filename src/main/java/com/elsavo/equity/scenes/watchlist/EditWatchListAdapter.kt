/*
 * Shows a list of names as radio buttons with one selected row at a time. selectedPosition drives
 * both the checked state and the bold text style in onBindViewHolder. A user check on a row moves
 * selectedPosition there and rebinds every row so the previous one unchecks. It then reports that
 * position to onClick.
 */
package com.elsavo.equity.scenes.watchlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemEditWatchlistBinding
import com.elsavo.equity.utils.Utils

@StabilityInferred(parameters = 0)
class EditWatchListAdapter(val list: List<String>, private val onClick: (position: Int) -> Unit) : RecyclerView.Adapter<EditWatchListAdapter.ViewHolder>() {
    /**
     * Index into list; it starts at 0, so the first row is selected until something changes it,
     * and it is not checked against list.size.
     */
    var selectedPosition: Int = 0

    val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        selectedPosition = buttonView?.tag as Int
        notifyDataSetChanged()
        if (isChecked) {
            onClick.invoke(buttonView.tag as Int)
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = holder.itemViewBinding
        if (position == selectedPosition) {
            Utils.setTextStyle(item.rbWatchList, R.style.open_sans_bold_14sp_black)
        } else {
            Utils.setTextStyle(item.rbWatchList, R.style.style_eq_mtf_radiobtn)
        }

        item.rbWatchList.apply {
            text = list[position]
            // The listener is detached before isChecked is set, so restoring the checked state of
            // a recycled view neither fires it nor starts another notifyDataSetChanged.
            setOnCheckedChangeListener(null)
            isChecked = selectedPosition == position
            tag = position
            setOnCheckedChangeListener(onCheckedChangeListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            ItemEditWatchlistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    inner class ViewHolder(val itemViewBinding: ItemEditWatchlistBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root)

}
