/*
 * Builds the reply Bundles that order data-share queries return, and declares queryOrderData for
 * subclasses that hold a Context and the caller's package name. Every builder follows the same
 * steps. It fills a QueryResult with an inner code, a message and a fixed data source, then
 * attaches it to an OrderQueryResult in the slot chosen by the query type. It serializes that
 * object with GsonTool into the "queryResult" string and adds the outer code, subCode and errorMsg
 * through putResultCode. Outer code 1000 marks success, 2000 a refused query and -1 an error.
 */
package authorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.datashare.result.OrderQueryResult;
import com.vivo.assistant.datachannel.datashare.result.QueryResult;

public abstract class BaseOrderDataShare {
    public String callerPackage;
    public Context context;

    /**
     * Stores both values as given, with no null checks; subclasses read them through the public
     * fields.
     */
    public BaseOrderDataShare(Context context, String callerPackage) {
        this.context = context;
        this.callerPackage = callerPackage;
    }

    /** Answers one order query of the calling app with a reply Bundle built as below. */
    public abstract Bundle queryOrderData(String queryType, String callerPackage, Bundle extras);

    /**
     * Inner code and subCode are both 3, and errorMsg repeats the inner message.
     */
    public static Bundle buildMainSwitchClosedBundle(String type) {
        OrderQueryResult result = new OrderQueryResult();
        QueryResult queryResult = new QueryResult();
        queryResult.setCode(3);
        queryResult.setMsg("assistant main switch close");
        queryResult.setDataSource("com.vivo.assistant");
        setResultByType(type, result, queryResult);
        Bundle bundle = new Bundle();
        String content = GsonTool.toJson(result);
        putResultCode(bundle, 2000, 3, "assistant main switch close");
        bundle.putString("queryResult", content);
        return bundle;
    }

    /**
     * getSubBusinessCode is called twice with the same type, so the inner code and subCode always
     * agree: "queryTaxi" gives 17 in both, and an unmapped type gives -1 in both.
     */
    public static Bundle buildSubBusinessClosedBundle(String type) {
        OrderQueryResult result = new OrderQueryResult();
        QueryResult queryResult = new QueryResult();
        queryResult.setCode(getSubBusinessCode(type));
        queryResult.setMsg("assistant sub business switch close");
        queryResult.setDataSource("com.vivo.assistant");
        setResultByType(type, result, queryResult);
        Bundle bundle = new Bundle();
        String content = GsonTool.toJson(result);
        putResultCode(bundle, 2000, getSubBusinessCode(type), "assistant sub business switch close");
        bundle.putString("queryResult", content);
        return bundle;
    }

    /**
     * Shares inner code 2 with buildAccessDeniedBundle; the two differ in message and in subCode,
     * which is 2 here and 2000 there.
     */
    public static Bundle buildAuthClosedBundle(String type) {
        OrderQueryResult result = new OrderQueryResult();
        QueryResult queryResult = new QueryResult();
        queryResult.setCode(2);
        queryResult.setMsg("assistant auth close");
        queryResult.setDataSource("com.vivo.assistant");
        setResultByType(type, result, queryResult);
        Bundle bundle = new Bundle();
        String content = GsonTool.toJson(result);
        putResultCode(bundle, 2000, 2, "assistant auth close");
        bundle.putString("queryResult", content);
        return bundle;
    }

    /**
     * Uses 16 for both codes, a value getSubBusinessCode never returns, so an unbound phone cannot
     * be mistaken for a closed sub-business.
     */
    public static Bundle buildUnbindPhoneBundle(String type) {
        OrderQueryResult result = new OrderQueryResult();
        QueryResult queryResult = new QueryResult();
        queryResult.setCode(16);
        queryResult.setMsg("assistant express business unbind phone");
        queryResult.setDataSource("com.vivo.assistant");
        setResultByType(type, result, queryResult);
        Bundle bundle = new Bundle();
        String content = GsonTool.toJson(result);
        putResultCode(bundle, 2000, 16, "assistant express business unbind phone");
        bundle.putString("queryResult", content);
        return bundle;
    }

