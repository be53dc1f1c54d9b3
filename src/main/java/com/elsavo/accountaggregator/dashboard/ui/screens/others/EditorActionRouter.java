/*
 * Forwards a text view's editor action to one of four handlers, chosen by the id fixed at
 * construction. The handler's boolean result is returned as whether the action was consumed.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elsavo.customviews.CustomQuantityView;
import com.elsavo.customviews.InstaAmountView;
import com.elsavo.equity.utils.SimpleSearchView;
import com.elsavo.mutualfund.scenes.current_stp_edit.customview.STPEditAmountView;

/**
 * Shared editor-action listener; {@code caseId} selects which handler receives the event.
 */
public final class EditorActionRouter implements TextView.OnEditorActionListener {
    public final int caseId;
    /**
     * Cast to the handler type that matches caseId on every event, so a target of the wrong type
     * throws ClassCastException.
     */
    public final Object target;

    public EditorActionRouter(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        switch (this.caseId) {
            case 16:
                return ((STPEditAmountView) this.target).onEditorAction(textView, n, keyEvent);
            case 14:
                // This handler is static and receives the search view as its first argument.
                return SimpleSearchView.onSearchEditorAction((SimpleSearchView) this.target, textView, n, keyEvent);
            case 8:
                return ((InstaAmountView) this.target).handleEditorAction(textView, n, keyEvent);
            case 7:
                return ((CustomQuantityView) this.target).handleEditorAction(textView, n, keyEvent);
            // Any other id is not consumed.
            default:
                return false;
        }
    }
}
