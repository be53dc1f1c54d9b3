/*
 * Forwards two kinds of callback to static handlers on the bound permissions activity: an activity
 * result and a Play services task failure. Because one class covers both, the same instance can be
 * registered as either listener.
 */
package com.torvenor.torvenor_permissions;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;

public final class PermissionResultHandler implements OnFailureListener, ActivityResultCallback {
    public final PermissionsActivity activity;

    public PermissionResultHandler(PermissionsActivity permissionsActivity) {
        this.activity = permissionsActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The raw callback type delivers Object, so it is cast here; a result of any other type
        // would throw ClassCastException.
        PermissionsActivity.handleSettingsResult(this.activity, (ActivityResult) obj);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        PermissionsActivity.handleSettingsFailure(this.activity, exc);
    }
}
