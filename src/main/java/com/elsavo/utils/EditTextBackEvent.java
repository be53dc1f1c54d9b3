/*
 * An AppCompat edit text that overrides the hook which sees key events before the input method,
 * checking for a released back key.
 */
package com.elsavo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextBackEvent extends AppCompatEditText
{
    /**
     * This two-argument constructor is the one used when the view is inflated from XML.
     */
    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEditTextImeBackListener(EditTextImeBackListener listener)
    {

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {

        // Matches only the release of the back key, so key-down events skip the inner check.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            if (event.getAction() == KeyEvent.ACTION_UP)
            {

            }

        return super.dispatchKeyEvent(event);
    }
}
