/*
 * Serves five tables of the second misc database through a content provider at
 * com.vivo.assistant.misc2: order_task, baidu_profile, geofence, raw_routeplane and routeplane. As
 * in the other providers, the plain path of each table takes an odd UriMatcher code, and its id
 * path takes the next even one. tableNames is keyed by the odd codes and idTableNames by the even
 * codes. Delete counts and row limits are keyed by collection codes for only three tables. The
 * cipher key comes from CipherUtils, and the helper is the shared instance from
 * Misc2DatabaseHelper.
 */
package com.vivo.assistant.dbmanager.misc2.provider;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.vivo.assistant.dbmanager.base.providers.encrypt.BaseMigrateEncryptContentProvider;

import misc.db.Misc2DatabaseHelper;

import app.brilaro.CipherUtils;

public class Misc2Provider extends BaseMigrateEncryptContentProvider<Misc2DatabaseHelper>{

    public static final Uri startMigrateUri = Uri.parse("content://com.vivo.assistant.misc2/start_migrate");

    public static final Uri endMigrateUri = Uri.parse("content://com.vivo.assistant.misc2/end_migrate");

    public static final Uri optimizeDatabaseSizeUri = Uri.parse("content://com.vivo.assistant.misc2/optimize_database_size");

    @Override
    public String getTag() {
        return "Misc2Provider";
    }

    @Override
    public void initMimeTypes() {
        
    }

    @Override
    public void initIdTableNames() {
        // Each even code here must match the id path registered for the same table in
        // initUriMatcher. For example, geofence/# is 6.
        idTableNames.put(2, "order_task");
        idTableNames.put(4, "baidu_profile");
        idTableNames.put(6, "geofence");
        idTableNames.put(8, "raw_routeplane");
        idTableNames.put(12, "routeplane");
    }

    @Override
    public void initTableNames() {
        tableNames.put(1, "order_task");
        tableNames.put(3, "baidu_profile");
        tableNames.put(5, "geofence");
        tableNames.put(7, "raw_routeplane");
        tableNames.put(11, "routeplane");
    }

    @Override
    public void initSortOrders() {
        
    }

    @Override
    public void initUriMatcher() {
        super.initUriMatcher();
        uriMatcher.addURI("com.vivo.assistant.misc2", "order_task", 1);
        uriMatcher.addURI("com.vivo.assistant.misc2", "order_task/#", 2);
        uriMatcher.addURI("com.vivo.assistant.misc2", "baidu_profile", 3);
        uriMatcher.addURI("com.vivo.assistant.misc2", "baidu_profile/#", 4);
        uriMatcher.addURI("com.vivo.assistant.misc2", "geofence", 5);
        uriMatcher.addURI("com.vivo.assistant.misc2", "geofence/#", 6);
        uriMatcher.addURI("com.vivo.assistant.misc2", "raw_routeplane", 7);
        uriMatcher.addURI("com.vivo.assistant.misc2", "raw_routeplane/#", 8);
        // routeplane takes codes 11 and 12, so 9 and 10 are unassigned; the name maps and the
        // optimize maps use 11 to match.
        uriMatcher.addURI("com.vivo.assistant.misc2", "routeplane", 11);
        uriMatcher.addURI("com.vivo.assistant.misc2", "routeplane/#", 12);
    }

    @Override
    public String getSqlCipherKey() {
        return CipherUtils.getSqlcipherKey();
    }

    @NonNull
    @Override
    public String getAuthority() {
        return "com.vivo.assistant.misc2";
    }

    @Override
    public void initOptimizeDeleteCounts() {
        deleteCounts.put(3, 8000);
        deleteCounts.put(3, 5000);
        // raw_routeplane (code 7) is set to 9990 and routeplane (code 11) to 8000. order_task and
        // geofence have no entry here and no row limit below.
        deleteCounts.put(7, 9990);
        deleteCounts.put(11, 8000);
    }

    @Override
    public void initOptimizeRowLimits() {
        // Limits are keyed by the same collection codes 3, 7 and 11 that appear in the delete
        // counts.
        rowLimits.put(3, 100000);
        rowLimits.put(7, 100000);
        rowLimits.put(11, 100000);
    }

    @NonNull
    @Override
    public Misc2DatabaseHelper createDbHelper() {
        return Misc2DatabaseHelper.getInstance(getContext());
    }

}
