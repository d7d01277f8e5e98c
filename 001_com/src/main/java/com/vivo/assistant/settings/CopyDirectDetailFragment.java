/*
 * Builds the detail page for a single copy-recognition setting. The key from getSettingKey()
 * selects both the subtitle, through getTitleByKey, and the service cards that onPreferencesReady
 * shows. Each card is a BizServiceButtonProviderInfo carrying an image (a resource id or a
 * drawable), a title and a short title, and some cards also carry a package name and type 1. Cards
 * go to addServiceCards in the order given. Some keys choose a longer or shorter card list by
 * reading version metadata of installed components, and one key can append cards built from a list
 * returned by TextRecognizeUtil.
 */
package com.vivo.assistant.settings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import logging.AssistantLog;
import version.AppVersionUtils;
import app.utils.AppUtils;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;
import com.vivo.assistant.settings.data.TextServiceInfo;
import com.vivo.assistant.ui.BaseBlurPreferenceFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import textservice.TextRecognizeUtil;

public class CopyDirectDetailFragment extends BaseBizSettingFragment {
    /**
     * Reflective handle for PackageManager. It is filled on the first call of
     * getDefaultBrowserPackageName and reused afterwards. It stays null if Class.forName throws,
     * so the lookup is retried on the next call.
     */
    public Class<?> packageManagerClass;
    /**
     * Cached Method for getDefaultBrowserPackageNameAsUser(int). It is looked up once per fragment
     * instance after a successful lookup, and again on later calls while it is still null.
     */
    public Method defaultBrowserMethod;
    /**
     * Set only in the command-switch branch, when the engine's island metadata version is at least
     * 6. It holds what TextRecognizeUtil.getTextServiceInfoList returned.
     */
    public List<TextServiceInfo> dynamicServiceList;

    /**
     * Asks PackageManager, through reflection, for the default browser package of the given user.
     * Any exception on the way, such as a missing method, an invocation failure or a failed String
     * cast, is logged and turned into an empty string, so callers get "" instead of an exception.
     */
    public String getDefaultBrowserPackageName(PackageManager packageManager,int userId) {
        try {
            if (packageManagerClass == null) {
                packageManagerClass = Class.forName("android.content.pm.PackageManager");
            }
            if (defaultBrowserMethod == null) {
                defaultBrowserMethod = packageManagerClass.getDeclaredMethod("getDefaultBrowserPackageNameAsUser", int.class);
            }
            // Turns off Java access checks before invoking. This runs on every call, including
            // when the Method is already cached.
            defaultBrowserMethod.setAccessible(true);
            // The call runs on the PackageManager instance passed in, with userId boxed to an
            // Integer. If the result is not a String, the cast throws and the catch below returns
            // "".
            String defaultBrowserName = (String) defaultBrowserMethod.invoke(packageManager, userId);
            AssistantLog.debug(simpleName, "defaultBrowserName is:" + defaultBrowserName);
            return defaultBrowserName;
        } catch (Exception e) {
            AssistantLog.warn(simpleName, "defaultBrowserName error:" + e);
            return "";
        }
    }

    /**
     * Compares the installed version code of the agent package with a fixed minimum. For example,
     * 31150 gives true and 31149 gives false. The non-island branch of the command cards uses this
     * together with the token metadata check.
     */
    public final boolean isGptAgentVersionSupported() {
        return AppVersionUtils.getVersionCode("com.vivo.ai.gptagent")
                >= 31150;
    }

    /**
     * Reads an integer from the package's manifest metadata and returns whether it reaches defVal,
     * so defVal works as a minimum. support starts at 0. A missing package, a null metaData bundle
     * (the NullPointerException is caught) or an absent key (getInt returns 0) all compare 0
     * against defVal. With defVal 1 those cases give false, while a metadata value of 2 gives
     * true.
     */
    public final boolean isSupportDySdkByMetaData(Context context, String pkgName, String metaDataName, int defVal) {
        int support = 0;
        try {
            ApplicationInfo applicationInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            // metaData is null when the app declares no meta-data. The exception this causes is
            // caught and leaves support at 0.
            support = applicationInfo.metaData.getInt(metaDataName);
            AssistantLog.debug(simpleName, "isSupportDySdkByMetaData support = " + support + " pkgName:" + pkgName + " metaDataName:" + metaDataName + " defVal:" + defVal);
        } catch (Exception e) {
            AssistantLog.error(simpleName, "isSupportDySdkByMetaData Exception :" + e);
        }
        return support >= defVal;
    }

