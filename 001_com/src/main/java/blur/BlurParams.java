package blur;

/**
 * How a view's background blur looks: opacity of the blur layer (0..1), content and blur type,
 * animation type, corner radii and whether the view clips to its outline.
 */
public class BlurParams {
    private float alpha = 1.0f;
    private int contentType;
    private int blurType;
    private int animType;
    private boolean autoClipToOutline;
    private CornerRadius cornerRadius;

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getBlurType() {
        return blurType;
    }

    public void setBlurType(int blurType) {
        this.blurType = blurType;
    }

    public int getAnimType() {
        return animType;
    }

    public void setAnimType(int animType) {
        this.animType = animType;
    }

    public boolean isAutoClipToOutline() {
        return autoClipToOutline;
    }

    public void setAutoClipToOutline(boolean autoClipToOutline) {
        this.autoClipToOutline = autoClipToOutline;
    }

    public CornerRadius getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(CornerRadius cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
