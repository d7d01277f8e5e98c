/*
 * Validates, merges and re-serializes widget card data exchanged with a host package, using static
 * helpers that hold no instance state. Request checks (isHasCombWdFiled,
 * isHasSugWdFilledInScreenData) and the fill path (fillCombWdWithSug, which ends in
 * wrapperToRequest) each turn a RequestDTO's data into a typed RequestData through a JSON round
 * trip, then walk its screens and widgets. The fill path appends cached CombWdBean items and
 * cached per-widget items to the matching widgets. The exposure builders combine a response JSON
 * with cached beans into a JSON map of hostPackage, requestId and screenInfoList. The only shared
 * mutable state is sLastRequestTime, which isHasCombWdFiled writes and isRequestThreshold reads,
 * so the threshold check only reflects requests that have already passed through isHasCombWdFiled.
 */
package com.vivo.assistant.recservice.suggestion.utils;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.entity.RequestDTO;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.recservice.suggestion.data.ItemInfoV5;
import com.vivo.assistant.recservice.suggestion.data.MethodRequestData;
import com.vivo.assistant.recservice.suggestion.data.RequestDataV5;
import com.vivo.assistant.recservice.suggestion.data.ScreenInfoV5;
import com.vivo.assistant.recservice.suggestion.data.WidgetInfoV5;
import com.vivo.assistant.vcorewdsdk.entity.ItemInfo;
import com.vivo.assistant.vcorewdsdk.entity.RequestData;
import com.vivo.assistant.vcorewdsdk.entity.ScreenInfo;
import com.vivo.assistant.vcorewdsdk.entity.WidgetInfo;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import app.log3.JoviLog;

import org.json.JSONArray;
import org.json.JSONObject;

import app.agreement.DataReporter;

public class CombWdChecker {

    private static final String TAG = "Lv_CombWdChecker";
    /**
     * Wall-clock milliseconds of the last request recorded by isHasCombWdFiled. Because it starts
     * at 0, the first isRequestThreshold call returns true: the current time is far more than 5000
     * ms past zero.
     */
    private static long sLastRequestTime = 0;
    private static long sLastSuggestionRequestTime = 0;

    /**
     * 校验数据合法性
     */
    public static boolean checkCombValid(int yearWrappedList, List<CombWdBean> dataList) {
        // The result stays false for a null or empty list. Each case below sets it to true only
        // when the list has the exact length and the per-position card sizes that mode expects.
        // Every bean it checks must also carry a non-empty nested bundle under its own tempType
        // key.
        boolean checkValid = false;
        if (null != dataList && !dataList.isEmpty()) {
            switch (yearWrappedList) {
                // Mode 0 checks only the count: exactly 8 beans pass, whatever their contents.
                case 0:
                    if (dataList.size() == 8) {
                        checkValid = true;
                    } else {
                        JoviLog.debug(TAG, "checkCombValid app dataList size:" + dataList.size());
                    }
                    break;
                // Mode 1 needs a single bean of card size 42. For example, one bean of size 22
                // takes the log branch and the method returns false.
                case 1:
                    if (dataList.size() == 1) {
                        CombWdBean wdBean = dataList.get(0);
                        if (null == wdBean || wdBean.getCardSize() != 42
                                || null == wdBean.getBundle().getBundle(wdBean.getTempType())
                                || wdBean.getBundle().getBundle(wdBean.getTempType()).isEmpty()) {
                            JoviLog.debug(TAG, "checkCombValid 42 invalid1 ：" + (null == wdBean ? "is null" : wdBean.getUniqueId() + ",size:" + wdBean.getCardSize()));
                        } else {
                            checkValid = true;
                        }
                    } else {
                        JoviLog.debug(TAG, "checkCombValid 42 dataList size:" + dataList.size());
                    }
                    break;
                // Mode 2 needs two beans, both of card size 22. They are checked in order, so the
                // log names the first failing position.
                case 2:
                    if (dataList.size() == 2) {
                        CombWdBean wdBean1 = dataList.get(0);
                        CombWdBean wdBean2 = dataList.get(1);
                        if (null == wdBean1 || wdBean1.getCardSize() != 22
                                || null == wdBean1.getBundle().getBundle(wdBean1.getTempType())
                                || wdBean1.getBundle().getBundle(wdBean1.getTempType()).isEmpty()) {
                            JoviLog.debug(TAG, "checkCombValid 22 invalid1 ：" + (null == wdBean1 ? "is null" : wdBean1.getUniqueId()));
                        } else if (null == wdBean2 || wdBean2.getCardSize() != 22
                                || null == wdBean2.getBundle().getBundle(wdBean2.getTempType())
                                || wdBean2.getBundle().getBundle(wdBean2.getTempType()).isEmpty()) {
                            JoviLog.debug(TAG, "checkCombValid 22 invalid2 ：" + (null == wdBean2 ? "is null" : wdBean2.getUniqueId()));
                        } else {
                            checkValid = true;
                        }
                    } else {
                        JoviLog.debug(TAG, "checkCombValid 22 dataList size:" + dataList.size());
                    }
                    break;
                // Mode 3 depends on position: index 0 must be size 22, and indexes 1 and 2 must be
                // size 21. The list [21, 22, 21] therefore fails at the first bean even though its
                // sizes are the right mix.
                case 3:
                    if (dataList.size() == 3) {
                        CombWdBean wdBean1 = dataList.get(0);
                        CombWdBean wdBean2 = dataList.get(1);
                        CombWdBean wdBean3 = dataList.get(2);
                        if (null == wdBean1 || wdBean1.getCardSize() != 22
                                || null == wdBean1.getBundle().getBundle(wdBean1.getTempType())
                                || wdBean1.getBundle().getBundle(wdBean1.getTempType()).isEmpty()
                        ) {
                            JoviLog.debug(TAG, "checkCombValid 21 invalid1 ：" + (null == wdBean1 ? "is null" : wdBean1.getUniqueId()));
                        } else if (null == wdBean2 || wdBean2.getCardSize() != 21
                                || null == wdBean2.getBundle().getBundle(wdBean2.getTempType())
                                || wdBean2.getBundle().getBundle(wdBean2.getTempType()).isEmpty()
                        ) {
                            JoviLog.debug(TAG, "checkCombValid 21 invalid2 ：" + (null == wdBean2 ? "is null" : wdBean2.getUniqueId()));
                        } else if (null == wdBean3 || wdBean3.getCardSize() != 21
                                || null == wdBean3.getBundle().getBundle(wdBean3.getTempType())
                                || wdBean3.getBundle().getBundle(wdBean3.getTempType()).isEmpty()
                        ) {
                            JoviLog.debug(TAG, "checkCombValid 21 invalid3 ：" + (null == wdBean3 ? "is null" : wdBean3.getUniqueId()));
                        } else {
                            checkValid = true;
                        }
                    } else {
                        JoviLog.debug(TAG, "checkCombValid 21 dataList size:" + dataList.size());
                    }
                    break;
                // Any other mode accepts every non-empty list without inspecting it.
                default:
                    checkValid = true;
                    break;
            }
        }
        return checkValid;
    }

