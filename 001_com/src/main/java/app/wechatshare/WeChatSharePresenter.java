/*
 * Starts and finishes sharing the current focus mode as a WeChat status. shareState reads the mode
 * from Settings.Global and stops with a toast and a stats report when WeChat or the network is
 * unavailable; otherwise it queues a ShareStateTask. That task comes back to shareToWeChat, either
 * directly or through the first-share dialog. shareToWeChat then builds and sends the status
 * request.
 */
package app.wechatshare;

import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.log3.JoviLog;
import app.log3.NetUtils;
import app.mode.stats.ModeStats;
import app.service2.SdkServiceRegistry;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXStateJumpChannelProfileInfo;
import com.tencent.mm.opensdk.modelmsg.WXStateSceneDataObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.vcorentbus.R;

import focusmode2.FocusmodeUtils;

import app.resource.ResourceUtils;

/**
 * 专注模式分享状态至微信。
 */
public class WeChatSharePresenter {

    private static final String TAG = "WeChatSharePresenter";
    /**
     * Loaded once when the class initialises; ShareStateTask picks the state name from it by focus
     * mode.
     */
    public static String[] wechatStates = ResourceUtils.getStringArray(R.array.wechat_states);
    /**
     * Indexed directly by mode in shareToWeChat, so mode must be 0..5; ShareStateTask enforces
     * that range before calling.
     */
    public static String[] stateIds = {"1065","1008","1021","","1013","1054"};

    public static String[] getWechatStates() {
        return wechatStates;
    }

    /**
     * 分享状态至微信。
     *
     * @param mode  模式（与Settings.Global中current_focus_mode的值一致）
     * @param title 模式名称
     * @param token token
     * @param shareSource 分享状态来源页面
     */
    public static void shareToWeChat(int mode, @NonNull String title, @NonNull String token, String shareSource) {
        final IWXAPI api = WXAPIFactory.createWXAPI(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "WECHAT_APP_ID_PLACEHOLDER");
        // The version check only logs; the request below is sent either way.
        if (api.getWXAppSupportAPI() >= 671089664) {
            JoviLog.debug(TAG, "support share state");
        } else {
            JoviLog.debug(TAG, "not support share state");
        }
        final WXMediaMessage msg = new WXMediaMessage();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = 4;
        // The request carries the state id for this mode, the fetched token and the jump profile
        // info.
        WXStateSceneDataObject dataToState = new WXStateSceneDataObject();
        dataToState.stateTitle = "";
        dataToState.stateId = stateIds[mode];
        dataToState.token = token;
        WXStateJumpChannelProfileInfo jumpChannelProfileInfo = new WXStateJumpChannelProfileInfo();
        jumpChannelProfileInfo.username = "export/UzFfAgtgekIEAQAAAAAACXYga5gItAAAAAstQy6ubaLX4KHWvLEZgBPEqrVdPh00eXJTzNvhHkgwz50YU1Z_Kfihvus3WA";
        dataToState.stateJumpInfo = jumpChannelProfileInfo;
        req.sceneDataObject = dataToState;
        api.sendReq(req);
        // Stats record the mode as name#1 with result code 0. shareState uses code 1 for WeChat
        // unavailable and code 2 for no network.
        ModeStats.reportFocusFailure(ModeStats.getModeName(mode) + "#" + 1, shareSource, "0");
    }

    /**
     * 获取微信分享状态token并调起微信分享。
     *
     * @param shareSource 分享状态来源页面
     */
    public static void shareState(String shareSource) {
        final Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        // Defaults to -1 when the setting is absent. The value reaches ShareStateTask unchanged,
        // and the task drops anything outside 0..5.
        final int currentFocusMode  = Settings.Global.getInt(appContext.getContentResolver(), "current_focus_mode", -1);
        // The toast shows when WeChat is not installed or when FocusmodeUtils.isWechatHidden
        // returns false.
        if (!PackageRecord.isPackageInstalled(appContext, "com.tencent.mm") || !FocusmodeUtils.isWechatHidden(appContext)) {
            Toast.makeText(appContext, R.string.please_install_wechat_and_try_again, Toast.LENGTH_SHORT).show();
            //上报未安装微信
            ModeStats.reportFocusFailure(ModeStats.getModeName(currentFocusMode) + "#" + 1, shareSource, "1");
            JoviLog.debug(TAG, "wechat not install");
            return;
        }
        //无网络提示网络异常
        if (!NetUtils.isNetworkConnected(appContext)) {
            Toast.makeText(appContext, R.string.network_exception_hint_toast, Toast.LENGTH_SHORT).show();
            //上报网络异常
            ModeStats.reportFocusFailure(ModeStats.getModeName(currentFocusMode) + "#" + 1, shareSource, "2");
            JoviLog.debug(TAG, "network not connected");
            return;
        }

        // The token fetch is network work, so it is queued on the SDK's CPU task thread rather
        // than run on the calling thread.
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new ShareStateTask(currentFocusMode, appContext, shareSource));
    }
}
