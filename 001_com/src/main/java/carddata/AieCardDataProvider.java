/*
 * Answers card data requests for flight, train, hotel and film cards under the schema
 * "AieCardUIData". After the base process has parsed the request and found a producer,
 * processBusiness refuses the request if the status is disabled, before looking at the action.
 * Action 0 returns the producer's cards as a JSON array. Actions 3 and 4 are handled only when the
 * first requested schema is "FLIGHT". Every other case gets the default success response.
 */
package carddata;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.carduidata.CardUIData;
import com.vivo.assistant.datachannel.carduidata.CardUIDataParam;
import com.vivo.assistant.datachannel.carduidata.CardUIDataResult;
import com.vivo.assistant.datachannel.carduidata.ICardUIDataProducer;
import com.vivo.vipc.databus.request.Response;

import app.log3.JoviLog;

import org.jetbrains.annotations.NotNull;

/**
 * 提供AIE相关卡片数据
 */
public class AieCardDataProvider extends BaseCardDataProvider {
    /**
     * Replaces the base check against the schemas field with four fixed names, so it works even
     * before any query has set schemas.
     */
    @Override
    public boolean acceptsCard(@NonNull CardUIData cardUIData) {
        return TextUtils.equals(cardUIData.getSchema(), "FLIGHT")
                || TextUtils.equals(cardUIData.getSchema(), "TRAIN")
                || TextUtils.equals(cardUIData.getSchema(), "HOTEL")
                || TextUtils.equals(cardUIData.getSchema(), "FILM");
    }

    @NotNull
    @NonNull
    @Override
    public String getSchema() {
        return "AieCardUIData";
    }

    @Override
    protected String getSchemaSuffix() {
        // getSchema returns a fixed name, so this null suffix is never appended.
        return null;
    }

    @Override
    public int getMaxCount() {
        return 8;
    }

    @NotNull
    @NonNull
    @Override
    public Response processBusiness(ICardUIDataProducer producer, CardUIDataParam cardUIDataParam) {
        // Every action is checked here, so an unauthorized or closed state refuses events as well
        // as queries.
        int statusCode = getStatusCode();
        if (!isStatusEnabled(statusCode)) {
            JoviLog.debug(getSchema(), "processBusiness:unEnable");
            return buildResponse(new CardUIDataResult(statusCode, "request refused"));
        }
        // Returned for unknown actions, and for actions 3 or 4 whose first schema is not "FLIGHT".
        Response response = buildResponse(new CardUIDataResult(0, "def success"));
        int action = cardUIDataParam.getAction();
        switch (action) {
            case 0:
                // The assignment stores the requested schemas in the shared field while passing
                // them to the query.
                String dataList = producer.query(schemas = cardUIDataParam.getSchemas());
                JsonArray array = GsonTool.fromJson(dataList, JsonArray.class);
                JoviLog.debug(getSchema(), "processBusiness:query ok");
                return buildResponse(new CardUIDataResult(array));
            // Action 3 forwards the action code to the producer only for a request whose first
            // schema is "FLIGHT".
            case 3:
                schemas = cardUIDataParam.getSchemas();
                if (schemas != null && schemas.length > 0 &&
                        TextUtils.equals(schemas[0], "FLIGHT")) {
                    producer.event(action);
                    JoviLog.debug(getSchema(),"processBusiness--action:"+action);
                    return buildResponse(new CardUIDataResult(0, "refresh success"));
                }
                break;
            // Action 4 hands the request's data string to the flight context interface. Empty data
            // is still answered with code 0, with a different message.
            case 4:
                schemas = cardUIDataParam.getSchemas();
                if (schemas != null && schemas.length > 0 &&
                        TextUtils.equals(schemas[0], "FLIGHT")) {
                    String data = cardUIDataParam.getData();
                    if(TextUtils.isEmpty(data)){
                        return buildResponse(new CardUIDataResult(0, "not have data"));
                    }
                    ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class).sendAieAnalyseResult(data);
                    JoviLog.debug("AIECardUIDataServer","processBusiness--action:"+action);
                    return buildResponse(new CardUIDataResult(0, "recept success"));
                }
                break;
            default:
                break;
        }

        return response;
    }
}
