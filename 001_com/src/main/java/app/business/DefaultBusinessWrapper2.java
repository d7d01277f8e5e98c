/*
 * Base for the business wrappers. It holds the type, context, callback and listener, hands data
 * work to a TrainDataManager and view work to a TrainInfoProvider, and turns SDK callbacks into
 * Messages handled on its own HandlerThread. The constructor wires these in a fixed order, and
 * each callback posts a message whose what and arg1 tell the handler which event arrived. Client
 * types also get a RailwayConnection, and queryCardIds serves ASSISTANT callers from train data
 * saved in preferences.
 */
package app.business;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.vivo.railwaysdk.business.data.DataReportBean;
import com.dorrelix.trainsdk.common.BusinessType;
import com.dorrelix.trainsdk.connect.RailwayApi;
import com.dorrelix.trainsdk.connect.RailwayConnection;
import com.dorrelix.trainsdk.connect.RailwayWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.event.EventDispatcher;
import app.railway.controller.RailwayController;
import app.railway.widget.RailwayWidgetCard;
import app.util5.JsonUtil2;
import app.util5.Logger;
import handler.ClientHandler;
import handler.RailwayHandler;
import handler.ServerHandler;
import preference.PreferenceStore;
import train.sdk.api.BusinessCallback;
import train.sdk.api.ScheduleController;
import train.sdk.api.StateCallback;
import train.sdk.api.TrainDataManager;
import train.sdk.api.TrainInfoProvider;
import train.sdk.api.TrainSdkCallback;
import train.sdk.api.TrainService;

