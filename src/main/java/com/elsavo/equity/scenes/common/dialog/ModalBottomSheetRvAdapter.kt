/*
 * RecyclerView adapter that shows a list of BottomSheet rows as title and value pairs, where a
 * row's value can be shown bold and black. Rows are bound from arrList by position. setData swaps
 * the whole list and redraws every row.
 */
package com.elsavo.equity.scenes.common.dialog

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemRowViewBottomSheetBinding
import com.elsavo.equity.scenes.model.BottomSheet

class ModalBottomSheetRvAdapter(
    private val context: Context,
    private var arrList: List<BottomSheet>
) : RecyclerView.Adapter<ModalBottomSheetRvAdapter.BottomSheetViewHolder>() {

    class BottomSheetViewHolder(private val binding: ItemRowViewBottomSheetBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * These are read from the freshly inflated layout before any bind, so a recycled holder
         * can undo the bold style set for an earlier row.
         */
        private val defaultTypeface = binding.tvValue.typeface
        private val defaultTextSize = binding.tvValue.textSize
        private val defaultTextColors = binding.tvValue.textColors

        fun bind(bottomSheet: BottomSheet) {
            binding.apply {
                tvTitle.text = bottomSheet.title
                tvValue.text = bottomSheet.value
                if (bottomSheet.showBoldFont) {
                    TextViewCompat.setTextAppearance(tvValue, R.style.open_sans_bold_14sp)
                    tvValue.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.black_color
                        )
                    )
                } else {
                    // All three values must be restored because holders are reused. Without this,
                    // a plain row could keep the bold look of a row bound to that holder earlier.
                    tvValue.typeface = defaultTypeface
                    // textSize reports pixels, so the px unit restores it unchanged. For example,
                    // 42 passed with the default sp unit would be scaled again by the font scale.
                    tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
                    tvValue.setTextColor(defaultTextColors)
                }
            }
        }
    }

    fun setData(arrList: List<BottomSheet>) {
        this.arrList = arrList
        notifyDataSetChanged()
    }

    fun getList(): List<BottomSheet> {
        return arrList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetViewHolder {
        val binding = ItemRowViewBottomSheetBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BottomSheetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {
        holder.bind(arrList[position])
    }

    override fun getItemCount(): Int {
        return arrList.size
    }
}
