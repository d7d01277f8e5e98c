/*
 * Carries a SportDetailJumpBean through an intent extra from startSportsDetailActivity to the
 * detail activity. There the controller loads the matching SportReportBean, either from the server
 * through SportDetailApiUtil or from the local sport db on an IO task. Both paths post the result
 * to the main thread. There deliver copies the track infos into SportsTrackBean points, builds a
 * formatted SportsDetailBean, and passes both to the page's callback. The loading, loaded and
 * destroyed flags order the calls: a load is skipped while one is in flight or after onDestory,
 * onResume asks again while nothing has loaded, and share works from the last delivered report.
 */
package com.vivo.assistant.services.scene.sport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.compat.R;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.services.scene.sport.info.SportDbHelper;
import com.vivo.assistant.services.scene.sport.info.SportReportBean;
import com.vivo.assistant.services.scene.sport.sportrecords.SportRecordsAdapter;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.share.ShareActivity;
import com.vivo.assistant.share.ShareInfo;
import com.vivo.assistant.ui.SportsDetailActivity;
import com.vivo.assistant.ui.SportsDetailControllerCallback;
import com.vivo.common.log.CommonLogger;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.log3.TimeUtils;
import app.service2.SdkServiceRegistry;

/**
 * Opens the sport detail page for one run or ride and hands it what to show.
 */
public class SportsDetailController {
    /**
     * startSportsDetailActivity writes the bean under this key, and the constructor reads it back
     * with getSerializableExtra.
     */
    public static final String KEY_JUMP_BEAN = "sport_detail_jump_bean";

    /**
     * What the detail page shows: activity type 0 is the page at the end of a workout, 1 a saved record;
     * sport type 0 is running, 1 riding. A server record has its eid, a local one its id in the sport db.
     */
    public static class SportDetailJumpBean implements Serializable {
        /**
         * All fields are final and set once; the bean only travels as a serialized intent extra.
         */
        private final int activityType;
        private final int sportType;
        private final String eid;
        /**
         * This is -1 in the constructor's fallback bean, which has no local record.
         */
        private final int localId;

        public SportDetailJumpBean(int activityType, int sportType, String eid, int localId) {
            this.activityType = activityType;
            this.sportType = sportType;
            this.eid = eid;
            this.localId = localId;
        }

        /**
         * Returns activityType under this spelling of the name.
         */
        public int getActivtyType() {
            return activityType;
        }

        public int getSportType() {
            return sportType;
        }

        public String getEid() {
            return eid;
        }

        public int getLocalId() {
            return localId;
        }
    }

    /** One point of the route; speed is a pace in seconds per km for a run, km/h for a ride. */
    public static class SportsTrackBean {
        private final double latitude;
        private final double longitude;
        /**
         * Only values above 0 count in toDetailBean's fastest and slowest search; 0 and negatives
         * are skipped.
         */
        private final double speed;
        private final int status;

        public SportsTrackBean(double latitude, double longitude, double speed, int status) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.speed = speed;
            this.status = status;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getSpeed() {
            return speed;
        }

        /** The recording state at this point (SportRecordInfo.STATUS_*). */
        public int getStatus() {
            return status;
        }
    }

    /** What the detail page shows of one record, already formatted. */
    public static class SportsDetailBean {
        /**
         * Filled only by toDetailBean; the user fields stay null when no account is signed in.
         */
        private String sportTimeTitle;
        private String userIcon;
        private String userName;
        /**
         * Kilometres, taken from the report's metres divided by 1000.
         */
        private double sportKilometers;
        private String sportTime;
        /**
         * The slow and fast strings come from the track points, the middle one from the report's
         * average speed, all through formatSpeed.
         */
        private String sportSlowSpeedString;
        private String sportFastSpeedString;
        private String sportMiddleSpeedString;
        private String sportDurationString;
        private long calorie;

        public String getSportTimeTitle() {
            return sportTimeTitle;
        }

