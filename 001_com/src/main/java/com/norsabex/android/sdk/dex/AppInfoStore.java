package com.norsabex.android.sdk.dex;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import app.buffer.ScanCursor;
import app.result.ItemList;
import result.CallbackResult;

/**
 * A dex file held in memory: reads the type descriptors of its type_ids table (header fields
 * string_ids_off at 0x3C, type_ids_size at 0x40, type_ids_off at 0x44).
 */
public class AppInfoStore extends DexLoader {
    private static final int HEADER_SIZE = 0x70;

    private final ByteBuffer buffer;

    public AppInfoStore(ByteBuffer buffer) {
        this.buffer = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
    }

    public int getTypeCount() throws IOException {
        if (buffer.limit() < HEADER_SIZE) {
            throw new IOException("Dex header too short: " + buffer.limit());
        }
        return buffer.getInt(0x40);
    }

    /** The descriptor of type index, e.g. "Ljava/lang/String;". */
    public String getTypeDescriptor(int index) {
        int stringIndex = buffer.getInt(buffer.getInt(0x44) + index * 4);
        int offset = buffer.getInt(buffer.getInt(0x3C) + stringIndex * 4);
        // string_data_item: the uleb128 length in UTF-16 units, then the zero-ended MUTF-8 bytes.
        while ((buffer.get(offset++) & 0x80) != 0) {
            // skips the length
        }
        int end = offset;
        while (buffer.get(end) != 0) {
            end++;
        }
        byte[] bytes = new byte[end - offset];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = buffer.get(offset + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public void load(ItemList items, ScanCursor cursor, int flags) throws IOException {
        int count = getTypeCount();
        int start = cursor == null ? 0 : cursor.position;
        int end = cursor == null ? count : Math.min(count, start + cursor.pageSize);
        for (int i = start; i < end; i++) {
            CallbackResult result = new CallbackResult();
            result.type = getTypeDescriptor(i);
            items.results.add(result);
        }
        if (cursor != null) {
            cursor.position = end;
            if (end >= count) {
                cursor.flush();
            }
        }
    }
}
