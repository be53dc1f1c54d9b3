/*
 * Declares the hooks a host app implements to receive push messages, touch point names and custom
 * action strings.
 */
package com.nordalia.targetact.client;

import com.google.firebase.messaging.RemoteMessage;

public interface NordaliaCallback {

    void onPushMessageReceived(RemoteMessage message);

    void onPushMessageTouchPointName(String touchPointName);

    void onCustomActionReceived(String base_string);
}
