/*
 * Turns a ride-status record (ExtRentCarInfo) into Android Bundles that describe a taxi card
 * showing the BaiduMap app icon and a deeplink into com.vivo.assistant. Two builders each parse
 * the record's status string and switch on it. wrapperBaiduTempV2 fills a flat key/value bundle
 * through buildCard and buildCardBundle. wrapperBaiduTemp assembles a layout tree plus matching
 * data with inherited helpers and the card.bundle builders. Both use formatCarInfo and
 * calcEtaMinutes to derive the car text and minute count, and both return null on an unmatched
 * status or any exception, reporting a code on the optional LvExecuteResult.
 */
package app.taxi;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;

import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.superxtaxi.R;
import com.vivo.assistant.vbs.beans.scene.taxi.ExtRentCarInfo;

import app.log3.JoviLog;

import app.thread.AppSignature;

import app.train.card.ExceptionFormatter;

import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.TextWidgetBundles;
import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;

import org.jetbrains.annotations.Nullable;

public class BaiduLvTemplate extends AbstractTemplate {
    private static final String TAG = "BaiduLvTemplate";

    /**
     * Joins colour and model into one label, for example "Black" and "Sedan" give "Black∙Sedan".
     * An empty colour falls back to the notranslate_white_new string. An empty carInfo returns ""
     * even when a colour is present, so callers treat "" as "no car description".
     */
    public final String formatCarInfo(Context context, String carColor, String carInfo) {
        if (TextUtils.isEmpty(carColor)) {
            carColor = context.getString(R.string.notranslate_white_new);
        }
        if (TextUtils.isEmpty(carInfo)) {
            return "";
        }
        return carColor + "∙" + carInfo;
    }

    /**
     * Rounds a "minutes:seconds" string up to whole minutes. For example, "5:30" splits into
     * ["5","30"], and because 30 > 0 the result is "6". "5:00" stays "5", and "7" with no colon is
     * returned unparsed as "7". A non-numeric part throws NumberFormatException; both wrappers
     * catch it and report code 612.
     */
    public final String calcEtaMinutes(String carTime) {
        if (TextUtils.isEmpty(carTime)) {
            return "";
        }
        String[] info = carTime.split(":");
        String eta = info[0];
        // Only the first part is parsed, and only when rounding up is needed. Without any seconds,
        // the first part is passed through as text unchanged.
        if (info.length > 1 && Integer.parseInt(info[1]) > 0) {
            eta = String.valueOf(Integer.parseInt(eta) + 1);
        }
        JoviLog.debug(TAG, "carTime:" + carTime + ",eta:" + eta);
        return eta;
    }

    /**
     * Writes the flat card content under fixed "lv.service.card.*" keys that the card consumer
     * reads. The detail-button text always comes from notranslate_show_detail, font features are
     * always off, and the icon is always the BaiduMap app icon, whatever the status.
     * subContentNight is stored next to subContent as a separate variant.
     */
    public final Bundle buildCardBundle(Context context, String title ,CharSequence mainContent, CharSequence subContent, String remarkContent, CharSequence subContentNight) {
        Bundle superCardBundle = new Bundle();
        superCardBundle.putCharSequence("lv.service.card.title", title);
        superCardBundle.putCharSequence("lv.service.card.btn.main.content", mainContent);
        superCardBundle.putCharSequence("lv.service.card.btn.sub.content", subContent);
        superCardBundle.putCharSequence("lv.service.card.btn.sub.content.night", subContentNight);
        superCardBundle.putCharSequence("lv.service.card.btn.remark.content", remarkContent);
        superCardBundle.putCharSequence("lv.service.card.btn.content", context.getString(R.string.notranslate_show_detail));
        superCardBundle.putBoolean("lv.service.card_need_font_feature", false);
        superCardBundle.putBundle("lv.service.card.icon", ImageDataBuilder.createAppIconImageData("com.baidu.BaiduMap", null));
        return superCardBundle;
    }

