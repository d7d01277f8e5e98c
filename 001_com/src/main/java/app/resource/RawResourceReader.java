/*
 * Loads a whole res/raw resource into memory and decodes it as UTF-8; try-with-resources closes
 * the stream on every path.
 */
package app.resource;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a raw resource (res/raw) as UTF-8 text.
 */
public final class RawResourceReader {

    private RawResourceReader() {
    }

    public static String readText(Context context, int rawRes) {
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // A read may return fewer bytes than the buffer holds, so only the first read bytes
            // are copied.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // An I/O error becomes an unchecked exception that carries the resource id.
            throw new IllegalStateException("cannot read raw resource " + rawRes, e);
        }
    }
}
