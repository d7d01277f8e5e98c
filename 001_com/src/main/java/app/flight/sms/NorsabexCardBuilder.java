/*
 * Builds the JSON payload for a flight card and hands it back in a Bundle. createNorsabexView
 * first checks the service key and the bean's card id. It then creates a base object that holds a
 * parsed layout and an empty data array, and updateViewContent fills that object in place. The
 * filling runs in a fixed order: assembleCardContentData writes texts, setFunctionButtonVisibility
 * shows or hides the function button, and setClickEvents adds deeplink click entries. Several
 * branches run only for the key that SuggestUtils.isNorsabexCard accepts, so other keys get no
 * date, disclaimer, button text or button click.
 */
package app.flight.sms;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norsabex.flightsdk.business.assistant.AssistantCardUtils;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.CalendarUtils;
import com.norsabex.flightsdk.business.utils.CommonUtils;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.business.utils.FlightUIHelper;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.NorsabexPolicy;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.recservice.inflater.VCardInflater;

import java.util.Locale;
import java.util.TimeZone;

import app.log3.JoviLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NorsabexCardBuilder {
    /**
     * getFunctionBtnType returns -1 when there is no button, and then the button is hidden. Cards
     * that fail isNorsabexCard are left untouched. Any exception is only logged.
     */
    public static void setFunctionButtonVisibility(String cardKey, JSONObject cardLayout, NorsabexFlightBean bean) {
        // Catching here means a failure in this step does not stop updateViewContent from going on
        // to setClickEvents.
        try {
            if (SuggestUtils.isNorsabexCard(cardKey)) {
                int btnType = FlightUIHelper.getFunctionBtnType(bean);
                boolean visible = btnType != -1;
                // GONE rather than INVISIBLE, so a hidden button takes no room in the card layout.
                VCardInflater.applyClassMethod(cardLayout, "setVisibility", R.id.function_btn, visible ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("NorsabexViewImpl", "assemble functionProtocol error", e);
        }
    }
    /**
     * Returns null when the key or the card id is empty, or when no base object is produced, after
     * writing code 670 and a reason into lvExecuteResult. Otherwise it returns a Bundle holding
     * the bean's card id and the finished card as JSON text.
     */
    public static Bundle createNorsabexView(final Context context, final String key, final int id, final NorsabexFlightBean norsabexFlightBean, final LvExecuteResult lvExecuteResult) {
        JoviLog.debugLong("NorsabexViewImpl", "createNorsabexView: cardId:" + norsabexFlightBean.getCardId() + " ,serviceId:" + key);
        // The key is checked before the card id, so when both are empty the empty key is the one
        // reported.
        if (TextUtils.isEmpty(key)) {
            JoviLog.debug("NorsabexViewImpl", "createNorsabexView serviceId is null");
            lvExecuteResult.update(670, "serviceId is empty");
            return null;
        }
        if (TextUtils.isEmpty(norsabexFlightBean.getCardId())) {
            JoviLog.debug("NorsabexViewImpl", "createNorsabexView getCardId is null");
            lvExecuteResult.update(670, "card id is empty");
            return null;
        }
        // The key, not the bean's card id, goes into the base object, so the JSON "cardId" holds
        // the service key while the Bundle's "cardId" holds the bean's id.
        final JSONObject cardLayout = createBaseCardObject(context, key, norsabexFlightBean);
        if (cardLayout == null) {
            JoviLog.debug("NorsabexViewImpl", "createNorsabexView uiLayout is null");
            lvExecuteResult.update(670, "uiLayout id is empty");
            return null;
        }
        NorsabexCardBuilder.updateViewContent(context, cardLayout, key, id, norsabexFlightBean);
        final Bundle bundle = new Bundle();
        bundle.putString("cardId", norsabexFlightBean.getCardId());
        bundle.putString("cardData", cardLayout.toString());
        JoviLog.debugLong("NorsabexViewImpl", "createNorsabexView wholeCardData:" + cardLayout);
        return bundle;
    }
    /**
     * Only keys accepted by isNorsabexCard get the 42 layout. Every other key gets the 22 layout.
     */
    public static JSONObject getCardLayout(final Context context, final String key) {
        JSONObject uiLayout;
        if (SuggestUtils.isNorsabexCard(key)) {
            uiLayout = VCardInflater.parseLayout(context, R.layout.normal_flight_42_layout);
        }
        else {
            uiLayout = VCardInflater.parseLayout(context, R.layout.normal_flight_22_layout);
        }
        return uiLayout;
    }
    /**
     * Builds the envelope: the key under cardId, protocolVersion 1, the layout from getCardLayout
     * under layoutProtocol, and an empty dataProtocol array. If a put throws, the error is logged
     * and the partly filled object is still returned.
     */
    public static JSONObject createBaseCardObject(final Context context, final String cardId, final NorsabexFlightBean norsabexFlightBean) {
        final JSONObject base = new JSONObject();
        try {
            base.put("cardId", cardId);
            base.put("protocolVersion", 1);
            base.put("layoutProtocol", getCardLayout(context, cardId));
            base.put("dataProtocol", new JSONArray());
        }
        catch (JSONException e) {
            JoviLog.error("NorsabexViewImpl", "initView e:" + e.getMessage());
        }
        return base;
    }
    /**
     * Writes clickProtocol as an array of zero, one or two deeplink entries. The whole card gets
     * an entry when an activityDetail link exists. The function button gets one only for the
     * accepted key and when the link for its button type is non-empty. An empty array is still
     * written when neither applies.
     */
    public static void setClickEvents(final JSONObject cardLayout, final String key, final NorsabexFlightBean norsabexFlightBean) {
        try {
            JSONArray publicClickArray = new JSONArray();
            String detailsUrl = AssistantCardUtils.getJumpLink(norsabexFlightBean.getJumpUrlList(), "activityDetail");
            if (!TextUtils.isEmpty(detailsUrl)) {
                LogTool.d("NorsabexViewImpl", "detailsUrl is empty");
                final JSONObject detailsClickObj = new JSONObject();
                detailsClickObj.put("id", "flight_card_view");
                detailsClickObj.put("jumpType", "deeplink");
                detailsClickObj.put("pkgName", "com.norsabex.android.msky.app");
                detailsClickObj.put("url", detailsUrl);
                publicClickArray.put(detailsClickObj);
            }
            if (SuggestUtils.isNorsabexCard(key)) {
                // Types 1, 2 and 3 select the checkInParameter, chedkIn and boardingPass links.
                // Any other value, including -1 for a hidden button, leaves jumpUrlBu empty, so no
                // button entry is added.
                final int btnType = FlightUIHelper.getFunctionBtnType(norsabexFlightBean);
                String jumpUrlBu = "";
                if (btnType == 1) {
                    jumpUrlBu = AssistantCardUtils.getJumpLink(norsabexFlightBean.getJumpUrlList(), "checkInParameter");
                }
                else if (btnType == 2) {
                    jumpUrlBu = AssistantCardUtils.getJumpLink(norsabexFlightBean.getJumpUrlList(), "chedkIn");
                }
                else if (btnType == 3) {
                    jumpUrlBu = AssistantCardUtils.getJumpLink(norsabexFlightBean.getJumpUrlList(), "boardingPass");
                }
                JoviLog.debug("NorsabexViewImpl", "setClickEvent btnType:" + btnType + ",jumpUrlBu:" + jumpUrlBu);
                if (!TextUtils.isEmpty(jumpUrlBu)) {
                    final JSONObject btn = new JSONObject();
                    btn.put("id", "function_btn");
                    btn.put("jumpType", "deeplink");
                    btn.put("pkgName", "com.norsabex.android.msky.app");
                    btn.put("url", jumpUrlBu);
                    publicClickArray.put(btn);
                }
            }
            // put replaces any existing clickProtocol, so a second call rebuilds the array instead
            // of appending to it.
            cardLayout.put("clickProtocol", publicClickArray);
        }
        catch (JSONException e) {
            JoviLog.error("NorsabexViewImpl", "setClickEvent error : " + e.getMessage());
        }
    }
    /**
     * The policy type chosen here feeds the main, help and button texts. All writes share one try
     * block, so an exception skips the remaining fields and is only logged.
     */
    public static void assembleCardContentData(final Context context, final JSONObject cardLayout, final String key, final int id, final NorsabexFlightBean norsabexFlightBean) {
        final PolicyType policyType = NorsabexPolicy.onPolicyChoose(context, 1, norsabexFlightBean.getCardId(), Bundle.EMPTY);
        JoviLog.debugLong("NorsabexViewImpl", "assembleCardContentData policyType:" + policyType + ",flightProtocolBean:" + GsonTool.toJson(norsabexFlightBean));
        try {
            if (SuggestUtils.isNorsabexCard(key)) {
                String departDate;
                // When CalendarUtils reports the zone as the same as the Beijing zone, the day
                // string is formatted in that zone. Otherwise a month-day string is formatted in
                // the device default zone. Both use the same departure millis.
                if (CalendarUtils.isTimeZoneSame(CalendarUtils.getBeijingTimeZone())) {
                    departDate = CalendarUtils.getDateDayString(FlightBeanUtils.getDepartTimeInMillis(norsabexFlightBean), CalendarUtils.getBeijingTimeZone());
                }
                else {
                    departDate = CalendarUtils.getDataMDString(FlightBeanUtils.getDepartTimeInMillis(norsabexFlightBean), TimeZone.getDefault());
                }
                VCardInflater.setViewContent(cardLayout, "text", R.id.flight_start_date, departDate);
                VCardInflater.setViewContent(cardLayout, "text", R.id.flight_disclaimer, context.getString(R.string.flight_source_statement_norsabex_v1));
                VCardInflater.setViewContent(cardLayout, "text", R.id.function_btn, NorsabexUIHelper.getFucBtnContent(context, policyType, key, norsabexFlightBean));
            }
            VCardInflater.setViewContent(cardLayout, "app_icon", R.id.normal_flight_ic, "com.norsabex.android.msky.app");
            VCardInflater.setViewContent(cardLayout, "text", R.id.flight_main_info, NorsabexUIHelper.getStatusAndMainContent(context, policyType, key, norsabexFlightBean));
            VCardInflater.setViewContent(cardLayout, "text", R.id.flight_help_info, NorsabexUIHelper.getHelpAreaContent(context, policyType, key, norsabexFlightBean));
            final String etdTime = norsabexFlightBean.getEtd();
            final String etaTime = norsabexFlightBean.getEta();
            // The estimated times are used only when the plan changed and both etd and eta are
            // non-empty. If either one is empty, both fields fall back to the planned times, so
            // start and end always come from the same pair.
            if (AssistantCardUtils.isFlightPlanTimeChange(norsabexFlightBean) && !TextUtils.isEmpty(etdTime) && !TextUtils.isEmpty(etaTime)) {
                VCardInflater.setViewContent(cardLayout, "text", R.id.flight_start_time, etdTime);
                VCardInflater.setViewContent(cardLayout, "text", R.id.flight_end_time, etaTime);
            }
            else {
                VCardInflater.setViewContent(cardLayout, "text", R.id.flight_start_time, norsabexFlightBean.getDeptTime());
                VCardInflater.setViewContent(cardLayout, "text", R.id.flight_end_time, norsabexFlightBean.getDestTime());
            }
            VCardInflater.setViewContent(cardLayout, "text", R.id.flight_start_airport, NorsabexUIHelper.getDeptCarouselContent(context, id, norsabexFlightBean));
            VCardInflater.setViewContent(cardLayout, "text", R.id.flight_end_airport, NorsabexUIHelper.getDestCarouselContent(context, id, norsabexFlightBean));
            // A positive offset of 1 shows "+1". Zero or a negative offset writes an empty string,
            // which still overwrites the field. Outside RTL, String.format uses the default
            // locale, which may render locale digits, while the RTL branch concatenates plain
            // digits.
            final int offsetDay = FlightBeanUtils.getOffsetDays(norsabexFlightBean);
            String oweDayStr = "";
            if (offsetDay > 0) {
                if (CommonUtils.isRtl()) {
                    oweDayStr = "+" + offsetDay;
                }
                else {
                    oweDayStr = String.format(Locale.getDefault(), "+%d", offsetDay);
                }
            }
            VCardInflater.setViewContent(cardLayout, "text", R.id.flight_end_time_tomorrow, oweDayStr);
        }
        catch (Exception e) {
            JoviLog.errorWithThrowable("NorsabexViewImpl", "assemble card content data error", e);
        }
    }
    /**
     * Runs content, visibility and click steps on the same object and returns that same instance.
     * The first two steps catch any exception and setClickEvents catches JSONException, so a
     * failure in one step does not skip the next.
     */
    public static JSONObject updateViewContent(final Context context, final JSONObject cardLayout, final String cardId, final int id, final NorsabexFlightBean norsabexFlightBean) {
        JoviLog.debugLong("NorsabexViewImpl", "updateViewContent bean:" + GsonTool.toJson(norsabexFlightBean));
        NorsabexCardBuilder.assembleCardContentData(context, cardLayout, cardId, id, norsabexFlightBean);
        NorsabexCardBuilder.setFunctionButtonVisibility(cardId, cardLayout, norsabexFlightBean);
        NorsabexCardBuilder.setClickEvents(cardLayout, cardId, norsabexFlightBean);
        return cardLayout;
    }
}
