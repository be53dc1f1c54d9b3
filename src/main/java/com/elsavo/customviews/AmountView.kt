package com.elsavo.customviews

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.databinding.MergeMfAmountViewBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.mutualfund.utils.appendRupees
import com.elsavo.mutualfund.utils.capitalizeFirstLetter
import com.elsavo.mutualfund.utils.numberToWordsIndian
import com.elsavo.utils.Utils

/**
 * Amount input whose plus and minus buttons step by amountRange. Every commit is checked against
 * minAmount, multiples and maxAmount, and the callback receives only amounts that pass all three.
 */
class AmountView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener,
    EditTextBackEvent.EditTextImeBackListener {
    private val TAG = ComponentDispatcher.getSimpleClassName(AmountView::class.java)

    private val mContext: Context = context
    private lateinit var viewBinding: MergeMfAmountViewBinding
    private lateinit var amountCallback: (Double) -> Unit
    /**
     * Step added or subtracted by the plus and minus buttons.
     */
    var amountRange: Int = 500
    private var currentAmount = 0.0
    var multiples = 1
    var minAmount = 0.0
    var maxAmount = 0.0
    private var isTextChanged = false
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * When false, the text watcher leaves the words line alone, but setAmount still rewrites its
     * text.
     */
    var isAmountWordTextVisible = false
        set(value) {
            field = value
            viewBinding.tvAmountWordValue.isVisible = value
        }

    init {
        if (!this::viewBinding.isInitialized) {
            viewBinding = MergeMfAmountViewBinding.inflate(LayoutInflater.from(context), this)
            init()
        }
    }

    private fun init() {
        setupKeyboardVisibilityListener()
        viewBinding.ivPlus.setOnClickListener(this)
        viewBinding.ivMinus.setOnClickListener(this)
        viewBinding.etAmount.setOnEditTextImeBackListener(this)
        viewBinding.etAmount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                applyRequiredValidationAndSetAmount(getAmountValue())
            }
            false
        }
        viewBinding.etAmount.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && isTextChanged) {
                applyRequiredValidationAndSetAmount(getAmountValue())
            }
            isTextChanged = false
        }
        viewBinding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(string: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field becomes "₹", so the field is never empty and always starts with
                // the symbol.
                if (viewBinding.etAmount.text?.isEmpty() == true) {
                    val getString = viewBinding.etAmount.text.toString()
                    // setText fires this watcher again. On that pass the text already starts with
                    // "₹", so neither branch runs and the recursion stops.
                    viewBinding.etAmount.setText("₹$getString")
                    // setText moves the cursor to the start, so put it back at the end.
                    viewBinding.etAmount.setSelection(viewBinding.etAmount.text.toString().length)
                } else if (viewBinding.etAmount.text!!.isNotEmpty() && (viewBinding.etAmount.text == null || viewBinding.etAmount.text!![0] != '₹')) {
                    viewBinding.etAmount.setText("₹" + viewBinding.etAmount.text)
                    viewBinding.etAmount.setSelection(viewBinding.etAmount.text.toString().length)
                }
                // Programmatic setText also lands here, so setAmount marks the text as changed
                // too.
                isTextChanged = true
                if (isAmountWordTextVisible) {
                    if (containsNumber(viewBinding.etAmount.text.toString())) {
                        viewBinding.tvAmountWordValue.visibility = View.VISIBLE
                        // The fraction is dropped and other non-digits are stripped before
                        // converting, so "₹1,500.50" is read as 1500.
                        viewBinding.tvAmountWordValue.text = numberToWordsIndian(extractNumber(viewBinding.etAmount.text.toString()).toLongOrNull() ?: 0L).appendRupees().capitalizeFirstLetter()
                    } else {
                        viewBinding.tvAmountWordValue.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Validates the entered amount when the keyboard closes while the amount field has focus
     */
    private fun setupKeyboardVisibilityListener() {
        var isKeyboardVisible = false
        val rootView = rootView
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val screenHeight = rootView.rootView.height
            // For example, a 2000 px screen with a visible bottom of 1200 gives 800 px, above the
            // 300 px threshold, so the keyboard counts as open.
            val keypadHeight = screenHeight - r.bottom
            val currentVisible = keypadHeight > screenHeight * 0.15 // keyboard counts as open above 15% of the screen height
            // Global layout fires often, so act only when the open or closed state flips.
            if (currentVisible != isKeyboardVisible) {
                isKeyboardVisible = currentVisible
                if (!currentVisible && viewBinding.etAmount.isFocused) {
                    applyRequiredValidationAndSetAmount(getAmountValue())
                }
            }
        }
        keyboardLayoutListener = listener
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        keyboardLayoutListener?.let {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
            viewTreeObserver.addOnGlobalLayoutListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        keyboardLayoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        super.onDetachedFromWindow()
    }

    /**
     * Set Any Value to amount and set it on UI
     */
    fun setAmount(amount: Double) {
        this.currentAmount = amount
        // This setText passes through the text watcher, which re-adds "₹" if missing and refreshes
        // the words.
        viewBinding.etAmount.setText(Utils.getDecimalRupeeFormattedString(mContext, amount))
        viewBinding.tvAmountWordValue.text = numberToWordsIndian(currentAmount.toLong()).appendRupees().capitalizeFirstLetter()
    }

    /**
     * Return Amount Value in Double without currency symbol
     */
    fun getAmountValue(): Double {
        val stringWithoutRupeeSymbol = Utils.checkForRupeeSymbol(mContext, viewBinding.etAmount.text.toString())
        // Blank or non-numeric text, including a lone "₹", reads as 0.0 and so fails the minimum
        // check whenever minAmount is positive.
        return stringWithoutRupeeSymbol!!.toDoubleOrNull() ?: 0.0
    }

    /**
     * Set Callback to be able to receive validated amount
     */
    fun setCallback(callback: (Double) -> Unit) {
        this.amountCallback = callback
    }

    /**
     * Returns Amount smartly formatted with prefix
     * @param amount amount value in bare format
     * @param resId string resource containing String format i.e %s
     */
    fun getRupeeFormattedString(amount: Double, resId: Int): String {
        // resId must hold one %s placeholder, which receives the formatted amount.
        return context.getString(resId).format(Utils.getRupeeFormattedString(context, amount))
    }

    /**
     * Shows passed error
     * @param errorMessage string containing error message
     */
    fun showError(errorMessage: String) {
        viewBinding.tvAmountError.text = errorMessage
        viewBinding.tvAmountError.visibility = View.VISIBLE
    }

    /**
     * Shows default error saved in string resource
     */
    private fun showError() {
        viewBinding.tvAmountError.text = getRupeeFormattedString(minAmount, R.string.mf_error_min_amount)
        viewBinding.tvAmountError.visibility = View.VISIBLE
    }
    
    fun containsNumber(text: String): Boolean {
        return text.contains(Regex("\\d"))
    }

    fun extractNumber(input: String): String {
        return input.substringBefore('.').replace(Regex("[^\\d]"), "")
    }

    /**
     * Shows Error related to max amount
     * Availability is dependent to [maxAmount] value
     * Message is saved in string resource
     */
    private fun showMaxError() {
        showError(getRupeeFormattedString(maxAmount, R.string.mf_error_max_amount))
    }

    /**
     * Shows Error related to multiples
     * Availability is dependent to [multiples] value
     * Message is saved in string resource
     */
    private fun showMultiplesError() {
        viewBinding.tvAmountError.text = getRupeeFormattedString(multiples.toDouble(), R.string.mf_error_multiples_amount)
        viewBinding.tvAmountError.visibility = View.VISIBLE
    }

    /**
     * Hides visible error
     */
    fun hideError() {
        viewBinding.tvAmountError.visibility = View.GONE
    }

    /**
     * Apply Required Validation for amount before firing callback
     */
    private fun applyRequiredValidationAndSetAmount(amount: Double) {
        var validatedAmount = amount
        // Rules are checked in this order, and only the first failure is shown. Below the minimum
        // snaps to minAmount. A multiples or maximum failure reverts to the last amount set.
        when {
            amount < minAmount -> {
                showError()
                validatedAmount = minAmount
            }
            // For example, with multiples 100, an amount of 1250 leaves 50 and is rejected. If
            // multiples is 0 the remainder is NaN, so every amount at or above the minimum fails
            // here.
            amount % multiples != 0.0 -> {
                showMultiplesError()
                validatedAmount = currentAmount
            }
            //if maxAmount is 0, it will be ignored
            maxAmount != 0.0 && amount > maxAmount -> {
                showMaxError()
                validatedAmount = currentAmount
            }
            //passes all validations, fire callback
            else -> {
                hideError()
                // A valid amount is reported only when a callback has been set. Focus is cleared
                // before the callback runs.
                if (this::amountCallback.isInitialized) {
                    isTextChanged = false
                    viewBinding.etAmount.clearFocus()
                    amountCallback.invoke(validatedAmount)
                }
            }
        }
        with(viewBinding.etAmount) {
            // Deferred so the field is rewritten after the current key, focus or click handling
            // finishes. The formatted text is written back even when the amount is valid.
            post {
                setAmount(validatedAmount)
                setSelection(text?.length ?: 0)
            }
        }
    }

    /**
     * Listens for All Clicks Associated with this View
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_plus -> {
                // Steps start from the text currently in the field, not from currentAmount.
                // Stepping below the minimum snaps to minAmount.
                applyRequiredValidationAndSetAmount(getAmountValue() + amountRange)
            }
            R.id.iv_minus -> {
                applyRequiredValidationAndSetAmount(getAmountValue() - amountRange)
            }
        }
    }

    override fun onImeBack(ctrl: EditTextBackEvent, text: String) { //calling validation
        // Closing the keyboard with back validates only if the text changed since the flag was
        // last cleared.
        if (isTextChanged) {
            applyRequiredValidationAndSetAmount(getAmountValue())
        }
        isTextChanged = false
    }

    /**
     * Enables disables entire View, mostly used while edit / read-only functionality
     * @param value boolean value telling view to be editable or not
     * @param isFromCurrentSIP boolean value telling view to when selected as current sip amount should be disabled or not
     */
    fun setEdit(value: Boolean, isFromCurrentSIP: Boolean) {
        viewBinding.ivPlus.isEnabled = value
        viewBinding.ivMinus.isEnabled = value
        viewBinding.etAmount.isEnabled = value
        // The disabled background is never reset here, even when the view is enabled again.
        if (isFromCurrentSIP) {
            viewBinding.amountViewContainer.setBackgroundResource(R.drawable.bg_disabled)
        }
    }
}