    /**
     * A null or empty type returns -1 before the switch, which matters because switching on a null
     * String throws NullPointerException. Types that setResultByType does handle, such as
     * queryPark and queryBindStatus, also map to -1 here.
     */
    public static int getSubBusinessCode(String type) {
        int code = -1;
        if (TextUtils.isEmpty(type)) {
            return code;
        }
        switch (type) {
            case "queryFlight":
                return 11;
            case "queryTrain":
                return 12;
            case "queryHotel":
                return 13;
            case "queryFilm":
                return 14;
            case "queryExpress":
                return 15;
            case "queryTaxi":
                return 17;
            default:
                return -1;
        }
    }

    /**
     * A null bundle is skipped silently; otherwise these three keys form the outer status read
     * alongside queryResult.
     */
    public static void putResultCode(Bundle bundle, int code, int subCode, String msg) {
        if (bundle != null) {
            bundle.putInt("code", code);
            bundle.putInt("subCode", subCode);
            bundle.putString("errorMsg", msg);
        }
    }

    /**
     * The reason goes into both the inner message and errorMsg, and -1 serves as the inner code,
     * the outer code and the subCode alike.
     */
    public static Bundle buildErrorBundle(String type, String reason) {
        OrderQueryResult result = new OrderQueryResult();
        QueryResult queryResult = new QueryResult();
        queryResult.setCode(-1);
        queryResult.setMsg(reason);
        queryResult.setDataSource("com.vivo.assistant");
        setResultByType(type, result, queryResult);
        Bundle bundle = new Bundle();
        String content = GsonTool.toJson(result);
        putResultCode(bundle, -1, -1, reason);
        bundle.putString("queryResult", content);
        return bundle;
    }

    /**
     * The inner code is 2, but the subCode is 2000, equal to the outer code.
     */
    public static Bundle buildAccessDeniedBundle(String type) {
        OrderQueryResult result = new OrderQueryResult();
        QueryResult queryResult = new QueryResult();
        queryResult.setCode(2);
        queryResult.setMsg("access permission deny");
        queryResult.setDataSource("com.vivo.assistant");
        setResultByType(type, result, queryResult);
        Bundle bundle = new Bundle();
        String content = GsonTool.toJson(result);
        putResultCode(bundle, 2000, 2000, "access permission deny");
        bundle.putString("queryResult", content);
        return bundle;
    }

    /**
     * This is the only builder that sets data. Type "queryBindStatus" with data
     * {"expressBindStatus":1}, for example, yields code 1000, subCode 0, and a queryResult whose
     * bindStatus slot holds code 0 and that data string.
     */
    public static Bundle buildSuccessBundle(String type, String data) {
        OrderQueryResult result = new OrderQueryResult();
        QueryResult queryResult = new QueryResult();
        queryResult.setCode(0);
        queryResult.setMsg("query success");
        queryResult.setDataSource("com.vivo.assistant");
        queryResult.setData(data);
        setResultByType(type, result, queryResult);
        Bundle bundle = new Bundle();
        String content = GsonTool.toJson(result);
        putResultCode(bundle, 1000, 0, "query success");
        bundle.putString("queryResult", content);
        return bundle;
    }

    /**
     * Each known type fills exactly one slot of result. A null or empty type, a null result, or an
     * unknown type leaves result untouched, so no slot is set.
     */
    public static void setResultByType(String type, OrderQueryResult result, QueryResult queryResult) {
        if (!TextUtils.isEmpty(type) && result != null) {
            switch (type) {
                case "queryBindStatus":
                    result.setBindStatus(queryResult);
                    return;
                case "queryFlight":
                    result.setFlightDatas(queryResult);
                    return;
                case "queryTrain":
                    result.setTrainDatas(queryResult);
                    return;
                case "queryExpress":
                    result.setExpressDatas(queryResult);
                    return;
                case "queryHotel":
                    result.setHotelDatas(queryResult);
                    return;
                case "queryFilm":
                    result.setFilmDatas(queryResult);
                    return;
                case "queryPark":
                    result.setParkDatas(queryResult);
                    return;
                case "queryTaxi":
                    result.setTaxiDatas(queryResult);
                    return;
                default:
                    return;
            }
        }
    }
}
