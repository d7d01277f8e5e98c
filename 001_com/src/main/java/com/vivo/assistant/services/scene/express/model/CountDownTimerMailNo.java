/*
 * Keeps one 60-second countdown per mail number, each driving a fetch button that stays
 * unclickable and shows the seconds left until the countdown finishes. The map holds only running
 * timers: start adds entries, and cancel or the timer's own finish removes them. continueStart
 * moves a running timer onto a new Button.
 */
package com.vivo.assistant.services.scene.express.model;

import android.os.CountDownTimer;
import android.support.compat.R;
import android.widget.Button;

import java.util.concurrent.ConcurrentHashMap;

public class CountDownTimerMailNo {
  private static CountDownTimerMailNo sInstance;
  private ConcurrentHashMap<String, LocalCountDownTimer> mMailMap;

  /**
   * 静态内部类（线程安全）
   */
  private static class SingletonHolder {
    /**
     * 单例对象实例
     */
    private static final CountDownTimerMailNo INSTANCE = new CountDownTimerMailNo();
  }

  private CountDownTimerMailNo() {
    mMailMap = new ConcurrentHashMap<>();
  }

  /**
   * 提供了一个供外部访问本类的静态方法，可以直接访问
   */
  public static final CountDownTimerMailNo getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public void cancel(String mailNo) {
    LocalCountDownTimer timer = mMailMap.remove(mailNo);
    if (timer != null) {
      timer.cancel();
    }
  }

  /**
   * A mail number that already has a running timer keeps it, and the button passed here is
   * ignored; continueStart is the way to attach a new button.
   */
  public void start(String mailNo, Button fetchBtn) {
    LocalCountDownTimer timer = mMailMap.get(mailNo);
    if (timer == null) {
      timer = new LocalCountDownTimer(60 * 1000, 1000, mailNo, fetchBtn);
      timer.start();
      mMailMap.put(mailNo, timer);
    }
  }

  public void continueStart(String mailNo, Button fetchBtn) {
    LocalCountDownTimer timer = mMailMap.get(mailNo);
    if (timer != null) {
      timer.updateButton(fetchBtn);
    }
  }

  class LocalCountDownTimer extends CountDownTimer {
    private String mKey;
    private Button mFetchBtn;

    public LocalCountDownTimer(long millisInFuture, long countDownInterval, String key, Button fetchBtn) {
      super(millisInFuture, countDownInterval);
      this.mKey = key;
      this.mFetchBtn = fetchBtn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
      mFetchBtn.setClickable(false);
      // Shows whole seconds left, truncated: 59500 ms shows as 59s.
      mFetchBtn.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
      mFetchBtn.setText(R.string.get_fetch_code);
      mFetchBtn.setClickable(true);
      // Drops its own entry, so a later start for this mail number creates a new timer.
      mMailMap.remove(mKey);
    }

    private void updateButton(Button btn) {
      mFetchBtn = btn;
      mFetchBtn.setClickable(false);
    }
  }
}
