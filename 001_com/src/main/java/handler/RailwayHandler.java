/*
 * Dispatches messages by their what code on the looper given to the constructor, and unwraps each
 * payload into the type its callback method takes. A null callback makes every code do nothing.
 * The three public fields are set by the constructor and read by the subclasses, which call this
 * handleMessage before their own codes.
 */
package handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.railway.widget.RailwayWidgetCard;
import app.util5.Logger;

import com.dorrelix.trainsdk.common.BusinessType;
import com.vivo.railwaysdk.business.data.DataReportBean;

import train.sdk.api.TrainSdkCallback;

import java.util.List;
import java.util.Map;

/**
 * Handler of one business wrapper's thread: delivers the views, exceptions and data reports
 * posted by DefaultBusinessWrapper2 to its TrainSdkCallback.
 */
public class RailwayHandler extends Handler {
    public TrainSdkCallback callback;
    public BusinessType businessType;
    public Context context;

    public RailwayHandler(Context context, BusinessType businessType, TrainSdkCallback callback, Looper looper) {
        // The looper decides the thread on which handleMessage runs.
        super(looper);
        this.context = context;
        this.businessType = businessType;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        Logger.logDebug("RailwayHandler", "handleMessage: " + msg.what + " ,-- " + msg.arg1);
        switch (msg.what) {
            // deliver the built views
            case 1004:
                if (callback != null) {
                    List<Map<String, RailwayWidgetCard>> views = null;
                    // A null payload delivers null. A payload of any other type is logged and also
                    // delivered as null. The List cast is unchecked, so the element types are not
                    // verified.
                    if (msg.obj instanceof List) {
                        views = (List<Map<String, RailwayWidgetCard>>) msg.obj;
                    } else if (msg.obj != null) {
                        Logger.logError("RailwayHandler", "callbackViews wrong payload: " + msg.obj.getClass());
                    }
                    callback.callbackViews(views);
                }
                break;
            // deliver an exception with its command code in arg1
            case 1005:
                if (callback != null) {
                    // A payload that is not an Exception still delivers the code, paired with a
                    // null exception.
                    Exception exception = msg.obj instanceof Exception ? (Exception) msg.obj : null;
                    callback.callbackException(msg.arg1, exception);
                }
                break;
            // deliver a data report
            case 1006:
                // Payloads of any other type are dropped without a log.
                if (callback != null && msg.obj instanceof DataReportBean) {
                    callback.onDataReported((DataReportBean) msg.obj);
                }
                break;
            default:
                break;
        }
    }
}
