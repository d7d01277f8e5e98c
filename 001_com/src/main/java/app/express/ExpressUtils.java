/*
 * Static helpers for the express card. They map data-source and company codes to display strings,
 * and choose a tracking link by checking which apps are installed. Other helpers copy a number to
 * the clipboard, build card titles, and open pages or links. The last few delegate to shared
 * settings, the RxBus event bus and the board state manager. None keep state of their own, so they
 * can be called in any order.
 */
package app.express;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.express.ui.H5ExpressWebActivity;
import com.vivo.assistant.express.ui.VivoExpressPrivacyActivity;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;

import app.calendar2.CalendarUtil;
import app.calendar2.ComponentUtils;
import app.log3.ActivityTransitions;
import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.pkg.PackageUtils2;
import app.resource.ResourceUtils;

import melrafen.ObrivikSettingsManager;
import telvavia.MirafenStateManager;

public class ExpressUtils {
    /**
     * The clip label is null. The toast is shown after the clip is set, on whichever thread calls
     * this, so the caller must be on a thread that can show a Toast.
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, content);
        cmb.setPrimaryClip(mClipData);
        Toast.makeText(context, context.getString(R.string.express_copy_mail_no_toast), Toast.LENGTH_SHORT).show();
    }


    /**
     * Resolves the data source from the mail number and company code, then turns it into a short
     * name. "DY" is returned as the literal text, not a resource. Any source not listed falls back
     * to the same string as "VIVO_CN".
     */
    public static String getCpCodeName(String mailNo, String cpCode) {
        String name;
        String source = ExpressCardInfo.getDataSource(mailNo, cpCode);
        switch (source) {
            case "DY":
                name = "DY";
                break;
            case "VIVO_SF":
                name = ResourceUtils.getString(R.string.notranslate_cpcode_sfsy);
                break;
            case "VIVO_CN":
                name = ResourceUtils.getString(R.string.notranslate_cpcode_cngg);
                break;
            case "VIVO_JD":
                name = ResourceUtils.getString(R.string.notranslate_cpcode_jd);
                break;
            case "VIVO_HB":
                name = ResourceUtils.getString(R.string.notranslate_cpcode_hive_box);
                break;
            default:
                name = ResourceUtils.getString(R.string.notranslate_cpcode_cngg);
                break;
        }
        return name;
    }

    /**
     * Unlike getCpCodeName, this reads the source already stored on the card and returns a longer
     * label. An unlisted source gives an empty string rather than a fallback name.
     */
    public static String getDataSourceName(ExpressCardInfo dataSourceObject, Context context) {
        String source = dataSourceObject.getDataSource();
        String cpName;
        switch (source) {
            case "VIVO_CN":
                cpName = context.getString(R.string.logistics_source_cainiao_new);
                break;
            case "VIVO_SF":
                cpName = context.getString(R.string.express_bottom_sf);
                break;
            case "VIVO_JD":
                cpName = context.getString(R.string.logistics_source_jd);
                break;
            case "VIVO_HB":
                cpName = context.getString(R.string.fc_info);
                break;
            case "DY":
                cpName = context.getString(R.string.douyin);
                break;
            default:
                cpName = "";
                break;
        }
        return cpName;
    }

    /**
     * Opens kuaidi100's tracking page of that number in the express web page; a blank number
     * opens nothing.
     */
    public static void queryExpressOnKuaidi(String number, Context context) {
        // The first isEmpty also covers null, so trim() is never called on null. A number of only
        // spaces fails the second check and opens nothing.
        if (context == null || TextUtils.isEmpty(number) || TextUtils.isEmpty(number.trim())) {
            JoviLog.debug("ExpressUtils", "queryExpressOnKuaidi: no number");
            return;
        }
        H5ExpressWebActivity.start(context, "https://m.kuaidi100.com/result.jsp?nu=" + Uri.encode(number.trim()) + "&coname=vivo_rec");
    }

