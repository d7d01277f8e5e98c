/*
 * Serves generic card data under the schema "CardUIData" (the suffix is empty) and accepts every
 * card. Only action 0, a query, checks the Jovi status and returns the producer's cards as a JSON
 * array. Every other action is passed to producer.event without a status check and is answered
 * with code 0.
 */
package carddata;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.carduidata.CardUIData;
import com.vivo.assistant.datachannel.carduidata.CardUIDataParam;
import com.vivo.assistant.datachannel.carduidata.CardUIDataResult;
import com.vivo.assistant.datachannel.carduidata.ICardUIDataProducer;
import com.vivo.vipc.databus.request.Response;

import app.log3.JoviLog;

import org.jetbrains.annotations.NotNull;

/**
 * 提供卡片数据
 */
public class CardDataProvider extends BaseCardDataProvider {

    @NotNull
    @NonNull
    @Override
    public String getSchema() {
        return "CardUIData" + getSchemaSuffix();
    }

    @Override
    protected String getSchemaSuffix() {
        return "";
    }

    @SuppressLint("WrongConstant")
    @NotNull
    @NonNull
    @Override
    public Response processBusiness(ICardUIDataProducer producer, CardUIDataParam cardUIDataParam) {
        JoviLog.debug(getSchema(),"processBusiness cardUIDataParam="+cardUIDataParam);
        int action = cardUIDataParam.getAction();
        switch (action) {
            case 0:
                // Checked only for queries; events below go through even when the status is
                // unauthorized or closed.
                int statusCode = getStatusCode();
                if (!isStatusEnabled(statusCode)) {
                    JoviLog.debug(getSchema(), "processBusiness:unEnable");
                    return buildResponse(new CardUIDataResult(statusCode, "request refused"));
                }
                // Stores the requested schemas in the shared field while passing them to the
                // query.
                String dataList = producer.query(schemas = cardUIDataParam.getSchemas());
                JsonArray array = GsonTool.fromJson(dataList, JsonArray.class);
                JoviLog.debug(getSchema(), "processBusiness:query ok");
                return buildResponse(new CardUIDataResult(array));
            default:
                break;
        }
        // Reached for every action except 0, including unknown ones.
        producer.event(action);
        JoviLog.debug(getSchema(),"processBusiness--action:"+action);
        return this.buildResponse(new CardUIDataResult(0, "success"));
    }

    @Override
    public boolean acceptsCard(@NonNull CardUIData cardUIData) {
        return true;
    }
}
