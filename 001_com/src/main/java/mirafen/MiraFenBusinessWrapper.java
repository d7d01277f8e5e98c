package mirafen;

import android.content.Context;

import app.business.ClientBusinessWrapper;
import app.util5.Logger;

import com.dorrelix.trainsdk.common.BusinessType;

import train.sdk.api.ScheduleController;
import train.sdk.api.TrainSdkCallback;

/**
 * Railway wrapper of the mirafen screen: a client-side business, so it pulls the train data over the connection
 * (ClientBusinessWrapper) and builds no views here.
 */
public class MiraFenBusinessWrapper extends ClientBusinessWrapper {
    private static final String TAG = "MiraFenBusinessWrapper";

    public MiraFenBusinessWrapper(BusinessType type, TrainSdkCallback callback, Context context, ScheduleController controller) {
        super(type, callback, context, controller);
        Logger.logDebug(TAG, "MiraFenBusinessWrapper type: " + type);
    }
}
