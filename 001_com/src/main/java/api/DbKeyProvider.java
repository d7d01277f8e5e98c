package api;

/**
 * The body of a data-bus request or response, as the bytes that travel between the apps.
 */
public interface DbKeyProvider {
    byte[] data();
}
