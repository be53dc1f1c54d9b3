// Stand-in for Firebase JobDispatcher's Job and its builder (firebase-jobdispatcher not served).
package com.firebase.jobdispatcher;

public final class Job {
    private final Class<? extends JobService> service;
    private final String tag;
    private final boolean replaceCurrent;
    private final int lifetime;
    private final Trigger.ExecutionWindow trigger;
    private final boolean recurring;

    private Job(Builder b) {
        service = b.service;
        tag = b.tag;
        replaceCurrent = b.replaceCurrent;
        lifetime = b.lifetime;
        trigger = b.trigger;
        recurring = b.recurring;
    }

    public Class<? extends JobService> getService() { return service; }
    public String getTag() { return tag; }
    public boolean shouldReplaceCurrent() { return replaceCurrent; }
    public int getLifetime() { return lifetime; }
    public Trigger.ExecutionWindow getTrigger() { return trigger; }
    public boolean isRecurring() { return recurring; }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private boolean replaceCurrent;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        private Trigger.ExecutionWindow trigger = Trigger.NOW;
        private boolean recurring;

        public Builder setService(Class<? extends JobService> service) { this.service = service; return this; }
        public Builder setTag(String tag) { this.tag = tag; return this; }
        public Builder setReplaceCurrent(boolean replace) { this.replaceCurrent = replace; return this; }
        public Builder setLifetime(int lifetime) { this.lifetime = lifetime; return this; }
        public Builder setTrigger(Trigger.ExecutionWindow trigger) { this.trigger = trigger; return this; }
        public Builder setRecurring(boolean recurring) { this.recurring = recurring; return this; }

        /**
         * MPAndroidChart's builder hands its checks to a validator that throws ValidationException
         * and checks more than these three things. This stub makes only the service, tag and
         * recurring-NOW checks and throws IllegalArgumentException.
         */
        public Job build() {
            if (service == null) throw new IllegalArgumentException("a job needs a service");
            if (tag == null || tag.isEmpty()) throw new IllegalArgumentException("a job needs a tag");
            if (recurring && trigger == Trigger.NOW) throw new IllegalArgumentException("a recurring job needs an execution window");
            return new Job(this);
        }
    }
}
