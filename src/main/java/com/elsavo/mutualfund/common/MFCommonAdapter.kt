/*
 * Shows a list of strings in a RecyclerView, one inflated row per string. setData copies the given
 * list into the adapter's own list, so later edits to the caller's list show only after setData
 * runs again. Each row then binds the string at its position.
 */
package com.elsavo.mutualfund.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.MfCommonAdapterRowBinding

class MFCommonAdapter internal constructor() : RecyclerView.Adapter<MFCommonAdapter.ViewHolder>() {
    private val listOfStrings: MutableList<String> = ArrayList()
    override fun getItemCount(): Int {
        return listOfStrings.size
    }

    fun setData(list: List<String>) {
        listOfStrings.clear()
        listOfStrings.addAll(list)
        // Marks the whole data set as changed, so every visible row rebinds.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(listOfStrings[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = MfCommonAdapterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(root)
    }

    inner class ViewHolder internal constructor(private val binding: MfCommonAdapterRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(items: String) {
            binding.content.text = items
        }
    }
}
