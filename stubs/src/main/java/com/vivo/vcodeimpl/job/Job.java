// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): a task run by the JobManager once or daily, within an hour window.
package com.vivo.vcodeimpl.job;

import java.util.concurrent.atomic.AtomicInteger;

public final class Job {

    public enum CallbackPolicy {
        BuiltInAsyncThread, MainThread
    }

    private static final AtomicInteger IDS = new AtomicInteger(1);

    private final int id;
    final Runnable task;
    final String name;
    final int retryCount;
    final boolean periodic;
    final boolean needNetwork;
    final CallbackPolicy callbackPolicy;
    final int startHour;
    final int endHour;
    final boolean randomInWindow;

    private Job(Builder builder) {
        id = IDS.getAndIncrement();
        task = builder.task;
        name = builder.name;
        retryCount = builder.retryCount;
        periodic = builder.periodic;
        needNetwork = builder.needNetwork;
        callbackPolicy = builder.callbackPolicy;
        startHour = builder.startHour;
        endHour = builder.endHour;
        randomInWindow = builder.randomInWindow;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isPeriodic() {
        return periodic;
    }

    public static final class Builder {
        private final Runnable task;
        private String name;
        private int retryCount;
        private boolean periodic;
        private boolean needNetwork;
        private CallbackPolicy callbackPolicy = CallbackPolicy.BuiltInAsyncThread;
        private int startHour;
        private int endHour = 24;
        private boolean randomInWindow;

        public Builder(Runnable task) {
            this.task = task;
        }

        public Builder setName(String value) {
            name = value;
            return this;
        }

        public Builder setRetryCount(int value) {
            retryCount = value;
            return this;
        }

        public Builder setPeriodic(boolean value) {
            periodic = value;
            return this;
        }

        public Builder setNeedNetwork(boolean value) {
            needNetwork = value;
            return this;
        }

        public Builder setCallbackPolicy(CallbackPolicy value) {
            callbackPolicy = value;
            return this;
        }

        /** Runs between the start and end hour of the day (a random time in it when asked). */
        public Builder setDuration(int start, int end, boolean random) {
            startHour = Math.max(0, Math.min(23, start));
            endHour = Math.max(startHour + 1, Math.min(24, end));
            randomInWindow = random;
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
