/*
 * Keeps class alarms in step with course data donated by one outside timetable package. register
 * wires up a switch listener that cancels all alarms when the switch is off and reloads when it is
 * on, the broadcast receiver, and a package listener that cancels all alarms when that package is
 * removed. It then loads the data and subscribes to donation updates through the intention client.
 * initData prefers the JSON cached in the "COURSE" key-value store and queries the intention
 * service only when that cache is empty. Both paths end in handleSuperClassData, which flattens
 * nested content, course and class lists and hands the classes, with the data's action, to the
 * course alarm presenter.
 */
package app.superclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchStatusChanged;
import com.vivo.assistant.vcorentbus.superclass.ClassBean;
import com.vivo.assistant.vcorentbus.superclass.Content;
import com.vivo.assistant.vcorentbus.superclass.CourseInfo;
import com.vivo.assistant.vcorentbus.superclass.CourseNotifyData;
import com.vivo.intentionkit.action.rec.entity.RecRequest;
import com.vivo.intentionkit.action.rec.entity.RecResponse;

import app.service2.SdkServiceRegistry;

import app.agreement.ErrorBuryingPoint;

import app.recommend.IntentionClient;

import app.flight.store.KvStorageManager;

import app.task2.Task;

import app.log3.JoviLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuperClassManager {
    private static final String TAG = "SuperClassManager";
    private static final String AITK_PKG = "com.vivo.assistant";
    /**
     * The only source package whose donations are subscribed to and queried, and whose removal
     * cancels alarms.
     */
    private static final String pkgSuperClass = "com.xtuone.android.syllabus";

    public static volatile SuperClassManager instance = null;
    public Context context;
    public IntentionClient recClient;
    /**
     * Kept as a field so unregister can hand the same subscription request back to the client.
     */
    public RecRequest request;

    public SuperClassManager(Context c) {
        context = c.getApplicationContext();
        request = new RecRequest();
        recClient = IntentionClient.create(context);
    }

    /**
     * Double-checked locking on the volatile field: the first caller's context is used, and later
     * arguments are ignored.
     */
    public static SuperClassManager getInstance(Context c) {
        if (instance != null) {
            return instance;
        }
        synchronized (SuperClassManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new SuperClassManager(c);
        }
        return instance;
    }

    public void register() {
        JoviLog.debug(TAG, "register");
        registerSwitchListener();
        SuperClassBroadcast.getInstance(context).register();
        registerPackageListener();
        getInstance(context).initData();
        // Subscription runs after the first load, so alarms are built from cached or queried data
        // before pushed updates arrive.
        subscribeDonate();
    }

    public final void subscribeDonate() {
        long start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // The subscription key joins the intent id and the package with an underscore.
            String key = "010703070000" + "_" + pkgSuperClass;
            jsonArray.put(key);
            data.put("subscribeList", jsonArray);
        } catch (JSONException e) {
            // On a JSON failure the request is still sent with whatever data was built.
            JoviLog.error(TAG, "parse error:" + e.getMessage());
        }
        request.setBusinessId("rec-intention-donate-subscribe");
        request.setRequestTime(System.currentTimeMillis());
        request.setRequestPkg(AITK_PKG);
        request.setData(data);
        request.setExtra(new Bundle());
        request.setRetryLimit(3);
        request.setResponseMode(2);
        // Pushed results go to CourseReceiver; the three listeners below only log, and start lets
        // the completion listener report elapsed time.
        request.setResultReceiver(new CourseReceiver());
        recClient.register(request)
                .addOnSuccessListener(recResponse -> onCpRegisterSuccess(recResponse))
                .addOnFailureListener(e -> onCpRegisterFailure(e))
                .addOnCompleteListener(task -> onCpRegisterComplete(start, task));

    }

    public void unregister() {
        JoviLog.debug(TAG, "unRegist");
        recClient.query(request);
        SuperClassBroadcast.getInstance(context).unregister();
        // Removes the listener under the same TAG key that registerPackageListener added it with.
        PackageRecord.removePackageListener(TAG);
    }

    public void initData() {
        JoviLog.debug(TAG, "initData: load data");
        String superClass = KvStorageManager.getStore("COURSE").getString("super_class");
        JoviLog.debug(TAG, "superClass:" + superClass);
        // A null or empty cache falls back to the remote query; a non-empty cache is used without
        // refreshing.
        if (!TextUtils.isEmpty(superClass)) {
            handleSuperClassData(superClass);
        } else {
            queryDonate();
        }
    }

    public final void queryDonate() {
        JoviLog.debug(TAG, "queryDonate");
        JSONObject data = new JSONObject();
        String intentId = "010703070000";
        try {
            data.put("intentId", intentId);
            data.put("source", pkgSuperClass);
        } catch (JSONException e) {
            JoviLog.error(TAG, "parse error:" + e.getMessage());
        }
        Bundle recRequestExtra = new Bundle();
        recRequestExtra.putString("extra", "recRequestExtra");
        // A fresh local request, so the stored subscription request is left untouched by this
        // one-off query.
        RecRequest request = new RecRequest();
        request.setBusinessId("rec-intention-donate-query");
        request.setRequestTime(System.currentTimeMillis());
        request.setRequestPkg(AITK_PKG);
        request.setData(data);
        request.setExtra(recRequestExtra);
        request.setNeedRetry(true);
        request.setRetryLimit(3);
        recClient.recognize(request)
                .addOnSuccessListener(recResponse -> onRequestSuccess(recResponse))
                .addOnFailureListener(e -> onRequestFailure(e))
                .addOnCompleteListener(task -> onQueryDonateComplete(task));
    }

    public final void onQueryDonateComplete(Task<RecResponse> task) {
        // the result is only reported and handled on supported versions
        if (VersionSupportUtils.isVersionSupported(context, 54)) {
            RecResponse result = task.getResult();
            Exception exception = task.getException();
            // On supported versions the outcome is always reported through the error point,
            // including on success.
            String msg = "result=" + (result == null ? null : result.toJson()) + ", exception=" + exception;
            ErrorBuryingPoint.reportError("course", "queryDonate", "client", msg);
            // Parsing happens only when both the result and its data exist and the data's string
            // form is non-empty.
            if (result == null || result.getData() == null) return;
            JoviLog.info(TAG, "getdata: " + result.getData() + "  \n msg:" + msg);
            if (!TextUtils.isEmpty(result.getData().toString())) {
                handleSuperClassData(result.getData().toString());
            }
        }
    }

    public final void handleSuperClassData(String superClass) {
        JoviLog.debug(TAG, "superClass:" + superClass);
        // If the data does not parse or has no content list, the presenter is not called at all
        // and existing alarms stay.
        CourseNotifyData courseNotifyData = GsonTool.fromJson(superClass, CourseNotifyData.class);
        List<ClassBean> classBeans = new ArrayList();
        if (courseNotifyData != null && courseNotifyData.getContent() != null) {
            for (Content content : courseNotifyData.getContent()) {
                List<CourseInfo> courseInfoList = content.getCourseInfoList();
                if (!courseInfoList.isEmpty()) {
                    for (CourseInfo courseInfo : courseInfoList) {
                        List<ClassBean> classBeanList = courseInfo.getClassBeanList();
                        if (!classBeanList.isEmpty()) {
                            for (ClassBean classBean : classBeanList) {
                                // Null class entries are dropped. For example, two courses holding
                                // [a, null] and [b] give classBeans [a, b].
                                if (classBean != null) {
                                    classBeans.add(classBean);
                                }
                            }
                        }
                    }
                }
            }
            JoviLog.debug(TAG, "classBeans size:" + classBeans.size());
            // When content exists but holds no classes, an empty list is still forwarded along
            // with the action.
            CourseAlarmPresenter.getInstance(context).processCourseData(classBeans, courseNotifyData.getAction());
        }

    }

    public final void registerPackageListener() {
        // Registered under TAG so unregister can remove it by the same key.
        PackageRecord.addPackageListener(TAG,
                (action, packageName) -> {
                    onPackageRemoved(action, packageName);
                });
    }

    public void registerSwitchListener() {
        JoviLog.debug(TAG, "registerSuperClassSwitchStatusListen");
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).ObrivikSwitchChangedListener("obrivik_superclass_notification", new IObriVikSwitchStatusChanged() {
            @Override
            public void onChanged(boolean isOn) {
                JoviLog.debug(TAG, "superclass obriVik switch status = " + isOn);
                // Turning the switch off cancels every alarm; turning it on reruns initData, which
                // reads the cache or queries.
                if (!isOn) {
                    CourseAlarmPresenter.getInstance(getContext(SuperClassManager.this)).cancelAllAlarms();
                } else {
                    SuperClassManager.this.initData();
                }
            }
        });
    }

    public static void onRequestSuccess(RecResponse response) {
        JoviLog.info(TAG, "recRequest success result getdata=" + response.getData());
    }

    public static void onRequestFailure(Exception e) {
        JoviLog.info(TAG, "recRequest failure exc=" + e);
    }

    public static void onCpRegisterSuccess(RecResponse recResponse) {
        JoviLog.info(TAG, "recCpRegister failure exc=" + ("recCpRegister success result=" + recResponse.toJson()));
    }

    public static void onCpRegisterFailure(Exception e) {
        JoviLog.info(TAG, "recCpRegister failure exc=" + e);
    }

    public static void onCpRegisterComplete(long startTime, Task<RecResponse> task) {
        RecResponse result = task.getResult();
        Exception exception = task.getException();
        // Cost is the time elapsed since subscribeDonate started. For example, a start at 1000 and
        // completion at 1250 gives cost=250mills.
        String msg = "recCpRegister cost=" + (System.currentTimeMillis() - startTime) + "mills, recCpRegister complete result=" + (result == null ? null : result.toJson()) + ", extra=" + (result == null ? null : result.getExtra()) + ", exception=" + exception;
        JoviLog.info(TAG, "recCpRegister failure exc=" + (msg));
    }

    public static void onPackageRemoved(String action, String packageName) {
        // Only the package-removed action for the timetable package cancels alarms; other packages
        // and actions are ignored.
        if (pkgSuperClass.equals(packageName) && Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            JoviLog.debug(TAG, "packageName：" + packageName);
            CourseAlarmPresenter.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).cancelAllAlarms();
        }
    }

    /**
     * Lets the anonymous switch listener reach the outer instance's context.
     */
    public static Context getContext(SuperClassManager s) {
        return s.context;
    }
}