    /**
     * Builds a new request whose data map carries the request's screen list, enriched with cached
     * items. Widgets of type 2 receive one converted item per non-null service bean. Type-0
     * widgets of size "2*2" receive the item lists of every cached resume widget with the same
     * widgetId. A null DTO or null data yields null after a report, while an empty screen list
     * returns the original DTO unchanged, so callers can get three different shapes back.
     */
    public static RequestDTO<?> fillCombWdWithSug(Context context, int yearWrappedList, RequestDTO<?> requestData
            , CopyOnWriteArrayList<ScreenInfoV5> resumeCacheData
            , List<CombWdBean> serviceCacheData) {
        JoviLog.debug(TAG, "fillCombWd dto is:" + GsonTool.toJson(requestData) + "," +
                "suggestionData is:" + GsonTool.toJson(resumeCacheData));
        JoviLog.debug(TAG, "serviceCacheData is :" + serviceCacheData.toString());
        // The label only tells mode 1 apart from every other mode, and it prefixes each report
        // message sent from this method.
        String trackRequestSource = yearWrappedList == 1 ? "2*2 " : "4*2 ";

        if (requestData == null) {
            JoviLog.debug(TAG, "fillCombWd dto is null");
            DataReporter.reportWidgetPosition(context, 12, 0, trackRequestSource + "fillCombWd dto is null", "", 0);
            return null;
        }
        if (requestData.getData() == null) {
            JoviLog.debug(TAG, trackRequestSource + "fillCombWd data is null requestId:" + requestData.getRequestId());
            DataReporter.reportWidgetPosition(context, 12, 0, trackRequestSource + "fillCombWd data is null requestId:" + requestData.getRequestId(), "", 0);
            return null;
        }
        // Serializing the generic payload and parsing it back gives a typed RequestData. Its lists
        // are mutated below, and its screen list is later placed into dataMap.
        RequestData inputData = GsonTool.fromJson(GsonTool.toJson(requestData.getData()), RequestData.class);
        JoviLog.debugLong(TAG, "fillCombWd requestData is:" + GsonTool.toJson(requestData.getData()));

        List<ScreenInfo> inputScreenInfoList = inputData.getScreenInfoList();
        if (null == inputScreenInfoList || inputScreenInfoList.isEmpty()) {
            JoviLog.debug(TAG, "fillCombWd screenInfoList is empty requestId:" + requestData.getRequestId());
            DataReporter.reportWidgetPosition(context, 12, 0, trackRequestSource + "fillCombWd screenInfoList is empty requestId:" + requestData.getRequestId(), "", 0);
            // An empty screen list returns the original DTO rather than a rewrapped one, so
            // hostPackage and sceneType are not added in this case.
            return requestData;
        }
        // Null screens, screens without widgets and null widgets are skipped, and the remaining
        // entries are still processed.
        for (ScreenInfo inputScreenInfo : inputScreenInfoList) {
            if (null == inputScreenInfo) {
                continue;
            }
            List<WidgetInfo> inputWidgetInfoList = inputScreenInfo.getWidgetInfoList();
            if (null == inputWidgetInfoList || inputWidgetInfoList.isEmpty()) {
                continue;
            }

            for (WidgetInfo inputWidgetInfo : inputWidgetInfoList) {
                if (null == inputWidgetInfo) {
                    continue;
                }
                List<ItemInfo> itemInfoList = inputWidgetInfo.getItemInfoList();
                // A fresh list is installed for null or empty item lists, so that the add and
                // addAll calls below have a list to append to.
                if (null == itemInfoList || itemInfoList.isEmpty()) {
                    inputWidgetInfo.setItemInfoList(new ArrayList<>());
                }

                int widgetType = inputWidgetInfo.getWidgetType();
                String size = inputWidgetInfo.getSize();
                int widgetId = inputWidgetInfo.getWidgetId();

                // Every non-null service bean is appended to each type-2 widget found, so two such
                // widgets in one request would both receive the full set.
                if (widgetType == 2) {
                    JoviLog.debug(TAG, "fillCombWd has lv widget requestId:" + requestData.getRequestId());
                    for (CombWdBean combWdBean : serviceCacheData) {
                        if (null == combWdBean) {
                            continue;
                        }
                        ItemInfoV5 itemInfoV5 = CombWdConvertKt.convertToItemInfo(combWdBean);
                        inputWidgetInfo.getItemInfoList().add(itemInfoV5);
                    }
                } else if (widgetType == 0 && TextUtils.equals(size, "2*2")) {
                    JoviLog.debug(TAG, "fillCombWd lv widget requestId:" + requestData.getRequestId());
                    // With no cached resume data, this widget keeps only its existing items and
                    // the loop moves on to the next widget.
                    if (resumeCacheData.isEmpty()) {
                        continue;
                    }
                    // The iterator walks a snapshot of the copy-on-write list, so concurrent
                    // writers cannot disturb this scan.
                    Iterator<ScreenInfoV5> screenInfoV5List = resumeCacheData.iterator();
                    while (screenInfoV5List.hasNext()) {
                        ScreenInfoV5 screenInfoV5 = screenInfoV5List.next();
                        if (null == screenInfoV5) {
                            continue;
                        }
                        List<WidgetInfoV5> widgetInfoV5List = screenInfoV5.getWidgetInfoList();
                        for (WidgetInfoV5 widgetInfoV5 : widgetInfoV5List) {
                            if (null == widgetInfoV5) {
                                continue;
                            }
                            if (widgetId == widgetInfoV5.getWidgetId()) {
                                JoviLog.debug(TAG, "fillCombWd itemInfo  2*2,"+widgetId+", itemInfo is:" + GsonTool.toJson(widgetInfoV5));
                                inputWidgetInfo.getItemInfoList().addAll(widgetInfoV5.getItemInfoList());

                            }
                        }
                    }
                }
            }
        }
        Map<String, Object> dataMap = new HashMap<>();
        //更新包名
        String targetRequestPkg = "";
        // When the request comes from the fixed package tested here (the one
        // isAllow22SugWidgetRequestPkg accepts), the real host is read from the "hostPkg" key of
        // the extra JSON. A missing key yields the empty string through optString. A parse failure
        // also leaves it empty, and that empty value is still put into dataMap and used as the new
        // request package.
        if (TextUtils.equals(requestData.getRequestPkg(), "com.vivo.appsuggestion")) {
            try {
                targetRequestPkg = new JSONObject(requestData.getExtra()).optString("hostPkg");
            } catch (Exception e) {
                JoviLog.error(TAG, "hostPackage  input error:" + e);
                DataReporter.reportWidgetPosition(context, 12, 0, trackRequestSource + "hostPackage  input error", "", 0);
            }
        } else {
            targetRequestPkg = requestData.getRequestPkg();
        }
        dataMap.put("hostPackage", targetRequestPkg);

        //补充sceneType
        if (TextUtils.equals(requestData.getAction(), "content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_BATCH_UNINSTALL")) {
            //batch
            dataMap.put("sceneType", 2);
        } else if (TextUtils.equals(requestData.getAction(), "content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_LOSE_INTEREST")) {
            //不感兴趣
            dataMap.put("sceneType", 1);
        } else {
            // Any action other than the two matched above, null included, maps to sceneType 0,
            // while those two actions map to 2 and 1.
            dataMap.put("sceneType", 0);
        }
        //添加blockList字段
        dataMap.put("blockList", inputData.getBlockList());
        // The rebuilt payload consists of exactly the six keys put into dataMap here and above.
        dataMap.put("dockInfoList", inputData.getDockInfoList());
        dataMap.put("screenInfoList", inputData.getScreenInfoList());
        dataMap.put("dataExtra", inputData.getDataExtra());
        JoviLog.debug(TAG, "fillCombWd end");

        return wrapperToRequest(requestData, dataMap, targetRequestPkg);
    }

