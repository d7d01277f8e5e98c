/*
 * Carries the image value and the title and message texts for a suggestion notification's small
 * and big views. It is a plain Serializable holder with no checks, so the strings stay null and
 * the image stays 0 until set.
 */
package com.vivo.assistant.smartnotification.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default computed one changes when the fields change.
 */
public class SuggestionNotificationBean implements Serializable {
    private int imageView;
    private String messageBigView;
    private String titleBigView;
    private String titleSmallView;

    public int getImageView() {
        return this.imageView;
    }

    public String getMessageBigView() {
        return this.messageBigView;
    }

    public String getTitleBigView() {
        return this.titleBigView;
    }

    public String getTitleSmallView() {
        return this.titleSmallView;
    }

    public void setImageView(int imageView) {
        this.imageView = imageView;
    }

    public void setMessageBigView(String messageBigView) {
        this.messageBigView = messageBigView;
    }

    public void setTitleBigView(String titleBigView) {
        this.titleBigView = titleBigView;
    }

    public void setTitleSmallView(String titleSmallView) {
        this.titleSmallView = titleSmallView;
    }
}
