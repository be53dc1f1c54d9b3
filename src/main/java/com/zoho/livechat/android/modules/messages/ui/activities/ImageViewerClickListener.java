/*
 * One object serves MobilistenImageViewerActivity as both its toolbar menu listener and an
 * activity-result callback, forwarding each event, together with the stored activity, to a static
 * handler.
 */
package com.zoho.livechat.android.modules.messages.ui.activities;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

public final class ImageViewerClickListener implements Toolbar.OnMenuItemClickListener, ActivityResultCallback {
    public final MobilistenImageViewerActivity activity;

    public ImageViewerClickListener(MobilistenImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The handler's boolean is returned unchanged, and Toolbar treats true as meaning the item
        // click was consumed.
        return MobilistenImageViewerActivity$onCreate$2.onCreate$lambda2(this.activity, menuItem);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result is cast to Boolean and unboxed, so a null or non-Boolean result throws before
        // the handler runs.
        MobilistenImageViewerActivity.requestStorageLauncher$lambda1(this.activity, ((Boolean) obj).booleanValue());
    }
}
