// Stand-in for Firebase JobDispatcher's GooglePlayDriver (firebase-jobdispatcher not served): keeps
// the jobs scheduled through it, by tag.
package com.firebase.jobdispatcher;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GooglePlayDriver {
    private static final Map<String, Job> SCHEDULED = new ConcurrentHashMap<>();

    /**
     * Ignores the context; the real driver uses it to hand jobs to Google Play services.
     */
    public GooglePlayDriver(Context context) {
    }

    int schedule(Job job) {
        if (job.getTrigger() == null || job.getService() == null || job.getTag() == null) return FirebaseJobDispatcher.SCHEDULE_RESULT_UNSUPPORTED_TRIGGER;
        if (job.shouldReplaceCurrent() || !SCHEDULED.containsKey(job.getTag())) SCHEDULED.put(job.getTag(), job);
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    int cancel(String tag) {
        SCHEDULED.remove(tag);
        return 0;
    }

    public static Job getScheduled(String tag) {
        return SCHEDULED.get(tag);
    }
}
