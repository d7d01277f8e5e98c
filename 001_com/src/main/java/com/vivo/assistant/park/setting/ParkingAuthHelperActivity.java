/*
 * Transparent pass-through activity opened from the desktop widget. onCreate turns off the enter
 * animation, draws the window under a transparent status bar, registers a receiver for
 * close-system-dialogs broadcasts, and then calls dispatchWidgetEntry. That method picks one of
 * three destinations from the assistant's authorisation and switch state, then finishes. The page
 * also finishes on the home key, the back key or any touch, and onDestroy unregisters the receiver
 * registered in onCreate.
 */
package com.vivo.assistant.park.setting;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.calendar2.ComponentUtils;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;

import com.vivo.assistant.component.utils.BaseFixMemActivity;
import com.vivo.assistant.component.utils.sec.CatchBroadcastReceiver;
import com.vivo.assistant.park.R;
import com.vivo.assistant.park.common.ParkUtils;

/**
 * 从桌面插件进入时的透明中转页面
 */
public class ParkingAuthHelperActivity extends BaseFixMemActivity {

  private static final String PARK_AUTO_LOG = "ThFar_ParkingAuthHelper";

  /**
   * 广播接收器，按下home键时直接finish页面
   */
  public CatchBroadcastReceiver homeKeyReceiver = new CatchBroadcastReceiver() {

    @Override
    public void catchOnReceive(Context context, @NonNull Intent intent,
        @NonNull String action) {
      // Only a close-system-dialogs broadcast whose reason extra is "homekey" finishes the page;
      // any other action or reason is ignored.
      String reason = null;
      //监听关闭系统对话框广播，判断是否为home键
      if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
        reason = intent.getStringExtra("reason");
        if (TextUtils.equals(reason, "homekey")) {
          // home key is pressed, finish the page.
          JoviLog.info(PARK_AUTO_LOG, "home key is pressed, finish");
          ParkingAuthHelperActivity.this.finish();
        }
      }
    }
  };



  /**
   * 从Widge进入时调用，根据当前用户的授权状态，进行相对应的跳转
   */
  public final void dispatchWidgetEntry() {
    // Routing happens only when the "value" extra equals "from_widget"; otherwise nothing is
    // started. Either way, including after a caught exception, execution reaches finish below.
    try {
      Intent intent = getIntent();
      String from = intent.getStringExtra("value");
      if (TextUtils.equals("from_widget", from)) {
        //未授权状态，跳转到主页面
        if (!ParkUtils.isAssistantAuth(getApplicationContext())) {
          JoviLog.debug(PARK_AUTO_LOG, "don't auth");
          // Implicit intent by action, limited to the assistant package, carrying the widget as
          // its origin.
          Intent intentAuth = new Intent();
          intentAuth.setAction("com.vivo.assistant.action.ENTER_MAIN_PAGE");
          intentAuth.setPackage("com.vivo.assistant");
          intentAuth.putExtra("comeFrom", "from_widget");
          startActivity(intentAuth);
        } else if (!ParkUtils.isAssistantSwitchOn(getApplicationContext())) {
          //已授权，未打开智能停车开关，跳转页面
          JoviLog.debug(PARK_AUTO_LOG, "don't open switch");
          // Opens the authorisation screen in a new task that clears any existing task for it; the
          // extras mark it as entered from a card, deep link and widget.
          Intent switchIntent = new Intent(getApplicationContext(), JParkingAuthActivity.class);
          switchIntent.putExtra("fromCard", true);
          switchIntent.putExtra("isFromDeepLink", true);
          switchIntent.putExtra("enter_from", "from_widget");
          switchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(switchIntent);
          // Only this branch overrides the open animation.
          ActivityTransitions.overrideOpenAnimation(this);
        } else {
          //已授权，已开启智能停车开关时，跳转引导页面
          Intent launcherParking = new Intent();
          // Deep link to the guide page; the query names the widget as source and the
          // authorisation page as target.
          launcherParking.setData(
              Uri.parse("assistant://vivo.com/guide?from=from_widget&to=jparkingauthorize"));
          launcherParking.setPackage("com.vivo.assistant");
          launcherParking.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(launcherParking);
        }
      }
    } catch (Exception e) {
      JoviLog.error(PARK_AUTO_LOG, "checkDispatch error:" + e.getMessage());
    }

    // The page finishes right after dispatch, so it never stays visible as more than a
    // pass-through.
    finish();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Zero transition resources before super.onCreate suppress the enter animation, so the
    // transparent page appears without a transition.
    overridePendingTransition(0, 0);
    super.onCreate(savedInstanceState);
    JoviLog.debug(PARK_AUTO_LOG, " onCreate");
    setContentView(R.layout.activity_photo_transparent);
    Window window = getWindow();
    if (window != null) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
          | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      // Layout extends under the status bar while staying stable when bars change visibility.
      window.getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    }
    // The receiver is registered before dispatch, so the unregister in onDestroy always has a
    // matching registration even though dispatch finishes the page immediately.
    registerHomeKeyReceiver();
    dispatchWidgetEntry();
  }

  private void registerHomeKeyReceiver() {
    IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    // On the branch chosen by isAboveAndroid13 an explicit export flag is passed;
    // RECEIVER_EXPORTED lets system broadcasts reach the receiver.
    if (ComponentUtils.isAboveAndroid13()) {
      registerReceiver(homeKeyReceiver, filter, Context.RECEIVER_EXPORTED);
    } else {
      registerReceiver(homeKeyReceiver, filter);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    JoviLog.debug(PARK_AUTO_LOG, " onDestroy");
    // Balances the registration made in onCreate; unregistering a receiver that is not registered
    // throws IllegalArgumentException.
    unregisterReceiver(homeKeyReceiver);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back finishes the page, and the key event is still passed to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      JoviLog.debug(PARK_AUTO_LOG, "onKeyDown bakc");
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    JoviLog.debug(PARK_AUTO_LOG, "onTouchEvent :" + event);
    // Every touch event, whatever its action, finishes the page.
    finish();
    return super.onTouchEvent(event);
  }

  @Override
  public void onPause() {
    super.onPause();
    JoviLog.debug(PARK_AUTO_LOG, "onPause");
  }

  @Override
  public void onResume() {
    super.onResume();
    JoviLog.debug(PARK_AUTO_LOG, "onResume");
  }

}
