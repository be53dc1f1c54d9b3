/*
 * Routes the filter screen's two buttons to the fragment: id 0 calls onApplyButtonClick and any
 * other id calls onResetButtonClick. Neither handler receives the clicked view.
 */
package com.elsavo.mutualfund.scenes.notifications.view;

import android.view.View;

public final class NotificationFilterClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener forwards to
    public final int id;
    public final NotificationFilterFragment fragment;

    public NotificationFilterClickListener(NotificationFilterFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                this.fragment.onApplyButtonClick();
                return;
            // An id of 1, or any other non-zero value, resets.
            default:
                this.fragment.onResetButtonClick();
                return;
        }
    }
}
