/*
 * Supplies content for the compress transfer card, building it with template helpers inherited
 * from AbstractTemplate. The 2x1 and 2x2 requests take the id derived from the card's unique id
 * and pass it to wrapperButlerTemp, whose builders receive it as size. That method returns a
 * fixed-template bundle when the device supports the "lv" feature, and a bundle with both layout
 * and data otherwise. The id "100141" selects the larger variant, which has a summary line and an
 * extra image. Both forms attach a click skill built from the card's package name, and the service
 * reports that it loads lazily.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.framework.themeicon.ThemeIconManager;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.util3.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.TextWidgetBundles;
import card.bundle.InfoAreaBuilder;

public class CompressTransferRecvService extends AbstractTemplate {

    private static final String TAG = "CompressTransferRecvService";
    private Context mContext;

    public CompressTransferRecvService(Context context) {
        this.mContext = context;
    }

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public String getServiceId() {
            return "compresstransfer";
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean data) {
            return true;
        }

        @Override
        public void getBusiness2X1TempData(String cardId, CombWdBean data, String typeAndSkillParam, IBusinessCallback businessCallback) {
            String aieId = WdBusinessService.getAieId(data.getUniqueId());
            Logger.debug(TAG, "getBusiness2X1TempData " + data + " aieId:" + aieId);
            // Code 600 for an empty id and 502 for a null bundle are both reported with the card's
            // unique id, not the derived id.
            if (TextUtils.isEmpty(aieId)) {
                ResultDispatcher.instance.invokeCallback(businessCallback, 600, "aieId is empty", data.getUniqueId());
                return;
            }

            Bundle bundle = wrapperButlerTemp(mContext, aieId, typeAndSkillParam, data);
            if (bundle == null) {
                Logger.debug(TAG, "getBusiness2X1TempData bundle in null");
                ResultDispatcher.instance.invokeCallback(businessCallback, 502, "bundle is empty", data.getUniqueId());
                return;
            }

            // This must match the branch inside wrapperButlerTemp: with "lv" support the bundle
            // came from wrapperFixedButlerTemp and is stored under TEMP_FIXED.
            if (VersionSupportUtils.isFeatureSupported(mContext, "lv")) {
                data.setBundle("TEMP_FIXED", bundle);
            } else {
                data.setBundle("TEMP_NORMAL", bundle);
            }

            ResultDispatcher.instance.invokeCallback(businessCallback, 200, "SUCCESS", data.getUniqueId());
        }

        @Override
        public void getBusiness2X2TempData(String cardId, CombWdBean data, String typeAndSkillParam, IBusinessCallback businessCallback) {
            // Same steps as the 2x1 handler; the derived id, not the card size, decides which
            // variant is built.
            String aieId = WdBusinessService.getAieId(data.getUniqueId());
            Logger.debug(TAG, "getBusiness2X2TempData " + data + " aieId:" + aieId);
            if (TextUtils.isEmpty(aieId)) {
                ResultDispatcher.instance.invokeCallback(businessCallback, 600, "aieId is empty", data.getUniqueId());
                return;
            }
            Bundle bundle = wrapperButlerTemp(mContext, aieId, typeAndSkillParam, data);
            if (bundle == null) {
                Logger.debug(TAG, "getBusiness2X2TempData bundle in null");
                ResultDispatcher.instance.invokeCallback(businessCallback, 502, "bundle is empty", data.getUniqueId());
                return;
            }

            if (VersionSupportUtils.isFeatureSupported(mContext, "lv")) {
                data.setBundle("TEMP_FIXED", bundle);
            } else {
                data.setBundle("TEMP_NORMAL", bundle);
            }

            ResultDispatcher.instance.invokeCallback(businessCallback, 200, "SUCCESS", data.getUniqueId());
        }

        @Override
        public void getBusiness4X2TempData(String cardId, CombWdBean data, String typeAndSkillParam, IBusinessCallback businessCallback) {
            Logger.debug(TAG, "getBusiness4X2TempData " + data + " skillParam:" + typeAndSkillParam);

        }

        @Override
        public boolean isLazyLoading() {
            return true;
        }

    });

    /**
     * Builds the data half of the layout bundle: an info area with a title and, for the larger
     * variant, a summary, plus a header with the app name and an icon. Each text is given in a
     * black and a white version.
     */
    private Bundle getDataBundle(Context context, String size, CombWdBean data) {
        // The icon fore color is only logged here and does not affect the returned bundle.
        int foreColor = ThemeIconManager.getInstance().getIconForeColor();
        Logger.debug(TAG, "foreColor " + foreColor + "  " + Integer.toHexString(foreColor) + " mode " + ThemeIconManager.getInstance().getIconColorMode());

        CharSequence titleBlack = setSpecialFont(context.getString(isTemp22(size) ? R.string.compress_transfer_xiaov_title : R.string.compress_transfer_xiaov_title), context.getColor(R.color.black), 14);
        CharSequence titleWhite = setSpecialFont(context.getString(isTemp22(size) ? R.string.compress_transfer_xiaov_title : R.string.compress_transfer_xiaov_title), context.getColor(R.color.white), 14);
        Bundle text1 = getTextWidgetLayoutData(titleBlack,
                titleWhite, -1, null, null, null, "sans-serif-semibold");

        // Stays null for ids other than "100141", so the info area then holds only the title.
        Bundle text2 = null;
        if (isTemp22(size)) {
            CharSequence summaryBlack = setSpecialFont(context.getString(R.string.compress_transfer_xiaov_summary), context.getColor(R.color.black_40_color), 10);
            CharSequence summaryWhite = setSpecialFont(context.getString(R.string.compress_transfer_xiaov_summary), context.getColor(R.color.white_a6), 10);
            text2 = getTextWidgetLayoutData(summaryBlack,
                    summaryWhite, -1, null, null, null, "sans-serif");
        }

        Bundle text3 = InfoAreaBuilder.createInfoAreaData(text1, text2, null);

        String appName = context.getString(R.string.suggestion_easyshare);
        // For the header text, the third argument comes from textLengthForLocale rather than the
        // fixed 14 and 10 used for the title and summary.
        CharSequence easyBlack = setSpecialFont(appName, context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence easyWhite = setSpecialFont(appName, context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
        Bundle header = getTextWidgetLayoutData(easyBlack,
                easyWhite, 1,
                ImageDataBuilder.createDrawableData("com.vivo.assistant", "app_transfer_icon", "app_transfer_icon", null)
                , null, null, "sans-serif-medium");

        // Only the header and info area slots are filled, in the first and third positions,
        // matching where wrapperButlerTemp places their layouts.
        return getTotalTempData(header, null, text3, null, null);
    }

    /**
     * Worked example: with size "100141" the card uses type 2, info area argument 2 and the tinted
     * icon image; any other id gives type 3, info area argument 1 and a null image.
     */
    public Bundle wrapperButlerTemp(Context context, String size, String skillParams, CombWdBean data) {
        if (VersionSupportUtils.isFeatureSupported(mContext, "lv")) {
            return wrapperFixedButlerTemp(context, size, skillParams, data);
        }
        Logger.debug(TAG, "wrapperButlerTemp size:" + size + ",skillParams:" + skillParams);
        // Layout and data must agree slot by slot: the two-line header layout and the info area
        // layout go in the first and third positions of getTotalTempLayout, as getDataBundle fills
        // them.
        return ObrivikCardBundle.buildCardWithLayout(isTemp22(size) ? 2 : 3, 1, getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(), null, InfoAreaBuilder.createInfoAreaLayout(isTemp22(size) ? 2 : 1, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout(), null), null, null)
                , getDataBundle(context, size, data)
                , ClickDataBuilder.createSkillBundleWithParams("intentType", "com.vivo.ai.gptagent", getOperateIdBySize(), "", getSkill(data.getPackageName()))
                , isTemp22(size) ? ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "icon_compress_trans_tint", "icon_compress_trans_dark", "icon_compress_trans_mini", null) : null);
    }

    private String getOperateIdBySize() {
        return "intentOpenApp";
    }

    /**
     * Exact string match, so a null or any other id selects the smaller variant.
     */
    private boolean isTemp22(String size) {
        return TextUtils.equals(size, "100141");
    }

    /**
     * Builds the fixed-template form: type 100 for id "100141" and 103 otherwise, with fields from
     * getFixedDataBundle and the click bundle from wrapperFixedClickBundle.
     */
    public Bundle wrapperFixedButlerTemp(Context context, String size, String skillParams, CombWdBean data) {
        Logger.debug(TAG, "wrapperFixedButlerTemp size:" + size + ",skillParams:" + skillParams);
        return ObrivikCardBundle.buildCardWithData(isTemp22(size) ? 100 : 103, 1, getFixedDataBundle(context, size, data), wrapperFixedClickBundle(data));
    }

    /**
     * The same skill bundle is passed as both arguments of buildClickEventBundle, so both click
     * entries carry the same skill.
     */
    public Bundle wrapperFixedClickBundle(CombWdBean combWdBean) {
        Bundle clickDataB = new Bundle();
        Bundle skillBundle = ClickDataBuilder.createSkillBundleWithParams("intentType", "com.vivo.ai.gptagent", getOperateIdBySize(), "", getSkill(combWdBean.getPackageName()));
        clickDataB = ObrivikCardBundle.buildClickEventBundle(skillBundle, skillBundle);
        return clickDataB;
    }

    /**
     * Produces a JSON object such as {"pkgName":"com.example.app"}. A failed put is only logged
     * and leaves "{}", and a null package name also yields "{}" because org.json removes a key
     * when it is put with null.
     */
    private String getSkill(String pkgName) {
        JSONObject skillJson = new JSONObject();
        try {
            skillJson.put("pkgName", pkgName);
        } catch (JSONException e) {
            Logger.error(TAG, "getSkill e:" + e.getMessage());
        }
        return skillJson.toString();
    }

    /**
     * The larger variant shows the transfer title, with the v2 summary as button sub-text. Other
     * ids use the notranslate_obrivik_easyshare string as the title and the transfer title as
     * sub-text. In both variants the icon is the app icon of the card's package.
     */
    private Bundle getFixedDataBundle(Context context, String size, CombWdBean data) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("lv.service.card.title", context.getString(isTemp22(size) ? R.string.compress_transfer_xiaov_title : R.string.notranslate_obrivik_easyshare));
        bundle.putCharSequence("lv.service.card.btn.sub.content", context.getString(isTemp22(size) ? R.string.compress_transfer_xiaov_summary_v2 : R.string.compress_transfer_xiaov_title));
        bundle.putCharSequence("lv.service.card.btn.content", context.getString(R.string.compress_transfer_btn));
        bundle.putBundle("lv.service.card.icon", ImageDataBuilder.createAppIconImageData(data.getPackageName(), null));
        return bundle;
    }


}
