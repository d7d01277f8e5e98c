/*
 * Converts a taxi notification payload (a Bundle holding a template number, a base-info Bundle and
 * an info Bundle) into a card Bundle, or returns null when it rejects the payload. Two entry
 * points run the same gate checks on the route value, both nested Bundles and the title. They then
 * map templates 1 and 2 to one of two builder pairs. One pair builds text and progress cards from
 * separate layout and data Bundles; the other builds enhanced and progress V2 cards from one
 * prefilled info Bundle. Builders validate their own fields and report each failure through the
 * optional result as a numeric code. The only outside state read is the route value from the
 * TaxiSceneTransfer singleton.
 */
package app.taxi;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.notification.newsuperx.scene.TaxiSceneTransfer;
import com.vivo.assistant.superxtaxi.R;

import java.util.ArrayList;

import app.log3.JoviLog;

import org.jetbrains.annotations.Nullable;

import card.bundle.ClickDataBuilder;
import card.bundle.CapsuleBtnBundle;
import card.bundle.FuncAreaBuilder;
import card.bundle.HorizontalBarBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextChartBuilder;
import card.bundle.TextWidgetBundles;

/**
 * Turns a taxi notification's obrivik Bundle into a card Bundle. Every builder returns null when it
 * rejects the input. If an executeResult is given, it records a numeric code and a reason; callers
 * must handle the null return.
 */
public class ObriVikTaxiTemplate extends AbstractTemplate {

    /**
     * Log tag passed to every JoviLog call in this class.
     */
    private final static String TAG = "ObriVikTaxiTemplate";

    /**
     * Picks the header icon shared by all four builders. The two package checks run in order and
     * the first match wins: a matching card gets an app icon built from that package name, and any
     * supplied iconResource is ignored. Every other card uses iconResource and falls back to the
     * bundled taxi drawable when it is null. That icon is wrapped with the radius flag set to
     * true.
     */
    public final Bundle getAppIcon(String cardId, Icon iconResource) {
        JoviLog.debug(TAG, "getAppIconResource called with cardId " + cardId);
        Bundle icon;
        if (isAlipayCard(cardId))
            icon = ImageDataBuilder.createAppIconImageData("com.eg.android.AlipayGphone", null);
        else if (isAutonaviCard(cardId))
            icon = ImageDataBuilder.createAppIconImageData("com.autonavi.minimap", null);
        else {
            // Reassigning the parameter is local, so the caller's Icon reference is unaffected.
            if (iconResource == null){
                iconResource = loadIcon(R.drawable.suggetion_taxi);
            }
            icon = ImageDataBuilder.createIconImageDataWithRadius(iconResource, null, true);
        }
        return icon;
    }

    /**
     * This is a substring match, not equality, so a cardId containing the package name anywhere
     * matches. A null or empty cardId never matches. The two checks below follow the same rule
     * with other package names.
     */
    public final boolean isDidiCard(String cardId) {
        return !TextUtils.isEmpty(cardId) && cardId.contains("com.sdu.didi.psnger");
    }

    public final boolean isAutonaviCard(String cardId) {
        return !TextUtils.isEmpty(cardId) && cardId.contains("com.autonavi.minimap");
    }

    public final boolean isAlipayCard(String cardId) {
        return !TextUtils.isEmpty(cardId) && cardId.contains("com.eg.android.AlipayGphone");
    }

    /**
     * 判断是否是加强版模板，若是加强版模板则显示高亮文字信息在中间部分,否则在下方
     */
    public final boolean isSpecialTemplate(String templateCode) {
        // TextUtils.equals compares the contents, and a null templateId returns false because the
        // literal is non-null. Only id 100117 selects the type-2 variants in buildTemplateOne and
        // buildProgressTemplate.
        return TextUtils.equals(templateCode, "100117");
    }

