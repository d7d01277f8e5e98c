/*
 * Supplies payment card data under the service id "pay" for the 2x1 and 2x2 sizes. Each size
 * callback derives an aieId from the card's unique id, asks wrapperPayTemp for a bundle, stores it
 * on the card and reports a status through ResultDispatcher. Every result is tagged with "PAY"
 * rather than the aieId. Whether the new UI is supported for "lv" decides two things: which
 * PayTemplate method builds the bundle, and whether "TEMP_FIXED" or "TEMP_NORMAL" holds it. The
 * lifecycle hooks only log.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util3.Logger;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.PayTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class PayRecvService {

    private static final String TAG = "PayRecvService";
    /**
     * Passed as the last argument to every ResultDispatcher call in this service, where the other
     * card services pass the aieId.
     */
    private static final String TYPE_KEY_PAY = "PAY";
    private Context mContext;
    private AtomicBoolean mIsEnable;

    @Keep
    private WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        /**
         * 获取2*1组件卡片数据
         */
        @Override
        public void getBusiness2X1TempData(String classPath, CombWdBean original, String extend, IBusinessCallback callback) {
            // The checks run in order: an empty aieId stops with 600 before any template work, a
            // null bundle stops with 502, and only then is the bundle stored and 200 reported.
            String aieId = WdBusinessService.getAieId(original.getUniqueId());
            Logger.debug(TAG, "getBusiness2X1TempData " + original + " aieId:" + aieId);
            if (TextUtils.isEmpty(aieId)) {
                ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "aieId is empty", TYPE_KEY_PAY);
                return;
            }
            Bundle bundle = wrapperPayTemp(mContext, classPath, aieId, original, extend);
            // Only null counts as failure here, so an empty bundle is still stored and reported as
            // success; the music service rejects empty bundles too.
            if (bundle == null) {
                ResultDispatcher.INSTANCE.invokeCallback(callback, 502, "bundle is empty", TYPE_KEY_PAY);
                return;
            }
            original.setBundle(VersionSupportUtils.isSupportNewUi(mContext, "lv") ?
                    "TEMP_FIXED" : "TEMP_NORMAL", bundle);
            ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", TYPE_KEY_PAY);
        }

        /**
         * 获取2*2组件卡片数据
         */
        @Override
        public void getBusiness2X2TempData(String classPath, CombWdBean original, String extend, IBusinessCallback callback) {
            // Same sequence as the 2x1 callback: 600 for an empty aieId, 502 for a null bundle,
            // then store and report 200.
            String aieId = WdBusinessService.getAieId(original.getUniqueId());
            Logger.debug(TAG, "getBusiness2X2TempData " + original + " aieId:" + aieId);
            if (TextUtils.isEmpty(aieId)) {
                ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "aieId is empty", TYPE_KEY_PAY);
                return;
            }
            Bundle bundle = wrapperPayTemp(mContext, classPath, aieId, original, extend);
            if (bundle == null) {
                ResultDispatcher.INSTANCE.invokeCallback(callback, 502, "bundle is empty", TYPE_KEY_PAY);
                return;
            }
            // The key uses the same VersionSupportUtils.isSupportNewUi(mContext, "lv") check as wrapperPayTemp.
            // A fixed-template bundle then lands under "TEMP_FIXED", so both checks must change
            // together.
            original.setBundle(VersionSupportUtils.isSupportNewUi(mContext, "lv") ?
                    "TEMP_FIXED" : "TEMP_NORMAL", bundle);
            ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", TYPE_KEY_PAY);
        }

        /**
         * 获取4*2组件卡片数据
         */
        @Override
        public void getBusiness4X2TempData(String classPath, CombWdBean original, String extend, IBusinessCallback callback) {
            String aieId = WdBusinessService.getAieId(original.getUniqueId());
            Logger.debug(TAG, "getBusiness4X2TempData " + original + " aieId:" + aieId);
        }

        /**
         * 获取service id
         */
        @Override
        public String getServiceId() {
            return "pay";
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            // Every card is accepted.
            return true;
        }

        @Override
        public boolean isLazyLoading() {
            // Lazy loading is reported as supported for every card.
            return true;
        }

        @Override
        public void onCombWidgetCreate(int eventId, CombWdBean wdBean) {
            // The create, destroy, hide and resume hooks only write a log line; eventId and the
            // bean are not inspected.
            Logger.debug(TAG, "onCombWidgetCreate");
        }

        /**
         * 组件卡片销毁时回调
         */
        @Override
        public void onCombWidgetDestroy(int eventId, CombWdBean wdBean) {
            Logger.debug(TAG, "onCombWidgetDestroy");
        }

        /**
         * 组件卡片隐藏时回调
         */
        @Override
        public void onCombWidgetHide(int eventId, CombWdBean wdBean) {
            Logger.debug(TAG, "onCombWidgetHide");
        }

        /**
         * 组件卡片展示时回调
         */
        @Override
        public void onCombWidgetResume(int eventId, CombWdBean wdBean) {
            Logger.debug(TAG, "onCombWidgetResume");
        }
    });

    public PayRecvService(Context context) {
        mContext = context;
        mIsEnable = new AtomicBoolean(false);
    }

    /**
     * A new PayTemplate is built on each call, so no template state carries over between cards.
     * With new-UI support, wrapperPayFixedTemp gets a fresh LvExecuteResult in place of classPath.
     * Otherwise wrapperPayTemp receives classPath.
     */
    public Bundle wrapperPayTemp(Context context, String classPath, String aieId, CombWdBean original, String extend) {
        PayTemplate payTemplate = new PayTemplate();
        return VersionSupportUtils.isSupportNewUi(mContext, "lv") ? payTemplate.wrapperPayFixedTemp(context, aieId, original, extend, new LvExecuteResult()) :
                payTemplate.wrapperPayTemp(context, classPath, aieId, original, extend);
    }
}
