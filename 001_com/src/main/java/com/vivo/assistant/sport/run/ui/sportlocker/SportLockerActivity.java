/*
 * Shows live sport statistics in a full-screen window that appears above the keyguard. It
 * registers itself as a SportManager listener, and each onLocationUpdate call drives updateDisplay
 * plus the GPS hint and the target-complete views. The wallpaper is blurred on a worker thread,
 * and the result comes back to the UI thread through MessageHandler as message 203. Message 201
 * finishes the activity; UnderView sends it after a swipe-up and UpdateReceiver sends it when
 * "notify_user_present" arrives. The listener and the receiver are added in onCreate and removed
 * in onDestroy, together with any pending handler messages.
 */
package com.vivo.assistant.sport.run.ui.sportlocker;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.core.RunTargetConfig;
import com.vivo.assistant.sport.manager.SportManager;
import com.vivo.assistant.sport.manager.SportManager.SportListener;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.ui.BlurBackground;
import com.vivo.assistant.utils.NumberFormatUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.os.mvp.BaseActivity;

public class SportLockerActivity extends BaseActivity implements SportListener {

    private TextView bubbleText;
    private ImageView backgroundView;
    private ImageView gpsStateView;
    private ImageView completeIconView;
    private RelativeLayout moveView;

    private UnderView underView;

    private TextView distanceText;
    private TextView unitText;
    private TextView speedText;
    private TextView kcalLabel;
    private TextView calorieText;
    private TextView timeText;
    private TextView speedTitle;
    private TextView gpsText;
    private TextView completeValue;
    TextView targetText;

    /**
     * Filled from the default display metrics in bindViews; screenHeight sets UnderView's drag
     * threshold and fade range.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Created in bindViews and shared with UnderView and the wallpaper-blur task, which checks it
     * for null before posting.
     */
    private Handler handler;
    private UpdateReceiver updateReceiver;

    private IntentFilter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SHOW_WHEN_LOCKED lets the window appear over the keyguard, and
        // FLAG_LAYOUT_NO_LIMITS lets it extend under the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_sport_run_locker);

        filter = new IntentFilter();
        // Matches the action that LockerScreenService broadcasts after a secure unlock.
        filter.addAction("notify_user_present");
        updateReceiver = new UpdateReceiver();

