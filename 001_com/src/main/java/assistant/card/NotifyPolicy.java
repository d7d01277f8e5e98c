/*
 * Gives the widget card pool the 2x2 layout name and keeps one shared pool.
 */
package assistant.card;

import android.content.Context;

/**
 * Railway widget card 22card: 动态通知 (2x2 dynamic notification card).
 */
public class NotifyPolicy extends TrainWidgetCardPool {
    public static volatile NotifyPolicy instance;

    public NotifyPolicy(Context context) {
        super(context);
    }

    /**
     * Lazy creation with double-checked locking on the volatile field. Only the first caller's
     * context is used, and later contexts are ignored.
     */
    public static NotifyPolicy getInstance(Context context) {
        if (instance == null) {
            synchronized (NotifyPolicy.class) {
                if (instance == null) {
                    instance = new NotifyPolicy(context);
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
