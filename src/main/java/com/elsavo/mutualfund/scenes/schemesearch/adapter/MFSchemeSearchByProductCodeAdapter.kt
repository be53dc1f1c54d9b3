/*
 * Shows scheme-type and product filter options as radio-button rows, and marks a row selected when
 * the view model's current filter list for that item's kind contains it. Selection state lives in
 * the view model, not here. updateData swaps the backing list. Each bind sets the label, wires a
 * click that hands the item to the callback and rebinds that row, then reapplies the highlight.
 */
package com.elsavo.mutualfund.scenes.schemesearch.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.MfSchemeSearchbyProductCodeBinding
import com.elsavo.mutualfund.scenes.schemesearch.viewmodel.MFSchemeSearchViewModel
import com.elsavo.mutualfund.services.model.MFProductFilter
import com.elsavo.mutualfund.services.model.MFSchemeTypeFilter

@StabilityInferred(parameters = 0)
class MFSchemeSearchByProductCodeAdapter(
    private val schemeViewModel: MFSchemeSearchViewModel,
    private val callback: (Any) -> Unit
) : RecyclerView.Adapter<MFSchemeSearchByProductCodeAdapter.ViewHolder>() {

    /**
     * Holds items of mixed types; only MFSchemeTypeFilter and MFProductFilter get a label and a
     * selection lookup, so any other item shows an empty label and is always drawn unselected.
     */
    private var items = mutableListOf<Any>()

    override fun getItemCount() = items.size

    fun updateData(searchProductCode: List<Any>) {
        items.clear()
        items.addAll(searchProductCode)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val searchProductCode = this.items[holder.absoluteAdapterPosition]
        holder.bind(searchProductCode)

        // The callback runs before notifyItemChanged, so the rebind that follows re-reads the view
        // model and shows whatever selection the callback left behind.
        holder.productRow.setOnClickListener {
            this.callback.invoke(searchProductCode)
            notifyItemChanged(holder.absoluteAdapterPosition)
        }

        // Runs on every bind because a recycled holder still carries the checked state and
        // background of the row it last showed.
        highlightFilterSelection(searchProductCode, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = MfSchemeSearchbyProductCodeBinding.inflate(inflater, parent, false)

        return ViewHolder(binding)
    }

    inner class ViewHolder(private val itemViewBinding: MfSchemeSearchbyProductCodeBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        val searchCodeCheckbox: RadioButton = itemViewBinding.rbProductFilter

        val productRow: LinearLayout = itemViewBinding.layoutProductRow
        fun bind(searchProductCode: Any) {
            // Any other type falls to the empty string, so the text view is cleared rather than
            // keeping a recycled row's label.
            val productName: String? = when (searchProductCode) {

                is MFSchemeTypeFilter -> searchProductCode.name

                is MFProductFilter -> searchProductCode.name
                else -> ""
            }
            itemViewBinding.tvProductFilter.text = productName
        }
    }

    private fun highlightFilterSelection(searchProductCode: Any, holder: ViewHolder) {
        // An MFProductFilter item is checked against getProductFilterInstance() and a scheme type
        // against getSchemeTypeFilterInstance(); contains uses equals, so matching depends on
        // those types' equality.
        val productFilter: List<Any>? = when (searchProductCode) {
            is MFSchemeTypeFilter -> schemeViewModel.getSchemeTypeFilterInstance()
            is MFProductFilter -> schemeViewModel.getProductFilterInstance()
            else -> arrayListOf()
        }
        // Comparing to true treats a null list from the view model as not selected instead of
        // throwing.
        if (productFilter?.contains(searchProductCode) == true)
            selectedBackground(holder)
        else
            unSelectBackground(holder)
    }

    private fun selectedBackground(holder: ViewHolder) {
        holder.searchCodeCheckbox.setChecked(true)
        holder.productRow.setBackgroundResource(R.drawable.bg_corner_product_select)
    }

    private fun unSelectBackground(holder: ViewHolder) {
        holder.searchCodeCheckbox.setChecked(false)
        holder.productRow.setBackgroundResource(R.drawable.bg_round_corner_light_gray_selector)
    }
}
