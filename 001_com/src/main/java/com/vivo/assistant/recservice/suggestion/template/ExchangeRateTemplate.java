/*
 * Builds exchange-rate cards that compare a country's currency with the Chinese yuan. A JSON
 * request string is parsed for a country code, which is posted in a signed JSON request to a skill
 * server, and the reply is awaited synchronously. getRateChangeData turns that reply, or a US
 * dollar fallback, into display strings and a calculator deep link. wrapJsonRateTemp builds a JSON
 * card protocol from these parts: layout, data, function and click. wrapSuggestionTemp builds a
 * Bundle-based card in one of two layouts chosen by template id, and both methods store the reply
 * in lastCardCurrencyInfo or return a result-code Bundle when no reply is obtained.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.android.okhttp.Callback;
import com.android.okhttp.MediaType;
import com.android.okhttp.OkHttpClient;
import com.android.okhttp.Request;
import com.android.okhttp.RequestBody;
import com.android.okhttp.Response;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.recservice.inflater.VCardInflater;
import com.vivo.assistant.recservice.suggestion.data.response.ExchangeRespose;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ListCardBundles;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;
import app.log3.CryptoUtils;
import app.log3.JoviLog;
import app.log3.MixTextViewUtils;
import app.log3.NetUtils;
import app.util4.DeviceInfo2;
import io.reactivex.rxjava3.core.Observable;
import app.resource.ResourceUtils;
import rx.scheduling.RxSchedulers;

public class ExchangeRateTemplate extends AbstractTemplate {
    /**
     * Deep link into the calculator's currency page. The slots take, in order, the local
     * currency's name, code and country, the local amount as %d, the other currency's name, code
     * and country, its rate as %f, and the other amount as %d.
     */
    private static final String DP = "calculator://platformapi/startpage?target=10101&appId=com.android.cpmpass&srcPage=card&localCurrencyName=%s&localCurrencyCode=%s&localCountryCode=%s&localExchange=%d&otherCurrencyName=%s&otherCurrencyCode=%s&otherCountryCode=%s&otherExchange=%f&otherNumber=%d";
    private static final String TAG = "ExchangeRateTemplate";
    /**
     * Endpoint that getCurrencyFromServer posts every rate request to.
     */
    private static final String URL = "https://skill-platform.example/skill/executeSkill";
    /**
     * Keys of the failure Bundle returned by both wrap methods. The code is 603 when no reply was
     * obtained and 606 when the network is unavailable.
     */
    public static final String BUNDLE_RESULT_CODE = "result";
    public static final String BUNDLE_RESULT_MSG = "result_msg";
    /**
     * The reply the last card built by wrapJsonRateTemp or wrapSuggestionTemp was made from.
     */
    public ExchangeRespose lastCardCurrencyInfo;

    /**
     * Display values produced by getRateChangeData: the other currency's code and name, its rate
     * as formatted text, and the deep link opened on click.
     */
    public static class ExchangeRateBean {
        String clickUrl;
        String otherCurrencyCode;
        String otherCurrencyName;
        String otherExchange;

        public ExchangeRateBean(String otherCurrencyCode, String otherCurrencyName, String otherExchange, String clickUrl) {
            this.otherCurrencyCode = otherCurrencyCode;
            this.otherCurrencyName = otherCurrencyName;
            this.otherExchange = otherExchange;
            this.clickUrl = clickUrl;
        }
    }

    @Keep
    public class SkillParam {
        UiParams uiParams;
        String uniqueId;

        @Keep
        public class UiParams {
            String countryCode;

            private UiParams() {
            }

            public String getCountryCode() {
                return this.countryCode;
            }

            public void setCountryCode(String countryCode) {
                this.countryCode = countryCode;
            }
        }

        private SkillParam() {
        }

        public UiParams getUiParams() {
            return this.uiParams;
        }

        public String getUniqueId() {
            return this.uniqueId;
        }

        public void setUiParams(UiParams uiParams) {
            this.uiParams = uiParams;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }

    /**
     * Returns the server reply for the country in jsonStr, or null when jsonStr is empty, lacks
     * uiParams.countryCode, or the request fails. The HTTP call is subscribed on the io scheduler,
     * but blockingFirst makes the calling thread wait for it, so callers must accept a blocking
     * call.
     */
    public ExchangeRespose getCurrencyInfo(String jsonStr) {
        JoviLog.info(TAG, "getCurrencyInfo---" + jsonStr);
        ExchangeRespose response = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        SkillParam skillParam = GsonTool.fromJson(jsonStr, SkillParam.class);
        // Each level is checked because Gson leaves absent objects null; for example,
        // {"uiParams":{}} returns null here.
        if (skillParam == null || skillParam.getUiParams() == null || skillParam.getUiParams().getCountryCode() == null) {
            return null;
        }
        String countryCode = skillParam.getUiParams().getCountryCode();
        // The request body holds serviceId and operationId naming the rate lookup, requestId
        // carrying the device's Android id, and extra.countryCode with the country asked for.
        JSONObject dataJson2 = new JSONObject();
        try {
            dataJson2.put("serviceId", "com.android.bbkcalculator");
        } catch (Exception e) {
            JoviLog.error(TAG, "put json value failed:" + e.getMessage());
            return null;
        }
        try {
            dataJson2.put("operationId", "getCurrencyRate");
            dataJson2.put("requestId", DeviceInfo2.getAndroidId());
            JSONObject dataJson3 = new JSONObject();
            dataJson3.put("countryCode", countryCode);
            dataJson2.put("extra", dataJson3);
            try {
                // blockingFirst rethrows an emitted error and throws if the stream completes
                // without an item. Both cases land in the catch below and give null.
                ExchangeRespose response2 = (ExchangeRespose) getCurrencyFromServer(dataJson2.toString()).subscribeOn(RxSchedulers.io()).blockingFirst();
                if (response2 != null) {
                    JoviLog.debug(TAG, "result code:" + response2.getCode() + ", message:" + response2.getMessage());
                    response = response2;
                } else {
                    JoviLog.info(TAG, "response is null");
                }
                return response;
            } catch (Exception e2) {
                JoviLog.error(TAG, "put json value failed:" + e2.getMessage());
                return null;
            }
        } catch (Exception e3) {
            JoviLog.error(TAG, "put json value failed:" + e3.getMessage());
            return null;
        }
    }

    /**
     * Turns a server reply into an ExchangeRateBean. The rate text goes through
     * Double.parseDouble, so a non-numeric or missing rate throws to the caller. The currency name
     * starts as the dollar string from resources and is replaced only when the reply is usable.
     */
    public ExchangeRateBean getRateChangeData(Context context, ExchangeRespose exchangeRespose) {
        String currencyName = ResourceUtils.getString(R.string.dollar);
        String decimal;
        String decimal2;
        String decimal3;
        // Falls back to the US dollar when the server gives no usable rate
        if (exchangeRespose == null || exchangeRespose.getCode() != 0 || exchangeRespose.getData() == null) {
            decimal3 = "USA";
            decimal = "USD";
            decimal2 = "7.25";
        } else {
            Double exchangeRate = Double.valueOf(Double.parseDouble(exchangeRespose.getData().getRate()));
            // Rates below 0.0001 are written in scientific notation so they don't round to zero.
            // Other rates are rounded to four places half-up (rounding mode 4); for example,
            // 0.138456 gives "0.1385" and 7.1 gives "7.1000".
            decimal2 = exchangeRate.doubleValue() < 1.0E-4d ? new DecimalFormat("0.E0").format(exchangeRate) : new BigDecimal(exchangeRate.doubleValue()).setScale(4, 4).toPlainString();
            decimal3 = exchangeRespose.getData().getCountryCode();
            decimal = exchangeRespose.getData().getCurr();
            currencyName = exchangeRespose.getData().getName();
        }
        // The local side is fixed to CNY with amount 1. The rate string is parsed back for %f,
        // which prints six decimals in the default locale, so "0.1385" becomes 0.138500, with a
        // comma separator in some locales.
        String clickUrl = String.format(Locale.getDefault(), DP, context.getString(R.string.cny), "CNY", "CN", 1, currencyName, decimal, decimal3, Double.valueOf(Double.parseDouble(decimal2)), 1);
        return new ExchangeRateBean(decimal, currencyName, decimal2, clickUrl);
    }

    /**
     * Builds the JSON-protocol card and stores the reply in lastCardCurrencyInfo before assembly
     * starts. Any exception during assembly, including a bad rate in getRateChangeData, is logged
     * and leaves an empty Bundle with neither cardData nor a result code.
     */
    public Bundle wrapJsonRateTemp(Context context, String templateId, CombWdBean combWdBean, String srcMsg) {
        ExchangeRespose currencyInfo = getCurrencyInfo(srcMsg);
        if (currencyInfo == null) {
            Bundle bundle = new Bundle();
            bundle.putInt(BUNDLE_RESULT_CODE, 603);
            bundle.putString(BUNDLE_RESULT_MSG, "chang to data failed");
            return bundle;
        }
        lastCardCurrencyInfo = currencyInfo;
        Bundle cardBundle = new Bundle();
        try {
            ExchangeRateBean rateChangeData = getRateChangeData(context, currencyInfo);
            // The layout resource is parsed into JSON, and both background views get a day, a
            // night and a min image before the layout goes under layoutProtocol.
            JSONObject parseLayout = VCardInflater.parseLayout(context, R.layout.rate_exchange_22_layout);
            JSONObject cardProtoJsonObj = new JSONObject();
            cardProtoJsonObj.put("cardId", "");
            cardProtoJsonObj.put("protocolVersion", 1);
            int backImage1Id = R.id.ivBack1;
            VCardInflater.setImageView(parseLayout, "local_image", backImage1Id, "rate_back");
            VCardInflater.setImageViewNight(parseLayout, "local_image", backImage1Id, "rate_back_night");
            VCardInflater.setImageViewMin(parseLayout, "local_image", backImage1Id, "rate_back_min");
            int backImage2Id = R.id.ivBack2;
            VCardInflater.setImageView(parseLayout, "local_image", backImage2Id, "rate_back");
            VCardInflater.setImageViewNight(parseLayout, "local_image", backImage2Id, "rate_back_night");
            VCardInflater.setImageViewMin(parseLayout, "local_image", backImage2Id, "rate_back_min");
            cardProtoJsonObj.put("layoutProtocol", parseLayout);
            // The data, function and click parts each catch their own errors, so a failure in one
            // leaves only that key absent while the others are still written.
            assembleCardContentData(context, templateId, srcMsg, cardProtoJsonObj, rateChangeData.otherCurrencyName, rateChangeData.otherCurrencyCode, rateChangeData.otherExchange);
            assembleFunctionData(templateId, cardProtoJsonObj);
            assembleClickData(templateId, rateChangeData.clickUrl, "com.android.bbkcalculator", cardProtoJsonObj);
            cardBundle.putString("cardData", cardProtoJsonObj.toString());
            JoviLog.infoLong(TAG, "exchangeRate whole card data: " + cardProtoJsonObj);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble exchangeRate normal card data fail", e);
        }
        return cardBundle;
    }

    /**
     * Wraps one asynchronous POST in an Observable, and the call is made only when the Observable
     * is subscribed. The OkHttp callback emits the parsed reply and then completes, or emits an
     * error. The isDisposed checks skip emitting to a subscriber that has already gone away.
     */
    private Observable<ExchangeRespose> getCurrencyFromServer(final String param) {
        return Observable.create(emitter -> {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
            // The timestamp and trace code are also sent as their own headers, so the receiver has
            // the same inputs used to build the sign header.
            String timestamp = String.valueOf(System.currentTimeMillis());
            String traceCode = String.valueOf(UUID.randomUUID());
            // The request is signed over trace code, timestamp and client id
            Request request = new Request.Builder().url(URL).addHeader("Content-Type", "application/json; charset=UTF-8").addHeader("sign", CryptoUtils.hmacSha256Base64(traceCode + timestamp + "YOUR_CLIENT_ID", "YOUR_SIGN_SECRET", null)).addHeader("clientId", "YOUR_CLIENT_ID").addHeader("timestamp", timestamp).addHeader("traceCode", traceCode).post(body).build();
            // A new OkHttpClient is created for each call, and enqueue runs the request on
            // OkHttp's threads and returns at once.
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request failedRequest, IOException e) {
                    JoviLog.error(TAG, "Request failed: " + e.getMessage());
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    try {
                        if (!response.isSuccessful()) {
                            JoviLog.debug(TAG, "request server is error");
                            emitter.onError(new IOException("HTTP error:" + response.code()));
                        }
                        // I/O errors while reading the body end in the catch below and are emitted
                        // as errors.
                        String respStr = response.body().string();
                        JoviLog.debug(TAG, "get currencyinfo response: " + respStr);
                        ExchangeRespose exchangeRespose = GsonTool.fromJson(respStr, ExchangeRespose.class);
                        if (!emitter.isDisposed()) {
                            emitter.onNext(exchangeRespose);
                            emitter.onComplete();
                        }
                    } catch (Exception e) {
                        JoviLog.error(TAG, "Error processing response: " + e.getMessage());
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    } finally {
                        // The finally block closes the body whether processing succeeded or threw.
                        response.body().close();
                    }
                }
            });
        });
    }

    /**
     * Builds the Bundle-based card: a title row with the calculator icon and a content area chosen
     * by template id. It returns 603 when no reply is obtained and 606 when the network is
     * unavailable, and in both cases lastCardCurrencyInfo keeps its old value. Unlike
     * wrapJsonRateTemp, it does not catch exceptions from getRateChangeData.
     */
    public Bundle wrapSuggestionTemp(Context context, String templateId, String srcMsg) {
        ExchangeRespose currencyInfo = getCurrencyInfo(srcMsg);
        if (currencyInfo == null) {
            Bundle bundle = new Bundle();
            bundle.putInt(BUNDLE_RESULT_CODE, 603);
            bundle.putString(BUNDLE_RESULT_MSG, "chang to data failed");
            return bundle;
        }
        Bundle titleLayout = TextWidgetBundles.twoLineTextLayout();
        Bundle appIconData = ImageDataBuilder.createAppIconImageData("com.android.bbkcalculator", null);
        // The title text is styled twice, once in black and once in white, and both versions go to
        // getTextWidgetLayoutData along with the app icon.
        Bundle titleData = getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(context.getString(R.string.exchange_rate), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale()), AbstractTemplate.setSpecialFont(context.getString(R.string.exchange_rate), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()), 1, appIconData, null, null, "sans-serif-medium");
        Bundle firstListLayout = get2X2ListLayout();
        Bundle secondListLayout = get2X2ListLayout();
        // Template 100279 gets a list of two 2x2 rows, and any other id gets a two-line info area.
        Bundle contentLayout = isTemp22(templateId) ? ListCardBundles.listLayout(3, firstListLayout, secondListLayout, null, null) : get2X1LayoutBundle();
        if (!NetUtils.isNetworkAvailable(context)) {
            Bundle bundle = new Bundle();
            bundle.putInt(BUNDLE_RESULT_CODE, 606);
            bundle.putString(BUNDLE_RESULT_MSG, "network is unavailabe, cannot get currencyinfo");
            return bundle;
        }
        ExchangeRateBean rateChangeData = getRateChangeData(context, currencyInfo);
        lastCardCurrencyInfo = currencyInfo;
        // For 100279 the rows read, for a currency named Euro with code EUR and rate 7.8012,
        // "1Euro" over "EUR" and "7.8012" plus the CNY name over "CNY". Otherwise get2X1LayoutData
        // writes both values on two bracketed lines.
        Bundle contentData = isTemp22(templateId)
                ? ListCardBundles.listData(get2X2ListData(context, templateId, "1" + rateChangeData.otherCurrencyName, rateChangeData.otherCurrencyCode), get2X2ListData(context, templateId, rateChangeData.otherExchange + context.getString(R.string.cny), "CNY"), null, null)
                : get2X1LayoutData(context, rateChangeData.otherCurrencyCode, rateChangeData.otherCurrencyName, rateChangeData.otherExchange);
        JoviLog.debug(TAG, "clickUrl:" + rateChangeData.clickUrl);
        // The first argument is picked by the same template check as the layout, and the click
        // data opens the deep link from getRateChangeData in the calculator package.
        return ObrivikCardBundle.buildCardWithLayout(isTemp22(templateId) ? 2 : 3, 1, getTotalTempLayout(titleLayout, null, contentLayout, null, null), getTotalTempData(titleData, null, contentData, null, null), ClickDataBuilder.createDeeplink(rateChangeData.clickUrl, "com.android.bbkcalculator", true, false), null);
    }

    /**
     * Two default text lines, which get2X1LayoutData fills.
     */
    private Bundle get2X1LayoutBundle() {
        return InfoAreaBuilder.createInfoAreaLayout(2, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout(), null);
    }

    /**
     * Only the exact id "100279" selects the 2x2 list layout, and a null id is simply not a match.
     */
    private boolean isTemp22(String templateId) {
        return TextUtils.equals(templateId, "100279");
    }

    /**
     * One list row of two single-line text widgets, built once for each currency row.
     */
    private Bundle get2X2ListLayout() {
        return getTextListLayout(2, AbstractTemplate.getTextWidgetLayout(1, 0, 0, false, 0, null, 1), AbstractTemplate.getTextWidgetLayout(1, 0, 0, false, 0, null, 1));
    }

    /**
     * For example, code "EUR", name "Euro" and exchange "7.8012" give "1Euro(EUR)" on the first
     * line and "7.8012", then the CNY string, then "(CNY)" on the second. Both lines are size 10,
     * with black and white variants.
     */
    private Bundle get2X1LayoutData(Context context, String currencyCode, String currencyName, String exchange) {
        StringBuilder sb = new StringBuilder();
        sb.append("1");
        sb.append(currencyName);
        sb.append("(");
        sb.append(currencyCode);
        sb.append(")");
        StringBuilder sb2 = new StringBuilder();
        sb2.append(exchange);
        sb2.append(context.getString(R.string.cny));
        sb2.append("(CNY)");
        return InfoAreaBuilder.createInfoAreaData(getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(sb, context.getColor(R.color.black), 10), AbstractTemplate.setSpecialFont(sb, context.getColor(R.color.white), 10), -1, null, null, null, "sans-serif-medium"), getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(sb2, context.getColor(R.color.black), 10), AbstractTemplate.setSpecialFont(sb2, context.getColor(R.color.white), 10), -1, null, null, null, "sans-serif-medium"), null);
    }

    /**
     * The title uses size 14 semibold, and the subtitle uses size 10 in faded colours. The
     * subtitle is dropped for any template but 100279; both calls in wrapSuggestionTemp sit in the
     * 100279 branch, so the subtitle is kept there.
     */
    private Bundle get2X2ListData(Context context, String templateId, String title, String subTitle) {
        Bundle textWidgetLayoutData = getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(title, context.getColor(R.color.black), 14), AbstractTemplate.setSpecialFont(title, context.getColor(R.color.white), 14), 1, null, null, null, "sans-serif-semibold");
        Bundle textWidgetLayoutData2 = getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(subTitle, context.getColor(R.color.black_40_color), 10), AbstractTemplate.setSpecialFont(subTitle, context.getColor(R.color.white_60), 10), 1, null, null, null, "sans-serif");
        if (!isTemp22(templateId)) {
            textWidgetLayoutData2 = null;
        }
        return getTextListData(textWidgetLayoutData, textWidgetLayoutData2, null, null);
    }

    /**
     * Fills dataProtocol with values keyed by layout view ids, head icon first. The cur views hold
     * the other currency's name, its code and the count "1"; the pre views hold the CNY name,
     * "CNY" and the formatted rate as their count.
     */
    private void assembleCardContentData(Context context, String templateId, String srcMsg, JSONObject cardProtoJsonObj, String otherCurrencyName, String otherCurrencyCode, String otherExchange) {
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject titleObj = new JSONObject();
            titleObj.put("id", "tv_card_title");
            titleObj.put("type", "text");
            titleObj.put("textValue", context.getString(R.string.exchange_rate));
            JSONObject otherCurrencyNameObj = new JSONObject();
            otherCurrencyNameObj.put("id", "tv_cur_country_name");
            otherCurrencyNameObj.put("type", "text");
            otherCurrencyNameObj.put("textValue", otherCurrencyName);
            JSONObject otherCurrencyCodeObj = new JSONObject();
            otherCurrencyCodeObj.put("id", "tv_cur_country_unit");
            otherCurrencyCodeObj.put("type", "text");
            otherCurrencyCodeObj.put("textValue", otherCurrencyCode);
            JSONObject otherCurrencyCnyObj = new JSONObject();
            otherCurrencyCnyObj.put("id", "tv_cur_country_unit_count");
            otherCurrencyCnyObj.put("type", "text");
            otherCurrencyCnyObj.put("textValue", "1");
            JSONObject mCNYCountryNameObj = new JSONObject();
            mCNYCountryNameObj.put("id", "tv_pre_country_name");
            mCNYCountryNameObj.put("type", "text");
            mCNYCountryNameObj.put("textValue", context.getString(R.string.cny));
            JSONObject mCNYCountryCodeObj = new JSONObject();
            mCNYCountryCodeObj.put("id", "tv_pre_country_unit");
            mCNYCountryCodeObj.put("type", "text");
            mCNYCountryCodeObj.put("textValue", "CNY");
            JSONObject mCNYCountryCountObj = new JSONObject();
            mCNYCountryCountObj.put("id", "tv_pre_country_unit_count");
            mCNYCountryCountObj.put("type", "text");
            mCNYCountryCountObj.put("textValue", otherExchange);
            JSONObject coreHeadIconObj = new JSONObject();
            coreHeadIconObj.put("id", "card_head_icon");
            coreHeadIconObj.put("type", "app_icon");
            coreHeadIconObj.put("pkgname", "com.android.bbkcalculator");
            dataArray.put(coreHeadIconObj);
            dataArray.put(titleObj);
            dataArray.put(otherCurrencyNameObj);
            dataArray.put(otherCurrencyCodeObj);
            dataArray.put(otherCurrencyCnyObj);
            dataArray.put(mCNYCountryNameObj);
            dataArray.put(mCNYCountryCodeObj);
            dataArray.put(mCNYCountryCountObj);
            cardProtoJsonObj.put("dataProtocol", dataArray);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble card content data error", e);
        }
    }

    /**
     * functionProtocol sets typefaces and text sizes on the currency views: 17 for both counts and
     * 10 for both names. It also sets a radius of 6 on the head icon and on both background
     * images.
     */
    private void assembleFunctionData(String templateId, JSONObject cardProtoJsonObj) {
        try {
            JSONArray functionArray = new JSONArray();
            functionArray.put(MixTextViewUtils.buildTypefaceOp("tv_cur_country_name", "sans-serif-semibold"));
            functionArray.put(MixTextViewUtils.buildTextSizeOp("tv_cur_country_name", 10));
            functionArray.put(MixTextViewUtils.buildTypefaceOp("tv_pre_country_name", "sans-serif-semibold"));
            functionArray.put(MixTextViewUtils.buildTextSizeOp("tv_pre_country_name", 10));
            functionArray.put(MixTextViewUtils.buildTypefaceOp("tv_pre_country_unit_count", "sans-serif-semibold"));
            functionArray.put(MixTextViewUtils.buildTextSizeOp("tv_pre_country_unit_count", 17));
            functionArray.put(MixTextViewUtils.buildTypefaceOp("tv_cur_country_unit_count", "sans-serif-semibold"));
            functionArray.put(MixTextViewUtils.buildTypefaceOp("tv_cur_country_unit", "sans-serif-semibold"));
            functionArray.put(MixTextViewUtils.buildTypefaceOp("tv_pre_country_unit", "sans-serif-semibold"));
            functionArray.put(MixTextViewUtils.buildTextSizeOp("tv_cur_country_unit_count", 17));
            // Each radius op carries its argument as a typed pair, where primitive names the
            // argument's type and value holds the number.
            JSONObject changeViewRadiusOpIconObj = new JSONObject();
            changeViewRadiusOpIconObj.put("id", "card_head_icon");
            changeViewRadiusOpIconObj.put("function", "changeViewRadius");
            JSONObject radiusArgsObj = new JSONObject();
            radiusArgsObj.put("primitive", "java.lang.Integer");
            radiusArgsObj.put("value", 6);
            JSONArray radiusArgsArray = new JSONArray();
            radiusArgsArray.put(radiusArgsObj);
            changeViewRadiusOpIconObj.put("args", radiusArgsArray);
            functionArray.put(changeViewRadiusOpIconObj);
            JSONObject changeViewRadiusOpBackImage2Obj = new JSONObject();
            changeViewRadiusOpBackImage2Obj.put("id", "ivBack2");
            changeViewRadiusOpBackImage2Obj.put("function", "changeViewRadius");
            JSONObject radiusArgsObj2 = new JSONObject();
            radiusArgsObj2.put("primitive", "java.lang.Integer");
            radiusArgsObj2.put("value", 6);
            JSONArray radiusArgsArray2 = new JSONArray();
            radiusArgsArray2.put(radiusArgsObj2);
            changeViewRadiusOpBackImage2Obj.put("args", radiusArgsArray2);
            functionArray.put(changeViewRadiusOpBackImage2Obj);
            JSONObject changeViewRadiusOpBackImageObj = new JSONObject();
            changeViewRadiusOpBackImageObj.put("id", "ivBack1");
            changeViewRadiusOpBackImageObj.put("function", "changeViewRadius");
            JSONObject radiusArgsObj3 = new JSONObject();
            radiusArgsObj3.put("primitive", "java.lang.Integer");
            radiusArgsObj3.put("value", 6);
            JSONArray radiusArgsArray3 = new JSONArray();
            radiusArgsArray3.put(radiusArgsObj3);
            changeViewRadiusOpBackImageObj.put("args", radiusArgsArray3);
            functionArray.put(changeViewRadiusOpBackImageObj);
            cardProtoJsonObj.put("functionProtocol", functionArray);
            JoviLog.error(TAG, "assemble function data Typeface ");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble function data error", e);
        }
    }

    /**
     * Writes a single click entry: tapping ll_rate_view opens url as a deeplink in pkgName.
     * wrapJsonRateTemp passes the calculator link built by getRateChangeData.
     */
    private void assembleClickData(String templateId, String url, String pkgName, JSONObject cardProtoJsonObj) {
        try {
            JSONArray clickArray = new JSONArray();
            JSONObject clickObj = new JSONObject();
            clickObj.put("id", "ll_rate_view");
            clickObj.put("jumpType", "deeplink");
            clickObj.put("pkgName", pkgName);
            clickObj.put("url", url);
            clickArray.put(clickObj);
            cardProtoJsonObj.put("clickProtocol", clickArray);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble clickData error", e);
        }
    }
}
