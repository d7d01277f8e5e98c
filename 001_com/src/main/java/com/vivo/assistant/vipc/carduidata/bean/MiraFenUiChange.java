package com.vivo.assistant.vipc.carduidata.bean;

/**
 * A show or hide of the mirafen UI, parsed from the vipc data. from tells where it was opened:
 * 0 the floating view, 1 the full main view (home).
 */
public class MiraFenUiChange {
    private int from;

    public int getFrom() {
        return this.from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public String toString() {
        return "MiraFenUiChange{from=" + this.from + '}';
    }
}
