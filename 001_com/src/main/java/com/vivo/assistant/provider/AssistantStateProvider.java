/*
 * Exposes assistant state to other callers as read-only query results. A static UriMatcher maps
 * each path under one authority to an integer code. query switches on that code and returns a
 * one-row MatrixCursor built from Wi-Fi preferences, default shared preferences or the
 * guide-agreement flag, or it forwards to the special-place provider. The write methods store
 * nothing and only return fixed results.
 */
package com.vivo.assistant.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.UiAuthUtils;

import app.parking.db.SpecPlaceContract;

import com.vivo.VivoAssistantApplication;

import app.service.WifiPreferences;

public class AssistantStateProvider extends ContentProvider {

    /**
     * Built once in the static block and shared by every provider instance; codes 1 to 7 follow
     * the order of the paths.
     */
    public static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.vivo.assistant.state", "get_auto_select_state", 1);
        uriMatcher.addURI("com.vivo.assistant.state", "get_spec_place", 2);
        uriMatcher.addURI("com.vivo.assistant.state", "get_spec_bssid", 3);
        uriMatcher.addURI("com.vivo.assistant.state", "get_work_time", 4);
        uriMatcher.addURI("com.vivo.assistant.state", "get_off_work_time", 5);
        uriMatcher.addURI("com.vivo.assistant.state", "set_quick_app_token", 6);
        uriMatcher.addURI("com.vivo.assistant.state", "get_suggest_granted_state", 7);
    }

    @Override
    public boolean onCreate() {
        // Needs no setup, because every query reads its values fresh at call time.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // projection, selection, selectionArgs and sortOrder are ignored in every case.
        switch (uriMatcher.match(uri)) {
            case 1:
                // The column is named after the path, and the row holds Integer 1 when auto-select
                // is enabled and 0 otherwise.
                MatrixCursor autoSelectCursor = new MatrixCursor(new String[] {"get_auto_select_state"});
                autoSelectCursor.addRow(new Integer[] {
                        WifiPreferences.isAutoSelectEnabled() ? 1 : 0
                });
                return autoSelectCursor;
            case 2:
                // Returns the other provider's cursor as is, so it may be null, and the caller
                // owns closing it.
                return getContext().getContentResolver().query(
                        SpecPlaceContract.CONTENT_URI, null, null, null, null);
            case 3:
                // One row with two string columns; a stored Wi-Fi entry that is missing comes back
                // as an empty string.
                MatrixCursor bssidCursor = new MatrixCursor(
                        new String[] {"home_bssid", "office_bssid"});
                bssidCursor.addRow(new String[] {
                        WifiPreferences.getWifiInfo("homeWifi", ""),
                        WifiPreferences.getWifiInfo("officeWifi", "")
                });
                return bssidCursor;
            case 4:
                MatrixCursor workTimeCursor = new MatrixCursor(new String[] {"get_work_time"});
                // Reads a long from the default shared preferences of the application object,
                // giving 0 when on_duty_time was never stored.
                workTimeCursor.addRow(new Long[] {
                        PreferenceManager
                                .getDefaultSharedPreferences(VivoAssistantApplication.getAppFrameApplication())
                                .getLong("on_duty_time", 0)
                });
                return workTimeCursor;
            case 5:
                MatrixCursor offWorkTimeCursor = new MatrixCursor(new String[] {"get_off_work_time"});
                // Same lookup as the work-time case, but for off_duty_time, again giving 0 when it
                // is missing.
                offWorkTimeCursor.addRow(new Long[] {
                        PreferenceManager
                                .getDefaultSharedPreferences(VivoAssistantApplication.getAppFrameApplication())
                                .getLong("off_duty_time", 0)
                });
                return offWorkTimeCursor;
            case 7:
                MatrixCursor suggestStateCursor =
                        new MatrixCursor(new String[] {"get_suggest_granted_state"});
                // Unlike the Integer column of code 1, this column holds the String "1" or "0", so
                // callers must read it as text.
                suggestStateCursor.addRow(new String[] {
                        UiAuthUtils.isGuideAgreed(
                                VivoAssistantApplication.getAppFrameApplication()) ? "1"
                                : "0"
                });
                return suggestStateCursor;
        }
        // Reached for unmatched URIs and for any matched code that has no case above.
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Stores nothing and returns the given uri unchanged.
        return uri;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        // Reports one updated row even though nothing is written.
        return 1;
    }
}
