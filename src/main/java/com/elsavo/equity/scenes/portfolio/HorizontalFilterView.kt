/*
 * Shows a row of filter chips in a horizontal scroller and reports selection changes to two
 * callbacks supplied by the caller. showFilterList inflates one chip per string, makes the first
 * chip the default selection, then stores the callbacks. Every chip's check change goes through
 * one shared listener into dimAndHighlightFilterView. That method keeps the default chip apart
 * from the other chips and keeps a running count of checked chips. When that count falls to zero
 * after a non-default chip is unchecked, the default chip is checked again.
 */
package com.elsavo.equity.scenes.portfolio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import com.fiadvisor.R
import com.elsavo.databinding.MergeHorizontalFilterViewBinding
import com.elsavo.equity.utils.EquityLogger
import com.google.android.material.chip.Chip

class HorizontalFilterView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    private var _binding: MergeHorizontalFilterViewBinding? = null
    private val binding get() = _binding!!
    /**
     * Running count of checked chips. The add callback gets no count; the remove callback gets the
     * value after the decrement.
     */
    private var checkedItemCount = 0
    private var addToFilterCallback : ((filterValue: String) -> Unit)? = null
    private var removeFromFilterCallback : ((filterValue: String, checkedItemCount: Int) -> Unit)? = null
    init {
        _binding = MergeHorizontalFilterViewBinding.inflate(LayoutInflater.from(context),this)
        initUi()
    }
    
    /**
     * Shared by every chip built in getChip, so all check changes, including those set from code,
     * reach dimAndHighlightFilterView.
     */
    val chipCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        EquityLogger.d("Filter: ${buttonView.text}", " isCheckedChange- $isChecked")
        dimAndHighlightFilterView(buttonView as Chip, isChecked)
    }

    fun setChipChecked() {
        // Recounts from zero by replaying the checked path for each checked chip, which also fires
        // the add callback once per checked chip.
        checkedItemCount = 0
        for (i in 0 until binding.chipGroupFilter.childCount) {
            val child= binding.chipGroupFilter.getChildAt(i)
            if(child is Chip) {
                if (child.isChecked) {
                    dimAndHighlightFilterView(child, true)
                }
            }
        }
    }
    private fun dimAndHighlightFilterView(
        filters: Chip,
        isChecked: Boolean
    ) {
        // Index 0 is taken as the default chip, so chips must already have been added before any
        // check change arrives.
        val defaultChip = binding.chipGroupFilter.getChildAt(0) as Chip
        if (isChecked) {
            if (filters == defaultChip) {
                binding.chipGroupFilter.clearCheck()
                filters.isChecked = true
                defaultChip.isClickable = false
            } else if (defaultChip.isChecked) {
                defaultChip.also { it.isChecked = false; it.isClickable = true }
            }
            checkedItemCount++
            addToFilterCallback?.invoke(filters.text.toString())
        } else {
            checkedItemCount--
            if (filters != defaultChip) {
                removeFromFilterCallback?.invoke(filters.text.toString(), checkedItemCount)
                // Example: only A checked (count 1). Unchecking A gives 0 and remove("A", 0), then
                // checking the default re-enters with true and the count returns to 1.
                if (checkedItemCount == 0) {
                    defaultChip.isChecked = true
                }
            }
        }
    }

    private fun getChip(item: String): Chip {
        val chip = LayoutInflater.from(context).inflate(
            R.layout.chip_filter_item, binding.chipGroupFilter, false
        ) as Chip
        chip.text = item
        // The close icon toggles the chip, so tapping it on a checked chip unchecks it through the
        // shared listener.
        chip.setOnCloseIconClickListener { chip.toggle() }
        chip.setOnCheckedChangeListener(chipCheckedChangeListener)
        return chip
    }

    private fun initUi() {
        isHorizontalScrollBarEnabled = false
    }

    private fun setDefaultFilterChipSelection() {
        val chip = binding.chipGroupFilter.getChildAt(0) as Chip
        chip.isChecked = true
        chip.chipStartPadding = context.resources.getDimension(R.dimen.dimen_10)
        chip.chipEndPadding = context.resources.getDimension(R.dimen.dimen_10)
        chip.isCloseIconVisible = false
    }

    fun showFilterList(filterList: List<String>, addToFilterCallback : ((filterValue: String) -> Unit),  removeFromFilterCallback : ((filterValue: String, checkedItemCount: Int) -> Unit)) {
        filterList.forEach {
            val chip = getChip(it)
            binding.chipGroupFilter.addView(chip)
        }
        // The default is checked before the callbacks are stored, so that first selection updates
        // the count but calls no callback.
        setDefaultFilterChipSelection()
        this.addToFilterCallback = addToFilterCallback
        this.removeFromFilterCallback = removeFromFilterCallback
    }

}
