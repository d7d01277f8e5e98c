package graphics;

/**
 * A drawable with effects that not every device can draw; it tells whether it can draw here.
 */
public interface ExtendedDrawable {
    boolean isSupported();
}
