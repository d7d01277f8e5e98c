/*
 * Exposes switch state to other packages through ContentProvider.call rather than through cursors.
 * Each call first checks the calling package against an allow-list. It then takes a protocol
 * version from the arg string, defaulting to 2, and forwards the context, version and bundle to
 * the SwitchStateController method matching the method name. The query, insert, update, delete and
 * getType overrides do nothing useful and return null or 0, so callers must use call. On creation
 * the provider registers a preference listener through the controller.
 */
package com.vivo.assistant.datachannel.switchstate;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.regex.Pattern;

import app.util3.Logger;

public class SwitchStateProvider extends ContentProvider {
    public static final Uri SERVICE_CONFIG_URI =
            Uri.parse("content://com.vivo.assistant.switchstateprovider/serviceConfig");
    public static final Uri SWITCH_STATE_URI =
            Uri.parse("content://com.vivo.assistant.switchstateprovider/switchstate/service");

    /**
     * The default version used when the caller's arg is missing or not a parseable number; it
     * matches the value queryVersion returns.
     */
    public static int getProtocolVersion() {
        return 2;
    }

    /**
     * Accepts digit-only strings, so "12" passes and "1a" or "-1" fail; it throws on null, which
     * is why call checks null first.
     */
    public static boolean isNumeric(String str) {
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * Rejects null or empty names, then accepts only a fixed set of package names, the platform
     * "android" package, and this app's own package.
     */
    public final boolean isAllowedPackage(String callingPackage) {
        if (TextUtils.isEmpty(callingPackage)) {
            return false;
        }
        if (callingPackage.equals("com.vivo.pushservice") || callingPackage.equals("android") || callingPackage.equals("com.vivo.aiengine") || callingPackage.equals("com.vivo.mirafen") || callingPackage.equals("com.vivo.garvemex") || callingPackage.equals("com.vivo.suggestion") || callingPackage.equals("com.android.systemui") || callingPackage.equals(getContext().getPackageName())) {
            return true;
        }
        return false;
    }

    @Override
    public Bundle call(String method, String arg, Bundle bundle) {
        // Null or empty when no calling package can be determined, and isAllowedPackage then
        // rejects the call.
        String callingPackage = getCallingPackage();
        Logger.d("SwitchStateProvider", "callingPackage:" + callingPackage + ",arg:" + arg + ",method:" + method);
        // Rejected callers get null, the same result as an unknown method.
        if (!isAllowedPackage(callingPackage)) {
            Logger.v("SwitchStateProvider", "callingPackage isn't allowed");
            return null;
        }
        int protocolVersion = getProtocolVersion();
        // A digit string that is too large for an int, for example "99999999999", fails to parse;
        // the warning is logged and the version stays 2.
        if (arg != null && isNumeric(arg)) {
            try {
                protocolVersion = Integer.parseInt(arg);
            } catch (NumberFormatException e) {
                Logger.warn("SwitchStateProvider", "version :" + e.getMessage());
            }
        }
        // A method name with no case returns null, so callers cannot tell an unknown method from a
        // rejected caller.
        switch (method) {
            case MethodName.QUERY_UI_SUPPORT:
                return SwitchStateController.queryUiSupport(getContext(), protocolVersion, bundle);
            case MethodName.QUERY_SUGGESTION_ALL:
                return SwitchStateController.queryAllSuggestion(getContext(), protocolVersion, bundle);
            case MethodName.QUERY_SUGGESTION_CORE:
                return SwitchStateController.queryAllCoreNt(getContext(), protocolVersion, bundle);
            case MethodName.QUERY_SUGGESTION_STATUS_WITH_AUTH:
                return SwitchStateController.queryAppSuggestionsWithAuth(getContext(), protocolVersion, bundle);
            case MethodName.QUERY_APP_SUGGESSTION_ITEMS:
                return SwitchStateController.queryAppSuggestionItems(getContext(), protocolVersion, bundle);
            case MethodName.QUERY_APP_SUGGESTION_ALL:
                return SwitchStateController.queryAppSuggestionAll(getContext(), protocolVersion, bundle);
            case MethodName.TURN_ON_MAIN_SWITCH:
                return SwitchStateController.turnOnMainSwitch(getContext(), protocolVersion, bundle);
            case MethodName.UPDATE_APP_SUGGESTION_SWITCH:
                return SwitchStateController.updateAppSuggestionSwitch(getContext(), protocolVersion, bundle);
            case MethodName.QUERY_CORENT_ALL:
                return SwitchStateController.queryCoreNt(getContext(), protocolVersion, bundle);
            case MethodName.QUERY_HEADSET_CONFIG:
                return SwitchStateController.querySupportEarphoneBrand(getContext(), protocolVersion, bundle);
            case MethodName.QUERY_CORENT_SINGLE:
                return SwitchStateController.queryCoreNtItem(getContext(), protocolVersion, bundle);
            case MethodName.QUERY_SERVICE_CONFIG:
                return SwitchStateController.queryServiceConfig(getContext(), protocolVersion, bundle);
            case MethodName.QUERY_SUGGESTION_ITEMS:
                return SwitchStateController.querySuggestionItem(getContext(), protocolVersion, bundle);
            case MethodName.QUERY_FUNCTION_ALL:
                return SwitchStateController.queryFunctionAll(getContext(), protocolVersion, bundle);
            case MethodName.QUERY_FUNCTION_ITEMS:
                return SwitchStateController.queryFunctionItems(getContext(), protocolVersion, bundle);
            // Always reports version 2, whatever version the caller asked for in arg.
            case "queryVersion":
                Bundle versionBundle = new Bundle();
                versionBundle.putInt("version", 2);
                return versionBundle;
            // This is the only delegated query that is not passed the protocol version.
            case MethodName.QUERY_AUTH_ALL:
                return SwitchStateController.queryAuth(getContext(), bundle);
            case MethodName.QUERY_CORENT_SCENE:
                return SwitchStateController.queryCoreNtScene(getContext(), protocolVersion, bundle);
            case MethodName.TURN_ON_FUNCTION_SWITCH:
                return SwitchStateController.turnOnFunctionSwitch(getContext(), protocolVersion, bundle);
            case MethodName.UPDATE_SUGGESTION_SWITCH:
                return SwitchStateController.updateSuggestionSwitch(getContext(), protocolVersion, bundle);
            default:
                return null;
        }
    }

    @Override
    public boolean onCreate() {
        // The controller's preference listener is registered once, when the provider is created.
        SwitchStateController.registerPreferenceListener(getContext());
        return false;
    }

    /**
     * Cursor-based access is not supported; data is only returned from call.
     */
    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
