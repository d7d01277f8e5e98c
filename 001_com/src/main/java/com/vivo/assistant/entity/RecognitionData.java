/*
 * Holds a recognition result and checks the recognized name against an expected sign by a two-way
 * substring match.
 */
package com.vivo.assistant.entity;

import android.text.TextUtils;

public class RecognitionData {
    public int erroCode = 0;
    public boolean isRecognition = false;
    public String recognitionName;
    public String sign;

    /**
     * An empty name always fails and an empty sign always passes. Otherwise the [" and "] wrappers
     * are stripped from sign, and the stripped value is kept in the field. Example: sign ["Cafe"]
     * becomes Cafe and matches the name "Cafe Noir".
     */
    public boolean recognite() {
        if (TextUtils.isEmpty(this.recognitionName)) {
            return false;
        }
        if (TextUtils.isEmpty(this.sign)) {
            return true;
        }
        this.sign = this.sign.replaceAll("\\[\"", "");
        this.sign = this.sign.replaceAll("\"\\]", "");
        if (!this.recognitionName.contains(this.sign) && !this.sign.contains(this.recognitionName)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "recognitionName:" + this.recognitionName + "\n" + "isRecognition:" + this.isRecognition + "\n" + "erroCode:" + this.erroCode + "\n";
    }
}