    /**
     * 根据底座返回的机子预装数据填充曝光数据
     */
    public static String fillExposureCombData(String hostPackage, String requestResponse, List<CombWdBean> serviceCacheData) {
        // Builds the exposure JSON for the type-2 widget. It locates that widget in the parsed
        // response, converts each cached bean whose pageType is 0 to 3 into an item, and emits at
        // most one screen holding one widget. Each early exit still returns well-formed JSON with
        // an empty screen list and an empty request id.
        RequestDataV5 resultInfo = new RequestDataV5();
        List<ScreenInfoV5> newScreenInfoV5List = new ArrayList<>();
        ScreenInfoV5 newScreenInfoV5 = new ScreenInfoV5();
        List<WidgetInfoV5> newWidgetInfoV5List = new ArrayList<>();
        WidgetInfoV5 newWidgetInfoV5 = new WidgetInfoV5();
        List<ItemInfoV5> newItemInfoList = new ArrayList<>();
        String requestId = "";
        if (null == serviceCacheData || serviceCacheData.isEmpty()) {
            JoviLog.debug(TAG, "fillExposureCombData combWdBeans.isEmpty");
            resultInfo.setScreenInfoList(newScreenInfoV5List);
            return wrapperExposureCombData(hostPackage, requestId, resultInfo);
        }

        // If parsing gives null, the method returns the empty structure instead of continuing.
        RequestData requestData = GsonTool.fromJson(requestResponse, RequestData.class);
        if (null == requestData) {
            JoviLog.warn(TAG, "fillExposureCombData requestData parse error");
            resultInfo.setScreenInfoList(newScreenInfoV5List);
            return wrapperExposureCombData(hostPackage, requestId, resultInfo);
        }
        requestData.getScreenInfoList();
        List<ScreenInfo> responseScreenInfoList = requestData.getScreenInfoList();
        if (null == responseScreenInfoList || responseScreenInfoList.isEmpty()) {
            JoviLog.debug(TAG, "fillExposureCombData screenInfoList is empty");
            resultInfo.setScreenInfoList(newScreenInfoV5List);
            return wrapperExposureCombData(hostPackage, requestId, resultInfo);
        }

        // Later matches overwrite earlier ones, so when several type-2 widgets exist, the last one
        // in screen and widget order is used, together with its screen.
        ScreenInfo tempScreenInfo = null;
        WidgetInfo tempWidgetInfo = null;
        //找到lv组件数据
        for (ScreenInfo screenInfo : responseScreenInfoList) {
            if (null == screenInfo) {
                continue;
            }
            List<WidgetInfo> widgetInfoList = screenInfo.getWidgetInfoList();
            if (null == widgetInfoList || widgetInfoList.isEmpty()) {
                continue;
            }
            for (WidgetInfo widgetInfo : widgetInfoList) {
                if (null == widgetInfo) {
                    continue;
                }
                if (widgetInfo.getWidgetType() == 2) {
                    JoviLog.debug(TAG, "fillExposureCombData has lv widget");
                    tempScreenInfo = screenInfo;
                    tempWidgetInfo = widgetInfo;
                }
            }
        }

        // Without a type-2 widget nothing is built, and the request id is passed as empty, as in
        // the earlier exits.
        if (null == tempScreenInfo || null == tempWidgetInfo) {
            JoviLog.debug(TAG, "tempScreenInfo or tempWidgetInfo is null");
            resultInfo.setScreenInfoList(newScreenInfoV5List);
            return wrapperExposureCombData(hostPackage, "", resultInfo);
        }
        //组装新的数据源
        for (CombWdBean combWdBean : serviceCacheData) {
            if (null == combWdBean) {
                continue;
            }
            // Beans with a pageType outside 0 to 3 are dropped; for example, pageType 4 or -1
            // contributes no item.
            if (combWdBean.getPageType() != 1
                    && combWdBean.getPageType() != 2
                    && combWdBean.getPageType() != 3
                    && combWdBean.getPageType() != 0) {
                continue;
            }
            // requestId ends up as that of the last accepted bean, so if the accepted beans
            // disagree, the final one wins. If none is accepted, it stays empty.
            requestId = combWdBean.getRequestId();
            ItemInfoV5 combWdItemInfoV5 = CombWdConvertKt.convertToItemInfo(combWdBean);
            newItemInfoList.add(combWdItemInfoV5);
        }
        // The output widget copies its id, priority, size and type from the located response
        // widget. Its items, however, come only from the cache and replace whatever items the
        // response listed.
        if (!newItemInfoList.isEmpty()) {
            //组装新的screenV5。widgetV5
            newWidgetInfoV5.setWidgetId(tempWidgetInfo.getWidgetId());
            newWidgetInfoV5.setPriority(tempWidgetInfo.getPriority());
            newWidgetInfoV5.setSize(tempWidgetInfo.getSize());
            newWidgetInfoV5.setWidgetType(tempWidgetInfo.getWidgetType());
            newWidgetInfoV5.setItemInfoList(newItemInfoList);
            newWidgetInfoV5List.add(newWidgetInfoV5);
            newScreenInfoV5.setScreenId(tempScreenInfo.getScreenId());
            newScreenInfoV5.setScreenIndex(tempScreenInfo.getScreenId());
            newScreenInfoV5.setWidgetInfoList(newWidgetInfoV5List);
            newScreenInfoV5List.add(newScreenInfoV5);
            resultInfo.setScreenInfoList(newScreenInfoV5List);
        } else {
            JoviLog.debug(TAG, "newItemInfoList is null");
            resultInfo.setScreenInfoList(newScreenInfoV5List);
        }
        return wrapperExposureCombData(hostPackage, requestId, resultInfo);
    }