    /**
     * Both conditions must hold. The engine package's "aie_island_support_version" metadata must
     * be at least aieIslandVersion, and the agent package's agent-version metadata must be at
     * least gptAgentVersion. Callers pass (3, 50150) for the calendar cards and (2, 50130) for the
     * command cards.
     */
    public final boolean isIslandVersionSupported(int aieIslandVersion, int gptAgentVersion) {
        return VersionSupportUtils.isMetaDataVersionSupported(context, "com.vivo.aiengine",
                "aie_island_support_version", aieIslandVersion)
                && VersionSupportUtils.isMetaDataVersionSupported(context, "com.vivo.ai.gptagent",
                "com.vivo.ai.gptagent.agent.version",gptAgentVersion);
    }

    /**
     * Maps a setting key to its localized title. A null or empty key, or any key not listed,
     * returns "" and never null. The empty check has to come before the switch, because switching
     * on a null String throws a NullPointerException.
     */
    public final String getTitleByKey(String key) {
        String title = "";
        if (TextUtils.isEmpty(key)) {
            return title;
        }
        switch (key) {
            case "copy_phone_number_switch":
                title = getString(2131231711);
                break;
            case "copy_train_number_switch":
                title = getString(2131231723);
                break;
            case "copy_website_switch":
                title = getString(2131231727);
                break;
            case "copy_express_number_switch":
                title = getString(2131231702);
                break;
            case "copy_flight_number_switch":
                title = getString(2131231705);
                break;
            case "copy_calendar_switch":
                title = getString(2131231709);
                break;
            case "copy_address_switch":
                title = getString(2131231685);
                break;
            case "copy_command_switch":
                // The command key has two possible titles, chosen by
                // VersionSupportUtils.isNewNaming each time this runs.
                if (VersionSupportUtils.isNewNaming(context)) {
                    title = getString(2131231692);
                } else {
                    title = getString(2131231693);
                }
                break;
            case "copy_stock_switch": {
                title = getString(2131231718);
                break;
            }
            case "copy_translate_switch": {
                title = getString(2131231724);
                break;
            }
        }
        return title;
    }

    @Override
    public String getSubtitleText() {
        String key = getSettingKey();
        return getTitleByKey(key);
    }