    /**
     * Builds the text card for template 1 through wrapObriVikTaxiData. It resolves main text and
     * sub text with fallbacks and rejects with code 689 when either stays empty. It then assembles
     * a layout Bundle and a matching data Bundle slot by slot (title, titleExt, info, cArea,
     * footer) and passes both to buildCardWithLayout. The two must stay aligned: each slot that is
     * null in the layout is also null in the data.
     */
    public Bundle buildTemplateOne(Context context, String cardId, String templateId, Bundle obrivikBaseInfo,
                                   Bundle obrivikInfo, Icon obrivikIcon, CharSequence obrivikTitle, @Nullable LvExecuteResult executeResult) {
        // describe and coreInfo are read before the fallback because the special template also
        // shows them directly in the info block further down.
        CharSequence describe = obrivikInfo.getCharSequence("notification.obrivik.infos.describe");
        CharSequence coreInfo = obrivikInfo.getCharSequence("notification.obrivik.infos.coreInfo");
        // mainText为空，则使用describe,coreInfo
        CharSequence mainText = obrivikInfo.getCharSequence("notification.vcard.infos.mainText");
        // The fallback concatenates describe then coreInfo and drops null parts. For example,
        // describe "5 min" with coreInfo null gives "5 min", and both null gives "", which fails
        // the next check. A non-empty mainText is used as given, even when the other two are set.
        if (TextUtils.isEmpty(mainText)) {
            mainText = "" + (describe == null ? "" : describe) + (coreInfo == null ? "" : coreInfo);
        }
        // One code, 689, covers both an empty mainText and an empty title; the reason text tells
        // them apart only by recording whether mainText was empty.
        if (TextUtils.isEmpty(mainText) || TextUtils.isEmpty(obrivikTitle)) {
            JoviLog.warn(TAG, "notification mainText or  title is null mainText:" + mainText + ",title:" + obrivikTitle);
            if (executeResult != null) {
                executeResult.update(689, "main text or title is empty. mainText state is:" + TextUtils.isEmpty(mainText));
            }
            return null;
        }
        // subText为空，则使用baseinfo中的title和content
        CharSequence subText = obrivikInfo.getCharSequence("notification.vcard.infos.subText");
        CharSequence title = obrivikBaseInfo.getCharSequence("notification.obrivik.baseInfos.title");
        CharSequence content = obrivikBaseInfo.getCharSequence("notification.obrivik.baseInfos.content");
        // This fallback has the same shape as the mainText one, using the base title then the base
        // content. Through the wrappers, the base title under this same key was already required
        // to be non-empty, so the fallback cannot be empty there; the check below matters only for
        // direct callers.
        if (TextUtils.isEmpty(subText)) {
            subText = "" + (title == null ? "" : title) + (content == null ? "" : content);
        }

        if (TextUtils.isEmpty(subText)) {
            JoviLog.warn(TAG, "notification subText is null");
            if (executeResult != null) {
                executeResult.update(689, "subTitle is empty");
            }
            return null;
        }
        // This text is optional. When it is empty no footer button is built, and footBtn1 and
        // footBtn1Area both stay null.
        CharSequence subInfoText = obrivikBaseInfo.getCharSequence("notification.obrivik.baseInfos.subText");
        JoviLog.debug(TAG, "subInfoText:" + subInfoText);

        // 卡片 点击事件
        Bundle launchAppAction = ClickDataBuilder.createDeeplink(String.format("assistant://assistant.example/guide?to=pushTaxi&from=suggestwidget&id=%s&parm=TAXI", cardId), "com.vivo.assistant", true, true);

        // lists holds capsule layout entries and capsules holds the matching button data. Each
        // gets exactly one entry when the footer is built, which keeps the layout and the data the
        // same length.
        ArrayList<Bundle> lists = new ArrayList<>();
        ArrayList<Bundle> capsules = new ArrayList<>();
        Bundle footBtn1 = null;
        Bundle footBtn1Area = null;

        PendingIntent pendingIntent = obrivikBaseInfo.getParcelable("notification.obrivik.baseInfos.subInfoClickResp");
        Bundle footerClickAction = launchAppAction;
        // The footer uses the notification's PendingIntent only if one was supplied and
        // VersionSupportUtils.isAppMetaDataSupport accepts the suggestion package at 6. Otherwise the footer opens
        // the same deeplink as the card body.
        if (pendingIntent != null && VersionSupportUtils.isAppMetaDataSupport("com.vivo.suggestion", "vivo.suggestion.support.lv.code", 6)) {
            footerClickAction = ClickDataBuilder.createPendingIntentBundle(pendingIntent);
        }
        if (!TextUtils.isEmpty(subInfoText)) {
            // The footer capsule's layout and button are added together. The label text is passed
            // twice, and the click goes to footerClickAction.
            lists.add(CapsuleBtnBundle.buildCapsuleLayoutBundle(2));
            capsules.add(CapsuleBtnBundle.buildCapsuleBtnBundle(subInfoText,
                    subInfoText,
                    context.getColor(R.color.suggestion_go_get_taxi_btn_bg),
                    context.getColor(R.color.island_btn_color),
                    "sans-serif-medium", footerClickAction));

            footBtn1 = FuncAreaBuilder.createFuncAreaLayout(1, lists);
            footBtn1Area = FuncAreaBuilder.createFuncAreaData(capsules);
        }

        // templateType is 2 for the special id and 1 otherwise. It becomes the card type in
        // buildCardWithLayout, and the same flag decides which areas exist below.
        boolean isSpecialTemplate = isSpecialTemplate(templateId);
        int templateType = isSpecialTemplate ? 2 : 1;
        // The header row is the localized taxi label, styled once with black text and once with
        // white text, plus the icon from getAppIcon. Every text widget below uses the same
        // black/white pairing.
        Bundle title1 = createTextWidgetData(
                styleText(context.getString(R.string.travel_taxi), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER),
                styleText(context.getString(R.string.travel_taxi), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER),
                1,
                getAppIcon(cardId, obrivikIcon), null, null, "sans-serif-medium");
        //cArea 副文本效果
        Bundle cArea = null;
        // Non-special cards get a type-2 text area below the info block to hold subText. Special
        // cards drop that area and show describe in the info block's second slot instead, so
        // subText is not shown on them at all.
        if (!isSpecialTemplate) {
            cArea = TextWidgetBundles.textLayoutOfType(2);
        }
        //info 主文本/副文本
        Bundle mArea = TextWidgetBundles.textLayoutOfType(1);
        Bundle sArea = null;
        if (isSpecialTemplate) {
            sArea = TextWidgetBundles.textLayoutOfType(2);
        }

        // The slot order here must match createCardData below: title, titleExt, info, cArea,
        // footer. A slot moved in one call but not the other puts data under the wrong layout.
        Bundle layout = createCardLayout(
                //title
                TextWidgetBundles.defaultTextLayout(),
                //titleExt
                null,
                //info
                InfoAreaBuilder.createInfoAreaLayout(2, mArea, sArea, null),
                //cArea
                isSpecialTemplate ? null : createTextImgLayout(1, cArea, null),
                //footBtn1
                footBtn1
        );
        // Style is 1, and a click anywhere on the body uses launchAppAction. For the special id
        // with a non-empty coreInfo, the main slot shows coreInfo alone at size 20. Otherwise it
        // shows mainText, which may itself have been built from describe and coreInfo.
        Bundle cardData = ObrivikCardBundle.buildCardWithLayout(
                //type
                templateType,
                //style
                1,
                //layout
                layout,
                //cardData
                createCardData(
                        title1,
                        null,
                        InfoAreaBuilder.createInfoAreaData(
                                createTextWidgetData(
                                        styleText(isSpecialTemplate && !TextUtils.isEmpty(coreInfo) ? coreInfo : mainText, context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER),
                                        styleText(isSpecialTemplate && !TextUtils.isEmpty(coreInfo) ? coreInfo : mainText, context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER),
                                        -1,
                                        null,
                                        null,
                                        null,
                                        "sans-serif-semibold"),
                                isSpecialTemplate ? createTextWidgetData(
                                        styleText(describe, context.getColor(R.color.black), 14, Layout.Alignment.ALIGN_CENTER),
                                        styleText(describe, context.getColor(R.color.white), 14, Layout.Alignment.ALIGN_CENTER),
                                        -1,
                                        null,
                                        null,
                                        null,
                                        "sans-serif-semibold") : null,
                                null
                        ),
                        isSpecialTemplate ? null : createTextImgData(createTextWidgetData(
                                styleText(subText, context.getColor(R.color.black_40_color), 10, Layout.Alignment.ALIGN_CENTER),
                                styleText(subText, context.getColor(R.color.white_a6), 10, Layout.Alignment.ALIGN_CENTER),
                                -1,
                                null,
                                null,
                                null,
                                "sans-serif"), null),
                        footBtn1Area
                ),
                //clickAction
                launchAppAction,
                //reserve
                null
        );
        return cardData;
    }

