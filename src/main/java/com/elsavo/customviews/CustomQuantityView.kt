/*
 * Keeps an integer quantity field between a minimum and a maximum, with plus and minus buttons
 * that step by range. Every change path (a plus or minus click, the Done action, losing focus and
 * the back key) reads the field through getQuantity and passes the number to
 * checkQuantityAndProceed. That method clamps the number, shows or hides the error text, writes
 * the value back to the field and reports it to the callback given to setCallback.
 */
package com.elsavo.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import com.fiadvisor.R
import com.elsavo.databinding.CustomQuantityViewBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent

class CustomQuantityView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet), View.OnClickListener,
    EditTextBackEvent.EditTextImeBackListener, View.OnFocusChangeListener {
    private lateinit var viewBinding: CustomQuantityViewBinding
    private val mContext: Context = context
    private var minQuantity = 1
    /**
     * Stays 0 until setMaxQuantity receives a positive value; zero or negative arguments are
     * ignored.
     */
    private var maxQuantity = 0
    private var range = 1
    private lateinit var quantityCallback: (quantity: Int, isError: Boolean, isMinError: Boolean) -> Unit

    init {
        viewBinding = CustomQuantityViewBinding.inflate(LayoutInflater.from(mContext), this)
        initViews()
    }

    private fun initViews() {
        viewBinding.etQuantity.setText(minQuantity.toString())
        viewBinding.ivPlus.setOnClickListener(this)
        viewBinding.ivMinus.setOnClickListener(this)
        viewBinding.etQuantity.setOnEditTextImeBackListener(this)
        viewBinding.etQuantity.onFocusChangeListener = this
        viewBinding.etQuantity.setOnEditorActionListener { v, actionId, event ->
            handleEditorAction(v, actionId, event)
        }
    }

    /**
     * Handles the "Done" editor action.
     */
    fun handleEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val qty = getQuantity()
            checkQuantityAndProceed(qty)
        }
        // Returns false so the action is not consumed and the field's default Done handling still
        // runs.
        return false
    }

    fun setCallback(callback: (quantity: Int, isError: Boolean, isMinError: Boolean) -> Unit) {
        this.quantityCallback = callback
    }

    fun setMaxQuantity(quantity: Int) {
        if (quantity > 0) {
            this.maxQuantity = quantity
        }
    }

    fun getQuantity(): Int {
        // Empty, non-numeric or out-of-Int-range text falls back to 1, so "" or "abc" counts as
        // quantity 1.
        return viewBinding.etQuantity.text.toString().toIntOrNull() ?: 1
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_plus -> {
                // With range 1, a field showing 5 proposes 6 (or 4 for minus), which is still
                // clamped below.
                val proposedQty = getQuantity() + range
                checkQuantityAndProceed(proposedQty)
            }
            R.id.iv_minus -> {
                val proposedQty = getQuantity() - range
                checkQuantityAndProceed(proposedQty)
            }
        }
    }

    /**
     * Clamps the quantity to the allowed range, shows the matching error,
     * writes the result back to the field and notifies the callback.
     */
    private fun checkQuantityAndProceed(qty: Int) {
        var validQty = qty
        var isError = true
        var isMin = false

        // With minQuantity 1 and maxQuantity 10, 0 becomes 1 with isError and isMin true, 12
        // becomes 10 with isError true and isMin false, and 7 passes with no error.
        if (qty < this.minQuantity) {
            validQty = this.minQuantity
            isMin = true
            showError(context.getString(R.string.eq_error_min_amount), this.minQuantity)
        } else if (qty > this.maxQuantity) {
            validQty = this.maxQuantity
            showError(context.getString(R.string.eq_error_max_amount), this.maxQuantity)
        } else {
            isError = false
            hideError()
        }

        setQuantity(validQty)
        // Writing the text moves the cursor, so it is put back at the end of the new value.
        viewBinding.etQuantity.setSelection(viewBinding.etQuantity.text?.length ?: 0)

        // The callback is lateinit, so validation before setCallback updates the field but
        // notifies no one.
        if (this::quantityCallback.isInitialized) {
            quantityCallback.invoke(validQty, isError, isMin)
        }
    }

    private fun hideError(){
        viewBinding.tvQuantityError.visibility = View.GONE
    }

    fun showError(errorMessage: String, quantity: Int){
        // The message is used as a format string with the quantity as its single argument.
        viewBinding.tvQuantityError.text = errorMessage.format(quantity)
        viewBinding.tvQuantityError.visibility = View.VISIBLE
    }

    fun setQuantity(quantity: Int){
        viewBinding.etQuantity.setText(quantity.toString())
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val qty = getQuantity()
            checkQuantityAndProceed(qty)
        }
    }

    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        val qty = getQuantity()
        checkQuantityAndProceed(qty)
    }
}
