package express;

/**
 * Told when a text generate task has finished its animation.
 */
public interface ExpressData {

    void finish();
}
