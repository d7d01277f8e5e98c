package zip;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * A ZIP archive held in memory: the entries of its central directory, and the data of each entry
 * (stored or deflated).
 */
public final class ZipArchive {
    /** End of central directory record: signature 0x06054b50, 22 bytes without the comment. */
    private static final int END_SIGNATURE = 0x06054B50;
    private static final int END_LENGTH = 22;
    private static final int MAX_COMMENT_LENGTH = 0xFFFF;
    /** Local file header: signature 0x04034b50, 30 bytes before the name. */
    private static final int LOCAL_SIGNATURE = 0x04034B50;
    private static final int LOCAL_LENGTH = 30;

    public final ByteBuffer buffer;
    public final List<CentralDirectoryEntry> entries;

    /**
     * Reads the central directory; the buffer itself is left untouched, the archive works on its
     * own view of it.
     */
    public ZipArchive(ByteBuffer data) {
        buffer = data.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int end = findEndRecord(buffer);
        int count = buffer.getShort(end + 10) & 0xffff;
        long directoryOffset = buffer.getInt(end + 16) & 0xffffffffL;
        if (directoryOffset > end) {
            throw new IllegalStateException("Central directory offset " + directoryOffset + " past its end " + end);
        }
        ByteBuffer in = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        in.position((int) directoryOffset);
        List<CentralDirectoryEntry> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(new CentralDirectoryEntry(in, true));
        }
        entries = Collections.unmodifiableList(list);
    }

    public List<CentralDirectoryEntry> getEntries() {
        return entries;
    }

    /**
     * Opens the data of an entry of this archive. Only the stored (0) and deflated (8) methods
     * can be read.
     */
    public InputStream getInputStream(CentralDirectoryEntry entry) throws IOException {
        int offset = (int) entry.localHeaderOffset;
        if (offset < 0 || offset + LOCAL_LENGTH > buffer.limit()) {
            throw new IOException("Local header of " + entry.name + " out of range: " + offset);
        }
        int signature = buffer.getInt(offset);
        if (signature != LOCAL_SIGNATURE) {
            throw new IOException("Invalid Local File Header signature 0x" + Integer.toHexString(signature));
        }
        // The name and extra lengths of the local header may differ from the central directory.
        int nameLength = buffer.getShort(offset + 26) & 0xffff;
        int extraLength = buffer.getShort(offset + 28) & 0xffff;
        long start = (long) offset + LOCAL_LENGTH + nameLength + extraLength;
        if (start + entry.compressedSize > buffer.limit()) {
            throw new IOException("Data of " + entry.name + " past the end of the archive");
        }
        ByteBuffer data = buffer.duplicate();
        data.position((int) start);
        data.limit((int) (start + entry.compressedSize));
        ByteBufferInputStream raw = new ByteBufferInputStream(data.slice());
        switch (entry.compressionMethod) {
            case 0:
                return raw;
            case 8:
                // Raw deflate data without the zlib header.
                return new InflaterInputStream(raw, new Inflater(true));
            default:
                throw new IOException("Unsupported compression method " + entry.compressionMethod + " of " + entry.name);
        }
    }

    /** Moves the buffer's position count bytes on; fails when fewer remain. */
    public static void skip(ByteBuffer in, int count) {
        if (count < 0 || count > in.remaining()) {
            throw new IllegalStateException("Cannot skip " + count + " bytes, " + in.remaining() + " remain");
        }
        in.position(in.position() + count);
    }

    public static void throwInvalidSignature(String what, int signature) {
        throw new IllegalStateException("Invalid " + what + " signature 0x" + Integer.toHexString(signature));
    }

    /** Finds the end record, searching back from the end over a possible archive comment. */
    private static int findEndRecord(ByteBuffer buffer) {
        int last = buffer.limit() - END_LENGTH;
        int first = Math.max(0, last - MAX_COMMENT_LENGTH);
        for (int i = last; i >= first; i--) {
            if (buffer.getInt(i) == END_SIGNATURE) {
                return i;
            }
        }
        throw new IllegalStateException("No end of central directory record");
    }
}
