/*
 * Asks the user for a fixed set of runtime permissions on API 23 and later, then starts a service
 * from an intent passed in under the "previous_intent" extra, but only when that intent targets
 * this app's own package. onCreate vets and stores that intent, and requestMissingPermissions
 * either finishes at once or asks for the missing permissions with request code 1357.
 * onRequestPermissionsResult and onActivityResult both check that code and start the stored intent
 * once every required permission is granted. The fields previousIntent and unsatisfiedPermissions
 * carry state from the request to these result callbacks.
 */
package com.vivo.push.sdk.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.vivo.analytics.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class RequestPermissionsActivity extends Activity {
    /**
     * Only these three names are requested, and only these count when grant results are checked.
     */
    private static final String[] requiredPermissions = new String[]{"android.permission"
            + ".READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.GET_ACCOUNTS"};
    /**
     * Stays null when the extra is absent, is not an own-package intent, or fails to read.
     */
    private Intent previousIntent = null;
    /**
     * Filled by requestMissingPermissions and rechecked by onActivityResult.
     */
    private String[] unsatisfiedPermissions = new String[0];

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug("PushSelfShowLog", "enter RequestPermissionsActivity onCreate");
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before any content is
        // set.
        requestWindowFeature(1);
        Intent intent = getIntent();
        if (intent == null) {
            LogUtil.debug("PushSelfShowLog", "enter RequestPermissionsActivity onCreate, intent is null,"
                    + " finish");
            finish();
        } else if (Build.VERSION.SDK_INT >= 23) {
            try {
                if (intent.getExtras() != null) {
                    // A non-Intent extra throws ClassCastException here, which is caught below and
                    // leaves previousIntent null.
                    Intent candidate = (Intent) intent.getExtras().get("previous_intent");
                    if (isOwnPackageIntent(candidate)) {
                        this.previousIntent = candidate;
                    } else if (candidate != null) {
                        LogUtil.debug("PushSelfShowLog", "previous_intent does not target this package, ignored");
                    }
                }
            } catch (Exception e) {
                LogUtil.error("PushSelfShowLog", e.toString(), e);
            }
            LogUtil.debug("PushSelfShowLog", "savedInstanceState is " + savedInstanceState);
            // A recreated activity has non-null saved state, so it does not issue a second
            // permission request.
            if (savedInstanceState == null) {
                requestMissingPermissions();
            }
        } else {
            LogUtil.debug("PushSelfShowLog", "enter RequestPermissionsActivity onCreate, SDK version is less than 23,"
                    + " finish");
            finish();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] paramArrayOfString,
            int[] result) {
        LogUtil.debug("PushSelfShowLog", "RequestPermissionsActivity onRequestPermissionsResult "
                + "paramArrayOfString = " + Arrays.toString(paramArrayOfString) + " ; result "
                + Arrays.toString(result));
        // The service starts only when the code matches, both arrays are non-empty, every required
        // permission is granted and an intent was stored; the activity finishes either way.
        if (1357 == requestCode && paramArrayOfString != null && paramArrayOfString.length > 0
                && result != null && result.length > 0
                && allPermissionsGranted(paramArrayOfString, result)
                && this.previousIntent != null) {
            startService(this.previousIntent);
        }
        finish();
    }

    /**
     * Pairs each name with the result at the same index, so result must be at least as long as the
     * names. Names that are not required are skipped. For example, names [READ_PHONE_STATE,
     * GET_ACCOUNTS] with results [0, -1] return false at index 1.
     */
    private static boolean allPermissionsGranted(String[] paramArrayOfString, int[] result) {
        int i = 0;
        while (i < paramArrayOfString.length) {
            if (isRequiredPermission(paramArrayOfString[i]) && result[i] != 0) {
                LogUtil.debug("PushSelfShowLog", "request permissions failed:" + paramArrayOfString[i]);
                return false;
            }
            i++;
        }
        LogUtil.debug("PushSelfShowLog", "request all permissions success:");
        return true;
    }

    private boolean isOwnPackageIntent(Intent candidate) {
        if (candidate == null) {
            return false;
        }
        ComponentName component = candidate.getComponent();
        // An explicit component's package takes precedence over setPackage; with neither set,
        // targetPackage is null and the equals check rejects it.
        String targetPackage = component != null ? component.getPackageName() : candidate.getPackage();
        return getPackageName().equals(targetPackage);
    }

    private static boolean isRequiredPermission(String permission) {
        // This is a linear search over the three required names.
        return Arrays.asList(requiredPermissions).contains(permission);
    }

    private void requestMissingPermissions() {
        ArrayList<String> missingPermissions;
        if (Build.VERSION.SDK_INT >= 23) {
            missingPermissions = new ArrayList();
            for (String permission : requiredPermissions) {
                // A value of 0 is PERMISSION_GRANTED, so any other value marks the permission as
                // missing.
                if (checkSelfPermission(permission) != 0) {
                    missingPermissions.add(permission);
                }
            }
            LogUtil.debug("PushSelfShowLog", "vertifyPermissions " + missingPermissions);
            // With nothing missing the activity finishes without starting previousIntent.
            if (missingPermissions.size() == 0) {
                LogUtil.debug("PushSelfShowLog", "unsatisfiedPermissions size is 0, finish");
                finish();
                return;
            } else {
                // The array is kept so onActivityResult can re-verify the same set.
                this.unsatisfiedPermissions = (String[]) missingPermissions.toArray(new String[missingPermissions.size()]);
                requestPermissions(this.unsatisfiedPermissions);
                return;
            }
        }
    }

    private void requestPermissions(String[] paramArrayOfString) {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                requestPermissions(paramArrayOfString, 1357);
            } catch (Exception localException) {
                LogUtil.error("PushSelfShowLog", localException.toString(), localException);
            }
        }
    }

    protected void onNewIntent(Intent intent) {
        LogUtil.debug("PushSelfShowLog", "enter RequestPermissionsActivity onNewIntent");
        super.onNewIntent(intent);
    }

    protected void onDestroy() {
        LogUtil.debug("PushSelfShowLog", "enter RequestPermissionsActivity onDestroy");
        super.onDestroy();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (1357 == requestCode) {
                boolean grant;
                // A resultCode of 0 is RESULT_CANCELED and -1 is RESULT_OK; a cancelled result
                // starts nothing.
                if (resultCode == 0) {
                    LogUtil.debug("PushSelfShowLog", "onActivityResult: RESULT_CANCELED");
                } else if (-1 == resultCode) {
                    LogUtil.debug("PushSelfShowLog", "onActivityResult: RESULT_OK");
                    if (!(this.unsatisfiedPermissions == null || this.unsatisfiedPermissions.length == 0)) {
                        // This reads the current permission state from the system instead of from
                        // the returned data.
                        grant = allPermissionsGranted(this.unsatisfiedPermissions);
                        if (grant) {
                            LogUtil.debug("PushSelfShowLog", "onActivityResult: Permission is granted");
                            startService(this.previousIntent);
                        }
                    }
                }
            }
            // This runs for any request code, but it is skipped if startService above throws.
            finish();
        } catch (Exception e) {
            LogUtil.error("PushSelfShowLog", e.toString(), e);
        }
    }

    /**
     * Below API 23 this returns true without checking, because runtime permissions do not exist
     * there.
     */
    private boolean allPermissionsGranted(String[] paramArrayOfString) {
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : paramArrayOfString) {
                if (isRequiredPermission(permission) && checkSelfPermission(permission) != 0) {
                    LogUtil.debug("PushSelfShowLog", "request permissions failed:" + permission);
                    return false;
                }
            }
            LogUtil.debug("PushSelfShowLog", "request all permissions success:");
        }
        return true;
    }
}
