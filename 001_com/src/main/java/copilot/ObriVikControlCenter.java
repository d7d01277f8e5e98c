/*
 * Collects cards from three sources (in-process notify calls, SyleTiaVTO pushes through
 * sendSyleTia, and JSON requests through control), keeps them in a pool, and sends each add or
 * delete to a dispatcher built around the UI manager. The constructor wires these parts and
 * registers a listener on the "obrivik_notification_selector" switch. Turning that switch off
 * calls disable, which stops the dispatcher, clears the pool and drops the process observer.
 * Turning it on registers the observer again. Most entry points refuse work while the switch is
 * off, but deletes from sendSyleTia and direct delete calls are not gated. The process observer
 * removes all data of two listed packages when their main process dies, subject to a throttle.
 */
package copilot;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.baseapp.obrivik.IObriVikDelete;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.observer.ProcessChangeRegister;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.notification.newsuperx.scene.TaxiSceneTransfer;
import com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchStatusChanged;
import com.vivo.assistant.datachannel.obrivik.ObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.api.IControl;
import com.vivo.assistant.datachannel.obrivik.api.IControlWrapper;
import com.vivo.assistant.datachannel.obrivik.api.IObriVikDispatch;
import com.vivo.assistant.datachannel.obrivik.api.IObriVikPool;
import com.vivo.assistant.datachannel.obrivik.api.ISuperXUIManager;
import com.vivo.assistant.datachannel.obrivik.bean.ObriVikEvent;
import com.vivo.assistant.datachannel.obrivik.bean.ObriVikResult;
import com.vivo.assistant.vcorentsdk.entity.SyleTiaVTO;
import com.vivo.vipc.databus.request.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.util3.Logger;

import data.TrainSuperUtils;

import app.syletia.SyleTiaServer;

import vcore.server.SyleTiaSwitchServer;

import health.HealthHelper;

import app.flight.store.KvStorageManager;

import app.mitavo.MitaVoHolder;

import app.service2.SdkServiceRegistry;

import throttle.RequestThrottle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 超级元控制中心
 *
 */
