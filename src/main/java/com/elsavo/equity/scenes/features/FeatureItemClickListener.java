package com.elsavo.equity.scenes.features;

import android.view.View;
import android.widget.AdapterView;

import com.elsavo.FragmentX;
import com.elsavo.equity.scenes.stocksip.EQCreateStockSIPFragment;

/**
 * Item-click dispatcher shared by three fragment types. The index must match the fragment's actual
 * class, since each branch casts it and a mismatch throws ClassCastException.
 */
public final class FeatureItemClickListener implements AdapterView.OnItemClickListener {
    public final int index;
    public final FragmentX fragment;

    public FeatureItemClickListener(FragmentX fragmentX, int index) {
        this.index = index;
        this.fragment = fragmentX;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.index) {
            case 0:
                FnoChainFragment.onEquityItemClick((FnoChainFragment) this.fragment, adapterView, view, i, j);
                return;
            case 1:
                SpanCalculatorFragment.forwardItemClick((SpanCalculatorFragment) this.fragment, adapterView, view, i, j);
                return;
            // Any index besides 0 and 1 reaches here.
            default:
                EQCreateStockSIPFragment.onSearchItemSelected((EQCreateStockSIPFragment) this.fragment, adapterView, view, i, j);
                return;
        }
    }
}
