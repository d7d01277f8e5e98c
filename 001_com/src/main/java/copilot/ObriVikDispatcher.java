/*
 * Queues ObriVik events and delivers them one at a time to every UI client whose location flags
 * match, using synchronous VIPC requests. dispatch adds an event under the queue lock and calls
 * startDispatching, which posts this object once as a CPU task. run then peeks at the head and
 * passes it to distributeConcurrent. That method posts one IO task per client through dispatchToUi
 * and waits on a latch, and only then is the event removed. Responses go to handleResponse for
 * logging and error reports, while the running and workerPosted flags together keep at most one
 * worker alive across a stop and a restart.
 */
package copilot;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.UserManager;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.R;
import com.vivo.assistant.datachannel.obrivik.api.IObriVikDispatch;
import com.vivo.assistant.datachannel.obrivik.api.IObriVikEventQueue;
import com.vivo.assistant.datachannel.obrivik.api.ISuperXUIManager;
import com.vivo.assistant.datachannel.obrivik.bean.ObriVikEvent;
import com.vivo.assistant.datachannel.obrivik.bean.SuperXUI;
import com.vivo.vipc.databus.request.Request;
import com.vivo.vipc.databus.request.Response;

import app.agreement.ErrorBuryingPoint;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ObriVikDispatcher implements IObriVikDispatch, Runnable {

    public final String logTag = "ObriVikDispatcher";
    //vipc请求超时时间
    public final long timeoutMillis = 3000L;
    public final int maxConcurrent = 5;

    /**
     * The worker loop reads this without a lock, while startDispatching and stop write it, so
     * volatile makes a stop visible to the loop on its next check.
     */
    public volatile boolean running;
    /**
     * True from posting the worker until its loop has ended, so a restart right after stop does
     * not post a second worker next to one still finishing. Guarded by this.
     */
    public boolean workerPosted;
    public IObriVikEventQueue eventQueue;
    /**
     * Sent as the target list of every VIPC request built in dispatchToUi.
     */
    public ArrayList<String> whiteList;
    public ISuperXUIManager uiManager;


    /**
     * Each dispatcher owns its own event queue; the supplied UI manager decides which clients
     * receive each event.
     */
    public ObriVikDispatcher(ISuperXUIManager manager) {
        eventQueue = new ObriVikEventQueue();
        running = false;
        whiteList = new ArrayList<>();
        uiManager = manager;

    }

    @Override
    public void addWhiteList(String schema) {
        // Null or empty schemas are ignored and a schema already present is not added again, so
        // removeWhiteList only ever has one occurrence to drop.
        if (!TextUtils.isEmpty(schema) && !whiteList.contains(schema)) {
            whiteList.add(schema);
        }
    }

    @Override
    public void removeWhiteList(String schema) {
        if (!TextUtils.isEmpty(schema) && whiteList.contains(schema)) {
            whiteList.remove(schema);
        }
    }

    /**
     * Code 0 only logs the returned string at debug level; every other code is logged and reported
     * under the same category with the schema, event and response. Code -6 is reported as a
     * timeout, code -1 under the uninstall string, and any other code, such as -3, falls to
     * default.
     */
    public final void handleResponse(Response response, SuperXUI uiClient, ObriVikEvent content) {
        switch (response.getCode()) {
            case -6:
                //超时
                String timeOutError = "schema=" + uiClient.getSchema() + ",content=" + content + ",response=" + response;
                JoviLog.info(logTag, "dealResult TIME_OUT --msg: " + timeOutError);
                ErrorBuryingPoint.reportError("obrivik", "vipc_timeout",
                        "client", timeOutError);
                break;
            case -1:
                //UNKNOW_TARGET_APP
                String unknowError = "schema=" + uiClient.getSchema() + ",content=" + content + ",response=" + response;
                JoviLog.info(logTag, "dealResult UNKNOW_TARGET_APP --msg: " + unknowError);
                ErrorBuryingPoint.reportError("obrivik",
                        ResourceUtils.getString(R.string.notranslate_module_app_uninstall), "client",
                        unknowError);
                break;
            case 0:
                String data = response.getStringData();
                JoviLog.debug(logTag, "dealResult success schema: " + uiClient.getSchema() + "--obriVikEvent: " + content + "--result: " + data);
                break;
            default:
                String otherError = "schema=" + uiClient.getSchema() + ",content=" + content + ",response=" + response;
                ErrorBuryingPoint.reportError("obrivik",
                        ResourceUtils.getString(R.string.notranslate_other_exception), "client",
                        otherError);
                JoviLog.debug(logTag, "dealResult error " + otherError);
                break;
        }
    }

    /**
     * The add runs under the same queue lock the worker holds while removing, so an add and a
     * remove never interleave. The returned value comes from ObriVikEventQueue.add, which always
     * returns true, and startDispatching does nothing once running is true.
     */
    @Override
    public boolean dispatch(@NonNull ObriVikEvent obriVikEvent) {
        eventQueue.lockAll();
        boolean result = eventQueue.add(obriVikEvent);
        eventQueue.unLockAll();
        startDispatching();
        return result;
    }

    /**
     * Returns true only when every matched client counted the latch down within 5 seconds. A
     * client counts down from the request listener when a request is sent, or directly in
     * dispatchToUi when it is skipped. An empty client list starts the latch at zero, so the
     * result is true at once, while an event whose action is neither -1 nor 0 and that is not a
     * life-service event sends nothing, so the wait runs the full 5 seconds and returns false.
     */
    public final boolean distributeConcurrent(@NonNull ObriVikEvent obriVikEvent) {
        List<SuperXUI> uiList = uiManager.getDispatchUIList(obriVikEvent.getLocation());
        JoviLog.debug(logTag, "distributeConcurrent obriVikEvent=" + obriVikEvent + ", uiListSize=" + uiList.size());
        //需要保证UI端都执行完成后才能执行下个event的投递
        CountDownLatch countDownLatch = new CountDownLatch(uiList.size());
        for (SuperXUI uiClient : uiList) {
                dispatchToUi(obriVikEvent, countDownLatch, uiClient);
        }
        //countDownLatch最多等待5秒，如果超过5秒继续往下执行
        try {
            countDownLatch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            JoviLog.error(logTag, "distributeConcurrent exception : " + e);
        }
        // The event is removed by run whatever this returns.
        return countDownLatch.getCount() == 0;
    }



    /* 检查判断指定的应用程序进程是否已运行 */
    public boolean isAppRunning( String appProcessName) {
        // Compares each running process name exactly to the given name. A null or empty process
        // list, or any exception from the lookup, gives false.
        try {
            //获取activity信息
            ActivityManager am = (ActivityManager) SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            //获取当前运行的进程列表信息
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            if (processInfoList == null || processInfoList.isEmpty()) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                if (info == null) {
                    continue;
                }
                if (TextUtils.equals(info.processName, appProcessName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            JoviLog.error(logTag,"isAppRunning exception "+e.getMessage());
        }

        return false;
    }
    /**
     * A missing UserManager counts as locked.
     */
    public final boolean isUserUnlocked(){
        UserManager userManager = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getSystemService(UserManager.class);
        return userManager != null && userManager.isUserUnlocked();
    }

    /**
     * Posts the request to an IO thread only when the user is unlocked or, while locked, when a
     * process with the client's package name is running. A skipped client counts the latch down at
     * once, so distributeConcurrent does not wait for it.
     */
    public final void dispatchToUi(ObriVikEvent obriVikEvent, CountDownLatch countDownLatch, SuperXUI uiClient) {
        boolean isUserUnlock = isUserUnlocked();
        JoviLog.info(logTag, "request isUserUnlocked=" + isUserUnlock + ", pkgName=" + uiClient.getPackageName());
        boolean appRunning = false;
        // The process check only matters while locked, because an unlocked user is sent to in any
        // case.
        if (!isUserUnlock){
            appRunning = isAppRunning(uiClient.getPackageName());
        }
        if(isUserUnlock||appRunning){
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                // Stays null when neither branch sends a request, and handleResponse is then
                // skipped.
                Response response = null;
                int action = obriVikEvent.getAction();
                boolean isLifeService = obriVikEvent.isLifeService();
                JoviLog.info(logTag, "request whiteList=" + whiteList.size() + ", action=" + action + ", isLifeService=" + isLifeService + ",obriVikEvent =" + obriVikEvent + ",targetApp=" + uiClient.getPackageName());
                // isLifeService is checked first, so a life-service event goes as JSON even when
                // its action is 0. Only non-life-service events with action 0 reach the Bundle
                // branch.
                if (action == -1 || isLifeService) {
                    String reqData = GsonTool.toJson(obriVikEvent);
                    // syncCall().await blocks this IO thread for up to timeoutMillis; the
                    // listener, not the await, is what counts the latch down.
                    response =Request
                            .create(uiClient.getPackageName(),
                                    uiClient.getSchema())
                            .setTargets(whiteList)
                            .setStringBody(reqData)
                            .setListener(status-> countDownLatch.countDown())
                            .syncCall()
                            .await(timeoutMillis);
                } else if (action == 0) {
                    // Fields are copied one key at a time and the param travels as a Parcelable
                    // under "data", so the receiver reads each key on its own.
                    Bundle bundle = new Bundle();
                    bundle.putString("schema", "obriVikJovi");
                    bundle.putInt("version", obriVikEvent.getVersion());
                    bundle.putLong("timestamp", obriVikEvent.getTimestamp());
                    bundle.putInt("action", obriVikEvent.getAction());
                    bundle.putInt("location", obriVikEvent.getLocation());
                    bundle.putBoolean("isInitiative", obriVikEvent.isInitiative());
                    bundle.putParcelable("data", obriVikEvent.getParam());
                    response = Request
                            .create(uiClient.getPackageName(),
                                    uiClient.getSchema())
                            .setTargets(whiteList)
                            .setBundle(bundle)
                            .setListener(status-> countDownLatch.countDown())
                            .syncCall()
                            .await(timeoutMillis);
                    // For an ObriVik param, the transfer callback gets the location bits this
                    // client handles, from getDispatchLocation, together with the response, which
                    // may carry an error code. Any throwable along the call chain, including a
                    // null link, is logged, and the response is still handled below.
                    if (obriVikEvent.getParam() instanceof ObriVik) {
                        try {
                            ObriVik obriVik = ((ObriVik) obriVikEvent.getParam());
                            obriVik.getvCoreNtVTO().getITransferCallback()
                                    .onResult(uiManager.getDispatchLocation(uiClient,obriVikEvent.getLocation()), response);
                        } catch (Throwable t) {
                            JoviLog.error(logTag, "request exception: " + t.getMessage());
                        }
                    }
                }
                if (response != null) {
                    handleResponse(response, uiClient, obriVikEvent);
                }

            }
        });
    }else{
            JoviLog.info(logTag, "current is locked and isAppRunning "+uiClient.getPackageName()+" false");
            countDownLatch.countDown();//表示已经执行完成了。
        }
    }

    /**
     * Synchronized on this, the same monitor run takes at its end, so checking workerPosted and
     * the worker's decision to exit cannot overlap.
     */
    public final synchronized void startDispatching() {
        // Only the first call posts the worker; later calls return while running stays true. A
        // worker that has not left its loop since stop simply goes on.
        if (running) {
            return;
        }
        running = true;
        // workerPosted stays true until the old worker has left its loop, so a new worker is
        // posted only after the old one is fully done.
        if (!workerPosted) {
            workerPosted = true;
            SdkServiceRegistry.getService(IThread.class).postCpuTask(this);
        }
    }

    @Override
    public void run() {
        // peek blocks on the queue monitor while the queue is empty. A null return, after a notify
        // from clear or an interrupt, just loops back to check running.
        while (running) {
            ObriVikEvent obriVikEvent = eventQueue.peek();
            if (obriVikEvent == null) {
                continue;
            }
            // The event stays at the head while it is delivered, so later dispatches queue behind
            // it. It is removed after the wait whether or not every client answered.
            boolean distribute = distributeConcurrent(obriVikEvent);
            eventQueue.lockAll();
            eventQueue.remove(obriVikEvent);
            eventQueue.unLockAll();
            JoviLog.debug(logTag, "distribute " + distribute+"--"+obriVikEvent);

        }
        synchronized (this) {
            // A restart that came after the loop check found this worker still posted, so the
            // worker is posted again instead of a new one.
            if (running) {
                SdkServiceRegistry.getService(IThread.class).postCpuTask(this);
            } else {
                // Cleared only here and under the monitor, so startDispatching posts a fresh
                // worker only once this one has left.
                workerPosted = false;
            }
        }
    }

    @Override
    public boolean stop() {
        // running is cleared before the queue is emptied. The notify in clear then wakes a worker
        // blocked in peek, which sees running false and leaves. Requests already handed to IO
        // threads carry on.
        running = false;
        eventQueue.lockAll();
        eventQueue.clear();
        eventQueue.unLockAll();
        return true;
    }
}
