/*
 * Turns copilot adds and deletes into ObriVikEvents, after updating CopilotPool first. enqueue
 * adds each event under the queue's write lock, then starts the worker loop if it is not already
 * running. run peeks at the head event and hands it to distributeConcurrent, which posts
 * sendRequest on an IO thread and waits on a latch. Only after that wait is the event removed, so
 * each event leaves the queue after its send completes or times out. dealResult classifies the
 * response code and reports failures. control answers queries with the pool's entries that carry
 * no vCoreNtVTO.
 */
package copilot;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.R;
import com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter;
import com.vivo.assistant.datachannel.obrivik.api.IControl;
import com.vivo.assistant.datachannel.obrivik.api.IObriVikEventQueue;
import com.vivo.assistant.datachannel.obrivik.api.IObriVikPool;
import com.vivo.assistant.datachannel.obrivik.api.ISuperXUIManager;
import com.vivo.assistant.datachannel.obrivik.bean.ObriVikEvent;
import com.vivo.assistant.datachannel.obrivik.bean.ObriVikResult;
import com.vivo.assistant.datachannel.obrivik.bean.SuperXUI;
import com.vivo.vipc.databus.request.Request;
import com.vivo.vipc.databus.request.Response;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.util3.Logger;
import app.agreement.ErrorBuryingPoint;
import app.service2.SdkServiceRegistry;
import app.resource.ResourceUtils;

/**
 * Adds ObriVik entries to the pool and queues matching events. One worker, posted as a CPU task,
 * sends the events to the "obriVikAiengine" UI client in queue order.
 */
public class CopilotControlCenter extends AbstractControlCenter implements ICopilotControlCenter, IControl, Runnable {
    /**
     * Shadows AbstractControlCenter.context but is set to the same Context in the constructor.
     */
    public Context context;
    public IObriVikEventQueue eventQueue = new ObriVikEventQueue();
    public IObriVikPool pool = new CopilotPool();
    /**
     * Set by startDistribute and read by run's loop on the worker thread; volatile makes the write
     * visible there.
     */
    public volatile boolean running = false;
    public final long timeoutMillis = 3000;
    public final int maxRetries = 5;
    public ISuperXUIManager uiManager;

    public CopilotControlCenter(Context context2, ISuperXUIManager iSuperXUIManager) {
        super(context2);
        this.context = context2;
        this.uiManager = iSuperXUIManager;
    }

    /**
     * The request body is parsed only as a format check. A null parse result returns error -1, and
     * the returned list does not depend on the request content.
     */
    @Override // com.vivo.assistant.datachannel.obrivik.api.IControl
    public Response control(String str) {
        Logger.d("CopilotControlCenter", "control jsonStr:" + str);
        if (((ObriVikEvent) GsonTool.fromJsonType(str, new TypeToken<ObriVikEvent<ObriVikEvent.RequestBean>>() {
        }.getType())) == null) {
            return Response.obtainError(-1, "format error");
        }
        ObriVikResult obtainOK = ObriVikResult.obtainOK();
        List<ObriVik> queryAll = this.pool.queryAll();
        Logger.d("CopilotControlCenter", "queryAll--list:" + Arrays.toString(queryAll.toArray()));
        ArrayList arrayList = new ArrayList();
        for (ObriVik obriVik : queryAll) {
            // Keeps non-null entries whose getvCoreNtVTO() is null; null entries and entries
            // carrying one are both dropped.
            if (!(obriVik == null || obriVik.getvCoreNtVTO() != null)) {
                arrayList.add(obriVik);
            }
        }
        obtainOK.setList(arrayList);
        return Response.obtainData(GsonTool.toJson(obtainOK));
    }

    /**
     * str2 is the business key used for the scene code, and strArr holds entry ids. Action -1
     * marks a delete. Pool entries with these ids are removed before the event is queued, so a
     * later control query no longer lists them.
     */
    @Override // com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter
    public boolean deleteCop(String str, String str2, String... strArr) {
        if (!VersionSupportUtils.isCopSupported(this.context)) {
            Logger.w("CopilotControlCenter", "copilot deleteCop don't support cop");
            return false;
        } else if (strArr == null) {
            return false;
        } else {
            ObriVikEvent obriVikEvent = new ObriVikEvent();
            obriVikEvent.setAction(-1);
            obriVikEvent.setTimestamp(getTimeStamp());
            obriVikEvent.setParam(new ObriVikEvent.DeleteBean(strArr));
            obriVikEvent.setLocation(getSceneCode(str2));
            obriVikEvent.setLifeService(true);
            this.pool.remove(strArr);
            Logger.d("CopilotControlCenter", "copilot delete--ids=" + Arrays.toString(strArr) + ", obriVikEvent=" + obriVikEvent);
            return enqueue(obriVikEvent);
        }
    }

    private long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * The entry is stamped with package name, timestamp and priority, then added to the pool. An
     * action 0, version 1 event carrying the entry is then queued. Entry and event share one
     * timestamp.
     */
    @Override // com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter
    public boolean notifyCop(ObriVik obriVik) {
        if (!VersionSupportUtils.isCopSupported(this.context)) {
            Logger.w("CopilotControlCenter", "notifyCop don't support cop");
            return false;
        } else if (obriVik == null) {
            Logger.e("CopilotControlCenter", "notifyCop--obriVik==null");
            return false;
        } else {
            obriVik.setPackageName("com.vivo.assistant");
            long timeStamp = getTimeStamp();
            obriVik.setTimeStamp(timeStamp);
            // Priority comes from the business key; for example, "FILM" gives 3 and "TRAIN" gives
            // 5.
            obriVik.setPriority(getPriority(obriVik.getBusinessKey()));
            this.pool.add(obriVik);
            ObriVikEvent obriVikEvent = new ObriVikEvent();
            obriVikEvent.setAction(0);
            obriVikEvent.setTimestamp(timeStamp);
            obriVikEvent.setParam(obriVik);
            obriVikEvent.setLocation(getSceneCode(obriVik.getBusinessKey()));
            obriVikEvent.setVersion(1);
            obriVikEvent.setLifeService(true);
            Logger.d("CopilotControlCenter", "copilot notify:enable--id=" + obriVik.getId() + ", obriVikEvent=" + obriVikEvent);
            return enqueue(obriVikEvent);
        }
    }

