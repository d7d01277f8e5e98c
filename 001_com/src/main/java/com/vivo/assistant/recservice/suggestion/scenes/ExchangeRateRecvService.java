/*
 * Serves exchange-rate card data to combo widgets and refreshes cards whose rate text has changed.
 * The widget 2x1 and 2x2 calls and the copilot wrapper all lead into setDataAndCallback. It builds
 * a template bundle from the skill params, attaches it to the bean, and caches the bean by scene
 * type, together with the params and the rate text the bundle was built from. Later,
 * onDynamicUpdateService walks that cache, at most once per interval shared by all cards. It
 * re-fetches the rate with the stored params and pushes an update only to beans whose stored rate
 * text differs, so a refresh has nothing to do until setDataAndCallback has succeeded at least
 * once.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import core.widget.CombWdBeanManager;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.corewidget.strategy.DispatcherFactory;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.IBusinessService;
import com.vivo.assistant.datachannel.donate.ICopilotWrapper;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.data.response.ExchangeRespose;
import com.vivo.assistant.recservice.suggestion.template.ExchangeRateTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.log3.JoviLog;

@Keep
public class ExchangeRateRecvService {
    private static final String TAG = "ExchangeRateServiceRecv";
    private Context mContext;
    private ExchangeRateTemplate mExchangeRateTemplate;


    /**
     * Text of the most recently fetched rate; a refresh pass overwrites it for every bean it
     * visits.
     */
    String curRateData;
    /**
     * Skill params from the last successful setDataAndCallback; every refresh pass reuses this one
     * value for all cached beans.
     */
    private String currentSkillParams;
    private ICopilotWrapper copilotWrapper;
    /**
     * Beans that have received data, keyed by scene type, so a later bean with the same scene type
     * replaces the earlier one. The concurrent map lets the refresh loop remove entries through
     * its iterator without a ConcurrentModificationException.
     */
    private ConcurrentHashMap<Integer, CombWdBean> rateCacheData = new ConcurrentHashMap<Integer, CombWdBean>();

    /** 上次曝光时间，多卡共用 */
    private long lastExposeTime = 0;
    /**
     * 20 × 30 × 1000 = 600,000 ms, which is the ten minutes required between refresh passes.
     */
    private static final long TIME_INTERVAL = 20*30*1000;
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public String getServiceId() {
            return "exchange_rate";
        }

        @Override
        public void enable() {
            JoviLog.debug(TAG, "enable");
            mIsEnable.set(true);
        }

        @Override
        public void disable(int sceneType, CombWdBean bean) {
            JoviLog.debug(TAG, "disable");
            // The flag is cleared only when no combo widget bean is left for the two host packages
            // and the two listed ids. Removing one card therefore keeps the service enabled while
            // others of these are still shown.
            List<CombWdBean> weathers = CombWdBeanManager.INSTANCE.getCombWdBeansByBusinessAndServiceIds( Arrays.asList("com.evmerel.launcher2", "com.vivo.mirafen"),Arrays.asList("100279","100278") );
            JoviLog.debug(TAG,"serviceStop weathers's size:" + weathers.size());
            if (weathers.isEmpty()) {
                mIsEnable.set(false);
            }
        }

        @Override
        public void getBusiness2X1TempData(String serviceTitle, CombWdBean bean, String currentSkillParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X1TempData:" + currentSkillParams);
            // The aieId is taken from the bean's unique id; if it is empty, setDataAndCallback
            // ends with code 600.
            String aieId = WdBusinessService.getAieId(bean.getUniqueId());
            // The literal "lv" is passed as the title, so the JSON-template version check is made
            // against that platform rather than against serviceTitle.
            setDataAndCallback(aieId, bean, currentSkillParams, callback,"lv");
        }

        @Override
        public void getBusiness4X2TempData(String serviceTitle, CombWdBean bean, String currentSkillParams, IBusinessCallback callback) {
            super.getBusiness4X2TempData(serviceTitle, bean, currentSkillParams, callback);
        }


        @Override
        public void getBusiness2X2TempData(String serviceTitle, CombWdBean bean, String currentSkillParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X2TempData:" + currentSkillParams);
            String aieId = WdBusinessService.getAieId(bean.getUniqueId());
            // The 2x2 request follows the same path as 2x1, including the fixed "lv" title.
            setDataAndCallback(aieId, bean, currentSkillParams, callback,"lv");
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            return true;
        }

        @Override
        public boolean isDynamicUpdateService() {
            return true;
        }

        @Override
        public void onDynamicUpdateService(int sceneType, CombWdBean bean) {
            // Both base hooks run before the throttle check, so they happen on every call even
            // when no query is made.
            super.onDynamicUpdateService(sceneType, bean);
            JoviLog.info(TAG, "onDynamicUpdateService bean:" + bean + ",sceneType:" + sceneType);
            super.onCombWidgetResume(sceneType, bean);
            //当前时间
            final long currentTimeMillis = System.currentTimeMillis();
            //此刻距离上次曝光时间不少于10分钟时更新
            if (Math.abs(currentTimeMillis - lastExposeTime) >= TIME_INTERVAL) {
                // lastExposeTime starts at 0, so the first call always queries. Math.abs also lets
                // a clock set back by ten minutes or more trigger a pass. The time is recorded
                // whether or not any card changed, so calls at t and t+5 min give a single query.
                queryExchangeRate();
                //更新上次曝光时间
                lastExposeTime = currentTimeMillis;
            }
        }

        // Runs one refresh pass over rateCacheData and returns at once while the service is
        // disabled.
        public void queryExchangeRate() {
            JoviLog.info(TAG, "queryExchangeRate start!!!");
            if (!isEnabled())
                return;
            //用rateCacheData缓存所有汇率数据，进行对比
            Iterator it = rateCacheData.entrySet().iterator();
            // Each entry is handled inside its own try block, so an exception on one bean is
            // logged and the loop moves on to the next.
            while (it.hasNext()) {
                try {
                    Map.Entry item= (Map.Entry) it.next();
                    Integer sceneType = (Integer) item.getKey();
                    CombWdBean combWdBean = (CombWdBean) item.getValue();
                    if (combWdBean == null) {
                        JoviLog.warn(TAG, "onChange combWdBean is null!");
                        continue;
                    }

                    BaseBundle extra = combWdBean.getExtra();
                    String pack;
                    // sceneType 1 is dispatched through the mirafen package and every other value
                    // through the launcher.
                    if (sceneType == 1) {
                        pack = "com.vivo.mirafen";
                    } else {
                        pack = "com.evmerel.launcher2";
                    }

                    String lastRateData = null;
                    // A bean its host's dispatcher no longer holds is dropped from the cache, so
                    // later passes skip it.
                    boolean containService = DispatcherFactory.Companion.getDispatcher(pack).containsBean(combWdBean);
                    if (!containService) {
                        it.remove();
                        JoviLog.warn(TAG, "onBusinessUpdate containService is false, remove sceneType:" + sceneType);
                        continue;
                    }
                    if (extra != null) {
                        lastRateData = extra.getString("exchangeData");
                    }

                    // The rate is fetched with the single stored params string, so every cached
                    // card is compared against the same value.
                    ExchangeRespose rateData = mExchangeRateTemplate.getCurrencyInfo(currentSkillParams);
                    if (currentSkillParams == null) {
                        JoviLog.warn(TAG, "onChange currentSkillParams is null!");
                    } else {
                        JoviLog.info(TAG, "currentSkillParams----" + currentSkillParams);
                    }

                    if (rateData == null) {
                        JoviLog.warn(TAG, "onChange rateData is null!");
                        // A missing rate ends the whole pass, not just this entry, so the
                        // remaining beans wait for the next pass.
                        return;
                    }
                    curRateData = rateData.toString();

                    JoviLog.debug(TAG, "onChange curRateData:" + curRateData + ",lastRateData:" + lastRateData);
                    //判断汇率数据是否更新
                    if (TextUtils.equals(curRateData, lastRateData)) {
                        JoviLog.warn(TAG, "onChange rateData is no Update!" + "--sceneType===" + sceneType);
                        continue;
                    }
                    // Reaching this point means the texts differ. A bean with no stored text is
                    // skipped rather than filled, so only beans that already got data through
                    // setDataAndCallback are updated. extra is non-null in the update branch
                    // because lastRateData can only be read from it.
                    if (curRateData != null && lastRateData != null) {
                        int cardSize = combWdBean.getCardSize();
                        // Only card sizes 21 and 22 are pushed; other sizes keep their old text
                        // and are compared again on the next pass.
                        if (cardSize != 21 && cardSize != 22) {
                            continue;
                        } else {
                            curRateData = rateData.toString();
                            // The new text is stored before the push, so the next pass sees no
                            // change until the rate moves again.
                            extra.putString("exchangeData", curRateData);
                            processData(200, sceneType, combWdBean);
                        }
                    } else {
                        JoviLog.warn(TAG, "data is Null---" + sceneType);
                        continue;
                    }
                } catch (Exception e) {
                    JoviLog.error(TAG, "onChange error:" + e.getMessage());
                }
            }
        }

        // Only status 200 leads to an update, and the enabled flag is checked again right before
        // onBusinessUpdate pushes the bean.
        private void processData(int sceneInvalid, int sceneType, CombWdBean combWdBean) {
            if (200 == sceneInvalid) {
                if (!isEnabled()) {
                    return;
                }
                onBusinessUpdate(sceneType, combWdBean);
            }
        }
    });

    public ExchangeRateRecvService(Context context) {
        // The copilot path shares setDataAndCallback with the widget path but passes "copilot" as
        // the title for the version check.
        copilotWrapper = (serviceTitle, bean, currentSkillParams, callback) -> {
            JoviLog.debug(TAG, "getCopilotTempData:" + currentSkillParams);
            String aieId = WdBusinessService.getAieId(bean.getUniqueId());
            setDataAndCallback(aieId, bean, currentSkillParams, callback,"copilot");
        };

        this.mContext = context;
        if (this.mExchangeRateTemplate == null) {
            this.mExchangeRateTemplate = new ExchangeRateTemplate();
        }

    }

    private boolean isTemp22(String aieId) {
        // The JSON template is used only for this one aieId; every other id gets the suggestion
        // template.
        return TextUtils.equals(aieId, "100279");
    }

    /**
     * Calls the callback exactly once. It sends 600 for an empty aieId, 601 for empty params, 502
     * for a null or empty bundle, and the template's own code when the bundle holds a "result"
     * entry. Otherwise it sends 200 after the bean has been updated.
     */
    private void setDataAndCallback(String aieId, CombWdBean bean, String currentSkillParams, IBusinessCallback callback, String serviceTitle) {
        JoviLog.debug(TAG, "setDataAndCallback " + bean + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        if (TextUtils.isEmpty(currentSkillParams)) {
            ResultDispatcher.INSTANCE.invokeCallback(callback, 601, "skillParam is empty", aieId);
            return;
        }

        Bundle exchangeRateTemp = null;
        //仅在lv平台调用 & aieId==100279版本支持Json模板
        if (VersionSupportUtils.isVersionSupported(mContext, serviceTitle) && isTemp22(aieId)) {
            exchangeRateTemp = wrapperJsonRateData(aieId, currentSkillParams, bean);
        } else {
            exchangeRateTemp = wrapperSuggestionData(aieId, currentSkillParams);
        }

        if (exchangeRateTemp == null || exchangeRateTemp.isEmpty()) {
            ResultDispatcher.INSTANCE.invokeCallback(callback, 502, "exchange rate bundle data is empty", aieId);
            return;
        }

        // -1 is the default when the key is absent, so any stored value, even 200, is forwarded
        // with its result_msg and the bean is left untouched.
        int result = exchangeRateTemp.getInt("result", -1);
        if (result != -1) {
            JoviLog.warn(TAG, "setDataAndCallback bundle is null");
            ResultDispatcher.INSTANCE.invokeCallback(callback, result, exchangeRateTemp.getString("result_msg"), aieId);
            return;
        }
        // Params are saved only after the bundle has passed the checks above, so refresh passes
        // reuse the last params that produced a card.
        this.currentSkillParams = currentSkillParams;
        // This stores the text of the rate the bundle built above was made from, so a later
        // queryExchangeRate pass compares against what the card shows.
        bean.getExtra().putString("exchangeData", mExchangeRateTemplate.lastCardCurrencyInfo.toString());
        //记录更新的时间
        bean.getExtra().putLong("updateTime", System.currentTimeMillis());
        //将数据缓存到map中
        rateCacheData.put(bean.sceneType, bean);
        // The bundle key follows the same check that chose the template above.
        if (VersionSupportUtils.isVersionSupported(mContext, serviceTitle) && isTemp22(aieId)) {
            //版本支持Json模板，其余版本仍用原有JSbundle模板
            bean.setBundle("TEMP_JSON", exchangeRateTemp);
        } else {
            bean.setBundle("TEMP_NORMAL", exchangeRateTemp);
        }

        //设置切换图标
        bean.getExtra().putString("switch_key", "calculation_select");
        ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", aieId);
    }


    /**
     * Both wrappers delegate to the shared template, whose lastCardCurrencyInfo is read right
     * after the build in setDataAndCallback.
     */
    private Bundle wrapperJsonRateData(String aieId, String currentSkillParams, CombWdBean bean) {
        return mExchangeRateTemplate.wrapJsonRateTemp(mContext, aieId, bean, currentSkillParams);
    }

    private Bundle wrapperSuggestionData(String aieId, String currentSkillParams) {
        return mExchangeRateTemplate.wrapSuggestionTemp(mContext, aieId, currentSkillParams);
    }
}
