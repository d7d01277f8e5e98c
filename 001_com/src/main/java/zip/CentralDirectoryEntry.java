/*
 * Parses one ZIP central directory record and leaves the buffer just past the record's name, extra
 * field and comment, ready for the next record. Fixed header fields are copied into this object,
 * with sizes and offset widened to unsigned longs. The extra bytes are kept only when skipData is
 * false. clone copies the extra array, so clones do not share it.
 */
package zip;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class CentralDirectoryEntry implements Cloneable {
    public String name;
    public long compressedSize = -1;
    public long uncompressedSize = -1;
    public int compressionMethod = -1;
    public int nameLength = -1;
    public byte[] extra;
    public long localHeaderOffset = -1;

    public CentralDirectoryEntry(ByteBuffer in, boolean skipData) {
        // The fixed 46-byte header is read from a little-endian view; "in" moves on to the variable part.
        ByteBuffer header = in.slice().order(ByteOrder.LITTLE_ENDIAN);
        header.limit(46);
        ZipArchive.skip(in, 46);
        final int signature = header.getInt();
        // Any other value means the buffer is not at a record start, and the value is passed to
        // throwInvalidSignature.
        if (signature != 0x2014B50) {
            ZipArchive.throwInvalidSignature("Central Directory Entry", signature);
        }
        // Position 8 skips the 4-byte signature and the two 2-byte version fields.
        header.position(8);
        header.getShort(); // flags
        // Masking keeps 16-bit fields unsigned: a short read as -1 becomes 65535.
        compressionMethod = ((int) header.getShort()) & 0xffff;
        header.getShort(); // modificationTime
        header.getShort(); // modificationDate

        // These are 32-bit values in the file, but 64-bit fields in this object.
        header.getInt(); // crc
        // The 0xffffffffL mask stops values of 2^31 and above from turning negative; a stored
        // 0x80000000 becomes 2147483648.
        compressedSize = (((long) header.getInt()) & 0xffffffffL);
        uncompressedSize = (((long) header.getInt()) & 0xffffffffL);

        nameLength = ((int) header.getShort()) & 0xffff;
        int extraLength = ((int) header.getShort()) & 0xffff;
        int commentByteCount = ((int) header.getShort()) & 0xffff;

        // This is a 32-bit value in the file, but a 64-bit field in this object.
        header.position(42);
        localHeaderOffset = ((long) header.getInt()) & 0xffffffffL;

        byte[] nameBytes = new byte[nameLength];
        // The name is read from in rather than header, because header is limited to the 46 fixed
        // bytes.
        in.get(nameBytes);
        name = new String(nameBytes, 0, nameLength, StandardCharsets.UTF_8);
        if (extraLength > 0) {
            // With skipData the extra bytes are stepped over and extra stays null.
            if (skipData) {
                ZipArchive.skip(in, extraLength);
            } else {
                extra = new byte[extraLength];
                in.get(extra);
            }
        }
        if (commentByteCount > 0) {
            if (skipData) {
                ZipArchive.skip(in, commentByteCount);
            } else {
                byte[] commentBytes = new byte[commentByteCount];
                in.get(commentBytes);
                String comment = new String(commentBytes, 0, commentByteCount, StandardCharsets.UTF_8);
            }
        }
    }

    public String getName() {
        return name;
    }

    @Override
    public Object clone() {
        try {
            CentralDirectoryEntry result = (CentralDirectoryEntry) super.clone();
            result.extra = (extra != null) ? extra.clone() : null;
            return result;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return name;
    }

}
