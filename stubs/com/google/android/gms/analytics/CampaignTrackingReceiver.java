// Stand-in for Google Analytics v4's CampaignTrackingReceiver (play-services-analytics-impl not
// served): takes the install referrer from an INSTALL_REFERRER intent and keeps the last one.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    private static volatile String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) return;
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) lastReferrer = referrer;
    }

    public static String getLastReferrer() {
        return lastReferrer;
    }
}
