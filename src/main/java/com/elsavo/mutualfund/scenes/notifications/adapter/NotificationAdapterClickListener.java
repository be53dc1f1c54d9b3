/*
 * Forwards a click on a notification list row to one of three adapter methods. It passes the row
 * position captured when the listener was built, together with the clicked view.
 */
package com.elsavo.mutualfund.scenes.notifications.adapter;

import android.view.View;

public final class NotificationAdapterClickListener implements View.OnClickListener {
    // Selects which adapter handler this listener forwards to
    public final int id;
    public final NotificationListAdapter adapter;
    /**
     * Fixed at construction, so the adapter receives the index given to the constructor rather
     * than one read at click time.
     */
    public final int position;

    public NotificationAdapterClickListener(NotificationListAdapter adapter, int position, int id) {
        this.id = id;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                this.adapter.handleCardClick(this.position, v);
                return;
            case 1:
                this.adapter.handleCheckNowClick(this.position, v);
                return;
            default:
                this.adapter.handlePlayButtonClick(this.position, v);
                return;
        }
    }
}
