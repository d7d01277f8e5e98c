/*
 * Builds the nested Bundles that describe a service card, each value filed under a fixed string
 * key. Small builders make data or layout Bundles for a capsule button, the help area and a text
 * widget. getTotalTempData and getTotalTempLayout then file whole-area Bundles (title, state,
 * info, help, function) into one content tree and one layout tree that use parallel keys.
 * setSpecialFont separately styles text with a color, a size and, on Android P or later, a system
 * typeface.
 */
package com.vivo.assistant.recservice.suggestion.utils;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import app.log3.JoviLog;
import app.log3.TypefaceUtils;

public abstract class  AbstractTemplate {
    private static String TAG = "AbstractTemplate";

    /**
     * Returns null when textContentNight is empty, so no capsule is built. Otherwise every
     * argument is stored as given, including a null night text, family name or click Bundle.
     */
    public Bundle getCapsuleDataTemp(String  textContentNight, Bundle clickData,String familyName,String textContentNightNight,int obdTheme,int nightTheme){
        if (TextUtils.isEmpty(textContentNight)){
            return null;
        }
        Bundle  data = new Bundle();
        data.putInt("lv.service.card.capsuleBtnWidget.data.bg",obdTheme);
        data.putInt("lv.service.card.capsuleBtnWidget.data.bg.night",nightTheme);
        data.putString("lv.service.card.capsuleBtnWidget.data.content",textContentNight);
        data.putString("lv.service.card.capsuleBtnWidget.data.content.night",textContentNightNight);
        data.putString("lv.service.card.capsuleBtnWidget.data.content.familyName",familyName);
        data.putBundle("lv.service.card.clickData", clickData);
        return data;
    }

    public Bundle getCapsuleLayoutTemp(int btnMode){
        Bundle layout = new Bundle();
        layout.putInt("lv.service.card.capsuleBtnWidget.layout.type", btnMode);
        return layout;
    }
    /**
     * Each content Bundle is added only when non-null, so two nulls give an empty Bundle, not
     * null.
     */
    public Bundle getHelpAreaDataTemp01(Bundle firstContent, Bundle deputyContent){
        Bundle data = new Bundle();
        if(null != firstContent){
            data.putBundle("lv.service.card.helparea.textimg.data.firstContent", firstContent);
        }

        if(null != deputyContent){
            data.putBundle("lv.service.card.helparea.textimg.data.secondContent", deputyContent);
        }
        return data;
    }
    /**
     * The type int is always written, so this layout is never empty; the two content Bundles are
     * optional.
     */
    public Bundle getHelpAreaLayoutTemp01( int helparea_layout, Bundle firstContent, Bundle deputyContent){
        Bundle layout = new Bundle();
        layout.putInt("lv.service.card.layout.helparea.type", helparea_layout);
        if(null != firstContent){
            layout.putBundle("lv.service.card.helparea.textimg.layout.firstContent", firstContent);
        }

        if(null != deputyContent){
            layout.putBundle("lv.service.card.helparea.textimg.layout.secondContent", deputyContent);
        }
        return layout;
    }
    /**
     * Skips whatever is absent: empty text, a null Bundle or a negative imageType. imageType 0 is
     * still written, so a caller must pass -1 or less to leave it out.
     */
    public Bundle getTextWidgetLayoutData(CharSequence content,CharSequence contentNight,int imageType,Bundle imgData,Bundle labelData,Bundle clickData){
        Bundle textLayout = new Bundle();
        if (!TextUtils.isEmpty(content)){
            textLayout.putCharSequence("lv.service.card.textWidget.data.content", content);
        }
        if (!TextUtils.isEmpty(contentNight)){
            textLayout.putCharSequence("lv.service.card.textWidget.data.content.night", contentNight);
        }
        if (imageType>=0){
            textLayout.putInt("lv.service.card.textWidget.data.imageType", imageType);
        }
        if (imgData != null){
            textLayout.putBundle("lv.service.card.imageData", imgData);
        }
        if (labelData != null){
            textLayout.putBundle("lv.service.card.textWidget.data.label",labelData);
        }
        if (clickData != null){
            textLayout.putBundle("lv.service.card.clickData", clickData);
        }
        return textLayout;
    }

    /**
     * Title and info areas are required; if either is null the whole result is null. The state,
     * help and function areas are left out when null.
     */
    public Bundle getTotalTempData(Bundle headContent,Bundle mTopContent, Bundle bodyContent,Bundle mFooterContent,Bundle buttonContent){
        if( headContent== null || bodyContent== null){
            return null;
        }
        Bundle data = new Bundle();
        data.putBundle("lv.service.card.data.titleArea", headContent);
        if (null != mTopContent){
            data.putBundle("lv.service.card.data.stateArea",mTopContent);
        }

        data.putBundle("lv.service.card.data.infoArea",bodyContent);

        if(null != mFooterContent){
            data.putBundle("lv.service.card.data.helpArea",mFooterContent);
        }

        if(null != buttonContent){
            data.putBundle("lv.service.card.data.funcArea", buttonContent);
        }

        return data;
    }

    /**
     * Follows getTotalTempData with layout-side keys and the same required and optional areas, so
     * matching arguments yield trees with the same set of areas.
     */
    public Bundle getTotalTempLayout(Bundle headLayout,Bundle mTopLayout, Bundle bodyLayout,Bundle mFooterLayout,Bundle buttonLayout){
        if( headLayout== null || bodyLayout== null){
            return null;
        }
        Bundle layout = new Bundle();
        layout.putBundle("lv.service.card.layout.titleArea", headLayout);
        if (null != mTopLayout){
            layout.putBundle("lv.service.card.layout.stateArea",mTopLayout);
        }

        layout.putBundle("lv.service.card.layout.infoArea", bodyLayout);

        if(null != mFooterLayout){
            layout.putBundle("lv.service.card.layout.helpArea",mFooterLayout);
        }

        if(null != buttonLayout){
            layout.putBundle("lv.service.card.layout.funcArea", buttonLayout);
        }

        return layout;
    }

    /**
     * text must be non-null because its length bounds every span. The size is in dip because the
     * AbsoluteSizeSpan flag is true. With EXCLUSIVE_INCLUSIVE, text appended at the end takes on
     * the styling, while text inserted at the start does not.
     */
    public CharSequence setSpecialFont(CharSequence text, int color, int fontStyle, int  size) {
        final SpannableStringBuilder spannableText = new SpannableStringBuilder(text);
        TypefaceSpan myTypefaceSpan = null;
        ForegroundColorSpan myForegroundColorSpan = new ForegroundColorSpan(color);
        AbsoluteSizeSpan mySizeSpan = new AbsoluteSizeSpan(size, true);
        // TypefaceSpan(Typeface) exists only from API 28, so on older devices only the color and
        // size apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            FontSupportUtils.ensureFontSupport();
            myTypefaceSpan = TypefaceSpanFactory.createTypefaceSpan(TypefaceUtils.getSystemTypeface(fontStyle));
        }
        spannableText.setSpan(myForegroundColorSpan, 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableText.setSpan(mySizeSpan, 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (myTypefaceSpan != null){
            spannableText.setSpan(myTypefaceSpan, 0, text.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        JoviLog.debug(TAG, " spannableText : "+spannableText);
        return spannableText;
    }

}
