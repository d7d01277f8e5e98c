package com.vivo.assistant.sport.run.model;

/**
 * What a distance or a calorie figure equals in everyday terms: the text and its picture.
 */
public class RunLevelInfo {
    public String desc;
    public int image;

    public RunLevelInfo(String desc, int image) {
        this.desc = desc;
        this.image = image;
    }
}
