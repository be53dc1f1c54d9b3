package com.elsavo.mutualfund.scenes.notifications.view;

import android.view.View;

/**
 * Routes the filter and mark-all-read clicks to static handlers on the list fragment.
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
                NotificationListFragment.onFilterClicked(this.fragment, v);
                return;
            // Any id other than 0 marks all as read, so only 0 opens the filter.
            default:
                NotificationListFragment.onMarkAllReadClicked(this.fragment, v);
                return;
        }
    }
}