    /**
     * Builds the type-106 card for template 1 through wrapObriVikTaxiDataV2. Instead of separate
     * layout and data Bundles, it fills one prebuilt info Bundle through
     * buildObrivikBaseInfoBundle, so most of its work is validating and collecting fields.
     * Required texts are checked in order: title, base content, coreInfo, describe. The first
     * empty one ends the call with code 689 and its own reason.
     */
    public Bundle buildEnhancedTemplate(Context context, String cardId, String templateId, Bundle obrivikBaseInfo,
                                        Bundle obrivikInfo, Icon obrivikIcon, CharSequence obrivikTitle, @Nullable LvExecuteResult executeResult) {
        // This repeats the wrapper's title check, here with code 689 rather than the wrapper's
        // 609, so direct callers are rejected the same way.
        if (TextUtils.isEmpty(obrivikTitle)) {
            JoviLog.warn(TAG, "notification title is null ");
            if (executeResult != null) {
                executeResult.update(689, "title is empty");
            }
            return null;
        }
        // Base content fills the sub line here, whereas buildTemplateOne prefers the info Bundle's
        // subText.
        CharSequence baseSubText = obrivikBaseInfo.getCharSequence("notification.obrivik.baseInfos.content");
        if (TextUtils.isEmpty(baseSubText)) {
            JoviLog.warn(TAG, "notification base subText is null");
            if (executeResult != null) {
                executeResult.update(689, "base subTitle is empty");
            }
            return null;
        }
        // The button text is optional and is passed on even when null or empty.
        CharSequence baseButtonText = obrivikBaseInfo.getCharSequence("notification.obrivik.baseInfos.subText");
        JoviLog.debug(TAG, "subInfoText:" + baseButtonText);
        // coreInfo and describe are each required here, while buildTemplateOne only needs their
        // concatenation to be non-empty.
        CharSequence coreText = obrivikInfo.getCharSequence("notification.obrivik.infos.coreInfo");
        if (TextUtils.isEmpty(coreText)) {
            JoviLog.warn(TAG, "notification enhance coreText is null");
            if (executeResult != null) {
                executeResult.update(689, "enhance coreText is empty");
            }
            return null;
        }
        CharSequence subText = obrivikInfo.getCharSequence("notification.obrivik.infos.describe");
        if (TextUtils.isEmpty(subText)) {
            JoviLog.warn(TAG, "notification enhance subText is null");
            if (executeResult != null) {
                executeResult.update(689, "enhance subText is empty");
            }
            return null;
        }
        // The picture defaults to the notification's image, which may be absent. For cards matched
        // by the package check on the next line, it is replaced with a bundled car drawable
        // regardless of what was sent.
        Icon picIcon = obrivikInfo.getParcelable("notification.obrivik.infos.image");
        if(isDidiCard(cardId)){
            picIcon = Icon.createWithResource(context.getResources(),R.drawable.didi_car);
        }
        // getBoolean returns false when the key is missing, so an absent flag means not reversed.
        boolean reverse = obrivikInfo.getBoolean("notification.obrivik.infos.subReverse");
        // 卡片 点击事件
        Bundle launchAppAction = ClickDataBuilder.createDeeplink(String.format("assistant://assistant.example/guide?to=pushTaxi&from=suggestwidget&id=%s&parm=TAXI", cardId), "com.vivo.assistant", true, true);

        PendingIntent pendingIntent = obrivikBaseInfo.getParcelable("notification.obrivik.baseInfos.subInfoClickResp");
        Bundle footerClickAction = launchAppAction;
        // The footer rule is the same as in buildTemplateOne: the PendingIntent is used only when
        // present and the metadata check passes at 6; otherwise the card deeplink is used.
        if (pendingIntent != null && VersionSupportUtils.isAppMetaDataSupport("com.vivo.suggestion", "vivo.suggestion.support.lv.code", 6)) {
            footerClickAction = ClickDataBuilder.createPendingIntentBundle(pendingIntent);
        }
        // Argument order is title, base content, coreInfo, describe, button text, header icon,
        // picture, reverse flag. picIcon can be null here when no image was sent and no
        // replacement applied.
        Bundle superUi = ObrivikCardBundle.buildObrivikBaseInfoBundle(obrivikTitle, baseSubText, coreText, subText, baseButtonText, getAppIcon(cardId, obrivikIcon), ImageDataBuilder.createIconImageData(picIcon, null), reverse);
        // The card is type 106 with style 1. The click Bundle carries the body deeplink and the
        // footer action as a pair.
        return ObrivikCardBundle.buildCardWithData(
                106,
                1,
                superUi,
                ObrivikCardBundle.buildObrivikClickBundle(launchAppAction, footerClickAction));
    }

