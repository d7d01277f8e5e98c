/*
 * Drives the screen shown during a running or cycling session: it takes the sport type from a
 * shared record manager or from the launch intent, plays a countdown when no sport is in progress,
 * and then switches among an active layout, a paused layout and a locked layout that shows only an
 * unlock button. SportRecordManager holds the shared stop, pause and lock flags that onResume
 * reads to pick the layout, and a callback registered in onCreate reaches this screen through
 * animationHandler. Each transition builds a fresh AnimatorSet of translation, scale and alpha
 * animators and hangs a listener object on one of them so the change is completed when that
 * animator ends. The fields transitioning, pausing and keepAnimating are raised when a transition
 * starts and read by the helper listener and handler classes given this activity. onCreate must
 * call init before bindClickListeners and hideAllViews, because both use the views that init looks
 * up.
 */
package com.vivo.assistant.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PointF;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.support.compat.R;
import android.text.TextUtils;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.SportUtils;
import com.vivo.assistant.services.scene.sport.info.SportRecordManager;
import com.vivo.assistant.services.scene.sport.view.BezierUtil;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.settings.AssistantSettingsUtil;

import java.util.Timer;

/**
 * The sport type, the sport counters, lockedOnResume, fromPage and density are static, so they
 * keep their values from one instance of this activity to the next within the same process. The
 * helper listener, handler and callback classes receive the activity itself and use its
 * package-private fields and final methods.
 */
public class StartRunningActivity extends Activity {
    /**
     * Last "page_from" extra read in onResume; it stays set after the extra is removed from the
     * intent.
     */
    private static String fromPage;
    /**
     * Besides tagging log lines, this value is the key used to register and unregister the record
     * manager callback, and it is passed to the manager when stopping the sport.
     */
    static String TAG = "StartRunning";
    // Length of the lock, unlock, pause and keep moves started by the buttons
    static final int TRANSITION_MILLIS = 400;
    /**
     * Root view; it is looked up in init but no method shown here reads it afterwards.
     */
    RelativeLayout rootLayout;
    RelativeLayout startRunLayout;
    RelativeLayout pauseLayout;
    /**
     * Full-screen countdown area, whose background depends on the sport type; onResume hides it
     * once a sport is in progress.
     */
    RelativeLayout countDownLayout;
    private RelativeLayout lockScreenLayout;
    private RelativeLayout stopLayout;
    private RelativeLayout keepLayout;
    private RelativeLayout musicLayout;
    ImageView countDownIcon;
    ImageView countDownEndIcon;
    ImageView gpsIcon;
    TextView distanceText;
    TextView speedText;
    TextView pauseLabel;
    TextView gpsMarkText;
    TextView unlockMarkText;
    TextView stopMarkText;
    TextView timeText;
    TextView consumptionText;
    // true for running, false for cycling
    static boolean isRunningSport;
    // Latest sport data shown on screen
    static int stepCount = 0;
    static double distance = 0.0d;
    static long time = 0;
    static double speed = 0.0d;
    static double consumption = 0.0d;
    static double latitude = 0.0d;
    static double longitude = 0.0d;
    /**
     * Stop control: a progress circle whose press and completed-progress events are handled by
     * separate listeners bound in bindClickListeners.
     */
    private ViVoProgressCircleView stopButton;
    VivoCircleView keepButton;
    /**
     * Unlock control in the locked layout; it slides between the lock icon's spot and its own spot
     * in the lock and unlock transitions.
     */
    ViVoProgressCircleView unlockButton;
    VivoCircleView pauseButton;
    /**
     * Receives the countdown message posted by startAnimation and the record manager callbacks;
     * onDestroy clears its queue.
     */
    AnimationHandler animationHandler;
    /**
     * The transition currently playing; every animate method cancels it if running and then
     * replaces it with a new set.
     */
    AnimatorSet animatorSet;
    /**
     * The scale, keep and translate animators are kept in fields, unlike the other animators,
     * because each carries the completion listener of a transition and its listeners are removed
     * before the next transition starts.
     */
    private ObjectAnimator scaleAnimator;
    private ObjectAnimator keepAnimator;
    private ObjectAnimator translateAnimator;
    /**
     * Raised when a lock or unlock transition starts.
     */
    boolean transitioning;
    /**
     * Raised when the move into the paused arrangement starts.
     */
    boolean pausing = false;
    /**
     * Raised when the move back into the active arrangement starts.
     */
    boolean keepAnimating;
    /**
     * True after onPause or loss of window focus, false after onResume or a regained focus.
     */
    boolean windowUnfocused;
    /**
     * Lock flag captured in onCreate; onPause clears it, so the instant paused layout in the
     * locked branch of onResume only happens on the first resume after creation.
     */
    private boolean wasLocked;
    /**
     * Display density from onCreate; every pixel offset in the transitions comes from it through
     * dpToPx.
     */
    private static float density;
    /**
     * The primary path and interpolator give the easing of every translation and scale animation
     * in this class; the secondary and tertiary pairs are also built in onCreate.
     */
    private Path primaryPath;
    private PathInterpolator primaryInterpolator;
    private Path tertiaryPath;
    PathInterpolator tertiaryInterpolator;
    private Path secondaryPath;
    PathInterpolator secondaryInterpolator;
    private TextView keepLabel;
    private TextView stopLabel;
    private TextView lockScreenLabel;
    private ImageView lockScreenIcon;
    private TextView timeLabel;
    private TextView speedLabel;
    private TextView distanceUnitText;
    private ImageView distanceIcon;
    private TextView consumptionLabel;
    private ImageView musicIcon;
    private TextView musicLabel;
    /**
     * Keeps onResume from starting the countdown a second time; startAnimation sets it and
     * onCreate resets it.
     */
    boolean countdownStarted;
    /**
     * Copy of the manager's lock flag taken on every resume.
     */
    static boolean lockedOnResume;

    // Converts a dp value to pixels, rounded by adding 0.5
    private static float dpToPx(float density, float dp){
        return density * dp +0.5f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonLogger.d(TAG, "onCreate");
        CommonLogger.d(TAG, "parseDeepLink,uri:7");
        setContentView(R.layout.start_running_layout);
        getWindow().addFlags(512);
        // With no sport in progress, the type comes from the launching intent; otherwise the
        // manager's stored type decides, where 0 means running and any other value means cycling.
        if (SportRecordManager.getInstance().isSportStop()) {
            readSportTypeFromIntent();
        } else if (SportRecordManager.getInstance().getSportStype() == 0) {
            isRunningSport = true;
        } else {
            isRunningSport = false;
        }
        // isRunningSport must already be set here, since init picks the countdown background and
        // the speed texts from it.
        init();
        bindClickListeners();
        // Everything starts hidden; the countdown or onResume later reveals the layout that
        // matches the sport state.
        hideAllViews();
        // density must be known before any transition runs; all of them are started later, from
        // onResume, listeners or the handler.
        density = getResources().getDisplayMetrics().density;
        animationHandler = new AnimationHandler(this);
        // Called after animationHandler exists, because the handler is passed along with the
        // callback.
        registerCallBack();
        countdownStarted = false;
        // A later onResume compares against this value to decide whether a locked and paused sport
        // gets the paused arrangement applied.
        wasLocked = SportRecordManager.getInstance().getLock();
        // BezierUtil.buildPath turns these control points into the path that PathInterpolator uses
        // as its easing curve from progress 0 to 1.
        primaryPath = BezierUtil.buildPath(new PointF(0.111f, 0.033f), new PointF(0.13f, 0.228f), new PointF(0.167f, 0.381f), new PointF(0.307f, 0.986f), new PointF(0.339f, 1.0f));
        primaryInterpolator = new PathInterpolator(primaryPath);
        tertiaryPath = BezierUtil.buildPath(new PointF(0.31f, 0.25f), new PointF(0.0f, 1.0f));
        tertiaryInterpolator = new PathInterpolator(tertiaryPath);
        secondaryPath = BezierUtil.buildPath(new PointF(0.18f, 0.95f), new PointF(0.2f, 1.0f));
        secondaryInterpolator = new PathInterpolator(secondaryPath);
        // Stream 3 is AudioManager.STREAM_MUSIC, so the volume keys adjust music volume while this
        // screen is in front.
        setVolumeControlStream(3);
    }

