/*
 * Helpers that build the nested android.os.Bundle trees a card is described by, plus a few
 * styled-text and package helpers. Layout bundles and data bundles come in pairs: the layout side
 * holds types, directions, widths and line limits under "...layout..." keys, and the data side
 * holds text, images, labels and click extras under "...data..." keys. Small builders (text
 * widget, label, single text, text list, circle bar, main image, help area) produce the leaf
 * bundles, which the total-layout and total-data builders then nest under the title, state, info,
 * help and function area keys. updateDataBundle can later swap a new data tree into an assembled
 * card. The only instance state is the application context, which getIconResource uses.
 */
package com.vivo.assistant.datachannel.donate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.util.ArrayList;

import app.card4.ActionCardData;
import app.card4.CardImageData;
import app.card4.CardBadge;
import app.card4.CircleBarLayoutBuilder;
import app.card4.LayoutMetrics;
import app.card4.ProgressCardData;
import app.card4.TextListContent;
import app.card4.TextListLayout;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import card.bundle.CircleBarBundle;
import card.bundle.LabelBuilder;
import card.bundle.TextWidgetBundles;

/**
 * The static builders need no instance; the instance builders use no fields except
 * getIconResource, which reads mContext.
 */
public abstract class AbstractTemplate {
    private static final String TAG = "AbstractTemplate";
    /**
     * Resolved once per instance from the SDK service registry at construction time, so the
     * registry must already serve ISdkContext before any subclass is instantiated.
     */
    private Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();

