/*
 * Shows a full-screen view above the keyguard during a sport session: distance, speed, calories,
 * elapsed time, GPS state, and a blurred copy of the wallpaper as background. Every update goes
 * through MyHandler, created on the main thread in initView. The SportRecordManager callback,
 * UserPresentReceiver and a background blur task post messages to it, and handleMessage applies
 * them to the views. The callback and the local unlock receiver are registered in onResume and
 * removed in onPause, so a paused activity gets no data. A finished session or an unlock relay
 * from LockerScreenService closes the activity; onDestroy drops queued messages and recycles the
 * blurred bitmap.
 */
package com.vivo.assistant.services.scene.sport.sportlocker;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.compat.R;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.util.TaskScheduler;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sport.SportUtils;
import com.vivo.assistant.services.scene.sport.info.SportRecordInfo;
import com.vivo.assistant.ui.BlurBackground;
import com.vivo.assistant.services.scene.sport.info.SportRecordManager;
import com.vivo.assistant.services.scene.sport.info.SportRecordThread;
import app.altatia.DateUtils2;

import java.util.ArrayList;

public class SportLockerActivity extends Activity {
    private static final String TAG = "SportLockerActivity";

    private TextView mSportBubbleView;//跑泡信息
    private ImageView mLockerBackground;//锁屏背景图
    private RelativeLayout moveView;
    private UnderView underView;
    private IntentFilter intentFilter;
    private ImageView gpsIcon;

    /**
     * Static, so the last elapsed-seconds value is shared across instances. It is written only
     * when MSG_UPDATE_TIME is handled.
     */
    private static int textTime;//用时
    private TextView distanceText;//距离
    private TextView speedText;//配速
    private TextView consumptionText;//卡路里

    /**
     * Created in initView. Background callbacks post here instead of touching views from their own
     * threads.
     */
    Handler mHandler;
    private TextView timeText;
    /**
     * Screen height in pixels, passed to UnderView along with the handler and the movable panel.
     */
    private int mHeight;
    private TextView mLockerSpeedTitle;

