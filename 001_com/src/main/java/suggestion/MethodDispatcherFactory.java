/*
 * Turns a widget host's remote method call into a Response. dispatchRequest validates the caller's
 * arguments and package, parses the JSON payload into a list of MethodRequestData, and hands that
 * list to the IMethodDispatcher chosen for callMethod. getDispatcher keeps one dispatcher per
 * callMethod string in a shared synchronized map, building it through createDispatcher on first
 * use and reusing it afterwards, so any state a dispatcher holds lives as long as its map entry.
 * Every rejection is a MethodResponseData with code -3, serialized by GsonTool into the Response.
 */
package suggestion;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.api.IMethodDispatcher;
import com.vivo.assistant.recservice.suggestion.data.MethodRequestData;
import com.vivo.assistant.recservice.suggestion.data.MethodResponseData;
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker;
import com.vivo.vipc.databus.request.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log3.JoviLog;

import org.jetbrains.annotations.NotNull;

public class MethodDispatcherFactory {
    private static final String TAG = "MethodDispatcherFactory";
    /**
     * Keys are the raw callMethod strings, so an unrecognised name still gets its own cached
     * entry. Collections.synchronizedMap locks on the map object itself, which is what lets
     * getDispatcher's synchronized block coordinate with these map calls.
     */
    public static final Map<String, IMethodDispatcher> dispatcherCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * 创建分发器
     */
    public static IMethodDispatcher createDispatcher(String actionType) {
        JoviLog.debug(TAG, "createDispatcher actionType" + actionType);
        // A String switch throws NullPointerException for null, so callers must pass a non-null
        // actionType; dispatchRequest already rejects an empty callMethod before reaching here.
        switch (actionType) {
            case "commonRequest":
                //普通请求
                return new CommonRequestDispatcher();
            case "lifeCycle":
                //生命周期
                return new LifeStatusDispatcher();
            case "onReport":
                //上报业务数据
                return new ReportSugDispatcher();
            // Unknown action types fall back to a report dispatcher instead of failing, so the
            // call is still answered with the reporting behaviour.
            default:
                JoviLog.debug(TAG, "not support this action");
                return new ReportSugDispatcher();
        }
    }

    /**
     * 数据下发入口
     * 如果请求参数有问题直接数据拒绝接收
     */
    public static Response dispatchRequest(Context context, String callMethod, String requestPkg, String requestDataJson) {
        // A null context or any empty string stops the call before the package check or JSON
        // parsing.
        if ((context == null) || TextUtils.isEmpty(callMethod)
                || TextUtils.isEmpty(requestPkg) || TextUtils.isEmpty(requestDataJson)) {
            JoviLog.verbose(TAG, "dispatchRequestData request input is null");
            MethodResponseData popResponse = new MethodResponseData(-3, "input Params is null!");
            return Response.obtainData(GsonTool.toJson(popResponse));
        }
        // The requester package must pass CombWdChecker's allow rule; otherwise nothing is parsed
        // or dispatched.
        if (!CombWdChecker.isAllow22SugWidgetRequestPkg(requestPkg)) {
            JoviLog.verbose(TAG, "requestPkg is not allow!");
            MethodResponseData popResponse = new MethodResponseData(-3, "requestPkg is not valid!");
            return Response.obtainData(GsonTool.toJson(popResponse));
        }
        // The anonymous TypeToken subclass keeps the element type MethodRequestData at runtime, so
        // Gson builds typed beans rather than generic maps.
        List<MethodRequestData> requestDataList = (List<MethodRequestData>) GsonTool.fromJsonType(requestDataJson, new TypeToken<ArrayList<MethodRequestData>>() {
        }.getType());
        // An empty JSON array parses to an empty list and is rejected here just like a null parse
        // result.
        if (requestDataList == null || requestDataList.isEmpty()) {
            JoviLog.verbose(TAG, "dispatchRequestData requestDataList is null");
            MethodResponseData popResponse = new MethodResponseData(-3, "requestList is null!");
            return Response.obtainData(GsonTool.toJson(popResponse));
        }
        return getDispatcher(callMethod).dispatch(requestPkg, context, requestDataList);
    }

    /**
     * 获得特定的methodDispatcher
     *
     * @param callMethod 大卡请求方法
     * @return 多态的方法调用接口
     */
    public static IMethodDispatcher getDispatcher(@NotNull String callMethod) {
        // Double-checked lookup: the unlocked get serves the common cached case, and the second
        // get inside the lock stops two threads that both missed from each creating and caching a
        // separate dispatcher for the same callMethod.
        IMethodDispatcher dispatcher = dispatcherCache.get(callMethod);
        if (dispatcher == null) {
            synchronized (dispatcherCache) {
                dispatcher = dispatcherCache.get(callMethod);
                if (dispatcher == null) {
                    JoviLog.debug(TAG, "dispatcher is null ,createDispatcher ");
                    dispatcher = createDispatcher(callMethod);
                    cacheDispatcher(callMethod, dispatcher);
                }
            }
        } else {
            JoviLog.debug(TAG, "IMethodDispatcher is not null,acton is:" + dispatcher.getAction());
        }
        return dispatcher;
    }

    /**
     * 缓存分发器
     *
     * @param callMethod 大卡请求方法
     * @param dispatcher 多态的方法调用接口
     */
    public static void cacheDispatcher(String callMethod, IMethodDispatcher dispatcher) {
        // Overwrites any existing entry, so calling this directly replaces the instance
        // getDispatcher would reuse, together with whatever state that instance held.
        dispatcherCache.put(callMethod, dispatcher);
    }

}
