/*
 * Speaks one text through the platform TextToSpeech engine once initialization finishes. The
 * constructor chooses the engine package from a metadata flag and keeps the text. onInit sets the
 * CHINA locale, shuts down if the language is missing or unsupported, and otherwise calls
 * startSpeech. startSpeech posts the speak call after the configured delay on a shared global
 * handler thread, then schedules a shutdown 8 seconds later. onDestroy stops the engine and clears
 * pending posts.
 */
package com.vivo.carmode.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import carmode.util.CarModeTags;

import java.util.Locale;

public class JoviVoiceTTSHelper implements TextToSpeech.OnInitListener {
    public static final String TAG = CarModeTags.prefixTag(JoviVoiceTTSHelper.class.getSimpleName());
    public Handler handler;
    public Context context;
    public TextToSpeech tts;
    public String pendingText;
    /**
     * Starts as SUCCESS so isTtsUnavailable is false before onInit runs; onInit replaces it with
     * the result of setLanguage.
     */
    public int ttsStatus = TextToSpeech.SUCCESS;
    public int delay;

    public JoviVoiceTTSHelper(Context context, String pendingText, int delayMillis) {
        this.context = context;
        // The named engine is used only when its application metadata sets the flag to true;
        // otherwise the default engine is chosen.
        if (isTtsSupported(context)) {
            tts = new TextToSpeech(context, this, "com.vivo.aiservice");
        } else {
            tts = new TextToSpeech(context, this);
        }
        this.pendingText = pendingText;
        this.delay = delayMillis;
    }

    /**
     * check tts support
     * @param context context
     * @return result
     */
    public static boolean isTtsSupported(Context context) {
        boolean support = false;
        try {
            // A missing package or null metaData throws inside the try and is caught, leaving
            // support false.
            support = context.getPackageManager()
                    .getApplicationInfo("com.vivo.aiservice", PackageManager.GET_META_DATA).metaData
                    .getBoolean("aiservice.support.tts", false);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "error is ", e);
        }
        JoviLog.debug(TAG, "getSupport " + support);
        return support;
    }

    public final boolean isTtsUnavailable() {
        boolean dataMissingOrNotSupport = ttsStatus == TextToSpeech.LANG_MISSING_DATA
                || ttsStatus == TextToSpeech.LANG_NOT_SUPPORTED;
        if (dataMissingOrNotSupport) {
            JoviLog.debug(TAG, "data missing or not support");
        }
        return dataMissingOrNotSupport;
    }

    public void onDestroy() {
        JoviLog.debug(TAG, "onDestroy");
        stopAndShutdown();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public final void stopAndShutdown() {
        JoviLog.debug(TAG, "onStop");
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    public void startSpeech(final String text) {
        JoviLog.debug(TAG, "startSpeech ====> " + text);
        if (isTtsUnavailable()) {
            return;
        }
        if (handler == null) {
            HandlerThread handlerThread = SdkServiceRegistry.getService(IHandlerThread.class)
                    .getGlobalHandlerThread();
            handler = new Handler(handlerThread.getLooper());
        }
        if (tts != null && !tts.isSpeaking()) {
            // Clears any earlier delayed speak or shutdown so only the latest request runs. If the
            // engine is already speaking, the new request is ignored.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    // The bundle key and value are passed to the engine as they stand.
                    bundle.putInt("streamType", 11);
                    tts.speak(text, TextToSpeech.QUEUE_ADD, bundle, TAG);
                    JoviLog.debug(TAG, "already speech");
                    if (handler != null) {
                        // 8000 ms after the speak call, the engine is stopped and shut down,
                        // whether or not speech has finished.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stopSpeechTimeout();
                            }
                        }, 8000L);
                    }
                }
            }, delay);
        }

    }

    private void stopSpeechTimeout() {
        stopAndShutdown();
    }

    @Override
    public void onInit(int status) {
        JoviLog.debug(TAG, "onInit status = " + status);
        if (status == TextToSpeech.SUCCESS) {
            // setLanguage returns a LANG_* code. LANG_MISSING_DATA or LANG_NOT_SUPPORTED makes the
            // helper shut down instead of speaking.
            ttsStatus = tts.setLanguage(Locale.CHINA);
            if (isTtsUnavailable()) {
                stopAndShutdown();
                return;
            }
            if (!TextUtils.isEmpty(pendingText)) {
                startSpeech(pendingText);
            }
        } else {
            // 初始化失败，确保释放资源
            stopAndShutdown();
        }
    }
}
