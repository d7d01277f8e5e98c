/*
 * Handles "commonRequest" calls from widget hosts by routing the first request item, by its method
 * name, to either a data refresh or an app-reduce flow. Refresh posts an IO task that forwards the
 * host package and request id to the recommendation service. Reduce checks and normalises the host
 * package, parses the removed item and the screen state from JSON, and sends a lose-interest
 * request through the engine dispatcher. It then resets the app's stored preference and notifies
 * switch-state listeners. Input errors come back as JSON MethodResponseData with a negative code,
 * while unsupported methods get an error response.
 */
package suggestion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.entity.RequestDTO;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.api.IMethodDispatcher;
import com.vivo.assistant.corewidget.strategy.DispatcherFactory;
import com.vivo.assistant.corewidget.strategy.AieDispatcherStrategy;
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper;
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper;
import com.vivo.assistant.datachannel.switchstate.SwitchStateController;
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport;
import com.vivo.assistant.recservice.suggestion.CombWdService;
import com.vivo.assistant.recservice.suggestion.data.MethodRequestData;
import com.vivo.assistant.recservice.suggestion.data.MethodResponseData;
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker;
import com.vivo.assistant.vcorewdsdk.entity.ItemInfo;
import com.vivo.assistant.vcorewdsdk.entity.RequestData;
import com.vivo.vipc.databus.request.Response;

import app.calendar2.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.log3.JoviLog;

import app.agreement.DataReporter;
import app.service2.SdkServiceRegistry;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用请求方法(commonRequest)调度器
 */
public class CommonRequestDispatcher  implements IMethodDispatcher {
    @Override
    public String  getAction() {
        return "commonRequest";
    }

    @Override
    public Response dispatch(@NotNull String pkg,@NotNull Context context,List<MethodRequestData> dataList){
        Response response=null;
        // A null or empty list returns code -3 as data, not as an error response.
        if (dataList==null||dataList.isEmpty()){
            JoviLog.warn("SugCommonRequestDispatcher","requestData bean is empty!");
            return Response.obtainData(GsonTool.toJson(new MethodResponseData(-3, "widgetDataList is null!")));
        }
        // Only the first item is examined; any further items in the list are ignored.
        Iterator<MethodRequestData> iterator = dataList.iterator();
        if (iterator.hasNext()){
          MethodRequestData data=iterator.next();
          String method = data.getMethod();
            JoviLog.debug("SugCommonRequestDispatcher","SugCommonRequestDispatcher dispatch :"+pkg+",method is:"+method);
          switch (method){
              case "onReduceApp":
                  response=onReduceApp(context,pkg,data);
                  break;
              case "onDataRefresh":
                  response=onDataRefresh(context,pkg,data);
                  break;
              default:
                  JoviLog.warn("SugCommonRequestDispatcher","not support current method");
                  response=Response.obtainError("not support current method");
                  break;
          }
        }
        // The fallback text covers the case where a handler returned null.
        return response!=null?response:Response.obtainData("commonRequest success!");
    }

