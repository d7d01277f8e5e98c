package refresh;

import android.content.Context;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.express.model.ExpressController;

import java.util.ArrayList;

import app.express.ExpressTripartiteUtils;
import app.express3.ExpressUnit;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * Sends the shown express cards again, after the main screen or the account changed, so each card
 * shows its shipment's current state.
 */
public class ExpressCardRefresher {
    private static final String TAG = "ExpressCardRefresher";

    private static volatile ExpressCardRefresher sInstance;

    public static ExpressCardRefresher getInstance() {
        if (sInstance == null) {
            synchronized (ExpressCardRefresher.class) {
                if (sInstance == null) {
                    sInstance = new ExpressCardRefresher();
                }
            }
        }
        return sInstance;
    }

    /**
     * Runs on the io thread, since sending a card may write to the express database. Nothing is
     * sent while the express switch is off; sent-parcel cards only where they are supported.
     */
    public void refreshCards(final Context context) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                if (!ExpressController.getInstance().isTotalSwitchOpen()) {
                    JoviLog.debug(TAG, "refreshCards switch is off");
                    return;
                }
                ArrayList<ExpressUnit> units = ExpressController.getInstance().getAllExpressUnits(true);
                JoviLog.debug(TAG, "refreshCards units = " + units.size());
                for (ExpressUnit unit : units) {
                    if (ExpressTripartiteUtils.isExpressSendSupported(context, unit.getCard().expType)) {
                        unit.sendCardNotification(false, false);
                    }
                }
            }
        });
    }
}
