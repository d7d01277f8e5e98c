/*
 * Collects bytes like ByteArrayOutputStream and hands callers the backing array directly.
 */
package zip;

import java.io.ByteArrayOutputStream;

public class ExposedByteArrayOutputStream extends ByteArrayOutputStream {//将ByteArrayOutputStream中的buf对外开放
    public ExposedByteArrayOutputStream() {
    }

    /**
     * Returns the live array, which may be longer than size(); only the first size() bytes are
     * written data, and a later growing write replaces the array.
     */
    public byte[] getBuffer() {
        return buf;
    }
}
