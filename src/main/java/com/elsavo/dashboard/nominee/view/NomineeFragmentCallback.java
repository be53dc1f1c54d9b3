/*
 * One object serves two roles. As a tab configuration strategy it forwards every tab to
 * NomineeFragment's static handler and ignores id. As a fragment result listener it passes the
 * request key and bundle to ExistingFolioFragment for id 0, or to NewFolioFragment for any other
 * id.
 */
package com.elsavo.dashboard.nominee.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Fragment result and tab configuration callbacks; {@code id} selects the fragment result handler. */
public final class NomineeFragmentCallback implements FragmentResultListener, TabLayoutMediator.TabConfigurationStrategy {
    public final int id;
    public final Fragment fragment;

    public NomineeFragmentCallback(Fragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        // The cast requires fragment to be a NomineeFragment whenever this object is used for
        // tabs.
        NomineeFragment.configureTabCallback((NomineeFragment) this.fragment, tab, i);
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        switch (this.id) {
            case 0:
                ExistingFolioFragment.onFragmentResultReceivedCallback((ExistingFolioFragment) this.fragment, str, bundle);
                return;
            default:
                NewFolioFragment.onFragmentResultCallback((NewFolioFragment) this.fragment, str, bundle);
                return;
        }
    }
}
