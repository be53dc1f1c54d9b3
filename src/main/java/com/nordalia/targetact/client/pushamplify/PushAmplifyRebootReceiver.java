package com.nordalia.targetact.client.pushamplify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Rebuild the receiver for push amplify from reboot
 */
public class PushAmplifyRebootReceiver extends BroadcastReceiver {

    /**
     * Alarms are cleared on reboot, so the alarm and job are set up again here. Nothing happens
     * when PUSHAMPLIFY_APIKEY is missing or blank.
     */
    @Override
    public void onReceive(final Context context, Intent intent)
    {
        // check if apikey is available
        if (PushAmplifyUtils.getFromManifest(context, "PUSHAMPLIFY_APIKEY") == null ||
            PushAmplifyUtils.getFromManifest(context, "PUSHAMPLIFY_APIKEY").trim().equalsIgnoreCase("")){
            return; // do no more
        }

        // set alarm
        PushAmplifyClient.initialize(context);
    }
}
