/*
 * A whole-number stepper widget: a text field with plus and minus buttons edits an installment
 * count, checks it against a minimum and an optional maximum, shows an error text, and reports the
 * value with an error flag to one callback. Button taps clamp the value into range before
 * reporting it. Typed values are checked on IME Next/Done, on focus loss after an edit, on IME
 * back after an edit, or when the keyboard closes while the field is focused, and they are
 * reported unclamped. The isTextChanged flag is shared by these paths and cleared after each
 * keyboard commit. The keyboard listener is built in init but registered only while the view is
 * attached.
 */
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
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.databinding.MergeMfAmountViewBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.utils.CrashlyticsUtils

class MonthlyAmountView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), View.OnClickListener, EditTextBackEvent.EditTextImeBackListener {
    private val TAG = ComponentDispatcher.getSimpleClassName(MonthlyAmountView::class.java)
    private var amountCallback: ((amount: Int, isError: Boolean) -> Unit)? = null
    private val mContext = context
    private var minMonth = 1
    /**
     * A value of 0 turns off the upper bound in both validation methods.
     */
    private var maxMonth = 30
    private var currentMonth = 1
    /**
     * Step that the plus and minus buttons add or subtract; callers may change it.
     */
    var amountRange = 1
    private var multiples = 1
    private lateinit var viewBinding: MergeMfAmountViewBinding
    /**
     * Set by every text change, including the programmatic setText in setAmount.
     */
    private var isTextChanged = false
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        if (!this::viewBinding.isInitialized) {
            // Inflates the merge layout directly into this FrameLayout, then wires the listeners
            // once.
            viewBinding = MergeMfAmountViewBinding.inflate(LayoutInflater.from(context), this)
            init()
        }
    }

    private fun init() {
        setupKeyboardVisibilityListener()
        viewBinding.ivPlus.setOnClickListener(this)
        viewBinding.ivMinus.setOnClickListener(this)
        viewBinding.etAmount.setOnEditTextImeBackListener(this)
        viewBinding.etAmount.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                applyRequiredValidationAndSetAmountWithKeyboard(getAmountValue())
            }
            // Returning false lets the default IME action still run after validation.
            return@setOnEditorActionListener false
        }
        viewBinding.etAmount.setOnFocusChangeListener { view, hasFocus ->
            if(!hasFocus && isTextChanged){
                applyRequiredValidationAndSetAmountWithKeyboard(getAmountValue())
            }
            // Cleared on any focus change, whether focus is gained or lost.
            isTextChanged = false
        }
        viewBinding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isTextChanged = true
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun setupKeyboardVisibilityListener() {
        // Captured by the listener lambda, so it keeps the last known keyboard state between
        // layout passes.
        var isKeyboardVisible = false

        val rootView = this.rootView
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.rootView.height
            val keypadHeight = screenHeight - rect.bottom

            // Example: with a 2000 px height and rect.bottom at 1400, keypadHeight is 600, which
            // is above 300, so the keyboard counts as visible; only a change of state triggers
            // work.
            val isNowVisible = keypadHeight > screenHeight * 0.15 // 15% threshold
            if (isNowVisible != isKeyboardVisible) {
                isKeyboardVisible = isNowVisible

                if (!isNowVisible) {
                    // Keyboard hidden
                    if (viewBinding.etAmount.isFocused) {
                        applyRequiredValidationAndSetAmountWithKeyboard(getAmountValue())
                    }

                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Added on attach and removed on detach, so the observer holds the listener only while the
        // view is in a window.
        keyboardLayoutListener?.let { viewTreeObserver.addOnGlobalLayoutListener(it) }
    }

    override fun onDetachedFromWindow() {
        keyboardLayoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        super.onDetachedFromWindow()
    }

    /**
     * Clamps the value. Example: with min 1 and max 30, plus at 30 gives 31, which shows the max
     * error, keeps 30, and reports (30, true).
     */
    private fun applyRequiredValidationAndSetAmount(enteredMonth: Int) {
        var month = enteredMonth
        if (month < minMonth) {
            showError()
            month = minMonth
        } else if (maxMonth != 0 && month > maxMonth) {
            showMaxError()
            month = maxMonth
        } else {
            hideError()
        }
        amountCallback?.let {
            viewBinding.etAmount.clearFocus()
            // The error flag is read from the visibility that the branch above has just set.
            it(month, viewBinding.tvAmountError.visibility == View.VISIBLE)
        }
        // Posting defers the text rewrite until the current event is done; the cursor then moves
        // to the end.
        viewBinding.etAmount.post {
            setAmount(month)
            viewBinding.etAmount.setSelection(
                viewBinding.etAmount.text?.length ?: 0
            )
        }
    }

    /**
     * Unlike the clamping variant, an out-of-range entry is kept as typed. For example, 45 with
     * max 30 is reported as (45, true) and rewritten as 45.
     */
    private fun applyRequiredValidationAndSetAmountWithKeyboard(enteredMonth: Int) {
        val month = enteredMonth
        if (month < minMonth) {
            showError()
        } else if (maxMonth != 0 && month > maxMonth) {
            showMaxError()
        } else {
            hideError()
        }
        isTextChanged = false
        amountCallback?.let {
            viewBinding.etAmount.clearFocus()
            it(month, viewBinding.tvAmountError.visibility == View.VISIBLE)
        }
        viewBinding.etAmount.post {
            setAmount(month)
            viewBinding.etAmount.setSelection(
                viewBinding.etAmount.text?.length ?: 0
            )
        }
    }

    fun setAmount(amount: Int) {
        currentMonth = amount
        viewBinding.etAmount.setText(amount.toString())
    }

    fun getAmountValue(): Int {
        // Empty or non-numeric text yields 0 after logging. With a minimum of 1, this 0 then shows
        // the minimum error.
        return try {
            viewBinding.etAmount.text.toString().toInt()
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
            0
        }
    }

    fun setMultiples(multiples: Int) {
        this.multiples = multiples
    }

    fun setMinAmount(amount: Int) {
        minMonth = amount
    }

    fun setMaxAmount(amount: Int) {
        maxMonth = amount
    }

    fun setCallback(callback: (amount: Int, isError: Boolean) -> Unit) {
        this.amountCallback = callback
    }

    /**
     * Public overload for messages from outside the widget; the no-argument overload builds the
     * minimum message.
     */
    fun showError(message: String) {
        viewBinding.tvAmountError.text = message
        viewBinding.tvAmountError.visibility = View.VISIBLE
    }

    private fun showError() {
        viewBinding.tvAmountError.text = String.format(
            "Sorry, the minimum number of installments that can be skipped is %d",
            minMonth
        )
        viewBinding.tvAmountError.visibility = View.VISIBLE
    }

    private fun showMaxError() {
        showError(
            String.format(
                "Sorry, the maximum number of installments that can be skipped is %d",
                maxMonth
            )
        )
    }

    fun hideError() {
        viewBinding.tvAmountError.visibility = View.GONE
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_plus -> {
                // Uses the current text, so unparseable text plus the step starts from 0.
                applyRequiredValidationAndSetAmount(getAmountValue() + amountRange)
            }

            R.id.iv_minus -> {
                applyRequiredValidationAndSetAmount(getAmountValue() - amountRange)
            }
        }
    }

    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        // Commits only if the text was edited since the last commit.
        if (isTextChanged)
            applyRequiredValidationAndSetAmountWithKeyboard(getAmountValue())
        isTextChanged = false
    }
}
