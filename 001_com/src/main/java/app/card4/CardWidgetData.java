/*
 * Holds the data for one card widget: many display texts, String keys for several of them, three
 * Bundles (extras, payload and click extras), source id and tag strings, and a progress protocol
 * version. Most setters and getters only assign or return their own field; the two night getters
 * instead read other fields, so a day/night pair is written through the ordinary setters and read
 * back through both the plain and the night getters. The key fields declared after the methods
 * work like the others, since Java resolves fields across the whole class body.
 */
package app.card4;

import android.os.Bundle;

public class CardWidgetData {
    /**
     * Action text, its key and its hint are three independent fields, each set and read on its
     * own.
     */
    public CharSequence action;
    public String actionKey;
    /**
     * Kept apart from extras and payload; none of the three Bundles is merged into another here.
     */
    public Bundle clickExtras;
    public CharSequence extraText;
    public Bundle extras;
    public CharSequence label;
    public CharSequence leftText;
    /**
     * Stored by reference, so a caller that later mutates this Bundle changes what getPayload
     * returns.
     */
    public Bundle payload;
    public CharSequence rightText;
    public CharSequence summary;
    public CharSequence subtitle;
    public CharSequence tip;
    public CharSequence title;
    public CharSequence actionHint;
    public CharSequence badge;
    public CharSequence caption;
    public CharSequence detail;
    public CharSequence footer;
    public CharSequence hint;
    public CharSequence note;
    /**
     * Source id and tag are stored as given; nothing here checks them for null, empty or
     * uniqueness.
     */
    public String sourceId;
    public String sourceTag;

    public Bundle getClickExtras() {
        return clickExtras;
    }

    public CharSequence getExtraText() {
        return extraText;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setPayload(Bundle payload) {
        this.payload = payload;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setCaption(CharSequence caption) {
        this.caption = caption;
    }

    /**
     * Only the key changes; hint, and with it the night caption, keeps its value.
     */
    public void setHintKey(String hintKey) {
        this.hintKey = hintKey;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setSubtitleKey(String subtitleKey) {
        this.subtitleKey = subtitleKey;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
    }

    public void setDetailKey(String detailKey) {
        this.detailKey = detailKey;
    }

    public void setDetail(CharSequence detail) {
        this.detail = detail;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    // 进度卡片协议版本, e.g. "V1_5"
    public String progressVersion;

    /**
     * Stored verbatim; the format shown in the field comment is not checked, so any string, null
     * included, is accepted.
     */
    public void setProgressVersion(String progressVersion) {
        this.progressVersion = progressVersion;
    }

    public String getProgressVersion() {
        return progressVersion;
    }

    public void setBadge(CharSequence badge) {
        this.badge = badge;
    }

    public void setLabelKey(String labelKey) {
        this.labelKey = labelKey;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public void setFooter(CharSequence footer) {
        this.footer = footer;
    }

    public void setNoteKey(String noteKey) {
        this.noteKey = noteKey;
    }

    public void setNote(CharSequence note) {
        this.note = note;
    }

    public void setLeftText(CharSequence leftText) {
        this.leftText = leftText;
    }

    public void setRightKey(String rightKey) {
        this.rightKey = rightKey;
    }

    /**
     * Also changes what getLeftTextNight returns, because that getter reads this same field.
     */
    public void setRightText(CharSequence rightText) {
        this.rightText = rightText;
    }

    public void setAction(CharSequence action) {
        this.action = action;
    }

    public void setActionKey(String actionKey) {
        this.actionKey = actionKey;
    }

    public void setActionHint(CharSequence actionHint) {
        this.actionHint = actionHint;
    }

    public void setTip(CharSequence tip) {
        this.tip = tip;
    }

    public void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }

    public void setClickExtras(Bundle clickExtras) {
        this.clickExtras = clickExtras;
    }

    public void setExtraText(CharSequence extraText) {
        this.extraText = extraText;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Bundle getPayload() {
        return payload;
    }

    public Bundle getExtras() {
        return extras;
    }

    public CharSequence getCaption() {
        return caption;
    }

    public String getHintKey() {
        return hintKey;
    }

    public CharSequence getHint() {
        return hint;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getSubtitleKey() {
        return subtitleKey;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public String getDetailKey() {
        return detailKey;
    }

    public CharSequence getDetail() {
        return detail;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public CharSequence getBadge() {
        return badge;
    }

    public String getLabelKey() {
        return labelKey;
    }

    public CharSequence getLabel() {
        return label;
    }

    public CharSequence getFooter() {
        return footer;
    }

    public String getNoteKey() {
        return noteKey;
    }

    public CharSequence getNote() {
        return note;
    }

    public CharSequence getLeftText() {
        return leftText;
    }

    // Night texts as the traffic widget reads them; the flight template sets
    // caption/hint and leftText/rightText as day/night pairs and labelKey as the badge's family.
    public CharSequence getCaptionNight() {
        // Returns hint, so setHint writes the night caption and getHint and getCaptionNight always
        // return the same value.
        return hint;
    }

    public CharSequence getLeftTextNight() {
        // Returns rightText, so getLeftTextNight and getRightText always agree; setRightText is
        // the only setter that changes the night left text.
        return rightText;
    }

    public String getRightKey() {
        return rightKey;
    }

    public CharSequence getRightText() {
        return rightText;
    }

    public CharSequence getAction() {
        return action;
    }

    public String getActionKey() {
        return actionKey;
    }

    public CharSequence getActionHint() {
        return actionHint;
    }

    public CharSequence getTip() {
        return tip;
    }

    public String getExtraKey() {
        return extraKey;
    }

    /**
     * Declared after the methods yet already used by the setters and getters above; each key
     * starts null until set.
     */
    public String detailKey;
    public String extraKey;
    public String hintKey;
    public String labelKey;
    public String noteKey;
    public String subtitleKey;
    public String rightKey;
}
