/*
 * Plain serializable record with public fields for one entry in the list that TrendsStickerBean
 * holds.
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;

public class TrendsInfo implements Serializable {
    public String click;
    public int grade;
    public String hotword;
    public String keyword;
    public String logo;
    public int position;
    public String type;
    public int contentSource;
}
