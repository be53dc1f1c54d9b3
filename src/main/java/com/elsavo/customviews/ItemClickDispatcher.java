/*
 * Forwards item clicks from an AdapterView to a listener that ValuationCalculatorFragment builds
 * for the calculator binding, and every type value takes the default route.
 */
package com.elsavo.customviews;

import android.view.View;
import android.widget.AdapterView;

import com.elsavo.databinding.IncludeFeaturesCalculatorViewBinding;
import com.elsavo.equity.scenes.features.ValuationCalculatorFragment;

/**
 * Target is the binding and extra is the fragment.
 */
public final class ItemClickDispatcher implements android.widget.AdapterView.OnItemClickListener {
    public final Object extra;
    public final Object target;
    public final int type;

    public ItemClickDispatcher(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.type) {
            default:
                ((ValuationCalculatorFragment) this.extra).getSymbolItemClickListener((IncludeFeaturesCalculatorViewBinding) this.target).onItemClick(parent, view, position, id);
                return;
        }
    }
}
