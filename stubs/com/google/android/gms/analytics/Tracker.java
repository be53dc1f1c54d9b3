// Stand-in for Google Analytics v4's Tracker (play-services-analytics-impl not served): holds the
// screen name and installer id and adds them to each hit it queues.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        params.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public String get(String key) {
        return params.get(key);
    }

    public void setScreenName(String name) {
        set("&cd", name);
    }

    public void setAppInstallerId(String id) {
        set("&aiid", id);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(params);
        all.putAll(hit);
        analytics.queue(all);
    }
}
