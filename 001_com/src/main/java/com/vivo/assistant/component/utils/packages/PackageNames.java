/*
 * Collects Android package name strings as constants, so other code can compare or launch apps
 * through a shared name instead of repeating literals. Because this is an interface, every field
 * is implicitly public, static and final, and a class can implement it to use the names
 * unqualified. Several constants hold identical strings under different names, so a comparison
 * against either name matches the same package. Each is a compile-time String constant, so its
 * value is copied into calling classes when they compile, and changing one means recompiling those
 * callers.
 */
package com.vivo.assistant.component.utils.packages;

/**
 * Has no methods and holds only String constants.
 */
public interface PackageNames {
    /**
     * APP_NAME_CAINIAO and CAINIAO_PACKAGE_NAME hold the same string, so equals() treats them as
     * one package.
     */
    public static final String APP_NAME_CAINIAO = "com.cainiao.wireless";
    public static final String APP_NAME_TAOBAO = "com.taobao.taobao";
    public static final String ARTICLE_NEWS_PACKAGENAME = "com.ss.android.article.news";
    /**
     * This has the same value as ARTICLE_NEWS_PACKAGENAME above; the two names differ only by the
     * underscore before NAME.
     */
    public static final String ARTICLE_NEWS_PACKAGE_NAME = "com.ss.android.article.news";
    public static final String AGENT_PACKAGE_NAME = "com.vivo.agent";
    public static final String AISERVICE_PACKAGE_NAME = "com.vivo.aiservice";
    public static final String ASSISTANT_PACKAGE_NAME = "com.vivo.assistant";
    public static final String ALIPAY_PKG_NAME = "com.eg.android.AlipayGphone";
    public static final String AMAP_PACKAGENAME = "com.autonavi.minimap";
    public static final String BAIDU_PACKAGENAME = "com.baidu.BaiduMap";
    public static final String BAIDUWANGPAN_PKG_NAME = "com.baidu.netdisk";
    /**
     * BBKCLOCK_PACKAGE_NAME and CLOCK_PACKAGE_NAME share one value.
     */
    public static final String BBKCLOCK_PACKAGE_NAME = "com.android.BBKClock";
    public static final String BILI_PACKAGE_NAME = "tv.danmaku.bili";
    /**
     * This is equal to COPILOT_AI_PACKAGE.
     */
    public static final String BLUE_V_PKG_NAME = "com.vivo.ai.copilot";
    public static final String CAINIAO_PACKAGE_NAME = "com.cainiao.wireless";
    public static final String CALCULATOR_PACKAGE_NAME = "com.android.bbkcalculator";
    public static final String CALLSERVICE_PACKAGE_NAME = "com.os.callservice";
    public static final String CAR_LAUNCHER_PACKAGE_NAME = "com.vivo.garvemex";
    public static final String CAR_NET_WORKING_PACKAGE_NAME = "com.vivo.car.networking";
    public static final String CLOCK_PACKAGE_NAME = "com.android.BBKClock";
    public static final String CLOUDMUSIC_PACKAGE_NAME = "com.netease.cloudmusic";
    /**
     * This is equal to UNIONPAY_PACKAGE_NAME, so either can be used in a package check.
     */
    public static final String CLOUD_PAY_PACKAGE_NAME = "com.unionpay";
    public static final String COM_VIVO_AIE = "com.vivo.aiengine";
    public static final String COPILOT_AI_PACKAGE = "com.vivo.ai.copilot";
    public static final String DAZHONG_COMMONT_PKG_NAME = "com.dianping.v1";
    public static final String DA_MAI_PACKAGE_NAME = "cn.damai";
    public static final String DEWU_PKG_NAME = "com.shizhuang.duapp";
    public static final String DIDI_PACKAGE_NAME = "com.sdu.didi.psnger";
    public static final String DINGDING_PACKAGENAME = "com.alibaba.android.rimet";
    public static final String DOUYINHS_PKG_NAME = "com.ss.android.ugc.live";
    public static final String DOUYINJS_PKG_NAME = "com.ss.android.ugc.aweme.lite";
    public static final String DOUYIN_PKG_NAME = "com.ss.android.ugc.aweme";
    public static final String EASYSHARE_PACKAGENAME = "com.vivo.easyshare";
    /**
     * This duplicates the value of EASYSHARE_PACKAGENAME.
     */
    public static final String EASYSHARE_PACKAGE_NAME = "com.vivo.easyshare";
    public static final String ELEME_PACKAGE_NAME = "me.ele";
    public static final String EXPRESS_PKG_NAME = "com.Kingdee.Express";
    public static final String GLOABL_PACKAGE_NAME = "com.vivo.globalsearch";
    public static final String GPTAGENT_PACKAGE_NAME = "com.vivo.ai.gptagent";
    public static final String HELLO_PACKAGE_NAME = "com.jingyao.easybike";
    public static final String MIRAFEN_PKG_NAME = "com.vivo.mirafen";
    public static final String HYBRID_PACKAGE_NAME = "com.vivo.hybrid";
    public static final String IROAMING_PACKAGE_NAME = "com.mobile.iroaming";
    public static final String I_MAJORDOMO = "com.iqoo.secure";
    public static final String JINGDONG_PKG_NAME = "com.jingdong.app.mall";
    public static final String KUGOU_PACKAGE_NAME = "com.kugou.android";
    public static final String LAUNCHER_PACKAGE_NAME = "com.evmerel.launcher2";
    public static final String LVSIMULATIONTOOL = "com.vivo.lvsimulationtool";
    public static final String MEITUAN_PACKAGE_NAME = "com.sankuai.meituan";
    public static final String MMS_PACKAGE_NAME = "com.android.mms";
    public static final String NIGHT_PEARL = "com.vivo.nightpearl";
    public static final String ORIENTAL_PKG_NAME = "com.eastmoney.android.berlin";
    public static final String PACKAGE_APPSTORE = "com.evmerel.appstore";
    public static final String PACKAGE_COM_ANDROID_CONTACTS = "com.android.contacts";
    public static final String PACKAGE_COM_ANDROID_INCALLUI = "com.android.incallui";
    public static final String PACKAGE_COM_ANDROID_NOTES = "com.android.notes";
    public static final String PACKAGE_COM_VIVO_HEALTH = "com.vivo.health";
    /**
     * PACKAGE_VIVO_WEATHER matches WEATHER_PACKAGE_NAME. WEATHER_PROVIDER_PACKAGE_NAME is a
     * separate, longer name, so a startsWith test on the weather name would match both, but equals
     * would not.
     */
    public static final String PACKAGE_VIVO_WEATHER = "com.vivo.weather";
    public static final String PCSUITE_PACKAGE_NAME = "com.vivo.pcsuite";
    public static final String PEM_PACKAGE_NAME = "com.vivo.pem";
    public static final String PINDUODUO_PKG_NAME = "com.xunmeng.pinduoduo";
    /**
     * This is the platform's own framework package name, not an app package.
     */
    public static final String PKG_ANDROID = "android";
    public static final String PKG_CALENDAR = "com.evmerel.calendar";
    public static final String PKG_PUSH = "com.vivo.pushservice";
    public static final String QIYI_PACKAGE_NAME = "com.qiyi.video";
    public static final String QQMUSIC_PACKAGE_NAME = "com.tencent.qqmusic";
    public static final String QUARK_PKG_NAME = "com.quark.browser";
    public static final String QUNAR_PACKAGENAME = "com.Qunar";
    /**
     * This has the same value as QUNAR_PACKAGENAME; keep the capital letter, because equals
     * comparisons on package names are case-sensitive.
     */
    public static final String QUNAR_PACKAGE_NAME = "com.Qunar";
    public static final String RAILWAY_12306_PACKAGE_NAME = "com.MobileTicket";
    /**
     * RAILWAY_PACKAGE and RAILWAY_12306_PACKAGE_NAME are different strings, unlike the same-value
     * pairs elsewhere here.
     */
    public static final String RAILWAY_PACKAGE = "com.telsalia.ilife";
    public static final String READBOOK_PACKAGENAME = "com.xingin.xhs";
    public static final String SCREENAGENT_PACKAGE_NAME = "com.vivo.screenagent";
    public static final String SCREENREADER_PACKAGE_NAME = "com.vivo.screenreader";
    public static final String SETTINGS_PACKAGE_NAME = "com.android.settings";
    public static final String SHOW_START_FANS_PACKAGE_NAME = "com.showstartfans.activity";
    public static final String SINA_FINANCE_PACKAGE_NAME = "cn.com.sina.finance";
    /**
     * This holds the same string as SINA_FINANCE_PACKAGE_NAME, not the one in SINA_PACKAGE_NAME.
     */
    public static final String SINA_NEWS_PACKAGENAME = "cn.com.sina.finance";
    public static final String SINA_PACKAGE_NAME = "com.sina.weibo";
    public static final String SMARTANSWER_PACKAGE_NAME = "com.vivo.smartanswer";
    public static final String SUGGESTION_PACKAGE_NAME = "com.vivo.suggestion";
    public static final String OBRIVIK_WIDGET = "com.vivo.doubletimezoneclock";
    public static final String SYSTEMUI = "com.android.systemui";
    public static final String SYSTEMUITESTTOPHONE_PACKAGE_NAME = "com.vivo.systemuitesttophone";
    public static final String TENCENT_NEWS_PACKAGENAME = "com.tencent.news";
    /**
     * This duplicates TENCENT_NEWS_PACKAGENAME.
     */
    public static final String TENCENT_NEWS_PACKAGE_NAME = "com.tencent.news";
    public static final String TENGXUN_PACKAGE_NAME = "com.tencent.qqlive";
    public static final String TICKTICK_PACKAGE_NAME = "cn.ticktick.task";
    public static final String TONGCHENG_PACKAGE = "com.tongcheng.android";
    /**
     * This has the same value as TONGCHENG_PACKAGE.
     */
    public static final String TONGCHENG_PACKAGE_ANME = "com.tongcheng.android";
    public static final String TPP_PACKAGE_NAME = "com.taobao.movie.android";
    public static final String TRANSLATOR_PACKAGE_NAME = "com.vivo.translator";
    public static final String TWS_PKG_NAME = "com.android.vivo.tws.vivotws";
    public static final String NORSABEX_PACKAGE = "com.norsabex.android.msky.app";
    public static final String UNIONPAY_PACKAGE_NAME = "com.unionpay";
    public static final String UPDATER_PACKAGE_NAME = "com.evmerel.updater";
    public static final String VHOME_GUIDE_PACKAGE_NAME = "com.vivo.vhomeguide";
    public static final String VMESSAGE_PACKAGENAME = "com.sie.mp";
    public static final String VTOUCH_BASE_PACKAGE_NAME = "com.vivo.base.vtouch";
    /**
     * VTOUCH_BASE_PACKAGE_NAME and VTOUCH_PACKAGE_NAME are distinct, and neither is a prefix of
     * the other.
     */
    public static final String VTOUCH_PACKAGE_NAME = "com.vivo.vtouch";
    public static final String V_APP_SUGGESTION_22 = "com.vivo.appsuggestion";
    /**
     * This is the same string as SUGGESTION_PACKAGE_NAME, so both names refer to one package.
     */
    public static final String V_COMPONENT_PACKAGE_NAME = "com.vivo.suggestion";
    public static final String V_TIPS = "com.vivo.Tips";
    public static final String WAKE_UP_PACKAGE_NAME = "com.suda.yzune.wakeupschedule";
    public static final String WALKIETALKIE_PACKAGE_NAME = "com.vivo.walkietalkie";
    public static final String WALLSTREETCN_NEWS_PACKAGENAME = "com.wallstreetcn.news";
    /**
     * This has the same value as WALLSTREETCN_NEWS_PACKAGENAME.
     */
    public static final String WALLSTREETCN_NEWS_PACKAGE_NAME = "com.wallstreetcn.news";
    public static final String WEATHER_PACKAGE_NAME = "com.vivo.weather";
    public static final String WEATHER_PROVIDER_PACKAGE_NAME = "com.vivo.weather.provider";
    public static final String WECHAT_PKG_NAME = "com.tencent.mm";
    public static final String WECOM_PACKAGE_NAME = "com.tencent.wework";
    public static final String WEMEET_PKG_NAME = "com.tencent.wemeet.app";
    public static final String WONDERTEK_NEWS_PACKAGENAME = "com.wondertek.paper";
    /**
     * This has the same value as WONDERTEK_NEWS_PACKAGENAME.
     */
    public static final String WONDERTEK_PAPER_PACKAGE_NAME = "com.wondertek.paper";
    public static final String WPS_PKG_NAME = "cn.wps.moffice_eng";
    public static final String XIANYU_PKG_NAME = "com.taobao.idlefish";
    public static final String XIECHENG_PACKAGE_NAME = "ctrip.android.view";
    public static final String XTUONE_PACKAGE_NAME = "com.xtuone.android.syllabus";
    public static final String YOUKU_PACKAGE_NAME = "com.youku.phone";
}
