/*
 * Same shape as JumpLinks but a separate serializable type. It holds three link strings, deepLink,
 * h5Link and quickLink, each null until set and read back unchanged by its getter.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;

public class JumpLinksItem implements Serializable {
    private String deepLink;
    private String h5Link;
    private String quickLink;

    public String getQuickLink() {
        return this.quickLink;
    }

    public void setQuickLink(String quickLink) {
        this.quickLink = quickLink;
    }

    public String getH5Link() {
        return this.h5Link;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public String getDeepLink() {
        return this.deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }
}
