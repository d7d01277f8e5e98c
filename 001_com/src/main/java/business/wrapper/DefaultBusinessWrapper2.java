/*
 * Provides the base for all business wrappers. It combines the data repository, view mapper, SDK
 * and listener roles and passes data work to dataProcessor and view building to viewGenerator.
 * Callbacks become Messages posted to a handler running on a HandlerThread that each wrapper
 * starts. The handler codes used here are: 4 for connection events (arg1 1 for connected, 2 for
 * disconnected, 3 for died), 5 for a data string, 1004 for views, 1005 for exceptions (the scene
 * in arg1) and 1006 for reports. The constructor builds the processor, the view generator and the
 * handler, in that order. It creates a RailwayConnector only for client business types.
 */
package business.wrapper;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;

import app.events.EventDispatcher;
import app.railway.AssistantHandler;
import app.railway.ClientHandler;
import app.railway.CommonHandler;
import app.util.RailwayLogTool;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.business.data.DataReportBean;
import com.vivo.railwaysdk.common.BusinessType;
import com.vivo.railwaysdk.connect.RailwayClientApi;
import com.vivo.railwaysdk.connect.RailwayConnector;

import datacallback.RailwayDataRepository;
import datacallback.RailwayHost;
import datacallback.RailwayListener;
import datacallback.RailwayOperationListener;
import datacallback.RailwaySdk;
import datacallback.RailwayStateCallback;
import datacallback.RailwayViewMapper;

import railway4.RailwayCardData;

import java.util.List;
import java.util.Map;

public abstract class DefaultBusinessWrapper2 implements RailwayOperationListener, RailwaySdk, RailwayDataRepository, RailwayViewMapper, RailwayListener {

    public RailwayViewMapper viewGenerator;
    public CommonHandler messageSender;
    public RailwayDataRepository dataProcessor;
    public BusinessType businessType;
    public RailwayListener listener;
    public Context context;
    public RailwayHost callback;
    /**
     * Null for non-client types, so subclasses must check it before every use.
     */
    public RailwayClientApi connection;

    public DefaultBusinessWrapper2(BusinessType businessType, RailwayListener listener, Context context, RailwayHost callback) {
        this.businessType = businessType;
        this.listener = listener;
        this.context = context;
        this.callback = callback;

        // initDataProcessor and initViewGenerator can be overridden. Because they run inside this
        // constructor, an override runs before the subclass's field initializers and constructor
        // body, so it must not rely on subclass fields.
        this.initDataProcessor();
        this.initViewGenerator(context);
        this.initMessageThread();

        // The connector is created last, once messageSender is set, since its callbacks on this
        // object post through sendToHandler.
        if (businessType != null && businessType.isClient()) {
            this.connection = new RailwayConnector(this);
        }
    }

    public void initDataProcessor() {
        dataProcessor = new DefDataProcessor();
    }

    public final void initMessageThread() {
        // Each wrapper starts its own named thread, whose looper drives the handler chosen below.
        HandlerThread handlerThread = new HandlerThread("SydeToSdk");
        handlerThread.start();
        // Server types get an AssistantHandler. A null type, or any type that is not a server
        // type, gets a ClientHandler.
        if (businessType != null && businessType.isServer()) {
            messageSender = new AssistantHandler(context, businessType, listener, handlerThread.getLooper());
        } else {
            messageSender = new ClientHandler(context, businessType, listener, handlerThread.getLooper());
        }
    }

    /**
     * 初始化view生成器
     */
    public void initViewGenerator(Context context) {
        this.viewGenerator = new DefViewGenerator(context);
    }

    public void notifyViews(List<Map<String, RailwayCardData>> cardList) {
        // Posts the cards to the handler as a 1004 message.
        this.callbackViews(cardList);
    }

    public void sendToHandler(Message msg) {
        // Relies on messageSender, which the constructor always sets before the connector is
        // created.
        messageSender.sendMessage(msg);
    }

    @Override
    public void syncLocalData(String source) {}

    @Override
    public void callbackAuthState(boolean success) {
    }

    @Override
    public void callbackConnectDie() {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = 3;
        sendToHandler(msg);
    }

    @Override
    public void callbackDone() {
    }

