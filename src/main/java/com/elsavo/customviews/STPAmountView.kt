/*
 * A FrameLayout that inflates an amount editor with plus and minus buttons and keeps the amount
 * field prefixed with ₹. Typed text is validated when the user presses NEXT or DONE, presses back,
 * or moves focus away after an edit, and whenever a button is tapped. Validation shows the
 * minimum, multiples or maximum error, or hides the error. It then always posts the amount, raised
 * to zero if negative, to the field and to the callback. The isTextChanged flag is shared by the
 * watcher and these triggers, so focus loss and back only revalidate after an edit.
 */
package com.elsavo.customviews

import android.content.Context
import android.text.Editable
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

class STPAmountView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    View.OnClickListener, EditTextBackEvent.EditTextImeBackListener {
    private lateinit var viewBinding: MergeMfAmountViewBinding
    private val TAG = ComponentDispatcher.getSimpleClassName(STPAmountView::class.java)
    private val mContext: Context = context
    private var isTextChanged=false
    /**
     * Zero by default, so any amount of zero or more passes the minimum check.
     */
    private var minAmount: Double = 0.0
    /**
     * Zero means no upper limit; the max check is skipped while it is 0.0.
     */
    private var maxAmount: Double = 0.0
    /**
     * Step added or subtracted by the plus and minus buttons.
     */
    private var amountRange: Int = 500
    /**
     * The amount must divide evenly by this value, or the multiples error is shown.
     */
    private var multiples: Int = 1
    private var currentAmount: Double = 0.0
    /**
     * Receives each amount that applyValidatedAmount posts, even when an error is shown.
     */
    private var amountCallback: ((Double) -> Unit)? = null

    private fun getRupeeFormattedString(amount: Double, resId: Int): String {
        return context.getString(resId).format(Utils.getRupeeFormattedString(context, amount))
    }

    private fun showMinError() {
        showError(getRupeeFormattedString(minAmount, R.string.mf_error_min_amount))
    }

    private fun showMaxError() {
        showError(getRupeeFormattedString(maxAmount, R.string.mf_error_max_amount))
    }

    private fun init() {
        val binding = viewBinding
        binding.ivPlus.setOnClickListener(this)
        binding.ivMinus.setOnClickListener(this)
        binding.etAmount.setOnEditTextImeBackListener(this)

        // Returning false leaves the default IME action handling in place after validation.
        binding.etAmount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                applyRequiredValidationAndSetAmount(getAmountValue())
            }
            false
        }
        binding.etAmount.setOnFocusChangeListener { _, isFocus ->
            if (!isFocus && isTextChanged) {
                applyRequiredValidationAndSetAmount(getAmountValue())
            }
            isTextChanged = false
        }

        binding.etAmount.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Calling setText here fires this watcher again. On that second pass the text already
            // starts with ₹, so neither branch runs and the recursion stops.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Add the ₹ symbol at the beginning of the text
                if(binding.etAmount.text?.isEmpty()==true) {
                    val currentText = binding.etAmount.text.toString()
                    binding.etAmount.setText("₹$currentText")

                    // Move the cursor to the end of the text
                    binding.etAmount.setSelection(binding.etAmount.text.toString().length)
                }else if(binding.etAmount.text!!.isNotEmpty() && binding.etAmount.text?.get(0)!='₹'){
                    binding.etAmount.setText("₹${binding.etAmount.text}")
                    binding.etAmount.setSelection(binding.etAmount.text.toString().length)
                }
                isTextChanged=true
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

    }

    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        if (isTextChanged) {
            applyRequiredValidationAndSetAmount(getAmountValue())
        }
        isTextChanged = false
    }

    fun checkForRupeeSymbol(context: Context?, value: String) =
        if (context == null) "" else {
            if (value.contains(context.getString(R.string.rupee))) {
                // Drops the first character, trims, and strips grouping commas, so "₹1,500"
                // becomes "1500".
                value.substring(1).trim { it <= ' ' }.replace(",", "")
            } else value
        }

    fun showError(errorMessage: String) {
        val binding = viewBinding
        binding.tvAmountError.text = errorMessage
        binding.tvAmountError.visibility = View.VISIBLE
    }

    fun hideError() {
        viewBinding.tvAmountError.visibility = View.GONE
    }

    fun setCallback(callback: (Double) -> Unit) {
        amountCallback = callback
    }

    fun getAmountRange(): Int {
        return amountRange;
    }

    fun setAmountRange(amountRange: Int) {
        this.amountRange = amountRange
    }

    /**
     * Unparseable text, or a null context (which yields an empty string), gives 0.0.
     */
    fun getAmountValue(): Double {
        return checkForRupeeSymbol(
            mContext,
            viewBinding.etAmount.text.toString()
        ).toDoubleOrNull() ?: 0.0
    }

    fun applyRequiredValidationAndSetAmount(amount: Double) {
        var temp = amount
        isTextChanged = false
        // Only the stored value is clamped. With a range of 500, a minus tap at 200 gives -300,
        // which fails the minimum check but still stores 0.
        if (amount < 0) temp = 0.0

        if (amount < minAmount) {
            showMinError()
        } else if (amount % multiples != 0.0) {
            showError(getRupeeFormattedString(multiples.toDouble(), R.string.mf_error_multiples_amount))
        } else if (maxAmount != 0.0 && amount > maxAmount) {
            showMaxError()
        } else {
            hideError()
            isTextChanged = false
            viewBinding.etAmount.clearFocus()
        }
        // Runs whichever branch above was taken, so an invalid amount is still written back and
        // reported.
        applyValidatedAmount(temp)
    }

    private fun applyValidatedAmount(value: Double) {
        val binding = viewBinding
        // Deferred to the field's message queue so it runs after the current listener or click
        // returns; the cursor is then moved to the end of the reformatted text.
        binding.etAmount.post {
            setAmount(value)
            binding.etAmount.setSelection(binding.etAmount.text?.length ?: 0)
            amountCallback?.invoke(value)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_plus -> {
                applyRequiredValidationAndSetAmount(getAmountValue() + amountRange)
            }
            R.id.iv_minus -> {
                applyRequiredValidationAndSetAmount(getAmountValue() - amountRange)
            }
        }
    }

    fun getMinAmount(): Double {
        return minAmount
    }

    fun setMinAmount(minAmount: Double) {
        this.minAmount = minAmount
    }

    fun getMaxAmount(): Double {
        return maxAmount
    }

    fun setMaxAmount(maxAmount: Double) {
        this.maxAmount = maxAmount
    }

    fun getMultiples(): Int {
        return multiples
    }

    fun setMultiples(multiples: Int) {
        this.multiples = multiples
    }

    fun getAmount() = currentAmount

    fun setAmount(value: Double) {
        currentAmount = value
        // Writes formatted text, which passes through the ₹ watcher above.
        viewBinding.etAmount.setText(Utils.getDecimalRupeeFormattedString(mContext, value))
    }

    /**
     * Declared last, so every property initializer above has already run before init() attaches
     * the listeners.
     */
    init {
        if (!this::viewBinding.isInitialized) {
            val inflater = LayoutInflater.from(context)
            // Inflates the layout and attaches it directly to this view.
            val binding = MergeMfAmountViewBinding.inflate(inflater, this)
            this.viewBinding = binding
            init()
        }
    }
}
