/*
 * Adapts the SDK's Logger2 interface onto JoviLog: each level method forwards to the matching
 * JoviLog call, and logging follows JoviLog's enabled flag. Assertions are disabled and tags carry
 * a fixed prefix. The fake-step switch is read again on every call from a properties file exposed
 * through another app's content provider.
 */
package com.vivo.assistant.services.scene.sport.step;

import android.content.Context;
import android.net.Uri;

import com.vivo.VivoAssistantApplication;

import app.util3.Logger2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.log3.JoviLog;

/**
 * 步数sdk日志配置
 */
public class StepSdkLog implements Logger2 {
    private static final String TG = "StepSdkLog";

    @Override
    public boolean isEnableAssert() {
        return false;
    }

    @Override
    public String getTagPre() {
        // Prefix string as used by the SDK. It is returned unchanged.
        return "Joiv-";
    }

    @Override
    public boolean isEnableLog() {
        return JoviLog.isLogEnabled();
    }

    @Override
    public boolean isEnableFakeStep() {
        // Performs content-provider I/O on each call. The result is not cached.
        return isHealthAppPreUrl();
    }

    @Override
    public void d(String tag, String hit) {
        JoviLog.debug(tag, hit);
    }

    @Override
    public void e(String tag, String hit) {
        JoviLog.error(tag, hit);
    }

    @Override
    public void i(String tag, String hit) {
        JoviLog.info(tag, hit);
    }

    @Override
    public void w(String tag, String hit) {
        JoviLog.warn(tag, hit);
    }

    @Override
    public void e(String tag, String hit, Throwable e) {
        JoviLog.errorWithThrowable(tag, hit, e);
    }


    /**
     * Loads the provider's properties file and returns true only when host_env equals "1",
     * ignoring case. A missing file or a read error is logged and yields false.
     */
    private static boolean isHealthAppPreUrl() {
        InputStream inputStream = null;
        Context context = VivoAssistantApplication.getAppFrameApplication();
        try {
            Uri uri = Uri.parse("content://com.vivo.health.appconfig.fileprovider/properties/properties");
            inputStream = context.getContentResolver().openInputStream(uri);
            Properties prop = new Properties();
            prop.load(inputStream);
            String property = prop.getProperty("host_env");
            JoviLog.debug(TG, "property:" + property);
            return "1".equalsIgnoreCase(property);
        } catch (FileNotFoundException e) {
            JoviLog.error(TG, "isHealthAppPreUrl FileNotFoundException: " + e.getMessage());
        } catch (IOException e) {
            JoviLog.error(TG, "isHealthAppPreUrl IOException: " + e.getMessage());
        } finally {
            // The stream is closed in the finally block with close errors ignored, so a close
            // failure never changes the returned value.
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
        }
        return false;
    }
}
