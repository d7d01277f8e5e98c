package griditem;

import responsive.grid.GridState;

/**
 * One breakpoint of a grid rule: the window widths (dp, max exclusive) it covers, the grid there
 * (columns, gutter and margin in dp) and the params of the view (its span and offset in columns,
 * its side margins). The view's children get one column each.
 */
public class GridRuleItem {
    private GridRuleItemParams params;
    private final int minWidth;
    private final int maxWidth;
    private final int index;
    private int columnCount = 4;
    private int gutter = 12;
    private int margin = 16;
    private int windowWidth;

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

    /** The grid of this breakpoint: columns, gutter and margin in dp. */
    public void setGrid(int columnCount, int gutter, int margin) {
        this.columnCount = columnCount;
        this.gutter = gutter;
        this.margin = margin;
    }

    /** Width in px of the window the breakpoint is in force for. */
    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    /** True when a window of the given width in dp falls in this breakpoint. */
    public boolean matches(int windowWidthDp) {
        return windowWidthDp >= minWidth && (maxWidth <= 0 || windowWidthDp < maxWidth);
    }

    public BreakPoint getBreakPoint() {
        return new BreakPoint(index, columnCount, margin);
    }

    public SelfRule getSelfRule() {
        return params == null ? new SelfRule(columnCount, 0) : new SelfRule(params.getSpan(), params.getOffset());
    }

    /** The children's rule: one column each, as many side by side as the view spans. */
    public ChildRule getChildRule() {
        float span = params == null ? columnCount : params.getSpan();
        return new ChildRule(1f, span, gutter);
    }

    /** The grid state of this breakpoint in the window it is in force for. */
    public GridState getGridState() {
        return new GridState(columnCount, gutter, margin, windowWidth);
    }

    @Override
    public String toString() {
        return "GridRuleItem{index=" + index + ", width=[" + minWidth + "," + maxWidth + "), columns=" + columnCount
                + ", " + params + "}";
    }

    /** Level (index), column count and margin (dp) of a breakpoint. */
    public static class BreakPoint {
        private final int level;
        private final int columnCount;
        private final int margin;

        public BreakPoint(int level, int columnCount, int margin) {
            this.level = level;
            this.columnCount = columnCount;
            this.margin = margin;
        }

        public int getLevel() {
            return level;
        }

        public int getColumnCount() {
            return columnCount;
        }

        public int getMargin() {
            return margin;
        }
    }

    /** Columns the view spans and its offset in columns. */
    public static class SelfRule {
        private final float span;
        private final int offset;

        public SelfRule(float span, int offset) {
            this.span = span;
            this.offset = offset;
        }

        public float getSpan() {
            return span;
        }

        public int getOffset() {
            return offset;
        }
    }

    /** Columns each child spans, children per row and the gutter (dp) between them. */
    public static class ChildRule {
        private final float span;
        private final float columnCount;
        private final int gutter;

        public ChildRule(float span, float columnCount, int gutter) {
            this.span = span;
            this.columnCount = columnCount;
            this.gutter = gutter;
        }

        public float getSpan() {
            return span;
        }

        public float getColumnCount() {
            return columnCount;
        }

        public int getGutter() {
            return gutter;
        }
    }
}
