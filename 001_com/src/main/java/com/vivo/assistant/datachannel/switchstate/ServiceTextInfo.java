package com.vivo.assistant.datachannel.switchstate;

import androidx.annotation.Keep;

/**
 * A settings service as the search index sees it: its switch key and the title shown for it.
 * SuggestionConfigCache.getCachedKeys() hands these out as JSON strings.
 */
@Keep
public class ServiceTextInfo {
    private String key;
    private String title;

    public ServiceTextInfo() {
    }

    public ServiceTextInfo(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public String getKey() {
        return this.key;
    }

    public String getTitle() {
        return this.title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ServiceTextInfo{key='" + this.key + "', title='" + this.title + "'}";
    }
}
