/*
 * Shows a list of terms-and-conditions segments, each with a title and a tappable status label.
 * bind picks the label's text and colour from the item's status and from whether its id is in
 * segmentIds, then stores the item in the label's tag. A tap reads the item back from the tag and
 * passes it to the caller's callback with a flag derived from the label's current text.
 */
package com.elsavo.equity.scenes.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemSegmentTermsConditionsBinding
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.EquityTermsAndConditions
import com.elsavo.scenes.invisible

class EquitySegmentRvAdapter(
    private val context: Context,
    private val tcList: List<EquityTermsAndConditions>,
    private val callback: (EquityTermsAndConditions, Boolean) -> Unit
) :
    RecyclerView.Adapter<EquitySegmentRvAdapter.SegmentHolder>() {

    override fun getItemCount() = tcList.size

    override fun onBindViewHolder(holder: SegmentHolder, position: Int) {
        // Only the final row hides its divider; with three items, position 2 gives true.
        holder.bind(tcList[position], tcList.size - 1 == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentHolder {
        return SegmentHolder(
            ItemSegmentTermsConditionsBinding.inflate(LayoutInflater.from(context), parent, false),
            callback
        )
    }

    class SegmentHolder(
        private val rowBinding: ItemSegmentTermsConditionsBinding,
        private val callback: (EquityTermsAndConditions, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(rowBinding.root) {

        // The flag passed on is true unless the status button currently reads "view"
        val onClickListener = View.OnClickListener {
            // The item comes from the tag set in bind, so this one listener serves whichever item
            // the holder currently shows.
            val data = it.tag as EquityTermsAndConditions
            val context = it.context
            val textView = it as AppCompatTextView
            callback(data, !context.getString(R.string.tc_view).equals(textView.text.toString(), true))
        }

        fun bind(item: EquityTermsAndConditions, hideDivider: Boolean) {
            rowBinding.tvSegmentName.text = item.title

            // These defaults stay in place for ACCEPTED, IN_PROGRESS and any status not tested
            // below.
            var status = R.string.tc_view
            var color: Int = R.color.green_color
            if (item.status == "ACCEPTED" || item.status == "IN_PROGRESS") {
                //No need to change the status
            } else if (item.status == "NEW" || item.status == "REJECTED") {
                // For NEW or REJECTED, a listed id such as "1002" gets the enable text in light
                // red, while any other id such as "2000" gets the accept text in blue.
                status =
                    if (segmentIds.contains(item.id))
                        R.string.tc_enable else R.string.eq_accept
                color = if (segmentIds.contains(item.id))
                    R.color.light_red_color else R.color.blue_text_color
            }

            rowBinding.tvStatus.also { tv ->
                tv.text = rowBinding.root.context.getString(status)
                tv.setColor(color)
                tv.setOnClickListener(onClickListener)
                // The listener's cast depends on this tag holding the bound item.
                tv.tag = item
            }

            if (hideDivider) rowBinding.viewDottedLine.invisible()
            else rowBinding.viewDottedLine.show()
        }
    }
}

/**
 * These are the ids that bind checks to choose the enable label over the accept label.
 */
val segmentIds = arrayOf("1001", "1002", "1003")
