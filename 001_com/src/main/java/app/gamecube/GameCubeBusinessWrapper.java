package app.gamecube;

import android.content.Context;

import app.business.ClientBusinessWrapper;
import app.util5.Logger;

import com.dorrelix.trainsdk.common.BusinessType;

import train.sdk.api.ScheduleController;
import train.sdk.api.TrainSdkCallback;

/**
 * Railway wrapper of the game cube: a client-side business, so it pulls the train data over the connection
 * (ClientBusinessWrapper) and builds no views here.
 */
public class GameCubeBusinessWrapper extends ClientBusinessWrapper {
    private static final String TAG = "GameCubeBusinessWrapper";

    public GameCubeBusinessWrapper(BusinessType type, TrainSdkCallback callback, Context context, ScheduleController controller) {
        super(type, callback, context, controller);
        Logger.logDebug(TAG, "GameCubeBusinessWrapper type: " + type);
    }
}
