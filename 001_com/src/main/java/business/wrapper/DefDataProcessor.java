/*
 * Holds train beans in memory, one per recognizeId, and parses JSON into new beans. The
 * synchronized methods guard the mutators and the sorting read. addData replaces a bean with the
 * same id, and removeData drops one. getAllDatas sorts the list in place by the departure-time
 * comparator and returns the live list itself. parseData turns a JSON array into a bean through
 * SydeToParser. If the ASSISTANT wrapper has been created and the device is supported, parseData
 * also copies that host's default operation onto the bean.
 */
package business.wrapper;

import android.content.Context;
import android.text.TextUtils;

import app.util.GsonTool2;
import app.util.RailwayLogTool;

import com.google.gson.reflect.TypeToken;
import com.vivo.railwaysdk.business.data.ChinaRailwayBaseBean;
import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.common.BusinessType;

import datacallback.RailwayDataRepository;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import utils.AssistantDeviceUtils;
import utils.SydeToParser;
import utils.RailwayComparators;

public class DefDataProcessor implements RailwayDataRepository {

    /**
     * A CopyOnWriteArrayList lets iteration go on while another thread changes the list without
     * throwing ConcurrentModificationException. The field is public, so writes made directly to it
     * bypass the synchronized methods.
     */
    public List<ChinaRailwayBean> beans = null;

    public DefDataProcessor() {
        beans = new CopyOnWriteArrayList<>();
    }

    @Override
    public synchronized List<ChinaRailwayBean> getAllDatas() {
        // Sorting is skipped for an empty list.
        if (beans.size() > 0){
            sortData(beans);
        }
        // Returns the internal list, not a copy, so callers see later additions and removals.
        return beans;
    }

    @Override
    public synchronized void clearData() {
        RailwayLogTool.debug("DefDataProcessor","clearData");
        beans.clear();
    }

    @Override
    public synchronized void removeData(String... data) {
        // Returns early on an empty store. Otherwise at least one id must be passed, because only
        // data[0] is read; any further ids are ignored.
        if (beans.size() == 0) {
            RailwayLogTool.debug("DefDataProcessor", "no data");
            return;
        }
        ChinaRailwayBean bean = null;
        for (ChinaRailwayBean sydeToBean : beans) {
            // TextUtils.equals treats two nulls as equal, so a null id matches a bean whose
            // recognizeId is null.
            if (TextUtils.equals(sydeToBean.recognizeId, data[0])) {
                bean = sydeToBean;
                break;
            }
        }
        if (bean == null) return;
        beans.remove(bean);
    }

    @Override
    public synchronized void addData(ChinaRailwayBean bean) {
        // A null bean is logged and ignored.
        if (bean == null){
            RailwayLogTool.warn("DefDataProcessor","addOrUpdateData trainBean is null");
            return;
        }
        if (beans.size() == 0) {
            beans.add(bean);
            return;
        }
        ChinaRailwayBean oldBean = null;
        for (ChinaRailwayBean trainBean : beans) {
            if (TextUtils.equals(trainBean.recognizeId, bean.recognizeId)) {
                oldBean = trainBean;
                break;
            }
        }
        // The old bean is removed and the new one is appended at the end. For example, adding B'
        // with id2 to [A(id1), B(id2)] gives [A, B']. Order is restored only by the next sort.
        if (oldBean != null) beans.remove(oldBean);
        beans.add(bean);
    }

    @Override
    public ChinaRailwayBean parseData(String data, String cacheKey, String key, Context context){
        RailwayLogTool.debug("DefDataProcessor", "parserData data:" + data);
        try {
            if (!TextUtils.isEmpty(data)) {
                // The JSON is read as an array of base beans, and SydeToParser combines them with
                // the cache key and key into one bean.
                List<ChinaRailwayBaseBean> datas = GsonTool2.fromJsonType(data, new TypeToken<List<ChinaRailwayBaseBean>>() {}.getType());
                ChinaRailwayBean sydeToBean = SydeToParser.parseBean(cacheKey, key, datas);
                if (sydeToBean != null) {
                    // Looks up the ASSISTANT wrapper through the factory. This is null until that
                    // wrapper has been created, and in that case no operation is attached.
                    DefaultBusinessWrapper2 businessWrapper2 = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
                    if (businessWrapper2 != null && businessWrapper2.callback != null
                            && AssistantDeviceUtils.isSupportedDevice(context, businessWrapper2.callback.getScreenScale())) {
                        sydeToBean.operationBean = businessWrapper2.callback.getDefaultOperation();
                    }
                }
                // May still be null when the parser produced no bean.
                return sydeToBean;
            }
            // Null or empty input gives null without touching Gson.
            return null;
        } catch (Exception e) {
            // Parse failures are reported as scene 8 through the ASSISTANT wrapper, whichever
            // wrapper called this. They are only logged when that wrapper does not exist.
            DefaultBusinessWrapper2 logicWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
            if (logicWrapper != null) {
                RailwayLogTool.debug("DefDataProcessor", "parseData businessWrapper is null");
                logicWrapper.callbackException(8, e);
            }
            RailwayLogTool.error("DefDataProcessor", "parseData err" + e.getMessage());
        }
        return null;
    }

    @Override
    public void sortData(List<ChinaRailwayBean> sydeToBeans) {
        // Sorts the given list in place. This method is not synchronized itself, but getAllDatas
        // calls it while holding the lock.
        Collections.sort(sydeToBeans, RailwayComparators.getDepTimeComparator());
    }

    @Override
    public synchronized void updateAllDatas(List<ChinaRailwayBean> beans) {
        RailwayLogTool.debug("DefDataProcessor","updateAllDatas bean : "+beans);
        // Clears first, so passing null or an empty list leaves the store empty. The parameter
        // hides the field, hence the this. prefix.
        this.beans.clear();
        if (beans != null && beans.size() > 0) {
            this.beans.addAll(beans);
        }
    }
}