    /**
     * Builds the progress card for template 2 through wrapObriVikTaxiData. It validates base
     * content, the node icon count and progress, with code 688 for each failure, and logs every
     * field it read. It then builds layout and data the same way buildTemplateOne does: title and
     * content go in the info block, and non-special ids also get a horizontal bar chart in cArea.
     */
    public Bundle buildProgressTemplate(Context context, String cardId, String templateId, Bundle obrivikBaseInfo,
                                        Bundle obrivikInfo, Icon obrivikIcon, CharSequence obrivikTitle, @Nullable LvExecuteResult executeResult) {
        CharSequence title = obrivikTitle;
        // obrivikTitle is not null-checked here. The wrappers reject an empty title before calling,
        // so direct callers must do the same.
        String tempTitle = obrivikTitle.toString();
        // For the special id, a title containing spaces is broken after its first word. For
        // example, "Car arrives soon" splits into three parts and becomes "Car \narrives soon ",
        // keeping a space before the break and a trailing space. Consecutive spaces produce empty
        // parts, so "A  B" becomes "A \n B ".
        if (isSpecialTemplate(templateId) && tempTitle.contains(" ")) {
            String[] temps = tempTitle.split(" ");
            StringBuilder strBuilder = new StringBuilder();
            for (int i = 0; i < temps.length; i++) {
                strBuilder.append(temps[i])
                        .append(" ");
                if (i == 0) {
                    strBuilder.append("\n");
                }
            }
            title = strBuilder.toString();
        }

        // Content is the only text required here. Its absence gives code 688, not the 689 used by
        // the text templates.
        CharSequence content = obrivikBaseInfo.getCharSequence("notification.obrivik.baseInfos.content");
        if (TextUtils.isEmpty(content)) {
            JoviLog.warn(TAG, "notification content is null");
            if (executeResult != null) {
                executeResult.update(688, "content is empty");
            }
            return null;
        }
        // subText is only written to the log in this method and is not placed on the card.
        String subText = obrivikBaseInfo.getString("notification.obrivik.baseInfos.subText");
        // Node icons must be present and number 2 to 5 inclusive; a list of 1 or 6 fails, with its
        // size in the reason. The count also sizes the bar layout below.
        ArrayList<Icon> nodeIcons = obrivikInfo.getParcelableArrayList("notification.obrivik.infos.nodeIcon");
        if (nodeIcons == null) {
            JoviLog.debug(TAG, "notification nodeIcons is null");
            if (executeResult != null) {
                executeResult.update(688, "nodeIcons is null");
            }
            return null;
        }
        if (nodeIcons.size() < 2 || nodeIcons.size() > 5) {
            JoviLog.debug(TAG, "notification nodeIcons‘size:" + nodeIcons.size());
            if (executeResult != null) {
                executeResult.update(688, "nodeIcons size invalid:" + nodeIcons.size());
            }
            return null;
        }
        // getInt yields 0 when the key is missing. That passes the inclusive 0 to 100 check, so an
        // absent progress is accepted as 0 rather than rejected.
        int process = obrivikInfo.getInt("notification.obrivik.infos.progress");
        if (process < 0 || process > 100) {
            JoviLog.debug(TAG, "notification progress is error progress:" + process);
            if (executeResult != null) {
                executeResult.update(688, "progress invalid:" + process);
            }
            return null;
        }

        // The indicator icon, its position and the colors are not validated. Missing ints read as
        // 0 and a missing icon as null, and they go to the bar data unchanged. bgProcessColor is
        // read only for the log line.
        Icon indecatorIcon = obrivikInfo.getParcelable("notification.obrivik.infos.indicatorIcon");
        int indicatorLoc = obrivikInfo.getInt("notification.obrivik.infos.indicatorLoc");
        int progressColor = obrivikInfo.getInt("notification.obrivik.infos.progressColor");
        int bgProcessColor = obrivikInfo.getInt("notification.obrivik.capsule.bgColor");
        JoviLog.debug(TAG, "icon:" + obrivikIcon + ",title:" + title + ",content:" + content + ",subText:" + subText + ",infos:" + obrivikInfo.size()
                + ",nodeIcons:" + nodeIcons.size() + ",process:" + process + ",indecatorIcon:" + indecatorIcon + ",indicatorLoc:" + indicatorLoc + ",progressColor:" + progressColor + ",bgProcessColor:" + bgProcessColor);
        int templateType = isSpecialTemplate(templateId) ? 2 : 1;
        Bundle title1 = createTextWidgetData(
                styleText(context.getString(R.string.travel_taxi), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER),
                styleText(context.getString(R.string.travel_taxi), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER),
                1,
                getAppIcon(cardId, obrivikIcon), null, null, "sans-serif-medium");
        Bundle footBtn1 = null;
        //info 主文本/副文本
        Bundle mArea = TextWidgetBundles.textLayoutOfType(2);
        // Both info slots use text layout type 2, unlike buildTemplateOne, where the main slot
        // uses type 1.
        Bundle sArea = TextWidgetBundles.textLayoutOfType(2);

        // For the special id, the chart slot is null in both layout and data, even though node
        // icons and progress were still required above. Non-special ids get a chart whose bar
        // layout is sized by the number of icons.
        Bundle layout = createCardLayout(
                //title
                TextWidgetBundles.defaultTextLayout(),
                //titleExt
                null,
                //info
                InfoAreaBuilder.createInfoAreaLayout(2, mArea, sArea, null),
                //cArea
                isSpecialTemplate(templateId) ? null : TextChartBuilder.createTextChartLayout(1, 1, HorizontalBarBuilder.createHorizontalBarLayout(nodeIcons.size()), 0),
                //footBtn1
                footBtn1
        );
        // The footer slot is null in both layout and data. The chart data receives progress, the
        // icons, the indicator position and icon, and progressColor. The card click uses the same
        // deeplink format as the other builders, built inline here.
        Bundle cardData = ObrivikCardBundle.buildCardWithLayout(
                //type
                templateType,
                //style
                1,
                //layout
                layout,
                //cardData
                createCardData(
                        title1,
                        null,
                        InfoAreaBuilder.createInfoAreaData(createTextWidgetData(
                                styleText(title, context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER),
                                styleText(title, context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER),
                                -1,
                                null,
                                null,
                                null,
                                "sans-serif-semibold"),
                                createTextWidgetData(
                                        styleText(content, context.getColor(R.color.black_40_color), 14, Layout.Alignment.ALIGN_CENTER),
                                        styleText(content, context.getColor(R.color.white_a6), 14, Layout.Alignment.ALIGN_CENTER),
                                        -1,
                                        null,
                                        null,
                                        null,
                                        "sans-serif-medium"), null
                        ),
                        isSpecialTemplate(templateId) ? null : TextChartBuilder.createTextChartData(null,
                                null,
                                "sans-serif",
                                HorizontalBarBuilder.createHorizontalBarData(process,
                                        1,
                                        nodeIcons,
                                        indicatorLoc,
                                        indecatorIcon,
                                        progressColor,
                                        0.1f,
                                        0.12f,
                                        0.12f,
                                        null),
                                null,
                                5),
                        null
                ),
                //clickAction
                ClickDataBuilder.createDeeplink(String.format("assistant://assistant.example/guide?to=pushTaxi&from=suggestwidget&id=%s&parm=TAXI", cardId), "com.vivo.assistant", true, true),
                //reserve
                null
        );
        return cardData;
    }

