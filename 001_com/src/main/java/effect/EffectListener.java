package effect;

/**
 * Told the events of a light effect's player (EffectPlayer.EVENT_START, EVENT_END) it was
 * registered for.
 */
public interface EffectListener {
    void onEvent(int eventKey);
}