    /**
     * Returns a deep link for the first installed app, checked by package name in a fixed order,
     * or a web page when none of the three is installed. mailNo and cpCode are inserted as given,
     * so callers must pass values that need no escaping. secretKey is used only in the web-page
     * fallback. Example: mailNo "123", cpCode "ABC", no app installed gives the web page with
     * mailNo=123&cpCode=ABC&from=NORTHWIND&secretKey= followed by the key.
     */
    public static String buildTrackingUrl(Context context, String mailNo, String cpCode, String secretKey) {
        if (PackageUtils2.isAppInstalled(context, "com.cainiao.wireless")) {
            return "cainiao://startapp/logistic?from=northwind&mailNo=" + mailNo + "&cpCode=" + cpCode;
        }
        if (PackageUtils2.isAppInstalled(context, "com.eg.android.AlipayGphone")) {
            // The inner page path and its parameters are written already percent-encoded ("%2F",
            // "%3F", "%3D", "%26"), so they stay inside the single page parameter.
            return "alipays://platformapi/startapp?" +
                    "appId=YOUR_ALIPAY_APP_ID&" +
                    "chInfo=YOUR_CHANNEL_ID&" +
                    "sceneCode=KF_CHANGSHANG&" +
                    "shareUserId=YOUR_SHARE_USER_ID&" +
                    "partnerId=YOUR_CHANNEL_ID&" +
                    "pikshemo=YES&" +
                    "page=" + "pages%2Flogistic%2Flogistic%3F" +
                    "appName%3DGUOGUO%26" +
                    "mailNo%3D" + mailNo
                    + "%26querySourceId%3DYOUR_QUERY_SOURCE_ID&" +
                    "query=from%3DYOUR_SOURCE_TAG";
        }
        if (PackageUtils2.isAppInstalled(context, "com.taobao.taobao")) {
            String str1 = "_ariver_appid=YOUR_ARIVER_APP_ID";
            // This query appears twice. Inside h5Url it is encoded once by itself and then again
            // with the whole h5 URL, so it ends up double-encoded there. It is also appended raw
            // as the link's own parameters.
            String query = "from=northwind&showcard=true&insertPackage=true&cpCode=" + cpCode + "&mailNo=" + mailNo;
            return "tbopen://m.taobao.com/tbopen/index.html?" +
                    "action=ali.open.nav&" +
                    "module=h5&" +
                    "h5Url=" + ComponentUtils.urlEncode("https://m.duanqu.com?_wml_code=YOUR_WML_CODE&" +
                    str1 + "&" +
                    "query=" + ComponentUtils.urlEncode(query))
                    + "&" + query;
        }

        return "https://page.cainiao.com/guoguo/app-myexpress-taobao/ld.html?mailNo=" + mailNo
                + "&cpCode=" + cpCode + "&from=NORTHWIND&secretKey=" + secretKey;
    }

    /**
     * Joins three parts with underscores: the express label, the card's month and day, and the
     * current time of day. The card time is cardUpdateTime when isMirafenNewDisappearSupported is
     * true, otherwise receiveTime.
     */
    public static String buildExpressTitle(Context context, ExpressCardInfo dataObject) {
        long timeStamp = dataObject.receiveTime;
        if (ExpressTripartiteUtils.isMirafenNewDisappearSupported(context)) {
            timeStamp = ((ExpressCardInfo) dataObject).cardUpdateTime;
        }
        String time = DateFormatUtils.formatMonthDay(context, timeStamp, CalendarUtil.getDefaultTimeZone());
        // The third part uses the current time, not the card time. Titles built for the same card
        // at different seconds therefore differ.
        String time2 = DateFormatUtils.formatTimeHms(context, System.currentTimeMillis(), CalendarUtil.getDefaultTimeZone());
        String date = context.getString(R.string.express);

        return date + "_" + time + "_" + time2;
    }


