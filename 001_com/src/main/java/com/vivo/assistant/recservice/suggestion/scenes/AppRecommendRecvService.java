/*
 * Supplies app-recommendation card data at three sizes through a WdBusinessWrapper around an
 * anonymous WdBusinessService. Each size handler resolves aieId from the card's unique id and
 * passes a type code (21, 22 or 42) to setDataAndCallback. That method checks its input and builds
 * a Bundle: a copy of the sub-list for big cards, or AppRecommendTemplate output for the small
 * card. It attaches the Bundle to the CombWdBean under a template key and reports a status code
 * through ResultDispatcher. The template object is created on first use and reused by later
 * small-card calls.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.AppRecommendTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.ArrayList;

import app.log3.JoviLog;

/**
 * 应用推荐服务实现
 */
@Keep
public class AppRecommendRecvService {

    private static final String TAG = "AppRecommendRecvService";
    private Context mContext;
    /**
     * Created lazily in wrapperSuggestionData and only used on the small-card (type 21) path.
     */
    private AppRecommendTemplate mSurfeTemplate;

    public AppRecommendRecvService(Context context) {
        this.mContext = context;
    }

    /**
     * Registered service with id "appRecommend"; isCustomBusinessSupport accepts every card
     * regardless of its arguments.
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE =
            new WdBusinessWrapper(new WdBusinessService() {
                @Override
                public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
                    return true;
                }

                /**
                 * 获取2X1小卡数据
                 */
                @Override
                public void getBusiness2X1TempData(String cardType,
                                                   CombWdBean cardData,
                                                   String skillParam,
                                                   IBusinessCallback callback) {
                    JoviLog.debug(TAG, "getBusiness2X1TempData cardId:" + cardType + " data:" + cardData + " skillParam:" + skillParam);
                    String aieId = WdBusinessService.getAieId(cardData.getUniqueId());
                    // Set before the template runs; on success setDataAndCallback overwrites it
                    // with "app_recommend_select", so this value only survives on the empty-aieId
                    // or empty-bundle paths.
                    cardData.getExtra().putString("switch_key", "personalized_recommendation_select");
                    // 21 marks the small card: no sub-list size check, and its data comes from the
                    // template instead of the sub-list.
                    setDataAndCallback(aieId, cardData, skillParam, callback, 21);
                }


                /**
                 * 获取2x2大卡数据
                 */
                @Override
                public void getBusiness2X2TempData(String cardType, CombWdBean cardData,
                                                   String skillParam,
                                                   IBusinessCallback callback) {
                    JoviLog.debug(TAG, "getBusiness2X2TempData cardId:" + cardType + " data:" + cardData + " skillParam:" + skillParam);
                    String aieId = WdBusinessService.getAieId(cardData.getUniqueId());
                    // 22 is a big card, so setDataAndCallback requires exactly 4 sub-items.
                    setDataAndCallback(aieId, cardData, skillParam, callback, 22);
                }

                @Override
                public void getBusiness4X2TempData(String cardType, CombWdBean cardData,
                                                   String skillParam,
                                                   IBusinessCallback callback) {
                    JoviLog.debug(TAG, "getBusiness4X2TempData cardId:" + cardType + " data:" + cardData + " skillParam:" + skillParam);
                    String aieId = WdBusinessService.getAieId(cardData.getUniqueId());
                    // 42 is the widest card and requires exactly 8 sub-items.
                    setDataAndCallback(aieId, cardData, skillParam, callback, 42);
                }

                @Override
                public String getServiceId() {
                    return "appRecommend";
                }

            });

    /**
     * 设置模版数据,并回调
     */
    private void setDataAndCallback(String aieId, CombWdBean cardData,
                                    String skillParam, IBusinessCallback callback, int type) {
        JoviLog.debug(TAG, "setDataAndCallback " + cardData + " aieId:" + aieId);
        // Without an aieId nothing is attached to the card and the caller gets code 600.
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        // Worked values: 42 gives subSize 8 and isBigCard true; 22 gives 4 and true; 21 gives 4
        // but false, so the size is never checked.
        int subSize = type == 42 ? 8 : 4;
        boolean isBigCard = type != 21;
        // A null list or a wrong count fails with 753, e.g. a 2x2 card carrying 3 items.
        if (isBigCard && (cardData.getSubList() == null || cardData.getSubList().size() != subSize)) {
            JoviLog.warn(TAG, "subList invalid = " + cardData.getSubList());
            ResultDispatcher.instance.invokeCallback(
                    callback, 753, "subList num is invalid", aieId);
        } else {
            // Only the small-card template can fill this result; on the big-card path it stays as
            // constructed.
            LvExecuteResult lvExecuteResult = new LvExecuteResult();
            Bundle extras;
            if (isBigCard) {
                extras = wrapperDataTemplate(cardData);
            } else {
                extras = wrapperSuggestionData(aieId, skillParam, cardData, lvExecuteResult);
            }
            // For an empty result, the template's outcome in lvExecuteResult decides the reported
            // status instead of a fixed code.
            if (extras == null || extras.isEmpty()) {
                JoviLog.warn(TAG, "setDataAndCallback bundle is null");
                ResultDispatcher.instance.dispatchResult(lvExecuteResult, callback, aieId);
                return;
            }
            // Marks success-only state; earlier exits keep whatever switch key was already there.
            cardData.getExtra().putString("switch_key", "app_recommend_select");
            // TEMP_FIXED is used only for the small card when fixed templates are supported for
            // "lv"; otherwise big cards use TEMP_DATA and small cards use TEMP_NORMAL.
            if (VersionSupportUtils.isFixedTempSupported(mContext, "lv") && 21 == type) {
                cardData.setBundle("TEMP_FIXED", extras);
            } else {
                cardData.setBundle(isBigCard ? "TEMP_DATA" : "TEMP_NORMAL",
                        extras);
            }
            // 200 is sent only after the Bundle is attached, so callers can read it immediately.
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
        }
    }
    /**
     * 更新模版数据源
     */
    private Bundle wrapperDataTemplate(CombWdBean data) {
        // 卡片数据列表
        Bundle extra = new Bundle();
        // Copies into an ArrayList because putParcelableArrayList takes that type; the caller has
        // already checked that the list is non-null and has the expected size.
        extra.putParcelableArrayList("cardData", new ArrayList<>(data.getSubList()));
        return extra;
    }

    private Bundle wrapperSuggestionData(String aieId, String skillParam,
                                         CombWdBean cardData,
                                         LvExecuteResult lvExecuteResult) {
        // Built on the first small-card request and kept for later calls, so the template's own
        // state persists across cards.
        if (mSurfeTemplate == null) {
            mSurfeTemplate = new AppRecommendTemplate();
        }
        return mSurfeTemplate.wrapperSuggestionTemp(mContext, aieId, skillParam, cardData, lvExecuteResult);
    }
}
