/*
 * Builds cards for a transit ride-code suggestion that points to one of three payment apps chosen
 * by size code. wrapperFixedTemplate builds a fixed-grid card of type 112 only for isTemp22 sizes;
 * any other size marks result with code 621 and gets Bundle.EMPTY. wrapperSuggestionTemp builds
 * the layout card for any size, with app-specific text and background only for isTemp22 sizes.
 * Both read uiParams.subwayName from the skillParams JSON and fall back to a default string.
 * getPackageName and getOperationId share one mapping: 100129/100130 to ALIPAY_PKG, 100131/100132
 * to UNIONPAY_PKG, every other code to WECHAT_PKG.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;

import app.log3.JoviLog;

import org.json.JSONObject;

import app.resource.ResourceUtils;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

public class MetroCodeTemplate extends AbstractTemplate {
    private static final String TAG = "MetroCodeTemplate";
    //微信深链
    private static final String WECHAT_DP = "pages/qrcode/index?noback=1&channel=partner_channel";
    //微信拉起operateId
    private static final String WECHAT_OPERATIONID = "wxOpenMetro";

    //支付宝深链
    private static final String ALIPAY_DP = "alipays://platformapi/startapp?appId=20002047&scene=metro"
            + "&chInfo=CHANNEL_ID&sceneCode=KF_CHANGSHANG"
            + "&shareUserId=SHARE_USER_ID&partnerId=CHANNEL_ID&pikshemo=YES";
    //支付宝拉起operateId
    private static final String ALIPAY_OPERATIONID = "dlOpenMetro";

    //银联云闪付深链
    private static final String UNIONPAY_DP = "upwallet://rn/rnhtmlridingcode";
    //银联云闪付拉起operateId
    private static final String UNIONPAY_OPERATIONID = "dlOpenMetro";

    //微信包名
    private static final String WECHAT_PKG = "com.tencent.mm";
    //支付宝包名
    private static final String ALIPAY_PKG = "com.eg.android.AlipayGphone";
    //银联云闪付包名
    private static final String UNIONPAY_PKG = "com.unionpay";

    public Bundle wrapperFixedTemplate(Context context, String size,
                                       String skillParams, LvExecuteResult result) {
        JoviLog.debug(TAG, "wrapperFixedTemplate skillParams:" + skillParams);
        // result must be non-null for these sizes, since update is called on it; for isTemp22
        // sizes result is never touched.
        if (!isTemp22(size)) {
            JoviLog.debug(TAG, "wrapperFixedTemplate is not support new UI.");
            result.update(621, "service taken down");
            return Bundle.EMPTY;
        }
        String subwayName = null;
        // optString returns "" when subwayName is absent, and malformed JSON is logged and leaves
        // subwayName null; either way, the default string below replaces it.
        if (!TextUtils.isEmpty(skillParams)) {
            try {
                JSONObject jsonObject = new JSONObject(skillParams);
                if (jsonObject.optJSONObject("uiParams") != null) {
                    subwayName = jsonObject.optJSONObject("uiParams").optString("subwayName");
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "wrapperFixedTemplate change json failed:" + e.getMessage());
            }
        }

        if (TextUtils.isEmpty(subwayName)) {
            subwayName = context.getString(R.string.notranslate_subway_origin);
        }
        // The skill target is the payment app package itself, with its operateId and empty params.
        // For example, 100130 gives ALIPAY_PKG with "dlOpenMetro".
        Bundle clickData = ClickDataBuilder.createSkillBundleWithParams("skillType",
                getPackageName(size), getOperationId(size), "", "");
        Bundle fixedTemplateData = getFixedDataBundle(context, size, subwayName);

        // 112 is passed as the card type together with the data and click bundles; no layout
        // Bundle is built on this path.
        return ObrivikCardBundle.buildCardWithData(112, 1,
                fixedTemplateData, getFixedClickBundle(clickData));
    }

    private Bundle getFixedClickBundle(Bundle clickData) {
        // The same click bundle is stored under both the content and the button keys, so both
        // events carry the same skill request.
        Bundle setClick = new Bundle();
        setClick.putBundle("lv.service.card.content.click.event", clickData);
        setClick.putBundle("lv.service.card.btn.click.event", clickData);
        return setClick;
    }

    private Bundle getFixedDataBundle(Context context, String size, String nearestSubway) {
        Bundle mainDataBundle = new Bundle();
        Bundle appIcon = ImageDataBuilder.createAppIconImageData(getPackageName(size), null);
        // The normal and dark themes share station_back_ic; only the minimalist theme has its own
        // image.
        Bundle content = ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant",
                "station_back_ic",
                "station_back_ic",
                "station_back_ic_min",
                null);
        mainDataBundle.putCharSequence("lv.service.card.title", context.getString(R.string.scan_code_ride));
        mainDataBundle.putBundle("lv.service.card.icon", appIcon);
        mainDataBundle.putBundle("lv.service.card.grid.main.icon", content);
        // nearestSubway is either the parsed station name or the notranslate_subway_origin text.
        mainDataBundle.putCharSequence("lv.service.card.grid.main.content", nearestSubway);
        mainDataBundle.putCharSequence("lv.service.card.btn.content", context.getString(R.string.check_ride_code));
        mainDataBundle.putCharSequence(
                "lv.service.card.grid.type", "1");
        return mainDataBundle;
    }


    public Bundle wrapperSuggestionTemp(Context context, String size, String skillParams) {
        JoviLog.debug(TAG, "skillParams:" + skillParams);
        String subwayName = null;
        if (!TextUtils.isEmpty(skillParams)) {
            try {
                JSONObject jsonObject = new JSONObject(skillParams);
                if (jsonObject.optJSONObject("uiParams") != null) {
                    subwayName = jsonObject.optJSONObject("uiParams").optString("subwayName");
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "change json failed:" + e.getMessage());
            }
        }
        // tempTitle becomes the summary line, not the card title. It holds the default text, or
        // near_subway formatted with the station name when one was parsed.
        String tempTitle = context.getString(R.string.suggetion_metrocode_content2);

        if (!TextUtils.isEmpty(subwayName)) {
            tempTitle = context.getString(R.string.near_subway, subwayName);
        }

        String title = context.getString(R.string.suggetion_metrocode_title);

        CharSequence lighTextTitle = setSpecialFont(title, context.getColor(
                R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence darTextTitle = setSpecialFont(title, context.getColor(
                R.color.white), TextWidgetBundles.textLengthForLocale());
        final String content;
        if (isTemp22(size)) {
            // ALIPAY_PKG shares the default text. For example, 100132 gets the cloud_pay text and
            // 100128 the wechat text.
            switch (getPackageName(size)) {
                case WECHAT_PKG:
                    content = ResourceUtils.getString(R.string.suggestion_metrocode_content_wechat);
                    break;
                case UNIONPAY_PKG:
                    content = ResourceUtils.getString(R.string.suggestion_metrocode_content_cloud_pay);
                    break;
                case ALIPAY_PKG:
                default:
                    content = ResourceUtils.getString(R.string.suggestion_metrocode_content0);
                    break;
            }
        } else {
            // All non-isTemp22 sizes get this one generic text, whatever app the size maps to.
            content = ResourceUtils.getString(R.string.suggetion_metrocode_content1);
        }
        CharSequence lightTextContent = setSpecialFont(content, context.getColor(R.color.black), 14);
        CharSequence darkTextContent = setSpecialFont(content, context.getColor(R.color.white), 14);
        // The summary is styled for both themes here, but it is only used when isTemp22 builds
        // summaryData.
        CharSequence lightSummary = setSpecialFont(tempTitle, context.getColor(
                R.color.express_status_area_color), 10);
        CharSequence darkSummary = setSpecialFont(tempTitle, context.getColor(
                R.color.white_a6), 10);

        JoviLog.debug(TAG, "start fill tipinfo data!! metroCodeData : ");
        Bundle infoMainContentData = getTextWidgetLayoutData(lightTextContent, darkTextContent,
                -1, null, null, null,
                "sans-serif-semibold");
        Bundle summaryData = null;
        if (isTemp22(size)) {
            summaryData = getTextWidgetLayoutData(lightSummary, darkSummary,
                    -1, null, null, null,
                    "sans-serif");
        }
        // The info area count, 2 or 1, matches whether summaryData was built. The two text layouts
        // differ only in their last argument, 1 and 2.
        Bundle contentLayout =
                getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(), null,
                        InfoAreaBuilder.createInfoAreaLayout(
                                (isTemp22(size) ? 2 : 1),
                                getTextWidgetLayout(1, 0, 0, false, 0, null, 1),
                                getTextWidgetLayout(1, 0, 0, false, 0, null, 2),
                                null),
                        null, null);

        Bundle infoContentData =
                InfoAreaBuilder.createInfoAreaData(infoMainContentData,
                        summaryData,
                        null);

        Bundle appIconData = ImageDataBuilder.createAppIconImageData(getPackageName(size), null);
        Bundle infoTitleData = getTextWidgetLayoutData(lighTextTitle, darTextTitle, 1,
                appIconData, null, null, "sans-serif-medium");

        Bundle totalData = getTotalTempData(infoTitleData,
                null,
                infoContentData,
                null, null);

        // Same skill target as the fixed card: the app package with its operateId and empty
        // params.
        Bundle clickData =
                ClickDataBuilder.createSkillBundleWithParams("skillType", getPackageName(size),
                        getOperationId(size), "", "");
        Bundle drawableData = null;
        // Backgrounds come from context's own package. The WECHAT_PKG size 100128 gets the wechat
        // images, 100130 and 100132 get the generic ones, and all three share metrocode_bg_min.
        if (isTemp22(size)) {
            boolean isWechat = TextUtils.equals(getPackageName(size), WECHAT_PKG);
            String pkg = context.getPackageName();
            String bgNormal = isWechat ? "metrocode_wechat_bg" : "metrocode_bg";
            String bgNight = isWechat ? "metrocode_wechat_bg_night" : "metrocode_bg_night";
            String bgMinimalist = "metrocode_bg_min";
            drawableData = ImageDataBuilder.createDrawableDataWithMinimalist(pkg,
                    bgNormal, bgNight, bgMinimalist, null);
        }

        // isTemp22 sizes pass 2 and the background; other sizes pass 3 and null.
        return ObrivikCardBundle.buildCardWithLayout(
                (isTemp22(size) ? 2 : 3),
                1, contentLayout, totalData, clickData, drawableData);
    }

    private String getOperationId(String size) {
        // size must not be null, since a switch on a null String throws NullPointerException. Both
        // non-default groups return "dlOpenMetro", because ALIPAY_OPERATIONID and
        // UNIONPAY_OPERATIONID hold the same value.
        switch (size) {
            case "100129":
            case "100130":
                return ALIPAY_OPERATIONID;
            case "100131":
            case "100132":
                return UNIONPAY_OPERATIONID;
            default:
                return WECHAT_OPERATIONID;
        }
    }

    private String getPackageName(String size) {
        // Same grouping as getOperationId, so a size's package and operateId always belong to the
        // same app; a null size throws here too.
        switch (size) {
            case "100129":
            case "100130":
                return ALIPAY_PKG;
            case "100131":
            case "100132":
                return UNIONPAY_PKG;
            default:
                return WECHAT_PKG;
        }
    }

    /**
     * One code per app: 100128 maps to WECHAT_PKG through the default branch, 100130 to ALIPAY_PKG
     * and 100132 to UNIONPAY_PKG.
     */
    private boolean isTemp22(String size) {
        return TextUtils.equals(size, "100128")
                || TextUtils.equals(size, "100130")
                || TextUtils.equals(size, "100132");
    }
}
