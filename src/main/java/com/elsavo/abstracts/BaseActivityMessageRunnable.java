/*
 * Carries a message and a step code to the UI thread for BaseActivity. Step 0 shows a guarded
 * toast, 1 the session-timeout alert and 2 the screen title; any other value shows an unguarded
 * toast.
 */
package com.elsavo.abstracts;

import android.widget.TextView;

import com.fiadvisor.R;
import com.elsavo.utils.Utils;

public final class BaseActivityMessageRunnable implements Runnable {
    public final int step;
    public final BaseActivity activity;
    public final String message;

    public BaseActivityMessageRunnable(BaseActivity activity, String message, int step) {
        this.step = step;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                try {
                    // A null message or a finishing activity skips the toast. Any throwable is
                    // printed rather than propagated.
                    if (this.message != null && !Utils.isFinished(this.activity)) {
                        Utils.showToast(this.activity, this.message);
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 1:
                BaseActivity.showAlertMessageNow(this.activity, this.message);
                return;
            case 2:
                // A layout without tv_activity_title turns this step into a no-op.
                TextView textView = (TextView) this.activity.findViewById(R.id.tv_activity_title);
                if (textView != null) {
                    textView.setText(this.message);
                    return;
                }
                return;
            default:
                Utils.showToast(this.activity, this.message);
                return;
        }
    }
}
