/*
 * Bridges card beans held by CardManagerImpl to the card UI data channel. As a scene-card listener
 * it turns bean changes into insert actions and removals into delete actions. It notifies the
 * matching order notifier and then the registered ICardUIDataDispatcher, and a hash stored in each
 * bean suppresses repeated inserts of unchanged UI data. It also answers queries by scanning the
 * same scene cards and maps show, gone and refresh events to cache operations.
 */
package com.vivo.assistant.datachannel.carduidata;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.R;
import com.vivo.assistant.datachannel.carduidata.bean.BaseUIBean;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;

import scenecard.SceneCardListener;

import telvavia.CardManagerImpl;

import app.calendar2.ComponentUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log3.JoviLog;
import app.log3.CryptoUtils;

import app.agreement.ErrorBuryingPoint;

import app.resource.ResourceUtils;

import app.order.OrderDataNotifier;

import app.service2.SdkServiceRegistry;

@Keep
public class CardUIDataProducerImp extends SceneCardListener implements ICardUIDataProducer {
    private static final String TAG = "CardUIDataProducer";

    public CardUIDataProducerImp() {
        // Registering in the constructor makes the listener active as soon as an instance exists.
        // The 2 is the same scene-card group that query and queryBundle read.
        CardManagerImpl.getInstance().addListener(2, this);
    }

    /**
     * Returns true when hashing is turned off for the bean, since that flag defaults to on.
     * Returns false for a null bean, for empty UI data, or when the SHA-256 equals the stored
     * hash. Otherwise it stores the new hash in the bean and returns true, so an immediate repeat
     * with the same data returns false.
     */
    private boolean checkIfChanged(ICardBean icardBean) {
        if (icardBean == null) {
            return false;
        }
        if (!icardBean.getBoolean("key_boolean_module_data_need_md5", true)) {
            JoviLog.debug(TAG, "not need check MD5, " + icardBean.getKey());
            return true;
        }
        String string = icardBean.getString("key_string_module_ui_data", "");
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        String string2 = icardBean.getString("key_string_module_ui_data_md5", "");
        String str = "";
        try {
            // If hashing throws, str stays empty and the comparison below treats the data as
            // changed.
            str = CryptoUtils.sha256(string);
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(string2) && TextUtils.equals(str, string2)) {
            JoviLog.debug(TAG, "checkIfChanged=false, " + icardBean.getKey());
            return false;
        }
        icardBean.putString("key_string_module_ui_data_md5", str);
        JoviLog.debug(TAG, "checkIfChanged=true, " + icardBean.getKey());
        return true;
    }

