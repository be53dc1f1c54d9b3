/*
 * Forwards keyboard editor actions from FnoOrderFragment's input fields to its static handlers.
 * Index 0 goes to the limit field, 1 to the trigger field, and any other value to the quantity
 * field.
 */
package com.elsavo.equity.scenes.order;

import android.view.KeyEvent;
import android.widget.TextView;

public final class FnoOrderEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public final int caseIndex;
    public final FnoOrderFragment fragment;

    public FnoOrderEditorActionListener(FnoOrderFragment fnoOrderFragment, int i) {
        this.caseIndex = i;
        this.fragment = fnoOrderFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (caseIndex) {
            case 0:
                // The handler's boolean is returned unchanged. Under
                // TextView.OnEditorActionListener, true means the action was consumed and the
                // default IME behaviour is skipped.
                return FnoOrderFragment.onLimitEditorAction(this.fragment, textView, i, keyEvent);
            case 1:
                return FnoOrderFragment.onTriggerEditorAction(this.fragment, textView, i, keyEvent);
            default:
                return FnoOrderFragment.onQuantityEditorAction(this.fragment, textView, i, keyEvent);
        }
    }
}
