/*
 * Receives geofence broadcasts from Google Play services location and forwards them as
 * TargetActClient events. When the transition is -1 and the event has an error, a single "geofence
 * error" is pushed. Otherwise each triggering geofence's request id is placed under "geo_id" in
 * one shared JSON payload, and an enter, exit or dwell event is pushed for it. Before each push
 * the client singleton is initialized if it is not already. A CompanyIdNotInManifestException
 * silently drops that event.
 */
package com.nordalia.targetact.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Decodes the intent into the transition code, error flag and triggering geofences read
        // below.
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        JSONObject jsonObject = new JSONObject();
        try {
            // Seeds the payload with a fixed "-" entry, which is included in every event pushed
            // from this broadcast.
            jsonObject.put("-", "-");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int transition = geofencingEvent.getGeofenceTransition();
        switch (transition) {
            // -1 marks an event without a valid transition. An error event is sent only if
            // hasError is true; otherwise the broadcast produces nothing.
            case -1:
                if (geofencingEvent.hasError()) {
                    // The receiver can run before the client is set up, so it initializes the
                    // client with a false flag before pushing.
                    if (!TargetActClient.getInstance().isInitialized()) {
                        try {
                            TargetActClient.getInstance().initialize(context, false);
                            TargetActClient.getInstance().pushEvent("geofence error", jsonObject);
                        } catch (CompanyIdNotInManifestException e) {

                        }
                    } else {
                        TargetActClient.getInstance().pushEvent("geofence error", jsonObject);
                    }
                }
                break;
            default:

                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

                // The same jsonObject is reused, and geo_id is overwritten for each fence just
                // before that fence's push.
                for (Geofence triggeredGeofence : triggeringGeofences) {
                    String requestId = triggeredGeofence.getRequestId();
                    try {
                        jsonObject.put("geo_id", requestId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // If the event reports an error, one error event is pushed carrying the first
                    // fence's id, and the method returns, skipping the remaining fences.
                    if (geofencingEvent.hasError()) {
                        if (!TargetActClient.getInstance().isInitialized()) {
                            try {
                                TargetActClient.getInstance().initialize(context, false);
                                TargetActClient.getInstance().pushEvent("geofence error", jsonObject);
                            } catch (CompanyIdNotInManifestException e) {

                            }
                        } else {
                            TargetActClient.getInstance().pushEvent("geofence error", jsonObject);
                        }
                        return;
                    } else {
                        // Enter, exit and dwell each map to their own event name, and each branch
                        // repeats the initialize-then-push sequence.
                        switch (transition) {
                            case Geofence.GEOFENCE_TRANSITION_ENTER:
                                if (!TargetActClient.getInstance().isInitialized()) {
                                    try {
                                        TargetActClient.getInstance().initialize(context, false);
                                        TargetActClient.getInstance().pushEvent("geofence enter", jsonObject);
                                    } catch (CompanyIdNotInManifestException e) {

                                    }
                                } else {
                                    TargetActClient.getInstance().pushEvent("geofence enter", jsonObject);
                                }
                                break;
                            case Geofence.GEOFENCE_TRANSITION_EXIT:

                                if (!TargetActClient.getInstance().isInitialized()) {
                                    try {
                                        TargetActClient.getInstance().initialize(context, false);
                                        TargetActClient.getInstance().pushEvent("geofence exit", jsonObject);
                                    } catch (CompanyIdNotInManifestException e) {

                                    }
                                } else {
                                    TargetActClient.getInstance().pushEvent("geofence exit", jsonObject);
                                }
                                break;

                            case Geofence.GEOFENCE_TRANSITION_DWELL:

                                if (!TargetActClient.getInstance().isInitialized()) {
                                    try {
                                        TargetActClient.getInstance().initialize(context, false);
                                        TargetActClient.getInstance().pushEvent("geofence dwell", jsonObject);
                                    } catch (CompanyIdNotInManifestException e) {

                                    }
                                } else {
                                    TargetActClient.getInstance().pushEvent("geofence dwell", jsonObject);
                                }
                                break;

                            default:
                                // Any other transition code is only logged through logIfDevel, and
                                // no event is pushed.
                                TargetActClient.logIfDevel(context, "geofence-transitions", "Geofence transition error: " + transition);
                        }
                    }
                }
                break;
        }
    }
}
