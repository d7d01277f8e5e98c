/*
 * Opens SolroDorMapActivity from a deep link. handleDeepLink uses the same two checks as the other
 * handlers. With the feature disabled it shows the permission dialog; with it enabled but
 * isAiCardEnabled() false it shows the default dialog; with both passing it starts the screen at
 * once. A positive click activates the link and goes through openSolroDor to
 * startSolroDorActivity, which launches the screen and finishes the caller. A negative click only
 * finishes.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.ui.solrodor.SolroDorMapActivity;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.log3.JoviLog;
import app.resource.ResourceUtils;

/**
 * 收藏地址界面(地址收藏)
 * 场景：地址收藏
 */
public class SolroDorDeepLink extends BaseDeepLink {

    private static final String TAG = "DeepLinkForSolroDor";

    public static void openSolroDor(Context context, String from, Uri uri) {
        startSolroDorActivity(context, from, uri);
    }

    /**
     * Always returns true. The launch happens either immediately or later from the dialog
     * listener.
     */
    public static boolean handleDeepLink(final Context context, final String from, final String to, final String param, final String pkg, final Uri uri) {

        if (!isAppFeatureEnabled()) {
            // The permission dialog gets, as its final argument, the default warning text filled
            // with the card service name.
            showPermissionDialog(context, DetachableClickListener.wrap((dialog, which) -> {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        JoviLog.debug(TAG, "DeepLinkForSolroDor hasPermission = BUTTON_POSITIVE");
                        activateDeepLink(context, from, pkg, param);
                        openSolroDor(context, from, uri);
                        WidgetEventReporter.reportWidgetClick("other", uriToLink(uri), ResourceUtils.getString(R.string.to_allow), "");
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        JoviLog.debug(TAG, "DeepLinkForSolroDor hasPermission = BUTTON_NEGATIVE");
                        ((Activity) context).finish();
                        break;
                }
            }), String.format(context.getString(R.string.app_feature_close_warning_content_default), context.getString(R.string.card_service)));
        } else {
            if (!isAiCardEnabled()) {
                // The positive button activates the link before opening the screen, and reports
                // the click with the open-button label rather than the allow label.
                showDefaultDialog(context, DetachableClickListener.wrap((dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            activateDeepLink(context, from, pkg, param);
                            JoviLog.debug(TAG, "DeepLinkForSolroDor hasOpen = BUTTON_POSITIVE");
                            openSolroDor(context, from, uri);
                            WidgetEventReporter.reportWidgetClick("other", uriToLink(uri), ResourceUtils.getString(R.string.jovibrain_open), "");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug(TAG, "DeepLinkForSolroDor hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            break;
                    }
                }), String.format(context.getString(R.string.app_feature_close_warning_content_default), context.getString(R.string.card_service)));
            } else {
                startSolroDorActivity(context, from, uri);
            }
        }
        return true;
    }

    public static void startSolroDorActivity(Context context, String from, Uri uri) {

        Intent intent = new Intent(context, SolroDorMapActivity.class);
        intent.putExtra("fromCard", false);// 不是从卡片进入
        // 入口来源, 为空时记为 deeplink
        String enterFrom = TextUtils.isEmpty(from) ? "deeplink" : from;
        // The uri is not passed on; only from reaches the target, as the enter_from extra
        // alongside the deep link flag.
        intent.putExtra("isFromDeepLink", true);
        intent.putExtra("enter_from", enterFrom);
        // CLEAR_TASK together with NEW_TASK clears the existing task the target would join before
        // starting it, and the calling Activity is then finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
