/*
 * Holds guide profile inputs with defaults of height 170, weight 70 and three run days, while both
 * targets start at -1.
 */
package com.vivo.assistant.sport.model;

import java.io.Serializable;

public class SportGuideModel implements Serializable {

    public int sex = 0;
    public int height = 170;
    public float weight = 70;
    public int walktarget = -1;
    public float runtaget = -1;
    public float bmi;
    public int heightUnit = 0;
    public int weightUnit = 0;
    public int runDays = 3;

}