        public void setSportTimeTitle(String sportTimeTitle) {
            this.sportTimeTitle = sportTimeTitle;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public double getSportKilometers() {
            return sportKilometers;
        }

        public void setSportKilometers(double sportKilometers) {
            this.sportKilometers = sportKilometers;
        }

        public String getSportTime() {
            return sportTime;
        }

        public void setSportTime(String sportTime) {
            this.sportTime = sportTime;
        }

        public String getSportSlowSpeedString() {
            return sportSlowSpeedString;
        }

        public void setSportSlowSpeedString(String sportSlowSpeedString) {
            this.sportSlowSpeedString = sportSlowSpeedString;
        }

        public String getSportFastSpeedString() {
            return sportFastSpeedString;
        }

        public void setSportFastSpeedString(String sportFastSpeedString) {
            this.sportFastSpeedString = sportFastSpeedString;
        }

        public String getSportMiddleSpeedString() {
            return sportMiddleSpeedString;
        }

        public void setSportMiddleSpeedString(String sportMiddleSpeedString) {
            this.sportMiddleSpeedString = sportMiddleSpeedString;
        }

        public String getSportDurationString() {
            return sportDurationString;
        }

        public void setSportDurationString(String sportDurationString) {
            this.sportDurationString = sportDurationString;
        }

        public long getCalorie() {
            return calorie;
        }

        public void setCalorie(long calorie) {
            this.calorie = calorie;
        }
    }

    private static final String TAG = "SportsDetailController";
    private final Context context;
    private final SportsDetailControllerCallback callback;
    private final SportDetailJumpBean jumpBean;
    /**
     * Every load and share result is posted here, so deliver, the callback and the toasts run on
     * the main thread; onDestory drops any posts still waiting.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays -1 until a server query starts; onDestory hands it to removeCallBack.
     */
    private long requestCode = -1;
    /**
     * The last report that was delivered; share reads it to build the share text.
     */
    private SportReportBean report;
    /**
     * Set while a request is out and cleared in deliver; it stops a second parallel load.
     */
    private boolean loading;
    /**
     * Set only after a non-null report arrives; onResume retries while it is false.
     */
    private boolean loaded;
    /**
     * Once set, deliver and the share callbacks do nothing.
     */
    private boolean destroyed;

    /** The record to show comes from the activity's intent (KEY_JUMP_BEAN). */
    public SportsDetailController(Activity activity, SportsDetailControllerCallback callback) {
        // The IO query and the db helper get the application context, not the activity.
        this.context = activity.getApplicationContext();
        this.callback = callback;
        // getSerializableExtra gives null when the extra is missing, which leads to the fallback
        // below.
        SportDetailJumpBean bean = (SportDetailJumpBean) activity.getIntent().getSerializableExtra(KEY_JUMP_BEAN);
        // Without a record the page stays empty: a saved run with neither eid nor local id.
        this.jumpBean = bean != null ? bean : new SportDetailJumpBean(1, 0, null, -1);
    }

    public SportDetailJumpBean getJumpBean() {
        return jumpBean;
    }

    /**
     * Loads the record and hands it to the callback on the main thread: a server record by its
     * eid, a local one (no eid, or a local eid) from the sport db by its id.
     */
    public void getSportsDetailBean() {
        // A call made during a load or after onDestory returns at once, leaving requestCode
        // unchanged.
        if (loading || destroyed) {
            return;
        }
        loading = true;
        final String eid = jumpBean.getEid();
        // A server query happens only for a non-empty eid that starts with neither local prefix.
        // For example, a null eid or one starting with RUN_EID_LOCAL goes to the local db by
        // localId instead.
        if (!TextUtils.isEmpty(eid) && !eid.startsWith(SportRecordsAdapter.RUN_EID_LOCAL)
                && !eid.startsWith(SportRecordsAdapter.RIDE_EID_LOCAL)) {
            // The returned code is kept so onDestory can detach this callback.
            requestCode = SportDetailApiUtil.getInstance().querySportHistoryInfo(jumpBean.getSportType(), eid,
                    new SportDetailApiUtil.OnInfoCallBack<SportReportBean>() {
                        @Override
                        public void onError() {
                            CommonLogger.d(TAG, "query detail failed, eid=" + eid);
                            // A failure delivers null, which clears loading and calls
                            // onLoadFailed, so a later onResume can try again.
                            mainHandler.post(() -> deliver(null));
                        }

                        @Override
                        public void onSuccess(SportReportBean report) {
                            mainHandler.post(() -> deliver(report));
                        }
                    });
        } else {
            SdkServiceRegistry.getService(IThread.class).postIoTask(() -> {
                // The int id is widened to long; the fallback bean queries id -1.
                SportReportBean report = SportDbHelper.queryHistory(context, (long) jumpBean.getLocalId());
                mainHandler.post(() -> deliver(report));
            });
        }
    }

