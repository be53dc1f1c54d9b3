// Stand-in for Firebase Performance's Trace (firebase-perf not served): a named timer, logged on stop.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class Trace {
    private final String name;
    private long startedAt = -1;
    private long durationMs = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt < 0 || durationMs >= 0) return;
        durationMs = SystemClock.elapsedRealtime() - startedAt;
        Log.d("FirebasePerformance", "trace " + name + ": " + durationMs + " ms");
    }

    public long getDurationMs() {
        return durationMs;
    }
}
