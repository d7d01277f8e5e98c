package train.card2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.business.data.ChinaRailwayBeanUtil;

import java.util.function.Supplier;

import app.util.RailwayLogTool;

/**
 * What the railway ticket card shows for a ticket state, and how its links are opened: the app's
 * deep link first, then the web page, reporting success or failure to the caller.
 */
public final class NotifyPolicy {
    private static final String TAG = "RailwayNotifyPolicy";

    /** Card state types: 0 ready, 1 departure reminder, 2 train left, 3 arrived, 4 check-in, 5 late, 6 refunded. */
    public static final int TYPE_UNKNOWN = -1;

    private NotifyPolicy() {
    }

    /**
     * The card state type of the ticket's status code (TYPE_UNKNOWN for a code outside the table,
     * e.g. Train_09_00). Train_06_00 and Train_07_00 are the delay states.
     */
    public static int getStatusType(ChinaRailwayBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.statusCode)) {
            return TYPE_UNKNOWN;
        }
        switch (bean.statusCode) {
            case "Train_01_00":
                return 0;
            case "Train_02_00":
                return 1;
            case "Train_03_00":
                return 4;
            case "Train_04_00":
                return 6;
            case "Train_05_00":
                return 2;
            case "Train_06_00":
            case "Train_07_00":
                return 5;
            case "Train_10_00":
                return 3;
            default:
                return TYPE_UNKNOWN;
        }
    }

    /** Opens the card's link: its deep link, else its web page. */
    public static void jumpToLink(Context context, ChinaRailwayBeanUtil.JumpBean jumpBean,
                                  Supplier<Void> onSuccess, Supplier<Void> onFailure) {
        if (jumpBean == null) {
            RailwayLogTool.warn(TAG, "jumpToLink bean is null");
            finish(onFailure);
            return;
        }
        open(context, jumpBean.deepLink, jumpBean.h5Url, onSuccess, onFailure);
    }

    /** Opens a button's link, which is a JumpBean or a JumpUrl depending on the button. */
    public static void launchJump(Context context, Object jumpUrl, Supplier<Void> onSuccess, Supplier<Void> onFailure) {
        if (jumpUrl instanceof ChinaRailwayBeanUtil.JumpBean) {
            jumpToLink(context, (ChinaRailwayBeanUtil.JumpBean) jumpUrl, onSuccess, onFailure);
        } else if (jumpUrl instanceof ChinaRailwayBeanUtil.JumpUrl) {
            ChinaRailwayBeanUtil.JumpUrl url = (ChinaRailwayBeanUtil.JumpUrl) jumpUrl;
            open(context, url.deepLink, url.h5Url, onSuccess, onFailure);
        } else {
            RailwayLogTool.warn(TAG, "launchJump unknown link " + jumpUrl);
            finish(onFailure);
        }
    }

    private static void open(Context context, ChinaRailwayBeanUtil.DeepLink deepLink, String h5Url,
                             Supplier<Void> onSuccess, Supplier<Void> onFailure) {
        if (context != null && deepLink != null && !TextUtils.isEmpty(deepLink.url)
                && start(context, deepLink.url, deepLink.packageName)) {
            finish(onSuccess);
            return;
        }
        if (context != null && !TextUtils.isEmpty(h5Url) && start(context, h5Url, null)) {
            finish(onSuccess);
            return;
        }
        finish(onFailure);
    }

    private static boolean start(Context context, String url, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            RailwayLogTool.warn(TAG, "open " + url + " failed: " + e.getMessage());
            return false;
        }
    }

    private static void finish(Supplier<Void> callback) {
        if (callback != null) {
            callback.get();
        }
    }
}
