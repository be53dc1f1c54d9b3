/*
 * Shows mutual fund schemes as RecyclerView rows with name, sub-category, AMC logo, rating and
 * four return figures, and passes a tapped row's scheme to the constructor's callBack.
 * onCreateViewHolder inflates one SchemeInfoRowBinding per row. onBindViewHolder hands the item at
 * the holder's position to ViewHolder.bind, which fills the views and sets the click listener.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.SchemeInfoRowBinding
import com.elsavo.mutualfund.services.network.response.MFPortfolioDashboardSchemes
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class SchemeInfoChildAdapter(private var items: List<MFPortfolioDashboardSchemes>, private val callBack: (MFPortfolioDashboardSchemes) -> Unit) :
    RecyclerView.Adapter<SchemeInfoChildAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SchemeInfoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both the item lookup and the index use absoluteAdapterPosition instead of the position
        // argument. bind ignores that index.
        holder.bind(items[holder.absoluteAdapterPosition], holder.itemView.context, holder.absoluteAdapterPosition)
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("ResourceAsColor")
    inner class ViewHolder(
        private val binding: SchemeInfoRowBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MFPortfolioDashboardSchemes, context: Context, position: Int) {
            binding.schemeSearchRowHeader.apply {
                mfTvSchemeName.text = item.schemeName
                tvSchemeCategory.text = item.subCategory
                item.amcCode?.let {
                    MFUtils.loadLogo(ivAmcLogo, "https://assets.example/amc_logo/", it)
                }
                // A null rating counts as 0, so a null, zero or negative rating shows the n/a
                // string and hides the rating icon. For example, a rating of 4 shows "4" with the
                // icon visible.
                if ((item.rating ?: 0) > 0) {
                    tvRating.text = item.rating.toString()
                    ivRatings.visible()
                } else {
                    tvRating.text = context.getString(R.string.n_a)
                    ivRatings.gone()
                }
            }
            // A missing return defaults to 0.0, which setReturnsValue shows as the single hyphen
            // string.
            binding.tvOneYearValue.setReturnsValue(item.oneYearReturns ?: 0.0)
            binding.tvThreeYearValue.setReturnsValue(item.threeYearReturns ?: 0.0)
            binding.tvFiveYearValue.setReturnsValue(item.fiveYearReturns ?: 0.0)
            binding.tvInceptionReturnValue.setReturnsValue(item.sinceInceptionReturns ?: 0.0)

            // Colouring uses the same 0.0 default as the text, so the colour matches what is
            // displayed.
            MFUtils.setGainLayoutTextColor(binding.tvOneYearValue, item.oneYearReturns ?: 0.0, true)
            MFUtils.setGainLayoutTextColor(binding.tvThreeYearValue, item.threeYearReturns ?: 0.0, true)
            MFUtils.setGainLayoutTextColor(binding.tvFiveYearValue, item.fiveYearReturns ?: 0.0, true)
            MFUtils.setGainLayoutTextColor(binding.tvInceptionReturnValue, item.sinceInceptionReturns ?: 0.0, true)

            itemView.apply {
                // The listener is replaced on every bind, so a recycled row reports the item it
                // currently shows.
                setOnClickListener { onSchemeClicked(item) }
            }
        }

        private fun onSchemeClicked(item: MFPortfolioDashboardSchemes) {
            callBack.invoke(item)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun AppCompatTextView.setReturnsValue(value: Double) {
        // Because the comparison is exact, a real zero return shows the same hyphen as a missing
        // one. Any other value, such as 12.5, goes through the mf_returns_value format string.
        text = if (value == 0.0) context.getString(R.string.single_hypen) else String.format(context.getString(R.string.mf_returns_value), value)
    }
}