    /**
     * 填充2*2底座曝光数据。
     */
    public static String fillSugExposureCombData(String hostPackage, String requestResponse, MethodRequestData requestData, List<MethodRequestData> serviceCacheData) {
        // Builds the exposure JSON for "2*2" widgets on a single screen. The target screen id and
        // the request id come from requestData. Each type-0 "2*2" widget on that screen takes its
        // items from the cached entry with the same widgetId.
        RequestDataV5 resultInfo = new RequestDataV5();
        List<ScreenInfoV5> newScreenInfoV5List = new ArrayList<>();
        ScreenInfoV5 newScreenInfoV5 = new ScreenInfoV5();
        List<WidgetInfoV5> newWidgetInfoV5List = new ArrayList<>();
        if (null == serviceCacheData || serviceCacheData.isEmpty()) {
            JoviLog.debug(TAG, "fillExposureCombData combWdBeans.isEmpty");
            resultInfo.setScreenInfoList(newScreenInfoV5List);
            return wrapperExposureCombData(hostPackage, "", resultInfo);
        }
        RequestData requestData1 = GsonTool.fromJson(requestResponse, RequestData.class);
        if (null == requestData1) {
            JoviLog.warn(TAG, "fillSugExposureCombData requestData parse error");
            resultInfo.setScreenInfoList(newScreenInfoV5List);
            return wrapperExposureCombData(hostPackage, "", resultInfo);
        }
        List<ScreenInfo> responseScreenInfoList = requestData1.getScreenInfoList();
        if (null == responseScreenInfoList || responseScreenInfoList.isEmpty()) {
            JoviLog.debug(TAG, "fillExposureCombData screenInfoList is empty");
            resultInfo.setScreenInfoList(newScreenInfoV5List);
            return wrapperExposureCombData(hostPackage, "", resultInfo);
        }

        ScreenInfo tempScreenInfo = null;
        String requestId = "";

        // requestData is checked only after the response is parsed. Without it there is no target
        // screen, so a result with an empty request id is returned.
        if (null == requestData) {
            return wrapperExposureCombData(hostPackage, "", resultInfo);
        }
        int targetScreenId = requestData.getScreenId();
        requestId = requestData.getRequestId();

        //找到桌面对应的屏，组件数据
        for (ScreenInfo screenInfo : responseScreenInfoList) {
            if (null == screenInfo) {
                continue;
            }
            // Only screens whose id equals the target are used. If several match, widgets from all
            // of them are collected, while the emitted screen id comes from the last one.
            int screenId = screenInfo.getScreenId();
            if (screenId != targetScreenId) {
                continue;
            }

            // tempScreenInfo is set before the widget-list check, so a matching screen without
            // widgets still counts as found. The later emptiness check on newWidgetInfoV5List then
            // stops the build.
            tempScreenInfo = screenInfo;
            List<WidgetInfo> widgetInfoList = screenInfo.getWidgetInfoList();
            if (null == widgetInfoList || widgetInfoList.isEmpty()) {
                continue;
            }
            for (WidgetInfo widgetInfo : widgetInfoList) {
                if (null == widgetInfo) {
                    continue;
                }

                int widgetType = widgetInfo.getWidgetType();
                String size = widgetInfo.getSize();

                if (widgetType == 0 && TextUtils.equals(size, "2*2")) {
                    // Widgets with no cached entry are skipped with a warning rather than emitted
                    // with no items.
                    MethodRequestData targetData = getSugDataByWidgetId(widgetInfo.getWidgetId(), serviceCacheData);
                    if (null == targetData) {
                        JoviLog.warn(TAG, "input screen data not find valid sug data!");
                        continue;
                    }
                    WidgetInfoV5 newWidgetInfoV5 = new WidgetInfoV5();
                    newWidgetInfoV5.setSize(size);
                    newWidgetInfoV5.setPriority(widgetInfo.getPriority());
                    newWidgetInfoV5.setWidgetId(widgetInfo.getWidgetId());
                    newWidgetInfoV5.setWidgetType(widgetType);
                    // Items come from the cached entry's current widget data, not from the
                    // response.
                    newWidgetInfoV5.setItemInfoList(targetData.getCurrentWidgetData());
                    newWidgetInfoV5List.add(newWidgetInfoV5);
                    JoviLog.debug(TAG, "fillExposureCombData has lv widget");
                }
            }
        }

        // Either no screen matched, or no widget on it had cached data. Both cases yield an empty
        // screen list and an empty request id.
        if (null == tempScreenInfo || newWidgetInfoV5List.isEmpty()) {
            JoviLog.debug(TAG, "tempScreenInfo or tempWidgetInfo is null");
            resultInfo.setScreenInfoList(newScreenInfoV5List);
            return wrapperExposureCombData(hostPackage, "", resultInfo);
        }

        //组装新的screenV5。widgetV5
        newScreenInfoV5.setScreenId(tempScreenInfo.getScreenId());
        newScreenInfoV5.setScreenIndex(tempScreenInfo.getScreenId());
        newScreenInfoV5.setWidgetInfoList(newWidgetInfoV5List);
        newScreenInfoV5List.add(newScreenInfoV5);
        resultInfo.setScreenInfoList(newScreenInfoV5List);
        return wrapperExposureCombData(hostPackage, requestId, resultInfo);
    }

