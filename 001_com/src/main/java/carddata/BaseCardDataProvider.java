/*
 * Provides the shared request path for card data servers. process parses the request JSON into a
 * CardUIDataParam and finds the producer in the service registry. It then hands both to the
 * subclass's processBusiness, and either failure returns code -1. getStatusCode derives a status
 * from the Jovi configuration, and isStatusEnabled tells subclasses whether to refuse.
 * buildResponse serializes any result to JSON for the reply.
 */
package carddata;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.carduidata.CardUIData;
import com.vivo.assistant.datachannel.carduidata.CardUIDataParam;
import com.vivo.assistant.datachannel.carduidata.CardUIDataResult;
import com.vivo.assistant.datachannel.carduidata.ICardUIDataProducer;
import com.vivo.assistant.datachannel.carduidata.ICardUiDataContextInterface;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

import vipc.VipcServerBase;

/**
 * 卡片数据服务器基类
 */
public abstract class BaseCardDataProvider extends VipcServerBase {

    /**
     * Null until a subclass assigns it while handling a query. The default acceptsCard iterates
     * over it, so it must be set before that method runs.
     */
    protected String[] schemas;

    @NonNull
    @Override
    public String getStorage() {
        return "mmkv";
    }

    /**
     * 判断相应状态是否可执行
     */
    protected final boolean isStatusEnabled(int code) {
        // Only UNAUTHORIZED and CLOSED refuse; any other code, including QUERY_SUCCESS, lets the
        // request proceed.
        switch (code) {
            case CardUIDataResult.UNAUTHORIZED:
            case CardUIDataResult.CLOSED:
                return false;
        }
        return true;
    }

    /**
     * 默认获取最大卡片的数量
     */
    public int getMaxCount() {
        return 0;
    }

    /**
     * 获取相应状态码
     *
     * @return @CardUIDataResult.DataStatusCode.QueryStatusCode
     */
    protected final int getStatusCode() {
        // Without the context interface the status counts as success, so requests are served.
        // Authorization is checked before the open state, so a state that is both unauthorized and
        // closed reports UNAUTHORIZED.
        ICardUiDataContextInterface icudci = ContextInterfaceManager.getInstance().getContextInterface(ICardUiDataContextInterface.class);
        if (icudci == null) {
            JoviLog.debug(getSchema(), "getStatusCode:internalService==null");
            return CardUIDataResult.QUERY_SUCCESS;
        }
        JoviConfig joviConfig = icudci.getJoviConfig();
        if (!joviConfig.isAuthorized()) {
            JoviLog.debug(getSchema(), "getStatusCode:UNAUTHORIZED");
            return CardUIDataResult.UNAUTHORIZED;
        }
        if (!joviConfig.isJoviOpen()) {
            JoviLog.debug(getSchema(), "getStatusCode:CLOSED");
            return CardUIDataResult.CLOSED;
        }
        JoviLog.debug(getSchema(), "getStatusCode:QUERY_SUCCESS");
        return CardUIDataResult.QUERY_SUCCESS;
    }

    /**
     * 是否支持单独查询
     *
     * @return true 支持
     */
    public boolean isSingleQuery() {
        return false;
    }

    protected abstract String getSchemaSuffix();

    /**
     * Matches a card when its schema equals any stored schema. With an empty array it returns
     * false.
     */
    public boolean acceptsCard(@NonNull CardUIData cardUIData) {
        for (String schema : schemas) {
            if (TextUtils.equals(schema, cardUIData.getSchema())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Serializes the result with GsonTool and wraps the string as a plain data response.
     */
    protected final Response buildResponse(CardUIDataResult cardUIDataResult) {
        String result = GsonTool.toJson(cardUIDataResult);
        Response resp = Response.obtainData(result);
        return resp;
    }

    @NonNull
    @Override
    public Response process(Param param) {
        // A null parse result is answered with -1 before any producer lookup.
        CardUIDataParam cardUIDataParam = GsonTool.fromJson(param.getStringData(), CardUIDataParam.class);
        if (cardUIDataParam == null) {
            JoviLog.debug(getSchema(), "process:cardUIDataParam=null");
            return buildResponse(new CardUIDataResult(-1, "parameter format not correct"));
        }
        ICardUIDataProducer producer = SdkServiceRegistry.getService(ICardUIDataProducer.class);
        if (producer == null) {
            JoviLog.debug(getSchema(), "process:producer=null o");
            return buildResponse(new CardUIDataResult(-1, "data not init"));
        }
        return processBusiness(producer, cardUIDataParam);
    }

    @NonNull
    public abstract Response processBusiness(ICardUIDataProducer producer, CardUIDataParam cardUIDataParam);
}
