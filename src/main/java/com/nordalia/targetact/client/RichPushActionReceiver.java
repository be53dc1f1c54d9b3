/*
 * Handles a push action broadcast by passing the intent's extras to
 * TargetActClient.handleNordaliaPush. The work runs on an AsyncTask executor rather than the
 * receiver's main thread. The client is initialized first when it reports that it is not yet
 * initialized.
 */
package com.nordalia.targetact.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.Keep;

@Keep
public class RichPushActionReceiver extends BroadcastReceiver {

    @Keep
    @Override
    public void onReceive(final Context context, final Intent intent) {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {


                // Initialization must succeed before the push is handled. If the company id is
                // missing from the manifest, the exception skips handleNordaliaPush, so that
                // action is only logged and then dropped.
                if (!TargetActClient.getInstance().isInitialized()) {
                    try {
                        TargetActClient.logIfDevel(context, "Nordalia", " : Push Action Initializing the SDK");
                        TargetActClient.getInstance().initialize(context);
                        TargetActClient.getInstance().handleNordaliaPush(intent.getExtras());
                    } catch (CompanyIdNotInManifestException e) {
                        TargetActClient.logIfDevel(context, "Nordalia", "CompanyIdNotInManifestException", e);
                        e.printStackTrace();
                    }
                } else {
                    TargetActClient.logIfDevel(context, "Nordalia", " : Push Action handling push action");
                    TargetActClient.getInstance().handleNordaliaPush(intent.getExtras());
                }
            }
        });

    }
}
