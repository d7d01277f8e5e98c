/*
 * Base Handler for the railway clients that stores the context, business type and RailwayListener
 * and forwards three message codes to the listener: a list of views, an exception with its command
 * code, and a data report. Subclasses call super.handleMessage first and then handle their own
 * codes, so these three work for every subclass. Each branch does nothing when the listener is
 * null.
 */
package app.railway;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.railwaysdk.business.data.DataReportBean;
import com.vivo.railwaysdk.common.BusinessType;

import app.util.RailwayLogTool;
import datacallback.RailwayListener;

import java.util.List;

public class CommonHandler extends Handler {
    public RailwayListener callback;
    public BusinessType businessType;
    public Context context;

    public CommonHandler(final Context context, BusinessType businessType, RailwayListener callback, Looper looper) {
        // Passing the looper to super makes every message run on the looper supplied by the
        // caller, not on the constructing thread's.
        super(looper);
        this.callback = callback;
        this.businessType = businessType;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        RailwayLogTool.debug("CommonHandler", "handleMessage: " + msg.what + " ,-- " + msg.arg1);
        switch (msg.what) {
            // deliver the built views
            case 1004:
                if (callback != null) {
                    List views = null;
                    try {
                         // A non-List obj is caught and logged, and the listener is still called,
                         // with null.
                         views = (List) msg.obj;
                    } catch (Exception e) {
                        RailwayLogTool.error("CommonHandler", "callbackviews exception: " + e.getMessage());
                    }
                    callback.callbackViews(views);
                }
                break;
            // deliver an exception with its command code
            case 1005:
                if (callback != null) {
                    int cmd = msg.arg1;
                    Exception exception = null;
                    try {
                        // The command code arrives in arg1; a failed cast leaves exception null,
                        // and it is still delivered.
                        exception = (Exception) msg.obj;
                    } catch (Exception e) {
                        RailwayLogTool.error("CommonHandler", "cmd exception: " + e.getMessage());
                    }
                    callback.callbackException(cmd, exception);
                }
                break;
            // deliver a data report
            case 1006:
                try {
                    if (null != callback){
                        DataReportBean bean = (DataReportBean) msg.obj;
                        callback.callbackReport(bean);
                    }
                } catch (Exception e) {
                    RailwayLogTool.error("CommonHandler", "CMD_DATAREPORT exception: " + e.getMessage());
                }
                break;
            default:
                break;
        }
    }
}
