/*
 * Decodes modified UTF-8 from a ByteBuffer into a caller-supplied StringBuilder, leaving the
 * buffer positioned just past the terminating zero. A malformed lead or continuation byte throws
 * UTFDataFormatException.
 */
package app.util.utf8;

import java.io.UTFDataFormatException;
import java.nio.ByteBuffer;

public final class ModifiedUtf8Decoder {
    // Reads a zero-terminated modified UTF-8 string (one to three bytes per char).
    public static String readModifiedUtf8(ByteBuffer _in, StringBuilder _out) throws UTFDataFormatException {
        // If the bytes run out before a zero, ByteBuffer.get throws BufferUnderflowException.
        while (true) {
            // Masking with 255 turns the signed byte into a value from 0 to 255.
            int first = _in.get() & 255;
            if (first == 0) {
                // The builder's earlier contents are kept, so the returned string includes
                // anything the caller put there first.
                return _out.toString();
            }
            if (first < 128) {
                _out.append((char) first);

            } else {
                char decoded;
                // Two-byte form, 110xxxxx 10xxxxxx. For example, C3 A9 gives (3 << 6) | 0x29 =
                // 0xE9, which is é, and C0 80 gives char 0.
                if ((first & 224) == 192) {
                    byte second = _in.get();
                    if ((second & 192) == 128) {
                        decoded = (char) (((first & 31) << 6) | (second & 63));
                    } else {
                        throw new UTFDataFormatException("bad second byte");
                    }
                } else if ((first & 240) == 224) {
                    byte second = _in.get();
                    byte third = _in.get();
                    if ((second & 192) == 128 && (third & 192) == 128) {
                        // Four bits from the lead byte and six from each continuation byte make
                        // one 16-bit char.
                        decoded = (char) ((((first & 15) << 12) | ((second & 63) << 6)) | (third & 63));
                    } else {
                        throw new UTFDataFormatException("bad second or third byte");
                    }
                } else {
                    // Lead bytes of the form 10xxxxxx or 1111xxxx are rejected.
                    throw new UTFDataFormatException("bad byte");
                }
                _out.append(decoded);
            }
        }
    }
}
