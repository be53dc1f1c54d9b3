/*
 * Receives the DISMISS action of a timer notification and asks TargetActClient to cancel that
 * notification by id. It initializes the client first when needed and runs synchronously on the
 * receiver thread.
 */
package com.nordalia.targetact.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TimerNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!TargetActClient.getInstance().isInitialized()) {
            try {
                // Unlike the push action receiver, a failed initialization here is only logged,
                // and the cancel below still runs.
                TargetActClient.getInstance().initialize(context, false);
            } catch (CompanyIdNotInManifestException e) {
                TargetActClient.logIfDevel(context, "Nordalia", "CompanyIdNotInManifestException", e);
            }
        }
        // The sender puts the same trace-based id used when the notification was posted. A missing
        // extra gives id 0.
        int notificationId = intent.getIntExtra("notification_id", 0);
        TargetActClient.getInstance().cancelTimerNotification(context, notificationId);
    }
}
