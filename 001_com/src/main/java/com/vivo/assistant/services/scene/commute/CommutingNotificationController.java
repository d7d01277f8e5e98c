/*
 * Builds and posts the commute reminder notification. sendNotification turns a NotificationDetails
 * into a click PendingIntent, a headline and a body line chosen by type, then fills a custom
 * RemoteViews layout and hands it to createNotification for posting. On API 26 and above posting
 * uses the platform Notification.Builder with a channel, and below that the support
 * NotificationCompat.Builder. Posting and cancelling both use the fixed id 6666, so a new
 * notification replaces the previous one. The click intent lives in a field that
 * createNotification reads, so sendNotification must set it before posting.
 */
package com.vivo.assistant.services.scene.commute;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import com.vivo.assistant.R;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.autonavi.its.protocol.model.Point;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.analytics.report.IntentUtils;
import com.vivo.assistant.controller.notification.NotificationBuilderFactory;
import com.vivo.assistant.controller.notification.NotificationDetails;
import com.vivo.assistant.controller.notification.NotificationHandler;

public class CommutingNotificationController extends ContextWrapper implements NotificationHandler {
    public static final String NOTIFICATION_OPEN = "notification_open";
    private static final int REQUEST_CODE = 102;
    public static final String TYPE_CP = "cp_name";
    public static final int TYPE_LIMIT_LINE = 0;
    public static final String TYPE_NOTI = "notification_type";
    public static final int TYPE_PLANNING_LINE = 2;
    public static final int TYPE_TRAFFIC_JAM = 1;
    /**
     * Static, so the last built notification is shared by all instances of this controller.
     */
    private static Notification notification;
    private static String TAG = "CommutingNotificationController";
    private PendingIntent backPendingIntent;
    private Notification.Builder builder;
    private NotificationCompat.Builder builderOld;
    private Context mContext;
    private Bundle mBundle;
    private NotificationManager manager;
    /**
     * Sent as the NOTIFICATION_OPEN extra on the cpType 0 path and on the cpType 1 path when both
     * endpoints are present.
     */
    private String pendingString = null;

    public CommutingNotificationController(Context context) {
        super(context);
        this.mContext = context;
        this.mBundle = new Bundle();
        // On API 26 and above the extras bundle also carries a summary icon resource under a
        // custom key; the same bundle is attached to every notification built here.
        if (Build.VERSION.SDK_INT >= 26) {
            this.mBundle.putInt("vivo.summaryIconRes", R.drawable.ai_notify_large_icon);
        }
    }

    private NotificationManager getManager() {
        // Fetched lazily; cancelNotification clears it, so the next call fetches the service
        // again.
        if (this.manager == null) {
            this.manager = (NotificationManager) getSystemService("notification");
        }
        return this.manager;
    }

    // Sets the notification channel through reflection
    private static void invokeSetChannelIdApi(Notification.Builder builder, String channelId) {
        // If the reflective call fails, the error is logged and the builder is used without a
        // channel.
        try {
            builder.getClass().getMethod("setChannelId", new Class[]{String.class}).invoke(builder, new Object[]{channelId});
        } catch (Exception e) {
            CommonLogger.e(TAG, "invokeSetChannelIdApi error", e);
        }
    }

    public void createNotification(Context context, RemoteViews remoteViews) {
        if (Build.VERSION.SDK_INT >= 26) {
            Notification.Builder builder = NotificationBuilderFactory.getInstance(context).getBuilder();
            invokeSetChannelIdApi(builder, NotificationBuilderFactory.channelId);
            builder.setContent(remoteViews).setExtras(this.mBundle).setSmallIcon(R.drawable.ai_notify_small_icon_rom40).setOngoing(false).setAutoCancel(true).setWhen(System.currentTimeMillis()).setShowWhen(true);
            notification = builder.build();
            // contentIntent is read from the field after build, so it is whatever sendNotification
            // last stored, or null if this method is called before it.
            notification.contentIntent = this.backPendingIntent;
            getManager().notify(6666, notification);
            CommonLogger.d(TAG, "notification createNotification 26");
            return;
        }
        // Below API 26 a fresh support builder is kept in builderOld with a different small icon;
        // the other steps match the branch above.
        this.builderOld = new NotificationCompat.Builder(context);
        this.builderOld.setContent(remoteViews).setExtras(this.mBundle).setSmallIcon(R.drawable.ai_default_notify_icon).setOngoing(false).setAutoCancel(true).setWhen(System.currentTimeMillis()).setShowWhen(true);
        notification = this.builderOld.build();
        notification.contentIntent = this.backPendingIntent;
        getManager().notify(6666, notification);
        CommonLogger.d(TAG, "notification createNotification 25");
    }

