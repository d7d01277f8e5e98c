package com.vivo.assistant.datachannel.switchstate;

import androidx.annotation.Keep;

/**
 * One suggestion switch as sent to other apps in the "switchState" JSON: the key, its value as a
 * string ("1" on, "0" off) and, for the point switches, the title shown and the link that opens
 * the switch's settings page.
 */
@Keep
public class SuggesstionSwitchState {
    private String key;
    private String value;
    private String title;
    private String url;

    public SuggesstionSwitchState() {
    }

    public SuggesstionSwitchState(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public SuggesstionSwitchState(String key, String value, String title, String url) {
        this.key = key;
        this.value = value;
        this.title = title;
        this.url = url;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "SuggesstionSwitchState{key='" + this.key + "', value='" + this.value + "', title='" + this.title
                + "', url='" + this.url + "'}";
    }
}
