package com.elsavo.accountaggregator.dashboard.ui.screens.others;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.elsavo.customviews.AmountPercentageView;
import com.elsavo.customviews.AmountUnitView;
import com.elsavo.customviews.AmountView;
import com.elsavo.customviews.BasketStockQuantityView;
import com.elsavo.customviews.CustomEditTextQtyView;
import com.elsavo.customviews.CustomQuantityView;
import com.elsavo.customviews.InstaAmountView;
import com.elsavo.customviews.InvestmentView;
import com.elsavo.customviews.MonthlyAmountView;
import com.elsavo.customviews.STPAmountView;
import com.elsavo.customviews.UnitView;
import com.elsavo.equity.scenes.stocksip.EQCreateStockSIPFragment;
import com.elsavo.equity.utils.SimpleSearchView;
import com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSTPCreateFragment;
import com.elsavo.mutualfund.scenes.current_stp_edit.customview.STPEditAmountView;
import com.elsavo.mutualfund.scenes.current_stp_edit.view.MFCurrentSTPEditFragment;

/**
 * Shared editor-action listener; {@code caseId} selects which handler receives the event.
 */
public final class EditorActionRouter implements TextView.OnEditorActionListener {
    /**
     * Each id expects its own target type. A mismatched pair fails with ClassCastException only
     * when an editor action fires, not at construction.
     */
    public final int caseId;
    public final Object target;

    public EditorActionRouter(Object target, int i) {
        this.caseId = i;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        // The returned boolean tells the TextView whether the action was consumed.
        switch (this.caseId) {
            // Every id outside 0 to 16, negatives included, lands here, so the target must then be
            // an MFCurrentSTPEditFragment.
            default:
                return MFCurrentSTPEditFragment.handleEditorAction((MFCurrentSTPEditFragment) this.target, textView, n, keyEvent);
            case 16:
                return STPEditAmountView.handleEditorAction((STPEditAmountView) this.target, textView, n, keyEvent);
            case 15:
                return MFCurrentSTPCreateFragment.handleEditorAction((MFCurrentSTPCreateFragment) this.target, textView, n, keyEvent);
            case 14:
                return SimpleSearchView.onSearchEditorAction((SimpleSearchView) this.target, textView, n, keyEvent);
            case 13:
                return EQCreateStockSIPFragment.onSipNameEditorAction((EQCreateStockSIPFragment) this.target, textView, n, keyEvent);
            case 12:
                return UnitView.onEditorAction((UnitView) this.target, textView, n, keyEvent);
            case 11:
                return STPAmountView.onEditorAction((STPAmountView) this.target, textView, n, keyEvent);
            case 10:
                return MonthlyAmountView.onEditorAction((MonthlyAmountView) this.target, textView, n, keyEvent);
            case 9:
                return InvestmentView.handleEditorAction((InvestmentView) this.target, textView, n, keyEvent);
            case 8:
                return InstaAmountView.handleEditorAction((InstaAmountView) this.target, textView, n, keyEvent);
            case 7:
                return CustomQuantityView.handleEditorAction((CustomQuantityView) this.target, textView, n, keyEvent);
            case 6:
                return CustomEditTextQtyView.handleEditorAction((CustomEditTextQtyView) this.target, textView, n, keyEvent);
            case 5:
                return BasketStockQuantityView.onEditorAction((BasketStockQuantityView) this.target, textView, n, keyEvent);
            case 4:
                return AmountView.onEditorAction((AmountView) this.target, textView, n, keyEvent);
            case 3:
                return AmountUnitView.handleEditorAction((AmountUnitView) this.target, textView, n, keyEvent);
            case 2:
                return AmountPercentageView.onAmountEditorAction((AmountPercentageView) this.target, textView, n, keyEvent);
            // Unlike case 0, this id takes a bare EditText as target, not the sheet.
            case 1:
                return OthersInvestmentSelectionSheet.onCurrencyEditorAction((EditText) this.target, textView, n, keyEvent);
            case 0:
                return OthersInvestmentSelectionSheet.onInvestedValueDoneAction((OthersInvestmentSelectionSheet) this.target, textView, n, keyEvent);
        }
    }
}
