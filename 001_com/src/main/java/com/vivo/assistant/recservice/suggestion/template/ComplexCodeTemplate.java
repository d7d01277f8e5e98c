/*
 * Builds the Bundle for a suggestion card that shows two recommended payment packages as the left
 * and right grid buttons of a transit-code card. Each public entry point parses the skill
 * parameter JSON into SkillParams, reports failure through LvExecuteResult.update, and reads the
 * first package, the second package and the station name from UiParams. wrapperSuggestionTemp
 * assembles a title bar and a two-button grid through inherited layout and data helpers.
 * wrapperFixedTemplate accepts only template code "100248" and fills a keyed data bundle and a
 * click bundle for buildCardWithData. The private lookup methods turn a package name into labels,
 * colors, icon names and click data, and use the WECHAT_PKG values for null or unknown packages.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;

import java.util.ArrayList;

import app.util3.Logger;

import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.GridButtonBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.GridLayoutBundles;
import card.bundle.TextWidgetBundles;

/**
 * Holds no instance fields, so every method's output depends only on its arguments and the Context
 * resources it reads.
 */
public class ComplexCodeTemplate extends AbstractTemplate {
    private static final String TAG = "ComplexCodeTemplate";
    /**
     * Every lookup switch compares against these package names by exact String equality, so any
     * other value, including one that differs only in case, takes the default branch.
     */
    private static final String ALIPAY_PKG = "com.eg.android.AlipayGphone";
    private static final String WECHAT_PKG = "com.tencent.mm";
    private static final String UNIONPAY_PKG = "com.unionpay";
    /**
     * UNIONPAY_OPERATIONID holds the same text as ALIPAY_OPERATIONID, so the click bundles for
     * those two packages differ only in the package passed along with the id.
     */
    private static final String ALIPAY_OPERATIONID = "dlOpenMetro";
    private static final String WECHAT_OPERATIONID = "wxOpenMetro";
    private static final String UNIONPAY_OPERATIONID = "dlOpenMetro";

    /**
     * Returns the label shown under a grid button; null and unrecognised packages both get the
     * WECHAT_PKG label.
     */
    private String getIconTitle(Context context, String pkg) {
        // The null test must come before the switch, because switching on a null String throws
        // NullPointerException.
        if (null == pkg) {
            return context.getString(R.string.notranslate_wechat);
        }
        switch (pkg) {
            case WECHAT_PKG:
                return context.getString(R.string.notranslate_wechat);
            case ALIPAY_PKG:
                return context.getString(R.string.notranslate_alipay);
            case UNIONPAY_PKG:
                return context.getString(R.string.notranslate_cloud_pay);
            default:
                return context.getString(R.string.notranslate_wechat);
        }
    }

    /**
     * Packs four content colors under fixed keys: normal, night, light wallpaper and dark
     * wallpaper. darkWallpaperColor comes from the same common resource in every branch, so only
     * the first three keys vary by package.
     */
    private Bundle getColorBundle(Context context, String pkg) {
        Bundle contentColor = new Bundle();
        // A null package returns early with the WECHAT_PKG colors, which keeps it out of the
        // switch and away from its NullPointerException.
        if (null == pkg) {
            contentColor.putInt("normalColor", context.getColor(R.color.subway_wechat_new_bg));
            contentColor.putInt("nightColor", context.getColor(R.color.subway_wechat_new_bg_night));
            contentColor.putInt("lightWallpaperColor", context.getColor(R.color.grid_wechat_light_wallpaper_color));
            contentColor.putInt("darkWallpaperColor", context.getColor(R.color.grid_common_dark_wallpaper_color));
            return contentColor;
        }
        switch (pkg) {
            case WECHAT_PKG:
                contentColor.putInt("normalColor", context.getColor(R.color.subway_wechat_new_bg));
                contentColor.putInt("nightColor", context.getColor(R.color.subway_wechat_new_bg_night));
                contentColor.putInt("lightWallpaperColor", context.getColor(R.color.grid_wechat_light_wallpaper_color));
                contentColor.putInt("darkWallpaperColor", context.getColor(R.color.grid_common_dark_wallpaper_color));
                break;
            case ALIPAY_PKG:
                contentColor.putInt("normalColor", context.getColor(R.color.subway_alipay_new_bg));
                contentColor.putInt("nightColor", context.getColor(R.color.subway_alipay_new_bg_night));
                contentColor.putInt("lightWallpaperColor", context.getColor(R.color.grid_alipay_light_wallpaper_color));
                contentColor.putInt("darkWallpaperColor", context.getColor(R.color.grid_common_dark_wallpaper_color));
                break;
            case UNIONPAY_PKG:
                contentColor.putInt("normalColor", context.getColor(R.color.subway_yun_new_bg));
                contentColor.putInt("nightColor", context.getColor(R.color.subway_yun_new_bg_night));
                contentColor.putInt("lightWallpaperColor",context.getColor(R.color.grid_unionpay_light_wallpaper_color));
                contentColor.putInt("darkWallpaperColor", context.getColor(R.color.grid_common_dark_wallpaper_color));
                break;
            default:
                contentColor.putInt("normalColor", context.getColor(R.color.subway_wechat_new_bg));
                contentColor.putInt("nightColor", context.getColor(R.color.subway_wechat_new_bg_night));
                contentColor.putInt("lightWallpaperColor", context.getColor(R.color.grid_wechat_light_wallpaper_color));
                contentColor.putInt("darkWallpaperColor", context.getColor(R.color.grid_common_dark_wallpaper_color));
                break;
        }

        return contentColor;
    }

