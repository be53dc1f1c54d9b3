/*
 * Shows relationship lookup values as a radio list in which an "Others" entry, once selected,
 * reveals a text field for a custom relationship. The selection is held in lastPosition and
 * changed only by a row click. That click rebinds the old and new rows and reports the position,
 * with any typed text, through onSelect. showOthersError and showOthersTxt are read during
 * binding, so setting them affects rows only when those rows are next bound.
 */
package com.elsavo.dashboard.nominee.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import androidx.recyclerview.widget.DiffUtil

import com.elsavo.AdapterX
import com.elsavo.databinding.ItemRelationshipBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.utils.StartMultiplySpaceFilter
import com.elsavo.scenes.gone
import com.elsavo.scenes.setVisible
import com.elsavo.scenes.visible

class RelationshipAdapter(private val onSelect:(Int,String)->Unit) :
    AdapterX<MFLookUpValues>(ItemRelationshipBinding::inflate, DiffCallback) {
    /**
     * Kept beside the submitted list so that getItemCount and the last-row divider check use the
     * list given to setLookUp.
     */
    private var list: List<MFLookUpValues> = listOf()
    private var showOthersError = false
    private var showOthersTxt = ""

    private var lastPosition = -1

    override fun getItemCount(): Int {
        return list.size
    }

    fun setLookUp(list: List<MFLookUpValues>) {
        this.list = list
        submitList(list)
    }

    fun setOthersError(showOthers: Boolean) {
        this.showOthersError = showOthers
    }

    fun setOthersTxt(showOthers: String) {
        this.showOthersTxt = showOthers
    }

    fun setSelected(lastPosition: Int) {
        this.lastPosition = lastPosition
    }

    override fun AdapterX.ViewHolder.onBind(item: MFLookUpValues) {
        val binding = this.binding as ItemRelationshipBinding
        // The error flag applies to every bound row, not only the Others row.
        if(showOthersError){
            binding.error.visible()
        }else{
            binding.error.gone()
        }
        binding.rbSort.text = item.value
        binding.rbSort.isChecked = (bindingAdapterPosition == lastPosition)
        binding.dividerLine.setVisible(bindingAdapterPosition != list.size - 1)
        // The custom field is shown only for the selected row whose name is exactly "Others";
        // every other row hides it.
        if (bindingAdapterPosition == lastPosition && item.name=="Others") {
            // showOthersTxt is a one-shot prefill: it is written into the field on the next bind
            // and then cleared, so later rebinds keep what the user typed.
            if(showOthersTxt.isNotEmpty()){
                binding.enterOthers.setText(showOthersTxt)
                setOthersTxt("")
            }
            binding.enterOthers.visible()

            (binding.enterOthers.tag as? TextWatcher)?.let { binding.enterOthers.removeTextChangedListener(it) }
            // Stored in the field's tag after creation so the next bind can detach it before
            // adding a new one; otherwise every rebind would add another watcher.
            val othersWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {

                    val text = binding.enterOthers.text.toString()
                    // Blank text shows the error and reports an empty string; otherwise the error
                    // is hidden and the text is passed with this row's position.
                    if (!Utils.isStringEmpty(text)) {
                        binding.error.gone()
                        onSelect(bindingAdapterPosition,binding.enterOthers.text.toString())
                    }else{
                        binding.error.visible()
                        onSelect(bindingAdapterPosition,"")
                    }
                }
            }
            binding.enterOthers.tag = othersWatcher
            binding.enterOthers.addTextChangedListener(othersWatcher)
            binding.enterOthers.filters = arrayOf(
                StartMultiplySpaceFilter(),
                InputFilter.LengthFilter(40)
            )
        } else {
            binding.enterOthers.gone()
        }


        binding.rbSort.setOnClickListener {
            setOthersError(false)
            // Rebinding the old row unchecks it and rebinding the new one checks it. For example,
            // moving from row 1 to row 3 calls notifyItemChanged(1), then stores 3 and calls
            // notifyItemChanged(3).
            if (lastPosition != -1) {
                notifyItemChanged(lastPosition)
            }
            lastPosition = bindingAdapterPosition
            notifyItemChanged(lastPosition)
            // Only a row whose order is 8 passes the field's current text; any other row reports
            // an empty string.
            if(item.order==8){
                onSelect(lastPosition,binding.enterOthers.text.toString())
            }else{
                onSelect(lastPosition,"")
            }

        }
    }

    /**
     * Identity is matched by name; a row keeping its name is rebound by the differ when its
     * value or order changes.
     */
    companion object DiffCallback: DiffUtil.ItemCallback<MFLookUpValues>(){
        override fun areItemsTheSame(
            oldItem: MFLookUpValues,
            newItem: MFLookUpValues,
        ): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: MFLookUpValues,
            newItem: MFLookUpValues,
        ): Boolean {
            return oldItem.name == newItem.name && oldItem.value == newItem.value &&
                oldItem.order == newItem.order
        }

    }

}
