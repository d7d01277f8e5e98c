/*
 * Routes content URIs under the com.vivo.assistant.parkingcommute authority to six tables of the
 * parking-commute database. Each table name is registered as its own path with an odd list code,
 * and the next even number is its "/#" code. tableNames and idTableNames turn those codes back
 * into table names, while initOptimizeDeleteCounts and initOptimizeRowLimits attach numbers to the
 * list codes. The helper comes from ParkingCommuteDatabaseHelper.getInstance and the SQLCipher key
 * from CipherUtils.
 */
package com.vivo.assistant.dbmanager.lbs.provider;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.brilaro.CipherUtils;
import com.vivo.assistant.dbmanager.base.providers.encrypt.BaseMigrateEncryptContentProvider;
import parking.cache.ParkingCommuteDatabaseHelper;

public class ParkingCommuteProvider extends BaseMigrateEncryptContentProvider<ParkingCommuteDatabaseHelper> {
    /**
     * The control URIs share the authority from getAuthority and are not among the paths added in
     * initUriMatcher.
     */
    public static final Uri startMigrateUri =  Uri.parse("content://com.vivo.assistant.parkingcommute/start_migrate");;
    public static final Uri endMigrateUri =  Uri.parse("content://com.vivo.assistant.parkingcommute/end_migrate");;
    public static final Uri optimizeDatabaseSizeUri =  Uri.parse("content://com.vivo.assistant.parkingcommute/optimize_database_size");;

    @Override
    public String getTag() {
        return "ParkingCommuteProvider";
    }

    @Override
    public void initMimeTypes() {
    }

    /**
     * These keys are the "/#" codes, where the last URI segment is the row id. For example,
     * "melnedor/#" is 4 and maps to "melnedor".
     */
    @Override
    public void initIdTableNames() {
        idTableNames.put(2, "car_blue_info");
        idTableNames.put(4, "melnedor");
        idTableNames.put(6, "parking_car");
        idTableNames.put(8, "location");
        idTableNames.put(10, "spec_place");
        idTableNames.put(12, "map_usage");
    }

    @Override
    public void initTableNames() {
        tableNames.put(1, "car_blue_info");
        tableNames.put(3, "melnedor");
        tableNames.put(5, "parking_car");
        tableNames.put(7, "location");
        tableNames.put(9, "spec_place");
        tableNames.put(11, "map_usage");
    }

    @Override
    public void initSortOrders() {
    }

    @Override
    public void initUriMatcher() {
        // The base registration runs first, and then the twelve table paths are added to the same
        // matcher.
        super.initUriMatcher();
        uriMatcher.addURI("com.vivo.assistant.parkingcommute", "car_blue_info", 1);
        uriMatcher.addURI("com.vivo.assistant.parkingcommute", "car_blue_info/#", 2);
        uriMatcher.addURI("com.vivo.assistant.parkingcommute", "melnedor", 3);
        uriMatcher.addURI("com.vivo.assistant.parkingcommute", "melnedor/#", 4);
        uriMatcher.addURI("com.vivo.assistant.parkingcommute", "parking_car", 5);
        uriMatcher.addURI("com.vivo.assistant.parkingcommute", "parking_car/#", 6);
        uriMatcher.addURI("com.vivo.assistant.parkingcommute", "location", 7);
        uriMatcher.addURI("com.vivo.assistant.parkingcommute", "location/#", 8);
        uriMatcher.addURI("com.vivo.assistant.parkingcommute", "spec_place", 9);
        uriMatcher.addURI("com.vivo.assistant.parkingcommute", "spec_place/#", 10);
        uriMatcher.addURI("com.vivo.assistant.parkingcommute", "map_usage", 11);
        uriMatcher.addURI("com.vivo.assistant.parkingcommute", "map_usage/#", 12);
    }

    @Override
    public String getSqlCipherKey() {
        return CipherUtils.getSqlcipherKey();
    }

    @Override
    @NonNull
    public String getAuthority() {
        return "com.vivo.assistant.parkingcommute";
    }

    @Override
    @NonNull
    public ParkingCommuteDatabaseHelper createDbHelper() {
        return ParkingCommuteDatabaseHelper.getInstance(getContext());
    }

    @Override
    public void initOptimizeDeleteCounts() {
        // Keys are list codes: 3 is melnedor, 5 is parking_car, 7 is location and 9 is spec_place.
        // car_blue_info (1) and map_usage (11) get no entry.
        deleteCounts.put(3, 5000);
        deleteCounts.put(3, 9000);
        deleteCounts.put(5, 9000);
        deleteCounts.put(7, 8000);
        deleteCounts.put(9, 8000);
    }

    @Override
    public void initOptimizeRowLimits() {
        // Every list code except map_usage (11) gets the same limit of 100000.
        rowLimits.put(1, 100000);
        rowLimits.put(3, 100000);
        rowLimits.put(5, 100000);
        rowLimits.put(7, 100000);
        rowLimits.put(9, 100000);
    }
}
