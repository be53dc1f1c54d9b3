/*
 * Routes clicks on the watchlist filter controls to static WatchListFragment handlers. Each
 * handler receives the fragment, view binding and view model captured at construction, together
 * with the clicked view. Selector 0 calls onAllFilterClick, 1 onBseFilterClick, 2
 * onNseFilterClick, 3 onNfoFilterClick, and any other value onCdsFilterClick.
 */
package com.elsavo.equity.scenes.watchlist;

import android.view.View;

import com.elsavo.databinding.FragmentWatchListBinding;

public final class WatchListActionClickListener implements View.OnClickListener {

    public final WatchListFragment fragment;
    public final FragmentWatchListBinding binding;
    /**
     * The binding and view model are fixed when the listener is built, so every click passes those
     * same instances to the handler.
     */
    public final WatchlistViewModel viewModel;
    // Chooses which filter handler this listener forwards to.
    public final int selector;

    @Override
    public final void onClick(View view) {
        // Selector 4 and any out-of-range value, such as 7 or -1, both reach onCdsFilterClick.
        switch (this.selector) {
            case 0: {
                WatchListFragment.onAllFilterClick(this.fragment, this.binding, this.viewModel, view);
                break;
            }
            case 1: {
                WatchListFragment.onBseFilterClick(this.fragment, this.binding, this.viewModel, view);
                break;
            }
            case 2: {
                WatchListFragment.onNseFilterClick(this.fragment, this.binding, this.viewModel, view);
                break;
            }
            case 3: {
                WatchListFragment.onNfoFilterClick(this.fragment, this.binding, this.viewModel, view);
                break;
            }
            default: {
                WatchListFragment.onCdsFilterClick(this.fragment, this.binding, this.viewModel, view);
                break;
            }
        }
    }

    public WatchListActionClickListener(final WatchListFragment fragment, final FragmentWatchListBinding binding, final WatchlistViewModel viewModel, final int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.binding = binding;
        this.viewModel = viewModel;
    }
}
