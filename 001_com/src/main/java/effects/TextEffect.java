package effects;

/**
 * Handle of a text effect that has been started on a text view; a helper holds it while the effect
 * runs, so that only one effect runs at a time.
 */
public interface TextEffect {
}
