package app.card4;

/**
 * Layout of a circle-bar widget: its layout type is the number of text lines it shows.
 */
public class CircleBarLayoutBuilder {
    public int layoutType;

    public void setTextNum(int textNum) {
        this.layoutType = textNum;
    }

    public int getLayoutType() {
        return layoutType;
    }
}
