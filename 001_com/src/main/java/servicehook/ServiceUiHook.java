/*
 * Answers widget hook requests for 2x1, 2x2 and 4x2 cards by attaching a RemoteViews to the card's
 * data bean and reporting a status through ResultDispatcher. Each hook method checks the bean,
 * then the id looked up from the bean's unique id. On failure it reports 616 or 600 and stops;
 * otherwise it stores the bundle under "TEMP_VIEW" and reports 200. The layout depends only on the
 * looked-up id, not on which hook method was called.
 */
package servicehook;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.log3.JoviLog;

public final class ServiceUiHook {
    public static Bundle buildRemoteViewsBundle(String sourcePackage, String aieId, String mode) {
        JoviLog.debug("ServiceUIHook", "generateRemoteViews cardId=" + sourcePackage + ", aieId=" + aieId + ", skillParam=" + mode);
        // Picks the layout by exact id: "424242" gives the 4x2 layout, "222222" the 2x2 layout,
        // and anything else the 2x1 layout. sourcePackage and mode only reach the log, and the
        // view's package name is fixed.
        RemoteViews remoteViews = isLayout42Id(aieId) ? new RemoteViews("com.vivo.assistant", R.layout.widgethook_remote_42_layout) : isLayout22Id(aieId) ? new RemoteViews("com.vivo.assistant", R.layout.widgethook_remote_22_layout) : new RemoteViews("com.vivo.assistant", R.layout.widgethook_remote_21_layout);
        Bundle bundle = new Bundle();
        // The same key names the view inside this bundle and, in the hook methods, the bundle on
        // the data bean.
        bundle.putParcelable("TEMP_VIEW", remoteViews);
        return bundle;
    }

    public static void hookWidget2x1(Context context, String sourcePackage, CombWdBean data, String mode, IBusinessCallback callback) {
        JoviLog.debug("ServiceUIHook", "hook2X1RemoteViews");
        if (data == null) {
            JoviLog.debug("ServiceUIHook", "hook2X1RemoteViews data is empty");
            // Code 616 marks a missing bean, as distinct from 600 for a missing id; every path
            // ends in exactly one callback call.
            ResultDispatcher.instance.invokeCallback(callback, 616, "2x1 card combwdbean is empty", "hook_service");
            return;
        }
        String aieId = WdBusinessService.getAieId(data.getUniqueId());
        if (TextUtils.isEmpty(aieId)) {
            JoviLog.debug("ServiceUIHook", "hook2X1RemoteViews aieId is empty");
            ResultDispatcher.instance.invokeCallback(callback, 600, "2X1 card aieId is empty", "hook_service");
            return;
        }
        // The bundle is attached before the success callback, so a callback that reads the bean
        // already finds the view.
        data.setBundle("TEMP_VIEW", buildRemoteViewsBundle(sourcePackage, aieId, mode));
        ResultDispatcher.instance.invokeCallback(callback, 200, "hook2X1RemoteViews SUCCESS", "hook_service");
    }

    public static void hookWidget2x2(Context context, String sourcePackage, CombWdBean data, String mode, IBusinessCallback callback) {
        // Same steps as hookWidget2x1; only the log text and messages differ.
        JoviLog.debug("ServiceUIHook", "hook2X2RemoteViews");
        if (data == null) {
            JoviLog.debug("ServiceUIHook", "hook2X2RemoteViews data is empty");
            ResultDispatcher.instance.invokeCallback(callback, 616, "2x2 card combwdbean is empty", "hook_service");
            return;
        }
        String aieId = WdBusinessService.getAieId(data.getUniqueId());
        if (TextUtils.isEmpty(aieId)) {
            JoviLog.debug("ServiceUIHook", "hook2X2RemoteViews aieId is empty");
            ResultDispatcher.instance.invokeCallback(callback, 600, "2X2 card aieId is empty", "hook_service");
            return;
        }
        data.setBundle("TEMP_VIEW", buildRemoteViewsBundle(sourcePackage, aieId, mode));
        ResultDispatcher.instance.invokeCallback(callback, 200, "hook2X2RemoteViews SUCCESS", "hook_service");
    }

    public static void hookWidget4x2(Context context, String sourcePackage, CombWdBean data, String mode, IBusinessCallback callback) {
        // Same steps as the other hooks; a 4x2 request whose id is not "424242" still gets
        // whichever layout its id selects.
        JoviLog.debug("ServiceUIHook", "hook4X2RemoteViews");
        if (data == null) {
            JoviLog.debug("ServiceUIHook", "hook4X2RemoteViews data is empty");
            ResultDispatcher.instance.invokeCallback(callback, 616, "4x2 card combwdbean is empty", "hook_service");
            return;
        }
        String aieId = WdBusinessService.getAieId(data.getUniqueId());
        if (TextUtils.isEmpty(aieId)) {
            JoviLog.debug("ServiceUIHook", "hook4X2RemoteViews aieId is empty");
            ResultDispatcher.instance.invokeCallback(callback, 600, "4X2 card aieId is empty", "hook_service");
            return;
        }
        data.setBundle("TEMP_VIEW", buildRemoteViewsBundle(sourcePackage, aieId, mode));
        ResultDispatcher.instance.invokeCallback(callback, 200, "hook4X2RemoteViews SUCCESS", "hook_service");
    }

    public static boolean isLayout22Id(String aieId) {
        // TextUtils.equals accepts null, so a null id matches neither check and falls through to
        // the 2x1 layout.
        return TextUtils.equals(aieId, "222222");
    }

    public static boolean isLayout42Id(String aieId) {
        return TextUtils.equals(aieId, "424242");
    }
}
