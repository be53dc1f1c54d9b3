/*
 * Handles pushes polled from push amplify by initializing the TargetActClient singleton and giving
 * it the push bundle.
 */
package com.nordalia.targetact.client.pushamplify;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.nordalia.targetact.client.TargetActClient;

import java.util.Objects;

/**
 * Handler for push amplify pushes
 */
@Keep
public class PAPushHandler implements PushAmplifyHandler {

    @Override
    @Keep
    public boolean onMessageReceived(Context context, Bundle bundle) {
        Objects.toString(bundle);

        try {
            TargetActClient.getInstance().initialize(context, false);
            TargetActClient.getInstance().handlePushFromPA(bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true even after a caught exception, so getPushes marks the push received
        // whenever this handler runs.
        return true;
    }

}
