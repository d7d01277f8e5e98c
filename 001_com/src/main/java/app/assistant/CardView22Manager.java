/*
 * Supplies this card's layout name and keeps one shared instance, made with double-checked
 * locking; everything else about the card comes from RailwayWidgetCardManager.
 */
package app.assistant;

import android.content.Context;

/**
 * 2x2 铁路卡片 (card type 22) of the assistant host.
 */
public class CardView22Manager extends RailwayWidgetCardManager {
    public static volatile CardView22Manager instance;

    public CardView22Manager(Context context) {
        super(context);
    }

    public static CardView22Manager getInstance(Context context) {
        if (instance == null) {
            synchronized (CardView22Manager.class) {
                if (instance == null) {
                    // The first caller's context builds the instance; later contexts are ignored.
                    instance = new CardView22Manager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public String getLayoutName() {
        return "widget_suggest_12306rain_22card";
    }
}
