/*
 * Hosts an amount field that keeps a rupee sign as its first character and checks the entered
 * amount against a minimum and maximum. Typing only sets isTextChanged. Validation runs on any
 * editor action, and on focus loss or the IME back key after an edit. Validation clamps the
 * amount, reports it with an EQStockSIPErrorValidation result to the callback, and rewrites the
 * field through Utils.getDecimalRupeeFormattedString.
 */
package com.elsavo.customviews

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout

import com.elsavo.databinding.MergeEditTextAmountViewBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.service.model.enumeration.EQStockSIPErrorValidation
import com.elsavo.scenes.hideKeyboardWithView
import com.elsavo.utils.Utils

class CustomEditTextAmountView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), EditTextBackEvent.EditTextImeBackListener {

    private var _viewBinding: MergeEditTextAmountViewBinding? = null

    private val viewBinding get() = _viewBinding!!

    private var amountCallback: ((Double, EQStockSIPErrorValidation) -> Unit)? = null

    /**
     * Set by every text change and cleared after validation, so focus loss and IME back validate
     * only when the text was edited.
     */
    internal var isTextChanged = false

    private var minAmount = 0.0
    /**
     * Compared as an Int, and converted to Double when the amount is clamped to it.
     */
    private var maxAmount = 10000000

    private val mContext: Context

    init {
        this.mContext = context
        _viewBinding = MergeEditTextAmountViewBinding.inflate(LayoutInflater.from(context), this)
        initView()
    }

    private fun initView(){
        viewBinding.etAmount.apply {
            this.setOnEditTextImeBackListener(this@CustomEditTextAmountView)
            this.setOnEditorActionListener { textView, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboardWithView(this)
                }
                applyRequiredValidationAndSetAmount(getAmountValue())
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs.
                false
            }
            this.setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus && isTextChanged) {
                    applyRequiredValidationAndSetAmount(getAmountValue())
                }
                isTextChanged = false
            }
            this.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    string: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // Keep the rupee symbol as the first character of the amount
                    if (viewBinding.etAmount.text?.length == 0) {
                        // On an empty field the inserted text is just the sign. Calling setText
                        // inside onTextChanged runs this watcher again, but the text then starts
                        // with the sign, so no further setText follows.
                        val amount = viewBinding.etAmount.text.toString()
                        viewBinding.etAmount.setText("₹$amount")
                        viewBinding.etAmount.setSelection(viewBinding.etAmount.text.toString().length)
                    } else if (viewBinding.etAmount.text?.length!! > 0) {
                        if (viewBinding.etAmount.text?.get(0) != '₹') {
                            viewBinding.etAmount.setText("₹${viewBinding.etAmount.text}")
                            viewBinding.etAmount.setSelection(viewBinding.etAmount.text.toString().length)
                        }
                    }
                    viewBinding.etAmount.hint = viewBinding.etAmount.text.toString()
                    isTextChanged = true
                    // After any edit the field is reset to an 11-character limit, replacing the
                    // limit set by the last rewrite.
                    setMaxLength(viewBinding.etAmount, 11)
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }
    }

    private fun setMaxLength(edittext: EditText, length: Int) {
        // Assigning filters replaces every filter already on the field with this single length
        // filter.
        edittext.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
    }

    fun getAmountValue(): Double {
        val etAmount = viewBinding.etAmount
        // Falls back to 0.0 when the processed text does not parse as a Double. The !! throws if
        // checkForRupeeSymbol returns null.
        return Utils.checkForRupeeSymbol(mContext, etAmount.text.toString())!!.toDoubleOrNull() ?: 0.0
    }

    /**
     * Clamping and the callback run only when a callback is set, but the field is reformatted
     * either way. Example with the defaults: 20000000 becomes 10000000.0 and is reported with a
     * maximum-amount error, while 500 is reported as valid.
     */
    private fun applyRequiredValidationAndSetAmount(enteredAmount: Double) {
        var amount = enteredAmount
        amountCallback?.let {
            // Cleared before clearFocus, so the focus listener that the focus change runs sees no
            // pending edit and does not validate again.
            isTextChanged = false
            viewBinding.etAmount.clearFocus()
            if (amount < minAmount) {
                amount = minAmount
                it.invoke(amount, EQStockSIPErrorValidation.EQStockSIPMinimumAmountError(minAmount))
            } else if (amount > maxAmount) {
                amount = maxAmount.toDouble()
                it.invoke(amount, EQStockSIPErrorValidation.EQStockSIPMaximumAmountError(maxAmount))
            } else {
                it.invoke(amount, EQStockSIPErrorValidation.EqStockSIPValid)
            }
        }
        viewBinding.etAmount.apply {
            val amountForTextView = Utils.getDecimalRupeeFormattedString(mContext, amount)
            // The limit is set to the formatted text's length before setText, so the length filter
            // cannot cut the formatted text.
            setMaxLength(this, amountForTextView.length)
            this.setText(amountForTextView)
            setSelection(text?.length ?: 0)
        }
    }

    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        if (isTextChanged)
        applyRequiredValidationAndSetAmount(getAmountValue())
        isTextChanged = false
    }

    fun setAmount(enteredAmount: Double) {
        val amountForTextView = Utils.getDecimalRupeeFormattedString(mContext, enteredAmount)
        setMaxLength(viewBinding.etAmount, amountForTextView.length)
        viewBinding.etAmount.setText(amountForTextView)
    }

    fun setCallback(callback: (Double, EQStockSIPErrorValidation) -> Unit) {
        this.amountCallback = callback
    }

    fun setMinAmount(minAmount : Double) {
        this.minAmount =  minAmount
    }
}
