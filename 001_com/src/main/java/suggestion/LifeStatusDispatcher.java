/*
 * Handles "lifeCycle" calls. dispatch checks the list, posts reportLifeCycle to an IO thread, asks
 * the recommendation service to register, and returns success without waiting for the report. The
 * background task picks the first item whose life status is 2, takes its host package and screen
 * data, and has CombWdChecker combine them with the whole list into exposure JSON. That JSON
 * becomes a "rec-widget-display" request handed to sendToRecService. Any missing piece ends the
 * task with only a log line.
 */
package suggestion;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.api.IMethodDispatcher;
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper;
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper;
import com.vivo.assistant.recservice.suggestion.CombWdService;
import com.vivo.assistant.recservice.suggestion.data.MethodRequestData;
import com.vivo.assistant.recservice.suggestion.data.MethodResponseData;
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker;
import com.vivo.vipc.databus.request.Response;

import java.util.List;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 生命周期（lifeCycle）调度器
 */
public class LifeStatusDispatcher implements IMethodDispatcher {
    @Override
    public String  getAction() {
        return "lifeCycle";
    }

    @Override
    public Response dispatch(@NotNull String pkg, @NotNull Context context, List<MethodRequestData> dataList){
        // A null or empty list returns code -3 and skips both the report and the registration
        // attempt.
        if (dataList==null||dataList.isEmpty()){
            JoviLog.warn("SugLifeStatusDispatcher","requestData bean is empty!");
            return Response.obtainData(GsonTool.toJson(new MethodResponseData(-3, "widgetDataList is null!")));
        }
        reportLifeCycle(context,dataList,pkg);
        // Runs on the calling thread, so it may happen before or after the posted report task.
        CombWdService.getInstance(context).tryRegisterRecService();
        return Response.obtainData("lifeCycle report success!");
    }


    /**
     * 上报区间策略，屏数据/生命周期
     */
    public final void reportLifeCycle(final Context context, final List<MethodRequestData> dataList, final String hostPkg){
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the task because reportLifeCycle is public and can be
                // called directly with any list.
                if (dataList==null||dataList.isEmpty()){
                  return;
                }
                JoviLog.debug("SugLifeStatusDispatcher","lifeCycleToAie size is:"+dataList.size());
                MethodRequestData resumeData=null;
                boolean findResume=false;
                String finHostPkg="";
                // Keeps only the first non-null item with life status 2, since findResume blocks
                // later matches; e.g. statuses 1, 2, 2 select the item at index 1.
                for (int i = 0; i < dataList.size(); i++) {
                    MethodRequestData methodRequestData = dataList.get(i);
                    if (methodRequestData!=null){
                        JoviLog.debug("SugLifeStatusDispatcher","request method is:"+methodRequestData.getMethod());
                        if (2==methodRequestData.getLifeStatus()&&!findResume){
                            finHostPkg=methodRequestData.getHostPkg();
                            findResume=true;
                            resumeData=methodRequestData;
                        }
                    }
                }
                // The chosen item must also carry a non-empty host package, otherwise nothing is
                // reported.
                if (resumeData==null||TextUtils.isEmpty(finHostPkg)){
                    JoviLog.warn("SugLifeStatusDispatcher","not find resume status ,so not need report to AIE!");
                    return;
                }
                String firstScreenData = resumeData.getScreenData();
                JoviLog.debug("SugLifeStatusDispatcher","firstScreenData is:"+firstScreenData);

                if (TextUtils.isEmpty(firstScreenData)){
                    JoviLog.debug("SugLifeStatusDispatcher","lifeCycleToAie screenData is empty");
                    return;
                }
                try {
                    // The full list is passed along with the chosen item; an empty result stops
                    // the task.
                    String sugExposureDataJson = CombWdChecker.fillSugExposureCombData(finHostPkg, firstScreenData, resumeData,dataList);
                    if (TextUtils.isEmpty(sugExposureDataJson)){
                        JoviLog.debug("SugLifeStatusDispatcher","lifeCycleToAie resumeData is null");
                        return;
                    }
                    RecRequestWrapper recRequest = IntentionKitHelper.createAssistantRequest("rec-widget-display", new JSONObject(sugExposureDataJson), null, null);
                    sendToRecService(context, recRequest);
                } catch (Exception e) {
                    JoviLog.error("SugLifeStatusDispatcher","lifeCycleToAie:"+e.getMessage());
                }

            }
        });
    }

    /**
     * 转发推荐服务
     */
    public final void sendToRecService(Context context, RecRequestWrapper recRequest) {
        CombWdService.getInstance(context).feedbackRecServiceList(recRequest);
    }

}
