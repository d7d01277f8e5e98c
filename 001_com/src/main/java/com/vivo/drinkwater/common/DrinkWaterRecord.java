package com.vivo.drinkwater.common;

import java.io.Serializable;

/**
 * One day's drinking: the date, the target (ml), the amount drunk (totalNum, ml) and the number of
 * drinks (totalNumber). drinkValue and targetValue repeat totalNum and target under the names the
 * scene reads.
 */
public class DrinkWaterRecord implements Serializable {
    public String date;
    public int target;
    public int totalNum;
    public int totalNumber;
    public int drinkValue;
    public int targetValue;
}
