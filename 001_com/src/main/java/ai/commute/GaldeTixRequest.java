/*
 * Builds a JSON request naming one ability ID per request type and sends it synchronously through
 * the awareness frame obtained at construction, returning the raw ResponseResult. Each public
 * request method differs only in the type code it passes to spliceRequestParams: home 0, company
 * 1, go-to-work time 2, closing time 3, commute type 9, work route 10 and back route 11. Calls
 * block the calling thread, which is why the client runs them inside IO tasks.
 */
package ai.commute;

import com.vivo.VivoAssistantApplication;
import com.vivo.aisdk.AISdkManager;
import com.vivo.aisdk.awareness.AwarenessFrame;
import com.vivo.aisdk.awareness.api.ResponseResult;
import com.vivo.assistant.services.aiecommute.api.IGaldeTixRequest;

import app.daltetra.DalteTraHelper;
import app.log3.JoviLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GaldeTixRequest implements IGaldeTixRequest {
    /**
     * Set once in the constructor and shared by every request. The cast throws ClassCastException
     * during construction if useAwareness returns some other type.
     */
    public AwarenessFrame awarenessFrame;

    public GaldeTixRequest() {
        // The helper is initialised with the application before the awareness frame is fetched,
        // and each new GaldeTixRequest repeats both steps.
        DalteTraHelper.init(VivoAssistantApplication.getAppFrameApplication());
        awarenessFrame = (AwarenessFrame) AISdkManager.useAwareness();
    }

    @Override
    public ResponseResult requestHomeFromAie() {
        ResponseResult responseResult;
        String paramsStr = spliceRequestParams(0);
        JoviLog.debug("GaldeTixRequest", "requestHomeFromAie:" + paramsStr);
        // The result is returned unchanged. The client's parsers handle a null result or a code
        // other than 200.
        responseResult = awarenessFrame.syncRequest(paramsStr);
        return responseResult;
    }

    @Override
    public ResponseResult requestCompanyFromAie() {
        ResponseResult responseResult;
        String paramsStr = spliceRequestParams(1);
        JoviLog.debug("GaldeTixRequest", "requestCompanyFromAie:" + paramsStr);
        responseResult = awarenessFrame.syncRequest(paramsStr);
        return responseResult;
    }

    @Override
    public ResponseResult requestGoToWorkTimeFromAie() {
        ResponseResult responseResult;
        String paramsStr = spliceRequestParams(2);
        JoviLog.debug("GaldeTixRequest", "requestGoToWorkTimeFromAie:" + paramsStr);
        responseResult = awarenessFrame.syncRequest(paramsStr);
        return responseResult;
    }

    @Override
    public ResponseResult requestClosingTimeFromAie() {
        ResponseResult responseResult;
        String paramsStr = spliceRequestParams(3);
        JoviLog.debug("GaldeTixRequest", "requestClosingTimeFromAie:" + paramsStr);
        responseResult = awarenessFrame.syncRequest(paramsStr);
        return responseResult;
    }

    @Override
    public ResponseResult requestCommuteTypeFromCloud() {
        ResponseResult responseResult;
        // Unlike the other requests, this one writes no debug log of its parameters.
        String paramsStr = spliceRequestParams(9);
        responseResult = awarenessFrame.syncRequest(paramsStr);
        return responseResult;
    }

    @Override
    public ResponseResult requestWorkCommuteTypeFromAie() {
        ResponseResult responseResult;
        String paramsStr = spliceRequestParams(10);
        JoviLog.debug("GaldeTixRequest", "requestWorkCommuteTypeFromAie:" + paramsStr);
        responseResult = awarenessFrame.syncRequest(paramsStr);
        return responseResult;
    }

    @Override
    public ResponseResult requestBackCommuteTypeFromAie() {
        ResponseResult responseResult;
        String paramsStr = spliceRequestParams(11);
        JoviLog.debug("GaldeTixRequest", "requestBackCommuteTypeFromAie:" + paramsStr);
        responseResult = awarenessFrame.syncRequest(paramsStr);
        return responseResult;
    }

    /**
     * Maps each supported type code to its abilityId. An unsupported code, such as 4, leaves the
     * object empty, so "{}" is returned and still sent by the caller. A JSONException from put is
     * only logged, so a string is always returned.
     */
    public final String spliceRequestParams(int requestType) {
        JSONObject jsonParams = new JSONObject();
        try {
            switch (requestType) {
                case 0:
                    jsonParams.put("abilityId", "0101-6_11_7_2");
                    break;
                case 1:
                    jsonParams.put("abilityId", "0101-6_11_7_3");
                    break;
                case 2:
                    jsonParams.put("abilityId", "0101-6_11_7_5");
                    break;
                case 3:
                    jsonParams.put("abilityId", "0101-6_11_7_4");
                    break;
                case 9:
                    jsonParams.put("abilityId", "0101-111596");
                    break;
                case 10:
                    jsonParams.put("abilityId", "0101-5_4_1_1");
                    break;
                case 11:
                    jsonParams.put("abilityId", "0101-5_4_1_2");
                    break;
                default:
                    JoviLog.debug("GaldeTixRequest", "there is no match type");
                    break;

            }
        } catch (JSONException e) {
            JoviLog.error("GaldeTixRequest", "spliceRequestParams has error " + e.getMessage());
        }
        return jsonParams.toString();
    }


}
