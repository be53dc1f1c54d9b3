// Stand-in for Google Analytics v4 (play-services-analytics-impl, served by no registry here; the
// served play-services-analytics is an empty shell): the members the app calls. Hits are kept in
// a local queue and dispatchLocalHits logs and clears them; nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final List<Map<String, String>> pending = new ArrayList<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(this, String.valueOf(configResId));
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    synchronized void queue(Map<String, String> hit) {
        if (pending.size() >= 200) pending.remove(0);
        pending.add(hit);
    }

    public synchronized void dispatchLocalHits() {
        for (Map<String, String> hit : pending) Log.d("GoogleAnalytics", "hit " + hit);
        pending.clear();
    }

    public synchronized int getPendingHitCount() {
        return pending.size();
    }
}
