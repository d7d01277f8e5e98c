/*
 * Controls incoming calls in car mode. Answering and rejecting go through the public
 * TelecomManager, which is looked up again on every call. Suspending and resuming the ringing call
 * go through a vendor method on the telecom service binder, reached by reflection with a parameter
 * object built from a tag. Every path catches and only logs exceptions, so callers get no failure
 * signal.
 */
package com.vivo.carmode.utils;

import android.content.Context;
import android.os.Parcelable;
import android.telecom.TelecomManager;

import com.vivo.carmode.compat.ITelecomServiceCompat;
import com.vivo.carmode.compat.ServiceManagerCompat;
import com.vivo.carmode.compat.VivoTelephonyApiParamsCompat;

public class PhoneOperater {
    private Context mContext;
    private final String TAG = "PhoneOperater";

    public PhoneOperater(Context context) {
        mContext = context;
    }

    private TelecomManager getTelecomManager() {
        return (TelecomManager)mContext.getSystemService(Context.TELECOM_SERVICE);
    }

    private Object getITelecom() {
        return ITelecomServiceCompat.Stub.
                asInterface(ServiceManagerCompat.getService(Context.TELECOM_SERVICE));
    }

    public void acceptCall() {
        try {
            CarModeLog.debug(TAG, "answerRingingCall");
            // acceptRingingCall and endCall need call-control permission. A SecurityException, or
            // a null manager from getTelecomManager, ends in the catch below and is only logged.
            getTelecomManager().acceptRingingCall();
        } catch (Exception e) {
            CarModeLog.error(TAG, "for version 4.1 or larger", e);
        }
    }

    public void rejectCall() {
        try {
            CarModeLog.debug(TAG, "rejectCall");
            getTelecomManager().endCall();
        } catch (Exception e) {
            CarModeLog.error(TAG, "rejectCall" + e);
        }
    }

    // vivo_telephony_api
    private final static String API_TAG_suspendRingingCall = "API_TAG_suspendRingingCall";
    private final static String API_TAG_recoverRingingCall = "API_TAG_recoverRingingCall";

    /**
     * Wraps the tag in the compat params object, looks up the telecom binder by name and calls its
     * vivoTelephonyApi(Parcelable) method reflectively. A null binder skips the call silently. A
     * binder without that method throws NoSuchMethodException, which is logged with the tag.
     */
    private void doVivoTelephonyApi(String APITAG) {
        Object itelc;
        try {
            VivoTelephonyApiParamsCompat vtel = new com.vivo.carmode.compat.VivoTelephonyApiParamsCompat(APITAG);
            CarModeLog.debug(TAG, "vivoTelephonyApi tag:" + APITAG);
            itelc = getITelecom();
            if (itelc != null) {
                itelc.getClass().getMethod("vivoTelephonyApi", Parcelable.class).
                    invoke(itelc , vtel.getVivoTelephonyApiParams());
            }
        } catch (Exception e) {
            CarModeLog.error(TAG, APITAG, e);
        }
    }

    public void suspendRingingCall() {
        doVivoTelephonyApi(API_TAG_suspendRingingCall);
    }
    public void recoverRingingCall() {
        doVivoTelephonyApi(API_TAG_recoverRingingCall);
    }
}