    /**
     * Same pattern as getColorBundle, but with background keys; darkWallpaperBG is the same common
     * resource for every package.
     */
    private Bundle getBackgroundBundle(Context context, String pkg) {
        Bundle background = new Bundle();
        if (null == pkg) {
            background.putInt("normalBackground", context.getColor(R.color.subway_wechat_background));
            background.putInt("nightBackground", context.getColor(R.color.subway_wechat_background_night));
            background.putInt("lightWallpaperBG", context.getColor(R.color.grid_wechat_light_wallpaper_bg));
            background.putInt("darkWallpaperBG", context.getColor(R.color.grid_common_dark_wallpaper_bg));
            return background;
        }

        switch (pkg) {
            case WECHAT_PKG:
                background.putInt("normalBackground", context.getColor(R.color.subway_wechat_background));
                background.putInt("nightBackground", context.getColor(R.color.subway_wechat_background_night));
                background.putInt("lightWallpaperBG", context.getColor(R.color.grid_wechat_light_wallpaper_bg));
                background.putInt("darkWallpaperBG", context.getColor(R.color.grid_common_dark_wallpaper_bg));
                break;
            case ALIPAY_PKG:
                background.putInt("normalBackground", context.getColor(R.color.subway_alipay_background));
                background.putInt("nightBackground", context.getColor(R.color.subway_alipay_background_night));
                background.putInt("lightWallpaperBG", context.getColor(R.color.grid_alipay_light_wallpaper_bg));
                background.putInt("darkWallpaperBG", context.getColor(R.color.grid_common_dark_wallpaper_bg));
                break;
            case UNIONPAY_PKG:
                background.putInt("normalBackground", context.getColor(R.color.subway_yun_background));
                background.putInt("nightBackground", context.getColor(R.color.subway_yun_background_night));
                background.putInt("lightWallpaperBG", context.getColor(R.color.grid_unionpay_light_wallpaper_bg));
                background.putInt("darkWallpaperBG", context.getColor(R.color.grid_common_dark_wallpaper_bg));
                break;
            default:
                background.putInt("normalBackground", context.getColor(R.color.subway_wechat_background));
                background.putInt("nightBackground", context.getColor(R.color.subway_wechat_background_night));
                background.putInt("lightWallpaperBG", context.getColor(R.color.grid_wechat_light_wallpaper_bg));
                background.putInt("darkWallpaperBG", context.getColor(R.color.grid_common_dark_wallpaper_bg));
                break;
        }

        return background;
    }