    /**
     * Colors and sizes the whole text in one pass and returns a new builder, leaving the input
     * unchanged. A null text throws inside the try, is caught and logged, and yields null, so
     * callers must handle a null result.
     */
    public static CharSequence setSpecialFont(CharSequence text, int color, int textsize) {
        try {
            Spannable WordtoSpan = new SpannableStringBuilder(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // The true flag makes textsize a dip value rather than raw pixels, so 14 renders as
            // 14dp on any screen density.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textsize, true);
            // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE: text appended at the end picks up the
            // color, while text inserted at position 0 does not.
            WordtoSpan.setSpan(colorSpan, 0, text.length(), 34);
            WordtoSpan.setSpan(absoluteSizeSpan, 0, text.length(), 34);
            return WordtoSpan;
        } catch (Exception e) {
            JoviLog.debug(TAG, "setSpecialFont:" + e.getMessage());
            return null;
        }
    }

    /**
     * Same as the three-argument form, with a fixed line height applied over the full range as
     * well. Any exception raised while building that span also falls into the catch and returns
     * null instead of a partly styled text.
     */
    public static CharSequence setSpecialFont(CharSequence text, int color, int textsize, int lineHeight) {
        try {
            Spannable WordtoSpan = new SpannableStringBuilder(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textsize, true);
            PlaceholderUtils.placeholder();
            LineHeightSpan.Standard standard = SpanFactory.newStandardLineHeightSpan(lineHeight);
            WordtoSpan.setSpan(colorSpan, 0, text.length(), 34);
            WordtoSpan.setSpan(absoluteSizeSpan, 0, text.length(), 34);
            // Three spans share the same range, so color, size and line height always cover
            // exactly the same characters.
            WordtoSpan.setSpan(standard, 0, text.length(), 34);
            return WordtoSpan;
        } catch (Exception e) {
            JoviLog.debug(TAG, "setSpecialFont:" + e.getMessage());
            return null;
        }
    }

    /**
     * Wraps the given int as the badge count and lets LabelBuilder turn it into the label layout
     * bundle; nothing else about the badge is set.
     */
    public static Bundle getLabelLayout(int cornerTextColor) {
        CardBadge CardBadge = new CardBadge();
        CardBadge.setCount(cornerTextColor);
        return LabelBuilder.createLabelLayout(CardBadge);
    }

    /**
     * Builds a progress-style label data bundle. The title is left unset when null, but the
     * summary and fontSize are always written, even when null. progress and max are passed through
     * unchecked, so keeping progress within 0..max is the caller's job.
     */
    public static Bundle getLabelData(CharSequence title, Bundle clickData, String fontSize, CharSequence summary, int progress, int max) {
        ProgressCardData progressCardData = new ProgressCardData();
        if (title != null) {
            progressCardData.setTitle(title);
        }
        progressCardData.setSubtitle(summary);
        progressCardData.setSubtitleKey(fontSize);
        if (clickData != null) {
            progressCardData.setExtras(clickData);
        }
        progressCardData.setProgress(progress);
        progressCardData.setMax(max);
        return LabelBuilder.createLabelData(progressCardData);
    }

    /**
     * Identical to the six-argument overload except that a color is also stored on the progress
     * data.
     */
    public static Bundle getLabelData(CharSequence title, Bundle clickData, String fontSize, CharSequence summary, int progress, int max, int color) {
        ProgressCardData progressCardData = new ProgressCardData();
        if (title != null) {
            progressCardData.setTitle(title);
        }
        progressCardData.setSubtitle(summary);
        progressCardData.setSubtitleKey(fontSize);
        if (clickData != null) {
            progressCardData.setExtras(clickData);
        }
        progressCardData.setProgress(progress);
        progressCardData.setMax(max);
        progressCardData.setColor(color);
        return LabelBuilder.createLabelData(progressCardData);
    }

    /**
     * Text widget layout bundle. The width is stored only when changeWidth is true, so with
     * changeWidth false the width argument is ignored and the renderer falls back to whatever it
     * uses without that key. maxLines is always written.
     */
    public static Bundle getTextWidgetLayout(int textNum, int direction, int textDirection, boolean changeWidth, int width, Bundle markerData, int maxLines) {
        Bundle textWidgetLayout = new Bundle();
        textWidgetLayout.putInt("lv.service.card.textWidget.layout.type", textNum);
        textWidgetLayout.putInt("lv.service.card.textWidget.layout.direction", direction);
        textWidgetLayout.putInt("lv.service.card.textWidget.layout.text.direction", textDirection);
        if (changeWidth) {
            textWidgetLayout.putInt("lv.service.card.textWidget.layout.text.width", width);
        }
        if (markerData != null) {
            textWidgetLayout.putBundle("lv.service.card.textWidget.layout.label", markerData);
        }
        textWidgetLayout.putInt("lv.service.card.textWidget.layout.maxline", maxLines);
        return textWidgetLayout;
    }

    /**
     * Delegates to the seven-argument form, then adds the image top padding to that same bundle.
     * The key sits in the "data" namespace even though it is stored in a layout bundle.
     */
    public static Bundle getTextWidgetLayout(int textNum, int direction, int textDirection, boolean changeWidth, int width, Bundle markerData, int maxLines, int imageTopPadding) {
        Bundle textWidgetLayout = getTextWidgetLayout(textNum, direction, textDirection, changeWidth, width, markerData, maxLines);
        textWidgetLayout.putInt("lv.service.card.textWidget.data.imageTopPadding", imageTopPadding);
        return textWidgetLayout;
    }

    /**
     * Data counterpart of getTextWidgetLayout. Empty or null text, night text and target are
     * skipped rather than stored as empty values. A negative imageType means no image type, and
     * null bundles are left out.
     */
    public static Bundle getTextWidgetLayoutData(CharSequence textContent, CharSequence textContentNight, int imageType, Bundle imageData, Bundle markerData, Bundle clickData, String target) {
        Bundle textWidgetLayout = new Bundle();
        if (!TextUtils.isEmpty(textContent)) {
            textWidgetLayout.putCharSequence("lv.service.card.textWidget.data.content", textContent);
        }
        if (!TextUtils.isEmpty(textContentNight)) {
            textWidgetLayout.putCharSequence("lv.service.card.textWidget.data.content.night", textContentNight);
        }
        if (!TextUtils.isEmpty(target)) {
            textWidgetLayout.putString("lv.service.card.textWidget.data.content.familyName", target);
        }
        // Zero is a valid image type here; only values below 0 are dropped, so -1 works as the
        // "none" value.
        if (imageType >= 0) {
            textWidgetLayout.putInt("lv.service.card.textWidget.data.imageType", imageType);
        }
        if (imageData != null) {
            textWidgetLayout.putBundle("lv.service.card.imageData", imageData);
        }
        if (markerData != null) {
            textWidgetLayout.putBundle("lv.service.card.textWidget.data.label", markerData);
        }
        if (clickData != null) {
            textWidgetLayout.putBundle("lv.service.card.clickData", clickData);
        }
        return textWidgetLayout;
    }

    /**
     * Same as the seven-argument overload, but it always adds a nested vibrancy-effect bundle
     * holding ignoreTextLength, even when that value is 0.
     */
    public static Bundle getTextWidgetLayoutData(CharSequence textContent, CharSequence textContentNight, int imageType, Bundle imageData, Bundle markerData, Bundle clickData, String target, int ignoreTextLength) {
        Bundle textWidgetLayout = new Bundle();
        if (!TextUtils.isEmpty(textContent)) {
            textWidgetLayout.putCharSequence("lv.service.card.textWidget.data.content", textContent);
        }
        if (!TextUtils.isEmpty(textContentNight)) {
            textWidgetLayout.putCharSequence("lv.service.card.textWidget.data.content.night", textContentNight);
        }
        Bundle vibrancyEffectContent = new Bundle();
        vibrancyEffectContent.putInt("lv.service.card.textWidget.data.content.vibrancy.effect.ignore.size", ignoreTextLength);
        textWidgetLayout.putBundle("lv.service.card.textWidget.data.vibrancy.effect", vibrancyEffectContent);
        if (!TextUtils.isEmpty(target)) {
            textWidgetLayout.putString("lv.service.card.textWidget.data.content.familyName", target);
        }
        if (imageType >= 0) {
            textWidgetLayout.putInt("lv.service.card.textWidget.data.imageType", imageType);
        }
        if (imageData != null) {
            textWidgetLayout.putBundle("lv.service.card.imageData", imageData);
        }
        if (markerData != null) {
            textWidgetLayout.putBundle("lv.service.card.textWidget.data.label", markerData);
        }
        if (clickData != null) {
            textWidgetLayout.putBundle("lv.service.card.clickData", clickData);
        }
        return textWidgetLayout;
    }

    /**
     * Stores the state area type and the full text widget layout keys in one flat bundle, rather
     * than nesting a text widget layout inside. The width and label rules are the same as in
     * getTextWidgetLayout.
     */
    public static Bundle getStateAreaLayout(int type, int textNum, int direction, int textDirection, boolean changeWidth, int width, Bundle markerData, int maxLines) {
        Bundle stateAreaLayout = new Bundle();
        stateAreaLayout.putInt("lv.service.card.stateArea.layout.type", type);
        stateAreaLayout.putInt("lv.service.card.textWidget.layout.type", textNum);
        stateAreaLayout.putInt("lv.service.card.textWidget.layout.direction", direction);
        stateAreaLayout.putInt("lv.service.card.textWidget.layout.text.direction", textDirection);
        if (changeWidth) {
            stateAreaLayout.putInt("lv.service.card.textWidget.layout.text.width", width);
        }
        if (markerData != null) {
            stateAreaLayout.putBundle("lv.service.card.textWidget.layout.label", markerData);
        }
        stateAreaLayout.putInt("lv.service.card.textWidget.layout.maxline", maxLines);
        return stateAreaLayout;
    }


    /**
     * The type is always written. Each of the two content layouts is added only when non-null, so
     * a one-content help area just passes null for the second.
     */
    public static Bundle getHelpAreaLayoutTemp01(int type, Bundle firstContentLayout, Bundle secondContentLayout) {
        Bundle helpAreaLayoutTemp01 = new Bundle();
        helpAreaLayoutTemp01.putInt("lv.service.card.layout.helparea.type", type);
        if (firstContentLayout != null) {
            helpAreaLayoutTemp01.putBundle("lv.service.card.helparea.textimg.layout.firstContent", firstContentLayout);
        }
        if (secondContentLayout != null) {
            helpAreaLayoutTemp01.putBundle("lv.service.card.helparea.textimg.layout.secondContent", secondContentLayout);
        }
        return helpAreaLayoutTemp01;
    }

    /**
     * Returns null when the info area layout is missing, so a card cannot be built without that
     * area. The title area is still stored when it is null: putBundle keeps the key with a null
     * value. Apart from the null check on the info area, it writes the same keys as
     * getTotalTempLayout.
     */
    public static Bundle getNoTitleTotalTempLayout(Bundle titleAreaLayout, Bundle stateAreaLayout, Bundle infoAreaLayout, Bundle helpAreaLayout, Bundle funcAreaLayout) {
        if (infoAreaLayout == null) {
            return null;
        }
        Bundle totalTempLayout = new Bundle();
        totalTempLayout.putBundle("lv.service.card.layout.titleArea", titleAreaLayout);
        totalTempLayout.putBundle("lv.service.card.layout.infoArea", infoAreaLayout);
        if (stateAreaLayout != null) {
            totalTempLayout.putBundle("lv.service.card.layout.stateArea", stateAreaLayout);
        }
        if (helpAreaLayout != null) {
            totalTempLayout.putBundle("lv.service.card.layout.helpArea", helpAreaLayout);
        }
        if (funcAreaLayout != null) {
            totalTempLayout.putBundle("lv.service.card.layout.funcArea", funcAreaLayout);
        }
        return totalTempLayout;
    }

    /**
     * Top-level layout tree. Title and info are always written, even when null; state, help and
     * function areas are written only when present. Pair it with getTotalTempData, whose keys
     * mirror these under the "data" namespace.
     */
    public static Bundle getTotalTempLayout(Bundle titleAreaLayout, Bundle stateAreaLayout, Bundle infoAreaLayout, Bundle helpAreaLayout, Bundle funcAreaLayout) {
        Bundle totalTempLayout = new Bundle();
        totalTempLayout.putBundle("lv.service.card.layout.titleArea", titleAreaLayout);
        totalTempLayout.putBundle("lv.service.card.layout.infoArea", infoAreaLayout);
        if (stateAreaLayout != null) {
            totalTempLayout.putBundle("lv.service.card.layout.stateArea", stateAreaLayout);
        }
        if (helpAreaLayout != null) {
            totalTempLayout.putBundle("lv.service.card.layout.helpArea", helpAreaLayout);
        }
        if (funcAreaLayout != null) {
            totalTempLayout.putBundle("lv.service.card.layout.funcArea", funcAreaLayout);
        }
        return totalTempLayout;
    }

    /**
     * Data counterpart of getNoTitleTotalTempLayout: it logs and returns null when the info area
     * data is missing, and otherwise matches getTotalTempData.
     */
    public static Bundle getNoTitleTotalTempData(Bundle titleCData, Bundle stataCData, Bundle infoCData, Bundle helpCData, Bundle funcCData) {
        if (infoCData == null) {
            JoviLog.warn(TAG, "mainData is " + infoCData + " return!");
            return null;
        }
        Bundle data = new Bundle();
        data.putBundle("lv.service.card.data.titleArea", titleCData);
        data.putBundle("lv.service.card.data.infoArea", infoCData);
        if (stataCData != null) {
            data.putBundle("lv.service.card.data.stateArea", stataCData);
        }
        if (helpCData != null) {
            data.putBundle("lv.service.card.data.helpArea", helpCData);
        }
        if (funcCData != null) {
            data.putBundle("lv.service.card.data.funcArea", funcCData);
        }
        return data;
    }

    /**
     * Unlike the no-title variant, this performs no null check, so a null info area still yields a
     * bundle whose info key holds null.
     */
    public static Bundle getTotalTempData(Bundle titleCData, Bundle stataCData, Bundle infoCData, Bundle helpCData, Bundle funcCData) {
        Bundle data = new Bundle();
        data.putBundle("lv.service.card.data.titleArea", titleCData);
        data.putBundle("lv.service.card.data.infoArea", infoCData);
        if (stataCData != null) {
            data.putBundle("lv.service.card.data.stateArea", stataCData);
        }
        if (helpCData != null) {
            data.putBundle("lv.service.card.data.helpArea", helpCData);
        }
        if (funcCData != null) {
            data.putBundle("lv.service.card.data.funcArea", funcCData);
        }
        return data;
    }

    /**
     * Help area data. Both contents and the click data are optional; a help area with no content
     * still returns an empty bundle, not null.
     */
    public static Bundle getHelpAreaDataTemp01(Bundle firstContentData, Bundle secondContentData, Bundle clickData) {
        Bundle helpAreaDataTemp01 = new Bundle();
        if (firstContentData != null) {
            helpAreaDataTemp01.putBundle("lv.service.card.helparea.textimg.data.firstContent", firstContentData);
        }
        if (secondContentData != null) {
            helpAreaDataTemp01.putBundle("lv.service.card.helparea.textimg.data.secondContent", secondContentData);
        }
        if (clickData != null) {
            helpAreaDataTemp01.putBundle("lv.service.card.clickData", clickData);
        }
        return helpAreaDataTemp01;
    }

    /**
     * Main image info area layout. Every nested bundle is stored even when null, unlike the text
     * widget builders. The first content key is written twice with the same value, so the second
     * write has no extra effect.
     */
    public Bundle getMainImageLayout(int type, int layoutType, Bundle firstContentLayout, Bundle secondContentLayout, Bundle thirdContentLayout, Bundle fourthContentLayout, Bundle bottomContentLayout, Bundle bottomBtnLayout, float aspectRatio, float firstContentHeight, float topMargin) {
        Bundle mainImageLayout = new Bundle();
        mainImageLayout.putInt("lv.service.card.layout.infoarea.type", type);
        mainImageLayout.putInt("lv.service.card.infoarea.main.imagelayout.layout.type", layoutType);
        mainImageLayout.putFloat("lv.service.card.infoarea.main.imagelayout.layout.aspectRatio", aspectRatio);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.firstContent", firstContentLayout);
        mainImageLayout.putFloat("lv.service.card.infoarea.main.imagelayout.layout.firstContentHeight", firstContentHeight);
        mainImageLayout.putFloat("lv.service.card.infoarea.main.imagelayout.layout.firstContent.marginTop", topMargin);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.firstContent", firstContentLayout);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.secondContent", secondContentLayout);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.thirdContent", thirdContentLayout);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.fourthContent", fourthContentLayout);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.layout.bottomcontent", bottomContentLayout);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.layout.bottombtn", bottomBtnLayout);
        return mainImageLayout;
    }

    /**
     * Same keys as the eleven-argument overload, plus a gravity int for the image layout.
     */
    public Bundle getMainImageLayout(int type, int layoutType, Bundle firstContentLayout, Bundle secondContentLayout, Bundle thirdContentLayout, Bundle fourthContentLayout, Bundle bottomContentLayout, Bundle bottomBtnLayout, float aspectRatio, float firstContentHeight, float topMargin, int gravity) {
        Bundle mainImageLayout = new Bundle();
        mainImageLayout.putInt("lv.service.card.layout.infoarea.type", type);
        mainImageLayout.putInt("lv.service.card.infoarea.main.imagelayout.layout.type", layoutType);
        mainImageLayout.putFloat("lv.service.card.infoarea.main.imagelayout.layout.aspectRatio", aspectRatio);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.firstContent", firstContentLayout);
        mainImageLayout.putFloat("lv.service.card.infoarea.main.imagelayout.layout.firstContentHeight", firstContentHeight);
        mainImageLayout.putFloat("lv.service.card.infoarea.main.imagelayout.layout.firstContent.marginTop", topMargin);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.firstContent", firstContentLayout);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.secondContent", secondContentLayout);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.thirdContent", thirdContentLayout);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.fourthContent", fourthContentLayout);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.layout.bottomcontent", bottomContentLayout);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.layout.bottombtn", bottomBtnLayout);
        mainImageLayout.putInt("lv.service.card.infoarea.main.imagelayout.layout.gravity", gravity);
        return mainImageLayout;
    }

    /**
     * Variant without the bottom content and bottom button keys. Those keys are absent, not null,
     * so a renderer that uses containsKey sees a difference.
     */
    public Bundle getMainImageLayout(int type, int layoutType, Bundle firstContentLayout, Bundle secondContentLayout, Bundle thirdContentLayout, Bundle fourthContentLayout, float aspectRatio, float firstContentHeight, float topMargin) {
        Bundle mainImageLayout = new Bundle();
        mainImageLayout.putInt("lv.service.card.layout.infoarea.type", type);
        mainImageLayout.putInt("lv.service.card.infoarea.main.imagelayout.layout.type", layoutType);
        mainImageLayout.putFloat("lv.service.card.infoarea.main.imagelayout.layout.aspectRatio", aspectRatio);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.firstContent", firstContentLayout);
        mainImageLayout.putFloat("lv.service.card.infoarea.main.imagelayout.layout.firstContentHeight", firstContentHeight);
        mainImageLayout.putFloat("lv.service.card.infoarea.main.imagelayout.layout.firstContent.marginTop", topMargin);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.firstContent", firstContentLayout);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.secondContent", secondContentLayout);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.thirdContent", thirdContentLayout);
        mainImageLayout.putBundle("lv.service.card.infoarea.main.imagelayout.layout.fourthContent", fourthContentLayout);
        return mainImageLayout;
    }

    /**
     * Data side of the main image layout. Each of the seven bundles is stored unconditionally, and
     * the key names line up with those of getMainImageLayout.
     */
    public Bundle getMainImageData(Bundle firstContentData, Bundle secondContentData, Bundle thirdContentData, Bundle fourthContentData, Bundle bottomContentData, Bundle btnData, Bundle imageData) {
        Bundle mainImageData = new Bundle();
        mainImageData.putBundle("lv.service.card.infoarea.main.imagelayout.data.firstContent", firstContentData);
        mainImageData.putBundle("lv.service.card.infoarea.main.imagelayout.data.secondContent", secondContentData);
        mainImageData.putBundle("lv.service.card.infoarea.main.imagelayout.data.thirdContent", thirdContentData);
        mainImageData.putBundle("lv.service.card.infoarea.main.imagelayout.data.fourthContent", fourthContentData);
        mainImageData.putBundle("lv.service.card.infoarea.main.data.bottomcontent", bottomContentData);
        mainImageData.putBundle("lv.service.card.infoarea.main.data.bottombtn", btnData);
        mainImageData.putBundle("lv.service.card.infoarea.main.imagelayout.data.imageData", imageData);
        return mainImageData;
    }

    /**
     * Rejects an empty text and any direction other than 1 or 2 by returning null. The direction
     * is stored through setIconId, the color through setSubtitle and the target through
     * setSubtitleKey, and TextWidgetBundles turns the result into a bundle. For example, direction
     * 3 returns null before any card data is built.
     */
    public Bundle getSingleTextData(CharSequence text, CharSequence color, int direction, Bundle leftIcon, Bundle rightIcon, Bundle clickData, String target, int priority) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (direction != 1 && direction != 2) {
            return null;
        }
        ActionCardData cardData = new ActionCardData();
        cardData.setTitle(text);
        cardData.setSubtitle(color);
        cardData.setSubtitleKey(target);
        cardData.setIconId(direction);
        if (leftIcon != null) {
            cardData.setLeftExtras(leftIcon);
        }
        if (rightIcon != null) {
            cardData.setRightExtras(rightIcon);
        }
        if (clickData != null) {
            cardData.setExtras(clickData);
        }
        cardData.setPriority(priority);
        return TextWidgetBundles.textWidgetData(cardData);
    }

    /**
     * Identical to the eight-argument overload without the priority.
     */
    public Bundle getSingleTextData(CharSequence text, CharSequence color, int direction, Bundle leftIcon, Bundle rightIcon, Bundle clickData, String target) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (direction != 1 && direction != 2) {
            return null;
        }
        ActionCardData cardData = new ActionCardData();
        cardData.setTitle(text);
        cardData.setSubtitle(color);
        cardData.setSubtitleKey(target);
        cardData.setIconId(direction);
        if (leftIcon != null) {
            cardData.setLeftExtras(leftIcon);
        }
        if (rightIcon != null) {
            cardData.setRightExtras(rightIcon);
        }
        if (clickData != null) {
            cardData.setExtras(clickData);
        }
        return TextWidgetBundles.textWidgetData(cardData);
    }

    /**
     * Performs no validation: an empty text or null color passes straight through to the card
     * data, unlike the overloads above.
     */
    public Bundle getSingleTextData(CharSequence text, CharSequence color, String target) {
        ActionCardData cardData = new ActionCardData();
        cardData.setTitle(text);
        cardData.setSubtitle(color);
        cardData.setSubtitleKey(target);
        return TextWidgetBundles.textWidgetData(cardData);
    }

    /**
     * True only when a fixed package is installed and its version name contains either "2.0.0" or,
     * ignoring case, "preinstall". A missing package leaves the name empty, and a null version
     * name also fails the isEmpty test, so both return false.
     */
    public boolean isPreinstall(Context context) {
        if (context == null) {
            return false;
        }
        String versionName = "";
        try {
            // Flag 128 is PackageManager.GET_META_DATA. Only versionName is read from the result.
            versionName = context.getPackageManager().getPackageInfo("com.tongcheng.android", 128).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.error(TAG, "name not found: " + e.getMessage());
            versionName = "";
        }
        JoviLog.debug(TAG, "versionName is " + versionName);
        boolean originVersion = false;
        if (!TextUtils.isEmpty(versionName) && versionName.contains("2.0.0")) {
            originVersion = true;
        } else if (!TextUtils.isEmpty(versionName) && versionName.toLowerCase().contains("preinstall")) {
            originVersion = true;
        }
        return originVersion;
    }

    /**
     * Shorter data counterpart of the nine-argument getMainImageLayout: it writes no bottom
     * content or bottom button keys.
     */
    public Bundle getMainImageData(Bundle firstContentData, Bundle secondContentData, Bundle thirdContentData, Bundle fourthContentData, Bundle imageData) {
        Bundle mainImageData = new Bundle();
        mainImageData.putBundle("lv.service.card.infoarea.main.imagelayout.data.firstContent", firstContentData);
        mainImageData.putBundle("lv.service.card.infoarea.main.imagelayout.data.secondContent", secondContentData);
        mainImageData.putBundle("lv.service.card.infoarea.main.imagelayout.data.thirdContent", thirdContentData);
        mainImageData.putBundle("lv.service.card.infoarea.main.imagelayout.data.fourthContent", fourthContentData);
        mainImageData.putBundle("lv.service.card.infoarea.main.imagelayout.data.imageData", imageData);
        return mainImageData;
    }

    /**
     * Formats mainText with appointedText as its only argument, then colors the first occurrence
     * of appointedText with appointedColor and the rest with firstColor. Example: "Arrives in %s"
     * with "5 min" gives "Arrives in 5 min" with index 11, so spans cover 0..11, 11..16 and
     * 16..16. The appointed text must appear in the result: indexOf returns -1 otherwise, and
     * setSpan rejects a negative start. This method has no try/catch.
     */
    public CharSequence setAppointedSpecialFont(String mainText, String appointedText, int firstColor, int appointedColor, int textsize) {
        String text = String.format(mainText, new Object[]{appointedText});
        Spannable WordtoSpan = new SpannableStringBuilder(text);
        // indexOf finds the first match, so if the appointed text also appears earlier in the
        // format string, the wrong occurrence is highlighted.
        int index = text.indexOf(appointedText);
        JoviLog.debug(TAG, "mainText " + mainText + " appointedText " + appointedText + " index " + index);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(firstColor);
        ForegroundColorSpan colorSpanTwo = new ForegroundColorSpan(appointedColor);
        ForegroundColorSpan colorSpanThree = new ForegroundColorSpan(firstColor);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textsize, true);
        WordtoSpan.setSpan(colorSpan, 0, index, 34);
        WordtoSpan.setSpan(colorSpanTwo, index, appointedText.length() + index, 34);
        // When the appointed text ends the string, this span is zero length, which the
        // exclusive-inclusive flag allows.
        WordtoSpan.setSpan(colorSpanThree, index + appointedText.length(), text.length(), 34);
        WordtoSpan.setSpan(absoluteSizeSpan, 0, text.length(), 34);
        return WordtoSpan;
    }

    /**
     * Joins the two strings with " | ". Only the first string gets firstColor, and everything from
     * its end onward gets appointedColor. Example: "Cafe" and "Tea" give "Cafe | Tea", colored
     * 0..4 and 4..10, so the separator shares the category color. Null arguments become the text
     * "null" in the joined string.
     */
    public CharSequence setDianpingFont(String shopNmae, String category, int firstColor, int appointedColor, int textsize) {
        CharSequence text = shopNmae + " | " + category;
        Spannable WordtoSpan = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(firstColor);
        ForegroundColorSpan colorSpanTwo = new ForegroundColorSpan(appointedColor);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textsize, true);
        WordtoSpan.setSpan(colorSpan, 0, shopNmae.length(), 34);
        WordtoSpan.setSpan(colorSpanTwo, shopNmae.length(), text.length(), 34);
        WordtoSpan.setSpan(absoluteSizeSpan, 0, text.length(), 34);
        return WordtoSpan;
    }

    /**
     * Instance overload keyed by a String color rather than an int length. It always adds the
     * vibrancy bundle, which is left empty when vibrancyEffectColor is null. Apart from that it
     * matches the static getTextWidgetLayoutData.
     */
    public Bundle getTextWidgetLayoutData(CharSequence textContent, CharSequence textContentNight, int imageType, Bundle imageData, Bundle markerData, Bundle clickData, String target, String vibrancyEffectColor) {
        Bundle textWidgetLayout = new Bundle();
        if (!TextUtils.isEmpty(textContent)) {
            textWidgetLayout.putCharSequence("lv.service.card.textWidget.data.content", textContent);
        }
        if (!TextUtils.isEmpty(textContentNight)) {
            textWidgetLayout.putCharSequence("lv.service.card.textWidget.data.content.night", textContentNight);
        }
        if (!TextUtils.isEmpty(target)) {
            textWidgetLayout.putString("lv.service.card.textWidget.data.content.familyName", target);
        }
        if (imageType >= 0) {
            textWidgetLayout.putInt("lv.service.card.textWidget.data.imageType", imageType);
        }
        if (imageData != null) {
            textWidgetLayout.putBundle("lv.service.card.imageData", imageData);
        }
        if (markerData != null) {
            textWidgetLayout.putBundle("lv.service.card.textWidget.data.label", markerData);
        }
        if (clickData != null) {
            textWidgetLayout.putBundle("lv.service.card.clickData", clickData);
        }
        Bundle vibrancyEffectContent = new Bundle();
        if (vibrancyEffectColor != null) {
            vibrancyEffectContent.putString("lv.service.card.textWidget.data.content.vibrancy.effect.color", vibrancyEffectColor);
        }
        textWidgetLayout.putBundle("lv.service.card.textWidget.data.vibrancy.effect", vibrancyEffectContent);
        return textWidgetLayout;
    }

    /**
     * textNum is stored as the layout metrics width. TextWidgetBundles turns it into the layout
     * bundle that pairs with getSingleTextData.
     */
    public Bundle getSingleTextLayout(int textNum) {
        LayoutMetrics layoutMetrics = new LayoutMetrics();
        layoutMetrics.setWidth(textNum);
        return TextWidgetBundles.textWidgetLayout(layoutMetrics);
    }

    /**
     * Same as the one-argument form, but it goes through textWidgetLayoutCore so the watermark
     * flag can be passed along.
     */
    public Bundle getSingleTextLayout(int textNum, boolean waterMark) {
        LayoutMetrics layoutMetrics = new LayoutMetrics();
        layoutMetrics.setWidth(textNum);
        return TextWidgetBundles.textWidgetLayoutCore(layoutMetrics, waterMark);
    }

    /**
     * Every argument is handed to TextListContent as is, nulls included; how nulls are serialized
     * depends on its toBundle.
     */
    public Bundle getTextListData(Bundle firstContentData, Bundle secondContentData, Bundle imageData, Bundle clickData) {
        TextListContent listContent = new TextListContent();
        listContent.setFirstContent(firstContentData);
        listContent.setSecondContent(secondContentData);
        listContent.setImageData(imageData);
        listContent.setClickData(clickData);
        return listContent.toBundle();
    }

    /**
     * Layout counterpart of getTextListData: the list type and the two content layouts.
     */
    public Bundle getTextListLayout(int type, Bundle firstContentLayout, Bundle secondContentLayout) {
        TextListLayout listLayout = new TextListLayout();
        listLayout.setLayoutType(type);
        listLayout.setFirstContentLayout(firstContentLayout);
        listLayout.setSecondContentLayout(secondContentLayout);
        return listLayout.toBundle();
    }

    /**
     * The circle bar layout needs only the text count; the images and scales belong to
     * getCircleBarData.
     */
    public Bundle getCircleBarLayout(int textNum) {
        CircleBarLayoutBuilder circleBarLayoutBuilder = new CircleBarLayoutBuilder();
        circleBarLayoutBuilder.setTextNum(textNum);
        return CircleBarBundle.buildCircleBarLayoutBundle(circleBarLayoutBuilder);
    }

    /**
     * Returns null when imageType is below 1, or when scales or resource ids are null or empty.
     * Icons, the side icons and click data are optional. The two lists are not checked against
     * each other for length, so any matching between scales and ids is left to the caller.
     */
    public Bundle getCircleBarData(int imageType, float[] scaleArray, ArrayList<Integer> resIdList, ArrayList<Icon> iconLists, Icon leftIcon, Icon rightIcon, Bundle clickData) {
        if (imageType < 1) {
            return null;
        }
        if (scaleArray == null || scaleArray.length == 0 || resIdList == null || resIdList.isEmpty()) {
            return null;
        }
        CardImageData cardImageData = new CardImageData();
        cardImageData.setImageType(imageType);
        cardImageData.setScales(scaleArray);
        cardImageData.setResIds(resIdList);
        // A null or empty icon list is skipped rather than stored as empty.
        if (!(iconLists == null || iconLists.isEmpty())) {
            cardImageData.setIcons(iconLists);
        }
        if (leftIcon != null) {
            cardImageData.setLeftIcon(leftIcon);
        }
        if (rightIcon != null) {
            cardImageData.setRightIcon(rightIcon);
        }
        if (clickData != null) {
            cardImageData.setExtras(clickData);
        }
        return CircleBarBundle.buildCircleBarBundle(cardImageData);
    }

    /**
     * Builds a new top-level card bundle that keeps type, version, layout, click data and image
     * data from the given card but replaces its data tree. Keys missing from the source stay
     * missing. The data key is always written, so passing a null data bundle clears the data. A
     * null layout returns null.
     */
    public Bundle updateDataBundle(Bundle layout, Bundle data) {
        if (layout == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        if (layout.containsKey("lv.service.card.type")) {
            bundle.putInt("lv.service.card.type", layout.getInt("lv.service.card.type"));
        }
        if (layout.containsKey("lv.service.card.version")) {
            bundle.putInt("lv.service.card.version", layout.getInt("lv.service.card.version"));
        }
        if (layout.containsKey("lv.service.card.layout")) {
            bundle.putBundle("lv.service.card.layout", layout.getBundle("lv.service.card.layout"));
        }
        bundle.putBundle("lv.service.card.data", data);
        if (layout.containsKey("lv.service.card.clickData")) {
            bundle.putBundle("lv.service.card.clickData", layout.getBundle("lv.service.card.clickData"));
        }
        if (layout.containsKey("lv.service.card.imageData")) {
            bundle.putBundle("lv.service.card.imageData", layout.getBundle("lv.service.card.imageData"));
        }
        return bundle;
    }

    /**
     * Any failure while creating the icon, including a null mContext, is logged and turned into
     * null, so callers must handle a null icon.
     */
    public Icon getIconResource(int resId) {
        try {
            return Icon.createWithResource(this.mContext, resId);
        } catch (Exception e) {
            JoviLog.error(TAG, "getIconResource:" + e.getMessage());
            return null;
        }
    }

    /**
     * Label widget data for a bottom area. Every key is written unconditionally, including click
     * data set explicitly to null, so containsKey reports true for it while getBundle returns
     * null.
     */
    public Bundle buildBottomData(CharSequence content, CharSequence contentNight, int bgColor, int bgColorNight, String target) {
        Bundle labelBundle = new Bundle();
        labelBundle.putCharSequence("lv.service.card.labelWidget.data.content", content);
        labelBundle.putCharSequence("lv.service.card.labelWidget.data.content.night", contentNight);
        labelBundle.putInt("lv.service.card.labelWidget.data.bgColor", bgColor);
        labelBundle.putInt("lv.service.card.labelWidget.data.bgColor.night", bgColorNight);
        labelBundle.putBundle("lv.service.card.clickData", null);
        labelBundle.putString("lv.service.card.labelWidget.data.content.familyName", target);
        return labelBundle;
    }
}
