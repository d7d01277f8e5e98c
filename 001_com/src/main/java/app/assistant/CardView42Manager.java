/*
 * Supplies this card's layout name and keeps one shared instance, made with double-checked
 * locking; everything else about the card comes from RailwayWidgetCardManager.
 */
package app.assistant;

import android.content.Context;

/**
 * 4x2 铁路卡片 (card type 42) of the assistant host.
 */
public class CardView42Manager extends RailwayWidgetCardManager {
    public static volatile CardView42Manager instance;

    public CardView42Manager(Context context) {
        super(context);
    }

    public static CardView42Manager getInstance(Context context) {
        if (instance == null) {
            synchronized (CardView42Manager.class) {
                if (instance == null) {
                    // The first caller's context builds the instance; later contexts are ignored.
                    instance = new CardView42Manager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public String getLayoutName() {
        return "widget_suggest_12306rain_42card";
    }
}
