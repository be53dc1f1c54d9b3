package com.elsavo.equity.scenes.common

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import com.elsavo.utils.CrashlyticsUtils

/**
 * EditText which fires an event when the back key has been pressed.
 */
class EditTextBackEvent(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {
    private var mOnImeBack: EditTextImeBackListener? = null
    override fun onKeyPreIme(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Only the key-up half of a back press notifies, so the listener fires once per press.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (mOnImeBack != null) mOnImeBack!!.onImeBack(this, text.toString())
        }
        // The event is still dispatched after notifying, so the normal back handling also runs.
        return dispatchKeyEvent(event)
    }

    override fun onSelectionChanged(
        selStart: Int,
        selEnd: Int
    ) {
        super.onSelectionChanged(selStart, selEnd)
        try {
            // Keeps the selection start off position 0 when there is text. With "250" and the
            // cursor at 0, it moves to 1. The new selection starts at 1, so this does not repeat.
            if (text?.length ?: 0 > 0 && selStart == 0) {
                setSelection(1, selEnd.coerceAtLeast(1))
            }
        } catch (e: Exception) {
            // A failed selection change is logged and the old selection is kept, instead of
            // crashing.
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun setOnEditTextImeBackListener(listener: EditTextImeBackListener) {
        mOnImeBack = listener
    }

    /**
     * Resources classes should implement this interface if they want to be notified of back
     * key presses.
     */
    interface EditTextImeBackListener {
        /**
         * This method is called when the user has pressed the back key.
         *
         * @param ctrl
         * The EditText which called this method.
         * @param text
         * The current text of _ctrl_.
         */
        fun onImeBack(
            ctrl: EditTextBackEvent,
            text: String
        )
    }
}