    /**
     * Linear search that returns the first non-null entry with the given widgetId, or null. With
     * duplicate ids, later entries are never reached.
     */
    private static MethodRequestData getSugDataByWidgetId(int widgetId, List<MethodRequestData> dataList) {
        for (MethodRequestData data : dataList) {
            if (null == data) {
                continue;
            }
            if (data.getWidgetId() == widgetId) {
                JoviLog.debug(TAG, "find resume 2*2 widget by Id:" + widgetId);
                return data;
            }
        }
        return null;
    }


    /**
     * Returns the beans from the new list that should be pushed. Nulls and type-1 beans are
     * skipped, and the rest are kept only when isUpdate reports a change against the last list.
     * isUpdate also mutates the beans it examines, copying bundles, changed times and extras from
     * matching old beans, so the input beans can change even when this method then drops them.
     */
    public static List<CombWdBean> findMatchDataList(final List<CombWdBean> newComWd, List<CombWdBean> lastComWd) {
        // An empty new list returns a new empty list without consulting the last list.
        if (newComWd.isEmpty()) {
            JoviLog.debug(TAG, "findMatchDataList newList is empty");
            return new ArrayList<>();
        }
        JoviLog.debug(TAG, "findMatchDataList begin size:" + newComWd.size());
        List<CombWdBean> retData = new ArrayList<>();
        for (CombWdBean bean : newComWd) {
            if (null == bean) {
                JoviLog.debug(TAG, "findMatchDataList bean is null");
                continue;
            }
            if (bean.getType() == 1) {
                continue;
            }
            if (!isUpdate(bean, lastComWd)) {
                continue;
            }
            retData.add(bean);
        }
        JoviLog.debug(TAG, "findMatchDataList updateList:" + retData.size());
        return retData;
    }

    /**
     * Same filter as findMatchDataList without the comparison step: only nulls and type-1 beans
     * are removed, and the beans are not modified.
     */
    public static List<CombWdBean> findServiceDataList(final List<CombWdBean> newComWd) {
        if (newComWd.isEmpty()) {
            JoviLog.debug(TAG, "findServiceDataList newList is empty");
            return new ArrayList<>();
        }
        JoviLog.debug(TAG, "findServiceDataList begin size:" + newComWd.size());
        List<CombWdBean> retData = new ArrayList<>();
        for (CombWdBean bean : newComWd) {
            if (null == bean) {
                JoviLog.debug(TAG, "findServiceDataList bean is null");
                continue;
            }
            if (bean.getType() == 1) {
                continue;
            }
            retData.add(bean);
        }
        JoviLog.debug(TAG, "findServiceDataList updateList:" + retData.size());
        return retData;
    }

