/*
 * Answers commands for the biz_express schema with LiveData whose payload is a JSON object
 * carrying a retcode. produce handles 108002 first on its own, then returns retcode 300 while
 * SwitchConfig.enabled is false, and otherwise sends 108000 to queryAllExpressData and 108003 to a
 * manual sign. queryAllExpressData reports the count of AGENT_SIGN items as retcode 200 with data,
 * or 400 when the count is 0.
 */
package express.livedata;

import android.content.ContentValues;
import android.content.Context;

import app.calendar2.ComponentUtils;
import app.config2.SwitchConfig;
import app.express3.ExpressCardData;
import app.log3.JoviLog;

import com.vivo.assistant.express.model.ExpressController;
import com.vivo.vipc.livedata.LiveData;
import com.vivo.vipc.livedata.LiveDataProducer;

import org.json.JSONObject;

public class ExpressLiveDataProducer extends LiveDataProducer {
    private final String TAG = "ExpressVipcProducer";
    /**
     * Kept in a one-element array passed to ComponentUtils.isFastClick, which can thus update the
     * stored time in place; it is shared by every 108002 request to this producer.
     */
    public long[] lastClickTime = new long[]{0};

    public final LiveData buildDisableResult(int disableType) {
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("retcode", disableType);
            // With org.json, putting a null value removes the name, so the result carries only
            // retcode.
            resultObject.put("data", null);
            resultObject.put("extradata", null);
        } catch (Exception e) {
            JoviLog.getStackTraceString(e);
        }
        LiveData result = LiveData.obtain();
        result.setData(resultObject);
        JoviLog.debug(TAG, "buildDisableResultObject disableType = " + disableType + " resultObject=" + resultObject.toString());
        return result;
    }

    public final JSONObject buildAgentSignData(int number) {
        JSONObject jsonData = new JSONObject();
        try {
            // cmd_type echoes the query command 108000 that produced this data.
            jsonData.put("cmd_type", 108000);
            jsonData.put("express_agent_sign_number", number);
        } catch (Exception e) {
            JoviLog.getStackTraceString(e);
        }
        return jsonData;
    }

    public final int getAgentSignNumber() {
        return ExpressCardData.getInstance().getStatusCount("AGENT_SIGN");
    }

    public final boolean isServiceEnabled() {
        return SwitchConfig.enabled;
    }

    @Override
    public String getSchema() {
        return "biz_express";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public LiveData produce(Context context, int cmd, ContentValues extral) {
        JoviLog.debug(TAG, "produce E cmd=" + cmd);
        LiveData result = null;
        // Handled even when the service is disabled; repeated clicks are ignored.
        if (108002 == cmd) {
            if (ComponentUtils.isFastClick(this.lastClickTime)) {
                JoviLog.debug(TAG, "isFastClick, return");
                return null;
            }
            ExpressCardData.getInstance().requestVerifyCode(true, false);
            return null;
        }
        if (!isServiceEnabled()) {
            return buildDisableResult(300);
        }
        switch (cmd) {
            case 108000:
                return queryAllExpressData();
            case 108003:
                // extral must be non-null here; its mailNo string is passed on together with false
                // and two nulls.
                ExpressController.getInstance().handleManualSign(extral.getAsString("mailNo"), false, null, null);
                return result;
            default:
                return result;
        }
    }

    public final LiveData queryAllExpressData() {
        JoviLog.debug(TAG, "queryAllExpressData E");
        int agentSignNumber = getAgentSignNumber();
        JSONObject resultObject = new JSONObject();
        try {
            // Example: 0 agent-signed items gives {retcode: 400}; 3 gives retcode 200 with data
            // {cmd_type: 108000, express_agent_sign_number: 3}.
            if (agentSignNumber == 0) {
                resultObject.put("retcode", 400);
                resultObject.put("data", null);
            } else {
                resultObject.put("retcode", 200);
                resultObject.put("data", buildAgentSignData(agentSignNumber));
            }
            resultObject.put("extradata", null);
        } catch (Exception e) {
            JoviLog.getStackTraceString(e);
        }
        LiveData result = LiveData.obtain();
        result.setData(resultObject);
        JoviLog.debug(TAG, "queryAllExpressData X expressObject=" + resultObject.toString());
        return result;
    }
}