    // the taxi manager's names: the V2 card where the "lv" feature is there, else the older one
    public Bundle wrapBaiduDataLv(Context context, String didiCardId, ExtRentCarInfo bundle, @Nullable LvExecuteResult executeResult) {
        return wrapperBaiduTempV2(context, didiCardId, bundle, executeResult);
    }

    /**
     * Older path, delegating to the layout-tree builder wrapperBaiduTemp instead of the flat V2
     * card.
     */
    public Bundle wrapBaiduData(Context context, String didiCardId, ExtRentCarInfo bundle, @Nullable LvExecuteResult executeResult) {
        return wrapperBaiduTemp(context, didiCardId, bundle, executeResult);
    }

    /**
     * Builds the flat card for statuses 2, 3 and 4 only; every other status records 687 and
     * returns null. A null record, a non-numeric status or a bad time string throws inside the
     * try, which records 612 with the exception text and returns null. didiCardId is only logged
     * here.
     */
    public Bundle wrapperBaiduTempV2(Context context, String didiCardId, ExtRentCarInfo bundle, @Nullable LvExecuteResult executeResult) {
        JoviLog.debug(TAG, "wrapperBaiduTempV2 size:" + didiCardId);
        Bundle cardBundle = null;
        try {
            int status = Integer.parseInt(bundle.status);
            String carNo = bundle.carNum;
            String carColor = bundle.carColor;
            String carInfo = bundle.carInfo;
            String etd = bundle.disInfo;
            // Derived before the switch, so a malformed timeLastInfo fails the whole card even for
            // statuses that never show the ETA.
            String lastEta = AppSignature.normalize(calcEtaMinutes(bundle.timeLastInfo));
            String carType = formatCarInfo(context, carColor, carInfo);

            JoviLog.debug(TAG, "wrapperBaiduTempV2 scene:" + status + ",size:" + didiCardId + ",carNo:" + carNo + ",carType:" + carType + ",etd:" + etd + ",lateEta:" + lastEta);
            String mainContent = "";
            String remarkContent = "";
            String cardContent = "";
            String btnTitle = "";
            CharSequence subContent =null;
            switch (status) {
                // Status 2 passes "" as the main content and puts the wait text in both sub slots,
                // one per colour. Because the main and remark contents are empty, buildCard picks
                // face 100.
                case 2:
                    btnTitle = context.getString(R.string.suggetion_taxi_call_22);
                    cardContent = "";
                    // The wait text uses black_90_color here, while the copy passed as
                    // subContentNight uses color_E6FFFFFF.
                    CharSequence waitContent = styleText(context.getString(R.string.notranslate_wait), context.getColor(R.color.black_90_color), 14, Layout.Alignment.ALIGN_CENTER);
                    remarkContent = "";
                    subContent = styleText(context.getString(R.string.notranslate_wait), context.getColor(R.color.color_E6FFFFFF), 14, Layout.Alignment.ALIGN_CENTER);
                    cardBundle = buildCard(context, btnTitle, cardContent, waitContent, remarkContent, subContent);
                    break;
                // Note the argument order for buildCard below: the local cardContent lands under
                // the "btn.main.content" key and the local mainContent under "btn.sub.content".
                case 3:
                    btnTitle = context.getString(R.string.suggetion_taxi_ariving);
                    cardContent = "";
                    if(!TextUtils.isEmpty(lastEta)) {
                        cardContent = context.getString(R.string.suggetion_taxi_ariving_hasTime, lastEta);
                    }
                    remarkContent = "";
                    if(!TextUtils.isEmpty(etd)) {
                        remarkContent = context.getString(R.string.suggetion_taxi_dis_without_unit, etd);
                    }
                    // The default pairing shows the ETA on the main line and "plate model" beneath
                    // it, for example "A123 Black∙Sedan"; with no plate, only the model is shown.
                    mainContent = TextUtils.isEmpty(carNo) ? carType : (carNo + " " + carType);
                    // Without an ETA the plate number takes the main line
                    if(TextUtils.isEmpty(cardContent)) {
                        cardContent = carNo;
                        mainContent = carType;
                    }
                    // Each fallback runs only if the previous value was empty. No plate means the
                    // model moves up, and no model either means the wait text is shown. As a
                    // result cardContent is never empty here, so this card always gets face 101.
                    if(TextUtils.isEmpty(cardContent)) {
                        cardContent = carType;
                        mainContent = "";
                    }
                    if(TextUtils.isEmpty(cardContent)) {
                        cardContent = context.getString(R.string.notranslate_wait);
                        mainContent = "";
                    }

                    cardBundle = buildCard(context, btnTitle, cardContent, mainContent, remarkContent, "");
                    break;
                // Status 4 shifts the model into the plate slot when the plate is empty. If both
                // are empty, the notranslate_baidu_taxi_msg text is shown, so the main line is
                // never blank and the face is 101.
                case 4:
                    btnTitle = context.getString(R.string.suggetion_taxi_arived_22);
                    if (TextUtils.isEmpty(carNo)) {
                        carNo = carType;
                        carType = "";
                    }
                    cardContent = TextUtils.isEmpty(carNo) ? context.getString(R.string.notranslate_baidu_taxi_msg) : carNo;
                    mainContent = carType;
                    remarkContent = "";
                    cardBundle = buildCard(context, btnTitle, cardContent, mainContent, remarkContent, "");
                    break;
                default:
                    // Unknown statuses are reported, not thrown; a null LvExecuteResult simply
                    // skips the report.
                    if (executeResult != null) {
                        executeResult.update(687, "baidu scene no match:" + status);
                    }
                    return null;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "onDealWithData:" + e.getMessage());
            if (executeResult != null) {
                executeResult.update(612, ExceptionFormatter.buildErrorMessage(e, "didi data parse error:"));
            }
            return null;
        }
        return cardBundle;
    }

