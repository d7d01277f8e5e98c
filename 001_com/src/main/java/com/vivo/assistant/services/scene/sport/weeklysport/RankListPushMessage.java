/*
 * Sends the daily sport-ranking notification. sendMessage checks the account's rank switch and the
 * push window, then gets an area code from AdCodeConvert's cache or through an asynchronous
 * SportLocationTask, and hands it to queryRankList. queryRankList fetches the ranking on a
 * TaskScheduler task and then either refreshes the existing sport card's tip or calls
 * notifyRankListSummary. notifyRankListSummary posts notification 1000, records today's date in
 * the default SharedPreferences so that a second push on the same day is skipped, and sets an
 * alarm for a cancel broadcast. The static methods share only that stored date and the
 * notification ID.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.compat.R;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.base.SkinConfigFactory;
import com.vivo.assistant.controller.notification.NotificationBuilderFactory;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.model.SportCardModel;
import com.vivo.assistant.services.scene.sport.SportRankingActivity;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.location.AdCodeConvert;
import com.vivo.assistant.services.scene.sport.location.Adcode;
import com.vivo.assistant.services.scene.sport.location.SportLocationTask;
import com.vivo.assistant.services.scene.sport.simpleranklist.SimpleRankListBean;
import com.vivo.assistant.services.scene.sport.simpleranklist.SimpleRankListRequest;
import com.vivo.assistant.services.scene.sport.simpleranklist.SimpleRankListResult;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.stats.sport.RankNotifyStats;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.assistant.util.CollectionUtils;
import app.altatia.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RankListPushMessage extends PushMessage {
    /**
     * Preference key for the last push day as yyyy-MM-dd; saveRankListPushDate writes it and
     * notifyRankListSummary compares against it.
     */
    public static final String KEY_DATE_PUSH_RANK_LIST_SUMMARY = "date_push_rank_list_summary";
    /**
     * The same ID is used to post the summary and to look up the existing SPORT card in
     * queryRankList.
     */
    public static final int Rank_List_SUMMARY_NOTIFY_ID = 1000;
    private static final String TAG = "RankListPushMessage";
    private static final long[] PATTERN = new long[]{0, 100, 200, 300};
    /**
     * Kept here as well as in the base class so that the location callback can pass it to
     * queryRankList.
     */
    Context mContext;
    private onGetRankRatioListener mOnGetRankRatioListener = null;

    public interface onGetRankRatioListener {
        void onGetRankRation(double d);
    }

    public RankListPushMessage(Context context) {
        super(context);
        mContext = context;
        mOnGetRankRatioListener = new onGetRankRatioListener() {
            public void onGetRankRation(double ratio) {
            }
        };
    }

    /**
     * Returns without work when the rank switch is 0 or currentTime is outside the push window;
     * otherwise the ranking is queried with checkExist false, so a notification may be posted.
     */
    public void sendMessage(long currentTime) {
        if (VivoAccountManager.getInstance().getAccountBean().getRankSwitch() == 0) {
            CommonLogger.d(TAG, "rank switch is close, not push day rank");
            return;
        } else if (isInPushWindow(currentTime)) {
            Adcode _adcode = AdCodeConvert.getAdCode();
            // Without a cached, non-empty area code, a location lookup runs and the query happens
            // later in getAdCodeSuccess; on failure it only logs, so this call pushes nothing.
            if (_adcode == null || _adcode.isEmpty()) {
                new SportLocationTask(new AdCodeConvert.AdCodeCallBack() {
                    public int onFail(int error) {
                        CommonLogger.d(RankListPushMessage.TAG, "get adcode fail errCode=" + error);
                        return 0;
                    }

                    public void getAdCodeSuccess(Adcode adcode) {
                        CommonLogger.d(RankListPushMessage.TAG, "getAdCodeSuccess");
                        RankListPushMessage.queryRankList(mContext, adcode, false);
                    }
                }).getAdCode();
                return;
            }
            queryRankList(this.mContext, _adcode, false);
            return;
        } else {
            CommonLogger.d(TAG, "not in push time");
            return;
        }
    }

    public void unregister() {
    }

    /**
     * With checkExist true only the tip of an existing card is refreshed; with false a
     * notification may be posted. A null context returns at once, and a null adcode or an empty
     * adCode makes the background task do nothing.
     */
    public static void queryRankList(final Context context, final Adcode adcode, final boolean checkExist) {
        CommonLogger.d(TAG, "queryRankList,checkExist:" + checkExist);
        if (context == null) {
            return;
        }
        TaskScheduler.getInstance().execute(new Runnable() {
            public void run() {
                if (adcode != null && !TextUtils.isEmpty(adcode.adCode)) {
                    // The ranking is requested for today's local date in yyyy-MM-dd and the given
                    // area code, and the call runs synchronously inside this task.
                    String _date = DateUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
                    SimpleRankListBean _bean = new SimpleRankListResult(VivoAssistantApplication.getInstance()).getResult(new SimpleRankListRequest(VivoAssistantApplication.getInstance(), _date, adcode.adCode));
                    // A missing bean or a ratio of 0 or below ends the task with no card or
                    // notification change.
                    if (_bean != null && _bean.getRankingRatio() > 0.0d) {
                        CommonLogger.d(RankListPushMessage.TAG, "ratio=" + _bean.getRankingRatio());
                        if (checkExist) {
                            NotificationCard _notificationCard = SceneCardController.getInstance().getCard("SPORT", Rank_List_SUMMARY_NOTIFY_ID);
                            if (_notificationCard != null) {
                                SportCardModel _model = (SportCardModel) _notificationCard.getModel();
                                // Only a card whose model has a non-empty ranking tip that is
                                // currently shown gets refreshed.
                                if (!(_model == null || TextUtils.isEmpty(_model.mRankingTip) || !_model.mShowRankingTip)) {
                                    Calendar _calendar = Calendar.getInstance();
                                    _calendar.setTimeInMillis(System.currentTimeMillis());
                                    int dayOfWeek = _calendar.get(Calendar.DAY_OF_WEEK);
                                    CommonLogger.d(RankListPushMessage.TAG, "calendar.DAY_OF_WEEK= " + dayOfWeek);
                                    // Calendar.SUNDAY is 1, so the tip is left as it is on
                                    // Sundays.
                                    if (dayOfWeek != 1) {
                                        SportSceneService.getInstance(context).updateCardTip(_bean, "");
                                    }
                                }
                            }
                        } else {
                            RankListPushMessage.notifyRankListSummary(context, _bean);
                        }
                    }
                }
            }
        }, 1);
    }

    /**
     * Builds and posts the ranking notification only when the skin config, AdHelper,
     * NotificationController and both account rank switches all allow it; any single refusal just
     * logs and returns.
     */
    static void notifyRankListSummary(Context context, SimpleRankListBean bean) {
        if (!SkinConfigFactory.getConfig(context).isEnable() || !AdHelper.isAllowed(VivoAssistantApplication.sContext) || !NotificationController.getInstance().canNotify() || !VivoAccountManager.getInstance().getAccountBean().isRankSwitchNotifyOpen() || !VivoAccountManager.getInstance().getAccountBean().isRankSwitchOpen()) {
            CommonLogger.d(TAG, "notifyRankListSummary no sport select");
            return;
        }
        // The ratio is truncated for display, so 87.6 becomes 87 and the title shows 87%.
        int _ratio = (int) bean.getRankingRatio();
        String _perRatio = Integer.toString(_ratio) + "%";
        // A ratio of 100 or -1 counts as having no rank, and nothing is shown.
        if (TextUtils.equals("100%", _perRatio) || _ratio == -1) {
            CommonLogger.d(TAG, "has no sport rank");
            return;
        }
        // The card tip is updated before the once-a-day check, so it changes even when the
        // notification was already posted today.
        SportSceneService.getInstance(context).updateCardTip(bean, "");
        CommonLogger.d(TAG, "notifyRankListSummary");
        Intent _intent = new Intent(context, SportRankingActivity.class);
        _intent.putExtra("src", "通知");
        _intent.addFlags(268468224);
        PendingIntent _pendingIntent = PendingIntent.getActivity(context, 0, _intent, 67108864);
        // The percentage string is filled into the title resource, and the same title also serves
        // as the ticker.
        String title = context.getString(R.string.sport_rank_notify, new Object[]{_perRatio});
        String summary = context.getString(R.string.sport_rank_notify_content);
        Notification.Builder mBuilder = NotificationBuilderFactory.getInstance(context).getBuilder();
        mBuilder.setTicker(title).setContentTitle(title).setContentText(summary).setContentIntent(_pendingIntent).setVibrate(PATTERN).setAutoCancel(true).build();
        // On SDK 26 and above the builder gets another small icon, an extras bundle naming the
        // large icon resource, and a channel ID; older SDKs get only the default small icon.
        if (CollectionUtils.SDK_INT >= 26) {
            mBuilder.setSmallIcon(R.drawable.ai_notify_small_icon_rom40);
            Bundle _bundle = new Bundle();
            _bundle.putInt("vivo.summaryIconRes", R.drawable.ai_notify_large_icon);
            mBuilder.setExtras(_bundle);
            invokeSetChannelIdApi(mBuilder, NotificationBuilderFactory.CHANNEL_ID);
        } else {
            mBuilder.setSmallIcon(R.drawable.ai_default_notify_icon);
        }
        mBuilder.setLights(-16711936, 300, 300);
        mBuilder.setPriority(1);
        // This second build picks up the icon, extras, lights and priority set after the first
        // one, and the defaults bit is ORed into the built object afterwards.
        Notification notification = mBuilder.build();
        notification.defaults |= 1;
        NotificationManager _notificationManager = (NotificationManager) context.getSystemService("notification");
        // Today's date is formatted the same way saveRankListPushDate writes it, so the two
        // strings are equal on the same local day.
        SimpleDateFormat _formatDate = new SimpleDateFormat("yyyy-MM-dd");
        Calendar _calendar = Calendar.getInstance();
        _calendar.setTimeInMillis(System.currentTimeMillis());
        String _dateString = _formatDate.format(_calendar.getTime());
        // Notify at most once a day.
        if (!getRankListSummaryPushDate().trim().equals(_dateString.trim())) {
            _notificationManager.notify(Rank_List_SUMMARY_NOTIFY_ID, notification);
            RankNotifyStats.onRankListNotified();
            // Saving the date right after posting makes later calls on the same day fall through
            // to the has notify log.
            saveRankListPushDate();
            // Schedule the cancel broadcast for the end of today.
            AlarmManager am = (AlarmManager) context.getSystemService("alarm");
            Intent intent = new Intent("com.vivo.assistant.action_cancel_rank_list_notify");
            // The same action and request code give a matching PendingIntent, so cancel removes
            // any earlier alarm before the new one is set.
            PendingIntent u = PendingIntent.getBroadcast(VivoAssistantApplication.getInstance(), 0, intent, 268435456 | 67108864);
            am.cancel(u);
            // Only the hour, minute and second are changed, so the date stays today and the
            // milliseconds keep their current value.
            Calendar c = Calendar.getInstance();
            c.set(11, 23);
            c.set(12, 59);
            c.set(13, 59);
            am.set(0, c.getTimeInMillis(), u);
            return;
        }
        CommonLogger.d(TAG, "has notify");
    }

    // setChannelId is called by reflection so older SDKs still work.
    private static void invokeSetChannelIdApi(Notification.Builder builder, String channelId) {
        // Any failure, including a missing method, is only logged, and the notification is still
        // posted without a channel ID.
        try {
            builder.getClass().getMethod("setChannelId", new Class[]{String.class}).invoke(builder, new Object[]{channelId});
        } catch (Exception e) {
            CommonLogger.e(TAG, "invokeSetChannelIdApi error", e);
        }
    }

    /**
     * Writes today's local date as yyyy-MM-dd under the push-date key; apply writes to disk in the
     * background, but the next getRankListSummaryPushDate already sees the new value in memory.
     */
    private static void saveRankListPushDate() {
        SharedPreferences.Editor mEditor = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.sContext).edit();
        SimpleDateFormat _formatDate = new SimpleDateFormat("yyyy-MM-dd");
        Calendar _calendar = Calendar.getInstance();
        _calendar.setTimeInMillis(System.currentTimeMillis());
        mEditor.putString(KEY_DATE_PUSH_RANK_LIST_SUMMARY, _formatDate.format(_calendar.getTime()));
        mEditor.apply();
    }

    /**
     * Returns the last saved push date, or an empty string when none has been saved yet.
     */
    private static String getRankListSummaryPushDate() {
        return PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.sContext).getString(KEY_DATE_PUSH_RANK_LIST_SUMMARY, "");
    }
}
