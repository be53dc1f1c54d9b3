/*
 * Shows a user's current systematic plans in a RecyclerView as one summary header at adapter
 * position 0, followed by plan rows. The active tab decides which data is shown. The SIP tab lays
 * out sips, then portfolioSips, then extendedSips one after another. The withdrawal tab uses a
 * list of withdrawal schemes that can build up over several calls. setCurrentTab and
 * setSystematicPlan do not redraw, so a change to either shows only after a list setter or a clear
 * method calls notifyDataSetChanged.
 */
package com.elsavo.mutualfund.scenes.current_sip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.FragmentCurrentSipRowBinding
import com.elsavo.databinding.IncludeSystematicPlanSummaryBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.current_sip.view.SystematicPlan
import com.elsavo.mutualfund.services.model.MFCurrentSIP
import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSystematicTransferPlanTab
import com.elsavo.scenes.gone
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

/**
 * Each row click fills one of callback's three argument slots and passes null for the other two: a
 * SIP or extended SIP scheme first, a portfolio SIP second, or a withdrawal scheme third.
 */
class MFCurrentSIPAdapter constructor(
    systematicPlan: SystematicPlan?,
    private val callback: (MFCurrentSIPScheme?, MFPortfolioSIP?, MFCurrentSWPScheme?) -> Unit,
    private val sortCallBack: (is_sort: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setCurrentTab is called. While it is null, or set to any tab other than the
     * two handled, getItemCount returns 0 and nothing is shown.
     */
    private var currentTabName: MFCurrentSystematicTransferPlanTab? = null

    // Adds one slot for the header row when there is at least one item
    private fun getItemSize(totalSIPItemCount: Int): Int {
        // For example, 4 plans give 5 positions and 0 plans give 0, so an empty list also hides
        // the header.
        return if (totalSIPItemCount > 0) {
            return totalSIPItemCount + 1
        } else {
            return totalSIPItemCount
        }
    }

    /**
     * Only the SIP lists are emptied; withdrawal data stays in place.
     */
    fun clearSIP() {
        currentSIPItems = MFCurrentSIP(emptyList(), emptyList(), emptyList())
        notifyDataSetChanged()
    }

    fun clearSWP() {
        // Only the withdrawal list is emptied; SIP data stays in place.
        currentSWPSItems.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        var totalSIPItemCount = 0
        if (currentTabName == MFCurrentSystematicTransferPlanTab.CurrentSIP) {
            // The three SIP lists count as one run in the same order onBindViewHolder uses. For
            // example, 2 sips, 3 portfolio SIPs and 1 extended SIP give 6 rows, plus the header
            // makes 7.
            totalSIPItemCount = currentSIPItems.sips.size +
                    currentSIPItems.portfolioSips.size +
                    currentSIPItems.extendedSips.size
            return getItemSize(totalSIPItemCount)
        } else if (currentTabName == MFCurrentSystematicTransferPlanTab.SystematicWithdrawalPlan) {
            totalSIPItemCount = currentSWPSItems.size
            return getItemSize(currentSWPSItems.size)
        } else {
            return totalSIPItemCount
        }
    }

    /**
     * Position 0 is always the header, which is why getItemSize adds one slot whenever there are
     * rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_ROW
    }

    /**
     * Replaced as a whole by setCurrentSIPList and clearSIP, never changed in place.
     */
    private var currentSIPItems: MFCurrentSIP = MFCurrentSIP(emptyList(), emptyList(), emptyList())
    /**
     * Grows across setCurrentSWPList calls unless isFirst clears it first.
     */
    private val currentSWPSItems: MutableList<MFCurrentSWPScheme> = mutableListOf()
    private var systematicPlan: SystematicPlan? = systematicPlan

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MFCurrentSIPViewHolder) {
            // Shifts past the header so the first row maps to index 0. This shadowing name makes
            // every lookup below use the list index rather than the adapter position.
            val position = position - 1
            if (currentTabName == MFCurrentSystematicTransferPlanTab.CurrentSIP) {
                if (position < currentSIPItems.sips.size) {
                    // didShowHeader is true only for the first row of each of the three segments.
                    val shouldShowMf = position == 0
                    holder.bind(
                        schemeDetails = currentSIPItems.sips[position],
                        context = holder.itemView.context,
                        currentTabName = currentTabName,
                        didShowHeader = shouldShowMf
                    )
                    // The listener captures the index and reads sips again when tapped, so it
                    // reports whatever item sits at that index at click time.
                    holder.currentSipRowBinding.root.setOnClickListener {
                        callback.invoke(currentSIPItems.sips[position], null, null)
                    }
                    // Tapping the footer amount reports the same scheme as tapping the row.
                    holder.currentSipRowBinding.includeSipFooter.tvSipAmount.setOnClickListener {
                        callback.invoke(currentSIPItems.sips[position], null, null)
                    }
                } else if (position < currentSIPItems.sips.size + currentSIPItems.portfolioSips.size) {
                    val shouldShowMf = position == currentSIPItems.sips.size
                    // Portfolio rows start right after the sips. With 2 sips, index 2 (adapter
                    // position 3) maps to portfolioSips[0] and marks the start of its segment.
                    val item = currentSIPItems.portfolioSips[position - currentSIPItems.sips.size]
                    holder.bind(
                        schemeDetails = item,
                        context = holder.itemView.context,
                        currentTabName = currentTabName,
                        didShowHeader = shouldShowMf
                    )
                    holder.currentSipRowBinding.root.setOnClickListener {
                        callback.invoke(null, item, null)
                    }
                } else {
                    // Any index past sips and portfolioSips falls to extendedSips. With 2 sips and
                    // 3 portfolio SIPs, index 5 maps to extendedSips[0].
                    val shouldShowMf =
                        position == currentSIPItems.sips.size + currentSIPItems.portfolioSips.size
                    // getItemCount never yields an index in this branch when extendedSips is
                    // empty, so this check only guards that case.
                    if (currentSIPItems.extendedSips.isNotEmpty()) {
                        val item =
                            currentSIPItems.extendedSips[position - (currentSIPItems.sips.size + currentSIPItems.portfolioSips.size)]
                        // didFromExtendSIPFlow is set only for this segment.
                        holder.bind(
                            schemeDetails = item,
                            context = holder.itemView.context,
                            currentTabName = currentTabName,
                            didShowHeader = shouldShowMf,
                            didFromExtendSIPFlow = true
                        )
                        holder.currentSipRowBinding.root.setOnClickListener {
                            // Extended SIPs are reported in the first argument slot, the same slot
                            // as regular sips.
                            callback.invoke(item, null, null)
                        }
                    }
                }

            } else if (currentTabName == MFCurrentSystematicTransferPlanTab.SystematicWithdrawalPlan) {
                // Withdrawal rows never flag a segment start, since this tab has a single list.
                holder.bind(
                    schemeDetails = currentSWPSItems[position],
                    context = holder.itemView.context,
                    currentTabName = currentTabName,
                    didShowHeader = false
                )
                holder.currentSipRowBinding.root.setOnClickListener {
                    callback.invoke(null, null, currentSWPSItems[position])
                }
            }
        } else if (holder is HeaderViewHolder) {
            // With no plan set, the header is not bound and keeps whatever it showed before.
            if (systematicPlan != null) {
                holder.bind(
                    systematic = systematicPlan!!,
                    context = holder.itemView.context,
                    sortCallBack = sortCallBack,
                    currentTabName = this.currentTabName
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The two negative view type constants match getItemViewType; any other value throws.
        return when (viewType) {
            VIEW_TYPE_ROW -> {
                val binding =
                    FragmentCurrentSipRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                MFCurrentSIPViewHolder(binding, callback)
            }

            VIEW_TYPE_HEADER -> {
                val binding =
                    IncludeSystematicPlanSummaryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                HeaderViewHolder(binding)
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * The given object becomes the adapter's SIP data directly, and the whole list is redrawn.
     */
    fun setCurrentSIPList(SIPSchemes: MFCurrentSIP) {
        this.currentSIPItems =
            MFCurrentSIP(emptyList(), emptyList(), emptyList())
        this.currentSIPItems = SIPSchemes
        notifyDataSetChanged()
    }

    fun setCurrentSWPList(SWPScheme: List<MFCurrentSWPScheme>, isFirst: Boolean) {
        // When isFirst is true, the list starts fresh. When it is false, rows are appended to
        // those from earlier calls.
        if (isFirst) {
            this.currentSWPSItems.clear()
        }
        this.currentSWPSItems.addAll(SWPScheme)
        notifyDataSetChanged()
    }

    /**
     * Does not redraw; the new tab takes effect on the next notifyDataSetChanged.
     */
    fun setCurrentTab(currentTabName: MFCurrentSystematicTransferPlanTab?) {
        this.currentTabName = currentTabName

    }

    /**
     * Like setCurrentTab, this does not trigger a redraw.
     */
    fun setSystematicPlan(systematicPlan: SystematicPlan?) {
        this.systematicPlan = systematicPlan
    }

    class HeaderViewHolder constructor(headerBinding: IncludeSystematicPlanSummaryBinding) :
        RecyclerView.ViewHolder(headerBinding.root) {

        /**
         * Binds to the same root view that the constructor's binding holds.
         */
        private val headerViewBinding: IncludeSystematicPlanSummaryBinding =
            IncludeSystematicPlanSummaryBinding.bind(itemView)


        fun bind(
            systematic: SystematicPlan,
            context: Context,
            sortCallBack: (is_sort: Boolean) -> Unit,
            currentTabName: MFCurrentSystematicTransferPlanTab?
        ) {

            // summary toggles the whole summary block. When it is shown, the first figure is the
            // activeSip count and the second is totalAmount formatted as rupees.
            if (systematic.summary) {

                headerViewBinding.clSummaryParent.visible()

                headerViewBinding.tvSummarySecondLabel.text =
                    context.getString(R.string.mf_total_amount)
                headerViewBinding.tvSummarySecondText.text = Utils.getRupeeFormattedString(
                    context,
                    systematic.totalAmount
                )
                headerViewBinding.tvSummaryFirstText.text = systematic.activeSip.toString()

                // The first label is set only for the two known tabs; for any other tab it keeps
                // its earlier text.
                if (currentTabName == MFCurrentSystematicTransferPlanTab.CurrentSIP) {
                    headerViewBinding.tvSummaryFirstLabel.text =
                        context.getString(R.string.mf_active_sip)
                } else if (currentTabName == MFCurrentSystematicTransferPlanTab.SystematicWithdrawalPlan) {
                    headerViewBinding.tvSummaryFirstLabel.text =
                        context.getString(R.string.mf_active_swp)
                }

            } else {
                headerViewBinding.clSummaryParent.gone()
            }

            if (systematic.sort) {
                headerViewBinding.tvSipSort.visible()
                // The debounced tap always reports true; this header never reports false.
                headerViewBinding.tvSipSort.setOnClickWithDebounce {
                    sortCallBack.invoke(true)
                }
            } else {
                // invisible keeps the sort control's space in the layout, whereas gone, used for
                // the other sections, removes it.
                headerViewBinding.tvSipSort.invisible()
            }

            if (systematic.holdingProfile) {
                headerViewBinding.mfHoldingProfileName.visible()
                // A null name leaves the view visible with its earlier text.
                if(systematic.holdingProfileName!=null) {
                    headerViewBinding.mfHoldingProfileName.text = systematic.holdingProfileName!!
                }
            } else {
                headerViewBinding.mfHoldingProfileName.gone()

            }
        }
    }

    companion object {
        /**
         * Both view types are negative. getItemViewType returns the header type only for position
         * 0.
         */
        private const val VIEW_TYPE_HEADER = -1
        private const val VIEW_TYPE_ROW = -2
    }


}
