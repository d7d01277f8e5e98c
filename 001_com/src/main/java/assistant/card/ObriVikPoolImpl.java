/*
 * Gives the widget card pool the 4x2 layout name and keeps one shared pool.
 */
package assistant.card;

import android.content.Context;

/**
 * Railway widget card 42card: 超级任务池 (4x2 super task pool card).
 */
public class ObriVikPoolImpl extends TrainWidgetCardPool {
    public static volatile ObriVikPoolImpl instance;

    public ObriVikPoolImpl(Context context) {
        super(context);
    }

    /**
     * Lazy creation with double-checked locking on the volatile field. Only the first caller's
     * context builds the pool, and later contexts are ignored.
     */
    public static ObriVikPoolImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (ObriVikPoolImpl.class) {
                if (instance == null) {
                    instance = new ObriVikPoolImpl(context);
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
