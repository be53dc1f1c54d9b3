package com.elsavo.customviews;

import android.view.View;

import com.elsavo.databinding.EditWatchlistViewBinding;
import com.elsavo.databinding.IncludeFeaturesCalculatorViewBinding;
import com.elsavo.databinding.SearchViewBinding;
import com.elsavo.equity.scenes.EditWatchListView;
import com.elsavo.equity.scenes.features.ValuationCalculatorFragment;
import com.elsavo.equity.utils.SimpleSearchView;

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
        // ClassCastException is thrown. In case 2 the fragment is the argument and the
        // binding is the target.
        switch (caseIndex) {
            case 1:
                EditWatchListView.onSearchFocusChange((EditWatchListView) target, (EditWatchlistViewBinding) argument, view, hasFocus);
                return;
            case 2:
                ((ValuationCalculatorFragment) argument).getSymbolFocusChangeListener((IncludeFeaturesCalculatorViewBinding) target).onFocusChange(view, hasFocus);
                return;
            case 4:
                SimpleSearchView.onSearchFocusChanged((SimpleSearchView) target, (SearchViewBinding) argument, view, hasFocus);
                return;
            // Any other caseIndex is ignored.
            default:
                return;
        }
    }
}
