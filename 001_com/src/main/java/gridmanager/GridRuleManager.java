package gridmanager;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.widget.responsive.R;

import java.util.Map;
import java.util.WeakHashMap;

import gridrule.GridRule;
import griditem.GridRuleItem;
import griditem.GridRuleItemParams;

/**
 * Holds the grid rule of each view that asked for one. The rule is built from the view's grid
 * attributes (GridLayout styleable): with grid indent on, the view spans the whole grid but the
 * indent offset on each side at every breakpoint (4, 8 and 12 columns); off, it spans the window.
 */
public class GridRuleManager {
    private static final String TAG = "GridRuleManager";
    public static final int GRID_TYPE_NONE = 0;
    public static final int GRID_TYPE_INDENT = 1;
    public static final int GRID_TYPE_FULL_COLUMN = 2;
    // breakpoint bounds in dp and their column counts
    private static final int[] BREAK_POINTS = {0, 600, 840};
    private static final int[] COLUMNS = {4, 8, 12};
    // gutter and margin in dp of each breakpoint, as GridState.forWindowWidth lays them out
    private static final int[] GUTTERS = {12, 16, 24};
    private static final int[] MARGINS = {16, 24, 32};

    private static volatile GridRuleManager sInstance;
    private final Map<View, GridRule> rules = new WeakHashMap<>();

    private GridRuleManager() {
    }

    public static GridRuleManager getInstance() {
        if (sInstance == null) {
            synchronized (GridRuleManager.class) {
                if (sInstance == null) {
                    sInstance = new GridRuleManager();
                }
            }
        }
        return sInstance;
    }

    public void applyAttributes(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (view == null) {
            return;
        }
        GridRule rule = buildRule(view, attrs, defStyleAttr, defStyleRes);
        synchronized (rules) {
            rules.put(view, rule);
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, view + " grid rule " + rule);
        }
    }

    public void loadAttributes(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        applyAttributes(view, attrs, defStyleAttr, defStyleRes);
    }

    public void register(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        applyAttributes(view, attrs, defStyleAttr, defStyleRes);
    }

    public GridRule getGridRule(View view) {
        synchronized (rules) {
            return view == null ? null : rules.get(view);
        }
    }

    public GridRule getRule(View view) {
        return getGridRule(view);
    }

    public GridRule findRule(View view) {
        return getGridRule(view);
    }

    private GridRule buildRule(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        boolean gridIndent = false;
        boolean fullColumn = false;
        int indentOffset = 0;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.GridLayout, defStyleAttr, defStyleRes);
        try {
            gridIndent = a.getBoolean(R.styleable.GridLayout_vIsGridIndent, false);
            fullColumn = a.getBoolean(R.styleable.GridLayout_vUseFullColumn, false);
            indentOffset = a.getDimensionPixelSize(R.styleable.GridLayout_vGridIndentOffset, 0);
        } finally {
            a.recycle();
        }
        GridRule rule = new GridRule();
        rule.setGridType(fullColumn ? GRID_TYPE_FULL_COLUMN : gridIndent ? GRID_TYPE_INDENT : GRID_TYPE_NONE);
        rule.setDeviceType(VDeviceUtils.isPad() ? 2 : VDeviceUtils.isFold() ? 8 : 1);
        rule.setComponentType("component");
        rule.setBreakPointType(BREAK_POINTS.length);
        int offsetDp = VPixelUtils.px2dp(indentOffset);
        for (int i = 0; i < BREAK_POINTS.length; i++) {
            int max = i + 1 < BREAK_POINTS.length ? BREAK_POINTS[i + 1] : 0;
            // An indented view leaves one column on each side from 8 columns up; a full-column view
            // spans every column.
            int offset = gridIndent && !fullColumn && COLUMNS[i] > 4 ? 1 : 0;
            float span = COLUMNS[i] - 2 * offset;
            GridRuleItemParams params = new GridRuleItemParams(span, offset, offsetDp, offsetDp);
            GridRuleItem item = new GridRuleItem(params, BREAK_POINTS[i], max, i);
            item.setGrid(COLUMNS[i], GUTTERS[i], MARGINS[i]);
            rule.getItems().add(item);
        }
        return rule;
    }
}