    /**
     * Builds the type-107 progress card for template 2 through wrapObriVikTaxiDataV2. Validation
     * matches buildProgressTemplate: content, 2 to 5 node icons and progress 0 to 100, all with
     * code 688. There is no title splitting and no special-id handling. The fields go into one
     * info Bundle from buildObrivikInfoBundle, together with a source label chosen by package.
     */
    public Bundle buildProgressTemplateV2(Context context, String cardId, String templateId, Bundle obrivikBaseInfo,
                                          Bundle obrivikInfo, Icon obrivikIcon, CharSequence obrivikTitle, @Nullable LvExecuteResult executeResult) {
        CharSequence content = obrivikBaseInfo.getCharSequence("notification.obrivik.baseInfos.content");
        if (TextUtils.isEmpty(content)) {
            JoviLog.warn(TAG, "notification content is null");
            if (executeResult != null) {
                executeResult.update(688, "content is empty");
            }
            return null;
        }

        ArrayList<Icon> nodeIcons = obrivikInfo.getParcelableArrayList("notification.obrivik.infos.nodeIcon");
        if (nodeIcons == null) {
            JoviLog.debug(TAG, "notification nodeIcons is null");
            if (executeResult != null) {
                executeResult.update(688, "nodeIcons is null");
            }
            return null;
        }
        if (nodeIcons.size() < 2 || nodeIcons.size() > 5) {
            JoviLog.debug(TAG, "notification nodeIcons‘size:" + nodeIcons.size());
            if (executeResult != null) {
                executeResult.update(688, "nodeIcons size invalid:" + nodeIcons.size());
            }
            return null;
        }
        int process = obrivikInfo.getInt("notification.obrivik.infos.progress");
        if (process < 0 || process > 100) {
            JoviLog.debug(TAG, "notification progress is error progress:" + process);
            if (executeResult != null) {
                executeResult.update(688, "progress invalid:" + process);
            }
            return null;
        }

        Icon indecatorIcon = obrivikInfo.getParcelable("notification.obrivik.infos.indicatorIcon");
        // The sent indicator is swapped for a bundled one only when one was sent and the card
        // matches the package check; a null indicator stays null.
        if (indecatorIcon != null && isAlipayCard(cardId)) {
            indecatorIcon = Icon.createWithResource(context.getResources(),R.drawable.aili_gaode_indicator_icon);
        }
        int indicatorLoc = obrivikInfo.getInt("notification.obrivik.infos.indicatorLoc");
        obrivikInfo.getInt("notification.obrivik.infos.progressColor");
        int bgProcessColor = obrivikInfo.getInt("notification.obrivik.capsule.bgColor");
        // The source name and color follow the package checks in the same order as getAppIcon. A
        // card matching neither package falls to the last branch, so an unrecognized cardId still
        // gets that branch's name and color.
        String msg;
        int sourceTextColor;
        if(isAlipayCard(cardId)){
            msg = context.getString(R.string.notranslate_alipay);
            sourceTextColor = context.getColor(R.color.gaode_progress);
        } else if (isAutonaviCard(cardId)){
            msg = context.getString(R.string.notranslate_gd_map);
            sourceTextColor = context.getColor(R.color.gaode_progress);
        } else {
            msg = context.getString(R.string.suggetion_didi_title);
            sourceTextColor = context.getColor(R.color.didi_progress);
        }
        // source_from is used as a format string with the name as its argument. An empty name
        // string gives an empty label instead of a formatted one.
        String sourceText = TextUtils.isEmpty(msg)?"":String.format(context.getString(R.string.source_from), msg);
        JoviLog.debug(TAG, "icon:" + obrivikIcon + ",title:" + obrivikTitle + ",content:" + content + ",infos:" + obrivikInfo.size()
                + ",nodeIcons:" + nodeIcons.size() + ",process:" + process + ",indecatorIcon:" + indecatorIcon + ",indicatorLoc:" + indicatorLoc + ",progressColor:" + sourceTextColor + ",bgProcessColor:" + bgProcessColor);
        // Argument order is title, content, source label, header icon, label color, node icons,
        // indicator, progress. Only a click-only Bundle is attached below, so this card has no
        // separate footer action.
        Bundle superUi = ObrivikCardBundle.buildObrivikInfoBundle(obrivikTitle, content, sourceText, getAppIcon(cardId, obrivikIcon), sourceTextColor, nodeIcons, indecatorIcon, process);
        return ObrivikCardBundle.buildCardWithData(
                107,
                1,
                superUi,
                ObrivikCardBundle.buildObrivikClickOnlyBundle(ClickDataBuilder.createDeeplink(String.format("assistant://assistant.example/guide?to=pushTaxi&from=suggestwidget&id=%s&parm=TAXI", cardId), "com.vivo.assistant", true, true)));
    }

