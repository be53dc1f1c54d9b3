/*
 * Shows documents as a single-choice radio list and reports the chosen row through callback. Each
 * bind sets a row's checked state from selectedPosition and stores its position in the button's
 * tag. The shared listener reads that tag, records it, rebinds every row and calls callback only
 * when a button became checked.
 */
package com.elsavo.equity.scenes.termsconditions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.RbUrlSelectionItemBinding
import com.elsavo.equity.scenes.model.Documents

class DocumentsRvAdapter(
    private val context: Context,
    private val documentsList: List<Documents>,
    private val callback: (position: Int) -> Unit
) : RecyclerView.Adapter<DocumentsRvAdapter.DocViewHolder>() {
    /**
     * -1 means no selection, so no row starts checked.
     */
    private var selectedPosition = -1
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(buttonView, isChecked) }

    override fun getItemCount(): Int {
        return documentsList.size
    }

    override fun onBindViewHolder(holder: DocViewHolder, position: Int) {
        val document = documentsList[position]
        holder.rbInvestor.text = document.name
        // Detached first so setting isChecked on a recycled row does not fire onCheckedChanged and
        // overwrite selectedPosition.
        holder.rbInvestor.setOnCheckedChangeListener(null)
        holder.rbInvestor.isChecked = selectedPosition == position
        holder.rbInvestor.tag = position
        holder.rbInvestor.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocViewHolder {
        val binding = RbUrlSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocViewHolder(binding, callback)
    }

    fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        selectedPosition = buttonView.tag as Int
        // Each row has its own RadioButton, so a full rebind is what unchecks the old one: with
        // row 0 selected, tapping row 2 sets selectedPosition to 2, rebinding unchecks row 0, and
        // callback gets 2.
        notifyDataSetChanged()
        if (isChecked) {
            callback(selectedPosition)
        }
    }

    class DocViewHolder(
        private val binding: RbUrlSelectionItemBinding,
        private val callback: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        val rbInvestor: RadioButton = binding.radBtnUrlSelection
    }
}
