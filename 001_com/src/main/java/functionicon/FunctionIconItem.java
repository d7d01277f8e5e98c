/*
 * Holds one icon-area entry: a type code that selects the click action, plus the text and icon
 * resource ids given at construction.
 */
package functionicon;

public class FunctionIconItem {
    public int iconRes;
    public int textRes;
    public int type;

    public FunctionIconItem(int type,int textId,int iconRes) {
        this.type = type;
        this.textRes = textId;
        this.iconRes = iconRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

}