    /**
     * Entry point for the first template set. It reads the template number and rejects templates
     * other than 2 when the route value is 1 (code 686). It then requires both nested Bundles (684
     * and 685) and the base title (609) before dispatching. Each rejection returns null and
     * records its code only when executeResult is non-null.
     */
    public Bundle wrapObriVikTaxiData(Context context, String cardId, String templateId, Bundle obrivikInfoBundle, @Nullable LvExecuteResult executeResult) {
        JoviLog.debug(TAG, "wrapperObriVikTaxiData size:" + templateId + ",cardId:" + cardId);
        // getInt gives 0 when the key is missing. That 0 is caught either by the route check or by
        // the default case below, both with code 686.
        int template = obrivikInfoBundle.getInt("notification.obrivik.template");
        // With route value 1, only template 2 passes, so template 1 is rejected here. The code,
        // 686, is the same one the default case uses; only the reason text tells the two apart.
        if (template != 2 && TaxiSceneTransfer.getInstance().getDidiRoute() == 1) {
            JoviLog.debug(TAG, "notification template=" + template);
            if (executeResult != null) {
                executeResult.update(686, "old route no match, template is " + template);
            }
            return null;
        }
        Bundle obrivikBaseInfo = obrivikInfoBundle.getBundle("notification.obrivik.baseInfos");
        if (obrivikBaseInfo == null) {
            JoviLog.debug(TAG, "notification bundle is null");
            if (executeResult != null) {
                executeResult.update(684, "base info is empty");
            }
            return null;
        }
        Bundle obrivikInfo = obrivikInfoBundle.getBundle("notification.obrivik.infos");
        if (obrivikInfo == null) {
            JoviLog.debug(TAG, "notification infos is null");
            if (executeResult != null) {
                executeResult.update(685, "info is empty");
            }
            return null;
        }
        // The icon may be null. getAppIcon then substitutes the bundled drawable for cards that no
        // package check matches.
        Icon obrivikIcon = obrivikBaseInfo.getParcelable("notification.obrivik.baseInfos.icon");
        CharSequence obrivikTitle = obrivikBaseInfo.getCharSequence("notification.obrivik.baseInfos.title");
        // The title is read from base info. The builders get it as obrivikTitle and rely on this
        // check being done already.
        if (TextUtils.isEmpty(obrivikTitle)) {
            JoviLog.warn(TAG, "notification title is null");
            if (executeResult != null) {
                executeResult.update(609, "title is empty");
            }
            return null;
        }
        // This maps 1 to buildTemplateOne and 2 to buildProgressTemplate. wrapObriVikTaxiDataV2
        // runs the same checks but maps 1 and 2 to the V2 builders, so both switches must change
        // together.
        switch (template) {
            case 1:
                return buildTemplateOne(context, cardId, templateId, obrivikBaseInfo, obrivikInfo, obrivikIcon, obrivikTitle, executeResult);
            case 2:
                return buildProgressTemplate(context, cardId, templateId, obrivikBaseInfo, obrivikInfo, obrivikIcon, obrivikTitle, executeResult);
            default:
                if (executeResult != null) {
                    executeResult.update(686, "no match template " + template);
                }
                return null;
        }
    }

