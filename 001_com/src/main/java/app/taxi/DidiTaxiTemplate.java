/*
 * Turns a JSON payload about a ride-hailing trip into a Bundle that describes a super card. It
 * uses builder helpers inherited from AbstractTemplate and the static builders in card.bundle. The
 * single method parses the payload once and reads a scene code and a few trip fields. One switch
 * branch then assembles a card layout and the matching card data, which describe the same areas in
 * the same order. The branches share the title row, the deeplink and the card-size rule, and
 * differ in body text, body row count, an optional distance area and the drawable set; no state is
 * kept between calls.
 */
package app.taxi;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;

import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.superxtaxi.R;

import app.log3.JoviLog;

import app.thread.AppSignature;
import app.train.card.ExceptionFormatter;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 滴滴打车模板 超级卡片
 */
public class DidiTaxiTemplate extends AbstractTemplate {
    /**
     * Log tag for every JoviLog call below, so all output of one call can be filtered by this
     * single string.
     */
    private static final String TAG = "DidiLvTemplate";

    /**
     * Builds the taxi card Bundle from the JSON in sub_data, choosing the layout by the "scene"
     * field and the text by cardSize. It returns null when the scene has no card, the JSON
     * cannot be parsed, or a queue value is not an integer. Only the first two failure paths
     * write to result, and only when result is not null.
     */
    public Bundle wrapDidiData(Context context, String cardSize, String sub_data, @Nullable LvExecuteResult result) {
        // Logged before parsing, so the requested size appears in the log even when the JSON then
        // fails to parse.
        JoviLog.debug(TAG, "wrapperDidiTemp size:" + cardSize);
        try {
            // Throws JSONException when sub_data is not a JSON object; the catch at the end turns
            // that into code 612 on result and a null return.
            JSONObject jsonObject = new JSONObject(sub_data);
            // optInt yields 0 when "scene" is missing or not numeric, and 0 has no case, so such
            // payloads reach the default branch with code 687; scene 5 and any value above 9 end
            // the same way.
            int scene = jsonObject.optInt("scene");
            String carNumber;
            // carId wins when both keys are present, and carPlate is read only when carId is
            // absent; has() is true even for an empty value, so an empty carId hides a non-empty
            // carPlate.
            if (jsonObject.has("carId")) {
                carNumber = jsonObject.optString("carId");
            } else if (jsonObject.has("carPlate")) {
                carNumber = jsonObject.optString("carPlate");
            } else {
                // null rather than an empty string; TextUtils.isEmpty treats both alike, so the
                // car rows below are skipped either way.
                carNumber = null;
            }
            // optString returns an empty string for a missing key, so these three are never null;
            // an empty value later selects the variant without that detail.
            String carTypeName = jsonObject.optString("carType");
            String etd = jsonObject.optString("etd");
            String eta = jsonObject.optString("eta");
            JoviLog.debug(TAG, "parseDidiData scene:" + scene + ",size:" + cardSize + ",carNo:" + carNumber + ",carType:" + carTypeName + ",etd:" + etd + ",lateEta:" + eta);
            // "100118" 为 4*2 卡片，其余尺寸使用 2*2 文案
            switch (scene) {
                // Scenes 1 and 2 share one card: a one-row body with the call prompt, chosen only
                // by card size.
                case 1:
                case 2: { //一键呼叫卡片
                    Bundle defaultTextLayout;
                    // Only the exact size "100118" selects the _42 texts; null, empty or any other
                    // value gets the _22 texts.
                    if (TextUtils.equals("100118", cardSize)) {
                        // Every buildTextData call takes the same text twice, first styled with
                        // black and then with white, so a new text should provide both variants in
                        // that order to match the rest of the method.
                        defaultTextLayout = buildTextData(
                                buildStyledText(context.getString(R.string.suggetion_taxi_call_42), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER),
                                buildStyledText(context.getString(R.string.suggetion_taxi_call_42), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-semibold");
                    } else {
                        defaultTextLayout = buildTextData(
                                buildStyledText(context.getString(R.string.suggetion_taxi_call_22), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER),
                                buildStyledText(context.getString(R.string.suggetion_taxi_call_22), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-semibold");
                    }
                    // Same rule in every branch: size "100118" maps to 1, anything else to 2, and
                    // the value is the first argument to buildCardWithLayout.
                    int target = TextUtils.equals(cardSize, "100118") ? 1 : 2;
                    // The layout declares a one-row info area and the data below fills exactly
                    // that one row, so adding a body row means changing this call and the
                    // createInfoAreaData call together.
                    Bundle cardLayout = createCardLayout(TextWidgetBundles.twoLineTextLayout(), null,
                            InfoAreaBuilder.createInfoAreaLayout(1, TextWidgetBundles.defaultTextLayout(), null, null), null, null);
                    // Title row, identical in all five card branches: the shared travel label
                    // sized by textLengthForLocale plus the icon of a fixed app package; it is the
                    // only text here built with 1 and an image instead of -1 and nulls.
                    Bundle titleData = buildTextData(
                            buildStyledText(context.getString(R.string.travel_taxi), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER),
                            buildStyledText(context.getString(R.string.travel_taxi), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER),
                            1, ImageDataBuilder.createAppIconImageData("com.sdu.didi.psnger", null), null, null, "sans-serif-medium");
                    // All card branches pass the same assistant deeplink and package with two true
                    // flags; only the layout, body data and drawable names change per scene.
                    return ObrivikCardBundle.buildCardWithLayout(target,
                            1,
                            cardLayout,
                            createCardData(titleData, null, InfoAreaBuilder.createInfoAreaData(defaultTextLayout, null, null), null, null),
                            ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?to=didiTaxi&from=suggestwidget&id=&parm=TAXI",
                                    "com.vivo.assistant", true, true),
                            ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "suggestion_taxi_call", "suggestion_taxi_call_dark", "suggestion_taxi_call_minimalism", null));
                }

                // Scenes 3 and 4 build the queue card, whose body shows position and total when
                // both are positive integers and a generic queue message otherwise.
                case 3:
                case 4: { //排队等待服务
                    // Both queue values pass through AppSignature.normalize first, and the
                    // resulting strings, not parsed numbers, become the format arguments of the
                    // texts below.
                    String rank = AppSignature.normalize(jsonObject.optString("queueRank"));
                    String total = AppSignature.normalize(jsonObject.optString("queueSum"));
                    JoviLog.debug(TAG, "queueRank:" + rank + ",queueSum:" + total);

                    Bundle card1st_queue;
                    // isEmpty is checked first, so an empty value short-circuits before parseInt
                    // runs. A non-numeric or out-of-int-range value such as "3a" makes parseInt
                    // throw NumberFormatException, which is caught at the end, so the method
                    // returns null instead of falling back to the generic text. Example: rank "3"
                    // and total "12" give the numbered text; rank "0" gives the generic text.
                    if (!TextUtils.isEmpty(rank) && !TextUtils.isEmpty(total) && Integer.parseInt(rank) > 0 && Integer.parseInt(total) > 0) {
                        // 有排队名次时显示名次与总人数
                        if (TextUtils.equals("100118", cardSize)) {
                            card1st_queue = buildTextData(
                                    buildStyledText(context.getString(R.string.suggetion_taxi_queue_hasNo_42, rank, total), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER),
                                    buildStyledText(context.getString(R.string.suggetion_taxi_queue_hasNo_42, rank, total), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER),
                                    -1, null, null, null, "sans-serif-semibold");
                        } else {
                            card1st_queue = buildTextData(
                                    buildStyledText(context.getString(R.string.suggetion_taxi_queue_hasNo_22, rank, total), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER),
                                    buildStyledText(context.getString(R.string.suggetion_taxi_queue_hasNo_22, rank, total), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER),
                                    -1, null, null, null, "sans-serif-semibold");
                        }
                    } else if (TextUtils.equals("100118", cardSize)) {
                        // Reached when either value is empty or either number is zero or negative;
                        // only the size picks between the two generic queue texts.
                        card1st_queue = buildTextData(
                                buildStyledText(context.getString(R.string.suggetion_taxi_queue_42), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER),
                                buildStyledText(context.getString(R.string.suggetion_taxi_queue_42), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-semibold");
                    } else {
                        card1st_queue = buildTextData(
                                buildStyledText(context.getString(R.string.suggetion_taxi_queue_22), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER),
                                buildStyledText(context.getString(R.string.suggetion_taxi_queue_22), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-semibold");
                    }
                    int target2 = TextUtils.equals(cardSize, "100118") ? 1 : 2;
                    // Same one-row layout as the call card; only the body text and the drawable
                    // names differ.
                    Bundle cardLayout = createCardLayout(TextWidgetBundles.twoLineTextLayout(), null,
                            InfoAreaBuilder.createInfoAreaLayout(1, TextWidgetBundles.defaultTextLayout(), null, null), null, null);
                    Bundle titleData = buildTextData(
                            buildStyledText(context.getString(R.string.travel_taxi), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER),
                            buildStyledText(context.getString(R.string.travel_taxi), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER),
                            1, ImageDataBuilder.createAppIconImageData("com.sdu.didi.psnger", null), null, null, "sans-serif-medium");
                    return ObrivikCardBundle.buildCardWithLayout(target2,
                            1,
                            cardLayout,
                            createCardData(titleData, null, InfoAreaBuilder.createInfoAreaData(card1st_queue, null, null), null, null),
                            ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?to=didiTaxi&from=suggestwidget&id=&parm=TAXI",
                                    "com.vivo.assistant", true, true),
                            ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "suggestion_taxi_queue", "suggestion_taxi_queue_dark", "suggestion_taxi_queue_minimalism", null));
                }

                // Scene 6 has no size-specific body text: the no-answer string is used for both
                // sizes, and size only changes the first card argument.
                case 6: { //无人应答
                    int target1 = TextUtils.equals(cardSize, "100118") ? 1 : 2;
                    Bundle cardLayout2 = createCardLayout(TextWidgetBundles.twoLineTextLayout(), null,
                            InfoAreaBuilder.createInfoAreaLayout(1, TextWidgetBundles.defaultTextLayout(), null, null), null, null);
                    Bundle titleData = buildTextData(
                            buildStyledText(context.getString(R.string.travel_taxi), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER),
                            buildStyledText(context.getString(R.string.travel_taxi), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER),
                            1, ImageDataBuilder.createAppIconImageData("com.sdu.didi.psnger", null), null, null, "sans-serif-medium");
                    Bundle noAnswerData = buildTextData(
                            buildStyledText(context.getString(R.string.suggetion_taxi_no_answer), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER),
                            buildStyledText(context.getString(R.string.suggetion_taxi_no_answer), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER),
                            -1, null, null, null, "sans-serif-semibold");
                    // Reuses the one-row layout and title of the call card; the no-answer drawable
                    // names follow the same three-suffix pattern as the other scenes.
                    return ObrivikCardBundle.buildCardWithLayout(target1,
                            1,
                            cardLayout2,
                            createCardData(titleData, null, InfoAreaBuilder.createInfoAreaData(noAnswerData, null, null), null, null),
                            ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?to=didiTaxi&from=suggestwidget&id=&parm=TAXI",
                                    "com.vivo.assistant", true, true),
                            ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "suggestion_taxi_no_answer", "suggestion_taxi_no_answer_dark", "suggestion_taxi_no_answer_minimalism", null));
                }

                // Scenes 7 and 9 share the arriving card, the only one with up to three body rows
                // and an optional distance area.
                case 7:
                case 9: { //车辆即将到达
                    Bundle eatData;
                    // Without an eta the plain arriving text is used for both sizes; with one, eta
                    // is inserted as a string into the size-specific text, so eta "3" formats into
                    // either the _42 or the _22 string.
                    if (TextUtils.isEmpty(eta)) {
                        eatData = buildTextData(
                                buildStyledText(context.getString(R.string.suggetion_taxi_ariving), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER),
                                buildStyledText(context.getString(R.string.suggetion_taxi_ariving), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-semibold");
                    } else if (TextUtils.equals("100118", cardSize)) {
                        eatData = buildTextData(
                                buildStyledText(context.getString(R.string.suggetion_taxi_ariving_hasTime_42, eta), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER),
                                buildStyledText(context.getString(R.string.suggetion_taxi_ariving_hasTime_42, eta), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-semibold");
                    } else {
                        eatData = buildTextData(
                                buildStyledText(context.getString(R.string.suggetion_taxi_ariving_hasTime_22, eta), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER),
                                buildStyledText(context.getString(R.string.suggetion_taxi_ariving_hasTime_22, eta), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-semibold");
                    }

                    Bundle carNumberData;
                    Bundle carTypeData;
                    // Car details need both plate and type; if either is empty or null, the car
                    // rows stay null while the layout still declares three rows, so those rows
                    // receive null data.
                    if (TextUtils.equals("100118", cardSize)) {
                        if (!TextUtils.isEmpty(carNumber) && !TextUtils.isEmpty(carTypeName)) {
                            // 车牌与车型同一行，车型部分使用次要颜色
                            String defaultText = carNumber + " " + carTypeName;
                            carNumberData = buildTextData(
                                    applySpan(buildStyledText(defaultText, context.getColor(R.color.black), 14, Layout.Alignment.ALIGN_CENTER),
                                            context.getColor(R.color.black_40_color), carNumber.length() + 1, defaultText.length(), 14),
                                    applySpan(buildStyledText(defaultText, context.getColor(R.color.white), 14, Layout.Alignment.ALIGN_CENTER),
                                            context.getColor(R.color.white_a6), carNumber.length() + 1, defaultText.length(), 14),
                                    -1, null, null, null, "sans-serif-semibold");
                        } else {
                            carNumberData = null;
                        }
                        // In size 100118 the type is already inside the plate row, so the third
                        // row is always null there.
                        carTypeData = null;
                    } else if (!TextUtils.isEmpty(carNumber) && !TextUtils.isEmpty(carTypeName)) {
                        // Other sizes put plate and type on separate rows, the type built with 12
                        // instead of 14 and with the same secondary colours as the span above.
                        carNumberData = buildTextData(
                                buildStyledText(carNumber, context.getColor(R.color.black), 14, Layout.Alignment.ALIGN_CENTER),
                                buildStyledText(carNumber, context.getColor(R.color.white), 14, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-semibold");
                        carTypeData = buildTextData(
                                buildStyledText(carTypeName, context.getColor(R.color.black_40_color), 12, Layout.Alignment.ALIGN_CENTER),
                                buildStyledText(carTypeName, context.getColor(R.color.white_a6), 12, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-medium");
                    } else {
                        carNumberData = null;
                        carTypeData = null;
                    }

                    Bundle etdDataArea;
                    Bundle drawableAreaLayout;
                    // The layout and the content for the distance area are either both built or
                    // both null. That keeps the layout passed to createCardLayout in step with
                    // the data passed to createCardData.
                    if (!TextUtils.isEmpty(etd)) {
                        // Only this branch passes a non-null fourth argument to createCardLayout
                        // and createCardData; etd is inserted as a string into the distance text.
                        drawableAreaLayout = createTextImgLayout(1, TextWidgetBundles.defaultTextLayout(), null);
                        etdDataArea = createTextImgData(buildTextData(
                                buildStyledText(context.getString(R.string.suggetion_taxi_dis, etd), context.getColor(R.color.black_40_color), 10, Layout.Alignment.ALIGN_CENTER),
                                buildStyledText(context.getString(R.string.suggetion_taxi_dis, etd), context.getColor(R.color.white_a6), 10, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif"), null);
                    } else {
                        drawableAreaLayout = null;
                        etdDataArea = null;
                    }

                    int target4 = TextUtils.equals(cardSize, "100118") ? 1 : 2;
                    // Declares three rows even when the car rows are null; the body data below
                    // fills them in the order eta text, plate row, type row.
                    Bundle cardLayout2 = createCardLayout(TextWidgetBundles.twoLineTextLayout(), null,
                            InfoAreaBuilder.createInfoAreaLayout(3, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout()),
                            drawableAreaLayout, null);
                    Bundle titleData = buildTextData(
                            buildStyledText(context.getString(R.string.travel_taxi), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER),
                            buildStyledText(context.getString(R.string.travel_taxi), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER),
                            1, ImageDataBuilder.createAppIconImageData("com.sdu.didi.psnger", null), null, null, "sans-serif-medium");
                    // Passes etdDataArea in the fourth slot so it lines up with drawableAreaLayout
                    // in the layout built above.
                    return ObrivikCardBundle.buildCardWithLayout(target4,
                            1,
                            cardLayout2,
                            createCardData(titleData, null, InfoAreaBuilder.createInfoAreaData(eatData, carNumberData, carTypeData), etdDataArea, null),
                            ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?to=didiTaxi&from=suggestwidget&id=&parm=TAXI",
                                    "com.vivo.assistant", true, true),
                            ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "suggestion_taxi_coming", "suggestion_taxi_coming_dark", "suggestion_taxi_coming_minimalism", null));
                }

                // Scene 8 repeats the car-row rules of scenes 7 and 9 but has no distance area and
                // no eta text: the arrived string depends only on size.
                case 8: { //已到达
                    Bundle arrivedData;
                    Bundle carNumberData;
                    Bundle carTypeData;
                    // The test is negated here: this first block serves every size except
                    // "100118", unlike the other branches.
                    if (!TextUtils.equals("100118", cardSize)) {
                        arrivedData = buildTextData(
                                buildStyledText(context.getString(R.string.suggetion_taxi_arived_22), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER),
                                buildStyledText(context.getString(R.string.suggetion_taxi_arived_22), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-semibold");
                        if (!TextUtils.isEmpty(carNumber) && !TextUtils.isEmpty(carTypeName)) {
                            carNumberData = buildTextData(
                                    buildStyledText(carNumber, context.getColor(R.color.black), 14, Layout.Alignment.ALIGN_CENTER),
                                    buildStyledText(carNumber, context.getColor(R.color.white), 14, Layout.Alignment.ALIGN_CENTER),
                                    -1, null, null, null, "sans-serif-semibold");
                            carTypeData = buildTextData(
                                    buildStyledText(carTypeName, context.getColor(R.color.black_40_color), 12, Layout.Alignment.ALIGN_CENTER),
                                    buildStyledText(carTypeName, context.getColor(R.color.white_a6), 12, Layout.Alignment.ALIGN_CENTER),
                                    -1, null, null, null, "sans-serif-medium");
                        } else {
                            // Either field being empty drops both rows.
                            carTypeData = null;
                            carNumberData = null;
                        }
                    } else {
                        arrivedData = buildTextData(
                                buildStyledText(context.getString(R.string.suggetion_taxi_arived_42), context.getColor(R.color.black), 20, Layout.Alignment.ALIGN_CENTER),
                                buildStyledText(context.getString(R.string.suggetion_taxi_arived_42), context.getColor(R.color.white), 20, Layout.Alignment.ALIGN_CENTER),
                                -1, null, null, null, "sans-serif-semibold");
                        if (!TextUtils.isEmpty(carNumber) && !TextUtils.isEmpty(carTypeName)) {
                            // 车牌与车型同一行，车型部分使用次要颜色
                            String defaultText = carNumber + " " + carTypeName;
                            carNumberData = buildTextData(
                                    applySpan(buildStyledText(defaultText, context.getColor(R.color.black), 14, Layout.Alignment.ALIGN_CENTER),
                                            context.getColor(R.color.black_40_color), carNumber.length() + 1, defaultText.length(), 14),
                                    applySpan(buildStyledText(defaultText, context.getColor(R.color.white), 14, Layout.Alignment.ALIGN_CENTER),
                                            context.getColor(R.color.white_a6), carNumber.length() + 1, defaultText.length(), 14),
                                    -1, null, null, null, "sans-serif-semibold");
                        } else {
                            carNumberData = null;
                        }
                        // As in scenes 7 and 9, size 100118 never fills a third row.
                        carTypeData = null;
                    }
                    int target3 = TextUtils.equals(cardSize, "100118") ? 1 : 2;
                    // The fourth argument is null because this card has no distance area, and the
                    // data below passes null in the same slot.
                    Bundle cardLayout3 = createCardLayout(TextWidgetBundles.twoLineTextLayout(), null,
                            InfoAreaBuilder.createInfoAreaLayout(3, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout()),
                            null, null);
                    Bundle titleData = buildTextData(
                            buildStyledText(context.getString(R.string.travel_taxi), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER),
                            buildStyledText(context.getString(R.string.travel_taxi), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER),
                            1, ImageDataBuilder.createAppIconImageData("com.sdu.didi.psnger", null), null, null, "sans-serif-medium");
                    return ObrivikCardBundle.buildCardWithLayout(target3,
                            1,
                            cardLayout3,
                            createCardData(titleData, null, InfoAreaBuilder.createInfoAreaData(arrivedData, carNumberData, carTypeData), null, null),
                            ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?to=didiTaxi&from=suggestwidget&id=&parm=TAXI",
                                    "com.vivo.assistant", true, true),
                            ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "suggestion_taxi_arrive", "suggestion_taxi_arrive_dark", "suggestion_taxi_arrive_minimalism", null));
                }

                default:
                    JoviLog.debug(TAG, "onDealWithData default");
                    // result is optional; when present it gets code 687 and the unmatched scene,
                    // so scene 5 records "didi scene no match:5".
                    if (result != null) {
                        result.update(687, "didi scene no match:" + scene);
                    }
                    return null;
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can raise this here; the opt and has reads above do
            // not throw.
            JoviLog.error(TAG, "parseDidiData e:" + e.getMessage());
            if (result != null) {
                // Code 612 with a message built by ExceptionFormatter from the exception and the
                // given prefix.
                result.update(612, ExceptionFormatter.buildErrorMessage(e, "didi data parse error:"));
            }
            return null;
        } catch (NumberFormatException e) {
            // In this method's own code, only the queue parseInt calls of scenes 3 and 4 raise
            // this, and it is logged only.
            JoviLog.error(TAG, "parseDidiData queue e:" + e.getMessage());
            return null;
        }
    }
}
