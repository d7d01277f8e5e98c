/*
 * Builds payment suggestion cards with two grid buttons, a payment-code button and a scan button,
 * for aieId values split by isAliPay (100137, 100138) and isWechatPay (100211, 100212); isTemp22
 * singles out 100138 and 100212. wrapperPayTemp returns a layout-plus-data card whose buttons take
 * icons from getIcon. wrapperPayFixedTemp returns a fixed card type 112 built from keyed data and
 * click bundles with icons from getNewIcon and getDiffWallpaperIcon, but only for isTemp22 ids;
 * for the others it records 621 on the result and returns Bundle.EMPTY. Both paths share
 * buildPayClickData and buildScanClickData for the button actions. The colour and icon helpers
 * return -1, "" or an empty Bundle for ids outside both groups.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.ArrayList;

import app.util3.Logger;

import card.bundle.ClickDataBuilder;
import card.bundle.GridButtonBuilder;
import card.bundle.GridLayoutBundles;
import card.bundle.ImageDataBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

public class PayTemplate extends AbstractTemplate {
    /**
     * JSON payload for the payment-code button on the isAliPay branch; ALIPAY_PARAMS on the next
     * line is the scan button's payload.
     */
    private static final String ALIPAY_DEEPLINK = "{\"uri\": \"alipays://platformapi/startapp?appId=20000056&fixedBizScene=VIVO_SUGGEST_SHOUFUKUAN_BASE&fixedModelType=VIVO_SUGGEST_SHOUFUKUAN\"}";
    private static final String ALIPAY_PARAMS = "{\"uri\": \"alipays://platformapi/startapp?appId=10000007&fixedBizScene=VIVO_SUGGEST_SAOYISAO_BASE&fixedModelType=VIVO_SUGGEST_SAOYISAO\"}";
    private static final String OPEN_WECHAT_MONEY = "open_wechat_money";
    private static final String OPEN_WECHAT_SCAN = "open_wechat_scan";
    private static final String TAG = "PayTemplate";

    /**
     * isAliPay ids open ALIPAY_DEEPLINK through the system skill with an empty intent id; every
     * other id, unknown ones included, goes to the setting skill with itemInfo's intent id, so
     * itemInfo must be non-null there.
     */
    private Bundle buildPayClickData(String aieId, CombWdBean itemInfo) {
        if (isAliPay(aieId)) {
            return ClickDataBuilder.createSkillBundleWithParams("skillType", "system",
                    "deeplink_view", "", ALIPAY_DEEPLINK);
        }
        return ClickDataBuilder.createSkillBundleWithParams("skillType", "setting",
                "open_wechat_money", itemInfo.getIntentId(), "{\"controller\": \"wechat_money\"}");
    }

    /**
     * Same split as buildPayClickData, but for the scan button; the isAliPay branch uses
     * ALIPAY_PARAMS.
     */
    private Bundle buildScanClickData(String aieId, CombWdBean itemInfo) {
        if (isAliPay(aieId)) {
            return ClickDataBuilder.createSkillBundleWithParams("skillType", "system",
                    "deeplink_view", "", ALIPAY_PARAMS);
        }
        return ClickDataBuilder.createSkillBundleWithParams("skillType", "setting",
                "open_wechat_scan", itemInfo.getIntentId(), "{\"operation\": \"open\"}");
    }

    /**
     * Fills four background colours for normal, night, light-wallpaper and dark-wallpaper; the
     * dark-wallpaper colour resource is the same for both payment groups, and an unknown id
     * returns an empty Bundle.
     */
    private Bundle getBackgroundBundle(Context context, String aieId) {
        Bundle bundle = new Bundle();
        if (isAliPay(aieId)) {
            bundle.putInt("normalBackground", context.getColor(R.color.subway_alipay_background));
            bundle.putInt("nightBackground", context.getColor(R.color.subway_alipay_background_night));
            bundle.putInt("lightWallpaperBG", context.getColor(R.color.grid_alipay_light_wallpaper_bg));
            bundle.putInt("darkWallpaperBG", context.getColor(R.color.grid_common_dark_wallpaper_bg));
        } else if (isWechatPay(aieId)) {
            bundle.putInt("normalBackground", context.getColor(R.color.pay_wechat_bg));
            bundle.putInt("nightBackground", context.getColor(R.color.subway_wechat_background_night));
            bundle.putInt("lightWallpaperBG", context.getColor(R.color.grid_wechat_light_wallpaper_bg));
            bundle.putInt("darkWallpaperBG", context.getColor(R.color.grid_common_dark_wallpaper_bg));
        }
        return bundle;
    }

    /**
     * Button fill colour for the wrapperPayTemp grid; nightMode picks the night resource, and an
     * id in neither group gives -1.
     */
    private int getColor(Context context, String aieId, boolean nightMode) {
        if (isAliPay(aieId)) {
            return context.getColor(!nightMode ? R.color.pay_block_bg : R.color.pay_block_bg_night);
        } else if (isWechatPay(aieId)) {
            return context.getColor(!nightMode ? R.color.subway_wechat_bg : R.color.subway_wechat_bg_night);
        } else {
            return -1;
        }
    }

    /**
     * Text colour bundle with the same four-mode pattern as getBackgroundBundle; it is empty for
     * unknown ids.
     */
    private Bundle getColorBundle(Context context, String aieId) {
        Bundle bundle = new Bundle();
        if (isAliPay(aieId)) {
            bundle.putInt("normalColor", context.getColor(R.color.subway_alipay_new_bg));
            bundle.putInt("nightColor", context.getColor(R.color.subway_alipay_new_bg_night));
            bundle.putInt("lightWallpaperColor", context.getColor(R.color.grid_alipay_light_wallpaper_color));
            bundle.putInt("darkWallpaperColor", context.getColor(R.color.grid_common_dark_wallpaper_color));
        } else if (isWechatPay(aieId)) {
            bundle.putInt("normalColor", context.getColor(R.color.subway_wechat_new_bg));
            bundle.putInt("nightColor", context.getColor(R.color.subway_wechat_new_bg_night));
            bundle.putInt("lightWallpaperColor", context.getColor(R.color.grid_wechat_light_wallpaper_color));
            bundle.putInt("darkWallpaperColor", context.getColor(R.color.grid_common_dark_wallpaper_color));
        }
        return bundle;
    }

    /**
     * Returns a name only for isTemp22 ids of either group and "" for everything else; for example
     * (true, "100212", false) takes the wechat branch and returns
     * "pay_scan_wechat_light_wallpaper".
     */
    private String getDiffWallpaperIcon(boolean isLightMode, String aieId, boolean isQrIcon) {
        if (isAliPay(aieId)) {
            if (isTemp22(aieId)) {
                return isLightMode ? isQrIcon ? "pay_qr_code_light_wallpaper" : "pay_scan_light_wallpaper" : isQrIcon ? "pay_qr_code_dark_wallpaper" : "pay_scan_dark_wallpaper";
            }
        } else if (isWechatPay(aieId) && isTemp22(aieId)) {
            return isLightMode ? isQrIcon ? "pay_qr_code_wechat_light_wallpaper" : "pay_scan_wechat_light_wallpaper" : isQrIcon ? "pay_qr_code_wechat_dark_wallpaper" : "pay_scan_wechat_dark_wallpaper";
        }
        return "";
    }

    /**
     * The left and right keys must match those in getFixedDataBundle: left carries the
     * payment-code action and right the scan action.
     */
    private Bundle getFixedClickBundle(Bundle leftBundle, Bundle rightBundle) {
        Bundle bundle = new Bundle();
        bundle.putBundle("lv.service.card.grid.left.click", leftBundle);
        bundle.putBundle("lv.service.card.grid.right.click", rightBundle);
        Logger.debug(TAG, "getFixedDataBundle: ");
        return bundle;
    }

    /**
     * pkgEntity is the Context that supplies strings and colours; the left side gets QR icons and
     * the code label, and the right side gets scan icons and the scan label.
     */
    private Bundle getFixedDataBundle(Context pkgEntity, CombWdBean itemInfo, String aieId) {
        Bundle bundle = new Bundle();

        // Passes in order the day, night and minimalist icons from getNewIcon, then the light- and
        // dark-wallpaper icons from getDiffWallpaperIcon, all with isQrIcon true.
        Bundle bundleWallpaperDrawableData = ImageDataBuilder.createWallpaperDrawableData(
                "com.vivo.assistant",
                getNewIcon(false, aieId, true, false),
                getNewIcon(true, aieId, true, false),
                getNewIcon(false, aieId, true, true),
                getDiffWallpaperIcon(true, aieId, true),
                getDiffWallpaperIcon(false, aieId, true),
                null);
        // Same argument order as the left icon, but with isQrIcon false, which selects the scan
        // variants.
        Bundle bundleWallpaperDrawableData2 = ImageDataBuilder.createWallpaperDrawableData(
                "com.vivo.assistant",
                getNewIcon(false, aieId, false, false),
                getNewIcon(true, aieId, false, false),
                getNewIcon(false, aieId, false, true),
                getDiffWallpaperIcon(true, aieId, false),
                getDiffWallpaperIcon(false, aieId, false),
                null);

        // The card header icon comes from itemInfo's package name rather than from aieId.
        Bundle createAppIconImageData = ImageDataBuilder.createAppIconImageData(itemInfo.getPackageName(), null);
        Bundle colorBundle = getColorBundle(pkgEntity, aieId);
        Bundle colorBundle2 = getColorBundle(pkgEntity, aieId);
        Bundle backgroundBundle = getBackgroundBundle(pkgEntity, aieId);
        Bundle backgroundBundle2 = getBackgroundBundle(pkgEntity, aieId);
        bundle.putCharSequence("lv.service.card.title", pkgEntity.getString(R.string.suggestion_pay_title));
        bundle.putCharSequence("lv.service.card.grid.title.info", pkgEntity.getString(R.string.suggestion_pay_text));
        bundle.putCharSequence("lv.service.card.grid.left.content", pkgEntity.getString(R.string.suggestion_pay_code));
        bundle.putCharSequence("lv.service.card.grid.right.content", pkgEntity.getString(R.string.suggestion_pay_scan));
        bundle.putBundle("lv.service.card.grid.left.content.color", colorBundle);
        bundle.putBundle("lv.service.card.grid.right.content.color", colorBundle2);
        bundle.putBundle("lv.service.card.grid.left.background", backgroundBundle);
        bundle.putBundle("lv.service.card.grid.right.background", backgroundBundle2);
        bundle.putBundle("lv.service.card.grid.left.icon", bundleWallpaperDrawableData);
        bundle.putBundle("lv.service.card.grid.right.icon", bundleWallpaperDrawableData2);
        bundle.putBundle("lv.service.card.icon", createAppIconImageData);
        Logger.debug(TAG, "getFixedDataBundle: ");
        return bundle;
    }

    /**
     * For most branches a night flag swaps in the night name, yet minimal mode returns the day
     * name regardless of night. Example: (true, "100138", true, true) first sets
     * "pay_qr_code_night_22", then returns "pay_qr_code_22".
     */
    private String getIcon(boolean isNightMode, String aieId, boolean isQrIcon, boolean isMinimalMode) {
        String icon;
        if (isAliPay(aieId)) {
            if (isTemp22(aieId)) {
                icon = isQrIcon ? "pay_qr_code_22" : "pay_scan_22";
                if (isNightMode) {
                    icon = isQrIcon ? "pay_qr_code_night_22" : "pay_scan_night_22";
                }
                if (isMinimalMode) {
                    return isQrIcon ? "pay_qr_code_22" : "pay_scan_22";
                } else {
                    return icon;
                }
            } else {
                icon = isQrIcon ? "pay_qr_code_21" : "pay_scan_21";
                if (isNightMode) {
                    icon = isQrIcon ? "pay_qr_code_night_21" : "pay_scan_night_21";
                }
                if (isMinimalMode) {
                    return isQrIcon ? "pay_qr_code_21" : "pay_scan_21";
                } else {
                    return icon;
                }
            }
        } else if (isWechatPay(aieId)) {
            if (isTemp22(aieId)) {
                icon = isQrIcon ? "pay_qr_code_wechat_22" : "pay_scan_wechat_22";
                if (isNightMode) {
                    icon = isQrIcon ? "pay_qr_code_wechat_night_22" : "pay_scan_wechat_night_22";
                }
                if (isMinimalMode) {
                    return isQrIcon ? "pay_qr_code_wechat_22" : "pay_scan_wechat_22";
                } else {
                    return icon;
                }
            } else if (isNightMode) {
                icon = isQrIcon ? "pay_qr_code_wechat_night_21" : "pay_scan_wechat_night_21";
                if (isMinimalMode) {
                    return isQrIcon ? "pay_qr_code_wechat_min_21" : "pay_scan_wechat_21";
                } else {
                    return icon;
                }
            } else {
                icon = isQrIcon ? "pay_qr_code_wechat_21" : "pay_scan_wechat_21";
                if (isMinimalMode) {
                    return isQrIcon ? "pay_qr_code_wechat_min_21" : "pay_scan_wechat_21";
                } else {
                    return icon;
                }
            }
        } else {
            return "";
        }
    }

    /**
     * Only isTemp22 ids get a name; minimal mode overrides night, and both groups share the same
     * minimal names. Example: (true, "100138", false, true) returns "pay_scan_min_new", while
     * "100137" returns "".
     */
    private String getNewIcon(boolean isNightMode, String aieId, boolean isQrIcon, boolean isMinimalMode) {
        String icon = "";
        if (isAliPay(aieId)) {
            if (isTemp22(aieId)) {
                icon = isQrIcon ? "pay_qr_code_new" : "pay_scan_new";
                if (isNightMode) {
                    icon = isQrIcon ? "pay_qr_code_night_new" : "pay_scan_night_new";
                }
                if (isMinimalMode) {
                    icon = isQrIcon ? "pay_qr_code_min_new" : "pay_scan_min_new";
                }
            }
        } else if (isWechatPay(aieId) && isTemp22(aieId)) {
            icon = isQrIcon ? "pay_qr_code_wechat_new" : "pay_scan_wechat_new";
            if (isNightMode) {
                icon = isQrIcon ? "pay_qr_code_wechat_night_new" : "pay_scan_wechat_night_new";
            }
            if (isMinimalMode) {
                icon = isQrIcon ? "pay_qr_code_min_new" : "pay_scan_min_new";
            }
        }
        return icon;
    }

    /**
     * Vibrancy colour for a grid button: isLevelLow selects the night resource, and an id in
     * neither group gives -1.
     */
    private int getVibrancyColor(Context context, String aieId, boolean isLevelLow) {
        if (isAliPay(aieId)) {
            return context.getColor(!isLevelLow ? R.color.subway_alipay_bg_new : R.color.subway_alipay_bg_night_new);
        } else if (isWechatPay(aieId)) {
            return context.getColor(!isLevelLow ? R.color.subway_wechat_bg_new : R.color.subway_wechat_bg_night_new);
        } else {
            return -1;
        }
    }

    private boolean isAliPay(String aieId) {
        return TextUtils.equals(aieId, "100137") || TextUtils.equals(aieId, "100138");
    }

    /**
     * Each isTemp22 id also belongs to one payment group, so 100137 and 100211 are the only
     * grouped ids that take the "21" icons and layout code 3.
     */
    private boolean isTemp22(String aieId) {
        return TextUtils.equals(aieId, "100138") || TextUtils.equals(aieId, "100212");
    }

    private boolean isWechatPay(String aieId) {
        return TextUtils.equals(aieId, "100212") || TextUtils.equals(aieId, "100211");
    }

    /**
     * Non-isTemp22 ids log, record code 621 on lvExecuteResult and return the shared Bundle.EMPTY,
     * so lvExecuteResult must be non-null for those ids.
     */
    public Bundle wrapperPayFixedTemp(Context context, String aieId, CombWdBean itemInfo, String skillParam, LvExecuteResult lvExecuteResult) {
        if (isTemp22(aieId)) {
            Bundle bundleBuildPayClickData = buildPayClickData(aieId, itemInfo);
            Bundle bundleBuildScanClickData = buildScanClickData(aieId, itemInfo);
            Logger.debug(TAG, "wrapperPayFixedTemp:  &cardId:" + aieId + " &aieId:" + aieId + "&skillParam" + skillParam);
            // Card type 112 pairs the keyed data bundle with the click bundle that uses matching
            // left/right key names.
            return ObrivikCardBundle.buildCardWithData(112, 1, getFixedDataBundle(context, itemInfo, aieId), getFixedClickBundle(bundleBuildPayClickData, bundleBuildScanClickData));
        }
        Logger.debug(TAG, "wrapperPayFixedTemp is not support new UI.");
        lvExecuteResult.update(621, "service taken down");
        return Bundle.EMPTY;
    }

    public Bundle wrapperPayTemp(Context context, String cardId, String aieId, CombWdBean itemInfo, String skillParam) {
        Logger.debug(TAG, "wrapperPayTemp:  &cardId:" + aieId + " &aieId:" + aieId + "&skillParam" + skillParam);
        String string = context.getString(R.string.suggestion_pay_title);

        Bundle twoLineTextLayout = TextWidgetBundles.twoLineTextLayout();
        Bundle textWidgetLayoutData = AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(string, context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale()), AbstractTemplate.setSpecialFont(string, context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()), 1, ImageDataBuilder.createAppIconImageData(itemInfo.getPackageName(), null), null, null, "sans-serif-medium");
        ArrayList<Bundle> arrayList = new ArrayList<>();
        ArrayList<Bundle> arrayList2 = new ArrayList<>();
        // Both buttons use the same layout flag: 0 for isTemp22 ids and 1 otherwise.
        Bundle bundleCreateGridButtonLayout = GridButtonBuilder.createGridButtonLayout(!isTemp22(aieId) ? 1 : 0);
        Bundle bundleCreateGridButtonLayout2 = GridButtonBuilder.createGridButtonLayout(!isTemp22(aieId) ? 1 : 0);
        arrayList.add(bundleCreateGridButtonLayout);
        arrayList.add(bundleCreateGridButtonLayout2);
        // color is the day fill and color2 the night fill for the code button; the scan button
        // recomputes the same values inline.
        int color = getColor(context, aieId, false);
        int color2 = getColor(context, aieId, true);
        // The code button uses QR icons: day, night, then minimal with night off.
        Bundle bundleCreateDrawableData = ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", getIcon(false, aieId, true, false), getIcon(true, aieId, true, false), getIcon(false, aieId, true, true), null);

        // Code button: black-60 and white-80 labels at size 10, the buildPayClickData action, the
        // "V1_5" style string and day/night vibrancy colours.
        Bundle bundleCreateGridButtonData = GridButtonBuilder.createGridButtonData(color, color2, bundleCreateDrawableData, AbstractTemplate.setSpecialFont(context.getString(R.string.suggestion_pay_code), context.getColor(R.color.black_60_color), 10), AbstractTemplate.setSpecialFont(context.getString(R.string.suggestion_pay_code), context.getColor(R.color.white_80_color), 10), "sans-serif", buildPayClickData(aieId, itemInfo), "V1_5", getVibrancyColor(context, aieId, false), getVibrancyColor(context, aieId, true));
        // Scan button, built the same way but with scan icons, the scan label and the
        // buildScanClickData action.
        Bundle bundleCreateGridButtonData2 = GridButtonBuilder.createGridButtonData(getColor(context, aieId, false), getColor(context, aieId, true), ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", getIcon(false, aieId, false, false), getIcon(true, aieId, false, false), getIcon(false, aieId, false, true), null), AbstractTemplate.setSpecialFont(context.getString(R.string.suggestion_pay_scan), context.getColor(R.color.black_60_color), 10), AbstractTemplate.setSpecialFont(context.getString(R.string.suggestion_pay_scan), context.getColor(R.color.white_80_color), 10), "sans-serif", buildScanClickData(aieId, itemInfo), "V1_5", getVibrancyColor(context, aieId, false), getVibrancyColor(context, aieId, true));
        arrayList2.add(bundleCreateGridButtonData);
        arrayList2.add(bundleCreateGridButtonData2);

        // The button layouts in arrayList and the button data in arrayList2 are both ordered code
        // first, then scan, so each data entry lines up with its layout.
        Bundle gridLayout = GridLayoutBundles.gridLayout(1, arrayList);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff000000"));
        String string2 = context.getString(R.string.suggestion_pay_text);
        SpannableString spannableString = new SpannableString(string2);
        // The size span is 14 dip because the second argument is true; flag 34 is
        // Spanned.SPAN_EXCLUSIVE_INCLUSIVE, and both spans cover the whole string.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, string2.length(), 34);
        spannableString.setSpan(foregroundColorSpan, 0, string2.length(), 34);
        // Second copy of the same text in white, for the dark-mode variant handed to gridData.
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#ffFFFFFF"));
        SpannableString spannableString2 = new SpannableString(string2);
        spannableString2.setSpan(new AbsoluteSizeSpan(14, true), 0, string2.length(), 34);
        spannableString2.setSpan(foregroundColorSpan2, 0, string2.length(), 34);
        Bundle gridData = GridLayoutBundles.gridData(spannableString, spannableString2, "sans-serif-semibold", arrayList2);

        Bundle totalTempLayout = AbstractTemplate.getTotalTempLayout(twoLineTextLayout, null, gridLayout, null, null);
        Bundle totalTempData = AbstractTemplate.getTotalTempData(textWidgetLayoutData, null, gridData, null, null);
        // Layout code 2 for isTemp22 ids and 3 otherwise; no card-level click or background is
        // given, because each grid button carries its own action.
        return ObrivikCardBundle.buildCardWithLayout(isTemp22(aieId) ? 2 : 3, 1, totalTempLayout, totalTempData, null, null);
    }
}
