package com.elsavo.equity.scenes.profile;

import androidx.lifecycle.Observer;

public final class ProfileFragmentObserver implements Observer {
    public final int eventType;
    public final ProfileFragment fragment;

    /**
     * Only eventType 1, a change of the watch list name, has a handler: it reloads the watch list.
     */
    public ProfileFragmentObserver(ProfileFragment profileFragment, int n) {
        this.eventType = n;
        this.fragment = profileFragment;
    }

    public final void onChanged(Object object) {
        switch (this.eventType) {
            case 1: {
                this.fragment.getViewModel().getWatchList();
                return;
            }
        }
    }
}
