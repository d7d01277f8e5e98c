/*
 * Holds one line segment from TextLayoutAnalyzer: inclusive start and end character offsets, pixel
 * width and height, and a two-element position.
 */
package text.layout;

public class TextLineInfo {
    public int startIndex;
    public int endIndex;
    public int lineWidth;
    public int lineHeight;

    public int[] localePosition; //char X, line Y

    public TextLineInfo(int startIndex, int endIndex, int lineWidth, int lineHeight, int[] localePosition) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.lineWidth = lineWidth;
        this.lineHeight = lineHeight;
        this.localePosition = localePosition;
    }

    public int getEndIndex() {
        return endIndex;
    }

    /**
     * localePosition must have at least two entries; this method and toString read index 1.
     */
    public int getLocalPositionY(){
        return localePosition[1];
    }
    public int getLineWidth() {
        return lineWidth;
    }
    /**
     * Returns the stored array itself, so changes made by a caller show up in this object.
     */
    public int[] getLocalePosition() {
        return localePosition;
    }

    public int getStartIndex() {
        return startIndex;
    }

    @Override
    public String toString() {
        return "TextLineInfo" +
                " mStartIndex:" + startIndex +
                ",mEndIndex:" + endIndex +
                ",mLineWidth:" + lineWidth +
                ",mLineHeight:" + lineHeight +
                ",mLocalePosition[0]:" + localePosition[0] +
                ",mLocalePosition[1]:" + localePosition[1] ;
    }

}