    /**
     * Entry point for the second template set, with the same gate checks, order and codes as
     * wrapObriVikTaxiData.
     */
    public Bundle wrapObriVikTaxiDataV2(Context context, String cardId, String templateId, Bundle obrivikInfoBundle, @Nullable LvExecuteResult executeResult) {
        JoviLog.debug(TAG, "wrapperObriVikTaxiDataV2 size:" + templateId + ",cardId:" + cardId);
        int template = obrivikInfoBundle.getInt("notification.obrivik.template");
        // As in the first entry point, route value 1 admits only template 2, which here leads to
        // the progress V2 card.
        if (template != 2 && TaxiSceneTransfer.getInstance().getDidiRoute() == 1) {
            JoviLog.debug(TAG, "notification template=" + template);
            if (executeResult != null) {
                executeResult.update(686, "old route no match, template is " + template);
            }
            return null;
        }
        Bundle obrivikBaseInfo = obrivikInfoBundle.getBundle("notification.obrivik.baseInfos");
        if (obrivikBaseInfo == null) {
            JoviLog.debug(TAG, "notification bundle is null");
            if (executeResult != null) {
                executeResult.update(684, "base info is empty");
            }
            return null;
        }
        Bundle obrivikInfo = obrivikInfoBundle.getBundle("notification.obrivik.infos");
        if (obrivikInfo == null) {
            JoviLog.debug(TAG, "notification infos is null");
            if (executeResult != null) {
                executeResult.update(685, "info is empty");
            }
            return null;
        }
        Icon obrivikIcon = obrivikBaseInfo.getParcelable("notification.obrivik.baseInfos.icon");
        CharSequence obrivikTitle = obrivikBaseInfo.getCharSequence("notification.obrivik.baseInfos.title");
        if (TextUtils.isEmpty(obrivikTitle)) {
            JoviLog.warn(TAG, "notification title is null");
            if (executeResult != null) {
                executeResult.update(609, "title is empty");
            }
            return null;
        }
        // Same checks and codes as wrapObriVikTaxiData; only the builders differ (enhanced and
        // progress V2).
        switch (template) {
            case 1:
                return buildEnhancedTemplate(context, cardId, templateId, obrivikBaseInfo, obrivikInfo, obrivikIcon, obrivikTitle, executeResult);
            case 2:
                return buildProgressTemplateV2(context, cardId, templateId, obrivikBaseInfo, obrivikInfo, obrivikIcon, obrivikTitle, executeResult);
            default:
                if (executeResult != null) {
                    executeResult.update(686, "no match template " + template);
                }
                return null;
        }
    }


}
