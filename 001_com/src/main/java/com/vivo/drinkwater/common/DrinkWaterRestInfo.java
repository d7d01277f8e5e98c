/*
 * Serializable pair of long values holding a sleep time and a wake-up time.
 */
package com.vivo.drinkwater.common;

import java.io.Serializable;

public class DrinkWaterRestInfo implements Serializable {
    public long sleepTime;
    public long getUpTime;
}