    /**
     * An empty request id gets code -1. Otherwise success returns at once, before the posted IO
     * task builds the "rec-widget-dataRefresh" request, so a JSON failure inside the task is only
     * logged and never reaches the caller.
     */
    public static Response onDataRefresh(Context context, String pkg, MethodRequestData data) {
        String requestId = data.getRequestId();
        if (TextUtils.isEmpty(requestId)){
            JoviLog.debug("SugCommonRequestDispatcher", "onDataRefresh requestId is null");
            return Response.obtainData(GsonTool.toJson(new MethodResponseData(-1,"requestId is null!")));
        }
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("hostPackage", data.getHostPkg());
                    jsonObject.put("requestId", requestId);
                    RecRequestWrapper recRequest = IntentionKitHelper.createAssistantRequest("rec-widget-dataRefresh", jsonObject, null, null);
                    JoviLog.debug("SugCommonRequestDispatcher", "onDataRefresh recRequest:"+recRequest);
                    CombWdService.getInstance(context).feedbackRecServiceList(recRequest);
                } catch (JSONException e) {
                    JoviLog.error("SugCommonRequestDispatcher","onReduceService e:"+e.getMessage());
                }
            }
        });

        // The report is sent on the calling thread right after posting, whether or not the IO task
        // has run yet.
        MitaVoReport.reportLvRequestDispatcher(5, "rec-widget-dataRefresh",pkg,"",requestId,"0",0);
        return Response.obtainData("onDataRefresh success");
    }

    /**
     * 主流程：减少卡片
     */
    public static Response onReduceApp(Context context, String pkg, MethodRequestData data) {
        String hostPkg=data.getHostPkg();
        // The host package is checked before it is normalised. Any allowed host other than the
        // launcher is then treated as mirafen.
        if (!CombWdChecker.isAllowReqPkg(hostPkg)){
            return Response.obtainData(GsonTool.toJson(new MethodResponseData(-1,"hostPkg is not valid!")));
        }
        hostPkg = TextUtils.equals(hostPkg, "com.evmerel.launcher2") ? "com.evmerel.launcher2" : "com.vivo.mirafen";
        JoviLog.debug("SugCommonRequestDispatcher", "onReduceApp pkg:"+pkg+",hostPkg is:"+hostPkg);
        // launcherPos is 2 for the launcher host and 1 for every other allowed host, and it is
        // read only by the position reports.
        int launcherPos=TextUtils.equals(hostPkg, "com.evmerel.launcher2") ? 2 : 1;
        String extra = data.getExtra();
        String screenData = data.getScreenData();
        JoviLog.debug("SugCommonRequestDispatcher","reduceData " + extra + "\nscreenData " + screenData);
        // Both extra and screenData must be non-empty; otherwise a position report is sent and
        // code -1 is returned without building a request.
        if (extra == null || extra.isEmpty() || screenData == null || screenData.isEmpty()) {
            DataReporter.reportWidgetPosition(context, 1, launcherPos, "reduce app data is null or screen data is null", "", 0);
            return Response.obtainData(GsonTool.toJson(new MethodResponseData(-1,"reduce app data is null or screen data is null!")));
        }
        // Declared outside the try so the catch's failure report can name the item's unique id
        // once parsing got that far; it stays empty if parsing extra failed.
        String reduceAppPackage="";
        try {
            ItemInfo item = GsonTool.fromJson(extra, ItemInfo.class);
            reduceAppPackage=item.getUniqueId();
            List<ItemInfo> reduceList = new ArrayList<>();
            reduceList.add(item);
            // The parsed screen state becomes the request payload, with its block list replaced by
            // the single item being reduced.
            RequestData requestData = GsonTool.fromJson(screenData, RequestData.class);
            requestData.setBlockList(reduceList);
            JoviLog.debug("SugCommonRequestDispatcher", "reduceList " + GsonTool.toJson(reduceList));
            HashMap<String,String> reqExtra = new HashMap<>();
            // The extra carries the host package exactly as received, while the request package
            // set below is the normalised value.
            reqExtra.put("hostPkg",data.getHostPkg());
            RequestDTO requestDTO = new RequestDTO.Builder<>().setServiceId(2)
                    .setAction("content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_LOSE_INTEREST")
                    .setRequestPkg(hostPkg)
                    .setSchema("biz_assistant_ipc_schema")
                    .setRequestTime(System.currentTimeMillis())
                    .setExtra(GsonTool.toJson(reqExtra))
                    .setData(requestData)
                    .build();
            // A fresh random id is set after build, and this is the id the debug log reports.
            requestDTO.setRequestId(RequestDTO.randomId(context));
            JoviLog.debug("SugCommonRequestDispatcher", "onReduceApp pkg:"+pkg+",begin request requestId:"+ requestDTO.getRequestId());
            RecRequestWrapper wrapper=DispatcherFactory.Companion.getDispatcher(pkg).createRecRequest(requestDTO);
            // A null wrapper sends nothing and skips the preference reset, yet the method still
            // returns success.
            if (wrapper!=null){
                // The cast expects an AieDispatcherStrategy from this lookup; any other type
                // throws ClassCastException, which the catch below turns into a failure report.
                AieDispatcherStrategy strategy = (AieDispatcherStrategy) DispatcherFactory.Companion.getDispatcher("com.vivo.aiengine");
                Bundle bundle = new Bundle();
                bundle.putString("requestReason","3");
                wrapper.setExtra(bundle);
                strategy.dispatchNewChannelOS5(context,wrapper,null,pkg,"",false);
                // The preference reset is keyed by the item's package name, which may differ from
                // the unique id used in the failure report.
                String key = item.getPackageName();
                PrefsUtils.putValue(key, 0);
                SwitchStateController.notifyAppSuggestionChange(context, key, 0, 2, 8);
            }

        } catch (Exception e) {
            // Failures are reported and logged, but the caller still receives the success response
            // below.
            DataReporter.reportWidgetPosition(context, 1, launcherPos, e.getMessage(),reduceAppPackage, -1);
            JoviLog.error("SugCommonRequestDispatcher", "onReduceApp e:" + e.getMessage());
        }
        return Response.obtainData("onReduceApp success");
    }



}
