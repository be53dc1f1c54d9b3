package com.elsavo.equity.scenes.features;

import android.view.View;
import android.widget.AdapterView;

import com.elsavo.FragmentX;

/**
 * Item-click dispatcher; only index 0, FnoChainFragment's equity list, has a handler. Its branch
 * casts the fragment, so another class throws ClassCastException.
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
                ((FnoChainFragment) this.fragment).onEquityItemSelected();
                return;
        }
    }
}
