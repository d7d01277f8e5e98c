package com.torviria.widget.components.indexbar;

/** One text entry of the index bar (a letter or a short label). */
public class VIndexBarContent {
    private final String content;

    public VIndexBarContent(String content) {
        this.content = content == null ? "" : content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return content;
    }
}
