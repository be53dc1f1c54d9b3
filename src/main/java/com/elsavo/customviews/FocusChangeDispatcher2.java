/*
 * Forwards focus changes to the screen or custom view held as target, with type choosing both the
 * cast and the method called. Custom views get the view and the flag. The order fragments pass
 * both to the listener they return from getFocusListener. The fragment routes numbered 16 to 21
 * receive only the flag, through setShouldSearch.
 */
package com.elsavo.customviews;

import android.view.View;

import com.elsavo.equity.scenes.features.FnoChainFragment;
import com.elsavo.equity.scenes.order.FnoOrderFragment;
import com.elsavo.equity.scenes.order.OrderFragment;
import com.elsavo.mutualfund.scenes.current_stp_edit.customview.STPEditAmountView;
import com.elsavo.mutualfund.scenes.current_stp_edit.view.MFCurrentSTPSourceSchemeSelectionFragment;
import com.elsavo.mutualfund.scenes.invest_more.view.MFInvestMoreFragment;
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeSearchFragment;
import com.elsavo.mutualfund.scenes.stp.view.STPFragment;
import com.elsavo.mutualfund.scenes.switch_create.view.MFSwitchCreateFragment;
import com.elsavo.mutualfund.scenes.swp.view.SWPFragment;

/**
 * One listener class serves many screens. The type picks which handler gets the event and
 * how target is cast. If type and target don't match, a ClassCastException is thrown on the first
 * focus change.
 */
public final class FocusChangeDispatcher2 implements android.view.View.OnFocusChangeListener {
    public final Object target;
    public final int type;

    public FocusChangeDispatcher2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The listed types are fixed routes. Any other value is ignored.
        switch (this.type) {
            case 3:
                ((CustomEditTextQtyView) this.target).onFocusChange(v, hasFocus);
                return;
            case 4:
                ((InstaAmountView) this.target).handleFocusChange(v, hasFocus);
                return;
            // The chain fragment gets only the focus flag, and v is not passed on.
            case 10:
                ((FnoChainFragment) this.target).onSymbolFocusChanged(hasFocus);
                return;
            // getFocusListener is called on every event rather than once at construction, so each
            // event reaches whatever listener the fragment returns at that moment.
            case 12:
                ((FnoOrderFragment) this.target).getFocusListener().onFocusChange(v, hasFocus);
                return;
            case 13:
                ((OrderFragment) this.target).getFocusListener().onFocusChange(v, hasFocus);
                return;
            case 14:
                ((STPEditAmountView) this.target).onFocusChanged(v, hasFocus);
                return;
            // setShouldSearch receives true when focus is gained and false when it is lost, so it
            // mirrors the focus state, and the view itself is not passed.
            case 16:
                ((MFCurrentSTPSourceSchemeSelectionFragment) this.target).setShouldSearch(hasFocus);
                return;
            case 17:
                ((MFInvestMoreFragment) this.target).setShouldSearch(hasFocus);
                return;
            case 18:
                ((MFSchemeSearchFragment) this.target).setShouldSearch(hasFocus);
                return;
            case 19:
                ((STPFragment) this.target).setShouldSearch(hasFocus);
                return;
            case 20:
                ((MFSwitchCreateFragment) this.target).setShouldSearch(hasFocus);
                return;
            case 21:
                ((SWPFragment) this.target).setShouldSearch(hasFocus);
                return;
            default:
                return;
        }
    }
}
