/*
 * Keeps only the authorization entries whose app is still present. Entries of app type 1 must
 * match a package name in the given HybridAppInfo list, and all other entries must resolve through
 * PackageManager. filterAuthorizations applies the two static helpers to each entry and collects
 * the survivors in input order.
 */
package com.vivo.assistant.securitypermiss;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.assistant.securitypermiss.permission.AuthorizationBean;

import com.vivo.assistant.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationFilter {
    public static List<AuthorizationBean> filterAuthorizations(Context context, List<AuthorizationBean> list, List<HybridAppInfo> list2) {
        List<AuthorizationBean> arrayList = new ArrayList();
        // When CollectionUtils reports the input as empty, null is returned instead of an empty
        // list, so callers must check for null.
        if (CollectionUtils.isCollectionEmpty(list)) {
            return null;
        }
        for (AuthorizationBean authorizationBean : list) {
            String appId = authorizationBean.getAppId();
            if (1 == authorizationBean.getAppType()) {
                if (containsHybridApp(appId, list2)) {
                    arrayList.add(authorizationBean);
                }
            } else if (isPackageInstalled(context, appId)) {
                arrayList.add(authorizationBean);
            }
        }
        return arrayList;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // PackageManager throws when the package is not installed, and every exception here is
            // read as not installed.
            if (packageManager.getPackageInfo(packageName, 0) != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean containsHybridApp(String appId, List<HybridAppInfo> hybridAppInfos) {
        if (CollectionUtils.isCollectionEmpty(hybridAppInfos)) {
            return false;
        }
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        // Does an exact, case-sensitive comparison of appId with each package name and returns
        // true on the first match.
        for (HybridAppInfo hybridAppInfo : hybridAppInfos) {
            if (appId.equals(hybridAppInfo.getPackage_name())) {
                return true;
            }
        }
        return false;
    }
}
