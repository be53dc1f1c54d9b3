/*
 * Provides a percentage input with plus and minus buttons that keeps the text in the form "N%" and
 * reports values through callbacks. The text watcher normalises each edit and passes every whole
 * number it parses to amountCallback. Committing a value by IME done or next, by losing focus, by
 * IME back, or by a button press sends it through applyRequiredValidationAndSetAmount. That method
 * checks the value against minAmount, multiples and maxAmount and then posts the final text.
 * isTextChanged is set only by edits made while focused, so blur and IME back validate only after
 * the user has typed.
 */
package com.elsavo.customviews

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.fiadvisor.R
import com.elsavo.databinding.NomineeAllocationViewBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class NomineeAllocationView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs),
    View.OnClickListener,
    EditTextBackEvent.EditTextImeBackListener {

    private val mContext: Context = context

    private lateinit var viewBinding: NomineeAllocationViewBinding
    /**
     * True once the text changes while the field has focus; the focus listener and onImeBack clear
     * it.
     */
    private var isTextChanged: Boolean = false

    private var amountCallback: ((Long) -> Unit)? = null

    private var focusCallback: ((Boolean) -> Unit)? = null

    /**
     * Last value passed to setAmount; validation falls back to it when a value breaks the
     * multiples or max rule.
     */
    private var currentAmount = 0L

    init {
        if (!::viewBinding.isInitialized) {
            // The binding inflates into this FrameLayout, so the layout's views become children of
            // this view.
            viewBinding = NomineeAllocationViewBinding.inflate(LayoutInflater.from(context), this)
            init()
        }
    }

    var maxAmount: Long = 100L
    var minAmount: Long = 0L
    var amountRange: Long = 5L
    var multiples: Long = 1L

    private fun init() {
        viewBinding.ivPlus.setOnClickListener(this)
        viewBinding.ivMinus.setOnClickListener(this)
        viewBinding.etAmount.setOnEditTextImeBackListener(this)
        viewBinding.etAmount.setOnEditorActionListener { view, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                applyRequiredValidationAndSetAmount(getAmountValue())
                viewBinding.etAmount.clearFocus()
            }
            // Returning false lets the IME's default handling continue after validation.
            false
        }
        viewBinding.etAmount.inputType = InputType.TYPE_CLASS_NUMBER or
                InputType.TYPE_NUMBER_FLAG_DECIMAL
        viewBinding.etAmount.hint = "Enter a percentage"

        viewBinding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Empty text is replaced by "0%", so the field is never left blank.
                if (viewBinding.etAmount.text?.length == 0) {
                    val text = viewBinding.etAmount.text.toString()
                    viewBinding.etAmount.setText("0%")
                    if (text.isNotEmpty()) {
                        viewBinding.etAmount.setSelection(text.length - 1)
                    }
                } else if (viewBinding.etAmount.text!!.length == 1) {
                    if (viewBinding.etAmount.text?.get(viewBinding.etAmount.text!!.length - 1) == '%') {
                        viewBinding.etAmount.setText("0%")
                    }
                }
                // Anything typed after the '%' is cut off, e.g. "5%3" becomes "5%". Each setText
                // here runs this watcher again on the new text.
                if (viewBinding.etAmount.text?.get(viewBinding.etAmount.text!!.length - 1) != '%') {
                    val endIndex = s.indexOf("%") + 1
                    viewBinding.etAmount.setText(s.substring(0, endIndex))
                }
                val amountValue = viewBinding.etAmount.text.toString().replace("%", "")
                val intValue = amountValue.toIntOrNull()
                if (intValue != null) {
                    // Values above 100 are clamped to "100%". The return skips the callback, which
                    // the re-entered watcher call then makes for 100.
                    if (intValue > 100) {
                        viewBinding.etAmount.setText("100%")
                        return
                    }
                    // strips leading zeros, e.g. 01 or 001 becomes 1
                    if (intValue > 0 && amountValue.trim().startsWith("0"))
                        viewBinding.etAmount.setText("$intValue%")
                    else if (intValue == 0 && amountValue.trim().startsWith("00"))
                        viewBinding.etAmount.setText("$intValue%")
                    // The cursor goes just before the '%' so further digits land in the number.
                    viewBinding.etAmount.setSelection(viewBinding.etAmount.text.toString().indexOf("%"))
                    // This runs for every parsed edit, so callers also receive unvalidated values
                    // while the user is typing.
                    amountCallback?.invoke(intValue.toLong())
                }
                // to remove decimal from input
                if (amountValue.contains("."))
                    // Deleting the '.' turns "5.5%" into "55%". Until then toIntOrNull gives null
                    // and no callback is made.
                    s.delete(amountValue.indexOf("."), amountValue.indexOf(".") + 1)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (viewBinding.etAmount.hasFocus()) isTextChanged = true
            }
        })
        viewBinding.etAmount.setOnFocusChangeListener { view, isFocus ->
            focusCallback?.invoke(isFocus)
            if (!isFocus) {
                if (isTextChanged) {
                    applyRequiredValidationAndSetAmount(getAmountValue())
                }
            }
            isTextChanged = false
        }

    }

    fun setAmount(amount: Long) {
        currentAmount = amount
        viewBinding.etAmount.setText("$amount%")
    }

    fun setCallback(callback: (Long) -> Unit) {
        amountCallback = callback
    }

    fun setFocusCallback(callback: (Boolean) -> Unit) {
        focusCallback = callback
    }

    /**
     * Removes '%' and parses a Long. Blank text, or text that will not parse such as "5.5", yields
     * 0.
     */
    fun getAmountValue(): Long {
        var value = 0L
        try {
            val amount = viewBinding.etAmount.text.toString().replace("%", "")
            value = when {
                amount.isNotEmpty() && amount.isNotBlank() -> {
                    amount.toLong()
                }

                else -> {
                    0L
                }
            }

        } catch (e: Exception) {

        }
        return value
    }

    /**
     * The rules are checked in order. A value below minAmount becomes minAmount. A value that is
     * not a multiple shows the error and reverts to currentAmount. A value above a nonzero
     * maxAmount also reverts. multiples must be nonzero, because the modulo step divides by it.
     * Example: with multiples 5 and amount 12, the remainder is 2, so the error shows and the
     * previous value is restored.
     */
    private fun applyRequiredValidationAndSetAmount(amount: Long) {
        var validAmount = amount
        validAmount = when {
            validAmount < minAmount -> {
                minAmount
            }
            validAmount % multiples != 0L -> {
                showMultiplesError()
                currentAmount
            }
            // A maxAmount of 0 disables the upper bound.
            maxAmount != 0L && validAmount > maxAmount -> {
                currentAmount
            }
            else -> {
                hideError()
                amountCallback?.let {
                    viewBinding.etAmount.clearFocus()
                    it.invoke(validAmount)
                }
                validAmount
            }
        }
        // The text update is posted so that it runs after the current listener returns. setAmount
        // also records the result in currentAmount.
        viewBinding.etAmount.post { setAmount(amount = validAmount)
            val length = viewBinding.etAmount.text?.length ?: 0
            viewBinding.etAmount.setSelection(length)
        }
    }

    private fun showMultiplesError() {
        viewBinding.tvNomineeError.text = String.format(
            mContext.getString(R.string.multiple_nominee_allocation), multiples.toString()
        )
        visible(viewBinding.tvNomineeError)
    }

    fun hideError() {
        gone(viewBinding.tvNomineeError)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_plus -> {
                // Each press steps by amountRange, e.g. 50 becomes 55 with the default of 5, and
                // the new value is then validated.
                applyRequiredValidationAndSetAmount(getAmountValue() + amountRange)
            }

            R.id.iv_minus -> {
                applyRequiredValidationAndSetAmount(getAmountValue() - amountRange)
            }
        }
    }

    /**
     * Called through EditTextBackEvent's IME-back listener. It validates only if the user typed
     * while the field had focus.
     */
    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        if (isTextChanged) {
            applyRequiredValidationAndSetAmount(getAmountValue())
        }
        isTextChanged = false
    }

}
