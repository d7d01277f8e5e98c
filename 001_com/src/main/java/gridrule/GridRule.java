package gridrule;

import java.util.ArrayList;
import java.util.List;

import griditem.GridRuleItem;

/** The breakpoints a view lays itself out by on the column grid, with the kind of rule they form. */
public class GridRule {
    private final List<GridRuleItem> items = new ArrayList<>();
    private int breakPointType;
    private int deviceType;
    private String componentType = "component";
    private int gridType;

    public List<GridRuleItem> getItems() {
        return items;
    }

    public List<GridRuleItem> getRuleItems() {
        return items;
    }

    /** The item whose breakpoint holds the given window width in dp, or null. */
    public GridRuleItem findItem(int windowWidthDp) {
        for (GridRuleItem item : items) {
            if (item != null && item.matches(windowWidthDp)) {
                return item;
            }
        }
        return null;
    }

    public int getBreakPointType() {
        return breakPointType;
    }

    public void setBreakPointType(int breakPointType) {
        this.breakPointType = breakPointType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /** Kind of layout the rule is for: "component" for a single widget, "page" for a whole page. */
    public String getComponentType() {
        return componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public int getGridType() {
        return gridType;
    }

    public void setGridType(int gridType) {
        this.gridType = gridType;
    }

    @Override
    public String toString() {
        return "GridRule{gridType=" + gridType + ", componentType=" + componentType + ", deviceType=" + deviceType
                + ", breakPointType=" + breakPointType + ", items=" + items + "}";
    }
}