    /**
     * Missing extras or a missing "name" key default to running; any other value than exactly
     * "cycling", including a null string, also means running, since TextUtils.equals tolerates
     * null.
     */
    private void readSportTypeFromIntent() {
        String str;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("name")) {
            str = bundle.getString("name");
        } else {
            str = "running";
        }
        if (TextUtils.equals(str, "cycling")) {
            isRunningSport = false;
        } else {
            isRunningSport = true;
        }
    }

    /**
     * Reapplied on each resume so the label follows the current value of the static sport type.
     */
    private void updateSpeedLabel() {
        if (!isRunningSport) {
            speedLabel.setText(R.string.cycling_speed);
        } else {
            speedLabel.setText(R.string.running_speed);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        CommonLogger.d(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        int inRunning;
        CommonLogger.d(TAG, "onResume");
        // inRunning is 1 while a sport is in progress and 0 when it is stopped; it only decides
        // whether the toast for one launch source is shown.
        if (SportRecordManager.getInstance().isSportStop()) {
            inRunning = 0;
        } else {
            inRunning = 1;
        }
        windowUnfocused = false;
        updateSpeedLabel();
        lockedOnResume = SportRecordManager.getInstance().getLock();
        CommonLogger.d(TAG, "onResume getLock:" + lockedOnResume);
        if (SportRecordManager.getInstance().isSportStop()) {
            // The countdown starts only once per instance; a resume after the countdown began
            // keeps whatever the countdown left on screen.
            if (!countdownStarted) {
                startAnimation();
                CommonLogger.d(TAG, "startAnimation");
            }
        } else {
            // Visibility 8 is View.GONE, so the countdown area takes no space while the data
            // fields are shown.
            countDownLayout.setVisibility(8);
            showDataViews();
            if (SportRecordManager.getInstance().getLock()) {
                CommonLogger.d(TAG, "onResume lockScreen()" + lockedOnResume);
                showLockScreenLayout();
                // When locked and paused on the first resume after creation, the paused
                // arrangement is applied with zero duration, and then the active controls and lock
                // icons are hidden so only the unlock button remains.
                if (SportRecordManager.getInstance().isSportPause() && wasLocked) {
                    animatePauseState(0);
                    hideRunningControls();
                    hideLockScreenIcons();
                }
            } else if (SportRecordManager.getInstance().isSportPause()) {
                // Paused and unlocked: the paused visibility and clickable flags are applied, the
                // offsets are set instantly with zero duration, and the numbers are redrawn from
                // the static counters.
                showPauseState();
                animatePauseState(0);
                refreshSportData();
            } else {
                showKeepState();
            }
        }
        // After any branch, both buttons end clickable, overriding the clickable flags set by the
        // branch above.
        pauseButton.setClickable(true);
        keepButton.setClickable(true);
        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
        // An absent account gives an empty open id in the reports below.
        String openId = accountBean == null ? "" : accountBean.getOpenId();
        Bundle extras = getIntent().getExtras();
        String actionName;
        // The action name is one of two fixed strings, picked by the sport type.
        if (isRunningSport) {
            actionName = "\u8dd1\u6b65";
        } else {
            actionName = "\u9a91\u884c";
        }
        // A non-empty "page_from" extra is handled this way: one fixed source shows a sport-type
        // toast only while a sport is in progress, a second fixed source reports a card click with
        // a sport-specific label, and every non-empty source is then reported as a page jump.
        if (extras != null) {
            fromPage = extras.getString("page_from");
            CommonLogger.d(TAG, "fromPage" + fromPage);
            if (!TextUtils.isEmpty(fromPage)) {
                if (TextUtils.equals(fromPage, "\u4e0a\u6ed1\u63a7\u5236\u4e2d\u5fc3")) {
                    if (inRunning != 0) {
                        if (isRunningSport) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.sport_jovi_running), 0).show();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.sport_jovi_cycling), 0).show();
                        }
                    }
                } else if (TextUtils.equals(fromPage, "\u901a\u77e5")) {
                    if (isRunningSport) {
                        SportDataReportUtil.reportBtnClick("\u901a\u77e5\u4e2d\u5fc3-\u8dd1\u6b65", "\u5361\u7247\u533a\u57df", actionName, openId);
                    } else {
                        SportDataReportUtil.reportBtnClick("\u901a\u77e5\u4e2d\u5fc3-\u9a91\u884c", "\u5361\u7247\u533a\u57df", actionName, openId);
                    }
                }
                SportDataReportUtil.reportPageJumpWithInfo(fromPage, openId, actionName, "");
            }
        }
        // Removing the extra means a later resume of the same intent does not toast or report
        // again.
        getIntent().removeExtra("page_from");
    }

    private void startAnimation() {
        // Posts message 1 carrying Integer 3 to animationHandler; any pending message 1 is removed
        // first so only one countdown chain is queued.
        Message msg = this.animationHandler.obtainMessage();
        msg.what = 1;
        msg.obj = Integer.valueOf(3);
        this.animationHandler.removeMessages(1);
        this.animationHandler.sendMessage(msg);
        this.countdownStarted = true;
    }

    @Override
    protected void onPause() {
        CommonLogger.d(TAG, "onPause");
        // wasLocked is cleared here so later resumes do not replay the instant locked-and-paused
        // arrangement.
        windowUnfocused = true;
        wasLocked = false;
        if (this.animatorSet != null && !this.animatorSet.isRunning()) {
            this.animatorSet.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        CommonLogger.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonLogger.d(TAG, "onDestroy");
        // The same TAG key used in registerCallBack removes this screen's callback from the
        // manager.
        SportRecordManager.getInstance().unregisterCallBack(TAG);
        if (this.animationHandler != null) {
            // Clearing every queued message keeps the countdown and queued callbacks from reaching
            // a destroyed activity.
            this.animationHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this screen; it only shows a toast, with one string while paused and
        // another otherwise.
        if (SportRecordManager.getInstance().isSportPause()) {
            CommonLogger.v(TAG, "run_back_pause");
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.run_back_stop), 0).show();
            return;
        }
        CommonLogger.v(TAG, "run_back_stop");
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.run_back_pause), 0).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            windowUnfocused = false;
        } else {
            windowUnfocused = true;
        }
    }

    private void init() {
        // Views are looked up here. The animator set and the three animator fields get
        // placeholders with equal start and end values, so the animate methods can call isRunning,
        // cancel and removeAllListeners on them before real animators exist.
        this.rootLayout = (RelativeLayout) findViewById(R.id.view_all);
        this.animatorSet = new AnimatorSet();
        this.keepAnimator = ObjectAnimator.ofFloat(this.keepLayout, "translationX", new float[]{0.0f, 0.0f});
        this.translateAnimator = ObjectAnimator.ofFloat(this.keepLayout, "translationX", new float[]{0.0f, 0.0f});
        this.scaleAnimator = ObjectAnimator.ofFloat(this.lockScreenIcon, "scaleX", new float[]{1.0f, 1.0f});
        this.countDownLayout = (RelativeLayout) findViewById(R.id.count_down_rl);
        // The countdown background depends on the sport type; the start layout uses one background
        // for both.
        this.countDownLayout.setBackgroundResource(isRunningSport ? R.drawable.sport_run_bg : R.drawable.sport_cycle_bg);
        this.startRunLayout = (RelativeLayout) findViewById(R.id.start_run);
        this.startRunLayout.setBackgroundResource(R.drawable.sport_bg);
        this.countDownIcon = (ImageView) findViewById(R.id.count_down_iv);
        this.countDownEndIcon = (ImageView) findViewById(R.id.count_down_iv_end);
        AssistantSettingsUtil.setImageViewMode(this.countDownIcon, 0);
        AssistantSettingsUtil.setImageViewMode(this.countDownEndIcon, 0);
        this.gpsIcon = (ImageView) findViewById(R.id.image_gps);
        this.distanceText = (TextView) findViewById(R.id.text_distance);
        this.distanceUnitText = (TextView) findViewById(R.id.text_distance_unit);
        this.speedText = (TextView) findViewById(R.id.speed);
        this.speedLabel = (TextView) findViewById(R.id.speed_text);
        // For cycling, the speed value starts with the consumption placeholder string, matching
        // what initCount writes.
        if (!isRunningSport) {
            this.speedLabel.setText(R.string.cycling_speed);
            this.speedText.setText(R.string.consumption_show);
        } else {
            this.speedLabel.setText(R.string.running_speed);
            this.speedText.setText(R.string.speed);
        }
        this.timeText = (TextView) findViewById(R.id.time);
        this.timeLabel = (TextView) findViewById(R.id.time_text);
        this.consumptionText = (TextView) findViewById(R.id.consumption);
        this.consumptionLabel = (TextView) findViewById(R.id.consumption_text);
        this.lockScreenIcon = (ImageView) findViewById(R.id.lock_screen_running);
        this.lockScreenLabel = (TextView) findViewById(R.id.lock_screen_running_text);
        this.stopButton = (ViVoProgressCircleView) findViewById(R.id.stop_running);
        // Both progress buttons draw a fixed text bitmap passed here.
        this.stopButton.setTextBitmap("\u7ed3\u675f", null);
        this.keepButton = (VivoCircleView) findViewById(R.id.keep_running);
        this.musicIcon = (ImageView) findViewById(R.id.music_running);
        this.musicLabel = (TextView) findViewById(R.id.music_running_text);
        this.pauseButton = (VivoCircleView) findViewById(R.id.pause_running_layout);
        this.unlockButton = (ViVoProgressCircleView) findViewById(R.id.long_lock_screen_running_layout);
        this.unlockButton.setTextBitmap("\u89e3\u9501", null);
        this.pauseLabel = (TextView) findViewById(R.id.pause_running_text);
        this.stopLabel = (TextView) findViewById(R.id.stop_running_text);
        this.keepLabel = (TextView) findViewById(R.id.keep_running_text);
        this.distanceIcon = (ImageView) findViewById(R.id.distance_image);
        this.lockScreenLayout = (RelativeLayout) findViewById(R.id.lock_screen_running_layout);
        this.stopLayout = (RelativeLayout) findViewById(R.id.stop_running_layout);
        this.musicLayout = (RelativeLayout) findViewById(R.id.music_running_layout);
        this.keepLayout = (RelativeLayout) findViewById(R.id.keep_layout);
        this.pauseLayout = (RelativeLayout) findViewById(R.id.pause_layout);
        this.gpsMarkText = (TextView) findViewById(R.id.running_gps_marked);
        this.unlockMarkText = (TextView) findViewById(R.id.long_lock_screen_running_layout_marked);
        this.stopMarkText = (TextView) findViewById(R.id.stop_running_marked);
    }

    private void bindClickListeners() {
        // The report label and open id are read once, when the screen is created, and every
        // listener keeps the values it received.
        String sportStype;
        if (isRunningSport) {
            sportStype = "\u5f00\u59cb\u8dd1\u6b65";
        } else {
            sportStype = "\u9a91\u884c";
        }
        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
        String openId = accountBean == null ? "" : accountBean.getOpenId();
        this.lockScreenIcon.setOnClickListener(new LockScreenClickListener(this, sportStype, openId));
        this.keepButton.setOnClickListener(new KeepRunningClickListener(this, sportStype, openId));
        this.pauseButton.setOnClickListener(new PauseRunningClickListener(this, sportStype, openId));
        this.musicIcon.setOnClickListener(new MusicRunningClickListener(this, sportStype, openId));
        // The progress buttons get two listeners each: one for the press and one for when the
        // progress completes; the stop and unlock actions are handled by the second.
        this.stopButton.setOnClickShowListener(new StopShowListener(this));
        this.stopButton.setOnLoadingCompleteListener(new StopLoadCompleteListener(this, sportStype, openId));
        this.unlockButton.setOnClickShowListener(new UnlockShowListener(this));
        this.unlockButton.setOnLoadingCompleteListener(new UnlockLoadCompleteListener(this, sportStype, openId));
    }

    final void showGpsPormote() {
        // One wrapped listener is given to both dialog buttons, and clearOnDetach links it to the
        // dialog before the dialog is shown.
        DetachableClickListener wrapper = DetachableClickListener.wrap(new GpsPromoteDialogListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 51314692);
        builder.setTitle(null);
        builder.setMessage(getApplicationContext().getResources().getString(R.string.open_gps_tip));
        builder.setNegativeButton(R.string.dialog_cancel, wrapper);
        builder.setPositiveButton(R.string.sport_secure_tip_ok, wrapper);
        AlertDialog dialog = builder.create();
        wrapper.clearOnDetach(dialog);
        dialog.show();
    }

    final boolean isGpsOpen(Context context) {
        // Asks LocationManager whether the "gps" provider is enabled and logs the answer; the
        // result is returned unchanged.
        boolean gps = ((LocationManager) context.getSystemService("location")).isProviderEnabled("gps");
        CommonLogger.d(TAG, "isGpsOpen: gps:" + gps);
        if (gps) {
            return true;
        }
        return false;
    }

    final void openGPS() {
        // Opens the system location settings; if no activity starts, the exception is logged and
        // the screen stays as it is.
        Intent gpsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        try {
            startActivity(gpsIntent);
        } catch (Exception e) {
            CommonLogger.w(TAG, "unable to start GPS setting activity");
        }
    }

    final void dismiss(AlertDialog dialog) {
        // A null or already hidden dialog is left alone, and any exception from dismissing it is
        // ignored.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    final void stopSport() {
        // The trace string is one of two fixed values picked by the sport type; it is passed with
        // TAG and true to the manager.
        String trace;
        if (isRunningSport) {
            trace = "\u8dd1\u6b65";
        } else {
            trace = "\u9a91\u884c";
        }
        SportRecordManager.getInstance().stopSport(TAG, true, trace);
    }

    private void hideAllViews() {
        // Visibility 4 is View.INVISIBLE, so the data fields and controls keep their space and
        // nothing shifts when they are later shown; the three mark texts use 8, View.GONE.
        this.gpsIcon.setVisibility(4);
        this.distanceText.setVisibility(4);
        this.distanceUnitText.setVisibility(4);
        this.speedText.setVisibility(4);
        this.speedLabel.setVisibility(4);
        this.timeText.setVisibility(4);
        this.timeLabel.setVisibility(4);
        this.consumptionText.setVisibility(4);
        this.consumptionLabel.setVisibility(4);
        this.lockScreenIcon.setVisibility(4);
        this.lockScreenLabel.setVisibility(4);
        this.stopButton.setVisibility(4);
        this.keepButton.setVisibility(4);
        this.musicIcon.setVisibility(4);
        this.musicLabel.setVisibility(4);
        this.pauseButton.setVisibility(4);
        this.unlockButton.setVisibility(4);
        this.pauseLabel.setVisibility(4);
        this.stopLabel.setVisibility(4);
        this.keepLabel.setVisibility(4);
        this.distanceIcon.setVisibility(4);
        this.gpsMarkText.setVisibility(8);
        this.unlockMarkText.setVisibility(8);
        this.stopMarkText.setVisibility(8);
    }

    final void showDataViews() {
        // Shows the data fields and their labels with visibility 0, View.VISIBLE; the GPS icon is
        // not included.
        this.distanceText.setVisibility(0);
        this.distanceUnitText.setVisibility(0);
        this.speedText.setVisibility(0);
        this.speedLabel.setVisibility(0);
        this.timeText.setVisibility(0);
        this.timeLabel.setVisibility(0);
        this.consumptionText.setVisibility(0);
        this.consumptionLabel.setVisibility(0);
        this.distanceIcon.setVisibility(0);
    }

    private void showLockScreenLayout() {
        // Every control except the unlock button is set to GONE; the unlock button is made visible
        // without animation.
        this.lockScreenIcon.setVisibility(8);
        this.lockScreenLabel.setVisibility(8);
        this.stopButton.setVisibility(8);
        this.stopLabel.setVisibility(8);
        this.keepButton.setVisibility(8);
        this.keepLabel.setVisibility(8);
        this.musicIcon.setVisibility(8);
        this.musicLabel.setVisibility(8);
        this.pauseButton.setVisibility(8);
        this.pauseLabel.setVisibility(8);
        this.unlockButton.setVisibility(0);
    }

    final void animateToPauseLayout(int duration) {
        // Moves the active arrangement into the locked one: the lock icon and its label slide 116
        // dp right while the icon grows to 2.5 times its size and fades, the unlock button slides
        // in from 116 dp left while growing from 0.4 to 1, the music layout slides 116 dp left,
        // and the pause layout fades. With density 3.0, 116 dp gives 348.5 px. Only the scale
        // animator carries LockScreenAnimatorListener, and it runs as long as the moves, so its
        // end marks the end of the transition. Fades last 100 ms unless duration is 0, in which
        // case everything snaps.
        this.pauseButton.setVisibility(0);
        this.pauseLabel.setVisibility(0);
        this.unlockButton.setVisibility(0);
        this.pauseButton.setClickable(false);
        this.unlockButton.setClickable(false);
        this.transitioning = true;
        if (this.animatorSet.isRunning()) {
            this.animatorSet.cancel();
        }
        // Listeners are removed from the previous field animators so a late end of one of them
        // cannot run an old completion listener.
        this.keepAnimator.removeAllListeners();
        this.translateAnimator.removeAllListeners();
        this.scaleAnimator.removeAllListeners();
        scaleAnimator = ObjectAnimator.ofFloat(lockScreenIcon, "scaleX", 1.0F, 2.5F);
        this.scaleAnimator.addListener(new LockScreenAnimatorListener(this));
        ObjectAnimator lockIconTranslate = ObjectAnimator.ofFloat(this.lockScreenIcon, "translationX", new float[]{0.0f, dpToPx(density, 116)});
        lockIconTranslate.setInterpolator(this.primaryInterpolator);
        lockIconTranslate.setDuration((long) duration);
        this.scaleAnimator.setInterpolator(this.primaryInterpolator);
        this.scaleAnimator.setDuration((long) duration);
        ObjectAnimator lockScaleY = ObjectAnimator.ofFloat(lockScreenIcon, "scaleY", 1.0F, 2.5F);
        lockScaleY.setInterpolator(this.primaryInterpolator);
        lockScaleY.setDuration((long) duration);
        ObjectAnimator unlockTranslate = ObjectAnimator.ofFloat(unlockButton, "translationX", -dpToPx(density, 116), 0);
        unlockTranslate.setInterpolator(this.primaryInterpolator);
        unlockTranslate.setDuration((long) duration);
        ObjectAnimator unlockScaleX = ObjectAnimator.ofFloat(unlockButton, "scaleX", 0.4F, 1.0F);
        unlockScaleX.setInterpolator(this.primaryInterpolator);
        unlockScaleX.setDuration((long) duration);
        ObjectAnimator unlockScaleY = ObjectAnimator.ofFloat(unlockButton, "scaleY", 0.4F, 1.0F);
        unlockScaleY.setInterpolator(this.primaryInterpolator);
        unlockScaleY.setDuration((long) duration);
        ObjectAnimator translateLockLabel = ObjectAnimator.ofFloat(lockScreenLabel, "translationX", 0, dpToPx(density, 116));
        translateLockLabel.setInterpolator(this.primaryInterpolator);
        translateLockLabel.setDuration((long) duration);
        ObjectAnimator translateMusicLayout = ObjectAnimator.ofFloat(musicLayout, "translationX", 0, -dpToPx(density, 116));
        translateMusicLayout.setInterpolator(this.primaryInterpolator);
        translateMusicLayout.setDuration((long) duration);
        ObjectAnimator lockIconAlpha = ObjectAnimator.ofFloat(lockScreenIcon, "alpha", 1.0F, 0.0F);
        ObjectAnimator lockLabelAlpha = ObjectAnimator.ofFloat(lockScreenLabel, "alpha", 1.0F, 0.0F);
        ObjectAnimator musicLayoutAlpha = ObjectAnimator.ofFloat(musicLayout, "alpha", 1.0F, 0.0F);
        ObjectAnimator pauseAlpha = ObjectAnimator.ofFloat(pauseLayout, "alpha", 1.0F, 0.0F);
        ObjectAnimator unlockButtonAlpha = ObjectAnimator.ofFloat(unlockButton, "alpha", new float[]{0.0f, 1.0f});
        if (duration == 0) {
            lockIconAlpha.setDuration((long) duration);
            lockLabelAlpha.setDuration((long) duration);
            musicLayoutAlpha.setDuration((long) duration);
            pauseAlpha.setDuration((long) duration);
            unlockButtonAlpha.setDuration((long) duration);
        } else {
            lockIconAlpha.setDuration(100);
            lockLabelAlpha.setDuration(100);
            musicLayoutAlpha.setDuration(100);
            pauseAlpha.setDuration(100);
            unlockButtonAlpha.setDuration(100);
        }
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(new Animator[]{lockIconTranslate, this.scaleAnimator, lockScaleY, translateLockLabel, unlockTranslate, unlockScaleX, unlockScaleY, translateMusicLayout, lockIconAlpha, lockLabelAlpha, musicLayoutAlpha, pauseAlpha, unlockButtonAlpha});
        this.animatorSet.start();
    }

    private void hideLockScreenIcons() {
        this.lockScreenIcon.setVisibility(4);
        this.lockScreenLabel.setVisibility(4);
        this.musicIcon.setVisibility(4);
        this.musicLabel.setVisibility(4);
    }

    private void showLockScreenIcons() {
        this.lockScreenIcon.setVisibility(0);
        this.lockScreenLabel.setVisibility(0);
        this.musicIcon.setVisibility(0);
        this.musicLabel.setVisibility(0);
    }

    /**
     * Reverses animateToPauseLayout: the lock icon and label slide back from 116 dp and shrink
     * from 2.5 to 1, the unlock button slides out to 116 dp left while shrinking to 0.4, and the
     * music layout returns to 0. With a nonzero duration the fades start 100 ms late and last 100
     * ms, so they run from 100 to 200 ms into the move. ResumeAnimatorListener on the scale
     * animator marks the end, and after the set starts a java.util.Timer runs CountdownTimerTask
     * once after 100 ms on the timer's own background thread.
     */
    final void animateFromPauseLayout(int duration) {
        showLockScreenIcons();
        this.unlockButton.setVisibility(0);
        this.pauseButton.setClickable(false);
        if (this.animatorSet.isRunning()) {
            this.animatorSet.cancel();
        }
        this.transitioning = true;
        this.keepAnimator.removeAllListeners();
        this.translateAnimator.removeAllListeners();
        this.scaleAnimator.removeAllListeners();
        this.scaleAnimator = ObjectAnimator.ofFloat(this.lockScreenIcon, "scaleX", new float[]{2.5f, 1.0f});
        this.scaleAnimator.addListener(new ResumeAnimatorListener(this));
        ObjectAnimator lockIconTranslate = ObjectAnimator.ofFloat(this.lockScreenIcon, "translationX", new float[]{dpToPx(density, 116.0f), 0.0f});
        lockIconTranslate.setInterpolator(this.primaryInterpolator);
        lockIconTranslate.setDuration((long) duration);
        this.scaleAnimator.setInterpolator(this.primaryInterpolator);
        this.scaleAnimator.setDuration((long) duration);
        ObjectAnimator lockScaleY = ObjectAnimator.ofFloat(this.lockScreenIcon, "scaleY", new float[]{2.5f, 1.0f});
        lockScaleY.setInterpolator(this.primaryInterpolator);
        lockScaleY.setDuration((long) duration);
        ObjectAnimator unlockTranslate = ObjectAnimator.ofFloat(this.unlockButton, "translationX", new float[]{0.0f, -dpToPx(density, 116.0f)});
        unlockTranslate.setInterpolator(this.primaryInterpolator);
        unlockTranslate.setDuration((long) duration);
        ObjectAnimator unlockScaleX = ObjectAnimator.ofFloat(this.unlockButton, "scaleX", new float[]{1.0f, 0.4f});
        unlockScaleX.setInterpolator(this.primaryInterpolator);
        unlockScaleX.setDuration((long) duration);
        ObjectAnimator unlockScaleY = ObjectAnimator.ofFloat(this.unlockButton, "scaleY", new float[]{1.0f, 0.4f});
        unlockScaleY.setInterpolator(this.primaryInterpolator);
        unlockScaleY.setDuration((long) duration);
        ObjectAnimator translateLockLabel = ObjectAnimator.ofFloat(this.lockScreenLabel, "translationX", new float[]{dpToPx(density, 116.0f), 0.0f});
        translateLockLabel.setInterpolator(this.primaryInterpolator);
        translateLockLabel.setDuration((long) duration);
        ObjectAnimator translateMusicLayout = ObjectAnimator.ofFloat(this.musicLayout, "translationX", new float[]{-dpToPx(density, 116.0f), 0.0f});
        translateMusicLayout.setInterpolator(this.primaryInterpolator);
        translateMusicLayout.setDuration((long) duration);
        ObjectAnimator lockIconAlpha = ObjectAnimator.ofFloat(this.lockScreenIcon, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator lockLabelAlpha = ObjectAnimator.ofFloat(this.lockScreenLabel, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator musicLayoutAlpha = ObjectAnimator.ofFloat(this.musicLayout, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator pauseAlpha = ObjectAnimator.ofFloat(this.pauseButton, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator pauseLabelAlpha = ObjectAnimator.ofFloat(this.pauseLabel, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator unlockButtonAlpha = ObjectAnimator.ofFloat(this.unlockButton, "alpha", new float[]{1.0f, 0.0f});
        if (duration == 0) {
            lockIconAlpha.setDuration((long) duration);
            lockLabelAlpha.setDuration((long) duration);
            musicLayoutAlpha.setDuration((long) duration);
            pauseAlpha.setDuration((long) duration);
            pauseLabelAlpha.setDuration((long) duration);
            unlockButtonAlpha.setDuration((long) duration);
        } else {
            lockIconAlpha.setStartDelay(100);
            lockLabelAlpha.setStartDelay(100);
            musicLayoutAlpha.setStartDelay(100);
            pauseAlpha.setStartDelay(100);
            pauseLabelAlpha.setStartDelay(100);
            unlockButtonAlpha.setStartDelay(100);
            lockIconAlpha.setDuration(100);
            lockLabelAlpha.setDuration(100);
            musicLayoutAlpha.setDuration(100);
            pauseAlpha.setDuration(100);
            pauseLabelAlpha.setDuration(100);
            unlockButtonAlpha.setDuration(100);
        }
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(new Animator[]{lockIconTranslate, this.scaleAnimator, lockScaleY, translateLockLabel, unlockTranslate, unlockScaleX, unlockScaleY, translateMusicLayout, lockIconAlpha, lockLabelAlpha, musicLayoutAlpha, pauseAlpha, pauseLabelAlpha, unlockButtonAlpha});
        this.animatorSet.start();
        new Timer().schedule(new CountdownTimerTask(this), 100);
    }

    /**
     * Locks from the paused arrangement, where the stop and keep buttons are shown. The lock icon
     * and label travel 143 dp instead of 116, the music layout goes from 27 dp right to 116 dp
     * left, and the stop and keep layouts move from their paused offsets of -61 dp and +61 dp back
     * to 0 while fading. StopAnimatorListener on the scale animator marks the end. With density
     * 2.0, 143 dp gives 286.5 px.
     */
    final void animateToStopLayout(int duration) {
        this.stopButton.setVisibility(0);
        this.stopLabel.setVisibility(0);
        this.keepButton.setVisibility(0);
        this.keepLabel.setVisibility(0);
        this.unlockButton.setVisibility(0);
        this.keepButton.setClickable(false);
        this.transitioning = true;
        if (this.animatorSet.isRunning()) {
            this.animatorSet.cancel();
        }
        this.keepAnimator.removeAllListeners();
        this.translateAnimator.removeAllListeners();
        this.scaleAnimator.removeAllListeners();
        this.scaleAnimator = ObjectAnimator.ofFloat(this.lockScreenIcon, "scaleX", new float[]{1.0f, 2.5f});
        this.scaleAnimator.addListener(new StopAnimatorListener(this));
        ObjectAnimator lockIconTranslate = ObjectAnimator.ofFloat(this.lockScreenIcon, "translationX", new float[]{0.0f, dpToPx(density, 143.0f)});
        lockIconTranslate.setInterpolator(this.primaryInterpolator);
        lockIconTranslate.setDuration((long) duration);
        this.scaleAnimator.setInterpolator(this.primaryInterpolator);
        this.scaleAnimator.setDuration((long) duration);
        ObjectAnimator lockScaleY = ObjectAnimator.ofFloat(this.lockScreenIcon, "scaleY", new float[]{1.0f, 2.5f});
        lockScaleY.setInterpolator(this.primaryInterpolator);
        lockScaleY.setDuration((long) duration);
        ObjectAnimator unlockTranslate = ObjectAnimator.ofFloat(this.unlockButton, "translationX", new float[]{-dpToPx(density, 143.0f), 0.0f});
        unlockTranslate.setInterpolator(this.primaryInterpolator);
        unlockTranslate.setDuration((long) duration);
        ObjectAnimator unlockScaleX = ObjectAnimator.ofFloat(this.unlockButton, "scaleX", new float[]{0.4f, 1.0f});
        unlockScaleX.setInterpolator(this.primaryInterpolator);
        unlockScaleX.setDuration((long) duration);
        ObjectAnimator unlockScaleY = ObjectAnimator.ofFloat(this.unlockButton, "scaleY", new float[]{0.4f, 1.0f});
        unlockScaleY.setInterpolator(this.primaryInterpolator);
        unlockScaleY.setDuration((long) duration);
        ObjectAnimator translateLockLabel = ObjectAnimator.ofFloat(this.lockScreenLabel, "translationX", new float[]{0.0f, dpToPx(density, 143.0f)});
        translateLockLabel.setInterpolator(this.primaryInterpolator);
        translateLockLabel.setDuration((long) duration);
        ObjectAnimator translateMusicLayout = ObjectAnimator.ofFloat(this.musicLayout, "translationX", new float[]{dpToPx(density, 27.0f), -dpToPx(density, 116.0f)});
        translateMusicLayout.setInterpolator(this.primaryInterpolator);
        translateMusicLayout.setDuration((long) duration);
        ObjectAnimator translateStopLayout = ObjectAnimator.ofFloat(this.stopLayout, "translationX", new float[]{-dpToPx(density, 61.0f), 0.0f});
        translateStopLayout.setInterpolator(this.primaryInterpolator);
        translateStopLayout.setDuration((long) duration);
        ObjectAnimator translateKeepLayout = ObjectAnimator.ofFloat(this.keepLayout, "translationX", new float[]{dpToPx(density, 61.0f), 0.0f});
        translateKeepLayout.setInterpolator(this.primaryInterpolator);
        translateKeepLayout.setDuration((long) duration);
        ObjectAnimator lockIconAlpha = ObjectAnimator.ofFloat(this.lockScreenIcon, "alpha", new float[]{1.0f, 0.0f});
        ObjectAnimator lockLabelAlpha = ObjectAnimator.ofFloat(this.lockScreenLabel, "alpha", new float[]{1.0f, 0.0f});
        ObjectAnimator musicLayoutAlpha = ObjectAnimator.ofFloat(this.musicLayout, "alpha", new float[]{1.0f, 0.0f});
        ObjectAnimator stopLayoutAlpha = ObjectAnimator.ofFloat(this.stopLayout, "alpha", new float[]{1.0f, 0.0f});
        ObjectAnimator keepLayoutAlpha = ObjectAnimator.ofFloat(this.keepLayout, "alpha", new float[]{1.0f, 0.0f});
        ObjectAnimator unlockButtonAlpha = ObjectAnimator.ofFloat(this.unlockButton, "alpha", new float[]{0.0f, 1.0f});
        if (duration == 0) {
            lockIconAlpha.setDuration((long) duration);
            lockLabelAlpha.setDuration((long) duration);
            musicLayoutAlpha.setDuration((long) duration);
            stopLayoutAlpha.setDuration((long) duration);
            keepLayoutAlpha.setDuration((long) duration);
            unlockButtonAlpha.setDuration((long) duration);
        } else {
            lockIconAlpha.setDuration(100);
            lockLabelAlpha.setDuration(100);
            musicLayoutAlpha.setDuration(100);
            stopLayoutAlpha.setDuration(100);
            keepLayoutAlpha.setDuration(100);
            unlockButtonAlpha.setDuration(100);
        }
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(new Animator[]{lockIconTranslate, this.scaleAnimator, lockScaleY, translateLockLabel, unlockTranslate, unlockScaleX, unlockScaleY, translateMusicLayout, translateStopLayout, translateKeepLayout, lockIconAlpha, lockLabelAlpha, musicLayoutAlpha, keepLayoutAlpha, stopLayoutAlpha, unlockButtonAlpha});
        this.animatorSet.start();
    }

    /**
     * Reverses animateToStopLayout and restores the paused arrangement: stop ends at -61 dp, keep
     * at +61 dp and music at +27 dp, while the unlock button shrinks toward 143 dp left and fades.
     * With a nonzero duration the fades are delayed 100 ms and last 100 ms.
     * StopResumeAnimatorListener on the scale animator marks the end.
     */
    final void animateFromStopLayout(int duration) {
        showLockScreenIcons();
        this.stopButton.setVisibility(0);
        this.stopLabel.setVisibility(0);
        this.keepButton.setVisibility(0);
        this.keepLabel.setVisibility(0);
        this.unlockButton.setVisibility(0);
        this.keepButton.setClickable(false);
        this.transitioning = true;
        if (this.animatorSet.isRunning()) {
            this.animatorSet.cancel();
        }
        this.keepAnimator.removeAllListeners();
        this.translateAnimator.removeAllListeners();
        this.scaleAnimator.removeAllListeners();
        this.scaleAnimator = ObjectAnimator.ofFloat(this.lockScreenIcon, "scaleX", new float[]{2.5f, 1.0f});
        this.scaleAnimator.addListener(new StopResumeAnimatorListener(this));
        ObjectAnimator lockIconTranslate = ObjectAnimator.ofFloat(this.lockScreenIcon, "translationX", new float[]{dpToPx(density, 143.0f), 0.0f});
        lockIconTranslate.setInterpolator(this.primaryInterpolator);
        lockIconTranslate.setDuration((long) duration);
        this.scaleAnimator.setInterpolator(this.primaryInterpolator);
        this.scaleAnimator.setDuration((long) duration);
        ObjectAnimator lockScaleY = ObjectAnimator.ofFloat(this.lockScreenIcon, "scaleY", new float[]{2.5f, 1.0f});
        lockScaleY.setInterpolator(this.primaryInterpolator);
        lockScaleY.setDuration((long) duration);
        ObjectAnimator unlockTranslate = ObjectAnimator.ofFloat(this.unlockButton, "translationX", new float[]{0.0f, -dpToPx(density, 143.0f)});
        unlockTranslate.setInterpolator(this.primaryInterpolator);
        unlockTranslate.setDuration((long) duration);
        ObjectAnimator unlockScaleX = ObjectAnimator.ofFloat(this.unlockButton, "scaleX", new float[]{1.0f, 0.4f});
        unlockScaleX.setInterpolator(this.primaryInterpolator);
        unlockScaleX.setDuration((long) duration);
        ObjectAnimator unlockScaleY = ObjectAnimator.ofFloat(this.unlockButton, "scaleY", new float[]{1.0f, 0.4f});
        unlockScaleY.setInterpolator(this.primaryInterpolator);
        unlockScaleY.setDuration((long) duration);
        ObjectAnimator translateLockLabel = ObjectAnimator.ofFloat(this.lockScreenLabel, "translationX", new float[]{dpToPx(density, 143.0f), 0.0f});
        translateLockLabel.setInterpolator(this.primaryInterpolator);
        translateLockLabel.setDuration((long) duration);
        ObjectAnimator translateMusicLayout = ObjectAnimator.ofFloat(this.musicLayout, "translationX", new float[]{-dpToPx(density, 143.0f), dpToPx(density, 27.0f)});
        translateMusicLayout.setInterpolator(this.primaryInterpolator);
        translateMusicLayout.setDuration((long) duration);
        ObjectAnimator translateStopLayout = ObjectAnimator.ofFloat(this.stopLayout, "translationX", new float[]{0.0f, -dpToPx(density, 61.0f)});
        translateStopLayout.setInterpolator(this.primaryInterpolator);
        translateStopLayout.setDuration((long) duration);
        ObjectAnimator translateKeepLayout = ObjectAnimator.ofFloat(this.keepLayout, "translationX", new float[]{0.0f, dpToPx(density, 61.0f)});
        translateKeepLayout.setInterpolator(this.primaryInterpolator);
        translateKeepLayout.setDuration((long) duration);
        ObjectAnimator lockIconAlpha = ObjectAnimator.ofFloat(this.lockScreenIcon, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator lockLabelAlpha = ObjectAnimator.ofFloat(this.lockScreenLabel, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator musicLayoutAlpha = ObjectAnimator.ofFloat(this.musicLayout, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator stopLayoutAlpha = ObjectAnimator.ofFloat(this.stopLayout, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator keepLayoutAlpha = ObjectAnimator.ofFloat(this.keepLayout, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator unlockButtonAlpha = ObjectAnimator.ofFloat(this.unlockButton, "alpha", new float[]{1.0f, 0.0f});
        if (duration == 0) {
            lockIconAlpha.setDuration((long) duration);
            lockLabelAlpha.setDuration((long) duration);
            musicLayoutAlpha.setDuration((long) duration);
            stopLayoutAlpha.setDuration((long) duration);
            keepLayoutAlpha.setDuration((long) duration);
            unlockButtonAlpha.setDuration((long) duration);
        } else {
            lockIconAlpha.setStartDelay(100);
            lockIconAlpha.setDuration(100);
            lockLabelAlpha.setStartDelay(100);
            lockLabelAlpha.setDuration(100);
            musicLayoutAlpha.setStartDelay(100);
            musicLayoutAlpha.setDuration(100);
            stopLayoutAlpha.setStartDelay(100);
            stopLayoutAlpha.setDuration(100);
            keepLayoutAlpha.setStartDelay(100);
            keepLayoutAlpha.setDuration(100);
            unlockButtonAlpha.setStartDelay(100);
            unlockButtonAlpha.setDuration(100);
        }
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(new Animator[]{lockIconTranslate, this.scaleAnimator, lockScaleY, translateLockLabel, unlockTranslate, unlockScaleX, unlockScaleY, translateMusicLayout, translateStopLayout, translateKeepLayout, lockIconAlpha, lockLabelAlpha, musicLayoutAlpha, keepLayoutAlpha, stopLayoutAlpha, unlockButtonAlpha});
        this.animatorSet.start();
    }

    /**
     * Sets the paused visibility without moving anything: the lock, music, stop and keep controls
     * are shown and the pause button is INVISIBLE. Stop and keep become clickable and pause does
     * not, so a paused session can only be resumed or ended.
     */
    final void showPauseState() {
        CommonLogger.v(TAG, "pauseShow()");
        this.lockScreenIcon.setVisibility(0);
        this.lockScreenLabel.setVisibility(0);
        this.stopButton.setVisibility(0);
        this.stopLabel.setVisibility(0);
        this.keepButton.setVisibility(0);
        this.keepLabel.setVisibility(0);
        this.musicIcon.setVisibility(0);
        this.musicLabel.setVisibility(0);
        this.pauseButton.setVisibility(4);
        this.pauseLabel.setVisibility(4);
        this.pauseButton.setClickable(false);
        this.keepButton.setClickable(true);
        this.stopButton.setClickable(true);
    }

    /**
     * Moves the active arrangement into the paused one: stop slides 61 dp left, keep and pause
     * slide 61 dp right, the lock layout shifts 26 dp left and music 26 dp right, and pause fades
     * out while keep and stop fade in. With density 2.0, those offsets are 122.5 px and 52.5 px.
     * All three buttons stay unclickable while it runs, and PauseAnimatorListener sits on the stop
     * layout's translation animator. Fades last 100 ms unless duration is 0.
     */
    final void animatePauseState(int duration) {
        this.stopButton.setVisibility(0);
        this.stopLabel.setVisibility(0);
        this.keepButton.setVisibility(0);
        this.keepLabel.setVisibility(0);
        this.pauseButton.setVisibility(0);
        this.pauseLabel.setVisibility(0);
        this.pauseButton.setClickable(false);
        this.keepButton.setClickable(false);
        this.stopButton.setClickable(false);
        this.pausing = true;
        if (this.animatorSet.isRunning()) {
            this.animatorSet.cancel();
        }
        translateAnimator = ObjectAnimator.ofFloat(stopLayout, "translationX", 0, -dpToPx(density, 61));
        this.keepAnimator.removeAllListeners();
        this.translateAnimator.removeAllListeners();
        this.scaleAnimator.removeAllListeners();
        this.translateAnimator.addListener(new PauseAnimatorListener(this));
        ObjectAnimator translateLockLayout = ObjectAnimator.ofFloat(lockScreenLayout, "translationX", 0, -dpToPx(density, 26));
        translateLockLayout.setInterpolator(this.primaryInterpolator);
        translateLockLayout.setDuration((long) duration);
        this.translateAnimator.setInterpolator(this.primaryInterpolator);
        this.translateAnimator.setDuration((long) duration);
        ObjectAnimator translateMusicLayout = ObjectAnimator.ofFloat(musicLayout, "translationX", 0, dpToPx(density, 26));
        translateMusicLayout.setInterpolator(this.primaryInterpolator);
        translateMusicLayout.setDuration((long) duration);
        ObjectAnimator translateKeepLayout = ObjectAnimator.ofFloat(keepLayout, "translationX", 0, dpToPx(density, 61));
        translateKeepLayout.setInterpolator(this.primaryInterpolator);
        translateKeepLayout.setDuration((long) duration);
        ObjectAnimator translatePauseLayout = ObjectAnimator.ofFloat(pauseLayout, "translationX", 0, dpToPx(density, 61));
        translatePauseLayout.setInterpolator(this.primaryInterpolator);
        translatePauseLayout.setDuration((long) duration);
        ObjectAnimator pauseAlpha = ObjectAnimator.ofFloat(pauseLayout, "alpha", 1.0F, 0.0F);
        ObjectAnimator keepAlpha = ObjectAnimator.ofFloat(this.keepLayout, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator stopAlpha = ObjectAnimator.ofFloat(this.stopLayout, "alpha", new float[]{0.0f, 1.0f});
        if (duration == 0) {
            pauseAlpha.setDuration((long) duration);
            keepAlpha.setDuration((long) duration);
            stopAlpha.setDuration((long) duration);
        } else {
            pauseAlpha.setDuration(100);
            keepAlpha.setDuration(100);
            stopAlpha.setDuration(100);
        }
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(new Animator[]{translateLockLayout, this.translateAnimator, translateMusicLayout, translateKeepLayout, translatePauseLayout, pauseAlpha, keepAlpha, stopAlpha});
        this.animatorSet.start();
    }

    /**
     * Sets the active visibility without moving anything: the pause button is shown and clickable,
     * while stop and keep are INVISIBLE and unclickable.
     */
    final void showKeepState() {
        CommonLogger.v(TAG, "keepShow()");
        this.lockScreenIcon.setVisibility(0);
        this.lockScreenLabel.setVisibility(0);
        this.stopButton.setVisibility(4);
        this.stopLabel.setVisibility(4);
        this.keepButton.setVisibility(4);
        this.keepLabel.setVisibility(4);
        this.musicIcon.setVisibility(0);
        this.musicLabel.setVisibility(0);
        this.pauseButton.setVisibility(0);
        this.pauseLabel.setVisibility(0);
        this.pauseButton.setClickable(true);
        this.keepButton.setClickable(false);
        this.stopButton.setClickable(false);
    }

    /**
     * Reverses animatePauseState by bringing every offset from the paused values back to 0, with
     * pause fading in and keep and stop fading out over 200 ms when duration is nonzero.
     * KeepAnimatorListener on the keep layout's translation marks the end, and all three buttons
     * are unclickable until then. Only keepAnimator is checked and cancelled before the new
     * animators are built.
     */
    final void animateKeepState(int duration) {
        this.stopButton.setVisibility(0);
        this.stopLabel.setVisibility(0);
        this.keepButton.setVisibility(0);
        this.keepLabel.setVisibility(0);
        this.pauseButton.setVisibility(0);
        this.pauseLabel.setVisibility(0);
        this.pauseButton.setClickable(false);
        this.keepButton.setClickable(false);
        this.stopButton.setClickable(false);
        this.keepAnimating = true;
        CommonLogger.v(TAG, "keepAnimation run");
        if (this.keepAnimator.isRunning()) {
            this.keepAnimator.cancel();
        }
        this.keepAnimator.removeAllListeners();
        this.translateAnimator.removeAllListeners();
        this.scaleAnimator.removeAllListeners();
        keepAnimator = ObjectAnimator.ofFloat(keepLayout, "translationX", dpToPx(density, 61), 0);
        this.keepAnimator.addListener(new KeepAnimatorListener(this));
        ObjectAnimator translateLockLayout = ObjectAnimator.ofFloat(lockScreenLayout, "translationX", -dpToPx(density, 26), 0);
        translateLockLayout.setInterpolator(this.primaryInterpolator);
        translateLockLayout.setDuration((long) duration);
        ObjectAnimator translateStopLayout = ObjectAnimator.ofFloat(stopLayout, "translationX", -dpToPx(density, 61), 0);
        translateStopLayout.setInterpolator(this.primaryInterpolator);
        translateStopLayout.setDuration((long) duration);
        ObjectAnimator translateMusicLayout = ObjectAnimator.ofFloat(musicLayout, "translationX", dpToPx(density, 26), 0);
        translateMusicLayout.setInterpolator(this.primaryInterpolator);
        translateMusicLayout.setDuration((long) duration);
        this.keepAnimator.setInterpolator(this.primaryInterpolator);
        this.keepAnimator.setDuration((long) duration);
        ObjectAnimator translatePauseLayout = ObjectAnimator.ofFloat(pauseLayout, "translationX", dpToPx(density, 61), 0);
        translatePauseLayout.setInterpolator(this.primaryInterpolator);
        translatePauseLayout.setDuration((long) duration);
        ObjectAnimator pauseAlpha = ObjectAnimator.ofFloat(pauseLayout, "alpha", 0.0F, 1.0F);
        ObjectAnimator keepAlpha = ObjectAnimator.ofFloat(keepLayout, "alpha", 1.0F, 0.0F);
        ObjectAnimator stopAlpha = ObjectAnimator.ofFloat(stopLayout, "alpha", 1.0F, 0.0F);
        if (duration == 0) {
            pauseAlpha.setDuration((long) duration);
            keepAlpha.setDuration((long) duration);
            stopAlpha.setDuration((long) duration);
        } else {
            pauseAlpha.setDuration(200);
            keepAlpha.setDuration(200);
            stopAlpha.setDuration(200);
        }
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(new Animator[]{translateLockLayout, translateStopLayout, translateMusicLayout, this.keepAnimator, translatePauseLayout, pauseAlpha, keepAlpha, stopAlpha});
        this.animatorSet.start();
    }

    /**
     * The waiting and weak GPS messages share one text view, so whichever is shown last replaces
     * the other's text.
     */
    final void showWaitingGps() {
        this.gpsMarkText.setText(R.string.waiting_gps);
        this.gpsMarkText.setVisibility(0);
    }

    final void showWeakGps() {
        this.gpsMarkText.setText(R.string.weak_gps);
        this.gpsMarkText.setVisibility(0);
    }

    /**
     * Only reveals the mark; in this class only hideAllViews hides it again.
     */
    final void showStopMark() {
        this.stopMarkText.setVisibility(0);
    }

    final void showUnlockMark() {
        this.unlockMarkText.setVisibility(0);
    }

    private void registerCallBack() {
        // The callback is registered under TAG with animationHandler; onDestroy unregisters it
        // with the same key.
        SportRecordManager.getInstance().registerCallBack(TAG, new SportCallBack(this), this.animationHandler);
    }

    final void hideRunningControls() {
        // INVISIBLE rather than GONE keeps the space of these controls, so the remaining views do
        // not reflow.
        this.keepButton.setVisibility(4);
        this.keepLabel.setVisibility(4);
        this.stopButton.setVisibility(4);
        this.stopLabel.setVisibility(4);
        this.pauseButton.setVisibility(4);
        this.pauseLabel.setVisibility(4);
    }

    final void resetSportData() {
        // Zeroes the static counters, but not the coordinates, and leaves the text views as they
        // are; refreshSportData or initCount has to redraw them.
        stepCount = 0;
        distance = 0.0d;
        time = 0;
        speed = 0.0d;
        consumption = 0.0d;
    }

    private void refreshSportData() {
        // Formats the static counters through SportUtils, so the numbers shown come from the last
        // values stored, even ones stored by an earlier instance of this activity.
        this.distanceText.setText(SportUtils.getDistance(distance));
        this.speedText.setText(SportUtils.getSpeed(speed));
        this.consumptionText.setText(SportUtils.getConsumption(consumption));
        this.timeText.setText(SportUtils.getTime(time));
    }

    final void initCount() {
        // Writes placeholder strings into the data fields; each null check lets this run safely
        // before init has looked up that view. For cycling, the speed field gets the consumption
        // placeholder, as in init.
        if (this.distanceText != null) {
            distanceText.setText(getResources().getString(R.string.text_distance));
        }
        if (this.speedText != null) {
            if (isRunningSport) {
                speedText.setText(getResources().getString(R.string.speed));
            } else {
                speedText.setText(getResources().getString(R.string.consumption_show));
            }
        }
        if (this.consumptionText != null) {
            consumptionText.setText(getResources().getString(R.string.consumption_show));
        }
        if (this.timeText != null) {
            timeText.setText(getResources().getString(R.string.running_time_show));
        }
    }
}
