package lighteffect;

/**
 * Color and width (px) of a light effect's shadow layer.
 */
public class ShadowParams {
    public int color;
    public float width;

    public ShadowParams(int color, float width) {
        this.color = color;
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
