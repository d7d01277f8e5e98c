package util.zip;

/**
 * Told when a SentryClient run ends, with the run's result (null when the file could not be read).
 */
public interface SentryCallback {
    void onFinish(String result);
}
