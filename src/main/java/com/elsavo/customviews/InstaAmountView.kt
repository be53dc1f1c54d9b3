/*
 * Edits a rupee amount in a text field, with plus and minus buttons that step by amountRange, and
 * validates it against a minimum, a required multiple and an optional maximum. A TextWatcher keeps
 * the rupee sign at the front of the text and marks the text as changed. Next and Done always
 * validate, while focus loss and the back key validate only when that mark is set.
 * applyRequiredValidationAndSetAmount picks the amount to keep, shows the matching error or
 * reports success to the callback, then posts the write-back, which updates currentAmount and,
 * when nav is set, sends a unit count to the InstaListener.
 */
package com.elsavo.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import com.fiadvisor.R
import com.elsavo.databinding.MergeMfAmountViewBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.utils.Utils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.jvm.internal.Ref

class InstaAmountView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet), View.OnClickListener, EditTextBackEvent.EditTextImeBackListener {

    private lateinit var viewBinding: MergeMfAmountViewBinding
    private val mContext: Context = context
    var amountRange: Int = 500
    private var nav = 0.0
    private var amountCallback: ((modifiedAmount: Double) -> Unit)? = null
    /**
     * Last amount written through setAmount; failures on the multiples or maximum checks revert to
     * it.
     */
    private var currentAmount: Double = 0.0
    private var multiples = 1
    private var minAmount = 0.0
    private var maxAmount = 0.0
    private val TAG: String = InstaAmountView::class.java.simpleName
    /**
     * Set by every text change, including setText calls made by this class. It is cleared on focus
     * changes, on back and before a successful callback.
     */
    private var isTextChanged = false
    private var listener : InstaListener? = null
    private var enabledBackground: Drawable? = null
    interface InstaListener{
        fun onUpdateUnit(unit: String)
    }

    init {
        if (!this::viewBinding.isInitialized) {
            viewBinding = MergeMfAmountViewBinding.inflate(LayoutInflater.from(mContext), this)
            init()
        }
    }

