package com.elsavo.customviews;

import android.view.View;
import android.widget.AdapterView;

import com.elsavo.databinding.IncludeFeaturesCalculatorViewBinding;
import com.elsavo.equity.scenes.features.ValuationCalculatorFragment;

import kotlin.jvm.functions.Function2;

/**
 * Type decides the casts. For 0, target is the popup and extra is a Function2. For any other type,
 * target is the binding and extra is the fragment.
 */
public final class ItemClickDispatcher implements android.widget.AdapterView.OnItemClickListener {
    public final Object extra;
    public final Object target;
    public final int type;

    public ItemClickDispatcher(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.type) {
            case 0:
                CustomPopupMenu.handleItemClick((CustomPopupMenu) this.target, (Function2) this.extra, parent, view, position, id);
                return;
            default:
                ValuationCalculatorFragment.onSymbolItemSelected((IncludeFeaturesCalculatorViewBinding) this.target, (ValuationCalculatorFragment) this.extra, parent, view, position, id);
                return;
        }
    }
}
