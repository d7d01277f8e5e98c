/*
 * Turns a clicked function-area entry into one Intent and starts it. The branches are tried in a
 * fixed order: the quick-app type wins over everything else, then a non-empty deep link, then a
 * class name, then an action name, and only when none applies the package's launch intent. An
 * entry of the service type is started as a service and any other as a new-task activity. Any
 * exception thrown while building or starting the intent is logged with the entry's app name, and
 * nothing opens.
 */
package com.vivo.assistant.ui.mirafen;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.model.renlelix.AppType;
import com.vivo.assistant.model.renlelix.FunctionJumpBean;
import com.vivo.common.log.CommonLogger;

/**
 * A function-area entry clicked on the board, opened on the main thread: a quick app by its uri,
 * a service or an activity by deep link, class or action of the entry's package.
 */
class RenleLixTask implements Runnable {
    private final SceneHBoardService service;
    private final FunctionJumpBean jumpBean;

    RenleLixTask(SceneHBoardService service, FunctionJumpBean jumpBean) {
        this.service = service;
        this.jumpBean = jumpBean;
    }

    @Override
    public void run() {
        // A null entry does nothing.
        if (jumpBean == null) {
            return;
        }
        Intent intent = new Intent();
        try {
            if (jumpBean.getAppType() == AppType.QUICK_APP) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(jumpBean.getQuickAppUri()));
                // The package is pinned only when one is given; without it the system may pick any
                // handler for the uri.
                if (!TextUtils.isEmpty(jumpBean.getQuickAppPackageName())) {
                    intent.setPackage(jumpBean.getQuickAppPackageName());
                }
            } else if (!TextUtils.isEmpty(jumpBean.getDeepLink())) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(jumpBean.getDeepLink()));
                if (!TextUtils.isEmpty(jumpBean.getPackageName())) {
                    intent.setPackage(jumpBean.getPackageName());
                }
            } else if (!TextUtils.isEmpty(jumpBean.getClassName())) {
                intent.setComponent(new ComponentName(jumpBean.getPackageName(), jumpBean.getClassName()));
            } else if (!TextUtils.isEmpty(jumpBean.getActionName())) {
                intent.setAction(jumpBean.getActionName());
                intent.setPackage(jumpBean.getPackageName());
            } else {
                // This is the fallback when there is no link, class or action: the package's
                // launcher intent is used, and when the package manager returns none the task logs
                // and stops.
                intent = service.mContext.getPackageManager().getLaunchIntentForPackage(jumpBean.getPackageName());
                if (intent == null) {
                    CommonLogger.w("SceneHBoardService", "RenleLixTask no launch intent for " + jumpBean.getPackageName());
                    return;
                }
            }
            // The service type chooses startService whichever branch built the intent.
            if (jumpBean.getAppType() == AppType.APP_SERVICE) {
                service.mContext.startService(intent);
            } else {
                // NEW_TASK lets the activity start from the context held by the board service
                // rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.mContext.startActivity(intent);
            }
        } catch (Exception e) {
            CommonLogger.e("SceneHBoardService", "RenleLixTask jump failed: " + jumpBean.getAppName(), e);
        }
    }
}
