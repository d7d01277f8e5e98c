/*
 * Keeps one breakpoint's span, offset and two side margins as mutable fields, set by the
 * constructor and changed by the setters. clone gives an independent copy, because every field is
 * a primitive.
 */
package griditem;

/** Layout values a grid rule gives a view at one breakpoint: span and offset in columns, margins in dp. */
public class GridRuleItemParams implements Cloneable {
    /**
     * This is a float, so a span can be a fraction of a column.
     */
    private float span;
    private int offset;
    private int leftMargin;
    private int rightMargin;

    public GridRuleItemParams(float span, int offset, int leftMargin, int rightMargin) {
        this.span = span;
        this.offset = offset;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    public float getSpan() {
        return span;
    }

    public void setSpan(float span) {
        this.span = span;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    @Override
    public GridRuleItemParams clone() {
        try {
            // Object.clone copies all four primitive fields, so calling setters on the copy leaves
            // this instance unchanged.
            return (GridRuleItemParams) super.clone();
        } catch (CloneNotSupportedException e) {
            // The fallback builds an instance with the same four values through the constructor.
            return new GridRuleItemParams(span, offset, leftMargin, rightMargin);
        }
    }

    @Override
    public String toString() {
        return "GridRuleItemParams{span=" + span + ", offset=" + offset + ", leftMargin=" + leftMargin
                + ", rightMargin=" + rightMargin + "}";
    }
}
