/*
 * Receives Firebase Cloud Messaging callbacks and passes them to the TargetActClient singleton,
 * initializing it with the service as context at the start of each callback. Messages that
 * isNordaliaPush rejects are not acted on. A new token is saved once initialization reports done
 * or about a second has passed.
 */
package com.nordalia.targetact.client.fcmpush;

import com.nordalia.targetact.client.TargetActClient;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class NordaliaFCMListener extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            TargetActClient client = TargetActClient.getInstance();
            client.initialize(this, false);
            // Only messages recognised as Nordalia pushes are handled and reported.
            if (client.isNordaliaPush(remoteMessage)) {
                client.handleNordaliaPush(remoteMessage);
                client.onPushMessageReceived(remoteMessage);
            } else {
                for (String key : remoteMessage.getData().keySet()) {
                    String value = remoteMessage.getData().get(key);
                }
            }

        } catch (Exception e) {
            // The exception is dropped, so no failure from initialization or handling leaves the
            // service callback.
            e.toString();
        }
    }

    @Override
    public void onNewToken(String s) {
        try {
            TargetActClient client = TargetActClient.getInstance();
            client.initialize(this, false);
            int count = 0;
            // Checks at most 10 times, 100 ms apart, so the wait is capped near one second. The
            // token is saved afterwards even if initialization has not finished.
            while (count++ < 10 && !client.isInitDone()) {
                Thread.sleep(100);
            }
            client.savePushRegistrationId(s);
        } catch (Exception e) {
            e.toString();
        }
    }

}
