/*
 * Shows each ECASSchemeData in schemes as one RecyclerView row and reports taps through
 * onItemClick. onBindViewHolder passes the item at its position to the holder's bind, which fills
 * the header, invested, current and profit-or-loss sections in turn and then sets the container
 * click. Missing amounts show the single_hypen string.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.MfExternalPortfolioAdapterViewBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.network.response.ECASSchemeData
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import kotlin.math.roundToInt

class MFExternalPortfolioSummaryAdapter(
    private val schemes: List<ECASSchemeData>,
    private val onItemClick: (ECASSchemeData) -> Unit
) : RecyclerView.Adapter<MFExternalPortfolioSummaryAdapter.ECASSchemeViewHolder>() {
    /**
     * Each setter writes its views on every bind, including the null branches, so a recycled row
     * never keeps the previous scheme's text.
     */
    class ECASSchemeViewHolder(
        private val binding: MfExternalPortfolioAdapterViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Hides the category line and loads the AMC logo from a fixed base URL plus amcCode,
         * passing an empty code when amcCode is null.
         */
        private fun setSchemeSearchHeader(ecasSchemeData: ECASSchemeData) {
            binding.includeSipHeader.apply {
                mfTvSchemeName.text = ecasSchemeData.schemeName
                tvSchemeCategory.gone()
                MFUtils.loadLogo(
                    ivAmcLogo,
                    "https://cdn.example/amc_logo/", ecasSchemeData.amcCode?: ""
                )
            }
        }

        private fun setInvestedAmount(ecasSchemeData: ECASSchemeData) {
            binding.investorCurrentView.apply {
                tvInvested.text = tvInvested.context.getString(R.string.mf_invested_value)
                // Rounds to the nearest whole rupee before formatting, so 1234.5 becomes 1235.
                // Values past the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE, and a null
                // amount shows a hyphen.
                tvInvestedValue.text =
                    ecasSchemeData.investedAmount?.toDouble()?.roundToInt()?.let {
                        Utils.getRupeeFormattedIntegerString(
                            tvInvestedValue.context,
                            it
                        )
                    }
                        ?: tvInvestedValue.context.getString(R.string.single_hypen)
            }
        }

        private fun setCurrentAmount(ecasSchemeData: ECASSchemeData) {
            binding.investorCurrentView.apply {
                tvCurrent.text = tvCurrent.context.getString(R.string.mf_current_value)
                // Uses the same rounding, clamping and hyphen fallback as the invested amount.
                ecasSchemeData.currentValue?.let {
                    tvCurrentValue.text =
                        Utils.getRupeeFormattedIntegerString(
                            tvCurrentValue.context,
                            it.toDouble().roundToInt()
                        )
                }
                    ?: run {
                        tvCurrentValue.text = tvCurrentValue.context.getString(R.string.single_hypen)
                    }
            }
        }

        private fun setProfitOrLoss(ecasSchemeData: ECASSchemeData) {
            binding.profitLossView.apply {
                root.visible()
                ecasSchemeData.profitOrLoss?.let {
                    // The amount keeps its decimals here, unlike the rounded invested and current
                    // values. The percentage goes into the format string unchanged.
                    tvProfitLossValue.text =
                        String.format(
                            tvProfitLossValue.context.getString(R.string.mf_total_change_format),
                            Utils.getRupeeFormattedDecimalStringWithZero(
                                tvProfitLoss.context,
                                it.toDouble()
                            ),
                            ecasSchemeData.profitOrLossPercentage
                        )

                }
                // The colour follows the sign of profitOrLoss. When it is null, the text becomes a
                // hyphen and the colour is set as for zero.
                ecasSchemeData.profitOrLoss?.let { profitOrLoss ->
                    MFUtils.setGainLayoutTextColor(
                        tvProfitLossValue,
                        profitOrLoss.toDouble(), false
                    )

                } ?: run {
                    tvProfitLossValue.text = tvProfitLossValue.context.getString(R.string.single_hypen)
                    MFUtils.setGainLayoutTextColor(tvProfitLossValue, 0.0, false)
                }
            }
        }

        /**
         * Sections fill top to bottom. The click listener is replaced on each bind, so a tap
         * always reports the item currently shown.
         */
        fun bind(
            ecasSchemeData: ECASSchemeData,
            onItemClick: (ECASSchemeData) -> Unit
        ) {
            setSchemeSearchHeader(ecasSchemeData)
            setInvestedAmount(ecasSchemeData)
            setCurrentAmount(ecasSchemeData)
            setProfitOrLoss(ecasSchemeData)
            binding.clExternalPortfolioContainer.setOnClickListener {
                onItemClick(ecasSchemeData)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ECASSchemeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding =
            MfExternalPortfolioAdapterViewBinding.inflate(inflater, parent, false)
        return ECASSchemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ECASSchemeViewHolder, position: Int) {
        // RecyclerView only binds positions below getItemCount, which reads schemes.size.
        holder.bind(schemes[position], onItemClick)
    }

    override fun getItemCount(): Int = schemes.size
}