    @Override
    public void callbackEnableState(boolean success) {
    }

    @Override
    public void callbackException(int scene, Exception e) {
        Message msg = Message.obtain();
        msg.what = 1005;
        msg.arg1 = scene;
        msg.obj = e;
        sendToHandler(msg);
    }

    @Override
    public void callbackFinished() {
    }

    @Override
    public void callbackReport(DataReportBean dataReportBean) {
        Message msg = Message.obtain();
        msg.what = 1006;
        msg.obj = dataReportBean;
        sendToHandler(msg);
    }

    @Override
    public void callbackServiceConnected() {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = 1;
        sendToHandler(msg);
    }

    @Override
    public void callbackServiceDisconnect() {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = 2;
        sendToHandler(msg);
    }

    @Override
    public void callbackViews(List<Map<String, RailwayCardData>> views) {
        Message msg = Message.obtain();
        msg.what = 1004;
        msg.obj = views;
        sendToHandler(msg);
    }

    @Override
    public void clearData() {
        dataProcessor.clearData();
    }

    @Override
    public void init(Application application) {
        // Registers this wrapper as the host's operation listener, so operations come back through
        // onOperation.
        try {
            if (callback!=null){
                callback.setOperationListener(this);
            }
        } catch (Exception e) {
            RailwayLogTool.error("DefaultBusinessWrapper","init exception:"+e);
            // On failure, returns before the log tag prefix below is set.
            this.callbackException(1, e);
            return;
        }
        // The prefix is the type's string form followed by "_ChinaTrain--". A null type gives
        // "null_ChinaTrain--".
        RailwayLogTool.setTagPrefix(String.valueOf(this.businessType) + "_ChinaTrain--");
        RailwayLogTool.debug("DefaultBusinessWrapper","init "+application);
    }

    @Override
    public void deleteData(String... ids) {}

    @Override
    public void setRailwayEnabled(boolean z) {}

    @Override
    public void updateBindState(boolean isBound) {}

    @Override
    public void queryBindState(RailwayStateCallback sydeToCallBack) {}

    @Override
    public void updateLocation(Location location) {}

    @Override
    public void unbindRailway(RailwayStateCallback sydeToCallBack) {}

    @Override
    public void addData(ChinaRailwayBean bean) {
        dataProcessor.addData(bean);
    }

    @Override
    public void onOperation(BusinessType businessType, String operation) {
        // Ignores the businessType argument and dispatches the operation with this wrapper's
        // context.
        EventDispatcher.dispatch(operation, context);
    }

    @Override
    public void syncNetData(Bundle extras) {}

    @Override
    public void refreshSydeToUI() {}

    @Override
    public void updateAllDatas(List<ChinaRailwayBean> beans) {
        dataProcessor.updateAllDatas(beans);
    }

    @Override
    public List<ChinaRailwayBean> getAllDatas() {
        return dataProcessor.getAllDatas();
    }

    @Override
    public ChinaRailwayBean parseData(String could, String cache, String key, Context context) {
        return dataProcessor.parseData(could, cache, key, context);
    }

    @Override
    public void sortData(List<ChinaRailwayBean> sydeToBeans) {
        // Sort failures are logged and swallowed, leaving the list in whatever order the sort
        // reached.
        try {
            dataProcessor.sortData(sydeToBeans);
        } catch (Exception e) {
            RailwayLogTool.error("DefaultBusinessWrapper", "sortData exception: " + e);
        }
    }

    @Override
    public Map<String, RailwayCardData> toViewMap(ChinaRailwayBean bean) {
        return viewGenerator.toViewMap(bean);
    }

    /**
     * Uses code 5, the same code as the data string sent by refreshSydeToUI.
     */
    public void sendTextMessage(String string){
        Message msg = Message.obtain();
        msg.what = 5;
        msg.obj = string;
        sendToHandler(msg);
    }

    public RailwayListener getListener() {
        return listener;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the same RailwayHost that was passed to the constructor as callback.
     */
    public RailwayHost getHost() {
        return callback;
    }

    /**
     * Parameter of the last "cancelShow" request from the server, kept for the views built after
     * it.
     */
    public String param;

    public void setParam(String param) {
        this.param = param;
    }

    public String getParam() {
        return param;
    }

}