    @Override
    public void sendNotification(@NonNull Context context, @NonNull NotificationDetails notificationDetails) {
        int type = notificationDetails.getType();
        // cpType 1 with both origin and destination sends pendingString with cp 1, and cpType 1
        // missing either endpoint sends null with cp 2. cpType 0 sends pendingString with cp 0;
        // any other value sends null with cp 2.
        if (notificationDetails.getCpType() == 1) {
            if (!(notificationDetails.getOrigin() == null || notificationDetails.getDestination() == null)) {
                // With the same request code 102 and flag 134217728 (FLAG_UPDATE_CURRENT), each
                // call updates the extras of the same pending intent rather than adding another.
                this.backPendingIntent = PendingIntent.getBroadcast(this.mContext, REQUEST_CODE, getAssembleIntent(this.pendingString, 1, type), 134217728);
            } else {
                this.backPendingIntent = PendingIntent.getBroadcast(this.mContext, REQUEST_CODE, getAssembleIntent(null, 2, type), 134217728);
            }
        } else if (notificationDetails.getCpType() == 0) {
            this.backPendingIntent = PendingIntent.getBroadcast(this.mContext, REQUEST_CODE, getAssembleIntent(this.pendingString, 0, type), 134217728);
        } else {
            this.backPendingIntent = PendingIntent.getBroadcast(this.mContext, REQUEST_CODE, getAssembleIntent(null, 2, type), 134217728);
        }
        String title = notificationDetails.getTitle();
        // The headline is formatted from the details title; after this the title variable is
        // reused for the body line.
        String str = this.mContext.getResources().getString(R.string.commuting_notify_title, new Object[]{title});
        Bitmap bitmap = notificationDetails.getBackgroundBitmap();
        String content;
        // Types 0 and 1 format the details content into different strings, type 2 uses a fixed
        // string, and each reports its own analytics event; any other type leaves the body null
        // and reports nothing. Example: type 1 with content X gives commuting_notify_content_two
        // filled with X and the cm_jam event.
        switch (type) {
            case 0:
                content = notificationDetails.getContent();
                title = this.mContext.getResources().getString(R.string.commuting_notify_content_one, new Object[]{content});
                IntentUtils.reportEvent("COMMUTE", "restriction", "0", "scene", "sf_drv", null);
                break;
            case 1:
                content = notificationDetails.getContent();
                title = this.mContext.getResources().getString(R.string.commuting_notify_content_two, new Object[]{content});
                IntentUtils.reportEvent("COMMUTE", "cm_jam", "0", "scene", "sf_drv", null);
                break;
            case 2:
                title = this.mContext.getResources().getString(R.string.commuting_notify_content_three);
                IntentUtils.reportEvent("COMMUTE", "normal", "0", "scene", "sf_drv", null);
                break;
            default:
                title = null;
                break;
        }
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.commuting_notification_layout);
        initRemoteViews(remoteViews, str, title);
        // The background image is optional; without a bitmap the layout keeps its own background.
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.commuting_notification_color_bg, bitmap);
        }
        createNotification(context, remoteViews);
    }

    @Override
    public void updateNotificationDetails(@NonNull NotificationDetails notificationDetails) {
    }

    @Override
    public void cancelNotification() {
        getManager().cancel(6666);
        this.manager = null;
    }

    @Override
    public int checkNotificationExist() {
        return 0;
    }

    private void initRemoteViews(RemoteViews remoteViews, String str, String str2) {
        remoteViews.setTextViewText(R.id.commuting_notification_title, str);
        remoteViews.setTextViewText(R.id.commuting_notification_content, str2);
    }

    /**
     * Composes a route-planning URI with the first point as start and the second as destination,
     * each given by latitude, longitude and address.
     */
    private String getBackPendingIntentGaode(Point point, Point point2) {
        return "amapuri://route/plan/?sourceApplication=" + getPackageName() + "&" + "slat" + "=" + point.getLatitude() + "&" + "slon" + "=" + point.getLongitude() + "&" + "sname" + "=" + point.getAddress() + "&" + "dlat" + "=" + point2.getLatitude() + "&" + "dlon" + "=" + point2.getLongitude() + "&" + "dname" + "=" + point2.getAddress() + "&" + "dev" + "=0&" + "t" + "=0&" + "encrypt" + "=1";
    }

    private String getBackPendingIntentBaidu(Point point, Point point2) {
        return "intent://map/direction?" + "origin" + "=" + "latlng:" + point.getLatitude() + "," + point.getLongitude() + "|" + "name" + ":" + point.getAddress() + "&" + "destination" + "=" + "latlng:" + point2.getLatitude() + "," + point2.getLongitude() + "|" + "name" + ":" + point2.getAddress() + "&" + "mode" + "=driving&" + "coord_type" + "=bd09ll&" + "region" + "=&" + "src" + "=vivo|" + getPackageName() + "#Intent;" + "scheme" + "=bdapp;" + "package" + "=com.baidu.BaiduMap;end";
    }

    /**
     * The action is fixed; openPage may be null, type is the cp code chosen in sendNotification
     * and notiType is the details type.
     */
    private Intent getAssembleIntent(String openPage, int type, int notiType) {
        Intent intent = new Intent();
        intent.setAction("click_commuting_car_to_open");
        intent.putExtra(NOTIFICATION_OPEN, openPage);
        intent.putExtra(TYPE_CP, type);
        intent.putExtra(TYPE_NOTI, notiType);
        return intent;
    }
}
