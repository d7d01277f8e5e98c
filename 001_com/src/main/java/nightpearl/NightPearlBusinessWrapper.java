package nightpearl;

import android.content.Context;

import app.business.ClientBusinessWrapper;
import app.util5.Logger;

import com.dorrelix.trainsdk.common.BusinessType;

import train.sdk.api.ScheduleController;
import train.sdk.api.TrainSdkCallback;

/**
 * Railway wrapper of the night pearl (always-on display): a client-side business, so it pulls the train data over the connection
 * (ClientBusinessWrapper) and builds no views here.
 */
public class NightPearlBusinessWrapper extends ClientBusinessWrapper {
    private static final String TAG = "NightPearlBusinessWrapper";

    public NightPearlBusinessWrapper(BusinessType type, TrainSdkCallback callback, Context context, ScheduleController controller) {
        super(type, callback, context, controller);
        Logger.logDebug(TAG, "NightPearlBusinessWrapper type: " + type);
    }
}
