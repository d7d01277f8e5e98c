package com.vivo.assistant.ui.video;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.log3.JoviLog;

/**
 * Plays a video (e.g. a match highlight) in a player app chosen by the system.
 */
public class VideoLauncher {
    private static final String TAG = "VideoLauncher";

    /** Opens url in a video player; false when the url is empty or no app can play it. */
    public static boolean playVideo(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            JoviLog.warn(TAG, "playVideo: no url");
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            JoviLog.warn(TAG, "playVideo: no player for " + url);
            return false;
        }
    }
}
