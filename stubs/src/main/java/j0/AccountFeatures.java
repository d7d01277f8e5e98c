// Stand-in for the account SDK's feature checks (package j0 of the phone maker's sign-in SDK, not served by any registry).
// A plain sign-in service stand-in: it answers from what the phone really has (the system account type and the
// account app's package), keeps no keys and signs nobody in.
package j0;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class AccountFeatures {
    /** Package of the system account app the login intents go to. */
    public static final String ACCOUNT_PACKAGE = "com.evmerel.account";
    /** Account type the system account app registers. */
    public static final String ACCOUNT_TYPE = "BBKOnLineService";
    private static final String LAUNCHER_ACTION = "com.evmerel.account.ACCOUNT_MAIN_LAUNCHER";
    private static final String PASSPORT_CLASS = "com.evmerel.account.base.passport.AccountPassportInfoImp";

    private static volatile Context sContext;

    private AccountFeatures() {
    }

    /** Keeps the application context for the checks that take none. */
    static void attach(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private static PackageInfo accountPackage() {
        Context context = sContext;
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(ACCOUNT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Version code of the account app, -1 when it is not installed. */
    public static int getVersionCode() {
        PackageInfo info = accountPackage();
        return info == null ? -1 : info.versionCode;
    }

    /** Version name of the account app, empty when it is not installed. */
    public static String getVersionName() {
        PackageInfo info = accountPackage();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getPackageName(Context context) {
        attach(context);
        return context == null ? "" : context.getPackageName();
    }

    /** Version name of the calling app. */
    public static String getAppVersion(Context context) {
        attach(context);
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The phone registers the system account type. */
    public static boolean isBrandDevice() {
        Context context = sContext;
        if (context == null) {
            return false;
        }
        AuthenticatorDescription[] types = AccountManager.get(context).getAuthenticatorTypes();
        if (types != null) {
            for (AuthenticatorDescription type : types) {
                if (ACCOUNT_TYPE.equals(type.type)) {
                    return true;
                }
            }
        }
        return accountPackage() != null;
    }

    public static boolean isOwnBrand() {
        return isBrandDevice();
    }

    /** Another phone with the passport SDK bundled in the app. */
    public static boolean isOtherBrand() {
        return !isBrandDevice() && hasPassportSdk();
    }

    public static boolean hasPassportSdk() {
        try {
            Class.forName(PASSPORT_CLASS);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static boolean isQueryValid(String query) {
        return !TextUtils.isEmpty(query);
    }

    /** Without the account app there is nobody to ask, so the stored token is used. */
    public static boolean preferStoredToken() {
        return accountPackage() == null;
    }

    /** The account app offers its login screen. */
    public static boolean supportsLauncherLogin() {
        Context context = sContext;
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(LAUNCHER_ACTION);
        intent.setPackage(ACCOUNT_PACKAGE);
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    /** A login started from a finishing screen needs its own task. */
    public static boolean shouldDecorateIntent() {
        return supportsLauncherLogin();
    }

    public static void decorateIntent(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return;
        }
        if (activity.isFinishing()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    public static boolean isValidName(String name) {
        return !TextUtils.isEmpty(name) && !"-1".equals(name);
    }

    /** Empty and JSON's "null" both count as empty. */
    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value) && !"null".equals(value);
    }

    public static JSONObject mapToJson(Map<String, Object> map) {
        JSONObject json = new JSONObject();
        if (map == null) {
            return json;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                // a key JSON cannot hold is left out
            }
        }
        return json;
    }

    /** The newer token request needs the account app. */
    public static boolean useNewTokenApi() {
        return accountPackage() != null;
    }
}