    /** Back on the page: a record that could not be loaded (e.g. offline) is asked for again. */
    public void onResume() {
        // This covers both a first load that failed and one that never started.
        if (!loaded) {
            getSportsDetailBean();
        }
    }

    public void onDestory() {
        // The flag is set before the callback and posts are removed, so a deliver that still runs
        // sees it and stops.
        destroyed = true;
        SportDetailApiUtil.getInstance().removeCallBack(requestCode);
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void deliver(SportReportBean report) {
        // Loading is cleared even when destroyed, so the flag never stays stuck.
        loading = false;
        if (destroyed) {
            return;
        }
        // On a null report, loaded stays false and the old report is kept.
        if (report == null) {
            callback.onLoadFailed();
            return;
        }
        loaded = true;
        this.report = report;
        // Points keep the order of the track infos; a null list gives an empty route.
        ArrayList<SportsTrackBean> points = new ArrayList<>();
        if (report.getTrackInfos() != null) {
            for (SportReportBean.TrackInfosBean info : report.getTrackInfos()) {
                points.add(new SportsTrackBean(info.getLatitude(), info.getLongitude(), info.getSpeed(), info.getStatus()));
            }
        }
        // The page gets the detail first, then the route.
        callback.onDetailLoaded(toDetailBean(report, points));
        callback.onTrackLoaded(points);
    }

    /**
     * Shares the loaded record through the page's share dialog: its share link is asked of the
     * server by the record's eid; without a link (not uploaded, offline) a toast says so.
     */
    public void share(final ShareActivity activity) {
        // The report is taken when share is called; one delivered while the query is out is not
        // used.
        final SportReportBean shared = report;
        // The eid comes from the report when it has one, else from the jump bean, so a local
        // record shares by its local eid or null.
        String eid = shared != null && !TextUtils.isEmpty(shared.getEid()) ? shared.getEid() : jumpBean.getEid();
        SportDetailApiUtil.getInstance().queryShareInfo(eid, new SportDetailApiUtil.OnInfoCallBack<String>() {
            @Override
            public void onSuccess(final String url) {
                mainHandler.post(() -> {
                    // With no report loaded, a successful link query shows nothing.
                    if (destroyed || activity.isDestroyed() || shared == null) {
                        return;
                    }
                    // Metres become kilometres with two decimals; for example, 5234 m gives
                    // "5.23".
                    String distance = new DecimalFormat("0.00").format(shared.getDistance() / 1000d);
                    String costTime = TimeUtils.formatCostTime(shared.getCostTime());
                    ShareInfo<String> shareInfo = new ShareInfo<String>();
                    shareInfo.url = url;
                    // Sport type 0 shares running text, with the average pace through getRunSpeed
                    // on its int part. Any other type shares riding text, with km/h to two
                    // decimals. Calories are turned into a string by concatenation.
                    if (jumpBean.getSportType() == 0) {
                        shareInfo.title = String.format(activity.getString(R.string.sport_share_title), distance);
                        shareInfo.describe = String.format(activity.getString(R.string.sport_share_describe), costTime,
                                TimeUtils.getRunSpeed((int) shared.getAverageSpeed()), shared.getCalorie() + "");
                    } else {
                        shareInfo.title = String.format(activity.getString(R.string.sport_share_cycle_title), distance);
                        shareInfo.describe = String.format(activity.getString(R.string.sport_share_cycle_describe), costTime,
                                new DecimalFormat("0.00").format(shared.getAverageSpeed()), shared.getCalorie() + "");
                    }
                    // The share activity is told the sport type before its dialog opens.
                    activity.setSportType(jumpBean.getSportType());
                    shareInfo.defaultImageRes = R.drawable.default_sport_records_thumbnail;
                    activity.showDialog(shareInfo);
                });
            }

            @Override
            public void onError() {
                mainHandler.post(() -> {
                    // The network toast shows only while both the controller and the share
                    // activity are alive.
                    if (!destroyed && !activity.isDestroyed()) {
                        Toast.makeText(activity, R.string.network_abnormal_try_again, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    private SportsDetailBean toDetailBean(SportReportBean report, ArrayList<SportsTrackBean> points) {
        SportsDetailBean bean = new SportsDetailBean();
        // Without an account, the name and icon stay null.
        AccountBean account = VivoAccountManager.getInstance().getAccountBean();
        if (account != null) {
            bean.setUserName(account.getNickname());
            bean.setUserIcon(account.getBiggerAvatar());
        }
        // Times come as "yyyy-MM-dd HH:mm:ss": the title keeps the date and minute, the time row
        // the start and end of day.
        String start = report.getStartTime() == null ? "" : report.getStartTime();
        // Strings shorter than 16 characters are used whole in both the title and the time row.
        String end = report.getEndTime() == null ? "" : report.getEndTime();
        // The first 16 characters "yyyy-MM-dd HH:mm" are the title; characters 11 to 16 give
        // "HH:mm", so a row reads like "08:30-09:15".
        bean.setSportTimeTitle(start.length() >= 16 ? start.substring(0, 16) : start);
        bean.setSportTime((start.length() >= 16 ? start.substring(11, 16) : start)
                + "-" + (end.length() >= 16 ? end.substring(11, 16) : end));
        // The distance is reported in metres, and the page shows kilometres.
        bean.setSportKilometers(report.getDistance() / 1000d);
        bean.setSportDurationString(TimeUtils.formatCostTime(report.getCostTime()));
        bean.setCalorie(report.getCalorie());
        // The fastest and slowest of the moving points; a run keeps paces (less is faster), a
        // ride km/h (more is faster).
        boolean run = jumpBean.getSportType() == 0;
        // A value of 0 means none seen yet; with no moving point both stay 0 and are formatted as
        // 0.
        double fast = 0;
        double slow = 0;
        for (SportsTrackBean point : points) {
            double speed = point.getSpeed();
            if (speed <= 0) {
                continue;
            }
            // For run paces 360, 300 and 420 s/km, fast ends at 300 and slow at 420. For ride
            // speeds 12, 20 and 15 km/h, fast ends at 20 and slow at 12.
            if (fast == 0 || (run ? speed < fast : speed > fast)) {
                fast = speed;
            }
            if (slow == 0 || (run ? speed > slow : speed < slow)) {
                slow = speed;
            }
        }
        bean.setSportFastSpeedString(formatSpeed(run, fast));
        bean.setSportSlowSpeedString(formatSpeed(run, slow));
        // The middle value is the report's average, not one taken from the points.
        bean.setSportMiddleSpeedString(formatSpeed(run, report.getAverageSpeed()));
        return bean;
    }

    private static String formatSpeed(boolean run, double speed) {
        // A run pace loses its fractional seconds through the int cast; a ride speed keeps two
        // decimals.
        return run ? TimeUtils.getRunSpeed((int) speed) : new DecimalFormat("0.00").format(speed);
    }

    /**
     * Starts the detail page; from a context that is no activity it opens in a new task.
     */
    public static void startSportsDetailActivity(Context context, SportDetailJumpBean bean) {
        // A null context or bean starts nothing.
        if (context == null || bean == null) {
            return;
        }
        Intent intent = new Intent(context, SportsDetailActivity.class);
        intent.putExtra(KEY_JUMP_BEAN, bean);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity, such as a service or the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
