/*
 * Keeps a process-wide registry of business wrappers in a ConcurrentHashMap keyed by string ids,
 * which onBusinessState and getBusinessReportParams take from RecIdMappingUtils, and routes widget
 * events to those wrappers. Most entry points follow one pattern: look the key up, load a wrapper
 * through WdBusinessIndexingUtils if it is missing, store it when non-null, then call it.
 * onBusinessState syncs the registry with the beans on screen. It enables wrappers whose type is
 * present and disables those whose type is gone, also removing the lazy-loading ones.
 * getBusinessTempData gates each template request through isBusinessSupport and reports failures
 * through ResultDispatcher with numeric codes. A separate controller wrapper, set only for one
 * service id, receives authentication changes.
 */
package com.vivo.assistant.datachannel.donate;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import app.train.card.ExceptionFormatter;
import app.log3.JoviLog;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import com.vivo.assistant.datachannel.suggestion.LvData;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * @ClassName: WdBusinessManager
 * @Description: 自然卡辅助接口管理类
 */
public class WdBusinessManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * manager to other threads.
     */
    public static volatile WdBusinessManager instance;

    /**
     * A concurrent map because wrappers are added and removed while other calls read it.
     * onBusinessState removes entries while iterating its values view, which a ConcurrentHashMap
     * iterator tolerates without throwing.
     */
    public Map<String, WdBusinessService> businessWrappers = new ConcurrentHashMap<>();

    /**
     * The wrapper that onAuthStateChanged forwards to; it stays null until setControllerBase is
     * called with "os5Lv".
     */
    public WdBusinessService mControllerBase;

    /**
     * The first check skips the lock once the instance exists. The second check, under the class
     * lock, ensures only one instance is created when threads race on first use.
     */
    public static final WdBusinessManager getInstance() {
        if (instance == null) {
            synchronized (WdBusinessManager.class) {
                if (instance == null) {
                    instance = new WdBusinessManager();
                }
            }
        }
        return instance;
    }

    /**
     * serviceId must be non-null, since equals is called on it; isBusinessSupport rejects empty
     * ids before using this. Both this method and isInOtherNoSupportList compare the id exactly
     * with the entry's lv id.
     */
    public static boolean isInNoSupportList(String serviceId, LvData data) {
        return serviceId.equals(data.getLvId());
    }

    public static boolean isInOtherNoSupportList(String serviceId, LvData data) {
        return serviceId.equals(data.getLvId());
    }

    /**
     * Unlike the two checks above, TextUtils.equals accepts null on either side.
     */
    public static boolean isSameLvId(String serviceId, LvData data) {
        return TextUtils.equals(data.getLvId(), serviceId);
    }

    /**
     * The first registration for an id wins; a later one with the same id is dropped and gets no
     * start callback. The callback receives the map size after insertion, so the third distinct id
     * registered sees 3.
     */
    public void registerBusiness(String businessId, WdBusinessService wdBusiness) {
        if (businessWrappers.containsKey(businessId)) {
            return;
        }
        businessWrappers.put(businessId, wdBusiness);
        wdBusiness.onBusinessSuccessStart(businessId, businessWrappers.size());
    }

    /**
     * True when any non-null bean resolves, through getAieId and
     * RecIdMappingUtils.getBusinessType, to exactly tServiceId. Null entries are skipped, and an
     * empty list gives false.
     */
    public final boolean containsServiceId(@NotNull List<? extends CombWdBean> beanList, String tServiceId) {
        Iterator<? extends CombWdBean> iterator = beanList.iterator();
        while (iterator.hasNext()) {
            CombWdBean bean = iterator.next();
            if (bean != null && TextUtils.equals(tServiceId, RecIdMappingUtils.getBusinessType(WdBusinessService.getAieId(bean.getUniqueId()), bean))) {
                return true;
            }
        }
        return false;
    }

    // 生命周期返送数据
    public void dispatchLifeCycle(Context context, String serviceId, int serviceType, int status, CombWdBean bean) {
        // bean must be non-null, because its unique id is read for this log before anything else.
        // serviceId is used directly as the map key, so a wrapper stored under a getBusinessType
        // result is found here only when serviceId is that same string.
        JoviLog.debug("WdBusinessManager", "dispatcherLifeCycle cycleStatus:" + status + ",uniqueId:" + bean.getUniqueId() + ",serviceId:" + serviceId);
        if (!businessWrappers.containsKey(serviceId)) {
            WdBusinessWrapper lvBusinessTempService = WdBusinessIndexingUtils.getLvBusinessTempService(context, serviceId);
            JoviLog.warn("WdBusinessManager", "dispatcherLifeCycle lvBusinessTempService:" + lvBusinessTempService + ",businessId:" + serviceId);
            if (lvBusinessTempService != null) {
                businessWrappers.put(serviceId, lvBusinessTempService);
            }
        }
        WdBusinessService iBusinessService = businessWrappers.get(serviceId);
        if (iBusinessService == null) {
            JoviLog.warn("WdBusinessManager","dispatcherLifeCycle wrapper is null");
            return;
        }
        // Status 1 to 4 map to create, resume, hide and destroy; any other status is ignored
        // without a log.
        switch (status) {
            case 1:
                iBusinessService.onCombWidgetCreate(serviceType, bean);
                break;
            case 2:
                iBusinessService.onCombWidgetResume(serviceType, bean);
                break;
            case 3:
                iBusinessService.onCombWidgetHide(serviceType, bean);
                break;
            case 4:
                iBusinessService.onCombWidgetDestroy(serviceType, bean);
                break;
        }
    }

    /**
     * Uses the same match rule as containsServiceId but returns the first matching bean. It
     * returns null for an empty list or when nothing matches.
     */
    public final CombWdBean findCombWdBeanByServiceId(@NotNull List<? extends CombWdBean> beanList, String tServiceId) {
        if (beanList.isEmpty()) {
            JoviLog.debug("WdBusinessManager", "findCombWdBeanByServiceId beanList is empty");
            return null;
        }

        Iterator<? extends CombWdBean> iterator = beanList.iterator();
        while (iterator.hasNext()) {
            CombWdBean bean = iterator.next();
            if (bean != null && TextUtils.equals(tServiceId, RecIdMappingUtils.getBusinessType(WdBusinessService.getAieId(bean.getUniqueId()), bean))) {
                return bean;
            }
        }
        return null;
    }

    /**
     * A live view of the map's values, so wrappers added or removed later show up in it.
     */
    public Collection<WdBusinessService> getAllBusinesses() {
        return businessWrappers.values();
    }

    public String getBusinessReportParams(Context context, String pkg
            , int serviceType, String bussinessType, CombWdBean bean, Bundle bundle) {
        // The key is derived from the bean rather than passed in, so bean must be non-null. An
        // empty key skips loading, and the result is "" unless a wrapper is already stored under
        // the empty string.
        String businessId = RecIdMappingUtils.getBusinessType(WdBusinessService.getAieId(bean.getUniqueId()), bean);
        JoviLog.debug("WdBusinessManager", "getBusinessReportParams entry:" + pkg + ",buryScene:"
                + serviceType + ",paramType:" + bussinessType + ",bean:" + bean);
        if (!TextUtils.isEmpty(businessId) && !businessWrappers.containsKey(businessId)) {
            WdBusinessWrapper lvBusinessTempService = WdBusinessIndexingUtils.getLvBusinessTempService(context, businessId);
            JoviLog.warn("WdBusinessManager", "dispatcherLifeCycle lvBusinessTempService:" + lvBusinessTempService + ",businessId:" + businessId);
            if (lvBusinessTempService != null) {
                businessWrappers.put(businessId, lvBusinessTempService);
            }
        }
        IBusinessService iBusinessService = businessWrappers.get(businessId);
        if (iBusinessService == null) {
            JoviLog.warn("WdBusinessManager", "getBusinessReportParams wrapper is null");
            return "";
        }
        // The wrapper answers with its own report string, which this method returns unchanged.
        return iBusinessService.getBusinessReportParams(pkg, serviceType, bussinessType, bean, bundle);
    }

    public WdBusinessService getBusinessWrapper(String serviceId) {
        return businessWrappers.get(serviceId);
    }

    /**
     * The callback can receive these codes from this method: -404 when no wrapper can be found or
     * loaded, 503 with the support check's reason, and 612 when anything inside the try throws.
     * Success results are left to the wrapper's template method.
     */
    public void getBusinessTempData(Context context, String serviceId, String appVersion
            , CombWdBean bean, String param, IBusinessCallback callback) {
        if (!businessWrappers.containsKey(serviceId)) {
            WdBusinessWrapper lvBusinessTempService = WdBusinessIndexingUtils.getLvBusinessTempService(context, serviceId);
            JoviLog.warn("WdBusinessManager", "getBusinessTempData lvBusinessTempService:" + lvBusinessTempService + ",businessId:" + serviceId);
            if (lvBusinessTempService != null) {
                businessWrappers.put(serviceId, lvBusinessTempService);
            }
        }
        WdBusinessService wdBusinessService = businessWrappers.get(serviceId);
        if (wdBusinessService == null) {
            ResultDispatcher.INSTANCE.invokeCallback(callback, -404, "wrapper == null", bean.getUniqueId());
            JoviLog.warn("WdBusinessManager","getBusinessTempData businessId:" + serviceId + ",wrapper is null!");
            return;
        }
        // bean must be non-null. Its card size is read here, outside the try, so a null bean
        // throws to the caller instead of becoming 612.
        int cardSize = bean.getCardSize();
        JoviLog.debug("WdBusinessManager", "getBusinessTempData businessId:" + serviceId + ",cardSize:" + cardSize + ",cardId:" + appVersion);
        try {
            // Runs inside the try, so exceptions from the support checks are also reported as 612.
            // One example is a failure in the wrapper's own support check.
            Pair<Boolean, String> supportPair = isBusinessSupport(context, bean, wdBusinessService);
            if (!supportPair.first) {
                JoviLog.debug("WdBusinessManager", "getBusinessTempData id：" + bean.getUniqueId() + ",isBusinessSupport:" + supportPair);
                ResultDispatcher.INSTANCE.invokeCallback(callback, 503, supportPair.second, bean.getUniqueId());
                return;
            }
            // The size code selects the template: 42 calls the 4X2 method, 22 the 2X2 and 21 the
            // 2X1. No other size leads to a template call.
            if (cardSize == 42) {
                wdBusinessService.getBusiness4X2TempData(appVersion, bean, param, callback);
            } else if (cardSize == 22) {
                wdBusinessService.getBusiness2X2TempData(appVersion, bean, param, callback);
                JoviLog.debug("WdBusinessManager", "wrapper.getBusiness2X2TempData : " + bean);
            } else if (cardSize == 21) {
                wdBusinessService.getBusiness2X1TempData(appVersion, bean, param, callback);
            }
        } catch (Exception e) {
            JoviLog.error("WdBusinessManager", "getBusinessTempData e:" + e);
            ResultDispatcher.INSTANCE.invokeCallback(callback, 612,
                    ExceptionFormatter.buildErrorMessage(e, "WdBusinessManager excp:"), bean.getUniqueId());
        }
    }


    public WdBusinessService getControllerBase() {
        return this.mControllerBase;
    }

    /**
     * Only the id "os5Lv" sets the controller; any other id leaves the current one unchanged.
     * Passing null together with "os5Lv" clears it.
     */
    public void setControllerBase(String serviceId, WdBusinessService wdBusinessService) {
        if (TextUtils.equals(serviceId, "os5Lv")) {
            this.mControllerBase = wdBusinessService;
        }
    }

    /**
     * Returns the bean's 1-based position within the run of beans just before it that share its
     * page index. Example: with pages [0,1,1,1] and the bean at index 3, indices 2 and 1 count as
     * page 1, index 0 stops the scan, and the result is 3. A bean at index 0 returns 1, and one
     * not in the list returns -1.
     */
    public final int computeServicePos(@NotNull List<? extends CombWdBean> beanList, CombWdBean bean) {
        if (beanList.isEmpty() || bean == null) {
            JoviLog.debug("WdBusinessManager", "invalid beanList or bean");
            return -1;
        }

        int indexNum = -1;
        try {
            int i = beanList.indexOf(bean);
            if (i == 0) {
                return i + 1;
            }

            if (i <= 0) {
                return -1;
            }

            indexNum = 1;
            int pageIndex = bean.getPageIndex();

            // Counting stops at the first null or different-page bean. If the loop reaches the
            // start of the list, every earlier bean shares the page and the result is i + 1.
            for (int index = i - 1; index >= 0; --index) {
                CombWdBean combWdBean = beanList.get(index);
                if (combWdBean == null || combWdBean.getPageIndex() != pageIndex) {
                    return indexNum;
                }
                ++indexNum;
            }
        } catch (Exception e) {
            // An exception leaves whatever count had been reached, or -1 if it happened before the
            // scan started.
            JoviLog.errorWithThrowable("WdBusinessManager", "error is ", e);
        }

        return indexNum;
    }

    /**
     * The codes are "2" for train, "3" for express, "1" for flight, and "" for anything else. The
     * three id sets do not overlap, so the order of the checks does not change the result.
     */
    public String getCardTypeCode(CombWdBean bean) {
        if (isTrainBean(bean)) {
            return "2";
        }

        if (isExpressBean(bean)) {
            return "3";
        }

        return isFlightBean(bean) ? "1" : "";
    }

    /**
     * Behaves the same as getBusinessWrapper, since the default is null.
     */
    public WdBusinessService getBusinessWrapperOrDefault(String serviceId) {
        return businessWrappers.getOrDefault(serviceId, null);
    }

    /**
     * Runs the checks in a fixed order and returns the first failure with its reason. The order
     * is: null bean, empty id, id on the widget no-support list, id on the other no-support list,
     * target app missing, then the wrapper's own check. Only when all pass is (true, "support")
     * returned.
     */
    public final Pair<Boolean, String> isBusinessSupport(Context context, CombWdBean bean, WdBusinessService wdBusinessService) {
        if (bean == null) {
            JoviLog.error("WdBusinessManager", "isBusinessSupport bean is null");
            return new Pair<>(false, "isBusinessSupport bean is null");
        }
        String serviceId = WdBusinessService.getAieId(bean.getUniqueId());
        if (TextUtils.isEmpty(serviceId)) {
            JoviLog.debug("WdBusinessManager", "isBusinessSupport serviceId is empty");
            return new Pair<>(false, "isBusinessSupport serviceId is empty");
        }
        // Each list call gets its own ArrayList copy of the suggestion services, so the helper
        // works on a copy rather than on the collection RecvServiceIds returned.
        List<LvData> widgetNoSupportList = LvVersionHelper.getWidgetNoSupportList(context
                , new ArrayList<>(RecvServiceIds.getAllLvSuggestionServices()));
        boolean isExist = widgetNoSupportList.stream().anyMatch(e -> isInNoSupportList(serviceId, e));
        JoviLog.debug("WdBusinessManager", "isBusinessSupport widgetNoSupportList isExist = " + isExist + ", id:" + bean.getUniqueId());
        if (isExist) {
            return new Pair<>(false, "isBusinessSupport widgetNoSupportList isExist");
        }
        List<LvData> otherNoSupportList = LvVersionHelper.getOtherNoSupportList(context
                , new ArrayList<>(RecvServiceIds.getAllLvSuggestionServices()));
        boolean isHas = otherNoSupportList.stream().anyMatch(e -> isInOtherNoSupportList(serviceId, e));
        JoviLog.debug("WdBusinessManager", "isBusinessSupport otherNoSupportList isExist = " + isHas + ", id:" + bean.getUniqueId());
        if (isHas) {
            return new Pair<>(false, "isBusinessSupport otherNoSupportList isExist");
        }
        // 目标应用未安装时不支持
        LvData targetDataL = RecvServiceIds.getAllLvSuggestionServices().stream().filter(e -> isSameLvId(serviceId, e)).findFirst().orElse(null);
        // The install check applies only when a suggestion service with the same lv id was found
        // and names a package other than the assistant's own. An id with no such entry skips this
        // check.
        if (targetDataL != null && (!TextUtils.isEmpty(targetDataL.getPkg()) && !TextUtils.equals(targetDataL.getPkg(), "com.vivo.assistant"))) {
            boolean isAppInstall = PackageUtils.isAppInstalled(context, targetDataL.getPkg());
            if (!isAppInstall) {
                JoviLog.debug("WdBusinessManager", "isBusinessSupport targetDataL" + targetDataL + ",isAppInstall:" + isAppInstall);
                return new Pair<>(false, "app no install");
            }
        }
        // The wrapper's own check runs last, so only beans that passed every shared check reach
        // it.
        boolean customBusinessSupport = wdBusinessService.isCustomBusinessSupport(context, bean);
        if (!customBusinessSupport) {
            JoviLog.debug("WdBusinessManager", "isBusinessSupport customBusinessSupport=" + customBusinessSupport + ",id:" + bean.getUniqueId());
            return new Pair<>(false, "customBusinessSupport false");
        } else {
            return new Pair<>(true, "support");
        }
    }

    /**
     * Matches the express ids 100115 and 100116 from RecIdMappingUtils; a null bean counts as not
     * express.
     */
    public boolean isExpressBean(CombWdBean bean) {
        if (bean == null) {
            return false;
        } else {
            String tServiceId = WdBusinessService.getAieId(bean.getUniqueId());
            return TextUtils.equals(tServiceId, "100115") || TextUtils.equals(tServiceId, "100116");
        }
    }

    public boolean isFlightBean(CombWdBean bean) {
        if (bean == null) {
            return false;
        } else {
            String tServiceId = WdBusinessService.getAieId(bean.getUniqueId());
            return TextUtils.equals(tServiceId, "100107") || TextUtils.equals(tServiceId, "100108");
        }
    }

    public boolean isTrainBean(CombWdBean bean) {
        if (bean == null) {
            return false;
        } else {
            String tServiceId = WdBusinessService.getAieId(bean.getUniqueId());
            return TextUtils.equals(tServiceId, "100109") || TextUtils.equals(tServiceId, "100110");
        }
    }

    /**
     * Forwards only when a controller is set and authenticated is true. A loss of authentication
     * is only logged and never reaches the controller.
     */
    public void onAuthStateChanged(String serviceId, boolean authenticated) {
        IBusinessService cb = this.mControllerBase;
        if (cb == null) {
            JoviLog.warn("WdBusinessManager","onAuthStateChanged mControllerBase is null");
        } else {
            if (!authenticated) {
                JoviLog.warn("WdBusinessManager", "onAuthStateChanged mControllerBase serviceKey" + serviceId + ",isAuth:" + authenticated);
            } else {
                cb.onAuthStateChanged(serviceId, authenticated);
            }
        }
    }

    /**
     * Works in two passes. The first makes sure a wrapper is loaded for each eligible bean in
     * beanList. The second enables or disables each registered wrapper according to whether its
     * service id still matches a bean in beanList, and leaves wrappers already in the matching
     * state untouched.
     */
    public void onBusinessState(Context context, @NotNull List<? extends CombWdBean> beanList
            , @NotNull List<? extends CombWdBean> combWdBeanList, int serviceType) {
        JoviLog.debug("WdBusinessManager","onBusinessState begin:" + System.currentTimeMillis() + ",wdBusiness'size:" + businessWrappers.size());

        try {
            for (CombWdBean bean : beanList) {
                // Beans of type 1 trigger no loading here, but containsServiceId still examines
                // them in the second pass.
                if (bean != null && bean.getType() != 1) {
                    String uniqueId = bean.getUniqueId();
                    if (TextUtils.isEmpty(uniqueId)) {
                        JoviLog.warn("WdBusinessManager", "onBusinessState uniqueId is null");
                        continue;
                    }
                    String aieId = WdBusinessService.getAieId(uniqueId);
                    if (TextUtils.isEmpty(aieId)) {
                        JoviLog.warn("WdBusinessManager", "onBusinessState aieId is null");
                        continue;
                    }
                    String businessId = RecIdMappingUtils.getBusinessType(aieId, bean);
                    // The same load-if-missing step as the other entry points, keyed by the
                    // business type rather than by the raw id.
                    if (!businessWrappers.containsKey(businessId)) {
                        WdBusinessWrapper lvBusinessTempService = WdBusinessIndexingUtils.getLvBusinessTempService(context, businessId);
                        JoviLog.warn("WdBusinessManager", "onBusinessState lvBusinessTempService:" + lvBusinessTempService + ",businessId:" + businessId);
                        if (lvBusinessTempService != null) {
                            businessWrappers.put(businessId, lvBusinessTempService);
                        }
                    }
                }
            }
            // Reads the registry through the singleton, which is this same object when
            // onBusinessState is called on getInstance().
            WdBusinessManager instance1 = WdBusinessManager.getInstance();
            Collection<WdBusinessService> allBusinesses = instance1.getAllBusinesses();
            Iterator<WdBusinessService> iterator = allBusinesses.iterator();
            while (iterator.hasNext()) {
                WdBusinessService dataTempWrapper = iterator.next();
                if (dataTempWrapper != null) {
                    String serviceId = dataTempWrapper.getServiceId();
                    boolean containsServiceId = containsServiceId(beanList, serviceId);
                    if (containsServiceId && !dataTempWrapper.isEnabled()) {
                        dataTempWrapper.enable();
                    } else if (!containsServiceId && dataTempWrapper.isEnabled()) {
                        // A lazy-loading wrapper is dropped from the map, so the next bean with
                        // its type loads it again. The disable call below still runs on the
                        // removed wrapper.
                        if (dataTempWrapper.isLazyLoading()) {
                            businessWrappers.remove(serviceId);
                        }
                        // The bean passed to disable comes from combWdBeanList, not beanList, and
                        // has its servicePos set from that list first. It is null when no bean
                        // there matches.
                        CombWdBean targetCombWdBean = findCombWdBeanByServiceId(combWdBeanList, serviceId);
                        if (targetCombWdBean != null) {
                            targetCombWdBean.setServicePos(computeServicePos(combWdBeanList, targetCombWdBean));
                        }
                        dataTempWrapper.disable(serviceType, targetCombWdBean);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops processing of the remaining beans and wrappers for this call,
            // and only its message is logged.
            JoviLog.error("WdBusinessManager", "onBusinessState e:" + e.getMessage());
        }

        JoviLog.debug("WdBusinessManager","onBusinessState end:" + System.currentTimeMillis() + ",wdBusiness'size:" + businessWrappers.size());
    }
}
