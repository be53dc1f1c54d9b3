/*
 * Provides an input field for either a rupee amount or a whole-number percentage, changed by
 * typing or by plus and minus buttons, checked against a minimum, an optional maximum and (for
 * rupees) a multiple, and reported to a callback when accepted. A text watcher keeps the rupee
 * prefix or caps percentages at 100 and marks the field as edited. A keyboard action, focus loss,
 * keyboard back or a button click reads amountValue and passes it to
 * applyRequiredValidationAndSetAmount. That method shows or hides the error, picks the final
 * value, may invoke the callback, then posts setAmount to rewrite the field.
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
import com.elsavo.databinding.MergeMfAmountViewBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import java.util.regex.Pattern
import kotlin.math.roundToLong

class AmountPercentageView : FrameLayout, View.OnClickListener, EditTextBackEvent.EditTextImeBackListener {
    private var _viewBinding: MergeMfAmountViewBinding? = null
    /**
     * Throws if the binding is null; the constructor assigns it before init, so members used after
     * construction can rely on it.
     */
    private val viewBinding get() = _viewBinding!!
    private var amountCallback: ((Double) -> Unit)? = null

    private val mContext: Context
    /**
     * Step used by the plus and minus buttons, for example 1000 with plus becomes 1500.
     */
    var amountRange = 500
    /**
     * Rupee amounts must satisfy amount % multiples == 0; the default 1 accepts any whole amount.
     */
    private var multiples = 1
    /**
     * Zero means no upper limit, because validation only checks the maximum when it is non-zero.
     */
    private var maxAmount: Double = 0.0
    var minAmount: Double = 0.0
    private val unitLength = 3
    /**
     * Set by the text watcher after every change, programmatic ones included, and cleared by
     * keyboard action, focus change and keyboard back; it decides whether focus loss or back
     * triggers validation.
     */
    private var isTextChanged: Boolean = false

    /**
     * With unitLength 3 a full match accepts "12.345" but not "12.3456".
     */
    val regex =
        "[0-9]+((\\.[0-9]{0,$unitLength})?)||(\\.)?" // Limits the number of digits after the decimal point

    var pattern: Pattern = Pattern.compile(regex)

    private var isPercentageEnabled = false

    var selectedAmount: Double = 0.0
        /**
         * Stored only by rupee-mode setAmount; a stored 0.0 reads back as 500.0, so callers never
         * see zero.
         */
        private set
        get() = if (field == 0.0) 500.0 else field

    /**
     * Last value written by setAmount; validation falls back to it when a value breaks the maximum
     * or multiple rule.
     */
    var currentAmount = 0.0
        private set
    var selectedPercentage: Double = 0.00


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        val inflater = LayoutInflater.from(context)
        _viewBinding = MergeMfAmountViewBinding.inflate(inflater, this)
        init()
    }

    /**
     * Percentage text is parsed as an integer after dropping a trailing "%", so "45%" gives 45.0
     * while "12.5" or empty text gives 0.0; rupee text is parsed as a double with 0.0 on failure,
     * and the !! throws if the helper returns null.
     */
    val amountValue: Double
        get() {
            val amount = if (isPercentageEnabled) {
                removePercentageIfExists(viewBinding.etAmount.text.toString()).toIntOrNull()
                    ?.toDouble() ?: 0.00
            } else {
                val value = Utils.checkForRupeeSymbol(mContext, viewBinding.etAmount.text.toString())!!
                value.toDoubleOrNull() ?: 0.0
            }
            return amount
        }

    // Function to remove the "%" symbol if it exists
    private fun removePercentageIfExists(input: String): String {
        return if (input.endsWith("%")) {
            input.dropLast(1) // Remove the last character if it's "%"
        } else {
            input // Return the input as is if it doesn't end with "%"
        }
    }

    /**
     * Runs from the constructor while isPercentageEnabled is still false, so this always installs
     * decimal input; setPercentageEnabled switches it later.
     */
    private fun init() {
        val binding = viewBinding
        binding.ivPlus.setOnClickListener(this)
        binding.ivMinus.setOnClickListener(this)
        binding.etAmount.setOnEditTextImeBackListener(this)
        // Returning false leaves the editor's default handling of the action in place.
        binding.etAmount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                // Cleared before validating so the clearFocus inside validation reaches the focus
                // listener with the flag already false and does not validate a second time.
                isTextChanged = false
                applyRequiredValidationAndSetAmount(false, amountValue)
            }
            false
        }
        binding.etAmount.setOnFocusChangeListener { _, hasFocus ->
            if (isPercentageEnabled) {
                if (hasFocus) {
                    // Strip the "%" suffix while the user is editing
                    val textValue = binding.etAmount.text.toString()
                    // This setText fires the watcher and sets isTextChanged, which the reset at
                    // the end of the listener undoes so only real edits count.
                    if (textValue.endsWith("%")) {
                        binding.etAmount.setText(textValue.removeSuffix("%"))
                        binding.etAmount.setSelection(binding.etAmount.text?.length ?: 0)
                    }
                } else if (!hasFocus && isTextChanged) {
                    applyRequiredValidationAndSetAmount(false, amountValue)
                }
            }
            // Rupee mode validates on focus loss only after an edit.
            if (!isPercentageEnabled && !hasFocus && isTextChanged) {
                applyRequiredValidationAndSetAmount(false, amountValue)
            }
            isTextChanged = false
        }
        if (isPercentageEnabled) {
            binding.etAmount.setInputType(InputType.TYPE_CLASS_NUMBER)
        } else {
            binding.etAmount.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        }

        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    if (isPercentageEnabled) {
                        val textValue = binding.etAmount.text?.toString()

                        if (textValue != null) {
                            // Empty or non-numeric text falls back to 5, which is not above 100,
                            // so the text is left alone.
                            val amount = textValue.toIntOrNull() ?: 5
                            val cleanedAmount = textValue

                            if (amount > 100) {
                                // Setting text here re-enters the watcher; the second pass sees
                                // 100, which is not above the cap, and stops.
                                binding.etAmount.setText("100")
                                binding.etAmount.setSelection(binding.etAmount.text?.length ?: 0)
                            } else if (textValue != cleanedAmount) {
                                binding.etAmount.setText("$cleanedAmount%")
                                binding.etAmount.setSelection(cleanedAmount.length)
                            }
                        }
                    } else {
                        // An emptied field becomes just "₹", keeping the prefix; the re-entered
                        // watcher then sees a leading ₹ and stops.
                        if (binding.etAmount.text?.length == 0) {
                            val amount = binding.etAmount.text?.toString()
                            binding.etAmount.setText("₹$amount")
                            binding.etAmount.setSelection(binding.etAmount.text?.length ?: 0)
                        } else if (binding.etAmount.text?.length!! > 0) {
                            // For example "500" without a prefix becomes "₹500" with the cursor
                            // moved to the end.
                            if (binding.etAmount.text?.get(0) != '₹') {
                                binding.etAmount.setText("₹" + binding.etAmount.text)
                                binding.etAmount.setSelection(binding.etAmount.text.toString().length)
                            }
                        }
                    }
                    isTextChanged = true
                } catch (e: Exception) {
                    CrashlyticsUtils.logHandledException(e)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }


    /**
     * Percentage values are truncated for display, so 12.7 shows as 12; both branches go through
     * the watcher and set isTextChanged.
     */
    fun setAmount(amount: Double) {
        currentAmount = amount
        if (isPercentageEnabled) {
            selectedPercentage = amount
            val amountText = context.getString(R.string.amount_with_percentage, amount.toInt())
            viewBinding.etAmount.setText(amountText)
        } else {
            selectedAmount = amount
            viewBinding.etAmount.setText(
                Utils.getDecimalRupeeFormattedString(
                    mContext,
                    amount
                )
            )
        }
    }

    /**
     * Stores its argument as maxAmount.
     */
    fun setMaxAmount(minAmount: Double) {
        maxAmount = minAmount
    }

    fun setMultiples(multiples: Int) {
        this.multiples = multiples
    }

    fun hideError() {
        viewBinding.tvAmountError.visibility = View.GONE
    }

    fun setCallback(callback: ((Double) -> Unit)) {
        amountCallback = callback
    }

    /**
     * Changes only the mode and input type without rewriting the text, so call it before setAmount
     * to get the matching format.
     */
    fun setPercentageEnabled(isPercentageEnabled: Boolean) {
        this.isPercentageEnabled = isPercentageEnabled

        if (isPercentageEnabled) {
            viewBinding.etAmount.setInputType(InputType.TYPE_CLASS_NUMBER)
        } else {
            viewBinding.etAmount.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        }
    }

    /**
     * The minimum is rounded to the nearest whole number for the message, for example 99.6 shows
     * as 100.
     */
    private fun showError(isPercentageEnabled: Boolean) {
        val binding = viewBinding

        if (isPercentageEnabled) {
            binding.tvAmountError.text =
                String.format(
                    context.getString(R.string.mf_error_min_percentage),
                    minAmount.roundToLong().toDouble().toInt()
                )
        } else {
            binding.tvAmountError.text = getRupeeFormattedString(
                minAmount.roundToLong().toDouble(),
                R.string.mf_error_min_amount
            )
        }
        binding.tvAmountError.visibility = View.VISIBLE
    }

    fun showError(errorMessage: String) {
        viewBinding.tvAmountError.text = errorMessage
        viewBinding.tvAmountError.visibility = View.VISIBLE
    }

    private fun showMaxError() {
        if (isPercentageEnabled) {
            viewBinding.tvAmountError.text = String.format(
                context.getString(R.string.mf_error_max_percentage),
                maxAmount.roundToLong().toDouble().toInt()
            )
            viewBinding.tvAmountError.visible()
        } else {
            showError(
                getRupeeFormattedString(
                    maxAmount.roundToLong().toDouble(),
                    R.string.mf_error_max_amount
                )
            )
        }
    }

    private fun showMultiplesError() {
        if (isPercentageEnabled) {
            val binding = viewBinding
            // In percentage mode the helper passes the plain double text, so multiples 5 appears
            // as "5.0".
            binding.tvAmountError.text = getRupeeFormattedString(
                multiples.toDouble(),
                R.string.mf_error_multiples_percentage
            )
            binding.tvAmountError.visibility = View.VISIBLE
        } else {
            val binding = viewBinding
            binding.tvAmountError.text = getRupeeFormattedString(
                multiples.toDouble(),
                R.string.mf_error_multiples_amount
            )
            binding.tvAmountError.visibility = View.VISIBLE
        }
    }

    /**
     * The placeholder always receives a string, plain in percentage mode and rupee-formatted
     * otherwise.
     */
    private fun getRupeeFormattedString(amount: Double, resId_: Int): String {
        return if (isPercentageEnabled) {
            String.format(context.getString(resId_), amount.toString())
        } else {
            String.format(context.getString(resId_), Utils.getRupeeFormattedString(context, amount))
        }
    }


    /**
     * Rules are checked in order: minimum, then multiple (rupees only), then maximum. With minimum
     * 500, multiple 100, maximum 10000 and current 1000: 300 shows an error and becomes 500, 1050
     * shows an error and reverts to 1000, 12000 shows an error and reverts to 1000, and 2000 is
     * passed to the callback. Clamped or reverted values never reach the callback.
     */
    private fun applyRequiredValidationAndSetAmount(isPlusClicked: Boolean, amount_: Double) {
        hideError()
        var amount = amount_

        if (isPercentageEnabled) {

            if (amount < minAmount) {
                // A plus click that is still below the minimum raises the value to it without an
                // error; typing and minus show one.
                if (!isPlusClicked) {
                    showError(isPercentageEnabled)
                }
                amount = minAmount
            } else if (maxAmount != 0.0 && amount > maxAmount) {
                showMaxError()
                amount = currentAmount
            } else {
                hideError()
                // Focus is cleared and the callback invoked only when a callback is set.
                if (amountCallback != null) {
                    // If the field is still focused, clearing focus runs the focus listener. The
                    // keyboard action has already cleared isTextChanged, so it does not validate
                    // again.
                    viewBinding.etAmount.clearFocus()
                    amountCallback?.invoke(amount)
                }
            }
        } else {
            if (amount < minAmount) {
                if (!isPlusClicked) {
                    showError(isPercentageEnabled)

                }
                amount = minAmount
            } else if (amount % multiples != 0.0) {
                showMultiplesError()
                amount = currentAmount
            } else if (maxAmount != 0.0 && amount > maxAmount) {
                showMaxError()
                amount = currentAmount
            } else {
                hideError()
                if (amountCallback != null) {
                    viewBinding.etAmount.clearFocus()
                    amountCallback?.invoke(amount)
                }
            }
        }

        // Posted so the rewrite runs after the current event; setAmount updates currentAmount and
        // the selected value, and the cursor then moves to the end.
        viewBinding.etAmount.post {
            setAmount(amount)
            viewBinding.etAmount.setSelection(viewBinding.etAmount.text?.length ?: 0)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Plus adds amountRange to the parsed field value, minus subtracts it; other views are
            // ignored.
            R.id.iv_plus -> applyRequiredValidationAndSetAmount(true, amountValue + amountRange)
            R.id.iv_minus -> applyRequiredValidationAndSetAmount(false, amountValue - amountRange)
        }

    }

    /**
     * Called when the keyboard is dismissed with back; an edited value is validated, then the edit
     * flag is reset.
     */
    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        if (isTextChanged) {
            applyRequiredValidationAndSetAmount(false, amountValue)
        }
        isTextChanged = false
    }
}
