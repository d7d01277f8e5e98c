package blur;

/**
 * Told whether the system blur could be applied to a view.
 */
public interface BlurCallback {
    void onBlurResult(boolean isBlurSuccess);
}
