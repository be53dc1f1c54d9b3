// Stand-in for Firebase Performance's HttpMetric (firebase-perf not served): the timing, response
// code and payload size of one request, logged on stop.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class HttpMetric {
    private final String url;
    private final String method;
    private long startedAt = -1;
    private long durationMs = -1;
    private int responseCode;
    private long responsePayloadSize = -1;

    public HttpMetric(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void setHttpResponseCode(int code) {
        responseCode = code;
    }

    public void setResponsePayloadSize(long bytes) {
        responsePayloadSize = bytes;
    }

    public void stop() {
        if (startedAt < 0 || durationMs >= 0) return;
        durationMs = SystemClock.elapsedRealtime() - startedAt;
        Log.d("FirebasePerformance", method + " " + url + ": " + responseCode + ", " + responsePayloadSize + " bytes, " + durationMs + " ms");
    }
}
