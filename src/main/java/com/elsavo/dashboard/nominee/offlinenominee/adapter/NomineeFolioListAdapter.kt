/*
 * Lists folio numbers as checkboxes and reports each change to the callback as the folio and its
 * new checked state. The folio passed in is shown checked and reported as checked each time its
 * row is bound. Every other row takes its state from checkedFolios, which changes only when the
 * user toggles a box.
 */
package com.elsavo.dashboard.nominee.offlinenominee.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.elsavo.databinding.IncludeFolioLayoutBinding

class NomineeFolioListAdapter(
    private val list: List<String>,
    val folio: String,
    val callback: (String, Boolean) -> Unit
) : RecyclerView.Adapter<NomineeFolioListAdapter.HeaderViewHolder>() {

    private val checkedFolios = mutableSetOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(
            IncludeFolioLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val s = list[position]
        holder.bind(s)
    }

    override fun getItemCount(): Int = list.size

    inner class HeaderViewHolder(private val itemViewBinding: IncludeFolioLayoutBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(value: String) {
            // Detaching the listener first keeps the programmatic isChecked updates made while
            // rebinding a recycled view from being reported as user changes.
            itemViewBinding.cbFolio.setOnCheckedChangeListener(null)
            if(folio == value){
                itemViewBinding.cbFolio.isChecked = true
                callback(value,true)
            } else {
                itemViewBinding.cbFolio.isChecked = value in checkedFolios
            }
            itemViewBinding.cbFolio.text = value
            itemViewBinding.cbFolio.setOnCheckedChangeListener { compoundButton, b ->
                notifyFolioChecked(
                    value,
                    compoundButton,
                    b
                )
            }
        }

        private fun notifyFolioChecked(s: String, ignored: CompoundButton, checked: Boolean) {
            // Because this is a set, checking the same folio twice still leaves a single entry.
            if (checked) checkedFolios.add(s) else checkedFolios.remove(s)
            callback(s, checked)
        }

    }
}
