/*
 * Launches the destination of a tips card click and reports which route was taken. jumpToActivity
 * tries routes in a fixed order: quick app link, then an installed app that meets the minimum
 * version, then an H5 web link. It stops at the first launch that succeeds and reports each route
 * through TipsDataReport with the card type and the from value. jumpFromPermissionTipsCtn instead
 * builds a fixed action that opens the authorization management screen and records it on the
 * model.
 */
package com.vivo.assistant.operation.card.jumputils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.busapi.operation.viewmodel.TipsViewModel;
import com.vivo.assistant.operation.R;
import com.vivo.assistant.operation.card.report.TipsDataReport;
import com.vivo.assistant.operation.card.util.OperationTipsUtil;

import com.vivo.analytics.util.LogUtil;
import app.log3.QuickAppsHelper;

import app.resource.ResourceUtils;

public class TipsSceneClickJumpUtil {
    private static final String TAG = "TipsSceneClickJumpUtil";

    public static void jumpFromPermissionTipsCtn(Context context, TipsViewModel model, int from) {
        String page = getCardType(from);
        String btnName = model.getBtnName();

        int tipsId = model.getTipsId();

        // The action is stored on the model before launching, so the model carries the same target
        // that is started here; a minimum version of 0 accepts any installed version.
        TipsViewModel.Action action = new TipsViewModel.Action();
        action.app_MinVersion = 0L;
        action.app_packageName = "com.vivo.assistant";
        String activityName = "com.vivo.assistant.securitypermiss.AuthorizationManagementActivity";
        action.app_activityName = activityName;
        model.setButtonAction(action);

        Intent viewIntent = new Intent();
        viewIntent.setClassName(action.app_packageName, action.app_activityName);
        viewIntent.setAction("android.intent.action.VIEW");
        // NEW_TASK is needed because the context may not be an activity. No exception is caught
        // here, so a failed launch reaches the caller.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(viewIntent);
    }

    public static void jumpToActivity(Context context, TipsViewModel.Action btnactionResult, int tipsId, String cardType, String btnName, String tipsTitle, int from) {
        // A null action returns before any launch or report.
        if (btnactionResult == null) {
            return;
        }
        LogUtil.debug(TAG,"jumpToActivity");
        String fastAppLink = btnactionResult.getCp_FastLink();
        // The quick app route needs both a non-empty link and an installed hybrid platform. It is
        // reported only when startQuickAppByUrl returns true; a false result falls through to the
        // package route.
        if(!TextUtils.isEmpty(fastAppLink)){
            if(QuickAppsHelper.isHybridPlatformInstalled(context)) {
                boolean success = QuickAppsHelper.startQuickAppByUrl(context, btnactionResult.getCp_FastLink());
                if (success){
                    TipsDataReport.reportOnlineTipsFastAppClick(context, cardType, tipsId, btnactionResult.getCp_FastLink(), from);

                    return;
                }
            }
        }
        long versinCode = 0;
        PackageInfo packageInfo;
        // The package route runs only for a non-empty package name that getPackageInfo finds
        // installed; a null result skips straight to the H5 link.
        if (!TextUtils.isEmpty(btnactionResult.getApp_packageName())) {
            packageInfo = OperationTipsUtil.getPackageInfo(context, btnactionResult.getApp_packageName());
            if (packageInfo != null) {
                versinCode = packageInfo.versionCode;
                LogUtil.debug(TAG,"versinCode =" + versinCode);
                // For example, installed version 500 with minimum 600 skips to H5, while a minimum
                // of 0 accepts any installed version.
                if (versinCode >= btnactionResult.getApp_MinVersion()) {
                    Intent intent = new Intent();
                    // A named activity gives an explicit component; otherwise the intent is
                    // limited to the package and resolved by action and data.
                    if (!TextUtils.isEmpty(btnactionResult.getApp_activityName())) {
                        intent.setClassName(btnactionResult.getApp_packageName(), btnactionResult.getApp_activityName());
                    } else {
                        intent.setPackage(btnactionResult.getApp_packageName());
                    }

                    // Without a configured action VIEW is used, which suits the URI set just
                    // below.
                    if (!TextUtils.isEmpty(btnactionResult.getApp_Action())) {
                        intent.setAction(btnactionResult.getApp_Action());
                    } else {
                        intent.setAction("android.intent.action.VIEW");
                    }

                    if (!TextUtils.isEmpty(btnactionResult.getApp_uri())) {
                        Uri uri = Uri.parse(btnactionResult.getApp_uri());
                        intent.setData(uri);
                    }

                    // The click is reported after startActivity succeeds; a failed launch falls through to H5.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                        TipsDataReport.reportOnlineTipsPackageNameClick(context, cardType, tipsId, btnactionResult.getApp_packageName(), from);
                        return;
                    } catch (ActivityNotFoundException | SecurityException e) {
                        LogUtil.error(TAG,"jumpToActivity app launch failed..." + e.getMessage());
                    }
                }
            }
        }
        // Also reached when the app is missing or too old. Here the click is reported before the
        // launch, so a report is posted even if startActivity then throws, which the broad catch
        // logs and swallows.
        if (!TextUtils.isEmpty(btnactionResult.getCp_H5Link())) {
            try {
                TipsDataReport.reportOnlineTipsCpH5Link(context, cardType, tipsId, btnactionResult.getCp_H5Link(), from);
                Uri uri = Uri.parse(btnactionResult.getCp_H5Link());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtil.error(TAG,"jumpToActivity exception..." + e.getMessage());
            }
        }
    }

    /**
     * from 1 maps to the main page label and 2 to the mirafen label; any other value yields an
     * empty string.
     */
    private static String getCardType(int from) {
        String cardType = "";
        switch (from) {
            case 1:
                cardType = ResourceUtils.getString(R.string.notranslate_main_page2);
                break;
            case 2:
                cardType = ResourceUtils.getString(R.string.notranslate_mirafen);
                break;
        }
        return cardType;
    }
}
