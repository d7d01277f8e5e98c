/*
 * Serializable bean for one commentary entry: innings number, over count in three forms (a float
 * and two strings), and the text shown before and after. The accessors only store and return
 * values.
 */
package com.vivo.assistant.entity;

import java.io.Serializable;

public class MatchCommentInfo implements Serializable {
    private static final long serialVersionUID = 937303784488658750L;
    private int innings;
    private String oversActual;
    private String oversUnique;
    private String postText;
    private String preText;
    /**
     * Starts at 0.0. It is set apart from oversActual and oversUnique, so the three forms can
     * disagree when callers set only some of them.
     */
    private float overs = 0.0f;

    public String getPostText() {
        return this.postText;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }

    public float getOvers() {
        return this.overs;
    }

    public void setOvers(float overs) {
        this.overs = overs;
    }

    public String getOversActual() {
        return this.oversActual;
    }

    public void setOversActual(String oversActual) {
        this.oversActual = oversActual;
    }

    public String getPreText() {
        return this.preText;
    }

    public void setPreText(String preText) {
        this.preText = preText;
    }

    public String getOversUnique() {
        return this.oversUnique;
    }

    public void setOversUnique(String oversUnique) {
        this.oversUnique = oversUnique;
    }

    public int getInnings() {
        return this.innings;
    }

    public void setInnings(int innings) {
        this.innings = innings;
    }
}
