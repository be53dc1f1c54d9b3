/*
 * Shows a list of stock SIP orders in a RecyclerView as one card per order, followed by a single
 * footer that carries the total amount. setList stores the orders and an entry-point string.
 * getItemViewType and getItemCount add a footer position after the last order, and
 * onCreateViewHolder picks the card or footer holder from that view type. Each card reads one
 * order and branches on whether it is a quantity or an amount order, while the footer reads the
 * whole list. Both holders format rupee values through the shared getFormattedString.
 */
package com.elsavo.equity.scenes.stocksip.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.EqStockSipConfrimationCardBinding
import com.elsavo.databinding.EqStocksipListConfrimationFooterBinding
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.service.model.EQStockSIPOrder
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import java.math.RoundingMode

/**
 * Holds no orders until setList is called, so until then only the footer position exists and it
 * shows an empty total.
 */
class EQStockSIPListingAndConfrimationAdapter()
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position i shows stockSIPList[i], and position stockSIPList.size is the footer.
     */
    private var stockSIPList: List<EQStockSIPOrder> = emptyList()
    /**
     * Passed to every card bind. Only the value "list" changes a card, adding the white background
     * and the completed-installment row; any other value leaves the default card.
     */
    private var isEntryPointFrom = "Confrim"

    companion object {
        /**
         * Every order card uses VIEW_TYPE_HEADER, not only the first one, and the footer alone
         * uses VIEW_TYPE_FOOTER.
         */
        const val VIEW_TYPE_HEADER = -1
        const val VIEW_TYPE_FOOTER = -2
    }

    inner class StockSIPHeaderViewHolder(
        private val binding: EqStockSipConfrimationCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context: Context = itemView.context

        @SuppressLint("SetTextI18n")
        fun bind(
            stockSIP: EQStockSIPOrder,
            isEntryPointFrom: String,
        ) {
            // Holders are recycled, so the installment row is reset to hidden on each bind before
            // the list branch may show it again.
            binding.divider1.visible()
            binding.ilNoInstallment.root.visibility = View.GONE

            // The comparison is case-sensitive, so "List" falls through to the default look.
            if( isEntryPointFrom == "list" ) {
                binding.clConfirmCard.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                when ( stockSIP ) {
                    is EQStockSIPOrder.Quantity -> {
                        // The installment row is only made visible when the count is non-null; it
                        // is hidden at the start of bind otherwise.
                        stockSIP.order.completedInstallments?.toInt()?.let {
                                value ->
                            binding.ilNoInstallment.root.visible()
                            binding.ilNoInstallment.tvInstallmentValue.text =  value.toString()
                        }
                    }

                    is EQStockSIPOrder.Amount -> {

                        stockSIP.order.completedInstallments?.toInt()?.let {
                                value ->
                            binding.ilNoInstallment.root.visible()
                            binding.ilNoInstallment.tvInstallmentValue.text =  value.toString()
                        }
                    }
                }

            }  else if ( isEntryPointFrom == "Confrim" ){

            }

            when ( stockSIP ) {
                is EQStockSIPOrder.Quantity -> {
                    setExchangeColor(
                        binding.tvExchangeName,
                        stockSIP.order.stock.exchange.value
                    )
                    setLTPColor(
                        binding.ilLtp.tvLtpValue,
                        stockSIP.order.change?.toDouble() ?: 0.0,
                        stockSIP.order.ltp?.toDouble() ?: 0.0
                    )
                    binding.tvStockName.text = stockSIP.order.stock.symbol
                    binding.ilQty.tvQuantity.text = context.getString(R.string.eq_qty)
                    binding.ilAmount.tvAmount.text = context.getString(R.string.amount)
                    binding.ilQty.tvQuantity.visible()
                    binding.ilQty.tvQtyValue.text = stockSIP.order.quantity.toString()

                    // The amount is derived as LTP times quantity. For example, LTP 245.5 and
                    // quantity 3 format 736.5, while a null LTP counts as 0 and shows a zero
                    // amount.
                    val qty = (stockSIP.order.ltp?.toDouble() ?: 0.0) * stockSIP.order.quantity
                    binding.ilAmount.tvAmountValue.text =
                        this@EQStockSIPListingAndConfrimationAdapter
                            .getFormattedString(itemView.context, qty)
                }

                is EQStockSIPOrder.Amount -> {
                    binding.tvStockName.text = stockSIP.order.stock.symbol
                    binding.ilQty.tvQuantity.text = context.getString(R.string.eq_qty)
                    binding.ilAmount.tvAmount.text = context.getString(R.string.amount)
                    binding.ilQty.tvQtyValue.visible()
                    // Whole number of shares the amount buys at the current LTP
                    try {
                        val amountValue = stockSIP.order.amount.toBigDecimal()
                        val ltpValue = stockSIP.order.ltp?.toDouble()?.toBigDecimal()
                        // Scale 0 with RoundingMode.DOWN truncates to whole shares: amount 1000 at
                        // LTP 245.5 gives 4.07, shown as 4. A null or zero LTP makes divide throw,
                        // and the catch turns that into a blank quantity and a logged exception.
                        val quantity = amountValue.divide(ltpValue, 0, RoundingMode.DOWN)
                        binding.ilQty.tvQtyValue.text  = quantity.toPlainString()
                    } catch (e: Exception){
                        binding.ilQty.tvQtyValue.text = ""
                        CrashlyticsUtils.logHandledException(e)
                    }
                    binding.ilAmount.tvAmountValue.text = this@EQStockSIPListingAndConfrimationAdapter
                        .getFormattedString(context, stockSIP.order.amount)
                    setExchangeColor(
                        binding.tvExchangeName,
                        stockSIP.order.stock.exchange.value
                    )
                    setLTPColor(
                        binding.ilLtp.tvLtpValue,
                        stockSIP.order.change?.toDouble() ?: 0.0,
                        stockSIP.order.ltp?.toDouble() ?: 0.0
                    )
                }
            }
        }

        /**
         * Shows the exchange name and colours it from the exchange string through Utils.
         */
        private fun setExchangeColor(view: AppCompatTextView, exchange: String) {
            view.text = exchange
            view.setColor(Utils.getExchangeTextColor(exchange))
        }

        /**
         * The colour follows the change value while the text shows the LTP. A null change or LTP
         * arrives here as 0.0 from the caller.
         */
        private fun setLTPColor(view: AppCompatTextView, change: Double, ltp: Double) {
            val color = Utils.getColorBasedOnChangePercent(change)
            view.text = Utils.getRupeeFormattedDecimalString(itemView.context, ltp)
            view.setColor(color)
        }
    }

    inner class ConfrimationStockSIPFooterViewHolder(
        private val binding: EqStocksipListConfrimationFooterBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context: Context = itemView.context

        /**
         * Recomputes the total from the whole list each time the footer binds.
         */
        fun bind(stockSIPList: List<EQStockSIPOrder>) {
            val totalAmountText = computeTotalAmount(stockSIPList)
            binding.tvTotalAmountValue.text = totalAmountText
        }

        /**
         * Quantity orders take precedence. When at least one is present, only quantity orders are
         * summed and amount orders are left out. Amount orders are summed only when no quantity
         * order exists, and an empty list yields an empty string.
         */
        private fun computeTotalAmount(stockSIPList: List<EQStockSIPOrder>): String {
            val qtyOrders = with(Utils) { stockSIPList.isInstanceOfQuantityOrder() }
            val amountOrders = with(Utils) { stockSIPList.isInstanceOfAmountOrder() }

            return when {
                qtyOrders.isNotEmpty() -> getFormattedString(
                    context,
                    getTotalAmountForQtyOrders(qtyOrders)
                )

                amountOrders.isNotEmpty() -> {
                    val totalAmount = amountOrders.sumOf { it.order.amount }
                    getFormattedString(context, totalAmount)
                }

                else -> ""
            }
        }

        /**
         * Orders with a null LTP add nothing: LTP 100 with quantity 2, plus an order without an
         * LTP, gives 200.
         */
        private fun getTotalAmountForQtyOrders(qtyOrders: List<EQStockSIPOrder.Quantity>): Double {
            var totalAmount = 0.0
            qtyOrders.forEach { order ->
                order.order.ltp?.toDouble()?.let { ltp ->
                    totalAmount += (ltp * order.order.quantity)
                }
            }
            return totalAmount
        }
    }

    private fun getFormattedString(context: Context, value: Double): String {
        return com.elsavo.equity.utils.Utils.getRupeeFormattedDecimalString(context, value)
    }

    /**
     * The extra position equal to the list size is the footer, and all earlier positions are order
     * cards.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == stockSIPList.size) VIEW_TYPE_FOOTER else VIEW_TYPE_HEADER
    }

    /**
     * One more than the number of orders, for the footer, so an empty adapter still shows one row.
     */
    override fun getItemCount(): Int = stockSIPList.size + 1

    /**
     * The entry point is always replaced, but an empty list leaves the previous orders in place.
     */
    fun setList(stockSIPOrderList: List<EQStockSIPOrder>, entryPoint : String) {
        isEntryPointFrom = entryPoint
        if (stockSIPOrderList.isNotEmpty()) {
            stockSIPList = stockSIPOrderList
        }
    }

    /**
     * Cards index the list by adapter position. The footer position never reaches that branch
     * because it gets the footer holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StockSIPHeaderViewHolder -> {
                holder.bind(stockSIPList[position], isEntryPointFrom)
            }

            is ConfrimationStockSIPFooterViewHolder -> {
                holder.bind(stockSIPList)
            }
        }
    }

    /**
     * Any view type other than the two constants throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FOOTER -> {
                val binding = EqStocksipListConfrimationFooterBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ConfrimationStockSIPFooterViewHolder(binding)
            }

            VIEW_TYPE_HEADER -> {
                val binding = EqStockSipConfrimationCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StockSIPHeaderViewHolder(binding)
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