    /**
     * Decides whether a new bean differs from its counterpart in the last list, and carries old
     * state over when it does not. A last bean matches if it has the same uniqueId, or if both ids
     * share the service-id prefix from getAieServiceId, which is only allowed when the new bean's
     * id has no "#". The first match decides the result. No match, or an empty last list, means
     * the bean is treated as new.
     */
    private static boolean isUpdate(CombWdBean bean, List<CombWdBean> lastComWd) {
        if (null == lastComWd || lastComWd.isEmpty()) {
            JoviLog.debug(TAG, "isUpdate lastList is empty");
            return true;
        }
        // Ids containing "#" can only match by exact uniqueId, so different performance cards of
        // one service never stand in for each other.
        boolean isPefData = isPerformanceData(bean.getUniqueId());
        String serviceWdId = getAieServiceId(bean.getUniqueId());

        for (CombWdBean matchBean : lastComWd) {
            if (null == matchBean) {
                JoviLog.debug(TAG, "isUpdate bean is null");
                continue;
            }
            String lastServiceWdId = getAieServiceId(matchBean.getUniqueId());
            boolean isSameWd = TextUtils.equals(matchBean.getUniqueId(), bean.getUniqueId());

            if (isSameWd || (!isPefData && TextUtils.equals(serviceWdId, lastServiceWdId))) {
                // A prefix-only match always counts as a change. An exact match counts as one only
                // if the old changed time is older or the card size differs. For example, old
                // "s|a" at time 100 against new "s|a" at time 100 with the same size gives false,
                // while new "s|b" gives true.
                boolean isChange = !isSameWd || matchBean.getChangedTime() < bean.getChangedTime() || matchBean.getCardSize() != bean.getCardSize();
                JoviLog.debug(TAG, "isUpdate isChange:" + isChange + ",bean:" + matchBean.getUniqueId());
                // An old bean without a usable template bundle gives true before anything is
                // copied, so the new bean then keeps only its own content.
                if (TextUtils.isEmpty(matchBean.getTempType()) || matchBean.getBundle().isEmpty()
                        || null == matchBean.getBundle().getBundle(matchBean.getTempType())
                        || matchBean.getBundle().getBundle(matchBean.getTempType()).isEmpty()) {
                    JoviLog.debug(TAG, "isUpdate lastBean is null");
                    return true;
                }
                // The old bean's bundle is stored on the new bean under the old bean's template
                // key, which may differ from the new bean's own tempType.
                bean.setBundle(matchBean.getTempType(), matchBean.getBundle().getBundle(matchBean.getTempType()));
                // The changed time becomes the larger of the two; for example, old 200 and new 150
                // leaves the new bean at 200.
                if (matchBean.getChangedTime() >= bean.getChangedTime()) {
                    bean.setChangedTime(matchBean.getChangedTime());
                }
                // Only unchanged beans inherit the old extras, and "sceneStatus" and
                // "cardPriority" are left as the new bean provides them. A failed copy of one key
                // is logged, and the remaining keys are still processed.
                if (!isChange) {
                    matchBean.getExtra().keySet().forEach(key -> {
                        try {
                            if (!TextUtils.equals("sceneStatus", key) && !TextUtils.equals("cardPriority", key)) {
                                bean.getExtra().putObject(key, matchBean.getExtra().get(key));
                            }
                        } catch (Exception e) {
                            JoviLog.errorWithThrowable(TAG, "error is:", e);
                        }
                    });
                }
                return isChange;
            }
        }
        JoviLog.debug(TAG, "isUpdate lastList on match");
        return true;
    }


    /**
     * Serializes a three-key map. screenInfoList is taken from resultInfo as it stands, so the
     * list a caller sets there determines the screen array in the output.
     */
    private static String wrapperExposureCombData(String hostPackage, String requestId, RequestDataV5 resultInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("hostPackage", hostPackage);
        map.put("requestId", requestId);
        map.put("screenInfoList", resultInfo.getScreenInfoList());
        return GsonTool.toJson(map);
    }


