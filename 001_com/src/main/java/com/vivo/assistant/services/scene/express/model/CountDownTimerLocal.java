/*
 * Runs one shared 60-second countdown that ticks each second and passes every tick and the finish
 * to registered listeners. getInstance builds the shared object lazily, reStart or start launch
 * the timer, and cancel stops it; isFinished, read through isCounting, records whether a run is
 * underway.
 */
package com.vivo.assistant.services.scene.express.model;

import android.os.CountDownTimer;

import java.util.ArrayList;

public class CountDownTimerLocal {
  private static CountDownTimerLocal sInstance;
  private ArrayList<Listener> mListeners;
  private Local mLocal;
  private boolean isFinished;

  public CountDownTimerLocal() {
    this.mListeners = new ArrayList<>();
    this.isFinished = true;
  }

  public static CountDownTimerLocal getInstance() {
    if (sInstance == null) {
      synchronized (CountDownTimerLocal.class) {
        if (sInstance == null) {
          sInstance = new CountDownTimerLocal();
        }
      }
    }
    return sInstance;
  }

  /**
   * Cancels any running timer before replacing it, so the old timer stops ticking listeners; each
   * call begins a fresh 60 s run.
   */
  public void reStart() {
    if (mLocal != null) {
      mLocal.cancel();
    }
    mLocal = new Local(60 * 1000, 1000);
    mLocal.start();
    isFinished = false;
  }

  public void cancel() {
    if (mLocal != null) {
      mLocal.cancel();
    }
    isFinished = true;
  }

  /**
   * Starts a timer only while none has ever been created. mLocal is never cleared, so after a
   * finish or cancel this does nothing and reStart is needed.
   */
  public void start() {
    if (mLocal == null) {
      mLocal = new Local(60 * 1000, 1000);
      mLocal.start();
      isFinished = false;
    }
  }

  public boolean isCounting() {
    return !isFinished;
  }

  public synchronized void register(Listener listener) {
    mListeners.add(listener);
  }

  public synchronized void unregister(Listener listener) {
    mListeners.remove(listener);
  }

  class Local extends CountDownTimer {
    public Local(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      synchronized (CountDownTimerLocal.class) {
        for (Listener listener : mListeners) {
          listener.onTick(millisUntilFinished);
        }
      }
    }

    @Override
    public void onFinish() {
      // Cleared before listeners are notified, so a listener that calls isCounting in onFinished
      // already sees false.
      isFinished = true;
      synchronized (CountDownTimerLocal.class) {
        for (Listener listener : mListeners) {
          listener.onFinished();
        }
      }
    }
  }

  public interface Listener {

    void onTick(long millisUntilFinished);

    void onFinished();
  }
}