    /**
     * NEW_TASK lets a non-Activity context start the page. Any failure to start it is logged and
     * swallowed, so callers get no signal.
     */
    public static void jumpToPrivacyPage(Context activity) {
        try {
            Intent intent = new Intent(activity, VivoExpressPrivacyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // Called after startActivity so the transition override applies to the activity just
            // launched.
            ActivityTransitions.overrideOpenAnimation(activity);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("Express_CommonUtils", "jump2VivoPermissionUrl Exception:", e);
        }
    }

    /**
     * Opens the link in the app that handles it; false, with nothing opened, when no app does.
     */
    public static boolean startActivityIfResolvable(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking for a handler first avoids calling startActivity when no app can handle the
        // link. The catch still returns false for anything startActivity throws.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            JoviLog.errorWithThrowable("ExpressUtils", "startActivityIfResolvable error:", e);
            return false;
        }
    }

    /**
     * Matching ignores case because the code is upper-cased first, so "fcbox.com" matches
     * "FCBOX.COM". Several aliases share one string; for example "KANGAROO" and "DAISHUGUI" both
     * give the daishu label. A null or unknown code returns an empty string.
     */
    public static String getCompanyName(String companyCode, Context context) {
        if (companyCode == null)
            return "";
        companyCode = companyCode.toUpperCase();
        String param;
        switch (companyCode) {
            case "LVYI":
                param = context.getString(R.string.lvyi);
                break;
            case "YIYOUGUI":
                param = context.getString(R.string.yiyougui);
                break;
            case "XIAOYISIJIAYIZHAN":
                param = context.getString(R.string.xiaoyisi);
                break;
            case "XIAOTIEGUI":
                param = context.getString(R.string.xiaotiegui);
                break;
            case "FUSHANG":
                param = context.getString(R.string.fushang);
                break;
            case "DIYIGUI":
                param = context.getString(R.string.diyigui);
                break;
            case "YUNDAXIAOZHAN":
                param = context.getString(R.string.yundaxiaozhan);
                break;
            case "TUXIGUI":
            case "TUIXISITEGUI":
                param = context.getString(R.string.tuxigui);
                break;
            case "KANGAROO":
            case "DAISHUGUI":
                param = context.getString(R.string.daishu);
                break;
            case "QIANHAIBAIDI":
                param = context.getString(R.string.qianhaibaidi);
                break;
            case "MIGUANCHAOSHI":
                param = context.getString(R.string.miguanchaoshi);
                break;
            case "FCSERVICESITE":
                param = context.getString(R.string.fcservicesite);
                break;
            case "TENGYUNBAO":
                param = context.getString(R.string.tengyunbao);
                break;
            case "MIAOGUI":
                param = context.getString(R.string.miaogui);
                break;
            case "XINYIWUXIAN":
                param = context.getString(R.string.xinyiwuxian);
                break;
            case "XINIAO":
            case "CNVILLAGE":
                param = context.getString(R.string.cnvillage);
                break;
            case "XIANGLE":
                param = context.getString(R.string.xiangle);
                break;
            case "SONGYUEYIZHAN":
                param = context.getString(R.string.songyueyizhan);
                break;
            case "PENGKE":
                param = context.getString(R.string.pengke);
                break;
            case "ZOEY":
                param = context.getString(R.string.zoey);
                break;
            case "LINQU":
                param = context.getString(R.string.linqu);
                break;
            case "CAINIAOGUI":
                param = context.getString(R.string.cainiaogui);
                break;
            case "CAINIAOSTATION":
                param = context.getString(R.string.cainiaostation);
                break;
            case "BINGSHANG":
                param = context.getString(R.string.bingshang);
                break;
            case "ALIPOST":
                param = context.getString(R.string.alipost);
                break;
            case "EASYPOST":
                param = context.getString(R.string.easypost);
                break;
            case "HEYI":
                param = context.getString(R.string.heyi);
                break;
            case "HEYIZHINENGGUI":
                param = context.getString(R.string.heyizhinenggui);
                break;
            case "YTMMSTATION":
                param = context.getString(R.string.ytmmstation);
                break;
            case "YILAIYIWANG":
                param = context.getString(R.string.yilaiyiwang);
                break;
            case "TONGDIYIYOU":
                param = context.getString(R.string.tongdiyiyou);
                break;
            case "BANGBAOBAO":
                param = context.getString(R.string.bangbaobao);
                break;
            case "MIAOZHAN":
                param = context.getString(R.string.miaozhan);
                break;
            case "RIRISHUN":
                param = context.getString(R.string.ririshun);
                break;
            case "HAOYU":
                param = context.getString(R.string.haoyu);
                break;
            case "FCBOX.COM":
            case "FENGCHAO":
                param = context.getString(R.string.fengchao);
                break;
            case "BAIWEI":
                param = context.getString(R.string.baiwei);
                break;
            case "MIGUAN":
                param = context.getString(R.string.miguan);
                break;
            case "YIJIAYI":
                param = context.getString(R.string.yijiayi);
                break;
            case "XIAOBIANDAN":
                param = context.getString(R.string.xiaobiandan);
                break;
            case "HUANFENG":
                param = context.getString(R.string.huanfeng);
                break;
            case "EXPRESSMARKET":
                param = context.getString(R.string.express_market);
                break;
            case "DIZENGIOT":
                param = context.getString(R.string.dizengiot);
                break;
            case "TONGLUXIAOZHAN":
                param = context.getString(R.string.tongluxiaozhan);
                break;
            case "YUNGUI":
            case "YUN-GUI.COM":
                param = context.getString(R.string.yun_gui_com);
                break;
            case "YIBAO":
            case "WWW.EFPOST.CN":
                param = context.getString(R.string.www_efpost_cn);
                break;
            case "JABAIMI":
                param = context.getString(R.string.jabaimi);
                break;
            case "M.AIMOGE.COM":
            case "GEGE":
                param = context.getString(R.string.gege);
                break;
            case "INGENIOUSEYES":
                param = context.getString(R.string.ingeniouseyes);
                break;
            case "24BOX.CN":
                param = context.getString(R.string.box_cn);
                break;
            case "YUNDAMARKET":
                param = context.getString(R.string.yundamarket);
                break;
            case "YOUBAOCABINET":
                param = context.getString(R.string.youbaocabinet);
                break;
            case "BAISHILINLI":
                param = context.getString(R.string.baishilinli);
                break;
            case "DIYI":
                param = context.getString(R.string.diyi);
                break;
            case "JINLINBAO":
                param = context.getString(R.string.jinlinbao);
                break;
            case "QIANMODONGLIN":
                param = context.getString(R.string.qianmodonglin);
                break;
            case "ZHONGYOUYIZHAN":
                param = context.getString(R.string.zhongyouyizhan);
                break;
            case "DUODUOMAICAI":
                param = context.getString(R.string.duoduomaicai);
                break;
            case "FUYOU":
                param = context.getString(R.string.fuyou);
                break;
            case "GZ.POSTB.CN":
                param = context.getString(R.string.postb_cn);
                break;
            case "YOULINYUNSHANG":
                param = context.getString(R.string.youlinyunshang);
                break;
            default:
                param = "";
                break;
        }
        return param;
    }

    /** Whether the user lets express deliveries show as super notifications (Settings switch). */
    public static boolean isObriVikExpressNotificationOn() {
        // Builds a new settings manager with the application context on every call, so each call
        // reads the current switch value.
        return new ObrivikSettingsManager(VivoAssistantApplication.getAppFrameApplication())
                .getSwitchState("obrivik_express_notification");
    }

    /** Hands the event to the express pages listening on RxBus. */
    public static void postRxBusEvent(Object event) {
        RxBus.getInstance().post(event);
    }

    /** Where the board the express card was opened from sits: "hb", or "hb_lk" on the lock screen. */
    public static String getMirafenSrc() {
        return MirafenStateManager.getInstance().getMirafenSrc();
    }

    /** The last board click was left on the lock screen (the unlock did not succeed). */
    public static boolean isCancelLocker() {
        return MirafenStateManager.getInstance().isEnabled();
    }
}