public class ObriVikControlCenter extends AbstractControlCenter implements IObriVikControlCenter,
        IObriVikSwitchControl, IControl, IControlWrapper, ICopilotControlCenter {

    private static final String TAG = "ObriVikControlCenter";

    /**
     * Backs every switch query and the enable check used by control, notify and sendSyleTia.
     */
    public IObriVikSwitchControl switchControl;

    public SyleTiaServer syleTiaServer;

    /**
     * Volatile because getInstance reads it outside the lock in its double-checked creation.
     */
    public static volatile ObriVikControlCenter instance;

    public Context context;
    public IObriVikPool pool;
    public IObriVikDispatch dispatcher;
    public ISuperXUIManager uiManager;
    /**
     * Fallback handler for control actions other than -1 and 1. It stays null until setIControl is
     * called, and control answers "error action" until then.
     */
    public IControl iControl;
    /**
     * Receives requests with schema "obriVikAiengine" and every Cop call (notifyCop, deleteCop)
     * unchanged.
     */
    public CopilotControlCenter copilotCenter;
    public JoviRequestHandler obriVikServer;
    public SyleTiaSwitchServer stateNotifier;
    /**
     * Filled by initWhiteList and read only by getLocation. The dispatcher's own white list,
     * changed by configWhiteList, is separate.
     */
    public List<String> whiteList = new ArrayList<>();
    public HealthHelper taxiControl;
    /**
     * Keyed by the business key that resolveBusinessKey derives from ids. Registering a second
     * listener under the same key replaces the first.
     */
    public Map<String, IObriVikDelete> deleteListeners = new ConcurrentHashMap<>(8);

    public ProcessChangeRegister.ProcessChangeInterface processObserver = new ProcessChangeRegister.ProcessChangeInterface() {
        @Override
        public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities,
                                                  String packageName) {

        }

        @Override
        public void onProcessDied(int pid, int uid, String packageName, String processName) {

            String logPrefix = "mProcessObserver ";
            Logger.debug(TAG, logPrefix + "pid=" + pid + ", uid=" + uid + ", packageName=" + packageName + ", processName=" + processName);

            // The uid's name is a fallback for when the callback gives an empty package name. The
            // method returns early when both names are empty.
            PackageManager pm = context.getPackageManager();
            String name = pm.getNameForUid(uid);
            Logger.debug(TAG, logPrefix + "name=" + name);
            if (TextUtils.isEmpty(packageName) && TextUtils.isEmpty(name)) {
                return;
            }
            String pkg = packageName;
            if (TextUtils.isEmpty(pkg)) {
                pkg = name;
            }
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            // Only a process whose name equals its package name is handled, so the death of a
            // secondary process with another name deletes nothing.
            if (!TextUtils.equals(pkg, processName)) {
                return;
            }
            switch (pkg) {
                case "com.vivo.easyshare":
                case "com.android.bbksoundrecorder":
                    // When RequestThrottle reports this package as too soon, the deleteAll is
                    // skipped, so repeated deaths do not flood the dispatcher with deletes.
                    boolean tooSoon = RequestThrottle.isTooSoon(pkg);
                    if (tooSoon) {
                        Logger.info(TAG, logPrefix + "frequency too high packageName: " + pkg);
                        return;
                    }
                    Logger.info(TAG, logPrefix + "deleteAll packageName: " + pkg);
                    // Both handled packages are in whiteList and are not the widget package, so
                    // getLocation gives them location 273.
                    deleteAll(pkg);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * One event object is reused by every notify call and overwritten field by field. The other
     * paths build a fresh event each time.
     */
    public ObriVikEvent<ObriVik> notifyEvent = new ObriVikEvent<>();

    /**
     * The context is used only by the call that creates the instance. Later calls ignore their
     * argument.
     */
    public static ObriVikControlCenter getInstance(Context context) {
        if (instance == null) {
            synchronized (ObriVikControlCenter.class) {
                if (instance == null) {
                    instance = new ObriVikControlCenter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Order matters: switchControl must exist before registerSwitchListener, uiManager before the
     * dispatcher and copilotCenter that take it, and the dispatcher before configWhiteList, which
     * calls into it. SyleTiaServer is handed this before obriVikServer, stateNotifier and
     * taxiControl are assigned.
     */
    public ObriVikControlCenter(Context context) {
        super(context);
        this.context = context;
        // The stores are initialised before any component that might read them is created.
        KvStorageManager.init(this.context);
        MitaVoHolder.init(this.context);
        switchControl = new ObriVikSwitchControl(this.context);
        registerSwitchListener();
        pool = new ObriVikPool();
        uiManager = new SuperXUIManager();
        dispatcher = new ObriVikDispatcher(uiManager);
        copilotCenter = new CopilotControlCenter(this.context, uiManager);
        initWhiteList();

        registerSyleTiaServer();

        obriVikServer = new JoviRequestHandler(this);
        boolean register = obriVikServer.register();
        Logger.debug(TAG, "obriVikServer register=" + register);

        stateNotifier = new SyleTiaSwitchServer();
        stateNotifier.register();

        taxiControl = new HealthHelper(this, this.context);
        // isHealthSupportWL chooses op 1, which adds "com.vivo.health" to the dispatcher white
        // list, or op 2, which removes it. configWhiteList needs the dispatcher to exist already.
        int op = taxiControl.isHealthSupportWL() ? 1 : 2;
        configWhiteList(op, "com.vivo.health");
        taxiControl.registerPackageListener();

        // The observer is registered at startup whether or not the switch is on.
        initAppObserver();
    }

    private void initAppObserver() {
        registerAppObserver();
    }

    /**
     * Wall-clock milliseconds. Through getTimeStamp this stamps delete events and the items from
     * notify and sendSyleTia.
     */
    public static long currentTime() {

        return System.currentTimeMillis();
    }

    /**
     * Exceptions are logged and swallowed, so disable still stops the dispatcher and clears the
     * pool when unregistering fails.
     */
    public final void unregisterAppObserver() {
        try {
            Logger.debug(TAG, "unregisterAppObserver");
            ProcessChangeRegister.getInstance(context).unregisterProcessChange(processObserver);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "unregisterAppObserver", e);
        }
    }

    /**
     * Off runs disable. On only registers the process observer again and puts nothing back in the
     * pool.
     */
    public final void registerSwitchListener() {

        switchControl.ObrivikSwitchChangedListener("obrivik_notification_selector", new IObriVikSwitchStatusChanged() {
            @Override
            public void onChanged(boolean isOpen) {

                if (!isOpen) {
                    disable();
                } else {
                    initAppObserver();
                }

            }

        });
    }

    @Override
    public void ObrivikSwitchChangedListener(String SwitchName, IObriVikSwitchStatusChanged listener) {
        switchControl.ObrivikSwitchChangedListener(SwitchName, listener);
    }

    @Override
    public void ObrivikSwitchChangedUnListen(IObriVikSwitchStatusChanged listener) {
        switchControl.ObrivikSwitchChangedUnListen(listener);
    }

    /**
     * Routes on parseAction's result: -1 deletes, 1 queries, and anything else goes to iControl.
     * For example, {"action":1,"schema":"obriVikSuperPowerSave"} returns the TAXI and BAIDU_TAXI
     * entries, while text that is not JSON gives Integer.MAX_VALUE and goes to the fallback.
     */
    @Override
    public Response control(String jsonObjString) {
        if (!isObriVikEnabled()) {
            return errorResponse(-1, "The obriVik is disable");
        }
        int action = parseAction(jsonObjString);
        Logger.debug(TAG, "process:action=" + action + ", jsonStr=" + jsonObjString + "===>" + this);
        if (action == -1) {
            ObriVikEvent<ObriVikEvent.DeleteBean> deleteEvent = (ObriVikEvent) GsonTool
                    .fromJsonType(jsonObjString, new TypeToken<ObriVikEvent<ObriVikEvent.DeleteBean>>() {
                    }.getType());
            if (deleteEvent == null || deleteEvent.getParam() == null) {
                return errorResponse(-1, "format error");
            }
            Logger.debug(TAG, "control:delete"+ deleteEvent.getParam().toString());
            // A null literal cannot match the int overload, so this calls the String type overload
            // and does the train broadcast.
            delete(deleteEvent.getParam().getDeletePkg(), null, deleteEvent.getParam().getDeleteIds());
            // Listeners are told only after the pool removal and the dispatch, and only for ids
            // whose text contains a known business key.
            notifyDeleteListeners(deleteEvent.getParam().getDeleteIds());
            return okResponse();
        }
        if (action == 1) {
            ObriVikEvent<ObriVikEvent.RequestBean> obriVikEvent = (ObriVikEvent) GsonTool.fromJsonType(jsonObjString, new TypeToken<ObriVikEvent<ObriVikEvent.RequestBean>>() {
            }.getType());
            if (obriVikEvent == null) {
                return errorResponse(-1, "format error");
            }
            // uiManager.enable decides per schema whether another query is allowed. A refusal
            // returns code -3.
            if (!uiManager.enable(obriVikEvent.getSchema())) {
                Logger.error(TAG, "queryAll--schema:" + obriVikEvent.getSchema());
                return errorResponse(-3, "The number of queries has exceeded the limit schema=" + obriVikEvent.getSchema());
            }
            if (TextUtils.equals(obriVikEvent.getSchema(), "obriVikAiengine")) {
                // The raw JSON goes to the copilot center and the pool is not read.
                return copilotCenter.control(jsonObjString);
            }
            ObriVikResult result = ObriVikResult.obtainOK();
            final List rejectList;
            if (TextUtils.equals(obriVikEvent.getSchema(), "obriVikSuperPowerSave")) {// 过滤超级省电数据
                // The power-save reply merges both taxi keys and skips the VTO split, so entries
                // with a VTO stay in the reply here.
                List<ObriVik> normalList = pool.queryDatasByKey("TAXI");
                List<ObriVik> secondNormalList = pool.queryDatasByKey("BAIDU_TAXI");
                if (secondNormalList != null && !secondNormalList.isEmpty()) {
                    normalList.addAll(secondNormalList);
                }
                Logger.debug(TAG, "list'size:" + normalList.size());
                result.setList(normalList);
            } else {
                List<ObriVik> list = pool.queryAll();
                Logger.debug(TAG, "queryAll--list:" + Arrays.toString(list.toArray()));
                // When TaxiSceneTransfer reports route value 2, entries under the TAXI key are
                // removed from the general reply.
                if (TaxiSceneTransfer.getInstance().getDidiRoute() == 2) {
                    list.removeAll(pool.queryDatasByKey("TAXI"));
                    Logger.debug(TAG, "queryAll--list, after filter:" + Arrays.toString(list.toArray()));
                }

                final List<ObriVik> normalList = new ArrayList<>();
                rejectList = new ArrayList<>();
                // Null entries are dropped. Entries carrying a SyleTiaVTO are left out of the
                // reply and are instead dispatched again as events on a CPU task.
                for (ObriVik data : list) {
                    if (data == null) {
                        continue;
                    }
                    SyleTiaVTO vtoData = data.getvCoreNtVTO();
                    if (vtoData == null) {
                        normalList.add(data);
                    } else {
                        rejectList.add(data);
                    }
                }
                result.setList(normalList);

                // 带VCoreNtVTO的数据在CPU线程中另行分发
                SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                    @Override
                    public void run() {
                        if (rejectList.size() > 0) {
                            dispatchOtherData(rejectList);
                        }
                    }
                });
            }
            return toResponse(result);
        }
        if (iControl != null) {
            Response response = iControl.control(jsonObjString);
            // A successful fallback response is replaced by a plain OK, and a failed one is passed
            // back as it is.
            return response.isSuccess() ? okResponse() : response;
        }
        return errorResponse(-1, "error action");
    }

    @Override
    public boolean isSwitchOn(String SwitchName) {
        return switchControl.isSwitchOn(SwitchName);
    }

    /**
     * Removes the ids from the pool and then dispatches a delete with the caller's locations. A
     * null id array returns false and leaves the pool untouched. The result is the dispatcher's.
     */
    @Override
    public boolean delete(String pkg, final int locations, String... id) {
        if (id == null) {
            return false;
        }
        Logger.debug(TAG, "delete--ids" + Arrays.toString(id));
        ObriVikEvent<ObriVikEvent.DeleteBean> obriVikEvent = new ObriVikEvent<>();
        obriVikEvent.setAction(-1);
        obriVikEvent.setTimestamp(getTimeStamp());
        obriVikEvent.setParam(new ObriVikEvent.DeleteBean(id));
        obriVikEvent.setLocation(locations);
        pool.remove(id);

        Logger.debug(TAG, "delete--ids=" + Arrays.toString(id) + ", locations=" + locations + ", obriVikEvent=" + obriVikEvent);

        return dispatcher.dispatch(obriVikEvent);
    }

    /**
     * An empty or null name returns false. Otherwise the location comes from getLocation and the
     * delete bean carries the package name instead of ids.
     */
    @Override
    public boolean deleteAll(String packageName) {

        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        ObriVikEvent<ObriVikEvent.DeleteBean> obriVikEvent = new ObriVikEvent<>();
        obriVikEvent.setAction(-1);
        obriVikEvent.setTimestamp(getTimeStamp());
        ObriVikEvent.DeleteBean deleteBean = new ObriVikEvent.DeleteBean();
        deleteBean.setDeletePkg(packageName);
        obriVikEvent.setParam(deleteBean);

        obriVikEvent.setLocation(getLocation(packageName));
        // 向pool移除数据
        pool.remove(packageName);
        Logger.debug(TAG, "deleteAll--packageName=" + packageName + ", obriVikEvent=" + obriVikEvent);

        // 向前端派发删除消息
        return dispatcher.dispatch(obriVikEvent);
    }

    @Override
    public boolean deleteCop(String pkg, String sceneCode, String... id) {
        return copilotCenter.deleteCop(pkg, sceneCode, id);
    }

    /**
     * Like the int overload, except that the location comes from getSceneCode(type) and a train
     * delete broadcast is sent with the ids before dispatching.
     */
    @Override
    public boolean delete(String pkg, String type, String... id) {
        if (id == null) {
            return false;
        }
        ObriVikEvent<ObriVikEvent.DeleteBean> obriVikEvent = new ObriVikEvent<>();
        obriVikEvent.setAction(-1);
        obriVikEvent.setTimestamp(getTimeStamp());
        obriVikEvent.setParam(new ObriVikEvent.DeleteBean(id));
        obriVikEvent.setLocation(getSceneCode(type));
        pool.remove(id);
        Logger.debug(TAG, "delete--ids=" + Arrays.toString(id) + ", obriVikEvent=" + obriVikEvent);
        TrainSuperUtils.sendDeleteTrainBroadcast(id);
        return dispatcher.dispatch(obriVikEvent);
    }

    @Override
    public boolean dispatch(String switchName, boolean on) {
        return switchControl.dispatch(switchName, on);
    }

    @Override
    public long getTimeStamp() {
        return currentTime();
    }

    /**
     * Op 1 adds and op 2 removes. Any other value is logged and ignored.
     */
    public void configWhiteList(int op, @NonNull String packageName) {
        // 移除或添加白名单
        Logger.debug(TAG, "configWhiteList op=" + op + ", packageName=" + packageName);
        switch (op) {
            case 1:
                dispatcher.addWhiteList(packageName);
                break;
            case 2:
                dispatcher.removeWhiteList(packageName);
                break;
            default:
                break;
        }
    }

    /**
     * Each non-null item becomes an add event (action 0, version 2, not initiative, not a life
     * service) that keeps the item's own timestamp. The items are not added to the pool again.
     */
    public final void dispatchOtherData(List<ObriVik> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        for (ObriVik item : data) {
            if (item == null) {
                continue;
            }
            ObriVikEvent<ObriVik> obriVikEvent = new ObriVikEvent<>();
            obriVikEvent.setAction(0);
            obriVikEvent.setTimestamp(item.getTimeStamp());
            obriVikEvent.setInitiative(false);
            obriVikEvent.setParam(item);
            SyleTiaVTO vcoreVTO = item.getvCoreNtVTO();
            if (vcoreVTO != null) {
                obriVikEvent.setLocation(vcoreVTO.getLocations());
            }
            obriVikEvent.setVersion(2);
            obriVikEvent.setLifeService(false);
            Logger.debug(TAG, "dispatchOtherData--id:" + item.getId() + ", obriVikEvent=" + obriVikEvent);
            dispatcher.dispatch(obriVikEvent);
        }
    }

    /**
     * Each matching id calls its listener with the whole id array. For ids "x_FLIGHT_1" and
     * "y_FLIGHT_2", the FLIGHT listener is called twice, each time with both ids.
     */
    public final void notifyDeleteListeners(String... id) {
        if (id == null) {
            return;
        }
        for (String item : id) {
            String key = resolveBusinessKey(item);
            IObriVikDelete listener = deleteListeners.get(key);
            if (listener != null) {
                listener.obriVikDelete(id);
            }
        }
    }

    public final boolean isObriVikEnabled() {
        return switchControl.isSwitchOn("obrivik_notification_selector");
    }

    /**
     * This is a substring match with BAIDU_WC tested first, so an id containing both markers
     * resolves to BAIDU_WC. Any other id maps to "".
     */
    public final String resolveBusinessKey(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        if (id.contains("BAIDU_WC")) {
            return "BAIDU_WC";
        } else if (id.contains("FLIGHT")) {
            return "FLIGHT";
        }
        return "";
    }

    /**
     * 解析jsonObjString的动作类型
     *
     * @return 如果解析为空或者没有动作,则为最大值
     */
    public final int parseAction(String jsonObjString) {
        // Both a parse failure and a missing or non-integer "action" end at Integer.MAX_VALUE,
        // which control sends to the fallback handler.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonObjString);
        } catch (JSONException e) {
            Logger.error(TAG, e.getMessage());
        }
        if (jsonObject == null) {
            return Integer.MAX_VALUE;
        }
        try {
            return jsonObject.getInt("action");
        } catch (JSONException e) {
            Logger.error(TAG, e.getMessage());
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean notify(ObriVik obriVik) {
        if (obriVik == null) {
            Logger.error(TAG, "notify--obriVik==null");
            return false;
        }
        if (!isObriVikEnabled()) {
            Logger.error(TAG, "notify:enable=false");
            return false;
        }
        obriVik.setPackageName("com.vivo.assistant");
        long timestamp = getTimeStamp();
        obriVik.setTimeStamp(timestamp);
        // 记录数据优先级并且将数据加入到池子中
        obriVik.setPriority(this.getPriority(obriVik.getBusinessKey()));
        pool.add(obriVik);
        notifyEvent.setAction(0);
        notifyEvent.setTimestamp(timestamp);
        notifyEvent.setParam(obriVik);
        notifyEvent.setLocation(getSceneCode(obriVik.getBusinessKey()));
        notifyEvent.setVersion(1);
        notifyEvent.setLifeService(true);
        Logger.debug(TAG, "notify:enable--id=" + obriVik.getId() + ", obriVikEvent=" + notifyEvent);
        return dispatcher.dispatch(notifyEvent);
    }

    @Override
    public boolean notifyCop(ObriVik obriVik) {
        return copilotCenter.notifyCop(obriVik);
    }

    @Override
    public void notifySwitchState(String switchKey, boolean state) {
        stateNotifier.dispatchSwitchState(switchKey, state);
    }

    /**
     * A package on whiteList gets 4369 if it is the widget package named in the ternary and 273
     * otherwise. Every other package, null included, gets 17895697.
     */
    public final int getLocation(String packageName) {
        if (isWhiteListed(packageName)) {
            return TextUtils.equals(packageName, "com.vivo.healthwidget") ?
                    4369 : 273;
        }
        return 17895697;

    }

    @Override
    public void onObrivikDeleteListener(String businessKey, IObriVikDelete listener) {
        // A null key or listener would make ConcurrentHashMap throw.
        deleteListeners.put(businessKey, listener);
    }

    /**
     * Called from the constructor. Calling it again would add duplicate entries, which contains
     * ignores.
     */
    public final void initWhiteList() {
        whiteList.add("com.vivo.easyshare");
        whiteList.add("com.vivo.gamecube");
        whiteList.add("com.android.bbksoundrecorder");

    }

    public boolean isWhiteListed(String packageName) {
        return whiteList.contains(packageName);
    }

    public final Response toResponse(ObriVikResult result) {
        return Response.obtainData(GsonTool.toJson(result));
    }

    /**
     * 获取id
     *
     * @param pkg 包名
     * @return 字符串id
     */
    @Override
    public String randomId(String pkg) {
        // For example, pkg "a" gives "a^_^" followed by a random UUID. A null pkg gives the text
        // "null" as the prefix.
        return pkg + "^_^" + UUID.randomUUID();
    }

    public final Response errorResponse(int code, String message) {
        ObriVikResult result = ObriVikResult.obtainError(code, message);
        return toResponse(result);
    }

    @Override
    public void setIControl(IControl iControl) {
        this.iControl = iControl;
    }

    /**
     * superX的应用退出
     */
    public void disable() {
        // The pool is cleared after the dispatcher stops. The switch listener stays registered, so
        // turning the switch back on still reaches registerSwitchListener's callback.
        unregisterAppObserver();
        dispatcher.stop();
        pool.clear();
    }

    public final Response okResponse() {
        ObriVikResult result = ObriVikResult.obtainOK();
        return toResponse(result);
    }

    @Override
    public void ObrivikSwitchChangedUnListen(String SwitchName) {
        switchControl.ObrivikSwitchChangedUnListen(SwitchName);
    }

    /**
     * 注册监听应用是否退出
     */
    public final void registerAppObserver() {
        try {
            Logger.debug(TAG, "registerAppObserver");
            // Called from the constructor and again on each switch-on. Exceptions are logged and
            // swallowed.
            ProcessChangeRegister.getInstance(context).registerProcessChange(processObserver);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "registerAppObserver", e);
        }
    }

    @Override
    public void unObrivikDeleteListener(String key) {
        deleteListeners.remove(key);
    }

    /**
     * 开启VCoreNtServer
     * */
    public final void registerSyleTiaServer() {
        // The registration result is only logged, so construction goes on if it fails.
        syleTiaServer = new SyleTiaServer(this);
        boolean isRegister = syleTiaServer.register();
        Logger.info(TAG,"SyleTiaServer regResult="+isRegister);

    }

    /**
     * 接收VCore发来的VCoreNtVTO，删除或加入池中并分发
     * */
    public boolean sendSyleTia(String packageName, SyleTiaVTO syleTiaVTO) {
        if (syleTiaVTO == null) {
            Logger.error(TAG, "sendCoreNt--bean==null");
            return false;
        }
        Logger.debug(TAG, "sendCoreNt bean=" + syleTiaVTO);
        // Action 1 is a delete and is handled even while ObriVik is switched off. Locations 0 means
        // none was given, so the location is taken from the business key's scene code.
        if (syleTiaVTO.getAction() == 1) {
            // With locations 0, the String overload also sends the train broadcast.
            String id = syleTiaVTO.getId();
            int locations = syleTiaVTO.getLocations();
            if (locations == 0) {
                String key = syleTiaVTO.getBusinessKey();
                return delete(packageName, key, id);
            } else {
                return delete(packageName, locations, id);
            }
        }
        if (!isObriVikEnabled()) {
            Logger.error(TAG, "sendCoreNt:enable=false");
            return false;
        }
        // The item keeps the VTO's own priority instead of getPriority and is not persistent.
        // Because it carries the VTO, control's query later leaves it out of the reply and
        // dispatches it again through dispatchOtherData.
        ObriVik obriVik = new ObriVik();
        obriVik.setBusinessKey(syleTiaVTO.getBusinessKey());
        obriVik.setId(syleTiaVTO.getId());
        obriVik.setTimeStamp(getTimeStamp());
        obriVik.setvCoreNtVTO(syleTiaVTO);
        obriVik.setPersistent(false);
        obriVik.setPriority(syleTiaVTO.getPriority());
        obriVik.setPackageName(packageName);
        pool.add(obriVik);
        ObriVikEvent<ObriVik> obriVikEvent = new ObriVikEvent<>();
        obriVikEvent.setAction(0);
        obriVikEvent.setTimestamp(obriVik.getTimeStamp());
        obriVikEvent.setParam(obriVik);
        // The location is taken from the VTO as it is, so locations 0 reaches the dispatcher
        // unchanged.
        obriVikEvent.setLocation(syleTiaVTO.getLocations());
        obriVikEvent.setVersion(2);
        obriVikEvent.setLifeService(false);
        Logger.debug(TAG, "sendCoreNt:enable--id=" + obriVik.getId() + ", obriVikEvent=" + obriVikEvent);
        return dispatcher.dispatch(obriVikEvent);
    }
}
