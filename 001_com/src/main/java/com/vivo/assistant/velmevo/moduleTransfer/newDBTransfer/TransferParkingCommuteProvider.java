/*
 * Exposes parking and commute tables again under the parkingcommute_velmevo authority.
 * initUriMatcher adds six table paths, each with a single-row variant, to the superclass's
 * matcher. onCreate lets the superclass run and then puts ParkingCommuteDatabaseHelper into
 * dbHelper. getSqlCipherKey returns CompressTransferCommand.getTempPassword for the current
 * context.
 */
package com.vivo.assistant.velmevo.moduleTransfer.newDBTransfer;

import androidx.annotation.NonNull;

import com.vivo.assistant.dbmanager.lbs.provider.ParkingCommuteProvider;

import velrerio.ParkingCommuteDatabaseHelper;

import app.velmevo.CompressTransferCommand;

/**
 * Parking and commute data under its transfer authority, backed by the velrerio helper and the
 * temporary transfer password.
 */
public class TransferParkingCommuteProvider extends ParkingCommuteProvider {
    @Override
    public void initUriMatcher() {
        // Superclass entries are registered first, so both authorities resolve through one
        // matcher. Codes here run 1 to 12 with no gaps: odd for a table and even for a single row,
        // so location/9 gives 8.
        super.initUriMatcher();
        this.uriMatcher.addURI("com.vivo.assistant.parkingcommute_velmevo", "car_blue_info", 1);
        this.uriMatcher.addURI("com.vivo.assistant.parkingcommute_velmevo", "car_blue_info/#", 2);
        this.uriMatcher.addURI("com.vivo.assistant.parkingcommute_velmevo", "melnedor", 3);
        this.uriMatcher.addURI("com.vivo.assistant.parkingcommute_velmevo", "melnedor/#", 4);
        this.uriMatcher.addURI("com.vivo.assistant.parkingcommute_velmevo", "parking_car", 5);
        this.uriMatcher.addURI("com.vivo.assistant.parkingcommute_velmevo", "parking_car/#", 6);
        this.uriMatcher.addURI("com.vivo.assistant.parkingcommute_velmevo", "location", 7);
        this.uriMatcher.addURI("com.vivo.assistant.parkingcommute_velmevo", "location/#", 8);
        this.uriMatcher.addURI("com.vivo.assistant.parkingcommute_velmevo", "spec_place", 9);
        this.uriMatcher.addURI("com.vivo.assistant.parkingcommute_velmevo", "spec_place/#", 10);
        this.uriMatcher.addURI("com.vivo.assistant.parkingcommute_velmevo", "map_usage", 11);
        this.uriMatcher.addURI("com.vivo.assistant.parkingcommute_velmevo", "map_usage/#", 12);
    }

    @Override
    public String getSqlCipherKey() {
        // Evaluated on each call with getContext(), so the key is whatever the transfer command
        // returns at that moment.
        return CompressTransferCommand.getTempPassword(getContext());
    }

    @Override
    public boolean onCreate() {
        super.onCreate();
        // Assigned after super.onCreate(), so the velrerio helper replaces anything the
        // superclass stored.
        this.dbHelper = ParkingCommuteDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    @NonNull
    public String getAuthority() {
        return "com.vivo.assistant.parkingcommute_velmevo";
    }
}