    /**
     * Picks the icon name for the fixed card. isMin is tested before isDark, so a minimal icon
     * never has a night variant, and WECHAT_PKG ignores isDark entirely. For example, (ALIPAY_PKG,
     * false, true) gives "new_subway_alipay_night" and (ALIPAY_PKG, true, true) gives
     * "new_subway_alipay_min".
     */
    private String getNewIcon(String pkg, boolean isMin, boolean isDark) {
        if (null == pkg) {
            return isMin ? "new_subway_wechat_min" : "new_subway_wechat";
        }

        // The empty initial value is never returned, because every case, default included, assigns
        // iconName.
        String iconName = "";
        switch (pkg) {
            case WECHAT_PKG:
                iconName = isMin ? "new_subway_wechat_min" : "new_subway_wechat";
                break;
            case ALIPAY_PKG:
               if(isMin){
                    iconName = "new_subway_alipay_min";
               }else {
                   if(isDark){
                       iconName = "new_subway_alipay_night";
                   }else {
                       iconName = "new_subway_alipay";
                   }
               }
                break;
            case UNIONPAY_PKG:
               if(isMin){
                    iconName = "new_subway_yun_min";
               }else {
                   if(isDark){
                       iconName = "new_subway_yun_night";
                   }else {
                       iconName = "new_subway_yun";
                   }
               }
                break;
            default:
                iconName = isMin ? "new_subway_wechat_min" : "new_subway_wechat";
                break;
        }

        return iconName;
    }

