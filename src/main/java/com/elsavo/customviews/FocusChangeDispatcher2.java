package com.elsavo.customviews;

import android.view.View;
import android.widget.EditText;

import com.elsavo.equity.scenes.features.FnoChainFragment;
import com.elsavo.equity.scenes.features.SpanCalculatorFragment;
import com.elsavo.equity.scenes.order.FnoOrderFragment;
import com.elsavo.equity.scenes.order.OrderFragment;
import com.elsavo.mutualfund.scenes.current_stp_edit.customview.STPEditAmountView;
import com.elsavo.mutualfund.scenes.current_stp_edit.view.MFCurrentSTPEditFragment;
import com.elsavo.mutualfund.scenes.current_stp_edit.view.MFCurrentSTPSourceSchemeSelectionFragment;
import com.elsavo.mutualfund.scenes.invest_more.view.MFInvestMoreFragment;
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeSearchFragment;
import com.elsavo.mutualfund.scenes.stp.view.STPFragment;
import com.elsavo.mutualfund.scenes.switch_create.view.MFSwitchCreateFragment;
import com.elsavo.mutualfund.scenes.swp.view.SWPFragment;
import com.google.android.material.datepicker.DateSelector;

/**
 * One listener class serves many screens. The type picks which static handler gets the event and
 * how target is cast. If type and target don't match, a ClassCastException is thrown on the first
 * focus change.
 */
public final class FocusChangeDispatcher2 implements android.view.View.OnFocusChangeListener {
    public final Object target;
    public final int type;

    /**
     * The arguments are (target, type). Renumbering a case breaks every caller that passes that
     * number.
     */
    public FocusChangeDispatcher2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Types 0 to 21 are fixed routes. Any other value, including a negative one, falls through
        // to the default branch.
        switch (this.type) {
            case 0:
                AmountUnitView.handleFocusChange((AmountUnitView) this.target, v, hasFocus);
                return;
            case 1:
                AmountView.onFocusChanged((AmountView) this.target, v, hasFocus);
                return;
            case 2:
                CustomEditTextAmountView.handleFocusChange((CustomEditTextAmountView) this.target, v, hasFocus);
                return;
            case 3:
                CustomEditTextQtyView.handleFocusChange((CustomEditTextQtyView) this.target, v, hasFocus);
                return;
            case 4:
                InstaAmountView.handleFocusChange((InstaAmountView) this.target, v, hasFocus);
                return;
            case 5:
                InvestmentView.handleFocusChange((InvestmentView) this.target, v, hasFocus);
                return;
            case 6:
                MonthlyAmountView.onEtAmountFocusChange((MonthlyAmountView) this.target, v, hasFocus);
                return;
            case 7:
                NomineeAllocationView.onFocusChanged((NomineeAllocationView) this.target, v, hasFocus);
                return;
            case 8:
                STPAmountView.onFocusChanged((STPAmountView) this.target, v, hasFocus);
                return;
            case 9:
                UnitView.onFocusChanged((UnitView) this.target, v, hasFocus);
                return;
            case 10:
                FnoChainFragment.onSymbolFocusChanged((FnoChainFragment) this.target, v, hasFocus);
                return;
            case 11:
                SpanCalculatorFragment.forwardFocusChange((SpanCalculatorFragment) this.target, v, hasFocus);
                return;
            case 12:
                FnoOrderFragment.onFieldFocusChanged((FnoOrderFragment) this.target, v, hasFocus);
                return;
            case 13:
                OrderFragment.onFieldFocusChanged((OrderFragment) this.target, v, hasFocus);
                return;
            case 14:
                STPEditAmountView.onFocusChanged((STPEditAmountView) this.target, v, hasFocus);
                return;
            case 15:
                MFCurrentSTPEditFragment.onInstallmentFocusChanged((MFCurrentSTPEditFragment) this.target, v, hasFocus);
                return;
            case 16:
                MFCurrentSTPSourceSchemeSelectionFragment.onSearchFocusChanged((MFCurrentSTPSourceSchemeSelectionFragment) this.target, v, hasFocus);
                return;
            case 17:
                MFInvestMoreFragment.setShouldSearchFromFocus((MFInvestMoreFragment) this.target, v, hasFocus);
                return;
            case 18:
                MFSchemeSearchFragment.updateShouldSearch((MFSchemeSearchFragment) this.target, v, hasFocus);
                return;
            case 19:
                STPFragment.onSearchFocusChanged((STPFragment) this.target, v, hasFocus);
                return;
            case 20:
                MFSwitchCreateFragment.onSearchFocusChanged((MFSwitchCreateFragment) this.target, v, hasFocus);
                return;
            case 21:
                SWPFragment.onSearchFocusChange((SWPFragment) this.target, v, hasFocus);
                return;
            default:
                // Reached only for types outside 0 to 21, and target must then be an EditText
                // array.
                DateSelector.b((EditText[]) this.target, v, hasFocus);
                return;
        }
    }
}
