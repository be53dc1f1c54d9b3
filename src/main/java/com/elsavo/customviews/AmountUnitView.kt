/*
 * Numeric stepper view that edits either a rupee amount or a unit quantity in one text field, with
 * plus and minus buttons on either side. The plus/minus clicks, the IME done/next action, the back
 * key and losing focus all lead to applyRequiredValidationAndSetAmount. It clamps or rejects the
 * value against minAmount, maxAmount and multiples, shows or hides the error text, then posts
 * setAmount to rewrite the field. isAmountEnabled picks the mode, which changes parsing,
 * formatting and which checks apply, so setAmountEnabled should be called before setAmount.
 * isTextChanged marks edits still waiting for validation.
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
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.databinding.MergeMfAmountViewBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.utils.Utils
import java.util.regex.Pattern
import kotlin.math.roundToLong

class AmountUnitView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    View.OnClickListener, EditTextBackEvent.EditTextImeBackListener {

    private val TAG = ComponentDispatcher.getSimpleClassName(AmountUnitView::class.java)
    private var minAmount = 0.0
    private var maxAmount = 0.0
    private val mContext = context
    private var selectedAmount = 0.0
    private var selectedUnit = 0.0
    /**
     * Last value written by setAmount in either mode; a rejected entry (over max, or not a
     * multiple) puts this value back in the field.
     */
    private var currentAmount = 0.0
    /**
     * Step added or subtracted by the plus and minus buttons, 500 unless setAmountRange changes
     * it.
     */
    private var amountRange = 500
    private var amountCallback: ((amount: Double) -> Unit)? = null
    /**
     * Divisor for amount-mode values, checked with %; with the default 1 any whole rupee value
     * passes.
     */
    private var multiples = 1
    private var isAmountEnabled = false
    /**
     * Set by every text change, including setText calls made by this class, and cleared at the
     * start of each validation, so leaving the field revalidates only when text changed since the
     * last validation.
     */
    private var isTextChanged = false
    /**
     * Captured in init so that setEdit(true) can restore the original background after the
     * disabled drawable was applied.
     */
    private var enabledBackground: Drawable? = null
    /**
     * Maximum number of decimal digits allowed in unit mode; it is put into regex below.
     */
    private val UNITLENGTH = 3

    // Digits with up to UNITLENGTH decimal places, or an empty / lone "." entry
    val regex = "[0-9]+((\\.[0-9]{0,$UNITLENGTH})?)||(\\.)?"
    var pattern: Pattern = Pattern.compile(regex)
    private var _viewBinding: MergeMfAmountViewBinding? = null
    /**
     * Non-null once the init block has inflated the layout; reading it earlier throws.
     */
    private val viewBinding get() = _viewBinding!!

    init {
        // Passes this view as the parent, so the inflated views are attached directly to this
        // FrameLayout.
        _viewBinding = MergeMfAmountViewBinding.inflate(LayoutInflater.from(context), this)
        init()
    }

    private fun init() {
        enabledBackground = viewBinding.amountViewContainer.background
        viewBinding.ivPlus.setOnClickListener(this)
        viewBinding.ivMinus.setOnClickListener(this)
        viewBinding.etAmount.setOnEditTextImeBackListener(this)
        // Returns false so the keyboard's default done/next handling still runs after validation.
        viewBinding.etAmount.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                applyRequiredValidationAndSetAmount(false, amountValue)
            }
            false
        }
        viewBinding.etAmount.setOnFocusChangeListener(View.OnFocusChangeListener { view, b ->
            if (!b) {
                if (isTextChanged) {
                    applyRequiredValidationAndSetAmount(false, amountValue)
                }
            }
            isTextChanged = false

        })

        // isAmountEnabled is still false when the constructor runs, so this always picks decimal
        // input; setAmountEnabled sets the real type later.
        if (isAmountEnabled)
            viewBinding.etAmount.inputType = InputType.TYPE_CLASS_NUMBER
        else viewBinding.etAmount.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

        viewBinding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (isAmountEnabled) {
                    // Amount mode: keep the rupee symbol as the first character
                    if (viewBinding.etAmount.text?.length == 0) {
                        // The text is empty here, so the field becomes just the symbol with the
                        // cursor at 1; the setText re-enters onTextChanged, which then finds the
                        // symbol first and changes nothing.
                        val t = viewBinding.etAmount.text.toString()

                        viewBinding.etAmount.setText("₹$t")
                        viewBinding.etAmount.setSelection(t.length + 1)
                    } else {
                        // For example, selecting all and typing 5 leaves "5", which becomes "₹5"
                        // with the cursor at the end.
                        if (viewBinding.etAmount.text?.length!! > 0 &&
                            viewBinding.etAmount.text?.get(0) != '₹'
                        ) {
                            viewBinding.etAmount.setText("₹" + viewBinding.etAmount.text)
                            viewBinding.etAmount.setSelection(viewBinding.etAmount.text.toString().length)

                        }
                    }
                } else if (!pattern.matcher(viewBinding.etAmount.text.toString().trim())
                        .matches()
                ) {
                    // Unit mode: drop the last typed character if it breaks the allowed format
                    val t = viewBinding.etAmount.text.toString()
                    // Removes only the characters just inserted (start p1, count p3) when that is
                    // less than the whole text; for example, typing 5 at index 5 of "1.234" gives
                    // "1.2345", which fails the pattern, and the field goes back to "1.234". A
                    // change that replaces the whole text drops its last character instead.
                    val s: String =
                        if (p3 in 1 until t.length) t.removeRange(p1, p1 + p3)
                        else t.substring(
                            0,
                            t.length - 1
                        )
                    // This setText re-enters onTextChanged with the offending characters removed, and
                    // that call stops once the text matches the pattern again.
                    viewBinding.etAmount.setText(s)
                    viewBinding.etAmount.setSelection(viewBinding.etAmount.text.toString().length)
                }
                // Also set by the re-entrant setText calls above and by setAmount, not only by
                // typing.
                isTextChanged = true
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
    }

    fun setEdit(value: Boolean) {
        viewBinding.ivPlus.isEnabled = value
        viewBinding.ivMinus.isEnabled = value
        viewBinding.etAmount.isEnabled = value
        if (value) viewBinding.amountViewContainer.background = enabledBackground
        else viewBinding.amountViewContainer.setBackgroundResource(R.drawable.bg_disabled)
    }

    fun setMinAmount(minAmount: Double) {
        this.minAmount = minAmount
    }

    fun setMaxAmount(maxAmount: Double) {
        this.maxAmount = maxAmount
    }

    /**
     * Plus passes true, so a result below minAmount is raised to the minimum without an error;
     * minus passes false and shows the minimum error. With amountRange 500 and 1000 in the field,
     * plus gives 1500.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.iv_plus -> {
                applyRequiredValidationAndSetAmount(true, amountValue + amountRange)
            }
            R.id.iv_minus -> {
                applyRequiredValidationAndSetAmount(false, amountValue - amountRange)
            }
        }
    }

    /**
     * The back key can close the keyboard without a focus change, so this does the same
     * pending-edit check as the focus listener.
     */
    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        if (isTextChanged) {
            applyRequiredValidationAndSetAmount(false, amountValue)
        }
        isTextChanged = false
    }

    /**
     * The callback fires only when the value is accepted unchanged; a value raised to minAmount or
     * replaced by currentAmount is shown but not reported.
     */
    private fun applyRequiredValidationAndSetAmount(isAmountAdded: Boolean, amount: Double) {
        isTextChanged = false
        var validatedAmount = amount
        if (isAmountEnabled) {
            when {
                validatedAmount < minAmount -> {
                    if (!isAmountAdded) {
                        showError(isAmountEnabled)
                    }
                    validatedAmount = minAmount
                }
                // With multiples 100, 1500 passes and 1550 goes to the else branch, which restores
                // currentAmount.
                validatedAmount % multiples == 0.0 -> {
                    // A maxAmount of 0.0 means no upper limit.
                    if (maxAmount != 0.0 && validatedAmount > maxAmount) {
                        showMaxError()
                        validatedAmount = currentAmount
                    } else {
                        hideError()
                        amountCallback?.let {
                            // clearFocus can fire the focus listener above; isTextChanged was
                            // cleared at the start, so it does not revalidate.
                            viewBinding.etAmount.clearFocus()
                            amountCallback!!(validatedAmount)
                        }
                    }
                }
                else -> {
                    showMultiplesError()
                    validatedAmount = currentAmount
                }
            }

        } else {
            // Unit mode has no multiples check; only the min and max bounds apply.
            when {
                validatedAmount < minAmount -> {
                    if (!isAmountAdded) {
                        showError(isAmountEnabled)
                    }
                    validatedAmount = minAmount
                }
                else -> {
                    if (maxAmount != 0.0 && validatedAmount > maxAmount) {
                        showMaxError()
                        validatedAmount = currentAmount
                    } else {
                        hideError()
                        amountCallback?.let {
                            viewBinding.etAmount.clearFocus()
                            amountCallback!!(validatedAmount)
                        }
                    }
                }

            }
        }
        // Posting delays the rewrite until the current key, focus or click event is done; the
        // setText inside setAmount runs the TextWatcher again.
        viewBinding.etAmount.post {
            setAmount(validatedAmount)
            viewBinding.etAmount.setSelection(viewBinding.etAmount.text?.length ?: 0)
        }
    }

    private fun showMaxError() {
        if (isAmountEnabled)
            // The limit in the amount message is rounded to a whole number; the units message
            // shows it unrounded.
            showError(getRupeeFormattedString(maxAmount.roundToLong().toDouble(), R.string.mf_max_amount))
        else showError(getRupeeFormattedString(maxAmount, R.string.mf_max_units))
    }


    private fun getRupeeFormattedString(amount: Double, stringResource: Int): String {
        return if (isAmountEnabled)
            // Amount mode uses the Utils rupee formatting; unit mode uses Double.toString, so 10.0
            // shows as "10.0".
            context.getString(stringResource).format(Utils.getRupeeFormattedString(context, amount))
        else context.getString(stringResource).format(amount.toString())
    }

    private fun showMultiplesError() {
        viewBinding.tvAmountError.text =
            getRupeeFormattedString(multiples.toDouble(), R.string.mf_error_multiples_amount)
        viewBinding.tvAmountError.visibility = View.VISIBLE
    }

    fun showError(errorMessage: String) {
        viewBinding.tvAmountError.text = errorMessage
        viewBinding.tvAmountError.visibility = View.VISIBLE
    }

    fun hideError() {
        viewBinding.tvAmountError.visibility = View.GONE
    }

    /**
     * Public setter that neither validates nor calls the callback; it only records the value and
     * formats the field for the current mode.
     */
    fun setAmount(amount: Double) {
        currentAmount = amount
        if (isAmountEnabled) {
            selectedAmount = amount
            viewBinding.etAmount.setText(
                Utils.getDecimalRupeeFormattedString(
                    mContext,
                    amount
                )
            )
        } else {
            selectedUnit = amount
            viewBinding.etAmount.setText(amount.toString())
        }
    }

    /**
     * The parameter shadows the field; callers pass the field itself.
     */
    private fun showError(isAmountEnabled: Boolean) {
        if (isAmountEnabled) {
            viewBinding.tvAmountError.text =
                getRupeeFormattedString(minAmount.roundToLong().toDouble(), R.string.minimum_amount)
        } else {
            viewBinding.tvAmountError.text =
                getRupeeFormattedString(minAmount, R.string.minimum_units)
        }
        viewBinding.tvAmountError.visibility = View.VISIBLE
    }

    /**
     * Text that does not parse gives 0.0, for example a lone "." in unit mode, while "1." parses
     * as 1.0. In amount mode the text goes through Utils.checkForRupeeSymbol first, and a null
     * result throws.
     */
    val amountValue: Double get() = if (isAmountEnabled) Utils.checkForRupeeSymbol(mContext, viewBinding.etAmount.text.toString())!!.toDoubleOrNull() ?: 0.0 else viewBinding.etAmount.text.toString().toDoubleOrNull() ?: 0.0

    fun getCurrentAmount(): Double {
        return currentAmount
    }

    fun getSelectedUnit(): Double {
        return selectedUnit
    }

    fun getSelectedAmount(): Double {
        return selectedAmount
    }

    fun getAmountRange(): Int {
        return amountRange
    }

    fun setAmountRange(amountRange: Int) {
        this.amountRange = amountRange
    }

    fun setCallback(callback: (amount: Double) -> Unit) {
        this.amountCallback = callback
    }

    /**
     * Amount mode accepts whole digits only; unit mode also allows a decimal point, limited to
     * UNITLENGTH digits by the pattern check.
     */
    fun setAmountEnabled(isAmountEnabled: Boolean) {
        this.isAmountEnabled = isAmountEnabled
        if (isAmountEnabled)
            viewBinding.etAmount.inputType = InputType.TYPE_CLASS_NUMBER
        else viewBinding.etAmount.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    /**
     * Only used in amount mode.
     */
    fun setMultiples(multiples: Int) {
        this.multiples = multiples
    }
}
