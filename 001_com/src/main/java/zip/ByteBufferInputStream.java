/*
 * Streams the remaining bytes of a ByteBuffer by advancing the buffer's own position, so other
 * holders of the same buffer see the reads.
 */
package zip;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        // Masking maps signed bytes to 0..255, so a 0xFF byte returns 255 instead of being
        // confused with the end-of-stream value -1.
        return buffer.get() & 0xFF;
    }

    @Override
    public int read(byte[] bytes, int off, int len) {
        if (!buffer.hasRemaining()) {
            return -1;
        }

        // A short buffer yields fewer bytes than requested; for example, 3 remaining bytes with
        // len 10 returns 3.
        int rem = Math.min(len, buffer.remaining());
        buffer.get(bytes, off, rem);
        return rem;
    }
}
