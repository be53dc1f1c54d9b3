/*
 * Shows a RecyclerView list of stock SIP order cards followed by one footer row with a rupee
 * total. The footer always sits at the position equal to the list size, so it is redrawn with
 * notifyItemChanged(size) whenever a value or a removal changes the total. A card only edits the
 * field that matches the mode string ("Quantity" or "Amount"). Edits are written into the order
 * and passed on through the callback. The adapter keeps one validation status, shared by every
 * card, which is set by input callbacks and updateStockValue and cleared by addStockSIP and
 * updateList.
 */
package com.elsavo.equity.scenes.stocksip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.CreateStockSipCardBinding
import com.elsavo.databinding.IncludeCreateStocksipFooterBinding
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.service.model.EQStockSIPOrder
import com.elsavo.equity.service.model.enumeration.EQStockSIPCallBack
import com.elsavo.equity.service.model.enumeration.EQStockSIPErrorValidation
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import java.math.BigDecimal
import java.math.RoundingMode

class EQCreateStockSIPAdapter(private val callback: (EQStockSIPCallBack) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the orders in display order; index i is row i, and the footer takes the row after the
     * last order.
     */
    private var eqStockSIPList: ArrayList<EQStockSIPOrder> = arrayListOf()
    /**
     * Compared in bind against "Quantity" and "Amount"; any other value attaches no input callback
     * to the card.
     */
    private var selectedMode: String = ""
    /**
     * One status for the whole adapter, not per order, so every card bound while it holds an error
     * shows that error text.
     */
    private var validationStatus: EQStockSIPErrorValidation = EQStockSIPErrorValidation.EqStockSIPValid

    /**
     * The footer's position equals the list size, so this rebinds the footer and its total is
     * summed again from the current list.
     */
    private fun reCalculateTotalAmount() {
        notifyItemChanged(eqStockSIPList.size)
    }

    // Stores the entered quantity or amount on the order and reports it through the callback.
    private fun updateQtyAndAmtField(
        value: Double,
        stockOrderType: EQStockSIPOrder,
        position: Int,
        validation: EQStockSIPErrorValidation
    ) {
        // Negative values are dropped here: the order keeps its old value and no callback fires.
        if (value >= 0.0) {
            when (stockOrderType) {
                is EQStockSIPOrder.Quantity -> stockOrderType.order.quantity = value.toInt()
                is EQStockSIPOrder.Amount -> stockOrderType.order.amount = value
            }
            // The two false flags are the ones set true by delete clicks in onBindViewHolder.
            callback(EQStockSIPCallBack(stockOrderType, position, false, false, validation))
        }
    }

    // -2 is the footer row, -1 a stock row.
    override fun getItemViewType(position: Int): Int =
        if (eqStockSIPList.size == position) -2 else -1
    override fun getItemCount(): Int {
        return eqStockSIPList.size + 1  // Row for the footer
    }
    // Addition of one Stock into the List.
    fun addStockSIP(stockSip: EQStockSIPOrder, mode: String) {
        // Resets any earlier error so the new card and the others bind without error text.
        validationStatus = EQStockSIPErrorValidation.EqStockSIPValid
        eqStockSIPList.add(stockSip)
        selectedMode = mode
        notifyItemInserted(eqStockSIPList.size)
    }
    // Update list according to changed mode.
    fun updateList(newList: ArrayList<EQStockSIPOrder>, mode: String) {
        validationStatus = EQStockSIPErrorValidation.EqStockSIPValid
        eqStockSIPList.clear()
        eqStockSIPList.addAll(newList)
        selectedMode = mode
        // Full rebind, so every card picks up the new mode and the cleared error state.
        notifyDataSetChanged()
    }
    // Removal of one Stock from the list.
    fun deleteStockFromList(symbol: EQStockSIPOrder) {
        // indexOf matches by equals and returns -1 when the order is absent, which equals
        // NO_POSITION, so nothing is removed.
        val position = eqStockSIPList.indexOf(symbol)
        //Check weather position is valid or not.
        if (position != RecyclerView.NO_POSITION && position < eqStockSIPList.size) {
            eqStockSIPList.removeAt(position)
            notifyItemRemoved(position)
            // After the removal the footer has moved up one row, and its total must drop the
            // removed order.
            reCalculateTotalAmount()
        }
    }
    // Update value changes.
    fun updateStockValue(
        eqStockSIPObject: EQStockSIPOrder,
        position: Int,
        validation: EQStockSIPErrorValidation
    ) {
        // The status is stored before the rebind so that bind shows the matching error text on
        // this row.
        validationStatus = validation
        notifyItemChanged(position)
        reCalculateTotalAmount()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CreateStockSIPHeaderViewHolder -> {
                val stockSip = eqStockSIPList[position]
                holder.bind(stockSip)
                // The listener reads the order from the view tag set at the end of bind, not from
                // the captured position, so it stays correct after rows shift; position 0 is
                // always sent.
                holder.binding.ivDeleteStock.setOnClickListener { view ->
                    if (eqStockSIPList.size == 1) {
                        // The fourth flag is true only when this is the last remaining stock.
                        callback(EQStockSIPCallBack(view.tag as EQStockSIPOrder, 0, true, true))
                    } else {
                        callback(EQStockSIPCallBack(view.tag as EQStockSIPOrder, 0, true, false))
                    }
                }
            }

            is CreateStockSIPFooterViewHolder -> {
                // The footer gets the whole list and works out its own total.
                holder.bind(eqStockSIPList)
            }
        }
    }
    // inner class of Header operations.
    inner class CreateStockSIPHeaderViewHolder(val binding: CreateStockSipCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
            /**
             * Shows the exchange name in a colour chosen by Utils from that name.
             */
            private fun setExchangeColor(tvLtpColour: AppCompatTextView, exchangeValue: String?) {
                tvLtpColour.text = exchangeValue
                val textColor = Utils.getExchangeTextColor(exchangeValue)
                tvLtpColour.setColor(textColor)
            }

            private fun setLTPColor(
                tvLtpColour: androidx.appcompat.widget.AppCompatTextView,
                changePercentage: Double, ltp: Double
            ) {
                // The text is the formatted ltp, while its colour comes from the change
                // percentage.
                val textColor = Utils.getColorBasedOnChangePercent(changePercentage)
                    tvLtpColour.text = Utils.getRupeeFormattedDecimalString(itemView.context, ltp)
                tvLtpColour.setColor(textColor)

            }

            /**
             * The Valid branch of bind uses invisible rather than gone, so the error line keeps
             * its space whether shown or not.
             */
            private fun showErrorView(minQtyError: String) {
                binding.tvErrorField.visible()
                binding.tvErrorField.text = minQtyError
            }

        /**
         * The status is set before the update so that the next bind of any card shows this
         * validation result.
         */
        private fun validateAndProceed(amount: Double, validation: EQStockSIPErrorValidation) {
            validationStatus = validation
            val eqStockObj = binding.viewQuantity.tag
            // Read when the callback fires, so it gives the row's adapter position at that moment
            // rather than at bind time.
            val position = bindingAdapterPosition
            updateQtyAndAmtField(amount, eqStockObj as EQStockSIPOrder, position, validation)
        }
        // Functions that used for Binding data.
          fun bind(selectedObj: EQStockSIPOrder) {
            // Only the input view for the current mode gets a callback on this bind.
            when(selectedMode) {
                "Quantity" -> {
                    binding.viewQuantity.setCallback { quantity, isLessThanMinQty ->
                        validateAndProceed(quantity.toDouble(), isLessThanMinQty)
                    }
                }
                "Amount" -> {
                    binding.viewAmount.setCallback { amount, isLessThanMinAmount ->
                        validateAndProceed(amount, isLessThanMinAmount)
                    }
                }
            }
            // Check for validation errors and show error if any.
            when (validationStatus) {
                is EQStockSIPErrorValidation.EQStockSIPMinimumQtyError -> {
                    // Limits 1 and 10000 match the minimum and maximum set on viewQuantity below.
                    val minQtyError = String.format(itemView.context.getString(R.string.eq_stock_sip_min_qty),
                        1
                    )
                    showErrorView(minQtyError)
                }
                is EQStockSIPErrorValidation.EQStockSIPMaximumQtyError -> {
                    val maxQtyError = String.format(itemView.context.getString(R.string.eq_stock_sip_max_qty), 10000)
                    showErrorView(maxQtyError)
                }
                is EQStockSIPErrorValidation.EQStockSIPMinimumAmountError -> {
                    // The minimum amount comes from the error object itself rather than a fixed
                    // number.
                    val minAmountError = String.format(itemView.context.getString(R.string.eq_stock_sip_min_amount),
                        Utils.getRupeeFormattedDecimalString(itemView.context,
                            (validationStatus as EQStockSIPErrorValidation.EQStockSIPMinimumAmountError).amount)
                    )
                    showErrorView(minAmountError)

                }
                is EQStockSIPErrorValidation.EQStockSIPMaximumAmountError -> {
                    // 1.0E7 matches the clamp applied to amount orders below.
                    val maxAmountError = String.format(itemView.context.getString(R.string.eq_stock_sip_max_amount),
                        Utils.getRupeeFormattedDecimalString(itemView.context, 1.0E7)
                    )
                    showErrorView(maxAmountError)
                }
                is EQStockSIPErrorValidation.EqStockSIPValid -> {
                    binding.tvErrorField.invisible()
                }

            }
            when (selectedObj) {
                is EQStockSIPOrder.Quantity -> {
                    val order = selectedObj
                    // The clamp and setQuantity run only when ltp is non-null; otherwise the
                    // quantity view is not given the order's quantity.
                    order.order.ltp?.let {
                        // For example, a stored quantity of 12000 is written back into the order
                        // as 10000.
                        if (order.order.quantity > 10000) {
                            order.order.quantity = 10000
                        }
                        binding.viewQuantity.setMinQuantity(1)
                        binding.viewQuantity.setQuantity(order.order.quantity)
                    }
                    binding.viewAmount.gone()
                    binding.tvAmount.gone()
                    MFUtils.viewVisible(listOf<View>(binding.viewQuantity, binding.tvQuantity))
                    binding.viewQuantity.setMaxQuantity(10000)
                    binding.tvStockName.text = order.order.stock.symbol
                    setExchangeColor(binding.tvExchangeName, order.order.stock.exchange.value)
                    setLTPColor(binding.ilLtp.tvLtpValue,
                        (order.order.change ?: 0.0),
                        (order.order.ltp ?: 0.0)
                    )
                    // Amount shown is ltp × quantity, for example 250.5 × 4 = 1002.0; a null ltp
                    // shows 0.0.
                    val amountString = order.order.ltp?.toDouble()?.times(order.order.quantity) ?: 0.0
                    binding.ilAmount.tvAmountValue.text = Utils.getRupeeFormattedDecimalString(
                        itemView.context,amountString
                    )
                    // In Quantity mode the secondary field is labelled as an amount; Amount mode
                    // labels it as a quantity.
                    binding.ilAmount.tvAmount.text = itemView.context.getString(R.string.eq_amount)
                }
                is EQStockSIPOrder.Amount -> {
                    val order = selectedObj
                    binding.viewQuantity.gone()
                    binding.tvQuantity.gone()
                    MFUtils.viewVisible(listOf<View>(binding.viewAmount, binding.tvAmount))
                    binding.tvStockName.text = order.order.stock.symbol
                    setExchangeColor(binding.tvExchangeName, order.order.stock.exchange.value)
                    setLTPColor(binding.ilLtp.tvLtpValue, (order.order.change ?: 0.0),
                        (order.order.ltp ?: 0.0)
                    )
                    order.order.ltp?.let {
                        val ltp = it.toDouble()
                        // Compared as BigDecimal built from strings; for example 12000000.0 is
                        // clamped to 10000000.0 and stored back in the order.
                        if (BigDecimal(order.order.amount.toString()) > BigDecimal(1.0E7.toString())) {
                            order.order.amount = 1.0E7
                        }
                        binding.viewAmount.setAmount(order.order.amount)
                        // The minimum amount is the ltp, the price of one share.
                        binding.viewAmount.setMinAmount(ltp)
                    }
                    binding.ilAmount.tvAmount.text = itemView.context.getString(R.string.eq_qty)
                    try {
                        val amount = BigDecimal(order.order.amount.toString())
                        val ltpValue = order.order.ltp
                        // Quantity is amount divided by ltp, rounded down to whole shares, for
                        // example 1000 / 300 = 3. A null ltp (divide on null) or a zero ltp
                        // throws, and the exception is caught and logged. The field is then
                        // cleared.
                        val value = amount.divide(ltpValue?.let { BigDecimal(it.toString()) }, 0, RoundingMode.DOWN)
                        binding.ilAmount.tvAmountValue.text = value.toPlainString()
                    } catch (e: Exception) {
                        binding.ilAmount.tvAmountValue.text = ""
                        CrashlyticsUtils.logHandledException(e)
                    }
                }
            }
            // Set last so the delete listener and validateAndProceed read the order for this
            // binding.
            binding.ivDeleteStock.tag = selectedObj
            binding.viewAmount.tag = selectedObj
            binding.viewQuantity.tag = selectedObj
        }

    }
    // inner class of Footer operations.
    inner class CreateStockSIPFooterViewHolder(private val binding: IncludeCreateStocksipFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
            private fun getFormattedString(amount: Double): String {
                return Utils.getRupeeFormattedDecimalString(itemView.context,amount)
            }

            /**
             * Adds ltp × quantity for each order and skips orders with a null ltp, for example 100
             * × 2 + 50 × 3 = 350.0.
             */
            private fun getTotalAmount(qtyOrders: List<EQStockSIPOrder.Quantity>): Double {
                var totalAmount = 0.0
                qtyOrders.forEach { order ->
                    order.order.ltp?.let {
                        totalAmount += it.times(order.order.quantity)
                    }
                }
                return totalAmount
            }
        // Functions that used for Binding footer data.
            fun bind(list: ArrayList<EQStockSIPOrder>) {
                // With no orders the footer is hidden; otherwise it is shown again, since recycled
                // rows may have hidden it.
                if (list.isEmpty()) binding.root.gone() else {
                    binding.root.visible()
                    val qtyOrders = with(Utils) { list.isInstanceOfQuantityOrder() }
                    val amtOrders = with(Utils) { list.isInstanceOfAmountOrder() }

                    // If any quantity orders exist, the total covers only them; amount orders are
                    // summed only when there are no quantity orders, and with neither the text is
                    // left unchanged.
                    if (qtyOrders.isNotEmpty()) {
                        binding.tvTotalAmountValue.text =
                            getFormattedString(getTotalAmount(qtyOrders))
                    } else if (amtOrders.isNotEmpty()) {
                        // Plain sum of stored amounts, for example 500.0 + 1500.0 = 2000.0.
                        var sum = 0.0
                        amtOrders.forEach {
                            sum += it.order.amount
                        }
                        binding.tvTotalAmountValue.text = getFormattedString(sum)
                    }
                }
            }
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View types come from getItemViewType: -1 for stock cards, -2 for the footer, and any
        // other value throws.
        return when (viewType) {
            -1 -> {
                val binding = CreateStockSipCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CreateStockSIPHeaderViewHolder(binding)
            }

            -2 -> {
                val binding = IncludeCreateStocksipFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CreateStockSIPFooterViewHolder(binding)
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
