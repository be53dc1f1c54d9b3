/*
 * RecyclerView adapter that lists SIP types as single-choice radio rows, each with a checkbox that
 * shows an info text. The checked radio and the open info row are held in two adapter-wide
 * position fields that every bind reads. Each check calls notifyDataSetChanged so all rows rebind
 * and show one selection. callBack gets the selected index when a bind matches defaultSelection
 * and again on each user tap.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.ItemSipTypesBinding
import com.elsavo.equity.scenes.common.setFontSemiBold
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

@StabilityInferred(parameters = 0)
class MFSipTypeRVAdapter(
    private val context: Context,
    private val list: List<MFSIPType>,
    private var defaultSelection: String,
    private val callBack: (index: Int) -> Unit
) : RecyclerView.Adapter<MFSipTypeRVAdapter.BottomSheetViewHolder>() {

    /**
     * -1 means no row is checked until a bind matches defaultSelection or the user taps a radio;
     * infoSelectedPosition uses the same sentinel for no info row open.
     */
    private var selectedPosition = -1
    private var infoSelectedPosition = -1

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {
        if (position == 0) {
            holder.tvNewSip.gone()
        } else {
            holder.tvNewSip.visible()
        }
        if (position == list.size - 1) {
            holder.vHorizontal.gone()
        } else {
            holder.vHorizontal.visible()
        }

        val element = list[position]
        // "stepup" in any case forces row 0 on every bind and fires callBack(0) each time, so
        // binding three rows calls it three times; otherwise only the row whose value matches
        // fires.
        if (defaultSelection.equals("stepup", ignoreCase = true)) {
            selectedPosition = 0
            callBack(selectedPosition)
        } else if (element.value.equals(defaultSelection, ignoreCase = true)) {
            selectedPosition = position
            callBack(selectedPosition)
        }
        holder.rbSipType.text = element.value
        // Listeners are cleared before isChecked is set, so a recycled view's old listener cannot
        // fire with a stale position while the state is restored.
        holder.rbSipType.setOnCheckedChangeListener(null)
        holder.rbInfoCheckBox.setOnCheckedChangeListener(null)
        holder.rbSipType.isChecked = selectedPosition == position
        holder.rbInfoCheckBox.isChecked = infoSelectedPosition == position

        if (selectedPosition == position) {
            holder.rbSipType.setFontSemiBold()
        } else {
            holder.rbSipType.typeface = holder.defaultTypeface
        }

        if (infoSelectedPosition == position) {
            holder.tvSipInfo.visible()

            // Only the first three positions have an info string; any later row shows an empty
            // text.
            val infoText = when (position) {
                0 -> context.getString(R.string.info_sip_type_regular)
                1 -> context.getString(R.string.info_sip_type_flexi)
                2 -> context.getString(R.string.info_sip_type_alert)
                else -> ""
            }
            holder.tvSipInfo.text = infoText
        } else {
            holder.tvSipInfo.gone()
        }

        holder.rbSipType.setOnCheckedChangeListener { buttonView, isChecked ->
            selectedPosition = position
            // Replacing defaultSelection ends the forced "stepup" selection, so the rebind below
            // keeps the user's tap.
            defaultSelection = "default"
            callBack(selectedPosition)
            if (isChecked) {
                // A full refresh rebinds every row, which unchecks the radio that was selected
                // before.
                notifyDataSetChanged()
            }
        }

        holder.rbInfoCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            infoSelectedPosition = if (isChecked) position else -1
            // Checking rebinds all rows so any other open info text closes; unchecking hides only
            // this row's text, without a refresh.
            if (isChecked) {
                notifyDataSetChanged()
            } else {
                holder.tvSipInfo.gone()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetViewHolder {
        val bindView = ItemSipTypesBinding.inflate(LayoutInflater.from(context), parent, false)
        return BottomSheetViewHolder(bindView)
    }

    @StabilityInferred(parameters = 0)
    class BottomSheetViewHolder(itemViewBinding: ItemSipTypesBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {
        private val itemViewBinding: ItemSipTypesBinding

        val rbSipType: AppCompatRadioButton = itemViewBinding.rbTitleValue
        /**
         * The typeface is captured when the holder is created so that rows which lose the
         * selection drop the semi-bold font.
         */
        val defaultTypeface = rbSipType.typeface
        val tvNewSip: AppCompatTextView = itemViewBinding.tvNew
        val tvSipInfo: AppCompatTextView = itemViewBinding.tvSipTypeInfo
        val rbInfoCheckBox: AppCompatCheckBox = itemViewBinding.rbInfoValue
        val vHorizontal: View = itemViewBinding.viewHorizontal

        init {
            this.itemViewBinding = itemViewBinding
        }
    }
}
