package com.vivo.assistant.ui.skin;

/**
 * A lead time of the cosmetics expiry reminder: how many days before the expiry date it comes, and
 * how that reads.
 */
public class GoodsDateItem {
    public final String description;
    /** Days before the expiry date. */
    public final int time;
    /** The same description and day count, under the names the notification side reads. */
    public final String timeDes;
    public final int betweenDays;

    public GoodsDateItem(String description, int days) {
        this.description = description;
        this.time = days;
        this.timeDes = description;
        this.betweenDays = days;
    }
}
