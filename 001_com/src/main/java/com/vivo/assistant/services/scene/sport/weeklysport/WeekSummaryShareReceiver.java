/*
 * Handles a share broadcast for the weekly sport report. For each extra in the intent, it logs the
 * extra, turns the extra's text into a short label when the text contains one of several known
 * package names, and reports the share with that label and the current account's open id.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;

public class WeekSummaryShareReceiver extends BroadcastReceiver {
    private static final String TAG = "WeekSummaryShareReceiver";

    public void onReceive(Context context, Intent intent) {
        // One report is sent per extra: an intent with three extras yields three reports, each
        // labelled from its own value.
        for (String key : intent.getExtras().keySet()) {
            CommonLogger.d(TAG, "key: " + key);
            String component = intent.getExtras().get(key).toString();
            CommonLogger.d(TAG, "component: " + component);
            // The first matching package name decides the label; text that matches none of them is
            // reported unchanged.
            if (component.contains("com.sina.weibo")) {
                component = "微博";
            } else if (component.contains("com.tencent.mm")) {
                component = "微信";
            } else if (component.contains("com.android.mms")) {
                component = "短信";
            } else if (component.contains("com.tencent.mobileqq")) {
                component = "QQ";
            } else if (component.contains("com.eg.android.AlipayGphone")) {
                component = "支付宝";
            } else if (component.contains("com.android.bluetooth")) {
                component = "蓝牙";
            } else if (component.contains("com.vivo.email")) {
                component = "电子邮件";
            } else if (component.contains("com.vivo.easyshare")) {
                component = "互传";
            } else if (component.contains("com.vivo.space")) {
                component = "vivo";
            } else if (component.contains("com.smile.gifmaker")) {
                component = "快手";
            } else if (component.contains("com.ss.android.ugc.aweme")) {
                component = "抖音";
            }
            CommonLogger.d(TAG, "shareTo: " + component);
            AccountBean bean = VivoAccountManager.getInstance().getAccountBean();
            // Without an account bean the share is only logged, not reported.
            if (bean != null) {
                // The second argument is always an empty string here.
                SportDataReportUtil.reportShare("运动周报", "", bean.getOpenId(), component);
            }
        }
    }
}
