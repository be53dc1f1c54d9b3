/*
 * Lists portfolio holdings as cards, one per MFPortfolioTransaction. Each card has a header with
 * the logo, share percentage and progress bar, two footers with invested, current, gain and
 * previous-day change values, and a returns block with annualised and absolute returns. Each bind
 * also builds a fresh tag adapter for the row's tags. Null numbers fall back to their preformatted
 * strings or a not-applicable label. Tapping the card or its overflow icon passes that row's
 * transaction to callBack.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemPortfolioSchemeBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.MFPortfolioTransaction
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import java.math.RoundingMode

class MFPortfolioSchemeAdapter(mfPortfolioTransactionList: List<MFPortfolioTransaction>,val callBack: (MFPortfolioTransaction) -> Unit) :
    RecyclerView.Adapter<MFPortfolioSchemeAdapter.PortfolioschemeViewHolder>() {

    /**
     * This is set only through the constructor and setTransactionList, which swaps the whole list
     * reference rather than copying items.
     */
    var mfPortfolioTransactionList: List<MFPortfolioTransaction> = mfPortfolioTransactionList
        private set

    /**
     * This palette is cycled by row position to colour each card's percentage text and progress
     * bar.
     */
    val colorList: IntArray = MFUtils.getColorList()

    /**
     * A new MFPortfolioTagAdapter is made on every bind and attached to the row's rvSpinner, and
     * when tags is null it stays attached but never receives data.
     */
    private fun loadAdapterForPortfolioTags(actions: List<String>?, binding: ItemPortfolioSchemeBinding) {
        val mfPortfolioTagAdapter = MFPortfolioTagAdapter()
        binding.rvSpinner.adapter = mfPortfolioTagAdapter
        actions?.let { mfPortfolioTagAdapter.updateData(it) }
    }

    override fun getItemCount() = mfPortfolioTransactionList.size

    fun setTransactionList(mfPortfolioTransactionList: List<MFPortfolioTransaction>) = with(this) {
        this.mfPortfolioTransactionList = mfPortfolioTransactionList
    }

    override fun onBindViewHolder(holder: PortfolioschemeViewHolder, position: Int) = holder.bind()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PortfolioschemeViewHolder {
        val binding =
            ItemPortfolioSchemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PortfolioschemeViewHolder(
            binding
        )
    }

    inner class PortfolioschemeViewHolder(private val itemPortfolioSchemeBinding: ItemPortfolioSchemeBinding) :
        RecyclerView.ViewHolder(itemPortfolioSchemeBinding.root) {
        private val context = itemPortfolioSchemeBinding.clCurrentSip.context
        /**
         * The suppression covers Resources.getColor(int), which takes no theme and is deprecated
         * on newer Android versions.
         */
        @Suppress("DEPRECATION")
        fun bind() = with(itemPortfolioSchemeBinding) {
            // The row is looked up by absoluteAdapterPosition rather than by the position passed
            // to onBindViewHolder.
            val mfPortfolioTransaction = mfPortfolioTransactionList[absoluteAdapterPosition]
            loadAdapterForPortfolioTags(
                mfPortfolioTransaction.tags,
                this
            )
            includeSipHeader.apply {
                MFUtils.loadLogo(ivAmcLogo,"https://logos.example/amc_logo/",mfPortfolioTransaction.amcCode)
                // This rounds to two places away from zero and then prints through Float, so
                // 12.341 becomes 12.35 and 7.0 prints as 7.0, while a null percentage leaves the
                // text null.
                tvPF.text=mfPortfolioTransaction.percentage?.toBigDecimal()?.setScale(2, RoundingMode.UP)?.toFloat()?.toString()
                // With five colours, for example, position 7 uses index 2, so the colours repeat
                // every five rows.
                val colorPos =  absoluteAdapterPosition % colorList.size
                val colorId = context.resources.getColor(colorList[colorPos])
                tvPF.setTextColor(colorId)
                // The track uses the same colour at 10% alpha, so it reads as a faint version of
                // the fill.
                pbCategory.setProgressBackgroundColor1(MFUtils.adjustAlpha(colorId, 0.1f))
                pbCategory.setProgressColor1(colorId)
                mfPortfolioTransaction.percentage?.let { pbCategory.setProgress(it.toFloat()) }
                mfTvSchemeName.text = mfPortfolioTransaction.schemeName
                // Both branches set visibility, so a recycled card that showed the offline tag for
                // an earlier row hides it again.
                if (!mfPortfolioTransaction.online){
                    tvTagOffline.visible()
                }
                else
                    tvTagOffline.gone()
                tvSchemeCategory.text = mfPortfolioTransaction.subCategory
            }
            includeSipFooter.apply {
                tvSipDate.text = context.getString(R.string.mf_invested_value)
                tvSipAmount.text = context.getString(R.string.mf_current_value)
                // A numeric cost is formatted here, and when it is null the
                // investmentCostFormatted string is shown unchanged.
                tvSipMonth.text=if(mfPortfolioTransaction.investmentCost != null) Utils.getRupeeFormattedDecimalStringWithZero(
                    context,
                    mfPortfolioTransaction.investmentCost.toDouble()
                ) else mfPortfolioTransaction.investmentCostFormatted
                tvSipAmountInRupee.text = Utils.getRupeeFormattedDecimalStringWithZero(
                    context,
                    mfPortfolioTransaction.amount
                )
            }
            includeSwpFooter.apply {
                tvSwpDate.text = context.getString(R.string.mf_total_gains)
                tvFolio.text = context.getString(R.string.mf_prev_day_change_short)
                tvSwpDateValue.text=if(mfPortfolioTransaction.gains != null) Utils.getRupeeFormattedDecimalStringWithZero(context, mfPortfolioTransaction.gains.toDouble() ) else mfPortfolioTransaction.gainsFormatted
                // This gives the rupee change followed by text such as " (1.2%)", with the
                // percentage appended exactly as stored.
                tvFolioValue.text=Utils.getRupeeFormattedDecimalStringWithZero(context,mfPortfolioTransaction.navChange).plus(" (").plus(mfPortfolioTransaction.navChangePercentage).plus("%)")
                MFUtils.setGainLayoutTextColor(tvFolioValue,mfPortfolioTransaction.navChange, true)
                // The colour is applied only when a numeric gain exists; otherwise the formatted
                // fallback keeps whatever colour the view already had.
                if (mfPortfolioTransaction.gains!=null)
                MFUtils.setGainLayoutTextColor(tvSwpDateValue,mfPortfolioTransaction.gains, false)
            }
            includeReturns.apply {
                ivOverflowMenu.visible()
                tvFolio.text = context.getString(R.string.mf_abs_returns__short)
                tvSwpDate.text=context.resources.getString(R.string.mf_annualised_returns_short)
                // A null annualised return shows the not-applicable label in very_light_black
                // instead of a gain colour.
                if(mfPortfolioTransaction.annualizedReturns!=null){
                tvSwpDateValue.text=mfPortfolioTransaction.annualizedReturns.toString().plus("%")
                    MFUtils.setGainLayoutTextColor(tvSwpDateValue,mfPortfolioTransaction.annualizedReturns, false)
                }
                else{
                    tvSwpDateValue.text=context.getString(R.string.mf_not_applicable)
                    tvSwpDateValue.setTextColor( context.resources.getColor(R.color.very_light_black))
                }
                if(mfPortfolioTransaction.gainPercentage!=null){
                    tvFolioValue.text=mfPortfolioTransaction.gainPercentage.toString().plus("%")
                    MFUtils.setGainLayoutTextColor(tvFolioValue,mfPortfolioTransaction.gainPercentage, false)
                }
                else
                    tvFolioValue.text=mfPortfolioTransaction.gainPercentageFormatted

                // This runs after the annualised-returns branch and colours only the total-gains
                // field in the footer, so the colour set on tvSwpDateValue above is kept.
                if(mfPortfolioTransaction.gains!=null){
                    MFUtils.setGainLayoutTextColor(includeSwpFooter.tvSwpDateValue,mfPortfolioTransaction.gains, false)
                }
            }

            // Both listeners capture the transaction read during this bind, so a tap reports the
            // item the card showed at that time.
            currentSipCardContainer.setOnClickListener { callBack.invoke(mfPortfolioTransaction) }
            includeReturns.ivOverflowMenu.setOnClickListener { callBack.invoke(mfPortfolioTransaction) }
        }

    }

}
