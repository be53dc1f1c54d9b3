/*
 * Builds a FrameLayout input control from a merge binding, with plus and minus buttons, an
 * editable field and an error line, for either a rupee amount or a unit quantity. setAmountEnabled
 * switches the mode: amount mode keeps a rupee sign in front and checks multiples, and unit mode
 * filters typing with a regex. Each commit path (IME done or next, focus loss after an edit, IME
 * back after an edit, and plus or minus clicks) runs applyRequiredValidationAndSetAmount. That
 * method clamps or reverts the value, shows an error or invokes the callback, and then posts
 * setValue to rewrite the field.
 */
package com.elsavo.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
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
import java.util.regex.Pattern

class UnitView @JvmOverloads constructor(
    private val mContext: Context,
    attributeSet: AttributeSet
) : FrameLayout(mContext, attributeSet), View.OnClickListener,
    EditTextBackEvent.EditTextImeBackListener {

    /**
     * Last value written by setValue; a failed max or multiples check reverts the field to it.
     */
    private var currentValue: Double = 0.0
    /**
     * Step the plus and minus buttons add or subtract; defaults to 100.
     */
    private var range: Int = 100
    private var isAmountEnabled: Boolean = false
    private var minValue: Double = 0.0
    /**
     * 0.0 means the upper bound is not checked.
     */
    private var maxValue: Double = 0.0
    /**
     * Checked only in amount mode. With 500, an entry of 1500 passes, while 1250 shows the
     * multiples error and reverts.
     */
    private var multiples = 1
    /**
     * Most decimal places the unit-mode regex accepts.
     */
    private val UNITLENGTH = 3

    private var _viewBinding: MergeMfAmountViewBinding? = null
    private var amountCallback: ((Double) -> Unit)? = null
    /**
     * Set by every text change, including programmatic setText calls. It is cleared when a commit
     * runs, so focus loss and IME back validate only after an edit.
     */
    private var isTextChanged = false
    /**
     * Captured in init so that setEdit(true) can restore the original after the disabled drawable.
     */
    private var enabledBackground: Drawable? = null
    /**
     * Matches "12", "12." and "12.345" but not "1.2345". The empty middle alternative of "||" and
     * the last "(\\.)?" also admit "" and a lone ".".
     */
    val regex = "[0-9]+((\\.[0-9]{0,$UNITLENGTH})?)||(\\.)?"
    var pattern: Pattern = Pattern.compile(regex)

    /**
     * Inflation must come first, because init() reaches views through viewBinding, which throws
     * while _viewBinding is null.
     */
    init {
        _viewBinding = MergeMfAmountViewBinding.inflate(LayoutInflater.from(context), this)
        init()
    }

    /**
     * Formats string resource idd with the amount as its argument. Amount mode uses the
     * rupee-formatted string; unit mode uses Double.toString, e.g. 5.0 rather than 5.
     */
    private fun getRupeeFormattedString(amount: Double, idd: Int): String {
        if (isAmountEnabled) {
            return String.format(
                mContext.getString(idd),
                Utils.getRupeeFormattedString(mContext, amount)
            )
        } else {
            return String.format(mContext.getString(idd), amount.toString())
        }
    }

    /**
     * Non-null accessor; throws if read before inflation in the initializer.
     */
    private val viewBinding get() = _viewBinding!!
    private fun init() {
        viewBinding.apply {
            enabledBackground = amountViewContainer.background
            ivPlus.setOnClickListener(this@UnitView)
            ivMinus.setOnClickListener(this@UnitView)
            etAmount.apply {
                setOnEditTextImeBackListener(this@UnitView)
                // Returning false leaves the event unconsumed, so default IME handling still runs
                // after validation.
                setOnEditorActionListener { textView, actionId, keyEvent ->
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                        applyRequiredValidationAndSetAmount(amountValue)
                    }
                    return@setOnEditorActionListener false
                }
                // Validates only when focus leaves after an edit; the flag is reset on both
                // gaining and losing focus.
                onFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
                    if (!hasFocus && isTextChanged) {
                        applyRequiredValidationAndSetAmount(amountValue)
                    }
                    isTextChanged = false
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        if (isAmountEnabled) {
                            // Keep the rupee symbol as the first character of the amount
                            if (etAmount.text?.isEmpty() == true) {
                                // setText re-enters this watcher. The second pass finds the symbol
                                // first and stops. Clearing "₹5" therefore ends as "₹".
                                etAmount.setText("\u20B9" + etAmount.text.toString())
                                etAmount.setSelection(etAmount.text.toString().length)
                            } else if (etAmount.text?.length!! > 0) {
                                // Typing before the symbol also gets a symbol prefixed, since only
                                // the first character is checked.
                                if (etAmount.text?.get(0) != '\u20B9') {
                                    etAmount.setText("\u20B9" + etAmount.text.toString())
                                    etAmount.setSelection(etAmount.text.toString().length)
                                }
                            }
                        } else {
                            // Drop the last typed character when the units no longer match the pattern
                            if (!pattern.matcher(
                                    etAmount.text.toString().trim()
                                ).matches()
                            ) {
                                // Removes the characters just inserted, wherever they are:
                                // "1.2345" becomes "1.234", "1..5" becomes "1.5". A whole-text or
                                // deleting change drops the final character. Empty text matches
                                // the pattern, so length is at least 1 here.
                                val current = etAmount.text.toString()
                                val text =
                                    if (count in 1 until current.length) current.removeRange(start, start + count)
                                    else current.substring(
                                        0,
                                        current.length - 1
                                    )
                                // setText re-enters this watcher with the whole text as the
                                // change, so a result that is still invalid loses its last
                                // character again until it matches. Pasting "ab" into an empty
                                // field goes "ab" to "a" to "".
                                etAmount.setText(text)
                                etAmount.setSelection(etAmount.text.toString().length)
                            }
                        }
                        // Also runs for programmatic setText, including the one posted by setValue
                        // after each commit.
                        isTextChanged = true
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
            }
        }
    }

    /**
     * A value below minValue shows the min error and snaps up to minValue. A value above a
     * non-zero maxValue shows the max error and reverts to currentValue, and in amount mode a
     * non-multiple also reverts. Only a passing value clears focus and reaches the callback, and
     * only if one is set. With min 100, max 1000 and current 500: 50 becomes 100, 1200 becomes
     * 500, and 700 is kept and reported.
     */
    private fun applyRequiredValidationAndSetAmount(amount: Double) {
        var amount = amount
        // Cleared first, so the focus loss caused by clearFocus below does not validate the same
        // edit a second time.
        isTextChanged = false
        if (isAmountEnabled) {
            if (amount < minValue) {
                showMinError()
                amount = minValue
            } else if (amount % multiples == 0.0) {
                if (maxValue == 0.0 || amount <= maxValue) {
                    hideError()
                    if (amountCallback != null) {
                        viewBinding.etAmount.clearFocus()
                        // A snapped or reverted value never reaches the callback; only the field
                        // changes.
                        amountCallback?.invoke(amount)
                    }
                } else {
                    showMaxError()
                    amount = currentValue
                }
            } else {
                showMultiplesError()
                amount = currentValue
            }
        } else {
            if (amount < minValue) {
                showMinError()
                amount = minValue
            } else if (maxValue == 0.0 || amount <= maxValue) {
                hideError()
                if (amountCallback != null) {
                    viewBinding.etAmount.clearFocus()
                    amountCallback?.invoke(amount)
                }
            } else {
                showMaxError()
                amount = currentValue
            }
        }
        viewBinding.etAmount.apply {
            // Posted, so the field is rewritten after the current click, IME or focus callback
            // returns. setValue records the final amount as currentValue, and its setText sets
            // isTextChanged again.
            post {
                setValue(amount)
                val length = text?.length ?: 0
                setSelection(length)
            }
        }
    }

    private fun showMaxError() {
        if (isAmountEnabled) {
            // Both branches fill their message with maxValue; only the resource and the number
            // format differ.
            showError(getRupeeFormattedString(maxValue, R.string.mf_max_amount_error_message))

        } else {
            showError(getRupeeFormattedString(maxValue, R.string.mf_error_max_unit))
        }
    }

    /**
     * Shows minValue with the amount or unit message, matching the current mode.
     */
    private fun showMinError() {
        if (isAmountEnabled) {
            viewBinding.apply {
                tvAmountError.text = getRupeeFormattedString(minValue, R.string.mf_error_min_amount)
                tvAmountError.visibility = View.VISIBLE
            }
        } else {
            viewBinding.apply {
                tvAmountError.text = getRupeeFormattedString(minValue, R.string.mf_error_min_unit)
                tvAmountError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only applyRequiredValidationAndSetAmount in amount mode calls this, so the multiple appears
     * rupee-formatted.
     */
    private fun showMultiplesError() {
        viewBinding.apply {
            tvAmountError.text =
                getRupeeFormattedString(multiples.toDouble(), R.string.mf_error_multiples_amount)
            tvAmountError.visibility = View.VISIBLE
        }
    }

    fun hideError() {
        viewBinding.tvAmountError.visibility = View.GONE
    }

    /**
     * Parses the field as it stands, even if not yet committed. Amount-mode text goes through
     * Utils.checkForRupeeSymbol first. Text that does not parse, such as "" or ".", gives 0.0,
     * which then fails any positive minValue.
     */
    val amountValue: Double
        get() = if (isAmountEnabled) Utils.checkForRupeeSymbol(
            mContext,
            viewBinding.etAmount.text.toString()
        ).toDoubleOrNull() ?: 0.0
        else
            viewBinding.etAmount.text.toString().toDoubleOrNull() ?: 0.0

    /**
     * Steps from the parsed field text rather than currentValue. Typing 250 and pressing plus with
     * range 100 validates 350.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_plus -> applyRequiredValidationAndSetAmount(amountValue + range)
            R.id.iv_minus -> applyRequiredValidationAndSetAmount(amountValue - range)
        }
    }

    /**
     * Toggles both buttons and the field together. A disabled view swaps to bg_disabled, and
     * enabling restores the background captured at init.
     */
    fun setEdit(value: Boolean) {
        viewBinding.apply {
            ivPlus.isEnabled = value
            ivMinus.isEnabled = value
            etAmount.isEnabled = value
            if (value) {
                amountViewContainer.background = enabledBackground
            } else {
                amountViewContainer.setBackgroundResource(R.drawable.bg_disabled)
            }
        }
    }

    val amountRange: Int
        get() = range

    /**
     * Stores amount as currentValue before writing, so later failed checks revert to it. Unit mode
     * writes Double.toString, so 5 shows as "5.0".
     */
    fun setValue(amount: Double) {
        currentValue = amount
        if (isAmountEnabled) {
            viewBinding.etAmount.setText(
                Utils.getDecimalRupeeFormattedString(
                    mContext,
                    amount
                )
            )
        } else
            viewBinding.etAmount.setText(amount.toString())
    }

    fun setRange(range: Int) {
        this.range = range
    }

    fun showError(errorMessage: String) {
        viewBinding.apply {
            tvAmountError.text = errorMessage
            tvAmountError.visibility = View.VISIBLE
        }
    }

    fun setMultiples(mult: Int) {
        multiples = mult
    }

    /**
     * Sets the upper bound despite the parameter name; 0.0 turns the max check off.
     */
    fun setMaxValue(minAmount: Double) {
        maxValue = minAmount
    }

    fun setMinValue(minAmount: Double) {
        minValue = minAmount
    }

    val currentAmount: Double
        get() = currentValue

    /**
     * Without a callback, a passing value keeps focus and only the field is rewritten.
     */
    fun setCallback(callback: (Double) -> Unit) {
        amountCallback = callback
    }

    /**
     * Keyboard back commits an edit the same way IME done does, but only if the text changed since
     * the last commit.
     */
    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        if (isTextChanged) {
            applyRequiredValidationAndSetAmount(amountValue)
        }
        isTextChanged = false
    }

    /**
     * Unit mode allows a decimal point and amount mode only digits. The existing text and
     * currentValue stay unchanged until the next setValue.
     */
    fun setAmountEnabled(isAmountEnabled: Boolean) {
        hideError()
        this.isAmountEnabled = isAmountEnabled
        if (!isAmountEnabled) {
            viewBinding.etAmount.inputType = InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            viewBinding.etAmount.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }
}
