package gridrule;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torviria.core.utils.VPixelUtils;

import gridmanager.GridRuleManager;
import griditem.GridRuleItem;
import griditem.GridRuleItemParams;
import responsive.grid.ActivityStateUtils;
import responsive.grid.ReportSource;
import responsive.grid.ResponsiveConfig;
import u4.DbKeyProvider;

/**
 * Keeps a view's grid rule and the breakpoint of it that is in force: finds the breakpoint a
 * window state falls in and applies its side margins to the bound view.
 */
public class GridRuleHelper {
    private final View target;
    private GridRule gridRule;
    private int currentIndex = -1;

    public GridRuleHelper(View target, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.target = target;
        GridRuleManager manager = GridRuleManager.getInstance();
        manager.applyAttributes(target, attrs, defStyleAttr, defStyleRes);
        this.gridRule = manager.getGridRule(target);
    }

    public GridRule getGridRule() {
        return gridRule;
    }

    public void setGridRule(GridRule gridRule) {
        this.gridRule = gridRule;
        currentIndex = -1;
    }

    /** The rule's item for the window width of the state, or null without a rule or state. */
    public GridRuleItem findItem(ResponsiveConfig state) {
        if (gridRule == null || state == null) {
            return null;
        }
        return gridRule.findItem(VPixelUtils.px2dp(state.windowWidth));
    }

    /**
     * Finds the breakpoint of the state (the target's current window state when null); when it
     * is another than the one in force it is put in force, a target that hears breakpoints is told
     * of it, and true is returned.
     */
    public boolean filterBreakPoint(int breakPointType, Configuration newConfig, ResponsiveConfig state, Object bindTarget) {
        ResponsiveConfig current = state != null ? state : ActivityStateUtils.getResponsiveConfig(target.getContext());
        GridRuleItem item = findItem(current);
        if (item == null || item.getIndex() == currentIndex) {
            return false;
        }
        currentIndex = item.getIndex();
        notifyBreakPoint(item, current);
        return true;
    }

    private void notifyBreakPoint(GridRuleItem item, ResponsiveConfig state) {
        item.setWindowWidth(state.windowWidth);
        if (target instanceof ReportSource) {
            DbKeyProvider listener = ((ReportSource) target).getBreakPointChangeListener();
            if (listener != null) {
                listener.onBreakPointChange(item);
            }
        }
    }

    /**
     * Puts the state's breakpoint in force when it changed (or when forced) and gives the bound
     * view (the target when none) that breakpoint's side margins; true when applied.
     */
    public boolean applyBreakPoint(int breakPointType, Configuration newConfig, ResponsiveConfig state, Object bindTarget, boolean force) {
        GridRuleItem item = findItem(state);
        if (item == null || (!force && item.getIndex() == currentIndex)) {
            return false;
        }
        currentIndex = item.getIndex();
        notifyBreakPoint(item, state);
        View view = bindTarget instanceof View ? (View) bindTarget : target;
        GridRuleItemParams params = item.getParams();
        if (view != null && params != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.leftMargin = VPixelUtils.dp2Px(params.getLeftMargin());
            lp.rightMargin = VPixelUtils.dp2Px(params.getRightMargin());
            view.setLayoutParams(lp);
        }
        return true;
    }
}
