/*
 * Fills hotel recommendation widgets with template data, but only after finding a matching hotel
 * card. Size-specific requests from the wrapped business service reduce the widget's unique id to
 * an aieId and call setDataAndCallback, and so do requests through the copilot wrapper.
 * setDataAndCallback looks up scene cards and matches a HOTEL card id against the switcher key. It
 * then builds a bundle through a lazily created template and reports a status code via
 * ResultDispatcher. Widget create and resume callbacks record the latest scene type in mSceneType.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ICopilotWrapper;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.HotelNormalTemplate;
import com.vivo.assistant.recservice.suggestion.template.HotelTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.bean.BaseCardBean;

import telvavia.CardManagerImpl;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.JoviLog;

/**
 * <p>
 * 酒店推荐卡片
 *
 */
@Keep
public class HotelRecvService {

    private static final String TAG = "HotelRecvService";
    private Context mContext;
    /**
     * Starts at -1 and is overwritten by each create or resume callback; the shown code reads it
     * only in log messages.
     */
    private int mSceneType = -1;
    private HotelTemplate mSuggestionLvTemplate;
    private HotelNormalTemplate mSuggestionLvNormalTemplate;
    private AtomicBoolean mIsEnable = new AtomicBoolean(false);
    /**
     * Unlike the service callbacks, this path uses the local getAieId and passes uniqueId through
     * as the switcher key. The last underscore segment of uniqueId must therefore be the hotel
     * card id for the request to succeed.
     */
    private ICopilotWrapper copilotWrapper = new ICopilotWrapper() {
        @Override
        public void getBusinessTempData(@Nullable String uniqueId, @Nullable CombWdBean constantWidgetType, @Nullable String skillParmas, @Nullable IBusinessCallback callback) {
            String aieId = getAieId(constantWidgetType.getUniqueId());
            setDataAndCallback(aieId, constantWidgetType, skillParmas, callback, uniqueId);
        }
    };

    public HotelRecvService(Context context) {
        mContext = context;
    }

    /**
     * Registers as service "hotel" with lazy loading on and custom business always accepted; only
     * 2x2 and 4x2 requests reach setDataAndCallback.
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public String getServiceId() {
            return "hotel";
        }

        @Override
        public boolean isLazyLoading() {
            return true;
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean editCombWdBean) {
            return true;
        }

        @Override
        public void getBusiness2X1TempData(String switcherKey, CombWdBean combWdBean, String skillParmas, IBusinessCallback callback) {
            // 2x1 requests are only logged; no result is sent to the callback.
            JoviLog.debug(TAG, "getBusiness2X1TempData " + combWdBean.toString());
        }

        @Override
        public void getBusiness2X2TempData(String switcherKey, CombWdBean combWdBean, String skillParmas, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X2TempData " + combWdBean.toString());
            String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            setDataAndCallback(aieId, combWdBean, skillParmas, callback, switcherKey);
        }

        @Override
        public void getBusiness4X2TempData(String switcherKey, CombWdBean combWdBean, String skillParmas, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness4X2TempData " + combWdBean.toString());
            String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            setDataAndCallback(aieId, combWdBean, skillParmas, callback, switcherKey);
        }

        @Override
        public void onCombWidgetCreate(int sceneType, CombWdBean widgetType) {
            super.onCombWidgetCreate(sceneType, widgetType);
            JoviLog.debug(TAG, "onCombWidgetCreate mSceneType " + mSceneType + " bean " + widgetType);
            // Assigned after the log, so the logged value is the previous scene type.
            mSceneType = sceneType;
        }

        @Override
        public void onCombWidgetResume(int sceneType, CombWdBean widgetType) {
            super.onCombWidgetResume(sceneType, widgetType);
            JoviLog.debug(TAG, "onCombWidgetResume mSceneType " + mSceneType + " bean " + widgetType);
            mSceneType = sceneType;
        }
    });

    // 取 uniqueId 中 "|" 之前的部分作为 aieId
    private String getAieId(String uniqueId) {
        if (TextUtils.isEmpty(uniqueId)) {
            return "";
        }
        // split takes a regex, so the bar is escaped; unescaped it would match the empty string.
        // Example: "abc|x" gives "abc" and "|x" gives "". For "|" every piece is empty and
        // trailing empties are dropped, so the array is empty and the whole string is returned.
        String[] parts = uniqueId.split("\\|");
        return parts.length > 0 ? parts[0] : uniqueId;
    }

    /**
     * Status 600 means the aieId is empty and 650 means no matching hotel card was found; both
     * early returns happen only when a callback is given. On success the bundle is stored under
     * "TEMP_JSON" before status 200 is sent.
     */
    private void setDataAndCallback(String aieId, CombWdBean combWdBean, String skillParmas, IBusinessCallback callback, String switcherKey) {
        JoviLog.debug(TAG, "setDataAndCallback " + combWdBean + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId) && callback != null) {
            ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        List<SceneCardBean> sceneCardList = CardManagerImpl.getInstance().getSceneCards(1);
        JoviLog.debug(TAG, "sceneCardList " + GsonTool.toJson(sceneCardList));
        // 检查场景卡片中是否存在与 switcherKey 末段 id 对应的酒店卡片
        boolean hasHotel = false;
        for (SceneCardBean sceneCardBean : sceneCardList) {
            List<ICardBean> iCardBeans = sceneCardBean.getSortICardBeans();
            for (ICardBean cardBean : iCardBeans) {
                // Each card is cast to BaseCardBean, so any other ICardBean implementation would
                // raise ClassCastException.
                BaseCardBean iCardBean = (BaseCardBean) cardBean;
                if (TextUtils.equals(iCardBean.getTypeKey(), "HOTEL")) {
                    String[] split = switcherKey.split("_");
                    // The last underscore segment of switcherKey is compared with the card id as
                    // text, e.g. "hotel_1024" gives "1024". A key with no underscore is compared
                    // whole.
                    String aieCardId = split.length > 0 ? split[split.length - 1] : "";
                    JoviLog.debug(TAG, "aieCardId " + aieCardId + " String.valueOf(iCardBean.getCardId())" +  String.valueOf(iCardBean.getCardId()));
                    if (TextUtils.equals(aieCardId, String.valueOf(iCardBean.getCardId()))) {
                        hasHotel = true;
                        // This break leaves only the inner loop; the outer loop keeps scanning,
                        // but hasHotel stays true.
                        break;
                    }
                }
            }
        }
        if (!hasHotel && callback != null) {
            ResultDispatcher.instance.invokeCallback(callback, 650, "hasHotel false", aieId);
            return;
        }
        Bundle bundle = wrapperSuggestionData(aieId, skillParmas, switcherKey);
        combWdBean.setBundle("TEMP_JSON", bundle);
        ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
    }

    private Bundle wrapperSuggestionData(String aieId, String skillParmas, String switcherKey) {
        // Each branch creates its template on first use and reuses it afterwards. The "lv" version
        // check alone decides between HotelNormalTemplate and HotelTemplate.
        if (VersionSupportUtils.isVersionSupported(mContext, "lv")) {
            if (mSuggestionLvNormalTemplate == null) {
                mSuggestionLvNormalTemplate = new HotelNormalTemplate();
            }
            return mSuggestionLvNormalTemplate.wrapperSuggestionTemp(mContext, aieId, skillParmas, switcherKey);
        } else {
            if (mSuggestionLvTemplate == null) {
                mSuggestionLvTemplate = new HotelTemplate();
            }
            return mSuggestionLvTemplate.wrapperSuggestionTemp(mContext, aieId, skillParmas, switcherKey);
        }
    }
}