    /**
     * Returns the queue's add result, and startDistribute runs even when the add fails.
     */
    public final boolean enqueue(ObriVikEvent obriVikEvent) {
        this.eventQueue.lockAll();
        boolean add = this.eventQueue.add(obriVikEvent);
        this.eventQueue.unLockAll();
        startDistribute();
        return add;
    }

    /**
     * peek rather than poll keeps the event at the head while it is being sent. Events are
     * therefore sent one at a time, in queue order, and each is removed under the write lock only
     * after distributeConcurrent returns.
     */
    public void run() {
        while (this.running) {
            ObriVikEvent peek = this.eventQueue.peek();
            if (peek != null) {
                boolean distributeConcurrent = distributeConcurrent(peek);
                this.eventQueue.lockAll();
                this.eventQueue.remove(peek);
                this.eventQueue.unLockAll();
                Logger.d("CopilotControlCenter", "copilot distribute " + distributeConcurrent + "--" + peek);
            }
        }
    }

    /**
     * Posts the worker only when running is false, so later enqueues feed the loop that is already
     * running instead of starting another.
     */
    public final void startDistribute() {
        if (!this.running) {
            this.running = true;
            ((IThread) SdkServiceRegistry.getService(IThread.class)).postCpuTask(this);
        }
    }

    /**
     * Waits up to 5 seconds and returns true only if the request listener counted the latch down.
     * For example, no listener call within 5 seconds leaves the count at 1 and returns false. An
     * interrupt is logged and falls through to the same count check.
     */
    public final boolean distributeConcurrent(@NonNull final ObriVikEvent obriVikEvent) {
        Logger.d("CopilotControlCenter", "copilot distributeConcurrent obriVikEvent=" + obriVikEvent);
        final SuperXUI uIClient = this.uiManager.getUIClient("obriVikAiengine");
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // A new single-count latch is made for each event and handed to the IO task before the
        // wait begins.
        sendRequest(obriVikEvent, countDownLatch, uIClient);
        try {
            countDownLatch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Logger.e("CopilotControlCenter", "copilot distributeConcurrent exception : " + e);
        }
        if (countDownLatch.getCount() != 0) {
            return false;
        }
        return true;
    }

    public final void sendRequest(final ObriVikEvent obriVikEvent, final CountDownLatch countDownLatch, final SuperXUI superXUI) {
        ((IThread) SdkServiceRegistry.getService(IThread.class)).postIoTask(new Runnable() {

            public void run() {
                int action = obriVikEvent.getAction();
                String json2 = GsonTool.toJson(obriVikEvent);
                Logger.i("CopilotControlCenter", "copilot request action=" + action + ",content =" + json2);
                // The listener releases the latch. The IO thread separately waits up to 3000 ms
                // for the response, independent of the 5 second wait in distributeConcurrent.
                Response syncCall = Request.create(superXUI.getPackageName(), superXUI.getSchema()).setStringBody(json2).setListener(i -> {
                    Logger.d("CopilotControlCenter", "request onCallListener i:" + i);
                    countDownLatch.countDown();
                }).syncCall().awaitResponse(3000L);
                // A null response skips dealResult, so nothing is logged or reported for it.
                if (syncCall != null) {
                    CopilotControlCenter.this.dealResult(syncCall, superXUI, obriVikEvent);
                }
            }
        });
    }

    /**
     * Code -6 is reported as "vipc_timeout", -1 as the uninstalled-app error, and any other
     * non-zero code as the generic client error. Each report includes schema, event and response.
     * Code 0 is only logged with its string data.
     */
    public final void dealResult(Response response, SuperXUI superXUI, ObriVikEvent obriVikEvent) {
        int code = response.getCode();
        if (code != -6) {
            if (code != -1) {
                if (code != 0) {
                    String str = "schema=" + superXUI.getSchema() + ",content=" + obriVikEvent + ",response=" + response;
                    ErrorBuryingPoint.reportError("obrivik", ResourceUtils.getString(R.string.notranslate_other_exception), "client", str);
                    Logger.d("CopilotControlCenter", "copilot dealResult error " + str);
                    return;
                }
                String stringData = response.getStringData();
                Logger.d("CopilotControlCenter", "copilot dealResult success schema: " + superXUI.getSchema() + "--obriVikEvent: " + obriVikEvent + "--result: " + stringData);
                return;
            }
            String str2 = "schema=" + superXUI.getSchema() + ",content=" + obriVikEvent + ",response=" + response;
            Logger.i("CopilotControlCenter", "copilot dealResult UNKNOW_TARGET_APP --msg: " + str2);
            ErrorBuryingPoint.reportError("obrivik", ResourceUtils.getString(R.string.notranslate_module_app_uninstall), "client", str2);
            return;
        }
        String str3 = "schema=" + superXUI.getSchema() + ",content=" + obriVikEvent + ",response=" + response;
        Logger.i("CopilotControlCenter", "copilot dealResult TIME_OUT --msg: " + str3);
        ErrorBuryingPoint.reportError("obrivik", "vipc_timeout", "client", str3);
    }
}
