/*
 * Builds a video-suggestion card Bundle in two sizes from one ad item, using the AbstractTemplate
 * helpers and ObrivikCardBundle.buildCardWithLayout. Each public wrapper does the same steps in
 * the same order. It derives a tip text from the scene tag and an "@"-prefixed nickname from the
 * item. It builds an optional title row and two text lines, marks them with the disable-color-mode
 * flag, and attaches the cached cover image. It then nests all of this into the card with a
 * deeplink click. Whether VersionSupportUtils reports "lv" as supported decides the layout: when
 * it does, there is no title row and the first line carries the tip text and app icon instead. The
 * class keeps no state between calls.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import org.brivirel.card.sdk.utils.LogUtils;
import app.resource.ResourceUtils;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import cache.CacheFileUtils;

public class VideoRecvTemplate extends AbstractTemplate{

    private static final String TAG = "VideoRecvTemplate";

    private CharSequence getFirstCharSequence(Context context, boolean title, String nickName, String primeTitle, int size, boolean isShowPrime, String tipText) {
        CharSequence result1, result2;
        if (VersionSupportUtils.isSupported(context, "lv")) {
            StringBuilder sb = new StringBuilder();
            sb.append(nickName);
            sb.append("#");
            sb.append(tipText);
            result1 = setSpecialFont(sb, ContextCompat.getColor(context, R.color.white_80_color), 10);
            result2 = setSpecialFont(sb, ContextCompat.getColor(context, R.color.white_80_color), 10);
        } else {
            result1 = setSpecialFont(nickName, ContextCompat.getColor(context, R.color.white_80_color),  title? 10 : size);
            result2 = setSpecialFont(nickName, ContextCompat.getColor(context, R.color.white_80_color), title ? 10 : size);
        }
        return isShowPrime ? result2 : result1;
    }

    /**
     * The icon goes on the first line only under "lv", because in that case getTitleDataBundle
     * returns null and no title row exists to hold it.
     */
    private Bundle getFirstImageData(Context context, String pName) {
        if (VersionSupportUtils.isSupported(context, "lv")) {
            return ImageDataBuilder.createAppIconImageData(pName, null);
        }
        return null;
    }

    /**
     * The font is regular when a title exists, because the title line below then gets semibold.
     * When the nickname is the only text, it is semibold instead.
     */
    private Bundle getFirstDataBundle(Context context, CharSequence data1, CharSequence data2, boolean title, String pName) {
        return getTextWidgetLayoutData(data1, data2, 1, getFirstImageData(context, pName), null, null, title ? "sans-serif" : "sans-serif-semibold");
    }

    /**
     * Returns null when there is no title, so the second text widget gets no text. Otherwise it is
     * the title in white at the given size.
     */
    private CharSequence getSecondCharSequence(Context context, boolean title, int size, boolean isShowPrime, String primeTitle) {
        if (!title) return null;
        CharSequence result1, result2;
        result1 = setSpecialFont(primeTitle, ContextCompat.getColor(context, R.color.white), size);
        result2 = setSpecialFont(primeTitle, ContextCompat.getColor(context, R.color.white), size);
        return isShowPrime ? result2 : result1;
    }

    private Bundle getSecondDataBundle(CharSequence data1, CharSequence data2, boolean title) {
        return getTextWidgetLayoutData(data1, data2, 0, null, null, null, title ? "sans-serif-semibold" : "sans-serif");
    }

    /**
     * The title row, with the tip text and the app icon, exists only when "lv" is unsupported. The
     * null returned under "lv" is why callers check titleData before flagging it.
     */
    private Bundle getTitleDataBundle(Context context, String tipText, String pName) {
        if (VersionSupportUtils.isSupported(context, "lv")) {
            return null;
        }
        return getTextWidgetLayoutData(setSpecialFont(tipText, ContextCompat.getColor(context, R.color.white), TextWidgetBundles.textLengthForLocale()),
                setSpecialFont(tipText, ContextCompat.getColor(context, R.color.white), TextWidgetBundles.textLengthForLocale()), 1, ImageDataBuilder.createAppIconImageData(pName, null), null, null, "sans-serif-medium");
    }

    /**
     * Only a cover already present in the local cache is used. An empty URL, a cache miss or a
     * missing file gives null, so the card is built without an image and the mask and corner
     * settings are skipped. The same absolute path fills all three image slots.
     */
    private Bundle getImageDataBundle(String coverUrl) {
        if (!TextUtils.isEmpty(coverUrl)) {
            File result = CacheFileUtils.getCacheFile(coverUrl);
            if (result != null && result.exists()) {
                String dataPath = result.getAbsolutePath();
                return ImageDataBuilder.createUrlImageDataFull(dataPath, dataPath, dataPath, null, true);
            }
        }
        return null;
    }

    /**
     * The 2x2 variant uses size 14 for both lines, cornerType 3, 2 and 1 as the card arguments,
     * and 50 in the main image layout. A sceneTag of exactly "follow" picks the follow tag string;
     * any other value, including null, picks the recommend string.
     */
    public Bundle wrapper2X2Temp(@NotNull Context context, @NotNull  VideoRecvSkillParams.AdItem info) {
        LogUtils.debug(TAG, "wrapper2X2Temp WindowInfo info:" + info.toString());
        String tipText = ResourceUtils.getString(TextUtils.equals(info.getSceneTag(), "follow") ?
                R.string.video_your_follow_tag : R.string.video_your_recommend_tag);
        String nickName = "@" + info.getNickName();
        String primeTitle = info.getTitle();
        // This flag drives the fonts, the first-line size and whether a second line exists at all.
        boolean title = !TextUtils.isEmpty(primeTitle);
        Bundle titleData = getTitleDataBundle(context, tipText, info.getPName());
        Bundle wholeLayout = null;
        // The two-line layout is supplied only when "lv" is unsupported. Otherwise it stays null
        // and getTotalTempLayout receives null.
        if (!VersionSupportUtils.isSupported(context, "lv")) {
            wholeLayout = TextWidgetBundles.twoLineTextLayout();
        }
        CharSequence data1 = getFirstCharSequence(context, title, nickName, primeTitle, 14,
                false, tipText);
        CharSequence data2 = getFirstCharSequence(context, title, nickName, primeTitle, 14,
                false, tipText);
        Bundle firstData = getFirstDataBundle(context, data1, data2, title, info.getPName());

        CharSequence data3 = getSecondCharSequence(context, title, 14, false, primeTitle);
        // data3 and data4 differ only in isShowPrime, which picks which of the two spans
        // getSecondCharSequence returns.
        CharSequence data4 = getSecondCharSequence(context, title, 14, true, primeTitle);
        Bundle secondData = getSecondDataBundle(data3, data4, title);

        // 去除vos 黑白主题对image 和 widget 的背景替换
        if (titleData != null) {
            titleData.putBoolean("lv.service.card.textWidget.data.disableColorMode", true);
        }
        firstData.putBoolean("lv.service.card.textWidget.data.disableColorMode", true);
        secondData.putBoolean("lv.service.card.textWidget.data.disableColorMode", true);

        // image
        Bundle mapData = getImageDataBundle(info.getCover());
        // mapData is null when the cover was not cached, so it is flagged only when present. The
        // same Bundle is passed both inside mainImageData and as the last card argument.
        if (mapData != null) {
            mapData.putBoolean("lv.service.card.imageData.maskLayer", true);
            mapData.putInt("lv.service.card.imageData.cornerType", 3);
        }
        Bundle mainImageData = getMainImageData(firstData, secondData, null, null, null, null, mapData);
        Bundle totalTempData = getTotalTempData(titleData, null, mainImageData, null, null);
        // The main image layout gets 11 under "lv" and 8 otherwise. The 4x2 variant passes the
        // same value but 0 where this passes 50.
        Bundle mainData = ObrivikCardBundle.buildCardWithLayout(2, 1,
                getTotalTempLayout(wholeLayout, null, getMainImageLayout(VersionSupportUtils.isSupported(context, "lv") ? 11 : 8, 1, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout(), null, null, null, null, 0, 50, 0), null, null),
                totalTempData,
                ClickDataBuilder.createDeeplink(info.getDeeplink(), info.getPName(), true, false),
                mapData);
        return mainData;
    }

    /**
     * The 4x2 variant differs from the 2x2 one in a few values. It uses size 20 for the first
     * line, and the first line's second span is built with isShowPrime true. The second line is
     * size 17 under "lv" and 20 otherwise. It also uses cornerType 2, 1 and 1 as the card
     * arguments, and 0 as the last-but-one layout value.
     */
    public Bundle wrapper4X2Temp(@NotNull Context context, @NotNull VideoRecvSkillParams.AdItem info) {
        LogUtils.debug(TAG, "wrapper4X2Temp WindowInfo info:" + info);
        String tipText = ResourceUtils.getString(TextUtils.equals(info.getSceneTag(), "follow") ?
                R.string.video_your_follow_tag : R.string.video_your_recommend_tag);
        String nickName = "@" + info.getNickName();
        String primeTitle = info.getTitle();
        boolean title = !TextUtils.isEmpty(primeTitle);
        Bundle titleData = getTitleDataBundle(context, tipText, info.getPName());
        Bundle wholeLayout = null;
        if (!VersionSupportUtils.isSupported(context, "lv")) {
            wholeLayout = TextWidgetBundles.twoLineTextLayout();
        }
        CharSequence data1 = getFirstCharSequence(context, title, nickName, primeTitle, 20,
                false, tipText);
        CharSequence data2 = getFirstCharSequence(context, title, nickName, primeTitle, 20,
                true, tipText);
        Bundle firstData = getFirstDataBundle(context, data1, data2, title, info.getPName());

        // Under "lv" the title is smaller than the nickname size of 20; otherwise both are 20.
        int secondDataTextSize = VersionSupportUtils.isSupported(context, "lv") ? 17 : 20;
        CharSequence data3 = getSecondCharSequence(context, title, secondDataTextSize, false, primeTitle);
        CharSequence data4 = getSecondCharSequence(context, title, secondDataTextSize, true, primeTitle);
        Bundle secondData = getSecondDataBundle(data3, data4, title);

        // 去除vos 黑白主题对image 和 widget 的背景替换
        if (titleData != null) {
            titleData.putBoolean("lv.service.card.textWidget.data.disableColorMode", true);
        }
        firstData.putBoolean("lv.service.card.textWidget.data.disableColorMode", true);
        secondData.putBoolean("lv.service.card.textWidget.data.disableColorMode", true);

        // image
        Bundle mapData = getImageDataBundle(info.getCover());
        if (mapData != null) {
            mapData.putBoolean("lv.service.card.imageData.maskLayer", true);
            mapData.putInt("lv.service.card.imageData.cornerType", 2);
        }
        Bundle mainImageData = getMainImageData(firstData, secondData, null, null, null, null, mapData);
        Bundle totalTempData = getTotalTempData(titleData, null, mainImageData, null, null);
        Bundle mainData = ObrivikCardBundle.buildCardWithLayout(1, 1,
                getTotalTempLayout(wholeLayout, null, getMainImageLayout(VersionSupportUtils.isSupported(context, "lv") ? 11 : 8, 1, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout(), null, null, null, null, 0, 0, 0), null, null),
                totalTempData,
                ClickDataBuilder.createDeeplink(info.getDeeplink(), info.getPName(), true, false),
                mapData);
        return mainData;
    }

}
