// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, served by no registry
// here): the members the app calls. The driver keeps the scheduled jobs by tag (a job with
// replaceCurrent replaces the one of its tag); no Play services scheduler runs them.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int SCHEDULE_RESULT_UNSUPPORTED_TRIGGER = 4;

    public static final class ScheduleFailedException extends RuntimeException {
        public ScheduleFailedException(String message) {
            super(message);
        }
    }

    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public int schedule(Job job) {
        return driver.schedule(job);
    }

    public void mustSchedule(Job job) {
        if (schedule(job) != SCHEDULE_RESULT_SUCCESS) throw new ScheduleFailedException("could not schedule " + job.getTag());
    }

    public int cancel(String tag) {
        return driver.cancel(tag);
    }
}