    /**
     * 判断pageIndex为-1的组件数据是否有更新（按uniqueId逐个比较）。
     */
    public static boolean isAppDataUpdate(List<CombWdBean> newComWd, List<CombWdBean> lastComWd) {
        // Compares only the beans whose pageIndex is -1, in list order. An empty new list means no
        // update, and an empty last list means an update. Both lists are grouped by pageIndex,
        // with null beans also filed under -1. The -1 groups are compared by size and then
        // pairwise by uniqueId. For example, new [-1:a, 0:x, -1:b] against last [-1:a, -1:b] gives
        // groups [a, b] and [a, b] and returns false, while last [-1:b, -1:a] returns true.
        if (newComWd.isEmpty()) {
            JoviLog.debug(TAG, "isAppDataUpdate newList is empty");
            return false;
        }
        if (lastComWd.isEmpty()) {
            JoviLog.debug(TAG, "isAppDataUpdate lastList is empty");
            return true;
        }
        LinkedHashMap<Integer, ArrayList<CombWdBean>> newCombWdBeansMap = new LinkedHashMap<>();
        // groupingBy with a map supplier fills the LinkedHashMap declared above. The ArrayList
        // values keep each group in source order, which the positional comparison below relies on.
        newComWd.stream().collect(
                Collectors.groupingBy(bean -> null == bean ? -1 : bean.getPageIndex(),
                        () -> newCombWdBeansMap,
                        Collectors.toCollection(ArrayList::new)));

        LinkedHashMap<Integer, ArrayList<CombWdBean>> lastCombWdBeansMap = new LinkedHashMap<>();
        lastComWd.stream().collect(
                Collectors.groupingBy(bean -> null == bean ? -1 : bean.getPageIndex(),
                        () -> lastCombWdBeansMap,
                        Collectors.toCollection(ArrayList::new)));

        List<CombWdBean> newCombWdBeans = newCombWdBeansMap.get(-1);
        List<CombWdBean> lastCombWdBeans = lastCombWdBeansMap.get(-1);
        if (null == newCombWdBeans || newCombWdBeans.isEmpty()) {
            JoviLog.debug(TAG, "isAppDataUpdate newCombWdBeans isEmpty");
            return false;
        }

        if (null == lastCombWdBeans || lastCombWdBeans.isEmpty()) {
            JoviLog.debug(TAG, "isAppDataUpdate lastCombWdBeans isEmpty");
            return true;
        }

        if (newCombWdBeans.size() != lastCombWdBeans.size()) {
            JoviLog.debug(TAG, "isAppDataUpdate lastCombWdBeans size isn't same");
            return true;
        } else {
            for (int i = 0; i < newCombWdBeans.size(); i++) {
                CombWdBean curentBean = newCombWdBeans.get(i);
                CombWdBean lastBean = lastCombWdBeans.get(i);
                // A null bean in either group at the same position counts as a change, since null
                // beans were grouped under -1 as well.
                if (null == curentBean || null == lastBean) {
                    return true;
                }
                if (!TextUtils.equals(curentBean.getUniqueId(), lastBean.getUniqueId())) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * True once more than 5000 ms have passed since sLastRequestTime; for example, 3000 ms after
     * the last recorded request gives false and 6000 ms gives true. The absolute value means a
     * current time earlier than the stored one is measured by its distance as well.
     */
    public static boolean isRequestThreshold() {
        //排除一些重复场景.默认5s的阈值
        long interThreshold = 5 * 1000;
        long rangeTime = Math.abs(System.currentTimeMillis() - sLastRequestTime);
        if (rangeTime > interThreshold) {
            return true;
        }
        return false;
    }

    /**
     * Accepts exactly two fixed package names; null or anything else gives false.
     */
    public static boolean isAllowReqPkg(String targetPkg) {
        return TextUtils.equals(targetPkg, "com.vivo.mirafen")
                || TextUtils.equals(targetPkg, "com.evmerel.launcher2");
    }

    /**
     * Accepts only the one package for which fillCombWdWithSug reads the real host from the extra
     * JSON.
     */
    public static boolean isAllow22SugWidgetRequestPkg(String targetPkg) {
        return TextUtils.equals(targetPkg, "com.vivo.appsuggestion");
    }


    /**
     * 取uniqueId中服务id部分（#或|之前）
     */
    public static String getAieServiceId(String id) {
        // For ids containing "#", returns the text before the first "#"; otherwise returns the
        // text before the first "|". For example, "svc#card|1" gives "svc" and "svc|1" gives
        // "svc", while an id with neither separator is returned whole. Null or empty ids give the
        // empty string.
        String serviceId = "";
        if (TextUtils.isEmpty(id)) {
            return serviceId;
        }
        if (isPerformanceData(id)) {
            serviceId = id.split("#")[0];
        } else {
            serviceId = id.split("\\|")[0];
        }
        return serviceId;
    }

    /**
     * For ids containing "#", returns the part between the first "#" and the next "|". For
     * example, "svc#card|1" and "svc#card" both give "card", while "svc#" gives the empty string.
     * Ids without "#", including null and empty ones, also give the empty string.
     */
    public static String getCardId(String id) {
        String cardId = "";
        if (isPerformanceData(id)) {
            String[] temp = id.split("#");
            if (temp.length > 1) {
                String[] temp2 = temp[1].split("\\|");
                if (null != temp2) {
                    cardId = temp2[0];
                }
            }
        }
        return cardId;
    }

    /**
     * 目前只判断是否包含#标记
     */
    public static boolean isPerformanceData(String id) {
        // The only test is whether "#" is present, so an id counts as a performance id exactly
        // when getAieServiceId would split it on "#".
        boolean isPerformance = false;
        if (TextUtils.isEmpty(id)) {
            return isPerformance;
        }
        if (id.contains("#")) {
            isPerformance = true;
        } else {
            isPerformance = false;
        }
        return isPerformance;
    }

    /**
     * Returns true as soon as any non-null widget of type 2 is found in the request's screens,
     * after the same JSON round trip that fillCombWdWithSug uses. Before returning true, it
     * records the current time in sLastRequestTime, but only for one fixed request package
     * combined with one fixed action. Other requests therefore never move the isRequestThreshold
     * window.
     */
    public static boolean isHasCombWdFiled(RequestDTO<?> request) {
        if (request == null) {
            JoviLog.debug(TAG, "isHasCombWdFiled data is null");
            return false;
        }
        if (request.getData() == null) {
            JoviLog.debug(TAG, "fillCombWd data is null requestId:" + request.getRequestId());
            return false;
        }
        JoviLog.debug(TAG, "request data is:" + GsonTool.toJson(request.getData())
                + ",requestPkg is:" + request.getRequestPkg());

        RequestData inputData = GsonTool.fromJson(GsonTool.toJson(request.getData()), RequestData.class);
        if (null == inputData) {
            JoviLog.warn(TAG, "isHasCombWdFiled requestData parse error");
            return false;
        }

        List<ScreenInfo> screenInfoList = inputData.getScreenInfoList();
        if (null == screenInfoList || screenInfoList.isEmpty()) {
            JoviLog.debug(TAG, "isHasCombWdFiled screenInfoList is empty  requestId:" + request.getRequestId());
            return false;
        }
        for (ScreenInfo screenInfo : screenInfoList) {
            if (null == screenInfo) {
                continue;
            }
            List<WidgetInfo> widgetInfoList = screenInfo.getWidgetInfoList();
            if (null == widgetInfoList || widgetInfoList.isEmpty()) {
                continue;
            }

            for (WidgetInfo widgetInfo : widgetInfoList) {
                if (null == widgetInfo) {
                    continue;
                }
                int widgetType = widgetInfo.getWidgetType();

                if (widgetType == 2) {
                    JoviLog.debug(TAG, "isHasCombWdFiled has lv requestId:" + request.getRequestId() + ",widget:" + GsonTool.toJson(screenInfo));
                    if (TextUtils.equals(request.getRequestPkg(),"com.evmerel.launcher2")
                            && TextUtils.equals(request.getAction(),"content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_REQUEST")){
                        sLastRequestTime = System.currentTimeMillis();
                    }
                    return true;
                }
            }
        }
        JoviLog.debug(TAG, "isHasCombWdFiled os4 widget requestId:" + request.getRequestId());
        return false;
    }

    /**
     * 判断底座的request是否填充22sug推荐
     */
    public static boolean isHasSugWdFilledInScreenData(RequestDTO<?> request, String source) {
        // Returns true at the first non-null type-0 widget whose size is exactly "2*2", the kind
        // of widget that fillCombWdWithSug and fillSugExposureCombData fill. source is only logged
        // and does not affect the result. Unlike isHasCombWdFiled, this method records no
        // timestamp.
        if (request == null) {
            JoviLog.debug(TAG, "isHasSugWdFiledInScreenData data is null");
            return false;
        }
        if (request.getData() == null) {
            JoviLog.debug(TAG, "fillSugWd data is null requestId:" + request.getRequestId());
            return false;
        }

        JoviLog.debug(TAG, "SugWdFilledInScreenData request source is:" + source + " data is:" + GsonTool.toJson(request.getData())
                + ",requestPkg is:" + request.getRequestPkg());

        RequestData inputData = GsonTool.fromJson(GsonTool.toJson(request.getData()), RequestData.class);
        if (null == inputData) {
            JoviLog.warn(TAG, "isHasCombWdFiled requestData parse error");
            return false;
        }

        List<ScreenInfo> screenInfoList = inputData.getScreenInfoList();
        if (null == screenInfoList || screenInfoList.isEmpty()) {
            JoviLog.debug(TAG, "isHasCombWdFiled screenInfoList is empty  requestId:" + request.getRequestId());
            return false;
        }
        for (ScreenInfo screenInfo : screenInfoList) {
            if (null == screenInfo) {
                continue;
            }
            List<WidgetInfo> widgetInfoList = screenInfo.getWidgetInfoList();
            if (null == widgetInfoList || widgetInfoList.isEmpty()) {
                continue;
            }

            for (WidgetInfo widgetInfo : widgetInfoList) {
                if (null == widgetInfo) {
                    continue;
                }

                int widgetType = widgetInfo.getWidgetType();
                String size = widgetInfo.getSize();

                if (widgetType == 0 && TextUtils.equals(size, "2*2")) {
                    JoviLog.debug(TAG, "isHasSugWdFilledInScreenData has 22Widget requestId:" + request.getRequestId());
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Creates a new DTO that copies service id, action, interval, schema, request time, extra and
     * request id from dto. The package becomes targetRequestPkg, and the data becomes dataMap in
     * place of the original payload.
     */
    public static RequestDTO<?> wrapperToRequest(RequestDTO<?> dto, Map<String, Object> dataMap, String targetRequestPkg) {
        RequestDTO<?> desDto = new RequestDTO.Builder<>()
                .setServiceId(dto.getServiceId())
                .setAction(dto.getAction())
                .setRequestPkg(targetRequestPkg)
                .setRequestInterval(dto.getRequestInterval())
                .setSchema(dto.getSchema())
                .setRequestTime(dto.getRequestTime())
                .setExtra(dto.getExtra())
                .setData(dataMap)
                .build();
        desDto.setRequestId(dto.getRequestId());
        JoviLog.debug(TAG, "wrapperToRequest requestId:" + dto.getRequestId() + ",wrapperData:" + GsonTool.toJson(desDto));
        return desDto;
    }

    /**
     * Builds a status JSON that describes the cached service beans as one widget. status is 1 on
     * success and 2 otherwise, the widget id and priority come from the first bean's extra, and
     * each non-null bean adds one item. Null or empty input returns null, and so does a first bean
     * without an extra.
     */
    public static JSONObject wrapperWdExcpRequest(String hostPackage, boolean detectSucess, List<CombWdBean> serviceCacheData) {
        JSONObject returnInfo = null;
        if (null == serviceCacheData || serviceCacheData.isEmpty()) {
            return null;
        }
        try {
            returnInfo = new JSONObject();
            returnInfo.put("hostPackage", hostPackage);
            returnInfo.put("status", detectSucess ? 1 : 2);

            JSONArray widgetInfoList = new JSONArray();
            JSONObject widgetInfoV5 = new JSONObject();
            CombWdBean temp = serviceCacheData.get(0);
            BaseBundle exBundle = temp.getExtra();
            if (null == exBundle) {
                return null;
            }
            // getInt returns 0 for a missing key, so an extra without these entries yields
            // widgetId 0 and priority 0.
            int widgetId = exBundle.getInt("widgetId");
            int priority = exBundle.getInt("priority");

            widgetInfoV5.put("widgetId", widgetId);
            widgetInfoV5.put("priority", priority);
            widgetInfoV5.put("widgetType", 2);
            widgetInfoV5.put("size", "4*2");
            JSONArray itemInfoList = new JSONArray();
            for (CombWdBean combWdBean : serviceCacheData) {
                if (null == combWdBean) {
                    continue;
                }
                JSONObject itemInfo = new JSONObject();
                itemInfo.put("screenId", combWdBean.getScreenId());
                itemInfo.put("pageIndex", combWdBean.getPageIndex());
                itemInfo.put("pageName", combWdBean.getPackageName());
                itemInfo.put("type", combWdBean.getType());
                itemInfo.put("uniqueId", combWdBean.getUniqueId());
                itemInfo.put("userId", combWdBean.getUserId());
                itemInfo.put("title", combWdBean.getTitle());
                itemInfo.put("cardSize", combWdBean.getCardSize());
                // trackerId falls back to "" when a bean has no extra or no such key.
                itemInfo.put("trackerId", null == combWdBean.getExtra() ? "" : combWdBean.getExtra().getString("trackerId", ""));
                itemInfoList.put(itemInfo);
            }
            widgetInfoV5.put("itemInfoList", itemInfoList);
            widgetInfoList.put(widgetInfoV5);
            returnInfo.put("widgetInfoList", widgetInfoList);
        } catch (Exception e) {
            // Any exception inside the try, JSON errors included, is only logged, and the partly
            // filled object built so far is returned instead of null.
            JoviLog.error(TAG, "wrapperWdExcpRequest e:" + e.getMessage());
        }
        return returnInfo;
    }

}
