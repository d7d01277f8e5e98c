/*
 * Keeps the in-memory train beans in a CopyOnWriteArrayList and parses a JSON array into beans. It
 * adds or replaces beans by recognizeId, removes them by id, replaces the whole list, and sorts
 * with TrainComparators.defaultComparator. Methods that change the list, and getAllDatas, are
 * synchronized on the instance, while queryDatas and sortData are not.
 */
package app.business;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorrelix.trainsdk.business.data.CrgecentTrainBaseBean;
import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.dorrelix.trainsdk.common.BusinessType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util5.JsonUtil2;
import app.util5.Logger;
import train.sdk.api.TrainDataManager;
import traindata.CrgecentTrainParser;
import traindata.TrainComparators;

public class DefDataProcessor implements TrainDataManager {

    //in-memory train data
    public   List<CrgecentTrainBean> dataList = null;

    public DefDataProcessor(){
        dataList = new CopyOnWriteArrayList<>();
    }

    @Override
    public synchronized List<CrgecentTrainBean> getAllDatas() {
        if(this.dataList.size() > 0){
            sortData(this.dataList);
        }
        return this.dataList;
    }

    @Override
    public synchronized void clearData() {
        Logger.logDebug("DefDataProcessor","clearData");
        dataList.clear();
    }

    @Override
    public synchronized void removeTrains(String... ids) {
        if(dataList.size() == 0){
            Logger.logDebug("DefDataProcessor","no data");
            return;
        }
        // Removing inside the loop is allowed because the copy-on-write iterator walks a snapshot;
        // every bean whose recognizeId matches is found, not just the first.
        for(String id: ids){
            for(CrgecentTrainBean tempBean: dataList){
                if(TextUtils.equals(tempBean.recognizeId,id)){
                    dataList.remove(tempBean);
                    Logger.logDebug("DefDataProcessor","remove data: " + id);
                }
            }
        }
    }

    @Override
    public synchronized void addData(CrgecentTrainBean flightBean) {
        if(flightBean == null){
            Logger.logWarn("DefDataProcessor","addOrUpdateData flightBean is null");
            return;
        }
        if(dataList.size() == 0){
            Logger.logDebug("DefDataProcessor","addOrUpdateData add data1: " + flightBean.recognizeId);
            dataList.add(flightBean);
            return;
        }

        // Replacement goes by recognizeId: an existing bean with the same id is removed and the
        // new one appended, so an update moves it to the end; e.g. [A1, B2] plus a new A1 gives
        // [B2, A1].
        CrgecentTrainBean tempBean = null;
        for(CrgecentTrainBean crgecentTrainBean: dataList){
            if(TextUtils.equals(crgecentTrainBean.recognizeId,flightBean.recognizeId)){
                tempBean = crgecentTrainBean;
                break;
            }
        }
        if(tempBean != null){
            Logger.logDebug("DefDataProcessor","addOrUpdateData remove: " + tempBean.recognizeId);
            Logger.logDebug("DefDataProcessor","before remove: " + dataList.size());
            dataList.remove(tempBean);
            Logger.logDebug("DefDataProcessor","after remove: " + dataList.size());
        }
        dataList.add(flightBean);
    }

    @Override
    public List<CrgecentTrainBean> queryDatas(String data) {
        Logger.logDebug("DefDataProcessor","parserData data:" + data);
        List<CrgecentTrainBean> resultList = null;
        try{
            // Parses the string as a list of CrgecentTrainBaseBean, then converts those with
            // CrgecentTrainParser; any exception leaves null as the result and is reported with
            // code 8 through the ASSISTANT wrapper once one has been created.
            resultList = CrgecentTrainParser.toTrainBeans(JsonUtil2.fromJsonType(data,  new TypeToken<ArrayList<CrgecentTrainBaseBean>>() {
            }.getType()));
        }catch (Exception e){
            DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
            if(businessWrapper != null){
                Logger.logDebug("DefDataProcessor","parseData businessWrapper is null");
                businessWrapper.callbackException(8,e);
            }
            Logger.logError("DefDataProcessor","parseData err" + e.getMessage());
        }
        return resultList;
    }

    @Override
    public void sortData(List<CrgecentTrainBean> dataList) {
        Collections.sort(dataList, TrainComparators.defaultComparator());
    }

    @Override
    public synchronized void updateAllDatas(List<CrgecentTrainBean> bean) {
        Logger.logDebug("DefDataProcessor","updateAllDatas bean : " + bean);
        // Clearing comes first, so a null or empty argument leaves the store empty.
        this.dataList.clear();
        if(bean != null && bean.size() > 0){
            this.dataList.addAll(bean);
        }
    }

}
