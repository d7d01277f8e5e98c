/*
 * Keeps one manager per process that receives a batch of car recommendation entries, fills each
 * entry on background IO tasks, and then pushes the batch to the car side as a Bundle through a
 * CarRecvServer. handleServices waits up to five seconds for all fills before it stores the batch
 * in mCarRecvServiceBean and calls dispatcher. transferCarServices turns the stored batch into the
 * response Bundle. getServiceFeedbackData reads the same stored batch to build feedback for one
 * service id. dismissServices clears the stored batch and dispatches again, so the receiver gets a
 * response without service entries.
 */
package com.vivo.assistant.recservice.car;

import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.recservice.car.scenes.CarFillCallback;
import com.vivo.vipc.databus.request.Response;

import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import zenleria.FfpmReporter;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CarRecvServiceManager {

    private static final String TAG = "CarRecvServiceManager";

    private Context mContext;
    private CarRecvServiceBean mCarRecvServiceBean;
    private CarRecvServer mServer;

    /**
     * volatile makes the instance built inside the synchronized block visible to threads that read
     * it in the unlocked first null check.
     */
    private volatile static CarRecvServiceManager sManager;

    private CarRecvServiceManager(Context context) {
        mContext = context;
        init();
    }

    /**
     * Only the first caller's context is kept; later calls return the existing instance and ignore
     * their context argument. Construction registers the server, so registration happens once per
     * process.
     */
    public static CarRecvServiceManager getInstance(Context context) {
        if (null == sManager) {
            synchronized (CarRecvServiceManager.class) {
                if (null == sManager) {
                    sManager = new CarRecvServiceManager(context);
                }
            }
        }

        return sManager;
    }

    private void init() {
        mServer = new CarRecvServer();
        mServer.register();
    }

    /**
     * The outer IO task keeps the caller from blocking on the latch wait. Each entry's fill runs
     * in its own IO task, so fills proceed in parallel.
     */
    public void handleServices(final CarRecvServiceBean carRecvServiceBean) {
        JoviLog.debug(TAG, "handleServices bean=" + carRecvServiceBean);
        final ArrayList<CarRecvServiceData> dataList = carRecvServiceBean.getDataList();

        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {

            @Override
            public void run() {
                if (null != dataList && dataList.size() > 0) {
                    // The latch needs one countdown per entry; with three entries, three
                    // countdowns from the empty-id, success or failure paths release the wait.
                    final CountDownLatch latch = new CountDownLatch(dataList.size());
                    for (final CarRecvServiceData bean : dataList) {
                        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                            @Override
                            public void run() {
                                // An entry with an empty uniqueId is never filled, but it still
                                // counts down, so the wait does not stall on it.
                                if (bean.getUniqueId().isEmpty()) {
                                    JoviLog.debug(TAG, "handleServices uniqueId is empty");
                                    latch.countDown();
                                } else {
                                    bean.fill(new CarFillCallback() {
                                        @Override
                                        public void callbackSuccess() {
                                            JoviLog.debug(TAG, "handleServices callbackSuccess");
                                            CarRecvReport.reportCarRecv(carRecvServiceBean.getRequestId(), getManagerContext(CarRecvServiceManager.this).getString(R.string.service_encapsulation),  getManagerContext(CarRecvServiceManager.this).getString(R.string.service_encapsulation_succ) + ": pid=" + Process.myPid() + ", uniqueId=" + bean.getUniqueId());
                                            latch.countDown();
                                        }

                                        @Override
                                        public void callbackFailure(String errorMsg) {
                                            JoviLog.error(TAG, "handleServices callbackFailure");
                                            latch.countDown();

                                            FfpmReporter.reportFfpmWithThreeExData("10004_67", 3, 0, "10004_67_2", "pid=" + Process.myPid(), "car fill failure bean:" + ((bean == null ? "empty bean" : bean.toString())), "fill errorMsg=" + errorMsg);
                                        }
                                    });
                                }
                            }
                        });
                    }

                    try {
                        // The result of await is ignored. If some fills have not called back
                        // within five seconds, the batch is dispatched with those entries as they
                        // stand.
                        latch.await(5, TimeUnit.SECONDS);
                    } catch (Exception e) {
                        JoviLog.error(TAG, "handleServices exception=" + e.getMessage());
                    }
                }
                // These calls run even when the list is null or empty, so an empty batch still
                // replaces the previous one and is pushed to the receiver.
                setServiceBean(CarRecvServiceManager.this, carRecvServiceBean);
                triggerDispatch(CarRecvServiceManager.this);
            }
        });
    }

    public static void setServiceBean(CarRecvServiceManager manager, CarRecvServiceBean bean) {
        manager.mCarRecvServiceBean = bean;
    }

    public static void triggerDispatch(CarRecvServiceManager manager) {
        manager.dispatcher();
    }

    /**
     * 车联网下发数据
     */
    private void dispatcher() {
        // With no stored batch, the Bundle carries only recv_car_code 0 and the report uses an
        // empty request id.
        Bundle services = transferCarServices();
        CarRecvServiceBean serviceBean = mCarRecvServiceBean;
        String requestId = serviceBean == null ? "" : serviceBean.getRequestId();
        CarRecvReport.reportCarRecv(requestId, ResourceUtils.getString(R.string.send_to_car), ResourceUtils.getString(R.string.send_to_car) + ": pid=" + Process.myPid() + ", services=" + services);
        JoviLog.error(TAG, "dispatcher services : " + services);
        // When mServer is null, the response is built and reported but not delivered.
        Response response = Response.obtainComplexResp(services);
        if (null != mServer) {
            mServer.notifyData(response);
        }
    }

    /**
     * The field is read once into a local variable, so the Bundle describes a single batch even if
     * dismissServices clears the field meanwhile. The recv_car_services list is left out when the
     * batch has no entries.
     */
    public Bundle transferCarServices() {
        Bundle responseBundle = new Bundle();
        responseBundle.putInt("recv_car_code", 0);
        CarRecvServiceBean serviceBean = mCarRecvServiceBean;
        if (null != serviceBean) {
            responseBundle.putString("recv_car_businessId", serviceBean.getBusinessId());
            responseBundle.putString("recv_car_requestId", serviceBean.getRequestId());
            ArrayList<CarRecvServiceData> dataList = serviceBean.getDataList();
            if (null != dataList && dataList.size() > 0) {
                ArrayList<Bundle> serviceDataList = new ArrayList<Bundle>();
                for (CarRecvServiceData bean : dataList) {
                    Bundle serviceBundle = new Bundle();
                    serviceBundle.putString("serviceType", bean.getServiceUIType());
                    // The serviceData value is null when the entry's UI type is empty or not one
                    // of the five types that getUIData recognises.
                    serviceBundle.putBundle("serviceData", getUIData(bean));
                    serviceDataList.add(serviceBundle);
                }
                responseBundle.putParcelableArrayList("recv_car_services", serviceDataList);
            }

            responseBundle.putBundle("recv_car_extra", serviceBean.getExtra());
        }

        return responseBundle;
    }

    /**
     * Uses code 1, where data pushes from transferCarServices use code 0.
     */
    public Bundle buildCmdRetBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("recv_car_code", 1);

        return bundle;
    }

    /**
     * Chooses the Bundle getter that matches the entry's UI type; for example, "TEMP_JSON" returns
     * getServiceJsonBundle().
     */
    private Bundle getUIData(CarRecvServiceData bean) {
        if (null == bean) {
            return null;
        }
        String serviceUIType = bean.getServiceUIType();
        if (TextUtils.isEmpty(serviceUIType)) {
            return null;
        }
        if (TextUtils.equals(serviceUIType, "TEMP_DATA")) {
            return bean.getServiceData();
        } else if (TextUtils.equals(serviceUIType, "TEMP_JSON")) {
            return bean.getServiceJsonBundle();
        } else if (TextUtils.equals(serviceUIType, "TEMP_VIEW")) {
            return bean.getServiceRvBundle();
        } else if (TextUtils.equals(serviceUIType, "TEMP_QUICK")) {
            return bean.getServiceQcBundle();
        } else if (TextUtils.equals(serviceUIType, "TEMP_NORMAL")) {
            return bean.getServiceTempBundle();
        } else {
            return null;
        }
    }

    /**
     * Returns data for the first entry whose serviceId matches, or null when there is no batch or
     * no match. If a put throws, the partly filled object is still returned.
     */
    private JSONObject getServiceFeedbackData(String serviceId) {
        CarRecvServiceBean serviceBean = mCarRecvServiceBean;
        if (null != serviceBean && null != serviceBean.getDataList()) {
            for (CarRecvServiceData data : serviceBean.getDataList()) {
                if (TextUtils.equals(serviceId, data.getServiceId())) {
                    JSONObject feedbackData = new JSONObject();
                    try {
                        feedbackData.put("packageName", data.getPackageName());
                        feedbackData.put("uniqueId", data.getUniqueId());
                        feedbackData.put("userId", data.getUserId());
                        feedbackData.put("title", data.getTitle());
                    } catch (Exception e) {
                        //ignore
                    }

                    return  feedbackData;
                }
            }
        }

        return null;
    }

    /**
     * TYPE_QUERY and any unknown type leave event null. The call is still made, possibly with null
     * feedback data as well.
     */
    public void feedback(int requestType, String serviceId) {
        JSONObject feedbackData = getServiceFeedbackData(serviceId);
        String event = null;
        switch (requestType) {
            case CarRequestParams.TYPE_DISPLAY:
                event = "rec-car-display";
                break;
            case CarRequestParams.TYPE_CLICK:
                event = "rec-car-click";
                break;
            case CarRequestParams.TYPE_LOSEINTEREST:
                event = "rec-car-loseInterest";
                break;
            case CarRequestParams.TYPE_REFRESH:
                event = "rec-car-dataRefresh";
                break;
            default:
                break;
        }

        CarRecvService.getInstance(mContext).feedback(event, feedbackData);
    }

    /**
     * The next dispatch finds no batch and sends a Bundle that holds only recv_car_code 0.
     */
    public void dismissServices() {
        mCarRecvServiceBean = null;

        dispatcher();
    }

    /**
     * A static accessor that lets the anonymous fill callback reach the manager's context.
     */
    public static Context getManagerContext(CarRecvServiceManager manager) {
        return manager.mContext;
    }
}
