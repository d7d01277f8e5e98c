/*
 * Holds two helpers. One reads a UTF-8 text asset into a single string. The other decides whether
 * a tips action has any usable jump target (app, fast app or H5 link), so a notification for it is
 * worth showing.
 */
package com.vivo.assistant.operation.commonutil.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.busapi.operation.viewmodel.TipsViewModel;
import com.vivo.assistant.operation.OperationApplication;

import app.calendar2.ComponentUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.util3.Logger;
import app.log3.QuickAppsHelper;

public class OperationUtils {


    /**
     * 从Assets中读取json
     */
    public static String getJsonFromAssets(Context context, String fileName) {

        // Try-with-resources closes both the reader and the stream. readLine strips line
        // terminators, so multi-line text is joined with no separators, which keeps JSON valid.
        try (InputStream stream = context.getAssets().open(fileName)) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                return sb.toString();
            }
        } catch (IOException e) {
            Logger.errorWithThrowable("OperationUtils", "getJsonFromAssets error message is" + e.getMessage(), e);
        }
        // Returns null when the asset is missing or cannot be read, so callers must check for it.
        return null;
    }


    public static boolean isShowNotification(TipsViewModel.Action action) {
        if (action == null) {
            return false;
        }

        try {
            // First choice is the target app: it must be installed, and its versionCode must be at
            // least App_MinVersion. For example, a minimum of 100 with 99 installed falls through
            // to the fast link.
            if (!TextUtils.isEmpty(action.getApp_packageName())
                    && ComponentUtils.getPackageInfoOrNull(action.getApp_packageName(), OperationApplication.getAppContext()) != null
                    && !TextUtils.isEmpty(action.getApp_packageName()) && ComponentUtils.getPackageInfoOrNull(action.getApp_packageName(), OperationApplication.getAppContext()).versionCode >= action.getApp_MinVersion()) {
                Logger.debug("OperationUtils", "jump to app");
                return true;
            } else if (!TextUtils.isEmpty(action.getCp_FastLink()) && QuickAppsHelper.isHybridPlatformInstalled(OperationApplication.getAppContext())) {
                Logger.debug("OperationUtils", "jump to fastapp");
                return true;
            } else if (!TextUtils.isEmpty(action.getCp_H5Link())) {
                Logger.debug("OperationUtils", "jump to h5");
                return true;
            } else {
                Logger.debug("OperationUtils", "no jump");
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("OperationUtils", "An error occurred while checking notification conditions", e);
        }
        return false;
    }

}
