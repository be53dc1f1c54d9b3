/*
 * Keeps a whole-number stock quantity in an edit field with plus and minus buttons, never letting
 * it fall below minAmount. Every path that changes the quantity (plus or minus clicks, the Done
 * action, losing focus and the back key) runs through checkQuantityAndProceed. That method clamps
 * the value, writes it back to the field, toggles the minus button and then reports it to the
 * callback if one was set. setQuantity writes a value without that check or callback. The minus
 * button starts disabled because the field starts at minAmount.
 */
package com.elsavo.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.fiadvisor.R
import com.elsavo.databinding.CustomViewOnOfStocksBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent

class BasketStockQuantityView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener,
    EditTextBackEvent.EditTextImeBackListener, View.OnFocusChangeListener {
    private val mContext: Context = context
    private var _viewBinding: CustomViewOnOfStocksBinding? = CustomViewOnOfStocksBinding.inflate(LayoutInflater.from(context), this)
    private val viewBinding get() = _viewBinding!!

    private lateinit var quantityCallback: (Int) -> Unit
    /**
     * Step added or subtracted by the plus and minus buttons.
     */
    private var range = 1
    private var minAmount = 1

    init {
        initViews()
        enableDisableDecrementView(false)
    }

    private fun initViews() {
        viewBinding.etNoOfStocks.setText("$minAmount")
        viewBinding.ivPlus.setOnClickListener(this)
        viewBinding.ivMinus.setOnClickListener(this)
        viewBinding.etNoOfStocks.setOnEditTextImeBackListener(this)
        viewBinding.etNoOfStocks.onFocusChangeListener = this
        viewBinding.etNoOfStocks.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkQuantityAndProceed(getAmountValue())
            }
            false
        }
    }

    /**
     * Returns the entered quantity, or 1 when the text is not a number
     */
    fun getAmountValue(): Int {
        // Unparsable text, such as an empty field, is treated as 1, so pressing plus on an empty
        // field gives 2.
        val stringWithoutRupeeSymbol = viewBinding.etNoOfStocks.text.toString().toIntOrNull()
        return stringWithoutRupeeSymbol ?: 1
    }

    /**
     * Apply Required Validation for amount before firing callback
     */
    private fun checkQuantityAndProceed(amount: Int) {
        // Only the lower bound is enforced; with range 1 and text "1", minus gives 0, which is
        // clamped back to 1.
        val validatedAmount = if(amount < minAmount)
            minAmount
        else
            amount
        // At the minimum the minus button is disabled so it cannot be pressed further.
        if (validatedAmount == minAmount) {
            enableDisableDecrementView(false)
        } else {
            enableDisableDecrementView(true)
        }
        viewBinding.etNoOfStocks.setText(validatedAmount.toString())
        // The callback is optional; without setCallback the value is still clamped and shown.
        if (this::quantityCallback.isInitialized) {
            quantityCallback.invoke(validatedAmount)
        }
    }

    private fun enableDisableDecrementView(isEnable: Boolean) {
        viewBinding.ivMinus.isEnabled = isEnable
    }

    /**
     * Listens for All Clicks Associated with this View
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_plus -> {
                checkQuantityAndProceed(getAmountValue() + range)
            }
            R.id.iv_minus -> {
                checkQuantityAndProceed(getAmountValue() - range)
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            checkQuantityAndProceed(getAmountValue())
        }
    }

    override fun onImeBack(ctrl: EditTextBackEvent, text: String) { //calling validation

            checkQuantityAndProceed(getAmountValue())
    }

    fun setCallback(callback: (Int) -> Unit) {
        this.quantityCallback = callback
    }

    fun setQuantity(quantity: Int) {
        viewBinding.etNoOfStocks.setText(quantity.toString())
        // For a quantity of 1 or less the minus button keeps whatever state it already had.
        if(quantity > 1){
            enableDisableDecrementView(true)
        }
    }
}
