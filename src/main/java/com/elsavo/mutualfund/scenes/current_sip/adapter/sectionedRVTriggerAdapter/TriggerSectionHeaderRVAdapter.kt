/*
 * Builds a sectioned trigger list. Adapter position 0 is a summary header filled from triggerPlan,
 * and each later position is one TriggerParentList section whose title is its triggerType and
 * whose body is a nested list driven by TriggerChildRVAdapter. Card taps from every nested list go
 * to the single callback given here. addTriggerParentList and clearTrigger change the shared
 * triggerParentList and refresh every row, while setTrigger only stores the plan for the next
 * header bind.
 */
package com.elsavo.mutualfund.scenes.current_sip.adapter.sectionedRVTriggerAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.IncludeSystematicPlanSummaryBinding
import com.elsavo.databinding.ItemMfTriggerSectionHeaderBinding
import com.elsavo.mutualfund.scenes.current_sip.view.TriggerPlan
import com.elsavo.mutualfund.services.model.MFTriggerScheme
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class TriggerSectionHeaderRVAdapter(
    private var triggerPlan: TriggerPlan?,
    val triggerParentList: MutableList<TriggerParentList>,
    private val callback: (MFTriggerScheme) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One row is added for the header only when there is at least one section: 3 sections give 4
     * rows, and 0 sections give 0 rows, so an empty list shows no summary either.
     */
    private fun getItemSize(size: Int) = if (size > 0) size + 1 else size

    /**
     * The list is cleared and then refilled in place, so if parentList is this same list object,
     * clear empties it first and the adapter ends up with no sections.
     */
    fun addTriggerParentList(parentList: MutableList<TriggerParentList>) {
        this.triggerParentList.clear()
        this.triggerParentList.addAll(parentList)
        notifyDataSetChanged()
    }

    fun clearTrigger() {
        this.triggerParentList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = getItemSize(triggerParentList.size)

    /**
     * -1 marks the summary header and -2 a section; onCreateViewHolder switches on these same two
     * values.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) -1 else -2

    /**
     * Uses position directly as an index into triggerParentList; any index outside 0 until size
     * returns an empty string instead of throwing.
     */
    fun getTriggerHeaderName(position: Int) =
        if (position in 0 until triggerParentList.size) MFUtils.snakeToCapitalizeWords(
            triggerParentList[position].triggerType
        ) else ""

    /**
     * While triggerPlan is null the header holder is not bound, so it keeps whatever it showed
     * before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectorContentViewHolder -> holder.bind(position)
            is HeaderViewHolder -> triggerPlan?.let { holder.bind(it, holder.itemView.context) }
        }
    }

    /**
     * getItemViewType only returns -1 or -2, so the throwing branch is reached only for any other
     * viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> {
                val headerView = IncludeSystematicPlanSummaryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HeaderViewHolder(headerView)
            }

            -2 -> {
                val itemViewBinding = ItemMfTriggerSectionHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SectorContentViewHolder(itemViewBinding)
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Does not notify, so the new plan appears only when the header is next bound, for example
     * after addTriggerParentList calls notifyDataSetChanged.
     */
    fun setTrigger(triggerPlan: TriggerPlan?) {
        this.triggerPlan = triggerPlan
    }

    class HeaderViewHolder(headerBinding: IncludeSystematicPlanSummaryBinding) :
        RecyclerView.ViewHolder(headerBinding.root) {
        private val headerViewBinding = IncludeSystematicPlanSummaryBinding.bind(itemView)

        /**
         * When summary is false only clSummaryParent is hidden. When it is true, both views are
         * made visible again, which a recycled holder that was hidden earlier needs. The first
         * label is set from mf_trigger_list only when context is non-null.
         */
        fun bind(trigger: TriggerPlan, context: Context?) {
            with(headerViewBinding) {
                if (trigger.summary) {
                    clSummaryParent.visible()
                    summaryGroup.visible()
                    tvSummarySecondLabel.text =MFUtils.snakeToCapitalizeWords("new_investment")
                    tvSummarySecondText.text = trigger.newInvestment.toString()
                    tvSummaryThirdLabel.text = MFUtils.snakeToCapitalizeWords("redemption")
                    tvSummaryThirdValue.text = trigger.redemptionCount.toString()
                    tvSummaryFourthLabel.text = MFUtils.snakeToCapitalizeWords("switch")
                    tvSummaryFourthText.text = trigger.switchCount.toString()
                    context?.let { tvSummaryFirstLabel.text = it.getString(R.string.mf_trigger_list) }
                    tvSummaryFirstText.text = trigger.activeTriggerCount.toString()
                } else {
                    clSummaryParent.gone()
                }
            }
        }
    }

    inner class SectorContentViewHolder(itemViewBinding: ItemMfTriggerSectionHeaderBinding) : RecyclerView.ViewHolder(
        itemViewBinding.root
    ) {
        /**
         * A new child adapter is built on each bind, so the nested list always shows the section's
         * current triggerList.
         */
        private var triggerChildRVAdapter: TriggerChildRVAdapter? = null
        private val rvTriggerChild = itemViewBinding.rvTriggerChild
        private val tvTriggerType = itemViewBinding.tvTriggerHeader

        /**
         * Subtracting one maps the adapter position to a section index because position 0 is the
         * header: position 1 binds section 0 and position 3 binds section 2.
         */
        fun bind(position: Int) {
            triggerChildRVAdapter =
                TriggerChildRVAdapter(triggerParentList[position - 1].triggerList, callback)

            rvTriggerChild.adapter = triggerChildRVAdapter
            tvTriggerType.text = MFUtils.snakeToCapitalizeWords(triggerParentList[position - 1].triggerType)
        }
    }

    /**
     * Groups the schemes that share one triggerType; that string becomes the section title after
     * snakeToCapitalizeWords.
     */
    data class TriggerParentList(
        val triggerType: String, val triggerList: ArrayList<MFTriggerScheme>
    ) {
        override fun toString(): String {
            return "TriggerParentList(triggerType=$triggerType, triggerList=$triggerList)"
        }
    }

    companion object

}
