/*
 * Lets PortfolioFragment use one object both as the tab configuration strategy for a
 * TabLayoutMediator and as a fragment result listener. Each callback and its arguments go to a
 * static PortfolioFragment method.
 */
package com.elsavo.equity.scenes.portfolio;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class PortfolioTabListener implements FragmentResultListener, TabLayoutMediator.TabConfigurationStrategy {
    public final PortfolioFragment fragment;

    public PortfolioTabListener(PortfolioFragment portfolioFragment) {
        this.fragment = portfolioFragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The mediator calls this for each tab it creates, and position is the index of the page
        // that tab represents.
        PortfolioFragment.configureTab(this.fragment, tab, position);
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        PortfolioFragment.onFragmentResult(this.fragment, key, bundle);
    }
}
