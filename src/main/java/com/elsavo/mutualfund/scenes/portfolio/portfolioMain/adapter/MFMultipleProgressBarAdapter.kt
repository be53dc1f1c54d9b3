/*
 * Shows indicator entries in a RecyclerView, one row per entry, each row giving a rupee amount
 * with a count, a tinted colour swatch and a summary name. setData copies the given entries into
 * the adapter's own list, and getItemCount and onBindViewHolder both read that list, so rows show
 * whatever setData last stored.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.IncludeMultipleProgressBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.fimultipleprogressbar.CustomVerticalIndicator

class MFMultipleProgressBarAdapter() :
    RecyclerView.Adapter<MFMultipleProgressBarAdapter.MFMultipleProgressBarViewHolder>() {
    private val customVerticalIndicatorsList: ArrayList<CustomVerticalIndicator> = arrayListOf()


    override fun getItemCount() = customVerticalIndicatorsList.size

    /**
     * Clears and then adds, so later changes to the caller's list do not reach the adapter, and an
     * empty input leaves zero rows.
     */
    fun setData(sipsSummaryList: List<CustomVerticalIndicator>): Unit = with(customVerticalIndicatorsList) {
        clear()
        addAll(sipsSummaryList)

    }

    override fun onBindViewHolder(holder: MFMultipleProgressBarViewHolder, position: Int) =
        holder.bind( customVerticalIndicatorsList[position])

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MFMultipleProgressBarViewHolder {
        val binding =
            IncludeMultipleProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MFMultipleProgressBarViewHolder(
            binding
        )
    }

    inner class MFMultipleProgressBarViewHolder(private val includeMultipleProgressBinding:IncludeMultipleProgressBinding) :
        RecyclerView.ViewHolder(includeMultipleProgressBinding.root) {
        fun bind(customVerticalIndicator: CustomVerticalIndicator) = with(includeMultipleProgressBinding) {
            // The format string takes the amount first and the count second, and coordinates is
            // cut to a whole number by toInt, so 1499.9 shows as the rupee text for 1499.
            tvProgressAmount.text = itemView.context?.getString(R.string.mf_monthly_sip_formatter)?.let {
                String.format(it,
                    Utils.getRupeeFormattedIntegerString(itemView.context, (customVerticalIndicator.coordinates).toInt()), customVerticalIndicator.count)
            }
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views that share the same background drawable.
            viewProgressColor.background.mutate().apply {
                DrawableCompat.wrap(this).apply {
                    DrawableCompat.setTint(this, customVerticalIndicator.color)
                }
            }
            tvProgressState.text = customVerticalIndicator.summaryName
        }
    }

}
