/*
 * Runs one shared one-minute countdown that ticks every second and passes each tick and the finish
 * on to every registered Listener. getInstance lazily creates the single instance. start replaces
 * any running timer with a fresh one, and stop cancels it. The finished flag, cleared by start and
 * set again by stop or by the timer's own finish, is what isRunning reports. Listeners are
 * iterated under the class lock while ticks are delivered.
 */
package com.vivo.assistant.express.model;

import android.os.CountDownTimer;

import java.util.ArrayList;

public class CountDownTimerLocal {
    public CountDownTimerLocal.CountDownTimerImpl timer;
    public static CountDownTimerLocal instance = null;
    /**
     * Starts true, so isRunning is false until start is first called.
     */
    public boolean finished = true;
    public ArrayList<Listener> listeners = new ArrayList<>();

    public class CountDownTimerImpl extends CountDownTimer {
        public CountDownTimerImpl(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override // android.os.CountDownTimer
        public void onTick(long millisUntilFinished) {
            // Holds the CountDownTimerLocal class monitor while calling each listener, so a
            // listener's callback runs inside that lock.
            synchronized (CountDownTimerLocal.class) {
                for (Listener l : CountDownTimerLocal.this.listeners) {
                    l.onTick(millisUntilFinished);
                }
            }
        }

        @Override // android.os.CountDownTimer
        public void onFinish() {
            // Set before the listeners run, so a listener that calls isRunning from onFinished
            // already sees false.
            CountDownTimerLocal.this.finished = true;
            synchronized (CountDownTimerLocal.class) {
                for (Listener l : CountDownTimerLocal.this.listeners) {
                    l.onFinished();
                }
            }
        }
    }

    public static CountDownTimerLocal getInstance() {
        // Double-checked creation: the null test is repeated inside the lock so two racing first
        // callers still end up sharing one instance.
        if (instance == null) {
            synchronized (CountDownTimerLocal.class) {
                if (instance == null) {
                    instance = new CountDownTimerLocal();
                }
            }
        }
        return instance;
    }

    public void stop() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        // Marked finished even when no timer was ever started, and onFinish is not called for a
        // cancelled timer.
        this.finished = true;
    }

    public boolean isRunning() {
        return !this.finished;
    }

    public void start() {
        // Cancels the previous countdown first; without this, calling start twice would leave two
        // timers both delivering ticks to the same listeners.
        if (this.timer != null) {
            this.timer.cancel();
        }
        // 60000 ms in total at a 1000 ms interval, so roughly one onTick per second for a minute,
        // then onFinish.
        this.timer = new CountDownTimerImpl(60000L, 1000L);
        this.timer.start();
        this.finished = false;
    }

    public synchronized void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    public synchronized void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    public interface Listener {
        void onFinished();

        void onTick(long millisUntilFinished);
    }
}
