/*
 * Static helpers for UI sizes and for recording the user's permission agreement. getBottomSpace
 * uses NavigationBarManager's button-navigation flag and bar height, and getFilletRadius maps the
 * system fillet level to a corner radius. setAgreePermission stores the agreement and publishes it
 * through secure settings and two notifiers. grantPermissionAndStartService calls it first, then
 * enables the AI switch and status bar card, and starts AssistantManagerService.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import androidx.preference.PreferenceManager;

import app.auth.UiAuthUtils;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.switchstate.BooleanHolder;
import com.vivo.assistant.services.AssistantManagerService;
import com.vivo.vipc.producer.api.ProducerManager;

import event.EventDispatcher;

import app.service2.SdkServiceRegistry;

import app.log3.DensityUtils;
import app.log3.JoviLog;

import app.permission.PermissionVipcServer;

public class UiUtils {

    /**
     * Returns INVALID_VALUE (-1) when the package is not installed or when any lookup exception
     * occurs; the exception is logged.
     */
    public static int getGameCubeVersionCode(Context context) {
        int versionCode = INVALID_VALUE;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo("com.vivo.gamecube", 0);
            if(null != pInfo){
                versionCode = pInfo.versionCode;
            }
        }catch (Exception e){
            JoviLog.error(TAG, "exception: " + e);
        }
        return versionCode;
    }

    /**
     * With button navigation, the space is 48dp minus the bar height. For example, if 48dp
     * converts to 144 px and the bar is 126 px, the result is 18 px, and it becomes negative when
     * the bar is taller. Otherwise the space is simply 28dp converted to pixels.
     */
    public static int getBottomSpace(){
        Context mAppContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        float dp = 28.0f;
        if(NavigationBarManager.getInstance().isButtonNavigation()){
            dp = 48.0f;
            return DensityUtils.dpToPx(mAppContext, dp) - NavigationBarManager.getInstance().getNavigationBarHeight();
        }else{
            return DensityUtils.dpToPx(mAppContext, dp);
        }
    }


    private static final String TAG = "UiUtils";

    private static final int INVALID_VALUE = -1;

    /**
     * Level 0 gives 4dp, level 2 gives 17dp and level 3 gives 24dp. Every other level, including
     * 1, falls through to 12dp.
     */
    public static int getFilletRadius(){
        int systemFilletLevel = VThemeIconUtils.getSystemFilletLevel();
        JoviLog.debug(TAG, "systemFilletLevel is:" + systemFilletLevel);
        int filletRadius;

        if (systemFilletLevel != 0) {
            if (systemFilletLevel != 2) {
                if (systemFilletLevel != 3) {
                    filletRadius = VPixelUtils.dp2Px(12.0f);
                }
                else {
                    filletRadius = VPixelUtils.dp2Px(24.0f);
                }
            } else {
                filletRadius = VPixelUtils.dp2Px(17.0f);
            }
        } else {
            filletRadius = VPixelUtils.dp2Px(4.0f);
        }
        return filletRadius;
    }

    // 2,显示引导页
    // 3,显示ai指令卡片
    public static int getAiSwitchState(){
        // Returns 0 whenever the guide is not agreed, whatever the card switch is.
        boolean isGuideAgreed = UiAuthUtils.isGuideAgreed(VivoAssistantApplication.appContext);
        // The card switch is read in every case but only affects the result once the guide is
        // agreed.
        boolean enabled = StatusBarAICardManager.getInstance().isEnabled();
        if (isGuideAgreed) {
            int finalState = enabled ? 3 : 2;
            return finalState;
        }
        return 0;
    }

    public static void grantPermissionAndStartService(Context context){
        JoviLog.debug(TAG, "grantPermissionAndStartService");
        // setAgreePermission runs first so that the secure auth flag and the agreement
        // notifications come before the service starts.
        UiUtils.setAgreePermission(context, true);
        UiAuthUtils.setFirstIn(context, false);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ai_switch", true).apply();
        // Posts true through EventDispatcher so that listeners learn the AI switch is now on.
        EventDispatcher.getInstance().post(new BooleanHolder(true));
        Intent intent = new Intent(context, AssistantManagerService.class);
        // If the card was off, the method turns it on in both the system setting and the manager,
        // and starts the service without extras. If it was already on, the intent carries
        // from_permission=true instead.
        if(!StatusBarAICardManager.getInstance().isEnabled()){
            JoviLog.debug(TAG, "setStatusBarAICardEnable true");
            StatusBarAICardManager.putIntSystemSetting(context, "status_bar_ai_enable" ,1);
            StatusBarAICardManager.getInstance().setEnabled(true);
        } else {
            intent.putExtra("from_permission", true);
        }
        context.startService(intent);
    }

    public static boolean isAiEngineInstalled(){
        Context mAppContext = VivoAssistantApplication.appContext;
        return PackageRecord.isPackageInstalled(mAppContext, "com.vivo.aiengine");
    }

    public static void setAgreePermission(Context context, boolean z) {
        JoviLog.debug(TAG, "setAgreePermission value:" + z);
        // Mode 0 is Context.MODE_PRIVATE; these preferences are passed to getOrInitAgreeTime after
        // the agreement value is saved.
        SharedPreferences sharedPreferences = context.getSharedPreferences("guide_info", 0);
        UiAuthUtils.setAgreePermission(context, z);
        UiAuthUtils.getOrInitAgreeTime(sharedPreferences);
        // The jovi switch is set to 1 whatever the value of z.
        Settings.Secure.putInt(context.getContentResolver(), "vivo.assistant.jovi.switch", 1);

        // The same code 110000 goes to both the VIPC producer and PermissionVipcServer, so both
        // kinds of listeners are told the permission state changed.
        ProducerManager.getInstance(context).notifyLiveDataChanged("biz_permission", 110000);
        PermissionVipcServer.getInstance(context).dispatch(110000, "UiUtils");

        // The auth flag follows isGuideAgreed. It is checked after the agreement was
        // saved above, so it reflects the new value.
        if (!UiAuthUtils.isGuideAgreed(context)) {
            Settings.Secure.putInt(context.getContentResolver(), "vivo.assistant.jovi.auth", 0);
        } else {
            Settings.Secure.putInt(context.getContentResolver(), "vivo.assistant.jovi.auth", 1);
        }
    }
}