        applySystemUi();
        // bindViews runs before the listener and receiver are added, so the view fields and the
        // handler are set when the first callbacks arrive.
        bindViews();
        SportManager.getInstance(this).addListener((SportListener) this);
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, filter);

        // Blurs the wallpaper off the main thread and hands it to the handler as background
        Runnable drawbgRunnable = new Runnable() {
            @Override
            public void run() {
                // Stays null when the wallpaper has no drawable, and case 203 then falls back to a
                // flat gray background.
                Bitmap blurBitmap = null;
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(SportLockerActivity.this);
                    if (wallpaperManager != null) {
                        Drawable drawable = wallpaperManager.getDrawable();
                        Bitmap bitmap = null;
                        if (drawable != null) {
                            // A wallpaper drawable that is not a BitmapDrawable throws here; the
                            // catch below logs it, and no background message is sent.
                            bitmap = ((BitmapDrawable)drawable).getBitmap();
                        }
                        if (bitmap != null) {
                            blurBitmap = BlurBackground.with(SportLockerActivity.this).setBitmap(bitmap).setRadius(20).blur();
                        }
                        // Checked after the slow blur, so no message is posted for an activity
                        // that has already closed.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        if (handler != null) {
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            // Case 203 of MessageHandler reads the bitmap back under this
                            // "bg_image" key.
                            bundle.putParcelable("bg_image", blurBitmap);
                            message.what = 203;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error("SportLockerActivity", "run ", e);
                }
            }
        };
        ThreadManager.getInstance().execute(drawbgRunnable, 1);
    }

    public void applySystemUi() {
        // System UI flags are changed only on API 23 and later; older versions keep the default
        // bars.
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility((View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & (~ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void bindViews() {
        bubbleText = (TextView) findViewById(R.id.sport_locker_bubble);
        backgroundView = (ImageView) findViewById(R.id.sport_locker_background);
        gpsStateView = (ImageView) findViewById(R.id.gps_state_locker);
        completeIconView = (ImageView) findViewById(R.id.complete_icon);
        moveView = (RelativeLayout) findViewById(R.id.move_view);
        underView = (UnderView) findViewById(R.id.under_view);
        targetText = (TextView) findViewById(R.id.tv_run_target);
        distanceText = (TextView) findViewById(R.id.text_running_distance);
        unitText = (TextView) findViewById(R.id.tv_unit);
        speedText = (TextView) findViewById(R.id.locker_speed);
        kcalLabel = (TextView) findViewById(R.id.tv_kcal_label);
        calorieText = (TextView) findViewById(R.id.locker_calorie);
        timeText = (TextView) findViewById(R.id.locker_time);
        speedTitle = (TextView) findViewById(R.id.locker_speed_title);
        gpsText = (TextView) findViewById(R.id.gps);
        completeValue = (TextView) findViewById(R.id.value_complete);

        // Must exist before underView.setup so that UnderView can send 201 through it.
        handler = new MessageHandler();

        WindowManager wm = getWindowManager();

        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // UnderView moves moveView with the finger and uses screenHeight for its 10% dismiss
        // threshold.
        underView.setup(handler, moveView, screenHeight);
    }

    /**
     * The state parameter receives targetType. A value of 1 makes distance the large figure with
     * calories below it. Any other value makes calories (aerocise) the large figure with distance
     * below it.
     */
    public void updateDisplay(float distance, String speed, String spTime, int aerocise,
            String calorie, float target, int state) {
        if (target > 0) {
            // The target text is built only while it is hidden, so later updates with the same or
            // a new positive target keep the old text. A target of 0 or less hides it, and the
            // next positive target rebuilds it.
            if (targetText.getVisibility() != View.VISIBLE) {
                ForegroundColorSpan highlightSpan = new ForegroundColorSpan(
                        getColor(R.color.color_FFD300));
                StringBuilder sb = new StringBuilder();
                sb.append(getString(R.string.sport_label_target_title)).append(" ");
                SpannableString ss;
                if (state == 1) {
                    sb.append(SportFormatter
                            .formatTargetDistance(getApplicationContext(), target, true));
                    ss = new SpannableString(sb.toString());
                    // Highlights from the first space to the last space. For "Target 5 km",
                    // indexOf gives 6 and lastIndexOf gives 8, so " 5" is colored and the unit is
                    // not.
                    ss.setSpan(highlightSpan, sb.indexOf(" "), sb.lastIndexOf(" "),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    // The cast truncates a fractional calorie target, so 300.9 becomes 300.
                    sb.append(SportFormatter.formatTargetCalorie(getApplicationContext(), (int) target));
                    ss = new SpannableString(sb.toString());
                    ss.setSpan(highlightSpan, sb.indexOf(" "), sb.lastIndexOf(" "),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                targetText.setText(ss);
                targetText.setVisibility(View.VISIBLE);
            }
        } else {
            targetText.setVisibility(View.GONE);
        }

        if (state == 1) {
            distanceText.setText(SportFormatter.formatDistance(this, distance));
            unitText.setText(SportFormatter.getDistanceUnit(this, true));
            kcalLabel.setText(getString(R.string.sport_label_kcal_title));
            calorieText.setText(SportFormatter.formatCalorie(aerocise));
        } else {
            // In calorie mode the labels swap: the large number shows aerocise with the kcal unit,
            // and the small field is labelled distance and shows distance with its unit.
            distanceText.setText(NumberFormatUtils.format(aerocise));
            unitText.setText(getString(R.string.sport_unit_kcal));
            kcalLabel.setText(getString(R.string.sport_label_distance));
            calorieText.setText(SportFormatter.formatDistanceWithUnit(this, distance, true));
        }
        // Speed and time are set in both modes.
        this.speedText.setText(speed);
        this.timeText.setText(spTime);
    }

    class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case 201:
                    // Reached from UnderView's completed swipe-up and from UpdateReceiver.
                    finish();
                    break;

                case 203: {

                    // A 203 message queued before the activity began closing can still arrive, so
                    // the views are not touched after that.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    Bitmap bitmap = data.getParcelable("bg_image");
                    if (bitmap != null) {
                        backgroundView.setImageBitmap(bitmap);
                        LogUtils.info("SportLockerActivity", "MSG_UPDATE_BACKGROUND set bitmap");
                    } else {
                        LogUtils.info("SportLockerActivity", "MSG_UPDATE_BACKGROUND set color");
                        // Used when no blurred bitmap was produced.
                        backgroundView.setBackgroundColor(Color.parseColor("#333333"));
                    }
                }
                break;

                case 202: {

                    data.getInt("gps_state");
                }
                break;

                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back and Menu are consumed by returning true, so neither key leaves the lock screen;
        // other keys get the default handling.
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                return true;
            default:
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The window flags and immersive system UI are reapplied each time focus returns, because
        // the system can reset system UI visibility while the window is unfocused.
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            applySystemUi();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager is asked to refresh only when it reports that it needs one.
        if (SportManager.getInstance(this).needsRefresh()) {
            SportManager.getInstance(this).refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending 201 and 203 messages so that none run against the destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        // Removing the listener stops SportManager from calling back into this destroyed instance.
        SportManager.getInstance(this).removeListener((SportListener) this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
    }

    class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.info("SportLockerActivity", "action: " + intent.getAction());
            // Finishing goes through the handler, so it shares the same path as a swipe-up
            // dismissal.
            handler.sendEmptyMessage(201);
        }
    }

    @Override
    public void onLocationUpdate(RunTargetConfig sportData) {
        // Speed is truncated to int before formatting. Duration is truncated to a whole int and
        // then widened to long, so 125.7 becomes 125.
        updateDisplay(sportData.distance, SportFormatter.formatSpeed((int) sportData.speed),
                SportFormatter.formatDuration((long) (int) sportData.duration),
                sportData.aerocise, String.valueOf(sportData.calorie), sportData.target,
                sportData.targetType);
        // A gpsState of 2 or 3 shows "locating" and 1 shows "weak GPS". Any other value hides the
        // hint but keeps its layout space (INVISIBLE).
        if (sportData.gpsState == 2 || sportData.gpsState
                == 3) {
            gpsText.setText(getResources().getString(R.string.sport_location_ing));
            gpsText.setVisibility(View.VISIBLE);
        } else if (sportData.gpsState == 1) {
            gpsText.setText(getResources().getString(R.string.sport_weak_gps));
            gpsText.setVisibility(View.VISIBLE);
        } else {
            gpsText.setVisibility(View.INVISIBLE);
        }
        // A sportType of 2 always hides the GPS hint, overriding the state chosen above.
        if (sportData.sportType == 2) {
            gpsText.setVisibility(View.INVISIBLE);
        }
        // Once the target is complete, the completion icon and value replace the main number and
        // its unit.
        if (sportData.targetComplete) {
            distanceText.setVisibility(View.GONE);
            unitText.setVisibility(View.GONE);
            completeIconView.setVisibility(View.VISIBLE);
            completeValue.setVisibility(View.VISIBLE);
        } else {
            distanceText.setVisibility(View.VISIBLE);
            unitText.setVisibility(View.VISIBLE);
            completeIconView.setVisibility(View.GONE);
            completeValue.setVisibility(View.GONE);
        }
    }
}
