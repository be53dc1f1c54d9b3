/*
 * A Runnable that runs one of five static ChatFragment tasks chosen by type. Types 0 to 3 expect
 * the target to be a ChatFragment, while any other type expects an EditText and calls
 * focusEditText on it.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.widget.EditText;

public final class ChatTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        // The target is held strongly until run, so a posted instance keeps the fragment or view
        // reachable while it waits.
        switch (this.type) {
            case 0:
                ChatFragment.runPendingTask((ChatFragment) this.target);
                return;
            case 1:
                ChatFragment.runDeferredUpdate((ChatFragment) this.target);
                return;
            case 2:
                ChatFragment.runScheduledRefresh((ChatFragment) this.target);
                return;
            case 3:
                ChatFragment$onQueueFinish$1.runQueueTimerOnUiThread$lambda1((ChatFragment) this.target);
                return;
            default:
                ChatFragment.focusEditText((EditText) this.target);
                return;
        }
    }

    public ChatTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
