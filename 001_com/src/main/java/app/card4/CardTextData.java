/*
 * Holds the text shown on a card: display strings such as title, subtitle, summary, description,
 * caption, hint, label, tag and left and right text, String keys kept next to some of them, an
 * extras Bundle and an int style. Every field has a getter, but only left text, right key, right
 * text, title, title key, subtitle and style have setters; the rest are filled by assigning the
 * public field directly.
 */
package app.card4;

import android.os.Bundle;

public class CardTextData {
    public CharSequence caption;
    public CharSequence description;
    public Bundle extras;
    public CharSequence hint;
    public CharSequence label;
    /**
     * Keys are plain Strings held beside their CharSequence texts; nothing here resolves a key
     * into text or the other way round.
     */
    public String captionKey;
    public CharSequence leftText;
    public String rightKey;
    public CharSequence rightText;
    public CharSequence tag;
    public String descriptionKey;
    public String hintKey;
    public String titleKey;
    public CharSequence subtitle;
    public CharSequence summary;
    public CharSequence title;
    /**
     * The only field with a non-zero default: a fresh instance reports style 1 until setStyle
     * changes it, while every other field starts null.
     */
    public int style = 1;

    public Bundle getExtras() {
        return extras;
    }

    public CharSequence getLeftText() {
        return leftText;
    }

    public String getRightKey() {
        return rightKey;
    }

    public CharSequence getRightText() {
        return rightText;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getTitleKey() {
        return titleKey;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public CharSequence getDescription() {
        return description;
    }

    public int getStyle() {
        return style;
    }

    public CharSequence getTag() {
        return tag;
    }

    public String getHintKey() {
        return hintKey;
    }

    public CharSequence getHint() {
        return hint;
    }

    public CharSequence getLabel() {
        return label;
    }

    public String getCaptionKey() {
        return captionKey;
    }

    public CharSequence getCaption() {
        return caption;
    }

    public void setLeftText(CharSequence leftText) {
        this.leftText = leftText;
    }

    public void setRightKey(String rightKey) {
        this.rightKey = rightKey;
    }

    public void setRightText(CharSequence rightText) {
        this.rightText = rightText;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setTitleKey(String titleKey) {
        this.titleKey = titleKey;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
