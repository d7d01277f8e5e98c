package responsive.grid;

import com.torviria.core.utils.VPixelUtils;

/**
 * Column grid of a window: column count, gutter and margin (dp), optional maximum content width
 * (dp) and the window width (px). Column and span widths are derived from these values.
 */
public class GridState {
    private int columnCount;
    private int gutter;
    private int margin;
    private int startGutter;
    private int endGutter;
    private int maxWidth;
    private int windowWidth;
    private int itemSpan = 1;
    private boolean cardStyle;

    public GridState(int columnCount, int gutter, int margin, int windowWidth) {
        this.columnCount = columnCount;
        this.gutter = gutter;
        this.margin = margin;
        this.windowWidth = windowWidth;
    }

    /** Grid of a window of the given width in px: 4 columns below 600 dp, 8 below 840 dp, else 12. */
    public static GridState forWindowWidth(int windowWidthPx) {
        int widthDp = VPixelUtils.px2dp(windowWidthPx);
        if (widthDp < 600) {
            return new GridState(4, 12, 16, windowWidthPx);
        } else if (widthDp < 840) {
            return new GridState(8, 16, 24, windowWidthPx);
        }
        return new GridState(12, 24, 32, windowWidthPx);
    }

    /** Layout kind: 2 for the small 4-column grid, 4 for 8 columns, 6 for 12 columns. */
    public int getLayout() {
        return columnCount / 2;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getGutter() {
        return gutter;
    }

    public void setGutter(int gutter) {
        this.gutter = gutter;
    }

    /** Side margin in dp; cards keep 4 dp less, as their own corners already set them apart. */
    public int getMargin() {
        return cardStyle ? Math.max(0, margin - 4) : margin;
    }

    public void setCardStyle(boolean cardStyle) {
        this.cardStyle = cardStyle;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setStartGutter(int startGutter) {
        this.startGutter = startGutter;
    }

    public void setEndGutter(int endGutter) {
        this.endGutter = endGutter;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getWindowWidth() {
        return windowWidth;
    }

    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    public int getItemSpan() {
        return itemSpan;
    }

    public void setItemSpan(int itemSpan) {
        this.itemSpan = itemSpan;
    }

    /** Width in px of one offset step: a column plus its gutter. */
    public int getOffsetUnit() {
        return getColumnWidth(windowWidth) + VPixelUtils.dp2Px(gutter);
    }

    /** Width in px of one column in a window of the given width in px. */
    public int getColumnWidth(int windowWidthPx) {
        if (columnCount <= 0) {
            return 0;
        }
        int content = windowWidthPx - 2 * VPixelUtils.dp2Px(margin) - VPixelUtils.dp2Px(startGutter + endGutter);
        if (maxWidth > 0) {
            content = Math.min(content, VPixelUtils.dp2Px(maxWidth));
        }
        int columnWidth = (content - (columnCount - 1) * VPixelUtils.dp2Px(gutter)) / columnCount;
        return Math.max(columnWidth, 0);
    }

    /** Width in px of span columns with the gutters between them. */
    public int getSpanWidth(int span) {
        if (span <= 0) {
            return 0;
        }
        return span * getColumnWidth(windowWidth) + (span - 1) * VPixelUtils.dp2Px(gutter);
    }

    @Override
    public String toString() {
        return "GridState{columns=" + columnCount + ", gutter=" + gutter + ", margin=" + margin
                + ", maxWidth=" + maxWidth + ", windowWidth=" + windowWidth + "}";
    }
}
