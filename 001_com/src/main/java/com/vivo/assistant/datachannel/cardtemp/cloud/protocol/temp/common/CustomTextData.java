/*
 * Holds one styled text item of a cloud card template and turns it into a CharSequence for
 * display. getTextContent and getTextNightContent each pick a localised string with localise. They
 * then pass it to getSpannableText with a day or night flag. That method reads the shared color
 * and fontSize fields to add a foreground color span and, for an all-digit fontSize, an absolute
 * size span. isValid only requires plain text, so a multilingual value alone does not make the
 * item valid.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Keep;

import java.util.Locale;

import app.log3.JoviLog;

import org.json.JSONObject;

@Keep
public class CustomTextData {
    private static final String TAG = "CustomTextData";
    private String text;
    private String textMultilingual;
    private String textColor;
    private String textNightColor;
    private String fontSize;
    private String family;
    /**
     * Not read by any of the rendering methods in this class; it is only stored and exposed
     * through the getter.
     */
    private boolean disableColorMode;


    public boolean getDisableColorMode() {
        return disableColorMode;
    }

    public String getFamily() {
        return family;
    }

    public String getFontSize() {
        return fontSize;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Renders day mode. localise already falls back to text, so the first branch runs only when
     * text itself is empty.
     */
    public CharSequence getTextContent() {
        String localisedText = localise(text, textMultilingual);
        if (TextUtils.isEmpty(localisedText)) {
            CharSequence spannableText = getSpannableText(text, false);
            return spannableText;
        }
        CharSequence spannableText2 = getSpannableText(localisedText, false);
        return spannableText2;

    }

    // Picks the "language-country" entry from the multilingual JSON, falling back to "en-us" and then to the plain text.
    private static String localise(String text, String multilingualText) {
        if (TextUtils.isEmpty(multilingualText)) {
            return text;
        }

        // With a default locale of language "zh" and country "CN" the key becomes "zh-cn". With an
        // empty country it becomes something like "fr-", which matches only if the JSON has that
        // exact key, so the en-us fallback usually applies.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String str = language.concat("-").concat(country).toLowerCase();
        String opt = "";
        try {
            JSONObject jsonObject = new JSONObject(multilingualText);

            // optString returns an empty string for a missing key, and that is what lets the
            // isEmpty check fall through to the next candidate.
            opt = jsonObject.optString(str);
            if (TextUtils.isEmpty(opt)) {
                opt = jsonObject.optString("en-us");
            }
        } catch (Exception e) {
            JoviLog.error("CustomTextData", "localise error : " + e);
        } finally {
            if (TextUtils.isEmpty(opt)) {
                opt = text;
            }
        }
        return opt;
    }

    public String getTextMultilingual() {
        return textMultilingual;
    }

    public String getTextNightColor() {
        return textNightColor;
    }

    /**
     * Night counterpart of getTextContent: the same localisation path, but styled with
     * textNightColor instead of textColor.
     */
    public CharSequence getTextNightContent() {
        String localisedText = localise(text, textMultilingual);
        if (TextUtils.isEmpty(localisedText)) {
            CharSequence spannableText = getSpannableText(text, true);
            return spannableText;
        }
        CharSequence spannableText2 = getSpannableText(localisedText, true);
        return spannableText2;
    }

    /**
     * Gates the size span. Null, empty, signed or decimal strings return false, so "14" gives a
     * size-14 span while "-2" or "14.5" leave the size unset and keep only the color.
     */
    public boolean isNumericCharByChar(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (char c : str.toCharArray()) {
            if (!Character.isDigit(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only text counts, so an item carrying textMultilingual but no text is rejected by the widget
     * isValid checks that call this.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(text);
    }

    public void setDisableColorMode(boolean disableColorMode) {
        this.disableColorMode = disableColorMode;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextMultilingual(String textMultilingual) {
        this.textMultilingual = textMultilingual;
    }

    public void setTextNightColor(String textNightColor) {
        this.textNightColor = textNightColor;
    }

    @Override
    public String toString() {
        return "CustomTextData{text='" + this.text + "', textMultilingual='" + this.textMultilingual + "', textColor='" + this.textColor + "', textNightColor='" + this.textNightColor + "', fontSize='" + this.fontSize + "', family='" + this.family + "', disableColorMode='" + this.disableColorMode + "'}";
    }

    /**
     * Returns the text unstyled whenever anything throws. That includes a missing or
     * unparsable color for the chosen mode, and a fontSize that overflows an int.
     */
    private CharSequence getSpannableText(CharSequence charSequence, boolean isNightMode) {
        try {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(charSequence);
            int foregroundColor = Color.parseColor(isNightMode ? this.textNightColor : this.textColor);
            // Color is applied before the size is parsed, and an exception at either step discards
            // the whole builder, so the two spans are kept together or not at all.
            spannableString.setSpan(new ForegroundColorSpan(foregroundColor), 0, charSequence.length(), 34);
            if (isNumericCharByChar(this.fontSize)) {
                // The second argument true makes the size a dip value rather than raw pixels.
                spannableString.setSpan(new AbsoluteSizeSpan(Integer.parseInt(this.fontSize), true), 0, charSequence.length(), 34);
            }
            return spannableString;
        } catch (Exception e) {
            JoviLog.debug(TAG, "setSpecialFont:" + e.getMessage());
            return charSequence;
        }
    }
}
