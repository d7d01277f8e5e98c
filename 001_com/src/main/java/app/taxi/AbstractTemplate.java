/*
 * Builds Android Bundles that describe a card for display: its title, state, info, help and
 * function areas, text widgets and a two-part text-and-image help area. Each area is passed in as
 * a ready Bundle and filed under a fixed string key, with separate "data" and "layout" key
 * namespaces, so a card is described by two parallel Bundles built from matching areas. Optional
 * parts are left out of the Bundle instead of being stored as null. It also styles text with color
 * and dp-size spans and loads resource icons through the application context.
 */
package app.taxi;

import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.vivo.assistant.superxtaxi.GalraDexApplication;

import log.AppLog;

public abstract class AbstractTemplate {
    /**
     * Log tag for loadIcon failures; it is public, static and not final, so reassigning it changes
     * the tag for every instance.
     */
    public static String TAG = "AbstractTemplate";

    /**
     * Each null content is skipped, so two nulls yield an empty Bundle, never null;
     * createTextImgLayout uses the layout counterparts of these keys.
     */
    public Bundle createTextImgData(Bundle firstContent, Bundle secondContent) {
        Bundle data = new Bundle();
        if (firstContent != null) {
            data.putBundle("lv.service.card.helparea.textimg.data.firstContent", firstContent);
        }
        if (secondContent != null) {
            data.putBundle("lv.service.card.helparea.textimg.data.secondContent", secondContent);
        }
        return data;
    }

    public Bundle createTextImgLayout(int areaLayout, Bundle firstContent, Bundle secondContent) {
        Bundle layout = new Bundle();
        // The area type is always stored, even when both contents are null.
        layout.putInt("lv.service.card.layout.helparea.type", areaLayout);
        if (firstContent != null) {
            layout.putBundle("lv.service.card.helparea.textimg.layout.firstContent", firstContent);
        }
        if (secondContent != null) {
            layout.putBundle("lv.service.card.helparea.textimg.layout.secondContent", secondContent);
        }
        return layout;
    }

    /**
     * Any exception while creating the icon is logged and turned into a null result, so callers
     * must handle a missing icon.
     */
    public Icon loadIcon(int drawableId) {
        Icon icon = null;
        try {
            icon = Icon.createWithResource(GalraDexApplication.getAppContext(), drawableId);
        } catch (Exception e) {
            AppLog.error(TAG, "getIconResource:" + e.getMessage());
        }
        return icon;
    }

    /**
     * Null and empty strings are both dropped through TextUtils.isEmpty, so an empty day or night
     * text leaves its key absent rather than storing "".
     */
    public Bundle createTextWidgetData(CharSequence contentDay, CharSequence contentNight, int imgType, Bundle imgData, Bundle label, Bundle clickData, String contentFamilyName) {
        Bundle data = new Bundle();
        if (!TextUtils.isEmpty(contentDay)) {
            data.putCharSequence("lv.service.card.textWidget.data.content", contentDay);
        }
        if (!TextUtils.isEmpty(contentNight)) {
            data.putCharSequence("lv.service.card.textWidget.data.content.night", contentNight);
        }
        // A negative image type means "no image type": passing -1 leaves the key absent, while 0
        // is stored.
        if (imgType >= 0) {
            data.putInt("lv.service.card.textWidget.data.imageType", imgType);
        }
        if (imgData != null) {
            data.putBundle("lv.service.card.imageData", imgData);
        }
        if (label != null) {
            data.putBundle("lv.service.card.textWidget.data.label", label);
        }
        if (clickData != null) {
            data.putBundle("lv.service.card.clickData", clickData);
        }
        if (!TextUtils.isEmpty(contentFamilyName)) {
            data.putString("lv.service.card.textWidget.data.content.familyName", contentFamilyName);
        }
        return data;
    }

    /**
     * Title and info areas are required, so the method returns null, not a partial Bundle, if
     * either is missing; the other three areas are optional.
     */
    public Bundle createCardData(Bundle titleArea, Bundle stateArea, Bundle infoArea, Bundle helpArea, Bundle funcArea) {
        if (titleArea == null || infoArea == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putBundle("lv.service.card.data.titleArea", titleArea);
        if (stateArea != null) {
            bundle.putBundle("lv.service.card.data.stateArea", stateArea);
        }
        bundle.putBundle("lv.service.card.data.infoArea", infoArea);
        if (helpArea != null) {
            bundle.putBundle("lv.service.card.data.helpArea", helpArea);
        }
        if (funcArea != null) {
            bundle.putBundle("lv.service.card.data.funcArea", funcArea);
        }
        return bundle;
    }

    /**
     * Same required and optional rules as createCardData, under the layout keys, so both calls
     * succeed or fail together for the same areas.
     */
    public Bundle createCardLayout(Bundle titleArea, Bundle stateArea, Bundle infoArea, Bundle helpArea, Bundle funcArea) {
        if (titleArea == null || infoArea == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putBundle("lv.service.card.layout.titleArea", titleArea);
        if (stateArea != null) {
            bundle.putBundle("lv.service.card.layout.stateArea", stateArea);
        }
        bundle.putBundle("lv.service.card.layout.infoArea", infoArea);
        if (helpArea != null) {
            bundle.putBundle("lv.service.card.layout.helpArea", helpArea);
        }
        if (funcArea != null) {
            bundle.putBundle("lv.service.card.layout.funcArea", funcArea);
        }
        return bundle;
    }

    /**
     * Needs 0 <= start <= end <= text length or setSpan throws. For "12 min" with start 0 and end
     * 2, only "12" gets the color and size. EXCLUSIVE_INCLUSIVE means text later inserted at end
     * takes the style and text inserted at start does not.
     */
    public CharSequence styleTextRange(CharSequence text, int color, int size, int start, int end) {
        Spannable spannable = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // The true flag reads size as dp, not pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size, true);
        spannable.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    // The alignment argument is not applied.
    public CharSequence styleText(CharSequence text, int color, int size, Layout.Alignment alignment) {
        Spannable spannable = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size, true);
        // Text must be non-null because its length sets the span end; an empty text gives empty
        // spans.
        spannable.setSpan(foregroundColorSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(absoluteSizeSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public CharSequence buildStyledText(CharSequence text, int color, int size, Layout.Alignment alignment) {
        // Plain delegate with identical arguments.
        return styleText(text, color, size, alignment);
    }

    public Bundle buildTextData(CharSequence contentDay, CharSequence contentNight, int imgType, Bundle imgData, Bundle label, Bundle clickData, String contentFamilyName) {
        // Plain delegate; the same omission rules apply.
        return createTextWidgetData(contentDay, contentNight, imgType, imgData, label, clickData, contentFamilyName);
    }

    // Styles text[start, end) with the color and size (in dp).
    public CharSequence applySpan(CharSequence text, int color, int start, int end, int size) {
        // Size is the last argument here but the second in styleTextRange, so callers must not
        // swap the two orders.
        return styleTextRange(text, color, size, start, end);
    }
}
