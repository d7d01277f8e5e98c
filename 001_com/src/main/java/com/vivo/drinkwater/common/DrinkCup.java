package com.vivo.drinkwater.common;

import java.io.Serializable;

/**
 * One of the user's cups (drink_cup_1 .. drink_cup_5): its picture type and capacity in ml.
 * type and cupType hold the same picture type (the card and the settings read different names);
 * amount is what one tap on the cup records, its capacity.
 */
public class DrinkCup implements Serializable {
    public String key;
    public int type;
    public int cupType;
    public int capacity;
    public int amount;

    public DrinkCup(String key, int type, int capacity) {
        this.key = key;
        this.type = type;
        this.cupType = type;
        this.capacity = capacity;
        this.amount = capacity;
    }
}
