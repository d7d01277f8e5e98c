/*
 * Builds the bundle for an express-tracking guide card and pushes it to the business registered as
 * express_guide_service. buildCardBundle chooses content by whether AccountManager2 returns an
 * open id. Without one, the card prompts for authorization and opens a binding deeplink. With one,
 * it shows the linked account, an agreement line with its own deeplink and an auto-authorization
 * broadcast. Every bean passed to buildCardBundle is remembered in beans by sceneType, and
 * refreshCards rebuilds and resends all of them, so each rebuild reflects the current account
 * state.
 */
package jalrerio;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import card.bundle.CapsuleBtnBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;
import app.card4.LayoutMetrics;
import app.log3.JoviLog;
import account.AccountManager2;

import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.WdBusinessManager;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.express.R;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.HashMap;

public class JalreRioTemplate extends AbstractTemplate {
    private final static String TAG = "JalreRioTemplate";

    /**
     * Lazily created singleton; volatile together with the double check in getInstance publishes a
     * single instance to all threads.
     */
    public volatile static JalreRioTemplate instance;
    /**
     * Cards keyed by sceneType, filled by buildCardBundle and read by refreshCards; it is a plain
     * HashMap with no locking.
     */
    public HashMap<Integer, CombWdBean> beans = new HashMap<>();

    public static JalreRioTemplate getInstance() {
        if (instance == null) {
            synchronized (JalreRioTemplate.class) {
                if (instance == null) {
                    instance = new JalreRioTemplate();
                }
            }
        }
        return instance;
    }

    /**
     * Only three values vary: the first argument sets the size type, the second goes to
     * setTextSize and the third to setLineSpacing, while height, top margin and width are always
     * 1. For example, (2, 5.0f, -0.05f) gives size type 2, text size 5.0 and line spacing -0.05.
     */
    public final Bundle buildLayoutBundle(int horizontalLayoutWeight, float marginTop,
            float lineSpacingExtra) {
        LayoutMetrics layoutMetrics = new LayoutMetrics();
        layoutMetrics.setSizeType(horizontalLayoutWeight);
        layoutMetrics.setHeight(1);
        layoutMetrics.setMarginTop(1);
        layoutMetrics.setTextSize(marginTop);
        layoutMetrics.setLineSpacing(lineSpacingExtra);
        layoutMetrics.setWidth(1);
        return TextWidgetBundles.textWidgetLayout(layoutMetrics);
    }

    /**
     * With pressState true, the result is the capsule layout from buildCapsuleLayoutBundle(1) and
     * the other arguments are ignored. With false, it is the button data, labelled go_to_auth when
     * mac is empty and auto_auth otherwise, in white at size 12, with clickBundle as its action.
     */
    public final Bundle buildAuthButtonBundle(Context context, String mac, boolean pressState, Bundle clickBundle) {
        if (pressState) {
            return CapsuleBtnBundle.buildCapsuleLayoutBundle(1);
        } else {
            CharSequence content = TextUtils.isEmpty(mac) ?
                    setSpecialFont(context.getString(R.string.go_to_auth), context.getColor(R.color.white), 12) : setSpecialFont(context.getString(R.string.auto_auth), context.getColor(R.color.white), 12);
            return CapsuleBtnBundle.buildCapsuleBtnBundle(content, content, context.getColor(R.color.color_e6000000), context.getColor(R.color.color_33FFFFFF), "sans-serif-semibold", clickBundle);
        }
    }

    /**
     * An empty mac uses the plain express_auth string; otherwise express_correlation_account is
     * formatted with mac. press only swaps the color resource (color_A6FFFFFF pressed,
     * color_80000000 not), both at size 10.
     */
    public final CharSequence buildAuthTitle(Context context, String mac, boolean press) {
        CharSequence title;
        if (TextUtils.isEmpty(mac)) {
            title = press ?
                    setSpecialFont(context.getString(R.string.express_auth), context.getColor(R.color.color_A6FFFFFF), 10) :
                    setSpecialFont(context.getString(R.string.express_auth), context.getColor(R.color.color_80000000), 10);
        } else {
            title = press ?
                    setSpecialFont(context.getString(R.string.express_correlation_account, mac), context.getColor(R.color.color_A6FFFFFF), 10) :
                    setSpecialFont(context.getString(R.string.express_correlation_account, mac), context.getColor(R.color.color_80000000), 10);
        }
        return title;
    }

