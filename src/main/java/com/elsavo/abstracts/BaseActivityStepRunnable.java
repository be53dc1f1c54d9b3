/*
 * Runs a progress-dialog step for BaseActivity on whatever thread executes it, which is the UI
 * thread when posted through runOnUiThread. Step 0 shows the dialog, and every other code
 * dismisses it if it is showing.
 */
package com.elsavo.abstracts;

import android.app.Dialog;

public final class BaseActivityStepRunnable implements Runnable {
    public final int step;
    public final BaseActivity activity;

    public BaseActivityStepRunnable(BaseActivity baseActivity, int step) {
        this.step = step;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                BaseActivity.showProgressNow(this.activity);
                return;
            default:
                BaseActivity baseActivity = this.activity;
                // getProgress is null before the first show, so dismissing at that point does
                // nothing.
                Dialog progress = baseActivity.getProgress();
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                    return;
                }
                return;
        }
    }
}
