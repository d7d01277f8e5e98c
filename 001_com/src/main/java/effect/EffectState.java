package effect;

/**
 * Told the frame rate a light effect now draws at.
 */
public interface EffectState {
    void setFps(int fps);
}
