package support;

/**
 * The look of a radio button style: for each variant, the drawables (unchecked, checked, check
 * animation, uncheck animation) and which named paths of each get the background, frame and
 * stroke colours (flags by index: 0 background, 1 frame, 2 background stroke, 3 frame stroke,
 * 4 second frame).
 */
public class CoreCache {
    private final int[][] drawableIds;
    private final boolean[][] uncheckedFillFlags;
    private final boolean[][] checkedFillFlags;
    private final boolean[][] animCheckFillFlags;
    private final boolean[][] animCheckStrokeFlags;
    private final boolean[][] animUncheckFillFlags;
    private final boolean[][] animUncheckStrokeFlags;
    private final boolean strokeSupported;

    public CoreCache(int[][] drawableIds, boolean[][] uncheckedFillFlags, boolean[][] checkedFillFlags,
            boolean[][] animCheckFillFlags, boolean[][] animCheckStrokeFlags,
            boolean[][] animUncheckFillFlags, boolean[][] animUncheckStrokeFlags, boolean strokeSupported) {
        this.drawableIds = drawableIds;
        this.uncheckedFillFlags = uncheckedFillFlags;
        this.checkedFillFlags = checkedFillFlags;
        this.animCheckFillFlags = animCheckFillFlags;
        this.animCheckStrokeFlags = animCheckStrokeFlags;
        this.animUncheckFillFlags = animUncheckFillFlags;
        this.animUncheckStrokeFlags = animUncheckStrokeFlags;
        this.strokeSupported = strokeSupported;
    }

    public int[][] getDrawableIds() {
        return drawableIds;
    }

    public boolean[][] getUncheckedFillFlags() {
        return uncheckedFillFlags;
    }

    public boolean[][] getCheckedFillFlags() {
        return checkedFillFlags;
    }

    public boolean[][] getAnimCheckFillFlags() {
        return animCheckFillFlags;
    }

    public boolean[][] getAnimCheckStrokeFlags() {
        return animCheckStrokeFlags;
    }

    public boolean[][] getAnimUncheckFillFlags() {
        return animUncheckFillFlags;
    }

    public boolean[][] getAnimUncheckStrokeFlags() {
        return animUncheckStrokeFlags;
    }

    /** Whether the drawables have stroke paths of their own. */
    public boolean isStrokeSupported() {
        return strokeSupported;
    }
}
