package com.melrinex.voltsdk;

import android.app.Activity;
import android.webkit.PermissionRequest;

import com.google.android.material.button.MaterialButton;
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase;
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback;
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment;
import com.zoho.salesiqembed.ZohoSalesIQ;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

import java.util.Hashtable;

/**
 * Runnable whose variant selects the action and fixes the type target must have. A mismatched
 * target only shows up as a ClassCastException when run() executes, not at construction.
 */
public final class DeferredAction implements Runnable {
    // Selects which action runs on the target object
    public final int variant;
    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Values 0 to 5 each have a case; any other value treats target as an Activity.
        switch (this.variant) {
            case 0:
                VoltWebViewActivity.runPendingTask((VoltWebViewActivity) this.target);
                return;
            case 1:
                VoltWebViewActivity.VoltWebChromeClient.handlePermissionRequest((PermissionRequest) this.target);
                return;
            case 2:
                ((MobilistenDatabase) this.target).clearAllTables();
                return;
            case 3:
                ArticlesFragment.d((MaterialButton) this.target);
                return;
            case 4:
                ZohoSalesIQ.k((ZohoSalesIQResultCallback) this.target);
                return;
            case 5:
                UTSUtil.g((Hashtable) this.target);
                return;
            default:
                UTSUtil.b((Activity) this.target);
                return;
        }
    }
}