    /**
     * Message codes understood by MyHandler. MSG_FINISH is posted both when the session finishes
     * and when the unlock relay arrives.
     */
    public static final int MSG_FINISH = 201;
    public static final int MSG_UPDATE_VIEW = 202;
    public static final int MSG_UPDATE_TIME = 203;
    public static final int MSG_UPDATE_GPS = 204;
    public static final int MSG_UPDATE_BACKGROUND = 205;
    private UserPresentReceiver userPresentReceiver; 
    /**
     * Blurred wallpaper, written by the background task and recycled in onDestroy.
     */
    Bitmap mGeneratedBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SHOW_WHEN_LOCKED lets the activity appear above the keyguard. The same window and
        // immersive flags are applied again in onWindowFocusChanged.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        CommonLogger.d(TAG, "onCreate");
        setContentView(R.layout.activity_sport_locker);
        // The filter is built once here and reused by every registration in onResume.
        intentFilter = new IntentFilter();
        intentFilter.addAction(LockerScreenService.NOTIFY_USER_PRESENT);//监听锁屏状态变化
        userPresentReceiver = new UserPresentReceiver();
        // initView must run before initCount and before any message is posted, because it finds
        // the views and creates mHandler.
        initView();
        initCount();
        // The wallpaper read and blur run off the main thread. Only the finished bitmap crosses
        // over to the views, via MSG_UPDATE_BACKGROUND.
        Runnable command2 = new Runnable() {
            @Override
            public void run() {
                WallpaperManager wpm = WallpaperManager.getInstance(SportLockerActivity.this);
                 if (wpm != null) {
                     Drawable dra = wpm.getDrawable();
                     Bitmap bm = null;
                     if (dra != null) {
                         BitmapDrawable bd = (BitmapDrawable) dra;
                         bm = bd.getBitmap();
                     }
                     if (bm != null) {
                         // Blurs the wallpaper bitmap with radius 20.
                         mGeneratedBitmap = BlurBackground.with(SportLockerActivity.this)
                                .bitmap(bm)
                                .radius(20)
                                .blur();
                     }
                     // If there is no wallpaper bitmap or the blur returned null, nothing is
                     // posted and the layout's own background stays.
                     if (null != mGeneratedBitmap && null != mHandler) {
                         Message message = new Message();
                         Bundle data = new Bundle();
                         data.putParcelable("bg_image", mGeneratedBitmap);
                         message.what = MSG_UPDATE_BACKGROUND;
                         message.setData(data);
                         mHandler.sendMessage(message);
                     }
                }
            }
        };
        TaskScheduler.getInstance().execute(command2, 1);
    }

    public void initView() {
        mSportBubbleView = (TextView) findViewById(R.id.sport_locker_bubble);
        mLockerBackground = (ImageView) findViewById(R.id.sport_locker_background);
        gpsIcon = (ImageView) findViewById(R.id.gps_state_locker);
        moveView = (RelativeLayout) findViewById(R.id.move_view);
        underView = (UnderView) findViewById(R.id.under_view);
        distanceText = (TextView) findViewById(R.id.text_running_distance);
        speedText = (TextView) findViewById(R.id.locker_speed);
        consumptionText = (TextView) findViewById(R.id.locker_calorie);
        timeText = (TextView) findViewById(R.id.locker_time);
        mLockerSpeedTitle = (TextView) findViewById(R.id.locker_speed_title);

        mHandler = new MyHandler();

        /**获取屏幕高度*/
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        mHeight = metrics.heightPixels;
        // UnderView receives the handler, the panel it moves and the full screen height.
        underView.init(mHandler, moveView, mHeight);
    }

    private void initCount(){
        // Placeholder texts shown until the first MSG_UPDATE_VIEW and MSG_UPDATE_TIME messages
        // replace them.
        if (null != distanceText) {
            distanceText.setText(getResources().getString(R.string.text_distance));
        }
        if (null != mLockerSpeedTitle) {
            // Sport type 0 shows the running titles. Any other type shows the cycling title, and
            // the speed field starts with the consumption placeholder.
            if (SportRecordManager.getInstance().getSportStype() == 0) {
                speedText.setText(getResources().getString(R.string.speed));
                mLockerSpeedTitle.setText(getResources().getString(R.string.running_speed));
            } else {
                speedText.setText(getResources().getString(R.string.consumption_show));
                mLockerSpeedTitle.setText(getResources().getString(R.string.cycling_speed));
            }
        }
        if (null != consumptionText) {
            consumptionText.setText(getResources().getString(R.string.consumption_show));
        }
        if (null != timeText) {
            timeText.setText(getResources().getString(R.string.running_time_show));
        }
    }

    private void registerCallBack() {
        // The key "SportLockerActivity" must match the one passed to unregisterCallBack in
        // onPause. mHandler is also passed along with the listener.
        SportRecordManager.getInstance().registerCallBack("SportLockerActivity", new SportRecordThread.SportRecordListener() {
            @Override
            public void updateSportRecord(SportRecordInfo sportRecordInfo) {
                // 记录对象经由进程内的 Bundle 传给 MyHandler，不会被序列化
                ArrayList al = new ArrayList();
                al.add(sportRecordInfo);
                Message message = new Message();
                Bundle data = new Bundle();
                data.putStringArrayList("data", al);
                message.what = MSG_UPDATE_VIEW;
                message.setData(data);
                mHandler.sendMessage(message);
            }


            /**
             * 开始运动
             */
            @Override
            public void onStart(int status) {

            }

            /**
             * 运动恢复
             */
            @Override
            public void onResume() {

            }

            /**
             * 运动暂停
             */
            @Override
            public void onPause() {

            }

            /**
             * 运动完成
             */
            @Override
            public void onFinish(String time, int distance, boolean success) {
                // When the session ends, the locker closes through the handler so finish runs on
                // the main thread.
                mHandler.sendEmptyMessage(MSG_FINISH);
            }

            /**
             * 更新时间
             * @param costTime 时长
             */
            @Override
            public void updateCostTime(long costTime) {
                Message message = new Message();
                Bundle data = new Bundle();
                // Cost time arrives in milliseconds; MyHandler converts it to whole seconds.
                data.putLong("time", costTime);
                message.setData(data);
                message.what = MSG_UPDATE_TIME;
                mHandler.sendMessage(message);
            }

            /**
             * 更新GPS
             * @param status GPS连接状态
             */
            @Override
            public void updateGpsStatus(int status) {
                Message message = new Message();
                Bundle data = new Bundle();
                data.putInt("gps_state", status);
                message.setData(data);
                message.what = MSG_UPDATE_GPS;
                mHandler.sendMessage(message);
            }
        },mHandler);
    }

    /**
     * A null record leaves the current texts in place. The time field is not set here; it is
     * updated separately by MSG_UPDATE_TIME.
     */
    private void fillData(SportRecordInfo recordInfo) {
        if (recordInfo != null) {
            double total_distance = recordInfo.total_distance;
            double speed = recordInfo.speed;
            double kla = recordInfo.calorie;
            // Calories are truncated toward zero: 152.8 becomes 152.
            long kal = (long) kla;
            distanceText.setText(SportUtils.getDistance(total_distance));
            speedText.setText(SportUtils.getSpeed(speed));
            consumptionText.setText(SportUtils.getConsumption(kal));
        }
    }

    private void updateGps(int status) {
        CommonLogger.d(TAG, "status: " + status);
        // Status 1 hides both the icon and the bubble. Status 2 shows the running_gps icon with
        // the waiting_gps text. Status 3 shows the card icon and hides the bubble. Status 4 shows
        // the running_gps icon with the weak_gps text. Any other status changes nothing.
        switch (status) {
            case 1:
                if (gpsIcon != null) {
                    mSportBubbleView.setVisibility(View.GONE);
                    gpsIcon.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (gpsIcon != null && mSportBubbleView != null) {
                    gpsIcon.setVisibility(View.VISIBLE);
                    gpsIcon.setImageResource(R.drawable.running_gps);
                    mSportBubbleView.setText(R.string.waiting_gps);
                    mSportBubbleView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (gpsIcon != null) {
                    gpsIcon.setVisibility(View.VISIBLE);
                    gpsIcon.setImageResource(R.drawable.sport_card_gps_icon);
                }
                if (mSportBubbleView != null) {
                    mSportBubbleView.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (gpsIcon != null && mSportBubbleView != null) {
                    gpsIcon.setVisibility(View.VISIBLE);
                    gpsIcon.setImageResource(R.drawable.running_gps);
                    mSportBubbleView.setText(R.string.weak_gps);
                    mSportBubbleView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu are consumed so the locker can't be dismissed with those keys; all other
        // keys get default handling.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_MENU:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time focus returns, the window and immersive flags from onCreate are applied again.
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so no record callbacks or unlock
        // broadcasts arrive while the activity is not in front.
        SportRecordManager.getInstance().unregisterCallBack("SportLockerActivity");
        LocalBroadcastManager.getInstance(VivoAssistantApplication.sContext).unregisterReceiver(userPresentReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerCallBack();
        LocalBroadcastManager.getInstance(VivoAssistantApplication.sContext).registerReceiver(userPresentReceiver, intentFilter);//注册锁屏时的广播
    }

    @Override
    protected void onStart() {
        super.onStart();
        CommonLogger.d(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        CommonLogger.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mHandler != null){
            // Drops queued updates so none of them runs after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mGeneratedBitmap != null) {
            // Releases the blurred bitmap's pixel memory once the activity no longer shows it.
            mGeneratedBitmap.recycle();
            mGeneratedBitmap = null;
        }
        CommonLogger.d(TAG, "onDestroy");
    }

    class UserPresentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            CommonLogger.d(TAG, "action: " + intent.getAction());
            // Any unlock relay from LockerScreenService finishes the activity.
            mHandler.sendEmptyMessage(MSG_FINISH);
        }
    }
    class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case MSG_FINISH:
                    SportLockerActivity.this.finish();
                    break;
                case MSG_UPDATE_VIEW:
                    // Reads back the one-element list built in updateSportRecord; element 0 is the
                    // record.
                    ArrayList mList = data.getStringArrayList("data");
                    if (mList != null) {
                        SportRecordInfo info = (SportRecordInfo) mList.get(0);
                        SportLockerActivity.this.fillData(info);
                    }
                    break;

                case MSG_UPDATE_TIME:
                    long costTime = data.getLong("time");
                    // Converts milliseconds to whole seconds: 65400 ms gives 65, which is then
                    // formatted as a duration.
                    textTime = (int) (costTime / 1000);
                    SportLockerActivity.this.timeText.setText(DateUtils2.formatDuration(textTime));
                    break;

                case MSG_UPDATE_GPS:
                    int status = data.getInt("gps_state");
                    SportLockerActivity.this.updateGps(status);
                    break;
                case MSG_UPDATE_BACKGROUND:
                    // Applies the blurred wallpaper produced by the background task started in
                    // onCreate.
                    Bitmap mBitmap = data.getParcelable("bg_image");
                    if (mBitmap != null) {
                        mLockerBackground.setImageBitmap(mBitmap);
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
