/*
 * Provides a lazily created singleton that turns layout names into views, caching the layout id
 * resolved for each name. The context from the first getInstance call is kept for every id lookup
 * and is used for inflation whenever no context is passed.
 */
package mivonor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.util.RailwayLogTool;
import app.util.ResourceTool;

import java.util.LinkedHashMap;

public class CopilotViewInflater {
    /**
     * Gains one entry for each distinct layout name; entries are never removed.
     */
    public LinkedHashMap<String, Integer> layoutIdCache = new LinkedHashMap<>();
    public Context context;
    public volatile static CopilotViewInflater instance;

    public CopilotViewInflater(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field creates a single instance; context2 values from
     * later calls are ignored.
     */
    public static CopilotViewInflater getInstance(Context context2) {
        if (instance == null) {
            synchronized (CopilotViewInflater.class) {
                if (instance == null) {
                    instance = new CopilotViewInflater(context2);
                }
            }
        }
        return instance;
    }

    /**
     * 获取卡片View
     *
     * @param viewInnerId 布局名称
     * @param context2 用于填充的Context，为空时使用初始化时的Context
     * @return View
     */
    public View inflate(String viewInnerId, Context context2) {
        int layoutId;
        try {
            if (layoutIdCache.containsKey(viewInnerId)) {
                layoutId = layoutIdCache.get(viewInnerId);
            } else {
                // The id is resolved with the stored context, not context2, and whatever value the
                // lookup returns is cached for later calls.
                layoutId = ResourceTool.getLayoutId(context, viewInnerId);
                layoutIdCache.put(viewInnerId, layoutId);
            }
            RailwayLogTool.debug("CopilotUtils", "inflateVieyById layoutId = " + layoutId);

            if (context2 == null) {
                // With a null root, inflate returns the inflated layout's own root view, not
                // attached to any parent.
                return LayoutInflater.from(context).inflate(layoutId, null);
            } else {
                return LayoutInflater.from(context2).inflate(layoutId, null);
            }
        } catch (Exception e) {
            // Any failure, including an unusable layout id, is logged at debug level and yields
            // null.
            RailwayLogTool.debug("CopilotUtils", "inflateVieyById: e = " + e);
            return null;
        }
    }

}
