/*
 * Card data for a life-services card: service and food entry ids, a banner picture, and label
 * lists.
 */
package com.vivo.assistant.ui.priberix;

import java.util.ArrayList;

public class LifeHbInfo extends BaseHbCardInfo {
    /**
     * Service ids run from 1 to 5, food ids from 6 to 9, and the banner is 10, so no id belongs to
     * two groups.
     */
    public static final int ID_SERVICE_FOOD = 1;
    public static final int ID_SERVICE_DISCOUNT = 2;
    public static final int ID_SERVICE_SHOP = 3;
    public static final int ID_SERVICE_ACTIVITY = 4;
    public static final int ID_SERVICE_NAVIGATION = 5;

    public static final int ID_FOOD_RECOMMEND = 6;
    public static final int ID_FOOD_DISCOUNT = 7;
    public static final int ID_FOOD_EVALUATE = 8;
    public static final int ID_FOOD_ORDER = 9;

    public static final int ID_BANNER = 10;

    public String bannerPicUrl;

    /**
     * All three lists start empty, and the two id lists hold Integer values.
     */
    public ArrayList<Integer> mServiceList = new ArrayList<>();
    public ArrayList<Integer> mFoodList = new ArrayList<>();
    public ArrayList<String> mAllLabels = new ArrayList<>();
    public String mFoodName;
    public String mMallName;
}