    @Override
    public void onPreferencesReady() {
        if (TextUtils.isEmpty(getSettingKey())) {
            AssistantLog.debug(simpleName, "getKey() is null");
            return;
        }
        switch (getSettingKey()) {
            case "copy_train_number_switch":
                // The train card has only an image and titles, with no package name or type.
                BizServiceButtonProviderInfo bizServiceButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setImgResId(2130838601)
                        .setTitle(getString(2131232619))
                        .setSimpleTitle(getString(2131234362))
                        .build();
                addServiceCards(bizServiceButtonProviderInfo);
                break;
            case "copy_flight_number_switch":
                BizServiceButtonProviderInfo bizServiceFlightButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setImgResId(2130838613)
                        .setTitle(getString(2131236311))
                        .setSimpleTitle(getString(2131234388))
                        .build();
                addServiceCards(bizServiceFlightButtonProviderInfo);
                break;
            case "copy_address_switch":
                // Four address cards are built. Three carry a package name and type 1, and the
                // other has only an image and titles.
                BizServiceButtonProviderInfo bizServiceAddressButtonProviderInfo0 = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131232618))
                        .setSimpleTitle(getString(2131234041))
                        .setImgResId(2130838600)
                        .setPackageName("com.autonavi.minimap")
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServiceAddressButtonProviderInfo1 = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131231058))
                        .setSimpleTitle(getString(2131231062))
                        .setImgResId(2130838589)
                        .setPackageName("com.baidu.BaiduMap")
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServiceAddressButtonProviderInfo2 = new BizServiceButtonProviderInfo.Builder()
                        .setImgResId(2130838603)
                        .setTitle(getString(2131232858))
                        .setSimpleTitle(getString(2131234129))
                        .build();
                BizServiceButtonProviderInfo bizServiceAddressButtonProviderInfo3 = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131231986))
                        .setSimpleTitle(getString(2131231986))
                        .setImgResId(2130838594)
                        .setPackageName("com.sdu.didi.psnger")
                        .setType(1)
                        .build();
                // The cards are passed in the order 0, 1, 3, 2, so card 2, the one with no
                // package, is shown last.
                addServiceCards(bizServiceAddressButtonProviderInfo0, bizServiceAddressButtonProviderInfo1, bizServiceAddressButtonProviderInfo3,
                        bizServiceAddressButtonProviderInfo2);
                break;

            case "copy_calendar_switch":
                // All three calendar cards are built up front, but the version check below decides
                // whether the second and third are shown.
                BizServiceButtonProviderInfo bizServiceCalendarButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131234748))
                        .setSimpleTitle(getString(2131233803))
                        .setImgResId(2130838615)
                        .setPackageName("com.evmerel.calendar")
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServiceWeChatButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131236740))
                        .setImgResId(2130840361)
                        .setPackageName("com.tencent.wemeet.app")
                        .setSimpleTitle(getString(2131234442))
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServiceDingDingButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131231994))
                        .setImgResId(2130838595)
                        .setPackageName("com.alibaba.android.rimet")
                        .setSimpleTitle(getString(2131233944))
                        .build();
                // When the engine metadata is at least 3 and the agent metadata is at least 50150,
                // all three cards are shown. Otherwise only the first calendar card is shown. For
                // example, engine 3 with agent 50140 gives a single card.
                if (isIslandVersionSupported(3, 50150)) {
                    addServiceCards(bizServiceCalendarButtonProviderInfo, bizServiceWeChatButtonProviderInfo, bizServiceDingDingButtonProviderInfo);
                } else {
                    addServiceCards(bizServiceCalendarButtonProviderInfo);
                }
                break;

            case "copy_phone_number_switch":
                BizServiceButtonProviderInfo bizServicePhoneButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setImgResId(2130838622)
                        .setTitle(getString(2131231315))
                        .setSimpleTitle(getString(2131233809))
                        .build();
                BizServiceButtonProviderInfo bizServiceMessageButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setImgResId(2130838621)
                        .setTitle(getString(2131233353))
                        .setSimpleTitle(getString(2131234121))
                        .build();
                addServiceCards(bizServicePhoneButtonProviderInfo, bizServiceMessageButtonProviderInfo);
                break;

            case "copy_website_switch":
                // The default browser is looked up for user 0 through the activity's
                // PackageManager. AppUtils then resolves its label.
                PackageManager packageManager = activity.getPackageManager();
                String packageName = getDefaultBrowserPackageName(packageManager,0);
                String defaultBrowserName = AppUtils.getAppName(context, packageName);
                // A card is added only when a non-empty app name comes back. Otherwise this key
                // shows no service card at all.
                if (!TextUtils.isEmpty(defaultBrowserName)) {
                    // The browser's icon comes from the installed app, so it is set with
                    // setDrawable rather than a resource id.
                    Drawable drawable= AppUtils.getAppIcon(context, packageName);
                    BizServiceButtonProviderInfo BizServiceWebsiteButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                            .setDrawable(drawable)
                            .setTitle(defaultBrowserName)
                            .setSimpleTitle(getString(2131233934))
                            .build();
                    addServiceCards(BizServiceWebsiteButtonProviderInfo);
                }
                break;
            case "copy_express_number_switch":
                BizServiceButtonProviderInfo BizServiceExpressNumberButtonProviderInfo0 = new BizServiceButtonProviderInfo.Builder()
                        .setImgResId(2130838769)
                        .setTitle(getString(2131233080))
                        .setSimpleTitle(getString(2131233978))
                        .build();

                BizServiceButtonProviderInfo BizServiceExpressNumberButtonProviderInfo3 = new BizServiceButtonProviderInfo.Builder()
                        .setImgResId(2130838683)
                        .setTitle(getString(2131233188))
                        .setSimpleTitle(getString(2131233905))
                        .build();
                // Two express-number cards are shown, in the order they were built.
                addServiceCards(BizServiceExpressNumberButtonProviderInfo0, BizServiceExpressNumberButtonProviderInfo3);
                break;
            case "copy_translate_switch": {
                BizServiceButtonProviderInfo bizServiceTranslatorButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setImgResId(2130838624)
                        .setTitle(getString(2131232608))
                        .setPackageName("com.vivo.translator")
                        .setSimpleTitle(getString(2131233633))
                        .setType(1)
                        .build();
                addServiceCards(bizServiceTranslatorButtonProviderInfo);
                break;
            }
            case "copy_command_switch":
                // Twelve command cards are built here. The version checks below decide which of
                // them appear and in what order.
                BizServiceButtonProviderInfo bizServiceTbButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131235879))
                        .setSimpleTitle(getString(2131234329))
                        .setImgResId(2130838610)
                        .setPackageName("com.taobao.taobao")
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServiceAlipayButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131230896))
                        .setSimpleTitle(getString(2131233742))
                        .setImgResId(2130838587)
                        .setPackageName("com.eg.android.AlipayGphone")
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServicePDDButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131234777))
                        .setImgResId(2130838605)
                        .setSimpleTitle(getString(2131234189))
                        .setPackageName("com.xunmeng.pinduoduo")
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServiceSkyeButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131232012))
                        .setImgResId(2130838596)
                        .setPackageName("com.ss.android.ugc.aweme")
                        .setSimpleTitle(getString(2131233950))
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServiceHuoShanButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131232909))
                        .setImgResId(2130838597)
                        .setPackageName("com.ss.android.ugc.live")
                        .setSimpleTitle(getString(2131233951))
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServiceDouYinButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131232910))
                        .setImgResId(2130838598)
                        .setPackageName("com.ss.android.ugc.aweme.lite")
                        .setSimpleTitle(getString(2131233952))
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServiceJDButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131232966))
                        .setImgResId(2130839454)
                        .setPackageName("com.jingdong.app.mall")
                        .setSimpleTitle(getString(2131234085))
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServiceXyButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131236793))
                        .setImgResId(2130840395)
                        .setPackageName("com.taobao.idlefish")
                        .setSimpleTitle(getString(2131234461))
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServiceDeWeiWeiButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131231886))
                        .setImgResId(2130838748)
                        .setPackageName("com.shizhuang.duapp")
                        .setSimpleTitle(getString(2131233943))
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServiceBaiDuYunButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131231098))
                        .setImgResId(2130838652)
                        .setPackageName("com.baidu.netdisk")
                        .setSimpleTitle(getString(2131233784))
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServiceKuaKeButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131233078))
                        .setImgResId(2130839875)
                        .setPackageName("com.quark.browser")
                        .setSimpleTitle(getString(2131234200))
                        .setType(1)
                        .build();
                BizServiceButtonProviderInfo bizServiceWpsButtonProviderInfo = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(2131236785))
                        .setImgResId(2130840394)
                        .setPackageName("cn.wps.moffice_eng")
                        .setSimpleTitle(getString(2131234449))
                        .setType(1)
                        .build();
                // With engine metadata at least 2 and agent metadata at least 50130, a fixed
                // eleven-card array is used. In this array the card built seventh (package ending
                // ".lite") comes before the one built sixth.
                if (isIslandVersionSupported(2, 50130)) {
                    BizServiceButtonProviderInfo[] list = {
                            bizServiceTbButtonProviderInfo, bizServiceAlipayButtonProviderInfo,
                            bizServicePDDButtonProviderInfo, bizServiceSkyeButtonProviderInfo,
                            bizServiceDouYinButtonProviderInfo, bizServiceHuoShanButtonProviderInfo,
                            bizServiceJDButtonProviderInfo, bizServiceXyButtonProviderInfo,
                            bizServiceDeWeiWeiButtonProviderInfo, bizServiceBaiDuYunButtonProviderInfo,
                            bizServiceKuaKeButtonProviderInfo
                    };
                    // The engine metadata is checked again. Below 6, the eleven cards are shown as
                    // they are; at 6 or above, extra cards are merged in after them.
                    if (!VersionSupportUtils.isMetaDataVersionSupported(context, "com.vivo.aiengine", "aie_island_support_version", 6)) {
                        // AIE支持的版本太低，则使用旧的方式展示卡片
                        addServiceCards(list);
                    } else {
                        // AIE支持的版本大于等于6，则合并动态拉取的服务展示卡片
                        dynamicServiceList = TextRecognizeUtil.getTextServiceInfoList(context);
                        AssistantLog.debug("CopyDirectDetailFragment", "dynamicServiceList = " + dynamicServiceList);
                        // A string list is derived from the eleven local cards and passed to
                        // buildServiceProviderList together with the dynamic list. The cards it
                        // returns are appended after the local ones, so the local cards always
                        // come first.
                        List<String> localServiceList = TextRecognizeUtil.getLocalServiceList(list);
                        List<BizServiceButtonProviderInfo> serviceListFromServer = TextRecognizeUtil.buildServiceProviderList(context, localServiceList, dynamicServiceList);
                        List<BizServiceButtonProviderInfo> mergeServiceList = new ArrayList<>();
                        mergeServiceList.addAll(Arrays.asList(list));
                        mergeServiceList.addAll(serviceListFromServer);
                        // toArray fills the presized array and returns it, which gives
                        // addServiceCards the varargs form it accepts.
                        BizServiceButtonProviderInfo[] mergeServiceProviderArray = new BizServiceButtonProviderInfo[mergeServiceList.size()];
                        mergeServiceProviderArray = mergeServiceList.toArray(mergeServiceProviderArray);
                        addServiceCards(mergeServiceProviderArray);
                    }
                } else {
                    // Older components take this branch, which shows four cards. The two extra
                    // cards are added only when the engine's "island_support_token_version"
                    // metadata is at least 1 and the agent version code is at least 31150. A
                    // missing token entry reads as 0, so it leaves four cards.
                    List<BizServiceButtonProviderInfo> list = new ArrayList<>();
                    if (isSupportDySdkByMetaData(context, "com.vivo.aiengine", "island_support_token_version", 1) && isGptAgentVersionSupported()) {
                        list.add(bizServiceTbButtonProviderInfo);
                        list.add(bizServiceAlipayButtonProviderInfo);
                        list.add(bizServicePDDButtonProviderInfo);
                        list.add(bizServiceSkyeButtonProviderInfo);
                        list.add(bizServiceDouYinButtonProviderInfo);
                        list.add(bizServiceHuoShanButtonProviderInfo);
                    } else {
                        list.add(bizServiceTbButtonProviderInfo);
                        list.add(bizServiceAlipayButtonProviderInfo);
                        list.add(bizServicePDDButtonProviderInfo);
                        list.add(bizServiceSkyeButtonProviderInfo);
                    }
                    addServiceCards(list.toArray(new BizServiceButtonProviderInfo[list.size()]));
                }
                break;
        }
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // The base setup runs first. Then the top category gets the shared blur margin as its card
        // spacing, guarded in case the category is null.
        super.onCreatePreferences(savedInstanceState, rootKey);
        if (mTopGroupCategory != null) {
            mTopGroupCategory.setCardSpacing(BaseBlurPreferenceFragment.blurMargin);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
