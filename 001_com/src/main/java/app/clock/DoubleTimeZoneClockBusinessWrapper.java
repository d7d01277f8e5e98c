package app.clock;

import android.content.Context;

import app.business.ClientBusinessWrapper;
import app.util5.Logger;

import com.dorrelix.trainsdk.common.BusinessType;

import train.sdk.api.ScheduleController;
import train.sdk.api.TrainSdkCallback;

/**
 * Railway wrapper of the double time zone clock: a client-side business, so it pulls the train data over the connection
 * (ClientBusinessWrapper) and builds no views here.
 */
public class DoubleTimeZoneClockBusinessWrapper extends ClientBusinessWrapper {
    private static final String TAG = "DoubleTimeZoneClockBusinessWrapper";

    public DoubleTimeZoneClockBusinessWrapper(BusinessType type, TrainSdkCallback callback, Context context, ScheduleController controller) {
        super(type, callback, context, controller);
        Logger.logDebug(TAG, "DoubleTimeZoneClockBusinessWrapper type: " + type);
    }
}
