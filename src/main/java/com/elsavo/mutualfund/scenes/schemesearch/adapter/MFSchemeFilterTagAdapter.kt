/*
 * Shows applied filters as a flat list of MFFilterGroup entries, where TagHeader entries separate
 * groups and TagValue entries each show one tinted tag. getItemViewType maps the two kinds to -1
 * and -2, and onCreateViewHolder inflates the same tag layout for both and picks the holder class
 * from that number. Header holders size their divider from the RecyclerView saved in
 * onAttachedToRecyclerView, so headers can only be bound after attachment. updateData replaces the
 * whole list and rebinds it.
 */
package com.elsavo.mutualfund.scenes.schemesearch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.MfSchemeFilterTagBinding
import com.elsavo.mutualfund.scenes.schemesearch.model.MFFilterGroup
import com.elsavo.mutualfund.services.model.enumeration.MFFilterTabOption

class MFSchemeFilterTagAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set on attach and read later in a posted block by header holders; it is not initialised
     * until the adapter is attached.
     */
    private lateinit var recyclerView: RecyclerView
    private var items: MutableList<MFFilterGroup> = mutableListOf()

    // -1: header row, -2: filter tag row
    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so these two cases cover every kind of MFFilterGroup.
        return when (items[position]) {
            is MFFilterGroup.TagHeader -> -1
            is MFFilterGroup.TagValue -> -2
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[holder.absoluteAdapterPosition]
        when (holder) {
            is TabItemViewHolder -> {
                // The cast holds because a TabItemViewHolder is created only for type -2, which
                // getItemViewType returns only for TagValue.
                holder.bind((item as MFFilterGroup.TagValue).mfFilter)
            }
            is TabHeaderViewHolder -> {
                with(holder) {
                    // The first header has nothing above it, so it hides its divider and skips
                    // bind; later headers show the divider and size it.
                    if (absoluteAdapterPosition == 0) {
                        dividerLine.visibility = View.GONE
                    } else {
                        dividerLine.visibility = View.VISIBLE
                        bind()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> {
                val view = MfSchemeFilterTagBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TabHeaderViewHolder(view)
            }
            -2 -> {
                val view = MfSchemeFilterTagBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TabItemViewHolder(view)
            }
            else -> throw java.lang.ClassCastException("Unknown viewType $viewType")
        }
    }

    inner class TabItemViewHolder(itemViewBinding: MfSchemeFilterTagBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        private val itemViewBinding: MfSchemeFilterTagBinding = itemViewBinding
        fun bind(tagValue: MFFilterGroup.MFFilter) {
            itemViewBinding.apply {
                mfTvFilterTag.text = tagValue.items.name
                // Tag rows show the text and hide the divider, the reverse of header rows, which
                // use the same layout.
                mfTvFilterTag.visibility = View.VISIBLE
                divider.visibility = View.GONE
                // The tint is chosen from the tab the filter belongs to, such as Rating giving
                // dark grey.
                setTintColor(mfTvFilterTag, getTabColorCode(tagValue.tabName), itemView.context)
            }
        }

        private fun setTintColor(textView: TextView, color: Int, context: Context) {
            // Wrapping and mutating gives this view its own copy of the background, so tinting it
            // leaves other views that use the same drawable unchanged.
            DrawableCompat.setTint(
                DrawableCompat.wrap(textView.background).mutate(),
                ContextCompat.getColor(context, color)
            )
        }

        /**
         * A null tab, or any option not listed, falls back to the same light gray as Amc.
         */
        private fun getTabColorCode(group: MFFilterTabOption?) =
            when (group) {
                MFFilterTabOption.Amc -> R.color.tag_light_gray
                MFFilterTabOption.Category -> R.color.tag_light_sandal
                MFFilterTabOption.AssetClass -> R.color.tag_light_green
                MFFilterTabOption.Rating -> R.color.tag_dark_grey
                else -> R.color.tag_light_gray
            }

    }

    fun updateData(tagVale: List<MFFilterGroup>) {
        items.clear()
        items.addAll(tagVale)
        notifyDataSetChanged()
    }

    inner class TabHeaderViewHolder(itemViewBinding: MfSchemeFilterTagBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        private val itemViewBinding: MfSchemeFilterTagBinding = itemViewBinding
        val dividerLine: View = itemViewBinding.divider
        fun bind() {
            // This is posted to run after layout, since the measured height is not settled while
            // the list is still binding. It sets the divider's height and requests a new layout.
            recyclerView.post {
                // The divider is stretched to the full measured height of the list, not just the
                // height of this row.
                dividerLine.layoutParams.height = recyclerView.measuredHeight
                dividerLine.requestLayout()
            }
            // Header rows hide the tag text, so only the divider shows.
            itemViewBinding.mfTvFilterTag.visibility = View.GONE
        }
    }
}
