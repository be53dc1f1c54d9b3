/*
 * Provides an amount input with plus and minus buttons that keeps a rupee symbol in front of the
 * typed value and checks each committed amount against a minimum, a step multiple and an optional
 * maximum. Every commit path (IME next/done, losing focus, the back key, the plus and minus
 * buttons) ends in applyRequiredValidationAndSetAmount. A valid amount goes to the registered
 * callback; an invalid one shows an error and the text is rewritten to a fallback amount.
 * isTextChanged is set by the text watcher and cleared on each commit, and it decides whether
 * focus loss or back triggers validation.
 */
package com.elsavo.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.fiadvisor.R
import com.elsavo.databinding.MergeMfAmountViewBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.utils.Utils

class InvestmentView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), View.OnClickListener, EditTextBackEvent.EditTextImeBackListener {

    private val mContext: Context = context
    private var viewBinding: MergeMfAmountViewBinding? = null
    private var amountCallback: ((Double) -> Unit)? = null
    private var minAmount: Double = 0.0
    /**
     * Zero means no upper limit, because the maximum check is skipped when this is 0.0.
     */
    var maxAmount: Double = 0.0
    private var currentAmount: Double = 0.0
    /**
     * Step added or subtracted by the plus and minus buttons before validation.
     */
    var amountRange = 500
    /**
     * With the default of 1, any whole amount passes the multiples check.
     */
    private var multiples = 1
    /**
     * Holds the layout's original container background so that setEdit(true) can restore it after
     * the disabled drawable was applied.
     */
    private var enabledBackground: Drawable? = null

    /**
     * Marks that the user edited the text since the last commit, so focus loss or back only
     * validates real edits.
     */
    internal var isTextChanged = false

    init {
        if (viewBinding == null) {
            viewBinding = MergeMfAmountViewBinding.inflate(LayoutInflater.from(context), this)
            init()
        }
    }

