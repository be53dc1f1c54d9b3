/*
 * Adapter for the dropdown rows of a custom spinner that lists MFLookUpValues. A row click
 * resolves the holder's current position and goes through notifyItemSelected. That call records
 * the new index, pushes the item's text to the spinner view, and tells the listener both the
 * previous and the new selection. setItems replaces the whole list and resets the selection to -1.
 * Row highlighting reads the spinner view's own selectedIndex.
 */
package com.elsavo.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.customviews.spinner.CustomSpinnerInterface
import com.elsavo.customviews.spinner.CustomSpinnerView
import com.elsavo.customviews.spinner.OnSpinnerItemSelectedListener
import com.elsavo.databinding.CustomspinnerItemDefaultPowerBinding
import com.elsavo.mutualfund.services.model.MFLookUpValues

class RelationSpinnerAdapter(powerSpinnerView: CustomSpinnerView) :
    RecyclerView.Adapter<RelationSpinnerAdapter.IconSpinnerViewHolder>(), CustomSpinnerInterface<MFLookUpValues> {
    private var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<MFLookUpValues>? = null
    /**
     * Starts from the spinner view's selection and is reset to -1 by setItems; notifyItemSelected
     * reads it as the previous index before overwriting it.
     */
    override var index: Int = powerSpinnerView.selectedIndex
    val spinnerView: CustomSpinnerView = powerSpinnerView
    private var selectedIndex = -1
    private val compoundPadding = 12
    private val spinnerItems: MutableList<MFLookUpValues> = mutableListOf()

    init {
        spinnerView.compoundDrawablePadding = compoundPadding
    }

    override fun getItemCount(): Int = spinnerItems.size

    fun getOnSpinnerItemSelectedListener(): OnSpinnerItemSelectedListener<MFLookUpValues>? = onSpinnerItemSelectedListener

    override fun notifyData() {
        notifyDataSetChanged()
    }

    /**
     * Shows the item's text in the spinner without changing index or calling the listener; index
     * must lie inside spinnerItems or the lookup throws.
     */
    override fun notifyItem(index: Int) {
        val t = spinnerItems[index]
        spinnerView.notifyItemSelected(index, t.value)
    }

    override fun notifyItemSelected(index: Int) {
        // -1 means nothing is selected, so the call does nothing.
        if (index == -1) return
        val t = spinnerItems[index]
        selectedIndex = index
        val oldIndex: Int = this.index
        this.index = index
        spinnerView.notifyItemSelected(index, t.value)
        // Example: moving from row 2 to row 0 reports (2, item 2, 0, item 0); the first pick after
        // setItems reports an old index of -1 and a null previous item.
        getOnSpinnerItemSelectedListener()?.onItemSelected(oldIndex, if (oldIndex == -1) null else spinnerItems[oldIndex], index, t)
    }

    /**
     * Sets the list of items and notifies the adapter.
     *
     * @param itemList The list of items to set.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setItems(itemList: List<*>) {
        spinnerItems.clear()
        // The cast is unchecked, so elements of another type only fail later, when one is read as
        // MFLookUpValues.
        spinnerItems.addAll(itemList as List<MFLookUpValues>)
        index = -1
        selectedIndex = -1
        notifyDataSetChanged()
    }

    override fun setOnSpinnerItemSelectedListener(onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<MFLookUpValues>?) {
        this.onSpinnerItemSelectedListener = onSpinnerItemSelectedListener
    }

    override fun onBindViewHolder(holder: IconSpinnerViewHolder, position: Int) {
        holder.bind(spinnerItems[position], spinnerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconSpinnerViewHolder {
        val binding =
            CustomspinnerItemDefaultPowerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = IconSpinnerViewHolder(binding)
        binding.root.setOnClickListener {
            // Position is read at click time, not at creation, because one holder is reused for
            // different rows; NO_POSITION means the row is not currently bound to a position.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                selectedIndex = index
                notifyItemSelected(index)
            }
        }
        return holder
    }


    class IconSpinnerViewHolder(private val binding: CustomspinnerItemDefaultPowerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        internal fun bind(item: MFLookUpValues, spinnerView: CustomSpinnerView) {
            // Highlighting follows the spinner view's selectedIndex, not this adapter's index
            // field.
            if (spinnerView.selectedIndex == bindingAdapterPosition) {
                binding.itemDefaultText.setBackgroundColor(ContextCompat.getColor(spinnerView.context, R.color.dim_blue))
            } else {
                binding.itemDefaultText.setBackgroundColor(ContextCompat.getColor(spinnerView.context, R.color.white))
            }

            binding.itemDefaultText.text = item.value

            // Int.MIN_VALUE counts as no configured height, so the row keeps the layout's own
            // height.
            if (spinnerView.getSpinnerItemHeight() != Int.MIN_VALUE) {
                binding.root.height = spinnerView.getSpinnerItemHeight()
            }
        }
    }
}
