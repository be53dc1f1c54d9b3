/*
 * Shows a list of folio strings as single-choice radio rows. One index, lastPosition, is shared by
 * every view holder and decides which row is checked. Tapping a row moves that index and redraws
 * the old and new rows. The caller can preset or read the choice through selected, then fetch the
 * string with getSelectedFolio.
 */
package com.elsavo.gold.customviews.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.FolioItemBinding
import com.elsavo.gold.ui.viewmodel.GoldViewModel

class GoldFolioSelectionAdapter(private val viewModel: GoldViewModel) :
    RecyclerView.Adapter<GoldFolioSelectionAdapter.TransactionViewHolder>() {
    var dataList: ArrayList<String> = arrayListOf()
        private set
    /**
     * Lets a caller preset the checked index before rows bind and read it back later; writing it
     * alone does not redraw any row.
     */
    var selected: Int
        get() = lastPosition
        set(value) {
            lastPosition = value
        }
    /**
     * Starts at 0, so the first folio is checked until a caller sets selected or a row is tapped.
     */
    private var lastPosition = 0

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Indexes straight into the list, so position must lie in 0 until dataList.size.
     */
    fun getSelectedFolio(position: Int): String {
        return dataList[position]
    }

    fun setList(folio: List<String>) {
        dataList = folio as ArrayList<String>
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        holder.bind(dataList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val binding = FolioItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TransactionViewHolder(binding)
    }

    inner class TransactionViewHolder(private val binding: FolioItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(folio: String, position: Int) {
            binding.folio = folio
            with(binding) {
                // Set on every bind so a recycled row drops a check left over from the position it
                // showed before.
                rbFolioProfile.isChecked = lastPosition == position

                // Rebinds the previously checked row and the tapped row, e.g. moving from 2 to 5
                // redraws row 2 unchecked and row 5 checked; position is the value captured at
                // bind time.
                rbFolioProfile.setOnClickListener {
                    notifyItemChanged(lastPosition)
                    lastPosition = position
                    notifyItemChanged(lastPosition)
                }

            }
        }
    }
}
