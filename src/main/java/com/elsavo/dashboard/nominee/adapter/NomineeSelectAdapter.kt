/*
 * Lists registered nominees as selectable rows followed by one footer row, at index items.size,
 * where another nominee name can be typed. The selection is held in lastPosition, with -1 meaning
 * the footer. onSelect gets the previous and the tapped position, and onOthers gets the footer
 * text after each edit. setData and setSelected call no notify method, so rows change only once
 * the caller triggers a rebind.
 */
package com.elsavo.dashboard.nominee.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.ItemNomineeSelectorBinding
import com.elsavo.databinding.NomineeNameBinding
import com.elsavo.equity.scenes.common.setFontSemiBold
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.mutualfund.utils.StartMultiplySpaceFilter
import com.elsavo.mutualfund.utils.getColorFromAttr

class NomineeSelectAdapter constructor(
    private val onSelect: (Int, Int) -> Unit,
    private val onOthers: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val NOMINEE = 0
        const val REGISTERED_NOMINEE = 1
    }

    var items: List<Nominee> = listOf()
        private set
    /**
     * Starts at -1, so the footer radio is checked until setSelected stores a nominee's position.
     */
    private var lastPosition = -1


    /**
     * With three nominees, positions 0 to 2 are regular rows and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) {
            NOMINEE
        } else {
            REGISTERED_NOMINEE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            NOMINEE -> {
                FooterViewHolder(
                    NomineeNameBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            REGISTERED_NOMINEE -> {
                RegularViewHolder(
                    ItemNomineeSelectorBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            else -> throw Exception()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) {
            holder.bind(lastPosition, onSelect, onOthers)
        }
        if (holder is RegularViewHolder) {
            holder.bind(lastPosition, items[position], onSelect)
        }

    }

    /**
     * Both branches equal items.size + 1: an empty list shows the footer alone, and two nominees
     * give three rows.
     */
    override fun getItemCount(): Int {
        return if (items.isNotEmpty()) {
            items.size + 1
        } else {
            1
        }
    }

    fun setData(items: List<Nominee>) {
        this.items = items
    }

    fun setSelected(lastPosition: Int) {
        this.lastPosition = lastPosition
    }

    class RegularViewHolder(private val binding: ItemNomineeSelectorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured when the holder is created, so a recycled row that was made semi-bold can be
         * given its original typeface back.
         */
        private val defaultTypeface = binding.content.typeface
        fun bind(
            lastPosition: Int,
            item: Nominee,
            onSelect: (Int, Int) -> Unit,
        ) {
            // Colour and font are set in both branches because holders are reused for rows with
            // other selection states.
            if (lastPosition == bindingAdapterPosition) {
                binding.content.setTextColor(
                    binding.content.context.getColorFromAttr(
                        R.attr.mfHeadingColours
                    )
                )
                binding.content.setFontSemiBold()
            } else {
                binding.content.setTextColor(
                    binding.content.context.getColorFromAttr(
                        R.attr.mfSecondaryTextColour
                    )
                )
                binding.content.typeface = defaultTypeface
            }

            binding.content.text = item.firstName

            binding.rbSort.isChecked = bindingAdapterPosition == lastPosition
            binding.root.setOnClickListener {

                // Reports the lastPosition captured at bind time along with this row's position;
                // the adapter does not update its own selection here.
                onSelect(lastPosition, bindingAdapterPosition)
            }

        }
    }

    class FooterViewHolder(private val binding: NomineeNameBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var textWatcher: TextWatcher? = null
        fun bind(
            lastPosition: Int,
            onSelect: (Int, Int) -> Unit,
            onOthers: (String) -> Unit,
        ) {
            binding.rbSort.isChecked = lastPosition == -1
            binding.nominee.filters = arrayOf(
                StartMultiplySpaceFilter(),
                InputFilter.LengthFilter(40)
            )
            // Without this removal, each rebind of a recycled footer would stack another watcher,
            // and onOthers would fire once per watcher for every edit.
            textWatcher?.let { binding.nominee.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Both branches pass the current text, so clearing the field reports an empty
                    // string.
                    if (binding.nominee.text.toString().isNotEmpty()) {

                        onOthers(binding.nominee.text.toString())
                    } else {

                        onOthers("")
                    }
                }

            }
            binding.nominee.addTextChangedListener(watcher)
            textWatcher = watcher
            // Tapping the footer reports -1, the value that checks its radio.
            binding.root.setOnClickWithDebounce {
                onSelect(lastPosition, -1)
            }
        }

    }
}