    /**
     * The same deeplink bundle is passed as both arguments to buildClickEventBundle, so every V2
     * card opens the same baiduTaxi guide link.
     */
    public Bundle buildActionBundle() {
        Bundle b = new Bundle();
        Bundle clickDataBundle = ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?to=baiduTaxi&from=suggestwidget&id=&parm=TAXI", "com.vivo.assistant", true, true);
        return ObrivikCardBundle.buildClickEventBundle(clickDataBundle, clickDataBundle);
    }

    /**
     * Face 100 is used only when both mainContent and remarkContent are empty, which in this class
     * happens only for status 2. Any non-empty main or remark text selects face 101. The action
     * bundle is rebuilt for each call.
     */
    public Bundle buildCard(Context context, String title, CharSequence mainContent, CharSequence subContent, String remarkContent, CharSequence subContentNight) {
        int faceId = 100;
        if (!TextUtils.isEmpty(mainContent) || !TextUtils.isEmpty(remarkContent)) {
            faceId = 101;
        }
        Bundle actionBundle = buildActionBundle();
        Bundle cardBundle = buildCardBundle(context, title, mainContent, subContent, remarkContent, subContentNight);
        return ObrivikCardBundle.buildCardWithData(faceId,1,cardBundle,actionBundle);
    }


    /**
     * Builds a layout-plus-data card for statuses 2, 3, 4, 5, 6 and 7, using the same null-return
     * and 612/687 reporting as the V2 builder. Throughout, the first argument to
     * buildCardWithLayout is 1 when didiCardId equals "100118" and 2 otherwise. The same check
     * picks the _42 or _22 variant of each status string.
     */
    public Bundle wrapperBaiduTemp(Context context, String didiCardId, ExtRentCarInfo bundle, @Nullable LvExecuteResult executeResult) {
        JoviLog.debug(TAG, "wrapperBaiduTemp size:" + didiCardId);
        Bundle cardBundle = null;
        // The header layout and data are created before the try and shared by statuses 3, 5, 6 and
        // 7. Statuses 2 and 4 build their own header with a smaller, 12-size title instead.
        Bundle rowLayout = TextWidgetBundles.twoLineTextLayout();
        // Each text is built twice, once in a black-family colour and once in a white-family
        // colour, as the first two arguments to createTextWidgetData.
        CharSequence str1 = styleText(context.getString(R.string.travel_taxi), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER);
        CharSequence str2 = styleText(context.getString(R.string.travel_taxi), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER);
        Bundle rowData = createTextWidgetData(str1, str2, 1, ImageDataBuilder.createAppIconImageData("com.baidu.BaiduMap",null), null, null, "sans-serif-medium");
        try {
            int status = Integer.parseInt(bundle.status);
            String carNo = bundle.carNum;
            String carColor = bundle.carColor;
            String carInfo = bundle.carInfo;
            String etd = bundle.disInfo;
            String lastEta = AppSignature.normalize(calcEtaMinutes(bundle.timeLastInfo));
            String carType = formatCarInfo(context, carColor, carInfo);

            JoviLog.debug(TAG, "wrapperBaiduTemp scene:" + status + ",size:" + didiCardId + ",carNo:" + carNo + ",carType:" + carType + ",etd:" + etd + ",lateEta:" + lastEta);
            Bundle row;
            switch (status) {
                // Status 2 shows only the call text in a one-slot info area, with the
                // suggestion_taxi_call drawable set and no extra line.
                case 2: {
                    row = createTextWidgetData(styleText(context.getString(TextUtils.equals("100118", didiCardId) ? R.string.suggetion_taxi_call_42 : R.string.suggetion_taxi_call_22), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER), styleText(context.getString(TextUtils.equals("100118", didiCardId) ? R.string.suggetion_taxi_call_42 : R.string.suggetion_taxi_call_22), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER), -1, null, null, null, "sans-serif-semibold");
                    Bundle smallRowData = createTextWidgetData(styleText(context.getString(R.string.travel_taxi), context.getColor(R.color.black), 12, Layout.Alignment.ALIGN_CENTER), styleText(context.getString(R.string.travel_taxi), context.getColor(R.color.white), 12, Layout.Alignment.ALIGN_CENTER), 1, ImageDataBuilder.createAppIconImageData("com.baidu.BaiduMap", null), null, null, "sans-serif-medium");
                    cardBundle = ObrivikCardBundle.buildCardWithLayout(TextUtils.equals("100118", didiCardId) ? 1 : 2,1,createCardLayout(TextWidgetBundles.twoLineTextLayout(), null, InfoAreaBuilder.createInfoAreaLayout(1, TextWidgetBundles.defaultTextLayout(), null, null), null, null), createCardData(smallRowData, null, InfoAreaBuilder.createInfoAreaData(row, null, null), null, null), ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?to=baiduTaxi&from=suggestwidget&id=&parm=TAXI", "com.vivo.assistant", true, true), ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "suggestion_taxi_call", "suggestion_taxi_call_dark", "suggestion_taxi_call_minimalism", null));
                    break;
                }
                // The headline shows the minutes when calcEtaMinutes produced a value, for example
                // "6"; otherwise it shows the plain suggetion_taxi_ariving text.
                case 3: {
                    if (TextUtils.isEmpty(lastEta)) {
                        row = createTextWidgetData(styleText(context.getString(R.string.suggetion_taxi_ariving), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER), styleText(context.getString(R.string.suggetion_taxi_ariving), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER), -1, null, null, null, "sans-serif-semibold");
                    } else {
                        row = createTextWidgetData(styleText(context.getString(TextUtils.equals("100118", didiCardId) ? R.string.suggetion_taxi_ariving_hasTime_42 : R.string.suggetion_taxi_ariving_hasTime_22, lastEta), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER), styleText(context.getString(TextUtils.equals("100118", didiCardId) ? R.string.suggetion_taxi_ariving_hasTime_42 : R.string.suggetion_taxi_ariving_hasTime_22, lastEta), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER), -1, null, null, null, "sans-serif-semibold");
                    }
                    Bundle b1 = null;
                    Bundle b2 = null;
                    // The car lines appear only when both the plate and the model are non-empty,
                    // for either didiCardId branch. Otherwise b1 and b2 stay null, while the info
                    // area is still declared with three slots.
                    if(!TextUtils.equals("100118", didiCardId) && (!TextUtils.isEmpty(carNo) && !TextUtils.isEmpty(carType))) {
                        b1 = createTextWidgetData(styleText(carNo,  context.getColor(R.color.black), 14, Layout.Alignment.ALIGN_CENTER), styleText(carNo,  context.getColor(R.color.white), 14, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-semibold");
                        b2 = createTextWidgetData(styleText(carType, context.getColor(R.color.black_40_color), 12, Layout.Alignment.ALIGN_CENTER), styleText(carType, context.getColor(R.color.white_a6), 12, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-medium");
                    }else if(TextUtils.equals("100118", didiCardId) && (!TextUtils.isEmpty(carNo) && !TextUtils.isEmpty(carType))){
                        // For "100118" the plate and model share one line. styleTextRange
                        // recolours from just after the space to the end: "A123" plus
                        // "Black∙Sedan" gives "A123 Black∙Sedan", so the range is 5 to 16 and only
                        // "Black∙Sedan" is dimmed.
                        String str = carNo+" "+carType;
                        b1 = createTextWidgetData(styleTextRange(
                                styleText(str,  context.getColor(R.color.black), 14, Layout.Alignment.ALIGN_CENTER),
                                context.getColor(R.color.black_40_color),carNo.length()+1, str.length(),
                                14),
                                styleTextRange(
                                        styleText(str,  context.getColor(R.color.white), 14, Layout.Alignment.ALIGN_CENTER),
                                        context.getColor(R.color.white_a6),carNo.length()+1,str.length(),14
                                ),
                                -1, null, null, null, "sans-serif");
                    }
                    // Optional distance line below the info area
                    Bundle extraLayout = null;
                    Bundle extraData = null;
                    // The etd value is inserted into suggetion_taxi_dis_without_unit at size 10,
                    // in the dimmer colours.
                    if (!TextUtils.isEmpty(etd)) {
                        extraLayout = createTextImgLayout(1, TextWidgetBundles.defaultTextLayout(), null);
                        extraData = createTextImgData(createTextWidgetData(styleText(context.getString(R.string.suggetion_taxi_dis_without_unit, etd), context.getColor(R.color.black_40_color), 10, Layout.Alignment.ALIGN_CENTER), styleText(context.getString(R.string.suggetion_taxi_dis_without_unit, etd), context.getColor(R.color.white_a6), 10, Layout.Alignment.ALIGN_CENTER), -1, null, null, null, "sans-serif"), null);
                    }

                    // Status 3 combines the shared header, the three-slot info area, the optional
                    // distance line and the suggestion_taxi_coming drawable set.
                    cardBundle = ObrivikCardBundle.buildCardWithLayout(TextUtils.equals("100118", didiCardId) ? 1 : 2,1,createCardLayout(rowLayout, null, InfoAreaBuilder.createInfoAreaLayout(3, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout(),  TextWidgetBundles.defaultTextLayout()), extraLayout, null), createCardData(rowData, null, InfoAreaBuilder.createInfoAreaData(row, b1, b2), extraData, null), ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?to=baiduTaxi&from=suggestwidget&id=&parm=TAXI", "com.vivo.assistant", true, true), ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "suggestion_taxi_coming", "suggestion_taxi_coming_dark", "suggestion_taxi_coming_minimalism", null));
                    break;
                }
                // Status 4 mirrors the car-line logic of status 3. It has no ETA or distance line
                // and uses the suggestion_taxi_arrive drawables. In the "100118" combined line the
                // font is sans-serif-semibold, whereas status 3 uses sans-serif.
                case 4: {
                    row = createTextWidgetData(styleText(context.getString(TextUtils.equals("100118", didiCardId) ? R.string.suggetion_taxi_arived_42 : R.string.suggetion_taxi_arived_22), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER), styleText(context.getString(TextUtils.equals("100118", didiCardId) ? R.string.suggetion_taxi_arived_42 : R.string.suggetion_taxi_arived_22), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER), -1, null, null, null, "sans-serif-semibold");
                    Bundle b1 = null;
                    Bundle b2 = null;
                    if(!TextUtils.equals("100118", didiCardId) && (!TextUtils.isEmpty(carNo) && !TextUtils.isEmpty(carType))) {
                        b1 = createTextWidgetData(styleText(carNo,  context.getColor(R.color.black), 14, Layout.Alignment.ALIGN_CENTER), styleText(carNo,  context.getColor(R.color.white), 14, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-semibold");
                        b2 = createTextWidgetData(styleText(carType, context.getColor(R.color.black_40_color), 12, Layout.Alignment.ALIGN_CENTER), styleText(carType, context.getColor(R.color.white_a6), 12, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-medium");
                    }else if(TextUtils.equals("100118", didiCardId) && (!TextUtils.isEmpty(carNo) && !TextUtils.isEmpty(carType))){
                        String str = carNo+" "+carType;
                        b1 = createTextWidgetData(styleTextRange(
                                styleText(str,  context.getColor(R.color.black), 14, Layout.Alignment.ALIGN_CENTER),
                                context.getColor(R.color.black_40_color),carNo.length()+1, str.length(),
                                14),
                                styleTextRange(
                                        styleText(str,  context.getColor(R.color.white), 14, Layout.Alignment.ALIGN_CENTER),
                                        context.getColor(R.color.white_a6),carNo.length()+1,str.length(),14
                                ),
                                -1, null, null, null, "sans-serif-semibold");
                    }
                    Bundle smallRowData = createTextWidgetData(styleText(context.getString(R.string.travel_taxi), context.getColor(R.color.black), 12, Layout.Alignment.ALIGN_CENTER), styleText(context.getString(R.string.travel_taxi), context.getColor(R.color.white), 12, Layout.Alignment.ALIGN_CENTER), 1, ImageDataBuilder.createAppIconImageData("com.baidu.BaiduMap", null), null, null, "sans-serif-medium");

                    cardBundle = ObrivikCardBundle.buildCardWithLayout(TextUtils.equals("100118", didiCardId) ? 1 : 2,1,createCardLayout(TextWidgetBundles.twoLineTextLayout(), null, InfoAreaBuilder.createInfoAreaLayout(3, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout(),  TextWidgetBundles.defaultTextLayout()), null, null), createCardData(smallRowData, null, InfoAreaBuilder.createInfoAreaData(row, b1, b2), null, null), ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?to=baiduTaxi&from=suggestwidget&id=&parm=TAXI", "com.vivo.assistant", true, true), ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "suggestion_taxi_arrive", "suggestion_taxi_arrive_dark", "suggestion_taxi_arrive_minimalism", null));
                    break;
                }
                // Statuses 5 and 6 share one card. The headline prefers the minutes, then the
                // distance, then the plain driving text; for example, lastEta "" with etd "3.2"
                // picks the driving_dis string filled with "3.2".
                case 5:
                case 6: {
                    if (!TextUtils.isEmpty(lastEta)) {
                        row = createTextWidgetData(styleText(context.getString(TextUtils.equals("100118", didiCardId) ? R.string.suggetion_taxi_driving_min_42 : R.string.suggetion_taxi_driving_min_22, lastEta), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER), styleText(context.getString(TextUtils.equals("100118", didiCardId) ? R.string.suggetion_taxi_driving_min_42 : R.string.suggetion_taxi_driving_min_22, lastEta), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER), -1, null, null, null, "sans-serif-semibold");
                    } else if (!TextUtils.isEmpty(etd)) {
                        row = createTextWidgetData(styleText(context.getString(TextUtils.equals("100118", didiCardId) ? R.string.suggetion_taxi_driving_dis_42 : R.string.suggetion_taxi_driving_dis_22, etd), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER), styleText(context.getString(TextUtils.equals("100118", didiCardId) ? R.string.suggetion_taxi_driving_dis_42 : R.string.suggetion_taxi_driving_dis_22, etd), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER), -1, null, null, null, "sans-serif-semibold");
                    } else {
                        row = createTextWidgetData(styleText(context.getString(TextUtils.equals("100118", didiCardId) ? R.string.suggetion_taxi_driving_42 : R.string.suggetion_taxi_driving_22), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER), styleText(context.getString(TextUtils.equals("100118", didiCardId) ? R.string.suggetion_taxi_driving_42 : R.string.suggetion_taxi_driving_22), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER), -1, null, null, null, "sans-serif-semibold");
                    }
                    // Distance hint only when both ETA and distance are known
                    Bundle extraLayout = null;
                    Bundle extraData = null;
                    // When the headline already shows minutes, the distance moves to a size-10
                    // hint, suggetion_taxi_driving_help. When the headline shows the distance, no
                    // hint is added, so it is never shown twice.
                    if (!TextUtils.isEmpty(lastEta) && !TextUtils.isEmpty(etd)) {
                        extraLayout = createTextImgLayout(1, TextWidgetBundles.defaultTextLayout(), null);
                        extraData = createTextImgData(createTextWidgetData(styleText(context.getString(R.string.suggetion_taxi_driving_help, etd), context.getColor(R.color.black_40_color), 10, Layout.Alignment.ALIGN_CENTER), styleText(context.getString(R.string.suggetion_taxi_driving_help, etd), context.getColor(R.color.white_a6), 10, Layout.Alignment.ALIGN_CENTER), -1, null, null, null, "sans-serif"), null);
                    }
                    cardBundle = ObrivikCardBundle.buildCardWithLayout(TextUtils.equals("100118", didiCardId) ? 1 : 2,1,createCardLayout(rowLayout, null, InfoAreaBuilder.createInfoAreaLayout(1, TextWidgetBundles.defaultTextLayout(), null, null), extraLayout, null), createCardData(rowData, null, InfoAreaBuilder.createInfoAreaData(row, null, null), extraData, null), ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?to=baiduTaxi&from=suggestwidget&id=&parm=TAXI", "com.vivo.assistant", true, true), ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "suggestion_taxi_coming", "suggestion_taxi_coming_dark", "suggestion_taxi_coming_minimalism", null));
                    break;
                }
                // Status 7 shows only the over text in a one-slot info area with the shared
                // header, and reuses the arrive drawable set.
                case 7: {
                    row = createTextWidgetData(styleText(context.getString(TextUtils.equals("100118", didiCardId) ? R.string.suggetion_taxi_over_42 : R.string.suggetion_taxi_over_22), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER), styleText(context.getString(TextUtils.equals("100118", didiCardId) ? R.string.suggetion_taxi_over_42 : R.string.suggetion_taxi_over_22), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER), -1, null, null, null, "sans-serif-semibold");
                    cardBundle = ObrivikCardBundle.buildCardWithLayout(TextUtils.equals("100118", didiCardId) ? 1 : 2,1,createCardLayout(rowLayout, null, InfoAreaBuilder.createInfoAreaLayout(1, TextWidgetBundles.defaultTextLayout(), null, null), null, null), createCardData(rowData, null, InfoAreaBuilder.createInfoAreaData(row, null, null), null, null), ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?to=baiduTaxi&from=suggestwidget&id=&parm=TAXI", "com.vivo.assistant", true, true), ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "suggestion_taxi_arrive", "suggestion_taxi_arrive_dark", "suggestion_taxi_arrive_minimalism", null));
                    break;
                }
                // Statuses 0, 1 and anything above 7 end here: code 687 is recorded and no card is
                // built.
                default:
                    if (executeResult != null) {
                        executeResult.update(687, "baidu scene no match:" + status);
                    }
                    return null;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "onDealWithData:" + e.getMessage());
            if (executeResult != null) {
                executeResult.update(612, ExceptionFormatter.buildErrorMessage(e, "didi data parse error:"));
            }
            return null;
        }
        return cardBundle;
    }
}
