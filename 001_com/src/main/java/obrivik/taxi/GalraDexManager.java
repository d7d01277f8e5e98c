/*
 * Supplies taxi card content to a card widget framework through businessService. Each
 * getBusiness*TempData request parses an aieId from the bean's unique id and builds a template
 * Bundle with getCardBundle. It then stamps the bundle with a performanceStatus from
 * getPerformanceStatus, stores it on the bean and reports a result code through ResultDispatcher.
 * Card data comes from three sources chosen by cardId: GalraDexPresenter's last route data, the
 * presenter inside baiduModule, and TaxiSceneTransfer's per-card bundles for ids containing
 * OBRIVIK_TAXI; suggestion aieIds use TaxiSuggestionLvTemplate instead. open() and close(),
 * guarded by mRegister, register and unregister the two modules and the scene transfer, and open()
 * also sends delete actions for leftover cards.
 */
package obrivik.taxi;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.DonateDataHelper;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.IBusinessService;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.datachannel.notification.newsuperx.scene.TaxiSceneTransfer;
import com.vivo.assistant.superxtaxi.GalraDexApplication;
import com.vivo.assistant.superxtaxi.source.ITaxiModule;
import com.vivo.assistant.superxtaxi.suggest.TaxiSuggestionLvTemplate;
import com.vivo.assistant.vbs.beans.scene.taxi.ExtRentCarInfo;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.taxi.BaiduLvTemplate;
import app.taxi.DidiTaxiTemplate;
import app.taxi.ObriVikTaxiTemplate;
import app.taxi2.BaiduTaxiPresenter;
import app.taxi2.GalraDexPresenter;
import app.thread.AppSignature;
import app.prefs.GenericPrefs;
import app.utils.AppUtils;
import app.log3.JoviLog;
import obrivik.baidu2.BaiduTaxiModule;
import galradex.GalraDexReceiver;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class GalraDexManager {
    private static final String TAG = "GalraDexManager";

    /**
     * Set only inside getInstance under the class lock; volatile so a thread that reads a non-null
     * value also sees the instance's initialized final fields.
     */
    public static volatile GalraDexManager sInstance;

    /**
     * True between a successful open() and the next close(), so repeated open or close calls only
     * log and return.
     */
    public boolean mRegister = false;
    /**
     * Fields initialize in declaration order, so context, the modules and the helpers are still
     * null while this wrapper is being built. The service methods read them only later, when
     * called, through GalraDexManager.this.
     */
    public final WdBusinessWrapper businessService = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public String getServiceId() {
            return "taxi";
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean comWdBean) {
            // Accepts every context and bean, so this method never turns a card away.
            return true;
        }

        @Override
        public boolean isLazyLoading() {
            return false;
        }

        // Checks whether a shown card has gone stale. When the source still has data, it compares
        // the current status with the performanceStatus stored in the card's template bundle and
        // rebuilds through onBusinessChange only when they differ. When the data is gone, it sends
        // a delete action instead.
        @Override
        public void onDynamicUpdateService(int serviceId, final CombWdBean comWdBean) {
            if (comWdBean == null) {
                JoviLog.debug(TAG, "onCombWidgetResume bean is null");
                return;
            }

            // The aieId and cardId both come from the same unique id; if either is empty the
            // method returns without rebuilding or deleting anything.
            String aieId = WdBusinessService.getAieId(comWdBean.getUniqueId());
            JoviLog.debug(TAG, "onCombWidgetResume " + comWdBean + " aieId:" + aieId);
            if (TextUtils.isEmpty(aieId)) {
                JoviLog.debug(TAG, "onCombWidgetResume aieId is null");
                return;
            }
            String cardId = WdBusinessService.getCardId(comWdBean.getUniqueId());
            if (TextUtils.isEmpty(cardId)) {
                JoviLog.debug(TAG, "onCombWidgetResume cardId is null");
                return;
            }
            JoviLog.debug(TAG, "onCombWidgetResume aieId:" + aieId
                    + ",cardId:" + cardId);
            // Empty last-route data means there is nothing to show, so the card is deleted rather
            // than rebuilt.
            if (TextUtils.equals(AppSignature.getDidiCardId(), cardId)) {
                String didiData = GalraDexPresenter.getInstance().getLastRouteData();
                if (TextUtils.isEmpty(didiData)) {
                    JoviLog.debug(TAG, "onCombWidgetResume didiData is null");
                    DonateDataHelper.sendDonateData(GalraDexManager.this.context, DONATE_DELETE_CARD_ACTION, cardId, "TAXI", "com.baidu.BaiduMap");
                } else {
                    try {
                        JSONObject json = new JSONObject(didiData);
                        // optInt yields 0 when "scene" is absent, so a route without a scene
                        // compares as status 0.
                        int didiStatus = json.optInt("scene");
                        // TEMP_NORMAL is tried before TEMP_FIXED, the two keys the getBusiness
                        // methods write; if neither bundle exists, the card is left alone.
                        Bundle bundle = comWdBean.getBundle().getBundle("TEMP_NORMAL");
                        if (bundle == null) {
                            bundle = comWdBean.getBundle().getBundle("TEMP_FIXED");
                        }
                        JoviLog.debug(TAG, "onCombWidgetResume didiData scene:" + didiStatus
                                + ",extra:" + bundle);
                        if (bundle != null) {
                            // Bundle.getInt gives 0 for a missing key. Example: stored 3 and
                            // current scene 5 differ, so the card is rebuilt; stored 5 and scene 5
                            // leave it as is.
                            final int lastDidiStatus = bundle.getInt("performanceStatus");
                            JoviLog.debug(TAG, "onCombWidgetResume didiData scene:" + didiStatus
                                    + ",lastScene:" + lastDidiStatus);
                            if (lastDidiStatus != didiStatus) {
                                onBusinessChange(serviceId, comWdBean);
                            }
                        }
                    } catch (JSONException e) {
                        JoviLog.error(TAG, "onCombWidgetResume didi e\uff1a" + e.getMessage());
                    }
                }
            } else if (TextUtils.equals(AppSignature.getBaiduCardId(), cardId)) {
                // baiduModule is always constructed as BaiduTaxiModule, so this cast holds.
                // The presenter may still be null.
                BaiduTaxiModule module = (BaiduTaxiModule) baiduModule;
                BaiduTaxiPresenter presenter = (BaiduTaxiPresenter) module.getTaxiPresenter();
                if (presenter == null) {
                    JoviLog.debug(TAG, "onCombWidgetResume baiduPresenter is null");
                    DonateDataHelper.sendDonateData(GalraDexManager.this.context, DONATE_DELETE_CARD_ACTION, cardId, "BAIDU_TAXI", "com.baidu.BaiduMap");
                } else {
                    ExtRentCarInfo baiduData = presenter.getRentCarInfo();
                    if (baiduData == null) {
                        JoviLog.debug(TAG, "onCombWidgetResume baiduData is null");
                        DonateDataHelper.sendDonateData(GalraDexManager.this.context, DONATE_DELETE_CARD_ACTION, cardId, "BAIDU_TAXI", "com.baidu.BaiduMap");
                    } else {
                        try {
                            // A non-numeric status throws NumberFormatException, which is caught,
                            // so such a card is neither rebuilt nor deleted.
                            int status = Integer.parseInt(baiduData.status);
                            Bundle bundle = comWdBean.getBundle().getBundle("TEMP_NORMAL");
                            if (bundle == null) {
                                bundle = comWdBean.getBundle().getBundle("TEMP_FIXED");
                            }
                            JoviLog.debug(TAG, "onCombWidgetResume baiduData scene:" + status
                                    + ",extra:" + bundle);
                            if (bundle != null) {
                                final int lastBaiduStatus = bundle.getInt("performanceStatus");
                                JoviLog.debug(TAG, "onCombWidgetResume baiduData scene:" + status
                                        + ",lastScene:" + lastBaiduStatus);
                                if (lastBaiduStatus != status) {
                                    onBusinessChange(serviceId, comWdBean);
                                }
                            }
                        } catch (NumberFormatException e) {
                            JoviLog.error(TAG, "");
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(cardId) && cardId.contains("OBRIVIK_TAXI")) {
                // mObriVikHelper is created only by wrapObriVikTaxiData. If no ObriVik card has been
                // built in this process, the card is deleted here even when its scene data exists.
                if (mObriVikHelper == null) {
                    JoviLog.debug(TAG, "onCombWidgetResume mGaodeLvTemp is null");
                    DonateDataHelper.sendDonateData(GalraDexManager.this.context, DONATE_DELETE_CARD_ACTION, cardId, "OBRIVIK_TAXI", "com.baidu.BaiduMap");
                } else {
                    // When the helper and the scene data both exist, nothing happens: an ObriVik
                    // card is only ever deleted here, never rebuilt.
                    Bundle obriVikTaxiData = TaxiSceneTransfer.getInstance().getObriVikTaxiData(cardId);
                    if (obriVikTaxiData == null) {
                        JoviLog.debug(TAG, "onCombWidgetResume gaodeData is null");
                        DonateDataHelper.sendDonateData(GalraDexManager.this.context, DONATE_DELETE_CARD_ACTION, cardId, "OBRIVIK_TAXI", "com.baidu.BaiduMap");
                    }
                }
            }
        }


        // Rebuilds the template only for card sizes 42 and 22, and both branches do the same
        // steps; any other size changes nothing. Any exception, including one from a null aieId,
        // is logged and swallowed, leaving the bean partly updated.
        public void onBusinessChange(int serviceId, @NotNull CombWdBean comWdBean) {
            try {
                JoviLog.debug(TAG, "onBusinessChange");
                int cardSize = comWdBean.getCardSize();
                String cardId = WdBusinessService.getCardId(comWdBean.getUniqueId());
                String aieId = WdBusinessService.getAieId(comWdBean.getUniqueId());
                // Example: size 42, aieId "100117" on the getDidiCardId card gives the didi route
                // bundle, stamped with that route's scene value.
                if (cardSize == 42) {
                    Bundle tempNormal = getCardBundle(cardId, aieId, null, null);
                    if (tempNormal == null) {
                        JoviLog.debug(TAG, "onBusinessChange bundle in null");
                        return;
                    }
                    tempNormal.putInt("performanceStatus", getPerformanceStatus(cardId, aieId, null));
                    // With "lv" support the bundle goes under TEMP_FIXED, otherwise TEMP_NORMAL,
                    // the same two keys onDynamicUpdateService reads back.
                    if (VersionSupportUtils.isSupported(context, "lv")) {
                        comWdBean.setBundle("TEMP_FIXED", tempNormal);
                    } else {
                        comWdBean.setBundle("TEMP_NORMAL", tempNormal);
                    }
                    // The status is written to the bean's extra as well as to the template bundle,
                    // computed again by a second call.
                    comWdBean.getExtra().putInt("performanceStatus", getPerformanceStatus(cardId, aieId, null));
                    String targetAssistantPackage = "com.vivo.suggestion";
                    // The update is pushed through businessService only when the target assistant
                    // reports a version below 1; otherwise the bean is changed in place and not
                    // sent.
                    if (AppUtils.getTargetAssistantVersion(context, targetAssistantPackage) < 1) {
                        JoviLog.debug(TAG, "onBusinessChange : " + comWdBean);
                        businessService.onBusinessUpdate(serviceId, comWdBean);
                    }

                } else if (cardSize == 22) {
                    Bundle tempNormal = getCardBundle(cardId, aieId, null, null);
                    if (tempNormal == null) {
                        JoviLog.debug(TAG, "onBusinessChange bundle in null");
                        return;
                    }
                    tempNormal.putInt("performanceStatus", getPerformanceStatus(cardId, aieId, null));
                    if (VersionSupportUtils.isSupported(context, "lv")) {
                        comWdBean.setBundle("TEMP_FIXED", tempNormal);
                    } else {
                        comWdBean.setBundle("TEMP_NORMAL", tempNormal);
                    }
                    comWdBean.getExtra().putInt("performanceStatus", getPerformanceStatus(cardId, aieId, null));
                    String targetAssistantPackage = "com.vivo.suggestion";
                    if (AppUtils.getTargetAssistantVersion(context, targetAssistantPackage) < 1) {
                        JoviLog.debug(TAG, "onBusinessChange : " + comWdBean);
                        businessService.onBusinessUpdate(serviceId, comWdBean);
                    }
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "onBusinessChange e:" + e);
            }
        }

        @Override
        public void getBusiness2X1TempData(String cardId, CombWdBean bean, String extra, IBusinessCallback callback) {
            // Result codes: 600 for an empty aieId, 200 on success, and for a null bundle the
            // executeResult filled in by the wrap methods (for example 680 or 683) is passed with
            // 502 as the default.
            String aieId = WdBusinessService.getAieId(bean.getUniqueId());
            JoviLog.debug(TAG, "getBusiness2X1TempData " + bean + " aieId:" + aieId);
            if (TextUtils.isEmpty(aieId)) {
                ResultDispatcher.instance.invokeCallback(callback, 600,
                        "2X1 card aieId is empty", bean.getUniqueId());
                return;
            }

            LvExecuteResult executeResult = new LvExecuteResult();
            Bundle tempNormal = getCardBundle(cardId, aieId, extra, executeResult);
            if (tempNormal == null) {
                JoviLog.debug(TAG, "getBusiness2X1TempData bundle in null");
                ResultDispatcher.instance.dispatchResultWithDefault(executeResult, callback,
                        bean.getUniqueId(), 502, "2X1 card bundle is empty");
                return;
            }
            int wrapPerStatus = getPerformanceStatus(cardId, aieId, extra);
            tempNormal.putInt("performanceStatus", wrapPerStatus);
            // Unlike the 2X2 and 4X2 paths, this one always writes TEMP_NORMAL whatever the "lv"
            // support.
            bean.setBundle("TEMP_NORMAL", tempNormal);
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", bean.getUniqueId());
        }

        @Override
        public void getBusiness2X2TempData(String cardId, CombWdBean bean, String extra, IBusinessCallback callback) {
            // Same flow as getBusiness2X1TempData, except that the storage key follows "lv"
            // support.
            String aieId = WdBusinessService.getAieId(bean.getUniqueId());
            JoviLog.debug(TAG, "getBusiness2X2TempData " + bean + " aieId:" + aieId);
            if (TextUtils.isEmpty(aieId)) {
                ResultDispatcher.instance.invokeCallback(callback, 600,
                        "2X2 card aieId is empty", bean.getUniqueId());
                return;
            }

            LvExecuteResult executeResult = new LvExecuteResult();
            Bundle tempNormal = getCardBundle(cardId, aieId, extra, executeResult);
            if (tempNormal == null) {
                JoviLog.debug(TAG, "getBusiness2X2TempData bundle in null");
                ResultDispatcher.instance.dispatchResultWithDefault(executeResult, callback,
                        bean.getUniqueId(), 502, "2x2 card bundle is empty");
                return;
            }

            int wrapPerStatus = getPerformanceStatus(cardId, aieId, extra);
            tempNormal.putInt("performanceStatus", wrapPerStatus);

            if (VersionSupportUtils.isSupported(context, "lv")) {
                bean.setBundle("TEMP_FIXED", tempNormal);
            } else {
                bean.setBundle("TEMP_NORMAL", tempNormal);
            }
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", bean.getUniqueId());
        }

        @Override
        public void getBusiness4X2TempData(String cardId, CombWdBean bean, String extra, IBusinessCallback cb) {
            // Same flow as getBusiness2X2TempData; the 502 message also carries the aieId.
            String aieId = WdBusinessService.getAieId(bean.getUniqueId());
            JoviLog.debug(TAG, "getBusiness4X2TempData " + bean + " aieId:" + aieId);
            if (TextUtils.isEmpty(aieId)) {
                ResultDispatcher.instance.invokeCallback(cb, 600,
                        "4X2 card aieId is empty", bean.getUniqueId());
                return;
            }

            LvExecuteResult executeResult = new LvExecuteResult();
            Bundle tempNormal = getCardBundle(cardId, aieId, extra, executeResult);
            if (tempNormal == null) {
                JoviLog.debug(TAG, "getBusiness4X2TempData bundle in null");
                ResultDispatcher.instance.dispatchResultWithDefault(executeResult, cb,
                        bean.getUniqueId(), 502, "4x2 card bundle is empty " + aieId);
                return;
            }
            int wrapPerStatus = getPerformanceStatus(cardId, aieId, extra);
            tempNormal.putInt("performanceStatus", wrapPerStatus);
            if (VersionSupportUtils.isSupported(context, "lv")) {
                bean.setBundle("TEMP_FIXED", tempNormal);
            } else {
                bean.setBundle("TEMP_NORMAL", tempNormal);
            }
            ResultDispatcher.instance.invokeCallback(cb, 200, "SUCCESS", bean.getUniqueId());
        }

        @Override
        public String getBusinessReportParams(String cardType,
                                              int cardSize, String cardId, CombWdBean bean, Bundle extraParams) {
            // Size 10 reports this class's own JSON from getTaxiJsonString; every other size uses
            // the inherited parameters.
            if (cardSize == 10) {
                return getTaxiJsonString(bean);
            } else {
                return super.getBusinessReportParams(cardType, cardSize, cardId, bean, extraParams);
            }
        }
    });
    /**
     * Application context used for intents, preference reads and every template build; it is
     * declared after businessService, so the service must read it only when called.
     */
    public final Context context = GalraDexApplication.getAppContext();
    /**
     * Action value passed to every DonateDataHelper.sendDonateData call in this class.
     */
    private static final int DONATE_DELETE_CARD_ACTION = 2;

    /**
     * The four helpers below start null and are created on first use by getSuggestBundle,
     * wrapObriVikTaxiData, wrapBaiduData and wrapDidiData, then reused.
     */
    public TaxiSuggestionLvTemplate suggestHelper;
    public ObriVikTaxiTemplate mObriVikHelper;
    public BaiduLvTemplate baiduHelper;
    public DidiTaxiTemplate didiHelper;
    public final ITaxiModule gaodeModule = new GalraDexReceiver();
    /**
     * Each access to its presenter casts this field to BaiduTaxiModule; gaodeModule, by contrast,
     * is only registered and unregistered here.
     */
    public final ITaxiModule baiduModule = new BaiduTaxiModule();
    /**
     * Filled only by getBackgroundActivityOptions after a successful reflective setup.
     */
    public Bundle mBackgroundOpts;

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads from each creating one.
     */
    public static GalraDexManager getInstance() {
        if (sInstance == null) {
            synchronized (GalraDexManager.class) {
                if (sInstance == null) {
                    sInstance = new GalraDexManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Does nothing unless open() registered; clears the flag only after both modules and the scene
     * transfer are unregistered.
     */
    public void close() {
        if (!mRegister) {
            JoviLog.debug(TAG, "is not Register");
            return;
        }
        JoviLog.debug(TAG, "close");
        gaodeModule.unRegister();
        baiduModule.unRegister();
        TaxiSceneTransfer.getInstance().unregisterAsSystemService();
        mRegister = false;
    }

    /**
     * Below API 34 this returns the field untouched, so it is null. On API 34 and above it builds
     * basic ActivityOptions, reads MODE_BACKGROUND_ACTIVITY_START_ALLOWED by reflection and
     * applies it with setPendingIntentBackgroundActivityStartMode. Any reflective failure is
     * logged and leaves the cache null, so the next call tries again.
     */
    public Bundle getBackgroundActivityOptions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && mBackgroundOpts == null) {
            ActivityOptions opts = ActivityOptions.makeBasic();
            try {
                Class<?> cls = Class.forName("android.app.ActivityOptions");
                Field field = cls.getField("MODE_BACKGROUND_ACTIVITY_START_ALLOWED");
                // The field is static, hence getInt(null).
                int mode = field.getInt(null);
                // Integer.TYPE selects the overload that takes a primitive int.
                Method setTaskMethod = cls.getDeclaredMethod("setPendingIntentBackgroundActivityStartMode", Integer.TYPE);
                setTaskMethod.invoke(opts, mode);

                // Assigned only after invoke succeeds, so a failure at any earlier step never
                // caches a half-built bundle.
                mBackgroundOpts = opts.toBundle();
            } catch (ClassNotFoundException e) {
                JoviLog.errorWithThrowable(TAG, "getPendingIntentBackgroundActivityStartMode ClassNotFoundException : " + e.getMessage(), e);
            } catch (NoSuchFieldException e) {
                JoviLog.errorWithThrowable(TAG, "getPendingIntentBackgroundActivityStartMode NoSuchFieldException : " + e.getMessage(), e);
            } catch (InvocationTargetException e) {
                JoviLog.errorWithThrowable(TAG, "getPendingIntentBackgroundActivityStartMode InvocationTargetException : " + e.getMessage(), e);
            } catch (IllegalAccessException e) {
                JoviLog.errorWithThrowable(TAG, "getPendingIntentBackgroundActivityStartMode IllegalAccessException : " + e.getMessage(), e);
            } catch (NoSuchMethodException e) {
                JoviLog.errorWithThrowable(TAG, "getPendingIntentBackgroundActivityStartMode NoSuchMethodException : " + e.getMessage(), e);
            }
        }
        return mBackgroundOpts;
    }

    /**
     * Builds the report JSON from the template stored under the bean's getTempType key. Example: a
     * template without performanceStatus gives stype "taxi", sid set to the request id and
     * cd_status "none". Returns "" when the bean or its bundle is null or a JSON or other
     * exception is thrown.
     */
    public final String getTaxiJsonString(CombWdBean combWdBean) {
        try {
            if (combWdBean != null && combWdBean.getBundle() != null) {
                JSONObject jsStr = new JSONObject();
                jsStr.put("stype", "taxi");
                jsStr.put("sid", combWdBean.getRequestId());
                Bundle tempInBean = combWdBean.getBundle().getBundle(combWdBean.getTempType());
                String status = "none";
                if (tempInBean != null && tempInBean.containsKey("performanceStatus")) {
                    int temStatus = tempInBean.getInt("performanceStatus");
                    String cardId = WdBusinessService.getCardId(combWdBean.getUniqueId());
                    // getStatusName returns null for unknown ids or a missing presenter, and such
                    // a null or empty name keeps "none".
                    String tempStr = getStatusName(cardId, temStatus);
                    if (!TextUtils.isEmpty(tempStr)) {
                        status = tempStr;
                    }
                    jsStr.put("cd_status", status);
                } else {
                    JoviLog.error(TAG, "getTaxiJsonString temp bundle is null or no performance status");
                    jsStr.put("cd_status", status);
                }
                return jsStr.toString();
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "error is ", e);
        }
        return "";
    }

    /**
     * "baiduTaxi" opens the baidu rent-car jumpLink, "didiTaxi" opens a fixed deep link, and any
     * other value fires the ObriVik click PendingIntent stored for cardId. from and param are only
     * logged.
     */
    public void jumpTaxi(String from, String to, String param, String cardId) {
        JoviLog.debug(TAG, "jumpTaxi from:" + from + ",to:" + to + ",parm:" + param + ",id:" + cardId);
        // Opens the rent-car jumpLink as a VIEW intent restricted to that package; a missing
        // presenter or missing rent-car data only logs, and nothing starts.
        if (TextUtils.equals(to, "baiduTaxi")) {
            BaiduTaxiModule module = (BaiduTaxiModule) baiduModule;
            BaiduTaxiPresenter presenter = (BaiduTaxiPresenter) module.getTaxiPresenter();
            if (presenter == null) {
                JoviLog.debug(TAG, "jumpTaxi didiPresenter is null");
            } else {
                ExtRentCarInfo baiduData = presenter.getRentCarInfo();
                if (baiduData == null) {
                    JoviLog.debug(TAG, "jumpTaxi didiData is null");
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setPackage("com.baidu.BaiduMap");
                        intent.setData(Uri.parse(baiduData.jumpLink));
                        intent.setAction("android.intent.action.VIEW");
                        // FLAG_ACTIVITY_NEW_TASK is required because context is the application
                        // context, not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        JoviLog.error(TAG, "jumpTaxi baidu:" + e.getMessage());
                    }
                }
            }
        } else if (TextUtils.equals(to, "didiTaxi")) {
            // Starts a fixed deep link without reading any card data; launch errors such as a
            // missing app are caught and logged.
            try {
                Intent intent = new Intent();
                intent.setPackage("com.sdu.didi.psnger");
                intent.setData(Uri.parse("onetravel://one/openorderpage"));
                intent.setAction("android.intent.action.VIEW");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                JoviLog.error(TAG, "jumpTaxi didi:" + e.getMessage());
            }
        } else {
            // Reached for every other value of to, including null, and relies only on cardId to
            // find the scene bundle.
            Bundle gaodeData = TaxiSceneTransfer.getInstance().getObriVikTaxiData(cardId);
            if (gaodeData == null) {
                JoviLog.debug(TAG, "jumpTaxi gaodeData is null");
                return;
            }
            JoviLog.debug(TAG, "jumpTaxi gaodeData:" + gaodeData);
            PendingIntent jumpPendingIntent = (PendingIntent) gaodeData.getParcelable("notification.obrivik.clickResp");
            if (jumpPendingIntent == null) {
                JoviLog.debug(TAG, "jumpTaxi jumpPendingIntent is null");
                return;
            }
            try {
                // The background-start options let the PendingIntent launch while the app is in
                // the background on API 34 and above; elsewhere they are null and the send uses
                // default options.
                jumpPendingIntent.send(null, 0, null, null, null,
                        null, getBackgroundActivityOptions());
            } catch (PendingIntent.CanceledException e) {
                JoviLog.error(TAG, "jumpTaxi gaodeData e:" + e.getMessage());
            }
        }
    }

    /**
     * Order: register both modules, register the scene transfer callback, set the flag, then clear
     * leftover cards; each close() followed by open() repeats the delete pass.
     */
    public void open() {
        if (mRegister) {
            JoviLog.debug(TAG, "is Register");
            return;
        }

        JoviLog.debug(TAG, "open");
        gaodeModule.register();
        baiduModule.register();
        TaxiSceneTransfer.getInstance().registerCallback();
        mRegister = true;
        tryToDeleteTaxiWhenProcessStart();
    }

    /**
     * Sends delete actions for the fixed didi and baidu entries, then for every ObriVik entry id
     * stored in KEY_NEW_OBRIVIK_ID. It runs each time open() registers.
     */
    public final void tryToDeleteTaxiWhenProcessStart() {
        // Both fixed entries are deleted unconditionally, whether or not such cards currently
        // exist.
        DonateDataHelper.sendDonateData(GalraDexApplication.getAppContext(), DONATE_DELETE_CARD_ACTION, "TAXI_940^_^s0h1i0n8e", "TAXI", "com.sdu.didi.psnger");
        DonateDataHelper.sendDonateData(context, DONATE_DELETE_CARD_ACTION, "BAIDU_TAXI_940^_^s0h1i0n8e", "BAIDU_TAXI", "com.baidu.BaiduMap");

        // KEY_NEW_OBRIVIK_ID is read as a JSON set of entry ids; when Gson gives null, no ObriVik
        // delete is sent.
        HashSet<String> entryIds = (HashSet<String>) GsonTool.fromJsonType((String) GenericPrefs.getDefaultPref(context, "KEY_NEW_OBRIVIK_ID", ""), new TypeToken<HashSet<String>>() {
        }.getType());
        if (entryIds != null) {
            Iterator<String> iterator = entryIds.iterator();
            while (iterator.hasNext()) {
                String entryId = iterator.next();
                JoviLog.debug(TAG, "tryToDeleteTaxiWhenProcessStart id:" + entryId);
                if (TextUtils.isEmpty(entryId)) {
                    continue;
                }
                // the separator "^_^" is split literally, not as a regular expression
                String[] packageNames = entryId.split("\\^_\\^");
                // Only ids that split into exactly three parts are deleted, with the middle part
                // passed as the package. Example: "A^_^pkg^_^B" splits into A, pkg and B, so the
                // package is "pkg"; an id with two parts is skipped.
                if (packageNames != null && packageNames.length == 3) {
                    DonateDataHelper.sendDonateData(GalraDexApplication.getAppContext(), DONATE_DELETE_CARD_ACTION, entryId, "OBRIVIK_TAXI", packageNames[1]);
                }
            }
        }
    }

    /**
     * Returns null when the card id matches no source or the baidu presenter is missing. ObriVik
     * cards take their code from TaxiSceneTransfer but reuse the didi presenter's name mapping.
     */
    public final String getStatusName(String cardId, int status) {
        JoviLog.debug(TAG, "wrapStatusName cardId:" + cardId);

        if (TextUtils.equals(AppSignature.getDidiCardId(), cardId)) {
            return GalraDexPresenter.getInstance().getReportStatusName(status);
        } else if (TextUtils.equals(AppSignature.getBaiduCardId(), cardId)) {
            BaiduTaxiModule module = (BaiduTaxiModule) baiduModule;
            if (module == null) {
                return null;
            }
            BaiduTaxiPresenter presenter = (BaiduTaxiPresenter) module.getTaxiPresenter();
            if (presenter == null) {
                return null;
            }
            return presenter.getReportStatusName(status);
        } else if (!TextUtils.isEmpty(cardId) && cardId.contains("OBRIVIK_TAXI")) {
            // For these ids the status argument is ignored; the code comes from TaxiSceneTransfer
            // for this card.
            TaxiSceneTransfer transfer = TaxiSceneTransfer.getInstance();
            int code = transfer.getSceneStatusCode(cardId);
            return GalraDexPresenter.getInstance().getReportStatusName(code);
        }
        return null;
    }

    /**
     * Records 681 when the presenter is missing and 682 when there is no rent-car data, then
     * returns null; otherwise "lv" support selects wrapBaiduDataLv over wrapBaiduData.
     */
    public final Bundle wrapBaiduData(String aieId, @Nullable LvExecuteResult executeResult) {
        BaiduTaxiModule module = (BaiduTaxiModule) baiduModule;
        BaiduTaxiPresenter presenter = (BaiduTaxiPresenter) module.getTaxiPresenter();
        if (presenter == null) {
            JoviLog.debug(TAG, "wrapperBaiduData baiduPresenter is null");
            if (executeResult != null) {
                executeResult.update(681, "baidu presenter is null");
            }
            return null;
        }
        ExtRentCarInfo baiduData = presenter.getRentCarInfo();
        if (baiduData == null) {
            JoviLog.debug(TAG, "wrapperBaiduData baiduData is null");
            if (executeResult != null) {
                executeResult.update(682, "baidu data is null");
            }
            return null;
        }
        if (baiduHelper == null) {
            baiduHelper = new BaiduLvTemplate();
        }
        boolean fixedOld = VersionSupportUtils.isSupported(context, "lv");
        if (fixedOld) {
            return baiduHelper.wrapBaiduDataLv(context, aieId, baiduData, executeResult);
        }
        return baiduHelper.wrapBaiduData(context, aieId, baiduData, executeResult);
    }

    /**
     * Returns the rent-car status parsed as an int, or -1 when the presenter or data is missing or
     * the status is not numeric.
     */
    public final int wrapBaiduStatus(String aieId) {
        BaiduTaxiModule module = (BaiduTaxiModule) baiduModule;
        BaiduTaxiPresenter presenter = (BaiduTaxiPresenter) module.getTaxiPresenter();
        if (presenter == null) {
            JoviLog.debug(TAG, "wrapperBaiduStatus baiduPresenter is null");
            return -1;
        }
        ExtRentCarInfo baiduData = presenter.getRentCarInfo();
        if (baiduData == null) {
            JoviLog.debug(TAG, "wrapperBaiduStatus baiduData is null");
            return -1;
        }

        try {
            JoviLog.debug(TAG, "wrapperBaiduStatus baiduData.status:" + baiduData.status);
            return Integer.parseInt(baiduData.status);
        } catch (NumberFormatException e) {
            JoviLog.error(TAG, "");
            return -1;
        }
    }

    /**
     * Records 680 and returns null for empty route data; any other route string is handed
     * unchanged to the didi template.
     */
    public final Bundle wrapDidiData(String aieId, @Nullable LvExecuteResult executeResult) {
        String didiData = GalraDexPresenter.getInstance().getLastRouteData();
        if (TextUtils.isEmpty(didiData)) {
            JoviLog.debug(TAG, "parseDidiData didiData is null");
            if (executeResult != null) {
                executeResult.update(680, "didi data is empty");
            }
            return null;
        }
        if (didiHelper == null) {
            didiHelper = new DidiTaxiTemplate();
        }
        return didiHelper.wrapDidiData(context, aieId, didiData, executeResult);
    }

    /**
     * Returns the route's scene value (0 when the key is absent) or -1 when the route data is
     * empty or not valid JSON.
     */
    public final int wrapDidiStatus(String aieId) {
        String didiData = GalraDexPresenter.getInstance().getLastRouteData();
        if (TextUtils.isEmpty(didiData)) {
            JoviLog.debug(TAG, "wrapperDidiStatus didiData is null");

        } else {
            try {
                JSONObject json = new JSONObject(didiData);
                int didiStatus = json.optInt("scene");
                return didiStatus;
            } catch (JSONException e) {
                JoviLog.error(TAG, "wrapperDidiStatus :" + e.getMessage());
            }
        }
        return -1;
    }

    /**
     * Exact didi and baidu ids are checked before the "OBRIVIK_TAXI" substring match. An unknown id
     * records 600 and returns null.
     */
    public final Bundle wrapPerformanceData(String cardId, String aieId,
                                            @Nullable LvExecuteResult executeResult) {
        JoviLog.debug(TAG, "wrapperPerformanceData cardId:" + cardId
                + ",aieId:" + aieId);
        if (TextUtils.equals(AppSignature.getDidiCardId(), cardId)) {
            return wrapDidiData(aieId, executeResult);
        } else if (TextUtils.equals(AppSignature.getBaiduCardId(), cardId)) {
            return wrapBaiduData(aieId, executeResult);
        } else if (!TextUtils.isEmpty(cardId) && cardId.contains("OBRIVIK_TAXI")) {
            return wrapObriVikTaxiData(cardId, aieId, executeResult);
        }
        if (executeResult != null) {
            executeResult.update(600, "invalid cardId is " + cardId);
        }
        return null;
    }

    /**
     * Only didi and baidu cards get a status here. OBRIVIK_TAXI cards and every other card id get
     * -1, so their stored performanceStatus is always -1.
     */
    public final int wrapPerformanceStatus(String cardId, String aieId) {
        JoviLog.debug(TAG, "wrapperPerformanceStatusData cardId:" + cardId
                + ",aieId:" + aieId);
        if (TextUtils.equals(AppSignature.getDidiCardId(), cardId)) {
            return wrapDidiStatus(aieId);
        } else if (TextUtils.equals(AppSignature.getBaiduCardId(), cardId)) {
            return wrapBaiduStatus(aieId);
        }
        return -1;
    }

    /**
     * Builds suggestion bundles with buildSuggestion; getSuggestBundleLv below uses
     * buildSuggestionV2 on the same shared helper.
     */
    public final Bundle getSuggestBundle(String aieId, String extra) {
        if (suggestHelper == null) {
            suggestHelper = new TaxiSuggestionLvTemplate();
        }
        return suggestHelper.buildSuggestion(context, aieId, extra);
    }

    public final Bundle getSuggestBundleLv(String aieId, String extra) {
        if (suggestHelper == null) {
            suggestHelper = new TaxiSuggestionLvTemplate();
        }
        return suggestHelper.buildSuggestionV2(context, aieId, extra);
    }

    /**
     * The helper is created before the data check. After the first call, mObriVikHelper stays
     * non-null even if that call returned null, and onDynamicUpdateService depends on that.
     */
    public final Bundle wrapObriVikTaxiData(String cardId, String aieId,
                                           @Nullable LvExecuteResult executeResult) {
        if (mObriVikHelper == null) {
            mObriVikHelper = new ObriVikTaxiTemplate();
        }
        Bundle gaodeData = TaxiSceneTransfer.getInstance().getObriVikTaxiData(cardId);
        if (gaodeData == null) {
            JoviLog.debug(TAG, "wrapperObriVikTaxiData obriVikTaxiData is null");
            if (executeResult != null) {
                // 683 here is distinct from 681 and 682 in wrapBaiduData and 680 in wrapDidiData,
                // so a caller can tell which source lacked data.
                executeResult.update(683, "obriVikTaxi data is null");
            }
            return null;
        }

        // With "lv" support the V2 template is used; both receive the same scene bundle.
        boolean fixedOld = VersionSupportUtils.isSupported(context, "lv");
        if (fixedOld) {
            return mObriVikHelper.wrapObriVikTaxiDataV2(context, cardId, aieId, gaodeData, executeResult);
        }
        return mObriVikHelper.wrapObriVikTaxiData(context, cardId, aieId, gaodeData, executeResult);
    }

    /**
     * Only aieIds "100117" and "100118", the ones getCardBundle routes to wrapPerformanceData, get
     * a real status; example: aieId "100119" gives -1 even on the getDidiCardId card. extra is
     * unused.
     */
    public final int getPerformanceStatus(String cardId, String aieId, String extra) {
        if (!aieId.equals("100117") && !aieId.equals("100118")) {
            return -1;
        }
        return wrapPerformanceStatus(cardId, aieId);
    }

    /**
     * Routes by aieId. "100117" and "100118" build taxi data keyed by cardId; the next four always
     * use buildSuggestion; the four after that use buildSuggestionV2 only under "lv" support.
     * Example: "100122" with "lv" support gives buildSuggestionV2, while "100121" always gives
     * buildSuggestion. Any other aieId records 600 and returns null.
     */
    public final Bundle getCardBundle(String cardId, String aieId, String extra, @Nullable LvExecuteResult executeResult) {
        switch (aieId) {
            case "100117":
            case "100118":
                return wrapPerformanceData(cardId, aieId, executeResult);
            case "100119":
            case "100121":
            case "100123":
            case "100225":
                return getSuggestBundle(aieId, extra);
            case "100120":
            case "100122":
            case "100124":
            case "100226":
                boolean fixedOld = VersionSupportUtils.isSupported(context, "lv");
                if (fixedOld) {
                    return getSuggestBundleLv(aieId, extra);
                } else {
                    return getSuggestBundle(aieId, extra);
                }
            default:
                if (executeResult != null) {
                    executeResult.update(600, "invalid aieId is " + aieId);
                }
                return null;
        }
    }
}
