/*
 * Abstract base for SMS filters, with a factory keyed by an int type. Only type 1 is supported:
 * create delegates it to SmsInfoProcessor.create, and for any other value it logs and returns
 * null. isSupportedType mirrors the same switch, so callers can check a type before creating a
 * filter.
 */
package sms;

import android.content.Context;

import app.util3.Logger;
import app.sms3.SmsInfoProcessor;

public abstract class SmsFilterService {
    public static final String TAG = "a";

    public abstract boolean identify(Object obj);

    public abstract void release();

    public static SmsFilterService create(Context context, int serviceType) {
        switch (serviceType) {
            case 1:
                return SmsInfoProcessor.create(context, serviceType);
            default:
                Logger.error(TAG, "error type! ");
                return null;
        }
    }

    public static boolean isSupportedType(int serviceType) {
        switch (serviceType) {
            case 1:
                return true;
            default:
                return false;
        }
    }
}
