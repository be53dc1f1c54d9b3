/*
 * Adapts one object to four profile screen callbacks: activity results, an EQDialog button, pull
 * to refresh and fragment results. Each forwards to a static handler together with the held
 * fragment, and only activity results depend on the event type.
 */
package com.elsavo.equity.scenes.profile;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elsavo.equity.scenes.dialog.EQDialog;
import com.elsavo.equity.scenes.dialog.EQDialogClickListener;

public final class ProfileResultListener implements ActivityResultCallback, EQDialogClickListener, SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {
    public final int eventType;
    public final ProfileFragment fragment;

    public ProfileResultListener(ProfileFragment profileFragment, int n) {
        this.eventType = n;
        this.fragment = profileFragment;
    }

    public void onActivityResult(Object object) {
        // Type 1 falls out of the switch to the permission branch, 2 goes to the start-activity
        // handler, and any other type goes to the compose handler.
        switch (this.eventType) {
            default: {
                ProfileFragment.onComposeResult(this.fragment, (ActivityResult)object);
                return;
            }
            case 2: {
                ProfileFragment.onStartActivityResult(this.fragment, (ActivityResult)object);
                return;
            }
            case 1: 
        }
        // For type 1 the result object is a Boolean, not an ActivityResult; unboxing a null would
        // throw NullPointerException.
        boolean granted = (Boolean)object;
        ProfileFragment.onPermissionResult(this.fragment, granted);
    }

    public void onClick(EQDialog dialog) {
        ProfileFragment$initObserver$7.onReactivateConfirmed(this.fragment, dialog);
    }

    @Override
    public void onFragmentResult(String string, Bundle bundle) {
        ProfileFragment.onDocumentResult(this.fragment, string, bundle);
    }

    public void onRefresh() {
        ProfileFragment.onPullToRefresh(this.fragment);
    }
}
