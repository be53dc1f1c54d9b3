/*
 * Shows a quantity stepper in which a plus and a minus image change an integer in a text view by a
 * fixed step. Each step is clamped to a minimum and maximum, and the clamped result goes to a
 * registered callback. The text view is the only store of the current value, so every click reads
 * it back through getAmountValue before stepping. setQuantity writes the text directly, with no
 * clamping and no callback.
 */
package com.elsavo.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.fiadvisor.R
import com.elsavo.databinding.BasketsQuantityViewBinding

class BasketsQuantityView(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs), View.OnClickListener {

    private var _viewBinding: BasketsQuantityViewBinding? = null

    private val viewBinding get() = _viewBinding!!

    private var quantityCallback: ((Int) -> Unit)? = null

    private var minAmount = 1
    private var maxAmount = 10
    /**
     * Step added or subtracted on each click.
     */
    private var range = 1

    private val mContext: Context

    init {
        this.mContext = context
        _viewBinding = BasketsQuantityViewBinding.inflate(LayoutInflater.from(context), this)
        initViews()
        // The view starts at minAmount, so the minus image stays disabled until the value rises.
        enableDisableDecrementView(false)
    }

    private fun initViews(){
        val tvQuantity = viewBinding.tvBasketsQuantity
        tvQuantity.text = minAmount.toString()
        viewBinding.ivPlus.setOnClickListener(this)
        viewBinding.ivMinus.setOnClickListener(this)
    }

    /**
     * Falls back to 1 when the text is not an integer.
     */
    fun getAmountValue(): Int = viewBinding.tvBasketsQuantity.text.toString().toIntOrNull() ?: 1

    /**
     * Example with the defaults: the text shows 10 and plus is clicked, so 11 is clamped to 10.
     * That equals maxAmount, so plus is disabled and minus enabled, and the callback receives 10
     * before the text is rewritten.
     */
    private fun checkQuantityAndProceed(enteredQuantity: Int) {
        var quantity = enteredQuantity
        if (quantity < minAmount)
            quantity = minAmount
        if (quantity > maxAmount)
            quantity = maxAmount
        if (quantity == minAmount) {
            enableDisableDecrementView(false)
        } else if (quantity == maxAmount) {
            enableDisableIncrementView(false)
            enableDisableDecrementView(true)
        } else {
            enableDisableIncrementView(true)
            enableDisableDecrementView(true)
        }
        quantityCallback?.invoke(quantity)

        viewBinding.tvBasketsQuantity.text = quantity.toString()
    }

    private fun enableDisableIncrementView(isEnable : Boolean){
        viewBinding.ivPlus.isEnabled = isEnable
    }

    private fun enableDisableDecrementView(isEnable : Boolean){
        viewBinding.ivMinus.isEnabled = isEnable
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_plus -> {
                checkQuantityAndProceed(getAmountValue() + range)
            }
            R.id.iv_minus -> {
                checkQuantityAndProceed(getAmountValue() - range)
            }
        }
    }

    fun setQuantity(enteredQuantity : Int) {
        viewBinding.tvBasketsQuantity.text = enteredQuantity.toString()
        if (enteredQuantity > 1) {
            enableDisableDecrementView(true)
        }
    }

    fun setCallback(callback: (Int) -> Unit) {
        quantityCallback = callback
    }
}
