/*
 * Answers render card requests with Bundle-based complex responses rather than JSON. Its schema is
 * "CardRenderUIData" followed by CardMeta.VIDEO_AUDIO_SCHEMA_SUFFIX. Requests pass the Jovi status
 * check first. Action 0 fetches Bundles from the producer for the requested schemas. Any other
 * action gets a success result with no Bundles and never reaches the producer.
 */
package carddata;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.assistant.datachannel.carduidata.CardUIData;
import com.vivo.assistant.datachannel.carduidata.CardUIDataParam;
import com.vivo.assistant.datachannel.carduidata.CardUIDataResult;
import com.vivo.assistant.datachannel.carduidata.ICardUIDataProducer;
import com.vivo.vipc.databus.request.Response;

import java.util.List;

import app.log3.JoviLog;

import org.jetbrains.annotations.NotNull;

/**
 * 实时渲染卡片数据提供者
 */
public class CardRenderDataProvider extends BaseCardDataProvider {

    @Override
    public boolean isSingleQuery() {
        return true;
    }

    @NotNull
    @NonNull
    @Override
    public String getSchema() {
        return "CardRenderUIData" + getSchemaSuffix();
    }

    @Override
    protected String getSchemaSuffix() {
        return CardMeta.VIDEO_AUDIO_SCHEMA_SUFFIX;
    }

    /**
     * 无类型和渲染条件限制
     */
    @Override
    public boolean acceptsCard(@NonNull CardUIData cardUIData) {
        return true;
    }

    @NotNull
    @NonNull
    @Override
    public Response processBusiness(ICardUIDataProducer producer, CardUIDataParam cardUIDataParam) {
        int statusCode = getStatusCode();
        if (!isStatusEnabled(statusCode)) {
            JoviLog.debug(getSchema(), "processBusiness:unEnable");
            return buildComplexResponse(new CardUIDataResult(statusCode, "request refused"), null);
        }
        int action = cardUIDataParam.getAction();
        switch (action) {
            case 0:
                // The limit is getMaxCount(), which this class leaves at the base value of 0.
                List<Bundle> bundles = producer.queryBundle(schemas = cardUIDataParam.getSchemas(), getMaxCount());
                JoviLog.debug(getSchema(), "processBusiness:query ok");
                return buildComplexResponse(new CardUIDataResult(0, "def success"), bundles);
            default:
                break;
        }
        // Any action other than 0 is answered with success and no Bundles.
        return buildComplexResponse(new CardUIDataResult(0, "def success"), null);
    }

    /**
     * Converts the result to a Bundle carrying the given Bundles. Refusals and non-query actions
     * pass null. The Bundle is then sent as a complex response, unlike the JSON reply from
     * buildResponse.
     */
    private Response buildComplexResponse(CardUIDataResult cardUIDataResult, @Nullable List<Bundle> bundles) {
        Bundle result = cardUIDataResult.toBundle(bundles);
        Response resp = Response.obtainComplexResp(result);
        return resp;
    }
}
