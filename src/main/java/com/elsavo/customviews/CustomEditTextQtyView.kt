/*
 * Hosts an integer quantity field that is validated against a minimum and maximum when the user
 * leaves it. Editing sets isTextChanged. An editor action or the IME back key always validates,
 * while focus loss validates only after an edit. Validation writes the read quantity back
 * unchanged and reports a clamped quantity to the callback, so the field itself can hold a value
 * outside the limits.
 */
package com.elsavo.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.widget.doOnTextChanged

import com.elsavo.databinding.MergeCustomEditTextQtyBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.service.model.enumeration.EQStockSIPErrorValidation
import com.elsavo.scenes.hideKeyboardWithView

class CustomEditTextQtyView : FrameLayout, EditTextBackEvent.EditTextImeBackListener, View.OnFocusChangeListener {

    private var _viewBinding: MergeCustomEditTextQtyBinding? = null

    private val viewBinding get() = _viewBinding!!

    private var quantityCallback: ((Int, EQStockSIPErrorValidation) -> Unit)? = null

    private var minQuantity = 1
    private var maxQuantity = 10000

    private val mContext: Context

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
        _viewBinding = MergeCustomEditTextQtyBinding.inflate(LayoutInflater.from(context), this)
        initViews()
    }

    /**
     * The maximum check uses >=, so a quantity equal to maxQuantity is reported with a maximum
     * error. Example with the defaults: 0 gives callback(1, minimum error), 10000 gives
     * callback(10000, maximum error), and 50 is reported as valid.
     */
    private fun applyRequiredValidationAndSetQty(enteredQuantity: Int) {
        // This setText also fires the text watcher, which sets isTextChanged to true again.
        viewBinding.etQuantity.setText(enteredQuantity.toString())
        quantityCallback?.let {
            if (enteredQuantity < minQuantity) {
                it.invoke(minQuantity, EQStockSIPErrorValidation.EQStockSIPMinimumQtyError(minQuantity.toDouble()))
            } else if (enteredQuantity >= maxQuantity) {
                it.invoke(maxQuantity, EQStockSIPErrorValidation.EQStockSIPMaximumQtyError(maxQuantity.toDouble()))
            } else {
                it.invoke(enteredQuantity, EQStockSIPErrorValidation.EqStockSIPValid)
            }
        }
    }

    private fun getQuantityValue(): Int{
        // Empty or non-integer text reads as 1.
        return viewBinding.etQuantity.text.toString().toIntOrNull() ?: 1
    }

    private var isTextChanged = false

    private fun initViews() {
        viewBinding.etQuantity.apply {
            this.setOnEditTextImeBackListener(this@CustomEditTextQtyView)
            this.setOnEditorActionListener { textView, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboardWithView(viewBinding.etQuantity)
                }
                applyRequiredValidationAndSetQty(getQuantityValue())
                false
            }
            this.setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus && isTextChanged) {
                    applyRequiredValidationAndSetQty(getQuantityValue())
                }
                // Reset after every focus change, so a later focus loss with no new edits skips
                // validation.
                isTextChanged = false
            }
            this.doOnTextChanged { _, _, _, _ -> isTextChanged = true }
        }
    }

    /**
     * Validates on IME back whether or not the text changed.
     */
    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        applyRequiredValidationAndSetQty(getQuantityValue())
    }

    fun setCallback(callback: (qty: Int, error: EQStockSIPErrorValidation) -> Unit) {
        this.quantityCallback = callback
    }

    fun setMaxQuantity(maxQuantity : Int) {
        this.maxQuantity =  maxQuantity
    }

    fun setMinQuantity(minQuantity : Int) {
        this.minQuantity =  minQuantity
    }

    fun setQuantity(enteredQuantity: Int){
        viewBinding.etQuantity.setText(enteredQuantity.toString())
    }

    /**
     * Validates on every focus loss, without checking isTextChanged.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            applyRequiredValidationAndSetQty(getQuantityValue())
        }
    }

}
