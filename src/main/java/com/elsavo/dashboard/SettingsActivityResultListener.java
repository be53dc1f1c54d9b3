/*
 * Forwards an activity result to a static SettingsFragment handler chosen by type: 0 goes to
 * onSecurityOptionResult and any other value to onLockResult.
 */
package com.elsavo.dashboard;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class SettingsActivityResultListener implements ActivityResultCallback {
    public final int type;
    public final SettingsFragment fragment;

    public SettingsActivityResultListener(SettingsFragment settingsFragment, int i) {
        this.type = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                SettingsFragment.onSecurityOptionResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                SettingsFragment.onLockResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