public abstract class DefaultBusinessWrapper2 implements BusinessCallback, TrainService,
        TrainDataManager, TrainInfoProvider, TrainSdkCallback {

    public BusinessType type;
    public Context context;
    /**
     * Only set for client types and null otherwise, which subclasses check before use.
     */
    public RailwayApi connect;
    public
    RailwayHandler handler = null;
    //ui
    public TrainInfoProvider viewGenerator;
    //data
    public TrainDataManager dataProcessor;
    //callback
    public TrainSdkCallback callback;
    public ScheduleController listener;

    public DefaultBusinessWrapper2(BusinessType type, TrainSdkCallback callback, Context context, ScheduleController listener) {
        this.type = type;
        this.callback = callback;
        this.context = context;
        this.listener = listener;
        // initDataProcessor and initViewGenerator can be overridden yet run inside this
        // constructor, so an override runs before the subclass's own fields are initialised.
        initDataProcessor();
        initViewGenerator(context);
        // The handler exists before connect is built, so sendMessage has a target from then on; a
        // sendMessage before initHandler would hit a null handler.
        initHandler();
        if(this.type != null && this.type.isClient()){
            connect = new RailwayConnection(this);
        }
    }

    public void sendMessage(Message msg){
        // Posts to the looper of this wrapper's HandlerThread; the handler class chosen in
        // initHandler decides what each code does.
        handler.sendMessage(msg);
    }

    @Override
    public void registerCallback(StateCallback callback) {

    }

    @Override
    public List<CrgecentTrainBean> getAllDatas() {
        return dataProcessor.getAllDatas();
    }

    @Override
    public void callbackAuthState(boolean b) {

    }

    @Override
    public void callbackConnectDie() {
        // Connection events share what 4 and differ by arg1: 1 connected, 2 disconnected, 3
        // connection died.
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = 3;
        sendMessage(msg);
    }

    @Override
    public void callbackEnableState(boolean b) {

    }

    @Override
    public void callbackException(int i, Exception e) {
        Message msg = Message.obtain();
        // Errors use what 1005 with the caller's code in arg1 and the exception in obj; init
        // failures use code 1.
        msg.what = 1005;
        msg.arg1 = i;
        msg.obj = e;
        sendMessage(msg);
    }

    @Override
    public void callbackServiceConnected() {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = 1;
        sendMessage(msg);
    }

    @Override
    public void callbackServiceDisconnect() {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = 2;
        sendMessage(msg);
    }

    @Override
    public void callbackViews(List<Map <String, RailwayWidgetCard>> list) {
        Message msg = Message.obtain();
        msg.what = 1004;
        msg.obj = list;
        sendMessage(msg);
    }

    @Override
    public void clearData() {
        dataProcessor.clearData();
    }

    @Override
    public Map <String, RailwayWidgetCard>getTrainViews(CrgecentTrainBean flightBean) {
        return viewGenerator.getTrainViews(flightBean);
    }

    @Override
    public void updateTrainIds(String... s) {

    }

    @Override
    public void addData(CrgecentTrainBean flightBean) {
        dataProcessor.addData(flightBean);
    }

    @Override
    public void release() {

    }

    @Override
    public void refreshUI() {

    }

    @Override
    public void init(Application app) {
        try{
            // Any failure here, including one from setBusinessListener, is reported with code 1
            // and returns before the log prefix is set.
            RailwayWrapper.Companion.init(app, "YOUR_PRODUCT_ID", "YOUR_AES_KEY", true, false);
            if(listener != null){
                listener.setBusinessListener(this);
            }
        }catch (Exception e){
            Logger.logError("DefaultBusinessWrapper","init exception:" + e);
            callbackException(1,e);
            return;
        }
        Logger.setPrefix(type.toString() + "_Railway-" + "-");
        Logger.logDebug("DefaultBusinessWrapper","init " + app);
    }

    @Override
    public void setAutoRefresh(boolean b) {

    }

    @Override
    public void onDataReported(DataReportBean dataReportBean) {
        Message msg = Message.obtain();
        // Data reports go out as what 1006 with the bean in obj.
        msg.what = 1006;
        msg.obj = dataReportBean;
        sendMessage(msg);
    }

    @Override
    public void onBusinessEvent(BusinessType businessType, String data) {
        EventDispatcher.dispatchEvent(data,context);
    }

    @Override
    public void unregisterCallback(StateCallback callback) {

    }

    @Override
    public void setRefreshing(boolean b) {

    }

    @Override
    public List<String> queryCardIds(long startTime, long endTime, String departure, String destination,String timeType) {
        // Only the ASSISTANT wrapper may query; other types, and an unbound railway, get an empty
        // list rather than null.
        if(this.type != BusinessType.ASSISTANT){
            Logger.logWarn("DefaultBusinessWrapper","the client is not allowed to call this api :" + this.type);
            return new ArrayList<>();
        }
        if(!RailwayController.getInstance(context).isRailwayBound()){
            Logger.logError("DefaultBusinessWrapper","Railway is not bound.");
            return new ArrayList<>();
        }
        // Reads saved JSON from the trainData key of the crgecent_data store; a null parse result
        // also gives an empty list.
        String data = PreferenceStore.getInstance("crgecent_data").getString("trainData");
        Logger.logDebug("DefaultBusinessWrapper","queryCardIds starttime " + startTime + " endTime " + endTime + "timeType " + timeType + "data " + data);
        ArrayList<CrgecentTrainBean> oldData = (ArrayList)JsonUtil2.fromJsonType(data, new TypeToken<ArrayList<CrgecentTrainBean>>() {}.getType());

        List<String> resultList = new ArrayList<>();
        if(oldData == null){
            Logger.logWarn("DefaultBusinessWrapper","oldData is null");
            return resultList;
        }
        for(CrgecentTrainBean bean: oldData){
            //1: arrival
            long tempTime = bean.departureTime;
            // timeType "1" compares arrival time and any other value compares departure time; the
            // range is inclusive at both ends.
            if("1".equals(timeType)){
                tempTime = bean.arrivalTime;
            }
            // An empty departure or destination matches any city; e.g. with start 100 and end 200,
            // a bean departing at 150 and arriving at 250 is kept for timeType "0" and dropped for
            // "1".
            if(tempTime >= startTime && tempTime <= endTime
                    && (TextUtils.isEmpty(departure) || bean.departureCityName.equals(departure))
                    && (TextUtils.isEmpty(destination) || bean.arrivalCityName.equals(destination))){
                Logger.logDebug("DefaultBusinessWrapper","queryCardIds add cardId " + bean.recognizeId);
                resultList.add(bean.recognizeId);
            }
        }
        return resultList;
    }

    @Override
    public List<CrgecentTrainBean> queryDatas(String s) {
        return dataProcessor.queryDatas(s);
    }

    /**
     * Same what 5 data message that ClientBusinessWrapper.refreshUI posts.
     */
    public void sendDataMessage(String allTrains){
        Message msg = Message.obtain();
        msg.what = 5;
        msg.obj = allTrains;
        sendMessage(msg);
    }

    @Override
    public void sortData(List<CrgecentTrainBean> dataList) {
        // Unlike the other delegates, a sorting failure is only logged and not passed to
        // callbackException.
        try {
            dataProcessor.sortData(dataList);
        }catch (Exception e){
            Logger.logError("DefaultBusinessWrapper","sortData exception: " + e);
        }
    }

    public TrainSdkCallback getCallback() {
        return callback;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void updateAllDatas(List<CrgecentTrainBean> bean) {
        this.dataProcessor.updateAllDatas(bean);
    }

    public ScheduleController getListener() {
        return listener;
    }

    public  void initDataProcessor(){
        this.dataProcessor = new DefDataProcessor();
    }

    public final void initHandler() {
        // Each wrapper starts its own thread. Server types get a ServerHandler and every other
        // type, including a null type, gets a ClientHandler, both on that thread's looper.
        HandlerThread handlerThread = new HandlerThread("RailwaySdk");
        handlerThread.start();
        if(this.type != null && this.type.isServer()){
            handler = new ServerHandler(context,type,callback,handlerThread.getLooper());
        }else {
            handler = new ClientHandler(context,type,callback,handlerThread.getLooper());
        }
    }

    public  void initViewGenerator(Context context){
        this.viewGenerator = new DefViewGenerator(context);
    }

    /**
     * Same as callbackViews: posts the views with what 1004.
     */
    public void notifyViews(List <Map <String, RailwayWidgetCard>> views){
        callbackViews(views);
    }

}