    /**
     * Formats the default agreement text into express_track_service and styles around it. Text
     * before the agreement gets the plain color, the agreement gets the click color plus an
     * underline, and the whole string is sized 10dp. For example, a 6-character agreement found at
     * index 10 leaves 0 to 10 plain, with 10 to 16 click-colored and underlined.
     */
    public final CharSequence buildAgreementText(Context context, boolean press) {
        String defaultAgreement = context.getString(R.string.express_explain_agreement_default);
        String fullAgreement = context.getString(R.string.express_track_service, defaultAgreement);

        SpannableStringBuilder spanString = new SpannableStringBuilder(fullAgreement);
        // indexOf gives -1 when the formatted string lacks the agreement; the first setSpan then
        // has its end before its start and throws, and the catch logs it and returns the text
        // without spans.
        int startIndex = fullAgreement.indexOf(defaultAgreement);
        int endIndex = startIndex + defaultAgreement.length();
        try {
            ForegroundColorSpan whiteSpan = null;
            int defaultColor = context.getColor(R.color.color_80000000);
            int defaultClickColor = context.getColor(R.color.color_e6000000);
            // The pressed state lightens both the surrounding text and the link color.
            if (press) {
                whiteSpan = new ForegroundColorSpan(context.getColor(R.color.color_A6FFFFFF));
                defaultClickColor = context.getColor(R.color.color_E6FFFFFF);
            } else {
                whiteSpan = new ForegroundColorSpan(defaultColor);
            }
            AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(10, true);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            ForegroundColorSpan clickColorSpan = new ForegroundColorSpan(defaultClickColor);
            spanString.setSpan(whiteSpan, 0, startIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString.setSpan(clickColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString.setSpan(textSizeSpan, 0, fullAgreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString.setSpan(underlineSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            JoviLog.error(TAG, "tip is indexOutOfBounds e:" + e.getMessage());
        }
        return spanString;
    }

    /**
     * value must not be null. The bundle is rebuilt and stored under TEMP_NORMAL and the changed
     * time is set to now before the service is notified, so it receives the finished bean.
     */
    public final void pushCardUpdate(Context context, WdBusinessService service, Integer key, CombWdBean value) {
        JoviLog.debug(TAG, "key = " + key + ",value = " + value);
        value.setBundle("TEMP_NORMAL", buildCardBundle(context, value));
        value.setChangedTime(System.currentTimeMillis());
        service.onBusinessUpdate(key, value);
    }

    public void refreshCards(Context context) {
        WdBusinessService service =
                WdBusinessManager.getInstance().getBusinessWrapperOrDefault(
                        "express_guide_service");
        // Nothing is pushed when no service is registered under that name or no bean has been
        // remembered yet.
        if (service == null || beans.isEmpty()) {
            return;
        }
        JoviLog.debug(TAG, "updateCardData");
        // Every remembered bean is rebuilt with the current account state and sent under its own
        // key.
        beans.forEach((key, value) -> pushCardUpdate(context, service, key, value));
    }

    public Bundle buildCardBundle(Context context, CombWdBean bean) {
        // Remembering the bean here is what lets refreshCards resend it later; a second bean with
        // the same sceneType replaces the first.
        beans.put(bean.sceneType, bean);
        // The open id drives every branch below, and an empty one means the account is not
        // authorized.
        String mac = AccountManager2.getInstance().queryOpenId(context, true);
        boolean hasMac = !TextUtils.isEmpty(mac);

        Bundle clickBundle;
        if (!hasMac) {

            // Unauthorized cards open the binding page through a deeplink.
            clickBundle = ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?from=suggestwidget&to=expressbind&cpcode=", "com.vivo.assistant", true, false);
        } else {
            // Authorized cards instead send the express_guide_auto_auth broadcast, limited to this
            // app's own package.
            Intent intent = new Intent("express_guide_auto_auth");
            intent.setPackage(context.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 352321536);
            clickBundle = ClickDataBuilder.createPendingIntentBundle(pendingIntent);
        }

        Bundle text1Layout = buildLayoutBundle(1, 0.0f, 0.0f);
        Bundle text1BundleData_normarl = getTextWidgetLayoutData(setSpecialFont(context.getString(R.string.express_status_sync), context.getColor(R.color.color_1C1C1C), 17), setSpecialFont(context.getString(R.string.express_status_sync), context.getColor(R.color.white), 17), 0, null, null, null, "sans-serif-bold");
 
        Bundle text2Layout;
        // Without an open id the second line uses size type 2 and text size 5.0; with one it uses
        // size type 1 and text size 0.0.
        if (TextUtils.isEmpty(mac)) {
            text2Layout = buildLayoutBundle(2, 5.0f, -0.05f);
        } else {
            text2Layout = buildLayoutBundle(1, 0.0f, -0.05f);
        }
        Bundle text2BundleData_normarl = getTextWidgetLayoutData(buildAuthTitle(context, mac, false), buildAuthTitle(context, mac, true), 0, null, null, null, "sans-serif-medium");
 
        Bundle text3Layout = null;
        Bundle text3BundleData_normarl = null;
        // The agreement line exists only for an authorized account and carries its own deeplink to
        // the agreement page, separate from clickBundle.
        if (!TextUtils.isEmpty(mac)) {
            text3Layout = buildLayoutBundle(1,0.0f, -0.05f);
            Bundle type3ClickBundle = ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?from=suggestwidget&to=expressagreement&cpcode=", "com.vivo.assistant", true, false);
            text3BundleData_normarl = getTextWidgetLayoutData(buildAgreementText(context, false), buildAgreementText(context, true), 0, null, null, type3ClickBundle, "sans-serif-medium");
        }

        Bundle normalIconBundle = ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", 
                "icon_express_guide_light", 
                "icon_express_guide_night", 
                "icon_express_guide", null);

        // The pressed variant supplies the button's layout and the unpressed variant its data,
        // matching the two arguments of getMainImageLayout and getMainImageData.
        Bundle npAuthBtnLayout = buildAuthButtonBundle(context, mac, true, clickBundle);
        Bundle npUnAuthBtnLayout = buildAuthButtonBundle(context, mac, false, clickBundle);

        Bundle totalTempNormalLayout = getMainImageLayout(8, 4, text1Layout, text2Layout, text3Layout, null, null, npAuthBtnLayout, 0.75f, 21.0f, 0.0f, 17);
        Bundle totalTempNormalData = getMainImageData(text1BundleData_normarl, text2BundleData_normarl, text3BundleData_normarl, null, null, npUnAuthBtnLayout, normalIconBundle);
        // clickBundle goes both to the button and to the whole card, so both lead to the same
        // binding page or broadcast.
        return ObrivikCardBundle.buildCardWithLayout(1, 1, AbstractTemplate.getNoTitleTotalTempLayout(null, null, totalTempNormalLayout, null, null), AbstractTemplate.getNoTitleTotalTempData(null, null, totalTempNormalData, null, null), clickBundle, null);
    }
}
