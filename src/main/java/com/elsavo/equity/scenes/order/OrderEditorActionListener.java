/*
 * Sends editor actions from OrderFragment's text fields to one of four static handlers picked by a
 * fixed index. Indices 0 and 1 go to two text view handlers, 2 goes to the quantity handler, and
 * any other value goes to handleEditorAction.
 */
package com.elsavo.equity.scenes.order;

import android.view.KeyEvent;
import android.widget.TextView;

public final class OrderEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public final int caseIndex;
    public final OrderFragment fragment;

    public OrderEditorActionListener(OrderFragment orderFragment, int i) {
        this.caseIndex = i;
        this.fragment = orderFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (caseIndex) {
            case 0:
                // Each branch returns the handler's result unchanged. True tells TextView the
                // action was consumed, so the keyboard's default action, such as moving focus or
                // closing, is not run.
                return OrderFragment.onTextViewEditorAction(this.fragment, textView, i, keyEvent);
            case 1:
                return OrderFragment.onTextViewEditorActionAlt(this.fragment, textView, i, keyEvent);
            case 2:
                return OrderFragment.onQuantityEditorAction(this.fragment, textView, i, keyEvent);
            default:
                return OrderFragment.handleEditorAction(this.fragment, textView, i, keyEvent);
        }
    }
}
