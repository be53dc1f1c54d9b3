/*
 * A custom amount field for the STP edit screen: a rupee-prefixed text box with plus and minus
 * buttons that step by amountRange. Every commit path goes through
 * applyRequiredValidationAndSetAmount, which clamps negatives to zero, reformats the text through
 * setAmount and reports the value to the function passed to setCallback. These paths are the
 * buttons, IME Next or Done, IME back after typing, and the keyboard closing while the field has
 * focus. The text watcher and the back and focus handlers share isTextChanged, so the handlers
 * commit only after an edit. A global layout listener compares the window's visible height with
 * the root height to notice when the keyboard hides.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.customview

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import com.fiadvisor.R
import com.elsavo.databinding.MergeMfAmountViewBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.Utils

class STPEditAmountView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet),
    View.OnClickListener, EditTextBackEvent.EditTextImeBackListener{

    private lateinit var viewBinding: MergeMfAmountViewBinding

    private val mContext = context
    /**
     * This is set by setCallback, and applyRequiredValidationAndSetAmount skips it while it is
     * unset.
     */
    private lateinit var amountCallback : (Double) -> Unit
    private lateinit var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * This holds the last value passed to setAmount, not what the user is typing: amount exposes
     * this, while amountValue parses the live text.
     */
    private var currentAmount : Double = 0.0
    internal var isTextChanged = false

    /**
     * This is the step for the plus and minus buttons; for example, 300 minus 500 gives -200,
     * which the validation clamps to 0.
     */
    var amountRange: Int = 500

    init {
        if (!::viewBinding.isInitialized) {
            viewBinding = MergeMfAmountViewBinding.inflate(LayoutInflater.from(context), this)
            init()
        }
    }
    private fun init() = with(viewBinding){
        setupKeyboardVisibilityListener()
        ivPlus.setOnClickListener(this@STPEditAmountView)
        ivMinus.setOnClickListener(this@STPEditAmountView)
        etAmount.setOnEditTextImeBackListener(this@STPEditAmountView)
        etAmount.setOnEditorActionListener(this@STPEditAmountView::onEditorAction )

        etAmount.setOnFocusChangeListener(this@STPEditAmountView::onFocusChanged)

        // The watcher keeps a rupee sign at the start: an emptied field becomes the sign alone,
        // and text without the sign gets it prepended, with the cursor moved to the end. The
        // setText call re-enters this watcher, which then finds the prefix and stops. Every
        // change, including those made by setAmount, sets isTextChanged.
        etAmount.addTextChangedListener(object  : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (etAmount.text?.length == 0){
                    val input = "${etAmount.text}"
                    etAmount.setText("\u20b9".plus(input))
                    etAmount.setSelection("${etAmount.text}".length)
                } else {
                    if (etAmount.text?.length!! > 0 && etAmount.text?.get(0) != '\u20b9') {
                        etAmount.setText("\u20b9" + etAmount.text)
                        etAmount.setSelection("${etAmount.text}".length)
                    }
                }
                isTextChanged = true
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupKeyboardVisibilityListener() {
        var isKeyboardVisible = false
        val windowRootView = rootView
        val windowViewTreeObserver = windowRootView.viewTreeObserver
        // isKeyboardVisible lives in this closure, so only a change between shown and hidden acts.
        // The keyboard counts as shown when the part of the root hidden below the visible frame is
        // larger than KEYBOARD_HEIGHT_RATIO times the root height.
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            windowRootView.apply {
                val rect = Rect()
                getWindowVisibleDisplayFrame(rect)
                val screenHeight = this.rootView.height
                val keypadHeight: Int = screenHeight - rect.bottom
                val isCurrentKeyboardVisible = keypadHeight > MFConstants.KEYBOARD_HEIGHT_RATIO * screenHeight

                if (isCurrentKeyboardVisible != isKeyboardVisible) {
                    isKeyboardVisible = isCurrentKeyboardVisible
                    // Closing the keyboard while the field is focused commits the typed amount.
                    if (!isCurrentKeyboardVisible && viewBinding.etAmount.isFocused) {
                        applyRequiredValidationAndSetAmount(amountValue)
                    }
                }
            }
        }
        windowViewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing the listener before adding it keeps it from being registered twice when the
        // view is attached again.
        viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        super.onDetachedFromWindow()
    }

    fun applyRequiredValidationAndSetAmount( value : Double) {
        val value2 : Double = if (value < 0.0) 0.0 else value
        // The work is posted to the field's message queue, so it runs after the current event
        // handling returns.
        viewBinding.etAmount.post {
            setAmount(value2)
            val textLength = viewBinding.etAmount.text?.length
            viewBinding.etAmount.setSelection(textLength ?: 0)
            if (::amountCallback.isInitialized) {
                amountCallback.invoke(value2)
            }
        }
    }

    fun checkForRupeeSymbol(context: Context?,value:String) : String {
        return MFUtils.checkForRupeeSymbolAndAppend(context, value)
    }

    val amount
        get() = currentAmount

    val amountValue : Double
        get() = checkForRupeeSymbol(mContext,"${viewBinding.etAmount.text}").toDoubleOrNull() ?: 0.0

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_plus ->{
                applyRequiredValidationAndSetAmount(amountValue + amountRange)
            }
            R.id.iv_minus ->{
                applyRequiredValidationAndSetAmount(amountValue - amountRange)
            }
        }
    }



    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        // The back key commits only when the text was edited, and the flag is reset either way.
        if (isTextChanged) {
            applyRequiredValidationAndSetAmount(amountValue)
        }
        isTextChanged = false
    }

    fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                applyRequiredValidationAndSetAmount(amountValue)
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false
    }

    fun onFocusChanged(view: View?, hasFocus: Boolean) {
        // Losing focus after an edit reports the parsed value directly, without the clamp and
        // reformat.
        if (!hasFocus && isTextChanged) {
            amountCallback.invoke(amountValue)
        }
        isTextChanged = false
    }

    fun setAmount(amount: Double) {
        currentAmount = amount
        // The formatted text passes through the watcher again, which sets isTextChanged.
        viewBinding.etAmount.setText(Utils.getDecimalRupeeFormattedString(mContext,amount))
    }

    fun setCallback(function: (Double) -> Unit) {
        amountCallback = function
    }
}