    /**
     * Sends one bean as a card update. Action 1 builds a path like /insert?ids=K and action 2
     * builds /delete?ids=K, where K is the bean's notify key; any other action leaves just
     * /?ids=K. Beans with empty UI data are dropped before anything is sent.
     */
    private void dispatcher(int action, ICardBean iCardBean) {
        String uiData = iCardBean.getString("key_string_module_ui_data", "");
        JoviLog.debug(TAG, "dispatcher action=" + action + ", uiData=" + uiData + ", typekey=" + iCardBean.getTypeKey());
        if (TextUtils.isEmpty(uiData)) {
            return;
        }
        StringBuilder data = new StringBuilder("/");
        if (action == 1) {
            data.append("insert");
        } else if (action == 2) {
            data.append("delete");
        }
        data.append("?ids=").append(iCardBean.getNotifyKey());
        // Only these type keys reach an order notifier; every other type goes straight to the card
        // update below.
        switch (iCardBean.getTypeKey()) {
            case "FLIGHT":
            case "NORSABEX":
                OrderDataNotifier.notifyFlight(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), data.toString());
                break;
            case "RAILWAY":
            case "TRAIN":
                OrderDataNotifier.notifyTrain(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), data.toString());
                break;
            case "HOTEL":
                OrderDataNotifier.notifyHotel(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), data.toString());
                break;
            case "FILM":
                OrderDataNotifier.notifyFilm(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), data.toString());
                break;
        }
        CardUIData cardUIData = new CardUIData(iCardBean.getString("key_string_schema", ""), action, iCardBean.getNotifyKey(), uiData);
        String string = iCardBean.getString("key_card_service_type");
        int i = iCardBean.getInt("key_card_receiver_target");
        cardUIData.setReceiverTarget(i);
        cardUIData.setExtraData(iCardBean.getBundle("key_card_extra_data"));
        // The service payload is attached only when a service type exists. That type is what lets
        // single-query providers accept the update in CardUIDataProxy.notifyProviders.
        if (!TextUtils.isEmpty(string)) {
            cardUIData.setServiceType(string);
            cardUIData.setServiceData(iCardBean.getObject("key_card_service_data"));
        }
        ((ICardUIDataDispatcher) SdkServiceRegistry.getService(ICardUIDataDispatcher.class)).dispatcher(cardUIData);
    }

    /**
     * Maps the ICardUIDataProducer codes: UI_SHOW clears the scene cache, UI_GONE releases it, and
     * DATA_REFRESH removes scene 1. Any other code does nothing, and every branch returns false.
     */
    @Override
    public boolean event(int action) {
        if (action == 1) {
            CardManagerImpl.getInstance().clearSceneCache(2, 1);
            return false;
        } else if (action == 2) {
            CardManagerImpl.getInstance().releaseSceneCache(2, 1);
            return false;
        } else if (action != 3) {
            return false;
        } else {
            CardManagerImpl.getInstance().removeScene(1);
            return false;
        }
    }

    @Override
    public void onICardDataChannged(SceneCardBean sceneCardBean, ICardBean iCardBean) {
        // Only inserts go through the hash check; removals below are sent without one.
        if (checkIfChanged(iCardBean)) {
            dispatcher(1, iCardBean);
        }
    }

    @Override
    public void onICardDataRemove(SceneCardBean sceneCardBean, List<ICardBean> list) {
        // Each removed bean becomes a delete, but beans with empty UI data are still skipped
        // inside dispatcher.
        for (ICardBean icardBean : list) {
            dispatcher(2, icardBean);
        }
    }

    /**
     * Returns a JSON array of BaseUIBean for beans without a service type, with non-empty UI data
     * and a requested schema. Empty input, or no scene cards, yields an empty JSON list. A bean is
     * added once per matching entry, so a schema repeated in strArr adds it twice.
     */
    @Override
    public String query(String[] strArr) {
        List arrayList = new ArrayList();
        if (strArr == null || strArr.length == 0) {
            JoviLog.info(TAG, "query schemas is empty");
            return GsonTool.toJson(arrayList);
        }
        List<SceneCardBean> sceneCards = CardManagerImpl.getInstance().getSceneCards(2);
        if (ComponentUtils.isEmptyCollection(sceneCards)) {
            JoviLog.info(TAG, "query sceneCardBeans is empty");
            return GsonTool.toJson(arrayList);
        }
        String str = "";
        for (SceneCardBean sceneCardBean : sceneCards) {
            List<ICardBean> sortICardBeans = sceneCardBean.getSortICardBeans();
            if (ComponentUtils.isEmptyCollection(sortICardBeans)) {
                JoviLog.info(TAG, "query iCardBeans is empty");
            } else {
                // str builds a summary such as {sceneType:key1&key2&} for each non-empty scene. It
                // lists every bean without a service type, even one whose data or schema later
                // rules it out, and it only feeds the report below.
                String str2 = str + "{" + sceneCardBean.getSceneType() + ":";
                for (ICardBean icardBean : sortICardBeans) {
                    if (TextUtils.isEmpty(icardBean.getString("key_card_service_type"))) {
                        str2 = str2 + icardBean.getNotifyKey() + "&";
                        String string = icardBean.getString("key_string_module_ui_data", "");
                        if (TextUtils.isEmpty(string)) {
                            JoviLog.info(TAG, "query uiData is empty");
                        } else {
                            String string2 = icardBean.getString("key_string_schema", "");
                            if (TextUtils.isEmpty(string2)) {
                                JoviLog.info(TAG, "query iCardBeanSchema is empty");
                            } else {
                                for (String str3 : strArr) {
                                    if (TextUtils.equals(str3, string2)) {
                                        JoviLog.info(TAG, "query add schema databean : " + str3);
                                        arrayList.add(new BaseUIBean(icardBean.getString("key_string_schema", ""), string, icardBean.getNotifyKey()));
                                    }
                                }
                            }
                        }
                    }
                }
                str = str2 + "}";
            }
        }
        // Reported on every query that reaches the scan, even when nothing matched; the early
        // returns above skip it.
        ErrorBuryingPoint.reportError("obrivik", ResourceUtils.getString(R.string.notranslate_query_all), "client", str);
        return GsonTool.toJson(arrayList);
    }

    /**
     * Counterpart of query that returns Bundles, keeping only beans that do have a service type, a
     * requested schema and non-empty UI data. A bean passes when every bit of i is also set in its
     * receiver target. For example, i 1 with target 3 passes (3|1 is 3), i 2 with target 1 fails
     * (1|2 is 3), and i 0 passes any bean.
     */
    @Override
    public List<Bundle> queryBundle(String[] strArr, int i) {
        List<Bundle> arrayList = new ArrayList();
        if (strArr == null || strArr.length == 0) {
            return arrayList;
        }
        // Membership is tested with contains, so a schema repeated in strArr does not duplicate
        // results here, unlike query.
        List asList = Arrays.asList(strArr);
        List<SceneCardBean> sceneCards = CardManagerImpl.getInstance().getSceneCards(2);
        if (ComponentUtils.isEmptyCollection(sceneCards)) {
            return arrayList;
        }
        for (SceneCardBean sceneCardBean : sceneCards) {
            List<ICardBean> sortICardBeans = sceneCardBean.getSortICardBeans();
            if (!ComponentUtils.isEmptyCollection(sortICardBeans)) {
                for (ICardBean icardBean : sortICardBeans) {
                    String string = icardBean.getString("key_string_module_ui_data", "");
                    if (!TextUtils.isEmpty(string)) {
                        String string2 = icardBean.getString("key_string_schema", "");
                        if (!TextUtils.isEmpty(string2) && asList.contains(string2)) {
                            int i2 = icardBean.getInt("key_card_receiver_target");
                            if ((i2 | i) == i2) {
                                BaseUIBean baseUIBean = new BaseUIBean(string2, string, icardBean.getNotifyKey());
                                String string3 = icardBean.getString("key_card_service_type");
                                if (!TextUtils.isEmpty(string3)) {
                                    arrayList.add(baseUIBean.toBundle(string3, icardBean.getObject("key_card_service_data"), icardBean.getBundle("key_card_extra_data")));
                                }
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }
}
