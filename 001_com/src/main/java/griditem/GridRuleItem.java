package griditem;

/** One breakpoint of a grid rule: the window widths (dp, max exclusive) it covers and its params. */
public class GridRuleItem {
    private GridRuleItemParams params;
    private final int minWidth;
    private final int maxWidth;
    private final int index;

    public GridRuleItem(GridRuleItemParams params, int minWidth, int maxWidth, int index) {
        this.params = params;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.index = index;
    }

    public GridRuleItemParams getParams() {
        return params;
    }

    public void setParams(GridRuleItemParams params) {
        this.params = params;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getIndex() {
        return index;
    }

    /** True when a window of the given width in dp falls in this breakpoint. */
    public boolean matches(int windowWidthDp) {
        return windowWidthDp >= minWidth && (maxWidth <= 0 || windowWidthDp < maxWidth);
    }

    @Override
    public String toString() {
        return "GridRuleItem{index=" + index + ", width=[" + minWidth + "," + maxWidth + "), " + params + "}";
    }
}
