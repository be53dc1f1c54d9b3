/*
 * Binds a list of BottomSheet items into a RecyclerView, one row per item, where each row is
 * either a title/value pair or a dotted divider. onCreateViewHolder inflates the row without
 * attaching it to the parent. bind sets visibility and text, then restores the default styling
 * before applying any bold style, so recycled holders carry no bold from an earlier item.
 */
package com.elsavo.equity.scenes.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.RowCashMarginBinding
import com.elsavo.equity.scenes.model.BottomSheet
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class CashMarginRvAdapter(private val context: Context, private val arrList: List<BottomSheet>) :
    RecyclerView.Adapter<CashMarginRvAdapter.CashMarginRvAdapterViewHolder>() {

    override fun getItemCount(): Int {
        return arrList.size
    }

    override fun onBindViewHolder(holder: CashMarginRvAdapterViewHolder, position: Int) {
        holder.bind(arrList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CashMarginRvAdapterViewHolder {
        val binding = RowCashMarginBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CashMarginRvAdapterViewHolder(
            binding
        )
    }


    class CashMarginRvAdapterViewHolder(private val binding: RowCashMarginBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once when the holder is created, before any bind, so these are the layout's own
         * styles and can restore a recycled row.
         */
        private val defaultTitleTypeface = binding.tvTitle.typeface
        private val defaultTitleColors = binding.tvTitle.textColors
        /**
         * textSize is in pixels, which is why resetStyle sets it back with COMPLEX_UNIT_PX.
         */
        private val defaultTitleSize = binding.tvTitle.textSize
        private val defaultValueTypeface = binding.tvValue.typeface
        private val defaultValueColors = binding.tvValue.textColors
        private val defaultValueSize = binding.tvValue.textSize

        private fun resetStyle(view: TextView, typeface: Typeface?, colors: ColorStateList, size: Float) {
            view.typeface = typeface
            view.setTextColor(colors)
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }

        private fun setStyleBold(view: TextView) {
            TextViewCompat.setTextAppearance(view, R.style.open_sans_bold_12sp)
            view.setColor(R.color.dark_gray_color)
        }

        fun bind(item: BottomSheet) {
            // Divider rows hide title and value and leave their old text in place, showing only
            // the dotted line.
            if (item.isDivider.not()) {
                binding.tvTitle.text = item.title
                binding.tvValue.text = item.value
                visible(binding.tvTitle)
                visible(binding.tvValue)
                gone(binding.viewDottedLine)
            } else {
                gone(binding.tvTitle)
                gone(binding.tvValue)
                visible(binding.viewDottedLine)
            }
            // The reset must run before the bold checks; without it, a row reused from a bold item
            // stays bold.
            resetStyle(binding.tvTitle, defaultTitleTypeface, defaultTitleColors, defaultTitleSize)
            resetStyle(binding.tvValue, defaultValueTypeface, defaultValueColors, defaultValueSize)
            // showBoldFont bolds only the value; showRowBoldFont bolds both, so setting both flags
            // gives the same result as the row flag alone.
            if (item.showBoldFont) {
                setStyleBold(binding.tvValue)
            }
            if (item.showRowBoldFont) {
                setStyleBold(binding.tvTitle)
                setStyleBold(binding.tvValue)
            }
        }
    }
}
