/*
 * Supplies recommendation card data under the service id "recommendation" for the 2x1, 2x2 and 4x2
 * sizes, all routed through setDataAndCallback. The builder is picked by two tests: whether aieId
 * equals "100096" and whether the new UI is supported for "lv". Without new-UI support, both cases
 * use RecommendationTemplate and store under "TEMP_NORMAL". With it, "100096" gets a fixed card
 * built here from parsed skill params under "TEMP_FIXED". Other aieIds get
 * RecommendationJsonTemplate output under "TEMP_JSON", keyed by a card id split from the unique
 * id.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util3.Logger;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.RecommendationJsonTemplate;
import com.vivo.assistant.recservice.suggestion.template.RecommendationSkillParams;
import com.vivo.assistant.recservice.suggestion.template.RecommendationTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.concurrent.atomic.AtomicBoolean;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.ObrivikCardBundle;

@Keep
public class RecommendationRecvService {

    private static final String TAG = "RecommendationRecvService";
    private Context mContext;
    private AtomicBoolean mIsEnable = new AtomicBoolean(false);
    /**
     * Both templates are created lazily by their wrapper methods and then reused for later cards.
     */
    private RecommendationTemplate mSuggestionLvTemplate;
    private RecommendationJsonTemplate mSuggestionJsonTemplate;
    /**
     * Package name attached to the deep link in wrapperFixedClickBundle.
     */
    private static final String PKG = "com.vivo.ai.copilot";

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public void getBusiness2X1TempData(String classPath, CombWdBean original, String extend, IBusinessCallback callback) {
            Logger.debug(TAG, "getBusiness2X1TempData " + original.toString());
            String aieId = WdBusinessService.getAieId(original.getUniqueId());
            // All three sizes share one path; the size never changes which bundle is built.
            setDataAndCallback(aieId, original, extend, callback);
        }

        @Override
        public void getBusiness2X2TempData(String classPath, CombWdBean original, String extend, IBusinessCallback callback) {
            Logger.debug(TAG, "getBusiness2X2TempData " + original.toString());
            String aieId = WdBusinessService.getAieId(original.getUniqueId());
            setDataAndCallback(aieId, original, extend, callback);
        }

        @Override
        public void getBusiness4X2TempData(String classPath, CombWdBean original, String extend, IBusinessCallback callback) {
            Logger.debug(TAG, "getBusiness4X2TempData " + original.toString());
            String aieId = WdBusinessService.getAieId(original.getUniqueId());
            setDataAndCallback(aieId, original, extend, callback);
        }

        @Override
        public String getServiceId() {
            return "recommendation";
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            return true;
        }

        @Override
        public boolean isLazyLoading() {
            return true;
        }
    });

    public RecommendationRecvService(Context context) {
        mContext = context;
    }

    /**
     * Reports exactly one result per call. The outcome is 600 for an empty aieId, or 200 once a
     * bundle is stored. When the chosen builder returns null, it is whatever
     * ResultDispatcher.dispatchResult derives from the LvExecuteResult.
     */
    private void setDataAndCallback(String aieId, CombWdBean combWdBean, String extend, IBusinessCallback callback) {
        Logger.debug(TAG, "setDataAndCallback " + combWdBean + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        // Passed to both template builders and read by dispatchResult when no bundle comes back;
        // the fixed-card path does not receive it, so a null there dispatches it as created.
        LvExecuteResult result = new LvExecuteResult();
        // Example: aieId "100096" on a new-UI device goes to wrapperFixedButlerTemp and is stored
        // as "TEMP_FIXED". Any other aieId on that device goes to the JSON template and
        // "TEMP_JSON". On an older device, both end up as "TEMP_NORMAL".
        if (TextUtils.equals(aieId, "100096")) {
            if (!VersionSupportUtils.isSupportNewUi(mContext, "lv")) {
                Bundle bundle = wrapperNormalSuggestionData(aieId, extend, result);
                if (bundle != null) {
                    combWdBean.setBundle("TEMP_NORMAL", bundle);
                    ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", aieId);
                    return;
                }
            } else {
                Bundle fixedBundle = wrapperFixedButlerTemp(mContext, aieId, extend, combWdBean);
                if (fixedBundle != null) {
                    combWdBean.setBundle("TEMP_FIXED", fixedBundle);
                    ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", aieId);
                    return;
                }
            }
            // The return stops the shared dispatch at the end of the method from running a second
            // time.
            ResultDispatcher.INSTANCE.dispatchResult(result, callback, aieId);
            return;
        } else {
            // The card id is used only by the JSON template in the new-UI branch.
            String cardId = getCardId(combWdBean.getUniqueId());
            Logger.debug(TAG, "setDataAndCallback getUniqueId = " + combWdBean.getUniqueId() + " cardid = " + cardId);
            if (!VersionSupportUtils.isSupportNewUi(mContext, "lv")) {
                Bundle bundle = wrapperNormalSuggestionData(aieId, extend, result);
                if (bundle != null) {
                    combWdBean.setBundle("TEMP_NORMAL", bundle);
                    ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", aieId);
                    return;
                }
            } else {
                Bundle bundle = wrapperJsonSuggestionData(cardId, aieId, extend, result);
                if (bundle != null) {
                    combWdBean.setBundle("TEMP_JSON", bundle);
                    ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", aieId);
                    return;
                }
            }
        }
        ResultDispatcher.INSTANCE.dispatchResult(result, callback, aieId);
    }

    /**
     * Returns the second "|"-separated field of the unique id, or "" when there is none. Example:
     * "a|b|c" splits into three parts and yields "b". "abc" yields "", and so does "a|", because
     * split drops trailing empty parts. A null uniqueId throws.
     */
    public static String getCardId(String uniqueId) {
        String[] split = uniqueId.split("\\|");
        if (split.length > 1) {
            return split[1];
        }
        return "";
    }

    /**
     * 向蓝v框架提供间接推荐场景的固定模版数据
     */
    private Bundle getFixedDataBundle(Context context, String uiParams, CombWdBean original) {
        // The title and button text come from string resources. The button sub-content is the
        // uiParams text the caller passes, and the icon is the app icon for the card's package
        // name.
        Bundle bundle = new Bundle();
        bundle.putCharSequence("lv.service.card.title", context.getString(com.vivo.assistant.corewidget.R.string.blue_v));
        bundle.putCharSequence("lv.service.card.btn.sub.content", uiParams);
        bundle.putCharSequence("lv.service.card.btn.content", context.getString(com.vivo.assistant.corewidget.R.string.compress_transfer_btn));
        bundle.putBundle("lv.service.card.icon", ImageDataBuilder.createAppIconImageData(original.getPackageName(), null));
        return bundle;
    }

    private Bundle wrapperNormalSuggestionData(String aieId, String extend, LvExecuteResult result) {
        // Delegates with mContext and the shared result; the JSON variant below also takes the
        // card id.
        if (mSuggestionLvTemplate == null) {
            mSuggestionLvTemplate = new RecommendationTemplate();
        }
        return mSuggestionLvTemplate.wrapperSuggestionTemp(mContext, aieId, extend, result);
    }

    private Bundle wrapperJsonSuggestionData(String cardId, String aieId, String extend, LvExecuteResult result) {
        if (mSuggestionJsonTemplate == null) {
            mSuggestionJsonTemplate = new RecommendationJsonTemplate();
        }
        return mSuggestionJsonTemplate.wrapperSuggestionTemp(mContext, cardId, aieId, extend, result);
    }

    public Bundle wrapperFixedButlerTemp(Context context, String size, String extend, CombWdBean original) {
        Logger.debug(TAG, "wrapperFixedButlerTemp size:" + size + ",skillParams:" + extend);
        // extend must parse to RecommendationSkillParams with uiParams present, since its title is
        // read straight away.
        RecommendationSkillParams recommendationSkillParams = GsonTool.fromJson(extend, RecommendationSkillParams.class);
        Bundle instanceDataBundle = getFixedDataBundle(context, recommendationSkillParams.getUiParams().getTitle(), original);
        Bundle clickEventBundle = wrapperFixedClickBundle(recommendationSkillParams);
        // Combines the instance data and click bundles into the card bundle that the caller stores
        // under "TEMP_FIXED".
        return ObrivikCardBundle.buildCardWithData(102, 1, instanceDataBundle, clickEventBundle);
    }

    /**
     * 向蓝v框架提供间接推荐场景的固定模版点击数据
     *
     * @return 交互事件
     */
    public Bundle wrapperFixedClickBundle(RecommendationSkillParams skillParams) {
        Bundle clickInfo = new Bundle();
        // The same deep-link bundle, built from the skill's dp value and PKG, is given as both
        // arguments of the click event.
        Bundle deepLink = ClickDataBuilder.createDeeplink(skillParams.getSkillParams().getDp(), PKG, true, false);
        return ObrivikCardBundle.buildClickEventBundle(deepLink, deepLink);
    }
}
