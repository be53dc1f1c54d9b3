/*
 * A generic base for RecyclerView list adapters. Subclasses pass a function that inflates a
 * ViewBinding and a DiffUtil callback, then implement onBind. Each holder only wraps the inflated
 * binding, and onBindViewHolder hands it the item at that position.
 */
package com.elsavo

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class AdapterX<T : Any>(
    private val inflateMethod: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding,
    diff: DiffUtil.ItemCallback<T>
) : ListAdapter<T, AdapterX.ViewHolder>(diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false stops the binding from attaching the view to the parent; RecyclerView adds
        // the view itself later.
        val binding = inflateMethod.invoke(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    abstract fun ViewHolder.onBind(item: T)

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
