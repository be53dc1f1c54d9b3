/*
 * Lists trade recommendations, each row showing the symbol, last traded price, buy, target and
 * stop-loss values, net change and a coloured term label, with a buy or sell button. bind stores
 * the Recommendation in the button's tag, and the holder's shared listener reads it back on tap,
 * works out the action from the transaction type and passes it to actionCallback. Live price
 * updates go through refreshDataForPosition, which patches one item in place, while
 * updateRVAdapter replaces the whole list.
 */
package com.elsavo.equity.scenes.features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ViewRecommendationRvItemBinding
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.model.Recommendation
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone

class RecommendationRVAdapter(private var recommendationList : List<Recommendation>,
                              private val actionCallback: (Recommendation,Int,String?) -> Unit) :
    RecyclerView.Adapter<RecommendationRVAdapter.RecommendationViewHolder>() {

    class RecommendationViewHolder(private val binding: ViewRecommendationRvItemBinding,
                                   private val actionCallback: (Recommendation, Int, String?) -> Unit
    ):RecyclerView.ViewHolder(binding.root){
        /**
         * There is one listener per holder, and the recommendation it acts on comes only from the
         * tag set in bind, so it stays correct after the row is recycled.
         */
        private val actionClickListener = View.OnClickListener {
            val recommendation = it.tag as Recommendation
            // 20 for a buy recommendation, 21 otherwise
            val actionType = if(recommendation.transactionType.equals(it.context.getString(R.string.buy),ignoreCase = true)){
                ModalBottomSheetDialog.ACTION_BUY
            } else {
                ModalBottomSheetDialog.ACTION_SELL
            }
            // The term type is forwarded only for INTRADAY and MTF, and every other term reaches
            // the callback as null.
            when(recommendation.termType){
                "INTRADAY" -> actionCallback(recommendation,actionType,recommendation.termType)
                "MTF" -> actionCallback(recommendation,actionType,recommendation.termType)
                else -> actionCallback(recommendation,actionType,null)
            }
        }

        fun bind(recommendation: Recommendation){
            with(itemView.context){
                // Equity Details
                binding.includeEquityDetail.tvSymbol.text = recommendation.symbol
                binding.includeEquityDetail.tvExchange.text = recommendation.exchange
                binding.includeEquityDetail.tvExchange.setTextColor(ContextCompat.getColor(this,
                    Utils.getExchangeTextColor(recommendation.exchange)))
                binding.includeEquityDetail.tvPrice.text = getString(R.string.ltp)
                binding.includeEquityDetail.tvPriceValue.text = getString(R.string.eq_rupees_formatter_no_space,recommendation.lastTradedPrice.toString())
                // Value Details
                binding.includeValueDetail.tvBuyDate.text = getString(R.string.eq_buy_date)
                // A null date leaves the buy date text empty.
                binding.includeValueDetail.tvBuyDateValue.text = recommendation.date?.let { Utils.getFormattedDate(it) }
                binding.includeValueDetail.tvBuyPrice.text = getString(R.string.eq_buy_price)
                binding.includeValueDetail.tvBuyPriceValue.text = getString(R.string.eq_rupees_formatter_no_space,recommendation.priceFormatted)
                binding.includeValueDetail.tvTarget.text = getString(R.string.eq_target)
                binding.includeValueDetail.tvTargetValue.text = getString(R.string.eq_rupees_formatter_no_space, recommendation.targetPriceFormatted)
                binding.includeValueDetail.tvStoploss.text = getString(R.string.eq_stoploss)
                binding.includeValueDetail.tvStoplossValue.text = getString(R.string.eq_rupees_formatter_no_space, recommendation.stopLossPriceFormatted)
                binding.includeValueDetail.tvStoploss.show()
                binding.includeValueDetail.tvStoplossValue.show()

                // Bottom details
                val priceColor = if (recommendation.netChange == 0.0) {
                    ContextCompat.getColor(this, R.color.dark_sub_color)
                } else if (recommendation.netChange > 0.0) {
                    ContextCompat.getColor(this, R.color.green_color)
                } else {
                    ContextCompat.getColor(this, R.color.light_red_color)
                }
                // This is the percentage change relative to the recommended price: e.g. netChange
                // 5.0 and price 200.0 give 5.0 * 100 / 200.0 = 2.5. A missing price becomes 0.0,
                // and Double division by zero yields Infinity or NaN rather than an exception.
                val netChange = recommendation.netChange.times(100)
                val price = recommendation.price ?: 0.0
                binding.includeBottomDetail.tvNetChangeValue.text = (getString(R.string.eq_net_change_percent_formatter,Utils.getTwoDigitDecimalNumber(recommendation.netChange).toString(),
                    Utils.getTwoDigitDecimalNumber(netChange/price).toString()))
                binding.includeBottomDetail.tvNetChangeValue.setTextColor(priceColor)
                binding.includeBottomDetail.tvBuy.text = recommendation.transactionType
                if (recommendation.transactionType.equals(itemView.context.getString(R.string.buy),ignoreCase = true)) {
                    binding.includeBottomDetail.tvBuy.setBackgroundResource(R.drawable.btn_round_corner_selector_green)
                } else {
                    binding.includeBottomDetail.tvBuy.setBackgroundResource(R.drawable.btn_round_corner_selector_red)
                }
                // The tag is set before the listener is attached, so the shared
                // actionClickListener finds this row's recommendation when the button is tapped.
                binding.includeBottomDetail.tvBuy.tag = recommendation
                // A null or empty term hides the term container; otherwise the label gets one
                // colour per known term and light red for anything unrecognised.
                if(recommendation.termType.isNullOrEmpty()){
                    binding.cvTermContainer.gone()
                } else {
                    val termColor = when(recommendation.termType){
                        "SHORT_TERM" -> {
                            ContextCompat.getColor(this, R.color.eq_blue_color)
                        }
                        "MID_TERM" -> {
                            ContextCompat.getColor(this, R.color.eq_cds_color)
                        }
                        "LONG_TERM" -> {
                            ContextCompat.getColor(this, R.color.eq_long_term_color)
                        }
                        "MTF" -> {
                            ContextCompat.getColor(this, R.color.eq_orange_color)
                        }
                        "MOMENTUM" -> {
                            ContextCompat.getColor(this, R.color.eq_momentum_color)
                        }
                        "INTRADAY" -> {
                            ContextCompat.getColor(this, R.color.eq_intraday_color)
                        }
                        // This case is matched against a string resource rather than a fixed
                        // literal, so it follows whatever that resource holds.
                        getString(R.string.eq_btst) -> {
                            ContextCompat.getColor(this, R.color.eq_btst_color)
                        }
                        "EXTRA" -> {
                            ContextCompat.getColor(this, R.color.eq_extra_color)
                        }
                        "FDT" -> {
                            ContextCompat.getColor(this, R.color.eq_fdt_color)
                        }
                        else -> {
                            ContextCompat.getColor(this, R.color.light_red_color)
                        }
                    }
                    binding.tvEquityTerm.setBackgroundColor(termColor)
                    // Underscores become spaces before title-casing, so SHORT_TERM is passed as
                    // SHORT TERM to Utils.getTitleCaseWord.
                    binding.tvEquityTerm.text = Utils.getTitleCaseWord(recommendation.termType.replace('_',' '))
                }
                binding.includeBottomDetail.tvBuy.setOnClickListener(actionClickListener)
            }
        }
    }

    override fun getItemCount(): Int {
        return recommendationList.size
    }

    /**
     * Copies only lastTradedPrice and netChange from list[position] into the adapter's own item at
     * the same index, changing it in place, then rebinds that single row. Both lists must share
     * the same ordering, and position must be valid in each, or indexing throws.
     */
    fun refreshDataForPosition(position: Int, list: List<Recommendation>){
        val item = list[position]
        recommendationList[position].lastTradedPrice = item.lastTradedPrice
        recommendationList[position].netChange = item.netChange
        notifyItemChanged(position)
    }


    // For updating data
    fun updateRVAdapter(list : List<Recommendation>){
        // The adapter keeps a reference to the given list, so later in-place changes made through
        // refreshDataForPosition act on it; notifyDataSetChanged then rebinds every row.
        this.recommendationList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        val item = recommendationList[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val binding = ViewRecommendationRvItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return RecommendationViewHolder(binding,actionCallback)
    }
}
