/*
 * Lists announcements in a RecyclerView. Each row shows the title, exchanges and date, and a
 * highlight drawable that depends on isAnnouncementSeen. Row clicks go through a 1200 ms debounce
 * and pass the announcement and its position to actionCallback. updateRVAdapter replaces the whole
 * list, and updateAnnouncementAt redraws one row after the caller has changed that item.
 */
package com.elsavo.equity.scenes.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ViewAnnouncementRvItemBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.model.Announcements
import com.elsavo.equity.utils.Utils

class AnnouncementRVAdapter(
    private var announcementList: List<Announcements>
    , private val actionCallback: (announcement: Announcements, tag: Int) -> Unit
) : RecyclerView.Adapter<AnnouncementRVAdapter.AnnouncementViewHolder>() {

    override fun getItemCount(): Int {
        return announcementList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
        val binding: ViewAnnouncementRvItemBinding =
            ViewAnnouncementRvItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        // Every holder shares the single callback given to the adapter.
        return AnnouncementViewHolder(binding, actionCallback)
    }

    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        holder.bind(announcementList[position], position)
    }

    fun updateRVAdapter(announcementList: List<Announcements>) {
        // Keeps the caller's list reference and rebinds every row.
        this.announcementList = announcementList
        notifyDataSetChanged()
    }

    /**
     * Only triggers a rebind, so the caller must first change the item, for example by setting
     * isAnnouncementSeen, for the row's drawable to switch.
     */
    fun updateAnnouncementAt(position: Int) {
        notifyItemChanged(position)
    }

    class AnnouncementViewHolder(private val binding: ViewAnnouncementRvItemBinding,val actionCallback: (announcement: Announcements, tag: Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        fun bind(announcement: Announcements, position: Int) {
            binding.run {
                tvAnnouncementTitle.text = announcement.title
                tvAnnouncementExchange.text = Utils.getExchangeSpannableString(
                    announcement.exchanges,
                    itemView.context
                )
                tvAnnouncementDate.text = announcement.dateString
                if(announcement.isAnnouncementSeen)
                    tvAnnouncementHighlight.background = ContextCompat.getDrawable(itemView.context,R.drawable.btn_round_corner_disable_color)
                else
                    tvAnnouncementHighlight.background = ContextCompat.getDrawable(itemView.context,R.drawable.btn_round_corner_selector_blue)

            }
            // Because the tag is reset on every bind and read at click time, a recycled holder
            // reports the position it was most recently bound to.
            itemView.tag = position
            // The debounce window of 1200 ms blocks repeated taps from firing the callback twice.
            itemView.setOnClickWithDebounce(1200L) {
                actionCallback.invoke(announcement, itemView.tag as Int)
            }
        }
    }
}
