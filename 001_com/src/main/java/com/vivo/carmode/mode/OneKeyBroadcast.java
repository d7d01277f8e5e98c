/*
 * Play-music card whose voice command is picked at click time. The click asks RecentlyUseAppProxy
 * for the recently used music app, and the callback turns that package into a command, stores it
 * in executeOrder and runs handleJump. The card keeps the inherited isSupport, so nothing is sent
 * unless Jovi is available.
 */
package com.vivo.carmode.mode;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.carmode.R;

import app.log3.JoviLog;

import app.carcard.RecentlyUseAppProxy;

import app.callback.LoadFinishListener;

import org.jetbrains.annotations.Nullable;

import app.resource.ResourceUtils;

import carmode.util.CarModeTags;
import carmode.util.GradientDrawableUtils;

public class OneKeyBroadcast extends BaseCardInfo {
    private static final String TAG = CarModeTags.prefixTag("OneKeyBroadcast");

    @Override
    public void buildData(Context context) {
        // No executeOrder is set here; it stays unset until the first music-app lookup finishes.
        super.buildData(context);
        cardType = "one_key_broadcast";
        normalColor = new int[]{context.getColor(R.color.color_B83086), context.getColor(R.color.color_D7204C)};
        cardBgDrawable = GradientDrawableUtils.createNormalStateDrawable(mContext, normalColor, mCardCorner);
        iconDes = context.getString(R.string.broadcast_music);
        matStr = ResourceUtils.getString(R.string.notranslate_broadcast_music);
        iconId = R.drawable.ic_svg_one_key_broadcast;
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecentlyUseAppProxy.getInstance().requestRecentMusicApp(new LoadFinishListener() {
                    @Override
                    public void onLoadFinish(@Nullable String packName) {
                        // executeOrder is reassigned on every click, so each press follows the
                        // latest recently used app.
                        executeOrder = getExecuteOrder(context, packName);
                        handleJump(context, "jovi_voice");
                    }
                });
            }
        };
    }

    /**
     * Maps a package to a play command. Empty or uninstalled packages, and any installed app not
     * listed, get the generic play-music command. Example: "com.kugou.android" gives the kugo
     * command while installed; once it is uninstalled, the same package falls back to the generic
     * one.
     */
    private String getExecuteOrder(Context context, String recentlyUseMusicApp) {
        JoviLog.debug(TAG, "recentlyUseMusicApp : " + recentlyUseMusicApp);
        String executeOrder;
        if (!TextUtils.isEmpty(recentlyUseMusicApp) && PackageRecord.isPackageInstalled(context, recentlyUseMusicApp)) {
            if ("com.tencent.qqmusic".equals(recentlyUseMusicApp)) {
                executeOrder = context.getString(R.string.no_translate_play_qq_music);
            } else if ("com.netease.cloudmusic".equals(recentlyUseMusicApp)) {
                executeOrder = context.getString(R.string.no_translate_play_cloud_music);
            } else if ("com.kugou.android".equals(recentlyUseMusicApp)) {
                executeOrder = context.getString(R.string.no_translate_play_kugo_music);
            } else if ("com.android.bbkmusic".equals(recentlyUseMusicApp)) {
                executeOrder = context.getString(R.string.no_translate_play_i_music);
            } else {
                executeOrder = context.getString(R.string.no_translate_play_music);
            }
        } else {
            JoviLog.debug(TAG, "music app not installed");
            executeOrder = context.getString(R.string.no_translate_play_music);
        }
        return executeOrder;
    }
}
