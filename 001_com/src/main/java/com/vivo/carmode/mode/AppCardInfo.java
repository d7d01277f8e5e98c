/*
 * Turns one app's AppInfo into a home-page card. The constructor runs buildData, which copies the
 * app's package, name and icon into the inherited card fields and colors the background from the
 * icon's dominant color. Clicking the card launches the app's launcher activity in a new task and
 * reports the click. isSupport shows the card only while the package is installed.
 */
package com.vivo.carmode.mode;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.vivo.assistant.component.utils.PackageRecord;

import java.util.List;

import app.log3.JoviLog;

import appusage.CarModeDataReportUtils;

import carmode.util.BitmapUtils;
import carmode.util.CarModeFlags;
import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;
import carmode.util.GradientDrawableUtils;

public class AppCardInfo extends BaseCardInfo {
    private static final String TAG = CarModeTags.prefixTag("AppCardInfo");

    private AppInfo mAppInfo;

    /**
     * info must be non-null, since buildData reads it right away.
     */
    public AppCardInfo(Context mContext, AppInfo info) {
        super();
        this.mAppInfo = info;
        buildData(mContext);
    }

    private void btnClickReport(Context context, String appName, String packName) {
        boolean isScreenPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        CarModeDataReportUtils.reportMainPageClick(appName, packName, isScreenPortrait);
    }

    /**
     * Both slots hold the same dominant color, so the two-color pair is flat.
     */
    private int[] getAppCardColor(Bitmap bitmap, Context context) {
        int[] nowColor = new int[2];
        int dominantColor = BitmapUtils.getDominantColor(bitmap, context);
        nowColor[0] = dominantColor;
        nowColor[1] = dominantColor;
        return nowColor;
    }

    private void startAppActivity(Context context, AppInfo appInfo) {
        // Any exception, such as one from startActivity, is only logged, so the click handler
        // never throws.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(appInfo.getPackName());
            // Limiting the MAIN/LAUNCHER intent to the package matches only its launcher
            // activities; if none match, only a debug line is logged.
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
            if (resolveInfoList != null && resolveInfoList.size() > 0) {
                // The first match is made explicit through its ComponentName.
                ResolveInfo launchResolveInfo = resolveInfoList.get(0);
                ActivityInfo activity = launchResolveInfo.activityInfo;
                ComponentName taskComponentName = new ComponentName(activity.packageName, activity.name);
                intent.setComponent(taskComponentName);
                // NEW_TASK lets the launch start from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ExtendUtils.hideVoiceGuide(mContext);
                // The flag is set and the click reported only after startActivity returned without
                // throwing.
                CarModeFlags.isCarModeEnabled = true;
                btnClickReport(context, appInfo.appName, appInfo.packName);
            } else {
                JoviLog.debug(TAG, "startAppActivity fail packName = " + appInfo.packName);
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "startAppActivity error = " + e.getMessage());
        }
    }

    @Override
    public void buildData(Context context) {
        super.buildData(context);
        cardType = mAppInfo.packName;
        iconDes = mAppInfo.appName;
        iconBitmap = mAppInfo.appIcon;
        // mContext comes from super.buildData above, so that call must stay first.
        normalColor = getAppCardColor(iconBitmap, mContext);
        ColorDrawable drawable = new ColorDrawable(normalColor[0]);
        // The second drawable is the same color at alpha 70 of 255.
        drawable.setAlpha(70);
        cardBgDrawable = GradientDrawableUtils.createStateDrawable(new ColorDrawable(normalColor[0]),
                drawable, false);
        matStr = mAppInfo.appName;
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppActivity(context, mAppInfo);
            }
        };
    }

    @Override
    public boolean isSupport() {
        if (mAppInfo == null) {
            return false;
        }
        // Null app info hides the card; otherwise the card depends on the package still being
        // installed.
        return PackageRecord.isPackageInstalled(mContext, mAppInfo.packName);
    }
}
