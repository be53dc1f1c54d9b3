package com.elsavo.mutualfund.scenes.notifications.view;

import android.view.View;

/**
 * Routes the mark-all-read click to the list fragment's view model.
 */
public final class NotificationListClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener forwards to
    public final int id;
    public final NotificationListFragment fragment;

    public NotificationListClickListener(NotificationListFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                return;
            // Any id other than 0 marks all as read.
            default:
                this.fragment.getNotificationViewModel().updateReadALLStatus();
                return;
        }
    }
}
