package com.elsavo.customviews;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.elsavo.databinding.EditWatchlistViewBinding;
import com.elsavo.databinding.IncludeFeaturesCalculatorViewBinding;
import com.elsavo.databinding.MergeMfAmountViewBinding;
import com.elsavo.databinding.SearchViewBinding;
import com.elsavo.equity.scenes.EditWatchListView;
import com.elsavo.equity.scenes.features.ValuationCalculatorFragment;
import com.elsavo.equity.scenes.stocksip.EQCreateStockSIPFragment;
import com.elsavo.equity.utils.SimpleSearchView;
import com.elsavo.mutualfund.scenes.investment.adapter.MFInvestorGoalSelectionAdapter;

/**
 * One focus listener is shared by several screens. caseIndex picks the handler and fixes how
 * target and argument are cast.
 */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int caseIndex;
    public final Object target;
    public final Object argument;

    public FocusChangeDispatcher(Object target, Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // target and argument must have the types the chosen case casts to, or a
        // ClassCastException is thrown. In cases 2 and 3 the fragment is the argument and the
        // binding or view is the target.
        switch (caseIndex) {
            case 0:
                AmountPercentageView.onAmountFocusChanged((AmountPercentageView) target, (MergeMfAmountViewBinding) argument, view, hasFocus);
                return;
            case 1:
                EditWatchListView.onSearchFocusChange((EditWatchListView) target, (EditWatchlistViewBinding) argument, view, hasFocus);
                return;
            case 2:
                ValuationCalculatorFragment.onSymbolFocusChanged((IncludeFeaturesCalculatorViewBinding) target, (ValuationCalculatorFragment) argument, view, hasFocus);
                return;
            case 3:
                EQCreateStockSIPFragment.onSearchFocusChanged((AutoCompleteTextView) target, (EQCreateStockSIPFragment) argument, view, hasFocus);
                return;
            case 4:
                SimpleSearchView.onSearchFocusChanged((SimpleSearchView) target, (SearchViewBinding) argument, view, hasFocus);
                return;
            // Any caseIndex other than 0 to 4 reaches the goal-selection view holder handler.
            default:
                MFInvestorGoalSelectionAdapter.ViewHolder.handleFocusChange((MFInvestorGoalSelectionAdapter.ViewHolder) target, (MFInvestorGoalSelectionAdapter) argument, view, hasFocus);
                return;
        }
    }
}
