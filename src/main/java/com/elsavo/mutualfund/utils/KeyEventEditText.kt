/*
 * An EditText that treats Enter, numpad Enter, the 9 key, unknown keys and Back as a signal to
 * close the keyboard. On key release it hides the soft input for its window and calls the
 * registered OnKeyboardHidden listener.
 */
package com.elsavo.mutualfund.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

class KeyEventEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    interface OnKeyboardHidden {
        fun onKeyboardHidden()
    }

    var mOnKeyboardHidden: OnKeyboardHidden? = null

    private fun callOnKeyBoardHidden() {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(windowToken, 0)
        // The listener is dereferenced with !!, so it must be registered before any handled key is
        // released, or this throws NullPointerException.
        mOnKeyboardHidden!!.onKeyboardHidden()
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_NUMPAD_ENTER,
            KeyEvent.KEYCODE_9,
            KeyEvent.KEYCODE_UNKNOWN,
            KeyEvent.KEYCODE_BACK -> {
                if (event?.action == KeyEvent.ACTION_UP) callOnKeyBoardHidden()
                // Both press and release return true, so neither the IME nor the default handling
                // sees these keys; only the release triggers the hide.
                return true
            }
            else -> {
            }
        }
        // Only the listed keys are consumed above; every other key keeps the default pre-IME
        // handling.
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_ENTER) {
            callOnKeyBoardHidden()
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    fun setOnKeyboardHidden(action: OnKeyboardHidden) {
        mOnKeyboardHidden = action
    }

}
