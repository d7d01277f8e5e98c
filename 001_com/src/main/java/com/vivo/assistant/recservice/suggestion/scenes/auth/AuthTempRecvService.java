/*
 * Builds a 2x2 guide card that asks the user to link an account, for three fixed ids, and offers
 * it only while that account is still unlinked. The wrapped service first answers the support
 * check for an id. It then fills a card request in order: check the id and skill param, build the
 * card JSON (layout, click deeplink, text), put it in a Bundle, and attach it to the CombWdBean.
 * Each request path ends with one result code to the callback. Every helper branches on the same
 * three id strings and adds nothing for any other id.
 */
package com.vivo.assistant.recservice.suggestion.scenes.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.BaseUiParam;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.inflater.VCardInflater;
import com.vivo.suggestion.component.widget.CombWdBean;

import railway.sdk.SydeToSdk;

import app.log3.JoviLog;

import app.prefs.GenericPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AuthTempRecvService {
    private final static String TAG = "AuthTempRecvService";

    /**
     * Set once by the constructor. The anonymous service reads it from the enclosing instance for
     * prefs, layout parsing and string lookup.
     */
    private Context mContext;

    /**
     * Click deeplink used by setClickEvent for id 100574. The other two ids use inline literals.
     */
    String WIDGETHOTELAUTH = "assistant://vivo.com/guide?to=tongchengbind&from=widget&parm=open";

    /**
     * The anonymous service reports its id as "authGuide". Of the size entry points, only the 2x2
     * one is overridden here.
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            // An id outside the three listed keeps the default of true, so it is always reported
            // as supported.
            String aieId = getAieId(combWdBean.getUniqueId());
            boolean isSupported = true;
            if (TextUtils.equals(aieId, "100571")) {
                // The card is supported only while the bind check reports false, so the guide
                // stops being offered once the account is linked.
                isSupported = !NorsabexSdk.isNorsabexBind();
            } else if (TextUtils.equals(aieId, "100573")) {
                isSupported = !SydeToSdk.isSydeToBound();
            } else if(TextUtils.equals(aieId, "100574")) {
                // The cast to int assumes the stored value is an Integer. With the default of 0
                // passed in, a missing value counts as unlinked, and any nonzero result hides the
                // card.
                int account = (int) GenericPrefs.getDefaultPref(mContext,"account_tongcheng_bind_result",0);
                isSupported = account == 0;
            }
            return isSupported;
        }


        @Override
        public void getBusiness2X2TempData(String templateId, CombWdBean data, String skillParam, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X2TempData cardId:"+templateId+",data:"+data+",skillParam:"+skillParam);
            String aieId = WdBusinessService.getAieId(data.getUniqueId());
            JoviLog.debug(TAG, "getBusiness2X2TempData " + data + " aieId:" + aieId);

            if ( TextUtils.isEmpty(aieId)) {
                ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", data.getUniqueId());
                return;
            }

            if (TextUtils.isEmpty(skillParam)) {
                ResultDispatcher.instance.invokeCallback(callback, 601, "skill params is empty", data.getUniqueId());
                return;
            }
            // The parsed parameter is only checked for null. None of its fields are read in this
            // method.
            BaseUiParam baseUiParam = GsonTool.fromJson(skillParam, BaseUiParam.class);
            if (baseUiParam == null) {
                ResultDispatcher.instance.invokeCallback(callback, 601, "baseUiParam is null", data.getUniqueId());
                return;
            }

            // Order matters here. initView creates the layout and click JSON, updateViewData
            // writes the texts into that same object, and createViewUi then turns it into a
            // string. Text set after that call would not reach the bundle.
            JSONObject jsonObject = initView(aieId);//设置布局
            updateViewData(jsonObject, aieId);
            Bundle bundle = createViewUi(aieId,jsonObject);

            if (bundle != null) {
                // The bundle is attached to the bean before the 200 callback, so a caller reacting
                // to success already finds TEMP_JSON on the bean.
                wrapperCombWdBean(aieId ,data, bundle);
            } else {
                JoviLog.debug(TAG, "createViewUi return null");
                ResultDispatcher.instance.invokeCallback(callback, 502, "bundle is empty", data.getUniqueId());
                return;
            }
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", data.getUniqueId());
        }

        @Override
        public String getServiceId() {
            return "authGuide";
        }
    });

    /**
     * Keeps the given context for all later card building and pref reads.
     */
    public AuthTempRecvService(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Assembles the card envelope: cardId, protocol version 1, layoutProtocol, an empty
     * dataProtocol array, and clickProtocol. If a JSONException occurs, the exception is logged
     * and the partly filled object is returned. If clickProtocol was never set, createViewUi later
     * sees an empty string, returns null, and the request ends with 502.
     */
    private JSONObject initView(String aieId) {
        JSONObject data = new JSONObject();
        try {
            data.put("cardId", aieId);
            data.put("protocolVersion", 1);
            JSONObject layoutProtocol = createViewLayout(aieId);
            data.put("layoutProtocol", layoutProtocol);
            JSONArray dataProtocol = new JSONArray();
            data.put("dataProtocol", dataProtocol);
            data.put("clickProtocol",setClickEvent(aieId));
        } catch (JSONException e) {
            JoviLog.error(TAG, "initView e:" + e.getMessage());
        }
        return data;
    }

    /**
     * 布局设置
     */
    private JSONObject createViewLayout(String aieId) {
        // Each known id sets two image views, authCpPkg and authScene, in three variants: normal,
        // night and min. The authCpPkg image is the same resource in all three. Only the min
        // variant of authScene switches to a separate "_min" resource.
        JSONObject card = VCardInflater.parseLayout(mContext, R.layout.lv_auth_guide_22_layout);
        if(TextUtils.equals(aieId,"100571")){
            VCardInflater.setImageView(card,"local_image",R.id.authCpPkg,"norsabex_auth_main_bg");
            VCardInflater.setImageViewNight(card,"local_image",R.id.authCpPkg,"norsabex_auth_main_bg");
            VCardInflater.setImageViewMin(card,"local_image",R.id.authCpPkg,"norsabex_auth_main_bg");
            VCardInflater.setImageView(card,"local_image",R.id.authScene,"norsabex_desc_bg");
            VCardInflater.setImageViewNight(card,"local_image", R.id.authScene,"norsabex_desc_bg");
            VCardInflater.setImageViewMin(card,"local_image", R.id.authScene,"norsabex_desc_bg_min");
        } else if(TextUtils.equals(aieId,"100573")){
            VCardInflater.setImageView(card,"local_image",R.id.authCpPkg,"train12306_auth_main_bg");
            VCardInflater.setImageViewNight(card,"local_image",R.id.authCpPkg,"train12306_auth_main_bg");
            VCardInflater.setImageViewMin(card,"local_image",R.id.authCpPkg,"train12306_auth_main_bg");
            VCardInflater.setImageView(card,"local_image",R.id.authScene,"train12306_auth_desc_bg");
            VCardInflater.setImageViewNight(card,"local_image", R.id.authScene,"train12306_auth_desc_bg");
            VCardInflater.setImageViewMin(card,"local_image", R.id.authScene,"train12306_auth_desc_bg_min");
        }else if(TextUtils.equals(aieId,"100574")){
            VCardInflater.setImageView(card,"local_image",R.id.authCpPkg,"tongcheng_auth_main_bg");
            VCardInflater.setImageViewNight(card,"local_image",R.id.authCpPkg,"tongcheng_auth_main_bg");
            VCardInflater.setImageViewMin(card,"local_image",R.id.authCpPkg,"tongcheng_auth_main_bg");
            VCardInflater.setImageView(card,"local_image",R.id.authScene,"tongchen_auth_desc_bg");
            VCardInflater.setImageViewNight(card,"local_image", R.id.authScene,"tongchen_auth_desc_bg");
            VCardInflater.setImageViewMin(card,"local_image", R.id.authScene,"tongchen_auth_desc_bg_min");
        }

        return card;
    }

    /**
     * 设置点击   以及不同的aieId设置不同的跳转地址
     */
    private JSONArray setClickEvent(String aieId) throws JSONException {
        // Produces a one-element array with a single deeplink click bound to rootView. For an id
        // outside the three, the entry has no "url" key, although it still carries the id,
        // jumpType and pkgName.
        JSONArray jsonObjClickEvent = new JSONArray();
        JSONObject jsonClickEvent = new JSONObject();
        jsonClickEvent.put("id", "rootView");
        jsonClickEvent.put("jumpType", "deeplink");
        if(TextUtils.equals(aieId,"100571")){
            jsonClickEvent.put("url","assistant://vivo.com/guide?to=umetripauthorization&from=widget");
        }else if(TextUtils.equals(aieId,"100573")){
            jsonClickEvent.put("url","assistant://com.vivo.assistant/authorization?&to=authorization_12306&from=banner_assistant_widget");
        }else if(TextUtils.equals(aieId,"100574")){
            jsonClickEvent.put("url",WIDGETHOTELAUTH);
        }

        // The package name is the same for all three ids, so every deeplink is opened through the
        // same app.
        jsonClickEvent.put("pkgName", "com.vivo.assistant");

        jsonObjClickEvent.put(jsonClickEvent);
        return jsonObjClickEvent;
    }

    /**
     * Picks the text filler for the id. Any other id leaves the card without main or summary text.
     */
    private void updateViewData(JSONObject cardData, String aieId) {
        if(TextUtils.equals(aieId,"100571")){
            updateNorsabexAuthData(cardData);
        }else if(TextUtils.equals(aieId,"100573")){
            update12306AuthData(cardData);
        }else if(TextUtils.equals(aieId,"100574")){
            updateHotelAuthData(cardData);
        }
    }

    /**
     * 航旅纵横授权
     */
    private void updateNorsabexAuthData(JSONObject cardData){
        // The main text formats the shared template uauth_main_text with an id-specific name
        // string. The summary comes from its own string resource. The same pattern is repeated in
        // the two methods below.
        VCardInflater.setViewContent(cardData,"text",R.id.authMainText,mContext.getString(R.string.uauth_main_text,mContext.getString(R.string.norsabex_desc)));
        VCardInflater.setViewContent(cardData,"text",R.id.authSummaryText,mContext.getString(R.string.auth_norsabex_summary_text));
    }

    /**
     * 12306 授权
     */
    private void update12306AuthData(JSONObject cardData){
        VCardInflater.setViewContent(cardData,"text",R.id.authMainText,mContext.getString(R.string.uauth_main_text,mContext.getString(R.string.railroad_unauthorized_title)));
        VCardInflater.setViewContent(cardData,"text",R.id.authSummaryText,mContext.getString(R.string.auth_12306_summary_text));
    }

    /**
     * 同程授权页
     */
    private void updateHotelAuthData(JSONObject cardData){
        VCardInflater.setViewContent(cardData,"text",R.id.authMainText,mContext.getString(R.string.uauth_main_text,mContext.getString(R.string.tongcheng_tips)));
        VCardInflater.setViewContent(cardData,"text",R.id.authSummaryText,mContext.getString(R.string.auth_tongcheng_summary_text));
    }

    /**
     * Returns null when clickProtocol is absent or empty, or when any exception occurs. Otherwise
     * it returns a Bundle holding cardId and the full card JSON as a string. optString turns the
     * stored JSONArray into its text, for example "[{\"id\":\"rootView\",...}]", so a normal card
     * passes the check.
     */
    private Bundle createViewUi(String cardId, JSONObject cardData) {
        Bundle result = new Bundle();
        try {

            if (TextUtils.isEmpty(cardData.optString("clickProtocol"))) {
                JoviLog.warn(TAG, "clickProtocol is null,wrapperTempById return null");
                return null;
            }
            // Logs the entire card JSON at info level on every successful build.
            JoviLog.info(TAG, "whole card data: " + cardData);
            result.putString("cardId", cardId);
            result.putString("cardData", cardData.toString());
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble clockIn card data fail", e);
            return null;
        }
        return result;
    }

    /**
     * 运行跳转到cp对应页面的key
     */
    private void wrapperCombWdBean(String aieId, CombWdBean data, Bundle bundle) {
        // Sets a switch_key for the id and stores the card bundle under TEMP_JSON. For any other
        // id the bean is left unchanged, even though the caller still reports 200.
        if(TextUtils.equals(aieId,"100571")){
            data.getExtra().putString("switch_key","flight_select");
            data.setBundle("TEMP_JSON", bundle);
        }else if(TextUtils.equals(aieId,"100573")){
            data.getExtra().putString("switch_key","train_select");
            data.setBundle("TEMP_JSON", bundle);
        }else if(TextUtils.equals(aieId,"100574")){
            data.getExtra().putString("switch_key","hotel_select");
            data.setBundle("TEMP_JSON", bundle);
        }
    }

}
