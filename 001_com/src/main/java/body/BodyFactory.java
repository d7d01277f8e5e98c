package body;

import java.nio.charset.StandardCharsets;

import api.DbKeyProvider;

/**
 * Wraps a string as a data-bus body; the receiver reads it back with Response.getStringData.
 */
public final class BodyFactory {
    private BodyFactory() {
    }

    public static DbKeyProvider create(String text) {
        final byte[] bytes = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
        return () -> bytes;
    }
}
