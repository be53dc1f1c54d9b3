/*
 * Feeds a RecyclerView with one summary header row followed by one card per current STP scheme.
 * Callers fill the list through setCurrentSTPList, which also triggers a full rebind, and set the
 * header data through setSystematicPlan, which does not. getItemViewType returns -1 for position 0
 * and -2 for every other position, and onCreateViewHolder uses those codes to build either the
 * header holder or the row holder. Row binding fills the source and target scheme panels, then
 * picks the Vtp range footer or the single-amount footer. Card taps go to callback, while taps on
 * the amount or info view go to onSelect.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.FragmentCurrentStpRowBinding
import com.elsavo.databinding.IncludeSystematicPlanSummaryBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.removeCompoundDrawable
import com.elsavo.equity.scenes.common.setCompoundDrawableRight
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.current_sip.view.SystematicPlan
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.enumeration.MFSTPType
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

/**
 * Both callbacks receive the scheme bound to the tapped row; the header data is a mutable nullable
 * field that setSystematicPlan replaces.
 */
class MFCurrentSTPAdapter(
    private var _SystematicPlan : SystematicPlan?,
    val callback: (MFCurrentSTPScheme) -> Unit,
    val onSelect: (MFCurrentSTPScheme) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Indexes here are one less than adapter positions, because position 0 is always the header.
     */
    private val currentSTPItems = mutableListOf<MFCurrentSTPScheme>()

    class HeaderViewHolder(
        headerBinding: IncludeSystematicPlanSummaryBinding
    ) : RecyclerView.ViewHolder(
        headerBinding.root
    ) {
        private val headerViewBinding: IncludeSystematicPlanSummaryBinding

        init {
            // Builds a second binding from itemView, which is headerBinding.root, so it refers to
            // the same views as the constructor argument.
            headerViewBinding = IncludeSystematicPlanSummaryBinding.bind(itemView)
        }

        fun bind(systematicPlan: SystematicPlan, context: Context?) {
            val headerViewBinding = headerViewBinding
            // When summary is false, the whole container is hidden and no text is set; when
            // context is null, the container is shown but only the first value is filled in.
            if (systematicPlan.summary) {
                val clSummaryParent = headerViewBinding.clSummaryParent
                visible(clSummaryParent)
                // The first value comes from activeSip and sits next to the active STP label set
                // below.
                headerViewBinding.tvSummaryFirstText.text = "${systematicPlan.activeSip}"
                if (context != null) {
                    headerViewBinding.tvSummarySecondLabel.text =
                        context.getString(R.string.mf_daily)
                    headerViewBinding.tvSummaryFirstLabel.text =
                        context.getString(R.string.mf_active_stp)
                    headerViewBinding.tvSummarySecondText.text = "${systematicPlan.daily}"
                    headerViewBinding.tvMonthlyValue.text = "${systematicPlan.monthly}"
                    headerViewBinding.tvWeeklyValue.text = "${systematicPlan.weekly}"
                    val tvWeeklyValue =  headerViewBinding.tvWeeklyValue
                    visible(tvWeeklyValue)
                    val tvWeekly =  headerViewBinding.tvWeekly
                    visible(tvWeekly)
                    val tvMonthly =  headerViewBinding.tvMonthly
                    visible(tvMonthly)
                    val tvMonthlyValue =  headerViewBinding.tvMonthlyValue
                    visible(tvMonthlyValue)
                }
            } else {
                val clSummaryParent = headerViewBinding.clSummaryParent
                gone(clSummaryParent)
            }
        }
    }

    companion object {}

    inner class ViewHolder(val itemViewBinding: FragmentCurrentStpRowBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        fun bind(stpData: MFCurrentSTPScheme, context: Context) {
            setFromScheme(itemViewBinding, stpData)
            setToScheme(itemViewBinding, stpData)
            // Vtp rows show ilStpType and a min-to-max range footer; every other type, including
            // null, hides it and shows a single amount.
            when (stpData.stpType) {
                MFSTPType.Vtp -> {
                    visible(itemViewBinding.ilStpType)
                    setVtpAmount(itemViewBinding, stpData, context)
                }
                else -> {
                    gone(itemViewBinding.ilStpType)
                    setStpAmount(itemViewBinding, stpData, context)
                }
            }
            // Each view is explicitly shown or hidden on every bind, so a recycled holder never
            // keeps state from a previous row.
            checkForHeader(itemViewBinding, stpData)
            setSTPType(itemViewBinding, stpData.stpType)
        }
    }

    private fun checkForHeader(itemViewBinding: FragmentCurrentStpRowBinding, stpData: MFCurrentSTPScheme) {
        val currentStpLayoutContainer = itemViewBinding.stpHeader
        // showSTPHeader is a nullable pair; only a non-null pair whose first is true shows the
        // label, using second as its text.
        if (stpData.showSTPHeader?.first == true) {
            visible(currentStpLayoutContainer)
            currentStpLayoutContainer.text = stpData.showSTPHeader?.second
        } else {
            gone(currentStpLayoutContainer)
        }
    }

    /**
     * The list is emptied without notifying, so call reloadAdapter or setCurrentSTPList afterwards
     * to make the view match.
     */
    fun clearSTP() {
        currentSTPItems.clear()
    }

    override fun getItemCount(): Int {
        return getItemSize(currentSTPItems.size)
    }

    // One extra position for the summary header whenever there are items
    private fun getItemSize(size: Int): Int {
        // For example, 3 schemes give 4 positions; 0 schemes give 0, so an empty list shows no
        // header at all.
        if (size > 0) {
            return size+1
        }else {
            return size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // These codes must match the branches in onCreateViewHolder, which throws for any
            // other value.
            0 -> -1
            else -> -2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // Subtracting one turns the holder's adapter position into a list index, so
                // position 1 maps to index 0.
                val data = currentSTPItems[holder.absoluteAdapterPosition-1]
                val context = holder.itemView.context
                holder.bind(data, context)
                // The listener is set again on each bind so that it captures this row's data
                // rather than data from a recycled holder.
                holder.itemViewBinding.currentStpCardContainer.setOnClickListener { callback.invoke(data) }
            }

            is HeaderViewHolder -> {
                // When no plan has been set, the header holder is left unbound and shows its
                // inflated defaults.
                _SystematicPlan?.let {
                    holder.bind(it, holder.itemView.context)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            -2 -> {
                val itemViewBinding =
                    FragmentCurrentStpRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ViewHolder(itemViewBinding)
            }

            -1 -> {
                val binding: IncludeSystematicPlanSummaryBinding = IncludeSystematicPlanSummaryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HeaderViewHolder(binding)
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    fun reloadAdapter() {
        // Rebinds every position, including the header.
        notifyDataSetChanged()
    }

    /**
     * Copies the given items into the existing list instead of keeping the caller's list, then
     * redraws.
     */
    fun setCurrentSTPList(STPSchemes: List<MFCurrentSTPScheme>) {
        currentSTPItems.clear()
        currentSTPItems.addAll(STPSchemes)
        reloadAdapter()
    }

    private fun loadImage(imageView: AppCompatImageView, amcCode: String?) {
        // A null code is passed as an empty string.
        MFUtils.loadLogo(imageView, "https://fimobileapp.s3.ap-south-1.amazonaws.com/amc_logo/", amcCode.orEmpty())
    }

    private fun setFromScheme(itemViewBinding: FragmentCurrentStpRowBinding, stpData: MFCurrentSTPScheme) {
        with(itemViewBinding.includeSipHeader) {
            loadImage(ivAmcLogo, stpData.amcCode)
            mfTvSchemeName.text = stpData.schemeName
            tvSchemeCategory.text = stpData.subCategory
        }
    }

    private fun setToScheme(itemViewBinding: FragmentCurrentStpRowBinding, stpData: MFCurrentSTPScheme) {
        with(itemViewBinding.currentStpLayoutContainer) {
            loadImage(ivSipTransferLogo, stpData.toAmcCode)
            tvSipTransferSchemeName.text = stpData.toSchemeName
            tvTransferSipSchemeCategory.text = stpData.toSubCategory
            // The target category is always made visible, even when toSubCategory is null.
            visible(tvTransferSipSchemeCategory)
        }
    }

    private fun setSTPType(itemViewBinding: FragmentCurrentStpRowBinding, stpType: MFSTPType?) {
        with(itemViewBinding.currentStpLayoutContainer) {
            when (stpType) {
                // Only PowerSTP shows the indicator; Regular, null and any other type hide it.
                MFSTPType.PowerSTP -> {
                    visible(tvStpTypeIndicator)
                    tvStpTypeIndicator.text = tvStpTypeIndicator.context?.getString(R.string.power_stp)
                }
                MFSTPType.Regular -> {
                    gone(tvStpTypeIndicator)
                }
                else->{
                    /*
                    * A null or other Stp Type is treated as regular
                    * */
                    gone(tvStpTypeIndicator)
                }
            }
        }
    }

    private fun setVtpAmount(
        binding: FragmentCurrentStpRowBinding,
        systematicModel: MFCurrentSTPScheme,
        context: Context
    ) {
        with(binding.includeStpFooter) {
            // Clears the drawable and the amount click that setStpAmount adds, because this holder
            // may previously have shown a non-Vtp row.
            tvStpAmountValue.removeCompoundDrawable()
            tvStpAmountValue.setOnClickListener(null)
            tvStpAmount.text = context.getString(R.string.mf_vtp_amount)
            tvStpAmountValue.text = context.getString(R.string.single_hypen)
            // The dash set just above stays unless ifNotNull runs this block for both bounds; each
            // bound is passed through toInt before rupee formatting and inserted into the
            // max_to_min pattern.
            ifNotNull(
                systematicModel.minimumAmount, systematicModel.maximumAmount,
            ) { min, max ->
                tvStpAmountValue.text = String.format(
                    context.getString(R.string.max_to_min),
                    Utils.getRupeeFormattedDecimalString(context, min.toInt()),
                    Utils.getRupeeFormattedDecimalString(context, max.toInt())
                )
            }
            // In Vtp rows the tap target for onSelect is the info view, not the amount.
            visible(tvStpInfoValue)
            tvStpInfoValue.setOnClickListener { onSelect.invoke(systematicModel) }
            // A null nextInstallmentOn shows a dash; otherwise the ISO date is reformatted by
            // MFUtils.
            tvNextInstallmentValue.text = systematicModel.nextInstallmentOn?.let { MFUtils.getISODateINddMMMYYYFormat(it)} ?: context.getString(R.string.single_hypen)
        }
    }

    private fun setStpAmount(
        binding: FragmentCurrentStpRowBinding,
        systematicModel: MFCurrentSTPScheme,
        context: Context
    ) {
        with(binding.includeStpFooter) {
            // The amount is passed through toInt before rupee formatting.
            tvStpAmountValue.text =
                Utils.getRupeeFormattedDecimalString(context, systematicModel.amount.toInt())
            // Adds the info icon to the amount and makes the amount the onSelect target, while
            // tvStpInfoValue is hidden.
            tvStpAmountValue.setCompoundDrawableRight(R.drawable.ic_mf_info_active)
            tvStpAmount.text = context.getString(R.string.mf_stp_amount)
            gone(tvStpInfoValue)
            tvStpAmountValue.setOnClickListener { onSelect.invoke(systematicModel) }
            tvNextInstallmentValue.text = systematicModel.nextInstallmentOn?.let { MFUtils.getISODateINddMMMYYYFormat(it)} ?: context.getString(R.string.single_hypen)
        }
    }

    fun setSystematicPlan(systematicPlan: SystematicPlan?) {
        // Does not notify, so the header changes only after reloadAdapter or setCurrentSTPList is
        // called.
        _SystematicPlan = systematicPlan
    }
}
