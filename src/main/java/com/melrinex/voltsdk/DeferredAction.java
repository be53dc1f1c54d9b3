package com.melrinex.voltsdk;

import android.webkit.PermissionRequest;

/**
 * Runnable whose variant selects the action and fixes the type target must have. A mismatched
 * target only shows up as a ClassCastException when run() executes, not at construction.
 */
public final class DeferredAction implements Runnable {
    // Selects which action runs on the target object
    public final int variant;
    public final Object target;

    public DeferredAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 runs the activity's pending task, 1 answers a page's permission request; any other
        // value does nothing.
        switch (this.variant) {
            case 0:
                VoltWebViewActivity.runPendingTask((VoltWebViewActivity) this.target);
                return;
            case 1:
                VoltWebViewActivity.VoltWebChromeClient.handlePermissionRequest((PermissionRequest) this.target);
                return;
        }
    }
}
