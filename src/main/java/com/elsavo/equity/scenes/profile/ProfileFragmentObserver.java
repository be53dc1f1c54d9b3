package com.elsavo.equity.scenes.profile;

import androidx.lifecycle.Observer;

import com.elsavo.equity.scenes.model.FailureResponse;

import java.util.List;

public final class ProfileFragmentObserver implements Observer {
    public final int eventType;
    public final ProfileFragment fragment;

    /**
     * eventType fixes the payload type: 0 takes a FailureResponse, 1 a List, any other value a
     * String. A mismatched value throws ClassCastException in onChanged.
     */
    public ProfileFragmentObserver(ProfileFragment profileFragment, int n) {
        this.eventType = n;
        this.fragment = profileFragment;
    }

    public final void onChanged(Object object) {
        // Case 0 exits the switch to reach the call below.
        switch (this.eventType) {
            default: {
                ProfileFragment.onSnackBarMessage(this.fragment, (String)object);
                return;
            }
            case 1: {
                ProfileFragment.onWatchListUpdated(this.fragment, (List)object);
                return;
            }
            case 0: 
        }
        ProfileFragment.onFailureResponse(this.fragment, (FailureResponse)object);
    }
}