    private fun init() {
        // Captured once, before any setEdit call could replace the background.
        enabledBackground = viewBinding!!.amountViewContainer.background
        viewBinding!!.ivPlus.setOnClickListener(this)
        viewBinding!!.ivMinus.setOnClickListener(this)

        viewBinding!!.etAmount.setOnEditTextImeBackListener(this)
        viewBinding!!.etAmount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                applyRequiredValidationAndSetAmount(getAmountValue())
            }
            // Returning false lets the IME's default next/done handling still run after
            // validation.
            false
        }
        viewBinding!!.etAmount.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && isTextChanged) {
                applyRequiredValidationAndSetAmount(getAmountValue())
            }
            isTextChanged = false
        }
        // Keeps the rupee symbol at the start of the entered amount
        viewBinding!!.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(string: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // When the field is emptied, it is refilled with just the symbol and the cursor is
                // put after it; the nested setText fires this watcher again, but the text then
                // starts with the symbol, so neither branch rewrites it and the recursion stops.
                if (viewBinding!!.etAmount.text?.length == 0) {
                    val oldString = viewBinding!!.etAmount.text.toString()
                    viewBinding!!.etAmount.setText("₹$oldString")
                    viewBinding!!.etAmount.setSelection(oldString.length + 1)
                } else if (viewBinding!!.etAmount.text?.length!! > 0 && viewBinding!!.etAmount.text?.get(
                        0
                    ) != '₹'
                ) {
                    // Prefixes the symbol when the first character is something else, e.g. typing
                    // 5 after deleting the symbol gives "₹5", with the cursor at the end.
                    viewBinding!!.etAmount.setText("₹${viewBinding!!.etAmount.text}")
                    viewBinding!!.etAmount.setSelection(viewBinding!!.etAmount.text.toString().length)
                }
                isTextChanged = true
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
    }

    fun setEdit(enabled: Boolean) {
        viewBinding!!.ivPlus.isEnabled = enabled
        viewBinding!!.ivMinus.isEnabled = enabled
        viewBinding!!.etAmount.isEnabled = enabled
        if (enabled) {
            viewBinding!!.amountViewContainer.background = enabledBackground
        } else {
            viewBinding!!.amountViewContainer.setBackgroundResource(R.drawable.bg_disabled)
        }
    }

    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        if (isTextChanged) {
            applyRequiredValidationAndSetAmount(getAmountValue())
        }
        isTextChanged = false
    }

    fun setCallback(callback: (Double) -> Unit) {
        this.amountCallback = callback
    }

    fun setMinAmount(minAmount: Double) {
        this.minAmount = minAmount
    }

    fun setMultiples(_multiples: Int) {
        multiples = _multiples
    }

    /**
     * currentAmount changes at once but the text only after the posted runnable, so getAmountValue
     * still reads the old text until then; currentAmount is the fallback for the multiples and
     * maximum errors.
     */
    fun setAmount(amount: Double) {
        currentAmount = amount
        viewBinding!!.etAmount.post {
            viewBinding!!.etAmount.setText(
                Utils.getDecimalRupeeFormattedString(
                    mContext,
                    amount
                )
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Example: text worth 1500 with amountRange 500 gives 2000 for plus and 1000 for
            // minus, which are then validated like typed input.
            R.id.iv_plus -> applyRequiredValidationAndSetAmount(getAmountValue() + amountRange)
            R.id.iv_minus -> applyRequiredValidationAndSetAmount(getAmountValue() - amountRange)
        }
    }

    private fun getRupeeFormattedString(amount: Double, resId: Int): String {
        var rupeeString: String = mContext.getString(resId)
        rupeeString = String.format(rupeeString, Utils.getRupeeFormattedString(mContext, amount))
        return rupeeString
    }

    /**
     * Checks run in order minimum, multiples, maximum, and only the first failure counts. Example
     * with minimum 1000, multiples 100, maximum 0 and currentAmount 1500: 800 shows the minimum
     * error and becomes 1000, 1550 fails the multiples check (remainder 50) and goes back to 1500,
     * and 2000 passes and is sent to the callback.
     */
    private fun applyRequiredValidationAndSetAmount(amount: Double) {
        var enteredAmount = amount
        isTextChanged = false
        when {
            enteredAmount < minAmount -> {
                showError()
                // The clamped minimum is written into the field but is not passed to the callback.
                enteredAmount = minAmount
            }
            enteredAmount % multiples.toDouble() != 0.0 -> {
                showMultiplesError()
                enteredAmount = currentAmount.toDouble()
            }
            maxAmount != 0.0 && enteredAmount > maxAmount -> {
                showMaxError()
                enteredAmount = currentAmount.toDouble()
            }
            else -> {
                hideError()
                if (amountCallback != null) {
                    isTextChanged = false
                    viewBinding!!.etAmount.clearFocus()
                    // Only this branch reports an amount; focus is cleared first so the keyboard
                    // commit paths do not validate again.
                    amountCallback!!(enteredAmount)
                }
            }
        }
        // setAmount posts its own setText, so the inner selection post is queued after it and
        // moves the cursor to the end of the new text.
        viewBinding!!.etAmount.post {
            setAmount(enteredAmount)
            viewBinding!!.etAmount.post {
                viewBinding!!.etAmount.setSelection(viewBinding!!.etAmount.text?.length ?: 0)
            }
        }
    }


    fun showError(errorMessage: String) {
        viewBinding!!.tvAmountError.text = errorMessage
        viewBinding!!.tvAmountError.visibility = VISIBLE
    }


    fun hideError() {
        viewBinding!!.tvAmountError.visibility = GONE
    }

    private fun showError() {
        showError(getRupeeFormattedString(minAmount, R.string.mf_error_min_amount))
    }

    private fun showMaxError() {
        showError(getRupeeFormattedString(maxAmount, R.string.mf_error_max_amount))
    }

    private fun showMultiplesError() {
        showError(
            getRupeeFormattedString(
                multiples.toDouble(),
                R.string.mf_error_multiples_amount
            )
        )
    }

    /**
     * Unparseable or empty text counts as 0.0, which fails the minimum check whenever minAmount is
     * above zero.
     */
    fun getAmountValue(): Double {
        return Utils.checkForRupeeSymbol(mContext, viewBinding!!.etAmount.text.toString())
            .toDoubleOrNull() ?: 0.0
    }
}