    /**
     * Builds the click payload for one button. TextUtils.isEmpty catches both null and "", and
     * that branch passes pkg on unchanged, as null or "", paired with WECHAT_OPERATIONID.
     */
    private Bundle buildClickData(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return ClickDataBuilder.createSkillBundleWithParams("skillType", pkg, WECHAT_OPERATIONID, "", "");
        }
        // Unknown packages keep their own name in the bundle but get WECHAT_OPERATIONID.
        String operationId = "";
        switch (pkg) {
            case WECHAT_PKG:
                operationId = WECHAT_OPERATIONID;
                break;
            case UNIONPAY_PKG:
                operationId = UNIONPAY_OPERATIONID;
                break;
            case ALIPAY_PKG:
                operationId = ALIPAY_OPERATIONID;
                break;
            default:
                operationId = WECHAT_OPERATIONID;
                break;
        }
        return ClickDataBuilder.createSkillBundleWithParams("skillType", pkg, operationId, "", "");
    }

    /**
     * Icon base name for the grid button in wrapperSuggestionTemp. Template "100248" uses the base
     * name and every other template appends "_small". For example, ALIPAY_PKG with template
     * "100248" gives "subway_alipay", and with any other code gives "subway_alipay_small".
     */
    private String getIcon(String pkg, String templateCode) {
        if (null == pkg) {
            return isTemp22(templateCode) ? "subway_wechat" : "subway_wechat_small";
        }
        String iconName = null;
        switch (pkg) {
            case WECHAT_PKG:
                iconName = "subway_wechat";
                break;
            case ALIPAY_PKG:
                iconName = "subway_alipay";
                break;
            case UNIONPAY_PKG:
                iconName = "subway_yun";
                break;
            default:
                iconName = "subway_wechat";
                break;
        }

        // The suffix is applied after the switch, so the default and named branches all get the
        // same size rule as the null branch.
        return isTemp22(templateCode) ? iconName : iconName + "_small";
    }

    /**
     * Chooses the icon for a light or dark wallpaper. The UNIONPAY_PKG names use a different
     * pattern (the package part first, the wallpaper part last) from the other two packages, so a
     * new package must follow whichever names exist as drawables.
     */
    private String getDiffWallpaperIcon(String pkg, boolean light) {
        if (null == pkg) {
            return light ? "light_subway_wechat_icon" : "dark_subway_wechat_icon";
        }
        String iconName = "";
        switch (pkg) {
            case WECHAT_PKG:
                iconName = light ? "light_subway_wechat_icon" : "dark_subway_wechat_icon";
                break;
            case ALIPAY_PKG:
                iconName = light ? "light_subway_alipay_icon" : "dark_subway_alipay_icon";
                break;
            case UNIONPAY_PKG:
                iconName = light ? "subway_yun_light_wallpaper" : "subway_yun_dark_wallpaper";
                break;
            default:
                iconName = light ? "light_subway_wechat_icon" : "dark_subway_wechat_icon";
                break;
        }

        return iconName;
    }

    /**
     * Supplies the day color (isDark false) and the night color (isDark true), which form the
     * first two arguments of createGridButtonData.
     */
    private int getColor(Context context, String pkg, boolean isDark) {
        if (null == pkg) {
            return isDark ? context.getColor(R.color.subway_wechat_bg_night) : context.getColor(R.color.subway_wechat_bg);
        }

        switch (pkg) {
            case WECHAT_PKG:
                return isDark ? context.getColor(R.color.subway_wechat_bg_night) : context.getColor(R.color.subway_wechat_bg);
            case ALIPAY_PKG:
                return isDark ? context.getColor(R.color.subway_alipay_bg_night) : context.getColor(R.color.subway_alipay_bg);
            case UNIONPAY_PKG:
                return isDark ? context.getColor(R.color.subway_yun_bg_night) : context.getColor(R.color.subway_yun_bg);
            default:
                return isDark ? context.getColor(R.color.subway_wechat_bg_night) : context.getColor(R.color.subway_wechat_bg);
        }
    }

    /**
     * Supplies the pair of colors passed after the "V1_5" argument of createGridButtonData. In the
     * UNIONPAY_PKG dark case it reads subway_yun_bg_night, the same resource getColor returns,
     * rather than a "_new" resource.
     */
    private int getVibrancyColor(Context context, String pkg, boolean isDark) {
        if (null == pkg) {
            return isDark ? context.getColor(R.color.subway_wechat_bg_night_new) : context.getColor(R.color.subway_wechat_bg_new);
        }

        switch (pkg) {
            case WECHAT_PKG:
                return isDark ? context.getColor(R.color.subway_wechat_bg_night_new) : context.getColor(R.color.subway_wechat_bg_new);
            case ALIPAY_PKG:
                return isDark ? context.getColor(R.color.subway_alipay_bg_night_new) : context.getColor(R.color.subway_alipay_bg_new);
            case UNIONPAY_PKG:
                return isDark ? context.getColor(R.color.subway_yun_bg_night) : context.getColor(R.color.subway_yun_bg_new);
            default:
                return isDark ? context.getColor(R.color.subway_wechat_bg_night_new) : context.getColor(R.color.subway_wechat_bg_new);
        }
    }

    // Template 100248 is the only one that supports the new fixed UI.
    private boolean isTemp22(String templateCode) {
        // TextUtils.equals accepts null, so a null templateCode simply yields false and takes the
        // non-"100248" path everywhere.
        return TextUtils.equals(templateCode, "100248");
    }

    /**
     * Returns null after recording code 607 when the JSON or its uiParams is missing. result is
     * dereferenced without a check, so callers must pass a non-null LvExecuteResult.
     */
    public Bundle wrapperSuggestionTemp(Context context, String templateCode, String skillParams, LvExecuteResult result) {
        Logger.debug(TAG, "skillParmas:" + skillParams);

        // If parsing yields null, whether from bad or empty JSON, the next check catches it. A
        // uiParams object whose package fields are null still passes, and those buttons fall back
        // to the WECHAT_PKG values.
        SkillParams params = GsonTool.fromJson(skillParams, SkillParams.class);

        if (null == params || null == params.getUiParams()) {
            result.update(607, "skill params is invalid");
            return null;
        }

        // The same title string is rendered twice, black for the day appearance and white for the
        // night appearance, with the same locale-dependent length argument.
        String title = context.getString(R.string.jovi_suggestion_subway_code_title);

        CharSequence dayBg = setSpecialFont(title, context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence nightBg = setSpecialFont(title, context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
        Bundle tittlebarWidgetData = TextWidgetBundles.twoLineTextLayout();

        // The title-bar icon is fixed and does not depend on either recommended package.
        Bundle icon = ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "subway_qrcode", "subway_qrcode", "subway_qrcode_sim", null);
        Bundle tittlebarLayoutData = getTextWidgetLayoutData(dayBg, nightBg, 1, icon, null, null,
                "sans-serif-medium");

        ArrayList<Bundle> gridHeads = new ArrayList<>();
        ArrayList<Bundle> gridBodyes =  new ArrayList<>();

        // Both grid heads use the same button layout, 0 for template "100248" and 1 otherwise, so
        // the two buttons always share a style.
        Bundle leftClock = GridButtonBuilder.createGridButtonLayout(isTemp22(templateCode) ? 0 : 1);
        Bundle rightClock = GridButtonBuilder.createGridButtonLayout(isTemp22(templateCode) ? 0 : 1);

        // gridHeads and gridBodyes are filled in left-then-right order; the two lists line up by
        // position.
        gridHeads.add(leftClock);
        gridHeads.add(rightClock);

        // The left button is derived entirely from recFirstPackage. getIcon is called three times
        // with the same arguments, and the third name gets "_sim" appended. With ALIPAY_PKG and a
        // template other than "100248" that gives "subway_alipay_small", "subway_alipay_small" and
        // "subway_alipay_small_sim". Label text size is fixed at 10.
        Bundle gridButtonLeft = GridButtonBuilder.createGridButtonData(getColor(context, params.getUiParams().getRecFirstPackage(), false),
                getColor(context, params.getUiParams().getRecFirstPackage(), true),
                ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", getIcon(params.getUiParams().getRecFirstPackage(), templateCode),
                        getIcon(params.getUiParams().getRecFirstPackage(), templateCode),
                        getIcon(params.getUiParams().getRecFirstPackage(), templateCode) + "_sim", null),
                setSpecialFont(getIconTitle(context, params.getUiParams().getRecFirstPackage()), context.getColor(R.color.black_60_color), 10),
                setSpecialFont(getIconTitle(context, params.getUiParams().getRecFirstPackage()), context.getColor(R.color.white_80_color), 10),
                "sans-serif",
                buildClickData(params.getUiParams().getRecFirstPackage()),
                "V1_5",
                getVibrancyColor(context, params.getUiParams().getRecFirstPackage(), false),
                getVibrancyColor(context, params.getUiParams().getRecFirstPackage(), true));

        // Mirror of the left button built from recSecondPackage. If both packages are the same,
        // the two buttons come out identical apart from their position.
        Bundle gridButtonRight = GridButtonBuilder.createGridButtonData(getColor(context, params.getUiParams().getRecSecondPackage(), false),
                getColor(context, params.getUiParams().getRecSecondPackage(), true),
                ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", getIcon(params.getUiParams().getRecSecondPackage(), templateCode),
                        getIcon(params.getUiParams().getRecSecondPackage(), templateCode),
                        getIcon(params.getUiParams().getRecSecondPackage(), templateCode) + "_sim", null),
                setSpecialFont(getIconTitle(context, params.getUiParams().getRecSecondPackage()), context.getColor(R.color.black_60_color), 10),
                setSpecialFont(getIconTitle(context, params.getUiParams().getRecSecondPackage()), context.getColor(R.color.white_80_color), 10),
                "sans-serif",
                buildClickData(params.getUiParams().getRecSecondPackage()),
                "V1_5",
                getVibrancyColor(context, params.getUiParams().getRecSecondPackage(), false),
                getVibrancyColor(context, params.getUiParams().getRecSecondPackage(), true));
        gridBodyes.add(gridButtonLeft);
        gridBodyes.add(gridButtonRight);

        // The grid layout is built only from the heads; the button bodies travel separately inside
        // gridLayoutData.
        Bundle grid = GridLayoutBundles.gridLayout(1, gridHeads);
        ForegroundColorSpan gridTitleDayBgTag = new ForegroundColorSpan(Color.parseColor("#ff000000"));
        String titleStr = "";
        // An empty or null station name falls back to a generic content string; otherwise the name
        // is formatted into the near_subway string.
        if (TextUtils.isEmpty(params.getUiParams().getSubwayName())) {
            titleStr = context.getString(R.string.suggetion_metrocode_content2);
        } else {
            titleStr = context.getString(R.string.near_subway, params.getUiParams().getSubwayName());
        }
        // Text longer than 9 characters gets size 12 and shorter text gets 14. For example, a
        // 10-character title gets 12 and a 9-character title gets 14. The initial 12 is always
        // overwritten.
        int titleLength = titleStr.length();
        int length = 12;
        if (titleLength > 9) {
            length = 12;
        } else {
            length = 14;
        }
        // The true flag makes the size dip-based, not raw pixels. The same span object is set on
        // both the day and the night strings.
        AbsoluteSizeSpan titleLengthSpan = new AbsoluteSizeSpan(length, true);
        SpannableString gridTitleDayBg = new SpannableString(titleStr);
        // Both spans cover the whole title, from 0 to its length, so color and size apply
        // uniformly.
        gridTitleDayBg.setSpan(gridTitleDayBgTag, 0, titleStr.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        gridTitleDayBg.setSpan(titleLengthSpan, 0, titleStr.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

        // The night copy differs from the day copy only in its white foreground color.
        ForegroundColorSpan gridTitleNightBgTag = new ForegroundColorSpan(Color.parseColor("#ffFFFFFF"));
        SpannableString gridTitleNightBg = new SpannableString(titleStr);
        gridTitleNightBg.setSpan(gridTitleNightBgTag, 0, titleStr.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        gridTitleNightBg.setSpan(titleLengthSpan, 0, titleStr.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        Bundle gridLayoutData = GridLayoutBundles.gridData(gridTitleDayBg, gridTitleNightBg, "sans-serif-semibold", gridBodyes);

        // The layout and data bundles are built with matching slot positions: title bar first,
        // grid third, and the other slots null.
        Bundle layout = getTotalTempLayout(tittlebarWidgetData, null, grid, null, null);
        Bundle data = getTotalTempData(tittlebarLayoutData, null, gridLayoutData, null, null);
        // The first argument is 2 for template "100248" and 3 for any other code; the remaining
        // arguments are the same for every template.
        return ObrivikCardBundle.buildCardWithLayout(isTemp22(templateCode) ? 2 : 3, 1, layout, data, null, null);
    }

    /**
     * The template check runs before the params check. An unsupported template returns
     * Bundle.EMPTY with code 621 even when params are invalid, while invalid params on "100248"
     * return null with code 607.
     */
    public Bundle wrapperFixedTemplate(Context context, String templateCode, String skillParmas, LvExecuteResult result) {
        Logger.debug(TAG, "skillParmas:" + skillParmas);

        // Parsing happens before the template check, so it runs even when the template is then
        // rejected.
        SkillParams params = GsonTool.fromJson(skillParmas, SkillParams.class);

        if (!isTemp22(templateCode)) {
            Logger.debug(TAG, "wrapperFixedTemplate is not support new UI.");
            result.update(621, "service taken down");
            return Bundle.EMPTY;
        }
        if (null == params || null == params.getUiParams()) {
            result.update(607, "skill params is invalid");
            return null;
        }
        // Uses the near_subway_new string, not near_subway as wrapperSuggestionTemp does, and has
        // no text-size span logic.
        String title = context.getString(R.string.suggetion_metrocode_content2);
        if (!TextUtils.isEmpty(params.getUiParams().getSubwayName())) {
            title = context.getString(R.string.near_subway_new, params.getUiParams().getSubwayName());
        }
        // Click data is built here and passed to getFixedClickBundle separately from the visual
        // data.
        Bundle leftClickData = buildClickData(params.getUiParams().getRecFirstPackage());
        Bundle rightClickData = buildClickData(params.getUiParams().getRecSecondPackage());
        // The card type is fixed at 112 regardless of packages; the first package fills the left
        // slots and the second fills the right slots.
        return ObrivikCardBundle.buildCardWithData(112, 1, getFixedDataBundle(context, title, params.getUiParams().getRecFirstPackage(), params.getUiParams().getRecSecondPackage()),
                getFixedClickBundle(leftClickData, rightClickData));
    }

    /**
     * Places the two click bundles under left and right grid keys; the keys match the naming used
     * by getFixedDataBundle for the same sides.
     */
    private Bundle getFixedClickBundle(Bundle left, Bundle right) {
        Bundle clickData = new Bundle();
        clickData.putBundle("lv.service.card.grid.left.click", left);
        clickData.putBundle("lv.service.card.grid.right.click", right);
        return clickData;
    }

    /**
     * Collects every visual value for the fixed card under string keys. Each side gets its label,
     * content colors, background colors and icon set, derived only from that side's package.
     */
    private Bundle getFixedDataBundle(Context context, String title, String leftPkg, String rightPkg) {
        Bundle fixedDataBundle = new Bundle();
        String leftIconTitle = getIconTitle(context, leftPkg);
        String rightIconTitle = getIconTitle(context, rightPkg);
        // Icon names are passed in a fixed order: normal, night, minimal, light wallpaper, dark
        // wallpaper. Despite its name, leftLeftIconImageBundle belongs to the left side.
        Bundle leftLeftIconImageBundle = ImageDataBuilder.createWallpaperDrawableData("com.vivo.assistant", getNewIcon(leftPkg, false, false),
                ( getNewIcon(leftPkg, false, true)),getNewIcon(leftPkg, true, false),
                getDiffWallpaperIcon(leftPkg, true), getDiffWallpaperIcon(leftPkg, false), null);
        // Built from rightPkg and stored under the right icon key, even though its variable name
        // begins with "left".
        Bundle leftRightIconImageBundle = ImageDataBuilder.createWallpaperDrawableData("com.vivo.assistant", getNewIcon(rightPkg, false, false),
                ( getNewIcon(rightPkg, false, true)),getNewIcon(rightPkg, true, false),
                getDiffWallpaperIcon(rightPkg, true), getDiffWallpaperIcon(rightPkg, false),  null);
        // The card header icon is constant and independent of either package.
        Bundle iconImageBundle = ImageDataBuilder.createWallpaperDrawableDataWithRadius("com.vivo.assistant", "scan_code_ride_ic","scan_code_ride_ic","scan_code_ride_min",
                "scan_code_ride_ic", "scan_code_ride_ic_dark_wallpaper",  null, true);
        Bundle leftContentColorBundle = getColorBundle(context,leftPkg);
        Bundle rightContentColorBundle= getColorBundle(context,rightPkg);
        Bundle leftBackgroundBundle = getBackgroundBundle(context,leftPkg);
        Bundle rightBackgroundBundle = getBackgroundBundle(context,rightPkg);
        // The card title always comes from the scan_code_ride resource; the station-aware text
        // goes under the grid title key instead.
        fixedDataBundle.putCharSequence("lv.service.card.title", context.getString(R.string.scan_code_ride));
        fixedDataBundle.putCharSequence("lv.service.card.grid.title.info", title);
        fixedDataBundle.putCharSequence("lv.service.card.grid.left.content", leftIconTitle);
        fixedDataBundle.putCharSequence("lv.service.card.grid.right.content", rightIconTitle);
        fixedDataBundle.putBundle("lv.service.card.grid.left.content.color", leftContentColorBundle);
        fixedDataBundle.putBundle("lv.service.card.grid.right.content.color", rightContentColorBundle);
        fixedDataBundle.putBundle("lv.service.card.grid.left.background",leftBackgroundBundle);
        fixedDataBundle.putBundle("lv.service.card.grid.right.background", rightBackgroundBundle);
        fixedDataBundle.putBundle("lv.service.card.grid.left.icon", leftLeftIconImageBundle);
        fixedDataBundle.putBundle("lv.service.card.grid.right.icon", leftRightIconImageBundle);
        fixedDataBundle.putBundle("lv.service.card.icon", iconImageBundle);
        return fixedDataBundle;
    }

    /**
     * Target of the skill parameter JSON, whose fields are filled through GsonTool.fromJson or the
     * setters. It is a non-static inner class with a private constructor, so this file never
     * creates it with new.
     */
    public class SkillParams {
        String uniqueId;
        UiParams uiParams;

        private SkillParams() {
        }

        public UiParams getUiParams() {
            return uiParams;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUiParams(UiParams uiParams) {
            this.uiParams = uiParams;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        /**
         * Carries the two packages that choose the left and right buttons and the optional station
         * name used in the grid title. Any of the three may be null; the lookup methods and the
         * TextUtils.isEmpty title checks handle that.
         */
        public class UiParams {
            private String recFirstPackage;
            private String recSecondPackage;
            private String subwayName;

            private UiParams() {
            }

            public String getRecFirstPackage() {
                return this.recFirstPackage;
            }

            public String getRecSecondPackage() {
                return this.recSecondPackage;
            }

            public String getSubwayName() {
                return this.subwayName;
            }

            public void setRecFirstPackage(String recFirstPackage) {
                this.recFirstPackage = recFirstPackage;
            }

            public void setRecSecondPackage(String recSecondPackage) {
                this.recSecondPackage = recSecondPackage;
            }

            public void setSubwayName(String subwayName) {
                this.subwayName = subwayName;
            }
        }
    }
}
