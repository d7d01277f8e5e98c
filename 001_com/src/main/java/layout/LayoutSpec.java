package layout;

/**
 * How the map's tool and control column is laid out: the layout state (which parts show: 0 all,
 * 1 no zoom buttons, 2 tools shortened, 3 and 4 further collapsed), the tools' height in px and the
 * bottom margin kept below them in px.
 */
public class LayoutSpec {
    private int state;
    private int height;
    private int marginBottom;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBottomMargin() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    @Override
    public String toString() {
        return "LayoutSpec{state=" + state + ", height=" + height + ", marginBottom=" + marginBottom + "}";
    }
}