    private fun init() {
        enabledBackground = viewBinding.amountViewContainer.background
        viewBinding.ivPlus.setOnClickListener(this)
        viewBinding.ivMinus.setOnClickListener(this)
        viewBinding.etAmount.setOnEditTextImeBackListener(this)
        viewBinding.etAmount.setOnEditorActionListener { v, actionId, event ->
            handleEditorAction(v, actionId, event)
        }
        viewBinding.etAmount.setOnFocusChangeListener { view, hasFocus ->
            handleFocusChange(view, hasFocus)
        }
        viewBinding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Keeps the rupee symbol as the first character of the field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An emptied field is refilled with the rupee sign alone, with the cursor after
                // it.
                if (viewBinding.etAmount.text?.length == 0) {
                    val text = viewBinding.etAmount.text.toString()
                    viewBinding.etAmount.setText("₹$text")
                    viewBinding.etAmount.setSelection(viewBinding.etAmount.text?.length ?: 0)
                } else if (viewBinding.etAmount.text?.let { it.length }!! > 0 && viewBinding.etAmount.text?.let { it[0] } != '₹') {
                    Log.d(TAG, "onTextChanged: ${viewBinding.etAmount.text.toString()}")
                    viewBinding.etAmount.setText("₹${viewBinding.etAmount.text}")
                    viewBinding.etAmount.setSelection(viewBinding.etAmount.text.toString().length)
                    Log.d(TAG, "onTextChanged: ${viewBinding.etAmount.text.toString()}")
                }
                isTextChanged = true
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Handles the "Next" or "Done" editor action.
     */
    fun handleEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_NEXT,
            EditorInfo.IME_ACTION_DONE -> {
                val amount = getAmountValue()
                applyRequiredValidationAndSetAmount(amount)
            }
        }
        return false
    }

    fun handleFocusChange(view: View?, hasFocus: Boolean) {
        // Losing focus validates only if the text changed since the flag was last cleared; the
        // flag is reset on every focus change either way.
        if (!hasFocus && isTextChanged) {
            val amount = getAmountValue()
            applyRequiredValidationAndSetAmount(amount)
        }
        isTextChanged = false
    }

    fun setCallback(callback: (modifiedAmount: Double) -> Unit) {
        this.amountCallback = callback
    }

    fun setNav(nav: Double) {
        this.nav = nav
    }

    fun setMinAmount(minAmount: Double) {
        this.minAmount = minAmount
    }

    /**
     * 0.0 means no upper bound, since validation checks the maximum only when it is nonzero.
     */
    fun setMaxAmount(minAmount: Double) {
        this.maxAmount = minAmount
    }

    fun getAmountValue(): Double {
        val amount = Utils.checkForRupeeSymbol(mContext, viewBinding.etAmount.text.toString())!!
        // Text that does not parse as a number counts as 0.0.
        return amount.toDoubleOrNull() ?: 0.0
    }

    fun setAmount(amount: Double) {
        currentAmount = amount
        viewBinding.etAmount.setText(Utils.getDecimalRupeeFormattedString(mContext, amount))
    }

    fun setUnitListener(listener: InstaListener){
        this.listener = listener
    }

    fun hideError(){
        viewBinding.tvAmountError.visibility = View.GONE
    }

    fun showError(errorMessage: String){
        viewBinding.tvAmountError.text = errorMessage
        viewBinding.tvAmountError.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_plus -> {
                // With amountRange 500, a field of 1500 proposes 2000 (or 1000 for minus) before
                // validation.
                val newAmount = getAmountValue() + amountRange
                applyRequiredValidationAndSetAmount(newAmount)
            }

            R.id.iv_minus -> {
                val newAmount = getAmountValue() - amountRange
                applyRequiredValidationAndSetAmount(newAmount)
            }
        }
    }

    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        if (isTextChanged) {
            val amount = getAmountValue()
            applyRequiredValidationAndSetAmount(amount)
        }
        isTextChanged = false
    }

    private fun applyRequiredValidationAndSetAmount(initialAmount: Double) {
        val amount = Ref.DoubleRef()
        amount.element = initialAmount
        // Checks run in order and the first failure wins. With minAmount 500, multiples 100,
        // maxAmount 10000 and currentAmount 1000: 450 becomes 500 with the minimum error, 1050
        // reverts to 1000 with the multiples error, 12000 reverts to 1000 with the maximum error,
        // and 2000 passes. A value that is both under the minimum and not a multiple only gets the
        // minimum error.
        when {
            amount.element < minAmount -> {
                showError()
                amount.element = minAmount
            }

            // With the default multiples of 1, any fractional amount such as 250.5 leaves a
            // remainder and is rejected.
            amount.element % multiples != 0.0 -> {
                showMultiplesError()
                amount.element = currentAmount
            }

            maxAmount != 0.0 && amount.element > maxAmount -> {
                showMaxError()
                amount.element = currentAmount
            }

            else -> {
                hideError()
                amountCallback?.let {
                    // The flag is cleared before clearFocus so that the focus loss it causes does
                    // not run validation again in handleFocusChange.
                    isTextChanged = false
                    viewBinding.etAmount.clearFocus()
                    it(amount.element)
                }

            }
        }
        // The write-back runs after the current event is handled and reads the chosen amount from
        // the shared holder.
        viewBinding.etAmount.post {
            amount.applyValidatedAmount(viewBinding.etAmount)
        }
    }

    private fun Ref.DoubleRef.applyValidatedAmount(thisWith: EditTextBackEvent) {
        setAmount(this.element)
        if (nav != 0.0) {
            var units = currentAmount / nav
            units = DecimalFormat("#.###", DecimalFormatSymbols(Locale.US)).format(units).toDouble()
            listener?.onUpdateUnit(units.toString())
        }
        thisWith.setSelection(thisWith.text?.length ?: 0)
    }

    fun setEdit(value: Boolean) {
        viewBinding.ivPlus.isEnabled = value
        viewBinding.ivMinus.isEnabled = value
        viewBinding.etAmount.isEnabled = value
        if (value) {
            // Restores the background captured in init, replacing the disabled drawable.
            viewBinding.amountViewContainer.background = enabledBackground
        } else {
            viewBinding.amountViewContainer.setBackgroundResource(R.drawable.bg_disabled)
        } }

    private fun showMaxError() {
        viewBinding.tvAmountError.text =
            getRupeeFormattedString(maxAmount, R.string.mf_max_amount)
        viewBinding.tvAmountError.visibility = View.VISIBLE
    }

    private fun showError(){
        viewBinding.tvAmountError.text =
            getRupeeFormattedString(minAmount, R.string.insta_minimum_amount)
        viewBinding.tvAmountError.visibility = View.VISIBLE
    }

    private fun showMultiplesError() {
        viewBinding.tvAmountError.text =
            getRupeeFormattedString(multiples.toDouble(), R.string.mf_error_multiples_amount)
        viewBinding.tvAmountError.visibility = View.VISIBLE
    }

    private fun getRupeeFormattedString(amount: Double, resId: Int): String{
        val template = mContext.getString(resId)
        val formattedAmount = Utils.getRupeeFormattedString(mContext, amount)
        // The rupee-formatted amount fills the string resource's single format argument.
        return template.format(formattedAmount)
    }

    fun setMultiples(_multiples: Int) {
        this.multiples = _multiples
    }
}
