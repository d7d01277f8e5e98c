/*
 * Client-side wrapper that pulls the full train data over the connection built by the base
 * constructor and posts it to the base handler. Failures of connection queries go through
 * callbackException with code 5. View creation, style changes and id updates do nothing here.
 */
package app.business;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import app.railway.widget.RailwayWidgetCard;
import app.util5.Logger;

import com.dorrelix.trainsdk.common.BusinessType;

import options.CardOptions;

import railway.RailwaySdk;

import train.sdk.api.ScheduleController;
import train.sdk.api.TrainSdkCallback;

public class ClientBusinessWrapper extends DefaultBusinessWrapper2 {
    public ClientBusinessWrapper(BusinessType type, TrainSdkCallback callback, Context context, ScheduleController listener) {
        super(type, callback, context, listener);
    }
    @Override
    public void refreshUI() {
        // connect is only created when the type reports isClient, so other types end in the
        // warning branch; RailwaySdk must also report a binding.
        if(connect != null && RailwaySdk.isRailwayBind()){
           try{
               String data = connect.queryAllData();
               if(TextUtils.isEmpty(data)){
                   Logger.logDebug("ClientBusinessWrapper","queryAllData no data, type: " + type);
               }else {
                   // Same message shape as sendDataMessage: what 5 carries the JSON string to the
                   // handler thread.
                   Message message = Message.obtain();
                   message.what = 5;
                   message.obj  = data;
                   sendMessage(message);
               }
           }catch (Exception e){
               Logger.logWarn("ClientBusinessWrapper","refreshUI exception: " + e.getMessage());
               callbackException(5,e);
           }
        }else {
            Logger.logWarn("ClientBusinessWrapper","refreshUI connect is null or not bind");
        }
    }

    @Override
    public void updateTrainIds(String... s) {
    }

    @Override
    public boolean isRefreshing() {
        return false;
    }

    @Override
    public RailwayWidgetCard createView(int type, String trainId, CardOptions railwayWidgetOptions) {
        return null;
    }

    @Override
    public void removeTrains(String... s) {
         // Delegates to the processor set in initDataProcessor; by default DefDataProcessor
         // removes every entry whose recognizeId matches one of the ids.
         this.dataProcessor.removeTrains(s);
    }

    @Override
    public boolean isEnabled() {
        if(connect != null){
            try{
                return connect.isRailwayBound();
            }catch (Exception e){
                callbackException(5,e);
                return false;
            }
        }else {
            Logger.logWarn("ClientBusinessWrapper","isRailwayBind connect is null");
            return false;
        }
    }

    @Override
    public boolean isInitialized() {
        // Unlike isEnabled, which falls back to false, this returns true when connect is missing
        // or the query throws.
        if(connect != null){
            try{
                return connect.isRailwayEnabled();
            }catch (Exception e){
                Logger.logDebug("ClientBusinessWrapper","isRailwayEnabled:" + e);
                callbackException(5,e);
                return true;
            }
        }else {
            Logger.logWarn("ClientBusinessWrapper","isRailwayEnabled connect is null");
            return true;
        }
    }

    @Override
    public void setStyle(int style) {

    }

}
