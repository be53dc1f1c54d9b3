/*
 * Shows a list of strings as single-choice radio rows, using a row layout the caller picks by
 * resource id. Tapping a row stores its position in selectedPosition and rebinds every row, so
 * only that row is checked and bold. The position is then passed to the callback. The view holder
 * picks the data binding that matches the layout id, and only item_change_investor supplies a
 * separator line, which the binder styles.
 */
package com.elsavo.equity.scenes.common.dialog

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemAddInvestorDocumentsBinding
import com.elsavo.databinding.ItemChangeInvestorBinding
import com.elsavo.databinding.ItemMtfSortBinding
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.utils.Utils

class ChangeUserRVAdapter(
    private val context: Context,
    private val list: List<String>,
    private val resId: Int,
    private val callback: (Int) -> Unit,
    ) :
    RecyclerView.Adapter<ChangeUserRVAdapter.ChangeUserViewHolder>() {
    /**
     * Starts at 0, so the first row is shown as selected before any tap. The listener writes it
     * and every bind reads it; it is never checked against the list size.
     */
    var selectedPosition = 0

    /**
     * One listener is shared by all rows, so it learns the row from the tag set in
     * onBindViewHolder rather than from a captured position.
     */
    val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            val position = buttonView.tag as Int
            selectedPosition = position
            // Each row's RadioButton sits in its own view, so the old row would stay checked. A
            // full rebind clears it and moves the bold style.
            notifyDataSetChanged()
            // Only a check transition reaches the callback, so the position is reported once per
            // selection.
            if (isChecked) callback(position)
        }


    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ChangeUserViewHolder, position: Int) {
        if (position == selectedPosition) {
            Utils.setTextStyle(holder.rbInvestor, R.style.open_sans_bold_14sp_black)
        } else {
            Utils.setTextStyle(holder.rbInvestor, R.style.style_eq_mtf_radiobtn)
        }
        holder.rbInvestor.text = list[position]
        // Detaching the listener first keeps the programmatic isChecked below, on a recycled view,
        // from counting as a tap that would change selectedPosition and fire the callback.
        holder.rbInvestor.setOnCheckedChangeListener(null)
        holder.rbInvestor.isChecked = selectedPosition == position
        holder.rbInvestor.tag = position
        holder.rbInvestor.setOnCheckedChangeListener(onCheckedChangeListener)

        // The last row gets no divider; every other row gets one inset 8dp on each side.
        if (position == list.size -1){
            holder.viewHorizontal?.hide()
        }else{
            holder.viewHorizontal?.show()
            // Converts dp to px with the screen density and truncates, e.g. 8dp at density 2.75 is
            // 22px.
            val marginPX = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                holder.itemView.context.resources.displayMetrics
            ).toInt()
            val params = holder.viewHorizontal?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.marginStart = marginPX
            params?.marginEnd = marginPX
            holder.viewHorizontal?.layoutParams = params
        }

        // This cast needs the radio button's parent to give it MarginLayoutParams, or binding
        // throws.
        val params = holder.rbInvestor.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            holder.rbInvestor.context.resources.displayMetrics
        ).toInt()
        holder.rbInvestor.layoutParams = params

        // A 0.8dp line is truncated to whole pixels, e.g. density 3.0 gives 2.4, which becomes
        // 2px.
        val heightInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0.8f,
            holder.itemView.context.resources.displayMetrics
        ).toInt()
        val paramsHorizontal = holder.viewHorizontal?.layoutParams
        paramsHorizontal?.height = heightInPx
        holder.viewHorizontal?.layoutParams = paramsHorizontal

        holder.viewHorizontal?.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray_separator))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeUserViewHolder {
        return ChangeUserViewHolder(LayoutInflater.from(context)
            .inflate(this.resId, parent, false), this.callback, this.resId)
    }
    class ChangeUserViewHolder(itemView: View, private val callback: (Int) -> Unit, private val resId: Int) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Any layout id other than the two named ones is bound as item_change_investor, so that
         * layout must have an rbInvestor view.
         */
        var rbInvestor: RadioButton = when (resId) {
            R.layout.item_add_investor_documents -> {
                ItemAddInvestorDocumentsBinding.bind(itemView).rbInvestor
            }
            R.layout.item_mtf_sort -> {
                ItemMtfSortBinding.bind(itemView).rbSort
            }
            else -> {
                ItemChangeInvestorBinding.bind(itemView).rbInvestor
            }
        }
            private set
        /**
         * Layouts other than item_change_investor get null here, so every separator step in
         * onBindViewHolder is skipped through the safe calls.
         */
        var viewHorizontal: View? = when (resId) {
            R.layout.item_change_investor -> {
                ItemChangeInvestorBinding.bind(itemView).viewHorizontal
            }
            else -> {
                null
            }
        }
            private set
    }

}
