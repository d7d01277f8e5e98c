/*
 * Builds the card Bundle for one memory suggestion from a text, a memory id and one picture. The
 * picture's tag picks between two looks. In scenery mode the picture fills the card background
 * behind light text. Otherwise the picture sits in the main image area next to dark text. All
 * three text rows come as colour pairs, and the whole card opens a favorites deep link that
 * carries the memory id.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.util3.Logger;

import org.jetbrains.annotations.NotNull;

import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.TextWidgetBundles;

public class CopilotMemoryTemplate extends AbstractTemplate {
    private static final String COPILOT_MEMORY_DP_FROM = "&from=com.vivo.assistant";
    private static final String COPILOT_MEMORY_DP_START = "favorite://home?pageCollect=0&";
    /**
     * Same value as the literal 8 passed to getMainImageLayout below; the tag check likewise
     * compares against a literal 2 rather than SCENERY_TYPE.
     */
    public static final int IMAGE_LAYOUT_TYPE = 8;
    public static final int SCENERY_TYPE = 2;
    public static final String TAG = "CopilotMemoryTemplate";

    /**
     * All parameters except memoryId are marked non-null. A null memoryId is appended as the text
     * "null" in the deep link.
     */
    public Bundle wrapperSuggestionTemp(@NotNull Context context, @NotNull String content, String memoryId, @NotNull CopilotMemorySkillParams.PictureTagBean pictureTagBean, @NotNull CombWdBean combWdBean) {
        String subText;
        StringBuilder sb = new StringBuilder();
        sb.append("PictureTagBean info:");
        sb.append(pictureTagBean.toString());
        sb.append(",memoryId:");
        sb.append(memoryId);
        sb.append(",content is:");
        sb.append(content);
        Logger.debug(TAG, sb.toString());
        String title = context.getString(R.string.copilot_memory_name);
        String desc = context.getString(R.string.your_memory_desc);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(COPILOT_MEMORY_DP_START);
        sb2.append("aieMemoryId=");
        sb2.append(memoryId);
        sb2.append(COPILOT_MEMORY_DP_FROM);
        String deeplink = sb2.toString();
        // Scenery pictures are shown as a full background image with light text
        boolean isScenery = pictureTagBean.getTag() == 2;
        // Each text is built twice and passed as a pair to getTextWidgetLayoutData. In scenery
        // mode both members use white-family colours; otherwise the first is black and the second
        // white.
        CharSequence specialFont = AbstractTemplate.setSpecialFont(title, ContextCompat.getColor(context, isScenery ? R.color.white : R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence specialFont2 = AbstractTemplate.setSpecialFont(title, ContextCompat.getColor(context, R.color.white), TextWidgetBundles.textLengthForLocale());
        // Main row: scenery shows the fixed description small (size 10), other pictures show the
        // content large (size 20).
        CharSequence specialFont3 = AbstractTemplate.setSpecialFont(isScenery ? desc : content, isScenery ? ContextCompat.getColor(context, R.color.white_80_color) : ContextCompat.getColor(context, R.color.black), isScenery ? 10 : 20);
        CharSequence specialFont4 = AbstractTemplate.setSpecialFont(isScenery ? desc : content, isScenery ? ContextCompat.getColor(context, R.color.white_80_color) : ContextCompat.getColor(context, R.color.white), isScenery ? 10 : 20);
        // The sub row shows the content for scenery and the description otherwise.
        if (isScenery) {
            subText = content;
        } else {
            subText = desc;
        }
        // desc is overwritten only after the main-row texts above have read it; moving this
        // earlier would make the scenery main row show the content too.
        if (isScenery) {
            desc = content;
        }
        // Ends up 20 for scenery and 10 otherwise, the same sizes passed inline for the first
        // sub-row text.
        int subTextSize = 10;
        CharSequence specialFont5 = AbstractTemplate.setSpecialFont(subText, isScenery ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.black_40_color), isScenery ? 20 : 10);
        if (isScenery) {
            subTextSize = 20;
        }
        CharSequence specialFont6 = AbstractTemplate.setSpecialFont(desc, isScenery ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.white_a6), subTextSize);
        // Header row carries the title and the icon of the app named by combWdBean.
        Bundle textWidgetLayoutData = AbstractTemplate.getTextWidgetLayoutData(specialFont, specialFont2, 1, ImageDataBuilder.createAppIconImageData(combWdBean.getPackageName(), null), null, null, "sans-serif-medium");
        Bundle textWidgetLayoutData2 = AbstractTemplate.getTextWidgetLayoutData(specialFont3, specialFont4, 0, null, null, null, isScenery ? "sans-serif" : "sans-serif-semibold");
        Bundle textWidgetLayoutData3 = AbstractTemplate.getTextWidgetLayoutData(specialFont5, specialFont6, 0, null, null, null, isScenery ? "sans-serif-semibold" : "sans-serif");
        // The inline picture is used only outside scenery mode; in scenery mode the same path
        // becomes the background further down instead.
        Bundle imageData = isScenery ? null : ImageDataBuilder.createUrlImageDataFull(pictureTagBean.getPicturePath(), pictureTagBean.getPicturePath(), pictureTagBean.getPicturePath(), null, false);
        if (imageData != null) {
            imageData.putInt("lv.service.card.imageData.cornerType", 2);
        }
        if (isScenery) {
            // Only scenery cards set disableColorMode, and they set it on all three text widgets.
            textWidgetLayoutData.putBoolean("lv.service.card.textWidget.data.disableColorMode", true);
            textWidgetLayoutData2.putBoolean("lv.service.card.textWidget.data.disableColorMode", true);
            textWidgetLayoutData3.putBoolean("lv.service.card.textWidget.data.disableColorMode", true);
        }
        Bundle totalTempData = AbstractTemplate.getTotalTempData(textWidgetLayoutData, null, getMainImageData(textWidgetLayoutData2, textWidgetLayoutData3, null, null, null, null, imageData), null, null);
        // Layout mirrors the data: a two-line header plus a main image area of type 8, given 1 for
        // scenery and 2 otherwise.
        Bundle totalTempLayout = AbstractTemplate.getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(), null, getMainImageLayout(8, isScenery ? 1 : 2, TextWidgetBundles.textLayoutByWidth(2), TextWidgetBundles.defaultTextLayout(), null, null, null, null, 0.0f, 0.0f, 0.0f), null, null);
        // The background is built only for scenery, with a mask layer and the same corner type as
        // the inline image.
        Bundle background = isScenery ? ImageDataBuilder.createUrlImageDataFull(pictureTagBean.getPicturePath(), pictureTagBean.getPicturePath(), pictureTagBean.getPicturePath(), null, true) : null;
        if (background != null) {
            background.putBoolean("lv.service.card.imageData.maskLayer", true);
            background.putInt("lv.service.card.imageData.cornerType", 2);
        }
        return ObrivikCardBundle.buildCardWithLayout(1, 1, totalTempLayout, totalTempData, ClickDataBuilder.createDeeplink(deeplink, combWdBean.getPackageName(), true, true), background);
    }
}
