/*
 * Responds to the alarm that PushAmplifyClient.setAlarm schedules by polling push amplify on a new
 * background thread, because getPushes makes network calls. onReceive itself returns at once.
 */
package com.nordalia.targetact.client.pushamplify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;

import org.json.JSONException;

/**
 * Alarm receiver that fetches pending pushes
 */
public class PushAmplifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent)
    {
        final Intent intent_ = intent;
        // get and process pushes
        new Thread(() -> {
            // EXTRA_ALARM_COUNT defaults to -100 here, so -100 in the log means the intent carried
            // no count.
            PushAmplifyUtils.logIfDevel(context, "PushAmplify", "onHandleIntent of service, count: "+intent_.getIntExtra(Intent.EXTRA_ALARM_COUNT, -100));
            try {
                // Without network nothing runs at all, not even the resend of pending marks that
                // getPushes would otherwise do.
                if (PushAmplifyUtils.isNetworkAvailable(context)) {
                    PushAmplifyClient.getPushes(context);
                }
            } catch (ClassNotFoundException e) {
                // Each checked exception that getPushes declares is logged and dropped. Unchecked
                // ones, such as a ClassCastException from the handler, are not caught here and end
                // the thread.
                PushAmplifyUtils.logIfDevel(context, "PushAmplify", "onHandleIntent ClassNotFoundException error", e);
            } catch (IllegalAccessException e) {
                PushAmplifyUtils.logIfDevel(context, "PushAmplify", "onHandleIntent IllegalAccessException error", e);
            } catch (InstantiationException e) {
                PushAmplifyUtils.logIfDevel(context, "PushAmplify", "onHandleIntent InstantiationException error", e);
            } catch (JSONException e) {
                PushAmplifyUtils.logIfDevel(context, "PushAmplify", "onHandleIntent JSONException error", e);
            } catch (IOException e) {
                PushAmplifyUtils.logIfDevel(context, "PushAmplify", "onHandleIntent IOException error", e);
            }
        }).start();
    }
}
