/*
 * A content provider whose query, insert, update, delete and getType methods are all no-ops, so
 * all order data is served through call(). call() runs four gates in a fixed order: caller
 * package, caller signature, guide consent and the status-bar AI switch. The first gate that fails
 * decides which denial Bundle comes back. Once every gate passes, the method name selects an order
 * helper, which builds the reply Bundle from the method name, the argument string and the extras.
 */
package com.vivo.assistant.datachannel.datashare;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.auth.SignatureChecker;
import app.auth.UiAuthUtils;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;

import authorder.BaseOrderDataShare;
import authorder.ExpressDataShareHelper;
import authorder.FilmDataShareHelper;
import authorder.FlightDataShareHelper;
import authorder.HotelDataShareHelper;
import authorder.ParkDataShareHelper;
import authorder.TaxiOrderDataShareHelper;
import authorder.TrainOrderDataShareHelper;
import authorder.AuthOrderDataShareHelper;

public class OrderDataShareProvider extends ContentProvider {
    @Override
    public Cursor query(Uri uri, String [] strArr, String str, String [] strArr2, String str2) {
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
    public int delete(Uri uri, String str, String [] strArr) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String [] strArr) {
        return 0;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Null or empty package names are rejected. Matching is by substring, so any package name that
     * contains one of the three fixed names passes. The simulation tool name is accepted only
     * while ComponentUtils.isDebug is true.
     */
    public final boolean isAllowedCaller(String str) {
        boolean z = false;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (str.contains("com.vivo.ai.copilot") || str.contains("com.vivo.aiengine") || str.contains("com.vivo.smartanswer") || (ComponentUtils.isDebug && str.contains("com.vivo.lvsimulationtool"))) {
            z = true;
        }
        return z;
    }

    @Override
    public Bundle call(String str, String str2, Bundle bundle) {
        // The package reported for the current binder caller is what every later gate checks. Each
        // denial Bundle is built from the method name str, so the caller can tell which request
        // was refused.
        String callingPackage = getCallingPackage();
        if (!isAllowedCaller(callingPackage)) {
            JoviLog.warn("OrderDataShareProvider", "access permission deny");
            return BaseOrderDataShare.buildAccessDeniedBundle(str);
        } else if (!SignatureChecker.checkSignatureMd5(callingPackage, getContext())) {
            JoviLog.warn("OrderDataShareProvider", "signature mismatch");
            return BaseOrderDataShare.buildAccessDeniedBundle(str);
        } else if (!UiAuthUtils.isGuideAgreed(getContext())) {
            JoviLog.warn("OrderDataShareProvider", "module permission close");
            return BaseOrderDataShare.buildAuthClosedBundle(str);
        } else if (!UiAuthUtils.isStatusBarAiEnabled(getContext())) {
            JoviLog.warn("OrderDataShareProvider", "module switch close");
            return BaseOrderDataShare.buildMainSwitchClosedBundle(str);
        } else {
            // Each order helper is built with the context and the calling package. The bind-status
            // helper takes neither.
            String callingPackage2 = getCallingPackage();
            // The case labels must match the query method strings in QueryMethodConstants. For
            // example, "queryHotel" goes to the hotel helper.
            switch (str) {
                case "queryFilm":
                    return new FilmDataShareHelper(getContext(), callingPackage2).queryOrderData(str, str2, bundle);
                case "queryPark":
                    return new ParkDataShareHelper(getContext(), callingPackage2).queryOrderData(str, str2, bundle);
                case "queryTaxi":
                    return new TaxiOrderDataShareHelper(getContext(), callingPackage2).queryOrderData(str, str2, bundle);
                case "queryFlight":
                    return new FlightDataShareHelper(getContext(), callingPackage2).queryOrderData(str, str2, bundle);
                case "queryHotel":
                    return new HotelDataShareHelper(getContext(), callingPackage2).queryOrderData(str, str2, bundle);
                case "queryTrain":
                    return new TrainOrderDataShareHelper(getContext(), callingPackage2).queryOrderData(str, str2, bundle);
                case "queryExpress":
                    return new ExpressDataShareHelper(getContext(), callingPackage2).queryOrderData(str, str2, bundle);
                case "queryBindStatus":
                    return new AuthOrderDataShareHelper().queryBindStatus(str, str2, bundle);
                // Method names not listed here, queryMix among them, produce a null Bundle rather
                // than one of the denial Bundles.
                default:
                    return null;
            }
        }
    }
}
